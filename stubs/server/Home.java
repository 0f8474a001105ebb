/*
 * The server stand-in's home page, filter, search, companies, follows, gifts, system messages,
 * feedback, hotline, app version and the agreement and about pages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Home {
    private final AppServer s;

    Home(AppServer server) {
        s = server;
        Map<String, AppServer.Handler> r = s.routes;
        r.put("home/page.html", this::page);
        r.put("home/filter.html", this::filter);
        r.put("home/recommenduser.html", this::recommenduser);
        r.put("home/recommendcompany.html", req -> AppServer.ok(companies()));
        r.put("home/search.html", this::search);
        r.put("home/companyinfo.html", this::companyinfo);
        r.put("home/sysinfos.html", req -> AppServer.ok(s.data.get("sysinfos")));
        r.put("home/proposal.html", this::proposal);
        r.put("home/tel.html", req -> AppServer.ok(s.data.get("hotline")));
        r.put("home/apk.html", this::apk);
        r.put("relation/concern.html", this::concern);
        r.put("relation/cancelconcern.html", this::cancelconcern);
        r.put("relation/getconcerns.html", req -> relations(req.p("loveID"), true));
        r.put("relation/benoticed.html", req -> relations(req.p("loveID"), false));
        r.put("gift/get.html", req -> AppServer.ok(gifts()));
        r.put("gift/send.html", this::send);
        r.put("weixin/agreement.jsp", req -> AppServer.page("用户协议", s.data.get("agreement").getAsString()));
        r.put("weixin/about.jsp", req -> AppServer.page("关于我们", s.data.get("about").getAsString()));
    }

    /** The carousel and the users of the other sex. */
    private Object page(AppServer.Req r) {
        JsonObject me = s.user(r.p("loveID"));
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject u : s.others(r.p("loveID"))) {
            if (me == null || !u.get("sex").getAsString().equals(me.get("sex").getAsString())) {
                users.add(u);
            }
        }
        JsonArray carousel = new JsonArray();
        for (JsonElement img : s.data.getAsJsonArray("carousel")) {
            carousel.add(s.url(img.getAsString()));
        }
        JsonObject list = new JsonObject();
        list.add("carouselImg", carousel);
        list.add("users", s.views(users, r.p("loveID")));
        return AppServer.ok(list);
    }

    /**
     * Users who meet every field of the condition that is given; ranges are "N-M", with or without
     * 岁 and cm, and labels and codes are both taken.
     */
    private Object filter(AppServer.Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject u : s.others(r.p("loveID"))) {
            if (inRange(u, "age", r.p("age")) && inRange(u, "height", r.p("height"))
                    && same(r.p("degree"), u.get("degree").getAsString())
                    && same(income(r.p("income")), income(u.get("income").getAsString()))
                    && same(r.p("livelocality").replace("-", ""), u.get("livelocality").getAsString().replace("-", ""))
                    && same(marriage(r.p("marriage")), marriage(u.get("marriage").getAsString()))) {
                found.add(u);
            }
        }
        return found.isEmpty() ? AppServer.fail("没有符合条件的用户") : AppServer.ok(s.views(found, r.p("loveID")));
    }

    private static boolean same(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean inRange(JsonObject u, String field, String range) {
        String[] ends = range.replaceAll("[^0-9-]", "").split("-");
        if (ends.length != 2) {
            return true;
        }
        try {
            int v = Integer.parseInt(u.get(field).getAsString());
            return v >= Integer.parseInt(ends[0]) && v <= Integer.parseInt(ends[1]);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String income(String v) {
        v = v.replace("元", "");
        return v.endsWith("以下") ? "<" + v.replace("以下", "") : v.endsWith("以上") ? ">" + v.replace("以上", "") : v;
    }

    private static String marriage(String v) {
        return v.equals("未婚") ? "N" : v.equals("离异") ? "D" : v.equals("丧偶") ? "B" : v;
    }

    /** The ten users with the most charm. */
    private Object recommenduser(AppServer.Req r) {
        List<JsonObject> list = s.others(r.p("loveID"));
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.parseInt(b.get("glamourValue").getAsString()) - Integer.parseInt(a.get("glamourValue").getAsString());
            }
        });
        return AppServer.ok(s.views(list.subList(0, Math.min(10, list.size())), r.p("loveID")));
    }

    /** The data file's companies, each with its logo's URL and how many users work there. */
    private JsonArray companies() {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("logo", s.url(c.get("logo").getAsString()));
            int members = 0;
            for (JsonObject u : s.users.values()) {
                members += u.get("company").getAsString().equals(c.get("name").getAsString()) ? 1 : 0;
            }
            c.addProperty("loveMembers", String.valueOf(members));
            list.add(c);
        }
        return list;
    }

    private Object companyinfo(AppServer.Req r) {
        for (JsonElement c : companies()) {
            if (c.getAsJsonObject().get("name").getAsString().equals(r.p("name"))) {
                return AppServer.ok(c);
            }
        }
        return AppServer.fail("没有这家公司");
    }

    /** Users whose nickname, loveID or company holds the text. */
    private Object search(AppServer.Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject u : s.users.values()) {
            for (String f : new String[]{"nickname", "loveID", "company"}) {
                if (u.get(f).getAsString().contains(r.p("text").trim())) {
                    found.add(u);
                    break;
                }
            }
        }
        return found.isEmpty() ? AppServer.fail("没有找到相关用户") : AppServer.ok(s.views(found, r.p("loveID")));
    }

    private Object proposal(AppServer.Req r) {
        JsonObject p = new JsonObject();
        p.addProperty("loveID", r.p("loveID"));
        p.addProperty("content", r.p("content"));
        s.proposals.add(p);
        return AppServer.ok();
    }

    /** An update when the app reports a version older than the data file's. */
    private Object apk(AppServer.Req r) {
        JsonObject apk = s.data.getAsJsonObject("apk");
        String version = r.p("version");
        if (version.isEmpty() || version.compareTo(apk.get("version").getAsString()) >= 0) {
            return AppServer.fail("当前已是最新版本");
        }
        return AppServer.ok(apk);
    }

    private Object concern(AppServer.Req r) {
        String me = r.p("loveID"), other = r.p("concernLoveID");
        if (me.equals(other) || s.user(other) == null) {
            return AppServer.fail("不能关注该用户");
        }
        return s.following(me).add(other) ? AppServer.ok() : AppServer.fail("已经关注过了");
    }

    private Object cancelconcern(AppServer.Req r) {
        return s.following(r.p("loveID")).remove(r.p("concernLoveID")) ? AppServer.ok() : AppServer.fail("还没有关注该用户");
    }

    /** Whom the user follows, or who follows the user, each as a friend row. */
    private Object relations(String me, boolean mine) {
        JsonArray list = new JsonArray();
        for (JsonObject u : s.users.values()) {
            String other = u.get("loveID").getAsString();
            if (mine ? s.following(me).contains(other) : s.following(other).contains(me)) {
                JsonObject row = new JsonObject();
                row.addProperty("userLoveID", me);
                row.addProperty("friendLoveID", other);
                row.addProperty("friendNickname", u.get("nickname").getAsString());
                row.addProperty("friendHeadImg", u.get("headImg").getAsString());
                row.addProperty("attention", s.attention(me, other));
                list.add(row);
            }
        }
        return AppServer.ok(list);
    }

    private JsonArray gifts() {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("img", s.url(g.get("img").getAsString()));
            list.add(g);
        }
        return list;
    }

    private Object send(AppServer.Req r) {
        if (s.user(r.p("receiveLoveID")) == null || s.user(r.p("sendLoveID")) == null) {
            return AppServer.fail("赠送失败");
        }
        JsonObject g = new JsonObject();
        g.addProperty("receiveLoveID", r.p("receiveLoveID"));
        g.addProperty("name", r.p("giftName"));
        g.addProperty("img", r.p("giftImg"));
        s.gifts.add(g);
        return AppServer.ok();
    }
}
