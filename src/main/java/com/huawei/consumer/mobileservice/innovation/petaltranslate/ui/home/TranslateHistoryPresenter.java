/*
 * Loads one page of stored translations together with the total row count, and deletes either a
 * single item or all items. The view's onShow and onDismiss wrap each delete, and onHistoryRemoved
 * follows only when the delete succeeds.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home;

import android.content.Context;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.HistoryDaoUtils;

import java.util.List;

import unnamed.HistoryPresenterContract;
import unnamed.TranslateHistory;
import unnamed.TranslateHistoryView;

public class TranslateHistoryPresenter extends BasePresenter<TranslateHistoryView> implements HistoryPresenterContract {
    public HistoryDaoUtils historyDaoUtils;

    public TranslateHistoryPresenter(Context context) {
        this.historyDaoUtils = new HistoryDaoUtils(context);
    }

    @Override
    public void loadHistory(int page) {
        // The total row count comes from the size of the full list; the view uses it to tell
        // whether more pages remain.
        int count = historyDaoUtils.loadAll().size();
        List<TranslateHistory> items = historyDaoUtils.loadPage(page);
        getView().onHistoryLoaded(count, items);
    }

    @Override
    public void removeHistoryItem(int mode, TranslateHistory item, int notifyPos) {
        getView().onShow();
        boolean success;
        // Mode 0 deletes only the given item. Any other mode clears every row and ignores item.
        if (mode == 0) {
            success = historyDaoUtils.delete(item);
        } else {
            success = historyDaoUtils.clearAll();
        }
        // onDismiss runs whether or not the delete worked. Only a successful delete passes the
        // same mode and position on to the view.
        getView().onDismiss();
        if (success) {
            getView().onHistoryRemoved(mode, notifyPos);
        }
    }
}
