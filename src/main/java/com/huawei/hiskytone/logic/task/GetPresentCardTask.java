/*
 * Queries present card records through VSim's present-card interface as a task. Two singleton
 * instances exist, picked by the valid flag in getInstance. fetchPresentCards packs the valid flag
 * and app id into a Pair, which executeFetch unpacks for the query.
 */
package com.huawei.hiskytone.logic.task;

import android.util.Pair;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.support.data.model.PresentCardRecords;

/**
 * 获取赠送卡记录任务.
 */
public class GetPresentCardTask extends Task<Pair<Boolean, Integer>,
        CommonResult<PresentCardRecords>> {
    /**
     * Both instances are built the same way; the flag sent with the query comes from
     * fetchPresentCards, not from which instance is used.
     */
    private static final GetPresentCardTask invalidInstance = new GetPresentCardTask();
    private static final GetPresentCardTask validInstance = new GetPresentCardTask();

    private GetPresentCardTask() {
    }

    @Override
    public Promise<CommonResult<PresentCardRecords>> execute2(final Pair<Boolean, Integer> input) {
        return executeFetch(input);
    }

    /**
     * 获取对应实例.
     * @param valid 是否有效
     * @return  GetPresentCardTask
     */
    public static GetPresentCardTask getInstance(boolean valid) {
        Logger.i("GetPresentCardTask", "getInstance isValid " + valid);
        if (valid) {
            return validInstance;
        }
        return invalidInstance;
    }

    /**
     * 获取相关卡.
     * @param valid 是否有效
     * @param appid 请求参数
     * @return CommonResult
     */
    public Promise<CommonResult<PresentCardRecords>> fetchPresentCards(boolean valid, int appid) {
        Pair<Boolean, Integer> pair = new Pair<>(valid, appid);
        Logger.d("GetPresentCardTask", "start");
        return super.startTask(pair);
    }

    protected Promise<CommonResult<PresentCardRecords>> executeFetch(Pair<Boolean, Integer> pair) {
        // The pair's Boolean and Integer are unboxed here before being passed to
        // queryPresentCards.
        boolean isValid = pair.first;
        int appId = pair.second;
        return VSim.getPresentCardInterface().queryPresentCards(isValid, appId);
    }
}
