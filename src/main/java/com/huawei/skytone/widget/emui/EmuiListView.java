/*
 * A ListView that can scroll smoothly back to its first row when a StatusBarClickHelper fires its
 * click action. setStatusBarClick(true) installs that action and registers the helper, and false
 * unregisters it. Detaching from the window also unregisters, so registration ends when the view
 * leaves its window.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.huawei.skytone.widget.StatusBarClickHelper;

public class EmuiListView extends ListView {
    /**
     * Every constructor builds one helper from its context, so the field is never null.
     */
    private final StatusBarClickHelper statusBarClickHelper;

    public EmuiListView(Context context) {
        super(context);
        statusBarClickHelper = new StatusBarClickHelper(context);
    }

    public EmuiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusBarClickHelper = new StatusBarClickHelper(context);
    }

    public EmuiListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        statusBarClickHelper = new StatusBarClickHelper(context);
    }

    public EmuiListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        statusBarClickHelper = new StatusBarClickHelper(context);
    }

    private void scrollToTop() {
        this.smoothScrollToPosition(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        statusBarClickHelper.unregister();
    }

    public void setStatusBarClick(boolean active) {
        if (active) {
            // The action is set before registering, so it is already in place once the helper is
            // active.
            statusBarClickHelper.setOnClickAction(this::scrollToTop);
            statusBarClickHelper.register();
        } else {
            statusBarClickHelper.unregister();
        }
    }
}
