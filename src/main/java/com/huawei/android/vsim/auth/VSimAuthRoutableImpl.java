/*
 * Answers the brand authorization check by asking the VSim singleton whether it is authorized.
 */
package com.huawei.android.vsim.auth;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.VSimAuthRoutable;

/**
 * VSIM品牌授权管理
 *
 */
public class VSimAuthRoutableImpl implements VSimAuthRoutable {
    @Override
    public boolean isAuthorized() {
        return VSim.getInstance().isAuthorized();
    }
}
