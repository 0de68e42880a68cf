package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.agconnect.core.a_2;

import java.util.List;

/**
 * 基础组件需实现此接口
 */
public interface ComponentProvider {

    /**
     * 返回所拥有的组件列表
     *
     * @param context context context
     * @return 返回组件列表
     */
    List<a_2> getComponents(Context context);

    /**
     * 初始化组件
     *
     * @param context context context
     */
    void initialize(Context context);
}
