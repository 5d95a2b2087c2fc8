package com.huawei.hms.mlsdk.langdetect.p;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters run in the order they were added, each on the output of the one before.
 */
public class NormalizerChain {
    /**
     * One step of the chain.
     */
    public interface Filter {
        String filter(String text);
    }

    public final List<Filter> filters = new ArrayList<>();

    public NormalizerChain add(Filter filter) {
        filters.add(filter);
        return this;
    }

    public String normalize(String text) {
        for (Filter filter : filters) {
            text = filter.filter(text);
        }
        return text;
    }
}
