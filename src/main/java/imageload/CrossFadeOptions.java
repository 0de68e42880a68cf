/*
 * Holds one shared, immutable Glide cross-fade factory for image loads.
 */
package imageload;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Cross-fade used when a feed image arrives.
 */
public final class CrossFadeOptions {
    /**
     * Enabling cross-fade fades the previous drawable out while the new one fades in.
     */
    public static final DrawableCrossFadeFactory DEFAULT =
        new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

    private CrossFadeOptions() {
    }
}
