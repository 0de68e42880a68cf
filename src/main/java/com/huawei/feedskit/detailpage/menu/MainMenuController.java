/*
 * Tracks whether the main menu is shown and reports each change to the listener with menu type 1.
 * It notifies only on real transitions, so repeated show or hide calls send nothing. refresh
 * re-applies show with the last gallery mode while the menu is shown, which sends nothing because
 * the menu is already up.
 */
package com.huawei.feedskit.detailpage.menu;

import android.app.Activity;
import android.widget.FrameLayout;

import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;

/**
 * The detail page's main ("more") menu state: shown or hidden, told to the menu listener (menu
 * type 1). The code names no view for the menu's items, so none is drawn.
 */
public class MainMenuController {
    private static final int MENU_MAIN = 1;

    private final NewsFeedDetailMenuListener listener;
    private int adType;
    private boolean showing;
    private boolean pictureGalleryMode;

    public MainMenuController(Activity activity, NewsFeedDetailMenuListener listener, FrameLayout root, int adType) {
        this.listener = listener;
        this.adType = adType;
    }

    public MainMenuController(Activity activity, NewsFeedDetailMenuListener listener, FrameLayout root) {
        // The shorter constructor starts with adType -1.
        this(activity, listener, root, -1);
    }

    public void setAdType(int type) {
        adType = type;
    }

    public void refresh() {
        if (showing) {
            show(pictureGalleryMode);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(boolean isPictureGalleryMode) {
        pictureGalleryMode = isPictureGalleryMode;
        if (!showing) {
            showing = true;
            listener.onNewsFeedDetailMenuShown(MENU_MAIN);
        }
    }

    /**
     * Returns true only if the menu was shown and is now hidden; it returns false when there was
     * nothing to close.
     */
    public boolean hideIfShowing() {
        if (!showing) {
            return false;
        }
        hideWithoutAnimation();
        return true;
    }

    public void hideWithoutAnimation() {
        if (showing) {
            showing = false;
            listener.onNewsFeedDetailMenuHidden(MENU_MAIN);
        }
    }

    /**
     * No sub-menus are tracked, so this hides the main menu itself.
     */
    public void hideSubMenus() {
        hideWithoutAnimation();
    }

    public void onConfigurationChanged(int orientation, int type) {
        adType = type;
    }
}
