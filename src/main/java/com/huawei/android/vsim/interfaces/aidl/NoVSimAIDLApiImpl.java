/*
 * Serves the VSim AIDL API when no VSim is present. It reports VSim as unsupported while the API
 * as a whole reports supported. UAT validity comes from the UatService routed through Hive.
 */
package com.huawei.android.vsim.interfaces.aidl;

import com.huawei.android.vsim.task.ReportAgreementTask;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.uat.service.UatService;

class NoVSimAIDLApiImpl extends NoVSimAIDLApi {

    @Override
    public boolean setAllowPrivacy(boolean isAgreeOperator, boolean isAgreeUpload) {
        // The upload flag is only logged. Only the operator agreement is submitted, and the call
        // returns true whatever happens.
        Logger.info("NoVSimAIDLApiImpl", (Object) ("setAllowPrivacy agree:" + isAgreeOperator + ", bgService:" + isAgreeUpload));
        ReportAgreementTask.getInstance().submitAgreement(isAgreeOperator);
        return true;
    }

    @Override
    public String getSysInfo() {
        return SysUtilsEx.getDeviceId();
    }

    @Override
    public boolean isVSimSupport() {
        return false;
    }
    @Override
    public boolean isUatValid2() {
        UatService service = Hive.INST.route(UatService.class);
        return service.isUatValid();
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
