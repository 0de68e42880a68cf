/*
 * Serves the two loading layouts, which show only a main text. setText fills tv_text through the
 * shared text helper. The button, icon and three extra text slots are overridden to log a warning
 * and change nothing, so the base class never looks up views these layouts lack.
 */
package com.huawei.skytone.widget.error;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.errorview.R;

/**
 * 加载中
 */
class LoadingViewGetter extends ViewGetter {
    private static final String TAG = "ErrorView-LoadingViewGetter";
    public LoadingViewGetter(final int layoutId) {
        super(layoutId);
    }

    @Override
    public void setButtonClickListener(final View.OnClickListener listener) {
        // Replaces the base lookup of btn_action, so a listener sent to a loading layout is
        // dropped with a warning.
        Logger2.warn(TAG, "setButtonClickListener: unSupport. layoutId=" + getLayoutId());
    }

    @Override
    public void setButtonText(final CharSequence text) {
        Logger2.warn(TAG, "setButtonText: unSupport, text=" + text + ",layoutId=" + getLayoutId());
    }

    @Override
    public void setImage(final Drawable drawable) {
        Logger2.warn(TAG, "setImage: unSupport. layoutId=" + getLayoutId());
    }

    @Override
    public void setText(final CharSequence text) {
        setViewText(R.id.tv_text, text);
    }

    @Override
    public void setText1(final CharSequence text) {
        Logger2.warn(TAG, "setText1: unSupport." + "CharSequence=" + text + " ,layoutId=" + getLayoutId());
    }

    @Override
    public void setText2(final CharSequence text) {
        Logger2.warn(TAG, "setText2: unSupport." + "CharSequence=" + text + " ,layoutId=" + getLayoutId());
    }

    @Override
    public void setText3(final CharSequence text) {
        Logger2.warn(TAG, "setText3: unSupport." + "CharSequence=" + text + " ,layoutId=" + getLayoutId());
    }
}
