/** Stand-in for Qiniu's storage service, which can't be had (test scope): see the class comment. */
package garneren.com.backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.ByteString;

/**
 * Stand-in for Qiniu's storage service, which can't be had: the served Qiniu SDK reaches it through
 * a proxy setting for Qiniu's hosts. It answers the SDK's zone query over TLS (with a certificate
 * that keytool makes and the JVM is told to trust) with its own upload host, takes form uploads
 * there with a token that it issued, keeps each file under its key (the file's hash when none is
 * given) and answers the key; any other token is refused.
 */
public class Qiniu {
    private static final String STORE_PASSWORD = "qiniu-stand-in";
    private final MockWebServer zone = new MockWebServer();
    private final MockWebServer upload = new MockWebServer();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<String> tokens = new ArrayList<>();
    private final Map<String, Long> delays = new HashMap<>();

    public Qiniu start(File folder) throws Exception {
        File store = new File(folder, "qiniu.jks");
        if (!store.exists()) {
            folder.mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "qiniu",
                    "-keyalg", "RSA", "-dname", "CN=uc.qbox.me", "-ext", "SAN=dns:uc.qbox.me", "-validity", "3650", "-storetype", "JKS",
                    "-keystore", store.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        // The JDK sets up its TLS tables here, before Robolectric puts Conscrypt first among the
        // providers; Conscrypt can't build some of the curves that those tables list.
        tls.getSocketFactory().createSocket().close();
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");

        zone.useHttps(tls.getSocketFactory(), true);
        zone.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                return new MockResponse().setHeader("X-Reqid", "stand-in").setHeader("Content-Type", "application/json")
                        .setBody("{\"ttl\":86400,\"up\":{\"acc\":{\"main\":[\"upload.qiniup.com\"]},\"src\":{\"main\":[\"up.qiniup.com\"]},"
                                + "\"old_acc\":{\"main\":[\"upload.qbox.me\"]},\"old_src\":{\"main\":[\"up.qbox.me\"]}}}");
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        upload.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return store(request);
            }
        });
        zone.start();
        upload.start();
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && (host.endsWith("qbox.me") || host.endsWith("qiniup.com"))) {
                    MockWebServer server = "https".equals(uri.getScheme()) ? zone : upload;
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHostName(), server.getPort())));
                }
                return direct.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                direct.connectFailed(uri, address, e);
            }
        });
        return this;
    }

    /** The file kept under a key, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    public synchronized void clear() {
        files.clear();
        tokens.clear();
        delays.clear();
    }

    /** Answers the upload of a file holding these bytes only after the given time, as a slow upload does. */
    public synchronized void answerLater(byte[] file, long millis) {
        delays.put(ByteString.of(file).sha1().hex(), millis);
    }

    /**
     * An upload token for a bucket, in the form the SDK reads (access key, signature, policy); the
     * app's backend hands it on. Uploads with any other token are refused.
     */
    public synchronized String token(String bucket) {
        String policy = "{\"scope\":\"" + bucket + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "stand-in:" + tokens.size() + ":" + ByteString.encodeUtf8(policy).base64Url();
        tokens.add(token);
        return token;
    }

    private synchronized MockResponse store(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        ByteString body = request.getBody().readByteString();
        ByteString boundary = ByteString.encodeUtf8("--" + type.substring(type.indexOf("boundary=") + 9));
        String token = null;
        String key = null;
        byte[] file = null;
        int start = body.indexOf(boundary);
        while (start >= 0) {
            int end = body.indexOf(boundary, start + boundary.size());
            if (end < 0) {
                break;
            }
            ByteString part = body.substring(start + boundary.size(), end);
            int split = part.indexOf(ByteString.encodeUtf8("\r\n\r\n"));
            String head = part.substring(0, split).utf8();
            ByteString content = part.substring(split + 4, part.size() - 2);
            if (head.contains("name=\"token\"")) {
                token = content.utf8();
            } else if (head.contains("name=\"key\"")) {
                key = content.utf8();
            } else if (head.contains("name=\"file\"")) {
                file = content.toByteArray();
            }
            start = end;
        }
        if (!tokens.contains(token)) {
            return new MockResponse().setResponseCode(401).setHeader("X-Reqid", "stand-in").setHeader("Content-Type", "application/json")
                    .setBody("{\"error\":\"bad token\"}");
        }
        String hash = ByteString.of(file).sha1().hex();
        files.put(key == null ? hash : key, file);
        return new MockResponse().setHeader("X-Reqid", "stand-in").setHeader("Content-Type", "application/json")
                .setBody("{\"hash\":\"" + hash + "\",\"key\":\"" + (key == null ? hash : key) + "\"}")
                .setHeadersDelay(delays.getOrDefault(hash, 0L), TimeUnit.MILLISECONDS);
    }
}
