/*
 * Contract for the footer of TwinklingRefreshLayout, which puts getView() in its bottom container
 * and calls these methods as a pull-up moves, is released, loads and finishes.
 */
package com.huawei.hiskytone.widget.refreshview;

import android.view.View;

/**
 * 加载更多底部View的接口
 *
 */
public interface IBottomView {
    View getView();

    /**
     * 开始加载更多的动画
     */
    void startAnim(float maxFootHeight, float footHeight);

    /**
     * 上拉中的进度
     */
    void onPullingUp(float fraction, float maxFootHeight, float footHeight);

    /**
     * 上拉后释放时的进度
     */
    void onPullReleasing(float fraction, float maxFootHeight, float footHeight);

    void onFinish();

    void reset();
}
