/*
 * Lets a click slot hold a listener that only writes a warning under the BaseTravelViewHolder tag.
 */
package com.huawei.hiskytone.widget.component.base;

import android.view.View;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * A placeholder listener that only logs, so a click does nothing.
 */
final class PlaceholderClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Logger.warn("BaseTravelViewHolder", "setDefaultClickListener");
    }
}
