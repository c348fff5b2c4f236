/*
 * Stand-in for the vehicle-tracking platform server (a server that commands the trackers: not
 * rebuilt, a plain stand-in). It answers the requests the app sends (GetDateServices.asmx/...) in the
 * envelope and with the JSON keys the app reads, computed from the JSON data file it is given at start
 * (users, customers, devices, positions, ...), keeps what the app sets or sends so that later reads
 * return it, and checks the login against its users. Every received request is recorded.
 *
 * Run: java stubs/server/PlatformServer.java <port> <data.json>   (tests: PlatformServer.start(...))
 *
 * Times in the data file are either a text "yyyy-MM-dd HH:mm:ss" (local time) or a number of
 * minutes before the server started (device positions and heart beats: minutes before now).
 * The command pack: data key commandPack {name, commandXml} is served as /packs/<name>, a zip holding
 * assets/command.xml, and GetCommandDownloadAddress then names it.
 * Error codes: 1 unknown device/item, 2 wrong user or password, 3 bad value, 4 order not paid,
 * 5 already exists, 7 wrong verification code, 403 no session, 404 unknown operation.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.imageio.ImageIO;

public class PlatformServer {

    /** Methods that the app sends before a session exists (or without one). */
    private static final List<String> OPEN = List.of("loginSystem", "getAppUrl", "getIsLastAppVersion",
            "RegisterNew", "SendVerificationCode", "GetProvinceAllList", "GetCommandDownloadAddress", "POI",
            "media", "card.html", "packs", "AddFranchisee");

    private final HttpServer http;
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final Map<String, Function<Call, Object>> methods = new HashMap<>();
    /** When the server started: data times given as numbers are minutes before it. */
    private final long t0 = System.currentTimeMillis();
    /** Verification codes sent, by telephone number. */
    private final Map<String, String> codes = new HashMap<>();
    /** Files received (franchisee pictures), by the name they are served under. */
    private final Map<String, byte[]> uploads = new HashMap<>();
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
        /** The file parts of a multipart POST, by field name. */
        final Map<String, byte[]> files;

        Call(Map<String, String> p, Map<String, Object> user, Map<String, byte[]> files) {
            this.p = p;
            this.user = user;
            this.files = files;
        }

        String get(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        parseForm(query, p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
        }
        String path = ex.getRequestURI().getPath();
        String op = path.substring(path.lastIndexOf('/') + 1);
        String method = op.equals("GetDate") || op.equals("setUserStatus") ? p.get("method") : op;
        if (path.startsWith("/media/")) {
            method = "media";
            p.put("file", path.substring(7));
        }
        if (path.startsWith("/packs/")) {
            method = "packs";
            p.put("file", path.substring(7));
        }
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
            synchronized (this) {
                try {
                    reply = f.apply(new Call(p, user, files));
                } catch (RuntimeException e) {
                    reply = fail("3"); // a value it could not read
                }
            }
        }
        byte[] out = (reply instanceof byte[]) ? (byte[]) reply
                : (reply instanceof String ? (String) reply : Json.write(reply)).getBytes(StandardCharsets.UTF_8);
        String text = reply instanceof String ? (String) reply : "";
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream"
                : !(reply instanceof String) ? "application/json; charset=utf-8"
                : text.startsWith("<?xml") ? "text/xml; charset=utf-8"
                : text.startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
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
        // recorded once the connection is open, so that alarms pushed after it reach it
        Map<String, String> p = new LinkedHashMap<>();
        p.put("method", "push");
        p.put("userName", str(user.get("name")));
        received.add(p);
    }

    /** A tracker reports its position now: later reads of the device show it. */
    public synchronized void report(String macid, double lat, double lng) {
        Map<String, Object> d = device(macid);
        d.put("lat", lat);
        d.put("lng", lng);
        d.put("gpsMinutesAgo", 0);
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
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("id", freshId(keep("alarms")));
        kept.put("macid", macid);
        kept.put("classify", classify);
        kept.put("time", text(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        kept.put("lat", d.get("lat"));
        kept.put("lon", d.get("lng"));
        kept.put("speed", d.getOrDefault("speed", 0));
        kept.put("dir", d.getOrDefault("heading", 0));
        keep("alarms").add(kept);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("flag", "1");
        msg.put("message", List.of(a));
        byte[] out = (Json.write(msg) + "\n").getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<String, OutputStream> c : pushClients) {
            if (sees(c.getKey(), d)) {
                try {
                    c.getValue().write(out);
                    c.getValue().flush();
                } catch (IOException e) {
                    pushClients.remove(c);
                }
            }
        }
    }

    /** Whether the user is the device's own (IMEI) user, or its customer is the device's or one above it. */
    private boolean sees(String userName, Map<String, Object> d) {
        for (Map<String, Object> u : list("users")) {
            if (userName.equals(str(u.get("name")))) {
                if (userIdOf(d).equals(str(u.get("id")))) {
                    return true;
                }
                for (String id = str(d.get("customId")); !id.isEmpty() && !id.equals("0"); id = parentOf(id)) {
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
            String latest = str(v.remove("latestVersion"));
            // a share link or QR code given as a path ("media/pictures/qr") is served by this server
            for (String k : new String[] {"shareLink", "shareQcode"}) {
                if (!str(v.get(k)).isEmpty() && !str(v.get(k)).contains("://")) {
                    v.put(k, url() + str(v.get(k)));
                }
            }
            v.put("isLastest", compareVersions(c.get("version"), latest) >= 0 ? 0 : 1);
            return ok("data", List.of(v));
        });
        methods.put("GetCustomTreeById", c -> ok("data", customersUnder(c.get("id"))));
        methods.put("getDeviceListByCustomId", c -> deviceList(devicesOf(c.get("id")), true));
        methods.put("getUserAndGpsInfoByIDsUtcNew", c -> {
            List<Map<String, Object>> cars = devicesOf(c.get("user_id"));
            return deviceList(cars.isEmpty() ? devicesOf(c.get("custid")) : cars, false);
        });
        methods.put("GetHomeData", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            Map<String, Object> home = new LinkedHashMap<>(map(d, "home"));
            home.put("OilPrice", str(d.getOrDefault("oilPrice", home.get("OilPrice"))));
            // Days until the annual audit and insurance dates of the car's basic data, when set.
            long today = when(text(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss").substring(0, 10) + " 00:00:00");
            String[][] dates = {{"AnnualExpiredTime", "annualAuditDate"}, {"InsuranceExpiredTime", "insuranceDate"}};
            for (String[] k : dates) {
                long date = when(str(map(d, "info").get(k[1])));
                if (date >= 0) {
                    home.put(k[0], String.valueOf(Math.round((date - today) / 86400000.0)));
                }
            }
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
            sendToDevice(d, cmd, c.get("param"), c.get("pwd"));
            return ok();
        });
        registerAccount();
        registerDevices();
        registerTracks();
        registerAlarms();
        registerCommands();
        registerMedia();
        registerBilling();
        registerPlaces();
    }

    // ---------------------------------------------------------------- account, notify numbers, switches

    private void registerAccount() {
        methods.put("RegisterNew", c -> {
            String name = again(c.get("UserName"));
            Map<String, Object> d = device(c.get("Macid"));
            if (d == null) {
                return fail("1");
            }
            if (name.trim().isEmpty() || c.get("Password").isEmpty()) {
                return fail("3");
            }
            if (user(name) != null) {
                return fail("5");
            }
            // The registrant becomes a customer of its own, under the device's, holding the device.
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("id", freshId(keep("customers")));
            customer.put("parentId", str(d.get("customId")));
            customer.put("name", name);
            customer.put("kind", 1);
            keep("customers").add(customer);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("name", name);
            u.put("password", c.get("Password"));
            u.put("loginType", "ENTERPRISE");
            u.put("id", customer.get("id"));
            u.put("grade", "9");
            keep("users").add(u);
            d.put("customId", customer.get("id"));
            d.put("plateNumber", again(c.get("PlaterNumber")));
            return ok();
        });
        methods.put("modifyUserPwd", c -> changePassword(user(c.get("macid")), c.get("oldPwd"), c.get("pwd")));
        methods.put("modifyEnterprisePwd", c -> changePassword(c.user, c.get("reg_olbpass"), c.get("reg_pass")));
        methods.put("SendVerificationCode", c -> {
            String tel = c.get("telephoneNumber").trim();
            if (!tel.matches("\\+?[0-9]{5,20}")) {
                return fail("3");
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            codes.put(tel, code);
            c.p.put("sentCode", code); // the "text message", readable from received
            return ok();
        });
        methods.put("ModifyNotifyNumber", c -> {
            String tel = c.get("telephoneNumber").trim();
            if (c.get("type").isEmpty()) {
                return fail("3");
            }
            if (!c.get("messageCode").equals(codes.get(tel))) {
                return fail("7");
            }
            codes.remove(tel);
            sub(sub(c.user, "notify"), c.get("type")).put("TelephoneNumber", tel);
            return ok();
        });
        methods.put("GetUserNotifyAlarmInfo", c -> {
            Map<String, Object> n = sub(sub(c.user, "notify"), c.get("type"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("TelephoneNumber", str(n.get("TelephoneNumber")));
            r.put("Balance", str(c.user.getOrDefault("balance", "0")));
            r.put("IsOpen", str(n.getOrDefault("IsOpen", "false")));
            r.put("IsLowerOpen", str(n.getOrDefault("IsLowerOpen", "false")));
            r.put("AcceptWarns", n.getOrDefault("AcceptWarns", new ArrayList<>()));
            return ok("data", r);
        });
        methods.put("SetUserInfo", c -> {
            String field = c.get("fieldName");
            if (!field.equals("isOpen") && !field.equals("isLowerOpen")) {
                return fail("3");
            }
            sub(sub(c.user, "notify"), c.get("type")).put(field.equals("isOpen") ? "IsOpen" : "IsLowerOpen",
                    c.get("fieldValue"));
            return ok();
        });
        methods.put("SetUserNotifyAlarmInfo", c -> {
            sub(sub(c.user, "notify"), c.get("type")).put("AcceptWarns", split(c.get("acceptWarns")));
            return ok();
        });
        methods.put("GetPushAlarmSwitch", c -> {
            List<Object> off = items(c.user.get("pushOff"));
            List<Object> data = new ArrayList<>();
            data.add(off.isEmpty() ? null : off);
            return ok("data", data);
        });
        methods.put("SetPushAlarmSwitch", c -> {
            c.user.put("pushOff", split(c.get("alarmData")));
            return ok();
        });
        methods.put("GetUserSortAlarmSwitch", c -> {
            Map<String, Object> customer = customer(c.get("sortid"));
            if (customer == null) {
                return fail("1");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("AlarmSwitch", num(customer.getOrDefault("alarmSwitch", 1)));
            return ok("data", r);
        });
        methods.put("SetUserSortAlarmSwitch", c -> {
            Map<String, Object> customer = customer(c.get("sortid"));
            if (customer == null) {
                return fail("1");
            }
            if (!c.get("alarmSwitch").equals("0") && !c.get("alarmSwitch").equals("1")) {
                return fail("3");
            }
            customer.put("alarmSwitch", parseLong(c.get("alarmSwitch")));
            return ok();
        });
    }

    private Object changePassword(Map<String, Object> u, String oldPwd, String newPwd) {
        if (u == null) {
            return fail("1");
        }
        if (!oldPwd.equals(str(u.get("password")))) {
            return fail("2");
        }
        if (newPwd.isEmpty()) {
            return fail("3");
        }
        u.put("password", newPwd);
        return ok();
    }

    // ---------------------------------------------------------------- devices: names, defence, car data

    private void registerDevices() {
        methods.put("GetGpsUserByMacId", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("macId", str(d.get("macid")));
            r.put("fullName", str(d.get("name")));
            r.put("plateNumber", str(d.get("plateNumber")));
            r.put("LinkName", str(d.get("linkName")));
            r.put("LinkTel", str(d.get("linkTel")));
            r.put("MactypePic", str(d.get("mactypePic")));
            return ok("data", r);
        });
        methods.put("SetGpsUserFullNameAndPlateNumber", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            if (c.get("fullName").isEmpty() || c.get("fullName").equals("null")) {
                return fail("3");
            }
            d.put("name", c.get("fullName"));
            putGiven(d, "plateNumber", c.get("plateNumber"));
            putGiven(d, "linkName", c.get("LinkName"));
            putGiven(d, "linkTel", c.get("LinkTel"));
            putGiven(d, "mactypePic", c.get("MactypePic"));
            return ok();
        });
        methods.put("BindingEquipment", c -> {
            Map<String, Object> d = device(c.get("ids"));
            if (d == null) {
                return fail("1");
            }
            d.put("bindingLevel", c.get("level"));
            return ok();
        });
        methods.put("MoveEquipment", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null || customer(c.get("id")) == null) {
                return fail("1");
            }
            d.put("customId", c.get("id"));
            return ok();
        });
        methods.put("GetGpsUserOfflineList", c -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> d : devicesOf(c.get("sortid"))) {
                long heart = heartTime(d);
                if (System.currentTimeMillis() - heart > 25 * 60000L) {
                    Map<String, Object> r = owner(d);
                    // how long it has been offline, in seconds (text)
                    r.put("latoffline", String.valueOf(Math.round((System.currentTimeMillis() - heart) / 1000.0)));
                    rows.add(r);
                }
            }
            return ok("data", rows);
        });
        methods.put("GetGpsUserStopList", c -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> d : devicesOf(c.get("sortid"))) {
                long now = System.currentTimeMillis();
                boolean online = now - heartTime(d) <= 25 * 60000L;
                if (online && dbl(d.getOrDefault("speed", 0)) <= 5) {
                    Map<String, Object> r = owner(d);
                    // how long it has stood since its last position, in seconds (text)
                    r.put("latstoptime", String.valueOf(num(d.get("gpsMinutesAgo")) * 60));
                    rows.add(r);
                }
            }
            return ok("data", rows);
        });
        methods.put("GetGpsUserDefence", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            Map<String, Object> f = map(d, "defence");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("macid", str(d.get("macid")));
            r.put("defenceLat", dbl(f.getOrDefault("lat", d.get("lat"))));
            r.put("defenceLon", dbl(f.getOrDefault("lon", d.get("lng"))));
            r.put("defenceRad", dbl(f.getOrDefault("rad", 0)));
            r.put("defenceStatus", num(f.getOrDefault("status", 0)));
            r.put("speedLimit", num(d.getOrDefault("speedLimit", 0)));
            r.put("language", c.get("language"));
            r.put("mapType", c.get("mapType"));
            return ok("data", r);
        });
        methods.put("SetGpsUserDefence", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            String[] values = {c.get("defenceLat"), c.get("defencelon"), c.get("defenceRad"), c.get("defenceStatus")};
            for (String v : values) {
                if (!isNumber(v)) {
                    return fail("3");
                }
            }
            Map<String, Object> f = sub(d, "defence");
            f.put("lat", Double.parseDouble(values[0]));
            f.put("lon", Double.parseDouble(values[1]));
            f.put("rad", Double.parseDouble(values[2]));
            f.put("status", (long) Double.parseDouble(values[3]));
            return ok();
        });
        methods.put("SetGpsUserSpeedLimit", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            if (!c.get("speedLimit").matches("\\d+")) {
                return fail("3");
            }
            d.put("speedLimit", parseLong(c.get("speedLimit")));
            return ok();
        });
        methods.put("gpsOnOff", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            if (c.get("state").isEmpty()) {
                return fail("3");
            }
            d.put("gpsOnOff", c.get("state"));
            return ok();
        });
        methods.put("getInfo", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            Map<String, Object> info = map(d, "info");
            Map<String, Object> r = ok();
            r.put("platenumber", str(d.get("plateNumber")));
            r.put("fullName", str(d.get("name")));
            for (String k : new String[] {"annualAuditDate", "insuranceDate", "username", "engineNumber", "frameno",
                    "bname", "brandmodel", "displacement", "era", "bid", "modelid"}) {
                r.put(k, str(info.get(k)));
            }
            return r;
        });
        methods.put("setInfo", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            for (String date : new String[] {c.get("aTime"), c.get("iTime")}) {
                if (!date.isEmpty() && !date.equals("null") && when(date) < 0) {
                    return fail("3");
                }
            }
            Map<String, Object> info = sub(d, "info");
            putGiven(info, "annualAuditDate", c.get("aTime"));
            putGiven(info, "insuranceDate", c.get("iTime"));
            putGiven(d, "plateNumber", c.get("platenumber"));
            putGiven(info, "engineNumber", c.get("engineNumber"));
            putGiven(info, "frameno", c.get("frameno"));
            putGiven(d, "name", c.get("fullName"));
            putGiven(info, "bname", c.get("brand"));
            putGiven(info, "brandmodel", c.get("model"));
            putGiven(info, "displacement", c.get("displacement"));
            putGiven(info, "era", c.get("era"));
            return ok();
        });
        methods.put("getCurCodeV3", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            Map<String, Object> obd = map(d, "obd");
            List<Map<String, Object>> found = listOf(obd.get("codes"));
            List<Object> systems = new ArrayList<>();
            for (Map<String, Object> sys : listOf(obd.get("systems"))) {
                int count = 0;
                for (Map<String, Object> code : found) {
                    count += str(code.get("sysId")).equals(str(sys.get("sysId"))) ? 1 : 0;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("sysId", str(sys.get("sysId")));
                row.put("obdTitle", str(sys.get("obdTitle")));
                row.put("obdCount", String.valueOf(count));
                systems.add(row);
            }
            Map<String, Object> r = ok();
            // The health score: 100 less 10 a fault code found.
            r.put("fraction", String.valueOf(Math.max(0, 100 - 10 * found.size())));
            r.put("data", found);
            r.put("obdSys", systems);
            return r;
        });
        methods.put("getCarHardWare", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            Map<String, Object> hw = map(d, "hardware");
            Map<String, Object> rows = new LinkedHashMap<>();
            for (String k : new String[] {"fraction", "P1", "P2", "P3", "P8", "P9", "P11", "P12", "P13", "P18", "P47",
                    "CurCodeTime", "StateTime"}) {
                rows.put(k, str(hw.get(k)));
            }
            return ok("rows", rows);
        });
        methods.put("GetTirePressureInfo", c -> {
            Map<String, Object> d = device(c.get("Macid"));
            if (d == null) {
                return fail("1");
            }
            List<Object> data = new ArrayList<>();
            if (d.get("tyres") != null) {
                Map<String, Object> t = map(d, "tyres");
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("HighPressure", str(t.get("HighPressure")));
                r.put("LowPressure", str(t.get("LowPressure")));
                r.put("HighTem", str(t.get("HighTem")));
                r.put("PlateNumber", str(d.get("plateNumber")));
                Map<String, Object> tires = new LinkedHashMap<>();
                for (String wheel : new String[] {"leftFrontTire", "rightFrontTire", "leftBackTire", "rightBackTire"}) {
                    Map<String, Object> w = new LinkedHashMap<>();
                    for (Map.Entry<String, Object> e : map(map(t, "Tires"), wheel).entrySet()) {
                        w.put(e.getKey(), str(e.getValue()));
                    }
                    // "1" marks a value beyond the alarm thresholds.
                    double p = dbl(w.get("Pressure"));
                    w.put("PressureStatus", p > dbl(t.get("HighPressure")) || p < dbl(t.get("LowPressure")) ? "1" : "0");
                    w.put("TempStatus", dbl(w.get("Temp")) > dbl(t.get("HighTem")) ? "1" : "0");
                    w.putIfAbsent("AerifyStatus", "0");
                    tires.put(wheel, w);
                }
                r.put("Tires", tires);
                data.add(r);
            }
            return ok("data", data);
        });
        methods.put("SetPressureParam", c -> {
            Map<String, Object> d = device(c.get("Macid"));
            if (d == null) {
                return fail("1");
            }
            if (!isNumber(c.get("HighPressure")) || !isNumber(c.get("LowPressure")) || !isNumber(c.get("HighTem"))
                    || Double.parseDouble(c.get("LowPressure")) > Double.parseDouble(c.get("HighPressure"))) {
                return fail("3");
            }
            Map<String, Object> t = sub(d, "tyres");
            t.put("HighPressure", c.get("HighPressure"));
            t.put("LowPressure", c.get("LowPressure"));
            t.put("HighTem", c.get("HighTem"));
            return ok();
        });
        methods.put("getInfoList", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            return ok("rows", listOf(d.get("infoList")));
        });
    }

    /** A device's row in the offline and stop lists (no address: the app looks it up). */
    private Map<String, Object> owner(Map<String, Object> d) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("macid", str(d.get("macid")));
        r.put("fullName", str(d.get("name")));
        r.put("LinkName", str(d.get("linkName")));
        r.put("LinkTel", str(d.get("linkTel")));
        r.put("lat", dbl(d.get("lat")));
        r.put("lng", dbl(d.get("lng")));
        return r;
    }

    private long heartTime(Map<String, Object> d) {
        Object minutes = d.get("heartMinutesAgo") == null ? d.get("gpsMinutesAgo") : d.get("heartMinutesAgo");
        return System.currentTimeMillis() - num(minutes) * 60000L;
    }

    /** Puts a value the app sent, unless it sent nothing (or the text "null"). */
    private static void putGiven(Map<String, Object> m, String key, String value) {
        if (!value.isEmpty() && !value.equals("null")) {
            m.put(key, value);
        }
    }

    // ---------------------------------------------------------------- tracks, trips, mileage

    private void registerTracks() {
        methods.put("getOneHistoryTravel", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            return points(d, parseLong(c.get("from")), parseLong(c.get("to")), !c.get("playLBS").equals("false"));
        });
        methods.put("getHistoryMByMUtcNew", c -> {
            List<Map<String, Object>> cars = devicesOf(c.get("userID"));
            if (cars.size() != 1) {
                return fail("1");
            }
            return points(cars.get(0), parseLong(c.get("from")), parseLong(c.get("to")), true);
        });
        methods.put("getStrokeV3_extend", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return fail("1");
            }
            return ok("data", List.of(route(d, parseLong(c.get("beginTime")), parseLong(c.get("endTime")))));
        });
        methods.put("GetHistoryBySortIdAndGpsTime", c -> {
            long day = when(c.get("today"));
            if (day < 0) {
                return fail("3");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> d : devicesOf(c.get("sortyId"))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("fullname", str(d.get("name")));
                r.put("mil", Math.round(distance(track(d, day, day + 86400000L - 1, true)) * 100) / 100.0);
                rows.add(r);
            }
            return ok("data", rows);
        });
    }

    /** A device's track points from..to (ms), oldest first: {time, lat, lng, speed, heading, lbs}. */
    private List<double[]> track(Map<String, Object> d, long from, long to, boolean withLbs) {
        List<double[]> out = new ArrayList<>();
        for (Object o : items(d.get("track"))) {
            List<?> p = (List<?>) o;
            long t = at(p.get(0));
            boolean lbs = p.size() > 5 && Boolean.TRUE.equals(p.get(5));
            if (t >= from && t <= to && (withLbs || !lbs)) {
                out.add(new double[] {t, dbl(p.get(1)), dbl(p.get(2)), dbl(p.get(3)), dbl(p.get(4)), lbs ? 1 : 0});
            }
        }
        out.sort((a, b) -> Double.compare(a[0], b[0]));
        return out;
    }

    /** The track as the app reads it: "lng,lat,time,speed,heading,0,signalType;...". */
    private Map<String, Object> points(Map<String, Object> d, long from, long to, boolean withLbs) {
        StringBuilder b = new StringBuilder();
        for (double[] p : track(d, from, to, withLbs)) {
            b.append(b.length() == 0 ? "" : ";").append(p[2]).append(',').append(p[1]).append(',').append((long) p[0])
                    .append(',').append(p[3]).append(',').append(p[4]).append(",0,").append(p[5] == 1 ? "16" : "0");
        }
        List<Object> data = new ArrayList<>();
        if (b.length() > 0) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Point", b.toString());
            data.add(item);
        }
        return ok("data", data);
    }

    /** Kilometres along the points. */
    private static double distance(List<double[]> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += km(points.get(i - 1)[1], points.get(i - 1)[2], points.get(i)[1], points.get(i)[2]);
        }
        return km;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The trips in a time range, cut from the track: a trip runs from a moving point to the next
     * standing point (speed 0) or to the last point before a gap of more than 10 minutes. Fuel is
     * the distance times the device's average consumption (home data AvgFuel, litres/100 km).
     */
    private Map<String, Object> route(Map<String, Object> d, long from, long to) {
        List<List<double[]>> trips = new ArrayList<>();
        List<double[]> trip = null;
        double[] last = null;
        for (double[] p : track(d, from, to, true)) {
            if (trip != null && last != null && p[0] - last[0] > 10 * 60000L) {
                trips.add(trip);
                trip = null;
            }
            if (trip == null && p[3] > 0) {
                trip = new ArrayList<>();
            }
            if (trip != null) {
                trip.add(p);
                if (p[3] == 0) {
                    trips.add(trip);
                    trip = null;
                }
            }
            last = p;
        }
        if (trip != null) {
            trips.add(trip);
        }
        double avgFuel = dbl(map(d, "home").get("AvgFuel"));
        double totalKm = 0;
        double totalFuel = 0;
        long totalSeconds = 0;
        List<Object> rows = new ArrayList<>();
        for (List<double[]> t : trips) {
            if (t.size() < 2) {
                continue;
            }
            long begin = (long) t.get(0)[0];
            long end = (long) t.get(t.size() - 1)[0];
            double km = distance(t);
            double hours = Math.max(1, end - begin) / 3600000.0;
            double max = 0;
            int brakes = 0;
            int speedups = 0;
            for (int i = 0; i < t.size(); i++) {
                max = Math.max(max, t.get(i)[3]);
                if (i > 0) {
                    double change = t.get(i)[3] - t.get(i - 1)[3];
                    brakes += change <= -30 ? 1 : 0;
                    speedups += change >= 30 ? 1 : 0;
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("btime", text(begin, "HH:mm"));
            r.put("etime", text(end, "HH:mm"));
            r.put("distance", String.format("%.2f", km));
            r.put("speed", String.format("%.1f", km / hours));
            r.put("maxspeed", String.format("%.1f", max));
            r.put("totalfuelUsed", String.format("%.2f", km * avgFuel / 100));
            r.put("fraction", String.valueOf(Math.max(0, 100 - 5 * (brakes + speedups))));
            r.put("jsType", "");
            r.put("random", "");
            r.put("emergencyBrakeTimes", String.valueOf(brakes));
            r.put("emergencySpeedupTimes", String.valueOf(speedups));
            r.put("BeginTime", begin);
            r.put("EndTime", end);
            rows.add(r);
            totalKm += km;
            totalFuel += km * avgFuel / 100;
            totalSeconds += (end - begin) / 1000;
        }
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("totalmil", String.format("%.2f", totalKm));
        route.put("totalfuel", String.format("%.2f", totalFuel));
        route.put("totalDriveTime", String.valueOf(totalSeconds));
        route.put("rows", rows);
        return route;
    }

    // ---------------------------------------------------------------- alarms

    private void registerAlarms() {
        methods.put("getAlarmCount", c -> {
            if (device(c.get("macid")) == null) {
                return fail("1");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (Object classify : split(c.get("classify"))) {
                int n = 0;
                for (Map<String, Object> a : openAlarms(List.of(c.get("macid")))) {
                    n += classify.equals(str(a.get("classify"))) ? 1 : 0;
                }
                row.put((String) classify, String.valueOf(n));
            }
            return ok("row", row);
        });
        methods.put("GetAlarmList", c -> {
            if (device(c.get("macid")) == null) {
                return fail("1");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : page(openAlarms(List.of(c.get("macid"))), c.get("classify"),
                    when(again(c.get("minTime"))), c.get("pageSize"))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", str(a.get("id")));
                r.put("ptime", text(at(a.get("time")), "yyyy/MM/dd HH:mm:ss"));
                r.put("fullName", str(device(str(a.get("macid"))).get("name")));
                r.put("Notea", str(a.get("note")));
                r.put("lat", dbl(a.get("lat")));
                r.put("lon", dbl(a.get("lon")));
                rows.add(r);
            }
            return ok("rows", rows);
        });
        methods.put("HandleAlarmByIdAndPtime", c -> {
            for (Map<String, Object> a : openAlarms(List.of(c.get("macid")))) {
                if (str(a.get("id")).equals(c.get("id"))) {
                    a.put("handled", true);
                    return ok();
                }
            }
            return fail("1");
        });
        methods.put("setAlarmClassify", c -> {
            if (device(c.get("macid")) == null || c.get("classify").isEmpty()) {
                return fail(device(c.get("macid")) == null ? "1" : "3");
            }
            for (Map<String, Object> a : openAlarms(List.of(c.get("macid")))) {
                if (str(a.get("classify")).equals(c.get("classify"))) {
                    a.put("handled", true);
                }
            }
            return ok();
        });
        methods.put("GetAlarmBySortId", c -> {
            if (customer(c.get("sortyId")) == null) {
                return fail("1");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : page(openAlarms(macids(devicesOf(c.get("sortyId")))), "",
                    when(again(c.get("minTime"))), c.get("pageSize"))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("classify", str(a.get("classify")));
                r.put("fullname", str(device(str(a.get("macid"))).get("name")));
                r.put("ptime", text(at(a.get("time")), "yyyy-MM-dd HH:mm:ss"));
                r.put("lat", dbl(a.get("lat")));
                r.put("lon", dbl(a.get("lon")));
                r.put("dir", str(a.get("dir")));
                r.put("speed", str(a.get("speed")));
                rows.add(r);
            }
            return ok("data", rows);
        });
        // time = how many minutes back (1440, 4320), classify = the alarm type.
        methods.put("GetAlarmByCustidAndClassify", c -> {
            if (customer(c.get("custid")) == null) {
                return fail("1");
            }
            long since = System.currentTimeMillis() - parseLong(c.get("time")) * 60000L;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : page(openAlarms(macids(devicesOf(c.get("custid")))), c.get("classify"), -1, "")) {
                if (at(a.get("time")) >= since) {
                    Map<String, Object> d = device(str(a.get("macid")));
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("macid", str(a.get("macid")));
                    r.put("fullName", str(d.get("name")));
                    r.put("LinkName", str(d.get("linkName")));
                    r.put("LinkTel", str(d.get("linkTel")));
                    r.put("ptime", text(at(a.get("time")), "yyyy-MM-dd HH:mm:ss"));
                    r.put("lat", dbl(a.get("lat")));
                    r.put("lon", dbl(a.get("lon")));
                    r.put("addr", address(dbl(a.get("lat")), dbl(a.get("lon"))));
                    rows.add(r);
                }
            }
            return ok("data", rows);
        });
    }

    /** The alarms not handled yet of the given devices. */
    private List<Map<String, Object>> openAlarms(List<String> macids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : list("alarms")) {
            if (macids.contains(str(a.get("macid"))) && !Boolean.TRUE.equals(a.get("handled"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** Newest first, of one classify (all when empty), older than before (none: -1), size many (all when empty). */
    private List<Map<String, Object>> page(List<Map<String, Object>> alarms, String classify, long before, String size) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : alarms) {
            if ((classify.isEmpty() || classify.equals(str(a.get("classify"))))
                    && (before < 0 || at(a.get("time")) < before)) {
                out.add(a);
            }
        }
        out.sort((a, b) -> Long.compare(at(b.get("time")), at(a.get("time"))));
        int n = size.isEmpty() ? out.size() : (int) Math.min(out.size(), parseLong(size));
        return out.subList(0, n);
    }

    private static List<String> macids(List<Map<String, Object>> devices) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> d : devices) {
            out.add(str(d.get("macid")));
        }
        return out;
    }

    // ---------------------------------------------------------------- commands and voice

    private void registerCommands() {
        methods.put("SendCommands", c -> {
            Map<String, Object> d = device(c.get("macid"));
            Map<String, Object> sent = d == null ? null : sendToDevice(d, c.get("cmd"), c.get("param"), c.get("pwd"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("cmdNo", sent == null ? "" : sent.get("cmdNo"));
            r.put("returnMsg", sent == null ? "DeviceNot" : sent.get("returnMsg"));
            return ok("data", List.of(r));
        });
        methods.put("GetCommandResults", c -> {
            for (Map<String, Object> k : list("commands")) {
                if (str(k.get("cmdNo")).equals(c.get("cmdNo")) && str(k.get("macid")).equals(c.get("macid"))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("cmdNo", str(k.get("cmdNo")));
                    r.put("returnMsg", str(k.get("returnMsg")));
                    r.put("status", k.get("reply") != null);
                    r.put("responseMsg", str(k.get("reply")));
                    return ok("data", List.of(r));
                }
            }
            return fail("1");
        });
        methods.put("GetSendCmdList", c -> {
            if (device(c.get("macid")) == null) {
                return fail("1");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> k : list("commands")) {
                if (str(k.get("macid")).equals(c.get("macid"))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("Describe", str(k.get("cmd")));
                    r.put("IsOK", k.get("reply") != null ? "True"
                            : str(k.get("returnMsg")).equals("SEND_OK") ? "" : "False");
                    r.put("Msg", str(k.get("reply")));
                    r.put("SendTime", at(k.get("time")));
                    rows.add(0, r);
                }
            }
            return ok("data", rows);
        });
        methods.put("GetBeforeParam", c -> {
            if (device(c.get("macid")) == null) {
                return fail("1");
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> k : list("commands")) {
                if (str(k.get("macid")).equals(c.get("macid")) && str(k.get("cmd")).equals(c.get("describe"))
                        && !str(k.get("param")).isEmpty()) {
                    data.clear();
                    data.add(str(k.get("param")));
                }
            }
            return ok("data", data);
        });
        methods.put("getJsonTreeByUserType", c -> ok("data", items(map(data, "commandTree").get(c.get("mactypeId")))));
        methods.put("GetMultimediaRecords", c -> ok("data", records(c.get("target"), parseLong(c.get("maxTime")), "", 0)));
        methods.put("GetVoiceHistory", c -> ok("data", records(c.get("macid"), parseLong(c.get("minTime")), "0",
                (int) parseLong(c.get("count")))));
        methods.put("DownVoice", c -> {
            for (Map<String, Object> r : list("records")) {
                if (str(r.get("Content")).equals(c.get("FileName")) && str(r.get("InfoType")).equals("0")) {
                    return r.get("file") != null ? Base64.getDecoder().decode(str(r.get("file")))
                            : silence(num(r.get("timeLen")));
                }
            }
            return fail("1");
        });
        methods.put("GetCommandDownloadAddress", c -> {
            Map<String, Object> r = new LinkedHashMap<>();
            Map<String, Object> pack = map(data, "commandPack");
            r.put("command_downloadUrl", pack.isEmpty() ? str(data.getOrDefault("commandDownloadUrl", "init"))
                    : url() + "packs/" + str(pack.get("name")));
            return ok("data", r);
        });
        // The command pack (/packs/<name>): a zip that holds assets/command.xml of the data's commandPack.
        methods.put("packs", c -> {
            Map<String, Object> pack = map(data, "commandPack");
            if (pack.isEmpty() || !str(pack.get("name")).equals(c.get("file"))) {
                return fail("1");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("assets/command.xml"));
                zip.write(str(pack.get("commandXml")).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return bytes.toByteArray();
        });
    }

    /**
     * A command goes to a device: kept with its number and the platform's answer (SEND_OK, or
     * USER_LEAVE when the device is offline, PWD_ERROR when the device has a command password and
     * another was sent). A device that is online and has a reply for the command in "replies"
     * answers at once; its answer also becomes a chat record.
     */
    private Map<String, Object> sendToDevice(Map<String, Object> d, String cmd, String param, String pwd) {
        boolean online = System.currentTimeMillis() - heartTime(d) <= 25 * 60000L;
        Map<String, Object> k = new LinkedHashMap<>();
        k.put("cmdNo", freshId(keep("commands"), "cmdNo"));
        k.put("macid", str(d.get("macid")));
        k.put("cmd", cmd);
        k.put("param", param);
        k.put("pwd", pwd);
        k.put("time", text(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        k.put("returnMsg", d.get("cmdPwd") != null && !str(d.get("cmdPwd")).equals(pwd) ? "PWD_ERROR"
                : online ? "SEND_OK" : "USER_LEAVE");
        Object reply = map(d, "replies").get(cmd);
        if (str(k.get("returnMsg")).equals("SEND_OK") && reply != null) {
            k.put("reply", str(reply));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("Id", "R" + k.get("cmdNo"));
            r.put("UserId", "");
            r.put("Target", str(d.get("macid")));
            r.put("Content", str(reply));
            r.put("InfoType", "1");
            r.put("IsUser", false);
            r.put("time", k.get("time"));
            keep("records").add(r);
        }
        keep("commands").add(k);
        return k;
    }

    /** Chat records of a device after a time (ms), oldest first; of one InfoType ("" all); count many (0 all). */
    private List<Object> records(String macid, long after, String infoType, int count) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : list("records")) {
            if (str(r.get("Target")).equals(macid) && at(r.get("time")) > after
                    && (infoType.isEmpty() || infoType.equals(str(r.get("InfoType"))))) {
                found.add(r);
            }
        }
        found.sort((a, b) -> Long.compare(at(a.get("time")), at(b.get("time"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : found.subList(0, count > 0 ? Math.min(count, found.size()) : found.size())) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[] {"Id", "UserId", "Target", "Content", "InfoType"}) {
                row.put(k, str(r.get(k)));
            }
            row.put("IsUser", Boolean.TRUE.equals(r.get("IsUser")));
            row.put("Addtime", at(r.get("time")));
            row.put("timeLen", str(r.get("timeLen")));
            out.add(row);
        }
        return out;
    }

    /** Made-up voice bytes: an AMR file of the given seconds of silence (50 empty frames a second). */
    private static byte[] silence(long seconds) {
        byte[] head = "#!AMR\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] out = new byte[head.length + (int) Math.max(1, seconds) * 50];
        System.arraycopy(head, 0, out, 0, head.length);
        for (int i = head.length; i < out.length; i++) {
            out[i] = 0x7C;
        }
        return out;
    }

    // ---------------------------------------------------------------- pictures and videos

    private void registerMedia() {
        methods.put("GetPictureList", c -> mediaList("pictures", "PicName", c));
        methods.put("GetVideoList", c -> mediaList("videos", "VideoName", c));
        methods.put("DeletePicture", c -> list("pictures").removeIf(m -> str(m.get("id")).equals(c.get("Id")))
                ? ok() : fail("1"));
        methods.put("DeleteVideo", c -> list("videos").removeIf(m -> str(m.get("id")).equals(c.get("Id")))
                ? ok() : fail("1"));
        // The files: /media/pictures/<id>, /media/videos/<id>, /media/uploads/<name>.
        methods.put("media", c -> {
            String[] parts = c.get("file").split("/", 2);
            if (parts.length == 2 && parts[0].equals("uploads") && uploads.containsKey(parts[1])) {
                return uploads.get(parts[1]);
            }
            for (Map<String, Object> m : parts.length == 2 ? list(parts[0]) : new ArrayList<Map<String, Object>>()) {
                if (str(m.get("id")).equals(parts[1])) {
                    if (m.get("file") != null) {
                        return Base64.getDecoder().decode(str(m.get("file")));
                    }
                    return parts[0].equals("pictures") ? picture(str(m.get("id")))
                            : ("video " + str(m.get("id"))).getBytes(StandardCharsets.UTF_8);
                }
            }
            return fail("1");
        });
    }

    /** Pictures or videos of a device older than MinTime (ms; 0 = all), newest first, Count many. */
    private Object mediaList(String kind, String nameKey, Call c) {
        if (device(c.get("macid")) == null) {
            return fail("1");
        }
        long before = parseLong(c.get("MinTime"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> m : list(kind)) {
            if (str(m.get("macid")).equals(c.get("macid")) && (before <= 0 || at(m.get("time")) < before)) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(at(b.get("time")), at(a.get("time"))));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> m : found.subList(0, (int) Math.min(found.size(), parseLong(c.get("Count"))))) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("Id", str(m.get("id")));
            r.put(nameKey, url() + "media/" + kind + "/" + str(m.get("id")));
            r.put("Time", at(m.get("time")));
            rows.add(r);
        }
        return ok("data", rows);
    }

    /** A made-up picture: a small PNG in a colour of its own. */
    private static byte[] picture(String id) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(id.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- prices, balance, orders

    private void registerBilling() {
        methods.put("GetUnitPrices", c -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("ServicePrice", map(map(data, "prices"), "months"));
            return ok("data", List.of(r));
        });
        methods.put("GetBalance", c -> {
            Map<String, Object> prices = map(data, "prices");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("Balance", str(c.user.getOrDefault("balance", "0")));
            r.put("PhoneUnitPrice", str(prices.get("phone")));
            r.put("SMSUnitPrice", str(prices.get("sms")));
            r.put("ServicePrice", str(prices.get("service")));
            return ok("data", List.of(r));
        });
        methods.put("GetBill", c -> {
            List<Map<String, Object>> bills = listOf(c.user.get("bills"));
            long size = Math.max(1, parseLong(c.get("size")));
            long from = (Math.max(1, parseLong(c.get("index"))) - 1) * size;
            return ok("data", bills.subList((int) Math.min(from, bills.size()), (int) Math.min(from + size, bills.size())));
        });
        // An order with the payment parameters for the wallet app; it is never paid here.
        methods.put("GetDataAndPlaceOrder", c -> {
            if (device(c.get("macid")) == null) {
                return fail("1");
            }
            if (!isNumber(c.get("totalFee")) || Double.parseDouble(c.get("totalFee")) <= 0) {
                return fail("3");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", freshId(keep("orders"), "orderId"));
            order.put("user", str(c.user.get("name")));
            order.put("macid", c.get("macid"));
            order.put("totalFee", c.get("totalFee"));
            order.put("body", c.get("body"));
            order.put("attach", c.get("attach"));
            order.put("payWay", c.get("payWay"));
            keep("orders").add(order);
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("partnerid", "stand-in");
            payment.put("prepayid", "prepay-" + order.get("orderId"));
            payment.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            payment.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            payment.put("sign", "unsigned");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("orderId", order.get("orderId"));
            r.put("payment", payment);
            return ok("data", List.of(r));
        });
        methods.put("GetRechargeStatus", c -> {
            for (Map<String, Object> order : list("orders")) {
                if (str(order.get("orderId")).equals(c.get("orderId"))) {
                    return fail("4");
                }
            }
            return fail("1");
        });
        methods.put("GetRechargePackage", c -> {
            List<Object> data = new ArrayList<>();
            data.add(items(this.data.get("rechargePackages")));
            return ok("data", data);
        });
    }

    // ---------------------------------------------------------------- places, franchisees, pages

    private void registerPlaces() {
        methods.put("POI", c -> isNumber(c.get("lat")) && isNumber(c.get("lon"))
                ? address(Double.parseDouble(c.get("lat")), Double.parseDouble(c.get("lon"))) : "No address");
        methods.put("GetProvinceAllList", c -> {
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root>\n");
            for (Map<String, Object> p : list("provinces")) {
                b.append("  <province name=\"").append(xml(str(p.get("name")))).append("\">\n");
                for (Object city : items(p.get("cities"))) {
                    b.append("    <city name=\"").append(xml(str(city))).append("\"/>\n");
                }
                b.append("  </province>\n");
            }
            return b.append("</root>\n").toString();
        });
        methods.put("GetFranchisee", c -> {
            if (!isNumber(c.get("lat")) || !isNumber(c.get("lon"))) {
                return fail("3");
            }
            List<Object> types = split(c.get("franchiseeType"));
            double range = isNumber(c.get("range")) ? Double.parseDouble(c.get("range")) : 10000;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> f : list("franchisees")) {
                double metres = 1000 * km(Double.parseDouble(c.get("lat")), Double.parseDouble(c.get("lon")),
                        dbl(f.get("Lat")), dbl(f.get("Lon")));
                if (types.contains(str(f.get("FranchiseeType"))) && metres <= range) {
                    rows.add(f);
                }
            }
            return ok("data", rows);
        });
        methods.put("AddFranchisee", c -> {
            if (c.get("franchiseeName").trim().isEmpty() || !isNumber(c.get("lat")) || !isNumber(c.get("lon"))) {
                return fail("3");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("FranchiseeType", c.get("franchiseeType"));
            f.put("LinkNumber", c.get("linkNumber"));
            f.put("FranchiseeName", c.get("franchiseeName"));
            f.put("FranchiseeAddr", c.get("franchiseeAddr"));
            f.put("Lat", Double.parseDouble(c.get("lat")));
            f.put("Lon", Double.parseDouble(c.get("lon")));
            f.put("FacadePic", "");
            byte[] file = c.files.get("FileData");
            if (file != null && file.length > 0) {
                String name = keep("franchisees").size() + 1 + "-" + c.get("FileData").replaceAll("[^A-Za-z0-9._-]", "_");
                uploads.put(name, file);
                f.put("FacadePic", url() + "media/uploads/" + name);
            }
            keep("franchisees").add(f);
            return ok();
        });
        methods.put("CmdH5.aspx", c -> {
            Map<String, Object> d = device(c.get("macid"));
            if (d == null) {
                return page("Commands", "<p>No such device.</p>");
            }
            StringBuilder b = new StringBuilder("<p>" + xml(str(d.get("name"))) + " (" + xml(str(d.get("macid"))) + ")</p><ul>");
            for (Map<String, Object> cmd : listOf(map(data, "commandTree").get(str(d.get("productType"))))) {
                b.append("<li>").append(xml(str(cmd.getOrDefault("name", cmd.get("id"))))).append("</li>");
            }
            return page("Commands", b.append("</ul>").toString());
        });
        methods.put("issuedRecords.aspx", c -> {
            StringBuilder b = new StringBuilder("<table><tr><th>Time</th><th>Command</th><th>Result</th><th>Reply</th></tr>");
            for (Map<String, Object> k : list("commands")) {
                if (str(k.get("macid")).equals(c.get("macid"))) {
                    b.append("<tr><td>").append(text(at(k.get("time")), "yyyy-MM-dd HH:mm:ss"))
                            .append("</td><td>").append(xml(str(k.get("cmd"))))
                            .append("</td><td>").append(xml(str(k.get("returnMsg")))).append("</td><td>")
                            .append(xml(str(k.get("reply")))).append("</td></tr>");
                }
            }
            return page("Issued commands", b.append("</table>").toString());
        });
        methods.put("card.html", c -> {
            StringBuilder b = new StringBuilder("<ul>");
            for (Map<String, Object> card : list("bankCards")) {
                b.append("<li>").append(xml(str(card.get("bank")))).append(", ").append(xml(str(card.get("name"))))
                        .append(", ").append(xml(str(card.get("number")))).append("</li>");
            }
            return page("Bank cards", b.append("</ul>").toString());
        });
    }

    /** The address of the nearest known place, or the app's "no address" text. */
    private String address(double lat, double lng) {
        String best = "No address";
        double bestKm = Double.MAX_VALUE;
        for (Map<String, Object> p : list("places")) {
            double d = km(lat, lng, dbl(p.get("lat")), dbl(p.get("lng")));
            if (d < bestKm) {
                bestKm = d;
                best = str(p.get("address"));
            }
        }
        return best;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>\n";
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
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

    /** The customers right below the customer (the app shows the customer itself as the node it expands). */
    private List<Object> customersUnder(String id) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("customers")) {
            if (id.equals(str(c.get("parentId")))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The devices of a customer, or the one device whose platform user id (userId, else macid) it is. */
    private List<Map<String, Object>> devicesOf(String customId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : list("devices")) {
            if (customId.equals(str(d.get("customId"))) || customId.equals(userIdOf(d))) {
                out.add(d);
            }
        }
        return out;
    }

    private static String userIdOf(Map<String, Object> d) {
        return str(d.getOrDefault("userId", d.get("macid")));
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
            String[] row = {str(d.get("macid")), userIdOf(d), str(d.get("name")),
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

    /** A list of the data, kept in it (made when missing). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> keep(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A map inside a map, kept in it (made when missing). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> sub(Map<String, Object> m, String name) {
        return (Map<String, Object>) m.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOf(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> items(Object o) {
        return o instanceof List ? new ArrayList<>((List<Object>) o) : new ArrayList<>();
    }

    /** One more than the largest number among the items' key (digits only count). */
    private static String freshId(List<Map<String, Object>> items, String key) {
        long max = 0;
        for (Map<String, Object> m : items) {
            max = Math.max(max, parseLong(str(m.get(key)).replaceAll("\\D", "").isEmpty() ? "0"
                    : str(m.get(key)).replaceAll("\\D", "")));
        }
        return String.valueOf(max + 1);
    }

    private static String freshId(List<Map<String, Object>> items) {
        return freshId(items, "id");
    }

    private Map<String, Object> user(String name) {
        for (Map<String, Object> u : list("users")) {
            if (name.equals(str(u.get("name")))) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> customer(String id) {
        for (Map<String, Object> c : list("customers")) {
            if (id.equals(str(c.get("id")))) {
                return c;
            }
        }
        return null;
    }

    /** The comma-separated parts that are not empty. */
    private static List<Object> split(String s) {
        List<Object> out = new ArrayList<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** A value the app URL-encoded twice: decoded once more. */
    private static String again(String s) {
        return s.contains("%") || s.contains("+") ? decode(s) : s;
    }

    /** A data-file time in ms: a text "yyyy-MM-dd HH:mm:ss", or minutes before the server started. */
    private long at(Object t) {
        if (t instanceof String) {
            long ms = when((String) t);
            return ms < 0 ? t0 : ms;
        }
        return t0 - Math.round((t == null ? 0 : ((Number) t).doubleValue()) * 60000);
    }

    /** A time the app sent: ms, or a date text in one of the forms it uses; -1 when none. */
    private static long when(String s) {
        if (s.matches("\\d{10,}")) {
            return Long.parseLong(s);
        }
        for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-M-d", "yyyy/M/d"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(s.trim()).getTime();
            } catch (ParseException e) {
                // the next form
            }
        }
        return -1;
    }

    private static String text(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static double dbl(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        return isNumber(str(o)) ? Double.parseDouble(str(o)) : 0;
    }

    static boolean isNumber(String s) {
        return s != null && s.trim().matches("-?\\d+(\\.\\d+)?");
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

    /** Compares version names part by part as numbers ("1.0" equals 1, "1.10" is after "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? parseLong(x[i]) : 0, i < y.length ? parseLong(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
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

    /**
     * Multipart form: text parts become parameters; a file part gives its file name and size, and
     * its bytes go to files.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into,
            Map<String, byte[]> files) {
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
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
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
