// Stand-in server framework (tests and AppHost only): stands in for every outside server the app calls. One local
// server on 127.0.0.1 answers proxy requests and CONNECT (TLS ended with a keystore that keytool makes at start); the
// JVM's proxy and trust-store properties point the app's unchanged URLs at it.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StandIns {
    private static final String PORT_PROPERTY = "standin.port";
    private static final String PASS = "changeit";
    // host table: one line per host ("*.name" answers every subdomain of name); every key is in the certificate
    static final Map<String, Host> HOSTS = new LinkedHashMap<>();
    static {
        HOSTS.put("gjx.example", new AppServer());
        HOSTS.put("v1.jinrishici.com", new Jinrishici());
        HOSTS.put("rules.example", new StaticFiles("invite_rule.json"));
        HOSTS.put("203.0.113.10", new StaticFiles("privacy_policy.txt", "user_agreement.txt"));
        HOSTS.put("api.suolink.cn", new Suolink());
        HOSTS.put("translate.googleapis.com", new GoogleTranslate());
        HOSTS.put("lab.magiconch.com", new Nbnhhsh());
        HOSTS.put("interface.meiriyiwen.com", new Meiriyiwen());
        HOSTS.put("aip.baidubce.com", new BaiduStyle());
        HOSTS.put("api.tianapi.com", new TianApi());
        HOSTS.put("txapi.example", new TianApi());
        Woyaogexing woyaogexing = new Woyaogexing();
        HOSTS.put("m.woyaogexing.com", woyaogexing);
        HOSTS.put("img2.woyaogexing.com", woyaogexing);
        ShortVideo shortVideo = new ShortVideo();
        for (String host : ShortVideo.hosts()) HOSTS.put(host, shortVideo);
    }

    private static SSLContext tls;

    private StandIns() {}

    public static synchronized void start() {
        if (System.getProperty(PORT_PROPERTY) != null) return;
        try {
            File dir = Files.createTempDirectory("standin").toFile();
            File ks = new File(dir, "server.p12"), cer = new File(dir, "server.cer"), ts = new File(dir, "trust.p12");
            List<String> san = new ArrayList<>();
            for (String h : HOSTS.keySet()) san.add((h.matches("[0-9.]+") ? "ip:" : "dns:") + h);
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            run(keytool, "-genkeypair", "-alias", "srv", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=standin", "-ext", "SAN=" + String.join(",", san),
                    "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
            run(keytool, "-exportcert", "-alias", "srv", "-keystore", ks.getPath(), "-storepass", PASS, "-file", cer.getPath());
            run(keytool, "-importcert", "-noprompt", "-alias", "srv", "-file", cer.getPath(),
                    "-keystore", ts.getPath(), "-storetype", "PKCS12", "-storepass", PASS);
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) { store.load(in, PASS.toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(store, PASS.toCharArray());
            // Under Robolectric Conscrypt is the top provider and the JDK's own TLS can no longer start: use the top one.
            String provider = Security.getProviders()[0].getName().equals("Conscrypt") ? "Conscrypt" : "SunJSSE";
            tls = SSLContext.getInstance("TLS", provider);
            tls.init(kmf.getKeyManagers(), null, null);
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread acceptor = new Thread(() -> accept(server), "standin-server");
            acceptor.setDaemon(true);
            acceptor.start();
            String port = String.valueOf(server.getLocalPort());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            System.setProperty("javax.net.ssl.trustStore", ts.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty(PORT_PROPERTY, port);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(Arrays.toString(cmd) + " failed: " + out);
    }

    private static void accept(ServerSocket server) {
        while (true) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(20000);
            List<String> head = readHead(sock.getInputStream());
            if (head == null) return;
            String[] line = head.get(0).split(" ");
            if (line[0].equals("CONNECT")) {
                OutputStream out = sock.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String target = line[1].substring(0, line[1].lastIndexOf(':'));
                try (SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(sock, target, sock.getPort(), false)) {
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    List<String> inner = readHead(ssl.getInputStream());
                    if (inner != null) exchange(inner, ssl.getInputStream(), ssl.getOutputStream(), target);
                }
            } else {
                exchange(head, sock.getInputStream(), sock.getOutputStream(), null);
            }
        } catch (Exception ignored) {
            // the client went away; nothing to answer
        }
    }

    private static void exchange(List<String> head, InputStream in, OutputStream out, String tlsHost) throws IOException {
        String[] line = head.get(0).split(" ");
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h : head.subList(1, head.size())) {
            int c = h.indexOf(':');
            if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
        }
        String target = line[1], host = headers.getOrDefault("host", tlsHost == null ? "" : tlsHost);
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int start = target.indexOf("//") + 2, slash = target.indexOf('/', start);
            host = slash < 0 ? target.substring(start) : target.substring(start, slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        byte[] body = readBody(in, headers);
        Host h = find(host);
        Response r;
        try {
            r = h == null ? Response.notFound() : h.handle(new Request(line[0], host, target, headers, body));
        } catch (Exception e) {
            r = Response.error(500, String.valueOf(e));
        }
        // Any status other than 200 and 302 gets the reason phrase "Error". A 404 therefore goes
        // out as "404 Error", not the HTTP standard's "Not Found", and a 500 as "500 Error", not
        // "Internal Server Error". Clients that look only at the numeric status see the same
        // result.
        StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(r.status).append(r.status == 200 ? " OK" : r.status == 302 ? " Found" : " Error")
                .append("\r\nContent-Type: ").append(r.contentType).append("\r\nContent-Length: ").append(r.body.length);
        if (r.location != null) sb.append("\r\nLocation: ").append(r.location);
        // Each reply sends Connection: close, and serve closes the socket after this single
        // exchange. Unlike an HTTP/1.1 server that keeps connections alive, every connection here
        // carries exactly one request, so a client must reconnect (and, through CONNECT, redo the
        // TLS handshake) for the next one.
        sb.append("\r\nConnection: close\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        if (!line[0].equals("HEAD")) out.write(r.body);
        out.flush();
    }

    private static Host find(String host) {
        Host h = HOSTS.get(host);
        for (int dot = host.indexOf('.'); h == null && dot >= 0; dot = host.indexOf('.', dot + 1))
            h = HOSTS.get("*" + host.substring(dot));
        return h;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // A body is read only when it is chunked or has a Content-Length. Any other request body
        // is left unread and the handler gets an empty array. The connection closes after the
        // reply, so leftover bytes never reach a later request.
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16);
                if (size == 0) {
                    while (!readLine(in).isEmpty()) { /* trailers */ }
                    break;
                }
                buf.write(in.readNBytes(size));
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            buf.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return buf.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) if (c != '\r') buf.write(c);
        return buf.toString(StandardCharsets.ISO_8859_1);
    }

    /** Reads up to the blank line; returns the header lines (first = request line), or null at end of stream. */
    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String l = readLine(in); !l.isEmpty(); l = readLine(in)) lines.add(l);
        return lines.isEmpty() ? null : lines;
    }
}
