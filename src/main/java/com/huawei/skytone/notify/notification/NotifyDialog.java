/*
 * A NotifyWindow whose view type is BaseDialog2; subclasses build the dialog in createView, and
 * the id is passed to NotifyWindow.
 */
package com.huawei.skytone.notify.notification;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ui.BaseDialog2;

/**
 * 显示NotifyDialog弹窗<br>
 * 弹窗的Layout需要继承{@link BaseDialog2}<br>
 * <U> 通知弹窗数据的基本类
 */
public abstract class NotifyDialog<U extends StorableItem> extends NotifyWindow<BaseDialog2, U> {

    private static final String TAG = "NotifyDialog";

    protected NotifyDialog(int id) {
        super(id);
    }

}
