/*
 * Declares what a sentence splitter provides: segment, and special tokens that splitLongLines
 * treats as preferred cut points.
 */
package com.huawei.hms.translate.model.chinese;

import java.util.List;

/**
 * 句子切分器
 */
public interface Tokenizer {

    List<String> getSpecialTokens();

    List<String> segment(String line);
}
