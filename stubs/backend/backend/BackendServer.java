// Stand-in for the app's own backend (which can't be had here): an in-memory HTTP server answering /api/api.php and serving uploaded files.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class BackendServer {
    static final int NO_LOGIN = 101, BAD_INPUT = 102, NOT_FOUND = 103, BAD_PASSWORD = 104, TAKEN = 105, FORBIDDEN = 106, UNKNOWN = 107, FAILED = 199;

    static final class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    static final class U {
        int id; String enc, email, pw, nick, baby = "", sex = "none", birth = "", loc = "", avatar;
        long created = now(); boolean nickSet;
        Set<Integer> follows = new LinkedHashSet<>();
        Map<String, String> push = new HashMap<>();
    }

    static final class P {
        int id, owner, topic, first; String file, desc = "", title = "", loc = "", type = "";
        int w, h; long created, updated, day; boolean priv;
        LinkedHashMap<Integer, Long> likes = new LinkedHashMap<>();
    }

    static final class C { int id, photo, author, parent, replied; String text; long ts = now(); }

    static final class N { int id, to, from, photo, comment; String type, msg, mine, reply; long ts = now(); boolean fresh = true; }

    static final class T { int id, series, creator; String title; long created = now(), updated = created; Set<Integer> fans = new LinkedHashSet<>(); }

    static final class Blob { byte[] data; String type; Blob(byte[] d, String t) { data = d; type = t; } }

    private final HttpServer server;
    private final String base;
    private int seq = 1;
    private final Random rnd = new Random();
    private final Map<Integer, U> users = new LinkedHashMap<>();
    private final Map<String, U> logins = new HashMap<>(), byEmail = new HashMap<>(), byEnc = new HashMap<>(), byUuid = new HashMap<>();
    private final Map<Integer, P> photos = new LinkedHashMap<>();
    private final Map<Integer, C> comments = new LinkedHashMap<>();
    private final List<N> notices = new ArrayList<>();
    private final Map<Integer, T> themes = new LinkedHashMap<>();
    private final Map<Integer, String> series = new LinkedHashMap<>(), firsts = new LinkedHashMap<>();
    private final Map<String, Blob> files = new HashMap<>();
    private final Map<Integer, Integer> avatarUploads = new HashMap<>();
    private final List<long[]> deleted = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/api.php", this::api);
        server.createContext("/files/", this::file);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
        seed();
        server.start();
    }

    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String baseUrl() { return base; }

    public void stop() { server.stop(0); ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow(); }

    private void seed() {
        String[][] ser = {{"宝宝的一天", "早上起床", "吃饭时间", "洗澡时间", "睡觉啦"}, {"四季", "春天", "夏天", "秋天", "冬天"}};
        for (String[] s : ser) {
            int sid = seq++;
            series.put(sid, s[0]);
            for (int i = 1; i < s.length; i++) newTheme(s[i], sid, 0);
        }
        for (String f : new String[]{"第一次笑", "第一次翻身", "第一次坐", "第一次爬", "第一颗牙", "第一次站", "第一次走路", "第一次叫妈妈"})
            firsts.put(seq++, f);
    }

    private T newTheme(String title, int sid, int creator) {
        T t = new T(); t.id = seq++; t.title = title; t.series = sid; t.creator = creator;
        themes.put(t.id, t);
        return t;
    }


    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        int dot = name.indexOf('.');
        Blob b;
        synchronized (this) { b = files.get(dot < 0 ? name : name.substring(0, dot)); }
        if (b == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        ex.getResponseHeaders().set("Content-Type", b.type);
        ex.sendResponseHeaders(200, b.data.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b.data); }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        Map<String, Blob> up = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        String action = null;
        Map<String, Object> r;
        try {
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(body, ct, q, up);
            else form(new String(body, StandardCharsets.ISO_8859_1), q);
            action = q.get("action");
            synchronized (this) { r = dispatch(action == null ? "" : action, q, up); }
        } catch (Err e) {
            r = m("status", e.code, "message", e.getMessage());
        } catch (RuntimeException e) {
            r = m("status", FAILED, "message", "Server error: " + e);
        }
        if ("user_ApiRecordThemeAction_getThemeSeriesList".equals(action)) { r.putIfAbsent("series_id", q.getOrDefault("series_id", "")); r.putIfAbsent("series_title", ""); }
        if ("user_ApiRecordThemeAction_getJoinList".equals(action)) r.putIfAbsent("total_count", 0);
        byte[] out = json(r).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    private static void form(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] b, String ct, Map<String, String> q, Map<String, Blob> up) {
        String bd = param(ct, "boundary");
        if (bd == null) throw new Err(BAD_INPUT, "Multipart without boundary");
        byte[] delim = ("--" + bd).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int next = indexOf(b, delim, start);
            if (next < 0) break;
            int hEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hEnd < 0 || hEnd > next) { i = next; continue; }
            String head = new String(b, start, hEnd - start, StandardCharsets.UTF_8);
            int end = next;
            if (end >= 2 && b[end - 2] == '\r' && b[end - 1] == '\n') end -= 2;
            byte[] data = Arrays.copyOfRange(b, hEnd + 4, Math.max(hEnd + 4, end));
            String name = null, type = "image/jpeg";
            boolean isFile = false;
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition")) { name = param(line, "name"); isFile = param(line, "filename") != null; }
                else if (low.startsWith("content-type")) type = line.substring(line.indexOf(':') + 1).trim();
            }
            if (name != null) {
                if (isFile) up.putIfAbsent(name, new Blob(data, type.startsWith("image/") ? type : "image/jpeg"));
                else q.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    private static String param(String h, String key) {
        for (String p : h.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] h, byte[] n, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= h.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }


    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("status", 0);
        r.putAll(m(kv));
        return r;
    }

    static String json(Object o) { StringBuilder b = new StringBuilder(); w(b, o); return b.toString(); }

    private static void w(StringBuilder b, Object o) {
        if (o instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) b.append(',');
                first = false;
                w(b, String.valueOf(e.getKey()));
                b.append(':');
                w(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection) {
            b.append('[');
            boolean first = true;
            for (Object x : (Collection<?>) o) { if (!first) b.append(','); first = false; w(b, x); }
            b.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            b.append(o);
        } else {
            b.append('"');
            for (char c : String.valueOf(o).toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c == '\r') b.append("\\r");
                else if (c == '\t') b.append("\\t");
                else if (c < 0x20 || c == 0x2028 || c == 0x2029) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }


    static LocalDate birthDate(String seconds) {
        return java.time.Instant.ofEpochSecond(Long.parseLong(seconds.trim())).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static long day(long ts) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 1); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static long num(String s, long def) {
        try { return s == null ? def : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private String url(String file) { return file == null ? "" : base + "/files/" + file + ".jpg"; }

    private String av(U u) { return u == null || u.avatar == null ? "" : url(u.avatar); }

    private U me(Map<String, String> q) {
        String s = q.get("login_string");
        if (empty(s)) throw new Err(NO_LOGIN, "Please log in first");
        U u = logins.get(s);
        if (u == null) throw new Err(NO_LOGIN, "Invalid login_string, please log in again");
        return u;
    }

    private U opt(Map<String, String> q) { return empty(q.get("login_string")) ? null : me(q); }

    private U target(Map<String, String> q, boolean required) {
        String enc = q.get("user_encode_id");
        if (!empty(enc)) {
            U u = byEnc.get(enc);
            if (u == null) throw new Err(NOT_FOUND, "No such user");
            return u;
        }
        return required ? me(q) : opt(q);
    }

    private P photo(Map<String, String> q, String key, U viewer) {
        P p = photos.get((int) num(q.get(key), -1));
        if (p == null || !vis(p, viewer)) throw new Err(NOT_FOUND, "No such photo");
        return p;
    }

    static boolean vis(P p, U v) { return !p.priv || (v != null && v.id == p.owner); }

    static <X> List<X> page(List<X> l, Map<String, String> q) {
        int start = (int) Math.max(0, num(q.get("start"), 0)), limit = (int) num(q.get("limit"), 20);
        if (limit <= 0) limit = 20;
        return start >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(start, Math.min(l.size(), start + limit)));
    }

    private List<P> photosWhere(Predicate<P> f) {
        List<P> l = photos.values().stream().filter(f).collect(Collectors.toList());
        l.sort((a, b) -> a.created != b.created ? Long.compare(b.created, a.created) : b.id - a.id);
        return l;
    }

    private List<U> fans(U u) { return users.values().stream().filter(x -> x.follows.contains(u.id)).collect(Collectors.toList()); }

    static String age(U u) {
        if (empty(u.birth)) return "";
        try {
            Period p = Period.between(birthDate(u.birth), LocalDate.now());
            if (p.isNegative()) return "";
            if (p.getYears() > 0) return p.getYears() + "岁" + (p.getMonths() > 0 ? p.getMonths() + "个月" : "");
            if (p.getMonths() > 0) return p.getMonths() + "个月" + (p.getDays() > 0 ? p.getDays() + "天" : "");
            return p.getDays() + "天";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private long lastTs(U u) { return photos.values().stream().filter(p -> p.owner == u.id).mapToLong(p -> p.updated).max().orElse(0); }

    private long count(U u, U viewer) { return photos.values().stream().filter(p -> p.owner == u.id && vis(p, viewer)).count(); }

    private int comments(P p) { return (int) comments.values().stream().filter(c -> c.photo == p.id).count(); }

    private String folder(P p) { return p == null || (p.first == 0 && p.topic == 0) ? "day" : p.first > 0 ? "first" : "theme"; }

    private void notice(int to, U from, P p, int comment, String type, String msg, String mine, String reply) {
        if (to == from.id) return;
        N n = new N(); n.id = seq++; n.to = to; n.from = from.id; n.photo = p == null ? 0 : p.id; n.comment = comment;
        n.type = type; n.msg = msg; n.mine = mine == null ? "" : mine; n.reply = reply == null ? "" : reply;
        notices.add(n);
    }

    private int[] size(byte[] d) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(d))) {
            Iterator<ImageReader> it = ImageIO.getImageReaders(in);
            if (!it.hasNext()) return new int[]{0, 0};
            ImageReader r = it.next();
            r.setInput(in);
            try { return new int[]{r.getWidth(0), r.getHeight(0)}; } finally { r.dispose(); }
        } catch (IOException | RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    private String store(Blob b) {
        String key = String.valueOf(seq++);
        files.put(key, b);
        return key;
    }


    private Map<String, Object> userInfo(U u) {
        return m("user_name", u.nick, "nickname", u.nick, "baby_name", u.baby, "baby_sex", u.sex, "baby_age", age(u),
                "baby_birthday", u.birth, "follow_count", u.follows.size(), "fans_count", fans(u).size(), "is_followed", "0",
                "avatar_url", av(u), "enc_user_id", u.enc, "encode_id", u.enc);
    }

    private Map<String, Object> login(U u) {
        String s = UUID.randomUUID().toString().replace("-", "");
        logins.put(s, u);
        return ok("login_string", s, "can_modify_nickname", String.valueOf(!u.nickSet), "user_info", userInfo(u));
    }

    private Map<String, Object> ru(U u, U v) {
        return m("id", u.id, "user_name", u.nick, "user_encode_id", u.enc, "avatar_url", av(u), "baby_age", age(u), "baby_sex", u.sex,
                "location", u.loc, "record_count", count(u, v), "fans_count", fans(u).size(), "last_update_timestamp", lastTs(u),
                "i_follow_it", v != null && v.follows.contains(u.id) ? 1 : 0);
    }

    private Map<String, Object> rf(U u, U v, String type) {
        return m("type", type, "author_avatar_url", av(u), "author_name", u.nick, "author_encode_id", u.enc, "location_name", u.loc,
                "baby_age", age(u), "baby_sex", u.sex, "follow_ct", u.follows.size(), "fans_count", fans(u).size(),
                "i_follow_it", v.follows.contains(u.id) ? "1" : "0", "total", count(u, v), "lastest_ts", lastTs(u));
    }

    private Map<String, Object> author(U a, Map<String, Object> r) {
        if (a != null) r.putAll(m("author_avatar_url", av(a), "author_name", a.nick, "author_encode_id", a.enc, "baby_age", age(a), "baby_sex", a.sex));
        return r;
    }

    private Map<String, Object> themeKeys(T t, Map<String, Object> r) {
        if (t == null) return r;
        String st = series.get(t.series);
        long joined = photos.values().stream().filter(p -> p.topic == t.id).map(p -> p.owner).distinct().count();
        r.putAll(m("theme_id", t.id, "theme_title", t.title, "photo_topic", t.title, "join_count", joined, "interest_count", t.fans.size()));
        if (st != null) {
            long sJoin = photos.values().stream().filter(p -> themes.containsKey(p.topic) && themes.get(p.topic).series == t.series).map(p -> p.owner).distinct().count();
            long sCount = themes.values().stream().filter(x -> x.series == t.series).count();
            r.putAll(m("theme_series_id", t.series, "theme_series_title", st, "series_id", t.series, "series_title", st,
                    "theme_series_join_count", sJoin, "theme_series_count", sCount));
        }
        return r;
    }

    private Map<String, Object> rp(P p, U v, boolean withComments) {
        U a = users.get(p.owner);
        String u = url(p.file);
        int cc = comments(p);
        Map<String, Object> r = m("photo_id", p.id, "small_url", u, "middle_url", u, "big_url", u, "origin_url", u,
                "img_width", p.w, "img_height", p.h, "title", p.title, "desc", p.desc, "create_timestamp", p.created,
                "update_timestamp", p.updated, "photo_topic_id", p.topic, "location", p.loc, "like_count", p.likes.size(),
                "comment_count", cc, "comment_cout", cc, "favorite_count", p.likes.size(), "author_id", a.enc, "private", String.valueOf(p.priv),
                "is_my_favorite", String.valueOf(v != null && p.likes.containsKey(v.id)), "is_myself", String.valueOf(v != null && v.id == p.owner),
                "folder_type", folder(p), "type", p.type);
        author(a, r);
        themeKeys(themes.get(p.topic), r);
        if (p.first > 0) r.putAll(m("first_id", p.first, "first_title", firsts.get(p.first), "photo_first_id", p.first));
        if (withComments) r.put("comment_list", comments.values().stream().filter(c -> c.photo == p.id).map(this::rc).collect(Collectors.toList()));
        return r;
    }

    private List<Object> rps(List<P> l, U v) { return l.stream().map(p -> rp(p, v, false)).collect(Collectors.toList()); }

    private Map<String, Object> rc(C c) {
        U a = users.get(c.author), ru = users.get(c.replied);
        Map<String, Object> r = m("id", c.id, "author_id", a.id, "author_enc_id", a.enc, "create_timestamp", c.ts, "content", c.text,
                "parent_id", c.parent, "author_name", a.nick, "author_baby_age", age(a), "author_avatar_url", av(a), "author_baby_sex", a.sex);
        if (ru != null) r.putAll(m("replied_user_enc_id", ru.enc, "replied_user_name", ru.nick));
        return r;
    }

    private Map<String, Object> ra(T t, U v) {
        List<P> ps = photosWhere(p -> p.topic == t.id && !p.priv);
        U c = users.get(t.creator);
        Map<String, Object> r = m("id", t.id, "title", t.title, "join_count", ps.stream().map(p -> p.owner).distinct().count(),
                "interest_count", t.fans.size(), "create_timestamp", t.created, "update_timestamp", t.updated,
                "create_user_encode_id", c == null ? "" : c.enc, "create_user_name", c == null ? "" : c.nick,
                "i_intrested", v != null && t.fans.contains(v.id),
                "photo_list", ps.stream().limit(4).map(p -> m("photo_id", p.id, "small_url", url(p.file), "author_name", users.get(p.owner).nick)).collect(Collectors.toList()));
        if (!ps.isEmpty()) {
            P d = ps.get(0);
            r.putAll(m("display_photo_id", d.id, "display_photo_small_url", url(d.file), "display_photo_big_url", url(d.file), "img_width", d.w, "img_height", d.h));
        }
        return r;
    }

    private Map<String, Object> rm(N n) {
        U a = users.get(n.from);
        P p = photos.get(n.photo);
        return m("is_new", String.valueOf(n.fresh), "photo_id", n.photo, "type", n.type, "comment_id", n.comment, "id", n.id, "message", n.msg,
                "author_encode_id", a.enc, "baby_age", age(a), "author_avatar_url", av(a), "author_name", a.nick, "folder_type", folder(p),
                "my_content", n.mine, "create_ts", n.ts, "reply_content", n.reply, "first_id", p == null ? 0 : p.first,
                "theme_id", p == null ? 0 : p.topic, "photo_url", p == null ? "" : url(p.file));
    }

    private Map<String, Object> recordData(U u, U v) {
        Map<String, Object> r = userInfo(u);
        long firstsDone = photos.values().stream().filter(p -> p.owner == u.id && p.first > 0 && vis(p, v)).map(p -> p.first).distinct().count();
        long themesDone = photos.values().stream().filter(p -> p.owner == u.id && p.topic > 0 && vis(p, v)).map(p -> p.topic).distinct().count();
        long days = photos.values().stream().filter(p -> p.owner == u.id && vis(p, v)).map(p -> p.day).distinct().count();
        r.putAll(m("is_followed", String.valueOf(v != null && v.follows.contains(u.id)), "location", u.loc,
                "notice_count", v == u ? notices.stream().filter(n -> n.to == u.id && n.fresh).count() : 0,
                "record_count", count(u, v), "record_days", days, "join_days", (now() - u.created) / 86400 + 1,
                "first_count", firstsDone, "first_total", firsts.size(), "theme_count", themesDone, "theme_total", themes.size(),
                "love_count", photos.values().stream().filter(p -> p.likes.containsKey(u.id) && vis(p, v)).count()));
        return r;
    }


    private Map<String, Object> dispatch(String a, Map<String, String> q, Map<String, Blob> up) {
        switch (a) {
            case "simple_register": return register(q);
            case "user_ApiUserInfoAction_userLogin": return userLogin(q);
            case "user_ApiUserInfoAction_bindThirdAccount": return bind(q);
            case "user_ApiUserInfoAction_setBaby": return setBaby(q);
            case "user_ApiUserInfoAction_getUser": { U v = opt(q); U u = target(q, true); return ok("user_info", recordData(u, v)); }
            case "user_ApiUserInfoAction_getLoveMeList": { U v = opt(q); U u = target(q, true); return people(fans(u), v, q); }
            case "user_ApiRecordAttentionAction_getList": {
                U v = opt(q); U u = target(q, true);
                return people(u.follows.stream().map(users::get).collect(Collectors.toList()), v, q);
            }
            case "user_ApiRecordAttentionAction_attensionSomeOne": return follow(q);
            case "user_ApiUserInfoAction_getNotice": {
                U u = me(q);
                List<N> l = notices.stream().filter(n -> n.to == u.id).sorted((x, y) -> y.id - x.id).collect(Collectors.toList());
                List<N> pg = page(l, q);
                List<Object> out = pg.stream().map(this::rm).collect(Collectors.toList());
                pg.forEach(n -> n.fresh = false);
                return ok("total_count", l.size(), "list", out);
            }
            case "user_ApiUserInfoAction_getFriend": return friends(q);
            case "user_ApiRecordAttentionAction_getListDetail": {
                U u = me(q);
                List<P> l = photosWhere(p -> u.follows.contains(p.owner) && !p.priv);
                return ok("total_count", l.size(), "list", rps(page(l, q), u));
            }
            case "user_ApiRecordAttentionAction_getFollowdLookLoveList": return lookLove(q);
            case "user_ApiRecordThemeAction_loveATheme": { U u = me(q); theme(q.get("topic_id")).fans.add(u.id); return ok(); }
            case "user_ApiRecordThemeAction_cancelTheme": {
                U u = me(q); T t = theme(q.get("photo_topic_id"));
                t.fans.remove(u.id);
                photos.values().stream().filter(p -> p.owner == u.id && p.topic == t.id).forEach(p -> { p.topic = 0; p.updated = now(); });
                return ok();
            }
            case "photo_ApiPhotoAction_getDailyList": return daily(q);
            case "photo_ApiPhotoAction_loveIt": return love(q);
            case "photo_ApiPhotoAction_view": { U v = opt(q); Map<String, Object> r = ok(); r.putAll(rp(photo(q, "photo_id", v), v, true)); return r; }
            case "photo_ApiPhotoAction_delete": {
                U u = me(q); P p = photo(q, "photo_id", u);
                if (p.owner != u.id) throw new Err(FORBIDDEN, "Only the owner can delete this photo");
                photos.remove(p.id);
                comments.values().removeIf(c -> c.photo == p.id);
                deleted.add(new long[]{u.id, p.id, p.day, now()});
                return ok();
            }
            case "user_ApiRecordFirstAction_getFirstDetail": return firstDetail(q);
            case "photo_ApiPhotoAction_getListOfMyLove": {
                U v = opt(q); U u = target(q, true);
                List<P> l = photosWhere(p -> p.likes.containsKey(u.id) && vis(p, v));
                l.sort((x, y) -> Long.compare(y.likes.get(u.id), x.likes.get(u.id)));
                List<Object> out = new ArrayList<>();
                for (P p : page(l, q)) {
                    Map<String, Object> r = rp(p, v, false);
                    r.putAll(m("like_timestamp", p.likes.get(u.id), "user_avatar_url", av(u)));
                    out.add(r);
                }
                return ok("total_count", l.size(), "list", out);
            }
            case "photo_ApiPhotoAction_getHotList": {
                boolean byComments = num(q.get("type1"), 1) == 2;
                List<P> l = photosWhere(p -> !p.priv);
                l.sort(Comparator.comparingInt((P p) -> byComments ? comments(p) : p.likes.size()).reversed());
                return ok("total_count", l.size(), "list", rps(page(l, q), opt(q)));
            }
            case "photo_ApiPhotoAction_syncStatusByTs": return syncStatus(q);
            case "photo_ApiPhotoAction_getDayUpdateDetail": {
                U u = me(q);
                long d = num(q.get("album_timestamp"), -1), since = num(q.get("last_sync_timestamp"), 0);
                List<P> l = photosWhere(p -> p.owner == u.id && p.day == d && p.updated > since);
                List<Object> del = deleted.stream().filter(x -> x[0] == u.id && x[2] == d && x[3] > since).map(x -> m("id", String.valueOf(x[1]))).collect(Collectors.toList());
                return ok("total_count", l.size(), "delete_list", del, "update_list", l.stream().map(p -> rp(p, u, true)).collect(Collectors.toList()));
            }
            case "user_ApiRecordFirstAction_getList": return firstList(q);
            case "upload_photo": {
                U u = me(q); Blob b = up.get("upload_file");
                if (b == null || b.data.length == 0) throw new Err(BAD_INPUT, "No file uploaded");
                int id = seq++;
                avatarUploads.put(id, u.id);
                files.put(String.valueOf(id), b);
                return ok("upload_result", m("photo_id", id, "photo_url", url(String.valueOf(id))));
            }
            case "modify_avatar": {
                U u = me(q);
                int id = (int) num(q.get("photo_id"), -1);
                P p = photos.get(id);
                if (Objects.equals(avatarUploads.get(id), u.id)) u.avatar = String.valueOf(id);
                else if (p != null && p.owner == u.id) u.avatar = p.file;
                else throw new Err(NOT_FOUND, "No such uploaded photo");
                return ok();
            }
            case "photo_ApiPhotoAction_setPrivate": {
                U u = me(q); P p = photo(q, "photo_id", u);
                if (p.owner != u.id) throw new Err(FORBIDDEN, "Only the owner can change this photo");
                String v = String.valueOf(q.get("private")).trim();
                if (v.equals("0") || v.equals("false") || v.equals("open")) p.priv = false;
                else if (v.equals("1") || v.equals("2") || v.equals("true") || v.equals("close")) p.priv = true;
                else throw new Err(BAD_INPUT, "Bad value for private");
                p.updated = now();
                return ok();
            }
            case "photo_ApiPhotoAction_getListOfOneDay": {
                U v = opt(q); U u = target(q, true);
                long d = num(q.get("album_day"), -1);
                if (d < 0) throw new Err(BAD_INPUT, "Bad album_day");
                List<P> l = photosWhere(p -> p.owner == u.id && p.day == d && (v == null || vis(p, v)));
                Map<String, Object> au = author(u, m());
                Map<String, Object> r = ok("total_count", l.size(), "album_day", d, "author", au, "list", page(l, q).stream().map(p -> rp(p, v, true)).collect(Collectors.toList()));
                r.putAll(au);
                return r;
            }
            case "photo_ApiPhotoAction_getFunnyList": {
                U v = opt(q);
                List<T> l = new ArrayList<>(themes.values());
                l.sort((x, y) -> x.updated != y.updated ? Long.compare(y.updated, x.updated) : y.id - x.id);
                Map<String, Object> r = ok("total_count", l.size(), "list", page(l, q).stream().map(t -> ra(t, v)).collect(Collectors.toList()));
                if (num(q.get("getcommend"), 0) == 1 && !l.isEmpty()) {
                    T best = Collections.max(l, Comparator.comparingLong((T t) -> t.fans.size() + photos.values().stream().filter(p -> p.topic == t.id).count()));
                    r.put("recommend", ra(best, v));
                }
                return r;
            }
            case "user_ApiRecordThemeAction_getThemeDetail": return themeDetail(q);
            case "user_ApiRecordThemeAction_getThemeSeriesList": {
                U v = opt(q);
                int sid = (int) num(q.get("series_id"), -1);
                String st = series.get(sid);
                if (st == null) throw new Err(NOT_FOUND, "No such series");
                List<Object> out = new ArrayList<>();
                for (T t : page(themes.values().stream().filter(t -> t.series == sid).collect(Collectors.toList()), q)) {
                    P mine = v == null ? null : photosWhere(p -> p.owner == v.id && p.topic == t.id).stream().findFirst().orElse(null);
                    String u = mine == null ? "" : url(mine.file);
                    out.add(m("id", String.valueOf(t.id), "title", t.title,
                            "photo", m("photo_id", mine == null ? "0" : String.valueOf(mine.id), "small_url", u, "middle_url", u, "big_url", u)));
                }
                return ok("series_id", String.valueOf(sid), "series_title", st, "list", out);
            }
            case "user_ApiRecordThemeAction_getJoinList": {
                U v = opt(q); U u = target(q, true);
                List<P> l = photosWhere(p -> p.owner == u.id && p.topic > 0 && vis(p, v));
                return ok("total_count", l.size(), "list", rps(page(l, q), v));
            }
            case "photo_ApiPhotoAction_upload": return upload(q, up);
            case "photo_ApiPhotoAction_getListOfComment": {
                P p = photo(q, "photo_id", opt(q));
                List<C> l = comments.values().stream().filter(c -> c.photo == p.id).collect(Collectors.toList());
                return ok("total_count", l.size(), "list", page(l, q).stream().map(this::rc).collect(Collectors.toList()));
            }
            case "photo_ApiPhotoAction_getListOfLoveIt": {
                P p = photo(q, "photo_id", opt(q));
                List<Map.Entry<Integer, Long>> l = new ArrayList<>(p.likes.entrySet());
                Collections.reverse(l);
                List<Object> out = new ArrayList<>();
                for (Map.Entry<Integer, Long> e : page(l, q)) {
                    U u = users.get(e.getKey());
                    out.add(m("author_name", u.nick, "author_encode_id", u.enc, "user_avatar_url", av(u), "like_timestamp", e.getValue(), "baby_age", age(u), "location", u.loc));
                }
                return ok("total_count", l.size(), "list", out);
            }
            case "photo_ApiPhotoAction_postComment": return comment(q);
            case "photo_ApiPhotoAction_deleteComment": {
                U u = me(q);
                C c = comments.get((int) num(q.get("comment_id"), -1));
                if (c == null) throw new Err(NOT_FOUND, "No such comment");
                P p = photos.get(c.photo);
                if (c.author != u.id && (p == null || p.owner != u.id)) throw new Err(FORBIDDEN, "You cannot delete this comment");
                comments.remove(c.id);
                if (p != null) p.updated = now();
                return ok();
            }
            case "photo_ApiPhotoAction_guessLoveList": return guess(q);
            case "user_ApiRecordThemeAction_getSimilarTitle": {
                U v = me(q);
                String t = q.get("title");
                if (empty(t)) throw new Err(BAD_INPUT, "Title is empty");
                String k = t.trim().toLowerCase();
                return ok("list", themes.values().stream().filter(x -> x.title.toLowerCase().contains(k) || k.contains(x.title.toLowerCase()))
                        .map(x -> ra(x, v)).collect(Collectors.toList()));
            }
            case "user_ApiUserInfoAction_setPushSetting": {
                U u = me(q);
                for (String k : new String[]{"three_day_only", "attention_only", "shut_off_notice"}) if (q.containsKey(k)) u.push.put(k, q.get(k));
                return ok();
            }
            default: throw new Err(UNKNOWN, "Unknown action: " + a);
        }
    }

    private Map<String, Object> register(Map<String, String> q) {
        String email = q.get("email"), pw = q.get("password");
        if (empty(email) || !email.contains("@") || empty(pw)) throw new Err(BAD_INPUT, "A valid e-mail and a password are needed");
        email = email.trim().toLowerCase();
        if (byEmail.containsKey(email)) throw new Err(TAKEN, "This e-mail is already registered");
        U u = newUser(email, pw);
        return login(u);
    }

    private U newUser(String email, String pw) {
        U u = new U(); u.id = seq++; u.email = email; u.pw = pw;
        do { u.enc = String.format("%08x", rnd.nextInt()); } while (byEnc.containsKey(u.enc));
        u.nick = email != null ? email.substring(0, email.indexOf('@')) : "user" + u.id;
        users.put(u.id, u); byEnc.put(u.enc, u);
        if (email != null) byEmail.put(email, u);
        return u;
    }

    private Map<String, Object> userLogin(Map<String, String> q) {
        String email = q.get("email");
        if (empty(email) || empty(q.get("password"))) throw new Err(BAD_INPUT, "E-mail and password are needed");
        U u = byEmail.get(email.trim().toLowerCase());
        if (u == null || !u.pw.equals(q.get("password"))) throw new Err(BAD_PASSWORD, "Wrong e-mail or password");
        return login(u);
    }

    private Map<String, Object> bind(Map<String, String> q) {
        String uuid = q.get("uuid"), email = q.get("email"), pw = q.get("password"), src = q.get("source");
        if (empty(uuid) && empty(email)) throw new Err(BAD_INPUT, "uuid or e-mail is needed");
        if (!empty(uuid) && empty(src)) throw new Err(BAD_INPUT, "Unknown account source");
        String key = src + ":" + uuid;
        U u = empty(uuid) ? null : byUuid.get(key);
        if (u == null && !empty(email)) {
            u = byEmail.get(email.trim().toLowerCase());
            if (u != null && !u.pw.equals(pw)) throw new Err(BAD_PASSWORD, "Wrong e-mail or password");
        }
        if (u == null) {
            if (empty(pw)) throw new Err(BAD_INPUT, "A password is needed");
            if (!empty(email) && !email.contains("@")) throw new Err(BAD_INPUT, "Bad e-mail");
            u = newUser(empty(email) ? null : email.trim().toLowerCase(), pw);
            if (empty(email)) u.nick = src + "_" + uuid;
        }
        if (!empty(uuid)) byUuid.put(key, u);
        return login(u);
    }

    private Map<String, Object> setBaby(Map<String, String> q) {
        U u = me(q);
        String sex = q.get("baby_sex"), birth = q.get("baby_birthday");
        if (sex != null && !sex.matches("boy|girl|none")) throw new Err(BAD_INPUT, "Bad baby_sex");
        if (!empty(birth)) {
            try { birthDate(birth); } catch (RuntimeException e) { throw new Err(BAD_INPUT, "Birthday must be unix seconds"); }
        }
        if (sex != null) u.sex = sex;
        if (birth != null) u.birth = birth.trim();
        if (!empty(q.get("baby_name"))) u.baby = q.get("baby_name").trim();
        if (!empty(q.get("nickname"))) { u.nick = q.get("nickname").trim(); u.nickSet = true; }
        return ok();
    }

    private Map<String, Object> people(List<U> l, U v, Map<String, String> q) {
        return ok("total_count", l.size(), "list", page(l, q).stream().map(x -> ru(x, v)).collect(Collectors.toList()));
    }

    private Map<String, Object> follow(Map<String, String> q) {
        U u = me(q);
        long op = num(q.get("operate"), 0);
        if (op != 1 && op != 2) throw new Err(BAD_INPUT, "operate must be 1 or 2");
        if (empty(q.get("follow_user_encode_id"))) throw new Err(BAD_INPUT, "No user given");
        List<Object> out = new ArrayList<>();
        for (String enc : q.get("follow_user_encode_id").split(",")) {
            enc = enc.trim();
            if (enc.isEmpty()) continue;
            U t = byEnc.get(enc);
            String msg;
            boolean okay = false;
            if (t == null) msg = "No such user";
            else if (t == u) msg = "You cannot follow yourself";
            else if (op == 1) {
                okay = u.follows.add(t.id);
                msg = okay ? "Followed" : "Already followed";
                if (okay) notice(t.id, u, null, 0, "2", u.nick + " 关注了你", "", "");
            } else {
                okay = u.follows.remove(t.id);
                msg = okay ? "Unfollowed" : "Not followed";
            }
            out.add(m("is_ok", String.valueOf(okay), "user_id", enc, "msg", msg));
        }
        return ok("result", out);
    }

    private Map<String, Object> friends(Map<String, String> q) {
        U u = me(q);
        String k = q.get("keyword");
        List<Object> out = new ArrayList<>();
        if (!empty(k)) {
            String kk = k.trim().toLowerCase();
            users.values().stream().filter(x -> x != u && (x.nick.toLowerCase().contains(kk) || (x.email != null && x.email.contains(kk))))
                    .forEach(x -> out.add(rf(x, u, "top")));
            return ok("total_count", out.size(), "list", out);
        }
        long mine = months(u);
        List<U> others = users.values().stream().filter(x -> x != u).sorted((x, y) -> fans(y).size() - fans(x).size()).collect(Collectors.toList());
        for (String type : new String[]{"age", "city", "top"}) {
            for (U x : others) {
                long m = months(x);
                String t = mine >= 0 && m >= 0 && Math.abs(m - mine) <= 3 ? "age" : !empty(u.loc) && u.loc.equals(x.loc) ? "city" : "top";
                if (t.equals(type) && out.size() < 50) out.add(rf(x, u, t));
            }
        }
        return ok("total_count", out.size(), "list", out);
    }

    static long months(U u) {
        try { Period p = Period.between(birthDate(u.birth), LocalDate.now()); return p.toTotalMonths(); } catch (RuntimeException e) { return -1; }
    }

    private Map<String, Object> lookLove(Map<String, String> q) {
        U u = me(q);
        long before = num(q.get("update_ts"), 0);
        List<Object[]> ev = new ArrayList<>();
        for (P p : photos.values()) {
            if (p.priv) continue;
            p.likes.forEach((uid, ts) -> { if (u.follows.contains(uid)) ev.add(new Object[]{uid, "2", ts, p}); });
        }
        for (C c : comments.values()) {
            P p = photos.get(c.photo);
            if (p != null && !p.priv && u.follows.contains(c.author)) ev.add(new Object[]{c.author, "1", c.ts, p});
        }
        ev.removeIf(e -> before > 0 && (Long) e[2] >= before);
        ev.sort((x, y) -> Long.compare((Long) y[2], (Long) x[2]));
        List<Object[]> taken = page(ev, Collections.singletonMap("limit", q.get("limit")));
        List<Object> out = new ArrayList<>();
        Map<String, Object> cur = null;
        Object[] last = null;
        for (Object[] e : taken) {
            if (last == null || !last[0].equals(e[0]) || !last[1].equals(e[1])) {
                U f = users.get((Integer) e[0]);
                cur = m("fuser_id", f.enc, "fauthor_name", f.nick, "baby_age", age(f), "ltype", e[1], "list_photo", new ArrayList<>());
                out.add(cur);
            }
            @SuppressWarnings("unchecked") List<Object> lp = (List<Object>) cur.get("list_photo");
            lp.add(rp((P) e[3], u, false));
            last = e;
        }
        String ts = last != null ? String.valueOf(last[2]) : q.getOrDefault("update_ts", "0");
        return ok("list", out, "update_timestamp", ts);
    }

    private Map<String, Object> daily(Map<String, String> q) {
        U v = opt(q); U u = target(q, true);
        long s = num(q.get("start_timestamp"), 0), e = num(q.get("end_timestamp"), 0);
        Map<Long, List<P>> days = new TreeMap<>(Comparator.reverseOrder());
        // With both bounds every day of the range is listed, count 0 where there is no photo
        if (s > 0 && e > 0) for (long d = day(s); d <= e; d = day(d + 90000)) if (d >= s) days.put(d, new ArrayList<>());
        for (P p : photosWhere(p -> p.owner == u.id && vis(p, v) && (s <= 0 || p.day >= s) && (e <= 0 || p.day <= e)))
            days.computeIfAbsent(p.day, k -> new ArrayList<>()).add(p);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        List<Object> out = new ArrayList<>();
        days.forEach((d, l) -> out.add(m("day", d, "day_str", f.format(new Date(d * 1000)), "message_count", l.stream().mapToInt(this::comments).sum(),
                "display_photo_id", l.isEmpty() ? null : l.get(0).id, "small_url", l.isEmpty() ? null : url(l.get(0).file), "count", l.size())));
        return ok("total_count", out.size(), "list", out);
    }

    private Map<String, Object> syncStatus(Map<String, String> q) {
        U u = me(q);
        long s = num(q.get("start_timestamp"), 0), e = num(q.get("end_timestamp"), 0);
        Map<Long, Long> days = new TreeMap<>(Comparator.reverseOrder());
        for (P p : photos.values()) if (p.owner == u.id) days.merge(p.day, p.updated, Math::max);
        for (long[] d : deleted) if (d[0] == u.id) days.merge(d[2], d[3], Math::max);
        List<Object> out = new ArrayList<>();
        days.forEach((d, ts) -> { if ((s <= 0 || d >= s) && (e <= 0 || d <= e)) out.add(m("day", d, "update_timestamp", ts)); });
        return ok("total_count", out.size(), "list", out);
    }

    private Map<String, Object> love(Map<String, String> q) {
        U u = me(q); P p = photo(q, "photo_id", u);
        long t = num(q.get("type1"), 0);
        if (t == 1) {
            if (p.likes.putIfAbsent(u.id, now()) == null) notice(p.owner, u, p, 0, "1", u.nick + " 喜欢了你的照片", p.desc, "");
        } else if (t == 2) p.likes.remove(u.id);
        else throw new Err(BAD_INPUT, "type1 must be 1 or 2");
        p.updated = now();
        return ok("like_count", p.likes.size());
    }

    private Map<String, Object> comment(Map<String, String> q) {
        U u = me(q); P p = photo(q, "photo_id", u);
        String text = q.get("content");
        if (empty(text)) throw new Err(BAD_INPUT, "Comment is empty");
        C c = new C(); c.id = seq++; c.photo = p.id; c.author = u.id; c.text = text.trim();
        C parent = null;
        if (num(q.get("parent_id"), 0) > 0) {
            parent = comments.get((int) num(q.get("parent_id"), 0));
            if (parent == null || parent.photo != p.id) throw new Err(NOT_FOUND, "No such comment to reply to");
            c.parent = parent.id; c.replied = parent.author;
        }
        comments.put(c.id, c);
        p.updated = now();
        if (parent != null) notice(parent.author, u, p, c.id, "3", u.nick + " 回复了你的评论", parent.text, c.text);
        if (parent == null || parent.author != p.owner) notice(p.owner, u, p, c.id, "3", u.nick + " 评论了你的照片", p.desc, c.text);
        return ok("comment_id", c.id);
    }

    private T theme(String id) {
        T t = themes.get((int) num(id, -1));
        if (t == null) throw new Err(NOT_FOUND, "No such theme");
        return t;
    }

    private Map<String, Object> upload(Map<String, String> q, Map<String, Blob> up) {
        U u = me(q);
        Blob b = up.get("upload_file");
        if (b == null || b.data.length == 0) throw new Err(BAD_INPUT, "No file uploaded");
        int topic = (int) num(q.get("topic_id"), 0), first = (int) num(q.get("first_id"), 0);
        if (topic > 0) theme(String.valueOf(topic));
        else if (!q.containsKey("topic_id") && !empty(q.get("topic"))) {
            String title = q.get("topic").trim();
            T t = themes.values().stream().filter(x -> x.title.equals(title)).findFirst().orElseGet(() -> newTheme(title, 0, u.id));
            topic = t.id;
        }
        if (first > 0 && !firsts.containsKey(first)) throw new Err(NOT_FOUND, "No such first");
        P p = photos.get((int) num(q.get("photo_id"), -1));
        if (p != null && p.owner != u.id) throw new Err(FORBIDDEN, "Only the owner can replace this photo");
        if (p == null) {
            p = new P(); p.id = seq++; p.owner = u.id;
            long ts = num(q.get("create_ts"), 0);
            p.created = ts > 0 ? ts : now();
            p.day = day(p.created);
            photos.put(p.id, p);
        }
        p.file = store(b);
        int[] wh = size(b.data);
        p.w = wh[0]; p.h = wh[1];
        p.priv = "close".equals(q.get("privacy"));
        if (topic > 0) { p.topic = topic; themes.get(topic).updated = now(); }
        if (first > 0) p.first = first;
        if (q.get("description") != null) p.desc = q.get("description");
        if (!empty(q.get("place"))) p.loc = q.get("place");
        else if (q.containsKey("latitude") || q.containsKey("longitude")) p.loc = q.getOrDefault("latitude", "0") + "," + q.getOrDefault("longitude", "0");
        if (q.get("type1") != null) p.type = q.get("type1");
        p.title = p.first > 0 ? firsts.get(p.first) : p.topic > 0 ? themes.get(p.topic).title : p.desc;
        p.updated = now();
        String url = url(p.file);
        return ok("upload_result", m("photo_id", p.id, "thumb_info", m("mr_spec_big", m("photo_url", url, "width", p.w, "height", p.h),
                "mr_square_200", m("photo_url", url), "mr_square_100", m("photo_url", url), "big", m("photo_url", url), "mr_middle_big", m("photo_url", url))));
    }

    private Map<String, Object> firstList(Map<String, String> q) {
        U v = opt(q); U u = target(q, true);
        List<Object> out = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(firsts.keySet());
        for (int f : page(ids, q)) {
            P mine = photosWhere(p -> p.owner == u.id && p.first == f && vis(p, v)).stream().findFirst().orElse(null);
            Map<String, Object> r = m("id", f, "first_id", f, "first_title", firsts.get(f),
                    "first_count", photos.values().stream().filter(p -> p.first == f).map(p -> p.owner).distinct().count());
            if (mine != null) {
                String url = url(mine.file);
                r.putAll(m("photo_id", mine.id, "photo_title", mine.desc, "small_url", url, "middle_url", url, "big_url", url, "my_first_create_ts", mine.created));
            }
            out.add(r);
        }
        return ok("total_count", ids.size(), "list", out);
    }

    private Map<String, Object> firstDetail(Map<String, String> q) {
        U v = opt(q); U u = target(q, false);
        int f = (int) num(q.get("first_id"), -1);
        if (!firsts.containsKey(f)) throw new Err(NOT_FOUND, "No such first");
        P mine = !empty(q.get("photo_id")) ? photo(q, "photo_id", v)
                : u == null ? null : photosWhere(p -> p.owner == u.id && p.first == f && vis(p, v)).stream().findFirst().orElse(null);
        Map<String, Object> my = mine != null ? rp(mine, v, false) : author(u, m("first_id", f, "first_title", firsts.get(f)));
        List<P> others = "0".equals(q.get("show_other")) ? new ArrayList<>() : photosWhere(p -> p.first == f && !p.priv && (mine == null || p.id != mine.id) && (u == null || p.owner != u.id));
        return ok("total_count", others.size(), "my_first", my, "list", rps(page(others, q), v));
    }

    private Map<String, Object> themeDetail(Map<String, String> q) {
        U v = opt(q); U u = target(q, false);
        T t = theme(q.get("topic_id"));
        P mine = !empty(q.get("photo_id")) && !"0".equals(q.get("photo_id")) ? photo(q, "photo_id", v)
                : u == null ? null : photosWhere(p -> p.owner == u.id && p.topic == t.id && vis(p, v)).stream().findFirst().orElse(null);
        Map<String, Object> my = mine != null ? rp(mine, v, false) : themeKeys(t, author(u, m("photo_topic_id", t.id, "is_myself", String.valueOf(v != null && v == u))));
        List<P> others = "0".equals(q.get("show_other")) ? new ArrayList<>() : photosWhere(p -> p.topic == t.id && !p.priv && (mine == null || p.id != mine.id) && (u == null || p.owner != u.id));
        return ok("total_count", others.size(), "list_my", my, "list", rps(page(others, q), v));
    }

    private Map<String, Object> guess(Map<String, String> q) {
        U u = me(q);
        boolean byComments = num(q.get("type1"), 2) == 1;
        Set<Integer> peers = new HashSet<>();
        photos.values().stream().filter(p -> p.likes.containsKey(u.id)).forEach(p -> peers.addAll(p.likes.keySet()));
        peers.remove(u.id);
        List<P> l = photosWhere(p -> !p.priv && p.owner != u.id && !p.likes.containsKey(u.id));
        Map<Integer, Long> score = new HashMap<>();
        for (P p : l) score.put(p.id, p.likes.keySet().stream().filter(peers::contains).count() * 10 + (u.follows.contains(p.owner) ? 5 : 0)
                + (byComments ? comments(p) : p.likes.size()));
        l.sort((x, y) -> Long.compare(score.get(y.id), score.get(x.id)));
        return ok("total_count", l.size(), "list", rps(page(l, q), u));
    }
}
