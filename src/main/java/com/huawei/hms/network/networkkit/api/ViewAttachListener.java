package com.huawei.hms.network.networkkit.api;

import android.view.View;

/**
 * view依附和分离到界面时的监听器接口<br>
 *
 */
public interface ViewAttachListener {

    /**
     * 当view界面布局控件被窗口依附时调用
     *
     * @param view 被依附view
     */
    void onViewAttached(View view);

    /**
     * 当view界面布局控件被窗口分离时调用
     *
     * @param view 被分离view
     */
    void onViewDetached(View view);
}
