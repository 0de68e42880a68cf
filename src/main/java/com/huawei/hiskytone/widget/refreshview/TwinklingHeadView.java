/*
 * A pull-to-refresh header that drives a single progress bar. While the user pulls or releases,
 * updateProgress scales and fades the bar in step with the pull fraction. startAnim switches it to
 * indeterminate spinning and sets the animating flag; onFinish runs the caller's callback and
 * stops the spinning. onFinishOffset shrinks, moves and fades the bar as the header collapses. The
 * animating flag is shared with a delayed main-thread task posted on release, which turns off
 * indeterminate mode only if no refresh animation has started in the meantime.
 */
package com.huawei.hiskytone.widget.refreshview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 * 下拉刷新View
 *
 */
public class TwinklingHeadView extends FrameLayout implements IHeaderView {
    private static final String TAG = "TwinklingHeadView";
    private static final int TYPE_DEFAULT = 3;
    private static final int TYPE_COMPACT = 4;

    public static final int TYPE_HEAD = 5;
    public static final int TYPE_ALT = 6;
    private ProgressBar progressBar;
    private Handler handler;
    private int type;
    /**
     * Set by startAnim and cleared by onFinish and onPullingDown. The delayed task from
     * onPullReleasing reads it.
     */
    boolean animating;
    /**
     * The header's natural height, measured once at construction and used as the reference height
     * in onFinishOffset.
     */
    private int headHeight;

    public TwinklingHeadView(Context context) {
        this(context, null);
    }

    public TwinklingHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Bound to the main looper so the delayed task touches the progress bar on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        View view = View.inflate(context, R.layout.refresh_head, null);
        progressBar = ViewUtils2.findViewOfType(view, R.id.pull_to_refresh_progress, EmuiProgressBar.class);

        if(progressBar == null) {
            Logger2.error(TAG, "init mProgressBar is null.");
            return;
        }
        addView(view);
        // Both specs are 0, which means UNSPECIFIED, so the measured height is the content's own
        // height.
        measure(0, 0);
        headHeight = getMeasuredHeight();
        animating = false;
    }

    private void updateProgress(float fraction, ProgressBar progressBar) {
        // Below a quarter of the pull the bar is hidden. Otherwise scale runs from 0.5 to 1 and
        // alpha equals the fraction: 0.6 gives scale 0.8 and alpha 0.6, while 1.5 is clamped to 1,
        // giving scale 1 and alpha 1.
        if (fraction < 0.25f) {
            progressBar.setVisibility(INVISIBLE);
        } else {
            progressBar.setVisibility(VISIBLE);
            if (fraction > 1.0f) {
                fraction = 1.0f;
            }
            float scale = 0.5f + 0.5f * fraction;
            progressBar.setScaleX(scale);
            progressBar.setScaleY(scale);
            progressBar.setAlpha(fraction);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        animating = true;
        Logger2.debug(TAG, "startAnim");

        Logger2.debug(TAG, "Indeterminate:" + progressBar.isIndeterminate());
        progressBar.setIndeterminate(true);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        Logger2.debug(TAG, "onPullReleasing headHeight " + headHeight + " fraction:" + fraction);
        // A null token removes every pending callback, so only the task from the most recent
        // release survives.
        handler.removeCallbacksAndMessages(null);
        updateProgress(fraction, progressBar);
        // After 350 ms the spinning stops, unless startAnim has set animating in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!animating) {
                    Logger2.debug(TAG, "Indeterminate:" + progressBar.isIndeterminate());
                    progressBar.setIndeterminate(false);
                }
            }
        }, 350);
    }

    /**
     * 根据高度调整进度条的位置、缩放和透明度
     */
    @Override
    public void onFinishOffset(int height) {
        Logger2.debug(TAG, "onFinishOffSet height " + height);
        // Heights at or above the measured header height are ignored, which keeps currentOffset
        // positive.
        if (height >= headHeight) {
            Logger2.error(TAG, "height larger than rootView");
            return;
        }
        int currentOffset = headHeight - height;
        Logger2.debug(TAG, "onFinishOffSet offset " + currentOffset);

        //设定相对可以消失的高度
        int disappearHeight = ResourceUtils.getDimensionPixelSize(R.dimen.margin_l);
        int denominator = headHeight - disappearHeight;
        Logger2.info(TAG, "onFinishOffSet denominator " + denominator);

        // Once the header is shorter than the disappear height, the bar is hidden and its scale
        // and translation are reset for the next pull.
        if (height < disappearHeight) {
            //消失时的数据重置
            progressBar.setVisibility(INVISIBLE);
            progressBar.setScaleX(1);
            progressBar.setScaleY(1);
            progressBar.setTranslationY(0);
        } else {
            progressBar.setVisibility(VISIBLE);
            // Moving down by half the collapsed distance keeps the bar centered within the
            // shrinking header.
            progressBar.setTranslationY(currentOffset / 2f);
            // With a zero denominator, visibility and translation are still updated, but scale and
            // alpha keep their previous values.
            if (denominator == 0) {
                return;
            }
            // Example with headHeight 100 and disappearHeight 20: at height 60, offset is 40 and
            // denominator is 80, so fraction is 0.25, giving scale 0.75 and alpha 0.5. At height
            // 20, fraction is 0.5 and alpha reaches 0.
            float fraction = (float)(currentOffset * 0.5) / denominator;
            Logger2.info(TAG, "fraction :" + fraction);
            progressBar.setScaleX(1.0f - fraction);
            progressBar.setScaleY(1.0f - fraction);
            progressBar.setAlpha(1 - fraction * 2);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void onFinish(OnAnimEndListener finishCallback) {
        // The callback runs before the flag is cleared and the spinning stops.
        finishCallback.onAnimEnd();
        animating = false;
        Logger2.debug(TAG, "onFinish");

        Logger2.debug(TAG, "Indeterminate:" + progressBar.isIndeterminate());
        progressBar.setIndeterminate(false);
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A new pull clears the flag, so a release task that is still pending may end the
        // spinning.
        animating = false;
        Logger2.debug(TAG, "onPullingDown headHeight " + headHeight + " fraction: " + fraction + " maxHeadHeight :" + maxHeadHeight);

        progressBar.setIndeterminate(true);
        updateProgress(fraction, progressBar);
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The value is only stored here and returned by getType; nothing in this class reads it.
     */
    public void setType(int type) {
        this.type = type;
    }
}
