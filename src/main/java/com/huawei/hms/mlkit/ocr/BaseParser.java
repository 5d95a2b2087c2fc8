package com.huawei.hms.mlkit.ocr;

/**
 * base parser
 *
 */
public abstract class BaseParser {
}
