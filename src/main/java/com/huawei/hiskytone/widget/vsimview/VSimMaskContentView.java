/*
 * Shows or hides a mask content area according to the VSim status and reports how tall its visible
 * part is. The inherited status flow picks and binds an adapter in showByStatus. This class then
 * toggles its own visibility and posts a runnable. The runnable pads the top by the status bar
 * height, reads or measures the view's height, and passes the resulting gap to
 * UIServiceBusMethod.setMiniGap. The status bar height is read once at construction and used for
 * both the padding and the gap.
 */
package com.huawei.hiskytone.widget.vsimview;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

/**
 * VSIM 蒙板内容视图，根据显示状态计算并设置内容间隙高度
 */
public class VSimMaskContentView extends VSimView {

    /**
     * 状态栏高度
     */
    private final int statusBarHeight;

    public VSimMaskContentView(Context context) {
        this(context, null);
    }

    public VSimMaskContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSimMaskContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VSimMaskContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Cached in a final field, so the top padding and the gap both use this construction-time
        // value for the life of the view.
        statusBarHeight = SystemBarUtils.getStatusBarHeight(context);
    }

    @Override
    protected List<StatusViewAdapter> getAdapters() {
        // The adapters come from the shared factory with argument 5; only statuses listed by those
        // adapters can make this view visible.
        return adapterFactory.getAdapters(5);
    }

    /**
     * 判断是否需要显示
     *
     * @param usingInfo usingInfo
     * @return boolean
     */
    @Override
    protected boolean showByStatus(VSimUsingInfo usingInfo) {
        // The base call binds the matching adapter, and its result decides visibility here; both
        // branches schedule a gap update, so the reported gap drops to 0 when hidden.
        boolean isShown = super.showByStatus(usingInfo);
        if (isShown) {
            // Only GONE is switched to VISIBLE; a view that is INVISIBLE stays INVISIBLE.
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
            }
            setShowState(true);
        } else {
            setVisibility(GONE);
            setShowState(false);
        }
        Logger2.debug(TAG, "shown:" + isShown);
        return isShown;
    }

	@Override
	public String getName() {
		return TAG;
	}

	private static final String TAG = "VSimMaskContentView";

    /**
     * 设定显示高度，视能否显示而定
     */
    private class ShowStateRunnable implements Runnable {
        private final boolean showState;

        ShowStateRunnable(boolean shown) {
            this.showState = shown;
        }

        @Override
        public void run() {
            applyGapHeight(showState);
        }
    }

    private void setShowState(boolean shown) {
        // post queues the gap computation on the view's message queue instead of running it inside
        // the status callback, so it runs after the visibility change made just before it.
        post(new ShowStateRunnable(shown));
    }

    /**
     * Reports to UIServiceBusMethod.setMiniGap how much of this view lies below the status bar: for example, a height of
     * 300 with a status bar of 80 gives a gap of 220. When hidden the gap is always 0.
     */
    private void applyGapHeight(boolean shown) {
        // 顶部留出状态栏高度的内边距
        this.setPaddingRelative(this.getPaddingStart(), statusBarHeight,
                this.getPaddingEnd(), this.getPaddingBottom());

        // The top padding set above reserves the status bar area, which is why the gap subtracts
        // statusBarHeight from the full height.
        int height = getHeight();
        // Before the first layout getHeight() is 0; measuring with an UNSPECIFIED height spec
        // gives the content's natural height instead.
        if (height <= 0) {
            // 尚未布局时先测量高度
            measure(0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = getMeasuredHeight();
            Logger2.debug(TAG, "setShowState : MeasuredHeight=" + height
                    + ",StatusBarHeight=" + statusBarHeight);
        } else {
            Logger2.debug(TAG, "setShowState : Height=" + height + ",StatusBarHeight=" + statusBarHeight);
        }
        int gapHeight = 0;
        if (shown) {
            gapHeight = height - statusBarHeight;
        }
        Logger2.debug(TAG, "setShowState: gapHeight=" + gapHeight);
        UIServiceBusMethod.setMiniGap(gapHeight);
    }
}
