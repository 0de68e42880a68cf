/*
 * Glide transition options built through static factories. Each factory creates a fresh instance
 * and configures it with one inherited transition call, or switches transitions off. The type
 * parameter is the transcode type the transition applies to, so each result fits wherever Glide
 * expects TransitionOptions for that type.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

/**
 * 图片过渡选项类，提供各种创建方式
 */
public final class ImageRequestBuilder<TranscodeType>
        extends TransitionOptions<ImageRequestBuilder<TranscodeType>, TranscodeType> {
    @NonNull
    public static <TranscodeType> ImageRequestBuilder<TranscodeType> withPlaceholder(int placeholderId) {
        // The int goes to Glide's transition(int) overload, which takes a view animation resource
        // id.
        return new ImageRequestBuilder<TranscodeType>().transition(placeholderId);
    }

    @NonNull
    public static <TranscodeType> ImageRequestBuilder<TranscodeType> withTransition(
            @NonNull ViewPropertyTransition.Animator transitionFactory) {
        return new ImageRequestBuilder<TranscodeType>().transition(transitionFactory);
    }

    @NonNull
    public static <TranscodeType> ImageRequestBuilder<TranscodeType> withTransformation(
            @NonNull TransitionFactory<? super TranscodeType> transitionOptions) {
        return new ImageRequestBuilder<TranscodeType>().transition(transitionOptions);
    }

    @NonNull
    public static <TranscodeType> ImageRequestBuilder<TranscodeType> withDefaultOptions() {
        // dontTransition installs a no-op transition, so the image appears without animation.
        return new ImageRequestBuilder<TranscodeType>().dontTransition();
    }
}
