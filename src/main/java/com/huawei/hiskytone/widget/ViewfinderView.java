package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.zxing.camera.CameraManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.BitmapUtils;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 扫描框提示框，功能如下：
 * 1.扫描线移动 需要每次刷新
 * 2:对扫描的框子进行遮罩，对不在扫描区域的进行遮罩
 */

public final class ViewfinderView extends View {
    private Bitmap scanLineBitmap;
    /** 镜像扫描线 */
    private Bitmap scanLineFlippedBitmap;
    private Bitmap scanBoxBitmap;
    /** 中间滑动线的位置 */
    private int scanLineY = 0;
    /** 遮罩颜色 */
    private final int maskColor;
    /** 是否允许更新 */
    private boolean enabled = true;
    /** 扫描线的高度 */
    private int scanLineHeight;
    /** 是否由上向下绘制*/
    private boolean scanDown = true;
    private Paint paint = new Paint();
    /**
     * SRC mode makes the line bitmap replace the pixels beneath it, alpha included, rather than
     * blend with them.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    private Rect frame;
    private Rect scanLineDst;
    private Rect scanLineSrc;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskColor = ResUtils.getColor2(R.color.product_qrcodescan_enablemask_color);
        scanLineHeight = ResUtils.getDimensionPixelSize2(R.dimen.product_codescan_viewfind_line_height);
        scanLineDst = new Rect();
        scanLineSrc = new Rect();
        frame = CameraManager.getInstance().getFramingRect();
    }

    public Rect getmFrame() {
        return frame;
    }

    /**
     * 重置需要扫描的区域。
     * @param frame 需要扫描的区域。
     */
    public void setmFrame(Rect frame) {
        this.frame = frame;
        invalidate();
    }

    /**
     * 设置扫码功能是否支持
     */
    public void setEnable(boolean enable) {
        logDebug("setEnable isEnable:" + enable + " curEnable:" + enabled);
        // Skipping an unchanged value avoids a redundant redraw; postInvalidate lets this be
        // called off the UI thread.
        if (enabled == enable) {
            return;
        }
        this.enabled = enable;
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scanLineBitmap = BitmapUtils.decodeResource(R.drawable.ic_scan_network);
        // The 180-degree copy is drawn while the line moves upward, the original while it moves
        // downward.
        scanLineFlippedBitmap = BitmapUtils.rotate(scanLineBitmap, 180, false);
        logDebug("onAttachedToWindow");

    }
    @Override
    protected void onDetachedFromWindow() {
        logDebug("onDetachedFromWindow");
        super.onDetachedFromWindow();
        // After this the draw path only meets recycled bitmaps, which drawScanLineBitmap checks
        // for.
        BitmapUtils.recycle(scanLineBitmap);
        BitmapUtils.recycle(scanLineFlippedBitmap);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (enabled) {
            // Only the frame area is redrawn on each 5 ms tick; when disabled the line is not
            // drawn and no further tick is scheduled.
            this.drawScanLine(canvas, frame);
            /**只刷新扫描框的内容，其他地方不刷新*/
            postInvalidateDelayed(5, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
        // The mask is drawn after the box and outside the frame, so it never covers the box image.
        this.drawScanBox(canvas, frame);
        this.drawMask(canvas, frame);
    }

    /**
     * 绘制移动线
     * @param canvas 画布
     * @param frame 区域对象
     */
    private void drawScanLine(Canvas canvas, Rect frame) {
        // 初始化重置Paint
        paint.reset();
        paint.setXfermode(xfermode);
        if (scanDown) {
            // Moves 5 pixels per frame, roughly one pixel per millisecond at the 5 ms redraw
            // interval when frames keep up.
            scanLineY += 5;
        } else {
            scanLineY -= 5;
        }

        // The top turning point is one line height above the frame, e.g. top 200 and line height
        // 30 give 170, so the line slides in from above the frame.
        int uperBorder = frame.top - scanLineHeight;
        /**在扫描框框的底边多画一个扫描线高度*/
        if (scanLineY >= frame.bottom) {
            scanLineY = frame.bottom;
            scanDown = false;
        } else if (scanLineY <= uperBorder) {
            scanDown = true;
            scanLineY = uperBorder;
        }

        Bitmap bitmap = scanDown ? scanLineBitmap : scanLineFlippedBitmap;
        drawScanLineBitmap(canvas, frame, scanLineY, bitmap);
    }

    private void drawScanLineBitmap(Canvas canvas, Rect frame, int y, Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            logDebug("drawScanLineImpl bitmap is recycle");
            return;
        }
        // Stretches the whole bitmap to the frame's width and to scanLineHeight, starting at the
        // current Y.
        scanLineDst.set(frame.left, y, frame.right, y + scanLineHeight);
        scanLineSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, scanLineSrc, scanLineDst, paint);
    }

    /**
     * 绘制扫描框框
     * @param canvas 画布
     * @param frame 扫描区域
     */
    private void drawScanBox(Canvas canvas, Rect frame) {
        Paint paint = new Paint();
        // A null source rect draws the whole bitmap, scaled to fill the frame.
        scanBoxBitmap = BitmapUtils.decodeResource(R.drawable.ic_scan_box);
        // 绘制扫描框背景
        canvas.drawBitmap(scanBoxBitmap, null, frame, paint);
    }

    /**
     * 绘制扫描区域以外的遮罩
     * @param canvas 画布
     * @param frame 扫描区域
     */
    private void drawMask(Canvas canvas, Rect frame) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Reuses the shared paint, which still carries the SRC xfermode once drawScanLine has run,
        // so the mask then replaces pixels instead of blending over them.
        paint.setColor(maskColor);
        // Four strips cover the canvas around the frame: above, left, right and below; the +1
        // offsets start the right and bottom strips one pixel past the frame's right and bottom
        // edges.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }
    private void logDebug(String message) {
        Logger.debug("ViewfinderView", message);
    }

    public void refreshFrame() {
        // Rereads the framing rectangle from CameraManager and redraws, for use when the camera's
        // preview area changes.
        frame = CameraManager.getInstance().getFramingRect();
        Logger.debug("ViewfinderView", "left::" + frame.left + "     top::" + frame.top +
            "     right::" + frame.right + "     bottom::" + frame.bottom);
        invalidate();
    }
}
