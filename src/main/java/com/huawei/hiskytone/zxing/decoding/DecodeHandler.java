/*
 * Decodes camera preview frames on the decode thread and reports back to CaptureActivityHandler. A
 * decode message carries the frame bytes, with width in arg1 and height in arg2. The frame is
 * rotated, turned into a Bitmap through JPEG, and passed to ScanUtil.decodeWithBitmap, limited to
 * QR and Data Matrix codes. Each path ends in decode_succeeded with the string, in decode_failed,
 * or in a CameraManager zoom update addressed to this handler.
 */
package com.huawei.hiskytone.zxing.decoding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.zxing.camera.CameraManager;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.ByteArrayOutputStream;

/**
 * Handles decode requests on the decode thread.
 * 
 */
public class DecodeHandler extends Handler {
    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final CaptureActivityHandler activityHandler;

    private Context context;

    DecodeHandler(CaptureActivityHandler captureActivityHandler, Context context) {
        this.activityHandler = captureActivityHandler;
        this.context=context;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            byte[] data = (byte[]) message.obj;
            rotateImage(data, message.arg1, message.arg2);
            return;
        }

        if (message.what == R.id.quit) {
            // Quitting this thread's looper lets DecodeThread.run return, which is what lets the
            // join in quitSynchronously finish.
            Looper.myLooper().quit();
        }
    }

    /**
     * Rotation of scan picture
     *
     * @param data the preview frame data
     * @param width the width of the preview
     * @param height the height of the preview
     */
    private void rotateImage(byte[] data, int width, int height) {
        Logger.buildHeader(TAG, "data.length:" + data.length + " width:" + width + " height:" + height);
        // Worked case with width 4 and height 2: the pixel at x=3, y=1 sits at source index 3 +
        // 1*4 = 7 and lands at 3*2 + 2 - 1 - 1 = 6. This turns the first width*height bytes a
        // quarter turn clockwise into an image that is height pixels wide. Any bytes past
        // width*height in the copy keep their default zero.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped because the rotated image is height pixels wide and width
        // pixels tall.
        decodeAsync(rotatedData, height, width);
    }

    /**
     * Convert the camera data to bitmap.
     *
     * @param data is the camera data
     * @param width is the width of the camera
     * @param height is the height of camera the
     * @return the decoded bitmap, or null if decoding fails
     */
    private Bitmap convertToBitmap(byte[] data, int width, int height) {
        Logger.warn(TAG, "convertToBitmap");
        // The bytes are read as NV21, and the full frame is compressed at quality 100.
        // BitmapFactory then decodes that JPEG, returning null if it cannot.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length);
    }

    /**
     * Call HmsScan to decode and scan the two-dimensional code in the bitmap
     */
    private void decodeAsync(byte[] data, int width, int height) {
        Logger.info(TAG, "decodeAsync");
        Bitmap bitmap = convertToBitmap(data, width, height);
        if (bitmap == null) {
            Logger.warn(TAG, "decodeAsync, bitmap is null!");
            Message message = Message.obtain(activityHandler, R.id.decode_failed);
            message.sendToTarget();
            return;
        }
        // Only the QR and Data Matrix types are requested, with photo mode off.
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().
                setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).
                setPhotoMode(false).create();
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(context, bitmap, options);
        if (ArrayUtils.isEmpty(hmsScans)) {
            Logger.warn(TAG, "decodeAsync, hmsScans is null");
            Message message = Message.obtain(activityHandler, R.id.decode_failed);
            message.sendToTarget();
            return;
        }

        HmsScan hmsScan = ArrayUtils.get(hmsScans, 0, null);
        if (hmsScan == null) {
            Logger.warn(TAG, "decodeAsync, scan is null");
            Message message = Message.obtain(activityHandler, R.id.decode_failed);
            message.sendToTarget();
            return;
        }

        String result = hmsScan.getOriginalValue();
        Logger.buildHeader(TAG, "decodeAsync, hmsScans success,originalValue is: " + result + ", zoom value is: "
                + hmsScan.getZoomValue());
        // A non-empty original value is the only path that reports success.
        if (!StringUtils.isEmpty7(result)) {
            Message message = Message.obtain(activityHandler, R.id.decode_succeeded, result);
            message.sendToTarget();
            return;
        }

        double zoom = hmsScan.getZoomValue();
        // An empty value with a zoom other than 1, for example 2.0, updates the camera zoom and
        // returns without sending decode_failed, so CaptureActivityHandler gets no message for
        // this frame.
        if (StringUtils.isEmpty7(result) && (zoom - 1) != 0) {
            Handler myHandler = activityHandler.getDecodeThread().getHandler();
            // The instanceof check also rejects a null handler.
            if (myHandler instanceof DecodeHandler) {
                Logger.info(TAG, "decodeAsync, start update zoom");
                CameraManager.getInstance().updateZoom(myHandler, zoom);
                return;
            }
        }
        // Reached when the value is empty and the zoom is exactly 1, or when the handler check
        // fails.
        Logger.warn(TAG, "decodeAsync, hmsScans failed");
        Message message = Message.obtain(activityHandler, R.id.decode_failed);
        message.sendToTarget();
    }
}
