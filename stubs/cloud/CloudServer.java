/*
 * Stand-in for the vendor's ML cloud services (text translation, language detection and speech
 * synthesis), which can't be had. It answers the requests of MLRemoteTranslator,
 * MLRemoteLangDetector and SpeechSynthesisEngine, computing each answer from the request:
 * translation word by word (longest phrase first) from the glossary stubs/cloud/glossary.tsv, one
 * column per language, unknown words kept as they are; detection by Unicode script and, for Latin
 * script, by the glossary words each language has; speech as 16 kHz 16-bit mono PCM whose length
 * follows the text (0.1 s per character at speed 1). A wrong key gives 401 (retCode 001001), an
 * empty text 4001, a text over the quota 4003. Listens on 127.0.0.1;
 * `java cloud.CloudServer [port]` runs it alone (from the project folder, for the glossary).
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.Character.UnicodeScript;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServer {
    public static final int DEFAULT_PORT = 28087;
    /** The key the app sends (string ml_api_key). */
    public static final String API_KEY = "translator-ml-key";
    public static final int MAX_TEXT = 5000;
    public static final int MAX_SPEECH_TEXT = 500;
    public static final int SAMPLE_RATE = 16000;
    public static final List<String> LATIN = Arrays.asList("en", "fr", "es", "de", "it", "pt");
    public static final Pattern TOKEN = Pattern.compile(
            "[\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}]|[\\p{L}\\p{M}'’&&[^\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}]]+|\\d+|\\S");

    public final HttpServer server;
    public final Gson gson = new Gson();
    public final List<String> languages;
    /** Per language: normalized phrase -> glossary row. */
    public final Map<String, Map<String, Integer>> phrases = new HashMap<>();
    /** Per language: the first entry of each row. */
    public final Map<String, List<String>> firsts = new HashMap<>();
    /** Per Latin-script language: every word of its column. */
    public final Map<String, Set<String>> words = new HashMap<>();

    public CloudServer(int port) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/cloud/glossary.tsv"), StandardCharsets.UTF_8);
        languages = Arrays.asList(lines.get(0).split("\t"));
        for (String language : languages) {
            phrases.put(language, new HashMap<>());
            firsts.put(language, new ArrayList<>());
            words.put(language, new HashSet<>());
        }
        for (int row = 1; row < lines.size(); row++) {
            String[] cells = lines.get(row).split("\t", -1);
            for (int i = 0; i < languages.size(); i++) {
                String cell = i < cells.length ? cells[i].trim() : "";
                String language = languages.get(i);
                firsts.get(language).add(cell.isEmpty() ? null : cell.split("\\|")[0]);
                for (String entry : cell.isEmpty() ? new String[0] : cell.split("\\|")) {
                    String key = String.join(" ", tokenize(entry)).toLowerCase(Locale.ROOT);
                    phrases.get(language).putIfAbsent(key, row - 1);
                    for (String word : key.split(" ")) {
                        if (Character.isLetter(word.charAt(0))) {
                            words.get(language).add(word);
                        }
                    }
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static CloudServer start(int port) throws IOException {
        CloudServer cloud = new CloudServer(port);
        cloud.server.start();
        return cloud;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    public void stop() {
        server.stop(0);
    }

    public static List<String> tokenize(String text) {
        List<String> tokens = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
        return tokens;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            boolean authorized = ("Bearer " + API_KEY).equals(exchange.getRequestHeaders().getFirst("Authorization"));
            if (path.equals("/v1/tts/text2audio")) {
                speak(exchange, request, authorized);
                return;
            }
            JsonObject reply = new JsonObject();
            if (!authorized) {
                reply.addProperty("retCode", "001001");
                reply.addProperty("retMsg", "Token is invalid or expired.");
                sendJson(exchange, 401, reply);
                return;
            }
            String text = path.equals("/v1/translation/translate") ? request.get("text").getAsString()
                    : request.getAsJsonArray("contents").get(0).getAsJsonObject().get("text").getAsString();
            JsonObject data = new JsonObject();
            if (text.trim().isEmpty() || text.length() > MAX_TEXT) {
                reply.addProperty("retCode", text.trim().isEmpty() ? "4001" : "4003");
                reply.addProperty("retMsg", text.trim().isEmpty() ? "The text is empty." : "The text is over the quota.");
            } else if (path.equals("/v1/translation/translate")) {
                String source = request.get("sourceLanguageCode").getAsString();
                String target = request.get("targetLanguageCode").getAsString();
                if (!languages.contains(source) || !languages.contains(target)) {
                    reply.addProperty("retCode", "4002");
                    reply.addProperty("retMsg", "Unsupported language pair " + source + "-" + target);
                } else {
                    reply.addProperty("retCode", "0");
                    data.addProperty("translatedText", translate(text, source, target));
                }
            } else if (path.equals("/v1/translation/language/detect")) {
                JsonArray results = new JsonArray();
                for (com.google.gson.JsonElement content : request.getAsJsonArray("contents")) {
                    JsonObject result = new JsonObject();
                    result.addProperty("id", content.getAsJsonObject().get("id").getAsString());
                    result.add("languages", detect(content.getAsJsonObject().get("text").getAsString()));
                    results.add(result);
                }
                reply.addProperty("retCode", "0");
                data.add("detectedResults", results);
            } else {
                sendJson(exchange, 404, reply);
                return;
            }
            reply.add("data", data);
            sendJson(exchange, 200, reply);
        } catch (RuntimeException e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("retCode", "400");
            reply.addProperty("retMsg", String.valueOf(e.getMessage()));
            sendJson(exchange, 400, reply);
        }
    }

    public String translate(String text, String source, String target) {
        List<String> tokens = tokenize(text);
        List<String> pieces = new ArrayList<>();
        for (int i = 0; i < tokens.size(); ) {
            int length = Math.min(6, tokens.size() - i);
            String found = null;
            for (; length > 0; length--) {
                String key = String.join(" ", tokens.subList(i, i + length)).toLowerCase(Locale.ROOT);
                Integer row = phrases.get(source).get(key);
                if (row != null && firsts.get(target).get(row) != null) {
                    found = firsts.get(target).get(row);
                    break;
                }
            }
            pieces.add(found == null ? tokens.get(i) : found);
            i += found == null ? 1 : length;
        }
        boolean joined = target.equals("zh") || target.equals("ja");
        StringBuilder out = new StringBuilder();
        for (String piece : pieces) {
            boolean space = out.length() > 0 && !piece.matches("^[,.!?;:，。、！？].*")
                    && (!joined || (isLatin(out.charAt(out.length() - 1)) && isLatin(piece.charAt(0))));
            out.append(space ? " " : "").append(piece);
        }
        return out.toString();
    }

    public static boolean isLatin(char c) {
        return Character.isDigit(c) || (Character.isLetter(c) && UnicodeScript.of(c) == UnicodeScript.LATIN);
    }

    /**
     * Each script's share of the letters goes to its language; the Latin share is split among
     * the Latin-script languages by their glossary words in the text, English counting half a
     * word more. Latin words no glossary knows count against all of them.
     */
    public JsonArray detect(String text) {
        Map<String, Double> scores = new HashMap<>();
        int letters = 0;
        int kana = 0;
        int han = 0;
        int latin = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isLetter(c)) {
                continue;
            }
            letters++;
            UnicodeScript script = UnicodeScript.of(c);
            if (script == UnicodeScript.HIRAGANA || script == UnicodeScript.KATAKANA) {
                kana++;
            } else if (script == UnicodeScript.HAN) {
                han++;
            } else if (script == UnicodeScript.HANGUL) {
                scores.merge("ko", 1.0, Double::sum);
            } else if (script == UnicodeScript.CYRILLIC) {
                scores.merge("ru", 1.0, Double::sum);
            } else if (script == UnicodeScript.LATIN) {
                latin++;
            }
        }
        scores.merge(kana > 0 ? "ja" : "zh", (double) (kana + han), Double::sum);
        if (latin > 0) {
            Map<String, Double> hits = new HashMap<>();
            double total = 0.5;
            hits.put("en", 0.5);
            for (String token : tokenize(text.toLowerCase(Locale.ROOT))) {
                if (UnicodeScript.of(token.codePointAt(0)) != UnicodeScript.LATIN) {
                    continue;
                }
                boolean known = false;
                for (String language : LATIN) {
                    if (words.get(language).contains(token)) {
                        hits.merge(language, 1.0, Double::sum);
                        known = true;
                        total++;
                    }
                }
                total += known ? 0 : 1;
            }
            for (Map.Entry<String, Double> hit : hits.entrySet()) {
                scores.merge(hit.getKey(), latin * hit.getValue() / total, Double::sum);
            }
        }
        List<Map.Entry<String, Double>> ranked = new ArrayList<>(scores.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray result = new JsonArray();
        for (Map.Entry<String, Double> entry : ranked) {
            if (entry.getValue() > 0) {
                JsonObject language = new JsonObject();
                language.addProperty("language", entry.getKey());
                language.addProperty("score", Math.round(entry.getValue() / letters * 1000) / 1000.0);
                result.add(language);
            }
        }
        return result;
    }

    /**
     * Errors are {"code","message"} with the HTTP status as code. Audio comes in one segment per
     * clause: six big-endian ints (errorCode, replyType, start, length, dataLength, moreFlag) and
     * the PCM, one tone per character.
     */
    public void speak(HttpExchange exchange, JsonObject request, boolean authorized) throws IOException {
        String text = request.get("text").getAsString();
        int status = !authorized ? 401 : text.trim().isEmpty() ? 400 : text.length() > MAX_SPEECH_TEXT ? 413 : 200;
        if (status != 200) {
            JsonObject error = new JsonObject();
            error.addProperty("code", String.valueOf(status));
            error.addProperty("message", status == 401 ? "Token is invalid or expired."
                    : status == 400 ? "The text is empty." : "The text is too long.");
            sendJson(exchange, status, error);
            return;
        }
        double speed = request.has("speed") ? request.get("speed").getAsDouble() : 1.0;
        double volume = request.has("volume") ? request.get("volume").getAsDouble() : 1.0;
        int bytesPerChar = (int) (SAMPLE_RATE * 0.1 / speed) * 2;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        Matcher clause = Pattern.compile("[^,.!?;，。！？；、]+[,.!?;，。！？；、]*").matcher(text);
        List<int[]> ranges = new ArrayList<>();
        while (clause.find()) {
            ranges.add(new int[]{clause.start(), clause.end()});
        }
        for (int r = 0; r < ranges.size(); r++) {
            int start = ranges.get(r)[0];
            int end = ranges.get(r)[1];
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(start);
            out.writeInt(end - start);
            out.writeInt((end - start) * bytesPerChar);
            out.writeInt(r < ranges.size() - 1 ? 1 : 0);
            for (int i = start; i < end; i++) {
                double frequency = 200 + text.charAt(i) % 300;
                for (int s = 0; s < bytesPerChar / 2; s++) {
                    short sample = (short) (Math.sin(2 * Math.PI * frequency * s / SAMPLE_RATE) * 8000 * volume);
                    out.writeShort(Short.reverseBytes(sample));
                }
            }
        }
        send(exchange, 200, "application/octet-stream", body.toByteArray());
    }

    public void sendJson(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
