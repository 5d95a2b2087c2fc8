/*
 * Stand-in for the vendor's model service, which serves the on-device translation models and
 * voices and can't be had. It answers the model queries of DownloadManager
 * (/v1/translation/resources/queryTranslateModel) and MLTtsLocalModel
 * (/v1/tts/resources/queryTtsModel), {"modelName":...}, with the zip in stubs/models named
 * <modelName>-<version>.zip: {"resultCode":"0","modelList":[{downloadInfo, modelName,
 * modelVersion, contentSha256}]}, an empty list when there is none; a wrong key gives 401 with
 * resultCode 001001. The zips themselves are served under /models/; with `damaged` set they
 * arrive with their last byte changed. Listens on 127.0.0.1; `java models.ModelServer [port]`
 * runs it alone (from the project folder, for the zips).
 */
package models;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ModelServer {
    public static final int DEFAULT_PORT = 28089;
    /** The key the app sends (string ml_api_key). */
    public static final String API_KEY = "translator-ml-key";
    public static final File FOLDER = new File("stubs/models");

    public final HttpServer server;
    public final int port;
    public volatile boolean damaged = false;

    public ModelServer(int port) throws IOException {
        this.port = port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static ModelServer start(int port) throws IOException {
        ModelServer models = new ModelServer(port);
        models.server.start();
        return models;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/models/")) {
            File zip = new File(FOLDER, path.substring("/models/".length()).replace("/", ""));
            if (!zip.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            byte[] bytes = Files.readAllBytes(zip.toPath());
            if (damaged) {
                bytes[bytes.length - 1] ^= 1;
            }
            send(exchange, 200, "application/zip", bytes);
            return;
        }
        JsonObject reply = new JsonObject();
        if (!("Bearer " + API_KEY).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            reply.addProperty("resultCode", "001001");
            send(exchange, 401, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!path.equals("/v1/translation/resources/queryTranslateModel") && !path.equals("/v1/tts/resources/queryTtsModel")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String name = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("modelName").getAsString();
        JsonArray models = new JsonArray();
        File[] zips = FOLDER.listFiles();
        for (File zip : zips == null ? new File[0] : zips) {
            String version = zip.getName().startsWith(name + "-") && zip.getName().endsWith(".zip")
                    ? zip.getName().substring(name.length() + 1, zip.getName().length() - 4) : "";
            if (version.matches("\\d+\\.\\d+\\.\\d+")) {
                JsonObject model = new JsonObject();
                model.addProperty("downloadInfo", "http://127.0.0.1:" + port + "/models/" + zip.getName());
                model.addProperty("modelName", name);
                model.addProperty("modelVersion", version);
                model.addProperty("contentSha256", sha256(Files.readAllBytes(zip.toPath())));
                models.add(model);
            }
        }
        reply.addProperty("resultCode", "0");
        reply.add("modelList", models);
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.close();
        }
    }
}
