package com.huawei.hiskytone.base.service.notify.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hiskytone.base.service.notify.cache.NotifyEnableCache;
import com.huawei.hiskytone.base.service.notify.cache.NotifyJumpSwitch;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.interfaces.NotifyAdpater;

/**
 * Notify工具类
 */

public abstract class NotifyUtils {
    private static final String TAG = "NotifyUtils";

    /**
     * 从Activity的Intent中提取CtrlId，并清空该Activity的Intent
     *
     * @param activity 待处理的Activity
     * @return 非法情况下返回0
     */
    public static int extractNotifyIdFromActivity(Activity activity) {
        if (activity == null) {
            NotifyLog.logDebug(TAG, "performNotifyOperateJump activity is null.");
            return 0;
        }
        // extractNotifyId returns the control id (the top 16 bits), so this method returns that
        // value too, and 0 on failure.
        int notifyId = NotifyUtils.extractNotifyId(activity.getIntent());
        if (notifyId == Integer.MIN_VALUE) {
            NotifyLog.logDebug(TAG, "performNotifyOperateJump notifyId is invalid.");
            return 0;
        } else {
            // Done only on success; a later call then sees a null intent and returns 0, so the
            // same tap is not handled twice.
            activity.setIntent(null);
        }
        return notifyId;
    }

    /**
     * 从Intent中获取NotifyId对应的CtrlId
     *
     * @param intent Intent
     * @return CtrlId，非法情况下返回Integer.MIN_VALUE
     */
    public static int extractNotifyId(Intent intent) {
        if (intent == null) {
            return Integer.MIN_VALUE;
        }

        // A missing extra reads as Integer.MIN_VALUE, which shifted right by 16 gives 32768. That
        // is above Short.MAX_VALUE, so getCtrlId throws and this returns Integer.MIN_VALUE. By
        // contrast, notify id 0x006D0003 gives control id 109.
        int notifyID = NotifyIdMgr.extractNotifyId(new SuperSafeIntent(intent));
        try {
            return NotifyIdMgr.getCtrlId(notifyID);
        } catch (NotifyIDIllegalException e) {
            NotifyLog.logError(TAG, e);
            return Integer.MIN_VALUE;
        }
    }

    /**
     * 返回UI
     *
     * @param context 可用的Context
     * @param adapter 适配器
     */
    public static void startBackToApp(Context context, NotifyAdpater adapter) {
        if (context == null) {
            NotifyLog.logWarning(TAG, "startBackToApp context is null. ");
            return;
        }
        // An empty list of shown activities means there is no page to resume, so the splash class
        // is started directly; otherwise the launcher intent restores the existing task.
        if (adapter.getActivities().isEmpty()) {
            // 没有断点页面，直接跳转
            NotifyLog.logWarning(TAG, "startBackToApp ListActivity isEmpty,goto SplashActivity. ");
            Intent intent = new Intent(context, adapter.getSplashActivityClass());
            context.startActivity(intent);
            // Finishing an activity context removes the page that handled the tap from the back
            // stack.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            // 有断点页面，跳到断点页面
            NotifyLog.logWarning(TAG, "startBackToApp ListActivity isNotEmpty,goBackToApp. ");
            context.startActivity(NotifyIntentUtils.buildBackToAppIntent(context, adapter));
        }
    }

    /**
     * 通知点击后的跳转
     *
     * @param context           可用的Context
     * @param toActivityClass   跳转UI的Class
     * @param notifyId          Notify Id
     * @param intent            传递给目标页面的Intent，如无可为空。
     * @param adapter           给予跳转的适配器
     * @return 跳转到目标页面返回true，返回应用时返回false
     */
    public static boolean goToOperateActivity(Context context,
                                              Class<? extends Activity> toActivityClass,
                                              int notifyId,
                                              Intent intent,
                                              NotifyAdpater adapter) {

        if (isSkytoneNotifyId(notifyId)) {
            // 该类通知直接跳转目标页面
            NotifyLog.logDebug(TAG, "skytone notify, goToOperateActivity startToActivity");
            startToActivity2(context, toActivityClass, notifyId, intent, Uri.parse("alert://"));
            return true;
        }
        // Returns false here so the caller knows the target page was not opened.
        if (checkStartBackToAppEnable(notifyId)) {
            NotifyLog.logDebug(TAG, "goToOperateActivity  startBackToApp");
            startBackToApp(context, adapter);
            return false;
        } else {
            NotifyLog.logDebug(TAG, "goToOperateActivity  startToActivity");
            // 启动目标Activity
            startToActivity2(context, toActivityClass, notifyId, intent, null);
            return true;
        }
    }

    /**
     * 检测是否需要返回应用而不是跳转目标页面
     * 判断规则如下：
     * 1、通知跳转进行中，需要返回应用；
     * 2、CtrlId不为109时，正在激活UI展示或通知栏未使能，需要返回应用；
     * 3、数据还未初始化完成，需要返回应用。
     *
     * @param notifyId Notify Id
     * @return 需要返回应用时返回true, 否则返回false
     */
    private static boolean checkStartBackToAppEnable(int notifyId) {
        // Checked before the control id is parsed, so a jump in progress sends every tap back to
        // the app, except id 111, which is handled earlier.
        if (NotifyJumpSwitch.isJumpInProgress()) {
            NotifyLog.logDebug(TAG, "checkStartBackToAppEnable()  is InNotJumpProgress,return true");
            return true;
        }

        // -1 stays when the id is illegal, and then takes the non-109 branch and its checks.
        int ctrlId = -1;
        try {
            ctrlId = NotifyIdMgr.getCtrlId(notifyId);
        } catch (NotifyIDIllegalException e) {
            NotifyLog.logWarning(TAG, "checkStartBackToAppEnable bad notifyId: " + notifyId);
        }

        // Control id 109 is exempt from the activation-UI and enable checks, but not from the jump
        // and initialization checks.
        if (ctrlId != 109) {
            // 激活UI展示中.
            if (NotifyJumpSwitch.isActivateUi()) {
                NotifyLog.logDebug(TAG, "checkStartBackToAppEnable()  is isInActivateUi");
                return true;
            }
            // Notify未使能
            if (!NotifyEnableCache.getInstance().isNotifyEnabled()) {
                NotifyLog.logDebug(TAG, "checkStartBackToAppEnable()  Notify disable,return true");
                return true;
            }
        }

        // The initialized flag lives only in memory, so after a process restart this returns true
        // until markInitialized runs.
        if (!NotifyEnableCache.getInstance().isInitialized()) {
            NotifyLog.logDebug(TAG, "checkStartBackToAppEnable() ,data not init ,return true");
            return true;
        }
        return false;
    }

    /**
     * 跳转Activity
     *
     * @param context      context
     * @param targetClass  目标Class
     * @param notifyId     Notify Id
     * @param extra        传递给目标Activity的数据
     * @param uri          uri信息
     */
    public static void startToActivity2(Context context,
                                        Class<? extends Activity> targetClass,
                                        int notifyId,
                                        Intent extra,
                                        Uri uri) {
        // 检查
        if (context == null || targetClass == null) {
            NotifyLog.logDebug(TAG, "startToActivity() e, context:" + context + "  activityClass:" + targetClass);
            return;
        }

        // 将需要放入Notification相关数据放入Intent中
        Intent intent = NotifyIntentUtils.buildIntent(null, notifyId);
        intent.setClass(context, targetClass);
        // 清除任务栈中目标页面之上的页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (uri != null) {
            intent.setData(uri);
        }

        // 将传入的数据加入到Intent中
        if (extra != null) {
            // Copied last, so extras of the passed intent with the same key, including the notify
            // id key, overwrite those set above.
            intent.putExtras(extra);
        }

        context.startActivity(intent);
    }

    private static boolean isSkytoneNotifyId(int notifyId) {
        try {
            int ctrlId = NotifyIdMgr.getCtrlId(notifyId);
            // A negative notify id always gives a control id of 32768 or more, so it is rejected
            // and counted as not 111.
            return ctrlId == 111;
        } catch (NotifyIDIllegalException e) {
            NotifyLog.logWarning(TAG, "checkSkytoneNotifyId bad skytone notifyId: " + notifyId);
        }

        return false;
    }

    /*
     * The forms the callers use; each goes to the method above for the same job.
     */
    public static void openLaunchPage(Context context, NotifyAdpater adapter) {
        startBackToApp(context, adapter);
    }

    public static boolean jumpToActivity(Context context, Class<? extends Activity> toActivityClass, int notifyId,
                                         Intent intent, NotifyAdpater adapter) {
        return goToOperateActivity(context, toActivityClass, notifyId, intent, adapter);
    }

    public static void startToActivity(Context context, Class<? extends Activity> targetClass, int notifyId,
                                       Intent extra, Uri uri) {
        startToActivity2(context, targetClass, notifyId, extra, uri);
    }
}
