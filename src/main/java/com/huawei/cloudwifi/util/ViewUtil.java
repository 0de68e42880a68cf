/*
 * Wraps common view calls so that a null view is skipped instead of throwing. Layouts are inflated
 * with the application context, so they take the application's theme, not an activity's.
 */
package com.huawei.cloudwifi.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Null-safe view helpers.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Text of a text view, empty when the view is null.
     *
     * @param view the view
     * @return its text
     */
    public static String getText(TextView view) {
        // getText() is checked before toString, so a null view or null text both give an empty
        // string instead of throwing.
        return (view == null || view.getText() == null) ? "" : view.getText().toString();
    }

    public static View inflate(int layoutId) {
        // With a null root the layout is returned unattached, and the layout params of its root
        // element are not applied.
        return inflate(layoutId, null);
    }

    /**
     * Inflates a layout with the application context, attached to root when given.
     *
     * @param layoutId the layout
     * @param root parent, or null
     * @return the inflated view
     */
    public static View inflate(int layoutId, ViewGroup root) {
        // With a non-null root, LayoutInflater attaches the new view to root and returns root
        // itself, not the inflated child.
        return LayoutInflater.from(AppContext.getContext()).inflate(layoutId, root);
    }
}
