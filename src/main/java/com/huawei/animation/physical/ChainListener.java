package com.huawei.animation.physical;

/**
 * Class for linking different physical-based animations.
 */
public abstract class ChainListener
        implements DynamicAnimation.OnAnimationUpdateListener {

}
