package com.huawei.hms.translate.model.chinese;

/**
 * 文本过滤器
 */

public interface TextFilter {
}
