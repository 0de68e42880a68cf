/*
 * Stand-in for MLDocumentSkewCorrectionAnalyzer of the HMS ML Kit SDK (com.huawei.hms.mlsdk.dsc, document skew correction),
 * outside code that no Maven registry serves: only the members this app calls, written from its
 * callers.
 * The stand-in has no skew model: detection takes the whole frame as the document (its four
 * corners, code 0; code 1 for a frame without a bitmap), and correction crops the frame to the
 * bounding box of the given corners. A task it returns is already complete.
 */
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.List;

public class MLDocumentSkewCorrectionAnalyzer {
    private static final int SUCCESS = 0;

    private static final int FAILED = 1;

    public SparseArray<MLDocumentSkewDetectResult> analyseFrame(MLFrame frame) {
        SparseArray<MLDocumentSkewDetectResult> results = new SparseArray<>();
        results.put(0, detect(frame));
        return results;
    }

    public Task<MLDocumentSkewDetectResult> asyncDocumentSkewDetect(MLFrame frame) {
        return new Task<>(detect(frame), null);
    }

    public SparseArray<MLDocumentSkewCorrectionResult> syncDocumentSkewCorrect(MLFrame frame,
            MLDocumentSkewCorrectionCoordinateInput input) {
        SparseArray<MLDocumentSkewCorrectionResult> results = new SparseArray<>();
        results.put(0, correct(frame, input));
        return results;
    }

    public Task<MLDocumentSkewCorrectionResult> asyncDocumentSkewCorrect(MLFrame frame,
            MLDocumentSkewCorrectionCoordinateInput input) {
        return new Task<>(correct(frame, input), null);
    }

    /**
     * Does nothing in this stub, unlike the SDK, where stop releases the analyzer's detection
     * resources.
     */
    public void stop() throws IOException {
    }

    private static MLDocumentSkewDetectResult detect(MLFrame frame) {
        Bitmap bitmap = frame == null ? null : frame.readBitmap();
        if (bitmap == null) {
            return new MLDocumentSkewDetectResult(FAILED, null, null, null, null);
        }
        int right = bitmap.getWidth() - 1;
        int bottom = bitmap.getHeight() - 1;
        return new MLDocumentSkewDetectResult(SUCCESS, new Point(0, 0), new Point(right, 0), new Point(0, bottom),
                new Point(right, bottom));
    }

    private static MLDocumentSkewCorrectionResult correct(MLFrame frame,
            MLDocumentSkewCorrectionCoordinateInput input) {
        Bitmap bitmap = frame == null ? null : frame.readBitmap();
        List<Point> points = input == null ? null : input.getPoints();
        if (bitmap == null || points == null || points.isEmpty()) {
            return new MLDocumentSkewCorrectionResult(null, FAILED);
        }
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (Point point : points) {
            if (point == null) {
                return new MLDocumentSkewCorrectionResult(null, FAILED);
            }
            left = Math.min(left, point.x);
            top = Math.min(top, point.y);
            right = Math.max(right, point.x);
            bottom = Math.max(bottom, point.y);
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(bitmap.getWidth() - 1, right);
        bottom = Math.min(bitmap.getHeight() - 1, bottom);
        if (right < left || bottom < top) {
            return new MLDocumentSkewCorrectionResult(null, FAILED);
        }
        Bitmap corrected = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        return new MLDocumentSkewCorrectionResult(corrected, SUCCESS);
    }
}
