/*
 * Stand-in for the vendor ML SDK's TTS engine. In "online" mode it synthesizes through the
 * in-tree cloud client (SpeechSynthesisEngine) and plays the PCM on an AudioTrack, reporting
 * events 1 (play start) and 4 (play end) to the callback. In "offline" mode it synthesizes with
 * the downloaded voice (MLTtsLocalModel) of the configured person, as the cloud stand-in does: one
 * tone per character, 0.1 s at speed 1, its pitch starting from the voice file's base frequency
 * (<person>.voice, in Hz); without the voice it reports error 2.
 */
package com.huawei.hms.mlsdk.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.Pair;

import com.huawei.hms.mlsdk.model.download.MLLocalModelManager;
import com.huawei.hms.mlsdk.synthesis.EngineBase;
import com.huawei.hms.mlsdk.synthesis.SpeechSynthesisEngine;
import com.huawei.hms.mlsdk.synthesis.SynthesisRequest;
import com.huawei.hms.mlsdk.tts.engine.common.EngineConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class MLTtsEngine {
    public static final int SAMPLE_RATE = 16000;

    public MLTtsConfig config;
    public MLTtsCallback callback;
    public final SpeechSynthesisEngine cloud = new SpeechSynthesisEngine();
    public AudioTrack track;
    public float playerVolume = 1.0f;

    public MLTtsEngine(MLTtsConfig config) {
        this.config = config;
        cloud.setListener(new CloudListener());
    }

    public void setPlayerVolume(int volume) {
        playerVolume = volume / 100f;
    }

    public void updateConfig(MLTtsConfig config) {
        this.config = config;
    }

    public void setTtsCallback(MLTtsCallback callback) {
        this.callback = callback;
    }

    /**
     * Every mode plays the audio at once.
     */
    public String speak(String text, int mode) {
        // The mode argument is never read here, so every call synthesizes and plays at once,
        // whereas the SDK's engine uses the mode to choose between appending to its queue,
        // flushing the queue first, or handing the audio to the app to play itself.
        String taskId = UUID.randomUUID().toString();
        if ("offline".equals(config.synthesizeMode)) {
            File voice = MLLocalModelManager.getInstance().getSyncRecentModelFile(new MLTtsLocalModel(config.person));
            if (voice == null) {
                if (callback != null) {
                    callback.onError(taskId, new MLTtsError(2, "No on-device voice " + config.person));
                }
                return taskId;
            }
            MLTtsConfig current = config;
            new Thread(() -> synthesize(taskId, text, current, new File(voice, current.person + ".voice"))).start();
            return taskId;
        }
        cloud.setEngineConfig(new EngineConfig().setPerson(config.person).setSpeed(config.speed)
                .setVolume(config.volume).setPitch(1.0f).setSampleRate(SAMPLE_RATE));
        cloud.startSynthesis(new SynthesisRequest(taskId, text, config.language, false));
        return taskId;
    }

    public void synthesize(String taskId, String text, MLTtsConfig current, File voice) {
        double base;
        try {
            base = Double.parseDouble(new String(Files.readAllBytes(voice.toPath()), StandardCharsets.UTF_8).trim());
        } catch (IOException | NumberFormatException e) {
            if (callback != null) {
                callback.onError(taskId, new MLTtsError(2, "Voice " + current.person + " is damaged"));
            }
            return;
        }
        int samplesPerChar = (int) (SAMPLE_RATE * 0.1 / current.speed);
        byte[] pcm = new byte[text.length() * samplesPerChar * 2];
        for (int i = 0; i < text.length(); i++) {
            double frequency = base + text.charAt(i) % 300;
            for (int s = 0; s < samplesPerChar; s++) {
                short sample = (short) (Math.sin(2 * Math.PI * frequency * s / SAMPLE_RATE) * 8000 * current.volume);
                pcm[(i * samplesPerChar + s) * 2] = (byte) sample;
                pcm[(i * samplesPerChar + s) * 2 + 1] = (byte) (sample >> 8);
            }
        }
        CloudListener player = new CloudListener();
        player.onProgress(taskId, 0, new Bundle());
        player.onAudioAvailable(taskId, pcm, 0, 0, text.length(), 0);
        player.onProgress(taskId, 1, new Bundle());
    }

    public void stop() {
        cloud.stopSynthesis();
        if (track != null) {
            track.pause();
            track.flush();
        }
    }

    public void shutdown() {
        stop();
        if (track != null) {
            track.release();
            track = null;
        }
    }

    class CloudListener implements EngineBase.Listener {
        @Override
        public void onStart(String taskId) {
        }

        @Override
        public void onFinish(String taskId) {
        }

        @Override
        public void onError(String taskId, int errorCode, String message) {
            if (callback != null) {
                callback.onError(taskId, new MLTtsError(errorCode, message));
            }
        }

        @Override
        public void onWarning(String taskId, int warnCode, String message) {
            if (callback != null) {
                callback.onWarn(taskId, new MLTtsWarn(warnCode, message));
            }
        }

        @Override
        public void onProgress(String taskId, int progressType, Bundle extra) {
            if (progressType == 0) {
                if (track == null) {
                    track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(SAMPLE_RATE,
                            AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
                }
                track.setVolume(playerVolume);
                track.play();
            }
            if (progressType == 2 && callback != null) {
                callback.onRangeStart(taskId, extra.getInt("startIndex"), extra.getInt("endIndex"));
            }
            if (progressType == 1 && track != null) {
                track.stop();
            }
            if (callback != null && progressType != 2) {
                callback.onEvent(taskId, progressType == 0 ? 1 : 4, extra);
            }
        }

        @Override
        public void onAudioAvailable(String taskId, byte[] data, int audioFormat, int startIndex, int endIndex, int sequence) {
            if (track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                track.write(data, 0, data.length);
            }
            if (callback != null) {
                callback.onAudioAvailable(taskId, new MLTtsAudioFragment(data), sequence,
                        new Pair<>(startIndex, endIndex), new Bundle());
            }
        }
    }
}
