package com.huawei.hms.mlsdk.langdetect.local;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * MLLocalLangDetectorSetting
 *
 */
public class MLLocalLangDetectorSetting{
    /**
     * This is the only state. equals and hashCode use it alone, and the detector cache depends on
     * that.
     */
    public float trustedThreshold;

    /**
     * marker is ignored, and Factory always passes null.
     */
    public MLLocalLangDetectorSetting(float trustedThreshold, SettingMarker marker) {
        this.trustedThreshold = trustedThreshold;
    }

    /**
     * Determine whether two objects are equal(The objects that are compared are of the MLLocalLangDetectorSetting type
     * and have the same field values). If an object(The objects that compared are not of the MLLocalLangDetectorSetting
     * type or do not have the same field values), false is returned.
     */
    @KeepOriginal
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MLLocalLangDetectorSetting)) {
            return false;
        }
        MLLocalLangDetectorSetting other = (MLLocalLangDetectorSetting)obj;
        // Only the threshold is compared, so two settings with equal thresholds select the same
        // cached detector.
        return Objects.equal(trustedThreshold, other.getTrustedThreshold());
    }

    /**
     * Obtain the configuration of the local language detector.
     */
    @KeepOriginal
    public float getTrustedThreshold() {
        return trustedThreshold;
    }

    /**
     * Obtain the hash value of the local language detector.
     */
    @KeepOriginal
    @Override
    public int hashCode() {
        return Objects.hashCode(trustedThreshold);
    }

    /**
     * Factory for creating MLLocalLangDetectorSetting instances.
     *
     */
    public static class Factory {
        /**
         * The default 0.0f lies inside the accepted [0, 1] range.
         */
        public float trustedThreshold = 0.0f;

        /**
         * Set the configuration of the language detector.
         *
         *
         * @param trustedThreshold Threshold of detecting languages.
         * @return The call objects for constructing or chaining.
         */
        @KeepOriginal
        public Factory setTrustedThreshold(float trustedThreshold) {
            // No range check here. Values outside [0, 1] are rejected only when a detection runs,
            // with MLException code 5.
            this.trustedThreshold = trustedThreshold;
            return this;
        }

        /**
         * Creates a MLLocalLangDetectorSetting with the current configuration.
         *
         * @return The Setting object obtained after creation based on the set configuration.
         */
        @KeepOriginal
        public MLLocalLangDetectorSetting create() {
            return new MLLocalLangDetectorSetting(trustedThreshold, null);
        }

    }

}
