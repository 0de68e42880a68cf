package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerFactory;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionCoordinateInput;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionResult;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewDetectResult;
import com.huawei.hms.network.networkkit.api.FailureCallback;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Document Rectifier
 *
 */
public class DocumentRectifier {
    private MLDocumentSkewCorrectionAnalyzer analyzer = null;

    public DocumentRectifier() {
        // Create an analyzerSetting instance.
        MLDocumentSkewCorrectionAnalyzerSetting analyzerSetting
                = new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create();

        // Obtain a document skew analyzer.
        analyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance().getDocumentSkewCorrectionAnalyzer(analyzerSetting);
    }

    /**
     * The four corners are passed clockwise from the top left (left top, right top, right bottom,
     * left bottom), not in the order they are read; keep this order when changing the input.
     */
    private MLDocumentSkewCorrectionCoordinateInput buildCoordinates(MLDocumentSkewDetectResult result) {
        Point leftTopPoint = result.getLeftTopPosition();
        Point rightTopPoint = result.getRightTopPosition();
        Point leftBottomPoint = result.getLeftBottomPosition();
        Point rightBottomPoint = result.getRightBottomPosition();

        List<Point> list = new ArrayList<>();
        list.add(leftTopPoint);
        list.add(rightTopPoint);
        list.add(rightBottomPoint);
        list.add(leftBottomPoint);

        return new MLDocumentSkewCorrectionCoordinateInput(list);
    }

    /**
     * detect and correct the document in the bitmap synchronously
     *
     * @param originBitmap originBitmap
     * @return corrected bitmap, or null on failure
     */
    public Bitmap correctBitmap(Bitmap originBitmap) {
        // Create an MLFrame object by using the bitmap, which is the image data in bitmap format.
        MLFrame frame = MLFrame.fromBitmap(originBitmap);

        // Call analyseFrame to perform document detection. The method returns a result containing four vertex coordinates of the document.
        SparseArray<MLDocumentSkewDetectResult> result = analyzer.analyseFrame(frame);
        // Only the entry at key 0 is read. A missing entry gives null here, so check for null before
        // reading the code.
        MLDocumentSkewDetectResult detectResult = result.get(0);
        if (detectResult == null) {
            Log.i("MLGcrPlugin", "analyseFrame failure , detectResult is null");
            return null;
        }

        // A nonzero result code means detection found no usable quadrilateral, so correction is
        // skipped.
        if (detectResult.getResultCode() != 0) {
            Log.i("MLGcrPlugin", "analyseFrame failure result code=" + detectResult.getResultCode());
            return null;
        }

        // Enter the obtained document coordinates for de-skew correction.
        MLDocumentSkewCorrectionCoordinateInput coordinateData = buildCoordinates(detectResult);
        SparseArray<MLDocumentSkewCorrectionResult> refineResults = analyzer.syncDocumentSkewCorrect(frame, coordinateData);
        // Correction can return no entry at key 0, so check for null before reading the code.
        MLDocumentSkewCorrectionResult refineResult = refineResults.get(0);
        if (refineResult == null) {
            Log.i("MLGcrPlugin", "analyseFrame failure , refineResult is null");
            return null;
        }

        if (refineResult.getResultCode() != 0) {
            Log.i("MLGcrPlugin", "syncDocumentSkewCorrect failure result code=" + refineResult.getResultCode());
            return null;
        }

        // Obtain the de-skewed document.
        return refineResult.getCorrected();
    }


    /**
     * document rectify callback interface
     */
    static class RectifyCallback {
        /**
         * OnSuccessListener and FailureCallback are used here as success and failure listener types; this holder carries
         * both into the correction listeners.
         */
        OnSuccessListener<Bitmap> successCallback;
        FailureCallback failureCallback;

        public RectifyCallback(OnSuccessListener<Bitmap> successCallback, FailureCallback failureCallback) {
            this.successCallback = successCallback;
            this.failureCallback = failureCallback;
        }
    }


    /**
     * Runs detection and then correction as two chained async steps. Exactly one of the callbacks
     * is invoked for each path shown: a detect failure, a bad detect code, a correct failure, a
     * bad correct code, or success.
     */
    public void asyncRectifyBitmap(final Bitmap originBitmap, OnSuccessListener<Bitmap> successCallback, FailureCallback failureCallback) {
        Log.i("MLGcrPlugin", "asyncRectifyBitmap entry");
        // Create an MLFrame object by using the bitmap, which is the image data in bitmap format.
        final MLFrame frame = MLFrame.fromBitmap(originBitmap);

        // The same frame is reused for correction, so the corner coordinates stay in the frame's
        // pixel space.
        analyzer.asyncDocumentSkewDetect(frame).addOnSuccessListener(new OnSuccessListener<MLDocumentSkewDetectResult>() {
            @Override
            public void onSuccess(MLDocumentSkewDetectResult result) {
                if (result.getResultCode() != 0) {
                    Log.e("MLGcrPlugin", "asyncDocumentSkewDetect fail,result code " + result.getResultCode());
                    failureCallback.onFailure(new Exception("asyncDocumentSkewDetect fail,result code" + result.getResultCode()));
                } else {
                    Log.i("MLGcrPlugin", "asyncDocumentSkewDetect onRecSuccess");
                    // Enter the obtained document coordinates for de-skew correction.
                    MLDocumentSkewCorrectionCoordinateInput coordinate = buildCoordinates(result);
                    RectifyCallback callback = new RectifyCallback(successCallback, failureCallback);
                    analyzer.asyncDocumentSkewCorrect(frame, coordinate)
                            .addOnSuccessListener(new CorrectionSuccessListener(callback))
                            .addOnFailureListener(new CorrectionFailureListener(callback));
                }
            }
        }).addOnFailureListener(new FailureCallback() {
            @Override
            public void onFailure(Exception exception) {
                Log.e("MLGcrPlugin", "asyncDocumentSkewDetect onFailure");
                // Detection errors are forwarded unchanged to the caller.
                failureCallback.onFailure(exception);
            }
        });
    }

    /**
     * Safe to call when analyzer is null. Once stopped, the analyzer should not be used for
     * further correction.
     */
    public void releaseAnalyzer() throws IOException {
        // Call the stop method to release detection resources.
        if (analyzer != null) {
            analyzer.stop();
        }
    }
}
