/*
 * Holds translation settings behind a shared instance from getInstance. Most settings are read and
 * written through PreferenceHelper, while a pending-update flag, a language item list and index
 * counts stay in memory. Language-usage maps are stored under direction plus type: getLanguageMap
 * dispatches on direction to getPreTranslateMap or getTargetTranslateMap, which seed and save
 * defaults through createDefaultLanguageMap when the stored map is empty. recordLanguageUsage
 * reads through that path, bumps one language's count and writes the map back with that language
 * first. Terms versions and saved language codes go through the encrypted string methods.
 */
package unnamed;

import android.content.Context;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TranslateSettings {

    /**
     * Set once by getInstance under the class lock; volatile so a thread passing the unlocked null
     * check never sees a partly constructed object.
     */
    public static volatile TranslateSettings INSTANCE = null;

    /**
     * Preference keys for the most recently used OCR source and target languages, each saved
     * through putObject as a LanguageBean.
     */
    public final String mKeyRecentOriginalLanguage = "RecentOriginLanguageOCR";
    public final String mKeyRecentTargetLanguage = "RecentTargetLanguageOCR";
    public String mLanguageStr = "";

    public final String mKeyInMinimalMode = "in_minimal_mode";
    public final String mKeyOpenServicesDialogStatus = "open_services_dialog_status";
    public final String mKeyFirstIntoMinimalMode = "first_into_minimal_mode";
    public final String mKeyLastConversationTime = "last_conversation_time";

    /**
     * Held only in memory and never written to preferences, unlike most settings here.
     */
    public boolean pendingUpdate = false;

    /**
     * setHistoryList stores the caller's list object itself and getHistoryList hands back that
     * same object, so changes made through either reference are shared.
     */
    public List<LanguageItem> languageItems = new ArrayList<>();
    /**
     * In-memory index-to-count map filled by putIndexCount, emptied by clearIndexCounts and
     * returned as the same object by getIndexCounts.
     */
    public HashMap<Integer, Integer> indexCount = new HashMap<>();

    /**
     * Every persisted read and write in this class goes through this helper.
     */
    public PreferenceHelper preferences = new PreferenceHelper();

    public TranslateSettings() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static TranslateSettings getInstance() {
        if (INSTANCE == null) {
            synchronized (TranslateSettings.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TranslateSettings();
                }
            }
        }
        return INSTANCE;
    }

    /** Builds and stores the default language usage counts for the given direction and type. */
    public final OrderedMap<String, Integer> createDefaultLanguageMap(Context context, String direction, String type) {
        Integer zero = 0;
        OrderedMap<String, Integer> arrayMap;
        // Speech and picture types ignore direction; text types seed five codes for pre_translate
        // and six, adding fr, for target_translate, all with count 0.
        switch (type) {
            case "type_speech":
                arrayMap = new OrderedMap<>(20);
                arrayMap.put("zh", zero);
                arrayMap.put("en", zero);
                arrayMap.put("es", zero);
                arrayMap.put("fr", zero);
                arrayMap.put("de", zero);
                arrayMap.put("it", zero);
                break;
            case "type_text_online":
            case "type_text_offline":
                if (direction.equals("pre_translate")) {
                    arrayMap = new OrderedMap<>(20);
                    arrayMap.put("zh", zero);
                    arrayMap.put("en", zero);
                    arrayMap.put("es", zero);
                    arrayMap.put("ja", zero);
                    arrayMap.put("ko", zero);
                } else if (direction.equals("target_translate")) {
                    arrayMap = new OrderedMap<>(20);
                    arrayMap.put("zh", zero);
                    arrayMap.put("en", zero);
                    arrayMap.put("es", zero);
                    arrayMap.put("ja", zero);
                    arrayMap.put("ko", zero);
                    arrayMap.put("fr", zero);
                } else {
                    // A text type with an unknown direction returns an empty map, as does any
                    // unknown type below, and skips the write at the end, so nothing is persisted.
                    return new OrderedMap<>(20);
                }
                break;
            case "type_pic_offline":
            case "type_pic_online":
                arrayMap = new OrderedMap<>(20);
                arrayMap.put("zh", zero);
                arrayMap.put("en", zero);
                arrayMap.put("es", zero);
                arrayMap.put("ja", zero);
                arrayMap.put("ko", zero);
                arrayMap.put("fr", zero);
                break;
            default:
                return new OrderedMap<>(20);
        }
        // The key is direction concatenated with type; for example, "pre_translate" +
        // "type_speech" gives "pre_translatetype_speech", the key getPreTranslateMap reads back.
        PreferenceHelper prefs = this.preferences;
        prefs.putIntMap(direction + type, arrayMap);
        return arrayMap;
    }

    public void clearIndexCounts() {
        this.indexCount.clear();
    }

    public void setFragmentIndex(int index) {
        this.preferences.putInt("fragment_index", index);
    }

    public void putIndexCount(int index, int count) {
        this.indexCount.put(index, count);
    }

    public void setLastConversationTime(long time) {
        this.preferences.putLong(mKeyLastConversationTime, time);
    }

    /** Increments the usage count of a language and moves it to the front. */
    public void recordLanguageUsage(Context context, String direction, String type, String language) {
        // Usage of "zdjc" is never recorded; getSavedLanguage likewise resolves that code through
        // DefaultLanguageProvider instead of by name.
        if (language.equals("zdjc")) {
            return;
        }
        // A fresh map receives the used language before putAll copies the rest, which is how that
        // language ends up ahead of the others.
        OrderedMap<String, Integer> arrayMap = new OrderedMap<>(20);
        OrderedMap<String, Integer> languageMap = getLanguageMap(context, direction, type);
        // Example: stored {en=3, zh=1} and language "zh" give count 2 and a written map of zh=2
        // then en=3; a language not yet present starts at 1.
        int count = 1;
        if (languageMap.containsKey(language)) {
            count = 1 + languageMap.get(language);
            // Removing the old entry keeps putAll from overwriting the new count with the stored
            // one.
            languageMap.remove(language);
        }
        arrayMap.put(language, count);
        arrayMap.putAll(languageMap);
        PreferenceHelper prefs = this.preferences;
        // For a direction other than the two known ones, the map read is empty, yet a one-entry
        // map is still written under direction + type.
        prefs.putIntMap(direction + type, arrayMap);
    }

    public void setInMinimalMode(Boolean inMinimalMode) {
        this.preferences.putBoolean(mKeyInMinimalMode, inMinimalMode);
    }

    public void setPrivacyTermsVersion(String version) {
        this.preferences.putEncryptedString("privacy_terms_version", version);
    }

    public void saveLanguageString(String direction, String type, String language) {
        PreferenceHelper prefs = this.preferences;
        // Stored under direction + type + "str", for example "target_translatetype_speechstr",
        // which is the key getSavedLanguage decrypts.
        prefs.putEncryptedString(direction + type + "str", language);
    }

    public void setHistoryList(List<LanguageItem> list) {
        this.languageItems = list;
    }

    public void setFirstIntoMinimalMode(boolean firstIntoMinimalMode) {
        this.preferences.putBoolean(mKeyFirstIntoMinimalMode, firstIntoMinimalMode);
    }

    /**
     * language[0] is saved as the name and language[1] as the code; an array shorter than two
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setRecentOriginLanguage(String[] language) {
        LanguageBean languageBean = new LanguageBean();
        languageBean.setName(language[0]);
        languageBean.setAbbreviations(language[1]);
        PreferenceHelper prefs = this.preferences;
        prefs.putObject(mKeyRecentOriginalLanguage, languageBean);
    }

    public int getFragmentIndex() {
        // Defaults to 0 when no fragment index has been stored.
        return this.preferences.getInt("fragment_index", 0);
    }

    public OrderedMap<String, Integer> getLanguageMap(Context context, String direction, String type) {
        // Any direction besides the two known ones gets a fresh empty map and no preference
        // access.
        switch (direction) {
            case "pre_translate":
                return getPreTranslateMap(context, direction, type);
            case "target_translate":
                return getTargetTranslateMap(context, direction, type);
            default:
                return new OrderedMap<>(20);
        }
    }

    public void setUserTermsVersion(String version) {
        this.preferences.putEncryptedString("user_terms_version", version);
    }

    public void setNotifyServerPrivacyAgree(boolean agree) {
        this.preferences.putBoolean("notify_server_privacy_agree_key", agree);
    }

    public void setRecentTargetLanguage(String[] language) {
        LanguageBean languageBean = new LanguageBean();
        languageBean.setName(language[0]);
        languageBean.setAbbreviations(language[1]);
        PreferenceHelper prefs = this.preferences;
        prefs.putObject(mKeyRecentTargetLanguage, languageBean);
    }

    public LanguageBean getSavedLanguage(Context context, String direction, String type) {
        String decryptedString = this.preferences.getDecryptedString(direction + type + "str", "");
        LanguageBean languageBean = new LanguageBean();
        // Nothing is saved yet. When isChineseTargetDefault is true, any direction other than
        // pre_translate defaults to Chinese and pre_translate defaults to English; when it is
        // false, pre_translate defaults to Chinese and the rest to English.
        if (decryptedString.equals("")) {
            if (DefaultLanguageProvider.isChineseTargetDefault()
                    ? !direction.equals("pre_translate") : direction.equals("pre_translate")) {
                languageBean.setName(context.getString(R.string.app_language_china));
                languageBean.setAbbreviations("zh");
            } else {
                languageBean.setName(context.getString(R.string.app_language_english));
                languageBean.setAbbreviations("en");
            }
        } else if (decryptedString.equals("zdjc")) {
            // The "zdjc" code is resolved to a whole bean by the provider rather than by a name
            // lookup.
            return DefaultLanguageProvider.getLanguageBean(context);
        } else {
            // Any other saved code becomes the abbreviation, and the display name is looked up
            // from it through getLanguageName.
            languageBean.setAbbreviations(decryptedString);
            languageBean.setName(DefaultLanguageProvider.getLanguageName(false, decryptedString, context));
        }
        return languageBean;
    }

    public void setOpenServicesDialogStatus(boolean status) {
        this.preferences.putBoolean(mKeyOpenServicesDialogStatus, status);
    }

    public boolean isSignedPrivacyAgreementAndUserTerms() {
        return this.preferences.getBoolean("signed_privacy_agreement_and_user_terms");
    }

    public final OrderedMap<String, Integer> getPreTranslateMap(Context context, String direction, String type) {
        // Each case reads the map under the fixed "pre_translate" key for its type. An empty map
        // triggers createDefaultLanguageMap, which seeds and saves defaults; a non-empty one is
        // read a second time and that result is returned. An unknown type gives an unsaved empty
        // map.
        switch (type) {
            case "type_text_online":
                return this.preferences.getIntMap("pre_translatetype_text_online").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("pre_translatetype_text_online");
            case "type_text_offline":
                return this.preferences.getIntMap("pre_translatetype_text_offline").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("pre_translatetype_text_offline");
            case "type_pic_offline":
                return this.preferences.getIntMap("pre_translatetype_pic_offline").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("pre_translatetype_pic_offline");
            case "type_pic_online":
                return this.preferences.getIntMap("pre_translatetype_pic_online").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("pre_translatetype_pic_online");
            case "type_speech":
                return this.preferences.getIntMap("pre_translatetype_speech").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("pre_translatetype_speech");
            default:
                return new OrderedMap<>(20);
        }
    }

    public void setAgreeKey(boolean agree) {
        this.preferences.putBoolean("agree_key", agree);
    }

    public final OrderedMap<String, Integer> getTargetTranslateMap(Context context, String direction, String type) {
        // Same pattern as getPreTranslateMap, reading the fixed "target_translate" keys instead.
        switch (type) {
            case "type_text_online":
                return this.preferences.getIntMap("target_translatetype_text_online").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("target_translatetype_text_online");
            case "type_text_offline":
                return this.preferences.getIntMap("target_translatetype_text_offline").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("target_translatetype_text_offline");
            case "type_pic_offline":
                return this.preferences.getIntMap("target_translatetype_pic_offline").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("target_translatetype_pic_offline");
            case "type_pic_online":
                return this.preferences.getIntMap("target_translatetype_pic_online").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("target_translatetype_pic_online");
            case "type_speech":
                return this.preferences.getIntMap("target_translatetype_speech").isEmpty()
                        ? createDefaultLanguageMap(context, direction, type)
                        : this.preferences.getIntMap("target_translatetype_speech");
            default:
                return new OrderedMap<>(20);
        }
    }

    public void setSignedPrivacyAgreementAndUserTerms(boolean signed) {
        this.preferences.putBoolean("signed_privacy_agreement_and_user_terms", signed);
    }

    public boolean isFirstIntoMinimalMode() {
        return this.preferences.getBoolean(mKeyFirstIntoMinimalMode);
    }

    public long getLastConversationTime() {
        return this.preferences.getLong(mKeyLastConversationTime);
    }

    public void setPendingUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }

    public void setNeedUpdatePrivacy(boolean needUpdate) {
        this.preferences.putBoolean("need_update_privacy", needUpdate);
    }

    public boolean isInMinimalMode() {
        return this.preferences.getBoolean(mKeyInMinimalMode);
    }

    public boolean isNotifyServerPrivacyAgree() {
        return this.preferences.getBoolean("notify_server_privacy_agree_key", false);
    }

    public boolean isOpenServicesDialogStatus() {
        return this.preferences.getBoolean(mKeyOpenServicesDialogStatus);
    }

    public List<LanguageItem> getHistoryList() {
        return this.languageItems;
    }

    public HashMap<Integer, Integer> getIndexCounts() {
        return this.indexCount;
    }

    public String[] getRecentOriginLanguage() {
        // The display name is always rebuilt from the stored code, so the saved name is not used;
        // with no stored bean, the source falls back to English, "en".
        LanguageBean languageBean = this.preferences.getObject(mKeyRecentOriginalLanguage, LanguageBean.class);
        String[] language = new String[2];
        if (languageBean != null) {
            language[0] = DefaultLanguageProvider.getDisplayName(languageBean.getAbbreviations());
            language[1] = languageBean.getAbbreviations();
        } else {
            language[0] = DefaultLanguageProvider.getDisplayName("en");
            language[1] = "en";
        }
        return language;
    }

    public String[] getRecentTargetLanguage() {
        // Mirrors getRecentOriginLanguage but falls back to Chinese, "zh", for the target side.
        LanguageBean languageBean = this.preferences.getObject(mKeyRecentTargetLanguage, LanguageBean.class);
        String[] language = new String[2];
        if (languageBean != null) {
            language[0] = DefaultLanguageProvider.getDisplayName(languageBean.getAbbreviations());
            language[1] = languageBean.getAbbreviations();
        } else {
            language[0] = DefaultLanguageProvider.getDisplayName("zh");
            language[1] = "zh";
        }
        return language;
    }

    public String getPrivacyTermsVersion() {
        // Returns an empty string when no version has been stored.
        return this.preferences.getDecryptedString("privacy_terms_version", "");
    }

    public String getUserTermsVersion() {
        return this.preferences.getDecryptedString("user_terms_version", "");
    }

    public boolean isAgreeKey() {
        return this.preferences.getBoolean("agree_key", false);
    }

    public boolean isPendingUpdate() {
        return this.pendingUpdate;
    }

    public boolean isNeedUpdatePrivacy() {
        return this.preferences.getBoolean("need_update_privacy", false);
    }
}
