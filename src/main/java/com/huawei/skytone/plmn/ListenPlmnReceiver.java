/*
 * Handles network-scan-complete broadcasts by picking one PLMN from the scanned operator list and
 * storing it in the shared PlmnManager. onReceive drops the broadcast when the current user is
 * unsupported or the intent is null, then passes the scan type and operator list to dealPlmnList.
 * That method converts each operator numeric with PlmnUtils.toCachePlmn, prefers the first result
 * starting with "460" and otherwise keeps the first non-null result. The chosen value is always
 * written as the cached PLMN, and it is also recorded as a scanned PLMN only when it is valid and
 * the scan type is 2.
 */
package com.huawei.skytone.plmn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.internal.telephony.OperatorInfo;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.HwLogger;

import java.util.List;

public class ListenPlmnReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

	    if(!CommonUtils.isCurrentUserSupported()){
            HwLogger.warn("PLMN-ListenPlmnReceiver", "application does not support current user");
            return;
        }
        
		if (null == intent) {
			return;
		}

		String action = intent.getAction();

		HwLogger.debug("PLMN-ListenPlmnReceiver", (Object) ("action:" + action));
		if ("android.intent.action.ACTION_NETWORK_SCAN_COMPLETE".equals(action)) {

			// subId is only logged; nothing later reads it.
			int subId = intent.getIntExtra("subId", -1);
			int networkScanType = intent.getIntExtra("type", -1);
			HwLogger.debug("PLMN-ListenPlmnReceiver", (Object) ("subId:" + subId + " networkScanType:" + networkScanType));

			List<OperatorInfo> result = intent.getParcelableArrayListExtra("operatorInfo");

			dealPlmnList(networkScanType,result);
		}
	}
	
	private static void dealPlmnList(int networkScanType, final List<OperatorInfo> result) {
		
		// Stays null when the list is null or empty or when no entry converts, and is then passed
		// as null to setCachedPlmn.
		String faileOrNullCacheplmn = null;
		
		if(result == null || result.isEmpty()){
			HwLogger.debug("PLMN-ListenPlmnReceiver", (Object) "OperatorInfo list is null or empty");
		}else{
			boolean isFirstCacheplmn = true;
			
			for (OperatorInfo operatorInfo : result) {
				String operatorNumberic = operatorInfo.getOperatorNumeric();
				HwLogger.debug("PLMN-ListenPlmnReceiver", (Object) ("dealPlmnList operatorNumberic:" + operatorNumberic));
				
				String currentCachePlmn = PlmnUtils.toCachePlmn(operatorNumberic);
				// Example trace: entries X (converts to null), Y (converts, no "460" prefix), Z
				// (starts with "460"): X is skipped, Y becomes the fallback, then Z replaces it
				// and ends the loop.
				if(currentCachePlmn != null){				
					if(isFirstCacheplmn){
						isFirstCacheplmn = false;
						faileOrNullCacheplmn = currentCachePlmn;
						if(currentCachePlmn.startsWith("460")){
							break;
						}
					}
					
					// 优先使用以460开头的plmn
					if(currentCachePlmn.startsWith("460")){
						faileOrNullCacheplmn = currentCachePlmn;
						break;
					}			
				}
			}
		}
		
		HwLogger.debug("PLMN-ListenPlmnReceiver", (Object) ("dealPlmnList plmn:" + faileOrNullCacheplmn));
		
		PlmnManager manager = PlmnManager.getInstance();
		
		if(PlmnUtils.isValidPlmn(faileOrNullCacheplmn) 
				&& networkScanType == 2){
			manager.recordScannedPlmn(faileOrNullCacheplmn);
		}
		// Runs for every scan type, so any completed scan overwrites the cached value.
		manager.setCachedPlmn(faileOrNullCacheplmn);
	}
}
