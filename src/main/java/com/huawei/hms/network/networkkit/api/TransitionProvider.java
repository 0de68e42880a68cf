package com.huawei.hms.network.networkkit.api;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 控制View 进出的接口
 *
 */
public interface TransitionProvider {

    /**
     * Transition进入时使用的Animation.
     *
     * @param sceneRoot 根容器
     * @param newScene 进入的 Scene
     * @return Animation，不使用Animation返回{@code null}
     */
    @Nullable
    Animator createEnterAnimator(@NonNull ViewGroup sceneRoot, @NonNull View newScene);

    /**
     * Transition退出时使用的Animation.
     * @param sceneRoot 根容器
     * @param oldScene 退出的 Scene
     * @return Animation，不使用Animation返回{@code null}
     */
    @Nullable
    Animator createExitAnimator(@NonNull ViewGroup sceneRoot, @NonNull View oldScene);
}
