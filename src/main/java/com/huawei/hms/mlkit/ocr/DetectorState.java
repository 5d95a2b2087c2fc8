/*
 * Holds the single OCR engine state kept in EngineHolder, whose initialized flag and detector
 * TextRecognizerDelegate.initial sets and unloadModel clears. Static helpers turn the engine's
 * Quad vertex lists into Android Points and Rects, and Point arrays into lists. Each helper
 * returns an empty array, list or Rect instead of null when its input is null or empty.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;
import android.graphics.Rect;

import com.huawei.hms.mlkit.ocr.impl.OcrDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Detector State.
 *
 */
public class DetectorState {
    /**
     * The Initialized.
     */
    public boolean initialized = false;

    /**
     * The Detector.
     */
    public OcrDetector detector;

    /**
     * Instantiates a new Detector state.
     *
     * @param options the options
     */
    public DetectorState(DetectorOptions options) {
    }

    /**
     * Copies each vertex's x and y into a new Point, in vertex order; a null Quad or null vertices
     * gives a zero-length array.
     */
    public static Point[] toPointArray(Quad poly) {
        Point[] cornerPoints = null;
        Vertex[] verticeClone = null;
        if (poly != null) {
            if (poly.vertices != null) {
                verticeClone = poly.vertices.clone();
            }
            if (verticeClone != null) {
                cornerPoints = new Point[verticeClone.length];
                if (verticeClone.length > 0) {
                    cornerPoints = new Point[verticeClone.length];
                    for (int i = 0; i < verticeClone.length; ++i) {
                        cornerPoints[i] = new Point();
                        cornerPoints[i].x = verticeClone[i].x;
                        cornerPoints[i].y = verticeClone[i].y;
                    }
                }
            }
        }
        if (cornerPoints == null) {
            cornerPoints = new Point[0];
        }
        return cornerPoints;
    }

    /**
     * Sorts copies of the x and y coordinates to take their extremes, giving the axis-aligned box;
     * vertices (10,5), (2,8), (7,1) give left 2, top 1, right 10, bottom 8.
     */
    public static Rect toBoundingRect(Quad bounds) {
        Rect result = new Rect();
        Vertex[] verticeClone = null;
        if (bounds != null) {
            if (bounds.vertices != null) {
                verticeClone = bounds.vertices.clone();
            }
            if (verticeClone != null && verticeClone.length > 0) {
                int xMin = 0;
                int yMin = 0;
                int xMax = 0;
                int yMax = 0;
                int[] xArray = new int[verticeClone.length];
                int[] yArray = new int[verticeClone.length];
                for (int i = 0; i < verticeClone.length; i++) {
                    xArray[i] = verticeClone[i].x;
                    yArray[i] = verticeClone[i].y;
                }
                Arrays.sort(xArray);
                Arrays.sort(yArray);
                xMin = xArray[0];
                xMax = xArray[xArray.length - 1];
                yMin = yArray[0];
                yMax = yArray[yArray.length - 1];
                result.set(xMin, yMin, xMax, yMax);
            }
        }
        return result;
    }

    /**
     * Same min/max box over Points in one pass; seeding with the extreme int values lets the first
     * point set all four edges, and a null or empty list gives an empty Rect.
     */
    public static Rect boundingRect(List<Point> poly) {
        if (poly != null && poly.size() != 0) {
            int size = poly.size();
            int xMin = Integer.MAX_VALUE;
            int xMax = Integer.MIN_VALUE;
            int yMin = Integer.MAX_VALUE;
            int yMax = Integer.MIN_VALUE;

            for (int i = 0; i < size; ++i) {
                Point p = poly.get(i);
                xMin = Math.min(xMin, p.x);
                xMax = Math.max(xMax, p.x);
                yMin = Math.min(yMin, p.y);
                yMax = Math.max(yMax, p.y);
            }

            return new Rect(xMin, yMin, xMax, yMax);
        } else {
            return new Rect();
        }
    }

    /**
     * Copies the array's Point references into a new list, so the Points themselves are shared
     * with the array.
     */
    public static List<Point> toPointList(Point[] poly) {
        List<Point> pointsList = new ArrayList<>();
        if (poly != null && poly.length > 0) {
            for (int i = 0; i < poly.length; i++) {
                pointsList.add(poly[i]);
            }
        }
        return pointsList;
    }

    /**
     * The type Engine holder.
     */
    static final class EngineHolder {
        /**
         * The single state object that initial, detect and unloadModel all read and change.
         */
        public static DetectorState instance = new DetectorState(null);
    }
}
