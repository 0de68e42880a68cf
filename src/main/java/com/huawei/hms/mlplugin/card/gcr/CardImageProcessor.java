/*
 * Recognizes text on a single still image and reports to the capture singleton rather than to a
 * handler. The image is first de-skewed asynchronously; on success the corrected bitmap goes to
 * local text recognition, and on any rectification failure the original image is recognized
 * instead. The two listener classes pair each recognition outcome with the exact bitmap that was
 * analysed, so a result always carries the image its text came from.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.huawei.hms.network.networkkit.api.FailureCallback;
import com.huawei.hmf.tasks.OnSuccessListener;

/**
 * static image card processor
 *
 */
public class CardImageProcessor {
    /**
     * Configured in OCR detect mode, with the language read from the capture singleton at
     * construction time.
     */
    private MLTextAnalyzer textAnalyzer;
    private DocumentRectifier rectifier;

    public CardImageProcessor() {
        MLLocalTextSetting setting = new MLLocalTextSetting.Factory()
                .setLanguage(MLGcrCapture.getInstance().getLanguage())
                .setOCRMode(MLLocalTextSetting.OCR_DETECT_MODE)
                .create();

        textAnalyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting);
        rectifier = new DocumentRectifier();
    }

    /**
     * Returns at once, because rectification and recognition both run asynchronously; the outcome
     * arrives later through the singleton's success or failure callback.
     */
    public void recognizeImage(final Bitmap image) {
        rectifier.asyncRectifyBitmap(image,
                new OnSuccessListener<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Transfer the bitmap to the MLFrame object for text recognition.
                        MLFrame frame = MLFrame.fromBitmap(bitmap);
                        textAnalyzer.asyncAnalyseFrame(frame)
                                .addOnSuccessListener(new ImageSuccessListener(bitmap))
                                .addOnFailureListener(new ImageFailureListener(bitmap));
                    }
                },
                new FailureCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        // rectify failed,use origin bitmap
                        MLFrame frame = MLFrame.fromBitmap(image);
                        // Covers a failed detection and a failed correction alike, including
                        // non-zero result codes, since DocumentRectifier and the correction
                        // listeners route all of these to this callback.
                        textAnalyzer.asyncAnalyseFrame(frame)
                                .addOnSuccessListener(new ImageSuccessListener(image))
                                .addOnFailureListener(new ImageFailureListener(image));
                    }
                });

    }

    /**
     * Keeps the bitmap given at construction, whether corrected or original, so the result pairs
     * the text with the image that was actually analysed.
     */
    private static class ImageSuccessListener implements OnSuccessListener<MLText> {
        private Bitmap bitmap;

        public ImageSuccessListener(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onSuccess(MLText mlText) {
            SmartLog.d("MLGcrPlugin", "StaticImageProcessor::detectImage success");
            MLGcrCaptureResult recognitionResult = new MLGcrCaptureResult(mlText, bitmap);
            MLGcrCapture.getInstance().onCardDetectedSuccess(recognitionResult);
        }
    }

    private static class ImageFailureListener implements FailureCallback {
        private Bitmap bitmap;

        public ImageFailureListener(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onFailure(Exception e) {
            SmartLog.e("MLGcrPlugin", "StaticImageProcessor::detectImage failed");
            MLGcrCapture.getInstance().onCardDetectedFailed(bitmap);
        }
    }

}
