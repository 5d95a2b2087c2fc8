/*
 * Holds the trusted threshold the remote detector uses to filter detected languages; it is built
 * through the nested Factory, which starts at 0.0 and passes its value to the constructor.
 * Equality and hash code depend only on that threshold, so any two settings with the same value
 * compare equal, which matters where settings form part of a cache key.
 */
package com.huawei.hms.mlsdk.langdetect.cloud;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.ml.common.utils.KeepOriginal;

public class MLRemoteLangDetectorSetting {
    public float trustedThreshold;

    /**
     * The ConstructorTag argument is not read; Factory passes null.
     */
    public MLRemoteLangDetectorSetting(float trustedThreshold, ConstructorTag c) {
        this.trustedThreshold = trustedThreshold;
    }

    public static class Factory {
        public float trustedThreshold = 0.0f;

        @KeepOriginal
        public MLRemoteLangDetectorSetting create() {
            return new MLRemoteLangDetectorSetting(trustedThreshold, null);
        }

        @KeepOriginal
        public Factory setTrustedThreshold(float trustedThreshold) {
            this.trustedThreshold = trustedThreshold;
            return this;
        }
    }

    @Override
    @KeepOriginal
    public boolean equals(Object that) {
        if (that == this) return true;
        if (!(that instanceof MLRemoteLangDetectorSetting)) return false;
        MLRemoteLangDetectorSetting targetSetting = (MLRemoteLangDetectorSetting) that;
        return Objects.equal(this.trustedThreshold, targetSetting.getTrustedThreshold());
    }

    @Override
    @KeepOriginal
    public int hashCode() {
        return Objects.hashCode(trustedThreshold);
    }

    @KeepOriginal
    public float getTrustedThreshold() {
        return this.trustedThreshold;
    }
}
