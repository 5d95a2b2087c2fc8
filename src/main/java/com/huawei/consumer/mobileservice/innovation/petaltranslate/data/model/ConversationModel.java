/*
 * API response whose payload is a ConversationListModel, held in data beside the fields inherited
 * from ApiResponse2.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model;

import unnamed.ApiResponse2;

/**
 * 面对面翻译model
 */
public class ConversationModel extends ApiResponse2 {
    public ConversationListModel data;

    public ConversationListModel getData() {
        return this.data;
    }

    public void setData(ConversationListModel data) {
        this.data = data;
    }
}
