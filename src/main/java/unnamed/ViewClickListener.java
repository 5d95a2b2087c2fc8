package unnamed;

import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.CameraView;

/**
 * The camera view's buttons: take a picture, switch the torch and go back to the preview here;
 * the gallery, compare and share buttons are passed to the camera listener.
 */
public class ViewClickListener extends BaseClickListener {
    public final CameraView cameraView;

    public ViewClickListener(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onViewClick(View view) {
        CameraView.CameraListener listener = cameraView.listener;
        int id = view.getId();
        if (id == R.id.iv_capture) {
            cameraView.createStillCaptureSession();
        } else if (id == R.id.iv_light) {
            cameraView.setTorch(!cameraView.torchOn);
        } else if (id == R.id.iv_recapture) {
            cameraView.resetPreview();
            if (listener != null) {
                listener.onRetake();
            }
        } else if (listener == null) {
            return;
        } else if (id == R.id.iv_gallery) {
            listener.onAlbumClick();
        } else if (id == R.id.iv_compare) {
            listener.onCompareClick();
        } else if (id == R.id.iv_share) {
            listener.onShareClick();
        }
    }
}
