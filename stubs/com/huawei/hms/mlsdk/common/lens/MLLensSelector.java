/*
 * Stand-in for the vendor ML SDK's MLLensSelector: opens the camera facing the requested way and
 * sets the preview size nearest the display size, the frame rate and the focus and flash modes
 * the camera supports. No such camera gives null.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.content.Context;
import android.hardware.Camera;
import android.view.WindowManager;

import com.huawei.hms.common.size.Size;

public class MLLensSelector {
    public LensResponse selectLens(Context context, LensRequest request) {
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            if (info.facing == request.getLensType()) {
                Camera camera = Camera.open(id);
                configure(camera, request);
                int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getRotation() * 90;
                int degrees = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (info.orientation + rotation) % 360 : (info.orientation - rotation + 360) % 360;
                camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (360 - degrees) % 360 : degrees);
                return new LensResponse(camera, degrees / 90);
            }
        }
        return null;
    }

    private void configure(Camera camera, LensRequest request) {
        Camera.Parameters parameters = camera.getParameters();
        Size wanted = request.getDisplaySize();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (best == null || distance(size, wanted) < distance(best, wanted)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        if (request.getFps() > 0) {
            parameters.setPreviewFrameRate(request.getFps());
        }
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(request.getFocusMode())) {
            parameters.setFocusMode(request.getFocusMode());
        }
        if (parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(request.getFlashMode())) {
            parameters.setFlashMode(request.getFlashMode());
        }
        camera.setParameters(parameters);
    }

    private static int distance(Camera.Size size, Size wanted) {
        return Math.abs(size.width - wanted.getWidth()) + Math.abs(size.height - wanted.getHeight());
    }
}
