/*
 * Logs in through ServerInterface with the given device and service ids, then wraps the response
 * code and UAT value in a CommonResult for the LoginService caller.
 */
package com.huawei.android.vsim.hive.uat;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.LoginRsp;
import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.framework.ability.concurrent.CommonResult;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.uat.service.LoginService;

/**
 * Login实现类
 *
 */
@HiveService
public class LoginServiceImpl implements LoginService {
    private static final String TAG = "LoginServiceImpl";

    @Override
    public CommonResult<String> getUatFromServer(String deveceId, String serviceId) {
        CommonResult<String> result = new CommonResult<String>();

        LoginRsp loginRsp = ServerInterface.getInstance().login(deveceId, serviceId);

        // A null response yields code -1 and leaves the value unset, so callers should check the
        // code before using the value.
        if (loginRsp == null) {
            result.setCode(-1);
        } else {
            result.setCode(loginRsp.getCode());
            result.setValue(loginRsp.getUat3());
        }

        // Only the code is logged, not the UAT value.
        Logger.debug(TAG, "getUatFromServer() result:" + result.getCode());

        return result;
    }
}
