/*
 * Contract the update checks implement: whether a check applies, which ActionEnum to take for an
 * ApkInfo, and which package is checked.
 */
package com.huawei.hiskytone.components.drag.check;

import android.content.Context;

import com.huawei.hiskytone.components.drag.schema.ActionEnum;
import com.huawei.hiskytone.components.drag.schema.ApkInfo;

/**
 * 更新检测类
 */
public interface UpdateCheck {

    boolean isCheckNeeded();

    ActionEnum getAction(Context context, ApkInfo apkInfo, boolean isRefresh);

    String getPackageName();
}
