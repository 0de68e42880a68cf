/*
 * Wraps caller content and an optional icon in a card layout when shown, then gives that layout to
 * the base dialog as its content. setContentView and setIcon only store values. show2 inflates a
 * fresh layout on each call, fills fl_content and iv_icon, and then delegates to the base show2.
 */
package com.huawei.skytone.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;

/**
 * Card-style dialog wrapping custom content with an optional icon
 */
public class SimpleCardViewDialog extends SimpleDialog2 {

    private View contentView;

    private Drawable icon;

    @Override
    public SimpleDialog2 setContentView(View mContentView) {
        // Stores the view without calling super, because show2 supplies the inflated card as the
        // real content.
        this.contentView = mContentView;
        return this;
    }

    /**
     * Icon图标
     * @param drawable 图标drawable
     */
    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    @Override
    public BaseDialog2 show2(Activity parent) {
        View topView = ViewUtils2.inflateView(R.layout.simplecardview_dialog_layout);
        if (contentView != null) {
            FrameLayout contentRootView = ViewUtils2.findViewOfType(topView,
                    R.id.fl_content,
                    FrameLayout.class);
            if (contentRootView != null) {
                // Detaching the view from its old parent lets it be reused across repeated show2
                // calls, since a view that has a parent cannot be added elsewhere.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                contentRootView.addView(contentView);
            }
        }
        if (icon != null) {
            View iconView = ViewUtils2.findViewOfType(topView,
                    R.id.iv_icon,
                    View.class);
            if (iconView != null) {
                iconView.setBackground(icon);
            }
        }
        // Must run before super.show2, so the base dialog shows the card rather than an earlier
        // content view.
        super.setContentView(topView);
        return super.show2(parent);
    }
}
