/*
 * Provides the account service for the China and Southeast Asia flavors, registered in the service
 * hub under the AccountService2 group. It inherits the cache-based getters and adds
 * getAccountFuture. That method fetches through HmsService's plain HMS path rather than the
 * HiSkyTone path used by the base class's getAccountFutureSafe.
 */
package com.huawei.hiskytone.hms.hwid;

import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.servicehub.model.anno.HubService;

@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
@HubService(group = AccountService2.class)
public class HwIdServiceImpl extends HwIdServiceBaseImpl {
    private static final String HWID_LOG_TAG = "HwIDServiceImpl";

    // Unlike getAccountFutureSafe, this posts no HwAccountEvent, so subscribers are not told about
    // accounts fetched here. A missing task result or CodeValue yields a null account.
    @Override
    public AsyncTasks<HwAccount> getAccountFuture() {
        Logger2.info(HWID_LOG_TAG, "getAccessTokenFromSkyToneHms() start");

        return Hive.INST.route(HmsService.class).getHwAccountFromHms().thenApply(
            new Function<AsyncTasks.TaskResult<CodeValue<HwAccount>>, AsyncTasks.TaskResult<HwAccount>>() {
                @Override
                public AsyncTasks.TaskResult<HwAccount>
                    apply(AsyncTasks.TaskResult<CodeValue<HwAccount>> taskResult) {
                    CodeValue<HwAccount> codeValue = CallResults.getResult(taskResult, null);
                    HwAccount account = (codeValue != null) ? codeValue.getValue() : null;

                    Logger2.debug(HWID_LOG_TAG, "getAccessTokenFromSkyToneHms end ");
                    // The task code is always 0, and the HMS code inside the CodeValue is
                    // discarded.
                    return new AsyncTasks.TaskResult<>(0, account);
                }
            });
    }
}
