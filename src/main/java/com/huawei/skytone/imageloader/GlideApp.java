package com.huawei.skytone.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Static entry point only; the private constructor below keeps it from being instantiated.
 */
public final class GlideApp {
    /**
     * This constructor is private to prevent instantiation.
     */
    private GlideApp() {
    }

    /**
     * Create a Glide RequestManager
     *
     * @param context app context
     *
     * @return Glide RequestManager
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast succeeds only when Glide hands back a GlideRequests for this context; any other
        // RequestManager type makes this throw ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
