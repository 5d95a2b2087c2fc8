package unnamed;

import java.util.Set;

/**
 * The offline and read-aloud settings: whether on-device models go first, the voice speed and
 * gender, and the on-device models found.
 */
public class OfflineSettings {
    public static volatile OfflineSettings INSTANCE = null;

    public PreferenceHelper preferences = new PreferenceHelper();

    public Set<String> languageModels;
    public Set<String> speakerModels;

    public static OfflineSettings getInstance() {
        if (INSTANCE == null) {
            synchronized (OfflineSettings.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OfflineSettings();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Off until the user turns the offline option on, so the cloud goes first.
     */
    public boolean isAutoDownloadAllowed() {
        return this.preferences.getBoolean("offline_enabled", false);
    }

    /**
     * The speed as text, parsed by the callers; "1.0" until another is chosen.
     */
    public String getSpeedSetting() {
        return this.preferences.getDecryptedString("voice_speed", "1.0");
    }

    /**
     * "female" or "male".
     */
    public String getVoiceSetting() {
        return this.preferences.getDecryptedString("voice_gender", "female");
    }

    public void setOfflineEnabled(boolean enabled) {
        this.preferences.putBoolean("offline_enabled", enabled);
    }

    public void setSpeedSetting(String speed) {
        this.preferences.putEncryptedString("voice_speed", speed);
    }

    public void setVoiceSetting(String gender) {
        this.preferences.putEncryptedString("voice_gender", gender);
    }

    public void setLanguageModels(Set<String> models) {
        this.languageModels = models;
    }

    public void setSpeakerModels(Set<String> models) {
        this.speakerModels = models;
    }
}
