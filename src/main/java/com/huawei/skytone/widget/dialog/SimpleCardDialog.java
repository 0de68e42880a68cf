/*
 * Wraps caller-supplied content in a card layout with an optional icon. The content and icon are
 * only stored until show, which inflates the card, fills it and hands it to the base dialog.
 */
package com.huawei.skytone.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.smartwidget.R;

public class SimpleCardDialog extends SimpleDialog {

    private View content;

    private Drawable icon;

    /**
     * Stores the view instead of passing it to the base class, so show can place it inside the
     * card later.
     */
    @Override
    public SimpleDialog setContentView(View view) {
        this.content = view;
        return this;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public BaseDialog show(Activity activity) {
        View view = ViewUtils.inflateViewById(R.layout.simplecardview_dialog_layout);
        if (content != null) {
            FrameLayout viewGroup = ViewUtils.findViewOfType(view,
                    R.id.fl_content, FrameLayout.class);
            // If the layout lacks fl_content, the content is silently left out.
            if (viewGroup != null) {
                // An Android view with a parent cannot be added to another ViewGroup, so it is
                // detached first; this also covers calling show again.
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                viewGroup.addView(content);
            }
        }
        if (icon != null) {
            View view1 = ViewUtils.findViewOfType(view,
                    R.id.iv_icon, View.class);
            if (view1 != null) {
                view1.setBackground(icon);
            }
        }
        // Only this call gives the base dialog its content, and it must come before super.show.
        super.setContentView(view);
        return super.show(activity);
    }

}
