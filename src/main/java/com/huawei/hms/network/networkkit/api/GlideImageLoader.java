/*
 * Static facade over Glide that forwards each call to the matching Glide entry point: singleton
 * access, cache directories, test setup and teardown, and request managers bound to an activity,
 * fragment, view or context. Each request manager is cast to ImageRequestManager, so Glide must be
 * configured to produce that type, otherwise the cast throws ClassCastException.
 */
package com.huawei.hms.network.networkkit.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.huawei.skytone.imageloader.ImageRequestManager;

import java.io.File;

public final class GlideImageLoader {
    /**
     * Private constructor: only static members are used.
     */
    private GlideImageLoader() {
    }

    /**
     * Releases the Glide singleton so the next Glide call builds a new one; resetGlide has the
     * same effect.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Returns the process-wide Glide instance, creating it on first use.
     */
    @NonNull
    public static Glide withContext(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * 获取缓存目录
     *
     * @param context Context
     * @return File
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * 获取特定缓存目录
     *
     * @param context   Context
     * @param cacheName 缓存名字
     * @return File
     */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Test hook that installs a Glide singleton built from the given builder.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * @param glide glide
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlideInstance(Glide glide) {
        // Test hook that installs an existing Glide instance as the singleton.
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void resetGlide() {
        Glide.tearDown();
    }

    @Deprecated
    @NonNull
    public static ImageRequestManager withActivity(@NonNull Activity activity) {
        // Requests started from this manager follow the activity's lifecycle.
        return (ImageRequestManager) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static ImageRequestManager withFragment(@NonNull Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    /**
     * @param context context
     * @return ImageRequestManager
     */
    @NonNull
    public static ImageRequestManager withAppContext(@NonNull Context context) {
        // Glide chooses the lifecycle from the context; an application context binds requests to
        // the application's lifetime.
        return (ImageRequestManager) Glide.with(context);
    }

    @NonNull
    public static ImageRequestManager withView(@NonNull View view) {
        // Glide looks up the fragment or activity hosting the view to scope the requests.
        return (ImageRequestManager) Glide.with(view);
    }

    /**
     * using {@link androidx.fragment.app.Fragment}
     *
     * @param fragment fragment
     * @return ImageRequestManager
     */
    @NonNull
    public static ImageRequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        // Requests follow the support fragment's lifecycle.
        return (ImageRequestManager) Glide.with(fragment);
    }

    /**
     * using {@link FragmentActivity}
     *
     * @param activity activity
     * @return ImageRequestManager
     */
    @NonNull
    public static ImageRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
        // Requests follow the activity's lifecycle.
        return (ImageRequestManager) Glide.with(activity);
    }
}
