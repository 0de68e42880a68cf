package com.huawei.skytone.uat.service;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hms.network.networkkit.api.CodeValue;

/**
 * 登录模块对外接口
 */
public interface LoginService extends IBaseHiveService {

    /**
     * 获取uat
     *
     * @param uid               华为账号的uid
     * @param authorizationCode 华为账号的authorizationCode
     * @return 获取结果，获取失败时返回错误码，成功时返回uat
     */
    CodeValue<String> getUatFromServer(String uid, String authorizationCode);
}
