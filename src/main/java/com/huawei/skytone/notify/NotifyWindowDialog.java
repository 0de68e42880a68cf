/*
 * Fixes NotifyWindow's content type to BaseDialog, the type NotifyDialogActivity shows as a
 * dialog.
 */
package com.huawei.skytone.notify;

import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ui.BaseDialog;

public abstract class NotifyWindowDialog<U extends Storable> extends NotifyWindow<BaseDialog, U> {

}
