package com.huawei.skytone.notify.notification;

import android.view.View;

import com.huawei.hms.network.networkkit.api.oo2;

/**
 * 显示NotifyView
 * <br><U> View通知数据的基本类
 */
public abstract class NotifyView<U extends oo2> extends NotifyWindow<View, U> {

    private final static String TAG = "NotifyView";

    /**
     * Passes the id on to NotifyWindow unchanged.
     */
    protected NotifyView(int id) {
        super(id);
    }
}
