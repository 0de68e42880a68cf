/*
 * A process-wide slot for the latest ad popup window and dialog, so any page can dismiss what an
 * ad opened.
 */
package com.huawei.feedskit.ad;

import android.app.Dialog;
import android.widget.PopupWindow;

/**
 * Keeps the ad popup window and dialog on screen, so a page can dismiss them.
 */
public final class AdPopupManager {
    private static final AdPopupManager INSTANCE = new AdPopupManager();

    private PopupWindow popupWindow;
    private Dialog dialog;

    private AdPopupManager() {
    }

    public static AdPopupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so only classes in the ad package such as AdMenuPopup register windows;
     * each call replaces the stored reference.
     */
    void setPopupWindow(PopupWindow window) {
        popupWindow = window;
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when nothing was showing, so a later call does not touch a stale window.
        popupWindow = null;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
