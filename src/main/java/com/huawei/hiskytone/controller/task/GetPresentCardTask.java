package com.huawei.hiskytone.controller.task;

import android.util.Pair;

import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.PresentCardResult;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * 拉取权益卡数据
 *
 */
public class GetPresentCardTask extends TaskRunner<CommonResult<PresentCardResult>, Pair<Boolean, Integer>> {
    private static final String TAG = "GetPresentCardTask";

    /**
     * Valid and invalid card queries use separate instances, so each kind runs as its own task.
     */
    private static final GetPresentCardTask validInstance = new GetPresentCardTask();

    private static final GetPresentCardTask invalidInstance = new GetPresentCardTask();

    private GetPresentCardTask() {
    }

    /**
     * 获取单例
     *
     * @param isValid true 有效的 false 无效
     * @return 单例
     */
    public static GetPresentCardTask getInstance(boolean isValid) {
        Logger.info(TAG, "getInstance isValid " + isValid);
        if (isValid) {
            return validInstance;
        } else {
            return invalidInstance;
        }
    }

    @Override
    protected AsyncTasks<CommonResult<PresentCardResult>> createTask(final Pair<Boolean, Integer> validAndIndex) {
        // Both values are unboxed here, so a null inside the pair would throw. loadPresentCard
        // always builds the pair from primitives.
        boolean isValid = validAndIndex.first;
        int index = validAndIndex.second;
        // The service pages expired cards when its flag is set, so valid cards query with false.
        return CashCardCouponService.get().queryCardPage(!isValid, index);
    }

    /**
     * 拉取用户权益卡数据
     *
     * @param isValid true 有效的 false 无效
     * @param index 查询的索引下标
     * @return Future
     */
    public AsyncTasks<CommonResult<PresentCardResult>> loadPresentCard(boolean isValid, int index) {
        Logger.debug(TAG, "start");
        // The flag and the index travel together as one Pair input to createTask().
        return super.start(Pair.create(isValid, index));
    }

}
