/* Stand-in for the app's own server (not the real thing): an HTTPS server on the JDK alone that answers the
 * endpoints the app calls, by host prefix (uc., passport., datacenter., cms./ccms., grant., pay., agentify.,
 * audio./img. ...). It makes its own self-signed certificate at start, reads and writes the app's encoded
 * bodies with the hdnclib stand-in's encoding (stubs/native/libhdnclib.c), keeps what the app sends in plain
 * JSON files of a state folder and reads its served data from stubs/server/data.
 * Start: java stubs/server/java/standin/server/*.java PORT [STATE_DIR] (see the README). */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** The request encoding keys of the hdapplib stand-in (stubs/native/libhdapplib.c): requests use the soft id, answers the apk id. */
    static final String SOFT_ID = "placeholder-softid";
    static final String APK_ID = "placeholder-apkid";
    static final String PASSWORD = "changeit";
    /** The host prefixes the app names (the hdnclib stand-in's DNS list): each gets a name in the certificate. */
    static final String[] TASKS = {"about", "agentify", "asr", "audio", "ccms", "cdn", "cms", "coupon", "datacenter",
        "devices", "dl", "grant", "hduc", "img", "link", "log", "mall", "passport", "pay", "payqqwx", "pkgdl", "saudio",
        "simg", "suimg", "svideo", "uc", "user"};

    /** One request: its host prefix, api (path without the leading '/'), query, cdata and how it came. */
    static final class Request {
        String task, api, host;
        Map<String, String> query = new HashMap<>();
        Map<String, Object> cdata = new LinkedHashMap<>();
        byte[] body;
        boolean encoded;
        InetAddress local;
        int port;

        String str(String key) {
            Object v = cdata.containsKey(key) ? cdata.get(key) : query.get(key);
            return v == null ? "" : v.toString();
        }
    }

    /** A reply that is not JSON: raw bytes and their type. */
    static final class Raw {
        final byte[] bytes;
        final String type;
        Raw(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    interface Handler { Object handle(Request r) throws Exception; }

    final File state, data;
    final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Map<String, Object>> tables = new HashMap<>();
    private HttpsServer http;
    private File trustStore;

    StandInServer(File state, File data) {
        this.state = state;
        this.data = data;
        Uc uc = new Uc(this);
        handlers.put("uc", uc);
        handlers.put("log", uc);
        handlers.put("hduc", uc);
        handlers.put("user", uc);
        handlers.put("datacenter", new Datacenter(this));
        Cms cms = new Cms(this);
        handlers.put("cms", cms);
        handlers.put("ccms", cms);
        handlers.put("devices", cms);
        handlers.put("passport", new Passport(this));
        handlers.put("grant", new Grant(this));
        Pay pay = new Pay(this);
        for (String t : new String[] {"pay", "coupon", "mall", "payqqwx"}) handlers.put(t, pay);
        handlers.put("agentify", new Agentify(this));
        handlers.put("about", new About(this));
        Media media = new Media(this);
        for (String t : new String[] {"audio", "img", "saudio", "simg", "suimg"}) handlers.put(t, media);
    }

    /** Starts on port (0: any free one) with its state in stateDir; data is stubs/server/data (or standin.data). */
    public static StandInServer start(int port, File stateDir) throws Exception {
        stateDir.mkdirs();
        StandInServer s = new StandInServer(stateDir, dataFolder());
        s.listen(port);
        return s;
    }

    /** Starts one for the app run in this JVM: any free port, points hd.server.host/ip at it and trusts its certificate. */
    public static StandInServer startForThisJvm() throws Exception {
        StandInServer s = start(0, Files.createTempDirectory("standin-server").toFile());
        System.setProperty("hd.server.host", "localhost:" + s.port());
        System.setProperty("hd.server.ip", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("hd.sync.host", "datacenter.localhost:" + s.port());
        System.setProperty("javax.net.ssl.trustStore", s.trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return s;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StandInServer PORT [STATE_DIR]");
            System.exit(2);
        }
        StandInServer s = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server/state"));
        System.out.println("stand-in server on https://*.localhost:" + s.port() + " (state " + s.state + ")");
        System.out.println("app JVM settings: -Dhd.server.host=localhost:" + s.port() + " -Dhd.sync.host=datacenter.localhost:" + s.port() + " -Djavax.net.ssl.trustStore="
            + s.trustStore.getAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }

    static File dataFolder() {
        String d = System.getProperty("standin.data");
        if (d != null) return new File(d);
        File f = new File("stubs/server/data");
        return f.isDirectory() ? f : new File(System.getProperty("user.dir"), "stubs/server/data");
    }

    public int port() { return http.getAddress().getPort(); }

    public File trustStore() { return trustStore; }

    public void stop() { http.stop(0); }

    private void listen(int port) throws Exception {
        File p12 = new File(state, "server.p12");
        if (!p12.exists()) {
            StringBuilder san = new StringBuilder("SAN=dns:localhost,dns:*.localhost");
            for (String t : TASKS) san.append(",dns:").append(t).append(".localhost");
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-ext", san.toString(),
                "-validity", "30", "-storetype", "PKCS12", "-keystore", p12.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12)) { keys.load(in, PASSWORD.toCharArray()); }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", keys.getCertificate("standin"));
        trustStore = new File(state, "trust.p12");
        try (OutputStream out = new java.io.FileOutputStream(trustStore)) { trust.store(out, PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        http = HttpsServer.create(new InetSocketAddress(port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin-server"); t.setDaemon(true); return t; }));
        http.createContext("/", this::exchange);
        http.start();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Request r = new Request();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "localhost" : host;
            r.task = r.host.contains(".") ? r.host.substring(0, r.host.indexOf('.')) : "";
            r.api = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            r.local = ex.getLocalAddress().getAddress();
            r.port = ex.getLocalAddress().getPort();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.query.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
            r.body = ex.getRequestBody().readAllBytes();
            String ts = r.query.getOrDefault("ts", "");
            byte[] plain = decode(SOFT_ID, ts, r.body);
            r.encoded = plain != null;
            String text = new String(r.encoded ? plain : r.body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try { r.cdata = Json.object(text); } catch (RuntimeException ignored) { }
            }
            Handler h = handlers.get(r.task);
            Object answer = h == null ? null : h.handle(r);
            System.out.println("[stand-in] " + r.host + "/" + r.api + " -> " + (answer == null ? "404" : answer instanceof Raw ? "file" : "state " + ((Map<?, ?>) answer).get("state")));
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof Raw) {
                send(ex, 200, ((Raw) answer).type, ((Raw) answer).bytes);
            } else {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) answer;
                m.putIfAbsent("servertime", String.valueOf(System.currentTimeMillis()));
                byte[] out = Json.write(m).getBytes(StandardCharsets.UTF_8);
                if (r.encoded) send(ex, 200, "application/octet-stream", encode(APK_ID, ts, out));
                else send(ex, 200, "application/json; charset=utf-8", out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    // ---- the hdnclib encoding (see stubs/native/libhdnclib.c): key "dic" + id + ts ----

    static byte[] encode(String id, String ts, byte[] plain) {
        byte[] k = ("dic" + id + ts).getBytes(StandardCharsets.UTF_8);
        boolean gzip = plain.length >= 1024;
        byte[] p = gzip ? deflate(plain) : plain;
        CRC32 crc = new CRC32();
        crc.update(p);
        byte[] out = new byte[p.length + 10];
        out[0] = (byte) ((gzip ? 1 : 0) | 2 | 4);
        put32(out, 2, p.length);
        for (int i = 0; i < p.length; i++) out[6 + i] = (byte) (p[i] ^ key(k, i));
        put32(out, 6 + p.length, (int) crc.getValue());
        return out;
    }

    /** The plain payload, or null when data is not in this encoding under this key. */
    static byte[] decode(String id, String ts, byte[] data) {
        if (data == null || data.length < 2) return null;
        int flags = data[0] & 0xFF;
        if (flags > 7) return null;
        int hl = 2 + ((flags & 2) != 0 ? 4 : 0), tl = (flags & 4) != 0 ? 4 : 0, n = data.length - hl - tl;
        if (n < 0 || ((flags & 2) != 0 && get32(data, 2) != n)) return null;
        byte[] k = ("dic" + id + ts).getBytes(StandardCharsets.UTF_8);
        byte[] p = new byte[n];
        for (int i = 0; i < n; i++) p[i] = (byte) (data[hl + i] ^ key(k, i));
        if (tl > 0) {
            CRC32 crc = new CRC32();
            crc.update(p);
            if ((int) crc.getValue() != get32(data, hl + n)) return null;
        } else if (flags == 0) return null;
        return (flags & 1) != 0 ? inflate(p) : p;
    }

    private static int key(byte[] k, int i) { return (k.length == 0 ? 0 : k[i % k.length]) ^ (i & 0xFF); }

    private static void put32(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24); b[at + 1] = (byte) (v >>> 16); b[at + 2] = (byte) (v >>> 8); b[at + 3] = (byte) v;
    }

    private static int get32(byte[] b, int at) {
        return (b[at] & 0xFF) << 24 | (b[at + 1] & 0xFF) << 16 | (b[at + 2] & 0xFF) << 8 | (b[at + 3] & 0xFF);
    }

    private static byte[] deflate(byte[] in) {
        Deflater d = new Deflater();
        d.setInput(in);
        d.finish();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) o.write(buf, 0, d.deflate(buf));
        d.end();
        return o.toByteArray();
    }

    private static byte[] inflate(byte[] in) {
        Inflater d = new Inflater();
        d.setInput(in);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!d.finished()) {
                int n = d.inflate(buf);
                if (n == 0 && d.needsInput()) break;
                o.write(buf, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            return null;
        } finally {
            d.end();
        }
        return o.toByteArray();
    }

    // ---- the state: one JSON file a table in the state folder ----

    /** The table name (loaded on first use); callers change it inside synchronized (server) and then save(name). */
    synchronized Map<String, Object> table(String name) {
        return tables.computeIfAbsent(name, n -> {
            File f = new File(state, n + ".json");
            try {
                return f.exists() ? Json.object(new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)) : new LinkedHashMap<>();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    synchronized void save(String name) {
        try {
            java.nio.file.Files.write(new File(state, name + ".json").toPath(), Json.write(table(name)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A served data file of stubs/server/data as text. */
    String dataText(String name) throws IOException {
        return new String(java.nio.file.Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    /** A data file the app ships (src/main/assets of this tree), for answers whose data the stand-in holds no copy of. */
    String assetText(String path) throws IOException {
        return new String(java.nio.file.Files.readAllBytes(assetFile(path).toPath()), StandardCharsets.UTF_8);
    }

    File assetFile(String path) {
        return new File(data.getAbsoluteFile().getParentFile().getParentFile().getParentFile(), "src/main/assets/" + path);
    }

    // ---- answers ----

    static Map<String, Object> answer(int state, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        if (msg != null) m.put("msg", msg);
        return m;
    }

    static Map<String, Object> ok() { return answer(1, null); }

    @SafeVarargs
    static <T> List<T> list(T... items) { return new ArrayList<>(List.of(items)); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    static List<Object> listOf(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String token() {
        byte[] b = new byte[16];
        new java.security.SecureRandom().nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
