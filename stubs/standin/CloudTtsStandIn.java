package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the voice assistant's cloud TTS server, which the app's speech/tts/CloudTtsEngine
 * hands to the device's MediaPlayer as
 * GET /{version}/applications/{app id}/speak?lang=&text=&output_format=&api_key=&request_id=&env=,
 * api_key being the API key in URL-safe Base64. It checks the app id and the key against the apps
 * of stubs/voice-model.json (through {@link VoiceStandIn}) and refuses the unknown ones as the
 * inference server does. Synthesising speech is out of reach: it answers the text as real audio
 * that lasts as a spoken text would, a WAV (16-bit mono PCM) of a soft tone, one beat per word.
 * The app asks for https: it serves on its own loopback port with the recogniser stand-in's
 * certificate, which the run's JVM trusts, and the voice config points the TTS host at it.
 */
public class CloudTtsStandIn {
  static final Pattern SPEAK = Pattern.compile("/[^/]+/applications/([^/]+)/speak");
  static final int RATE = 16000;
  static final int WORD_MS = 250;

  static HttpsServer running;

  /** Starts the TLS server on first use, kept for the life of the JVM. */
  public static synchronized HttpsServer startOnce() throws IOException {
    if (running == null) {
      RecognizerStandIn.startOnce();
      running = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      running.setHttpsConfigurator(new HttpsConfigurator(RecognizerStandIn.context));
      running.createContext("/v1/applications/", CloudTtsStandIn::speak);
      running.start();
    }
    return running;
  }

  static void speak(HttpExchange exchange) throws IOException {
    Matcher path = SPEAK.matcher(exchange.getRequestURI().getPath());
    if (!"GET".equals(exchange.getRequestMethod()) || !path.matches()) {
      VoiceStandIn.send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
      return;
    }
    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
    try {
      JSONObject app = VoiceStandIn.findApp(path.group(1));
      if (app == null) {
        VoiceStandIn.send(exchange, 404, "text/plain", VoiceStandIn.UNKNOWN_APP_ID.getBytes(StandardCharsets.UTF_8));
      } else if (!app.getString("api_key").equals(apiKey(query.get("api_key")))) {
        VoiceStandIn.send(exchange, 403, "text/plain", VoiceStandIn.UNKNOWN_API_KEY.getBytes(StandardCharsets.UTF_8));
      } else if (query.getOrDefault("text", "").trim().isEmpty()) {
        VoiceStandIn.send(exchange, 400, "text/plain", "No text".getBytes(StandardCharsets.UTF_8));
      } else {
        VoiceStandIn.send(exchange, 200, "audio/wav", wav(query.get("text").trim().split("\\s+").length * WORD_MS));
      }
    } catch (JSONException e) {
      throw new IOException("stubs/voice-model.json: " + e.getMessage(), e);
    }
  }

  /** The decoded query parameters. */
  static Map<String, String> query(String raw) throws UnsupportedEncodingException {
    Map<String, String> params = new HashMap<>();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return params;
  }

  /** The API key of a URL-safe Base64 api_key, or "" when there is none or it is not Base64. */
  static String apiKey(String base64) {
    try {
      return base64 == null ? "" : new String(Base64.getUrlDecoder().decode(base64), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return "";
    }
  }

  /** A RIFF WAV file of a 440 Hz tone, faded in and out, lasting ms milliseconds. */
  static byte[] wav(int ms) {
    int samples = RATE * ms / 1000;
    ByteArrayOutputStream out = new ByteArrayOutputStream(44 + 2 * samples);
    writeAscii(out, "RIFF");
    writeLe(out, 36 + 2 * samples, 4);
    writeAscii(out, "WAVEfmt ");
    writeLe(out, 16, 4);      // size of the fmt chunk
    writeLe(out, 1, 2);       // PCM
    writeLe(out, 1, 2);       // mono
    writeLe(out, RATE, 4);
    writeLe(out, RATE * 2, 4); // bytes per second
    writeLe(out, 2, 2);       // bytes per frame
    writeLe(out, 16, 2);      // bits per sample
    writeAscii(out, "data");
    writeLe(out, 2 * samples, 4);
    int fade = RATE / 100;
    for (int i = 0; i < samples; i++) {
      double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
      writeLe(out, (int) Math.round(8000 * envelope * Math.sin(2 * Math.PI * 440 * i / RATE)), 2);
    }
    return out.toByteArray();
  }

  static void writeAscii(ByteArrayOutputStream out, String text) {
    out.write(text.getBytes(StandardCharsets.US_ASCII), 0, text.length());
  }

  static void writeLe(ByteArrayOutputStream out, int value, int bytes) {
    for (int i = 0; i < bytes; i++) {
      out.write(value >> (8 * i));
    }
  }
}
