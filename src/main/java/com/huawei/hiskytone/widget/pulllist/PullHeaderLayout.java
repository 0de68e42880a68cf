/*
 * A base class for pull-to-refresh header views. The constructor inflates the content layout that
 * a subclass supplies into this frame. It then looks up the inner indicator view by the id the
 * subclass supplies, and calls onViewCreated, applyHeaderBackground and onInit, strictly in that
 * order. Because these calls run from the super constructor, the subclass overrides execute before
 * the subclass's own field initializers. getContentSize reports the inner view's height, and
 * setHeight resizes the whole header.
 */
package com.huawei.hiskytone.widget.pulllist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 下拉刷新顶部view的基类
 */
public abstract class PullHeaderLayout extends FrameLayout implements ILoadingLayout {
    /**
     * Assigned once during construction. getContentSize treats a null value as zero height.
     */
    private View innerView;

    public PullHeaderLayout(Context context, TypedArray attrs) {
        super(context);
        initLayout(context, attrs);
    }

    /**
     * 获得顶部指示view内容View的布局文件
     *
     * @return 布局文件id
     */
    protected abstract int getContentLayoutId();

    /**
     * 获取指示view的ID
     */
    protected abstract int getInnerViewId();

    /**
     * 构建顶部指示view内容View创建完毕后回调，一般用于获取页面指示view
     *
     * @param context 上下文
     * @param root    顶部指示view内容View
     */
    protected abstract void onViewCreated(Context context, View root);

    /**
     * 在此处初始化完自身所有view和数据后做一些自身的一些初始化配置项，<br>
     * 此方法执行在 {@link #onViewCreated(Context, View)} 后
     */
    public abstract void onInit();

    public abstract void hideViews();

    public abstract void onPullProgress(float fraction);

    public abstract void onPullStarted();

    public abstract void onRefreshStarted();

    public abstract void onReleaseReady();

    public abstract void showViews();

    /**
     * 根据样式通过 {@link TypedArray} 处理布局背景
     *
     * @param attrs 样式集
     */
    protected void applyHeaderBackground(TypedArray attrs) {
        // The background is applied only when the attribute is present and resolves to a non-null
        // drawable; otherwise the frame keeps its existing background.
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
            Drawable background = attrs.getDrawable(
                    R.styleable.PullToRefresh_ptrHeaderBackground);
            if (background != null) {
                ViewCompat.setBackgroundCompat(this, background);
            }
        }
    }

    /**
     * Layout params must already exist, for example after the view has been added to a parent, or
     * this dereference fails.
     */
    public final void setHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    public final int getContentSize() {
        if (innerView != null) {
            // Reads 0 until the inner view has gone through a layout pass.
            return innerView.getHeight();
        }
        return 0;
    }

    private void initLayout(Context context, TypedArray attrs) {
        // Inflating with this frame as the root attaches the content to it and returns the frame
        // itself, so root is this view.
        final View root = LayoutInflater.from(context).inflate(getContentLayoutId(), this);
        final int viewId = getInnerViewId();
        innerView = ViewUtils2.findViewOfType(root, viewId, View.class);
        onViewCreated(context, root);
        // Runs after onViewCreated, so a subclass cannot rely on the background while handling
        // that callback.
        applyHeaderBackground(attrs);
        onInit();
    }
}
