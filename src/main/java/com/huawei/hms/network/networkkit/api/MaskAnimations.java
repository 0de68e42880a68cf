/*
 * Turns a list of Lottie masks into keyframe animations. For each mask the constructor creates one
 * path animation and one opacity animation. These are held in two lists parallel to the mask list,
 * so index i in each list belongs to mask i.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimations {

    private final List<Mask> masks;
    private final List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.ShapeData, Path>> pathAnimations;
    private final List<BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;

    public MaskAnimations(List<Mask> masks) {
        // The caller's list is kept by reference, while both animation lists are sized to its
        // length at construction.
        this.masks = masks;
        this.pathAnimations = new ArrayList<>(masks.size());
        this.opacityAnimations = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            this.pathAnimations.add(masks.get(i).getMaskPath().createAnimation());
            this.opacityAnimations.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    public List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.ShapeData, Path>> getPathAnimations() {
        return pathAnimations;
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getOpacityAnimations() {
        return opacityAnimations;
    }
}
