package com.huawei.hms.translate.model.chinese;

/**
 * A "=SYMBOL=" placeholder's index in the translation and its index among the source pieces.
 */
public class SymbolPair {
    public final int srcIndex;
    public final int dstIndex;

    public SymbolPair(int srcIndex, int dstIndex) {
        this.srcIndex = srcIndex;
        this.dstIndex = dstIndex;
    }
}
