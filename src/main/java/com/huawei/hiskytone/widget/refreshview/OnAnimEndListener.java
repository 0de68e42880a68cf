/*
 * Callback a header runs when its finish animation ends, so the layout can collapse it.
 */
package com.huawei.hiskytone.widget.refreshview;

/**
 * 头部结束动画完成的回调
 *
 */
public interface OnAnimEndListener {
    void onAnimEnd();
}
