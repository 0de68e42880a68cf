/*
 * Stateless helpers that hide or show the activity's framework ActionBar.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Scroll hook of the feedback media picker: scrolling into the grid hides the screen's action bar
 * so that more cells show, scrolling back shows it again.
 */
public class ScrollHandler {
    public void onScrollUp(Activity activity) {
        ActionBar actionBar = activity.getActionBar();
        // getActionBar is null for an activity without an action bar, and the isShowing check
        // skips hide when the bar is already hidden.
        if (actionBar != null && actionBar.isShowing()) {
            actionBar.hide();
        }
    }

    public void onScrollDown(Activity activity) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null && !actionBar.isShowing()) {
            actionBar.show();
        }
    }
}
