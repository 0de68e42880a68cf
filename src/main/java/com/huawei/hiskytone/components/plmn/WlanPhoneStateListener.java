/*
 * Listens to service-state changes for one subscription. When the state is in service, it reads
 * that slot's PLMN through ApInterface, stores it in ListenPlmnMgr only if it is valid, and sends
 * it as a change notice either way. Other states are logged and ignored.
 */
package com.huawei.hiskytone.components.plmn;

import android.telephony.ServiceState;

import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.vsim.sysinterface.VSimPhoneStateListener;
import com.huawei.skytone.framework.ability.log.Logger;

public class WlanPhoneStateListener extends VSimPhoneStateListener {
    private static final String TAG = "PLMN-WlanPhoneStateListener";

    public WlanPhoneStateListener(int subId) {
        super(subId);
    }

    @Override
    public void onServiceStateChanged(ServiceState state) {
        Logger.debug(TAG, "onServiceStateChanged slotId:" + getSubId() + " state:" + state.getState());
        // 服务正常时获取plmn
        if(state.getState() == ServiceState.STATE_IN_SERVICE) {
            // getSubId() is passed as the slot argument, so the id given to the constructor serves
            // as both subscription and slot.
            String plmn = ApInterface.getInterface().getPlmnBySlot(getSubId());
            ListenPlmnMgr listenPlmnMgr = ListenPlmnMgr.getInstance();
            // 只有plmn是有效号码才会更新记录到缓存
            if (PlmnUtils.isValidPlmn(plmn)) {
                listenPlmnMgr.setPlmnRecord(plmn);
            }
            listenPlmnMgr.sendPlmnChanged(plmn);
        }
    }
}
