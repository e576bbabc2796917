/*
 * Static helpers for server traffic: sendRequest POSTs a binary payload to an endpoint chosen by
 * request type and returns either the parsed response or, for analytics, just the status; postJson
 * sends JSON and parses a one-line JSON reply; parseRemoteConfig accepts a config map only when
 * its status and key match; the reachability checks throw NetworkUnreachableException when no
 * usable network is active; mapToJson converts maps. Calls share no state apart from values read
 * from NetworkConfig and UserContext.
 */
package app.network.tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;

import app.net.response.HttpResponse;
import app.net.response.ResponseParser;
import app.network2.NetworkConfig;
import e.a.a.runtime.UserContext;


import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import app.logging.Logger;

public final class NetworkRequestProcessor {

    /**
     * Every method shown is static, so this instance carries no state of its own.
     */
    public static final NetworkRequestProcessor INSTANCE = new NetworkRequestProcessor();

    private static final String TAG = "NetworkRequestProcessor";

    /**
     * Sends a network request to the server.
     */
    public static ResponseParser sendRequest(byte[] requestValue, int requestType, RequestContext context) throws IOException {
        // Declared outside the try so the finally block can disconnect on every path, including
        // thrown exceptions.
        HttpURLConnection conn = null;
        try {
            String apiMethod = null;

            // requestType selects the endpoint; a value with no case leaves apiMethod null, and the
            // URL cannot be built from it.
            switch (requestType) {
                case 1:
                    apiMethod = NetworkConfig.serverBaseUrl() + "speech2intent" + NetworkConfig.envQuery();
                    break;
                case 2:
                    // Entity endpoints are built from the intent and entity names carried in the
                    // request context.
                    apiMethod = NetworkConfig.entitiesUrl(context.intentName, context.entityName) + "speech2entity" + NetworkConfig.envQuery();
                    break;
                case 3:
                    apiMethod = NetworkConfig.serverBaseUrl() + "text2intent" + NetworkConfig.envQuery();
                    break;
                case 4:
                    apiMethod = NetworkConfig.entitiesUrl(context.intentName, context.entityName) + "text2entity" + NetworkConfig.envQuery();
                    break;
                case 5:
                    apiMethod = NetworkConfig.serverBaseUrl() + "contextintent2intent" + NetworkConfig.envQuery();
                    break;
                case 7:
                    apiMethod = NetworkConfig.serverBaseUrl() + "handshake" + NetworkConfig.envQuery();
                    break;
                case 6:
                    apiMethod = String.format(Locale.ENGLISH, "%s://%s:%d/%s/applications/%s/",
                            NetworkConfig.serverProtocol.value,
                            NetworkConfig.analyticsServerHost.value,
                            NetworkConfig.serverPort.asInt(),
                            NetworkConfig.analyticsServerVersion.value,
                            UserContext.instance.apiKey) + "analytics";
                    break;
            }

            URL url = new URL(apiMethod);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", "VoxaLib (Android)");
            conn.setRequestProperty("Content-Type", "application/octet-stream");

            // Basic credentials are the client id with a fixed placeholder password; NO_WRAP keeps
            // the encoded value free of line breaks, which a header value cannot contain.
            conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((UserContext.instance.clientId + ":password-not-used").getBytes(), Base64.NO_WRAP));

            // Required before writing a request body to the connection.
            conn.setDoOutput(true);
            // Request type 6 is the analytics request, which has its own timeouts
            if (requestType == 6) {
                conn.setConnectTimeout(NetworkConfig.analyticsTimeoutMs());
                conn.setReadTimeout(NetworkConfig.analyticsTimeoutMs());
            } else {
                conn.setConnectTimeout(NetworkConfig.serverTimeoutMs());
                conn.setReadTimeout(NetworkConfig.serverTimeoutMs());
            }

            conn.setRequestMethod("POST");
            // A chunk length of 0 selects the default chunk size, so the body is streamed without
            // its total length being known in advance.
            conn.setChunkedStreamingMode(0);

            conn.getOutputStream().write(requestValue);
            conn.getOutputStream().close();
            // Analytics returns the status without checking it, so a non-200 reply does not throw;
            // callers must read statusCode.
            if (requestType == 6) {
                HttpResponse response = new HttpResponse(conn.getResponseCode(), conn.getResponseMessage());
                return response;
            }
            // For every other type any non-200 reply is logged and thrown as an IOException with
            // the server's message; the catch below logs it again and rethrows.
            if (conn.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                Logger.error(TAG, "Error: Response code: " + conn.getResponseCode(), null);
                throw new IOException(conn.getResponseMessage());
            }

            else {
                // Parsing must finish here, because the finally block disconnects the connection
                // right after the return value is computed.
                ResponseParser parsedMsg = ResponseParser.parse(conn.getInputStream(), context.locale);
                return parsedMsg;
            }
        } catch (IOException ex) {
            // Logs and rethrows, so callers still receive the original IOException.
            Logger.error(TAG, "Error while sending request to Voxa", ex);
            throw ex;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


    /**
     * Parses remote config and returns a map of parameters
     * if config was retrieved successfully,
     * else returns empty map.
     */
    public static Map<String, Object> parseRemoteConfig(JSONObject config) throws JSONException {
        // Stays empty unless every check passes, so callers get either the full config or an empty
        // map, never a partial one.
        Map<String, Object> params = new HashMap<>();
        String errorMsg = null;
        // Requires a status of success in any letter case plus a config object.
        if (config.has("status") && config.getString("status").equalsIgnoreCase("success") && config.has("config")) {
            JSONObject configJson = config.getJSONObject("config");
            // The config's key must equal the configured server key, ignoring case.
            if (configJson.has("key") && configJson.getString("key").equalsIgnoreCase((String) NetworkConfig.serverKey.value)) {
                Iterator iter = configJson.keys();
                // Every entry is copied as-is, including the key entry itself; e.g. {key: K,
                // timeout: 5} yields a map with both key and timeout.
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    Object value = configJson.get(key);
                    params.put(key, value);
                }
                return params;
            }
            else {
                errorMsg = "Remote config received from unauthorized server.";
            }
        } else {
            errorMsg = "Failed to fetch remote config successfully.";
        }
        // Both failure messages end with the same suffix before being logged.
        errorMsg += " Using local defaults";
        Logger.error(TAG, errorMsg, null);
        return params;

    }

    /**
     * Sends HTTP request to the url provided. Expects a response in JSON format.
     */
    public static JSONObject postJson(URL url, JSONObject request) throws IOException, JSONException {
        HttpURLConnection urlConnection = null;
        JSONObject response = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            // The connection is opened explicitly before the request body is written.
            urlConnection.connect();

            DataOutputStream writer = new DataOutputStream(urlConnection.getOutputStream());
            writer.writeBytes(request.toString());
            writer.flush();
            writer.close();

            /** If the HTTP server gives a HTTP_OK response */
            if (urlConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
                // Only the first line of the body is read; a missing or empty first line is
                // treated as an invalid response.
                String responseString = reader.readLine();
                if (responseString == null || responseString.length() == 0) {
                    throw new IOException(String.format("Invalid response from %s. Code: %d", urlConnection.getURL().toString(), urlConnection.getResponseCode()));
                }
                // A malformed line throws JSONException, which the catch below handles like an
                // IOException.
                response = new JSONObject(responseString);
            } else {
                throw new IOException(String.format("Error connecting to %s. Code: %d", url.toString(), urlConnection.getResponseCode()));
            }

        } catch (IOException | JSONException ex) {
            // On failure the connection is disconnected before the exception is rethrown to the
            // caller.
            Logger.error(TAG, "Exception while sending JSON request. Terminating connection", ex);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            throw ex;
        }

        // Non-null here, since every path without a parsed response throws.
        return response;
    }

    /**
     * Check if data network is available.
     */
    public static void ensureNetworkReachable() throws NetworkUnreachableException {
        // Uses the application context from UserContext to look up the connectivity service.
        ConnectivityManager cm = (ConnectivityManager) UserContext.instance.application
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean networkUp = false;
        // A null manager leaves networkUp false, so the method throws.
        if (cm != null) {
            // Below API 23 the active network must be both available and connected; from API 23 it
            // must report the internet capability.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                networkUp = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
            } else {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
                    networkUp = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            }
        }

        if (!networkUp) {
            throw new NetworkUnreachableException("Network unreachable");
        }
    }

    /**
     * The same check as {@link #ensureNetworkReachable()}, under the name the intent resolver uses.
     */
    public static void ensureNetworkAvailable() throws NetworkUnreachableException {
        // Delegates directly, so both names throw under exactly the same conditions.
        ensureNetworkReachable();
    }

    /**
     * Converts a map of key-value pairs to a JSONObject, or returns null for a null or empty map.
     */
    public static JSONObject mapToJson(Map<String, Object> map) throws JSONException {
        // Returns null, not an empty object, for a null or empty map, so callers must check for
        // null; values are put unchanged.
        JSONObject json = null;
        if (map != null && map.size() > 0) {
            json = new JSONObject();
            for (Map.Entry<String, Object> kv : map.entrySet()) {
                json.put(kv.getKey(), kv.getValue());
            }
        }

        return json;
    }
}
