/*
 * Stand-in for the phone maker's face recognition manager com.huawei.facerecognition.FaceRecognizeManager,
 * which the app reads by reflection (hicloud.framework.recognize.FaceRecognizer). It is on the test
 * class path only and answers as a phone with face hardware and no enrolled face.
 */
package com.huawei.facerecognition;

import android.content.Context;
import android.view.Surface;

/**
 * The members of the platform's face recognition manager that the app calls.
 */
public class FaceRecognizeManager {
    public interface FaceRecognizeCallback {
        void onCallbackEvent(int event, int arg1, int arg2, int arg3);
    }

    public FaceRecognizeManager(Context context, FaceRecognizeCallback callback) {
    }

    public int authenticate(int reqId, int flags, Surface surface) {
        return 0;
    }

    public int cancelAuthenticate(int reqId) {
        return 0;
    }

    public int init() {
        return 0;
    }

    public int release() {
        return 0;
    }

    public int[] getEnrolledFaceIDs() {
        return new int[0];
    }

    public int getHardwareSupportType() {
        return 1;
    }

    public int getRemainingNum() {
        return 5;
    }

    public long getRemainingTime() {
        return 0L;
    }

    public int getTotalAuthFailedTimes() {
        return 0;
    }
}
