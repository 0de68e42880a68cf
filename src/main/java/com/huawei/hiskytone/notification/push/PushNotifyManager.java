/*
 * Decides whether a push message is shown as a notification and reports the outcome as a
 * PushNotifyCondition log. PushNotificationSender runs its checks in order: preset error code,
 * system notification permission, the NOTIFYSWITCH switch, then network. When there is a URL it
 * downloads the picture on GlobalExecutor, then queries the VSim status. The bind consumer either
 * posts the notification to the UI thread or marks the message limited. The PushMessage is mutable
 * shared state: its error code, download result and limit reason are set along the way and read
 * when reporting.
 */
package com.huawei.hiskytone.notification.push;

import android.graphics.Bitmap;
import androidx.core.app.NotificationManagerCompat;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.push.PushMessage;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.ImageLoaderFacade;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.notify.services.NotificationBarService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeRandom2;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.PushNotifyCondition;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;
import java.util.concurrent.Callable;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.Function;

/**
 * PushNotifyManger
 *
 */
public class PushNotifyManager
{
  /**
   * log TAG标识
   */
  private static final String TAG = "PushNotifyManger";

  /**
   * 可展示
   */
  private static final int CODE_OK = 0;

  /**
   * 网络不可用
   */
  private static final int CODE_NO_NETWORK = 1;

  /**
   * 推送时如果下载加载图片失败
   */
  private static final int CODE_DOWNLOAD_FAILED = 2;

  /**
   * 进行了跳过流程
   */
  private static final int CODE_SKIPPED = 3;

  /**
   * 通知栏未打开
   */
  private static final int CODE_NOT_ENABLED = 4;

  /**
   * 通知栏开关未打开
   */
  private static final int CODE_SWITCH_OFF = 5;

  /**
   * 通知展示受限或绑定失败
   */
  private static final int CODE_LIMITED = 6;

  /**
   * 默认值
   */
  private static final int CODE_DEFAULT = 0;

  /**
   * 服务卡状态未知
   */
  private static final int CODE_NONE = 0;

  /**
   * 通知ID基数及随机数上界
   */
  private static final int NOTIFY_ID_BASE = 1000;

  /**
   * Runs after the VSim status query. A failed or false result (false is passed as the fallback)
   * marks the message CODE_LIMITED and reports it without showing. On success, showLimit decides
   * whether getNotificationLimit applies. For example, sendWithLimit with a policy of 2 stores
   * error code 6 and limit reason 2, which is reported as INTERVAL_RESTRAIN, while
   * sendWithoutLimit shows the notification regardless of the policy.
   */
  private static ValueConsumer<AsyncTasks.TaskResult<Boolean>> createBindConsumer(PushMessage pushMessage, boolean showLimit)
  {
    return new ValueConsumer<AsyncTasks.TaskResult<Boolean>>()
    {
      @Override
      public void accept(AsyncTasks.TaskResult<Boolean> booleanTaskResult)
      {
        boolean success = CallResults.getBooleanResult(booleanTaskResult, false);
        if (!success)
        {
          Logger2.error(TAG, "getBindAIDLConsumer fail, result=" + booleanTaskResult);
          pushMessage.setErrorCode(CODE_LIMITED);
          reportCondition(pushMessage);
          return;
        }
        Logger2.info(TAG, "getBindAIDLConsumer success");
        int policyType = VSimManager2.getApi().getNotificationLimit();
        Logger2.info(TAG, "getNotificationLimit fail, policyType =" + policyType);
        if (!showLimit || policyType == 0)
        {
          postShowNotification(pushMessage);
        }
        else
        {
          pushMessage.setErrorCode(CODE_LIMITED);
          pushMessage.setNotifyLimitReason(policyType);
          reportCondition(pushMessage);
        }
      }
    };
  }

  /**
   * Runs on GlobalExecutor. Either way the error code stays CODE_OK, so the notification is still
   * shown, without a picture if the download failed. The value passed to setDownLoadUrl is what
   * the report sends as the picture download result: 0 on success and 2 on failure.
   */
  private static Callable<Void> createDownloadCallable(PushMessage pushMessage, String picUrl)
  {
    return new Callable<Void>()
    {
      @Override
      public Void call()
      {
        Logger2.info(TAG, "getCallable call.");
        Bitmap bitmap = ImageLoaderFacade.getBitmap(picUrl);
        if (bitmap != null)
        {
          Logger2.info(TAG, "onBitmapLoaded.");
          pushMessage.setDownLoadUrl(CODE_DEFAULT);
          pushMessage.setErrorCode(CODE_OK);
          pushMessage.setBitmap(bitmap);
        }
        else
        {
          Logger2.info(TAG, "onBitmapFailed.");
          pushMessage.setDownLoadUrl(CODE_DOWNLOAD_FAILED);
          pushMessage.setErrorCode(CODE_OK);
        }
        return null;
      }
    };
  }

  /**
   * Maps the stored limit reason: 0 gives SHOW, 1 OVER_NUM and 2 INTERVAL_RESTRAIN, and anything
   * else, such as 7, gives OTHER.
   */
  private static PushNotifyCondition.LimitReason toLimitReason(PushMessage message)
  {
    int notifyLimitReason = message.getNotifyLimitReason();
    return notifyLimitReason == 0 ? PushNotifyCondition.LimitReason.SHOW
        : notifyLimitReason == 1 ? PushNotifyCondition.LimitReason.OVER_NUM
            : notifyLimitReason == 2 ? PushNotifyCondition.LimitReason.INTERVAL_RESTRAIN
                : PushNotifyCondition.LimitReason.OTHER;
  }

  /**
   * Turns the VSim view status into the string code that SkyToneStatus.getType takes. The checks
   * run in this order, so a status matching several predicates gets the first code, and statuses
   * not listed fall back to 0.
   */
  private static String toStatusCode(ViewStatus status)
  {
    if (status == ViewStatus.UNKNOWN)
    {
      return String.valueOf(CODE_NONE);
    }

    if (ViewStatusUtils.isClosed(status))
    {
      return String.valueOf(1);
    }

    if (ViewStatusUtils.isNormalOrLoading(status))
    {
      return String.valueOf(2);
    }

    if (status == ViewStatus.SLAVE_PRELOAD)
    {
      return String.valueOf(3);
    }

    if (status == ViewStatus.SLAVE_NORMAL)
    {
      return String.valueOf(4);
    }

    if (status == ViewStatus.SLAVE_LIMIT)
    {
      return String.valueOf(5);
    }
    return String.valueOf(CODE_NONE);
  }

  private static boolean isNotificationEnabled()
  {
    // Reads the app's system-level notification permission, not the app's own NOTIFYSWITCH.
    return NotificationManagerCompat.from(ApplicationContextHolder.getContext()).areNotificationsEnabled();
  }

  private static void showPushNotification(PushMessage pushMessage)
  {
    // The id is NOTIFY_ID_BASE plus a random value drawn with NOTIFY_ID_BASE as its bound, so
    // successive pushes usually get separate notifications instead of replacing one another.
    int id = NOTIFY_ID_BASE + SafeRandom2.randomIntBelow(NOTIFY_ID_BASE);
    Logger2.info(TAG, "showPushNotification notifyId:" + id);
    Hive.INST.route(NotificationBarService.class).show(new PushNotification(id), pushMessage);
    // Set after showing, so the report records SHOW for every displayed notification, even when
    // sendWithoutLimit ignored a nonzero policy.
    pushMessage.setNotifyLimitReason(0);
    reportNotifyCondition(pushMessage);
  }

  private static void reportNotifyCondition(PushMessage pushMessage)
  {
    // Builds one PushNotifyCondition from the message and the current VSim status and dispatches
    // it as a bundle through EventDispatcher. It must run after the error code, download result
    // and limit reason are final.
    PushNotifyCondition pushNotifyCondition = (PushNotifyCondition) AppLogManager.get().createLog2(LogType.PushNotifyCondition);
    String mcc = ClientInfoProvider.get().getAppVersion();
    ViewStatus vsimServiceStatus = VSimController.getInstance().getViewStatus();
    String skytoneStatus = toStatusCode(vsimServiceStatus);
    SkyToneStatus skyToneStatus = SkyToneStatus.getType(skytoneStatus);
    // The deep link is URL-encoded before reporting.
    String deeplink = EncryptUtils.urlEncode(pushMessage.getDeepLink());
    //1、eventid
    pushNotifyCondition.setEventId(pushMessage.getEventId());
    //2、deeplink
    pushNotifyCondition.setDeeplink(deeplink);
    //3、是否收到消息，1 收到
    pushNotifyCondition.setReceiver(1);
    //4、mcc
    pushNotifyCondition.setMcc(mcc == null ? "" : mcc);
    //5、网络类型
    pushNotifyCondition.setNetcontype(NetworkType.getType(AppLogManager.get().getLogLevel()));
    //6、服务卡状态
    pushNotifyCondition.setSkytoneStatus(skyToneStatus);
    //7、业务图片是否下载成功，0 成功 1 网络异常 2 下载失败
    pushNotifyCondition.setActivityPicDownloadRes(pushMessage.getDownLoadUrl());
    //8、错误码 4 通知栏未打开 5 通知栏开关未打开 6 通知受限
    pushNotifyCondition.setErrcode(pushMessage.getErrorCode());
    //9、通知限制原因 0 通知展示 1 通知展示超过次数 2 通知超过频率限制
    pushNotifyCondition.setNotifyLimitReason(toLimitReason(pushMessage));
    // 上报
    EventDispatcher.getInstance().notifyEvent(122, AppLogManager.get().buildBundle(pushNotifyCondition));
  }

  private static void showNotificationInBackground(PushMessage message)
  {
    // Posts the show and its report onto the UI thread, whichever thread delivered the bind
    // result.
    ThreadUtils.runOnUiThread(() -> showPushNotification(message));
  }

  /**
   * Package-visible aliases of the private result codes.
   */
  interface ResultCodes
  {
    int RESULT_OK = PushNotifyManager.CODE_OK;

    int RESULT_NO_NETWORK = PushNotifyManager.CODE_NO_NETWORK;

    int RESULT_DOWNLOAD_FAILED = PushNotifyManager.CODE_DOWNLOAD_FAILED;

    int RESULT_SKIPPED = PushNotifyManager.CODE_SKIPPED;
  }

  /**
   * Push发送
   */
  public static class PushNotificationSender
  {
    /**
     * Shows the notification only if getNotificationLimit reports policy 0.
     */
    public static void sendWithLimit(PushMessage message)
    {
      sendNotification(message, true);
    }

    /**
     * Skips the limit policy but is still subject to the permission, switch and bind checks.
     */
    public static void sendWithoutLimit(PushMessage message)
    {
      Logger2.debug(TAG, "showWithOutLimit");
      sendNotification(message, false);
    }

    private static void sendNotification(PushMessage pushMessage, boolean showLimit)
    {
      if (pushMessage == null)
      {
        Logger2.info(TAG, "pushMessage is null");
        return;
      }
      String eventId = pushMessage.getEventId();
      String deeplink = pushMessage.getDeepLink();
      if (!StringUtils3.isEmpty(eventId) && !StringUtils3.isEmpty(deeplink))
      {
        String eventIdDeeplink = deeplink + "&eventid=" + eventId;
        pushMessage.setDeepLink(eventIdDeeplink);
      }
      int errorCode = pushMessage.getErrorCode();
      // A non-zero error code already on the message stops the flow. The download result is set to
      // CODE_SKIPPED and the preset code is reported unchanged.
      if (errorCode != CODE_OK)
      {
        Logger2.info(TAG, "errorCodes" + errorCode);
        pushMessage.setErrorCode(errorCode);
        pushMessage.setDownLoadUrl(CODE_SKIPPED);
        reportCondition(pushMessage);
        return;
      }
      if (!isSkyToneNotifyEnable())
      {
        Logger2.info(TAG, "isSkyToneNotifyEnable");
        // System notification permission is off, so the push is reported with code 4 and not
        // shown.
        pushMessage.setErrorCode(CODE_NOT_ENABLED);
        pushMessage.setDownLoadUrl(CODE_SKIPPED);
        reportCondition(pushMessage);
        return;
      }
      if (!SwitchManager.get().isSwitchOn(AppSwitchType.NOTIFYSWITCH))
      {
        Logger2.info(TAG, "NotifySwitch");
        // The app's notify switch is off, so the push is reported with code 5 and not shown.
        pushMessage.setErrorCode(CODE_SWITCH_OFF);
        pushMessage.setDownLoadUrl(CODE_SKIPPED);
        reportCondition(pushMessage);
        return;
      }

      /* 无网络时展示推送，不下载图片 */
      if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext()))
      {
        Logger2.info(TAG, "network is not connect");
        pushMessage.setDownLoadUrl(CODE_NO_NETWORK);
        pushMessage.setErrorCode(CODE_DEFAULT);
        // Offline, the picture download is skipped and recorded as 1. The VSim status query still
        // runs, so the notification can still appear without a picture.
        VSimManager2.getVSimApiService().queryVSimStatus().thenAccept(getBindConsumer(pushMessage, showLimit));
        return;
      }

      String picUrl = pushMessage.getActivityPicUrl();
      if (StringUtils3.isEmpty(picUrl))
      {
        Logger2.info(TAG, "PicUrl is null show PushNotification");
        // No picture URL: the download result and error code are both 0, and the flow goes
        // straight to the status query.
        pushMessage.setDownLoadUrl(CODE_DEFAULT);
        pushMessage.setErrorCode(CODE_DEFAULT);
        VSimManager2.getVSimApiService().queryVSimStatus().thenAccept(getBindConsumer(pushMessage, showLimit));
        return;
      }
      AsyncTasks<Void> downloadTask =
          AsyncTasks.submit(getDownloadCallable(pushMessage, picUrl), GlobalExecutor.getInstance());
      // thenCompose runs the status query after the download whatever its outcome. The callable
      // records its result on the message and returns null, so the Void task result is ignored.
      downloadTask.thenCompose(new Function<AsyncTasks.TaskResult<Void>, AsyncTasks<Boolean>>()
      {
        @Override
        public AsyncTasks<Boolean> apply(AsyncTasks.TaskResult<Void> voidTaskResult)
        {
          return VSimManager2.getVSimApiService().queryVSimStatus();
        }
      }).thenAccept(getBindConsumer(pushMessage, showLimit));
    }
  }

  /* package */ static ValueConsumer getBindConsumer(PushMessage pushMessage, boolean showLimit)
  {
    // Package-private wrappers that delegate to the private helpers; sendNotification reaches
    // those helpers only through these.
    return createBindConsumer(pushMessage, showLimit);
  }

  /* package */ static Callable getDownloadCallable(PushMessage pushMessage, String picUrl)
  {
    return createDownloadCallable(pushMessage, picUrl);
  }

  /* package */ static boolean isSkyToneNotifyEnable()
  {
    return isNotificationEnabled();
  }

  /* package */ static void reportCondition(PushMessage message)
  {
    reportNotifyCondition(message);
  }

  /* package */ static void postShowNotification(PushMessage message)
  {
    showNotificationInBackground(message);
  }
}
