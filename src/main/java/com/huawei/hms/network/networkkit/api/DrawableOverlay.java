/*
 * Declares a two-method contract for adding and removing Drawable objects from whatever implements
 * it.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DrawableOverlay {
    public void add(@NonNull Drawable drawable);
    public void remove(@NonNull Drawable drawable);
}
