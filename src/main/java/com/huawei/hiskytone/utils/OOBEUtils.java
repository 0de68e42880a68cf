/*
 * Decides whether the device is in the startup setup flow by combining two checks. The first is
 * that DEVICE_PROVISIONED in global settings reads 0. The second is that an activity from the
 * com.huawei.hwstartupguide package resolves for a MAIN intent with the DEFAULT and HOME
 * categories. isOobe returns true only when both hold, and false for a null context.
 */
package com.huawei.hiskytone.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 判断是否是开机向导.
 *
 */
public class OOBEUtils {
    /**
     * 判断是否在开机向导中.
     * <pre>
     *     在开机向导中有两个特征，第一个是 Settings.Global.DEVICE_PROVISIONED 为 0
     *                           第二个是 系统中安装有 com.huawei.hwstartupguide 且可响应 HOME 类别的 "android.intent.action.MAIN"
     * </pre>
     *
     * @param context 上下文
     * @return 是否处于开机向导中
     */
    public static boolean isOobe(Context context) {
        boolean isOOBE = false;
        if (context == null) {
            Logger.error("OOBEUtils", "isOOBE(),context is null");
            return false;
        }
        /**
         * for Device_provisioned is 0.
         * Settings.Global.DEVICE_PROVISIONED, 1: normal, 0: factory_mode
         */
        int providerStatus = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0);
        boolean isExsit = false;
        /**
         * for com.huawei.hwstartupguide is installed.
         */
        Intent intent = new Intent("android.intent.action.MAIN")
                .addCategory("android.intent.category.DEFAULT")
                .addCategory("android.intent.category.HOME")
                .setPackage("com.huawei.hwstartupguide");
        // setPackage limits the query to that one package, so a non-empty result means the package
        // is installed and has a matching activity; 0 asks for no extra match flags.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,0);
        if(list != null && list.size() >0){// 存在，apk安装成功
            isExsit = true;
        }
        // 两个条件都满足的时候，表示正处于开机向导中
        if(providerStatus == 0 && isExsit){
            isOOBE = true;
        }
        return isOOBE;
    }
}
