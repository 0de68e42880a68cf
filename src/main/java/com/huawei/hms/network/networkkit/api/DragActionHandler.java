package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.drag.schema.ActionEnum;
import com.huawei.hiskytone.drag.schema.ApkInfo;

/**
 * Handler for drag action.
 */
public interface DragActionHandler {
    /**
     * 获取包名
     *
     * @return packageName
     */
    String getPackageName();

    /**
     * Check whether drag is enabled.
     *
     * @return true for enabled, false for disabled
     */
    boolean isDragEnabled();

    /**
     * Resolve action from app info.
     *
     * @param context context
     * @param appInfo apkInfo
     * @param installed whether it is installed
     * @return action
     */
    ActionEnum resolveAction(Context context, ApkInfo appInfo, boolean installed);
}
