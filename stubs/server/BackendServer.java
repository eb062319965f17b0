/*
 * A small working replacement for the app's REST backend, which can't be had here. It answers every
 * backend call of com.api.sarathi.connection.ApiInterface under "/api/" on 127.0.0.1, keeps its state
 * in memory (loaded at start from a JSON data file, never written back) and does the work on it:
 * drivers, OTPs, tokens, trips of the three types, employees, guards, inspections, vehicles, documents
 * and pay slips. It also serves the pay slip page (/vehiclePaySlip/printData/{id}), the shipped files
 * (/files/{name}, from the "files" folder beside the data file), the uploaded files (/uploads/{name})
 * and the web portal page that drivers without app access are sent to (/portal).
 * Every API reply is HTTP 200 with JSON holding an integer "success" and a "message". Generated OTPs
 * are printed to standard output and kept for lastOtp().
 * Start: java -cp <classes>:<gson jar> server.BackendServer <port> [data file]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("d-M-yyyy");
    private static final String[] TYPE_NAMES = {"", "one", "two", "three"};
    private static final int EXPIRY_WARNING_DAYS = 30;

    private interface Route {
        JsonObject handle(Request request) throws IOException;
    }

    private interface TypedRoute {
        JsonObject handle(Request request, int type) throws IOException;
    }

    private record Upload(String name, String fileName, byte[] bytes) {
    }

    /** One API call: its form fields and file parts, the caller's token and driver, and the web root it used. */
    private static class Request {
        final Map<String, List<String>> fields = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        String token;
        JsonObject driver;
        String base;

        String field(String name) {
            List<String> values = fields.get(name);
            return values == null ? null : values.get(0);
        }

        List<String> fields(String name) {
            return fields.getOrDefault(name, List.of());
        }

        void add(String name, String value) {
            fields.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final Path filesDir;
    private final Path uploadDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> verifiedOtps = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    /** The tracking library's server, under "/sdk". */
    public final TrackingServer tracking = new TrackingServer();
    private volatile String lastOtp;

    private BackendServer(int port, String dataFile) throws IOException {
        Path dataPath = Paths.get(dataFile).toAbsolutePath();
        try (Reader reader = Files.newBufferedReader(dataPath)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        tracking.data = data.getAsJsonObject("tracking");
        for (JsonObject trip : list(data, "trips")) {
            for (JsonObject employee : list(trip, "employees")) {
                employee.addProperty("status", num(employee, "status"));
            }
        }
        filesDir = dataPath.getParent().resolve("files");
        uploadDir = Files.createTempDirectory("backend-uploads");
        addRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/sdk/", tracking::handle);
    }

    public static BackendServer start(int port, String dataFile) {
        try {
            BackendServer server = new BackendServer(port, dataFile);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Backend could not start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public String lastOtp() {
        return lastOtp;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("Backend listening on http://127.0.0.1:" + port);
    }

    private void addRoutes() {
        open("getMobileNumber", this::getMobileNumber);
        open("auth/checkUserVerify", this::checkUserVerify);
        open("auth/checkOTP", request -> checkOtp(request, "sign-up"));
        open("auth/login", this::login);
        open("auth/setPassword", request -> newPassword(request, "sign-up"));
        open("auth/sendForgetPasswordOTP", this::sendForgotPasswordOtp);
        open("auth/checkResetPasswordOTP", request -> checkOtp(request, "reset"));
        open("auth/resetPassword", request -> newPassword(request, "reset"));
        auth("auth/logout", this::logout);
        auth("changePassword", this::changePassword);
        auth("dashboard", this::dashboard);
        auth("cspSettings", request -> reply(1, "CSP settings", data.get("csp_settings")));

        typed(1, this::allotedTrips, "allotedTripLists", "allotedTripTypeTwoLists", "allotedTripTypeThreeLists");
        typed(1, this::acceptTrip, "acceptTripOne", "acceptTripTypeTwo", "acceptTripTypeThree");
        typed(1, this::startEndTrip, "startEndTripOne", "startEndTripTypeTwo", "startEndTripTypeThree");
        typed(1, this::monthlyTrips, "tripTypeOneList", "tripTypeTwoLists", "tripTypeThreeLists");
        typed(1, this::tripDetails, "tripTypeOneDetails", "tripTypeTwoDetails", "tripTypeThreeDetails");
        typed(1, this::bulkLocation, "sendLocationBulk", "sendLocationTripTypeTwoBulk", "sendLocationTripTypeThreeBulk");
        typed(2, this::checkAllDone, "checkTripTypeTwo", "checkTripTypeThree");
        typed(2, this::offlineStart, "noConnectionStartTripDataTwo", "noConnectionStartTripDataThree");
        typed(2, this::employees, "tripTypeTwoDetail", "tripTypeThreeDetail");
        typed(2, this::sendEmployeeOtp, "tripTypeTwoSendOtp", "tripTypeThreeSendOtp");
        typed(2, this::verifyEmployeeOtp, "tripTypeTwoVerifyOtp", "tripTypeThreeVerifyOtp");
        typed(2, this::pickupDrop, "tripTypeTwoDropPickup", "tripTypeThreeDropPickup");
        typed(2, this::employeeNotCome, "employeeNotCome", "employeeNotComeTripTypeThree");
        auth("guardVerifyTripTwoThree", request -> guardVerify(request, findTrip(request, tripType(request.field("trip_type")))));
        auth("acceptRuntimeTripData", request -> acceptRuntimeChanges(request, findTrip(request, tripType(request.field("type")))));
        auth("sendLocation", request -> location(request, findTrip(request, 1)));
        auth("sendLocationTripTypeTwo", request -> location(request, findTrip(request, 2, 3)));

        auth("getInspectionParameters", this::inspectionParameters);
        auth("uploadInspectionData", this::uploadInspection);
        auth("vehicles", this::vehicles);
        auth("vehicleDetails", this::vehicleDetails);
        auth("vehicleTrips", this::vehicleTrips);
        auth("vehiclePaySlip", this::paySlips);
        auth("vehiclePaySlipsApproveReject", this::approveRejectPaySlip);
        auth("expiryDocument", this::expiringDocuments);
    }

    private void open(String path, Route route) {
        routes.put(path, route);
    }

    private void auth(String path, Route route) {
        routes.put(path, request -> request.driver == null ? reply(0, "Unauthenticated.") : route.handle(request));
    }

    private void typed(int firstType, TypedRoute route, String... paths) {
        for (int i = 0; i < paths.length; i++) {
            int type = firstType + i;
            auth(paths[i], request -> route.handle(request, type));
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
            if (path.startsWith("/api/") && routes.containsKey(path.substring(5))) {
                Request request = read(exchange, base);
                JsonObject reply;
                synchronized (this) {
                    request.driver = request.token == null ? null : byId("drivers", tokens.get(request.token));
                    try {
                        reply = routes.get(path.substring(5)).handle(request);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = reply(0, "Server error: " + e);
                    }
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                Path file = (path.startsWith("/files/") ? filesDir : uploadDir).resolve(Paths.get(path).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                    send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/vehiclePaySlip/printData/")) {
                String html;
                synchronized (this) {
                    html = paySlipPage(path.substring("/vehiclePaySlip/printData/".length()));
                }
                send(exchange, html != null ? 200 : 404, "text/html; charset=utf-8",
                        (html != null ? html : "<html><body>Pay slip not found</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/portal")) {
                send(exchange, 200, "text/html; charset=utf-8",
                        "<html><body><h1>Web portal</h1><p>Sign in on the web portal to manage your account.</p></body></html>"
                                .getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "application/json", gson.toJson(reply(0, "Not found: " + path)).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    /** Reads the bearer token and the form fields of an url-encoded or multipart body. */
    private static Request read(HttpExchange exchange, String base) throws IOException {
        Request request = new Request();
        request.base = base;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && !authorization.isBlank()) {
            request.token = authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType != null ? contentType : "");
        if (contentType != null && contentType.startsWith("multipart/") && boundary.find()) {
            readMultipart(new String(body, StandardCharsets.ISO_8859_1), boundary.group(1), request);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (!pair.isEmpty()) {
                    int equals = pair.indexOf('=');
                    request.add(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                            equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return request;
    }

    /** The body is taken as ISO-8859-1 so that each char is one byte and file parts keep their bytes. */
    private static void readMultipart(String body, String boundary, Request request) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null && fileName != null) {
                request.files.add(new Upload(name, fileName, bytes));
            } else if (name != null) {
                request.add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Keeps an uploaded file in the upload folder and returns its path on this server. */
    private String save(Upload upload) throws IOException {
        String name = UUID.randomUUID().toString().substring(0, 8) + "-"
                + Paths.get(upload.fileName()).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(uploadDir.resolve(name), upload.bytes());
        return "/uploads/" + name;
    }

    // ---------------------------------------------------------------- JSON and state helpers

    private static JsonObject reply(int success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject reply(int success, String message, JsonElement result) {
        JsonObject reply = reply(success, message);
        reply.add("result", result);
        return reply;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The objects of an array member, which is created when missing so that callers can add to it. */
    private static List<JsonObject> list(JsonObject object, String key) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : array(object, key)) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    private static JsonArray array(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                copy.add(key, source.get(key).deepCopy());
            }
        }
        return copy;
    }

    private JsonObject byId(String collection, Object id) {
        for (JsonObject item : list(data, collection)) {
            if (id != null && String.valueOf(id).trim().equals(str(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject driver : list(data, "drivers")) {
            if (mobile != null && mobile.trim().equals(str(driver, "mobile"))) {
                return driver;
            }
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    /** Absolute address of a shipped file name or a server path; full addresses are kept. */
    private static String url(Request request, String file) {
        if (file == null || file.startsWith("http://") || file.startsWith("https://")) {
            return file;
        }
        return request.base + (file.startsWith("/") ? file : "/files/" + file);
    }

    private String newOtp(String purpose, String who) {
        String otp = String.format("%04d", random.nextInt(10000));
        lastOtp = otp;
        System.out.println("OTP for " + purpose + " of " + who + ": " + otp);
        return otp;
    }

    // ---------------------------------------------------------------- account

    private JsonObject getMobileNumber(Request request) {
        String mobile = request.field("firebase_token") == null ? null : pushTokens.get(request.field("firebase_token"));
        if (mobile == null) {
            return reply(0, "No driver has signed in on this device");
        }
        JsonObject reply = reply(1, "Mobile number found");
        reply.addProperty("mobile_no", mobile);
        return reply;
    }

    private JsonObject checkUserVerify(Request request) {
        JsonObject driver = byMobile(request.field("mobile_no"));
        if (driver == null) {
            return reply(0, "This mobile number is not registered");
        }
        boolean appAccess = num(driver, "access_type") == 1;
        boolean verified = str(driver, "password") != null;
        String message = !appAccess ? "Please use the web portal" : verified ? "Please enter your password" : "OTP sent to your mobile number";
        JsonObject reply = reply(1, message);
        reply.addProperty("verify", verified ? 1 : 0);
        reply.addProperty("access_type", num(driver, "access_type"));
        reply.addProperty("web_url", url(request, str(driver, "web_url")));
        if (appAccess && !verified) {
            otps.put("sign-up:" + str(driver, "mobile"), newOtp("sign-up", str(driver, "mobile")));
        }
        return reply;
    }

    private JsonObject checkOtp(Request request, String purpose) {
        String key = purpose + ":" + request.field("mobile_no");
        String otp = otps.get(key);
        if (otp == null || !otp.equals(request.field("otp"))) {
            return reply(0, "Invalid OTP");
        }
        otps.remove(key);
        verifiedOtps.add(key);
        return reply(1, "OTP verified");
    }

    /** setPassword (purpose "sign-up") and resetPassword ("reset"): allowed once after the OTP was verified. */
    private JsonObject newPassword(Request request, String purpose) {
        JsonObject driver = byMobile(request.field("mobile_no"));
        if (driver == null) {
            return reply(0, "This mobile number is not registered");
        }
        if (empty(request.field("password"))) {
            return reply(0, "Please enter a password");
        }
        if (!verifiedOtps.remove(purpose + ":" + str(driver, "mobile"))) {
            return reply(0, "Please verify the OTP first");
        }
        driver.addProperty("password", request.field("password"));
        return signIn(request, driver, purpose.equals("reset") ? "Password reset successfully" : "Password set successfully");
    }

    private JsonObject login(Request request) {
        JsonObject driver = byMobile(request.field("mobile_no"));
        if (driver == null || str(driver, "password") == null || !str(driver, "password").equals(request.field("password"))) {
            return reply(0, "Invalid mobile number or password");
        }
        if (num(driver, "access_type") != 1) {
            return reply(0, "This account has no app access; please use the web portal");
        }
        return signIn(request, driver, "Login successful");
    }

    /** A new access token for the driver, and the device's push token linked to the driver's mobile number. */
    private JsonObject signIn(Request request, JsonObject driver, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(driver, "id"));
        if (!empty(request.field("firebase_token"))) {
            pushTokens.put(request.field("firebase_token"), str(driver, "mobile"));
        }
        JsonObject result = pick(driver, "id", "role_id", "name", "email", "mobile", "address");
        result.addProperty("profile_photo", url(request, str(driver, "profile_photo")));
        JsonObject reply = reply(1, message, result);
        reply.addProperty("access_token", token);
        reply.addProperty("token_type", "Bearer");
        return reply;
    }

    private JsonObject sendForgotPasswordOtp(Request request) {
        JsonObject driver = byMobile(request.field("mobile_no"));
        if (driver == null) {
            return reply(0, "This mobile number is not registered");
        }
        if (str(driver, "password") == null) {
            return reply(0, "No password is set yet; please verify your mobile number first");
        }
        otps.put("reset:" + str(driver, "mobile"), newOtp("password reset", str(driver, "mobile")));
        return reply(1, "OTP sent to your mobile number");
    }

    private JsonObject logout(Request request) {
        tokens.remove(request.token);
        String pushToken = request.field("firebase_token");
        if (pushToken != null && str(request.driver, "mobile").equals(pushTokens.get(pushToken))) {
            pushTokens.remove(pushToken);
        }
        return reply(1, "Logged out successfully");
    }

    private JsonObject changePassword(Request request) {
        if (!String.valueOf(str(request.driver, "password")).equals(request.field("old_password"))) {
            return reply(0, "Old password is wrong");
        }
        if (empty(request.field("password"))) {
            return reply(0, "Please enter a new password");
        }
        request.driver.addProperty("password", request.field("password"));
        return reply(1, "Password changed successfully");
    }

    // ---------------------------------------------------------------- trips

    private List<JsonObject> trips(Request request, int type) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject trip : list(data, "trips")) {
            if (num(trip, "type") == type && num(trip, "driver_id") == num(request.driver, "id")) {
                trips.add(trip);
            }
        }
        trips.sort(Comparator.comparing(trip -> String.valueOf(str(trip, "trip_date_time"))));
        return trips;
    }

    /** The caller's trip named by trip_id, of one of the given types (null when there is none). */
    private JsonObject findTrip(Request request, int... types) {
        for (int type : types) {
            for (JsonObject trip : trips(request, type)) {
                if (request.field("trip_id") != null && request.field("trip_id").trim().equals(str(trip, "id"))) {
                    return trip;
                }
            }
        }
        return null;
    }

    private static int tripType(String name) {
        int type = Arrays.asList(TYPE_NAMES).indexOf(String.valueOf(name).trim().toLowerCase());
        return type > 0 ? type : name != null && name.trim().matches("[123]") ? Integer.parseInt(name.trim()) : 0;
    }

    /** The settings of the trip's type, with the trip's own trip_settings over them. */
    private JsonObject settings(JsonObject trip) {
        JsonObject settings = data.getAsJsonObject("trip_settings").getAsJsonObject(str(trip, "type")).deepCopy();
        if (trip.has("trip_settings")) {
            trip.getAsJsonObject("trip_settings").entrySet().forEach(entry -> settings.add(entry.getKey(), entry.getValue()));
        }
        return settings;
    }

    private String vehicleNo(JsonObject trip) {
        JsonObject vehicle = byId("vehicles", str(trip, "vehicle_id"));
        return vehicle == null ? null : str(vehicle, "vehicle_no");
    }

    private JsonObject tripItem(JsonObject trip) {
        JsonObject item = pick(trip, "id", "trip_number", "trip_date_time", "status", "trip_type");
        item.addProperty("vehicle_no", vehicleNo(trip));
        item.add("trip_settings", settings(trip));
        if (num(trip, "type") != 1) {
            JsonArray addresses = new JsonArray();
            list(trip, "employees").forEach(employee -> addresses.add(str(employee, "address")));
            item.add("address", addresses);
        }
        return item;
    }

    private JsonObject tripList(List<JsonObject> trips) {
        JsonArray result = new JsonArray();
        trips.forEach(trip -> result.add(tripItem(trip)));
        return reply(1, result.size() + " trip(s)", result);
    }

    private static boolean isOtpVerify(JsonObject settings) {
        return num(settings, "trip_otp_verify") == 1;
    }

    /** Trips still to do, and the ones ended today (shown as completed). Rejected trips leave the list. */
    private JsonObject allotedTrips(Request request, int type) {
        String today = LocalDate.now().toString();
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject trip : trips(request, type)) {
            String status = str(trip, "status");
            if (List.of("Pending", "Accept", "Start").contains(status)
                    || "End".equals(status) && String.valueOf(str(trip, "end_time")).startsWith(today)) {
                trips.add(trip);
            }
        }
        return tripList(trips);
    }

    /** Ended trips whose date falls in the given month (1-12) of any year, newest first. */
    private JsonObject monthlyTrips(Request request, int type) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject trip : trips(request, type)) {
            String date = String.valueOf(str(trip, "trip_date_time"));
            if ("End".equals(str(trip, "status")) && date.length() >= 7
                    && date.substring(5, 7).replaceFirst("^0", "").equals(String.valueOf(request.field("month")).trim())) {
                trips.add(0, trip);
            }
        }
        return tripList(trips);
    }

    private JsonObject dashboard(Request request) {
        JsonObject result = new JsonObject();
        for (int type = 1; type <= 3; type++) {
            int allocated = 0, accepted = 0, pending = 0;
            for (JsonObject trip : trips(request, type)) {
                String status = str(trip, "status");
                allocated += "Reject".equals(status) ? 0 : 1;
                accepted += List.of("Accept", "Start", "End").contains(status) ? 1 : 0;
                pending += "Pending".equals(status) ? 1 : 0;
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("total_allocated_trip", allocated);
            counts.addProperty("total_accept_trip", accepted);
            counts.addProperty("total_pending_trip", pending);
            result.add("trip_type_" + TYPE_NAMES[type], counts);
        }
        result.addProperty("total_vehicles", vehicles(request.driver).size());
        return reply(1, "Dashboard", result);
    }

    private JsonObject acceptTrip(Request request, int type) {
        JsonObject trip = findTrip(request, type);
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        if (!"Pending".equals(str(trip, "status"))) {
            return reply(0, "This trip is already " + str(trip, "status").toLowerCase() + "ed");
        }
        if ("reject".equalsIgnoreCase(request.field("type"))) {
            trip.addProperty("status", "Reject");
            return reply(1, "Trip rejected");
        }
        if (!"accept".equalsIgnoreCase(request.field("type"))) {
            return reply(0, "Unknown type: " + request.field("type"));
        }
        trip.addProperty("status", "Accept");
        if (type == 1) {
            return reply(1, "Trip accepted successfully");
        }
        if (isOtpVerify(settings(trip))) {
            list(trip, "employees").forEach(employee -> employee.addProperty("otp", newOtp("trip " + str(trip, "id"), str(employee, "name"))));
        }
        JsonObject result = tripItem(trip);
        result.remove("status");
        result.remove("address");
        JsonArray employees = new JsonArray();
        for (JsonObject employee : list(trip, "employees")) {
            JsonObject item = pick(employee, "employee_id", "person_type", "name", "mobile_no", "gender", "address",
                    "pincode", "lat", "long", "type", "otp");
            item.add("id", employee.get("employee_id"));
            if (type == 2) {
                item.addProperty("gender", "Female".equalsIgnoreCase(str(employee, "gender")) ? 1 : 0);
            }
            employees.add(item);
        }
        result.add("employee", employees);
        result.add("guard", array(trip, "guards").deepCopy());
        return reply(1, "Trip accepted successfully", result);
    }

    /** Adds a position to the trip's track; a missing, unreadable or 0 coordinate (no fix) is left out. */
    private static void addPoint(JsonObject trip, String latitude, String longitude) {
        try {
            double lat = Double.parseDouble(latitude.trim());
            double lng = Double.parseDouble(longitude.trim());
            if (lat != 0 && lng != 0 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                JsonArray point = new JsonArray();
                point.add(lat);
                point.add(lng);
                array(trip, "points").add(point);
            }
        } catch (RuntimeException e) {
            // no position sent
        }
    }

    /** Length of the stored track in km (haversine between consecutive points), two decimals. */
    private static double km(JsonObject trip) {
        double total = 0;
        JsonArray last = null;
        for (JsonElement element : array(trip, "points")) {
            JsonArray point = element.getAsJsonArray();
            if (last != null) {
                double lat1 = Math.toRadians(last.get(0).getAsDouble()), lat2 = Math.toRadians(point.get(0).getAsDouble());
                double dLat = lat2 - lat1, dLng = Math.toRadians(point.get(1).getAsDouble() - last.get(1).getAsDouble());
                double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
                total += 2 * 6371.0 * Math.asin(Math.sqrt(a));
            }
            last = point;
        }
        return Math.round(total * 100) / 100.0;
    }

    private JsonObject startEndTrip(Request request, int type) {
        JsonObject trip = findTrip(request, type);
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        String action = String.valueOf(request.field("type")).toLowerCase();
        String status = str(trip, "status");
        JsonObject reply;
        if (action.equals("start") && status.equals("Accept")) {
            start(trip, request);
            reply = reply(1, "Trip started");
        } else if (action.equals("end") && status.equals("Start")) {
            addPoint(trip, request.field("lat"), request.field("long"));
            trip.addProperty("status", "End");
            trip.addProperty("end_time", now());
            trip.addProperty("end_address", request.field("address"));
            trip.addProperty("trip_ending", request.field("trip_ending"));
            trip.addProperty("trip_kms", km(trip));
            reply = reply(1, "Trip ended, " + km(trip) + " km");
        } else {
            reply = reply(0, action.equals("start") || action.equals("end")
                    ? "A trip with status " + status + " can not " + action : "Unknown type: " + request.field("type"));
        }
        reply.addProperty("status", str(trip, "status"));
        return reply;
    }

    private static void start(JsonObject trip, Request request) {
        trip.addProperty("status", "Start");
        trip.addProperty("start_time", now());
        trip.addProperty("start_address", request.field("address"));
        trip.addProperty("device_id", request.field("device_id"));
        addPoint(trip, request.field("lat"), request.field("long"));
    }

    /** A start made while the device was offline and uploaded later; one already recorded is confirmed again. */
    private JsonObject offlineStart(Request request, int type) {
        JsonObject trip = findTrip(request, type);
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        if ("Start".equals(str(trip, "status"))) {
            return reply(1, "Trip was already started");
        }
        if (!"Accept".equals(str(trip, "status"))) {
            return reply(0, "A trip with status " + str(trip, "status") + " can not start");
        }
        start(trip, request);
        if (!empty(request.field("emp_code"))) {
            trip.addProperty("guard_verified", request.field("emp_code").trim());
        }
        trip.addProperty("started_offline", 1);
        return reply(1, "Offline trip start saved");
    }

    private JsonObject tripDetails(Request request, int type) {
        JsonObject trip = findTrip(request, type);
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        JsonObject result = new JsonObject();
        result.addProperty("trip_number", str(trip, "trip_number"));
        result.addProperty("trip_start_time", str(trip, "start_time"));
        result.addProperty("trip_end_time", str(trip, "end_time"));
        result.addProperty("vehicle_no", vehicleNo(trip));
        result.addProperty("trip_kms", km(trip));
        if (type != 1) {
            JsonArray employees = new JsonArray();
            for (JsonObject employee : list(trip, "employees")) {
                if (num(employee, "status") == 1) {
                    JsonObject item = pick(employee, "employee_id", "name", "track_datetime");
                    item.addProperty("address", str(employee, empty(str(employee, "track_address")) ? "address" : "track_address"));
                    item.addProperty("type", str(employee, "action"));
                    employees.add(item);
                }
            }
            result.add("employees", employees);
        }
        return reply(1, "Trip details", result);
    }

    // ---------------------------------------------------------------- employees and guards of type 2 and 3 trips

    private JsonObject employee(JsonObject trip, Request request) {
        for (JsonObject employee : list(trip, "employees")) {
            if (request.field("employee_id") != null && request.field("employee_id").trim().equals(str(employee, "employee_id"))) {
                return employee;
            }
        }
        return null;
    }

    private JsonObject employees(Request request, int type) {
        JsonObject trip = findTrip(request, type);
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        JsonArray employees = new JsonArray();
        list(trip, "employees").forEach(employee ->
                employees.add(pick(employee, "employee_id", "person_type", "name", "mobile_no", "address", "gender", "type", "status")));
        JsonObject result = new JsonObject();
        result.add("employees", employees);
        return reply(1, "Employees of the trip", result);
    }

    /** success 1: OTP sent; 2: the employee has no mobile number, so the app goes on without OTP. */
    private JsonObject sendEmployeeOtp(Request request, int type) {
        JsonObject trip = findTrip(request, type);
        JsonObject employee = trip == null ? null : employee(trip, request);
        if (employee == null) {
            return reply(0, trip == null ? "Trip not found" : "Employee not found in this trip");
        }
        if (empty(str(employee, "mobile_no"))) {
            return reply(2, "The employee has no mobile number; continue without OTP");
        }
        employee.addProperty("otp", newOtp("trip " + str(trip, "id"), str(employee, "name")));
        return reply(1, "OTP sent to " + str(employee, "name"));
    }

    private JsonObject verifyEmployeeOtp(Request request, int type) {
        JsonObject trip = findTrip(request, type);
        JsonObject employee = trip == null ? null : employee(trip, request);
        if (employee == null) {
            return reply(0, trip == null ? "Trip not found" : "Employee not found in this trip");
        }
        if (str(employee, "otp") == null || !str(employee, "otp").equals(String.valueOf(request.field("otp")).trim())) {
            return reply(0, "Invalid OTP");
        }
        employee.addProperty("otp_verified", 1);
        return reply(1, "OTP verified");
    }

    /** Marks a waiting employee of a running trip as handled (Pickup, Drop or No Show) where the vehicle is. */
    private JsonObject track(Request request, int type, String action) {
        JsonObject trip = findTrip(request, type);
        JsonObject employee = trip == null ? null : employee(trip, request);
        if (employee == null) {
            return reply(0, trip == null ? "Trip not found" : "Employee not found in this trip");
        }
        if (!"Start".equals(str(trip, "status"))) {
            return reply(0, "The trip is not started");
        }
        if (num(employee, "status") == 1) {
            return reply(0, str(employee, "name") + " is already done (" + str(employee, "action") + ")");
        }
        employee.addProperty("status", 1);
        employee.addProperty("action", action);
        employee.addProperty("track_datetime", now());
        employee.addProperty("track_address", request.field("address"));
        employee.addProperty("track_lat", request.field("lat"));
        employee.addProperty("track_long", request.field("long"));
        addPoint(trip, request.field("lat"), request.field("long"));
        return reply(1, str(employee, "name") + ": " + action);
    }

    private JsonObject pickupDrop(Request request, int type) {
        String action = request.field("type");
        JsonObject trip = findTrip(request, type);
        JsonObject employee = trip == null ? null : employee(trip, request);
        if (action == null && employee != null) {
            action = str(employee, "type");
        }
        if (employee != null && !"pickup".equalsIgnoreCase(action) && !"drop".equalsIgnoreCase(action)) {
            return reply(0, "Unknown type: " + action);
        }
        return track(request, type, "pickup".equalsIgnoreCase(action) ? "Pickup" : "Drop");
    }

    private JsonObject employeeNotCome(Request request, int type) {
        return track(request, type, "No Show");
    }

    private JsonObject checkAllDone(Request request, int type) {
        JsonObject trip = findTrip(request, type);
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        long open = list(trip, "employees").stream().filter(employee -> num(employee, "status") != 1).count();
        return open == 0 ? reply(1, "All pickups and drops are done")
                : reply(0, open + " employee(s) are not picked up or dropped yet");
    }

    private JsonObject guardVerify(Request request, JsonObject trip) {
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        for (JsonObject guard : list(trip, "guards")) {
            if (String.valueOf(str(guard, "emp_code")).equalsIgnoreCase(String.valueOf(request.field("emp_code")).trim())) {
                trip.addProperty("guard_verified", str(guard, "emp_code"));
                return reply(1, "Guard " + str(guard, "name") + " verified");
            }
        }
        return reply(0, "Invalid guard code");
    }

    /**
     * Applies the trip's pending runtime_changes from the data: employees to add and ids of employees to remove
     * (only ones not yet picked up, dropped or marked not shown).
     */
    private JsonObject acceptRuntimeChanges(Request request, JsonObject trip) {
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        if (!trip.has("runtime_changes") || trip.get("runtime_changes").isJsonNull()) {
            return reply(0, "There are no changes to accept for this trip");
        }
        JsonObject changes = trip.getAsJsonObject("runtime_changes");
        trip.remove("runtime_changes");
        JsonArray employees = array(trip, "employees");
        for (JsonElement id : array(changes, "remove")) {
            list(trip, "employees").stream().filter(employee -> id.getAsString().equals(str(employee, "employee_id"))
                    && num(employee, "status") == 0).forEach(employees::remove);
        }
        for (JsonObject employee : list(changes, "add")) {
            employee.addProperty("status", 0);
            if (isOtpVerify(settings(trip)) && !"Pending".equals(str(trip, "status"))) {
                employee.addProperty("otp", newOtp("trip " + str(trip, "id"), str(employee, "name")));
            }
            employees.add(employee);
        }
        return reply(1, "Trip changes accepted");
    }

    // ---------------------------------------------------------------- locations

    private JsonObject location(Request request, JsonObject trip) {
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        if (!"Start".equals(str(trip, "status"))) {
            return reply(0, "The trip is not running");
        }
        addPoint(trip, String.valueOf(request.field("lat")), String.valueOf(request.field("long")));
        return reply(1, "Location saved");
    }

    private JsonObject bulkLocation(Request request, int type) {
        JsonObject trip = findTrip(request, type);
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        if (!"Start".equals(str(trip, "status"))) {
            return reply(0, "The trip is not running");
        }
        List<String> lats = request.fields("lat[]");
        List<String> longs = request.fields("long[]");
        int count = Math.min(lats.size(), longs.size());
        for (int i = 0; i < count; i++) {
            addPoint(trip, lats.get(i), longs.get(i));
        }
        return reply(1, count + " location(s) saved");
    }

    // ---------------------------------------------------------------- inspections (type 1 trips)

    private JsonObject inspectionParameters(Request request) {
        JsonObject trip = findTrip(request, 1);
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        JsonObject values = trip.has("inspections") ? trip.getAsJsonObject("inspections") : new JsonObject();
        JsonArray result = new JsonArray();
        for (JsonObject parameter : list(data, "inspection_parameters")) {
            if (String.valueOf(str(parameter, "stage")).equalsIgnoreCase(request.field("type"))) {
                JsonObject item = pick(parameter, "id", "inspection_param_name", "inspection_type", "is_textbox");
                JsonObject value = values.getAsJsonObject(str(parameter, "id"));
                item.addProperty("inspection_status", value == null ? 0 : 1);
                item.addProperty("textbox_value", value == null ? null : str(value, "textbox_value"));
                if (value != null) {
                    JsonArray files = new JsonArray();
                    array(value, "files").forEach(file -> files.add(url(request, file.getAsString())));
                    item.add("files", files);
                }
                result.add(item);
            }
        }
        return reply(1, result.size() + " inspection item(s)", result);
    }

    private JsonObject uploadInspection(Request request) throws IOException {
        JsonObject trip = findTrip(request, 1);
        if (trip == null) {
            return reply(0, "Trip not found");
        }
        JsonObject parameter = byId("inspection_parameters", request.field("inspection_id"));
        if (parameter == null) {
            return reply(0, "Inspection item not found");
        }
        if (empty(request.field("textbox_value")) && request.files.isEmpty()) {
            return reply(0, "Nothing to upload");
        }
        if (!trip.has("inspections")) {
            trip.add("inspections", new JsonObject());
        }
        JsonObject inspections = trip.getAsJsonObject("inspections");
        if (!inspections.has(str(parameter, "id"))) {
            inspections.add(str(parameter, "id"), new JsonObject());
        }
        JsonObject value = inspections.getAsJsonObject(str(parameter, "id"));
        if (!empty(request.field("textbox_value"))) {
            value.addProperty("textbox_value", request.field("textbox_value"));
        }
        for (Upload upload : request.files) {
            array(value, "files").add(save(upload));
        }
        value.addProperty("updated_at", now());
        return reply(1, str(parameter, "inspection_param_name") + " saved");
    }

    // ---------------------------------------------------------------- vehicles, documents, pay slips

    private List<JsonObject> vehicles(JsonObject driver) {
        List<JsonObject> vehicles = new ArrayList<>();
        for (JsonObject vehicle : list(data, "vehicles")) {
            if (num(vehicle, "driver_id") == num(driver, "id")) {
                vehicles.add(vehicle);
            }
        }
        return vehicles;
    }

    private JsonObject vehicle(Request request, String id) {
        for (JsonObject vehicle : vehicles(request.driver)) {
            if (id != null && id.trim().equals(str(vehicle, "id"))) {
                return vehicle;
            }
        }
        return null;
    }

    private JsonObject vehicles(Request request) {
        JsonArray result = new JsonArray();
        vehicles(request.driver).forEach(vehicle -> result.add(pick(vehicle, "id", "vehicle_no")));
        return reply(1, result.size() + " vehicle(s)", result);
    }

    private JsonObject vehicleDetails(Request request) {
        JsonObject vehicle = vehicle(request, request.field("vehicle_id"));
        if (vehicle == null) {
            return reply(0, "Vehicle not found");
        }
        JsonObject result = pick(vehicle, "id", "vehicle_no", "vehicle_type", "model", "capacity", "fule_type", "milage",
                "color", "registration_no", "engine_no", "chassis_no", "model_year", "passing_detail", "insurance_detail");
        JsonArray documents = new JsonArray();
        for (JsonObject document : list(vehicle, "documents")) {
            JsonObject item = pick(document, "document_type", "expiry_date");
            item.addProperty("file", url(request, str(document, "file")));
            documents.add(item);
        }
        result.add("documents", documents);
        return reply(1, "Vehicle details", result);
    }

    /** Documents of the caller's vehicles that are expired or expire within EXPIRY_WARNING_DAYS. */
    private JsonObject expiringDocuments(Request request) {
        LocalDate limit = LocalDate.now().plusDays(EXPIRY_WARNING_DAYS);
        JsonArray result = new JsonArray();
        for (JsonObject vehicle : vehicles(request.driver)) {
            for (JsonObject document : list(vehicle, "documents")) {
                if (str(document, "expiry_date") != null && !LocalDate.parse(str(document, "expiry_date")).isAfter(limit)) {
                    JsonObject item = pick(document, "document_type", "expiry_date");
                    item.addProperty("vahicle_no", str(vehicle, "vehicle_no"));
                    item.addProperty("file", url(request, str(document, "file")));
                    result.add(item);
                }
            }
        }
        return reply(1, result.size() + " document(s) expiring", result);
    }

    /** The vehicle's trips (all but rejected ones) dated from from_date to to_date (d-M-yyyy, both included). */
    private JsonObject vehicleTrips(Request request) {
        JsonObject vehicle = vehicle(request, request.field("vehicle_id"));
        if (vehicle == null) {
            return reply(0, "Vehicle not found");
        }
        LocalDate from, to;
        try {
            from = LocalDate.parse(String.valueOf(request.field("from_date")).trim(), APP_DATE);
            to = LocalDate.parse(String.valueOf(request.field("to_date")).trim(), APP_DATE);
        } catch (RuntimeException e) {
            return reply(0, "Please select valid from and to dates");
        }
        JsonArray typeOne = new JsonArray();
        JsonArray typeTwo = new JsonArray();
        for (JsonObject trip : list(data, "trips")) {
            String dateTime = str(trip, "trip_date_time");
            if (str(vehicle, "id").equals(str(trip, "vehicle_id")) && !"Reject".equals(str(trip, "status")) && dateTime != null) {
                LocalDate date = LocalDate.parse(dateTime.substring(0, 10));
                if (!date.isBefore(from) && !date.isAfter(to)) {
                    JsonObject driver = byId("drivers", str(trip, "driver_id"));
                    JsonObject item = pick(trip, "trip_number", "trip_type");
                    item.addProperty("datetime", dateTime);
                    item.addProperty("driver", driver == null ? null : str(driver, "name"));
                    item.addProperty("trip_km", km(trip));
                    (num(trip, "type") == 1 ? typeOne : typeTwo).add(item);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("trip_type_one", typeOne);
        result.add("trip_type_Two", typeTwo);
        return reply(1, (typeOne.size() + typeTwo.size()) + " trip(s)", result);
    }

    private static String paySlipStatus(JsonObject paySlip) {
        return new String[]{"Pending", "Approved", "Rejected"}[num(paySlip, "payslip_status")];
    }

    private JsonObject paySlips(Request request) {
        JsonObject vehicle = vehicle(request, request.field("vehicle_id"));
        if (vehicle == null) {
            return reply(0, "Vehicle not found");
        }
        JsonArray result = new JsonArray();
        for (JsonObject paySlip : list(data, "pay_slips")) {
            if (str(vehicle, "id").equals(str(paySlip, "vehicle_id"))) {
                JsonObject item = pick(paySlip, "month", "site", "payment_type", "net_payment", "payslip_status", "payslip_reject_message");
                item.addProperty("id", str(paySlip, "id"));
                item.addProperty("payslip_status_written", paySlipStatus(paySlip));
                if (paySlip.has("reject_audio")) {
                    item.addProperty("payslip_reject_audio", url(request, str(paySlip, "reject_audio")));
                }
                result.add(item);
            }
        }
        return reply(1, result.size() + " pay slip(s)", result);
    }

    /** Approves or rejects a pending pay slip of one of the caller's vehicles; a rejection needs a reason or a recording. */
    private JsonObject approveRejectPaySlip(Request request) throws IOException {
        JsonObject paySlip = byId("pay_slips", request.field("payslip_id"));
        if (paySlip == null || vehicle(request, str(paySlip, "vehicle_id")) == null) {
            return reply(0, "Pay slip not found");
        }
        if (num(paySlip, "payslip_status") != 0) {
            return reply(0, "This pay slip is already " + paySlipStatus(paySlip).toLowerCase());
        }
        String type = String.valueOf(request.field("type")).toLowerCase();
        if (type.equals("approve")) {
            paySlip.addProperty("payslip_status", 1);
            return reply(1, "Pay slip approved");
        }
        if (!type.equals("reject")) {
            return reply(0, "Unknown type: " + request.field("type"));
        }
        if (empty(request.field("message")) && request.files.isEmpty()) {
            return reply(0, "Please give a reason for the rejection");
        }
        paySlip.addProperty("payslip_status", 2);
        paySlip.addProperty("payslip_reject_message", request.field("message"));
        for (Upload upload : request.files) {
            paySlip.addProperty("reject_audio", save(upload));
        }
        return reply(1, "Pay slip rejected");
    }

    private String paySlipPage(String id) {
        JsonObject paySlip = byId("pay_slips", id);
        if (paySlip == null) {
            return null;
        }
        JsonObject vehicle = byId("vehicles", str(paySlip, "vehicle_id"));
        StringBuilder rows = new StringBuilder();
        String[][] lines = {{"Pay slip", str(paySlip, "id")}, {"Vehicle", vehicle == null ? "" : str(vehicle, "vehicle_no")},
                {"Month", str(paySlip, "month")}, {"Site", str(paySlip, "site")}, {"Payment type", str(paySlip, "payment_type")},
                {"Net payment", str(paySlip, "net_payment")}, {"Status", paySlipStatus(paySlip)},
                {"Reject reason", str(paySlip, "payslip_reject_message")}};
        for (String[] line : lines) {
            rows.append("<tr><th>").append(line[0]).append("</th><td>")
                    .append(line[1] == null ? "" : line[1].replace("&", "&amp;").replace("<", "&lt;")).append("</td></tr>");
        }
        return "<html><head><meta charset=\"utf-8\"><title>Pay slip " + str(paySlip, "id") + "</title></head><body>"
                + "<h1>Vehicle pay slip</h1><table border=\"1\" cellpadding=\"6\">" + rows + "</table></body></html>";
    }
}
