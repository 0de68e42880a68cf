package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 策略服务
 *
 */
public interface PolicyService {

    /**
     * 检查是否开启关键服务
     */
    AsyncTasks<Boolean> checkServices(String[] serviceTypes);

    /**
     * 保存策略
     */
    void savePolicy(Policy policy);

    /**
     * 更新策略
     */
    void updatePolicy(Policy policy);

    /**
     * 设置serviceid
     */
    void setServiceId(String serviceId);
}
