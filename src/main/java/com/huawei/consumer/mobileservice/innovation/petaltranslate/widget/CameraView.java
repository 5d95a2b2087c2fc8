/*
 * Shows a live rear-camera preview in a TextureView, takes one JPEG still and shows the decoded
 * bitmap in place of the preview, with the gallery, capture, light, retake, compare and share
 * buttons wired to one click listener. Construction inflates the layout, picks a preview camera, a
 * torch camera and a preview size, and registers the view with the activity lifecycle. Opening
 * starts when the texture becomes available: openCamera checks the camera permission and opens the
 * device with its callbacks delivered on cameraHandler, and message 1 there marks the camera
 * active and starts a repeating preview through resetPreview. A still capture builds a second
 * session that sends one request to both the preview surface and an ImageReader, whose listener
 * decodes the bytes and passes the bitmap to the CameraListener. The flags cameraActive and
 * showingBitmap, shared by the handler and the view methods, decide whether the preview restarts,
 * and release undoes the setup on destroy.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseClickListener;
import unnamed.CameraCaptureListener;
import unnamed.CameraStateCallback;
import unnamed.Logger2;
import unnamed.PermissionRationaleHelper;
import unnamed.ScreenUtils;
import unnamed.ToastUtil;
import unnamed.TorchStateCallback;
import unnamed.ViewClickListener;

/**
 * Camera preview construction class
 *
 */
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener, DefaultLifecycleObserver {
    private static final String TAG = "CameraView";

    private CameraManager cameraManager;

    /**
     * Back camera used for preview and still capture; stays null when the device reports no back
     * camera, and openCamera then only shows a toast.
     */
    private String cameraId;

    /**
     * Camera whose torch setTorch switches; may stay null when no camera reports a flash.
     */
    public String torchCameraId;

    /**
     * Never assigned inside this class; both session builders and onResume do nothing while it is
     * null.
     */
    public CameraDevice cameraDevice;

    /**
     * Only the preview session is kept here, so stopRepeatingPreview stops the preview and not the
     * one-shot still session.
     */
    private CameraCaptureSession captureSession;

    private CaptureRequest previewRequest;

    private CaptureRequest captureRequest;

    /**
     * Created on the first openCamera call, and passed to the device and both sessions so their
     * callbacks arrive on its looper.
     */
    public CameraHandler cameraHandler;

    private TextureView textureView;

    private ImageView captureView;

    public ImageView lightView;

    private View previewLayout;

    private View captureLayout;

    private ImageView galleryImageView;

    private TranslateView translateView;

    private View cameraPermissionView;

    private View meshView;

    /**
     * Set from the camera's output sizes by setPreviewSize, or from the texture's own size when
     * that found nothing; sizes both the preview buffer and the JPEG reader.
     */
    private Size previewSize;

    /**
     * Replaced by each session build; createPreviewSurface releases the old one first.
     */
    private Surface previewSurface;

    private ImageReader imageReader;

    /**
     * Written only by CameraHandler: true on message 1, false on messages 2, 3 and 4.
     */
    private boolean cameraActive = false;

    /**
     * Read by release to switch the torch off; no method in this class writes it.
     */
    public boolean torchOn = false;

    public CameraListener listener;

    /**
     * Field initializers run before the constructor body, so this listener exists before initViews
     * attaches it to the buttons.
     */
    private BaseClickListener clickListener = new ViewClickListener(this);

    /**
     * Set while a captured photo is shown so that a camera reopening behind it does not bring the
     * preview back over it.
     */
    private boolean showingBitmap = false;

    private SurfaceTexture surfaceTexture;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Constructor of the CameraView class
     *
     * @param layoutId default style attribute
     */
    public CameraView(Context context, AttributeSet attributeSet, int layoutId) {
        super(context, attributeSet, layoutId);
        // Inflated with no parent and then added, so the findViewById calls in initViews can only
        // find its children after addView.
        View view = View.inflate(context, R.layout.app_layout_camera_view, null);
        addView(view);
        initViews();
        // Runs after initViews because a failing camera lookup shows a toast and later calls rely
        // on the views existing.
        initCamera();
        // Only done for an AppCompatActivity; release() makes the paired removeObserver call under
        // the same check.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * Opens the camera again when a camera device exists and it is not active.
     *
     * @param event onResume event
     */
    @Override
    public void onResume(LifecycleOwner event) {
        // The first opening comes from onSurfaceTextureAvailable; this only reopens a device that
        // exists but was marked inactive by messages 2, 3 or 4.
        if (cameraDevice == null || cameraActive) {
            return;
        }
        openCamera();
    }

    /**
     * Nothing to do on pause
     *
     * @param event onPause event
     */
    @Override
    public void onPause(LifecycleOwner event) {
        // Nothing is closed here; the camera stays open until onDestroy calls release.
        return;
    }

    /**
     * Releases the camera resources
     *
     * @param event onDestroy event
     */
    @Override
    public void onDestroy(LifecycleOwner event) {
        release();
    }

    /**
     * Initialize preview boxes and buttons
     */
    private void initViews() {
        textureView = findViewById(R.id.texture_view);
        ImageView galleryView = findViewById(R.id.iv_gallery);
        captureView = findViewById(R.id.iv_capture);
        lightView = findViewById(R.id.iv_light);
        previewLayout = findViewById(R.id.preview_layout);
        captureLayout = findViewById(R.id.capture_layout);
        View reCaptureView = findViewById(R.id.iv_recapture);
        meshView = findViewById(R.id.mesh_view);
        galleryImageView = findViewById(R.id.gallery_image_view);
        translateView = findViewById(R.id.translate_view);
        cameraPermissionView = findViewById(R.id.camera_permission_view);

        galleryView.setOnClickListener(clickListener);
        captureView.setOnClickListener(clickListener);
        lightView.setOnClickListener(clickListener);
        reCaptureView.setOnClickListener(clickListener);
        textureView.setSurfaceTextureListener(this);

        findViewById(R.id.iv_compare).setOnClickListener(clickListener);
        findViewById(R.id.iv_share).setOnClickListener(clickListener);
    }

    /**
     * Initialize the camera
     */
    private void initCamera() {
        // A null manager leaves cameraId null, so openCamera later ends with the unsupported rear
        // camera toast.
        cameraManager = getContext().getSystemService(CameraManager.class);
        if (cameraManager == null) {
            return;
        }
        try {
            // With a null handler the torch callback runs on the looper of the current thread.
            cameraManager.registerTorchCallback(torchCallback, null);
            String[] cameraIds = cameraManager.getCameraIdList();
            List<String> backCamera = new ArrayList<>();
            List<String> lightCamera = new ArrayList<>();
            for (String id : cameraIds) {
                CameraCharacteristics cameraCharacter = cameraManager.getCameraCharacteristics(id);
                Integer cameraFacing = cameraCharacter.get(CameraCharacteristics.LENS_FACING);
                if (cameraFacing != null && cameraFacing == CameraMetadata.LENS_FACING_BACK) {
                    backCamera.add(id);
                }
                Boolean light = cameraCharacter.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (light != null && light) {
                    lightCamera.add(id);
                }
            }
            // With no back camera both cameraId and previewSize stay null.
            if (backCamera.isEmpty()) {
                return;
            }
            // Picks a torch camera and a preview camera by walking the flash list in order. Back
            // [0, 2] with flash [0] gives torch 0 and preview 2. Back [0] with flash [0] drops 0
            // from the flash list as the only back camera, so the list empties and the preview
            // camera is 0 with no torch id. Back [0] with flash [1] gives torch 1 and preview 0.
            Iterator<String> iterator = lightCamera.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                if (!backCamera.contains(id)) {
                    torchCameraId = id;
                    break;
                } else if (backCamera.size() > 1) {
                    torchCameraId = id;
                    backCamera.remove(id);
                    cameraId = backCamera.get(0);
                    break;
                }
                iterator.remove();
            }
            // The first back camera becomes the preview camera when the walk above chose none.
            if (cameraId == null) {
                cameraId = backCamera.get(0);
            }
            // Runs only once a preview camera is chosen, so the sizes come from that camera.
            setPreviewSize(cameraId);
        } catch (CameraAccessException accessException) {
            showToast(getContext().getString(R.string.app_string_init_camera_fail));
        }
    }

    /**
     * Set the size of the presentation camera
     *
     * @param id Camera ID
     */
    private void setPreviewSize(String id) {
        try {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
            // A missing map or unsupported SurfaceTexture output leaves previewSize null, and
            // onSurfaceTextureAvailable then falls back to the texture size.
            StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return;
            }
            if (!StreamConfigurationMap.isOutputSupportedFor(SurfaceTexture.class)) {
                return;
            }
            Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
            previewSize = chooseOptimalSize(sizes, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        } catch (CameraAccessException exception) {
            showToast(getContext().getString(R.string.app_string_init_camera_fail));
        }
    }

    private Size chooseOptimalSize(Size[] choices, int width, int height) {
        // Screen height over width is compared with each size's width over height. Screen
        // 1080x2340 gives about 2.167: 1920x1080 at 1.778 is skipped, 2340x1080 at 2.167 passes
        // with a height gap of 1260.
        double aspectRatio = ((double) height) / width;
        double diff = Double.MAX_VALUE;
        Size bestSize = null;
        double ratioTolerance = 0.1;
        // Among sizes within 0.1 of the ratio, the one whose height is nearest the screen height
        // wins, and the first wins a tie.
        for (Size s: choices) {
            if (Math.abs(((double) s.getWidth()) / s.getHeight() - aspectRatio) > ratioTolerance) {
                continue;
            }
            if (Math.abs(s.getHeight() - height) < diff) {
                bestSize = s;
                diff = Math.abs(s.getHeight() - height);
            }
        }
        // No size within the tolerance: the nearest height among all sizes is taken regardless of
        // ratio. An empty array returns null.
        if (bestSize == null) {
            diff = Double.MAX_VALUE;
            for (Size s: choices) {
                if (Math.abs(s.getHeight() - height) < diff) {
                    bestSize = s;
                    diff = Math.abs(s.getHeight() - height);
                }
            }
        }
        return bestSize;
    }

    public void createPreviewSession() {
        if (cameraDevice == null) {
            return;
        }
        List<Surface> surfaceList = new ArrayList<>();
        // The surface must be created before addTarget, which reads the previewSurface field that
        // createPreviewSurface has just replaced.
        surfaceList.add(createPreviewSurface());
        try {
            CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(previewSurface);
            previewRequest = requestBuilder.build();
            // PreviewSessionCallback starts the repeating request once the session is configured;
            // nothing is shown before that.
            cameraDevice.createCaptureSession(surfaceList, new PreviewSessionCallback(), cameraHandler);
        } catch (CameraAccessException accessException) {
            showToast(getContext().getString(R.string.app_string_camera_error));
        }
    }

    public void createStillCaptureSession() {
        if (cameraDevice == null) {
            return;
        }
        // Only one reader lives at a time; the previous one is closed before being replaced.
        if (imageReader != null) {
            imageReader.close();
        }
        translateView.getLayoutParams().height = ScreenUtils.getRealScreenHeight();
        // Holds at most one JPEG at the preview size; with a null handler its listener runs on the
        // looper of the calling thread.
        imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(new ImageAvailableListener(), null);
        List<Surface> surfaceList = new ArrayList<>();
        surfaceList.add(createPreviewSurface());
        surfaceList.add(imageReader.getSurface());
        try {
            CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            requestBuilder.addTarget(previewSurface);
            requestBuilder.addTarget(imageReader.getSurface());
            // A fixed rotation of 90 degrees is written into the JPEG whatever the device
            // orientation.
            requestBuilder.set(CaptureRequest.JPEG_ORIENTATION, 90);
            captureRequest = requestBuilder.build();
            // SessionStateCallback sends the single capture once configured; the request targets
            // both surfaces, so the preview keeps drawing during the shot.
            cameraDevice.createCaptureSession(surfaceList, new SessionStateCallback(), cameraHandler);
        } catch (CameraAccessException accessException) {
            showToast(getContext().getString(R.string.app_string_camera_error));
        }
    }

    /**
     * Needs onSurfaceTextureAvailable to have stored surfaceTexture and a non-null previewSize,
     * since both are read without a check.
     */
    private Surface createPreviewSurface() {
        if (previewSurface != null) {
            previewSurface.release();
        }
        // The buffer is sized to previewSize before the Surface wraps it, so the camera stream and
        // the texture agree on size.
        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        previewSurface = new Surface(surfaceTexture);
        return previewSurface;
    }

    /**
     * Opens the camera when the request code matches and the camera permission is granted
     *
     * @param permissionRequestCode permission request code
     */
    public void onPermissionGranted(int permissionRequestCode) {
        // Opens only for request code 165 and only when the permission is currently granted.
        if (permissionRequestCode == 165) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }

    /**
     * Handles the result of the camera permission request
     *
     * @param activity Activity
     * @param requestCode Request code when the Activity was called with
     * @param permissions Permission
     * @param grantResults Permission authorization result
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // 153 is the code openCamera uses in its permission request.
        if (requestCode == 153) {
            for (int i = 0; i < permissions.length; i++) {
                // Each CAMERA entry is handled: granted opens the camera, denied greys the
                // controls and hands the denial to PermissionRationaleHelper.
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        setCameraPermissionViewStatus(false);
                        PermissionRationaleHelper.handleDeniedPermission(activity, permissions[i], false);
                    }
                }
            }
        }
    }

    private void openCamera() {
        if (cameraId == null) {
            showToast(getContext().getString(R.string.app_string_unsupport_rear_camera));
            return;
        }
        if (cameraHandler == null) {
            // Created lazily and kept for reuse, so later openings post to the same handler and
            // release can clear its queue.
            cameraHandler = new CameraHandler(this);
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            // A permission request is made only from an Activity context; the result must reach
            // onRequestPermissionsResult for the camera to open.
            if (getContext() instanceof Activity) {
                ActivityCompat.requestPermissions(
                    (Activity) getContext(),
                    new String[] {Manifest.permission.CAMERA},
                    153);
            }
            return;
        }
        // The permission is known to be granted here, so the controls are enabled before the open
        // completes.
        setCameraPermissionViewStatus(true);
        try {
            cameraManager.openCamera(cameraId, new CameraStateCallback(this), cameraHandler);
        } catch (CameraAccessException accessException) {
            showToast(getContext().getString(R.string.app_string_camera_error));
        }
    }

    /**
     * Set the status of the viewing camera permission
     *
     * @param status Permission authorization status
     */
    private void setCameraPermissionViewStatus(boolean status) {
        // false shows the permission view, hides the mesh, greys out capture and light and makes
        // them unclickable; true reverses each of these.
        if (!status) {
            cameraPermissionView.setVisibility(View.VISIBLE);
            meshView.setVisibility(View.GONE);
            captureView.setImageResource(R.drawable.app_icon_take_photo_gray);
            lightView.setImageResource(R.drawable.app_icon_light_gray);
            captureView.setClickable(false);
            lightView.setClickable(false);
        } else {
            cameraPermissionView.setVisibility(View.GONE);
            meshView.setVisibility(View.VISIBLE);
            captureView.setImageResource(R.drawable.app_icon_take_photo);
            lightView.setImageResource(R.drawable.app_selector_photo_translate_light);
            captureView.setClickable(true);
            lightView.setClickable(true);
        }
    }

    /**
     * On / off the flash
     *
     * @param isOn Switched on or not
     */
    public void setTorch(boolean isOn) {
        try {
            cameraManager.setTorchMode(torchCameraId, isOn);
        } catch (CameraAccessException | IllegalArgumentException accessException) {
            // The light button's selected state is cleared when the torch cannot be switched,
            // also when no torch camera was chosen (a null id is refused as an illegal argument).
            lightView.setSelected(false);
            showToast(getContext().getString(R.string.app_string_camera_error));
        }
    }

    /**
     * Show captured images
     *
     * @param bitmap Images
     */
    public void showCapturedBitmap(Bitmap bitmap) {
        showingBitmap = true;
        ViewGroup.LayoutParams imgLayoutParams = translateView.getLayoutParams();
        // Scales the bitmap to the screen width and keeps its aspect. Screen width 1080 with a
        // 3000x4000 bitmap gives 1080 / 3000 * 4000 = 1440.
        imgLayoutParams.height = (int) ((float) ScreenUtils.getScreenWidth() / (bitmap.getWidth())
                * (bitmap.getHeight()));

        textureView.setVisibility(View.GONE);
        galleryImageView.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(View.GONE);
        meshView.setVisibility(View.GONE);
        captureLayout.setVisibility(View.VISIBLE);
        galleryImageView.setImageBitmap(bitmap);
        // The preview is stopped once the photo is on screen; showingBitmap then stops message 1
        // from restarting it.
        stopRepeatingPreview();
    }

    /**
     * Show preview
     */
    public void resetPreview() {
        showingBitmap = false;
        textureView.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(View.VISIBLE);
        captureLayout.setVisibility(View.GONE);
        galleryImageView.setVisibility(View.GONE);
        translateView.setVisibility(View.GONE);
        // Only an active camera gets a new preview session; otherwise the controls stay greyed
        // out.
        if (cameraActive) {
            setCameraPermissionViewStatus(true);
            createPreviewSession();
        } else {
            setCameraPermissionViewStatus(false);
        }
    }

    private void release() {
        // Ordered: stop observing, free the surface and reader, and close the device. Then
        // switch the torch off, stop following it and drop queued messages so none reaches a
        // released view.
        if (getContext() instanceof AppCompatActivity) {
            ((AppCompatActivity) getContext()).getLifecycle().removeObserver(this);
        }
        if (previewSurface != null) {
            previewSurface.release();
        }
        if (imageReader != null) {
            imageReader.close();
        }
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        if (torchOn) {
            setTorch(false);
        }
        if (cameraManager != null) {
            cameraManager.unregisterTorchCallback(torchCallback);
        }
        if (cameraHandler != null) {
            // Removes every message code that handleMessage acts on.
            cameraHandler.removeMessages(1);
            cameraHandler.removeMessages(2);
            cameraHandler.removeMessages(3);
            cameraHandler.removeMessages(4);
        }
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
        }
        if (listener != null) {
            // A null listener makes ImageAvailableListener return before it acquires an image.
            listener = null;
        }
    }

    /**
     * Set the CameraListener
     *
     * @param listener CameraListener
     */
    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    private void showToast(String text) {
        ToastUtil.show(text);
    }

    public TranslateView getTranslateView() {
        return translateView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        // Only when setPreviewSize found no size is the texture size used.
        if (previewSize == null) {
            previewSize = new Size(width, height);
        }
        // The usual first trigger for opening the camera, as the preview surface cannot be built
        // before the texture exists.
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the TextureView from releasing the texture on its own.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void stopRepeatingPreview() {
        // Skipped when no preview session was configured or the camera is inactive, since
        // stopRepeating needs a live session.
        if (captureSession == null) {
            return;
        }
        if (!cameraActive) {
            return;
        }
        try {
            captureSession.stopRepeating();
        } catch (CameraAccessException accessException) {
            Logger2.error(TAG, "stopRepeating fail");
        }
    }

    /**
     * Initialized before the constructor body runs, so initCamera can register it and release can
     * unregister the same object.
     */
    private final CameraManager.TorchCallback torchCallback = new TorchStateCallback(this);

    private class CaptureResultCallback extends CameraCaptureSession.CaptureCallback {
        CaptureResultCallback() {
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
            CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            // Swaps the shutter controls for the result controls once the single capture
            // completes; the decoded bitmap arrives separately through ImageAvailableListener.
            previewLayout.setVisibility(View.GONE);
            meshView.setVisibility(View.GONE);
            captureLayout.setVisibility(View.VISIBLE);
        }
    }

    private class SessionStateCallback extends CameraCaptureSession.StateCallback {
        SessionStateCallback() {
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            // Issues one capture, not a repeating request; the session is not stored, so
            // stopRepeatingPreview never targets it.
            if (captureRequest != null) {
                try {
                    session.capture(captureRequest, new CaptureResultCallback(), cameraHandler);
                } catch (CameraAccessException accessException) {
                    Logger2.error(TAG, "CameraCaptureSessionStateCallBack onConfigured");
                }
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            Logger2.error(TAG, "CameraCaptureSessionStateCallBack onConfigureFailed");
        }
    }

    public class PreviewSessionCallback extends CameraCaptureSession.StateCallback {
        public PreviewSessionCallback() {
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            // Stored before the request starts so that stopRepeatingPreview can stop this session
            // later.
            captureSession = session;
            if (previewRequest != null) {
                try {
                    session.setRepeatingRequest(previewRequest, new CameraCaptureListener(this), cameraHandler);
                } catch (CameraAccessException accessException) {
                    Logger2.error(TAG, "CameraCapturePreviewSessionStateCallBack onConfigured");
                }
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            Logger2.error(TAG, "CameraCapturePreviewSessionStateCallBack onConfigureFailed");
        }
    }

    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        ImageAvailableListener() {
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            if (listener == null) {
                return;
            }
            // A null image, with nothing ready, ends the call without notifying the listener.
            Image image = reader.acquireNextImage();
            if (image == null) {
                return;
            }
            // A JPEG image holds its compressed bytes in a single plane, copied out before the
            // image is closed.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            // Closed once its bytes are copied, so the reader, which holds one image, can take the
            // next one.
            image.close();
            try {
                Bitmap bitmap;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first pass only fills the bounds in opts and allocates no pixels; the second
                // pass decodes the full bitmap.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                opts.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                // A decode that fails returns null, and that null is passed on to the listener as
                // is.
                listener.onBitmapCaptured(bitmap);
            } catch (OutOfMemoryError | IllegalArgumentException error) {
                Logger2.error("there is something error to get bitmap");
            }
        }
    }

    public class CameraHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the view alive; message 1 is dropped once
         * the view is collected.
         */
        private WeakReference<CameraView> viewRef;

        public CameraHandler(CameraView camera) {
            viewRef = new WeakReference<>(camera);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1: camera opened; 2, 3 and 4: camera no longer usable
            switch (msg.what) {
                case 1:
                    if (viewRef.get() == null) {
                        return;
                    }
                    cameraActive = true;
                    if (showingBitmap) {
                        return;
                    }
                    // The listener learns the preview is ready before resetPreview builds the
                    // preview session.
                    if (listener != null) {
                        listener.onPreviewReady();
                    }
                    resetPreview();
                    break;
                case 2:
                case 3:
                case 4:
                    cameraActive = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Interface of the camera listener
     *
     */
    public interface CameraListener {
        /**
         * When photographs are taken successfully it comes back
         *
         * @param bitmap Captured bitmap
         */
        void onBitmapCaptured(Bitmap bitmap);

        /**
         * Inform the listener that the camera is ready when the camera preview takes place
         */
        default void onPreviewReady() {
        }

        /**
         * Inform the listener that the camera is off
         */
        default void onStop() {
        }

        /**
         * Notify the listener that the camera is on
         */
        default void onStart() {
        }

        /**
         * A new callback indicates that the camera is disconnected or a general camera error has occurred
         */
        default void onClose() {
        }

        /**
         * Camera invocation failure
         */
        default void onError() {
        }

        /**
         * Unlike the callbacks above, these five have no default body, so every implementer must
         * provide them.
         */
        void onAlbumClick();

        void onRetake();

        void onCloseResult();

        void onCompareClick();

        void onShareClick();
    }
}
