/*
 * Loads the offline language package list from a bundled text asset and hands it to the attached
 * view. loadPackages either replays the list cached in TranslateSettings or clears the shared
 * packages list and starts PackageListLoader on a new thread. That thread parses each asset line
 * and then posts to the main looper, where the list is cached, the flag set and the view notified.
 * ModelCallback stores model sets reported for two model names into OfflineSettings.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppContext;
import unnamed.ErrorMapper;
import unnamed.ListItem;
import unnamed.LanguageItem;
import unnamed.Logger2;
import unnamed.OfflineContract;
import unnamed.OfflineSettings;
import unnamed.PackageListListener;
import unnamed.ResultCallback;
import unnamed.TranslateSettings;

public class OfflinePresenter extends BasePresenter<PackageListListener> implements OfflineContract {
    /**
     * Appended to by the loader thread, then cached and published by the main-thread callback; it
     * is cleared before each fresh load.
     */
    public List<LanguageItem> packages;

    /**
     * Display names indexed by asset line number; resolvePackageName falls back to the asset's own
     * name when a line has no entry here.
     */
    public String[] packageNames;
    public OfflinePresenter() {
        this.packages = new ArrayList<>();
        packageNames = AppContext.getContext().getResources().getStringArray(R.array.app_package_name);
    }

    public void loadPackages(Context context) {
        // Once a load has finished the flag is true, so later calls skip the asset and deliver the
        // cached history list.
        if (TranslateSettings.getInstance().isPendingUpdate()) {
            if (getView() != null) {
                getView().onPackagesLoaded(TranslateSettings.getInstance().getHistoryList());
            }
        } else {
            packages.clear();
            // With the flag false, the cached list is not offered again until the loader's posted
            // callback sets it back to true.
            TranslateSettings.getInstance().setPendingUpdate(false);
            startLoading(context);
        }
    }

    /**
     * A line with six "!!"-separated fields is a full entry marked as downloaded; field 2 is its
     * type. A line with two fields yields a name-only item. Any other field count returns null, so
     * that line is dropped.
     */
    public final LanguageItem parsePackageInfo(String line, int index) {
        LanguageItem item = new LanguageItem();
        String trimmedLine = line.trim();
        // Each asset line holds fields separated by "!!"
        String[] parts = trimmedLine.split("!!");

        if (parts.length == 6) {
            item.setCode(parts[0].trim());
            item.setText(resolvePackageName(parts[1].trim(), index));
            item.setType(parts[2].trim());
            item.setDetail(parts[3].trim());
            item.setExtra(parts[4].trim());
            item.setNote(parts[5].trim());
            item.setDownloaded(true);
        } else if (parts.length == 2) {
            item.setCode(parts[0].trim());
            item = new LanguageItem(resolvePackageName(parts[1].trim(), index));
        } else {
            item = null;
        }
        return item;
    }

    public final void startLoading(Context context) {
        new Thread(new PackageListLoader(context)).start();
    }
    /**
     * Called on the loader thread for every line; a null parse result drops the line without
     * touching the list.
     */
    public final void addParsedPackage(String line, int index) {
        LanguageItem item = parsePackageInfo(line, index);
        if (item != null) {
            packages.add(item);
        }
    }
    public class PackageListLoader implements Runnable {
        public BufferedReader reader = null;
        public Context context;

        public PackageListLoader(Context context) {
            this.context = context;
        }
        @Override
        public void run() {
            try {
                AssetManager assetManager = this.context.getResources().getAssets();
                InputStream inputStream = assetManager.open("offlinePackageInfo.txt");
                InputStreamReader inputReader = new InputStreamReader(inputStream, "UTF-8");
                reader = new BufferedReader(inputReader);
                int count = 0;

                // readLine returns null at end of stream, which closes the streams and returns;
                // the finally block still runs after that return.
                while (true) {
                    String line = reader.readLine();
                    if (line != null) {
                        addParsedPackage(line, count);
                        // count advances even for dropped lines, so each name comes from the array
                        // slot matching its position in the file.
                        count++;
                    } else {
                        reader.close();
                        inputReader.close();
                        inputStream.close();
                        return;
                    }
                }

            } catch (IOException e) {
                Logger2.info(e.getMessage());
            } finally {
                // The list is published as loaded whether or not reading succeeded
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e2) {
                        Logger2.info(e2.getMessage());
                    }
                }
                // A Handler on the main looper moves the cache update and the view callback onto
                // the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TranslateSettings.getInstance().setPendingUpdate(true);
                        TranslateSettings.getInstance().setHistoryList(packages);
                        if (getView() != null) {
                            getView().onPackagesLoaded(packages);
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses packageNames[index] when the array is long enough, else def. For a three-name array,
     * index 2 gives packageNames[2] (3 >= 3) and index 3 gives def.
     */
    public final String resolvePackageName(String def, int index) {
        String result = def;
        if (packageNames.length >= index + 1) {
            result = packageNames[index];
        }
        return result;
    }

    public String[] getPackageNames() {
        return packageNames.clone();
    }

    /**
     * Each callback is bound to its model name, which decides which OfflineSettings setter its
     * success result goes to.
     */
    public void registerModelCallbacks() {
        ErrorMapper.registerCallback("language_model", new ModelCallback("language_model"));
        ErrorMapper.registerCallback("speaker_model", new ModelCallback("speaker_model"));
    }

    static class ModelCallback implements ResultCallback<Map<String, Set<String>>> {
        public String modelName;

        public ModelCallback(String name) {
            modelName = name;
        }

        @Override
        public void onError(ListItem error) {
            Logger2.info(error.getMessage());
        }

        @Override
        public void onSuccess(Map<String, Set<String>> map) {
            // Only the entry keyed by this callback's own name is stored; a name matching neither
            // key leaves settings unchanged.
            boolean match = "language_model".equals(modelName);
            if (match) {
                OfflineSettings.getInstance().setLanguageModels(map.get("language_model"));
                return;
            }
            match = "speaker_model".equals(modelName);
            if (match) {
                OfflineSettings.getInstance().setSpeakerModels(map.get("speaker_model"));
            }
        }
    }
}
