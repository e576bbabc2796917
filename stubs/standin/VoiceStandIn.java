/*
 * Answers the app's remote-config and voice inference calls from the seed file
 * stubs/voice-model.json rather than from live servers. getConfig on the shared HTTP server hands
 * out the address of a separate socket server, which routes handshake, analytics, text2intent and
 * text2entity requests by path. Intents are found only by a whole-pattern match or by entity words
 * surrounded by the intent's own pattern words, so any other text comes back unrecognized.
 * Analytics batches are only stored, never acted on.
 */
package standin;

import app.net.proto.AnalyticsRequest;
import app.net.proto.EntityProto;
import app.net.proto.FlagSetting;
import app.net.proto.GroupProto;
import app.net.proto.HandshakeBody;
import app.net.proto.HandshakeRequest;
import app.net.proto.HandshakeResponse;
import app.net.proto.IntentMessage;
import app.net.proto.IntentProto;
import app.net.proto.IntentResponse2;
import app.net.proto.IntentResult;
import app.net.proto.PageFrame;
import app.net.proto.Location2;
import app.net.proto.Request;
import app.net.proto.RequestKind;
import app.net.proto.ResponseKind;
import app.net.proto.SlotProto;
import app.net.proto.SlotToken;
import app.net.proto.StatusCode;
import app.net.proto.StringList;
import app.net.proto.UserPrefs;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the voice servers of the assistant compiled into the app: the remote config server
 * and the inference server's handshake and analytics (text2intent and text2entity come later). It
 * answers from the seed data file stubs/voice-model.json: the apps it knows (app id and API key),
 * the config keys, and the app's voice model per locale. text2intent and text2entity match the
 * utterance against the model's intents (their utterance patterns per locale) and entity values
 * (value and synonyms per locale).
 *
 * <p>POST /getConfig is served by the shared {@link StandInServer}: it checks the client key and
 * answers the config, which carries the address of the inference server below. That server is a
 * small HTTP/1.1 socket server on its own loopback port, because a refusal reaches the app only as
 * the reason phrase of the status line ("Unknown app id", "Unknown API Key"), and the JDK HttpServer
 * always sends the standard phrase. The handshake is decoded and answered with the app's own
 * {@code app.net.proto} classes; analytics batches are decoded and kept in {@link #analytics}.
 */
public class VoiceStandIn {
  /** Reason phrases the app maps to ERROR_INVALID_BUDDY_ID and ERROR_INVALID_API_KEY. */
  public static final String UNKNOWN_APP_ID = "Unknown app id";
  public static final String UNKNOWN_API_KEY = "Unknown API Key";

  static final Pattern HANDSHAKE = Pattern.compile("/[^/]+/applications/([^/]+)/handshake");
  static final Pattern ANALYTICS = Pattern.compile("/[^/]+/applications/([^/]+)/analytics");
  static final Pattern TEXT2INTENT = Pattern.compile("/[^/]+/applications/([^/]+)/text2intent");
  static final Pattern TEXT2ENTITY =
      Pattern.compile("/[^/]+/applications/([^/]+)/intents/([^/]+)/entities/([^/]+)/text2entity");

  /** Every analytics batch the app has posted, decoded, in arrival order. */
  public static final List<AnalyticsRequest> analytics = Collections.synchronizedList(new ArrayList<>());

  static JSONObject data;
  static InferenceServer inference;

  public static void register(HttpServer server) {
    server.createContext("/getConfig", VoiceStandIn::getConfig);
  }

  /** The seed data, read once per JVM. */
  static synchronized JSONObject data() throws IOException {
    if (data == null) {
      try {
        data = new JSONObject(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8));
      } catch (JSONException e) {
        throw new IOException("stubs/voice-model.json: " + e.getMessage(), e);
      }
    }
    return data;
  }

  /** stubs/voice-model.json, from the working directory or else next to the compiled stubs. */
  static File dataFile() throws IOException {
    File file = new File("stubs/voice-model.json");
    if (file.isFile()) {
      return file;
    }
    try {
      File dir = new File(VoiceStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      for (; dir != null; dir = dir.getParentFile()) {
        file = new File(dir, "stubs/voice-model.json");
        if (file.isFile()) {
          return file;
        }
      }
    } catch (URISyntaxException | SecurityException e) {
      // falls through to the error below
    }
    throw new IOException("stubs/voice-model.json not found");
  }

  /** The inference server, started on first use and kept for the life of the JVM. */
  static synchronized InferenceServer inference() throws IOException {
    if (inference == null) {
      inference = new InferenceServer();
    }
    return inference;
  }

  // ---------------------------------------------------------------------------------------------
  // Remote config

  /**
   * Answers {"key","mode","app_id"} with one line of JSON: status success and the config (the
   * server key, the seed's remote config and the inference server's address) for the known client
   * key, status failure otherwise, which the app answers by keeping its local defaults.
   */
  static void getConfig(HttpExchange exchange) throws IOException {
    try {
      JSONObject reply = new JSONObject();
      if (!"POST".equals(exchange.getRequestMethod())) {
        send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
        return;
      }
      JSONObject request = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
      JSONObject seed = data();
      if (!seed.getString("client_key").equalsIgnoreCase(request.optString("key"))) {
        reply.put("status", "failure");
        reply.put("message", "Unknown client key");
      } else {
        JSONObject config = new JSONObject();
        config.put("key", seed.getString("server_key"));
        JSONObject remote = seed.optJSONObject("remote_config");
        if (remote != null) {
          for (Iterator<String> keys = remote.keys(); keys.hasNext(); ) {
            String key = keys.next();
            config.put(key, remote.get(key));
          }
        }
        // The inference server listens on the address the app reached this server on.
        String host = exchange.getLocalAddress().getAddress().getHostAddress();
        config.put("internal.common.io.server_protocol", "http");
        config.put("internal.common.io.server_host", host);
        config.put("internal.common.io.server_port", inference().port());
        config.put("internal.common.io.analytics_server_host", host);
        config.put("internal.common.io.asr_server_host", host + ":" + RecognizerStandIn.startOnce().getPort());
        config.put("internal.common.io.tts_server_host", host + ":" + CloudTtsStandIn.startOnce().getAddress().getPort());
        reply.put("status", "success");
        reply.put("config", config);
      }
      send(exchange, 200, "application/json", (reply.toString() + "\n").getBytes(StandardCharsets.UTF_8));
    } catch (JSONException e) {
      send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
    }
  }

  static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      bytes.write(buffer, 0, n);
    }
    return bytes.toByteArray();
  }

  // ---------------------------------------------------------------------------------------------
  // Handshake

  /** A reply of the inference server: status, reason phrase, content type and body. */
  static final class Reply {
    final int status;
    final String reason;
    final String type;
    final byte[] body;

    Reply(int status, String reason, String type, byte[] body) {
      this.status = status;
      this.reason = reason;
      this.type = type;
      this.body = body;
    }

    static Reply text(int status, String reason) {
      return new Reply(status, reason, "text/plain", reason.getBytes(StandardCharsets.UTF_8));
    }
  }

  /** Dispatches one request of the inference server by its path. */
  static Reply handle(String method, String path, Map<String, String> headers, byte[] body) throws IOException {
    Matcher handshake = HANDSHAKE.matcher(path);
    if ("POST".equals(method) && handshake.matches()) {
      return handshake(handshake.group(1), basicUser(headers.get("authorization")), body);
    }
    if ("POST".equals(method) && ANALYTICS.matcher(path).matches()) {
      // Analytics is only decoded and stored; the reply is always 200 OK whatever the batch holds.
      analytics.add(AnalyticsRequest.parser().parseFrom(body));
      return Reply.text(200, "OK");
    }
    Matcher text2intent = TEXT2INTENT.matcher(path);
    if ("POST".equals(method) && text2intent.matches()) {
      return textRequest(text2intent.group(1), basicUser(headers.get("authorization")), body, null);
    }
    Matcher text2entity = TEXT2ENTITY.matcher(path);
    if ("POST".equals(method) && text2entity.matches()) {
      return textRequest(text2entity.group(1), basicUser(headers.get("authorization")), body, text2entity.group(2));
    }
    return Reply.text(404, "Not Found");
  }

  /** The user name of a Basic Authorization header, or "" without one. */
  static String basicUser(String authorization) {
    if (authorization == null || !authorization.startsWith("Basic ")) {
      return "";
    }
    String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
    int colon = pair.indexOf(':');
    return colon < 0 ? pair : pair.substring(0, colon);
  }

  /**
   * Checks the app id of the path and the request, then the API key of the Basic user and the
   * request, and answers the app's voice model in the requested locale.
   */
  static Reply handshake(String pathAppId, String user, byte[] body) throws IOException {
    Request request = Request.DEFAULT_INSTANCE.getParserForType().parseFrom(body);
    // Only a REQUEST_HANDSHAKE whose payload case is 4 is accepted; any other request to this path
    // gets 400.
    if (request.kind_ != RequestKind.REQUEST_HANDSHAKE.getNumber() || request.payloadCase_ != 4) {
      return Reply.text(400, "Not a handshake request");
    }
    HandshakeRequest handshake = (HandshakeRequest) request.payload_;
    try {
      JSONObject app = findApp(pathAppId);
      if (app == null || !pathAppId.equals(handshake.appId)) {
        return Reply.text(404, UNKNOWN_APP_ID);
      }
      String apiKey = app.getString("api_key");
      if (!apiKey.equals(user) || !apiKey.equals(handshake.accessKey)) {
        return Reply.text(403, UNKNOWN_API_KEY);
      }
      JSONObject model = data().getJSONObject("models").getJSONObject(app.getString("model"));
      HandshakeResponse response = HandshakeResponse.newBuilder()
          .setBody(body(app.getString("model"), model, handshake.localeCode))
          .setServerKey(data().getString("server_key"))
          .build();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(bytes);
      // Response has no setters of its own: field 1 is the kind, field 5 the handshake response.
      out.writeEnum(1, ResponseKind.RESPONSE_HANDSHAKE.getNumber());
      out.writeMessage(5, response);
      out.flush();
      return new Reply(200, "OK", "application/octet-stream", bytes.toByteArray());
    } catch (JSONException e) {
      throw new IOException("stubs/voice-model.json: " + e.getMessage(), e);
    }
  }

  static JSONObject findApp(String appId) throws IOException, JSONException {
    JSONArray apps = data().getJSONArray("apps");
    for (int i = 0; i < apps.length(); i++) {
      if (apps.getJSONObject(i).getString("app_id").equals(appId)) {
        return apps.getJSONObject(i);
      }
    }
    return null;
  }

  /** The model in one locale; a locale the model lacks gets its default locale. */
  static HandshakeBody body(String name, JSONObject model, String localeCode) throws IOException, JSONException {
    String locale = model.getJSONObject("locales").has(localeCode) ? localeCode : model.getString("default_locale");
    JSONObject texts = model.getJSONObject("locales").getJSONObject(locale);
    HandshakeBody.Builder body = HandshakeBody.newBuilder()
        .setName(name)
        .setGroup(GroupProto.newBuilder().addAllQuestions(strings(texts.optJSONArray("clarification"))).build())
        .setSecondaryPrefs(userPrefs(locale, strings(texts.optJSONArray("greeting")), new ArrayList<>()))
        .setTertiaryPrefs(userPrefs(locale, strings(texts.optJSONArray("help")), new ArrayList<>()))
        .setSettings(flagSetting(model.getJSONObject("settings").optBoolean("enabled")))
        .setRegion(model.getString("region"));
    for (Iterator<String> types = model.getJSONObject("entities").keys(); types.hasNext(); ) {
      body.addEntities(EntityProto.newBuilder().setName(types.next()).build());
    }
    JSONArray intents = model.getJSONArray("intents");
    for (int i = 0; i < intents.length(); i++) {
      body.addIntents(intent(intents.getJSONObject(i), locale));
    }
    return body.build();
  }

  static IntentProto intent(JSONObject intent, String locale) throws IOException, JSONException {
    JSONObject entity = intent.getJSONObject("entity");
    JSONObject completion = intent.getJSONObject("completion").getJSONObject(locale);
    IntentProto.Builder proto = IntentProto.newBuilder()
        .setName(intent.getString("name"))
        .setTemplate(intent.getString("template"))
        .setEntity(stringList(entity.getJSONObject("title").getString(locale), strings(entity.getJSONObject("items").optJSONArray(locale))))
        .setPrefs(userPrefs(locale, strings(completion.getJSONArray("success")), strings(completion.getJSONArray("failure"))));
    JSONArray slots = intent.getJSONArray("slots");
    for (int i = 0; i < slots.length(); i++) {
      JSONObject slot = slots.getJSONObject(i);
      proto.addSlots(SlotProto.newBuilder()
          .setLabel(slot.getString("label"))
          .setToken(SlotToken.newBuilder().setValue(slot.getString("type")).build())
          .setRank(slot.getInt("rank"))
          .setEnabled(slot.getBoolean("required"))
          .setGroup(GroupProto.newBuilder()
              .addAllQuestions(strings(slot.getJSONObject("prompts").optJSONArray(locale))).build())
          .build());
    }
    return proto.build();
  }

  static List<String> strings(JSONArray array) throws JSONException {
    List<String> list = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      list.add(array.getString(i));
    }
    return list;
  }

  // StringList, UserPrefs and FlagSetting keep only parsers from their generated code, so their
  // values are written in the wire format and read back with the app's own parsers.

  interface Fields {
    void write(CodedOutputStream out) throws IOException;
  }

  static <T> T parse(Parser<T> parser, Fields fields) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
    fields.write(out);
    out.flush();
    return parser.parseFrom(bytes.toByteArray());
  }

  /** title is field 1, items field 2. */
  static StringList stringList(String title, List<String> items) throws IOException {
    return parse(StringList.defaultInstance.getParserForType(), out -> {
      out.writeString(1, title);
      for (String item : items) {
        out.writeString(2, item);
      }
    });
  }

  /** label is field 1, tags field 2, extras field 3. */
  static UserPrefs userPrefs(String label, List<String> tags, List<String> extras) throws IOException {
    return parse(UserPrefs.parser(), out -> {
      out.writeString(1, label);
      for (String tag : tags) {
        out.writeString(2, tag);
      }
      for (String extra : extras) {
        out.writeString(3, extra);
      }
    });
  }

  /** enabled is field 1. */
  static FlagSetting flagSetting(boolean enabled) throws IOException {
    return parse(FlagSetting.defaultInstance.getParserForType(), out -> out.writeBool(1, enabled));
  }

  // ---------------------------------------------------------------------------------------------
  // text2intent and text2entity

  /**
   * Decodes a REQUEST_TEXT request (IntentMessage: header with the locale, label the utterance),
   * checks the app and key as the handshake does, and answers RESPONSE_INTENT with the intent the
   * utterance matches; text2entity (intentName given) matches against that intent only.
   */
  static Reply textRequest(String pathAppId, String user, byte[] body, String intentName) throws IOException {
    Request request = Request.DEFAULT_INSTANCE.getParserForType().parseFrom(body);
    if (request.kind_ != RequestKind.REQUEST_TEXT.getNumber() || request.payloadCase_ != 3) {
      return Reply.text(400, "Not a text request");
    }
    IntentMessage message = (IntentMessage) request.payload_;
    try {
      JSONObject app = findApp(pathAppId);
      if (app == null) {
        return Reply.text(404, UNKNOWN_APP_ID);
      }
      // Unlike the handshake, a text request is checked only against the Basic user, not against
      // an app id or key inside the request body.
      if (!app.getString("api_key").equals(user)) {
        return Reply.text(403, UNKNOWN_API_KEY);
      }
      JSONObject model = data().getJSONObject("models").getJSONObject(app.getString("model"));
      // A request without a header, or with a locale the model lacks, is answered in the model's
      // default locale.
      String localeCode = message.header_ != null ? message.header_.locale : "";
      String locale = model.getJSONObject("locales").has(localeCode) ? localeCode : model.getString("default_locale");
      // text2entity: the intent's entities already resolved, as the app's page stack carries them
      Map<String, String> known = new LinkedHashMap<>();
      for (int f = 0; intentName != null && message.header_ != null && message.header_.pageStack != null
          && f < message.header_.pageStack.frame.size(); f++) {
        PageFrame frame = message.header_.pageStack.frame.get(f);
        if (intentName.equals(frame.name)) {
          known.putAll(frame.attributes);
        }
      }
      IntentResponse2 response = resolve(model, locale, message.label_, intentName, known);
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(bytes);
      // field 1 is the kind, field 4 the intent response
      out.writeEnum(1, ResponseKind.RESPONSE_INTENT.getNumber());
      out.writeMessage(4, response);
      out.flush();
      return new Reply(200, "OK", "application/octet-stream", bytes.toByteArray());
    } catch (JSONException e) {
      throw new IOException("stubs/voice-model.json: " + e.getMessage(), e);
    }
  }

  /** Lower case, punctuation as spaces, single spaces. */
  static String normalize(String text) {
    return text.toLowerCase(Locale.ROOT).replaceAll("[\\p{Punct}\\s]+", " ").trim();
  }

  /**
   * The intent the text matches. First an utterance pattern of the locale matched whole, its
   * {slot} parts by an entity value or synonym; else, for intents with slots, the entity values
   * found anywhere in the text when every other word is a word of the intent's patterns: all
   * required slots found give SUCCESS, some PARTIAL (the lowest-ranked missing one remaining).
   * Nothing gives UNRECOGNIZED. Slots known from before keep their values unless the text gives one.
   */
  static IntentResponse2 resolve(JSONObject model, String locale, String text, String only, Map<String, String> known)
      throws JSONException {
    String said = normalize(text);
    JSONObject entities = model.getJSONObject("entities");
    JSONArray intents = model.getJSONArray("intents");
    for (int i = 0; i < intents.length(); i++) {
      JSONObject intent = intents.getJSONObject(i);
      if (only != null && !only.equals(intent.getString("name"))) {
        continue;
      }
      JSONArray patterns = intent.getJSONObject("utterances").optJSONArray(locale);
      for (int p = 0; patterns != null && p < patterns.length(); p++) {
        List<String> labels = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher part = Pattern.compile("\\{([^}]+)\\}|[^{]+").matcher(patterns.getString(p));
        while (part.find()) {
          if (part.group(1) != null) {
            labels.add(part.group(1));
            regex.append('(').append(String.join("|", synonyms(entities, slot(intent, part.group(1)), locale).keySet())).append(')');
          } else {
            regex.append(Pattern.quote(normalize(part.group())).replace(" ", "\\E\\s*\\Q"));
          }
          regex.append("\\s*");
        }
        Matcher whole = Pattern.compile(regex.toString().trim()).matcher(said);
        if (whole.matches()) {
          Map<String, String> found = new LinkedHashMap<>();
          for (int g = 0; g < labels.size(); g++) {
            found.put(labels.get(g), synonyms(entities, slot(intent, labels.get(g)), locale).get(Pattern.quote(whole.group(g + 1))));
          }
          known.forEach(found::putIfAbsent);
          return answer(intent, found, text);
        }
      }
    }
    // Second pass, reached only when no pattern matched whole: intents without slots are skipped,
    // because only entity values found in the text can select an intent here.
    for (int i = 0; i < intents.length(); i++) {
      JSONObject intent = intents.getJSONObject(i);
      JSONArray slots = intent.getJSONArray("slots");
      if (slots.length() == 0 || (only != null && !only.equals(intent.getString("name")))) {
        continue;
      }
      String rest = " " + said + " ";
      Map<String, String> found = new LinkedHashMap<>();
      for (int s = 0; s < slots.length(); s++) {
        for (Map.Entry<String, String> synonym : synonyms(entities, slots.getJSONObject(s), locale).entrySet()) {
          Matcher m = Pattern.compile(" " + synonym.getKey() + " ").matcher(rest);
          if (m.find()) {
            found.put(slots.getJSONObject(s).getString("label"), synonym.getValue());
            rest = rest.substring(0, m.start()) + "  " + rest.substring(m.end());
            break;
          }
        }
      }
      List<String> words = new ArrayList<>();
      JSONArray patterns = intent.getJSONObject("utterances").optJSONArray(locale);
      for (int p = 0; patterns != null && p < patterns.length(); p++) {
        for (String word : normalize(patterns.getString(p).replaceAll("\\{[^}]+\\}", " ")).split(" ")) {
          words.add(word);
        }
      }
      if (!found.isEmpty() && words.containsAll(java.util.Arrays.asList(rest.trim().isEmpty() ? new String[0] : rest.trim().split("\\s+")))) {
        known.forEach(found::putIfAbsent);
        return answer(intent, found, text);
      }
    }
    // No other failure status is ever produced; text matched by neither pass gets
    // STATUS_UNRECOGNIZED with no intent name.
    return IntentResponse2.newBuilder()
        .setResult(IntentResult.newBuilder().setStatus(StatusCode.STATUS_UNRECOGNIZED).build())
        .setText(text)
        .build();
  }

  static JSONObject slot(JSONObject intent, String label) throws JSONException {
    JSONArray slots = intent.getJSONArray("slots");
    for (int s = 0; s < slots.length(); s++) {
      if (slots.getJSONObject(s).getString("label").equals(label)) {
        return slots.getJSONObject(s);
      }
    }
    throw new JSONException("intent " + intent.getString("name") + " has no slot " + label);
  }

  /**
   * The quoted, normalized value and synonyms (longest first) of the slot's entity type in the
   * locale, each mapped to the entity's value.
   */
  static Map<String, String> synonyms(JSONObject entities, JSONObject slot, String locale) throws JSONException {
    List<String[]> pairs = new ArrayList<>();
    JSONArray values = entities.getJSONArray(slot.getString("type"));
    for (int v = 0; v < values.length(); v++) {
      String value = values.getJSONObject(v).getString("value");
      pairs.add(new String[] {normalize(value), value});
      JSONArray said = values.getJSONObject(v).getJSONObject("synonyms").optJSONArray(locale);
      for (int s = 0; said != null && s < said.length(); s++) {
        pairs.add(new String[] {normalize(said.getString(s)), value});
      }
    }
    pairs.sort((a, b) -> b[0].length() - a[0].length());
    Map<String, String> map = new LinkedHashMap<>();
    for (String[] pair : pairs) {
      map.putIfAbsent(Pattern.quote(pair[0]), pair[1]);
    }
    return map;
  }

  /** SUCCESS with the found slots, or PARTIAL with the lowest-ranked required slot not found. */
  static IntentResponse2 answer(JSONObject intent, Map<String, String> found, String text) throws JSONException {
    IntentResponse2.Builder response = IntentResponse2.newBuilder()
        .setIntentId(intent.getString("name"))
        .setText(text);
    JSONObject missing = null;
    JSONArray slots = intent.getJSONArray("slots");
    for (int s = 0; s < slots.length(); s++) {
      JSONObject slot = slots.getJSONObject(s);
      String label = slot.getString("label");
      Location2.Builder param = Location2.newBuilder().setName(label).setTypeName(slot.getString("type"))
          .setRequired(slot.getBoolean("required"));
      if (found.containsKey(label)) {
        response.addParams(param.setValue(found.get(label)).build());
      } else if (slot.getBoolean("required") && (missing == null || slot.getInt("rank") < missing.getInt("rank"))) {
        missing = slot;
        response.setRemainingParam(param.build());
      }
    }
    return response.setResult(IntentResult.newBuilder()
        .setStatus(missing == null ? StatusCode.STATUS_SUCCESS : StatusCode.STATUS_PARTIAL)
        .setIntentName(intent.getString("name"))
        .build()).build();
  }

  // ---------------------------------------------------------------------------------------------
  // The inference server

  /**
   * A plain HTTP/1.1 server on a free loopback port: one request per connection (chunked or
   * Content-Length body), answered with the status line and reason phrase {@link #handle} picks.
   */
  static final class InferenceServer implements Runnable {
    final ServerSocket socket;

    InferenceServer() throws IOException {
      socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
      Thread thread = new Thread(this, "voice-stand-in");
      thread.setDaemon(true);
      thread.start();
    }

    int port() {
      return socket.getLocalPort();
    }

    @Override
    public void run() {
      // Each accepted connection gets its own daemon thread, so a slow client does not hold up
      // others; a failed accept ends the loop.
      while (!socket.isClosed()) {
        try {
          Socket connection = socket.accept();
          Thread worker = new Thread(() -> serve(connection), "voice-stand-in-request");
          worker.setDaemon(true);
          worker.start();
        } catch (IOException e) {
          return;
        }
      }
    }

    void serve(Socket connection) {
      try (Socket s = connection) {
        InputStream in = s.getInputStream();
        String[] requestLine = readLine(in).split(" ");
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String line; !(line = readLine(in)).isEmpty(); ) {
          int colon = line.indexOf(':');
          if (colon > 0) {
            headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
          }
        }
        byte[] body = "chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))
            ? readChunked(in)
            : readFixed(in, Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
        String target = requestLine.length > 1 ? requestLine[1] : "/";
        int query = target.indexOf('?');
        Reply reply;
        try {
          reply = handle(requestLine[0], query < 0 ? target : target.substring(0, query), headers, body);
        } catch (IOException | RuntimeException e) {
          reply = Reply.text(500, "Internal Server Error");
        }
        OutputStream out = s.getOutputStream();
        // Every reply carries Connection: close and the socket is closed after it, so the server
        // answers one request per connection.
        String head = "HTTP/1.1 " + reply.status + " " + reply.reason + "\r\n"
            + "Content-Type: " + reply.type + "\r\n"
            + "Content-Length: " + reply.body.length + "\r\n"
            + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply.body);
        out.flush();
      } catch (IOException | RuntimeException e) {
        // the client went away or sent no HTTP; nothing to answer
      }
    }

    static String readLine(InputStream in) throws IOException {
      StringBuilder line = new StringBuilder();
      for (int c; (c = in.read()) != '\n'; ) {
        if (c < 0) {
          throw new IOException("connection closed");
        }
        if (c != '\r') {
          line.append((char) c);
        }
      }
      return line.toString();
    }

    static byte[] readFixed(InputStream in, int length) throws IOException {
      byte[] body = new byte[length];
      for (int read = 0, n; read < length; read += n) {
        if ((n = in.read(body, read, length - read)) < 0) {
          throw new IOException("body cut short");
        }
      }
      return body;
    }

    static byte[] readChunked(InputStream in) throws IOException {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      while (true) {
        String size = readLine(in);
        int semicolon = size.indexOf(';');
        int length = Integer.parseInt((semicolon < 0 ? size : size.substring(0, semicolon)).trim(), 16);
        if (length == 0) {
          // trailer lines up to the empty line
          while (!readLine(in).isEmpty()) {
          }
          return body.toByteArray();
        }
        body.write(readFixed(in, length));
        readLine(in);
      }
    }
  }
}
