/*
 * Connects a conversation list view to a local conversation store, and posts single conversations
 * to a server. Page loads, collect toggles and deletes call ConversationDaoUtils directly on the
 * calling thread, then tell the attached view how it went. Toggle and delete skip that step when
 * no view is attached. Sending copies five fields of a ConversationBean into request parameters
 * and posts them through the shared AccountHeaderClient; SendCallback only logs the outcome and
 * never touches the view.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation;

import android.content.Context;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.ConversationBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.ConversationDaoUtils;

import java.util.Collections;
import java.util.List;

import unnamed.AccountHeaderClient;
import unnamed.ApiError;
import unnamed.ApiResponse2;
import unnamed.ComputeScheduler;
import unnamed.ConversationHistory;
import unnamed.ConversationView;
import unnamed.ListPresenter;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.RequestCallback;
import unnamed.RequestParamsBuilder;
import unnamed.SubscribeScheduler;

public class ConversationPresenter extends BasePresenter<ListPresenter> implements ConversationView {
    /**
     * Built once in the constructor from the given Context; every data method reads or writes
     * through it.
     */
    public ConversationDaoUtils conversationDao;

    public ConversationPresenter(Context context) {
        conversationDao = new ConversationDaoUtils(context);
    }

    @Override
    public void loadConversations(int index) {
        List<ConversationHistory> conversationBeanList = conversationDao.loadPage(index);
        // The loaded page is reversed in place before display, so a page returned as [a, b, c]
        // reaches the view as [c, b, a].
        Collections.reverse(conversationBeanList);
        getView().setItems(conversationBeanList);
    }

    @Override
    public void toggleCollect(ConversationHistory recordBean) {
        boolean isInsertOk = conversationDao.insert(recordBean);
        // The store write above runs before this check, so it is kept even when the view has
        // already detached.
        if (getView() == null) {
            return;
        }
        // The boolean from insert picks the callback: onRefresh on success, onSendFailed on
        // failure.
        if (isInsertOk) {
            getView().onRefresh();
        } else {
            getView().onSendFailed();
        }
    }

    @Override
    public void deleteConversation(ConversationHistory conversationBeanForDao, int type) {
        boolean res;
        // Type 0 removes only the given record; any other value clears the whole store and ignores
        // the record.
        if (type == 0) {
            res = conversationDao.delete(conversationBeanForDao);
        } else {
            res = conversationDao.clearAll();
        }

        if (getView() == null) {
            return;
        }
        if (res) {
            getView().onDeleted();
        } else {
            getView().onDeleteFailed();
        }
    }

    @Override
    public void sendConversation(ConversationBean conversation) {
        RequestParamsBuilder builder = new RequestParamsBuilder();
        builder.put("originText", conversation.getOriginText());
        builder.put("targetText", conversation.getTargetText());
        builder.put("originMark", conversation.getOriginMark());
        builder.put("targetMark", conversation.getTargetMark());
        // The bean's item type is sent under the key "position".
        builder.put("position", conversation.getItemType());

        AccountHeaderClient.getInstance()
                .post(builder.build())
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(SubscribeScheduler.get())
                .observeOn(ComputeScheduler.get())
                .subscribe(new SendCallback());
    }

    /**
     * Static, so it holds no reference to the presenter; both outcomes are only logged.
     */
    private static class SendCallback extends RequestCallback<ApiResponse2> {
        @Override
        public void handleSuccess(ApiResponse2 out) {
            Logger2.info("sendConversation success");
        }

        @Override
        public void handleFailure(ApiError apiError) {
            Logger2.error("sendConversation onFail");
        }
    }
}
