/*
 * Stand-in for the vendor ML SDK's text recognition result: blocks of text, each with its border,
 * corner points and lines.
 */
package com.huawei.hms.mlsdk.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class MLText {
    private final List<Block> blocks;

    public MLText(List<Block> blocks) {
        this.blocks = blocks;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public static class Block {
        private final String stringValue;
        private final Rect border;
        private final Point[] vertexes;
        private final List<TextLine> contents;

        public Block(String stringValue, Rect border, Point[] vertexes, List<TextLine> contents) {
            this.stringValue = stringValue;
            this.border = border;
            this.vertexes = vertexes;
            this.contents = contents;
        }

        public String getStringValue() {
            return stringValue;
        }

        public Rect getBorder() {
            return border;
        }

        /**
         * Corners clockwise from the top left.
         */
        public Point[] getVertexes() {
            return vertexes;
        }

        public List<TextLine> getContents() {
            return contents;
        }
    }

    public static class TextLine {
        private final float rotatingDegree;

        public TextLine(float rotatingDegree) {
            this.rotatingDegree = rotatingDegree;
        }

        public float getRotatingDegree() {
            return rotatingDegree;
        }
    }
}
