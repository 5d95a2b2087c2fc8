package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean;

/**
 * The daily sentence: the sentence, its Chinese, an image and the date (yyyy-MM-dd).
 */
public class DailyBean {
    public String sentence;
    public String sentenceCn;
    public String imageUrl;
    public String date;

    public String getSentence() {
        return sentence;
    }

    public String getSentenceCn() {
        return sentenceCn;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }
}
