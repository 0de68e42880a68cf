/*
 * Keeps a per-mcc flag through SkytoneDataService. Event 19 sets the flag for the mcc in its
 * bundle, and event 20 submits a task to GlobalExecutor that clears the flag when CoverageManager
 * lists that mcc. The coverage check runs off the dispatcher thread, and each onEvent call acts on
 * its own, with no state held in the instance.
 */
package com.huawei.hiskytone.controller.event;

import android.os.Bundle;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

/**
 * 监听下单时出现的产品错误并按国家 mcc 打标志位，主界面恢复时在覆盖范围内则清除该标志位
 *
 */
public class BookProductCacheFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String tag = "UpdateBookProductCacheFlow";

    /**
     * Thin delegate to isCoverage.
     */
    private static boolean checkCoverage(Coverage[] coverages, String mcc) {
        return isCoverage(coverages, mcc);
    }

    /**
     * Returns true only on an exact string match between mcc and some country's getMcc. A blank
     * mcc or no coverages gives false. Null coverages, coverages without countries and null
     * countries are skipped, so a list holding only such entries also gives false.
     */
    private static boolean isCoverage(Coverage[] coverages, String mcc) {
        // 入参判断
        if (StringUtils3.isEmptyOrBlank(mcc, true)) {
            Logger2.info(tag, "isCoverage false, mcc is null.");
            return false;
        }

        if (coverages == null || coverages.length == 0) {
            Logger2.info(tag, "isCoverage false, has no coverage.");
            return false;
        }

        for (Coverage coverage : coverages) {
            if (coverage == null) {
                Logger2.error(tag, "isCoverage false, coverage is null.");
                continue;
            }
            List<Coverage.CountryInfo> countries = coverage.getCountries();
            if (countries == null || countries.isEmpty()) {
                Logger2.error(tag, "isCoverage false, coverage.getCountries is null.");
                continue;
            }
            for (Coverage.CountryInfo country : countries) {
                if (country == null) {
                    continue;
                }
                if (mcc.equals(country.getMcc())) {
                    return true;
                }
            }
        }

        return false;
    }

    private void scheduleResumeTask() {
        GlobalExecutor.getInstance().submit(createResumeTask());
    }

    private static Runnable createResumeTask() {
        return new Runnable() {
            @Override
            public void run() {
                // The value used as the mcc here comes from getAppVersion, not from a bundle; if
                // no coverage lists it, the flag stays set.
                String mcc = ClientInfoProvider.get().getAppVersion();
                Logger2.info(tag, "handleEvent start, resume main activity, mcc:" + mcc);

                // 判断是否在覆盖范围内
                if (!checkCoverage(CoverageManager.get().getCoverages(), mcc)) {
                    Logger2.warn(tag, "handleEvent fail, resume main activity, mcc:" + mcc
                            + ", out of coverage.");
                    return;
                }

                // 清除该国家的标志位
                SkytoneDataService.get().saveFlag(mcc, false);
            }
        };
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        // Registers event ids 20 and 19 only; any other id reaching onEvent is ignored without
        // logging.
        dispatcher.registerHandler(20, this);
        dispatcher.registerHandler(19, this);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        if (event == 20) {
            // 主界面恢复时，在覆盖范围内就清除标志位
            scheduleResumeTask();
        } else if (event == 19) {
            // 属于产品问题导致下单接口调用失败，打标志位
            if (bundle == null) {
                Logger2.warn(tag, "handleEvent fail, product err while book, bundle is null.");
                return;
            }

            // The mcc is passed to saveFlag as read, even when the bundle has no such key.
            String mcc = bundle.getString("mcc");
            Logger2.info(tag, "handleEvent, product err while book, mcc:" + mcc);
            SkytoneDataService.get().saveFlag(mcc, true);
        }
    }
}
