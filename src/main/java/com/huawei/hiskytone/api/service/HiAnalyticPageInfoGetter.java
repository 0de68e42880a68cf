package com.huawei.hiskytone.api.service;

import java.util.LinkedHashMap;

/**
 * 使用者需要实现此接口，以提供HiAnalytics所需的页面信息
 *
 */
public interface HiAnalyticPageInfoGetter {
    /**
     * 页面生命周期定义
     *
     */
    enum LifeState {
        RESUME, PAUSE
    }

    /**
     * 获取页面信息
     *
     * @param curLifeState 当前页面生命周期
     * @return 返回页面信息字典。
     */
    LinkedHashMap<String, String> getPageInfo(LifeState curLifeState);
}
