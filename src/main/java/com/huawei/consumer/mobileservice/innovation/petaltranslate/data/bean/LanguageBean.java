/*
 * Language entry with a name and abbreviations that sorts by its name with the first letter
 * capitalised. The suspension tag uses the same string, so sort order and header labels agree.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean;

import unnamed.SuspensionEntity;
import unnamed.TextHelper;

/**
 * @describe 语种bean
 */
public class LanguageBean implements Comparable<LanguageBean>, SuspensionEntity {
    public String name;
    public String abbreviations;

    @Override
    public int compareTo(LanguageBean o) {
        return TextHelper.capitalizeFirst(getName()).compareTo(TextHelper.capitalizeFirst(o.getName()));
    }

    /**
     * Keeps Object identity, so two beans with the same name are unequal even though compareTo
     * returns 0 for them.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String getAbbreviations() {
        return abbreviations;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getSuspensionTag() {
        return TextHelper.capitalizeFirst(getName());
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Every entry reports a header.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }

    public void setAbbreviations(String abbreviations) {
        this.abbreviations = abbreviations;
    }

    public void setName(String name) {
        this.name = name;
    }
}
