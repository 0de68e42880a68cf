package com.huawei.hiskytone.http.uat;

import com.huawei.hiskytone.facade.message.LoginByCsRsp;
import com.huawei.hive.anno.HiveService;
import com.huawei.hms.network.networkkit.api.jk2;
import com.huawei.hms.network.networkkit.api.tp;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.uat.service.LoginService;

@HiveService(from = LoginService.class, name = "LoginService", type = HiveService.Type.LOCAL)
public class LoginServiceImpl implements LoginService {
    private static final String TAG = "LoginServiceImpl";

    @Override
    public tp<String> getUatFromServer(String spId, String deviceId) {
        tp<String> codeValue = new tp<>();
        LoginByCsRsp loginByCsRsp = jk2.get().r(spId, deviceId);
        if (loginByCsRsp == null) {
            codeValue.c(-1);
        } else {
            codeValue.c(loginByCsRsp.getCode());
            codeValue.d(loginByCsRsp.getUat());
        }
        Logger2.debug(TAG, "getUatFromServer() result:" + codeValue.a());
        return codeValue;
    }
}
