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
 * <li>POST details with {id}: that notification;</li>
 * <li>GET emergencycontact, ps, awps, unit, traffic, officers and spdetails /{english|tamil}/{client}: the
 * seed's lists for that language (spdetails' photo is served under media/);</li>
 * <li>POST editaccount (token in the body or header), filecomplaint and lhms (token header): checks the user,
 * the client and the required fields, stores what was posted (profiles in {@link #users}, the others in
 * {@link #complaints} and {@link #lockedHouses});</li>
 * <li>POST imei/{client}/{imei} and theftvehicle {uid, type, vehiclenumber}: searches the seed's stolen
 * handsets and vehicles.</li>
 * </ul>
 * Replies use the portal's shape: {"success":"true"|"false", "message", "data":[...]}.
 */
public class PortalStandIn {

  public static final String SEED = "stubs/portal-seed.json";

  public final JSONObject seed;
  /** The registered users: the seed's, then those registered while the server runs. */
  public final JSONArray users;
  public int nextRegisterId;
  /** The complaints and locked-house registrations posted while the server runs. */
  public final JSONArray complaints = new JSONArray();
  public final JSONArray lockedHouses = new JSONArray();
  /** The portal of the server started last, for tests to look at what was posted. */
  public static volatile PortalStandIn current;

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
      current = portal;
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
        case "details":
          json(exchange, details(body(exchange)));
          return;
        case "emergencycontact":
        case "ps":
        case "awps":
        case "unit":
        case "traffic":
        case "officers":
        case "spdetails":
          if (path.length == 3) {
            json(exchange, directory(path[0], path[1], path[2], base));
            return;
          }
          break;
        case "editaccount":
          if (method.equals("POST")) {
            json(exchange, editAccount(body(exchange), exchange.getRequestHeaders().getFirst("token")));
            return;
          }
          break;
        case "filecomplaint":
          if (method.equals("POST")) {
            json(exchange, fileComplaint(body(exchange), exchange.getRequestHeaders().getFirst("token")));
            return;
          }
          break;
        case "lhms":
          if (method.equals("POST")) {
            json(exchange, lockedHouse(body(exchange), exchange.getRequestHeaders().getFirst("token")));
            return;
          }
          break;
        case "imei":
          if (method.equals("POST") && path.length == 3) {
            json(exchange, imei(path[1], path[2]));
            return;
          }
          break;
        case "theftvehicle":
          if (method.equals("POST")) {
            json(exchange, theftVehicle(body(exchange)));
            return;
          }
          break;
        case "media":
          if (path.length == 2 && seed.getJSONObject("media").has(path[1])) {
            // Every media name gives a 48x48 PNG filled with the seed's single colour, so the
            // officers' photos and event images from this stub are plain squares, not pictures.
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

  public JSONObject details(JSONObject request) throws JSONException {
    JSONArray all = seed.getJSONArray("notifications");
    for (int i = 0; i < all.length(); i++) {
      JSONObject n = all.getJSONObject(i);
      if (n.getString("id").equals(request.optString("id"))) {
        JSONObject copy = new JSONObject(n.toString());
        copy.remove("registerid");
        return ok("").put("data", new JSONArray().put(copy));
      }
    }
    return fail("No such notification");
  }

  /** The seed key of each directory path. */
  public static String directoryKey(String path) {
    switch (path) {
      case "emergencycontact": return "emergencycontacts";
      case "ps": return "stations";
      case "awps": return "womenstations";
      case "unit": return "units";
      default: return path;
    }
  }

  /** A directory list in the asked language; the officers' photos (spdetails' file) as URLs of this server. */
  public JSONObject directory(String path, String language, String client, String base) throws JSONException {
    JSONArray list = byLanguage(directoryKey(path), language, client);
    if (list == null) {
      return fail("No data");
    }
    JSONArray data = new JSONArray(list.toString());
    if (path.equals("spdetails")) {
      for (int i = 0; i < data.length(); i++) {
        JSONObject sp = data.getJSONObject(i);
        sp.put("file", base + "/policeportal/media/" + sp.getString("file"));
      }
    }
    return ok("").put("data", data);
  }

  public synchronized JSONObject userByToken(String token) throws JSONException {
    for (int i = 0; i < users.length(); i++) {
      if (users.getJSONObject(i).getString("token").equals(token)) {
        return users.getJSONObject(i);
      }
    }
    return null;
  }

  /** Saves the edited profile of the user the token belongs to; the reply's error is "false" on success. */
  public synchronized JSONObject editAccount(JSONObject request, String headerToken) throws JSONException {
    JSONObject user = userByToken(request.optString("token", headerToken));
    if (user == null) {
      return fail("Unknown user").put("error", "true");
    }
    String[] fields = {"name", "emailid", "mobileno", "contactname", "contactmobileno", "townname", "doorno", "address"};
    for (String field : fields) {
      if (request.optString(field).trim().isEmpty()) {
        return fail("The field " + field + " is required").put("error", "true");
      }
    }
    for (String field : fields) {
      user.put(field, request.getString(field).trim());
    }
    return ok("Profile updated").put("error", "false");
  }

  /** Checks the token's user, the client and the fields; returns null when all is well, else the failure. */
  public JSONObject checkPost(JSONObject request, String token, String... required) throws JSONException {
    JSONObject user = userByToken(token);
    if (user == null || !user.getString("registerid").equals(request.optString("registerid"))) {
      return fail("Please sign in again");
    }
    if (!seed.getString("client").equals(request.optString("uid"))) {
      return fail("Unknown client");
    }
    for (String field : required) {
      if (request.optString(field).trim().isEmpty()) {
        return fail("The field " + field + " is required");
      }
    }
    return null;
  }

  public synchronized JSONObject fileComplaint(JSONObject request, String token) throws JSONException {
    JSONObject refused = checkPost(request, token, "name", "mobileno", "complaint_type", "complaint_details", "policestation");
    if (refused != null) {
      return refused;
    }
    String number = "CMP" + (1001 + complaints.length());
    complaints.put(new JSONObject(request.toString()).put("complaintno", number));
    return ok("Your complaint is registered. Complaint number " + number);
  }

  public synchronized JSONObject lockedHouse(JSONObject request, String token) throws JSONException {
    JSONObject refused = checkPost(request, token, "start_date", "end_date", "identification_details", "police_station", "address_type");
    if (refused != null) {
      return refused;
    }
    String number = "LH" + (1001 + lockedHouses.length());
    lockedHouses.put(new JSONObject(request.toString()).put("lhmsno", number));
    return ok("Your locked house is registered. Number " + number);
  }

  /** message "Found" when the handset is listed as stolen. */
  public JSONObject imei(String client, String imei) throws JSONException {
    if (!seed.getString("client").equals(client)) {
      return fail("Unknown client");
    }
    JSONArray stolen = seed.getJSONArray("stolenimei");
    for (int i = 0; i < stolen.length(); i++) {
      if (stolen.getString(i).equals(imei.trim())) {
        return ok("Found");
      }
    }
    return fail("Not Found");
  }

  /** success "true" when a stolen vehicle has that number of the given type (spaces and case ignored). */
  public JSONObject theftVehicle(JSONObject request) throws JSONException {
    if (!seed.getString("client").equals(request.optString("uid"))) {
      return fail("Unknown client");
    }
    String type = request.optString("type");
    String number = request.optString("vehiclenumber").replace(" ", "");
    JSONArray stolen = seed.getJSONArray("theftvehicles");
    for (int i = 0; i < stolen.length(); i++) {
      JSONObject vehicle = stolen.getJSONObject(i);
      if (!number.isEmpty() && vehicle.has(type) && vehicle.getString(type).replace(" ", "").equalsIgnoreCase(number)) {
        return ok("Vehicle found");
      }
    }
    return fail("Vehicle not found");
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
