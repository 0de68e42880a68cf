/*
 * Gives Glide's list preloader the same width and height for every item, whatever the item or its
 * adapter and item positions.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader;

/**
 * Fixed size provider
 *
 */
public class FixedSizeProvider<T> implements ListPreloader.PreloadSizeProvider<T> {
    private final int[] size;

    /**
     * Constructor of FixedSizeProvider
     *
     * @param width Width
     * @param height Height
     */
    public FixedSizeProvider(int width, int height) {
        // The array is built once, so all calls share this one instance.
        this.size = new int[] {width, height};
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull T item, int adapterPosition, int itemPosition) {
        // Returns that shared array itself, so a change a caller makes to it changes the size for
        // later items too.
        return size;
    }
}
