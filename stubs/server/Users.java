/* The server stand-in's user/ endpoints: codes, sign-up, log-in, password, profile and proofs. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Users {
    private static final String[] PROFILE = {"nickname", "sex", "birthday", "age", "height", "degree", "income",
            "marriage", "livelocality"};
    private final AppServer s;

    Users(AppServer server) {
        s = server;
        Map<String, AppServer.Handler> r = s.routes;
        r.put("user/phone.html", this::phone);
        r.put("user/add.html", this::add);
        r.put("user/login.html", this::login);
        r.put("user/modifypwd.html", this::modify);
        r.put("user/info.html", this::info);
        for (String kind : new String[]{"identity", "work", "degree", "house", "car"}) {
            r.put("user/upload" + kind + ".html", req -> upload(req, kind));
        }
        r.put("user/getcondition.html", this::getcondition);
        r.put("user/condition.html", this::condition);
        r.put("user/getinfo.html", this::getinfo);
        r.put("user/updateinfo.html", this::updateinfo);
        r.put("user/declaration.html", req -> set(req, "declaration"));
        r.put("user/getuserinfo.html", this::getuserinfo);
        r.put("user/getphotos.html", this::getphotos);
        r.put("user/getsignin.html", req -> s.signins.contains(req.p("loveID") + "@" + today()) ? AppServer.ok() : AppServer.fail("今天还没有签到"));
        r.put("user/signin.html", this::signin);
        r.put("user/logout.html", req -> AppServer.ok());
        r.put("user/getcompanyuser.html", this::getcompanyuser);
    }

    /** Makes a code for the phone and prints it instead of texting it. */
    private Object phone(AppServer.Req r) {
        String phone = r.p("phone");
        boolean known = s.userByPhone(phone) != null;
        if (r.p("smsType").equals("register") && known) {
            return AppServer.fail("该手机号已注册");
        }
        if (r.p("smsType").equals("modify") && !known) {
            return AppServer.fail("该手机号尚未注册");
        }
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.codes.put(phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return AppServer.ok();
    }

    private boolean codeMatches(AppServer.Req r) {
        return !r.p("phoneCode").isEmpty() && r.p("phoneCode").equals(s.codes.get(r.p("phone")));
    }

    private Object add(AppServer.Req r) {
        if (!codeMatches(r)) {
            return AppServer.fail("验证码错误");
        }
        if (s.userByPhone(r.p("phone")) != null) {
            return AppServer.fail("该手机号已注册");
        }
        JsonObject u = s.newUser();
        u.addProperty("phone", r.p("phone"));
        u.addProperty("password", r.p("password"));
        u.addProperty("phoneCode", r.p("phoneCode"));
        u.addProperty("loveID", String.valueOf(100000 + u.get("id").getAsInt()));
        s.users.put(u.get("loveID").getAsString(), u);
        s.codes.remove(r.p("phone"));
        return AppServer.ok(u);
    }

    private Object login(AppServer.Req r) {
        JsonObject u = s.userByPhone(r.p("account"));
        if (u == null || !u.get("password").getAsString().equals(r.p("password"))) {
            return AppServer.fail("账号或密码错误");
        }
        return AppServer.ok(u);
    }

    /** A new password; a request that carries a code must carry the right one. */
    private Object modify(AppServer.Req r) {
        JsonObject u = s.userByPhone(r.p("phone"));
        if (u == null) {
            return AppServer.fail("该手机号尚未注册");
        }
        if (r.params.containsKey("phoneCode") && !codeMatches(r)) {
            return AppServer.fail("验证码错误");
        }
        u.addProperty("password", r.p("password"));
        s.codes.remove(r.p("phone"));
        return AppServer.ok();
    }

    private Object info(AppServer.Req r) {
        JsonObject u = s.user(r.p("loveID"));
        if (u == null) {
            return AppServer.fail("用户不存在");
        }
        for (String f : PROFILE) {
            u.addProperty(f, r.p(f));
        }
        u.addProperty("lastModifyDate", s.now());
        return AppServer.ok();
    }

    /** Keeps a proof; there is no reviewer here, so it counts as verified at once. */
    private Object upload(AppServer.Req r, String kind) {
        JsonObject u = s.user(r.p("loveID"));
        if (u == null || !r.files.containsKey("file")) {
            return AppServer.fail("上传失败");
        }
        String url = s.store(r.files.get("file").get(0));
        u.addProperty(kind + "Img", url);
        u.addProperty(kind + "Verify", 1);
        if (kind.equals("work")) {
            u.addProperty("company", r.p("company"));
        }
        JsonObject o = AppServer.ok();
        o.addProperty("imgurl", url);
        return o;
    }

    private Object getcondition(AppServer.Req r) {
        JsonObject c = s.conditions.get(r.p("loveID"));
        return c == null ? AppServer.fail("还没有设置择偶条件") : AppServer.ok(c);
    }

    private Object condition(AppServer.Req r) {
        JsonObject c = new JsonObject();
        c.addProperty("loveID", r.p("loveID"));
        for (String f : new String[]{"age", "height", "degree", "income", "livelocality", "marriage"}) {
            c.addProperty(f, r.p(f));
        }
        s.conditions.put(r.p("loveID"), c);
        return AppServer.ok();
    }

    private Object getinfo(AppServer.Req r) {
        JsonObject u = s.user(r.p("loveID"));
        return u == null ? AppServer.fail("用户不存在") : AppServer.ok(s.view(u, r.p("loveID")));
    }

    /** The new nickname, sent back with the user as NameActivity reads it. */
    private Object updateinfo(AppServer.Req r) {
        JsonObject result = set(r, "nickname");
        return result.get("state").getAsInt() == 1 ? AppServer.ok(s.view(s.user(r.p("loveID")), r.p("loveID"))) : result;
    }

    /** Sets one field of the user from the request; an empty one is refused. */
    private JsonObject set(AppServer.Req r, String field) {
        JsonObject u = s.user(r.p("loveID"));
        if (u == null) {
            return AppServer.fail("用户不存在");
        }
        if (r.p(field).trim().isEmpty()) {
            return AppServer.fail("内容不能为空");
        }
        u.addProperty(field, r.p(field));
        return AppServer.ok();
    }

    /**
     * The profile: the user as lists show one, with the partner condition, album, post images,
     * gifts received by name, and the counts of follows and posts.
     */
    private Object getuserinfo(AppServer.Req r) {
        JsonObject u = s.user(r.p("queryLoveID"));
        if (u == null) {
            return AppServer.fail("用户不存在");
        }
        String loveID = r.p("queryLoveID");
        JsonObject v = s.view(u, r.p("loveID"));
        JsonObject c = s.conditions.get(loveID);
        v.addProperty("palAge", c == null ? "" : c.get("age").getAsString().replace("岁", ""));
        v.addProperty("palHeight", c == null ? "" : c.get("height").getAsString().replace("cm", ""));
        v.addProperty("palLivelocality", c == null ? "" : c.get("livelocality").getAsString());
        v.add("userPhotos", u.get("album"));
        JsonArray photos = new JsonArray();
        int posts = 0;
        for (JsonObject post : s.posts) {
            if (post.get("userLoveID").getAsString().equals(loveID)) {
                posts++;
                for (JsonElement img : post.getAsJsonArray("imgs")) {
                    photos.add(img);
                }
            }
        }
        v.add("photos", photos);
        Map<String, JsonObject> byName = new LinkedHashMap<String, JsonObject>();
        for (JsonObject g : s.gifts) {
            if (g.get("receiveLoveID").getAsString().equals(loveID)) {
                String name = g.get("name").getAsString();
                if (!byName.containsKey(name)) {
                    JsonObject gift = new JsonObject();
                    gift.addProperty("name", name);
                    gift.addProperty("img", g.get("img").getAsString());
                    gift.addProperty("num", "0");
                    byName.put(name, gift);
                }
                byName.get(name).addProperty("num", String.valueOf(byName.get(name).get("num").getAsInt() + 1));
            }
        }
        v.add("gifts", AppServer.array(byName.values()));
        v.addProperty("likes", String.valueOf(s.following(loveID).size()));
        v.addProperty("trends", String.valueOf(posts));
        return AppServer.ok(v);
    }

    private Object getphotos(AppServer.Req r) {
        JsonObject u = s.user(r.p("loveID"));
        if (u == null) {
            return AppServer.fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        int id = 0;
        for (JsonElement img : u.getAsJsonArray("album")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("id", ++id);
            photo.addProperty("loveID", r.p("loveID"));
            photo.addProperty("img", img.getAsString());
            list.add(photo);
        }
        return AppServer.ok(list);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** One sign-in a day. */
    private Object signin(AppServer.Req r) {
        if (!s.signins.add(r.p("loveID") + "@" + today())) {
            return AppServer.fail("今天已经签到过了");
        }
        return AppServer.ok();
    }

    private Object getcompanyuser(AppServer.Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject u : s.users.values()) {
            if (u.get("company").getAsString().equals(r.p("company"))) {
                list.add(u);
            }
        }
        return AppServer.ok(s.views(list, r.p("loveID")));
    }
}
