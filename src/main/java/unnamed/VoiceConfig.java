/*
 * Holds the TTS language, speech speed and voice name as plain mutable fields. The no-argument
 * constructor fills in "en", speed 1.0 and a default voice name.
 */
package unnamed;

/**
 * Tts配置参数类
 *
 */
public class VoiceConfig {

    public String language;
    /**
     * No range check is made, so any float is stored.
     */
    public float speed;
    public String voiceName;

    public VoiceConfig(){
        this("en", 1.0f, "en-US-st-bee-1");
    }

    public VoiceConfig(String language, float speed, String voiceName) {
        this.language = language;
        this.speed = speed;
        this.voiceName = voiceName;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }
}
