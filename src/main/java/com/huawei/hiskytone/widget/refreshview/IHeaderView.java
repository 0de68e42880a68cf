/*
 * Contract for the header of TwinklingRefreshLayout, which puts getView() in a container whose
 * height follows the pull and reports pull progress, release, refresh start and finish. onFinish
 * must invoke its callback, because the layout collapses the header only from there.
 */
package com.huawei.hiskytone.widget.refreshview;

import android.view.View;

/**
 * 下拉刷新头部View的接口，由TwinklingRefreshLayout在下拉、释放、刷新和结束时回调
 *
 */
public interface IHeaderView {
    View getView();

    /**
     * 开始刷新动画
     */
    void startAnim(float maxHeadHeight, float headHeight);

    /**
     * 下拉后释放，头部回弹时的进度
     */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /**
     * 刷新结束后头部收起时的剩余高度
     */
    void onFinishOffset(int height);

    void reset();

    /**
     * 刷新结束，动画完成后回调finishCallback
     */
    void onFinish(OnAnimEndListener finishCallback);

    /**
     * 下拉中的进度，fraction为下拉高度与头部高度之比
     */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);
}
