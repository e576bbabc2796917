package standin;

import org.java_websocket.SSLSocketChannel2;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the cloud speech recogniser that app.speech.recognition.CloudRecognizer streams to:
 * a TLS WebSocket on a free loopback port, path /v1/transcribe. The first text frame is the
 * session's JSON request; its appID and apiKey (Base64 of the client id) are checked against the
 * apps of stubs/voice-model.json, and an unknown one is refused by closing the socket with 1008
 * and the reason phrase the inference server uses. Binary frames are the microphone's PCM.
 *
 * <p>Recognising speech is out of reach: once audio has arrived, the session is answered with one
 * final result carrying the words the run says were spoken, the system property
 * {@value #SPOKEN} (see {@link #spoken()}), in the results format CloudRecognizer reads. When the
 * run names no words, nothing is answered.
 *
 * <p>{@link #startOnce()} generates a self-signed key pair with the JDK's keytool and makes this JVM
 * trust it (javax.net.ssl.trustStore), so the app's own socket client connects unchanged. It serves
 * with the JDK's TLS, which starts only while Robolectric's Conscrypt provider is not installed
 * (Conscrypt's EC parameters reject the JDK's binary curves): tests that use it run with
 * {@code @ConscryptMode(OFF)}.
 */
public class RecognizerStandIn extends WebSocketServer {
  /** The system property that holds the words the run says were spoken. */
  public static final String SPOKEN = "maduraikavalan.spoken";
  static final String PATH = "/v1/transcribe";

  static RecognizerStandIn running;
  /** The TLS context with the stand-in's certificate, which the cloud TTS stand-in serves with too. */
  static SSLContext context;

  final CountDownLatch started = new CountDownLatch(1);

  RecognizerStandIn(SSLContext tls) {
    super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls) {
      /**
       * TLS 1.2 only: Java-WebSocket 1.3.9's TLS channel stalls most handshakes (seen on JDK 17)
       * when the engine may also speak TLS 1.3.
       */
      @Override
      public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException {
        SSLEngine engine = sslcontext.createSSLEngine();
        engine.setEnabledProtocols(new String[] {"TLSv1.2"});
        engine.setUseClientMode(false);
        return new SSLSocketChannel2(channel, engine, exec, key);
      }
    });
  }

  /** The words the run says were spoken, or null. */
  static String spoken() {
    return System.getProperty(SPOKEN);
  }

  /** Starts the server on first use, kept for the life of the JVM; the JVM trusts its certificate. */
  public static synchronized RecognizerStandIn startOnce() throws IOException {
    if (running == null) {
      try {
        RecognizerStandIn server = new RecognizerStandIn(context = tls());
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS)) {
          throw new IOException("recogniser stand-in did not start");
        }
        running = server;
      } catch (GeneralSecurityException | InterruptedException e) {
        throw new IOException("recogniser stand-in: " + e, e);
      }
    }
    return running;
  }

  /**
   * A new RSA key pair and self-signed certificate for the loopback address (keytool into a temp
   * PKCS12 key store), a trust store holding the certificate set as this JVM's, and the server's
   * TLS context.
   */
  static SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
    File dir = Files.createTempDirectory("recogniser-stand-in").toFile();
    dir.deleteOnExit();
    File keys = new File(dir, "server.p12");
    File trust = new File(dir, "trust.p12");
    keys.deleteOnExit();
    trust.deleteOnExit();
    char[] password = Long.toHexString(System.nanoTime()).toCharArray();
    String loopback = InetAddress.getLoopbackAddress().getHostAddress();
    Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
        "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
        "-dname", "CN=" + loopback, "-ext", "SAN=ip:" + loopback + ",dns:localhost",
        "-storetype", "PKCS12", "-keystore", keys.getPath(),
        "-storepass", new String(password), "-keypass", new String(password))
        .redirectErrorStream(true).start();
    byte[] output = keytool.getInputStream().readAllBytes();
    if (keytool.waitFor() != 0) {
      throw new IOException("keytool: " + new String(output, StandardCharsets.UTF_8));
    }
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keys)) {
      keyStore.load(in, password);
    }
    KeyStore trustStore = KeyStore.getInstance("PKCS12");
    trustStore.load(null, null);
    trustStore.setCertificateEntry("stand-in", keyStore.getCertificate("stand-in"));
    try (OutputStream out = new FileOutputStream(trust)) {
      trustStore.store(out, password);
    }
    System.setProperty("javax.net.ssl.trustStore", trust.getPath());
    System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
    keyManagers.init(keyStore, password);
    // the JDK's own trust manager, whichever provider an earlier test put first
    TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
    trustManagers.init(trustStore);
    SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
    context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
    return context;
  }

  /** One recognition session: whether its request passed, and whether it has been answered. */
  static final class Session {
    boolean accepted;
    boolean answered;
  }

  @Override
  public void onStart() {
    started.countDown();
  }

  @Override
  public void onOpen(WebSocket socket, ClientHandshake handshake) {
    if (!PATH.equals(handshake.getResourceDescriptor().split("\\?")[0])) {
      socket.close(CloseFrame.POLICY_VALIDATION, "Not Found");
      return;
    }
    socket.setAttachment(new Session());
  }

  /** The session's request: a known appID and, for it, the API key. */
  @Override
  public void onMessage(WebSocket socket, String message) {
    Session session = socket.getAttachment();
    if (session == null || session.accepted) {
      return;
    }
    try {
      JSONObject request = new JSONObject(message);
      JSONObject app = VoiceStandIn.findApp(request.optString("appID"));
      if (app == null) {
        socket.close(CloseFrame.POLICY_VALIDATION, VoiceStandIn.UNKNOWN_APP_ID);
        return;
      }
      String apiKey = new String(Base64.getMimeDecoder().decode(request.optString("apiKey")), StandardCharsets.UTF_8);
      if (!app.getString("api_key").equals(apiKey)) {
        socket.close(CloseFrame.POLICY_VALIDATION, VoiceStandIn.UNKNOWN_API_KEY);
        return;
      }
      session.accepted = true;
    } catch (JSONException | IOException | IllegalArgumentException e) {
      socket.close(CloseFrame.POLICY_VALIDATION, "Bad request: " + e.getMessage());
    }
  }

  /** Audio: the first frame of an accepted session gets the spoken words as its final result. */
  @Override
  public void onMessage(WebSocket socket, ByteBuffer audio) {
    Session session = socket.getAttachment();
    // The audio's content is never read; unlike a real recogniser, whose transcript comes from the
    // PCM it receives, this stub's reply carries the words of the system property whatever the
    // frames hold, only for the first non-empty frame of an accepted session, and nothing at all
    // when the property is unset.
    if (session == null || !session.accepted || session.answered || !audio.hasRemaining() || spoken() == null) {
      return;
    }
    session.answered = true;
    try {
      JSONObject result = new JSONObject()
          .put("alternatives", new JSONArray().put(new JSONObject().put("transcript", spoken())))
          .put("isFinal", true);
      socket.send(new JSONObject().put("results", new JSONArray().put(result)).toString());
    } catch (JSONException e) {
      socket.close(CloseFrame.UNEXPECTED_CONDITION, e.getMessage());
    }
  }

  @Override
  public void onClose(WebSocket socket, int code, String reason, boolean remote) {
  }

  @Override
  public void onError(WebSocket socket, Exception e) {
  }
}
