/*
 * Both fields are package-private and assigned directly by code in the same package; a click
 * passes data unchanged to the callback.
 */
package com.huawei.hiskytone.widget.component.base;

import android.view.View;

import com.huawei.skytone.framework.ability.concurrent.Action1;

/**
 * Sends the stored data to the callback; both fields have to be set before the first click, or it
 * throws a NullPointerException.
 */
final class ActionClickListener implements View.OnClickListener {
    Object data;
    Action1 callback;

    @Override
    public void onClick(View v) {
        callback.perform(data);
    }
}
