/*
 * A small working replacement for the tracking library's server (com.dranetec.sdk, HTConfig.SERVER_URL), which
 * can't be had here. BackendServer serves it under "/sdk" on its own port. It keeps everything in memory:
 *   POST /sdk/authenticate {publishable_key, device_id} -> {access_token}; one token per device, a key other than
 *        PUBLISHABLE_KEY gets 401;
 *   PUT  /sdk/devices/{device id}  the device data (kept as sent);
 *   GET  /sdk/config               the sync and location config of PUBLISHABLE_KEY, from the data file's
 *        "tracking" part (publishable key -> {"config": {...}});
 *   POST /sdk/events/{device id}, POST /sdk/geotags/{device id}  JSON arrays, kept in the order they came.
 * All but authenticate need "Authorization: Bearer <token>" (of that device where the path names one), else 401.
 * What it holds is read back through device(id), events(id) and geotags(id).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TrackingServer {

    /** The one account key this stand-in knows. */
    public static final String PUBLISHABLE_KEY = "pk_test";

    /** The data file's "tracking" part, handed over by BackendServer once it has loaded the file. */
    JsonObject data;

    /** Token -> device id. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, JsonArray> events = new HashMap<>();
    private final Map<String, JsonArray> geotags = new HashMap<>();

    public synchronized JsonObject device(String deviceId) {
        return devices.containsKey(deviceId) ? devices.get(deviceId).deepCopy() : null;
    }

    public synchronized JsonArray events(String deviceId) {
        return events.getOrDefault(deviceId, new JsonArray()).deepCopy();
    }

    public synchronized JsonArray geotags(String deviceId) {
        return geotags.getOrDefault(deviceId, new JsonArray()).deepCopy();
    }

    void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String[] path = exchange.getRequestURI().getPath().substring("/sdk/".length()).split("/");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization == null ? null : authorization.replaceFirst("(?i)^Bearer\\s+", "");
            String deviceId = path.length > 1 ? path[1] : null;
            int status;
            String reply;
            synchronized (this) {
                String caller = tokens.get(token);
                if (path[0].equals("authenticate")) {
                    JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                    boolean known = PUBLISHABLE_KEY.equals(request.get("publishable_key").getAsString());
                    status = known ? 200 : 401;
                    reply = known ? "{\"access_token\":\"" + authenticate(request.get("device_id").getAsString()) + "\"}"
                            : "{\"message\":\"Unknown publishable key\"}";
                } else if (caller == null || deviceId != null && !deviceId.equals(caller)) {
                    status = 401;
                    reply = "{\"message\":\"Unauthenticated\"}";
                } else {
                    status = 200;
                    reply = route(exchange.getRequestMethod() + " " + path[0], deviceId, body);
                }
            }
            byte[] bytes = (reply != null ? reply : "{\"message\":\"Not found\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply != null ? status : 404, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
    }

    private String authenticate(String deviceId) {
        tokens.values().remove(deviceId);
        String token = UUID.randomUUID().toString();
        tokens.put(token, deviceId);
        return token;
    }

    /** The reply of an authorized call, null for an unknown route. */
    private String route(String route, String deviceId, String body) {
        switch (route) {
            case "PUT devices":
                devices.put(deviceId, JsonParser.parseString(body).getAsJsonObject());
                return "{}";
            case "GET config":
                return data.getAsJsonObject(PUBLISHABLE_KEY).get("config").toString();
            case "POST events":
                return keep(events, deviceId, body);
            case "POST geotags":
                return keep(geotags, deviceId, body);
            default:
                return null;
        }
    }

    private static String keep(Map<String, JsonArray> store, String deviceId, String body) {
        JsonArray items = JsonParser.parseString(body).getAsJsonArray();
        store.computeIfAbsent(deviceId, key -> new JsonArray()).addAll(items);
        return "{\"received\":" + items.size() + "}";
    }
}
