/*
 * Draws an 80-degree sweep-gradient highlight that travels along the filled part of a circular
 * progress ring, whose extent comes from the drawable level (0..10000 maps to 0..360 degrees). An
 * endlessly repeating ValueAnimator only serves as a frame clock: each update calls shouldAnimate,
 * then advance moves startAngle by wall-clock time, and draw clips to the ring outline and paints
 * the arc. The fields state, speedDirty (true between passes) and stopPending together decide when
 * a pass ends. When it does, draw sets finished and FlickerRepeatListener calls stop on the next
 * repeat.
 */
package com.huawei.uikit.hwprogressindicator.graphics.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HwFlickerDrawable extends Drawable {

    /**
     * flicker的默认颜色值
     */
    private static final int DEFAULT_COLOR = 0x33FFFFFF;

    /**
     * 使用位运算，获取得到颜色的RGB值
     */
    private static final int RGB_MASK = 0xFFFFFF;

    /**
     * Stops as fractions of a turn: the color peaks near 40 degrees (0.11) and is transparent
     * again near 80 degrees (0.222), matching ARC_SWEEP_DEGREES.
     */
    private static final float GRADIENT_STOP_1 = 0.11f;
    private static final float GRADIENT_STOP_2 = 0.222f;
    /**
     *  整圆的度数
     */
    private static final float FULL_CIRCLE_DEGREES = 360f;

    /**
     *  flicker持续的角度数
     */
    private static final float ARC_SWEEP_DEGREES = 80f;

    /**
     * Drawable等级的最大值
     */
    private static final int MAX_LEVEL = 10000;

    /**
     * 每次刷新动画的速度除数
     */
    private static final int SPEED_DIVISOR = 2000;

    /**
     * 单位值
     */
    private static final float UNIT_VALUE = 1.0f;

    /**
     * 动画运行状态
     */
    private static final int STATE_RUNNING = 0;
    private static final int STATE_PAUSED = 1;
    private static final int STATE_IDLE = 2;

    private static final String TAG = "HwFlickerDrawable";

    /**
     * 圆弧的外边界
     */
    private RectF bounds;

    /**
     * 轮廓画笔，用于生成剪裁路径
     */
    private Paint outlinePaint;

    /**
     * flicker渐变圈画笔
     */
    private Paint paint;

    /**
     * flicker动画动画帧改变监听，每次刷新通过advance方法得到下一帧角度的值
     */
    private ValueAnimator animator;

    /**
     * flicker当前的起始角度
     */
    private float startAngle = -ARC_SWEEP_DEGREES;

    /**
     * flicker的纯颜色值，没去掉A,使用时通过颜色RGB值和不同透明度的A合成不同的flicker整体渐变效果
     */
    private int flickerColor = DEFAULT_COLOR;

    /**
     * 等比进度的最大值，表示这一圈的总体角度
     */
    private float levelAngle;

    /**
     * 表示每毫秒转动的角度
     */
    private float speed;

    /**
     * 表示速度脏，需要更新,设置为true,动画会调用{updateSpeed}方法更新速度
     */
    private boolean speedDirty = true;

    /**
     * Wall-clock time of the previous frame, read and replaced by elapsedSinceLast.
     */
    private long lastTimeMillis;

    /**
     * 动画运行状态，默认为空闲状态
     */
    private int state = STATE_IDLE;

    /**
     *  这一帧结束，是否停止动画
     */
    boolean finished = false;

    /**
     * 完成时，这一帧结束之后，是否停止
     */
    private boolean stopPending = false;

    /**
     * When true, updateSpeed recomputes speed on every frame instead of once per pass, so level
     * changes affect speed mid-pass.
     */
    private boolean realTimeUpdate = false;

    public HwFlickerDrawable(RectF bounds, int width, Paint outlinePaint) {
        // bounds must be assigned before initPaint, whose updateShader reads its center; the RectF
        // is kept by reference, so later changes to it show in later draws.
        this.bounds = bounds;
        this.outlinePaint = outlinePaint;
        initPaint(width);
        initAnimator();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private boolean isPaused() {
        return state == STATE_PAUSED;
    }

    private boolean isIdle() {
        return state == STATE_IDLE;
    }

    private void reset() {
        setLevel(0);
        speedDirty = true;
        state = STATE_IDLE;
    }

    private void updateSpeed() {
        if (speedDirty || realTimeUpdate) {
            // One pass runs from -80 to levelAngle, i.e. levelAngle + 80 degrees, in 2000 ms; at
            // level 5000, levelAngle is 180 and speed is 260 / 2000 = 0.13 degrees per ms.
            speed = (levelAngle +
                    ARC_SWEEP_DEGREES) / SPEED_DIVISOR;
            /// if level is 0, speed still dirty
            if (Float.compare(levelAngle, 0f) != 0) {
                speedDirty = false;
            }
        }
    }

    /**
     * 获取下一帧的角度值
     */
    final void advance() {
        // 更新flicker动画参数
        updateSpeed();
        // Moving by elapsed wall-clock time keeps the pass length independent of frame rate.
        startAngle += speed * elapsedSinceLast();
        // Past the end of the filled arc, the angle wraps to before 0 while keeping the overshoot:
        // with levelAngle 180 and startAngle 183, the result is 183 % 180 - 80 = -77.
        if (Float.compare(startAngle, levelAngle) > 0) {
            int s = (int) levelAngle;
            // Below 1 degree the integer is 0, so no modulo is taken and startAngle stays past the
            // end.
            if (s != 0) {
                startAngle = startAngle % s - ARC_SWEEP_DEGREES;
            }
            // Marks the boundary between passes; draw, shouldAnimate and onLevelChange only stop
            // the flicker while this is set.
            speedDirty = true;
        }
    }

    private void updateShader() {
        // Keeps the RGB and drops alpha, giving a fully transparent form of the color for the
        // faded parts of the gradient.
        int flickerColorRgb = RGB_MASK & flickerColor;
        int[] colors = {flickerColorRgb, flickerColor, flickerColorRgb, flickerColorRgb};
        float[] stops = new float[]{0, GRADIENT_STOP_1, GRADIENT_STOP_2, UNIT_VALUE};
        // Centered on the ring; since draw rotates the canvas by startAngle first, the gradient
        // moves with the arc.
        SweepGradient gradient = new SweepGradient(bounds.centerX(), bounds.centerY(), colors, stops);
        paint.setShader(gradient);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // At a pass boundary with a full ring or a pause, nothing is drawn and finished is set for
        // FlickerRepeatListener.
        if (speedDirty && (Float.compare(levelAngle, 360f) == 0 || isPaused())) {
            finished = true;
            return;
        }
        // 保存画布状态
        canvas.save();
        // 剪裁显示弧
        clipToArc(canvas, startAngle);
        // 旋转画布
        canvas.rotate(startAngle, bounds.centerX(), bounds.centerY());

        float sweepAngle = ARC_SWEEP_DEGREES;
        // Trims the part past the filled arc: levelAngle 180 and startAngle 150 leave a 30-degree
        // sweep.
        if (Float.compare(startAngle + ARC_SWEEP_DEGREES, levelAngle) > 0) {
            sweepAngle = levelAngle - startAngle;
        }
        // While entering from below 0, only the leading part shows: startAngle -30 gives
        // min(levelAngle, 80 - 30) = 50.
        if (startAngle < 0) {
            sweepAngle = Math.min(levelAngle, sweepAngle + startAngle);
        }
        // Measured in the rotated canvas: with startAngle -30, this is 30, so the arc covers
        // absolute 0..50.
        float startAngle = 0;
        if (this.startAngle < 0) {
            startAngle = -this.startAngle;
        }

        // 绘制着色器渐变圆弧
        updateShader();
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
        // 恢复画布状态
        canvas.restore();
    }

    public float getStartAngle() {
        return startAngle;
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Linear mapping; level 2500 gives 90 degrees.
        levelAngle = level * FULL_CIRCLE_DEGREES / MAX_LEVEL;
        if (level < MAX_LEVEL) {
            // A lower level cancels a pending stop, except while paused.
            if (!isPaused()) {
                stopPending = false;
            }

            if (isIdle()) {
                state = STATE_RUNNING;
            }
        } else {
            // At full level the flicker finishes its current pass and then stops; if already
            // between passes, it resets at once.
            stopPending = true;
            if (speedDirty) {
                // reset calls setLevel(0), which re-enters onLevelChange with level 0 when the
                // level differs, setting levelAngle to 0.
                reset();
            }
        }
        // False means setLevel triggers no redraw; frames come from the animator.
        return false;
    }

    public void pause() {
        // Takes effect at the next pass boundary, where shouldAnimate returns false and draw sets
        // finished.
        stopPending = true;
        state = STATE_PAUSED;
    }

    public void resume() {
        stopPending = false;
        start();
    }

    /**
     * 设置flicker的颜色
     *
     * @param color 颜色值
     */
    public void setFlickerColor(int color) {
        if (flickerColor != color) {
            flickerColor = color;
            updateShader();
        }
    }

    /**
     * 设置flicker的宽度
     *
     * @param width 宽度值
     */
    public void setFlickerWidth(int width) {
        if (paint != null) {
            paint.setStrokeWidth(width);
        }
    }

    public void setRealTimeUpdate(boolean realTimeUpdate) {
        this.realTimeUpdate = realTimeUpdate;
    }

    /**
     * 启动flicker动画
     */
    public void start() {
        // Set before the running check, so starting while a stop is pending keeps the current pass
        // going.
        state = STATE_RUNNING;
        finished = false;
        if (isRunning()) {
            return;
        }
        // Fresh clock so the first interval excludes idle time; at -80 the arc is fully outside
        // the clip and enters from 0.
        setLastTime(System.currentTimeMillis());
        startAngle = -ARC_SWEEP_DEGREES;
        animator.start();
        // Repeats act only as checkpoints for FlickerRepeatListener.
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * 停止flicker动画
     */
    public void stop() {
        // Only a running animator is cancelled and reset; otherwise state is left as it is.
        if (isRunning()) {
            animator.cancel();
            reset();
        }
    }

    /**
     * 构建旋转动画配置，并设置动画更新监听
     */
    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new FlickerUpdateListener(this));
        animator.addListener(new FlickerRepeatListener(this));
    }

    /**
     * 判断这一帧是否需要继续更新动画
     */
    final boolean shouldAnimate() {
        // Frames stop while idle, or once a paused flicker reaches a pass boundary.
        boolean shouldAnimate = !isIdle() && !(isPaused() && speedDirty);
        if (!shouldAnimate) {
            stopPending = false;
        }

        // A stop pending from full level ends here at the boundary, returning to idle.
        if (stopPending && speedDirty) {
            stopPending = false;
            reset();
            shouldAnimate = false;
        }
        return shouldAnimate;
    }

    private void initPaint(int width) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStyle(Paint.Style.STROKE);
        updateShader();
    }

    /**
     * 将绘制限制在圆弧区域内
     *
     * @param canvas     画布
     * @param startAngle 开始角度
     */
    private void clipToArc(Canvas canvas, float startAngle) {
        Path clipPath = new Path();
        // 剪裁圆弧
        float angle = Math.min(Math.max(0, startAngle), FULL_CIRCLE_DEGREES);
        // While entering, it clips to the first min(80, levelAngle) degrees; otherwise from
        // startAngle to the end, e.g. 150..180 at levelAngle 180.
        float sweepAngle = Float.compare(startAngle, 0) < 0 ?
                Math.min(ARC_SWEEP_DEGREES, levelAngle) : levelAngle - angle;
        clipPath.addArc(bounds, angle, sweepAngle);
        // Turns the arc line into the filled outline of an outlinePaint stroke, confining the
        // flicker to the ring's shape.
        outlinePaint.getFillPath(clipPath, clipPath);
        canvas.clipPath(clipPath);
    }

    private void setLastTime(long time) {
        this.lastTimeMillis = time;
    }

    private long elapsedSinceLast() {
        long now = System.currentTimeMillis();
        long elapsedMillis = now - lastTimeMillis;
        setLastTime(now);
        // Clamped so a clock stepping backwards never moves the arc backwards.
        return Math.max(0, elapsedMillis);
    }
}
