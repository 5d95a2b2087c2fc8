/*
 * Stand-in for the app's own backend (its URL is not in the repo): the account, terms, history,
 * conversation, daily-sentence and stop-service calls of AccountService and ApiService, and the
 * legal pages. It keeps its state in memory and computes every answer from the requests. Listens
 * on 127.0.0.1; `java backend.BackendServer [port]` runs it alone.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final int DEFAULT_PORT = 28086;
    public static final String OK = "00000000";

    public final HttpServer server;
    public final Gson gson = new Gson();
    public final String baseUrl;
    /** The current terms: ids grow with each published version. */
    public long userTermsId = 1;
    public String userTermsVersion = "20210101";
    public long privacyTermsId = 2;
    public String privacyTermsVersion = "20210101";
    public final Map<Long, String> termVersions = new HashMap<>();
    /** Users by uid: name, age group, signed versions, uploads. */
    public final Map<String, User> users = new HashMap<>();
    public final Map<String, String> accessTokens = new HashMap<>();
    public final Map<String, String> refreshTokens = new HashMap<>();
    public final Set<String> usedCodes = new HashSet<>();

    public static class User {
        public String uid;
        public String name;
        public int ageGroup;
        public String signedUserTermsVersion = "";
        public String signedPrivacyTermsVersion = "";
        public final List<JsonObject> history = new ArrayList<>();
        public final List<JsonObject> conversations = new ArrayList<>();
    }

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        termVersions.put(userTermsId, userTermsVersion);
        termVersions.put(privacyTermsId, privacyTermsVersion);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    public void stop() {
        server.stop(0);
    }

    /** New versions of the terms, as the service operator would publish them. */
    public synchronized void publishTerms(String userVersion, String privacyVersion) {
        userTermsId += 2;
        userTermsVersion = userVersion;
        privacyTermsId += 2;
        privacyTermsVersion = privacyVersion;
        termVersions.put(userTermsId, userVersion);
        termVersions.put(privacyTermsId, privacyVersion);
    }

    public synchronized User user(String uid) {
        return users.get(uid);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/legal/")) {
                String page = "<html><body><h1>" + path.substring(7) + "</h1><p>"
                        + exchange.getRequestURI().getQuery() + "</p></body></html>";
                send(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/daily/image.png")) {
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/backend/daily.png")));
                return;
            }
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonObject reply;
            synchronized (this) {
                reply = answer(path, request, exchange);
            }
            if (reply == null) {
                send(exchange, 403, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", gson.toJson(result("998", e.toString())).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Null means the caller's token is not valid (HTTP 403). */
    public JsonObject answer(String path, JsonObject request, HttpExchange exchange) {
        switch (path) {
            case "/v1/account/token":
                return token(request);
            case "/v1/terms/query":
                return withData(terms(null));
            case "/v1/daily":
                return withData(daily());
            default:
                break;
        }
        User user = caller(exchange);
        if (user == null) {
            return null;
        }
        switch (path) {
            case "/v1/account/login":
                JsonObject info = new JsonObject();
                info.addProperty("userId", user.uid);
                info.addProperty("nickName", user.name);
                info.addProperty("avatar", baseUrl + "daily/image.png");
                info.addProperty("ageGroupFlag", user.ageGroup);
                return withData(info);
            case "/v1/terms/signed":
                return withData(terms(user));
            case "/v1/terms/sign":
                String userVersion = termVersions.get(request.get("userTermsId").getAsLong());
                String privacyVersion = termVersions.get(request.get("privacyTermsId").getAsLong());
                if (userVersion == null || privacyVersion == null) {
                    return result("998", "unknown terms");
                }
                user.signedUserTermsVersion = userVersion;
                user.signedPrivacyTermsVersion = privacyVersion;
                return result(OK, "signed");
            case "/v1/history/upload":
                user.history.add(request);
                return result(OK, "saved");
            case "/v1/conversation/upload":
                user.conversations.add(request);
                return result(OK, "saved");
            case "/v1/service/cancel":
                users.remove(user.uid);
                accessTokens.values().removeIf(user.uid::equals);
                refreshTokens.values().removeIf(user.uid::equals);
                return result(OK, "cancelled");
            default:
                return result("998", "no such call: " + path);
        }
    }

    public User caller(HttpExchange exchange) {
        String uid = exchange.getRequestHeaders().getFirst("hmsUid");
        String token = exchange.getRequestHeaders().getFirst("hmsAccessToken");
        if (uid == null || token == null || !uid.equals(accessTokens.get(token))) {
            return null;
        }
        return users.get(uid);
    }

    /** An account code (once only) or a refresh token buys a new access token. */
    public JsonObject token(JsonObject request) {
        String uid;
        String refreshToken;
        if ("authorization_code".equals(request.get("grantType").getAsString())) {
            String code = request.get("code").getAsString();
            if (!usedCodes.add(code)) {
                return result("40101000", "code already used");
            }
            JsonObject account = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(code),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            uid = account.get("uid").getAsString();
            User user = users.computeIfAbsent(uid, key -> new User());
            user.uid = uid;
            user.name = account.get("name").getAsString();
            user.ageGroup = account.get("ageGroup").getAsInt();
            refreshToken = UUID.randomUUID().toString();
            refreshTokens.put(refreshToken, uid);
        } else {
            refreshToken = request.get("refreshToken").getAsString();
            uid = refreshTokens.get(refreshToken);
            if (uid == null || !users.containsKey(uid)) {
                return result("40101000", "refresh token not valid");
            }
        }
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, uid);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", accessToken);
        data.addProperty("refreshToken", refreshToken);
        data.addProperty("hmsUid", uid);
        return withData(data);
    }

    public JsonObject terms(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("userTermsId", userTermsId);
        data.addProperty("userTermsVersion", userTermsVersion);
        data.addProperty("userTermsUrl", baseUrl + "legal/agreement");
        data.addProperty("privacyTermsId", privacyTermsId);
        data.addProperty("privacyTermsVersion", privacyTermsVersion);
        data.addProperty("privacyTermsUrl", baseUrl + "legal/privacy");
        data.addProperty("signUserTermsVersion", user == null ? "" : user.signedUserTermsVersion);
        data.addProperty("signPrivacyTermsVersion", user == null ? "" : user.signedPrivacyTermsVersion);
        return data;
    }

    /** The sentence of the day from the list file, by day of the year. */
    public JsonObject daily() {
        try {
            List<String> lines = Files.readAllLines(Paths.get("stubs/backend/daily.txt"), StandardCharsets.UTF_8);
            LocalDate today = LocalDate.now();
            String[] parts = lines.get(today.getDayOfYear() % lines.size()).split("\t");
            JsonObject data = new JsonObject();
            data.addProperty("sentence", parts[0]);
            data.addProperty("sentenceCn", parts[1]);
            data.addProperty("imageUrl", baseUrl + "daily/image.png");
            data.addProperty("date", today.toString());
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject withData(JsonObject data) {
        JsonObject reply = result(OK, "ok");
        reply.add("data", data);
        return reply;
    }

    public static JsonObject result(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
