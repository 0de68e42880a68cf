/*
 * Resets the shared PLMN cache when radio conditions change. After the same user and null-intent
 * checks as the scan receiver, an airplane-mode broadcast clears the cached PLMN only when the
 * mode turns on, then calls PlmnManager.refresh whichever way it changed. A SIM state change
 * always clears the cached PLMN.
 */
package com.huawei.skytone.plmn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.HwLogger;

public class ListenPlmnReceiverEx extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

	    if(!CommonUtils.isCurrentUserSupported()){
            HwLogger.warn("PLMN-ListenPlmnReceiverEx", "application does not support current user");
            return;
        }
        
		if (null == intent) {
			HwLogger.debug("PLMN-ListenPlmnReceiverEx", (Object) "intent is null");
			return;
		}

		String action = intent.getAction();
		HwLogger.debug("PLMN-ListenPlmnReceiverEx", (Object) ("action:" + action));
		PlmnManager manager = PlmnManager.getInstance();
		if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
			// "state" defaults to false when absent, so such a broadcast is treated as airplane
			// mode off and only triggers the refresh.
			boolean isAirplaneModeOn = intent.getBooleanExtra("state", false);
			HwLogger.debug("PLMN-ListenPlmnReceiverEx", (Object) ("airplane mode state:" + isAirplaneModeOn));
			if (isAirplaneModeOn) {
				manager.setCachedPlmn(null);
			}
			
            manager.refresh();
		} else if ("android.intent.action.SIM_STATE_CHANGED".equals(action)) {
			// The subscription and "ss" extras are only logged; the cache is cleared whatever the
			// new state is.
			int subId = intent.getIntExtra("subscription", -1);
			String stateExtra = intent.getStringExtra("ss");
			HwLogger.debug("PLMN-ListenPlmnReceiverEx",
					(Object) ("sim state change subId:" + subId + 
					", state:" + stateExtra));
			
            //sim卡状态变化，清除plmn
			manager.setCachedPlmn(null);
		}
	}
}
