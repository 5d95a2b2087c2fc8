/*
 * Stand-in for the vendor feedback SDK's log upload screen. It zips the files named in the
 * "files" extra into the zip folder (FeedbackWebConstants) and sends the zip (FileUploader):
 * right away on an unmetered network, else once the user agrees to use mobile data (dialog u).
 * While sending it offers Cancel; at the end it says how it went and offers Done.
 */
package com.huawei.phoneservice.feedback.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.feedbackcommon.network.FeedbackWebConstants;
import com.huawei.phoneservice.feedbackcommon.utils.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CancelClickListener2;
import unnamed.FeedUploadClickListener;
import unnamed.FeedbackList;
import unnamed.FeedbackUploadClickListener;
import unnamed.FileUploader;
import unnamed.FinishClickListener;
import unnamed.ZipStatusRunnable;

public class FeedUploadActivity extends Activity {
    public static final String EXTRA_FILES = "files";

    public AlertDialog u;
    private FileUploader uploader;
    private File zipFile;
    private boolean zipped;
    private TextView status;
    private ProgressBar progress;
    private TextView error;
    private Button cancel;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        progress = new ProgressBar(this);
        error = new TextView(this);
        error.setText(R.string.feedback_sdk_upload_zip_failed);
        error.setVisibility(View.GONE);
        cancel = new Button(this);
        cancel.setText(R.string.feedback_sdk_cancel);
        cancel.setOnClickListener(new CancelClickListener2(this));
        cancel.setVisibility(View.GONE);
        done = new Button(this);
        done.setText(R.string.feedback_sdk_upload_done);
        done.setOnClickListener(new FinishClickListener(this));
        done.setVisibility(View.GONE);
        root.addView(status);
        root.addView(progress);
        root.addView(error);
        root.addView(cancel);
        root.addView(done);
        setContentView(root);
        status.setText(R.string.feedback_sdk_upload_zipping);

        zipFile = new File(FeedbackWebConstants.getZipFilePath(this), "log.zip");
        uploader = new FileUploader(this, zipFile, sent -> runOnUiThread(() -> showResult(sent)));
        List<File> files = new ArrayList<>();
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_FILES);
        for (String path : paths == null ? new ArrayList<String>() : paths) {
            files.add(new File(path));
        }
        new Thread(() -> {
            try {
                ZipUtil.zip(files, zipFile);
                zipped = !files.isEmpty();
            } catch (IOException e) {
                zipped = false;
            }
            runOnUiThread(new ZipStatusRunnable(this,
                zipped ? FeedbackList.ZIP_COMPRESS_SUCCESS : FeedbackList.ZIP_COMPRESS_FAILED));
        }).start();
    }

    private void showResult(boolean sent) {
        progress.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        done.setVisibility(View.VISIBLE);
        status.setText(sent ? R.string.feedback_sdk_upload_success : R.string.feedback_sdk_upload_failed);
        if (sent) {
            ZipUtil.deleteFile(zipFile);
        }
    }

    public static FileUploader a(FeedUploadActivity activity) {
        return activity.uploader;
    }

    public static FileUploader getUploadPresenter(FeedUploadActivity activity) {
        return activity.uploader;
    }

    /**
     * The zip's path, as the detail of reported clicks.
     */
    public static String e(FeedUploadActivity activity) {
        return activity.zipFile.getPath();
    }

    /**
     * The progress bar.
     */
    public static View k(FeedUploadActivity activity) {
        return activity.progress;
    }

    /**
     * The note that the logs couldn't be zipped.
     */
    public static View l(FeedUploadActivity activity) {
        return activity.error;
    }

    /**
     * Whether the zip may go without asking: the network is not metered.
     */
    public static boolean i(FeedUploadActivity activity) {
        return !((ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE)).isActiveNetworkMetered();
    }

    /**
     * Sends the zip.
     */
    public static void c(FeedUploadActivity activity) {
        activity.status.setText(R.string.feedback_sdk_uploading);
        activity.progress.setVisibility(View.VISIBLE);
        activity.cancel.setVisibility(View.VISIBLE);
        activity.uploader.upload();
    }

    /**
     * After zipping, when the zip didn't go right away: asks whether to send it over mobile data,
     * or, with no zip, offers Done.
     */
    public static void d(FeedUploadActivity activity) {
        if (!activity.zipped) {
            activity.status.setText(null);
            activity.done.setVisibility(View.VISIBLE);
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.feedback_sdk_dialog_upload_flow, null);
        ((TextView) view.findViewById(R.id.txtContent)).setText(activity.getString(R.string.feedback_sdk_upload_flow,
            Formatter.formatShortFileSize(activity, activity.zipFile.length())));
        Button yes = view.findViewById(R.id.btnYes);
        yes.setText(R.string.feedback_sdk_upload);
        yes.setOnClickListener(new FeedUploadClickListener(activity));
        view.findViewById(R.id.btnNo).setOnClickListener(new FeedbackUploadClickListener(activity));
        activity.u = new AlertDialog.Builder(activity).setView(view).setCancelable(false).show();
    }

    /**
     * The user agreed to send over mobile data.
     */
    public static void j(FeedUploadActivity activity) {
        c(activity);
    }

    /**
     * The user declined: the screen closes and the zip stays.
     */
    public static void g(FeedUploadActivity activity) {
        activity.finish();
    }
}
