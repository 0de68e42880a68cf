/*
 * Base for ImageTarget implementations that stores the current ManagedTask and gives empty
 * lifecycle and load callbacks, so a subclass overrides only the hooks it needs.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * 目标基类
 *
 */
@Deprecated
public abstract class BaseTarget<Z> implements ImageTarget<Z> {
    /**
     * Holds whatever setRequest last received, null included; getRequest hands it back unchanged
     * and nothing here clears it.
     */
    private ManagedTask request;
    @Override
    public void setRequest(@Nullable ManagedTask request) {
        this.request = request;
    }
    @Nullable
    @Override
    public ManagedTask getRequest() {
        return this.request;
    }
    @Override
    public void onDestroy() {
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onStop() {
    }
    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
