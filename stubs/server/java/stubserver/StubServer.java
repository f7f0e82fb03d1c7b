/*
 * Stand-in server for the app's backend: one JDK HttpServer (plain HTTP) and one HttpsServer on 127.0.0.1 (or -Dstub.host) that answer
 * every /client/... path the app calls, whatever the Host header, plus the web pages and the files the answers point to.
 * The rules and the in-memory store are in Api; this file is the HTTP plumbing.
 *
 * Entry points: StubServer.start() (once per JVM, also across Robolectric sandbox class loaders) and main() (standalone).
 * System properties:
 *   stub.httpPort (default 80), stub.httpsPort (default 443), stub.keystore (PKCS12, password "changeit"; unset = no HTTPS),
 *   stub.data (reference data file, default stubs/server/data.json), stub.log (file the SMS lines, and "PLAIN <path>" for a
 *   /client/ request that came over plain HTTP, are appended to),
 *   stub.latestVersion (int, default 0) and stub.apk (APK file) for index/version and GET /download/app.apk.
 * Other paths:
 *   GET /uploads/<name>                     uploaded avatars and banner images
 *   GET /individualment?reusemId=<id>       record page (HTML); /detaillist?reusemId=<id> the same
 *   GET /client/user/qrcode                 opens a web-login session; body is the QR text {"url":"/client/user/qrlogin","sign":"..."}
 *   POST /client/user/qrlogin               the app's confirm (code_login, sign, user_id) binds the session to the user
 *   GET /client/user/qrstate?sign=<sign>    {"sign":..,"state":"unknown"|"waiting"|"confirmed","user_id":".." or ""}
 *   GET /stub/next?path=<cmd>&answer=error|empty   for tests: the next call to /client/<cmd> fails with HTTP 503 or gets an empty body
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** For tests: the next answer to a /client/ path (without the prefix), "error" (HTTP 503) or "empty" (an empty body). */
    private static final Map<String, String> NEXT_ANSWERS = new HashMap<>();
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    public static void main(String[] args) {
        start();
        System.out.println("stub server running");
    }

    public static void start() {
        // the JVM-wide lock and flag: a static field would exist once per sandbox class loader
        synchronized (System.getProperties()) {
            if (System.getProperty("stub.server.started") != null) {
                return;
            }
            try {
                int httpPort = Integer.getInteger("stub.httpPort", 80);
                final Api api = new Api(new File(System.getProperty("stub.data", "stubs/server/data.json")), httpPort);
                // one thread for both servers: requests are handled one at a time, so the store needs no locks
                ExecutorService executor = Executors.newSingleThreadExecutor();
                HttpServer http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.host", "127.0.0.1"), httpPort), 50);
                http.createContext("/", ex -> serve(api, ex));
                http.setExecutor(executor);
                http.start();
                String keystore = System.getProperty("stub.keystore");
                if (keystore != null) {
                    char[] password = "changeit".toCharArray();
                    KeyStore ks = KeyStore.getInstance("PKCS12");
                    try (InputStream in = new FileInputStream(keystore)) {
                        ks.load(in, password);
                    }
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    kmf.init(ks, password);
                    SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
                    ssl.init(kmf.getKeyManagers(), null, null);
                    HttpsServer https = HttpsServer.create(
                            new InetSocketAddress(System.getProperty("stub.host", "127.0.0.1"), Integer.getInteger("stub.httpsPort", 443)), 50);
                    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                    https.createContext("/", ex -> serve(api, ex));
                    https.setExecutor(executor);
                    https.start();
                }
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            System.setProperty("stub.server.started", "true");
        }
    }

    private static void serve(Api api, HttpExchange ex) {
        int status = 200;
        String type = "text/html; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> uploads = new HashMap<>();
            readParams(ex, params, uploads);
            String apk = System.getProperty("stub.apk");
            if (path.equals("/stub/next")) {
                NEXT_ANSWERS.put(params.get("path"), params.get("answer"));
                body = "ok".getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/client/")) {
                if (!(ex instanceof HttpsExchange)) {
                    Api.log("PLAIN " + path);
                }
                type = "application/json; charset=utf-8";
                String cmd = path.substring("/client/".length());
                String next = NEXT_ANSWERS.remove(cmd);
                if ("error".equals(next)) {
                    status = 503;
                    body = "unavailable".getBytes(StandardCharsets.UTF_8);
                } else if ("empty".equals(next)) {
                    body = new byte[0];
                } else {
                    body = api.handle(cmd, params, uploads).getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.startsWith("/uploads/") && api.files.containsKey(path.substring("/uploads/".length()))) {
                type = URLConnection.guessContentTypeFromName(path);
                body = api.files.get(path.substring("/uploads/".length()));
            } else if (path.equals("/download/app.apk") && apk != null) {
                type = "application/vnd.android.package-archive";
                body = Files.readAllBytes(Paths.get(apk));
            } else if (path.equals("/individualment") || path.equals("/detaillist")) {
                body = api.page(params.containsKey("reusemId") ? params.get("reusemId") : "").getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** Query string and body: a urlencoded form, or multipart (file parts go to uploads by part name). */
    private static void readParams(HttpExchange ex, Map<String, String> params, Map<String, byte[]> uploads) throws Exception {
        readForm(ex.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.startsWith("multipart/")) {
            readForm(new String(buf.toByteArray(), StandardCharsets.UTF_8), params);
            return;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        // ISO-8859-1 maps bytes to chars one to one, so the file bytes survive the string work
        String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = new String(part.substring(0, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                    .getBytes(StandardCharsets.ISO_8859_1);
            Matcher m = PART_NAME.matcher(head);
            if (!m.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                uploads.put(m.group(1), data);
            } else {
                params.put(m.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static void readForm(String form, Map<String, String> params) throws Exception {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
