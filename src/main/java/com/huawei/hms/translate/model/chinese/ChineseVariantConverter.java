/*
 * Converts a string between Simplified and Traditional Chinese when the selected language changes,
 * loading the Hong Kong and Taiwan tries lazily the first time each is needed. The previous
 * language is checked first: if it is in the Chinese set, text goes through the
 * traditional-to-simplified converter and the current language is ignored. Only otherwise does a
 * Chinese current language select the simplified-to-traditional converter.
 */
package com.huawei.hms.translate.model.chinese;

import android.content.Context;

import com.huawei.hms.ml.language.common.utils.LanguageCodeUtil;

/**
 * 简繁转换中间层，按需初始化各组转换器
 */
public class ChineseVariantConverter {
    public S2TConverter targetVariants = new S2TConverter();  //繁体转换器
    public T2SConverter sourceVariants = new T2SConverter();  //简体转换器

    //简繁转换主函数
    public String convertChinese(Context context, String inStr, String lastLanguage, String curLanguage){
        //上一次选中语言为中文时，调用繁转简转换器
        if(LanguageCodeUtil.getZHSet().contains(lastLanguage)) {
            // Only the trie for the named region is loaded; for example, lastLanguage "zh-TW"
            // loads just the Taiwan trie and then converts with trieTw.
            if ("zh-HK".equals(lastLanguage)) {
                if (!this.sourceVariants.hkLoaded) {
                    this.sourceVariants.initHkTrie(context);
                }
            } else if ("zh-TW".equals(lastLanguage)) {
                if (!this.sourceVariants.twLoaded) {
                    this.sourceVariants.initTwTrie(context);
                }
            } else {
                // Any other Chinese code loads both tries, but the conversion step below matches
                // neither region, so the text comes back unchanged.
                if (!this.sourceVariants.hkLoaded) {
                    this.sourceVariants.initHkTrie(context);
                }
                if (!this.sourceVariants.twLoaded) {
                    this.sourceVariants.initTwTrie(context);
                }
            }

            //上一次语言为繁体时，调用繁转简转换器
            if (this.sourceVariants.hkLoaded && "zh-HK".equals(lastLanguage)) {
                //上一次语言为香港繁体时，调用香港转简体转换器
                inStr = this.sourceVariants.trieHk.convert(inStr);//目标语言繁改简的转换器
            } else if (this.sourceVariants.twLoaded && "zh-TW".equals(lastLanguage)) {
                //上一次语言为台湾繁体时，调用台湾转简体转换器
                inStr = this.sourceVariants.trieTw.convert(inStr);
            }
        }else if(LanguageCodeUtil.getZHSet().contains(curLanguage)){
            //当前选中语言为中文时，调用简体转繁体的转换器
            if ("zh-HK".equals(curLanguage)) {
                // Loading mirrors the source side; if a loaded flag is still false afterwards, the
                // conversion below is skipped and inStr is returned as given.
                if (!this.targetVariants.hkLoaded) {
                    this.targetVariants.initHkTrie(context);
                }
            } else if ("zh-TW".equals(curLanguage)) {
                if (!this.targetVariants.twLoaded) {
                    this.targetVariants.initTwTrie(context);
                }
            } else {
                if (!this.targetVariants.hkLoaded) {
                    this.targetVariants.initHkTrie(context);
                }
                if (!this.targetVariants.twLoaded) {
                    this.targetVariants.initTwTrie(context);
                }
            }

            //当前语言为繁体时，调用简体转繁体的转换器
            if (this.targetVariants.hkLoaded && "zh-HK".equals(curLanguage)) {
                //当前语言为香港繁体时，调用简体转香港繁体转换器
                inStr = this.targetVariants.trieHk.convert(inStr);//目标语言简改繁的转换器
            } else if (this.targetVariants.twLoaded && "zh-TW".equals(curLanguage)) {
                //当前语言为台湾繁体时，调用简体转台湾繁体转换器
                inStr = this.targetVariants.trieTw.convert(inStr);
            }
        }

        //返回转换后的字符串
        return inStr;
    }
}
