package com.huawei.hms.mlkit.ocr;

/**
 * The type Loader config.
 *
 */
public class LoaderConfig {
}
