package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

import java.util.Locale;
import java.util.Map;

/**
 * The default language pair and the names of language codes, read from the text arrays.
 */
public class DefaultLanguageProvider {
    /**
     * A Chinese-speaking user translates into Chinese; anyone else from Chinese.
     */
    public static boolean isChineseTargetDefault() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * The automatic detection entry, stored as "zdjc".
     */
    public static LanguageBean getLanguageBean(Context context) {
        LanguageBean languageBean = new LanguageBean();
        languageBean.setName(context.getString(R.string.app_language_automatic));
        languageBean.setAbbreviations("zdjc");
        return languageBean;
    }

    /**
     * A code missing from the array keeps the code as its name.
     */
    public static String getLanguageName(boolean isOffline, String code, Context context) {
        Resources resources = context.getResources();
        String[] names = resources.getStringArray(isOffline ? R.array.app_text_offline_array : R.array.app_text_online_array);
        String[] codes = resources.getStringArray(isOffline ? R.array.app_text_offline_array_abbr : R.array.app_text_online_array_abbr);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return names[i];
            }
        }
        return code;
    }

    public static String getDisplayName(String code) {
        return getLanguageName(false, code, AppContext.getContext());
    }

    /**
     * The A-Z letter bar fits names that start with a Latin letter or a Chinese character (filed
     * by its pinyin), as the names shown now do.
     */
    public static boolean isLetterIndexEnabled() {
        return TextHelper.capitalizeFirst(getDisplayName("en")).matches("[A-Z]");
    }

    /**
     * The voice for a language and the "female"/"male" setting: LanguageMap's cloud voices, or
     * VoiceMap's on-device voices with the language's locale in place of theirs. A setting
     * without a voice takes the female voice.
     */
    public static String resolveVoiceName(boolean offline, String language, String gender) {
        Map<String, String> voices = offline ? new VoiceMap() : new LanguageMap().get(language);
        String voice = voices.containsKey(gender) ? voices.get(gender) : voices.get("female");
        return offline ? LanguageRegistry.LANGUAGES.get(language) + voice.substring(voice.indexOf("-st-")) : voice;
    }
}
