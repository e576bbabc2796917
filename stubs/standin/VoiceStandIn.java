package standin;

import com.sun.net.httpserver.HttpServer;

/** Stand-in for the voice servers (config, handshake, text2intent, text2entity, analytics). */
public class VoiceStandIn {
  public static void register(HttpServer server) {
  }
}
