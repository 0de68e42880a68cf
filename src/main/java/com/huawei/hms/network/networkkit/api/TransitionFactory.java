package com.huawei.hms.network.networkkit.api;

import com.bumptech.glide.load.DataSource;

/**
 * Supplies the Glide transition for each loaded resource.
 */
public interface TransitionFactory<R> {
    /**
     * 构建转场动画
     * @param dataSource 数据来源
     * @param isFirstResource 是否为首个资源
     * @return 转场动画
     */
    com.bumptech.glide.request.transition.Transition<R> buildTransition(DataSource dataSource, boolean isFirstResource);
}
