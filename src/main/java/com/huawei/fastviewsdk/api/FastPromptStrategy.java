package com.huawei.fastviewsdk.api;

import androidx.annotation.LayoutRes;

/**
 * 快应用提示页的布局策略
 */
public interface FastPromptStrategy {
    /** 隐藏提示页 */
    int HIDE = -1;

    /**
     * 加载中提示页的布局
     *
     * @return 布局资源id
     */
    @LayoutRes
    int onLoading();

    /**
     * 引擎加载出错提示页的布局
     *
     * @return 布局资源id
     */
    @LayoutRes
    int onLoadingError();

    /**
     * 快应用加载错误类提示页的布局
     *
     * @return 布局资源id
     */
    @LayoutRes
    int onError();

    /**
     * 无网络提示页的布局
     *
     * @return 布局资源id
     */
    @LayoutRes
    int onNoInternet();

    /**
     * 无引擎提示页的布局
     *
     * @return 布局资源id
     */
    @LayoutRes
    int onNeedDownload();

    /**
     * 引擎或快应用需要升级的提示页的布局
     *
     * @return 布局资源id
     */
    @LayoutRes
    int onNeedUpgrade();

    /**
     * 快应用渲染时出错的提示页的布局
     *
     * @return 布局资源id
     */
    @LayoutRes
    int onRenderError();
}
