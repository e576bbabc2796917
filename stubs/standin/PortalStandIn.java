package standin;

import com.sun.net.httpserver.HttpServer;

/** Stand-in for the police portal backend (paths /policeportal/...). */
public class PortalStandIn {
  public static void register(HttpServer server) {
  }
}
