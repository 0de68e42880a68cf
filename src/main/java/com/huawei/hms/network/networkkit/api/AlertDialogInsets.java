/*
 * Reads four dialog background insets from the MaterialAlertDialog styleable, falling back to the
 * library's default dimens, and returns them as a Rect. Start and end are swapped under a
 * right-to-left layout, so the Rect holds physical left and right insets. createInsetDrawable then
 * applies such a Rect to a drawable, so resolveBackgroundInsets is normally called first.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AlertDialogInsets {

    private AlertDialogInsets() {
        // Prevent instantiation.
    }

    @NonNull
    public static Rect resolveBackgroundInsets(
            @NonNull Context context, @AttrRes int materialAlertDialogStyle, int materialAlertDialogTheme) {
        // The AttributeSet is null, so values come only from the given default style attribute and
        // default style resource, never from XML attributes on a view.
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        null,
                        R.styleable.MaterialAlertDialog,
                        materialAlertDialogStyle,
                        materialAlertDialogTheme);
        // Each read falls back to the library dimen when the styled attribute is absent, so every
        // inset has a pixel value.
        int backgroundInsetStart =
                a.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetStart,
                        context.getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int backgroundInsetTop =
                a.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetTop,
                        context.getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int backgroundInsetEnd =
                a.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetEnd,
                        context.getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int backgroundInsetBottom =
                a.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetBottom,
                        context.getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycling must come after all four reads, since the TypedArray cannot be used once
        // returned to the pool.
        a.recycle();

        // getLayoutDirection exists only from API 17, and the version check guards that call; on
        // older devices no swap happens. Example: start 24 and end 16 under RTL give left 16 and
        // right 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context.getResources().getConfiguration().getLayoutDirection()
                        == View.LAYOUT_DIRECTION_RTL) {
            int insetStartBup = backgroundInsetStart;
            backgroundInsetStart = backgroundInsetEnd;
            backgroundInsetEnd = insetStartBup;
        }
        return new Rect(
                backgroundInsetStart, backgroundInsetTop, backgroundInsetEnd, backgroundInsetBottom);
    }

    @NonNull
    public static InsetDrawable createInsetDrawable(@Nullable Drawable drawable, @NonNull Rect rect) {
        // The four Rect fields are read once here, so changing the Rect afterwards does not change
        // the drawable's insets.
        return new InsetDrawable(
                drawable, rect.left, rect.top, rect.right, rect.bottom);
    }
}
