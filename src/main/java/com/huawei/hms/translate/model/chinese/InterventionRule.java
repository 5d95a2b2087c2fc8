/*
 * Plain holder for one rule record; countFilledFields counts non-empty string fields plus a
 * non-null priority, from 0 to 7, which buildInterventionRules uses to accept a rule and to decide
 * whether its priority counts.
 */
package com.huawei.hms.translate.model.chinese;

public class InterventionRule {
    public String type;
    public String source;
    public String target;
    public String replacement;
    public int countFilledFields() {
        int count = 0;

        if (!TextUtils2.isEmpty(type)) count++;
        if (!TextUtils2.isEmpty(source)) count++;
        if (!TextUtils2.isEmpty(target)) count++;
        if (!TextUtils2.isEmpty(replacement)) count++;
        if (!TextUtils2.isEmpty(sourceLanguage)) count++;
        if (!TextUtils2.isEmpty(targetLanguage)) count++;
        if (priority != null) count++;

        return count;
    }
    public String sourceLanguage;
    public String targetLanguage;
    public Integer priority;

    public String getSource() {
        return source;
    }
}
