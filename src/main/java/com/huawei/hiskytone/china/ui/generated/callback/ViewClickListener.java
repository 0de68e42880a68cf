/*
 * Forwards each click to a shared callback together with the id given at construction, so one
 * callback can serve several views and tell them apart by id.
 */
package com.huawei.hiskytone.china.ui.generated.callback;

import android.view.View;

/**
 * OnClickListener
 *
 */
public final class ViewClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int viewId;

    public ViewClickListener(final ClickCallback listener, final  int id) {
        this.callback = listener;
        this.viewId = id;
    }

    @Override
    public void onClick(final View view) {
        this.callback.onClick2(viewId, view);
    }

    public interface ClickCallback {
        public void onClick2(final  int viewId, final View view);
    }
}
