package com.huawei.hms.mlsdk.translate.local.download.strategy;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.strategy.ModelFileManagerStrategy;

import java.io.File;

/**
 * Translation models live in "translate/<pair>" under the no-backup folder: "translate-en_fr"
 * in translate/en_fr, where ModelInstaller also puts the bundled en-zh model.
 */
@KeepOriginal
public class ModelFileManager extends ModelFileManagerStrategy {
    @Override
    public String getModelDirectory(MLRemoteModel remoteModel) {
        return ConfigManager.CONFIG_SUFFIX + File.separator
                + remoteModel.getModelName().replaceFirst("^translate-", "");
    }
}
