/*
 * A Comparator over (score, index) pairs that reverses Float.compare on their scores.
 */
package com.huawei.hms.langdetect.model.predict;

import java.util.Comparator;

/**
 * Orders predictions by score, highest first.
 */
public class ScoreComparator implements Comparator<Pair2<Float, Integer>> {
    @Override
    public int compare(Pair2<Float, Integer> left, Pair2<Float, Integer> right) {
        // Swapping the arguments also places NaN scores before every number.
        return Float.compare(right.first, left.first);
    }
}
