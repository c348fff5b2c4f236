/*
 * Stand-in for the vehicle-tracking platform server (a server that commands the trackers: not
 * rebuilt, a plain stand-in). It answers the requests the app sends (GetDateServices.asmx/...) in the
 * envelope and with the JSON keys the app reads, computed from the JSON data file it is given at start
 * (users, customers, devices, positions, ...), keeps what the app sets or sends so that later reads
 * return it, and checks the login against its users. Every received request is recorded.
 *
 * Run: java stubs/server/PlatformServer.java <port> <data.json>   (tests: PlatformServer.start(...))
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class PlatformServer {

    /** Methods that the app sends before a session exists (or without one). */
    private static final List<String> OPEN = List.of("loginSystem", "getAppUrl", "getIsLastAppVersion",
            "RegisterNew", "SendVerificationCode", "GetProvinceAllList", "GetCommandDownloadAddress");

    private final HttpServer http;
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final Map<String, Function<Call, Object>> methods = new HashMap<>();
    /** Open push connections: the user's name and the stream its lines go to. */
    private final List<Map.Entry<String, OutputStream>> pushClients = new CopyOnWriteArrayList<>();
    /** Every request received: the operation name plus its parameters. */
    public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws IOException {
        PlatformServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("platform stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    public static PlatformServer start(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        return new PlatformServer(port, text);
    }

    @SuppressWarnings("unchecked")
    public PlatformServer(int port, String dataJson) throws IOException {
        data = (Map<String, Object>) Json.parse(dataJson);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/push", this::push);
        http.setExecutor(Executors.newCachedThreadPool());
        register();
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last received request of the given operation, or null. */
    public Map<String, String> last(String method) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (method.equals(received.get(i).get("method"))) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    /** One request: its parameters and the user of its session (null before login). */
    static final class Call {
        final Map<String, String> p;
        final Map<String, Object> user;

        Call(Map<String, String> p, Map<String, Object> user) {
            this.p = p;
            this.user = user;
        }

        String get(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        parseForm(query, p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p);
        }
        String path = ex.getRequestURI().getPath();
        String op = path.substring(path.lastIndexOf('/') + 1);
        String method = op.equals("GetDate") || op.equals("setUserStatus") ? p.get("method") : op;
        p.put("method", method == null ? op : method);
        received.add(p);

        Object reply;
        String mds = p.get("mds");
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (mds == null && cookie != null && cookie.contains("mds=")) {
            mds = cookie.substring(cookie.indexOf("mds=") + 4).split(";")[0];
        }
        Map<String, Object> user = mds == null ? null : sessions.get(mds);
        Function<Call, Object> f = methods.get(p.get("method"));
        if (f == null) {
            reply = fail("404");
        } else if (user == null && !OPEN.contains(p.get("method"))) {
            reply = fail("403");
        } else {
            reply = f.apply(new Call(p, user));
        }
        byte[] out = (reply instanceof byte[]) ? (byte[]) reply
                : (reply instanceof String ? (String) reply : Json.write(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream"
                : "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The push channel: the app posts its identity as one JSON line ({"serverPrefix","userName","psw"})
     * and keeps the reply open; alarms then go down it as one JSON object a line.
     */
    private void push(HttpExchange ex) throws IOException {
        String line = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        @SuppressWarnings("unchecked")
        Map<String, Object> id = (Map<String, Object>) Json.parse(line);
        Map<String, Object> user = null;
        for (Map<String, Object> u : list("users")) {
            if (str(u.get("name")).equals(str(id.get("userName"))) && str(u.get("password")).equals(str(id.get("psw")))) {
                user = u;
            }
        }
        if (user == null) {
            ex.sendResponseHeaders(403, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, 0);
        pushClients.add(Map.entry(str(user.get("name")), ex.getResponseBody()));
    }

    /**
     * A tracker reports an alarm: it is kept with the device's alarms and pushed, as
     * {"flag":"1","message":[{"classify","macid","fullName"}]}, to every open push connection of a
     * user who sees that device.
     */
    public synchronized void alarm(String macid, String classify) {
        Map<String, Object> d = device(macid);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("classify", classify);
        a.put("macid", macid);
        a.put("fullName", str(d.get("name")));
        @SuppressWarnings("unchecked")
        List<Object> alarms = (List<Object>) data.computeIfAbsent("alarms", k -> new ArrayList<>());
        Map<String, Object> kept = new LinkedHashMap<>(a);
        kept.put("time", System.currentTimeMillis());
        alarms.add(kept);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("flag", "1");
        msg.put("message", List.of(a));
        byte[] out = (Json.write(msg) + "\n").getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<String, OutputStream> c : pushClients) {
            if (sees(c.getKey(), str(d.get("customId")))) {
                try {
                    c.getValue().write(out);
                    c.getValue().flush();
                } catch (IOException e) {
                    pushClients.remove(c);
                }
            }
        }
    }

    /** Whether the user's customer is the given customer or one above it. */
    private boolean sees(String userName, String customId) {
        for (Map<String, Object> u : list("users")) {
            if (userName.equals(str(u.get("name")))) {
                for (String id = customId; !id.isEmpty() && !id.equals("0"); id = parentOf(id)) {
                    if (id.equals(str(u.get("id")))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private String parentOf(String customId) {
        for (Map<String, Object> c : list("customers")) {
            if (customId.equals(str(c.get("id")))) {
                return str(c.get("parentId"));
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- operations

    private void register() {
        methods.put("loginSystem", this::login);
        methods.put("LoginOut", c -> {
            sessions.values().remove(c.user);
            return ok();
        });
        methods.put("getAppUrl", c -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> s : list("servers")) {
                Map<String, Object> row = new LinkedHashMap<>(s);
                row.put("serverURL", url());
                rows.add(row);
            }
            return ok("rows", rows);
        });
        methods.put("getIsLastAppVersion", c -> {
            Map<String, Object> v = new LinkedHashMap<>(map(data, "version"));
            long latest = num(v.remove("latestVersion"));
            v.put("isLastest", parseLong(c.get("version")) >= latest ? 0 : 1);
            return ok("data", List.of(v));
        });
        methods.put("GetCustomTreeById", c -> ok("data", customersUnder(c.get("id"))));
        methods.put("getDeviceListByCustomId", c -> deviceList(devicesOf(c.get("id")), true));
        methods.put("getUserAndGpsInfoByIDsUtcNew", c -> deviceList(devicesOf(c.get("custid")), false));
        methods.put("GetHomeData", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            Map<String, Object> home = new LinkedHashMap<>(map(d, "home"));
            home.put("OilPrice", str(d.getOrDefault("oilPrice", home.get("OilPrice"))));
            return ok("data", List.of(home));
        });
        methods.put("setOilPrice", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            d.put("oilPrice", c.get("oilPrice"));
            return ok();
        });
        methods.put("getUserTypeConfig", c -> ok("data", list("userTypeConfigs")));
        methods.put("getUserStatus", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            Map<String, Object> rows = new LinkedHashMap<>();
            rows.put("defenceStatus", str(d.getOrDefault("defenceStatus", "0")));
            rows.put("gpsOnOff", str(d.getOrDefault("gpsOnOff", "1")));
            return ok("rows", rows);
        });
        methods.put("sendCommand", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            String cmd = c.get("cmd");
            if (cmd.equals("SAFEON") || cmd.equals("SAFEOFF")) {
                d.put("defenceStatus", cmd.equals("SAFEON") ? "1" : "0");
            } else {
                d.put("param_" + cmd, c.get("param"));
            }
            return ok();
        });
    }

    private Object login(Call c) {
        for (Map<String, Object> u : list("users")) {
            if (c.get("LoginName").equals(u.get("name")) && c.get("LoginPassword").equals(u.get("password"))
                    && c.get("LoginType").equals(u.getOrDefault("loginType", "ENTERPRISE"))) {
                String mds = UUID.randomUUID().toString().replace("-", "");
                sessions.put(mds, u);
                Map<String, Object> r = ok();
                r.put("mds", mds);
                r.put("id", str(u.get("id")));
                r.put("grade", str(u.getOrDefault("grade", "8")));
                return r;
            }
        }
        Map<String, Object> r = fail("2");
        r.put("msg", str(data.get("wrongPasswordText")));
        return r;
    }

    /** The customer and every customer below it. */
    private List<Object> customersUnder(String id) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("customers")) {
            if (id.equals(str(c.get("id"))) || id.equals(str(c.get("parentId")))) {
                out.add(c);
            }
        }
        return out;
    }

    private List<Map<String, Object>> devicesOf(String customId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : list("devices")) {
            if (customId.equals(str(d.get("customId")))) {
                out.add(d);
            }
        }
        return out;
    }

    private Map<String, Object> device(String macid) {
        for (Map<String, Object> d : list("devices")) {
            if (macid.equals(str(d.get("macid")))) {
                return d;
            }
        }
        return null;
    }

    private static final String[] COLUMNS = {"sim_id", "user_id", "user_name", "describe", "product_type",
            "datetime", "heart_time", "server_time", "sys_time", "su", "weidu", "jingdu", "lweidu", "ljingdu",
            "statenumber", "hangxiang", "electric", "expire_date", "status", "sale_type", "iconType", "group_id"};

    /**
     * The device columns as the app reads them: a "key" of column positions and one row of strings a
     * device. Times in the data file are minutes before now (positions, heart beat) and days after now
     * (service expiry).
     */
    private Map<String, Object> deviceList(List<Map<String, Object>> devices, boolean withGroups) {
        long now = System.currentTimeMillis();
        Map<String, Object> key = new LinkedHashMap<>();
        for (int i = 0; i < COLUMNS.length; i++) {
            key.put(COLUMNS[i], i);
        }
        List<Object> records = new ArrayList<>();
        for (Map<String, Object> d : devices) {
            long gps = now - num(d.get("gpsMinutesAgo")) * 60000L;
            long heart = d.get("heartMinutesAgo") == null ? gps : now - num(d.get("heartMinutesAgo")) * 60000L;
            boolean lbs = Boolean.TRUE.equals(d.get("lbs"));
            String[] row = {str(d.get("macid")), str(d.get("customId")), str(d.get("name")),
                    str(d.get("describe")), str(d.getOrDefault("productType", "")), "" + gps, "" + heart,
                    "" + now, "" + now, str(d.getOrDefault("speed", "0")), str(d.get("lat")), str(d.get("lng")),
                    str(d.get("lat")), str(d.get("lng")), "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0," + (lbs ? "16" : "0"),
                    str(d.getOrDefault("heading", "0")), str(d.getOrDefault("electric", "100")),
                    "" + (now + num(d.getOrDefault("expireDays", 365)) * 86400000L),
                    str(d.getOrDefault("status", "")), str(d.getOrDefault("saleType", "")),
                    str(d.getOrDefault("iconType", "0")), str(d.getOrDefault("groupId", "0"))};
            records.add(List.of((Object[]) row));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("records", records);
        item.put("groups", withGroups ? list("groups") : new ArrayList<>());
        Map<String, Object> r = ok("data", List.of(item));
        r.put("errorCode", "");
        return r;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", true);
        return r;
    }

    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> r = ok();
        r.put(key, value);
        return r;
    }

    static Map<String, Object> fail(String code) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", false);
        r.put("errorCode", code);
        return r;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        Object v = data.get(name);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String name) {
        Object v = m.get(name);
        return v == null ? new LinkedHashMap<>() : (Map<String, Object>) v;
    }

    static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && !o.toString().contains("E")) {
            return String.valueOf(((Double) o).longValue());
        }
        return o.toString();
    }

    static long num(Object o) {
        return o == null ? 0 : (o instanceof Number ? ((Number) o).longValue() : parseLong(o.toString()));
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Multipart form: text parts become parameters; a file part gives its file name and size. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            int n = headers.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            int f = headers.indexOf("filename=\"");
            if (f >= 0) {
                into.put(name, headers.substring(f + 10, headers.indexOf('"', f + 10)));
                into.put(name + ".size", String.valueOf(value.length()));
            } else {
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A small JSON reader and writer (maps, lists, strings, numbers, booleans, null). */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) {
                throw new IllegalArgumentException("trailing text at " + j.i);
            }
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    ws();
                    String k = string();
                    ws();
                    i++; // ':'
                    m.put(k, value());
                    ws();
                    if (s.charAt(i++) == '}') {
                        return m;
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i++) == ']') {
                        return l;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++; // opening quote
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return b.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        @SuppressWarnings("unchecked")
        private static void write(Object o, StringBuilder b) {
            if (o == null) {
                b.append("null");
            } else if (o instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                    if (!first) {
                        b.append(',');
                    }
                    first = false;
                    write(e.getKey(), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object v : (List<Object>) o) {
                    if (!first) {
                        b.append(',');
                    }
                    first = false;
                    write(v, b);
                }
                b.append(']');
            } else if (o instanceof String) {
                b.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            } else {
                b.append(o);
            }
        }
    }
}
