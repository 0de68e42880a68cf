/*
 * Draws a ring of radial line segments (dials) around the view centre as a progress gauge, one
 * DialData per dial in dialList. buildDials rebuilds that list from drawnProgressNum, maxDrawnNum,
 * enabled and currentColor, and refresh pairs it with a redraw request that onDraw fulfils by
 * rotating the canvas once per dial. setProgress and setProgressWithColor clamp progress and max,
 * then hand off to dialRenderer, which is built with this view. setEnable and the instance-state
 * restore set the dial counts directly. Progress, max, enabled and colour survive recreation
 * through a Bundle.
 */
package com.huawei.skytone.widget.circledialprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;

import java.util.ArrayList;
import java.util.List;

public class CircleDialProgressBar extends View {

    private Paint dialPaint = null;
    private Paint indicatorPaint = null;
    /**圆内环的半径值 **/
    private float innerRadius = ResourceFormatUtils.getDimension(R.dimen.circle_inradius);
    /*圆外环的半径值*/
    private float outerRadius = ResourceFormatUtils.getDimension(R.dimen.circle_outradius);
    private float indicateRotateRadius = ResourceFormatUtils.getDimension(R.dimen.circle_indicate_rotateradius);
    private float indicateViewRadius = ResourceFormatUtils.getDimension(R.dimen.circle_indicate_viewradius);
    private float progressStrokeWidth = ResourceFormatUtils.getDimension(R.dimen.circle_dial_progress_width);
    private float backgroundStrokeWidth = ResourceFormatUtils.getDimension(R.dimen.circle_dial_background_width);
    private int backgroundColor = ResourceFormatUtils.getColor(R.color.circle_background_color);
    private int progressColor = ResourceFormatUtils.getColor(R.color.circle_progress_color);
    /**
     * Starts as the default progress colour; setProgressWithColor replaces it, and the state
     * bundle saves and restores it.
     */
    int currentColor = progressColor;

    /**
     * With 120 dials and a fully built list, onDraw rotates 360 / 120 = 3 degrees between
     * neighbouring dials.
     */
    int dialCount = 120;  /**圆环内直线的总条数 **/
    int drawnProgressNum = 0;  //已经画进度的numDial数量
    /**
     * Dials from drawnProgressNum up to maxDrawnNum - 1 are hidden rather than rebuilt as
     * background, so earlier drawing is not overwritten by grey dials.
     */
    int maxDrawnNum = 0; //绘制过直线的最大条数
    long max = 100L; /**进度条的最大值 **/
    long progress = 0L; /**当前进度 **/
    /**
     * Keeps the caller's raw value even when it is zero or negative, while progress holds the
     * clamped one.
     */
    long realProgress = 0L;
    boolean enabled = true;
    DialRenderer dialRenderer = null;
    private List<DialData> dialList = null; /**用来存储圆环内直线的数据**/
    ProgressCallback progressCallback;

    public CircleDialProgressBar(Context context) {
        this(context, null);
    }

    public CircleDialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sets capacity only; the list starts empty and the constructor's refresh fills it with
        // 120 background dials, because both counts are still 0 and every index is above -1.
        dialList = new ArrayList<DialData>(dialCount);

        dialPaint = new Paint();
        dialPaint.setAntiAlias(true);
        dialPaint.setStyle(Paint.Style.STROKE);

        indicatorPaint = new Paint();
        indicatorPaint.setStrokeWidth(1.0f);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setAntiAlias(true);

        dialRenderer = new DialRenderer(this);

        refresh();
    }

    /**
     * Draws in the frame onDraw has already rotated for this dial, so a circle at (0,
     * indicateRotateRadius) sits on the dial's own axis.
     */
    private void drawIndicator(Canvas canvas, DialData dialData) {
        if (canvas == null || dialData == null) {
            return;
        }

        if (dialData.hasIndicator()) {
            canvas.save();
            indicatorPaint.setColor(dialData.getIndicatorColor());
            float dx = 0;
            float dy = indicateRotateRadius;

            canvas.drawCircle(dx, dy, indicateViewRadius, indicatorPaint);
            canvas.restore();
        }
    }

    /**添加或替换一条直线**/
    private void addOrReplaceDial(DialData data) {
        // An index inside the list replaces that entry, and any other index is appended at the
        // end. buildDials walks indices upward from 0, so the first pass appends them in order.
        int index = data.getIndex();
        if (index >= 0 && index < dialList.size()) {
            //替换
            dialList.set(index, data);
        } else {
            dialList.add(data);
        }
    }

    private void log(String msg) {
        HwLogger.info("CircleDialProgressBar|" + Integer.toHexString(System.identityHashCode(this)),msg);
    }

    // 构建直线
    private void buildDials() {

        for (int i = 0; i < dialCount; i++) {
            // Three cases per index, for example drawnProgressNum 30, maxDrawnNum 50 and 120 built
            // dials: 0–29 get the progress colour, 30–49 are hidden, and 50–119 are rebuilt as
            // background. When disabled, no dial takes the first branch.
            if (i < drawnProgressNum && enabled) {
                //绘制直线和小圆点
                int indicatorColor = Integer.MIN_VALUE; // 默认不绘制小圆点 / 透明色
                // The indicator goes on the last drawn dial, index 29 for 30 drawn. At a full
                // ring, 120 of 120, it goes on dial 0 instead.
                if ((drawnProgressNum == dialCount && i == 0) || (drawnProgressNum != dialCount && i == drawnProgressNum - 1)) {
                    indicatorColor = currentColor; // 最后一条线下面显示小圆点
                }

                DialData dialData = new DialDataBuilder()
                        .index(i)
                        .color(currentColor)
                        .strokeWidth(progressStrokeWidth)
                        .indicatorColor(indicatorColor)
                        .build();
                addOrReplaceDial(dialData);
            } else if (i > maxDrawnNum - 1) {
                //绘制背景直线
                DialData dialData = new DialDataBuilder()
                        .index(i)
                        .color(backgroundColor)
                        .strokeWidth(backgroundStrokeWidth)
                        .indicatorColor(Integer.MIN_VALUE)
                        .build();
                addOrReplaceDial(dialData);
            } else if (i <= dialList.size() - 1) {
                //隐藏直线
                dialList.get(i).hide();
            }
        }
    }

    public void refresh() {
        buildDials();
        // postInvalidate rather than invalidate, so refresh may also be called from a non-UI
        // thread.
        postInvalidate();
    }

    public void setProgress(long progress, long max) {
        log("setProgress :" + progress + "|mProgress:" + this.progress + "|max:" + max + "|mMax:" + this.max);
        this.enabled = true;
        this.realProgress = progress;
        // Zero or negative progress becomes 1 of dialCount (120), so one dial's worth still shows.
        // Otherwise, for example, (250, 200) clamps to 200 of 200 and (5, 0) to 1 of 1.
        if (progress <= 0) {
            this.progress = 1;
            this.max = dialCount;
            log("setProgress progress <=0 ,show one num!!!");
        } else {
            this.max = max <= 0 ? 1 : max;
            this.progress = progress > this.max ? this.max : progress;
        }
        dialRenderer.start();
    }

    //设置进度和圆环颜色
    public void setProgressWithColor(long progress, long max, int circleProgressColor) {
        boolean isProgressReduce = false;
        log("setProgress :" + progress + "|mProgress:" + this.progress + "|max:" + max + "|mMax:" + this.max);
        this.enabled = true;
        this.realProgress = progress;
        if (progress <= 0) {
            this.progress = 1;
            this.max = dialCount;
            log("setProgress progress <=0 ,show one num!!!");
        } else {
            this.max = max <= 0 ? 1 : max;
            this.progress = progress > this.max ? this.max : progress;
        }
        // Only a switch back to the default progress colour gets special handling. If the new dial
        // count is below what is drawn, a ColorTransition is posted and start is skipped.
        // Otherwise drawing restarts from zero dials in the new colour.
        if (this.currentColor != circleProgressColor && circleProgressColor == progressColor) {
            if (dialRenderer.calculateDialNum(this.progress, this.max, dialCount) < drawnProgressNum) {
                //进度减小
                isProgressReduce = true;
            }
            log("setProgress change color isProgressReduce:" + isProgressReduce);

            if (isProgressReduce) {
                dialRenderer.postTransition(new ColorTransition(this, circleProgressColor));
            } else {
                drawnProgressNum = 0;
                currentColor = circleProgressColor;
            }
        }
        // Any other colour change applies at once and start runs as in setProgress.
        if (!isProgressReduce) {
            currentColor = circleProgressColor;
            dialRenderer.start();
        }
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setEnable(boolean isEnable) {
        log("setEnable:" + isEnable + "|mIsEnable:" + enabled + "|mCurDrawedProgressNum:" + drawnProgressNum);
        // Repeating the current state does nothing, so no log-driven reset or redraw happens
        // twice.
        if (isEnable == enabled) {
            return;
        }

        enabled = isEnable;

        // Disabling clears both counts and progress and resets the renderer. Enabling sets both
        // counts straight to the computed dial number without calling start.
        if (!enabled) {
            drawnProgressNum = 0;
            maxDrawnNum = 0;
            progress = 0;
            dialRenderer.reset();
        } else {
            maxDrawnNum = dialRenderer.calculateDialNum(progress, max, dialCount);
            drawnProgressNum = maxDrawnNum;
        }

        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dialList == null) {
            log("onDraw error, mDialDataList is null");
            return;
        }

        int dialSize = dialList.size();
        if (dialSize <= 0) {
            log("onDraw error, dialnum is 0");
            return;
        }

        // A zero-sized view is skipped before translating, because the radius clamp below needs
        // real half-sizes.
        if (getWidth() <= 0 || getHeight() <= 0) {
            log("onDraw error, width or height  <= 0" + "|getWidth:" + getWidth() + "|getHeight:" + getHeight());
            return;
        }
        int dx = getWidth() / 2;
        int dy = getHeight() / 2;
        // The larger half-dimension caps the outer end of each line, for example 150 for a 300×200
        // view.
        int maxRaius = Math.max(dx, dy);
        canvas.translate(dx, dy);
        // After moving the origin to the centre, the 180-degree turn makes +y point up on screen,
        // so dial 0 starts at the top. Each positive rotate then steps to the next dial clockwise.
        canvas.rotate(180, 0, 0);
        // Uses the list size, not dialCount, so the spacing follows however many dials were
        // actually built.
        float angle = 360F / dialSize;

        log("onDraw dx:" + dx + "|dy:" + dy + "|getWidth():" + getWidth() + "|getHeight():" + getHeight());

        for (DialData dialData : dialList) {
            dialPaint.setColor(dialData.getColor());
            dialPaint.setStrokeWidth(dialData.getStrokeWidth());
            canvas.drawLine(0, innerRadius, 0, outerRadius > maxRaius ? maxRaius : outerRadius, dialPaint);
            drawIndicator(canvas, dialData);
            canvas.rotate(angle, 0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        log("onLayout changed:" + changed + "|left:" + left + "|top:" + top + "|right:" + right + "|bottom:" + bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        log("onMeasure widthMeasureSpec:" + widthMeasureSpec + "|heightMeasureSpec:" + heightMeasureSpec);
    }

    /**
     * Keys must match onSaveInstanceState exactly. Both counts are set to the restored dial number
     * after resetting the renderer, so the ring reappears fully drawn with no animation.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            progress = bundle.getLong("circleDialProgressbar_progress");
            realProgress = bundle.getLong("CIRCLEDIALPROGRESSBAR_REALPROGRESS");
            max = bundle.getLong("circleDialProgressbar_max");
            enabled = bundle.getBoolean("circleDialProgressbar_isEnable");
            currentColor = bundle.getInt("circleDialProgressbar_CircleProgressColor");
            dialRenderer.reset();
            drawnProgressNum = dialRenderer.calculateDialNum(progress, max, dialCount);
            maxDrawnNum = drawnProgressNum;
            log("============onRestoreInstanceState============mCurDrawedProgressNum=" + drawnProgressNum);
            refresh();
            super.onRestoreInstanceState(bundle
                    .getParcelable("circleDialProgressbar_saved_state"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        log("============onSaveInstanceState=============");
        Bundle bundle = new Bundle();
        bundle.putParcelable("circleDialProgressbar_saved_state",
                super.onSaveInstanceState());
        bundle.putLong("circleDialProgressbar_progress", progress);
        bundle.putLong("CIRCLEDIALPROGRESSBAR_REALPROGRESS", realProgress);
        bundle.putLong("circleDialProgressbar_max", max);
        bundle.putBoolean("circleDialProgressbar_isEnable", enabled);
        bundle.putInt("circleDialProgressbar_CircleProgressColor", currentColor);
        return bundle;
    }
}
