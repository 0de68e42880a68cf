package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 无操作服务实现
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ApiInitializer.class)
public class NoOpServiceImpl implements ApiInitializer {
    /**
     * 初始化相关接口实现
     *
     * @param context 初始化用的上下文
     */
    @Override
    public void init(Context context) {
    }
}
