/*
 * Stand-in for the vendor's customer-service server, which the feedback SDK reaches through GRS
 * (the grsCcpcAddress parameter). It listens on 127.0.0.1 and keeps in memory, per access token,
 * the problems users file (a call without a token is refused with 401), their follow-up entries, the service's answers (posted to
 * feedback/answer by the service desk), read marks, ratings and attachments (log zips too, after
 * feedback/uploadInfo and feedback/newUploadInfo). Its catalogue (the
 * modules it offers and the problem types) is given when it starts.
 *
 * Run: java ... com.huawei.phoneservice.server.FeedbackServer [port] (28088 by default, the port
 * of the feedback_server_url setting).
 */
package com.huawei.phoneservice.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FeedbackServer {
    /** A problem or a follow-up entry of one (parentId). */
    static class Problem {
        String problemId;
        transient String accessToken;
        transient String parentId;
        transient boolean read = true;
        transient long order;
        String srno;
        String problemDesc;
        String contact;
        String problemCatalogCode;
        String createTime;
        String updateTime;
        String answer;
        String score;
        List<Map<String, String>> mediaItemList = new ArrayList<>();
    }

    static class Attachment {
        String contentType;
        byte[] bytes;
    }

    static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final List<String> modules;
    private final Map<String, String> problemTypes;
    private final Map<String, Problem> problems = new LinkedHashMap<>();
    private final Map<String, Attachment> attachments = new HashMap<>();
    private final Set<String> uploads = new HashSet<>();
    private long nextId = 1;
    private HttpServer server;

    /**
     * @param modules      the module codes offered (FaqConstants, e.g. "3" feedback)
     * @param problemTypes problem type codes and titles, in order
     */
    public FeedbackServer(List<String> modules, Map<String, String> problemTypes) {
        this.modules = new ArrayList<>(modules);
        this.problemTypes = new LinkedHashMap<>(problemTypes);
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> types = new LinkedHashMap<>();
        types.put("translate", "Translation");
        types.put("voice", "Voice");
        types.put("photo", "Photo");
        types.put("other", "Other");
        FeedbackServer server = new FeedbackServer(Collections.singletonList("3"), types);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 28088);
        System.out.println("Feedback server on 127.0.0.1:" + server.server.getAddress().getPort());
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        try {
            synchronized (this) {
                if (path.startsWith("feedback/attachment/") && "GET".equals(exchange.getRequestMethod())) {
                    Attachment attachment = attachment(path.substring("feedback/attachment/".length()));
                    contentType = attachment.contentType;
                    body = attachment.bytes;
                } else if ("feedback/attachment".equals(path)) {
                    body = json(upload(exchange));
                } else {
                    body = json(route(path, parse(read(exchange.getRequestBody()))));
                }
            }
        } catch (Failure failure) {
            status = failure.status;
            body = failure.getMessage().getBytes(StandardCharsets.UTF_8);
            contentType = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String path, JsonObject request) throws Failure {
        switch (path) {
            case "faq/moduleList":
                return moduleList();
            case "feedback/problemTypes":
                return problemTypes();
            case "feedback/submit":
                return submit(request);
            case "feedback/list":
                return list(request);
            case "feedback/detail":
                return owned(request, text(request, "problemId"));
            case "feedback/rate":
                return rate(request);
            case "feedback/read":
                return read(request);
            case "feedback/unread":
                return unread(request);
            case "feedback/queryForHD":
                return queryForHd(request);
            case "feedback/answer":
                return answer(request);
            case "feedback/uploadInfo":
                return uploadInfo(request);
            case "feedback/newUploadInfo":
                return newUploadInfo(request);
            default:
                throw new Failure(404, "no such call: " + path);
        }
    }

    /**
     * A log upload: its id and its one part.
     */
    private Map<String, Object> uploadInfo(JsonObject request) {
        String uploadId = "log" + (nextId++);
        uploads.add(uploadId);
        Map<String, Object> answer = new HashMap<>();
        answer.put("resultCode", 0);
        answer.put("data", uploadId);
        answer.put("patchList", Collections.singletonList(text(request, "fileName")));
        return answer;
    }

    /**
     * Where a log upload's file goes: the attachment store, with the length and digest it declared.
     */
    private Map<String, Object> newUploadInfo(JsonObject request) {
        Map<String, Object> answer = new HashMap<>();
        String uploadId = text(request, "uploadId");
        if (!uploads.contains(uploadId)) {
            answer.put("resCode", 1);
            answer.put("resMsg", "no such upload");
            return answer;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Length", text(request, "fileSize"));
        headers.put("x-amz-content-sha256", text(request, "sha256"));
        headers.put("Content-Type", "application/zip");
        Map<String, Object> target = new HashMap<>();
        target.put("url", "feedback/attachment");
        target.put("method", "POST");
        target.put("headers", headers);
        answer.put("resCode", 0);
        answer.put("data", uploadId);
        answer.put("uploadInfoList", Collections.singletonList(target));
        return answer;
    }

    private Map<String, Object> moduleList() {
        List<Map<String, String>> list = new ArrayList<>();
        for (String code : modules) {
            list.add(Collections.singletonMap("moduleCode", code));
        }
        return Collections.singletonMap("moduleList", list);
    }

    private Map<String, Object> problemTypes() {
        List<Map<String, String>> items = new ArrayList<>();
        for (Map.Entry<String, String> type : problemTypes.entrySet()) {
            Map<String, String> item = new HashMap<>();
            item.put("code", type.getKey());
            item.put("title", type.getValue());
            items.add(item);
        }
        return Collections.singletonMap("items", items);
    }

    /**
     * Files a problem, or a follow-up entry of parentProblemId. A problem gets a service request
     * number (srno), a product suggestion none.
     */
    private Problem submit(JsonObject request) throws Failure {
        String desc = text(request, "problemDesc");
        if (desc == null || desc.trim().isEmpty()) {
            throw new Failure(400, "problemDesc is empty");
        }
        String parentId = text(request, "parentProblemId");
        Problem parent = parentId == null || parentId.isEmpty() ? null : owned(request, parentId);
        Problem problem = new Problem();
        problem.order = nextId++;
        problem.problemId = String.valueOf(problem.order);
        problem.accessToken = token(request);
        problem.problemDesc = desc;
        problem.contact = text(request, "contact");
        problem.createTime = now();
        problem.updateTime = problem.createTime;
        if (parent != null) {
            problem.parentId = parent.problemId;
            problem.problemCatalogCode = parent.problemCatalogCode;
            parent.updateTime = problem.createTime;
        } else {
            problem.problemCatalogCode = text(request, "problemCatalogCode");
            if (!request.has("productSuggest") || !request.get("productSuggest").getAsBoolean()) {
                problem.srno = "SR" + problem.problemId;
            }
        }
        if (request.has("attachments")) {
            for (int i = 0; i < request.getAsJsonArray("attachments").size(); i++) {
                String attachId = request.getAsJsonArray("attachments").get(i).getAsString();
                Attachment attachment = attachment(attachId);
                Map<String, String> media = new HashMap<>();
                media.put("attachId", attachId);
                media.put("downloadURL", "feedback/attachment/" + attachId);
                media.put("size", String.valueOf(attachment.bytes.length));
                problem.mediaItemList.add(media);
            }
        }
        problems.put(problem.problemId, problem);
        return problem;
    }

    /**
     * The user's problems, or with problemId the entries of that problem; orderType 1 oldest first,
     * 2 newest first; after the entry whose id or update time is startWith; at most pageSize.
     */
    private Map<String, Object> list(JsonObject request) throws Failure {
        String token = token(request);
        String problemId = text(request, "problemId");
        String parentId = problemId == null || problemId.isEmpty() ? null : owned(request, problemId).problemId;
        List<Problem> found = new ArrayList<>();
        for (Problem problem : problems.values()) {
            if (problem.accessToken.equals(token) && (parentId == null ? problem.parentId == null : parentId.equals(problem.parentId))) {
                found.add(problem);
            }
        }
        found.sort((a, b) -> Long.compare(a.order, b.order));
        if (request.has("orderType") && request.get("orderType").getAsInt() == 2) {
            Collections.reverse(found);
        }
        String startWith = text(request, "startWith");
        if (startWith != null && !startWith.isEmpty()) {
            for (int i = 0; i < found.size(); i++) {
                if (startWith.equals(found.get(i).problemId) || startWith.equals(found.get(i).updateTime)) {
                    found = found.subList(i + 1, found.size());
                    break;
                }
            }
        }
        int pageSize = request.has("pageSize") ? request.get("pageSize").getAsInt() : 0;
        if (pageSize > 0 && found.size() > pageSize) {
            found = found.subList(0, pageSize);
        }
        return Collections.singletonMap("dataList", new ArrayList<>(found));
    }

    private Object rate(JsonObject request) throws Failure {
        Problem problem = owned(request, text(request, "problemId"));
        String score = text(request, "score");
        if (!"0".equals(score) && !"1".equals(score)) {
            throw new Failure(400, "score must be 0 or 1");
        }
        if (problem.answer == null) {
            throw new Failure(400, "no answer to rate");
        }
        problem.score = score;
        return new JsonObject();
    }

    /**
     * Marks a problem's answers read. An unknown problem is a bad request.
     */
    private Object read(JsonObject request) throws Failure {
        Problem problem = problems.get(text(request, "problemId"));
        if (problem == null || !problem.accessToken.equals(token(request))) {
            throw new Failure(400, "no such problem");
        }
        problem.read = true;
        return new JsonObject();
    }

    private Map<String, Object> unread(JsonObject request) throws Failure {
        String token = token(request);
        int count = 0;
        for (Problem problem : problems.values()) {
            if (problem.parentId == null && problem.accessToken.equals(token) && !problem.read) {
                count++;
            }
        }
        return Collections.singletonMap("unreadCount", count);
    }

    private Object queryForHd(JsonObject request) throws Failure {
        Problem problem = owned(request, text(request, "problemId"));
        if (problem.srno == null || !problem.srno.equals(text(request, "srno"))) {
            throw new Failure(404, "no such service request");
        }
        return new JsonObject();
    }

    /**
     * The service desk answers a problem or an entry; the problem becomes unread for its user.
     */
    private Problem answer(JsonObject request) throws Failure {
        Problem problem = problems.get(text(request, "problemId"));
        String answer = text(request, "answer");
        if (problem == null || answer == null || answer.isEmpty()) {
            throw new Failure(404, "no such problem");
        }
        problem.answer = answer;
        problem.updateTime = now();
        Problem thread = problem.parentId == null ? problem : problems.get(problem.parentId);
        thread.read = false;
        thread.updateTime = problem.updateTime;
        return problem;
    }

    private Map<String, String> upload(HttpExchange exchange) throws IOException, Failure {
        Attachment attachment = new Attachment();
        attachment.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        attachment.bytes = read(exchange.getRequestBody());
        if (attachment.bytes.length == 0) {
            throw new Failure(400, "empty attachment");
        }
        String extension = attachment.contentType == null ? "" : attachment.contentType.replaceFirst(".*/", "").replaceFirst(";.*", "");
        String attachId = (nextId++) + (extension.isEmpty() ? "" : "." + extension.replace("jpeg", "jpg"));
        attachments.put(attachId, attachment);
        return Collections.singletonMap("attachId", attachId);
    }

    private Attachment attachment(String attachId) throws Failure {
        Attachment attachment = attachments.get(attachId);
        if (attachment == null) {
            throw new Failure(404, "no such attachment");
        }
        return attachment;
    }

    private Problem owned(JsonObject request, String problemId) throws Failure {
        Problem problem = problemId == null ? null : problems.get(problemId);
        if (problem == null || !problem.accessToken.equals(token(request))) {
            throw new Failure(404, "no such problem");
        }
        return problem;
    }

    private JsonObject parse(byte[] body) throws Failure {
        try {
            JsonObject request = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            return request == null ? new JsonObject() : request;
        } catch (JsonParseException e) {
            throw new Failure(400, "bad JSON");
        }
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : null;
    }

    /**
     * The user's access token; without one the call is refused (401) and the app must sign in.
     */
    private static String token(JsonObject request) throws Failure {
        String token = text(request, "accessToken");
        if (token == null || token.isEmpty()) {
            throw new Failure(401, "no access token");
        }
        return token;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date());
    }

    private byte[] json(Object value) {
        return gson.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
