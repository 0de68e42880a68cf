/*
 * Reacts to the self-update notify broadcast by opening the update activity registered in
 * UpdateConfig, then sending message 1301 to UpdateManager. It checks in order whether the current
 * user is supported and whether the action string matches exactly. Only after both checks does it
 * read UpdateConfig, whose activity class and context must both be set beforehand.
 */
package com.huawei.cloudwifi.update.logic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.cloudwifi.update.common.UpdateLogger;
import com.huawei.cloudwifi.update.common.config.UpdateConfig;
import com.huawei.cloudwifi.update.logic.manager.UpdateManager;
import com.huawei.cloudwifi.util.CommonUtils;

public class NotifyReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(!CommonUtils.isCurrentUserSupported()){
			UpdateLogger.error("NotifyReceiver","application does not support current user");
			return;
		}
		
		if(intent == null || !"com.huawei.selfupdate.notify.RECEIVE".equals(intent.getAction())){
			return;
		}
		
		UpdateLogger.debug("NotifyReceiver", "NotifyReceiver enter");

		if (UpdateConfig.getActivityClass() != null && UpdateConfig.getContext() != null) {
			Intent intentAlerm = new Intent(UpdateConfig.getContext(), UpdateConfig.getActivityClass());
			UpdateLogger.debug("NotifyReceiver", "onReceive: " + UpdateConfig.getActivityClass());
			// Starting an activity from a Context that is not an Activity requires
			// FLAG_ACTIVITY_NEW_TASK. Setting it lets the launch work whatever kind of context
			// UpdateConfig holds.
			intentAlerm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentAlerm.setAction("update.jump.activity");
			UpdateConfig.getContext().startActivity(intentAlerm);
			// Sent only after startActivity returns. When either config value is missing, neither
			// the launch nor the message happens.
			UpdateManager.getInstance().sendMessage(1301);
		} else {
			UpdateLogger.error("NotifyReceiver", "NotifyReceiver cls or context is null");
		}
	}

}
