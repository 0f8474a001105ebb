/* The server stand-in's user/ endpoints: codes, sign-up, log-in, password, profile and proofs. */
package server;

import com.google.gson.JsonObject;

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
        r.put("weixin/agreement.jsp", req -> AppServer.page("用户协议", s.data.get("agreement").getAsString()));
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
}
