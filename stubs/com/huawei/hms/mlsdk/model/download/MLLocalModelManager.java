/*
 * Stand-in for the vendor ML SDK's model manager, which downloads on-device models from the
 * vendor's model service. It asks the service (base URL: string ml_model_url) through the model's
 * download strategy, fetches the zip the answer names, checks its SHA-256 against the answer's,
 * unpacks it under the no-backup folder where the model's file strategy says and records it
 * through the model's config strategy. A model is on the device when its record and folder are.
 */
package com.huawei.hms.mlsdk.model.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.model.download.impl.ModelResponse;
import com.huawei.hms.mlsdk.model.download.strategy.ModelDownloadStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.Task;
import unnamed.TaskExecutor;

public class MLLocalModelManager {
    /** Which model class each downloaded model name belongs to. */
    public static final String REGISTRY = "ml_local_models";
    public static final MLLocalModelManager INSTANCE = new MLLocalModelManager();

    public static MLLocalModelManager getInstance() {
        return INSTANCE;
    }

    public static MLLocalModelManager getInstance(MLApplication application) {
        return INSTANCE;
    }

    public Context context() {
        return MLApplication.getInstance().getAppContext();
    }

    public File directory(MLRemoteModel model) {
        return new File(context().getNoBackupFilesDir(), model.getFileStrategy().getModelDirectory(model));
    }

    public SharedPreferences config(MLRemoteModel model) {
        return context().getSharedPreferences(model.getConfigStrategy().getConfigFileName(model), Context.MODE_PRIVATE);
    }

    public boolean exists(MLRemoteModel model) {
        String[] files = directory(model).list();
        return config(model).contains(model.getModelName()) && files != null && files.length > 0;
    }

    public Task<Boolean> isModelExist(MLRemoteModel model) {
        return TaskExecutor.callInBackground(() -> exists(model));
    }

    /**
     * The model's folder, or null when the model is not on the device.
     */
    public File getSyncRecentModelFile(MLRemoteModel model) {
        return exists(model) ? directory(model) : null;
    }

    public Task<File> getRecentModelFile(MLRemoteModel model) {
        return TaskExecutor.callInBackground(() -> {
            File file = getSyncRecentModelFile(model);
            if (file == null) {
                throw new MLException("Model " + model.getModelName() + " is not on the device", 5);
            }
            return file;
        });
    }

    /**
     * The downloaded models of the given class, each built from its name.
     */
    public <T extends MLRemoteModel> Task<Set<T>> getModels(Class<T> type) {
        return TaskExecutor.callInBackground(() -> {
            Set<T> models = new HashSet<>();
            for (Map.Entry<String, ?> entry : context().getSharedPreferences(REGISTRY, Context.MODE_PRIVATE).getAll().entrySet()) {
                if (type.getName().equals(entry.getValue())) {
                    T model = type.getConstructor(String.class).newInstance(entry.getKey());
                    if (exists(model)) {
                        models.add(model);
                    }
                }
            }
            return models;
        });
    }

    public Task<Void> deleteModel(MLRemoteModel model) {
        return TaskExecutor.callInBackground(() -> {
            delete(directory(model));
            SharedPreferences.Editor editor = config(model).edit();
            for (String item : model.getConfigStrategy().getDeleteConfigItem(model)) {
                editor.remove(item);
            }
            editor.commit();
            context().getSharedPreferences(REGISTRY, Context.MODE_PRIVATE).edit().remove(model.getModelName()).commit();
            return null;
        });
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }

    /**
     * The strategy argument is ignored in this stub, so a download starts at once on any network,
     * unlike the vendor SDK, whose downloadModel waits for the conditions the strategy asks for,
     * such as a Wi-Fi connection.
     */
    public Task<Void> downloadModel(MLRemoteModel model, MLModelDownloadStrategy strategy, MLModelDownloadListener listener) {
        return TaskExecutor.callInBackground(() -> {
            download(model, listener);
            return null;
        });
    }

    public void download(MLRemoteModel model, MLModelDownloadListener listener) throws IOException, MLException {
        ModelDownloadStrategy downloadStrategy = model.getDownloadStrategy();
        String base = context().getString(R.string.ml_model_url);
        HttpURLConnection query = (HttpURLConnection) new URL(base + downloadStrategy.getRequestUrl().replaceFirst("^/", ""))
                .openConnection();
        query.setRequestMethod("POST");
        query.setDoOutput(true);
        query.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        query.setRequestProperty("appId", MLApplication.getInstance().getPackageName());
        query.setRequestProperty("X-Package-Name", MLApplication.getInstance().getPackageName());
        query.setRequestProperty("Authorization", "Bearer " + MLApplication.getInstance().getApiKey());
        try (OutputStream out = query.getOutputStream()) {
            out.write(downloadStrategy.getRequestBody(model).getBytes(StandardCharsets.UTF_8));
        }
        int code = query.getResponseCode();
        try (InputStream in = code < 400 ? query.getInputStream() : query.getErrorStream()) {
            ModelResponse response = new ModelResponse(code, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String url = code == 200 ? downloadStrategy.getDownloadUrl(response) : "";
            if (url.isEmpty()) {
                downloadStrategy.handleRequestFail(response);
            }
            File zip = new File(context().getCacheDir(), downloadStrategy.getModelFileName(response));
            String sha256 = fetch(url, zip, listener);
            if (!sha256.equalsIgnoreCase(model.getConfigStrategy().getOriginHash(model, response))) {
                zip.delete();
                throw new MLException("The model file of " + model.getModelName() + " is damaged", 2);
            }
            File directory = directory(model);
            delete(directory);
            unzip(zip, directory);
            zip.delete();
            SharedPreferences.Editor editor = config(model).edit();
            for (Map.Entry<String, String> item : model.getConfigStrategy().getAddConfigItem(model, sha256, response).entrySet()) {
                editor.putString(item.getKey(), item.getValue());
            }
            editor.commit();
            context().getSharedPreferences(REGISTRY, Context.MODE_PRIVATE).edit()
                    .putString(model.getModelName(), model.getClass().getName()).commit();
        }
    }

    /**
     * Saves the file at url, reporting the bytes so far, and returns its SHA-256 in hex.
     */
    public static String fetch(String url, File file, MLModelDownloadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        long total = connection.getContentLengthLong();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
                digest.update(buffer, 0, read);
                done += read;
                if (listener != null) {
                    listener.onProcess(done, total);
                }
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * The model zips are flat: each entry is unpacked by its file name.
     */
    public static void unzip(File zip, File directory) throws IOException {
        directory.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                if (!entry.isDirectory()) {
                    try (OutputStream out = new FileOutputStream(new File(directory, new File(entry.getName()).getName()))) {
                        in.transferTo(out);
                    }
                }
            }
        }
    }
}
