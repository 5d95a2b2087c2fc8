/*
 * The Java half of the stand-in for the vendor's native OCR engine libHmsOcrRecoge (its native
 * half is hms_ocr_recoge.cc, which calls read): it reads the picture with CloudTextRecognizer's
 * reader and the glyph table held in the recognition model (rows as CloudTextRecognizer.glyphs
 * takes them), and lays the reading out as the engine's result strings. Each line read is one
 * block, holding one paragraph, holding that line; its words are the elements, in Latin script
 * ("rm"). Points run clockwise from the top left as "x;y;...", rects are "left;top;right;bottom";
 * geometry, indexes and languages are joined by "|", confidences and texts by tabs.
 */
package ocr;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.text.CloudTextRecognizer;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OcrReader {
    /**
     * The strings of the engine's result getters, in the order of the native half's enum.
     */
    public static String[] read(Bitmap bitmap, ByteBuffer model) {
        byte[] bytes = new byte[model.remaining()];
        model.get(bytes);
        String[] rows = new String(bytes, StandardCharsets.UTF_8).split("\n");
        List<CloudTextRecognizer.Line> lines = CloudTextRecognizer.read(bitmap, CloudTextRecognizer.glyphs(rows));
        List<CloudTextRecognizer.Line> words = new ArrayList<>();
        List<String> wordLines = new ArrayList<>();
        List<String> lineNumbers = new ArrayList<>();
        List<String> pages = new ArrayList<>();
        float confidence = 0;
        for (int i = 0; i < lines.size(); i++) {
            for (CloudTextRecognizer.Line word : lines.get(i).words) {
                words.add(word);
                wordLines.add(String.valueOf(i));
            }
            lineNumbers.add(String.valueOf(i));
            pages.add("0");
            confidence += lines.get(i).confidence / lines.size();
        }
        List<String> languages = new ArrayList<>();
        for (String wordConfidence : confidences(words)) {
            languages.add("rm;" + wordConfidence);
        }
        String linePoints = String.join("|", points(lines));
        String lineRects = String.join("|", rects(lines));
        String lineConfidences = String.join("\t", confidences(lines));
        String lineTexts = String.join("\t", texts(lines));
        return new String[] {
            String.valueOf(confidence),
            linePoints, lineRects, lineConfidences, lineTexts, String.join("|", pages),
            linePoints, lineRects, String.join("|", lineNumbers),
            linePoints, lineRects, lineConfidences, lineTexts, String.join("|", lineNumbers),
            String.join("|", points(words)), String.join("|", rects(words)), String.join("\t", confidences(words)),
            String.join("\t", texts(words)), String.join("|", wordLines),
            String.join("\n", texts(lines)), String.join("|", languages),
        };
    }

    private static List<String> points(List<CloudTextRecognizer.Line> lines) {
        List<String> points = new ArrayList<>();
        for (CloudTextRecognizer.Line line : lines) {
            Rect r = line.border;
            points.add(r.left + ";" + r.top + ";" + r.right + ";" + r.top + ";" + r.right + ";" + r.bottom + ";" + r.left
                    + ";" + r.bottom);
        }
        return points;
    }

    private static List<String> rects(List<CloudTextRecognizer.Line> lines) {
        List<String> rects = new ArrayList<>();
        for (CloudTextRecognizer.Line line : lines) {
            Rect r = line.border;
            rects.add(r.left + ";" + r.top + ";" + r.right + ";" + r.bottom);
        }
        return rects;
    }

    private static List<String> confidences(List<CloudTextRecognizer.Line> lines) {
        List<String> confidences = new ArrayList<>();
        for (CloudTextRecognizer.Line line : lines) {
            confidences.add(String.valueOf(line.confidence));
        }
        return confidences;
    }

    private static List<String> texts(List<CloudTextRecognizer.Line> lines) {
        List<String> texts = new ArrayList<>();
        for (CloudTextRecognizer.Line line : lines) {
            texts.add(line.text);
        }
        return texts;
    }
}
