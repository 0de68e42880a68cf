package com.huawei.hms.network.networkkit.api;

/**
 * Listener for a loaded composition.
 *
 */
public interface CompositionListener {

    /**
     * Called when the composition has been loaded.
     *
     * @param composition composition
     */
    void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition);
}
