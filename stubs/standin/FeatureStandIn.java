package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the police portal's feature-hub and support-module endpoints (paths
 * /policeportal/...), which can't be had. It works on the data in stubs/feature-seed.json, loaded
 * afresh for each server, and keeps what the app posts while it runs:
 * <ul>
 * <li>GET news/{lang}/{client}/{page}/{size}, helpline/{lang}/{client}/{page}/{size}: a page of the
 * seed's list for that language ("success":"false" past the end); testcenter/{lang}/{client}: the
 * centres by state; selfscreening/{lang}/{client}: the screening cards;</li>
 * <li>GET dashboard/{lang}/{client}: live counts of the quarantine entries, requests, offers and
 * volunteers stored here, titled in that language;</li>
 * <li>GET validnews/{client}/{registerid}/{page}/{size} and POST chat {details, uid, registerid}: the
 * fake-news chat of one user, newest first. A message sent is stored, and answered at once when it
 * names a rumour the seed has checked (by its keywords), otherwise marked as under review;</li>
 * <li>POST quarantine (the form) gives a quarantine id; POST quanotification (the selfie check-in:
 * quaid, position, a base64 JPEG) is accepted for a known quarantine id of that user; POST
 * screeningcount records a finished self screening;</li>
 * <li>GET area/{client}/{lang}: thaluks and their areas; POST updatearea {registerid, thalluka,
 * area, address} checks that the area lies in the thaluk, stores the address and returns the ids;</li>
 * <li>POST receiver and donar {userid, registerid, thalluk, area, details}: a request for help or an
 * offer; POST volunteer: registers a volunteer (once per user) and returns its id; GET
 * receiverlist|donarlist/{lang}/{registerid}/{page}/{size}: the user's own entries and, for a
 * volunteer, every entry in the volunteer's thaluk, newest first, with thaluk and area named in that
 * language;</li>
 * <li>GET featuremedia/{name}: the pictures the data names (one-colour PNGs) and the news pages
 * (news-{id}.html); their URLs are built from the request's host.</li>
 * </ul>
 * Replies use the portal's shape: {"success":"true"|"false", "message", ...}.
 */
public class FeatureStandIn {

  public static final String SEED = "stubs/feature-seed.json";

  public final JSONObject seed;
  public final List<JSONObject> chat = new ArrayList<>();
  public final List<JSONObject> quarantines = new ArrayList<>();
  public final List<JSONObject> checkIns = new ArrayList<>();
  public final List<JSONObject> screenings = new ArrayList<>();
  public final List<JSONObject> receivers = new ArrayList<>();
  public final List<JSONObject> donors = new ArrayList<>();
  public final List<JSONObject> volunteers = new ArrayList<>();
  /** The address each user last saved: registerid -> {thalluka, area, address}. */
  public final Map<String, JSONObject> addresses = new LinkedHashMap<>();
  public int nextId = 1;

  public FeatureStandIn(JSONObject seed) throws JSONException {
    this.seed = seed;
    addAll(chat, seed.getJSONArray("chat"));
    addAll(receivers, seed.getJSONArray("receivers"));
    addAll(donors, seed.getJSONArray("donors"));
    addAll(volunteers, seed.getJSONArray("volunteers"));
  }

  public static void register(HttpServer server) {
    create(server);
  }

  /** The last one registered, so a test can look at what it stored. */
  public static FeatureStandIn current;

  /** Registers a new stand-in on the server and returns it. */
  public static FeatureStandIn create(HttpServer server) {
    try {
      FeatureStandIn feature = new FeatureStandIn(new JSONObject(
          new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8)));
      for (String path : new String[] {"news", "dashboard", "helpline", "testcenter", "selfscreening",
          "screeningcount", "validnews", "chat", "quarantine", "quanotification", "area", "updatearea",
          "receiver", "receiverlist", "donar", "donarlist", "volunteer", "featuremedia"}) {
        server.createContext("/policeportal/" + path, feature::handle);
      }
      current = feature;
      return feature;
    } catch (IOException | JSONException e) {
      throw new IllegalStateException("feature seed data " + SEED + " unreadable", e);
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
      String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
      JSONObject reply = null;
      if (exchange.getRequestMethod().equals("POST")) {
        reply = post(path[0], PortalStandIn.body(exchange));
      } else if (path[0].equals("featuremedia") && path.length == 2) {
        media(exchange, path[1]);
        return;
      } else {
        reply = get(path, base);
      }
      if (reply == null) {
        PortalStandIn.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
      } else {
        PortalStandIn.json(exchange, reply);
      }
    } catch (JSONException | RuntimeException e) {
      PortalStandIn.send(exchange, 400, "application/json",
          PortalStandIn.fail("bad request: " + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
    } finally {
      exchange.close();
    }
  }

  /** The GET endpoints; null for a path that is none of them. */
  public JSONObject get(String[] path, String base) throws JSONException {
    switch (path[0]) {
      case "news":
        return path.length == 5 ? news(path[1], path[2], page(path[3]), page(path[4]), base) : null;
      case "helpline":
        return path.length == 5 ? helpline(path[1], path[2], page(path[3]), page(path[4]), base) : null;
      case "dashboard":
        return path.length == 3 ? dashboard(path[1], path[2]) : null;
      case "testcenter":
        return path.length == 3 ? testCenters(path[1], path[2]) : null;
      case "selfscreening":
        return path.length == 3 ? selfScreening(path[1], path[2], base) : null;
      case "validnews":
        return path.length == 5 ? validNews(path[1], path[2], page(path[3]), page(path[4]), base) : null;
      case "area":
        return path.length == 3 ? areas(path[1], path[2]) : null;
      case "receiverlist":
        return path.length == 5 ? entries(receivers, path[1], path[2], page(path[3]), page(path[4])) : null;
      case "donarlist":
        return path.length == 5 ? entries(donors, path[1], path[2], page(path[3]), page(path[4])) : null;
      default:
        return null;
    }
  }

  /** The POST endpoints; null for a path that is none of them. */
  public synchronized JSONObject post(String name, JSONObject request) throws JSONException {
    switch (name) {
      case "chat":
        return chat(request);
      case "quarantine":
        return quarantine(request);
      case "quanotification":
        return checkIn(request);
      case "screeningcount":
        return screeningCount(request);
      case "updatearea":
        return updateArea(request);
      case "receiver":
        return entry(receivers, "r", request);
      case "donar":
        return entry(donors, "d", request);
      case "volunteer":
        return volunteer(request);
      default:
        return null;
    }
  }

  public JSONObject news(String language, String client, int page, int size, String base) throws JSONException {
    JSONArray list = byLanguage("news", language, client);
    if (list == null) {
      return PortalStandIn.fail("Unknown client or language");
    }
    JSONArray data = new JSONArray();
    for (JSONObject item : page(list, page, size)) {
      data.put(new JSONObject()
          .put("id", item.getString("id"))
          .put("title", item.getString("title"))
          .put("details", item.getString("details"))
          .put("link", item.getBoolean("link") ? base + "/policeportal/featuremedia/news-" + item.getString("id") + ".html" : "")
          .put("image", mediaUrl(base, item.getString("image")))
          .put("imgtype", item.getString("imgtype")));
    }
    return data.length() == 0 ? PortalStandIn.fail("No more news") : PortalStandIn.ok("").put("data", data);
  }

  public JSONObject helpline(String language, String client, int page, int size, String base) throws JSONException {
    JSONArray list = byLanguage("helpline", language, client);
    if (list == null) {
      return PortalStandIn.fail("Unknown client or language");
    }
    JSONArray data = new JSONArray();
    for (JSONObject item : page(list, page, size)) {
      data.put(new JSONObject()
          .put("id", item.getString("id"))
          .put("title", item.getString("title"))
          .put("mobileno", item.getString("mobileno"))
          .put("image", mediaUrl(base, item.getString("image"))));
    }
    return data.length() == 0 ? PortalStandIn.fail("No more numbers") : PortalStandIn.ok("").put("data", data);
  }

  public synchronized JSONObject dashboard(String language, String client) throws JSONException {
    JSONArray titles = byLanguage("dashboard", language, client);
    if (titles == null) {
      return PortalStandIn.fail("Unknown client or language");
    }
    JSONArray data = new JSONArray();
    for (int i = 0; i < titles.length(); i++) {
      JSONObject title = titles.getJSONObject(i);
      String id = title.getString("id");
      int count = id.equals("quarantine") ? quarantines.size()
          : id.equals("receiver") ? receivers.size()
          : id.equals("donor") ? donors.size()
          : volunteers.size();
      data.put(new JSONObject().put("id", id).put("title", title.getString("title"))
          .put("count", String.valueOf(count)).put("desc", title.getString("desc")));
    }
    return PortalStandIn.ok("").put("data", data);
  }

  public JSONObject testCenters(String language, String client) throws JSONException {
    JSONArray list = byLanguage("testcenter", language, client);
    return list == null ? PortalStandIn.fail("Unknown client or language") : PortalStandIn.ok("").put("data", list);
  }

  public JSONObject selfScreening(String language, String client, String base) throws JSONException {
    JSONArray list = byLanguage("selfscreening", language, client);
    if (list == null) {
      return PortalStandIn.fail("Unknown client or language");
    }
    JSONArray data = new JSONArray();
    for (int i = 0; i < list.length(); i++) {
      JSONObject card = list.getJSONObject(i);
      data.put(new JSONObject().put("id", card.getString("id"))
          .put("image", mediaUrl(base, card.getString("image"))).put("feedback", card.getString("feedback")));
    }
    return PortalStandIn.ok("").put("data", data);
  }

  /** The chat of one user: their messages and the replies to them, newest first. */
  public synchronized JSONObject validNews(String client, String registerId, int page, int size, String base)
      throws JSONException {
    if (!seed.getString("client").equals(client)) {
      return PortalStandIn.fail("Unknown client");
    }
    List<JSONObject> mine = new ArrayList<>();
    for (int i = chat.size() - 1; i >= 0; i--) {
      JSONObject message = chat.get(i);
      if (message.getString("registerid").equals(registerId) || registerId.equals(message.optString("to"))) {
        mine.add(message);
      }
    }
    JSONArray data = new JSONArray();
    int from = (page - 1) * size;
    for (int i = from; i < Math.min(mine.size(), from + size); i++) {
      JSONObject message = mine.get(i);
      data.put(new JSONObject().put("id", message.getString("id"))
          .put("registerid", message.getString("registerid")).put("title", message.getString("title"))
          .put("type", message.getString("type")).put("img", mediaUrl(base, message.getString("img")))
          .put("details", message.getString("details")));
    }
    return data.length() == 0 ? PortalStandIn.fail("No more messages") : PortalStandIn.ok("").put("data", data);
  }

  /** Stores a user's message and answers it from the seed's fact checks. */
  public JSONObject chat(JSONObject request) throws JSONException {
    String details = request.optString("details").trim();
    String registerId = request.optString("registerid").trim();
    if (!seed.getString("client").equals(request.optString("uid"))) {
      return PortalStandIn.fail("Unknown client");
    }
    if (details.isEmpty() || registerId.isEmpty()) {
      return PortalStandIn.fail("Message and register id are required");
    }
    chat.add(new JSONObject().put("id", "m" + (1000 + nextId++)).put("registerid", registerId)
        .put("title", "").put("type", "").put("img", "").put("details", details));
    String language = details.matches("(?s).*[\\u0B80-\\u0BFF].*") ? "tamil" : "english";
    JSONObject verdict = seed.getJSONObject("unverifiedReply");
    JSONArray checks = seed.getJSONArray("factchecks");
    String lower = details.toLowerCase(Locale.ROOT);
    search:
    for (int i = 0; i < checks.length(); i++) {
      JSONArray keywords = checks.getJSONObject(i).getJSONArray("keywords");
      for (int k = 0; k < keywords.length(); k++) {
        if (lower.contains(keywords.getString(k))) {
          verdict = checks.getJSONObject(i);
          break search;
        }
      }
    }
    chat.add(new JSONObject().put("id", "m" + (1000 + nextId++)).put("registerid", "factcheck").put("to", registerId)
        .put("title", verdict.getJSONObject("title").getString(language)).put("type", verdict.getString("type"))
        .put("img", verdict.getString("img")).put("details", verdict.getJSONObject("details").getString(language)));
    return PortalStandIn.ok("Your query has been received");
  }

  public JSONObject quarantine(JSONObject request) throws JSONException {
    if (!seed.getString("client").equals(request.optString("uid"))) {
      return PortalStandIn.fail("Unknown client");
    }
    for (String field : new String[] {"registerid", "family_members", "start_date", "end_date", "dob", "gender", "address"}) {
      if (request.optString(field).trim().isEmpty()) {
        return PortalStandIn.fail("The field " + field + " is required");
      }
    }
    String quaid = "Q" + (100 + nextId++);
    quarantines.add(new JSONObject(request.toString()).put("quaid", quaid));
    return PortalStandIn.ok("Registered for home quarantine").put("quaid", quaid);
  }

  /** A selfie check-in: needs a quarantine id of that user, a position and a JPEG. */
  public JSONObject checkIn(JSONObject request) throws JSONException {
    JSONObject entry = null;
    for (JSONObject q : quarantines) {
      if (q.getString("quaid").equals(request.optString("quaid"))
          && q.getString("registerid").equals(request.optString("registerid"))) {
        entry = q;
      }
    }
    if (entry == null) {
      return PortalStandIn.fail("Unknown quarantine id");
    }
    byte[] image;
    try {
      image = Base64.getDecoder().decode(request.optString("image"));
    } catch (IllegalArgumentException e) {
      return PortalStandIn.fail("The image is not base64");
    }
    if (image.length < 3 || (image[0] & 0xff) != 0xFF || (image[1] & 0xff) != 0xD8) {
      return PortalStandIn.fail("The image is not a JPEG");
    }
    JSONObject checkIn = new JSONObject(request.toString());
    checkIn.remove("image");
    checkIn.put("imageBytes", image.length);
    checkIns.add(checkIn);
    return PortalStandIn.ok("Check-in saved");
  }

  public JSONObject screeningCount(JSONObject request) throws JSONException {
    if (request.optString("registerid").trim().isEmpty()) {
      return PortalStandIn.fail("Register id is required");
    }
    screenings.add(new JSONObject(request.toString()));
    return PortalStandIn.ok("Screening recorded");
  }

  public JSONObject areas(String client, String language) throws JSONException {
    if (!seed.getString("client").equals(client) || !(language.equals("english") || language.equals("tamil"))) {
      return PortalStandIn.fail("Unknown client or language");
    }
    JSONArray data = new JSONArray();
    JSONArray thaluks = seed.getJSONArray("areas");
    for (int i = 0; i < thaluks.length(); i++) {
      JSONObject thaluk = thaluks.getJSONObject(i);
      String thalukName = thaluk.getJSONObject("thalluka").getString(language);
      JSONArray areas = new JSONArray();
      JSONArray seedAreas = thaluk.getJSONArray("areadata");
      for (int j = 0; j < seedAreas.length(); j++) {
        JSONObject area = seedAreas.getJSONObject(j);
        areas.put(new JSONObject().put("id", area.getString("id")).put("thalluka", thalukName)
            .put("areaname", area.getJSONObject("areaname").getString(language)));
      }
      data.put(new JSONObject().put("id", thaluk.getString("id")).put("thalluka", thalukName).put("areadata", areas));
    }
    return PortalStandIn.ok("").put("data", data);
  }

  public JSONObject updateArea(JSONObject request) throws JSONException {
    String registerId = request.optString("registerid").trim();
    String thaluk = request.optString("thalluka");
    String area = request.optString("area");
    if (registerId.isEmpty()) {
      return PortalStandIn.fail("Register id is required");
    }
    if (areaName(thaluk, area, "english") == null) {
      return PortalStandIn.fail("The area is not in that thaluk");
    }
    addresses.put(registerId, new JSONObject().put("thalluka", thaluk).put("area", area)
        .put("address", request.optString("address")));
    return PortalStandIn.ok("Address updated").put("thalluk", thaluk).put("area", area);
  }

  /** Stores a request for help or an offer. */
  public JSONObject entry(List<JSONObject> list, String prefix, JSONObject request) throws JSONException {
    if (!seed.getString("client").equals(request.optString("userid"))) {
      return PortalStandIn.fail("Unknown client");
    }
    String details = request.optString("details").trim();
    if (request.optString("registerid").trim().isEmpty() || details.isEmpty()) {
      return PortalStandIn.fail("Register id and details are required");
    }
    if (areaName(request.optString("thalluk"), request.optString("area"), "english") == null) {
      return PortalStandIn.fail("The area is not in that thaluk");
    }
    list.add(new JSONObject().put("id", prefix + (100 + nextId++)).put("registerid", request.getString("registerid"))
        .put("thalluk", request.getString("thalluk")).put("area", request.getString("area")).put("details", details));
    return PortalStandIn.ok("Saved");
  }

  public JSONObject volunteer(JSONObject request) throws JSONException {
    if (!seed.getString("client").equals(request.optString("userid"))) {
      return PortalStandIn.fail("Unknown client");
    }
    String registerId = request.optString("registerid").trim();
    if (registerId.isEmpty() || areaName(request.optString("thalluk"), request.optString("area"), "english") == null) {
      return PortalStandIn.fail("Register id and a known thaluk and area are required");
    }
    JSONObject volunteer = volunteerOf(registerId);
    if (volunteer == null) {
      volunteer = new JSONObject().put("id", "V" + (100 + nextId++)).put("registerid", registerId)
          .put("thalluk", request.getString("thalluk")).put("area", request.getString("area"));
      volunteers.add(volunteer);
    }
    return PortalStandIn.ok("Registered as a volunteer").put("volunteerid", volunteer.getString("id"));
  }

  /** The user's own entries and, for a volunteer, every entry in the volunteer's thaluk. */
  public synchronized JSONObject entries(List<JSONObject> list, String language, String registerId, int page, int size)
      throws JSONException {
    if (!(language.equals("english") || language.equals("tamil"))) {
      return PortalStandIn.fail("Unknown language");
    }
    JSONObject volunteer = volunteerOf(registerId);
    List<JSONObject> shown = new ArrayList<>();
    for (int i = list.size() - 1; i >= 0; i--) {
      JSONObject entry = list.get(i);
      if (entry.getString("registerid").equals(registerId)
          || (volunteer != null && volunteer.getString("thalluk").equals(entry.getString("thalluk")))) {
        shown.add(entry);
      }
    }
    JSONArray data = new JSONArray();
    int from = (page - 1) * size;
    for (int i = from; i < Math.min(shown.size(), from + size); i++) {
      JSONObject entry = shown.get(i);
      String[] names = areaName(entry.getString("thalluk"), entry.getString("area"), language);
      data.put(new JSONObject().put("id", entry.getString("id")).put("thalluka", names[0]).put("area", names[1])
          .put("details", entry.getString("details")));
    }
    return data.length() == 0 ? PortalStandIn.fail("Nothing yet") : PortalStandIn.ok("").put("data", data);
  }

  public void media(HttpExchange exchange, String name) throws IOException, JSONException {
    JSONObject media = seed.getJSONObject("media");
    if (media.has(name)) {
      PortalStandIn.send(exchange, 200, "image/png", PortalStandIn.png(media.getString(name)));
      return;
    }
    if (name.startsWith("news-") && name.endsWith(".html")) {
      String id = name.substring("news-".length(), name.length() - ".html".length());
      for (String language : new String[] {"english", "tamil"}) {
        JSONArray list = seed.getJSONObject("news").getJSONArray(language);
        for (int i = 0; i < list.length(); i++) {
          JSONObject item = list.getJSONObject(i);
          if (item.getString("id").equals(id)) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + PortalStandIn.html(item.getString("title")) + "</title></head><body><h1>"
                + PortalStandIn.html(item.getString("title")) + "</h1><p>"
                + PortalStandIn.html(item.getString("details")) + "</p></body></html>";
            PortalStandIn.send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
          }
        }
      }
    }
    PortalStandIn.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
  }

  /** {thaluk name, area name} in the language, or null when the area is not in that thaluk. */
  public String[] areaName(String thalukId, String areaId, String language) throws JSONException {
    JSONArray thaluks = seed.getJSONArray("areas");
    for (int i = 0; i < thaluks.length(); i++) {
      JSONObject thaluk = thaluks.getJSONObject(i);
      if (!thaluk.getString("id").equals(thalukId)) {
        continue;
      }
      JSONArray areas = thaluk.getJSONArray("areadata");
      for (int j = 0; j < areas.length(); j++) {
        if (areas.getJSONObject(j).getString("id").equals(areaId)) {
          return new String[] {thaluk.getJSONObject("thalluka").getString(language),
              areas.getJSONObject(j).getJSONObject("areaname").getString(language)};
        }
      }
    }
    return null;
  }

  public JSONObject volunteerOf(String registerId) throws JSONException {
    for (JSONObject v : volunteers) {
      if (v.getString("registerid").equals(registerId)) {
        return v;
      }
    }
    return null;
  }

  public JSONArray byLanguage(String key, String language, String client) throws JSONException {
    JSONObject all = seed.getJSONObject(key);
    return seed.getString("client").equals(client) && all.has(language) ? all.getJSONArray(language) : null;
  }

  public static String mediaUrl(String base, String name) {
    return name.isEmpty() ? "" : base + "/policeportal/featuremedia/" + name;
  }

  public static int page(String number) {
    int n = Integer.parseInt(number);
    if (n < 1) {
      throw new IllegalArgumentException("page and size count from 1");
    }
    return n;
  }

  public static List<JSONObject> page(JSONArray list, int page, int size) throws JSONException {
    List<JSONObject> items = new ArrayList<>();
    for (int i = (page - 1) * size; i < Math.min(list.length(), page * size); i++) {
      items.add(list.getJSONObject(i));
    }
    return items;
  }

  public static void addAll(List<JSONObject> list, JSONArray items) throws JSONException {
    for (int i = 0; i < items.length(); i++) {
      list.add(new JSONObject(items.getJSONObject(i).toString()));
    }
  }
}
