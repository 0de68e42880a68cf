/*
 * Reads typed values from attributes of a context's theme. resolveAttribute is the shared step: it
 * resolves through references and returns null when the theme has no value. The typed getters
 * check TypedValue.type before using the data and otherwise fall back to a default.
 * getAttrDataOrThrow instead turns an unresolved attribute into an IllegalArgumentException naming
 * the attribute.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThemeAttrs {
  @Nullable
  public static TypedValue resolveAttribute(@NonNull Context context, @AttrRes int attribute) {
    TypedValue tv = new TypedValue();
    // Passing true makes the theme follow attribute references through to the final value.
    boolean resolved = context.getTheme().resolveAttribute(attribute, tv, true);
    return resolved ? tv : null;
  }

  public static boolean getBooleanFromAttr(
      @NonNull Context context, @AttrRes int attribute, boolean fallbackValue) {
    TypedValue booleanValue = resolveAttribute(context, attribute);
    // Only a resolved value of type 18 is read, with nonzero data meaning true. A missing
    // attribute or any other type gives fallbackValue.
    if (booleanValue != null && booleanValue.type == 18) {
      return booleanValue.data != 0;
    }
    return fallbackValue;
  }

  public static boolean hasAttributeValue(@NonNull Context context, @AttrRes int attribute,
      @NonNull String errorMessageComponent) {
    // Throws rather than returning false when the attribute is unset; false here means it resolved
    // with data 0.
    int themeAttrData = getAttrDataOrThrow(context, attribute, errorMessageComponent);
    return themeAttrData != 0;
  }

  @Px
  public static int getDimensionFromAttr(@NonNull Context context, @AttrRes int attribute,
      @DimenRes int fallbackDimensionResId) {
    TypedValue resolvedValue = resolveAttribute(context, attribute);
    // Only a type-5 value is converted through the display metrics. Otherwise the fallback
    // dimension resource is read, and Resources.getDimension throws if that id does not exist.
    float value =
        resolvedValue != null && resolvedValue.type == 5
            ? resolvedValue.getDimension(context.getResources().getDisplayMetrics())
            : context.getResources().getDimension(fallbackDimensionResId);
    // The cast truncates toward zero, so 47.9 pixels becomes 47.
    return (int) value;
  }

  public static int getIntFromAttr(@NonNull Context context, @AttrRes int attribute,
      int defaultValue) {
    TypedValue integerValue = resolveAttribute(context, attribute);
    // Only type-16 data is returned; a missing attribute or another type gives defaultValue.
    return integerValue != null && integerValue.type == 16 ? integerValue.data : defaultValue;
  }

  @Px
  public static int getMinTouchTargetSize(@NonNull Context context) {
    return ThemeAttrs.getDimensionFromAttr(
        context,
        R.attr.minTouchTargetSize,
        R.dimen.mtrl_min_touch_target_size);
  }

  public static int getAttrDataOrThrow(
      @NonNull Context context, @AttrRes int attribute, @NonNull String errorMessageComponent) {
    TypedValue tv = resolveAttribute(context, attribute);
    if (tv != null) {
      return tv.data;
    }
    // The message names the caller's component and the attribute's resource name from
    // getResourceName.
    throw new IllegalArgumentException(
        String.format(
            "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either"
                + " set the attribute in your theme or update your theme to inherit from"
                + " Theme.MaterialComponents (or a descendant).",
            errorMessageComponent, context.getResources().getResourceName(attribute)));
  }

  public static int getAttrDataForView(@NonNull View view, @AttrRes int attribute) {
    // The view's canonical class name fills the component part of the message. For an anonymous or
    // local class, getCanonicalName returns null, which String.format prints as null.
    return getAttrDataOrThrow(view.getContext(), attribute, view.getClass().getCanonicalName());
  }
}
