/* The server stand-in's trends/ endpoints: posts with their images, likes and comments. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Trends {
    private static final int PAGE = 10;
    private final AppServer s;

    Trends(AppServer server) {
        s = server;
        Map<String, AppServer.Handler> r = s.routes;
        r.put("trends/all.html", req -> page(req, req.p("loveID"), null));
        r.put("trends/friends.html", req -> page(req, req.p("userLoveID"), s.following(req.p("userLoveID"))));
        r.put("trends/get.html", req -> page(req, req.p("loveID"), Collections.singleton(req.p("queryLoveID"))));
        r.put("trends/like.html", this::like);
        r.put("trends/cancellike.html", this::cancellike);
        r.put("trends/addcomment.html", this::addcomment);
        r.put("trends/del.html", this::del);
        r.put("trends/imgtxt.html", this::add);
        r.put("trends/add.html", this::add);
        r.put("trends/getlikes.html", this::getlikes);
    }

    private JsonObject post(String id) {
        for (JsonObject p : s.posts) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The posts of the given authors (of all when null), newest first, ten a page, as TrendsBean reads them. */
    private Object page(AppServer.Req r, String asker, Set<String> authors) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (int i = s.posts.size() - 1; i >= 0; i--) {
            if (authors == null || authors.contains(s.posts.get(i).get("userLoveID").getAsString())) {
                found.add(s.posts.get(i));
            }
        }
        int page = r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page"));
        int from = (page - 1) * PAGE;
        if (from >= found.size()) {
            return AppServer.fail("没有更多动态了");
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : found.subList(from, Math.min(found.size(), from + PAGE))) {
            list.add(render(p, asker));
        }
        return AppServer.ok(list);
    }

    private JsonObject render(JsonObject p, String asker) {
        String id = p.get("id").getAsString();
        JsonObject author = s.user(p.get("userLoveID").getAsString());
        JsonObject trends = new JsonObject();
        trends.addProperty("id", id);
        trends.addProperty("userLoveID", p.get("userLoveID").getAsString());
        trends.addProperty("userNickname", author.get("nickname").getAsString());
        trends.addProperty("userHeadImg", author.get("headImg").getAsString());
        for (String f : new String[]{"content", "location", "type", "date"}) {
            trends.add(f, p.get(f));
        }
        JsonObject bean = new JsonObject();
        bean.add("trends", trends);
        bean.add("times", p.get("times"));
        JsonArray imgs = new JsonArray();
        for (JsonElement img : p.getAsJsonArray("imgs")) {
            JsonObject i = new JsonObject();
            i.addProperty("trendsId", id);
            i.addProperty("img", img.getAsString());
            imgs.add(i);
        }
        bean.add("trendsImgs", imgs);
        JsonArray likes = new JsonArray();
        boolean isLike = false;
        for (JsonElement who : p.getAsJsonArray("likes")) {
            JsonObject u = s.user(who.getAsString());
            JsonObject like = new JsonObject();
            like.addProperty("trendsId", id);
            like.addProperty("likeLoveID", who.getAsString());
            like.addProperty("likeNickname", u.get("nickname").getAsString());
            like.addProperty("likeHeadImg", u.get("headImg").getAsString());
            likes.add(like);
            isLike |= who.getAsString().equals(asker);
        }
        bean.add("likes", likes);
        bean.addProperty("isLike", isLike ? 1 : 0);
        JsonArray comments = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("trendsId", id);
            c.addProperty("commentatorNickname", s.user(c.get("commentatorLoveID").getAsString()).get("nickname").getAsString());
            String owner = c.get("ownerLoveID").getAsString();
            c.addProperty("ownerNickname", owner.isEmpty() ? "" : s.user(owner).get("nickname").getAsString());
            comments.add(c);
        }
        bean.add("comments", comments);
        return bean;
    }

    private Object like(AppServer.Req r) {
        JsonObject p = post(r.p("trendsId"));
        if (p == null || s.user(r.p("userLoveID")) == null) {
            return AppServer.fail("点赞失败");
        }
        JsonArray likes = p.getAsJsonArray("likes");
        if (likes.contains(new JsonPrimitive(r.p("userLoveID")))) {
            return AppServer.fail("已经赞过了");
        }
        likes.add(r.p("userLoveID"));
        return AppServer.ok();
    }

    private Object cancellike(AppServer.Req r) {
        JsonObject p = post(r.p("trendsId"));
        return p != null && p.getAsJsonArray("likes").remove(new JsonPrimitive(r.p("userLoveID")))
                ? AppServer.ok() : AppServer.fail("还没有赞过");
    }

    /** A comment, or with commentId and ownerLoveID a reply to one. */
    private Object addcomment(AppServer.Req r) {
        JsonObject p = post(r.p("trendsId"));
        if (p == null || s.user(r.p("commentatorLoveID")) == null || r.p("comment").trim().isEmpty()
                || !r.p("ownerLoveID").isEmpty() && s.user(r.p("ownerLoveID")) == null) {
            return AppServer.fail("评论失败");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(s.nextId()));
        c.addProperty("commentatorLoveID", r.p("commentatorLoveID"));
        c.addProperty("ownerLoveID", r.p("ownerLoveID"));
        c.addProperty("commentId", r.p("commentId"));
        c.addProperty("comment", r.p("comment"));
        c.addProperty("date", s.now());
        p.getAsJsonArray("comments").add(c);
        return AppServer.ok();
    }

    /** Only the author may delete a post. */
    private Object del(AppServer.Req r) {
        JsonObject p = post(r.p("trendsId"));
        if (p == null || !p.get("userLoveID").getAsString().equals(r.p("loveID"))) {
            return AppServer.fail("只能删除自己的动态");
        }
        s.posts.remove(p);
        return AppServer.ok();
    }

    /** A new post from the multipart form; its images are stored and their URLs sent back. */
    private Object add(AppServer.Req r) {
        if (s.user(r.p("userLoveID")) == null) {
            return AppServer.fail("发布失败");
        }
        JsonArray imgs = new JsonArray();
        if (r.files.containsKey("files")) {
            for (byte[] file : r.files.get("files")) {
                imgs.add(s.store(file));
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", s.nextId());
        p.addProperty("userLoveID", r.p("userLoveID"));
        p.addProperty("content", r.p("content"));
        p.addProperty("location", r.p("location"));
        p.addProperty("type", r.p("type"));
        p.addProperty("date", s.now());
        p.addProperty("times", System.currentTimeMillis());
        p.add("imgs", imgs);
        p.add("likes", new JsonArray());
        p.add("comments", new JsonArray());
        s.posts.add(p);
        JsonObject o = AppServer.ok();
        o.add("imgurl", imgs);
        return o;
    }

    /** Who liked the user's posts, the latest first, each once. */
    private Object getlikes(AppServer.Req r) {
        Map<String, JsonObject> likers = new LinkedHashMap<String, JsonObject>();
        for (int i = s.posts.size() - 1; i >= 0; i--) {
            JsonObject p = s.posts.get(i);
            if (p.get("userLoveID").getAsString().equals(r.p("loveID"))) {
                for (JsonElement who : p.getAsJsonArray("likes")) {
                    JsonObject u = s.user(who.getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("loveID", who.getAsString());
                    row.addProperty("nickname", u.get("nickname").getAsString());
                    row.addProperty("headImg", u.get("headImg").getAsString());
                    if (!likers.containsKey(who.getAsString())) {
                        likers.put(who.getAsString(), row);
                    }
                }
            }
        }
        return AppServer.ok(AppServer.array(likers.values()));
    }
}
