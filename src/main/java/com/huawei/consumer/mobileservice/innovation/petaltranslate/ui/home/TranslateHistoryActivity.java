/*
 * Lists saved translation history in a RecyclerView with paged loading, swipe menus on rows, and a
 * toolbar icon whose opacity shows whether any history exists. TranslateHistoryPresenter loads
 * pages and deletes rows, then calls back onHistoryLoaded and onHistoryRemoved. The listener
 * classes share the page field and the adapter through the static accessors. Page 0 replaces the
 * list and any higher page appends to it. A removal posts event 155, and onReceive resets page to
 * 0 and reloads when it gets that code.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.MyToolBar;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.SwipeMenuLayout;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.CommonDialogFragment;
import unnamed.DensityUtils;
import unnamed.EventMessage;
import unnamed.EventPoster;
import unnamed.HistoryAdapter;
import unnamed.HistoryItemDecoration;
import unnamed.HistoryLoadEndListener;
import unnamed.HistoryLoadMoreListener;
import unnamed.TranslateHistory;
import unnamed.TranslateHistoryClickListener;
import unnamed.TranslateHistoryDialogListener;
import unnamed.TranslateHistoryToolbarListener;
import unnamed.TranslateHistoryView;

public class TranslateHistoryActivity extends BaseActivity<TranslateHistoryPresenter> implements TranslateHistoryView {
    /**
     * Opacity for the toolbar icon while there is no history; 1f restores it once items exist.
     */
    public final float disabledAlpha = 0.44f;

    public MyToolBar toolBar;

    public ImageView toolIcon;

    public RecyclerView recyclerView;

    public HistoryAdapter adapter;

    public TranslateHistoryPresenter historyPresenter;

    /**
     * Index of the page most recently requested. A value of 0 makes onHistoryLoaded replace the
     * adapter's list instead of appending to it.
     */
    public int page = 0;

    public CommonDialogFragment deleteDialog;

    // accessors used by the listener classes
    public static ImageView getToolIcon(TranslateHistoryActivity activity) {
        return activity.toolIcon;
    }

    public static void start(Activity activity) {
        ActivityNavigator.startActivity(activity, new Intent(activity, TranslateHistoryActivity.class));
    }

    public static void openDeleteDialog(TranslateHistoryActivity activity) {
        activity.showDeleteDialog();
    }

    public static HistoryAdapter getAdapter(TranslateHistoryActivity activity) {
        return activity.adapter;
    }

    public static TranslateHistoryPresenter getHistoryPresenter(TranslateHistoryActivity activity) {
        return activity.historyPresenter;
    }

    public static int getPage(TranslateHistoryActivity activity) {
        return activity.page;
    }

    public static int incrementPage(TranslateHistoryActivity activity) {
        // Post-increment: the caller gets the index before the increase. For example, with page 2
        // the method returns 2 and the field then holds 3.
        return activity.page++;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_translate_history;
    }

    @Override
    public void initViews() {
        toolBar = findViewById(R.id.toolBar);
        toolIcon = toolBar.getToolIconView();

        recyclerView = findViewById(R.id.recyclerView);

        // The icon starts dimmed until the first load shows that there is history.
        toolIcon.setAlpha(disabledAlpha);
        adapter = new HistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.app_layout_empty_view_translate_history);
        // Converts 24dp of spacing to pixels for the current screen density before handing it to
        // the item decoration.
        int space = DensityUtils.dpToPx(24f);
        recyclerView.addItemDecoration(new HistoryItemDecoration(this, space));

        // Runs last because the listeners need toolBar, adapter and recyclerView to be assigned
        // already.
        bindListeners();
    }

    @Override
    public TranslateHistoryPresenter createPresenter() {
        this.historyPresenter = new TranslateHistoryPresenter(this);
        return historyPresenter;
    }

    @Override
    public void onHistoryLoaded(int baseCount, List<TranslateHistory> historyItems) {
        // Only the first page decides the icon state. Later pages append rows and leave the icon
        // as the first page set it.
        if (page == 0) {
            adapter.setList(historyItems);
            if (historyItems != null && historyItems.size() > 0) {
                toolIcon.setAlpha(1f);
            } else {
                toolIcon.setAlpha(disabledAlpha);
            }
        } else {
            adapter.addData(historyItems);
        }

        // Ends paging once the adapter holds every stored row. For example, with baseCount 25 and
        // 10 rows shown, loadMoreComplete allows another load; once all 25 are shown,
        // loadMoreEnd(true) stops further loading.
        if (adapter.getData().size() < baseCount) {
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    @Override
    public void onHistoryRemoved(int mode, int notifyPos) {
        // Mode 1 empties the whole list at once. Any other mode removes only the row at notifyPos
        // and dims the icon only if that row was the last one.
        if (mode == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            toolIcon.setAlpha(disabledAlpha);
        } else {
            adapter.removeAt(notifyPos);
            // After the row is removed, closes any swipe menu that SwipeMenuLayout still holds in
            // its cache.
            if (SwipeMenuLayout.getViewCache() != null) {
                SwipeMenuLayout.getViewCache().closeMenu();
            }
            if (adapter.getData().size() == 0) {
                toolIcon.setAlpha(disabledAlpha);
            }
        }

        // history changed event
        EventPoster.postEvent(155);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // historyPresenter is set in createPresenter, which has to run before this first-page load.
        historyPresenter.loadHistory(0);
    }

    @Override
    public boolean useEventBus() {
        // Returning true lets onReceive get bus events such as 155.
        return true;
    }

    public final void bindListeners() {
        toolBar.setToolIconClickListener(new TranslateHistoryToolbarListener(this));

        adapter.setOnItemChildClickListener(new TranslateHistoryClickListener(this));

        adapter.getLoadMoreModule().setOnLoadMoreListener(new HistoryLoadMoreListener(this));

        recyclerView.addOnScrollListener(new HistoryLoadEndListener(this));
    }

    public final void showDeleteDialog() {
        // The dialog is created once and reused. Its texts, style and click listener are applied
        // again on every call.
        if (null == deleteDialog) {
            deleteDialog = new CommonDialogFragment();
        }
        deleteDialog.showDialog(this,
                getString(R.string.app_string_translate_history_delete_dialog_title),
                null,
                getString(R.string.app_string_cancel),
                getString(R.string.app_string_delete));
        deleteDialog.applyTextStyle(1, R.color.app_default_blue, R.color.app_color_ffd20666);
        deleteDialog.setOnButtonClickListener(new TranslateHistoryDialogListener(this));
    }

    @Override
    public void onReceive(EventMessage msg) {
        super.onReceive(msg);
        // This is the same code that onHistoryRemoved posts. Resetting page to 0 makes the reload
        // replace the list instead of appending to it.
        if (msg.getCode() == 155) {
            this.page = 0;
            historyPresenter.loadHistory(0);
        }
    }
}
