package com.huawei.hms.mlsdk.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.hms.common.size.Size;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlsdk.common.lens.LensRequest;
import com.huawei.hms.mlsdk.common.lens.LensResponse;
import com.huawei.hms.mlsdk.common.lens.MLLensSelector;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Camera lens engine which feeds preview frames to a specified analyzer.
 */
public class LensEngine {

    /**
     * Hianalytics module key.
     */
    public static final String LENS_ENGINE_KEY = "MLKitLensEngine";

    /**
     * Back facing camera lens.
     */
    @SuppressLint("InlinedApi")
    public static final int BACK_LENS = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Front facing camera lens.
     */
    @SuppressLint("InlinedApi")
    public static final int FRONT_LENS = Camera.CameraInfo.CAMERA_FACING_FRONT;

    // Current context.
    private Context context;

    // Current request.
    private LensRequest request;

    // Current lens selector.
    private MLLensSelector lensSelector;

    // Current lens selected lens response.
    private LensResponse lensResponse;

    // Analyze thread.
    private Thread analyzerThread;

    // Analyze runnable.
    private LensAnalyzerRunable analyzerRunable;

    // Metadata of each frame buffer, keyed by array identity.
    private Map<byte[], FrameMetadataHolder> frameMetadata = new IdentityHashMap<byte[], FrameMetadataHolder>();

    // Frame buffers.
    private Map<byte[], ByteBuffer> frameBuffers = new IdentityHashMap<byte[], ByteBuffer>();

    /**
     * Package-private; callers obtain instances through Creator.
     */
    LensEngine() {
    }

    /**
     * LensEngine creator.
     */
    public static class Creator {

        // current lens engine.
        private LensEngine engine = new LensEngine();

        // current analyzer.
        private MLAnalyzer<?> analyzer;

        /**
         * LensEngine creator constructor.
         *
         * @param analyzer Current analyzer which is used to sequential analyze.
         * @param context Current context.
         */
        public Creator(Context context, MLAnalyzer<?> analyzer) {
            this(context, analyzer, null);
        }

        /**
         * LensEngine creator constructor.
         *
         * @param analyzer Current analyzer which is used to sequential analyze.
         * @param request Current request which is used to select lens.
         * @param context Current context.
         */
        public Creator(Context context, MLAnalyzer<?> analyzer, LensRequest request) {
            this(context, analyzer, request, null);
        }

        /**
         * LensEngine creator constructor.
         *
         * @param analyzer Current analyzer which is used to sequential analyze.
         * @param context Current context.
         * @param request Current request which is used to select lens.
         * @param requestSelector Current request selector.
         */
        public Creator(Context context, MLAnalyzer<?> analyzer, LensRequest request,
                       MLLensSelector requestSelector) {

            if (context == null) {
                throw new IllegalArgumentException("Not any context specified.");
            }
            if (analyzer == null) {
                throw new IllegalArgumentException("Not any analyzer specified.");
            }

            // With no request, the defaults are: back lens, 20 fps, 640x480, continuous-video
            // focus, auto flash.
            if (request == null) {
                request = new LensRequest();
                request.setLensType(BACK_LENS);
                request.setFps(20);
                request.setDisplaySize(new Size(640, 480));
                request.setFocusMode("continuous-video");
                request.setFlashMode("auto");
            }

            if (requestSelector == null) {
                requestSelector = new MLLensSelector();
            }

            engine.context = context;
            // The request is stored as given, so later Creator setters change the caller's
            // LensRequest object.
            engine.request = request;
            engine.lensSelector = requestSelector;
            this.analyzer = analyzer;
        }

        /**
         * Apply display dimension.
         *
         * @param widthInPixels Width in pixels for displaying.
         * @param heightInPixels Height in pixels for displaying.
         * @return Creator instance for creating LensEngine.
         */
        public Creator applyDisplayDimension(int widthInPixels, int heightInPixels) {
            // Each side must be between 1 and 1,000,000 pixels.
            if (widthInPixels <= 0 || widthInPixels > 1000 * 1000 || heightInPixels <=
                    0 || heightInPixels > 1000 * 1000) {
                throw new IllegalArgumentException("Invalid display dimension, width=" + widthInPixels + ", height=" +
                        heightInPixels);
            }

            engine.request.setDisplaySize(new Size(widthInPixels, heightInPixels));
            return this;
        }

        /**
         * Apply fps which sets actual frames displayed in one second if supported.
         *
         * @param fps Frames per second.
         * @return Creator instance for creating LensEngine.
         */
        public Creator applyFps(float fps) {
            if (fps <= 0.0f) {
                throw new IllegalArgumentException("Invalid fps: " + fps);
            }

            // The fractional part is dropped, e.g. 29.97 becomes 29.
            engine.request.setFps((int) fps);
            return this;
        }

        /**
         * Create the LensEngine.
         *
         * @return Created LensEngine.
         */
        public LensEngine create() {
            HianalyticsLogProvider.getInstance().initTimer(LENS_ENGINE_KEY);
            // The runnable, and with it the frame clock, is created here.
            engine.analyzerRunable = engine.new LensAnalyzerRunable(analyzer);
            return engine;
        }

        /**
         * Enable continuous video focus.
         *
         * @param enabled Whether to switch to continuous video focus.
         * @return Creator instance for creating LensEngine.
         */
        public Creator enableAutomaticFocus(boolean enabled) {
            // Passing false leaves the current focus mode unchanged.
            if (enabled) {
                engine.request.setFocusMode("continuous-video");
            }
            return this;
        }

        /**
         * Set focus mode.
         *
         * @param focusMode Either "continuous-picture" or "continuous-video".
         * @return Creator instance for creating LensEngine.
         */
        public Creator setFocusMode(String focusMode) {
            if (!"continuous-picture".equals(focusMode) &&
                    !"continuous-video".equals(focusMode)) {
                throw new IllegalArgumentException("Invalid focus mode: " + focusMode);
            }

            engine.request.setFocusMode(focusMode);
            return this;
        }

        /**
         * Set flash mode.
         *
         * @param flashMode One of "auto", "on" or "off".
         * @return Creator instance for creating LensEngine.
         */
        public Creator setFlashMode(String flashMode) {
            if (!"auto".equals(flashMode) &&
                    !"on".equals(flashMode) &&
                    !"off".equals(flashMode)) {
                throw new IllegalArgumentException("Invalid flash mode: " + flashMode);
            }

            engine.request.setFlashMode(flashMode);
            return this;
        }

        /**
         * Set lens type.
         *
         * @param lensType Support values could only be either value in 'LensEngine'.
         * @return Creator instance for creating LensEngine.
         *
         * @see LensEngine
         */
        public Creator setLensType(int lensType) {
            if (lensType != BACK_LENS && lensType != FRONT_LENS) {
                throw new IllegalArgumentException("Invalid lens type: " + lensType);
            }

            engine.request.setLensType(lensType);
            return this;
        }
    }

    /**
     * Hold metadata with frame.
     */
    static class FrameMetadataHolder {

        /**
         * A snapshot of the preview state at the time the buffer was allocated.
         */
        private int width;
        private int height;
        private int quadrant;
        private int facing;
    }

    /**
     * Photograph listener.
     */
    public interface PhotographListener {

        /**
         * This method runs when photograph process done.
         */
        void takenPhotograph(byte[] jpgData);
    }

    /**
     * Shutter listener.
     */
    public interface ShutterListener {

        /**
         * This method runs when shutter clicked.
         */
        void clickShutter();
    }

    /**
     * Frame analyzer runnable.
     */
    class LensAnalyzerRunable implements Runnable {

        private final Object lock = new Object();

        private boolean active = true;

        private MLAnalyzer<?> analyzer;

        private int frameCount = 0;

        private ByteBuffer pendingFrame;

        /**
         * Frame timestamps are milliseconds since this runnable was created in Creator.create().
         */
        private long startTime = SystemClock.elapsedRealtime();

        private long timestamp;

        LensAnalyzerRunable(MLAnalyzer<?> analyzer) {
            this.analyzer = analyzer;
        }

        /**
         * Analyze incoming frames until deactivated.
         */
        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            ByteBuffer data;
            // The bundle is built once per worker thread; the analytics log below is opened per
            // frame unless the SDK forbids it.
            Bundle bundle = MLApplication.initialize(context).toBundle();
            while (true) {
                HianalyticsLog newhaLog = null;
                if (!HianalyticsLogProvider.getInstance().sdkForbiddenHiLog(context)) {
                    newhaLog = HianalyticsLogProvider.getInstance().logBegin(context, bundle).setModuleName
                      (LENS_ENGINE_KEY).setApiName(LENS_ENGINE_KEY).setApkVersion("2.0.3.300");
                }
                MLFrame frame;
                synchronized (lock) {
                    // Wait until a new frame arrives or the worker is deactivated.
                    while (active && pendingFrame == null) {
                        try {

                            // The wait sits in a loop, so a spurious wakeup or a notify without a
                            // new frame just waits again.
                            lock.wait();
                        } catch (InterruptedException e) {
                            SmartLog.e("LensAnalyzerRunable", "Frame analyzing interrupted.", e);
                            // Interrupting the worker ends it for good; only a new run() starts
                            // another thread.
                            return;
                        }
                    }

                    // On deactivation a waiting frame is discarded without being returned to the
                    // camera; the worker thread then ends.
                    if (!active) {
                        pendingFrame = null;
                        return;
                    }

                    // Collect zoom parameters.
                    Camera.Parameters parameters = lensResponse.getLens().getParameters();
                    // Zoom values are read per frame so the analyzer sees changes made through
                    // doZoom.
                    MLFrame.Property.Ext extProperty = new MLFrame.Property.Ext.Creator().setZoom(parameters.getZoom
                            ()).setMaxZoom(parameters.getMaxZoom()).build();

                    // Build the frame.
                    frame = new MLFrame.Creator().writeByteBufferData(pendingFrame, parameters
                            .getPreviewSize().width, parameters.getPreviewSize().height, ImageFormat.NV21)
                            .setItemIdentity(frameCount).setTimestamp(timestamp).setQuadrant(lensResponse
                                    .getQuadrant()).setFramePropertyExt(extProperty).create();

                    // Take over the pending frame buffer.
                    data = pendingFrame;
                    pendingFrame = null;
                }

                // Analyze only frames whose metadata still matches the current preview; always return the buffer.
                try {
                    // Preview size and quadrant are read again after the lock is released and
                    // compared with the buffer's metadata.
                    Camera.Size previewSize = lensResponse.getLens().getParameters().getPreviewSize();
                    int displayOrientation = lensResponse.getQuadrant();
                    // The expected length mirrors allocateFrameBuffer: NV21 uses 12 bits per
                    // pixel, plus one spare byte. For a 640x480 preview this is 640 * 480 * 3 / 2
                    // + 1 = 460801 bytes. A buffer of any other length is skipped.
                    int evalSize = previewSize.width * previewSize.height * 3 / 2 + 1;
                    FrameMetadataHolder metadataHolder = frameMetadata.get(data.array());
                    // The frame is analyzed only if its buffer was allocated for the current
                    // preview size, quadrant and lens facing, and the worker is still active. Any
                    // mismatch skips analysis, but the buffer is still recycled.
                    if (active && metadataHolder != null && metadataHolder.facing == request.getLensType() &&
                            metadataHolder.width == previewSize.width && metadataHolder.height == previewSize.height &&
                            metadataHolder.quadrant == displayOrientation && data.array().length == evalSize) {
                        // Analysis runs outside the lock, so camera callbacks can post the next
                        // frame while this one is processed.
                        analyzer.obtainPicture(frame);
                    }
                } catch (Throwable exception) {
                    SmartLog.e("LensAnalyzerRunable", "Exception thrown from receiver.", exception);
                } finally {
                    // The buffer always goes back to the camera, even after an exception or a
                    // skipped frame. With setPreviewCallbackWithBuffer the camera drops frames
                    // once no buffers are queued, so leaking one would shrink the pool of four.
                    data.clear();
                    lensResponse.getLens().addCallbackBuffer(data.array());
                    if(newhaLog != null){
                        HianalyticsLogProvider.getInstance().logEnd(newhaLog);
                    }
                }
            }
        }

        /**
         * Release analyzer worker.
         */
        @SuppressLint("Assert")
        void release() {
            // Safe to call twice; the analyzer is destroyed once and then cleared.
            if (analyzer != null) {
                analyzer.destroy();
                analyzer = null;
            }
        }

        @TargetApi(8)
        void processNextFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                // Only the newest frame is kept. An older frame the worker has not taken yet goes
                // straight back to the camera, so frames are dropped rather than queued.
                if (pendingFrame != null) {
                    ByteBuffer previous = pendingFrame;
                    pendingFrame = null;
                    previous.clear();
                    camera.addCallbackBuffer(previous.array());
                }

                // Arrays not registered in frameBuffers are neither analyzed nor returned to the
                // camera. After close() clears the map, late callbacks are ignored.
                if (!frameBuffers.containsKey(data)) {
                    return;
                }

                // The timestamp and counter are updated under the lock together with pendingFrame,
                // so the worker reads a consistent set.
                timestamp = SystemClock.elapsedRealtime() - startTime;
                // The counter becomes the frame's item identity; the first delivered frame is 1.
                frameCount++;
                pendingFrame = frameBuffers.get(data);
                lock.notifyAll();
            }
        }

        void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }
    }

    /**
     * Preview listener.
     */
    class LensPreviewer implements Camera.PreviewCallback {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Frames are handed to the worker rather than analyzed on the camera callback thread.
            analyzerRunable.processNextFrame(data, camera);
        }
    }

    /**
     * Photograph listener implements wrapper.
     */
    static class LensPhotographListener implements PhotographListener {

        @Override
        public void takenPhotograph(byte[] jpgData) {
        }
    }

    /**
     * Shutter listener implements wrapper.
     */
    static class LensShutterListener implements ShutterListener {

        @Override
        public void clickShutter() {
        }
    }

    /**
     * Shutter listener callback.
     */
    static class LensShutter implements Camera.ShutterCallback {

        private ShutterListener listener;

        LensShutter(ShutterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onShutter() {
            if (listener != null) {
                listener.clickShutter();
            }
        }
    }

    /**
     * Photograph listener callback.
     */
    private class LensPhotograph implements Camera.PictureCallback {

        private PhotographListener listener;

        LensPhotograph(PhotographListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            if (listener != null) {
                listener.takenPhotograph(bytes);
            }
            // Taking a picture stops the Camera preview, so it is restarted here to keep frames
            // flowing to the analyzer.
            if (lensResponse.getLens() != null) {
                lensResponse.getLens().startPreview();
            }
        }
    }

    /**
     * Wraps either a surface holder or a surface texture.
     */
    static class SurfaceWrapper {

        private SurfaceHolder surfaceHolder;

        private SurfaceTexture surfaceTexture;

        void setSurfaceHolder(SurfaceHolder surfaceHolder) {
            this.surfaceHolder = surfaceHolder;
        }

        void setSurfaceTexture(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

        SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        /**
         * 1 means a surface holder, 2 a texture. A wrapper with neither set also reports 2.
         */
        int getSurfaceType() {
            if (surfaceHolder != null) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Start lens without preview.
     *
     * @throws IOException Exception caused by initialize lens occurs.
     */
    public synchronized LensEngine run() throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Without a display, an offscreen SurfaceTexture gives the camera a preview target so
            // frames still arrive.
            return run(new SurfaceTexture(100));
        }

        // Before Honeycomb, a holder from an unattached SurfaceView serves as the preview target.
        SurfaceView surfaceView = new SurfaceView(context);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        return run(surfaceHolder);
    }

    /**
     * Start lens with preview by specifying surface holder.
     *
     * @param holder Surface holder for printing preview image.
     * @throws IOException Exception caused by initialize lens occurs.
     */
    public synchronized LensEngine run(SurfaceHolder holder) throws IOException {
        SurfaceWrapper wrapper = new SurfaceWrapper();
        wrapper.setSurfaceHolder(holder);
        return startPreview(wrapper);
    }

    /**
     * Start lens with preview by specifying surface texture.
     *
     * @param texture Texture for drawing preview image.
     * @throws IOException Exception caused by initialize lens occurs.
     */
    public synchronized LensEngine run(SurfaceTexture texture) throws IOException {
        SurfaceWrapper wrapper = new SurfaceWrapper();
        wrapper.setSurfaceTexture(texture);
        return startPreview(wrapper);
    }

    /**
     * Start preview.
     *
     * @param wrapper Surface wrapper to wrap drawing surface.
     * @throws IOException Exception caused by initialize lens occurs.
     */
    @TargetApi(11)
    private LensEngine startPreview(SurfaceWrapper wrapper) throws IOException {
        // While a lens is held, run() returns at once without reselecting or queuing more buffers.
        if (this.lensResponse != null) {
            if (this.lensResponse.getLens() != null) {
                return this;
            }
        }
        this.lensResponse = lensSelector.selectLens(context, request);
        if (this.lensResponse == null || this.lensResponse.getLens() == null) {
            throw new IOException("Failed to select a suitable lens");
        }
        // The buffered callback is installed before buffers are queued and before the preview
        // starts, so no frame arrives unhandled.
        this.lensResponse.getLens().setPreviewCallbackWithBuffer(new LensPreviewer());
        Camera camera = this.lensResponse.getLens();
        Camera.Parameters parameters = camera.getParameters();
        // Four buffers are queued. Each one records the preview size, quadrant and facing at
        // allocation time for the check in the worker.
        for (int i = 0; i < 4; ++i) {
            byte[] data = allocateFrameBuffer(new Size(parameters.getPreviewSize().width, parameters
                    .getPreviewSize().height));
            FrameMetadataHolder metadataHolder = new FrameMetadataHolder();
            metadataHolder.width = parameters.getPreviewSize().width;
            metadataHolder.height = parameters.getPreviewSize().height;
            metadataHolder.quadrant = this.lensResponse.getQuadrant();
            metadataHolder.facing = request.getLensType();
            frameMetadata.put(data, metadataHolder);
            camera.addCallbackBuffer(data);
        }

        // Type 1 routes the holder to setPreviewDisplay; otherwise the texture is used.
        if (wrapper.getSurfaceType() == 1) {
            camera.setPreviewDisplay(wrapper.getSurfaceHolder());
        } else {
            camera.setPreviewTexture(wrapper.getSurfaceTexture());
        }
        camera.startPreview();
        // A new Thread is created on every start because a finished thread cannot be restarted.
        // setActive(true) comes before start() so a previous close() does not make the worker exit
        // at once.
        analyzerThread = new Thread(analyzerRunable);
        analyzerRunable.setActive(true);
        analyzerThread.start();
        return this;
    }

    /**
     * Allocate a frame buffer and register it.
     *
     * @param displaySize Display size in pixels, to calculate a fit buffer.
     * @return Created frame buffer with specified size.
     */
    @SuppressLint("InlinedApi")
    private byte[] allocateFrameBuffer(Size displaySize) {
        int bitPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        // The product is computed in long so bits * height * width cannot overflow int before
        // dividing by 8. Example: 12 * 480 * 640 / 8 = 460800, plus one byte = 460801.
        byte[] data = new byte[(int) Math.ceil(((long) bitPerPixel) * displaySize.getHeight
                () *
                displaySize.getWidth() /
                8.0D) + 1];
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // The wrapping ByteBuffer must expose this exact array. The worker finds metadata and
        // buffers by data.array() in identity maps.
        if (!byteBuffer.hasArray() || byteBuffer.array() != data) {
            throw new IllegalStateException("Failed to create frame buffer with specified size.");
        }
        frameBuffers.put(data, byteBuffer);
        return data;
    }

    /**
     * Get current lens.
     *
     * @return Camera current camera
     */
    public Camera getLens() {
        return lensResponse != null ? lensResponse.getLens() : null;
    }

    /**
     * Get current photo display size.
     */
    public Size getDisplayDimension() {
        Camera lens = getLens();
        if (lens != null) {
            Camera.Size size = lens.getParameters().getPreviewSize();
            return new Size(size.width, size.height);
        } else {
            // With no lens open, the same 640x480 as the default request is reported.
            return new Size(640, 480);
        }
    }

    /**
     * Get current lens type.
     *
     * @return Value with either BACK_LENS or FRONT_LENS.
     */
    public int getLensType() {
        return request.getLensType();
    }

    /**
     * Release camera and surface resource.
     */
    public synchronized void release() {
        // close() only happens if a worker thread exists. The analyzer is destroyed and the
        // analytics timer is reported in every case.
        if (analyzerThread != null) {
            close();
        }
        analyzerRunable.release();
        HianalyticsLogProvider.getInstance().reportAndCancelTimer(LENS_ENGINE_KEY);
    }

    /**
     * Stop running lens.
     */
    @TargetApi(8)
    public synchronized void close() {
        // Once the worker is inactive, close() does nothing, so repeated calls are harmless.
        if (!analyzerRunable.active) {
            return;
        }

        analyzerRunable.setActive(false);
        if (analyzerThread != null) {
            try {
                // Joining waits until the worker has stopped touching the camera and its buffers
                // before the camera is released.
                analyzerThread.join();
            } catch (InterruptedException e) {
                SmartLog.e("LensEngine", "Analyse thread interrupted.");
            }
            analyzerThread = null;
        }

        if (lensResponse == null) {
            return;
        }

        Camera camera = lensResponse.getLens();
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    camera.setPreviewTexture(null);
                } else {
                    camera.setPreviewDisplay(null);
                }
            } catch (IOException e) {
                SmartLog.e("LensEngine", "Failed to stop lens");
            }
            camera.release();
            // Clearing the lens makes getLens() return null. The next run() then selects a lens
            // again instead of returning early.
            this.lensResponse.setLens(null);
        }
        frameBuffers.clear();
        frameMetadata.clear();
    }

    /**
     * Adjust the lens zoom by the given factor.
     *
     * @param destZoomFactor Factors above 1 add a tenth of the maximum zoom per unit to the current zoom;
     *                       factors up to 1 scale the current zoom.
     * @return Current zoom level.
     */
    @TargetApi(8)
    public synchronized int doZoom(float destZoomFactor) {
        // Returns 0 when the lens is closed or zoom is unsupported, without changing parameters.
        if (lensResponse == null || lensResponse.getLens() == null) {
            return 0;
        }

        Camera.Parameters parameters = lensResponse.getLens().getParameters();
        if (!parameters.isZoomSupported()) {
            return 0;
        }

        int maxZoom = parameters.getMaxZoom();
        // Zoom is shifted to a 1-based value before scaling so a zoom of 0 can still grow. Example
        // with maxZoom 30 and zoom 4: factor 2 gives round(5 + 2 * 30 / 10) - 1 = 10; factor 0.5
        // gives round(2.5) - 1 = 2.
        int currentZoom = parameters.getZoom() + 1;
        int destZoom = 0;
        if (destZoomFactor > 1.0f) {
            destZoom = Math.round(currentZoom + destZoomFactor * maxZoom / 10.0f) - 1;
        } else {
            destZoom = Math.round(currentZoom * destZoomFactor) - 1;
        }

        // The result is clamped to 0..maxZoom before it is applied.
        if (destZoom < 0) {
            destZoom = 0;
        } else if (destZoom > maxZoom) {
            destZoom = maxZoom;
        }
        parameters.setZoom(destZoom);
        lensResponse.getLens().setParameters(parameters);
        return destZoom;
    }

    /**
     * Take photograph of current preview image.
     *
     * @param shutterListener Shutter listener callback.
     * @param listener Photograph listener callback.
     */
    public void photograph(final ShutterListener shutterListener, final PhotographListener listener) {
        if (lensResponse == null || lensResponse.getLens() == null) {
            return;
        }

        // Does nothing when no lens is open; listeners may be null.
        lensResponse.getLens().takePicture(new LensShutter(shutterListener), null, null,
                new LensPhotograph(listener));
    }
}
