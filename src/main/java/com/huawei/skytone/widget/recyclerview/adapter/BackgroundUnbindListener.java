/*
 * Unbind listener that resets the flag shared with BackgroundBindListener, so the next bind sets
 * the background again; bound must be assigned before use.
 */
package com.huawei.skytone.widget.recyclerview.adapter;

import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

class BackgroundUnbindListener implements BaseLayoutHelper.LayoutViewUnBindListener {

    AtomicBoolean bound;

    @Override
    public void onUnbind(View layoutView, BaseLayoutHelper helper) {
        Logger.debug("ExpandGroupAdapter", " onUnbind layoutView:" + layoutView);
        bound.set(false);
    }
}
