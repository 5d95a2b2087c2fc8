package com.huawei.hms.translate.model.chinese;

import java.util.List;

/**
 * A do-not-translate entry: the source text, what it becomes, other spellings of it and its
 * priority.
 */
public class Intervention {
    public String source;
    public String target;
    public List<String> replacements;
    public Integer priority;

    public List<String> getReplacements() {
        return replacements;
    }

    public Integer getPriority() {
        return priority;
    }
}
