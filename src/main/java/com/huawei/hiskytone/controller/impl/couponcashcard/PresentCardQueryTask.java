/*
 * Fetches the present cards for a pid through `SkytoneFacade.getSimInfo` and wraps the outcome in
 * a `CommonResult`, timing the request. `call` simply runs `fetchPresentCards`, which also logs
 * the end and elapsed time in a finally block.
 */
package com.huawei.hiskytone.controller.impl.couponcashcard;

import com.huawei.hiskytone.facade.message.PresentCardsRsp;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.support.data.model.PresentCard;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 异步拉取赠送卡任务
 */
public class PresentCardQueryTask implements Callable<CommonResult<List<PresentCard>>> {
    private static final String TAG = "CallGetPresentCard";

    private final String pid;

    public PresentCardQueryTask(String pid) {
        this.pid = pid;
    }

    /**
     * An empty pid returns null with no request made. Otherwise the result starts as code -1 with
     * no data: a null response keeps -1, a non-zero response code is copied, and code 0 stores the
     * card list. The finally block logs even on the early return.
     */
    private CommonResult<List<PresentCard>> fetchPresentCards() {
        Logger2.startTiming();
        CommonResult<List<PresentCard>> result = null;
        try {
            if (StringUtils3.isEmpty(pid)) {
                Logger2.error(TAG, "getPresentCardInfo fail, pid is empty");
                return result;
            }
            Logger2.debug(TAG, "getPresentCardInfo() start ");

            result = new CommonResult<>();
            result.setCode(-1);
            result.setData(null);
            PresentCardsRsp rsp = SkytoneFacade.get().getSimInfo(pid);
            if (rsp != null) {
                int code = rsp.getCode();
                if (code != 0) {
                    result.setCode(code);
                } else {
                    List<PresentCard> presentCardList = rsp.getPresentCards();
                    result.setData(presentCardList);
                    result.setCode(0);
                    Logger2.info(TAG, "getPresentCardInfo success. ");
                }
            }
        } finally {
            Logger2.debug(TAG, "getPresentCardInfo() end");
            Logger2.logElapsed(Level.INFO, TAG, "getPresentCardInfo");
        }

        return result;
    }

    /**
     * Runs on the thread executing the task; `CashCardCouponServiceImpl` submits it to
     * `GlobalExecutor`.
     */
    @Override
    public CommonResult<List<PresentCard>> call() throws Exception {
        return fetchPresentCards();
    }
}
