/*
 * Reacts to system broadcasts by refreshing the activities configuration after a connectivity
 * change. onReceive returns early unless CommonUtils reports the owner user. It then acts only on
 * the CONNECTIVITY_CHANGE action, and calls updateActivities only when an account session is
 * logged in and ActivityStateManager says no update has happened yet for this context.
 */
package com.huawei.cloudwifi.appmarket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.cloudwifi.logic.account.AccountSessionManager;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.Logger;
import com.huawei.cloudwifi.activity.ActivityStateManager;

/**
 * Receives connectivity changes to update the activities config.
 */
public class ActivityUpdateReceiver extends BroadcastReceiver
{

   @Override
   public void onReceive(Context context, Intent intent)
   {
      if (!CommonUtils.isOwner())
      {
         Logger.w("ActivityUpdateReceiver", "application does not support current user");
         return;
      }

      if (null != intent && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
      {
         Logger.d("ActivityUpdateReceiver", (Object) "update activities after network chanaged !");
         // Skips the refresh while logged out or once the state manager already reports the
         // activities as updated.
         if (AccountSessionManager.getInstance().isLoggedIn()
               && !ActivityStateManager.getInstance().isUpdated(context))
         {
            ActivityStateManager.getInstance().updateActivities(context, false);
         }
      }
      else
      {
         Logger.d("ActivityUpdateReceiver", (Object) ("received error intent Or is  owner ?  " + CommonUtils.isOwner()));
      }
   }

}
