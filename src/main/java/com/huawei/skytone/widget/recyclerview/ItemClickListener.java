/*
 * Click listener that passes its stored item to its stored callback; callback must be set before
 * the first click.
 */
package com.huawei.skytone.widget.recyclerview;

import android.view.View;

import com.huawei.skytone.framework.ability.concurrent.Action1;

final class ItemClickListener implements View.OnClickListener {

    ItemClickListener() {
    }

    Object item;
    Action1<Object> callback;

    @Override
    public void onClick(View v) {
        callback.perform(item);
    }
}
