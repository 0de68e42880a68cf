/*
 * Interface for a value that exposes its keyframes of K, a keyframe animation producing A, and
 * whether it is static.
 */
package com.huawei.hms.network.networkkit.api;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public interface AnimatableValue<K, A> {
  List<Keyframe<K>> getKeyframes();

  BaseKeyframeAnimation<K, A> getAnimatedValue();

  boolean isStatic();
}
