/*
 * Serves as the local LoginService: it asks the request service for a UAT for the given service
 * provider and device, then wraps the reply's code and token in a CodeValue that is returned to
 * the caller.
 */
package com.huawei.hiskytone.http.uat;

import com.huawei.hiskytone.facade.message.LoginByCsRsp;
import com.huawei.hive.anno.HiveService;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.uat.service.LoginService;

@HiveService(from = LoginService.class, name = "LoginService", type = HiveService.Type.LOCAL)
public class LoginServiceImpl implements LoginService {
    private static final String TAG = "LoginServiceImpl";

    @Override
    public CodeValue<String> getUatFromServer(String spId, String deviceId) {
        CodeValue<String> codeValue = new CodeValue<>();
        LoginByCsRsp loginByCsRsp = SkytoneRequestService.get().r(spId, deviceId);
        // A null reply becomes code -1 with no value; otherwise the server's code and UAT are
        // copied as they are, even when the code reports an error.
        if (loginByCsRsp == null) {
            codeValue.withCode(-1);
        } else {
            codeValue.withCode(loginByCsRsp.getCode());
            codeValue.withValue(loginByCsRsp.getUat());
        }
        // Only the result code is logged, not the token.
        Logger2.debug(TAG, "getUatFromServer() result:" + codeValue.getCode());
        return codeValue;
    }
}
