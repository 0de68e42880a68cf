package com.huawei.fastviewsdk.framework.loader;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Loader接口
 */
public interface Loader {

    /**
     * 根据子类的实现，加载响应的文本内容
     *
     * @param uri 对应的uri
     * @return 返回加载的文本内容，如果加载失败返回NULL
     */
    String load(@NonNull Context context, @NonNull String uri);

    /**
     * 判断当前的loader是否支持该url
     *
     * @param uri 加载地址
     * @return 如果支持，返回true，否则返回false
     */
    boolean matches(String uri);

    /**
     * 当前加载器是否需要网络
     *
     * @return 如果需要网络，返回true，否则返回false
     */
    boolean requireNetwork();
}
