/*
 * Contract for a header or footer driven by a refresh layout. It is handed a kernel and heights on
 * initialization, receives drag progress as percent and offset through the pulling, releasing and
 * moving callbacks, and is told on release and animator start. It is finally asked to finish with
 * a success flag and returns an int. It also receives layout state changes.
 */
package com.huawei.hicloud.widget.layout.refresh.api;

import android.view.View;

import com.huawei.hicloud.widget.layout.refresh.CommonRefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.SpinnerStyle;

public interface RefreshInternal extends CommonRefreshLayout.OnStateChangedListener  {
    SpinnerStyle getSpinnerStyle();

    View getView();

    boolean isSupportHorizontalDrag();

    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /**
     * The default does nothing, so implementers may leave it out.
     */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    void onPulling(float percent, int offset, int height, int maxDragHeight);

    void onReleased(RefreshLayout refreshLayout, int height, int extendHeight);

    void onReleasing(float percent, int offset, int height, int extendHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight);

    void setPrimaryColors(int... primaryColors);
}
