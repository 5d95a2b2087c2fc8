/*
 * Stand-in for the vendor ML SDK's AudioParams: voice and audio settings sent with a synthesis
 * request.
 */
package com.huawei.hms.mlsdk.synthesis;

public class AudioParams {
    public String person;
    public float speed = 1.0f;
    public float volume = 1.0f;
    public float pitch = 1.0f;
    public int audioFormat;

    public AudioParams setPerson(String person) {
        this.person = person;
        return this;
    }

    public AudioParams setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public AudioParams setVolume(float volume) {
        this.volume = volume;
        return this;
    }

    public AudioParams setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    public AudioParams setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }
}
