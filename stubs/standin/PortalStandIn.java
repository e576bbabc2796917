package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the police portal backend (paths /policeportal/...), which can't be had. It works on
 * the data in stubs/portal-seed.json, loaded afresh for each server:
 * <ul>
 * <li>POST register: checks the client id and the required fields, refuses a mobile number that is
 * already registered, stores the user and returns a new token and register id;</li>
 * <li>GET announcement/{english|tamil}/{client} and specialevent/{english|tamil}/{client}: the seed's
 * lists for that language; an event's image and page are served here too (media/{name}.png, a
 * one-colour PNG; event/{id}, an HTML page), their URLs built from the request's host;</li>
 * <li>POST count and notification with {registerid}: the notifications for that user (those addressed
 * to "*" go to every user);</li>
 * <li>GET terms/{english|tamil}/{client}: the terms paragraphs.</li>
 * </ul>
 * Replies use the portal's shape: {"success":"true"|"false", "message", "data":[...]}.
 */
public class PortalStandIn {

  public static final String SEED = "stubs/portal-seed.json";

  public final JSONObject seed;
  /** The registered users: the seed's, then those registered while the server runs. */
  public final JSONArray users;
  public int nextRegisterId;

  public PortalStandIn(JSONObject seed) throws JSONException {
    this.seed = seed;
    this.users = seed.getJSONArray("users");
    this.nextRegisterId = seed.getInt("firstRegisterId") + users.length();
  }

  public static void register(HttpServer server) {
    try {
      PortalStandIn portal = new PortalStandIn(new JSONObject(
          new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8)));
      server.createContext("/policeportal/", portal::handle);
    } catch (IOException | JSONException e) {
      throw new IllegalStateException("portal seed data " + SEED + " unreadable", e);
    }
  }

  /** The seed file, found from the working directory (the project root when Maven runs). */
  public static File seedFile() {
    File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
    while (dir != null && !new File(dir, SEED).isFile()) {
      dir = dir.getParentFile();
    }
    return dir == null ? new File(SEED) : new File(dir, SEED);
  }

  public void handle(HttpExchange exchange) throws IOException {
    try {
      String[] path = exchange.getRequestURI().getPath().substring("/policeportal/".length()).split("/");
      String method = exchange.getRequestMethod();
      String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
      switch (path[0]) {
        case "register":
          if (method.equals("POST")) {
            json(exchange, register(body(exchange)));
            return;
          }
          break;
        case "announcement":
          if (path.length == 3) {
            json(exchange, announcements(path[1], path[2]));
            return;
          }
          break;
        case "specialevent":
          if (path.length == 3) {
            json(exchange, specialEvents(path[1], path[2], base));
            return;
          }
          break;
        case "count":
          json(exchange, count(body(exchange)));
          return;
        case "notification":
          json(exchange, notifications(body(exchange)));
          return;
        case "terms":
          if (path.length == 3) {
            json(exchange, terms(path[1], path[2]));
            return;
          }
          break;
        case "media":
          if (path.length == 2 && seed.getJSONObject("media").has(path[1])) {
            send(exchange, 200, "image/png", png(seed.getJSONObject("media").getString(path[1])));
            return;
          }
          break;
        case "event":
          if (path.length == 2) {
            String page = eventPage(path[1]);
            if (page != null) {
              send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
              return;
            }
          }
          break;
        default:
          break;
      }
      send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    } catch (JSONException e) {
      send(exchange, 400, "application/json", fail("bad request: " + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
    } finally {
      exchange.close();
    }
  }

  /** Stores a new user; the reply carries its token and register id. */
  public synchronized JSONObject register(JSONObject request) throws JSONException {
    if (!seed.getString("client").equals(request.optString("uid"))) {
      return fail("Unknown client");
    }
    for (String field : new String[] {"name", "emailid", "mobileno", "contactname", "contactmobileno"}) {
      if (request.optString(field).trim().isEmpty()) {
        return fail("The field " + field + " is required");
      }
    }
    String mobile = request.getString("mobileno").trim();
    for (int i = 0; i < users.length(); i++) {
      if (users.getJSONObject(i).getString("mobileno").equals(mobile)) {
        return fail("This mobile number is already registered");
      }
    }
    JSONObject user = new JSONObject();
    for (String field : new String[] {"name", "emailid", "mobileno", "contactname", "contactmobileno"}) {
      user.put(field, request.getString(field).trim());
    }
    user.put("registerid", "MK" + nextRegisterId++);
    user.put("token", UUID.randomUUID().toString());
    users.put(user);
    return ok("Registered successfully")
        .put("token", user.getString("token"))
        .put("registerid", user.getString("registerid"));
  }

  public JSONObject announcements(String language, String client) throws JSONException {
    JSONArray list = byLanguage("announcements", language, client);
    if (list == null) {
      return fail("No announcements");
    }
    JSONArray data = new JSONArray();
    for (int i = 0; i < list.length(); i++) {
      data.put(new JSONObject().put("announcement", list.getString(i)));
    }
    return ok("").put("data", data);
  }

  public JSONObject specialEvents(String language, String client, String base) throws JSONException {
    JSONArray list = byLanguage("specialevents", language, client);
    if (list == null || list.length() == 0) {
      return fail("No special event");
    }
    JSONArray data = new JSONArray();
    for (int i = 0; i < list.length(); i++) {
      JSONObject event = list.getJSONObject(i);
      data.put(new JSONObject()
          .put("title", event.getString("title"))
          .put("image", base + "/policeportal/media/" + event.getString("image"))
          .put("link", base + "/policeportal/event/" + event.getString("id")));
    }
    return ok("").put("data", data);
  }

  public JSONObject count(JSONObject request) throws JSONException {
    if (user(request.optString("registerid")) == null) {
      return fail("Unknown user");
    }
    return ok("").put("count", String.valueOf(userNotifications(request.getString("registerid")).length()));
  }

  public JSONObject notifications(JSONObject request) throws JSONException {
    if (user(request.optString("registerid")) == null) {
      return fail("Unknown user");
    }
    return ok("").put("data", userNotifications(request.getString("registerid")));
  }

  public JSONObject terms(String language, String client) throws JSONException {
    JSONArray list = byLanguage("terms", language, client);
    if (list == null) {
      return fail("No terms");
    }
    JSONArray data = new JSONArray();
    for (int i = 0; i < list.length(); i++) {
      data.put(new JSONObject().put("terms", list.getString(i)));
    }
    return ok("").put("data", data);
  }

  /** The page an event's link opens: its title and text, in the language it is listed under. */
  public String eventPage(String id) throws JSONException {
    JSONObject all = seed.getJSONObject("specialevents");
    for (String language : new String[] {"english", "tamil"}) {
      JSONArray list = all.getJSONArray(language);
      for (int i = 0; i < list.length(); i++) {
        JSONObject event = list.getJSONObject(i);
        if (event.getString("id").equals(id)) {
          return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(event.getString("title"))
              + "</title></head><body><h1>" + html(event.getString("title")) + "</h1><p>"
              + html(event.getString("body")) + "</p></body></html>";
        }
      }
    }
    return null;
  }

  public JSONArray byLanguage(String key, String language, String client) throws JSONException {
    JSONObject all = seed.getJSONObject(key);
    return seed.getString("client").equals(client) && all.has(language) ? all.getJSONArray(language) : null;
  }

  public synchronized JSONObject user(String registerId) throws JSONException {
    for (int i = 0; i < users.length(); i++) {
      if (users.getJSONObject(i).getString("registerid").equals(registerId)) {
        return users.getJSONObject(i);
      }
    }
    return null;
  }

  public JSONArray userNotifications(String registerId) throws JSONException {
    JSONArray all = seed.getJSONArray("notifications");
    JSONArray mine = new JSONArray();
    for (int i = 0; i < all.length(); i++) {
      JSONObject n = all.getJSONObject(i);
      String to = n.getString("registerid");
      if (to.equals("*") || to.equals(registerId)) {
        JSONObject copy = new JSONObject(n.toString());
        copy.remove("registerid");
        mine.put(copy);
      }
    }
    return mine;
  }

  public static JSONObject ok(String message) throws JSONException {
    return new JSONObject().put("success", "true").put("message", message);
  }

  public static JSONObject fail(String message) {
    try {
      return new JSONObject().put("success", "false").put("message", message);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public static String html(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  public static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
    try (InputStream in = exchange.getRequestBody()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
      return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }
  }

  public static void json(HttpExchange exchange, JSONObject reply) throws IOException {
    send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
  }

  public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** A 48x48 PNG of one colour ("#RRGGBB"). */
  public static byte[] png(String colour) throws IOException {
    int rgb = Integer.parseInt(colour.substring(1), 16);
    int size = 48;
    byte[] raw = new byte[size * (1 + 3 * size)];
    for (int y = 0, p = 0; y < size; y++) {
      raw[p++] = 0;
      for (int x = 0; x < size; x++) {
        raw[p++] = (byte) (rgb >> 16);
        raw[p++] = (byte) (rgb >> 8);
        raw[p++] = (byte) rgb;
      }
    }
    Deflater deflater = new Deflater();
    deflater.setInput(raw);
    deflater.finish();
    ByteArrayOutputStream compressed = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    while (!deflater.finished()) {
      compressed.write(buffer, 0, deflater.deflate(buffer));
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
    byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
    chunk(png, "IHDR", header);
    chunk(png, "IDAT", compressed.toByteArray());
    chunk(png, "IEND", new byte[0]);
    return png.toByteArray();
  }

  public static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
    byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
    int n = data.length;
    out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
    out.write(typeBytes);
    out.write(data);
    CRC32 crc = new CRC32();
    crc.update(typeBytes);
    crc.update(data);
    long c = crc.getValue();
    out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
  }
}
