/*
 * One translation record, holding input text, output text and the source and target language, that
 * can travel as a Parcel. The Parcel constructor reads the four strings in exactly the order
 * writeToParcel writes them; reordering one side puts values into the wrong fields.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe 翻译历史bean
 */
public class TranslateHistoryBean implements Parcelable {
    public static final Creator<TranslateHistoryBean> CREATOR = new Creator<TranslateHistoryBean>() {
        @Override
        public TranslateHistoryBean createFromParcel(Parcel in) {
            return new TranslateHistoryBean(in);
        }

        @Override
        public TranslateHistoryBean[] newArray(int size) {
            return new TranslateHistoryBean[size];
        }
    };

    /**
     * 需要翻译的内容
     */
    public String input;

    /**
     * 翻译完成的内容
     */
    public String output;

    /**
     * 源语言
     */
    public String sourceLanguage;

    /**
     * 目标语言
     */
    public String targetLanguage;

    /**
     * Leaves all four fields null; callers fill them through the setters.
     */
    public TranslateHistoryBean() {
    }

    /**
     * Reads input, output, sourceLanguage, targetLanguage, matching the writes below.
     */
    public TranslateHistoryBean(Parcel in) {
        input = in.readString();
        output = in.readString();
        sourceLanguage = in.readString();
        targetLanguage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInput() {
        return input;
    }

    public String getOutput() {
        return output;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null strings are allowed: Parcel.writeString records a null, and readString returns null
        // on the other side.
        parcel.writeString(input);
        parcel.writeString(output);
        parcel.writeString(sourceLanguage);
        parcel.writeString(targetLanguage);
    }
}
