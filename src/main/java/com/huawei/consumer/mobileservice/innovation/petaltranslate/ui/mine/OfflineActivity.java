/*
 * Shows offline language packages: a switch for automatic downloads and a list of packages with
 * their download state. OfflinePresenter loads the packages and calls onPackagesLoaded, which adds
 * an OfflineListItem for each one to the shared items list that DownloadAdapter was built over.
 * Progress arrives as bus events: 157 refreshes one position, and 156 refreshes several positions
 * from a map and then clears index counts in TranslateSettings. pushEnabled starts from
 * OfflineSettings and is read and written by OfflineSwitchListener through the static accessors.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadAdapter;
import unnamed.EventMessage;
import unnamed.LanguageItem;
import unnamed.OfflineListItem;
import unnamed.OfflineSettings;
import unnamed.OfflineSwitchListener;
import unnamed.OfflineView;
import unnamed.TranslateSettings;

public class OfflineActivity extends BaseActivity<OfflinePresenter> implements OfflineView, View.OnClickListener {
    public Switch pushSwitch;

    public RecyclerView recyclerView;

    public DownloadAdapter adapter;

    public OfflinePresenter offlinePresenter;

    public boolean pushEnabled = false;

    /**
     * The same list instance is given to DownloadAdapter, so adding to it and notifying the
     * adapter is enough to update the view.
     */
    public List<OfflineListItem> items = new ArrayList<>();

    // accessors used by the switch listener
    public static boolean getPushEnabled(OfflineActivity activity) {
        return activity.pushEnabled;
    }

    public static boolean updatePushEnabled(OfflineActivity activity, boolean enabled) {
        activity.pushEnabled = enabled;
        // Returns the value it has just stored.
        return enabled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_offline;
    }

    @Override
    public void initViews() {
        pushSwitch = findViewById(R.id.setting_push_switch);
        pushEnabled = OfflineSettings.getInstance().isAutoDownloadAllowed();
        pushSwitch.setChecked(pushEnabled);
        pushSwitch.setOnCheckedChangeListener(new OfflineSwitchListener(this));
        initRecyclerView();
    }

    @Override
    public OfflinePresenter createPresenter() {
        this.offlinePresenter = new OfflinePresenter();
        return offlinePresenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        offlinePresenter.loadPackages(this);
    }

    @Override
    public void onPackagesLoaded(List<LanguageItem> languageItems) {
        // The names array length guards each index. For example, with 3 names and 5 packages,
        // packages 3 and 4 keep the names they already had.
        int names = offlinePresenter.getPackageNames().length;
        for (int i = 0; i < languageItems.size(); i++) {
            LanguageItem languageItem = languageItems.get(i);
            // Downloaded packages become type 2 rows that hold the whole LanguageItem; other
            // packages become type 1 rows that hold only the name.
            if (languageItem.isDownloaded()) {
                if (names > i) {
                    languageItem.setName(offlinePresenter.getPackageNames()[i]);
                }
                items.add(new OfflineListItem(2, languageItem));
            } else {
                if (names > i) {
                    languageItem.setName(offlinePresenter.getPackageNames()[i]);
                }
                items.add(new OfflineListItem(1, languageItem.getName()));
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_offline);
        adapter = new DownloadAdapter(items);
        // If the layout has no rv_offline view, the adapter is still created, so onPackagesLoaded
        // and onReceive keep working even though nothing is displayed.
        if (null != recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onReceive(EventMessage msg) {
        super.onReceive(msg);
        // Events that arrive before the adapter exists are ignored.
        if (adapter != null) {
            switch (msg.getCode()) {
                case 157:
                    // The event data must be an Integer position, or the cast throws
                    // ClassCastException. The code itself is passed as the payload so the adapter
                    // can do a partial rebind.
                    int position = (int) msg.getData();
                    adapter.notifyItemChanged(position, Integer.valueOf(157));
                    break;
                case 156:
                    // positions mapped to the payload of each changed item
                    Map<Integer, Object> map = (HashMap<Integer, Object>) msg.getData();
                    for (Map.Entry<Integer, Object> entry : map.entrySet()) {
                        adapter.notifyItemChanged(entry.getKey().intValue(), entry.getValue());
                    }
                    // Runs only after every position in the map has been notified.
                    TranslateSettings.getInstance().clearIndexCounts();
                    break;
                default:
                    break;
            }
        }
    }
}
