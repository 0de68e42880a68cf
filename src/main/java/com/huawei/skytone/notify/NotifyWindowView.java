/*
 * Fixes NotifyWindow's content type to View, which NotifyDialogActivity sets as its content.
 */
package com.huawei.skytone.notify;

import android.view.View;

import com.huawei.skytone.framework.ability.persistance.Storable;

public abstract class NotifyWindowView<U extends Storable> extends NotifyWindow<View, U> {

}
