/*
 * Robolectric tests for the photo translation screen, which reads text from a picture and
 * translates each block. setUp starts a local CloudServer, registers a back-facing camera and
 * grants the camera permission, and tearDown stops the server and clears the OfflineSettings
 * singleton. Pictures come either from the Gallery provider through the pick result or straight
 * from the CameraView capture listener. They are drawn by drawText from the glyph table
 * CloudTextRecognizer holds. The network set through AppTestRule.setNetwork, the offline option
 * and the installed models decide between the cloud path and LocalOcrTranslator. waitFor sleeps
 * and idles the main looper in turns, since recognition and translation finish on other threads.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cloud.CloudServer;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.CameraView;
import com.huawei.hms.mlsdk.text.CloudTextRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppContext;
import unnamed.AppTestRule;
import unnamed.ErrorMapper;
import unnamed.LocalOcrTranslator;
import unnamed.ModelInstaller;
import unnamed.OfflineSettings;

@RunWith(RobolectricTestRunner.class)
public class PhotoTranslateActivityTest {
    private CloudServer server;
    private PhotoTranslateActivity activity;
    private CameraView cameraView;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, true);
        ErrorMapper.init(app);
        server = CloudServer.start(CloudServer.DEFAULT_PORT);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Camera "0" faces back; startWithCamera relies on it so the camera view has a back camera
        // to open.
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        // Granted up front, so starting the screen hides the permission view and makes capture
        // clickable.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
        // Dropping the singleton keeps settings made by one test, such as the language models, out
        // of the next.
        OfflineSettings.INSTANCE = null;
    }

    /**
     * Native graphics, for a picture decoded from a file; the on-device cases stay in the sandbox
     * that loads the native translation library.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedAndTakenPicturesAreReadTranslatedAndCompared() throws Exception {
        // An unmetered network, so the picture goes the online way through the cloud server.
        AppTestRule.setNetwork(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        startWithCamera();
        activity.findViewById(R.id.iv_gallery).performClick();
        // Answers the storage request the gallery click raised with a grant, after which the
        // activity starts the picker checked below.
        activity.onRequestPermissionsResult(154, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The gallery hands back a picture's content Uri, which the app opens through the resolver.
        ProviderInfo gallery = new ProviderInfo();
        gallery.authority = "gallery";
        // Registers Gallery under the authority "gallery", so the content Uri that put returns
        // resolves to Gallery.openFile.
        Robolectric.buildContentProvider(Gallery.class).create(gallery);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Gallery.put(drawText("GOOD NIGHT"))));
        // translate_view is expected to show only once reading and translating the picked picture
        // have finished.
        waitFor(() -> activity.findViewById(R.id.translate_view).getVisibility() == View.VISIBLE);
        assertEquals("GOOD NIGHT", activity.ocrBlocks.get(0).getText());
        assertEquals("晚安", activity.ocrBlocks.get(0).getLabel());

        // The camera hands over the picture it took.
        cameraView.listener.onBitmapCaptured(drawText("GOOD MORNING"));
        // Waits for the first block to change from "GOOD NIGHT"; the size check after it shows the
        // new picture's block replaced the old one instead of being added.
        waitFor(() -> "GOOD MORNING".equals(activity.ocrBlocks.get(0).getText()));
        assertEquals(1, activity.ocrBlocks.size());
        assertEquals("早上好", activity.ocrBlocks.get(0).getLabel());

        // The buttons ignore a second click within half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_compare).performClick();
        Intent compare = shadowOf(activity).getNextStartedActivity();
        TextCompareActivity compareActivity = Robolectric.buildActivity(TextCompareActivity.class, compare).setup().get();
        RecyclerView list = compareActivity.findViewById(R.id.recyclerview);
        // The list has no window to lay it out, so it is measured and laid out at 1080×1920 by
        // hand to make it create its row views before getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("GOOD MORNING", ((TextView) row.findViewById(R.id.tv_original_language)).getText().toString());
        assertEquals("早上好", ((TextView) row.findViewById(R.id.tv_target_language)).getText().toString());
    }

    @Test
    public void withoutNetworkThePictureIsReadAndTranslatedOnTheDevice() {
        // Called with -1 for no network, so translation must happen on the device.
        AppTestRule.setNetwork(-1);
        // The bundled en-zh model, as the minimal mode installs it.
        ModelInstaller.prepareModels(RuntimeEnvironment.getApplication());
        startWithCamera();
        cameraView.listener.onBitmapCaptured(drawText("GOOD MORNING"));
        waitFor(() -> activity.findViewById(R.id.translate_view).getVisibility() == View.VISIBLE);
        // With no network and the en-zh model installed, the presenter picked LocalOcrTranslator.
        assertTrue(activity.presenter.translator instanceof LocalOcrTranslator);
        assertEquals(1, activity.ocrBlocks.size());
        assertEquals("GOOD MORNING", activity.ocrBlocks.get(0).getText());
        // The on-device translation ends in a space.
        assertEquals("早上好", activity.ocrBlocks.get(0).getLabel().trim());
    }

    @Test
    public void withoutNetworkOrModelTheOnDeviceTranslationEndsInTheNoticeThatResetsTheScreen() {
        // Unlike the previous test no model is prepared, so the on-device path has nothing to
        // translate with.
        AppTestRule.setNetwork(-1);
        startWithCamera();
        Bitmap picture = drawText("HELLO");
        cameraView.listener.onBitmapCaptured(picture);
        // The loading dialog comes first, then the notice.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Confirming the notice recycles the captured picture and brings the camera preview back.
        notice.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picture.isRecycled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.texture_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview_layout).getVisibility());
    }

    @Test
    public void onAMeteredNetworkTheDeviceGoesFirstOnlyWithTheOptionOnAndTheTargetModelThere() {
        // Called with no capability, which gives the metered network the test's name refers to.
        AppTestRule.setNetwork();
        OfflineSettings.getInstance().setLanguageModels(Collections.singleton("zh"));
        PhotoTranslatePresenter presenter = new PhotoTranslatePresenter();
        // The zh model is present but the offline option is still off, so the type stays online.
        assertEquals("type_pic_online", presenter.getTranslationType("zh"));
        OfflineSettings.getInstance().preferences.putBoolean("offline_enabled", true);
        // With the option on and the zh model present, the device goes first.
        assertEquals("type_pic_offline", presenter.getTranslationType("zh"));
        // No ja model is listed, so the type is online even with the option on.
        assertEquals("type_pic_online", presenter.getTranslationType("ja"));
    }

    @Test
    public void besideAFrontCameraWithAFlashTheBackCameraOpensAndItsTorchIsNoLongerFollowedOnceClosed() throws Exception {
        // Camera "1" faces front and has a flash; it sits beside the back camera "0" added in
        // setUp.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("1", front);
        ActivityController<PhotoTranslateActivity> screen = Robolectric.buildActivity(PhotoTranslateActivity.class).setup();
        cameraView = screen.get().findViewById(R.id.camera_view);
        // Handing over the surface makes the view open a camera; the non-null device below shows
        // one opened.
        cameraView.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(cameraView.cameraDevice);

        // After the screen is destroyed, a torch change on camera "1" must not reach torchOn, so
        // the view stopped following torch callbacks when it closed.
        screen.pause().stop().destroy();
        cameras.setTorchMode("1", true);
        assertFalse(cameraView.torchOn);
    }

    /**
     * Starts the screen and opens the camera; every test that captures a picture calls this first.
     */
    private void startWithCamera() {
        activity = Robolectric.buildActivity(PhotoTranslateActivity.class).setup().get();
        cameraView = activity.findViewById(R.id.camera_view);
        // The system hands over the preview surface; with the permission granted the back camera
        // opens and the capture button is live.
        cameraView.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.camera_permission_view).getVisibility());
        assertTrue(activity.findViewById(R.id.iv_capture).isClickable());
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds of work elsewhere.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // At most 500 rounds of 10 ms; each round lets other threads work, then idles the looper
        // to run what they posted to it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of ending the wait early as if the
                // condition held.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that never held fails the test.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A gallery: content://gallery/NAME opens the picture kept under NAME in the cache folder.
     */
    public static class Gallery extends ContentProvider {
        public static Uri put(Bitmap picture) throws java.io.IOException {
            // Always the same file name, so each put overwrites the picture stored before it.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the picture is read back pixel for pixel; the quality value
                // is ignored for PNG.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return Uri.parse("content://gallery/" + file.getName());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The last Uri segment names the file in the cache folder, and it is opened read-only
            // whatever mode is asked for.
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports a PNG, matching what put writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Dark capitals on white, 4 pixels to a glyph cell.
     */
    private static Bitmap drawText(String text) {
        // Each glyph cell is drawn as a scale×scale block of pixels.
        int scale = 4;
        // Six cells per letter (five glyph columns and one gap) plus four, by 15 cells tall; for
        // "HELLO" that is (5·6+4)·4 = 136 by 60 pixels.
        Bitmap bitmap = Bitmap.createBitmap((text.length() * 6 + 4) * scale, 15 * scale, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int i = 0; i < text.length(); i++) {
            // A character with no glyph, such as a space, draws nothing, and its cell stays white.
            String[] glyph = CloudTextRecognizer.GLYPHS.get(text.charAt(i));
            for (int r = 0; glyph != null && r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    // Only '#' cells are filled; p runs over the 16 pixels of a 4×4 block, with p
                    // % scale as the column and p / scale as the row.
                    for (int p = 0; glyph[r].charAt(c) == '#' && p < scale * scale; p++) {
                        // Letters start two cells from the left and four from the top; for i = 1,
                        // c = 0, r = 0 the block starts at pixel x = (2+6)·4 = 32, y = 16.
                        bitmap.setPixel((2 + i * 6 + c) * scale + p % scale, (4 + r) * scale + p / scale, Color.BLACK);
                    }
                }
            }
        }
        return bitmap;
    }
}
