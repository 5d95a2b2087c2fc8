/*
 * Stands in for the vendor's cloud text recognition service. It reads dark text on a light
 * background drawn in the 5x7 capitals of GLYPHS at any whole scale: each band of rows holding
 * dark pixels is one line (and one block), the band height gives the scale, glyphs are split at
 * blank columns and matched cell by cell, and a gap of four or more cells is a space.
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
    public static final Map<Character, String[]> GLYPHS = new LinkedHashMap<>();

    static {
        String[] rows = {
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
        };
        for (int i = 0; i < 26; i++) {
            String[] glyph = new String[7];
            for (int r = 0; r < 7; r++) {
                glyph[r] = rows[(i / 13) * 7 + r].substring((i % 13) * 6, (i % 13) * 6 + 5);
            }
            GLYPHS.put((char) ('A' + i), glyph);
        }
    }

    public static MLText recognize(Bitmap bitmap) {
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
        List<MLText.Block> blocks = new ArrayList<>();
        for (int top = 0; top < height; top++) {
            if (!darkRow[top]) {
                continue;
            }
            int bottom = top;
            while (bottom + 1 < height && darkRow[bottom + 1]) {
                bottom++;
            }
            MLText.Block block = readLine(dark, width, top, bottom);
            if (block != null) {
                blocks.add(block);
            }
            top = bottom;
        }
        return new MLText(blocks);
    }

    private static MLText.Block readLine(boolean[] dark, int width, int top, int bottom) {
        float scale = (bottom - top + 1) / 7f;
        StringBuilder text = new StringBuilder();
        int left = -1;
        int right = -1;
        int x = 0;
        while (x < width) {
            if (!columnDark(dark, width, x, top, bottom)) {
                x++;
                continue;
            }
            int end = x;
            while (end + 1 < width && columnDark(dark, width, end + 1, top, bottom)) {
                end++;
            }
            if (right >= 0 && (x - right - 1) / scale >= 4) {
                text.append(' ');
            }
            Character c = match(dark, width, x, end, top, scale);
            if (c != null) {
                text.append(c);
            }
            if (left < 0) {
                left = x;
            }
            right = end;
            x = end + 1;
        }
        if (text.length() == 0) {
            return null;
        }
        Rect border = new Rect(left, top, right + 1, bottom + 1);
        Point[] vertexes = {new Point(border.left, border.top), new Point(border.right, border.top),
            new Point(border.right, border.bottom), new Point(border.left, border.bottom)};
        return new MLText.Block(text.toString(), border, vertexes, Collections.singletonList(new MLText.TextLine(0)));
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
    private static Character match(boolean[] dark, int width, int start, int end, int top, float scale) {
        int cells = Math.round((end - start + 1) / scale);
        Character best = null;
        int bestMiss = Integer.MAX_VALUE;
        for (Map.Entry<Character, String[]> entry : GLYPHS.entrySet()) {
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
