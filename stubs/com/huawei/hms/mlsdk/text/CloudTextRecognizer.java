/*
 * Stands in for the vendor's cloud text recognition service. It reads dark text on a light
 * background drawn in the 5x7 capitals of GLYPHS at any whole scale: each band of rows holding
 * dark pixels is one line (and one block), the band height gives the scale, glyphs are split at
 * blank columns and matched cell by cell, and a gap of four or more cells is a space. Its reading
 * (read, with a glyph table of one's own) also serves the on-device engine's stand-in,
 * ocr/OcrReader.
 */
package com.huawei.hms.mlsdk.text;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudTextRecognizer {
    public static final Map<Character, String[]> GLYPHS = glyphs(new String[] {
            ".###. ####. .###. ###.. ##### ##### .###. #...# .###. ..### #...# #.... #...#",
            "#...# #...# #...# #..#. #.... #.... #...# #...# ..#.. ...#. #..#. #.... ##.##",
            "#...# #...# #.... #...# #.... #.... #.... #...# ..#.. ...#. #.#.. #.... #.#.#",
            "##### ####. #.... #...# ####. ####. #.### ##### ..#.. ...#. ##... #.... #.#.#",
            "#...# #...# #.... #...# #.... #.... #...# #...# ..#.. ...#. #.#.. #.... #...#",
            "#...# #...# #...# #..#. #.... #.... #...# #...# ..#.. #..#. #..#. #.... #...#",
            "#...# ####. .###. ###.. ##### #.... .#### #...# .###. .##.. #...# ##### #...#",
            "#...# .###. ####. .###. ####. .#### ##### #...# #...# #...# #...# #...# #####",
            "#...# #...# #...# #...# #...# #.... ..#.. #...# #...# #...# #...# #...# ....#",
            "##..# #...# #...# #...# #...# #.... ..#.. #...# #...# #...# .#.#. .#.#. ...#.",
            "#.#.# #...# ####. #...# ####. .###. ..#.. #...# #...# #.#.# ..#.. ..#.. ..#..",
            "#..## #...# #.... #.#.# #.#.. ....# ..#.. #...# #...# #.#.# .#.#. ..#.. .#...",
            "#...# #...# #.... #..#. #..#. ....# ..#.. #...# .#.#. #.#.# #...# ..#.. #....",
            "#...# .###. #.... .##.# #...# ####. ..#.. .###. ..#.. .#.#. #...# ..#.. #####",
    });

    /**
     * A glyph table from its rows: bands of 7 rows, each holding 13 glyphs 5 cells wide and a
     * blank column apart, the letters from A on.
     */
    public static Map<Character, String[]> glyphs(String[] rows) {
        Map<Character, String[]> glyphs = new LinkedHashMap<>();
        for (int i = 0; i < rows.length / 7 * 13; i++) {
            String[] glyph = new String[7];
            for (int r = 0; r < 7; r++) {
                glyph[r] = rows[(i / 13) * 7 + r].substring((i % 13) * 6, (i % 13) * 6 + 5);
            }
            glyphs.put((char) ('A' + i), glyph);
        }
        return glyphs;
    }

    /**
     * One line read from a picture: its text, its border, its words (each a Line without words)
     * and its confidence: for a word the share of its glyph runs that matched a glyph, for a line
     * its words' mean.
     */
    public static class Line {
        public final String text;
        public final Rect border;
        public final float confidence;
        public final List<Line> words;

        public Line(String text, Rect border, float confidence, List<Line> words) {
            this.text = text;
            this.border = border;
            this.confidence = confidence;
            this.words = words;
        }
    }

    public static MLText recognize(Bitmap bitmap) {
        List<MLText.Block> blocks = new ArrayList<>();
        for (Line line : read(bitmap, GLYPHS)) {
            Rect border = line.border;
            Point[] vertexes = {new Point(border.left, border.top), new Point(border.right, border.top),
                new Point(border.right, border.bottom), new Point(border.left, border.bottom)};
            blocks.add(new MLText.Block(line.text, border, vertexes,
                    Collections.singletonList(new MLText.TextLine(0))));
        }
        return new MLText(blocks);
    }

    public static List<Line> read(Bitmap bitmap, Map<Character, String[]> glyphs) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] dark = new boolean[pixels.length];
        boolean[] darkRow = new boolean[height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            dark[i] = Color.alpha(p) > 127 && Color.red(p) + Color.green(p) + Color.blue(p) < 384;
            darkRow[i / width] |= dark[i];
        }
        List<Line> lines = new ArrayList<>();
        for (int top = 0; top < height; top++) {
            if (!darkRow[top]) {
                continue;
            }
            int bottom = top;
            while (bottom + 1 < height && darkRow[bottom + 1]) {
                bottom++;
            }
            Line line = readLine(dark, width, top, bottom, glyphs);
            if (line != null) {
                lines.add(line);
            }
            top = bottom;
        }
        return lines;
    }

    private static Line readLine(boolean[] dark, int width, int top, int bottom, Map<Character, String[]> glyphs) {
        float scale = (bottom - top + 1) / 7f;
        List<Line> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        int left = -1;
        int right = -1;
        int runs = 0;
        int matched = 0;
        for (int x = 0; x <= width; x++) {
            if (x < width && !columnDark(dark, width, x, top, bottom)) {
                continue;
            }
            // The picture's edge or a gap of four cells ends a word.
            if (right >= 0 && (x == width || (x - right - 1) / scale >= 4)) {
                if (word.length() > 0) {
                    words.add(new Line(word.toString(), new Rect(left, top, right + 1, bottom + 1),
                            matched / (float) runs, Collections.emptyList()));
                }
                word.setLength(0);
                left = -1;
                runs = 0;
                matched = 0;
            }
            if (x == width) {
                break;
            }
            int end = x;
            while (end + 1 < width && columnDark(dark, width, end + 1, top, bottom)) {
                end++;
            }
            Character c = match(dark, width, x, end, top, scale, glyphs);
            runs++;
            if (c != null) {
                word.append(c);
                matched++;
            }
            if (left < 0) {
                left = x;
            }
            right = end;
            x = end;
        }
        if (words.isEmpty()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        float confidence = 0;
        for (Line w : words) {
            text.append(text.length() > 0 ? " " : "").append(w.text);
            confidence += w.confidence / words.size();
        }
        Rect border = new Rect(words.get(0).border.left, top, words.get(words.size() - 1).border.right, bottom + 1);
        return new Line(text.toString(), border, confidence, words);
    }

    private static boolean columnDark(boolean[] dark, int width, int x, int top, int bottom) {
        for (int y = top; y <= bottom; y++) {
            if (dark[y * width + x]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the cells of a glyph run with every glyph of the same width, trimmed of blank
     * columns; the closest wins unless more than a fifth of its cells differ.
     */
    private static Character match(boolean[] dark, int width, int start, int end, int top, float scale,
            Map<Character, String[]> glyphs) {
        int cells = Math.round((end - start + 1) / scale);
        Character best = null;
        int bestMiss = Integer.MAX_VALUE;
        for (Map.Entry<Character, String[]> entry : glyphs.entrySet()) {
            String[] glyph = entry.getValue();
            int first = 0;
            while (columnBlank(glyph, first)) {
                first++;
            }
            int last = 4;
            while (columnBlank(glyph, last)) {
                last--;
            }
            if (last - first + 1 != cells) {
                continue;
            }
            int miss = 0;
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < cells; c++) {
                    int px = start + (int) ((c + 0.5f) * scale);
                    int py = top + (int) ((r + 0.5f) * scale);
                    if (dark[py * width + px] != (glyph[r].charAt(first + c) == '#')) {
                        miss++;
                    }
                }
            }
            if (miss < bestMiss) {
                bestMiss = miss;
                best = entry.getKey();
            }
        }
        return bestMiss * 5 <= cells * 7 ? best : null;
    }

    private static boolean columnBlank(String[] glyph, int column) {
        for (String row : glyph) {
            if (row.charAt(column) == '#') {
                return false;
            }
        }
        return true;
    }
}
