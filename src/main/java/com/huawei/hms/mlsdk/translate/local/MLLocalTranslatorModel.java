/*
 * A downloadable translation model identified only by a language code. It supplies its own
 * download, config and file-manager strategies to the model manager. Both the model name and
 * equality come from that code, but in different ways: the name lower-cases the code, while equals
 * and hashCode compare it exactly as stored.
 */
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.strategy.ModelConfigManagerStrategy;
import com.huawei.hms.mlsdk.model.download.strategy.ModelDownloadStrategy;
import com.huawei.hms.mlsdk.model.download.strategy.ModelFileManagerStrategy;
import com.huawei.hms.mlsdk.translate.local.download.strategy.ConfigManager;
import com.huawei.hms.mlsdk.translate.local.download.strategy.DownloadManager;
import com.huawei.hms.mlsdk.translate.local.download.strategy.ModelFileManager;

import java.util.Locale;

public class MLLocalTranslatorModel extends MLRemoteModel {

    public ModelDownloadStrategy downloadStrategy = new DownloadManager();
    public ModelConfigManagerStrategy configStrategy = new ConfigManager();
    public ModelFileManagerStrategy fileStrategy = new ModelFileManager();
    public String languageCode;

    @Override
    public String getModelName() {
        String code = this.languageCode;
        // A null or empty code gives "translate". "zh-HK" in any case gives "translate-en_zh". Any
        // other code gives "translate-en_" plus the lower-cased code: "FR" gives
        // "translate-en_fr", and "en" gives "translate-en_en", which downloadModelIfNeed skips.
        return (code == null || code.isEmpty()) ? "translate" : this.languageCode.equalsIgnoreCase("zh-HK") ? "translate-en_zh" : "translate-en_" + this.languageCode.toLowerCase(Locale.ENGLISH);
    }

    @Override
    @KeepOriginal
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MLLocalTranslatorModel)) {
            return false;
        }
        MLLocalTranslatorModel other = (MLLocalTranslatorModel) obj;
        // Only the language code counts, compared case-sensitively, so "FR" and "fr" are unequal
        // even though they share a model name. The strategies are not compared.
        return Objects.equal(this.languageCode, other.getLanguageCode());
    }

    @Override
    @KeepOriginal
    public ModelConfigManagerStrategy getConfigStrategy() {
        return this.configStrategy;
    }

    @Override
    @KeepOriginal
    public ModelDownloadStrategy getDownloadStrategy() {
        return this.downloadStrategy;
    }

    @Override
    @KeepOriginal
    public ModelFileManagerStrategy getFileStrategy() {
        return this.fileStrategy;
    }

    @KeepOriginal
    public String getLanguageCode() {
        return this.languageCode;
    }

    @Override
    @KeepOriginal
    public int hashCode() {
        // Hashes the language code alone, which keeps it consistent with equals.
        return Objects.hashCode(this.languageCode);
    }

    public MLLocalTranslatorModel(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Only records the code. Each create() returns a new instance with its own fresh strategy
     * objects.
     */
    public static class Factory {
        public String languageCode;

        @KeepOriginal
        public Factory(String languageCode) {
            this.languageCode = languageCode;
        }

        @KeepOriginal
        public MLLocalTranslatorModel create() {
            return new MLLocalTranslatorModel(this.languageCode);
        }
    }
}
