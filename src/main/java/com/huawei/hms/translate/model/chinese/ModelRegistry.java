/*
 * Holds one translator, segmenter and variant converter, plus a readiness flag; the constructor
 * leaves the fields at their defaults: null components, ready false.
 */
package com.huawei.hms.translate.model.chinese;

/**
 * Shared translation components, created once through its singleton holder.
 */
public class ModelRegistry {
    public BoltTranslator translator;
    public MachineTranslateCenter segmenter;
    public ChineseVariantConverter matcher;
    public boolean ready = false;

    public ModelRegistry(ConfigHolder configHolder) {
    }

    static final class SingletonHolder {
        /**
         * Built once when SingletonHolder is first used, passing a null ConfigHolder the
         * constructor never reads.
         */
        public static final ModelRegistry INSTANCE = new ModelRegistry(null);
    }
}
