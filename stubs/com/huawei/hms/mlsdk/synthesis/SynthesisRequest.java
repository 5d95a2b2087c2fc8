/*
 * Stand-in for the vendor ML SDK's synthesis request: one text to speak, its task id and language.
 */
package com.huawei.hms.mlsdk.synthesis;

public class SynthesisRequest {
    public final String taskId;
    public final String text;
    public final String language;
    public final boolean playExternal;

    public SynthesisRequest(String taskId, String text, String language, boolean playExternal) {
        this.taskId = taskId;
        this.text = text;
        this.language = language;
        this.playExternal = playExternal;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isPlayExternal() {
        return playExternal;
    }

    /**
     * Requests are posted one at a time.
     */
    public boolean isParallel() {
        return false;
    }

    @Override
    public String toString() {
        return "SynthesisRequest{" + taskId + ", " + language + ", " + text.length() + " chars}";
    }
}
