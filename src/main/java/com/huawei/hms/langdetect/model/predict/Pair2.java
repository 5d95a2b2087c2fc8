/*
 * Mutable holder; the classifier stores a score and an index in it.
 */
package com.huawei.hms.langdetect.model.predict;

public class Pair2<K, V> {
    public K first;
    public V second;

    public Pair2(K first, V second) {
        this.first = first;
        this.second = second;
    }
}
