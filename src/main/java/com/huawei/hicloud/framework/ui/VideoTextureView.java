/*
 * A TextureView that scales video so it keeps its aspect ratio and fills the whole view, cropping
 * whatever overflows. The size used for this math comes from a fixed width and height set through
 * setVideoSize. Each dimension falls back to the measured size when its fixed value is zero.
 * transformVideo builds a Matrix from the video and view sizes and applies it with setTransform.
 * setVideoSize only stores the values, so transformVideo must run again for them to take effect.
 */
package com.huawei.hicloud.framework.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hicloud.log.Logger;

/**
 * 视频播放外层控件
 */
public class VideoTextureView extends TextureView {
    private static final String TAG = "VideoTextureView";
    // 用于矩阵转换
    @Nullable
    private Matrix matrix;
    // 动态视频View大小，0时表示跟随父容器宽大小
    private int fixedWidth;
    // 动态视频的View高
    private int fixedHeight;

    public VideoTextureView(@NonNull Context context) {
        this(context, null);
    }

    public VideoTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 获取需要调整的高度
    public int getResizedHeight() {
        return fixedHeight == 0 ? getMeasuredHeight() : fixedHeight;
    }

    // 获取需要调整的宽度
    public int getResizedWidth() {
        return fixedWidth == 0 ? getMeasuredWidth() : fixedWidth;
    }

    /**
     * 设置旋转角度，角度变化时重新布局
     *
     * @param rotation the angle of rotation.
     */
    @Override
    public void setRotation(float rotation) {
        // Comparing first avoids an extra layout pass when the same angle is set again.
        if (Float.compare(getRotation(), rotation) != 0) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    /**
     * 设置当前视频的显示宽高
     *
     * @param width  宽
     * @param height 高
     */
    public void setVideoSize(int width, int height) {
        // Repeated identical sizes are ignored. This method triggers no layout and no transform.
        if (fixedWidth == width && fixedHeight == height) {
            return;
        }
        Logger.i(TAG, "setVideoSize" + " fixedWidth:" + width + " fixedHeight:" + height);
        fixedWidth = width;
        fixedHeight = height;
    }

    /**
     * 矩阵变换,实现取景器合适测量
     *
     * @param videoWidth  视频宽
     * @param videoHeight 视频高
     */
    protected void transformVideo(int videoWidth, int videoHeight) {
        int tempResizedWidth = getResizedWidth();
        int tempResizedHeight = getResizedHeight();
        Logger.i(TAG, "transformVideo," + " resizedWidth=" + tempResizedWidth + ",resizedHeight=" + tempResizedHeight);
        // 如果得到的高度和宽度不对，不需要转换
        if (tempResizedHeight == 0 || tempResizedWidth == 0) {
            Logger.i(TAG, "not need transformVideo");
            return;
        }
        float scaleX = tempResizedWidth * 1.f / videoWidth;
        float scaleY = tempResizedHeight * 1.f / videoHeight;
        // Using the larger factor makes the video cover the whole view. Example: a 1080x1920 view
        // and a 1920x1080 video give scaleX 0.5625 and scaleY about 1.778, so scale is about
        // 1.778.
        float scale = Math.max(scaleX, scaleY);
        // The matrix is reused across calls and reset each time, so successive transforms do not
        // pile up.
        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }
        // 将视频居中到取景器
        matrix.preTranslate(
                (tempResizedWidth - videoWidth) / 2, (tempResizedHeight - videoHeight) / 2.0f);
        // 按照视频宽高/控件宽高进行缩放
        matrix.preScale(videoWidth * 1.f / tempResizedWidth, videoHeight * 1.f / tempResizedHeight);
        // 按照这个缩放比例，把video放大的屏幕大小
        matrix.postScale(scale, scale, tempResizedWidth / 2.0f, tempResizedHeight / 2.0f);
        // Pre operations apply to each point first. preScale undoes the TextureView's default
        // stretch back to the native video size. preTranslate then centers the video, here by
        // (-420, 420). Finally postScale enlarges it about the view center to about 3413x1920,
        // which crops the left and right sides.
        setTransform(matrix);
        postInvalidate();
        Logger.i(TAG, "transformVideo," + " videoWidth=" + videoWidth + ",videoHeight=" + videoHeight);
    }
}
