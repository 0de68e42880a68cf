/*
 * Stand-in for LensResponse of HMS ML kit (com.huawei.hms.mlsdk.common.lens), outside code that no
 * Maven registry serves: only the members this app calls. The opened camera and the rotation of
 * its frames in quarter turns.
 */
package com.huawei.hms.mlsdk.common.lens;

import android.hardware.Camera;

public class LensResponse {
    private Camera lens;

    private final int quadrant;

    LensResponse(Camera lens, int quadrant) {
        this.lens = lens;
        this.quadrant = quadrant;
    }

    public Camera getLens() {
        return lens;
    }
    public int getQuadrant() {
        return quadrant;
    }
    public void setLens(Camera a0) {
        lens = a0;
    }
}
