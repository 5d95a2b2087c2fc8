/*
 * Camera2 state callback for CameraView: it stores the opened device on the view and reports each
 * state change to the view's camera handler as messages 1 to 4.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.CameraView;

/**
 * Keeps the opened camera on the view and tells the view's handler: 1 opened, 2 closed, 3
 * disconnected, 4 error.
 */
public class CameraStateCallback extends CameraDevice.StateCallback {
    public final CameraView cameraView;

    public CameraStateCallback(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        // The device is stored before message 1, so the handler finds it already set.
        cameraView.cameraDevice = camera;
        cameraView.cameraHandler.sendEmptyMessage(1);
    }

    @Override
    public void onClosed(CameraDevice camera) {
        cameraView.cameraHandler.sendEmptyMessage(2);
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        // A disconnected or failed device is closed here so that it is released; the same happens
        // in onError.
        camera.close();
        cameraView.cameraHandler.sendEmptyMessage(3);
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        camera.close();
        cameraView.cameraHandler.sendEmptyMessage(4);
    }
}
