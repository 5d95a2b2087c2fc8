/*
 * Installs a set of model files from the app's assets into a nested directory under no-backup
 * storage, then records a model version and hash in preferences. prepareModels is the entry point.
 * needsModelCopy inspects the target directory; when it is missing or its contents differ, the
 * directory is deleted with deleteRecursively and recreated, and copyAsset copies each name in
 * modelFiles. saveModelInfo then stores the version and hash, taken from string resources, in a
 * preference store named after the upper directory.
 */
package unnamed;

import android.content.Context;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class ModelInstaller {

    public static final String TAG = "nH";

    /**
     * needsModelCopy checks directory entries against this list, and prepareModels copies its
     * names in list order. The list cannot be modified at run time.
     */
    public static List<String> modelFiles = Collections.unmodifiableList(new ModelFileList());

    /**
     * Writes through a fresh PreferenceHelper on each call. The values come from string resources,
     * so they change only with the packaged resources, not with the copied files.
     */
    public static void saveModelInfo() {
        String upperLevelDirectory = BaseApplication.getInstance().getString(R.string.app_translate_chinese_upper_level_directory);
        String enZhModelVersion = BaseApplication.getInstance().getString(R.string.app_translate_en_zh_model_version);
        String enZhHash = BaseApplication.getInstance().getString(R.string.app_translate_en_zh_model_hash);
        PreferenceHelper preferenceHelper = new PreferenceHelper(upperLevelDirectory);
        preferenceHelper.putString("translate-en_zh", enZhModelVersion);
        preferenceHelper.putString("translate-en_zh-hash", enZhHash);
    }

    /**
     * Copies only when createNewFile() makes a new file, so an existing file is left as is.
     * Errors are logged, not thrown, and a failed copy removes the partly written file.
     */
    public static void copyAsset(Context context, String dstPath, String srcPath) {
        int read;
        // Copies in chunks of up to 1024 bytes. read returns -1 at end of stream, which ends the
        // loop.
        byte[] buffer = new byte[1024];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File file = new File(dstPath);
            if (file.createNewFile()) {
                is = context.getAssets().open(srcPath);
                fos = new FileOutputStream(file);

                while ((read = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, read);
                }
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            Logger2.error(TAG, "FileNotFoundException, " + e.getMessage());
            closeQuietly(fos);
            // The target is deleted even when the failure happened before any bytes were written,
            // for example when the asset cannot be opened.
            new File(dstPath).delete();
        } catch (IOException e) {
            Logger2.error(TAG, "IOException, " + e.getMessage());
            closeQuietly(fos);
            new File(dstPath).delete();
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            Logger2.error(TAG, "IOException in close stream.");
        }
    }

    private static boolean deleteRecursively(File file) {
        // listFiles returns null for a plain file or on error, so such a file is simply deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Only the result for this file is returned. A child that fails to delete leaves the
        // directory non-empty, so this delete then fails and returns false.
        return file.delete();
    }

    public static boolean needsModelCopy(Context context) {
        String upperLevelDirectory = BaseApplication.getInstance().getString(R.string.app_translate_chinese_upper_level_directory);
        String lowerLevelDirectory = BaseApplication.getInstance().getString(R.string.app_translate_chinese_lower_level_directory);
        File rootDirectory = context.getNoBackupFilesDir();
        File finalDirectory = new File(rootDirectory, upperLevelDirectory + File.separator + lowerLevelDirectory);
        // The models are in place only when the directory holds exactly the three expected files.
        if (finalDirectory.exists() && finalDirectory.isDirectory()) {
            String[] fileList = finalDirectory.list();
            if (fileList == null || fileList.length != 3) {
                return true;
            }
            for (int i = 0; i < fileList.length; i++) {
                if (!modelFiles.contains(fileList[i])) {
                    return true;
                }
                // Reaching index 2 means all three names passed the contains check, so the models
                // count as installed. For example, a directory with two model files and one stray
                // file returns true at the stray name.
                if (2 == i) {
                    return false;
                }
            }
        }
        // A missing path, or a path that is a plain file, also needs a copy.
        return true;
    }

    public static void prepareModels(Context context) {
        if (needsModelCopy(context)) {
            String upperLevelDirectory = BaseApplication.getInstance().getString(R.string.app_translate_chinese_upper_level_directory);
            String lowerLevelDirectory = BaseApplication.getInstance().getString(R.string.app_translate_chinese_lower_level_directory);
            File rootDirectory = context.getNoBackupFilesDir();
            File finalDirectory = new File(rootDirectory, upperLevelDirectory + File.separator + lowerLevelDirectory);
            // The directory's contents are removed before the directory itself. If that
            // fails, nothing is copied.
            if (!finalDirectory.exists() || !finalDirectory.isDirectory() || deleteRecursively(finalDirectory)) {
                // If mkdirs fails, nothing is copied, but saveModelInfo below still runs.
                if (finalDirectory.mkdirs()) {
                    String path = finalDirectory.getPath();
                    for (int i = 0; i < modelFiles.size(); i++) {
                        // Each asset is read from en_zh/<name> and written under the same name in
                        // the target directory.
                        copyAsset(context, path + File.separator + modelFiles.get(i), "en_zh" + File.separator + modelFiles.get(i));
                    }
                }
            }
        }
        saveModelInfo();
    }
}
