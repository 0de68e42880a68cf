/*
 * Hands the ViewStubProxy of an android:onInflate binding to a ViewStubInflateAction, which from
 * then on controls the stub.
 */
package com.huawei.hicloud.databinding.adatpters;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewStubProxy;

import com.huawei.hicloud.databinding.action.ViewStubInflateAction;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * ViewStub 的绑定适配
 */
public class ViewStubBindingAdapter {
    private static final String TAG = "ViewStubBindingAdapter";

    /**
     * 通过布局中的 android:onInflate="@{listener}" 把ViewStub交给ViewStubInflateAction处理
     *
     * @param viewStubProxy 传入ViewStub的持有者
     * @param listener      ViewStubInflateAction的自定义实现
     */
    @BindingAdapter("android:onInflate")
    public static void setOnInflateListener(ViewStubProxy viewStubProxy, ViewStubInflateAction listener) {
        Logger2.debug(TAG, "setOnInflateListener: viewStubProxy=" + viewStubProxy + " ViewStubInflateAction=" + listener);
        // A null listener is ignored, leaving the proxy's earlier listener and any earlier
        // observation as they were; a non-null one starts a new observation on each bind.
        if (listener != null) {
            listener.setViewStubProxy(viewStubProxy);
        }

    }

}
