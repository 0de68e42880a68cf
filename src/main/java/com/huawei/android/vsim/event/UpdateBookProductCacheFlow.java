package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * 更新预约下单产品缓存
 */
public class UpdateBookProductCacheFlow extends Flow implements Dispatcher.Handler {
    @Override
    public void onAttached(Dispatcher dispatcher) {
        dispatcher.registerHandler(20, this);//到达首页重新加载产品信息
        dispatcher.registerHandler(19, this);//添加失败后重新加载产品信息
    }

    @Override
    public void onEvent2(int event, Bundle bundle) {
        if (event == 20) {
            // 到达首页
            checkCoverageAsync();
        } else if (event == 19) {
            if (bundle == null) {
                Logger.warn("UpdateBookProductCacheFlow", "handleEvent fail, product err while book, bundle is null.");
                return;
            }
            String mcc = bundle.getString("mcc");
            Logger.info("UpdateBookProductCacheFlow", "handleEvent, product err while book, mcc:" + mcc);
            VSim.ensureInitialized();
            // The refresh is forced after a booking failure. The path where the user has arrived
            // passes false.
            VSim.getInstance().refreshProduct(mcc, true);
        }
    }

    // 检查到达场景
    private void checkCoverageAsync() {
        Runnable task = createCoverageCheckTask();
        // The coverage lookup and the refresh run off the dispatching thread.
        GlobalExecutor.getInstance4().submit(task);
    }

    // 检查是否覆盖处理
    private static Runnable createCoverageCheckTask() {
        return new Runnable() {
            @Override
            public void run() {
                // 用户到达async
                VSim.ensureInitialized();
                String mcc = VSim.getInstance().getCurrentMcc();
                Logger.info("UpdateBookProductCacheFlow", "handleEvent start, resume main activity, mcc:" + mcc);
                // 判断是否在覆盖范围内
                VSim.ensureInitialized();
                // Refresh is skipped when the current mcc is blank or is not in any coverage.
                Coverage[] coverages = VSim.getInstance().getCoverages(0L);
                if (!isCoverage(coverages, mcc)) {
                    Logger.warn("UpdateBookProductCacheFlow",
                            "handleEvent fail, resume main activity, mcc:" + mcc + ", out of coverage.");
                    return;
                }
                // 用户到达，刷新
                VSim.ensureInitialized();
                VSim.getInstance().refreshProduct(mcc, false);
            }
        };
    }

    // 粗略确定覆盖，只要判断mcc是否在coverages
    private static boolean isCoverage(Coverage[] coverages, String mcc) {
        if (StringUtils.isBlank(mcc, true)) {
            Logger.info("UpdateBookProductCacheFlow", "isCoverage false, mcc is null.");
            return false;
        }
        if (coverages == null || coverages.length == 0) {
            Logger.info("UpdateBookProductCacheFlow", "isCoverage false, has no coverage.");
            return false;
        }
        for (Coverage coverage : coverages) {
            if (coverage == null) {
                Logger.error("UpdateBookProductCacheFlow", "isCoverage false, coverage is null.");
                continue;
            }
            List<Coverage.CountryInfo> countryInfos = coverage.getCountryMccs();
            if (countryInfos == null || countryInfos.isEmpty()) {
                Logger.error("UpdateBookProductCacheFlow", "isCoverage false, coverage.getCountryMccs is null.");
                continue;
            }
            for (Coverage.CountryInfo countryInfo : countryInfos) {
                if (countryInfo == null) {
                    continue;
                }
                if (mcc.equals(countryInfo.getMcc())) {
                    return true;
                }
            }
        }
        return false;
    }
}
