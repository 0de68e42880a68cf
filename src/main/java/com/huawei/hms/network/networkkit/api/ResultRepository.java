package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;

/**
 * 响应仓库
 */
public interface ResultRepository {
    /**
     * 查询套餐列表
     * @param idList id列表
     * @return 套餐列表
     */
    AsyncTasks<CommonResult<List<PactInfo>>> queryItemsByIds(List<Integer> idList);

    /**
     * 根据id查找指定状态信息
     * @param id 状态id
     * @return label
     */
    AsyncTasks<CommonResult<String>> getLabelById(int id);

    /**
     * 根据id查找套餐可用状态
     * @param id 套餐id
     * @return 可用状态
     */
    AsyncTasks<CommonResult<Boolean>> isEnabledById(int id);

    /**
     * 根据id查找可用状态
     * @param id id
     * @return 是否可用
     */
    AsyncTasks<CommonResult<Boolean>> isAvailableById(int id);

    /**
     * 默认值
     */
    interface DefaultValues {

        int DEFAULT_VALUE = 1;
    }

    /**
     * 获取结果仓储的实现
     * @return 结果仓储的实现
     */
    static ResultRepository get() {
        return ServiceLocator.get(ResultRepository.class);
    }
}
