/*
 * Click listener whose only effect is to log an error entry tagged ViewHolderEx on each click.
 */
package com.huawei.skytone.widget.recyclerview;

import android.view.View;

import com.huawei.skytone.framework.ability.log.Logger;

final class DefaultClickListener implements View.OnClickListener {

    DefaultClickListener() {
    }

    @Override
    public void onClick(View v) {
        Logger.error("ViewHolderEx", "setDefaultClickListener");
    }
}
