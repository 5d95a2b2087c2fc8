package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean;

/**
 * One record of the English education module (EducationBean). No code reads its fields.
 */
public class EnglishEducation {
}
