/*
 * Shows the app bar's back button, inflating its stub container on first use through the lazy base
 * class and then setting icon, accessibility text, click listener and start margin. The three
 * shortcut methods all delegate to showBackButton and pass null for whatever they leave out. The
 * icon is kept in a field, so a later call without an icon shows the one chosen before.
 */
package com.huawei.skytone.widget.emui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.appbar.R;

import java.util.Optional;

/**
 * 返回键管理
 */
final class BackButtonHolder extends LazyViewHolder implements AppBarContract.BackButtonActions {
    /**
     * Icon last shown; null until the first show, then reused by any call that passes no icon.
     */
    private Drawable backIcon;

    BackButtonHolder(View anchorView) {
        super(anchorView);
    }

    private void setBackIcon(Drawable icon) {
        this.backIcon = icon;
    }

    @Override
    public void showBackButton(Drawable icon, View.OnClickListener clickListener, String description) {
        ImageView imageView = findOrInflate(
                R.id.hwappbarpattern_cancel_icon_container, R.id.hwappbarpattern_cancel_icon, ImageView.class);

        // On the first call without an icon the default back selector is loaded; a non-null icon
        // then replaces the stored one, so showBackButton(a, ...) followed by showBackButton(null,
        // ...) still shows a.
        if (backIcon == null) {
            backIcon = (icon != null) ? icon :
                    ContextCompat.getDrawable(getView().getContext(), R.drawable.hwappbarpattern_selector_public_back);
        }

        Optional.ofNullable(icon).ifPresent(this::setBackIcon);
        imageView.setImageDrawable(backIcon);

        // A null description or listener leaves the value set by an earlier call in place.
        if (description != null) {
            imageView.setContentDescription(description);
        }

        imageView.setClickable(true);
        if (clickListener != null) {
            imageView.setOnClickListener(clickListener);
        }

        // The cast requires the icon's parent to be a LinearLayout; other parent types would throw
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // 默认起始外边距，大屏时再加一段外边距
        int startMargin = ResourceUtils.getDimensionPixelSize(R.dimen.margin_s)
                + (DisplayHelper.getInstance().isLargeScreen() ? ResourceUtils.getDimensionPixelSize(R.dimen.margin_m) : 0);
        params.setMarginStart(startMargin);
        imageView.setLayoutParams(params);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBackButtonWithListener(View.OnClickListener clickListener, String description) {
        showBackButton(null, clickListener, description);
    }

    @Override
    public void showBackButtonWithIcon(Drawable icon, String description) {
        showBackButton(icon, null, description);
    }

    @Override
    public void showDefaultBackButton() {
        // With all arguments null this shows the stored or default icon and keeps any earlier
        // listener and description.
        showBackButton(null, null, null);
    }
}
