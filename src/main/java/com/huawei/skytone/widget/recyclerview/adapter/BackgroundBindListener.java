/*
 * Layout-view bind listener that puts the stored drawable on the background view the first time it
 * is bound. The shared AtomicBoolean serves as the bound flag, and BackgroundUnbindListener clears
 * that same flag on unbind so the next bind applies the drawable again.
 */
package com.huawei.skytone.widget.recyclerview.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

class BackgroundBindListener implements BaseLayoutHelper.LayoutViewBindListener {

    Drawable drawable;

    AtomicBoolean bound;

    @Override
    public void onBind(View layoutView, BaseLayoutHelper helper) {
        Logger.debug("ExpandGroupAdapter", " onBind layoutView:" + layoutView);
        // compareAndSet lets only the first bind after an unbind apply the drawable, and later
        // binds skip while the flag stays true.
        if (bound.compareAndSet(false, true)) {
            ImageView backgroundView = ClassCastUtils.cast(layoutView, ImageView.class);
            if (backgroundView != null) {
                Logger.debug("ExpandGroupAdapter", " setBackground");
                backgroundView.setImageDrawable(drawable);
            } else {
                Logger.warn("ExpandGroupAdapter", "setBgDrawable fail, layoutView is null");
            }
        }
    }
}
