/*
 * Carries the TextResult that the detector's run returns to detect.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * result wrapper
 *
 */
public class ResultWrapper {
    public TextResult result;
}
