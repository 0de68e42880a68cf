/*
 * Takes a JSON message from a card and passes it to the message dispatcher, using the current top
 * activity. A message whose action type is 1 is dispatched from the callback of a login prompt.
 * Any other message is dispatched straight away. Both paths build the same MessageConfig. It opens
 * WebMessageActivity with title and URL extras and, when service params exist, adds their H5
 * regex.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Intent;

import com.huawei.fastmessage.FastMessageService;
import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.dispatcher.MessageDispatcher;
import com.huawei.fastmessage.models.CardMessage;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;

public final class FastMessageHelper {
   private static final String TAG = "FastMessageUtils";

   public static void sendCardMessage(final String message) {
      Logger2.debug("FastMessageUtils", "Receive a message from card: " + message);
      final BaseActivity activity = ActivityStack.getBaseActivity();
      // With no live activity, the message is dropped after an info log and is not retried.
      if (!ActivityUtils2.isActivityAlive(activity)) {
         Logger2.info("FastMessageUtils", "Failed to consume message from card! Current activity is invalid.");
      } else {
         // A null parse result, or one without an action, goes to direct dispatch just like any
         // other type.
         CardMessage cardMessage = JsonUtils.fromJson(message, CardMessage.class, MessageDispatcher.GSON);
         if (cardMessage != null && cardMessage.getAction() != null && cardMessage.getAction().getType() == 1) {
            // The lambda captures both the message and the activity. Dispatch happens only if
            // AuthGateway calls it back.
            AuthGateway.get().showLoginPrompt(activity, () -> sendCardMessageWithConfig(message, activity));
         } else {
            FastMessageService.dispatchWithConfig(message, buildCardConfig(activity));
         }
      }
   }

   private static MessageConfig buildCardConfig(Activity activity) {
      FastMessageBuilder builder = MessageConfig.builder(activity);
      builder.setIntentWithExtras(new Intent(activity, WebMessageActivity.class), "title", "message_url");
      ServiceParams params = ServiceGateway.get().queryServiceParams(true);
      // When no service params are returned, the config is built without the H5 regex message.
      if (params != null) {
         builder.setMessage(params.getSkytoneSelfH5Regex());
      }

      builder.setCancelable(true);
      builder.setVisible(false);
      return builder.build();
   }

   /**
    * Does the same dispatch as the direct branch, but builds the config when the callback runs, so
    * service params are read at that point.
    */
   private static void sendCardMessageWithConfig(String message, BaseActivity activity) {
      FastMessageService.dispatchWithConfig(message, buildCardConfig(activity));
   }
}
