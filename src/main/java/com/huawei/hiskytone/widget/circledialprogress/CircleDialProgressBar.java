/*
 * Draws a ring of radial ticks whose colours are supplied by a progress helper, which gets this
 * view as its update listener. Each onDialDataChanged call swaps in a copy of the tick list and
 * schedules a redraw through postInvalidate, which may be called off the UI thread. setProgress
 * re-enables the view and passes used, total and the speed-limit flag to the helper. Disabling,
 * reset, window hiding and release stop or finish the helper, and reset repaints every tick in the
 * background colour. Saved state is the helper's Bundle with the parent view state nested inside
 * it.
 */
package com.huawei.hiskytone.widget.circledialprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形刻度进度条：dialCount 条径向刻度，由 ProgressAnimalHelper 按进度逐帧给出每条刻度的颜色。
 */
public class CircleDialProgressBar extends View implements DialViewUpdateListener {
    private static final String TAG = "CircleDialProgressBar";

    /**
     * 120 ticks, so onDraw turns the canvas 360 / 120 = 3 degrees between them.
     */
    private static final int DIAL_COUNT = 120;

    /**
     * Passed as the loading colour count; DialAttribute clamps it so it never exceeds DIAL_COUNT.
     */
    private static final int LOADING_COLOR_COUNT = 30;

    private final DialAttribute dialAttribute;

    private final ProgressAnimalHelper progressHelper;

    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Every tick starts at this distance from the centre; unlike the outer end, it is not capped
     * by the view size.
     */
    private final float innerRadius = ResUtils.getDimension2(R.dimen.circle_inradius);

    /**
     * Only an upper bound: onDraw uses the smaller of this and half the larger view side.
     */
    private final float outerRadius = ResUtils.getDimension2(R.dimen.circle_outradius);

    /**
     * Width of the fill stroke; the border pass draws 2px wider so about 1px of border shows on
     * each side of the fill.
     */
    private final float strokeWidth = ResUtils.getDimension2(R.dimen.circle_dial_progress_width);

    /**
     * Always replaced as a whole and never edited in place. It starts as an all-background ring,
     * so a draw before any progress shows the idle dial.
     */
    private List<DialData> dialList;

    public CircleDialProgressBar(Context context) {
        this(context, null);
    }

    public CircleDialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialAttribute = new DialAttribute(DIAL_COUNT, LOADING_COLOR_COUNT,
                ResUtils.getColor2(R.color.circle_progress_color), ResUtils.getColor2(R.color.circle_speed_limit_color),
                ResUtils.getColor2(R.color.circle_background_color), ResUtils.getColor2(R.color.circle_border_color));
        // The view registers itself as the listener, so every frame the helper computes comes back
        // through onDialDataChanged.
        progressHelper = new ProgressAnimalHelper(dialAttribute, this, Integer.toHexString(System.identityHashCode(this)));
        dialList = DialData.createList(dialAttribute);
        dialPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDialDataChanged(List<DialData> dialDataList) {
        // Copies the list so later changes to the caller's list cannot alter what onDraw is
        // iterating.
        dialList = new ArrayList<>(dialDataList);
        postInvalidate();
    }

    public void setProgressUpdateListener(ProgressUpdateListener listener) {
        progressHelper.setProgressUpdateListener(listener);
    }

    /**
     * 设置流量进度
     *
     * @param used 已使用值
     * @param total 总额
     * @param speedLimit 是否限速（限速色填充）
     */
    public void setProgress(long used, long total, boolean speedLimit) {
        // Marks the view enabled first; a later setEnable(true) is then a no-op, and
        // setEnable(false) has a real change to act on.
        setEnabled(true);
        progressHelper.setProgressWithSpeedLimit(used, total, speedLimit);
    }

    /**
     * 置灰时停止动画并只显示背景刻度。
     *
     * @param enable 是否可用
     */
    public void setEnable(boolean enable) {
        Logger.info(TAG, "setEnable:" + enable + "|enabled:" + isEnabled());
        // Only a real change of enabled state does anything, so repeated setEnable(false) calls
        // reset only once.
        if (enable == isEnabled()) {
            return;
        }
        setEnabled(enable);
        if (!enable) {
            reset();
        }
    }

    /**
     * 清除进度，显示背景刻度。
     */
    public void reset() {
        progressHelper.reset();
        // Pushes a fresh background ring straight away instead of waiting for another frame from
        // the helper.
        onDialDataChanged(DialData.createList(dialAttribute));
    }

    /**
     * 窗口不可见时结束进度动画，直接停在目标进度。
     *
     * @param visibility 窗口可见性
     */
    public void setWindowVisibility(int visibility) {
        // Acts only when the window is hidden and an animation is running; end() jumps to the
        // target progress rather than cancelling it.
        if (visibility != VISIBLE && progressHelper.isRunning()) {
            progressHelper.end();
        }
    }

    /**
     * 页面销毁时停止动画、放开监听。
     */
    public void release() {
        progressHelper.setProgressUpdateListener(null);
        progressHelper.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dialList.size();
        // An empty tick list or a view that has not been laid out yet draws nothing.
        if (size == 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float dx = getWidth() / 2f;
        float dy = getHeight() / 2f;
        // Example: outerRadius 100 in a 150x80 view gives dx 75, dy 40, so outer = min(100, 75) =
        // 75; it uses the larger half, so on a wide view ticks may pass the short edge.
        float outer = Math.min(outerRadius, Math.max(dx, dy));
        canvas.translate(dx, dy);
        // 旋转 180 度，使第 0 条刻度从顶部开始。
        canvas.rotate(180, 0, 0);
        // Example: 120 ticks give 3 degrees per step, so the loop turns the canvas through a full
        // circle.
        float angle = 360F / size;
        for (DialData dialData : dialList) {
            // The wide border line is drawn first and the narrow fill over it; swapping the order
            // would hide the fill.
            dialPaint.setStrokeWidth(strokeWidth + 2);
            dialPaint.setColor(dialData.getBorderColor());
            canvas.drawLine(0, innerRadius, 0, outer, dialPaint);
            dialPaint.setStrokeWidth(strokeWidth);
            dialPaint.setColor(dialData.getColor());
            canvas.drawLine(0, innerRadius, 0, outer, dialPaint);
            canvas.rotate(angle, 0, 0);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Reuses the helper's Bundle as the container; the "super_state" key must match the one
        // read in onRestoreInstanceState.
        Bundle state = progressHelper.saveState();
        state.putParcelable("super_state", super.onSaveInstanceState());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Anything that is not a Bundle did not come from onSaveInstanceState here, so it goes to
        // the parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            progressHelper.restoreState(bundle);
            super.onRestoreInstanceState(bundle.getParcelable("super_state"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
