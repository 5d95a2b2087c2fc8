/*
 * Runs the home screen's history, upload and welcome-sample logic. It reads paged translation
 * history from the local history DAO and hands it to the view, writes new entries locally and
 * uploads translations, fetches home data, and builds the welcome examples. Both the local write
 * and the upload return early in minimal mode from TranslateSettings. Network calls use
 * AccountHeaderClient observables with RetryErrorHandler and deliver results to SaveCallback or
 * HomeDataObserver. loadHistory and saveHistory call getView() without a null check, so they
 * expect a view to be attached.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home;

import android.content.Context;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.TranslateHistoryBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.HistoryDaoUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountHeaderClient;
import unnamed.ApiError;
import unnamed.ApiResponse2;
import unnamed.ComputeScheduler;
import unnamed.DefaultLanguageProvider;
import unnamed.HomeDataObserver;
import unnamed.HomeView;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.MarkerInterface2;
import unnamed.RequestCallback;
import unnamed.RetryErrorHandler;
import unnamed.SubscribeScheduler;
import unnamed.TranslateHistory;
import unnamed.TranslateSettings;

public class HomePresenter extends BasePresenter<HomeView> implements MarkerInterface2 {
    /**
     * Created once in the constructor from the given context; every history read, insert and
     * release in this class goes through it.
     */
    public HistoryDaoUtils historyDaoUtils;

    public Context context;

    public HomePresenter(Context context) {
        this.context = context;
        this.historyDaoUtils = new HistoryDaoUtils(context);
    }

    @Override
    public void loadHistory(int page) {
        // The total number of stored rows is taken from the size of the full list, while the view
        // gets only one page; the view compares the two to decide whether more pages remain.
        int count = historyDaoUtils.loadAll().size();
        List<TranslateHistory> items = historyDaoUtils.loadPage(page);
        getView().onHistoryLoaded(count, items);
    }

    @Override
    public void saveHistory(TranslateHistory item) {
        // In minimal mode nothing is written locally, and resetHistoryPage is never called.
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            return;
        }

        // insert reports success as a boolean. Only a successful insert asks the view to reset its
        // history paging, so a failed write leaves the list as it was and is only logged.
        if (historyDaoUtils.insert(item)) {
            getView().resetHistoryPage();
        } else {
            Logger2.error("save to db fail");
        }
    }

    @Override
    public void saveTranslation(TranslateHistoryBean orderBean) {
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            return;
        }

        // Uses the same retry and scheduler chain as fetchData. SaveCallback only logs the
        // outcome, so the view is never told whether the upload worked.
        AccountHeaderClient.getInstance().uploadHistory(orderBean)
                .retryWhen(new RetryErrorHandler())
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(SubscribeScheduler.get())
                .observeOn(ComputeScheduler.get())
                .subscribe(new SaveCallback());
    }

    @Override
    public void clearHistory() {
        // Only the DAO's release is called here; this class itself deletes no rows.
        historyDaoUtils.release();
    }

    @Override
    public void fetchData() {
        AccountHeaderClient.getInstance().fetchData()
                .retryWhen(new RetryErrorHandler())
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(SubscribeScheduler.get())
                .observeOn(ComputeScheduler.get())
                .subscribe(new HomeDataObserver(this, this));
    }

    @Override
    public List<TranslateHistory> getWelcomeItems() {
        // Always returns three samples in a fixed order: welcome, camera, then voice, each built
        // from a pair of string resources.
        List<TranslateHistory> items = new ArrayList<>();

        TranslateHistory item1 = new TranslateHistory();
        // When Chinese is the default target, the English string is the input and the Chinese
        // string the output, so the sample reads as English translated into Chinese. Otherwise the
        // pair is reversed.
        if (DefaultLanguageProvider.isChineseTargetDefault()) {
            item1.setInput(context.getString(R.string.app_translate_welcome_english));
            item1.setOutput(context.getString(R.string.app_translate_welcome_chinese));
        } else {
            item1.setInput(context.getString(R.string.app_translate_welcome_chinese));
            item1.setOutput(context.getString(R.string.app_translate_welcome_english));
        }
        items.add(item1);

        TranslateHistory item2 = new TranslateHistory();
        if (DefaultLanguageProvider.isChineseTargetDefault()) {
            item2.setInput(context.getString(R.string.app_translate_camera_english));
            item2.setOutput(context.getString(R.string.app_translate_camera_chinese));
        } else {
            item2.setInput(context.getString(R.string.app_translate_camera_chinese));
            item2.setOutput(context.getString(R.string.app_translate_camera_english));
        }
        items.add(item2);

        TranslateHistory item3 = new TranslateHistory();
        if (DefaultLanguageProvider.isChineseTargetDefault()) {
            item3.setInput(context.getString(R.string.app_translate_voice_english));
            item3.setOutput(context.getString(R.string.app_translate_voice_chinese));
        } else {
            item3.setInput(context.getString(R.string.app_translate_voice_chinese));
            item3.setOutput(context.getString(R.string.app_translate_voice_english));
        }
        items.add(item3);

        return items;
    }

    /**
     * Static, so it holds no reference to the presenter; both success and failure are only logged.
     */
    private static class SaveCallback extends RequestCallback<ApiResponse2> {
        @Override
        public void handleSuccess(ApiResponse2 data) {
            Logger2.log("save success");
        }

        @Override
        public void handleFailure(ApiError error) {
            Logger2.log("save fail");
        }
    }
}
