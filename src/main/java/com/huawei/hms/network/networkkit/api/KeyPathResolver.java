package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * key路径解析器
 * Locks down exposed methods to just what we need to resolve a {@link KeyPath} to a value at runtime.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathResolver {
    /**
     * 根据key确定解析路径
     *
     * @param data            data
     * @param currentDepth    currentDepth
     * @param accumulator     accumulator
     * @param currentPartialKeyPath currentPartialKeyPath
     */
    void resolveKeyPath(KeyPath data, int currentDepth, List<KeyPath>
            accumulator, KeyPath currentPartialKeyPath);

    /**
     * 设置值回调
     *
     * @param <T> 值类型
     */
    <T> void setValueCallback(T data, @Nullable LottieValueCallback<T> callback);
}
