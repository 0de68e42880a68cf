package com.huawei.hms.network.networkkit.api;

import android.graphics.drawable.Drawable;

/**
 * 重新设置下拉刷新拉起界面视图接口
 *
 */
public interface PullRefreshHeader {

    /**
     * 设置下拉刷新动画样式
     *
     * @param loadingDrawable 刷新动画的 drawable
     */
    void setLoadingDrawable(Drawable loadingDrawable);

    /**
     * 设置此视图中当“刷新”被拉下时要显示的“文本”
     *
     * @param pullLabel 当“刷新”被拉下时要显示的“文本”
     */
    void setPullLabel(CharSequence pullLabel);

    /**
     * 设置刷新时要显示的“文本”
     *
     * @param refreshingLabel 要显示的文本
     */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * 设置在“刷新”发生时要显示的“文本”
     *
     * @param releaseLabel 要显示的文本
     */
    void setReleaseLabel(CharSequence releaseLabel);

    /**
     * 设置下拉刷新的时间
     *
     * @param timeLabel 传入的时间
     */
    void setRefreshingTime(CharSequence timeLabel);
}
