/*
 * Stand-in for the vendor ML SDK's LensResponse: the camera opened for a LensRequest and the
 * quadrant (0 to 3, quarter turns) its picture is turned by on the screen.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.hardware.Camera;

public class LensResponse {
    private Camera lens;
    private final int quadrant;

    public LensResponse(Camera lens, int quadrant) {
        this.lens = lens;
        this.quadrant = quadrant;
    }

    public Camera getLens() {
        return lens;
    }

    public void setLens(Camera lens) {
        this.lens = lens;
    }

    public int getQuadrant() {
        return quadrant;
    }
}
