/*
 * A page of English education records, kept as a list plus a total count; total is set on its own
 * and is not kept equal to records.size().
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean;

import java.util.List;

/**
 * 英文教育模块bean
 */
public class EducationBean {
    public List<EnglishEducation> records;
    public int total;

    public List<EnglishEducation> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<EnglishEducation> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
