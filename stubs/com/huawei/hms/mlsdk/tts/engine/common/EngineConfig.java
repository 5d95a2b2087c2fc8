/*
 * Stand-in for the vendor ML SDK's EngineConfig: the voice and audio settings of the synthesis
 * engine.
 */
package com.huawei.hms.mlsdk.tts.engine.common;

public class EngineConfig {
    public String person;
    public float speed;
    public int sampleRate;
    public float volume;
    public float pitch;
    public int audioFormat;

    public EngineConfig setPerson(String person) {
        this.person = person;
        return this;
    }

    public EngineConfig setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public EngineConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public EngineConfig setVolume(float volume) {
        this.volume = volume;
        return this;
    }

    public EngineConfig setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    public EngineConfig setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    public String getPerson() {
        return person;
    }

    public float getSpeed() {
        return speed;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public int getAudioFormat() {
        return audioFormat;
    }
}
