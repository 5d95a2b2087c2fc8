/*
 * Stand-in for the vendor ML SDK's MLTtsConfig: language, voice, speed, volume and mode ("online"
 * or "offline") of a TTS engine.
 */
package com.huawei.hms.mlsdk.tts;

public class MLTtsConfig {
    public String language = "en-US";
    public String person = "en-US-st-1";
    public float speed = 1.0f;
    public float volume = 1.0f;
    public String synthesizeMode = "online";

    public MLTtsConfig setLanguage(String language) {
        this.language = language;
        return this;
    }

    public MLTtsConfig setPerson(String person) {
        this.person = person;
        return this;
    }

    public MLTtsConfig setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public MLTtsConfig setVolume(float volume) {
        this.volume = volume;
        return this;
    }

    public MLTtsConfig setSynthesizeMode(String synthesizeMode) {
        this.synthesizeMode = synthesizeMode;
        return this;
    }
}
