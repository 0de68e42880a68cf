/*
 * Manages three optional app bar icons, each in its own ViewStub container. A show call finds or
 * inflates the ImageView once, caches it in a field and binds icon, listener and description. A
 * hide call hides the container and clears the field, so the next show goes through findOrInflate
 * again, which makes the container visible.
 */
package com.huawei.skytone.widget.emui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.widget.appbar.R;

/**
 * 菜单图标管理
 */
class MenuIconHolder extends LazyViewHolder implements AppBarContract.MenuIconActions {
    private ImageView menuIcon;

    private ImageView okIcon;

    private ImageView thirdIcon;

    MenuIconHolder(View anchorView) {
        super(anchorView);
    }

    /**
     * Listener and drawable are always replaced, even with null; a null or empty description keeps
     * the previous one.
     */
    private void bindIcon(ImageView target, Drawable icon, String description, View.OnClickListener listener) {
        if (target == null) {
            return;
        }
        target.setOnClickListener(listener);
        target.setImageDrawable(icon);
        if (!StringUtils3.isEmpty(description)) {
            target.setContentDescription(description);
        }
    }

    @Override
    public void hideMenuIcon() {
        hideChild(R.id.hwappbarpattern_menu_icon_container);
        // Clearing the field is what makes the container reappear: with the field still set,
        // showMenuIcon would only rebind and the container would stay gone.
        menuIcon = null;
    }

    @Override
    public void showMenuIcon(Drawable icon, String description, View.OnClickListener listener) {
        if (menuIcon == null) {
            menuIcon = findOrInflate(R.id.hwappbarpattern_menu_icon_container, R.id.hwappbarpattern_menu_icon, ImageView.class);
        }
        bindIcon(menuIcon, icon, description, listener);
    }

    @Override
    public void hideThirdIcon() {
        hideChild(R.id.hwappbarpattern_third_icon_container);
        // Cleared for the same reason as in hideMenuIcon.
        thirdIcon = null;
    }

    @Override
    public void showOkIcon(Drawable icon, String description, View.OnClickListener listener) {
        if (okIcon == null) {
            okIcon = findOrInflate(R.id.hwappbarpattern_ok_icon_container, R.id.hwappbarpattern_ok_icon, ImageView.class);
        }
        bindIcon(okIcon, icon, description, listener);
    }

    @Override
    public void showThirdIcon(Drawable icon, String description, View.OnClickListener listener) {
        if (thirdIcon == null) {
            thirdIcon = findOrInflate(R.id.hwappbarpattern_third_icon_container, R.id.hwappbarpattern_third_icon, ImageView.class);
        }
        bindIcon(thirdIcon, icon, description, listener);
    }

    @Override
    public void hideOkIcon() {
        hideChild(R.id.hwappbarpattern_ok_icon_container);
        // Cleared for the same reason as in hideMenuIcon.
        okIcon = null;
    }
}
