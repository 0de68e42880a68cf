package com.huawei.hms.network.networkkit.api;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

/**
 * A target that receives a loaded image resource.
 *
 * @param <R> The type of the loaded resource
 * 
 */
public interface ImageTarget<R> extends LifecycleListener2 {
    /**
     * Equivalent to {@link Integer#MIN_VALUE}.
     */
    int NO_SIZE = Integer.MIN_VALUE;

    /**
     * Notification that a resource load has started.
     *
     * @param placeholder the placeholder drawable
     */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * Notification that a load has failed.
     *
     * @param errorDrawable the error drawable
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * Called when the resource is ready, with the resource that was loaded.
     *
     * @param resource The resource that was loaded
     * @param transition The transition to apply
     */
    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    /**
     * Called when the load has been cleared.
     *
     * @param clearDrawable the drawable to show after clearing
     */
    void onLoadCleared(@Nullable Drawable clearDrawable);

    /**
     * Registers the given callback.
     *
     * @param cb {@link ScrollListener}.
     */
    void addSizeCallback(@NonNull ScrollListener cb);

    /**
     * Removes the given callback.
     *
     * @param cb {@link ScrollListener}.
     */
    void removeSizeCallback(@NonNull ScrollListener cb);

    /**
     * Sets the request associated with this target.
     *
     * @param request the request, or null
     * @see #getRequest()
     */
    void setRequest(@Nullable ManagedTask request);

    /**
     * Returns the request last passed to {@link #setRequest(ManagedTask)}, or null.
     *
     * @see #setRequest(ManagedTask)
     */
    @Nullable
    ManagedTask getRequest();
}
