/*
 * The server stand-in's square: activities and sign-ups, love secrets and interviews from the
 * data file, and their web pages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Square {
    private final AppServer s;
    /** The loveIDs signed up for each activity. */
    private final Map<String, List<String>> signups = new HashMap<String, List<String>>();

    Square(AppServer server) {
        s = server;
        Map<String, AppServer.Handler> r = s.routes;
        r.put("activity/news.html", req -> activities(req.p("loveID"), false, null));
        r.put("activity/olds.html", req -> activities(req.p("loveID"), true, null));
        r.put("activity/join.html", req -> activities(req.p("loveID"), null, req.p("loveID")));
        r.put("activity/signup.html", this::signup);
        r.put("activity/details.html", this::details);
        r.put("home/secrets.html", req -> AppServer.ok(s.data.get("secrets")));
        r.put("home/interviews.html", req -> interviews());
        r.put("weixin/secret.jsp", req -> {
            JsonObject secret = entry("secrets", "number", req.p("number"));
            return secret == null ? null : AppServer.page(secret.get("name").getAsString(), secret.get("content").getAsString());
        });
        r.put("weixin/appactivityinfo.jsp", req -> {
            JsonObject a = entry("activities", "id", req.p("activityId"));
            return a == null ? null : AppServer.page(a.get("name").getAsString(), "时间：" + a.get("time").getAsString(),
                    "地点：" + a.get("locale").getAsString(), a.get("details").getAsString());
        });
        r.put("weixin/interview.jsp", req -> {
            JsonObject i = entry("interviews", "num", req.p("num"));
            return i == null ? null : AppServer.page("第" + i.get("num").getAsString() + "期 " + i.get("intro").getAsString(),
                    i.get("content").getAsString());
        });
    }

    private JsonObject entry(String list, String key, String value) {
        for (JsonElement e : s.data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<String> signed(String activityId) {
        if (!signups.containsKey(activityId)) {
            signups.put(activityId, new ArrayList<String>());
        }
        return signups.get(activityId);
    }

    /**
     * Current or past activities, or (old null) those the joiner signed up for; each with its
     * image's URL, the asker's sign-up and the sign-ups by sex.
     */
    private Object activities(String asker, Boolean old, String joiner) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            List<String> signed = signed(a.get("id").getAsString());
            if (old != null ? a.get("old").getAsBoolean() != old : !signed.contains(joiner)) {
                continue;
            }
            int man = 0, woman = 0;
            for (String loveID : signed) {
                boolean w = s.user(loveID).get("sex").getAsString().equals("W");
                woman += w ? 1 : 0;
                man += w ? 0 : 1;
            }
            a.addProperty("img", s.url(a.get("img").getAsString()));
            a.addProperty("isSignup", signed.contains(asker) ? 1 : 0);
            a.addProperty("manSum", man);
            a.addProperty("womanSum", woman);
            list.add(a);
        }
        return AppServer.ok(list);
    }

    private Object signup(AppServer.Req r) {
        JsonObject a = entry("activities", "id", r.p("activityId"));
        if (a == null || a.get("old").getAsBoolean() || s.user(r.p("loveID")) == null) {
            return AppServer.fail("该活动不能报名");
        }
        List<String> signed = signed(r.p("activityId"));
        if (signed.contains(r.p("loveID"))) {
            return AppServer.fail("您已经报过名了");
        }
        signed.add(r.p("loveID"));
        return AppServer.ok();
    }

    private Object details(AppServer.Req r) {
        JsonObject a = entry("activities", "id", r.p("activityId"));
        if (a == null) {
            return AppServer.fail("没有这个活动");
        }
        a = a.deepCopy();
        a.addProperty("img", s.url(a.get("img").getAsString()));
        return AppServer.ok(a);
    }

    /** The interviews, each with its guest's profile and its video's URL. */
    private Object interviews() {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("interviews")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            JsonObject u = s.user(i.get("loveID").getAsString());
            for (String f : new String[]{"nickname", "age", "height", "headImg", "declaration"}) {
                i.add(f, u.get(f));
            }
            i.addProperty("vedio", s.url(i.get("vedio").getAsString()));
            list.add(i);
        }
        return AppServer.ok(list);
    }
}
