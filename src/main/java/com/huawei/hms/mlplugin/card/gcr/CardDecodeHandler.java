/*
 * Runs on a looper thread and turns camera data into recognized card text. A preview message
 * carries an NV21 frame, which is converted to RGB and cropped to the on-screen frame with a
 * margin. Its quality is checked on a half-size copy, then it is de-skewed synchronously and
 * passed to asynchronous text recognition. A photo message carries encoded image bytes and takes
 * the same path without the margin or the quality check. Outcomes go back to the caller's handler
 * as succeeded, recognition-failed or decode-failed messages, and a quit message releases the
 * analyzers, stops the looper and makes the handler drop any later messages.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.huawei.hms.network.networkkit.api.FailureCallback;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.io.IOException;

/**
 * Decodes camera frames in real time
 *
 */
public class CardDecodeHandler extends Handler {
    /**
     * Cleared only by the quit message; once false, every message, including frames already
     * queued, is ignored.
     */
    private boolean running = true;

    private NV21ToBitmapConverter converter;

    private Context context;

    private CameraFrameParams cameraParams;

    private final Handler resultHandler;

    private MLTextAnalyzer textAnalyzer;

    private DocumentRectifier rectifier;

    private final ImageQualityChecker qualityChecker;

    /**
     * Holds the bitmap of the frame being processed; each stage replaces it, so its value is only
     * meaningful within one handleMessage call.
     */
    private Bitmap resultBitmap;

    /**
     *
     * @param context context of caller
     * @param handler caller handler
     * @param params camera frame parameters
     */
    public CardDecodeHandler(Context context, Handler handler, CameraFrameParams params) {
        // The context must be an Activity, since cropBitmap casts it to read the window's layout
        // direction.
        this.context = context;
        resultHandler = handler;
        converter = new NV21ToBitmapConverter(context);
        this.cameraParams = params;
        qualityChecker = new ImageQualityChecker(context, true, MLApplication.getInstance().toBundle());

        // The recognition language is read from the capture singleton once, here, so it stays
        // fixed for the life of this handler.
        MLLocalTextSetting setting = new MLLocalTextSetting.Factory()
                .setLanguage(MLGcrCapture.getInstance().getLanguage())
                .setOCRMode(MLLocalTextSetting.OCR_DETECT_MODE)
                .create();
        textAnalyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting);
        rectifier = new DocumentRectifier();
    }

    /**
     * Maps a crop rectangle in screen coordinates onto the frame: the frame is first rotated by
     * the camera rotation, then each coordinate is scaled by the ratio of bitmap size to adapter
     * size. For example, with a rotated width of 1080, an adapter width of 720 and rect.left of
     * 100, ptX is 1080 * 100 / 720 = 150. Returns null when the adapter size is unknown or the
     * scaled rectangle falls outside the bitmap.
     */
    private Bitmap cropBitmap(Bitmap yuvBitmap, Rect rect) {
        int w = rect.right - rect.left;
        int h = rect.bottom - rect.top;
        Point size = CaptureActivity.getAdapterSize();

        int rotation = cameraParams.getRotation();
        int offsetX = 0;
        int offsetY = 0;

        boolean isDefaultOrientation = ((Activity) context).getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;

        // Under a layout direction other than left-to-right, the offsets are the gap between the
        // adapter size and the screen offset; only offsetX is applied below, to the left edge.
        if (!isDefaultOrientation) {
            // get the real screen resolution.
            Point resolution = CaptureActivity.getAdapterSize();
            if (resolution != null) {
                Point pt = DisplayUtils.getScreenOffset(context);
                offsetX = resolution.x - pt.x;
                offsetY = resolution.y - pt.y;
            }
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        Bitmap bitmap = Bitmap.createBitmap(yuvBitmap, 0,
                0, yuvBitmap.getWidth(), yuvBitmap.getHeight(), matrix, true);
        if (size == null) {
            return null;
        }
        int ptX = bitmap.getWidth() * (rect.left + offsetX) / size.x;
        int ptY = bitmap.getHeight() * rect.top / size.y;
        w = bitmap.getWidth() * w / size.x;
        h = bitmap.getHeight() * h / size.y;
        // Bitmap.createBitmap throws on an out-of-range region, so such a region is turned into a
        // null result here instead.
        if (w + ptX > bitmap.getWidth() || h + ptY > bitmap.getHeight() || ptX < 0 || ptY < 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, ptX, ptY, w, h);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        int what = message.what;
        if (what == R.id.mlkit_gcr_decode_preview) {
            byte[] data = (byte[]) message.obj;
            Point point = cameraParams.getPreviewSize();
            SmartLog.d("MLGcrPlugin", "decodePreview width "
                    + point.x + " height " + point.y);
            // A null from the converter is reported as a decode failure.
            resultBitmap = converter.convertYUVtoRGB(data, point.x, point.y);
            if (resultBitmap == null) {
                notifyDecodeFailed();
                return;
            }
            Rect src = cameraParams.getCropRect();

            // The margin is 15 dp, clamped to src.left so that the widened left edge does not go
            // below zero; for example, 45 px at density 3 with src.left of 30 becomes 30. The same
            // margin is then used on all four sides.
            int borderX = DisplayUtils.dpToPx(context, 15.0F);
            // the border may not exceed src.left
            int minX = src.left;
            if (borderX > minX) {
                borderX = minX;
            }
            // set a borderX surround the cropRect to ensure integrity of the text_area.
            Rect rect = new Rect(src.left - borderX, src.top - borderX, src.right + borderX, src.bottom + borderX);
            resultBitmap.getWidth();
            resultBitmap.getHeight();
            resultBitmap = cropBitmap(resultBitmap, rect);
            if (null == resultBitmap) {
                SmartLog.e("MLGcrPlugin", "cropBitmap return null");
                notifyDecodeFailed();
                return;
            }

            SmartLog.d("MLGcrPlugin", "bitmapDecode width "
                            + resultBitmap.getWidth() + " height " + resultBitmap.getHeight());

            // Quality is judged on a half-size copy, while rectification and recognition use the
            // full-size crop.
            Bitmap picRes = Bitmap.createScaledBitmap(resultBitmap, resultBitmap.getWidth() / 2, resultBitmap.getHeight() / 2, true);
            if (qualityChecker.isQualityAssessmentPassed(picRes, picRes.getWidth(), picRes.getHeight())) {
                // De-skew the document synchronously.
                Bitmap correctedBitmap = rectifier.correctBitmap(resultBitmap);
                // A null from correction means no document was found or correction failed; the
                // uncorrected crop is then recognized instead.
                if (correctedBitmap != null) {
                    resultBitmap = correctedBitmap;
                }
                recognizeText(resultBitmap);
            } else {
                SmartLog.e("MLGcrPlugin", "DecodeHandler::decodePreview failed");
                notifyDecodeFailed();
            }

        } else if (what == R.id.mlkit_gcr_decode_photo) {
            byte[] data = (byte[]) message.obj;
            Rect rect = cameraParams.getCropRect();
            // Decoded with BitmapFactory, so the bytes must be an encoded image rather than a raw
            // preview frame; the crop rect is used as is, with no border added.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            bitmap.getWidth();
            bitmap.getHeight();

            resultBitmap = cropBitmap(bitmap, rect);
            if (resultBitmap == null) {
                SmartLog.e("MLGcrPlugin", "cropBitmap return null");
                notifyDecodeFailed();
                return;
            }
            Bitmap correctedBitmap = rectifier.correctBitmap(resultBitmap);
            if (correctedBitmap != null) {
                resultBitmap = correctedBitmap;
            }
            SmartLog.d("MLGcrPlugin", "bitmapDecode width "
                    + resultBitmap.getWidth() + " height " + resultBitmap.getHeight());
            recognizeText(resultBitmap);

        } else if (what == R.id.mlkit_gcr_quit) {
            running = false;
            // The three resources are closed in order inside one try; an IOException from an
            // earlier close skips the later ones and is only logged.
            try {
                textAnalyzer.close();
                qualityChecker.close();
                rectifier.releaseAnalyzer();
            } catch (IOException e) {
                SmartLog.e("MLGcrPlugin", "DecodeHandler::close occur IOException");
            }
            // Stops the loop of the thread this handler runs on, ending its message processing;
            // handleMessage always runs on that thread, so myLooper returns this handler's looper.
            Looper.myLooper().quit();
        } else {
            SmartLog.w("MLGcrPlugin", "DecodeHandler::handleMessage unknown message");
        }
    }

    /**
     * Recognition is asynchronous, so the listeners capture the bitmap argument rather than the
     * resultBitmap field, which a later frame may overwrite before the callback fires. On success
     * the text and that bitmap go to the caller as a succeeded message, and on failure the bitmap
     * alone goes as a recognition-failed message. Nothing is sent when resultHandler is null.
     */
    private void recognizeText(final Bitmap bitmap) {
        MLFrame frame = MLFrame.fromBitmap(bitmap);
        textAnalyzer.asyncAnalyseFrame(frame)
                .addOnSuccessListener(new OnSuccessListener<MLText>() {
                    @Override
                    public void onSuccess(MLText mlText) {
                        SmartLog.w("MLGcrPlugin", "DecodeHandler success");
                        if (resultHandler != null) {
                            // The result pairs the text with the bitmap that was passed in for analysis.
                            MLGcrCaptureResult result = new MLGcrCaptureResult(mlText, bitmap);
                            Message.obtain(resultHandler, R.id.mlkit_gcr_decode_succeeded, result).sendToTarget();
                        }
                    }
                })
                .addOnFailureListener(new FailureCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        SmartLog.w("MLGcrPlugin", "DecodeHandler failed");
                        if (resultHandler != null) {
                            Message.obtain(resultHandler, R.id.mlkit_gcr_rec_failed, bitmap).sendToTarget();
                        }
                    }
                });
    }

    /**
     * Sends a decode-failed message with no payload, unlike the recognition-failed message, which
     * carries the bitmap.
     */
    private void notifyDecodeFailed() {
        if (resultHandler != null) {
            Message message = Message.obtain(resultHandler, R.id.mlkit_gcr_decode_failed);
            message.sendToTarget();
        }
    }
}
