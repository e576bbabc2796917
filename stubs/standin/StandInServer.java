/*
 * Runs the portal, voice and feature handlers on one loopback HTTP server and points the app's
 * property at its port.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the police portal and the voice servers, which can't be had: one local HTTP server on a free
 * loopback port. The portal part is in {@link PortalStandIn}, the voice part in {@link VoiceStandIn}, the feature
 * hub and support module in {@link FeatureStandIn}.
 * Point the app at it with the system property {@code maduraikavalan.server} (see app.core.ApiUrls).
 */
public class StandInServer {
  public final HttpServer server;

  public StandInServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    PortalStandIn.register(server);
    VoiceStandIn.register(server);
    FeatureStandIn.register(server);
    RecognizerStandIn.startOnce();
    server.start();
  }

  /** The base URL to put in the setting, e.g. http://127.0.0.1:41234 */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  /** Starts the server and points the app's setting at it. */
  public static StandInServer startAndPoint() throws IOException {
    StandInServer s = new StandInServer();
    System.setProperty("maduraikavalan.server", s.baseUrl());
    return s;
  }

  public void stop() {
    server.stop(0);
  }
}
