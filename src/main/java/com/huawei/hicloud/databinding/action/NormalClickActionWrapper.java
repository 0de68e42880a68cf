/*
 * Lets the throttled ClickActionWrapper serve directly as a View click listener; each view click
 * calls action with null data.
 */
package com.huawei.hicloud.databinding.action;

import android.view.View;

/**
 * 一般Click
 *
 */
@Deprecated
public class NormalClickActionWrapper<T> extends ClickActionWrapper<T> implements View.OnClickListener {

    /**
     * 构造对象
     *
     * @param action 目标Click
     */
    public NormalClickActionWrapper(ClickAction<T> action) {
        super(action);
    }

    @Override
    public void onClick(View view) {
        action(null);
    }
}
