/*
 * Stand-in for the app's server: the endpoints that the app calls under /bloveoa/, on the JDK's
 * HTTP server. The state lives in memory; the admin content (seed users, activities, secrets,
 * interviews, gifts, carousel, system messages, hotline, app version, agreement and about text)
 * comes from data.json beside this file, and the placeholder images from images/. Replies are
 * JSON as the app's beans read them: state 1 with list, or state 0 with message.
 *
 * Alone, from the project root: java -cp target/classes:<gson jar> server.AppServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    static final File DIR = new File("stubs/server");
    static final Gson GSON = new Gson();

    /** A request's form, query and multipart text fields, and its uploaded files by field name. */
    public static class Req {
        final Map<String, String> params = new HashMap<String, String>();
        final Map<String, List<byte[]>> files = new HashMap<String, List<byte[]>>();

        /** A field's value, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    interface Handler {
        /** A JsonObject answers as JSON, a String as an HTML page, a byte[] as an image. */
        Object handle(Req r) throws Exception;
    }

    final Map<String, Handler> routes = new HashMap<String, Handler>();
    final JsonObject data;
    final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    final Map<String, byte[]> images = new HashMap<String, byte[]>();
    final Map<String, String> codes = new HashMap<String, String>();
    /** Posts, oldest first; each keeps its likes and comments. */
    final List<JsonObject> posts = new ArrayList<JsonObject>();
    /** Feedback as it came in: loveID and content. */
    public final List<JsonObject> proposals = new ArrayList<JsonObject>();
    /** Gifts received: receiveLoveID, name, img. */
    final List<JsonObject> gifts = new ArrayList<JsonObject>();
    /** loveID@date of each daily sign-in. */
    final Set<String> signins = new TreeSet<String>();
    /** Whom each loveID follows. */
    final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
    /** Each loveID's partner condition, as SelectActivity saved it. */
    final Map<String, JsonObject> conditions = new HashMap<String, JsonObject>();
    final Random random = new Random();
    private HttpServer http;
    private String base;
    private int seq = 1000;

    AppServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        new Users(this);
        new Home(this);
        new Trends(this);
        new Square(this);
    }

    /** Starts on the loopback port given, or a free one for 0. */
    public static AppServer start(int port) throws IOException {
        AppServer s = new AppServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/bloveoa/";
        s.http.createContext("/bloveoa/", s::serve);
        s.http.start();
        for (JsonElement u : s.data.getAsJsonArray("users")) {
            JsonObject user = s.newUser();
            for (Map.Entry<String, JsonElement> e : u.getAsJsonObject().entrySet()) {
                user.add(e.getKey(), e.getKey().endsWith("Img") ? GSON.toJsonTree(s.url(e.getValue().getAsString())) : e.getValue());
            }
            JsonArray album = new JsonArray();
            for (JsonElement photo : user.has("album") ? user.getAsJsonArray("album") : new JsonArray()) {
                album.add(s.url(photo.getAsString()));
            }
            user.add("album", album);
            s.users.put(user.get("loveID").getAsString(), user);
        }
        System.out.println("[server] listening at " + s.base);
        return s;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** The address that UrlConfig.APP_IP takes. */
    public String url() {
        return base;
    }

    /** The SMS code last made for a phone, as the log prints it. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The URL that serves a stored or placeholder image. */
    String url(String image) {
        return base + "image/download_head.html?img=" + image;
    }

    /** Keeps an uploaded image and returns its URL. */
    String store(byte[] image) {
        String name = "up" + (++seq) + ".jpg";
        images.put(name, image);
        return url(name);
    }

    int nextId() {
        return ++seq;
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    JsonObject newUser() {
        JsonObject u = new JsonObject();
        for (String f : new String[]{"nickname", "phone", "phoneCode", "loveID", "sex", "birthday", "password",
                "degree", "income", "houseImg", "carImg", "recommended", "workImg", "identityImg", "degreeImg",
                "height", "company", "age", "livelocality", "marriage", "errorCode", "declaration"}) {
            u.addProperty(f, "");
        }
        for (String f : new String[]{"identityVerify", "workVerify", "degreeVerify", "houseVerify", "carVerify"}) {
            u.addProperty(f, 0);
        }
        u.addProperty("id", nextId());
        u.addProperty("glamourValue", "0");
        u.addProperty("headImg", url("head.png"));
        u.addProperty("twoCodeImg", url("qrcode.png"));
        u.add("album", new JsonArray());
        u.addProperty("createDate", now());
        u.addProperty("lastModifyDate", now());
        return u;
    }

    public JsonObject user(String loveID) {
        return users.get(loveID);
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (u.get("phone").getAsString().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    Set<String> following(String loveID) {
        if (!follows.containsKey(loveID)) {
            follows.put(loveID, new TreeSet<String>());
        }
        return follows.get(loveID);
    }

    /** 1 when a follows b, plus 2 when b follows a. */
    int attention(String a, String b) {
        return (following(a).contains(b) ? 1 : 0) + (following(b).contains(a) ? 2 : 0);
    }

    int fans(String loveID) {
        int n = 0;
        for (Set<String> f : follows.values()) {
            n += f.contains(loveID) ? 1 : 0;
        }
        return n;
    }

    /** A user as the lists and profiles read one, seen by asker: no password, with the follow state. */
    JsonObject view(JsonObject u, String asker) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("phoneCode");
        v.remove("album");
        String loveID = u.get("loveID").getAsString();
        v.addProperty("attention", attention(asker, loveID));
        v.addProperty("fans", fans(loveID));
        for (String kind : new String[]{"identity", "work", "degree", "house", "car"}) {
            v.addProperty(kind + "Confirm", u.get(kind + "Verify").getAsInt());
        }
        return v;
    }

    JsonArray views(Iterable<JsonObject> list, String asker) {
        JsonArray a = new JsonArray();
        for (JsonObject u : list) {
            a.add(view(u, asker));
        }
        return a;
    }

    /** Users with a whole profile, but for the asker. */
    List<JsonObject> others(String asker) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject u : users.values()) {
            if (!u.get("loveID").getAsString().equals(asker) && !u.get("age").getAsString().isEmpty()) {
                list.add(u);
            }
        }
        return list;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.addProperty("message", "成功");
        return o;
    }

    static JsonObject ok(JsonElement list) {
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 0);
        o.addProperty("message", message);
        return o;
    }

    static String page(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String p : paragraphs) {
            sb.append("<p>").append(esc(p)).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/bloveoa/".length());
        Object result;
        int status = 200;
        try {
            Req r = parse(ex);
            Handler h = routes.get(path);
            if (path.equals("image/download_head.html")) {
                result = image(r.p("img"));
            } else {
                result = h == null ? null : h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = fail(String.valueOf(e));
        }
        byte[] out;
        String type;
        if (result instanceof JsonElement) {
            out = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        } else if (result instanceof String) {
            out = ((String) result).getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=UTF-8";
        } else if (result instanceof byte[]) {
            out = (byte[]) result;
            String name = ex.getRequestURI().getQuery();
            type = name != null && name.endsWith(".mp4") ? "video/mp4" : out.length > 1 && out[1] == 'P' ? "image/png" : "image/jpeg";
        } else {
            out = "not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
            status = 404;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] image(String name) throws IOException {
        byte[] img = images.get(name);
        File file = new File(DIR, "images/" + name);
        if (img == null && file.getParentFile().equals(new File(DIR, "images")) && file.isFile()) {
            img = Files.readAllBytes(file.toPath());
        }
        return img;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher boundary = BOUNDARY.matcher(type);
            boundary.find();
            multipart(body, boundary.group(1), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\""),
            BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int head = pos + delim.length + 2;
            int start = indexOf(body, blank, head) + 4;
            int next = indexOf(body, delim, start);
            String headers = new String(body, head, start - 4 - head, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, start, next - 2);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                if (FILE.matcher(headers).find()) {
                    if (!r.files.containsKey(name.group(1))) {
                        r.files.put(name.group(1), new ArrayList<byte[]>());
                    }
                    r.files.get(name.group(1)).add(content);
                } else {
                    r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
