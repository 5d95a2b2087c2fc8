package unnamed;

import android.hardware.camera2.CameraManager;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.CameraView;

/**
 * Follows the torch of the view's torch camera and shows its state on the light button.
 */
public class TorchStateCallback extends CameraManager.TorchCallback {
    public final CameraView cameraView;

    public TorchStateCallback(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
        if (cameraId.equals(cameraView.torchCameraId)) {
            cameraView.torchOn = enabled;
            cameraView.lightView.setSelected(enabled);
        }
    }
}
