package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.support.data.model.PresentCardRecord;

/**
 * 第三方预置卡查询获取服务接口
 *
 */
public interface PresentCardService {

    /**
     * get()
     *
     * @return service instance
     */
    static PresentCardService get() {
        // Resolves the implementation registered with ServiceLocator on every call.
        return ServiceLocator.getService(PresentCardService.class);
    }

    /**
     * 查询第三方预置卡
     *
     * @param jumpAddr jumpAddr
     * @return 第三方预置卡
     */
    CommonResult<PresentCardRecord> queryPresentCards(String jumpAddr);

    /**
     * 查询可用卡记录
     *
     * @param offset 偏移
     * @param limit 限制
     * @return 可用卡记录
     */
    @NonNull
    CommonResult<PresentCardResult> getAvailableCards(int offset, int limit);

    /**
     * 查询过期卡记录
     *
     * @param offset 偏移
     * @param limit 限制
     * @return 过期卡记录
     */
    @NonNull
    CommonResult<PresentCardResult> getExpiredCards(int offset, int limit);

    /**
     * getCards
     * @param offset offset
     * @param limit limit
     * @return CommonResult<PresentCardResult>
     */
    CommonResult<PresentCardResult> getCards(int offset, int limit);

    /**
     * 领取赠送卡（赠卡领取接口）
     *
     * @param cardId 领取码
     * @return 服务器返回码，无响应时为-1
     */
    default AsyncTasks<Integer> claim(String cardId) {
        return AsyncTasks.submit(() -> {
            VSimResponse rsp = SkytoneRequestService.get().B(cardId);
            return rsp == null ? -1 : rsp.getCode();
        }, GlobalExecutor.getInstance());
    }
}
