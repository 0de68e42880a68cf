/*
 * Adapts the AndroidX AppCompat action bar to the package's ActionBar interface by holding one
 * AppCompat bar and forwarding each call to its method of the same name. Only setCustomView does
 * more than forward: it first packs width, height and gravity into AppCompat LayoutParams.
 */
package com.huawei.hicloud.framework.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public class AppCompatActionBar implements ActionBar {
    /**
     * The wrapped AppCompat bar, set once by the constructor; no method checks it for null, so
     * every call needs a non-null bar.
     */
    androidx.appcompat.app.ActionBar mActionBar;

    public AppCompatActionBar(androidx.appcompat.app.ActionBar _ActionBar) {
        this.mActionBar = _ActionBar;
    }

    public View getCustomView() {
        return mActionBar.getCustomView();
    }

    public int getHeight() {
        return mActionBar.getHeight();
    }

    public void setBackgroundDrawable(Drawable d) {
        mActionBar.setBackgroundDrawable(d);
    }

    /**
     * Width and height take the usual layout values, e.g. MATCH_PARENT (-1) or a pixel size, and
     * gravity takes a Gravity constant such as Gravity.CENTER, before the view is attached with
     * those params.
     */
    public void setCustomView(View view, int width, int height, int gravity) {
        androidx.appcompat.app.ActionBar.LayoutParams param = new androidx.appcompat.app.ActionBar.LayoutParams(width, height, gravity);
        mActionBar.setCustomView(view, param);
    }

    public void setDisplayHomeAsUpEnabled(boolean enable) {
        mActionBar.setDisplayHomeAsUpEnabled(enable);
    }

    /**
     * The bits reach AppCompat unchanged; e.g. DISPLAY_SHOW_TITLE | DISPLAY_SHOW_CUSTOM gives 8 +
     * 16 = 24, showing both the title and the custom view.
     */
    public void setDisplayOptions(int ops) {
        mActionBar.setDisplayOptions(ops);
    }

    public void setDisplayShowCustomEnabled(boolean enable) {
        mActionBar.setDisplayShowCustomEnabled(enable);
    }

    public void setDisplayShowTitleEnabled(boolean enable) {
        mActionBar.setDisplayShowTitleEnabled(enable);
    }

    public void setHomeActionContentDescription(int resId) {
        mActionBar.setHomeActionContentDescription(resId);
    }

    public void setHomeAsUpIndicator(int homeAsUpIndicator) {
        mActionBar.setHomeAsUpIndicator(homeAsUpIndicator);
    }

    public void setSplitBackgroundDrawable(Drawable d) {
        mActionBar.setSplitBackgroundDrawable(d);
    }

    public void setStackedBackgroundDrawable(Drawable d) {
        mActionBar.setStackedBackgroundDrawable(d);
    }

    public void setTitle(int titleId) {
        mActionBar.setTitle(titleId);
    }

    @Override
    public void setHomeActionContentDescription(CharSequence desId) {
        mActionBar.setHomeActionContentDescription(desId);
    }

    @Override
    public void setTitle(CharSequence title) {
        mActionBar.setTitle(title);
    }
}
