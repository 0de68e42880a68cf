/*
 * Absolute paths of the app's external pdf and apks directories, resolved once from the
 * application context when the interface is initialized.
 */
package com.huawei.hiskytone.contants;

import com.huawei.skytone.framework.ability.context.ContextUtils;

public interface PathContants {
    public static final String pdfPath = ContextUtils.getApplicationContext().getExternalFilesDir("pdf").getAbsolutePath();
    public static final String apkPath = ContextUtils.getApplicationContext().getExternalFilesDir("apks").getAbsolutePath();
}
