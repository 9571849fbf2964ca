// Stand-in for the platform's HTTP APIs (station /msApp, IM, pay, schedule, files): in memory, every reply computed from the request and what earlier requests stored.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * One HTTP server for every base URL of RuntimeConfig, each under its own prefix:
 * /msApp (STATION_BASE_URL), /im (IM_BASE_URL), /pay (PAY_BASE_URL), /schedule (SCHEDULE_URL),
 * /download (DOWNLOAD_URL), /img (IMAGE_BASE_URL), /gps (GPS/ROUTE websites), /wx (WX_URL).
 * The app is pointed here with the system property mobilestation.server=http://127.0.0.1:PORT.
 */
public class StandInServer {

    /** A path's handler: gets the call, answers with {@link #ok}, {@link #fail} or a raw reply. */
    public interface Handler {
        JSONObject handle(Call c) throws Exception;
    }

    private static volatile StandInServer last;

    final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> fileData = new ConcurrentHashMap<>();
    /**
     * Ids of accounts, orders, files...: shared by the servers of one JVM and started from the clock, so that the XMPP
     * accounts made from them (which outlive this server in prosody's data) are new in every run.
     */
    private static final AtomicLong seq = new AtomicLong(1_000_000L + System.currentTimeMillis() / 1000 % 1_000_000L * 1000);
    private final HttpServer http;
    private final java.util.concurrent.ExecutorService pool = Executors.newFixedThreadPool(8, daemon());
    final Xmpp xmpp;
    final GroupRelay groups = new GroupRelay(this);

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        String x = System.getProperty("mobilestation.xmpp", "127.0.0.1:5222");
        xmpp = new Xmpp(x.substring(0, x.lastIndexOf(':')), Integer.parseInt(x.substring(x.lastIndexOf(':') + 1)));
        Accounts.register(this);
        ImPaths.register(this);
        Orders.register(this);
        Wallet.register(this);
        Generic.register(this);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        s.groups.start();
        last = s;
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
        groups.close();
        xmpp.close();
    }

    /** Threads that don't keep a test JVM alive. */
    static java.util.concurrent.ThreadFactory daemon() {
        return r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        };
    }

    /** The value for -Dmobilestation.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // The helpers below read and change the tables between requests, under the lock that serve() holds for one request.

    /** The last SMS code "sent" to this phone number (no SMS goes out), or null. */
    public static String lastSmsCode(String phone) {
        if (last == null) {
            return null;
        }
        synchronized (last) {
            JSONObject sms = last.find("sms", r -> phone.equals(r.getString("phone")));
            return sms == null ? null : sms.getString("code");
        }
    }

    /** Credits an account's wallet: the only way money enters, so payments stay unpaid unless a test calls this. */
    public static void credit(String acctUsername, double amount) {
        synchronized (last) {
            Wallet.credit(last, acctUsername, amount);
        }
    }

    /** Credits the account's balance that came in through a channel (bankAcctConnectedWith 4 Alipay, 5 WeChat), withdrawn to that channel. */
    public static void credit(String acctUsername, double amount, int connectedWith) {
        synchronized (last) {
            Wallet.credit(last, acctUsername, amount, connectedWith);
        }
    }

    /** Publishes a newer app version, which /appVersion/checkAppVersion then offers. */
    public static void publishVersion(int versionCode, String filePath, boolean force) {
        JSONObject v = new JSONObject();
        v.put("versionCode", versionCode);
        v.put("filePath", filePath);
        v.put("force", force);
        synchronized (last) {
            last.insert("version", v);
        }
    }

    /** A test's own rows of operator reference data (beside stubs/server/data.json's) answered by a query path, e.g. "/msApp/dictionary/queryDictionary". */
    public static void configure(String path, JSONObject row) {
        synchronized (last) {
            Generic.configure(last, Generic.resource(path), row);
        }
    }

    /**
     * Lets go of the group chat component (at a test's end): the next group event takes it again, and meanwhile another
     * stand-in on this machine's prosody (a second sandbox, another Maven build) may hold it.
     */
    public static void releaseGroups() {
        if (last != null) {
            last.groups.close();
        }
    }

    public static StandInServer current() {
        return last;
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in server on " + s.baseUrl() + " (run the app with -Dmobilestation.server=" + s.baseUrl() + ")");
        Thread.currentThread().join();
    }

    // ---- store ----

    long nextId() {
        return seq.incrementAndGet();
    }

    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    JSONObject insert(String table, JSONObject row) {
        if (!row.containsKey("id")) {
            row.put("id", nextId());
        }
        table(table).add(row);
        return row;
    }

    JSONObject find(String table, Predicate<JSONObject> p) {
        for (JSONObject r : table(table)) {
            if (p.test(r)) {
                return r;
            }
        }
        return null;
    }

    List<JSONObject> all(String table, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : table(table)) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A shallow copy (fastjson's JSONObject(Map) wraps the map itself). */
    static JSONObject copy(JSONObject o) {
        return new JSONObject(new java.util.LinkedHashMap<>(o));
    }

    /** Stores an uploaded file and returns its row (id, name, url path). */
    JSONObject saveFile(String name, byte[] data, Object owner) {
        JSONObject f = new JSONObject();
        long id = nextId();
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        f.put("id", id);
        f.put("name", name);
        f.put("stored", "f" + id + ext);
        f.put("path", "/f" + id + ext);
        f.put("size", data.length);
        f.put("owner", owner);
        fileData.put(f.getString("stored"), data);
        return insert("files", f);
    }

    void on(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(p, h);
        }
    }

    // ---- replies ----

    static JSONObject ok(Object data) {
        JSONObject r = new JSONObject();
        r.put("retCode", 1);
        r.put("retMsg", "成功");
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    static JSONObject fail(String msg) {
        JSONObject r = new JSONObject();
        r.put("retCode", 0);
        r.put("retMsg", msg);
        return r;
    }

    /** Marker reply: answer HTTP 401, which Volley reports as AuthFailureError. */
    static final JSONObject UNAUTHORIZED = new JSONObject();

    static JSONObject page(Call c, List<?> rows) {
        int start = c.i(0, "startRecord", "start", "startIndex");
        int size = c.i(0, "pageSize", "row", "rows", "limit");
        int pageNo = c.i(0, "page", "pageNo", "pageNum", "currentPage");
        if (size > 0 && start == 0 && pageNo > 0) {
            start = (pageNo - 1) * size;
        }
        List<Object> out = new ArrayList<>();
        for (int i = Math.max(start, 0); i < rows.size() && (size <= 0 || out.size() < size); i++) {
            out.add(rows.get(i));
        }
        JSONObject r = ok(out);
        r.put("recordCount", rows.size());
        r.put("totalCount", rows.size());
        r.put("total", rows.size());
        return r;
    }

    // ---- HTTP ----

    /**
     * One request at a time: the tables are plain lists and objects, read and changed by the handler and read again
     * while its reply is written, so a request holds the server's lock from its first read to the last byte of its reply
     * (the group relay lets it go while it waits for prosody: see GroupRelay.ensure).
     */
    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String uri = ex.getRequestURI().getRawPath();
            String[] fam = {"/msApp", "/im", "/pay", "/schedule", "/download", "/img", "/gps", "/wx"};
            String family = "";
            String path = uri;
            for (String f : fam) {
                if (uri.equals(f) || uri.startsWith(f + "/")) {
                    family = f.substring(1);
                    path = uri.substring(f.length());
                    break;
                }
            }
            path = path.replaceAll("/{2,}", "/");
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            Call c = new Call(this, family, path, ex);
            if ("GET".equals(ex.getRequestMethod())) {
                // Only files and the web pages the app hosts (Pages) are fetched with GET; the API is POST.
                if (!serveFile(ex, c) && !Pages.serve(this, ex, c)) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Handler h = routes.get(family + ":" + path);
            if (h == null) {
                h = routes.get(path);
            }
            JSONObject reply;
            if (h == null) {
                reply = Generic.handle(c);
            } else if (!c.authorized()) {
                reply = UNAUTHORIZED;
            } else {
                reply = h.handle(c);
            }
            if (reply == UNAUTHORIZED) {
                send(ex, 401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("im".equals(family)) {
                reply = imEnvelope(reply);
            }
            send(ex, 200, "application/json; charset=UTF-8",
                    JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The IM API's envelope: success/message/object instead of retCode/retMsg/data. */
    private static JSONObject imEnvelope(JSONObject r) {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, Object> e : r.entrySet()) {
            switch (e.getKey()) {
                case "retCode":
                    o.put("success", Integer.valueOf(1).equals(e.getValue()));
                    break;
                case "retMsg":
                    o.put("message", e.getValue());
                    break;
                case "data":
                    o.put("object", e.getValue());
                    break;
                default:
                    o.put(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** GET of an uploaded file: by its stored name (…/f123.jpg) or by download.do?id=123. */
    private boolean serveFile(HttpExchange ex, Call c) throws IOException {
        String p = c.path;
        String stored = p.substring(p.lastIndexOf('/') + 1);
        if (p.endsWith("/download.do")) {
            JSONObject f = find("files", r -> r.getString("id").equals(c.s("id")));
            stored = f == null ? "" : f.getString("stored");
        }
        byte[] data = fileData.get(stored);
        if (data == null) {
            return false;
        }
        send(ex, 200, "application/octet-stream", data);
        return true;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: its parameters (JSON body, form, multipart fields and query string merged) and caller. */
    static class Call {
        final StandInServer s;
        final String family;
        final String path;
        final Headers headers;
        final JSONObject in = new JSONObject();
        final List<JSONObject> files = new ArrayList<>();
        JSONObject me;

        Call(StandInServer s, String family, String path, HttpExchange ex) throws IOException {
            this.s = s;
            this.family = family;
            this.path = path;
            this.headers = ex.getRequestHeaders();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                form(q);
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(headers.getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    in.putAll(JSON.parseObject(text));
                } else if (!text.startsWith("[")) {
                    form(text);
                }
            }
            String auth = headers.getFirst("Authorization");
            if (auth != null && auth.contains(" ")) {
                me = Accounts.byAccessToken(s, auth.substring(auth.lastIndexOf(' ') + 1));
            }
            if (me == null && "pay".equals(family) && in.get("accountId") != null) {
                // The pay module's requests carry no token: they name the account (accountId and acctUsername) in the body.
                JSONObject a = Accounts.account(s, in.getString("acctUsername"));
                me = a != null && a.getString("id").equals(in.getString("accountId")) ? a : null;
            }
        }

        /** Paths anyone may call; every other one needs a live access token. */
        boolean authorized() {
            return me != null || path.startsWith("/mobileRegister/") || path.startsWith("/sms/")
                    || path.startsWith("/recommendRegister/") || path.equals("/mobileStation/login")
                    || path.equals("/mobileStation/login/getToken") || path.equals("/appVersion/checkAppVersion")
                    || path.equals("/customer/baseInfo/retrievePassword") || path.equals("/gps/uploadLocation")
                    || path.equals("/business/config/needSendCaptcha") || path.equals("/transport/order/getTimestampAndroid");
        }

        private void form(String q) throws IOException {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    in.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String h = part.substring(0, head);
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                String name = attr(h, "name");
                String fileName = attr(h, "filename");
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    JSONObject f = new JSONObject();
                    f.put("field", name);
                    f.put("name", fileName);
                    f.put("bytes", bytes);
                    files.add(f);
                } else if (name != null) {
                    in.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String header, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(header);
            return m.find() ? m.group(1) : null;
        }

        private static byte[] readAll(InputStream is) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        /** First non-empty value among the keys, as a string. */
        String s(String... keys) {
            for (String k : keys) {
                Object v = in.get(k);
                if (v != null && !String.valueOf(v).isEmpty() && !"null".equals(String.valueOf(v))) {
                    return String.valueOf(v);
                }
            }
            return null;
        }

        int i(int def, String... keys) {
            String v = s(keys);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The caller's account id, or 0 when nobody is signed in. */
        long myId() {
            return me == null ? 0 : me.getLongValue("id");
        }

        /** Every object of the request, nested lists included, that names an order. */
        List<JSONObject> orderRefs() {
            List<JSONObject> refs = new ArrayList<>();
            collect(in, refs);
            return refs;
        }

        private static void collect(Object o, List<JSONObject> refs) {
            if (o instanceof JSONObject) {
                JSONObject j = (JSONObject) o;
                for (String k : new String[]{"orderId", "busiBookNo", "scanBusiBookNo", "bookbusino", "docId", "docNo"}) {
                    Object v = j.get(k);
                    if (v != null && !"0".equals(String.valueOf(v)) && !String.valueOf(v).isEmpty()) {
                        refs.add(j);
                        break;
                    }
                }
                for (Object v : j.values()) {
                    if (v instanceof JSONArray) {
                        collect(v, refs);
                    }
                }
            } else if (o instanceof JSONArray) {
                for (Object v : (JSONArray) o) {
                    if (v instanceof String) {
                        JSONObject j = new JSONObject();
                        j.put("busiBookNo", v);
                        refs.add(j);
                    } else {
                        collect(v, refs);
                    }
                }
            }
        }
    }
}
