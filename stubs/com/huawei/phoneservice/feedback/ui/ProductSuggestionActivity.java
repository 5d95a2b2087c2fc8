/*
 * Stand-in for the vendor feedback SDK's ProductSuggestionActivity: the feedback form for a
 * product suggestion, which has no problem type.
 */
package com.huawei.phoneservice.feedback.ui;

public class ProductSuggestionActivity extends ProblemSuggestActivity {
}
