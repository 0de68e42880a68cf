package com.huawei.skytone.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Helper class for generated GlideRequests.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class GlideApp {
    // Static helpers only; no instances.
    private GlideApp() {
    }

    /**
     * Returns the request manager for the given context as {@link GlideRequests}.
     */
    @NonNull
    public static GlideRequests getRequests(@NonNull Context context) {
        // The cast holds only if the request manager factory registered with Glide builds
        // GlideRequests; any other manager type makes this throw ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
