package com.huawei.skytone.imageloader;

import android.content.Context;
import android.view.View;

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
    public static ImageRequestManager with(@NonNull Context context) {
        // The cast succeeds only when Glide hands back an ImageRequestManager for this context; any
        // other RequestManager type makes this throw ClassCastException.
        return (ImageRequestManager) Glide.with(context);
    }

    /**
     * Create a Glide RequestManager bound to the lifecycle of the view's screen
     *
     * @param view the view an image is loaded into
     *
     * @return Glide RequestManager
     */
    @NonNull
    public static ImageRequestManager with(@NonNull View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
