/*
 * Camera2 capture callback that only stores the preview session callback it was built with; it
 * overrides no capture events, so every event goes to the base class's empty handlers.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.CameraView;

/**
 * Defines the internal {@link CameraCaptureSession.CaptureCallback} implementation for the camera.
 */
public class CameraCaptureListener extends CameraCaptureSession.CaptureCallback {

    public final CameraView.PreviewSessionCallback listener;

    public CameraCaptureListener(CameraView.PreviewSessionCallback captureCallback) {
        listener = captureCallback;
    }

}
