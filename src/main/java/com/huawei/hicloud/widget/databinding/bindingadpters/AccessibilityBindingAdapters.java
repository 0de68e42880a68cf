/*
 * Data binding adapters that pass accessibility attributes from layout XML on to
 * AccessibilityUtil. The boxed overload unboxes its two Boolean values through SafeUnbox and
 * delegates to the primitive overload. The primitive overload hands all four values to
 * AccessibilityUtil.setViewContentDescription unchanged.
 */
package com.huawei.hicloud.widget.databinding.bindingadpters;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.widget.databinding.utils.AccessibilityUtil;

public class AccessibilityBindingAdapters {

    @BindingAdapter(value = "clickDescription")
    public static void setClickDescription(View view, String desc) {
        AccessibilityUtil.setClickDescription(view.getContext(), view, desc);
    }

    /**
     * requireAll = false lets a layout bind any subset of the four attributes. This overload
     * accepts nullable Boolean expressions and converts them with SafeUnbox before delegating.
     */
    @BindingAdapter(value = {"accessibilityVisible", "showingDescription", "android:contentDescription", "accessibilityFocus"}, requireAll = false)
    public static void setViewContentDescription(View view, Boolean visible, String showingDescription, String contentDesc, Boolean accessibilityFocus) {
        setViewContentDescription(view, SafeUnbox.unbox(visible), showingDescription, contentDesc, SafeUnbox.unbox(accessibilityFocus));
    }

    @BindingAdapter(value = {"accessibilityVisible", "showingDescription", "android:contentDescription", "accessibilityFocus"}, requireAll = false)
    public static void setViewContentDescription(View view, boolean visible, String showingDescription, String contentDesc, boolean accessibilityFocus) {
        AccessibilityUtil.setViewContentDescription(view, visible, showingDescription, contentDesc, accessibilityFocus);
    }
}
