package com.huawei.hms.translate.model.chinese;

import java.util.Comparator;

/**
 * Orders rule-table keys ("en2all", "all2de", "en2de") alphabetically.
 */
public class KeyComparator implements Comparator<String> {
    @Override
    public int compare(String left, String right) {
        return left.compareTo(right);
    }
}
