package com.huawei.hms.mlkit.ocr;

/**
 * options
 *
 */
public class DetectorOptions {
}
