/*
 * Stand-in for the alibaba vlayout class BaseLayoutHelper (see LayoutHelper's note): a layout
 * helper with a background view and its bind listeners.
 */
package com.alibaba.android.vlayout.layout;

import android.view.View;
import com.alibaba.android.vlayout.LayoutHelper;

public abstract class BaseLayoutHelper extends MarginLayoutHelper {
    private LayoutViewBindListener mBindListener;
    private LayoutViewUnBindListener mUnBindListener;

    public void setLayoutViewBindListener(LayoutViewBindListener listener) {
        this.mBindListener = listener;
    }

    public void setLayoutViewUnBindListener(LayoutViewUnBindListener listener) {
        this.mUnBindListener = listener;
    }

    public interface LayoutViewBindListener {
        void onBind(View layoutView, BaseLayoutHelper baseLayoutHelper);
    }

    public interface LayoutViewUnBindListener {
        void onUnbind(View layoutView, BaseLayoutHelper baseLayoutHelper);
    }
}
