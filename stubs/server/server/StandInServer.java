// Stands in for the app's server (app.dating-service.example/api/ and its :9999 sandbox), which
// can't be had here. The app reaches it through the JVM's http.proxyHost/http.proxyPort; it keeps
// its state in memory, starting from standin-seed.json, and computes every answer from that state.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

public class StandInServer {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int NOTIFICATION_PAGE = 20;

    // joinedDaysAgo and inDays are seed fields, turned into dates at load and then cleared.
    public static class Member {
        public String _id, username, password, name, gender, dob, address, avatarPath, company, position,
                highestEducationLevel, latestCollege, maritalStatus, hobby, favouriteQuotations, otherInfo, createdDate;
        public Integer rating, active = 1, __v = 0, joinedDaysAgo;
        public List<String> favoriteList = new ArrayList<>(), seenNotiList = new ArrayList<>();
    }

    public static class DateRec {
        public String _id, from, to, datetime, address, content, status, acceptingMessage, denyingMessage,
                createdDate, lastModified;
        public Integer __v = 0;
        public Double inDays;
    }

    public static class Hangout {
        public String _id, createdDate, hangoutUrl, address, content, location, hangoutTime, hangoutDate, category,
                name, avatarPath;
        public Integer __v = 0;
        public List<String> likeList = new ArrayList<>(), imagePathList = new ArrayList<>();
    }

    public static class Log {
        public String id, title, content, date, relatedUser;
        public boolean isRead;
        public transient String owner;
    }

    static class Notice {
        String _id, createdDate, title, content;
    }

    static class Seed {
        List<Member> members;
        List<DateRec> dates;
        List<Hangout> hangouts;
        List<Notice> notifications;
    }

    private final Gson gson = new Gson();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    private final Seed state;
    private final List<Log> logs = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<String>> deviceTokens = new HashMap<>();
    private int ids = 100;
    private String lastHost;
    private HttpServer http;

    public StandInServer() throws IOException {
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        InputStream in = StandInServer.class.getResourceAsStream("/standin-seed.json");
        if (in == null) in = new FileInputStream("stubs/server/standin-seed.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            state = gson.fromJson(reader, Seed.class);
        }
        long now = System.currentTimeMillis();
        for (Member m : state.members) {
            m.createdDate = format.format(new Date(now - m.joinedDaysAgo * DAY));
            m.joinedDaysAgo = null;
        }
        for (DateRec d : state.dates) {
            d.datetime = format.format(new Date(now + (long) (d.inDays * DAY)));
            d.createdDate = d.lastModified = format.format(new Date(now));
            d.inDays = null;
        }
        for (Member m : state.members) {
            for (String liked : m.favoriteList) log(member(liked), m);
        }
    }

    /** Starts on a free port of 127.0.0.1 and returns it. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized List<String> deviceTokens(String username) {
        return new ArrayList<>(deviceTokens.getOrDefault(username, new ArrayList<>()));
    }

    public synchronized List<String> favourites(String username) {
        return new ArrayList<>(member(username).favoriteList);
    }

    public synchronized List<String> seenNotifications(String username) {
        return new ArrayList<>(member(username).seenNotiList);
    }

    public synchronized List<DateRec> dates() {
        return new ArrayList<>(state.dates);
    }

    public synchronized List<Log> history(String username) {
        return logs.stream().filter(l -> l.owner.equals(username)).collect(Collectors.toList());
    }

    public synchronized List<String> hangoutLikes(String hangoutId) {
        return new ArrayList<>(hangout(hangoutId).likeList);
    }

    /** The Host header of the last request: app.dating-service.example, or with :9999 for the sandbox. */
    public synchronized String lastHost() {
        return lastHost;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        lastHost = ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getPath();
        String action = path.startsWith("/api/") ? path.substring(5) : null;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Member me = auth == null ? null : member(tokens.get(auth.replaceFirst("^Bearer ", "")));
        JsonObject out = new JsonObject();
        int status = 200;
        if (me == null && action != null && !action.equals("user/login") && !action.equals("user/countFanzone")) {
            status = 401;
        } else {
            Integer code;
            try {
                JsonObject body = "POST".equals(ex.getRequestMethod())
                        ? new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                        : new JsonObject();
                code = action == null ? null : answer(action, me, query(ex.getRequestURI().getRawQuery()), body, out);
            } catch (RuntimeException e) {
                out = new JsonObject();
                code = 1;
            }
            if (code == null) status = 404;
            else out.addProperty("code", code);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Fills out and returns its code, or null for an unknown path. */
    private Integer answer(String action, Member me, Map<String, String> q, JsonObject b, JsonObject out) {
        String now = format.format(new Date());
        switch (action) {
            case "user/login": {
                Member m = member(s(b, "username"));
                if (m == null || !m.password.equals(s(b, "password"))) return 101;
                String token = UUID.randomUUID().toString();
                tokens.put(token, m.username);
                out.add("user", profile(m));
                JsonObject t = new JsonObject();
                t.addProperty("accessToken", token);
                out.add("token", t);
                return 0;
            }
            case "user/addDeviceToken": {
                List<String> list = deviceTokens.computeIfAbsent(me.username, k -> new ArrayList<>());
                if (!list.contains(s(b, "deviceToken"))) list.add(s(b, "deviceToken"));
                return 0;
            }
            case "user/search": {
                List<Member> found = new ArrayList<>();
                for (Member m : state.members) {
                    int age = LocalDate.now(ZoneOffset.UTC).getYear() - Integer.parseInt(m.dob.substring(0, 4));
                    if ((q.get("gender") == null || q.get("gender").equalsIgnoreCase(m.gender))
                            && (q.get("minAge") == null || age >= Integer.parseInt(q.get("minAge")))
                            && (q.get("maxAge") == null || age <= Integer.parseInt(q.get("maxAge")))
                            && (q.get("city") == null || m.address.toLowerCase().contains(q.get("city").toLowerCase()))) {
                        found.add(m);
                    }
                }
                out.add("users", profiles(found));
                return 0;
            }
            case "user/favorite": {
                Member m = member(s(b, "username"));
                boolean like = b.get("isLike").getAsBoolean();
                if (m == null) return 4;
                boolean had = me.favoriteList.remove(m.username);
                if (like) {
                    me.favoriteList.add(m.username);
                    if (!had) log(m, me);
                }
                return 0;
            }
            case "user/getFavoriteList":
                out.add("users", profiles(state.members.stream()
                        .filter(m -> me.favoriteList.contains(m.username)).collect(Collectors.toList())));
                return 0;
            case "user/getFanzone":
                out.add("users", profiles(fans(me.username)));
                return 0;
            case "user/countFanzone":
                out.addProperty("countFanzone", fans(q.get("username")).size());
                return 0;
            case "user/getHistoryLog":
                out.add("logList", gson.toJsonTree(history(me.username)));
                return 0;
            case "user/seenHistoryLog": {
                Log log = history(me.username).stream().filter(l -> l.id.equals(s(b, "historyId"))).findFirst().orElse(null);
                if (log == null) return 4;
                log.isRead = true;
                return 0;
            }
            case "notification/getNotification": {
                List<Notice> all = notices();
                int from = Math.min((Math.max(1, Integer.parseInt(q.getOrDefault("page", "1"))) - 1) * NOTIFICATION_PAGE, all.size());
                out.add("rows", gson.toJsonTree(all.subList(from, Math.min(from + NOTIFICATION_PAGE, all.size()))));
                out.addProperty("offset", from);
                out.addProperty("count", all.size());
                return 0;
            }
            case "user/getSeenNotiList":
                out.add("seenNotiList", gson.toJsonTree(me.seenNotiList));
                return 0;
            case "user/seenNotification": {
                String id = s(b, "notiid");
                if (notices().stream().noneMatch(n -> n._id.equals(id))) return 4;
                if (!me.seenNotiList.contains(id)) me.seenNotiList.add(id);
                return 0;
            }
            case "dating/book": {
                Member to = member(s(b, "to"));
                if (to == null || to == me) return 102;
                DateRec d = new DateRec();
                d._id = "d" + ++ids;
                d.from = me.username;
                d.to = to.username;
                d.datetime = s(b, "datetime");
                d.address = s(b, "address");
                d.content = s(b, "content");
                d.status = "waiting";
                d.createdDate = d.lastModified = now;
                state.dates.add(d);
                out.add("date", gson.toJsonTree(d));
                return 0;
            }
            case "dating/getWaitingBook":
                out.add("dateList", gson.toJsonTree(state.dates.stream()
                        .filter(d -> d.to.equals(me.username) && unanswered(d)).collect(Collectors.toList())));
                return 0;
            case "dating/getPendingBook":
                out.add("dateList", gson.toJsonTree(state.dates.stream()
                        .filter(d -> d.from.equals(me.username) && unanswered(d)).collect(Collectors.toList())));
                return 0;
            case "dating/getIncomingBook":
                out.add("dateList", gson.toJsonTree(state.dates.stream()
                        .filter(d -> (d.to.equals(me.username) || d.from.equals(me.username))
                                && d.status.equals("accepted") && d.datetime.compareTo(now) > 0)
                        .collect(Collectors.toList())));
                return 0;
            case "dating/acceptDate":
            case "dating/denyBook":
            case "dating/decideBookLater":
            case "dating/changeDate": {
                DateRec d = date(s(b, "dateId"));
                if (d == null || !d.to.equals(me.username)) return 4;
                if (action.equals("dating/acceptDate")) {
                    d.status = "accepted";
                    d.acceptingMessage = s(b, "acceptingMessage");
                } else if (action.equals("dating/denyBook")) {
                    d.status = "denied";
                    d.denyingMessage = s(b, "denyingMessage");
                } else if (action.equals("dating/decideBookLater")) {
                    d.status = "later";
                } else {
                    d.to = d.from;
                    d.from = me.username;
                    d.datetime = s(b, "datetime");
                    d.address = s(b, "address");
                    d.content = s(b, "content");
                    d.status = "waiting";
                    out.add("date", gson.toJsonTree(d));
                }
                d.lastModified = now;
                d.__v++;
                return 0;
            }
            case "dating/getDateById": {
                DateRec d = date(s(b, "dateId"));
                if (d == null) return 4;
                out.add("date", gson.toJsonTree(d));
                return 0;
            }
            case "hangout/getHangout": {
                List<Hangout> list = state.hangouts.stream()
                        .filter(h -> q.get("cat") == null || h.category.equalsIgnoreCase(q.get("cat")))
                        .sorted((x, y) -> y.createdDate.compareTo(x.createdDate)).collect(Collectors.toList());
                int size = Integer.parseInt(q.getOrDefault("size", "10"));
                int from = Math.min(Integer.parseInt(q.getOrDefault("page", "0")) * size, list.size());
                out.add("rows", gson.toJsonTree(list.subList(from, Math.min(from + size, list.size()))));
                return 0;
            }
            case "hangout/like": {
                Hangout h = hangout(s(b, "hangoutId"));
                boolean like = b.get("isLike").getAsBoolean();
                if (h == null) return 4;
                h.likeList.remove(me._id);
                if (like) h.likeList.add(me._id);
                out.add("hangout", gson.toJsonTree(h));
                return 0;
            }
            default:
                return null;
        }
    }

    private static String s(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private Member member(String username) {
        return state.members.stream().filter(m -> m.username.equalsIgnoreCase(username)).findFirst().orElse(null);
    }

    private DateRec date(String id) {
        return state.dates.stream().filter(d -> d._id.equals(id)).findFirst().orElse(null);
    }

    private Hangout hangout(String id) {
        return state.hangouts.stream().filter(h -> h._id.equals(id)).findFirst().orElse(null);
    }

    private static boolean unanswered(DateRec d) {
        return d.status.equals("waiting") || d.status.equals("later");
    }

    private List<Member> fans(String username) {
        return state.members.stream().filter(m -> m.favoriteList.stream().anyMatch(u -> u.equalsIgnoreCase(username)))
                .collect(Collectors.toList());
    }

    private JsonObject profile(Member m) {
        JsonObject o = gson.toJsonTree(m).getAsJsonObject();
        o.remove("password");
        return o;
    }

    private JsonArray profiles(List<Member> members) {
        JsonArray a = new JsonArray();
        for (Member m : members) a.add(profile(m));
        return a;
    }

    /** The liked member's history gets an entry about the member who liked them. */
    private void log(Member liked, Member by) {
        Log log = new Log();
        log.id = "log" + ++ids;
        log.owner = liked.username;
        log.relatedUser = by.username;
        log.title = "Lượt thích mới";
        log.content = by.name + " đã thích bạn";
        log.date = format.format(new Date());
        logs.add(log);
    }

    /** The seeded notices and one for each member who joined in the last 7 days, newest first. */
    private List<Notice> notices() {
        List<Notice> all = new ArrayList<>(state.notifications);
        String weekAgo = format.format(new Date(System.currentTimeMillis() - 7 * DAY));
        for (Member m : state.members) {
            if (m.createdDate.compareTo(weekAgo) > 0) {
                Notice n = new Notice();
                n._id = "new-" + m._id;
                n.createdDate = m.createdDate;
                n.title = "Thông báo Thành viên mới";
                n.content = "Chúng tôi xin chào đón Thành viên " + m.name + " (" + m.address + ") vừa gia nhập cộng đồng.";
                all.add(n);
            }
        }
        all.sort((x, y) -> y.createdDate.compareTo(x.createdDate));
        return all;
    }
}
