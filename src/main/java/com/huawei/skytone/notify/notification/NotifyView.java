/*
 * A NotifyWindow whose view type is an Android View; subclasses build it in createView, and the id
 * goes to NotifyWindow.
 */
package com.huawei.skytone.notify.notification;

import android.view.View;
import com.huawei.hms.network.networkkit.api.StorableItem;


/**
 * 显示NotifyView
 * <br><U> View通知数据的基本类
 */
public abstract class NotifyView<U extends StorableItem> extends NotifyWindow<View, U> {

    private final static String TAG = "NotifyView";

    protected NotifyView(int id) {
        super(id);
    }
}
