/*
 * Builds and reads intents that carry a control ID encoded by NotifyIdUtils, so an activity opened
 * from a notification can tell which operation to run. startToActivity packs the ID into an
 * explicit intent, and getNotifyId decodes it, with Integer.MIN_VALUE meaning failure.
 * performNotifyOperateJump reads the ID from an activity's current intent and then clears that
 * intent, so the same ID is handled only once.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 通知栏工具类
 */
public abstract class NotifyUtils {
    private static final String TAG = "NotifyUtils";

    /**
     * 创建基于操作：业务id+包名
     *
     * @param action 动作
     * @param ctrlId 操作编码
     * @return 构建的对象
     */
    private static Intent createNotifyIntent(String action, int ctrlId) {
        SafeIntent intent = new com.huawei.skytone.framework.secure.SafeIntent();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        // Setting the package limits delivery of the intent to this app.
        intent.setPackage(ApplicationContextHolder.getContext().getPackageName());
        return NotifyIdUtils.attachNotifyId(intent, ctrlId);
    }

    /**
     * 获取操作编码
     *
     * @param newIntent intent
     * @return 操作编码
     */
    public static int getNotifyId(Intent newIntent) {
        if (newIntent == null) {
            // Integer.MIN_VALUE is the shared invalid marker; performNotifyOperateJump tests for
            // exactly this value.
            return Integer.MIN_VALUE;
        }
        com.huawei.skytone.framework.secure.SafeIntent intent =
                new com.huawei.skytone.framework.secure.SafeIntent(newIntent);
        int notifyId = NotifyIdUtils.getNotifyId(intent);
        try {
            // The stored notify ID is turned back into the control ID. An ID that NotifyIdUtils
            // rejects is logged and mapped to the invalid marker.
            return NotifyIdUtils.getCtrlId(notifyId);
        } catch (InvalidNotifyIdException e) {
            Logger2.error(TAG, e);
            return Integer.MIN_VALUE;
        }
    }

    /**
     * 执行操作跳转动作
     * 执行成功之后需要将激活的intent置空
     *
     * @param activity 当前的activity
     * @return 需要处理的操作编码
     */
    public static int performNotifyOperateJump(Activity activity) {
        if (activity == null) {
            Logger2.info(TAG, "performNotifyOperateJump activity is null.");
            // A null activity and an invalid ID both give 0, which means there is no operation to
            // run.
            return 0;
        }
        int notifyId = NotifyUtils.getNotifyId(activity.getIntent());
        if (notifyId == Integer.MIN_VALUE) {
            Logger2.info(TAG, "performNotifyOperateJump notifyId is invalid.");
            return 0;
        }
        // Because the intent is cleared, a second call on the same activity gets a null intent and
        // returns 0.
        activity.setIntent(null);
        return notifyId;
    }

    /**
     * 封装启动activity，将操作编码作为参数传递给接收方，由接收方执行不同的逻辑
     *
     * @param context  context
     * @param cls      activity class
     * @param ctrlId   操作编码
     * @param intent   intent
     * @param data     数据
     */
    public static void startToActivity(Context context, Class<? extends Activity> cls, int ctrlId,
                                       Intent intent, Uri data) {
        if (null == context || null == cls) {
            Logger2.info(TAG, "startToActivity() e, context:" + context + "  activityClass:" + cls);
            return;
        }
        Intent targetIntent = createNotifyIntent(null, ctrlId);
        targetIntent.setClass(context, cls);
        // setFlags replaces any earlier flags, leaving only FLAG_ACTIVITY_CLEAR_TOP.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            targetIntent.setData(data);
        }
        if (intent != null) {
            targetIntent.putExtras(intent);
        }
        context.startActivity(targetIntent);
    }
}
