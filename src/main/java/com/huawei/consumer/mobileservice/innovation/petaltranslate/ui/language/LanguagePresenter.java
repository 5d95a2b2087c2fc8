/*
 * Builds the sorted language list for one translation mode. The options string is first mapped to
 * a type number, and that number selects a pair of string-array resources: display names and their
 * abbreviations at matching indexes. Each index becomes a LanguageBean. The list is sorted by
 * LanguageBean's natural order and passed to the view through showLanguages.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.language;

import android.content.Context;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LanguageListView;
import unnamed.LanguagePresenterContract;

public class LanguagePresenter extends BasePresenter<LanguageListView> implements LanguagePresenterContract {
    @Override
    public void loadLanguages(Context context, String options) {
        List<LanguageBean> languageBeanList = new ArrayList<>();
        // Empty arrays, not null. An unrecognized option therefore ends in an empty list being
        // shown instead of no call to the view.
        String[] languages = new String[0];
        String[] languageAbbr = new String[0];

        // -1 stands for any option string not listed and matches no case below. For example, an
        // unknown option leaves both arrays empty, the loop runs zero times, and showLanguages
        // receives an empty list. A null options string throws NullPointerException from the
        // string switch.
        int optionType = -1;
        switch (options) {
            case "type_text_online":
                optionType = 0;
                break;
            case "type_text_offline":
                optionType = 1;
                break;
            case "type_pic_offline":
                optionType = 2;
                break;
            case "type_pic_online":
                optionType = 3;
                break;
            case "type_speech":
                optionType = 4;
                break;
            default:
                break;
        }
        switch (optionType) {
            case 0:
                // text translation online
                languages = context.getResources().getStringArray(R.array.app_text_online_array);
                languageAbbr = context.getResources().getStringArray(R.array.app_text_online_array_abbr);
                break;
            case 1:
                // text translation offline
                languages = context.getResources().getStringArray(R.array.app_text_offline_array);
                languageAbbr = context.getResources().getStringArray(R.array.app_text_offline_array_abbr);
                break;
            case 2:
                // camera translation offline
                languages = context.getResources().getStringArray(R.array.app_pic_offline_array);
                languageAbbr = context.getResources().getStringArray(R.array.app_pic_offline_array_abbr);
                break;
            case 3:
                // camera translation online
                languages = context.getResources().getStringArray(R.array.app_pic_online_array);
                languageAbbr = context.getResources().getStringArray(R.array.app_pic_online_array_abbr);
                break;
            case 4:
                // speech translation
                languages = context.getResources().getStringArray(R.array.app_speech_array);
                languageAbbr = context.getResources().getStringArray(R.array.app_speech_array_abbr);
                break;
            default:
                break;
        }

        if (languages != null) {
            // Names and abbreviations are paired by index, so each abbreviation array must be at
            // least as long as its name array. A shorter one throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < languages.length; i++) {
                String lan = languages[i];
                String abb = languageAbbr[i];
                LanguageBean languageBean = new LanguageBean();
                languageBean.setName(lan);
                languageBean.setAbbreviations(abb);
                languageBeanList.add(languageBean);
            }
            // Sorting happens after pairing, so each name keeps its own abbreviation whatever
            // order results.
            Collections.sort(languageBeanList);
            getView().showLanguages(languageBeanList);
        }
    }
}
