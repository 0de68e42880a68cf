/*
 * Container that shows one prompt layout, such as no internet, loading or an error, chosen by a
 * FastPromptStrategy that maps each state to a layout resource id. Each state method asks the
 * strategy for an id and passes it to update. update removes the current child, then either hides
 * the container when the id is -1 or shows a view for that id, inflated or reused from a cache.
 * Cached views live until the strategy is replaced. The width and height setters edit the current
 * layout params and substitute defaults for values below -2.
 */
package com.huawei.fastviewsdk.framework.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.fastviewsdk.R;
import com.huawei.fastviewsdk.api.FastPromptStrategy;
import com.huawei.fastviewsdk.config.DefaultOptionsFactory;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 提示语布局根视图
 */
public class FastLayoutPrompt extends FrameLayout {
    private static final String TAG = "FastLayoutPrompt";

    // 当前显示的提示语布局
    private View childView;
    private FastPromptStrategy promptStrategy;
    /**
     * -2 equals ViewGroup.LayoutParams.WRAP_CONTENT and is the smallest size accepted; -1 is
     * MATCH_PARENT.
     */
    public static final int HEIGHT_MIN = -2;
    private static final int WIDTH_MIN = -2;
    /**
     * Sizes from -2 up to 99 are kept but logged as too low.
     */
    public static final int HEIGHT_SUGGEST_MIN = 100;
    private static final int WIDTH_SUGGEST_MIN = 100;

    /**
     * Maps a layout resource id to the view inflated for it, so returning to a state reuses the
     * same view; updateStrategy clears it.
     */
    private final Map<Integer, View> viewCacheMap = new ConcurrentHashMap<>();

    public FastLayoutPrompt(Context context) {
        this(context, null);
    }

    public FastLayoutPrompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastLayoutPrompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.fast_view_sdk_layout_prompt, this, true);

        // 初始化默认策略
        this.promptStrategy = DefaultOptionsFactory.getDefaultPromptStrategy();
    }

    /**
     * Height used when a requested height is below -2.
     */
    private int getDefaultHeight() {
        return 350;
    }

    private int getDefaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void removeChildView() {
        if (childView != null) {
            removeView(childView);
            childView = null;
        }
    }

    /**
     * Each view added here becomes childView and is removed before the next one is added, so a
     * cached view is never added twice. The view is inflated without a parent and takes this
     * container's default params when added.
     */
    private void setChildView(int layoutResId) {
        View childViewTmp = viewCacheMap.get(layoutResId);
        if (childViewTmp == null) {
            childViewTmp = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
        }

        if (childViewTmp == null) {
            Logger2.error(TAG, "Failed to update prompt view! Layout resource not found. layoutResId:" + layoutResId);
            return;
        }
        addView(childViewTmp);
        childView = childViewTmp;
        viewCacheMap.put(layoutResId, childViewTmp);
    }

    /**
     * The old child is removed before hiding, so a hidden container holds no prompt child; an id
     * of -1 from the strategy means hide.
     */
    private void update(int layoutResId) {
        // 1. 先移除
        removeChildView();

        // 2. 再根据布局变化
        if (layoutResId == -1) {
            Logger2.info(TAG, "Start to hide this view.");
            setVisibility(GONE);
            return;
        }

        Logger2.debug(TAG, "Start to update child view with resource id:" + layoutResId);
        setVisibility(VISIBLE);
        setChildView(layoutResId);
    }

    /**
     * Example: -5 logs an error and becomes 350; 50 logs a warning and is kept; -1 (MATCH_PARENT)
     * is also kept with a warning. The existing layout params are edited in place, so they must
     * already be set.
     */
    public void setHeight(int height) {
        Logger2.debug(TAG, "Set height: " + height);

        if (height < HEIGHT_MIN) {
            Logger2.error(TAG, "Invalid height. Default value will be used. height: " + height);
        } else if (height < HEIGHT_SUGGEST_MIN) {
            Logger2.warn(TAG, "This height is too low. height:" + height);
        }

        final ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height < HEIGHT_MIN ? getDefaultHeight() : height;
        setLayoutParams(lp);
    }

    /**
     * Same rule as setHeight, but an invalid width falls back to MATCH_PARENT.
     */
    public void setWidth(int width) {
        Logger2.debug(TAG, "Set width: " + width);

        if (width < WIDTH_MIN) {
            Logger2.error(TAG, "Invalid width. Default value will be used. width:" + width);
        } else if (width < WIDTH_SUGGEST_MIN) {
            Logger2.warn(TAG, "This width is too low. width:" + width);
        }

        final ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width < WIDTH_MIN ? getDefaultWidth() : width;
        setLayoutParams(lp);
    }

    /**
     * Removes the prompt child but keeps the container visible, so only the base layout remains.
     */
    public void toEmpty() {
        removeChildView();
        setVisibility(VISIBLE);
    }

    /**
     * The cache is cleared so views are inflated again for the ids the new strategy returns; the
     * child already shown stays until the next state change.
     */
    public void updateStrategy(FastPromptStrategy promptStrategy) {
        if (promptStrategy == null) {
            Logger2.warn(TAG, "Failed to update prompt strategy. Input argument 'promptStrategy' is null.");
            return;
        }
        Logger2.error(TAG, "Update prompt strategy.");
        this.promptStrategy = promptStrategy;
        viewCacheMap.clear();
    }

    /**
     * Each state method routes through update, so the hide-on -1 and caching rules apply to all of
     * them.
     */
    public void toNoInternet() {
        update(promptStrategy.onNoInternet());
    }

    public void toNeedDownload() {
        update(promptStrategy.onNeedDownload());
    }

    public void toNeedUpgrade() {
        update(promptStrategy.onNeedUpgrade());
    }

    public void toLoading() {
        update(promptStrategy.onLoading());
    }

    public void toLoadingError() {
        update(promptStrategy.onLoadingError());
    }

    public void toRenderError() {
        update(promptStrategy.onRenderError());
    }

    public void toError() {
        update(promptStrategy.onError());
    }

}
