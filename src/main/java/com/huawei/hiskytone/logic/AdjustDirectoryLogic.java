/*
 * Moves `.jpeg` files from an old invoice directory into the current one and then clears the APK
 * directory, on a background executor thread. It runs only when a shared-preference flag asks for
 * it and no permission in the LOG module's list is denied. `checkAndAdjust` checks the flag, then
 * the permissions, then claims the `adjusting` guard so at most one task is submitted at a time.
 * The task clears the preference flag and releases the guard when both steps finish.
 */
package com.huawei.hiskytone.logic;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.permission.PermissionMgr;
import com.huawei.hiskytone.contants.PathContants;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 调整sd卡目录下的发票及apk文件
 */
public class AdjustDirectoryLogic {

    private static final AdjustDirectoryLogic instance = new AdjustDirectoryLogic();

    // 是否在移动文件
    private AtomicBoolean adjusting = new AtomicBoolean(false);

    /**
     * Every caller gets this one instance, so the `adjusting` guard is shared by all of them.
     */
    public static AdjustDirectoryLogic getInstance() {
        return instance;
    }

    /**
     * 需要迁移且拥有sdcard权限时，执行目录迁移
     */
    public void checkAndAdjust(Context context) {
        // 不需要迁移
        if (!SkytoneSpManager.isNeedAdjustDirectory()) {
            Logger.i("AdjustDirectoryLogic", "no need to adjust directory");
            return;
        }

        // 无sdcard权限
        Collection<?> sdcardPermList = PermissionMgr.getDeniedPermissions(context,
            com.huawei.hiskytone.base.service.permission.Module.LOG);
        // A non-empty collection means at least one permission is denied. The preference flag
        // stays set in that case, so a later call checks again.
        if (!ArrayUtils.isEmpty(sdcardPermList)) {
            Logger.w("AdjustDirectoryLogic", (Object) "no sdcard permission");
            return;
        }

        // 避免重复执行
        Logger.d("AdjustDirectoryLogic", "checkFlag");
        // Only the caller that flips the guard from false to true submits the task. Calls made
        // while a task is running return without doing anything.
        if (adjusting.compareAndSet(false, true)) {
            submitAdjustTask();
        }
    }

    // 执行文件迁移
    private void submitAdjustTask() {
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Logger.i("AdjustDirectoryLogic", "adjustFiles begin");
                // Invoice files are moved before the APK directory is cleaned. Neither step's
                // result is checked before the flag is cleared below.
                adjustInvoiceFiles();
                adjustApkFiles();

                // 处理完成，标记为false，下次执行将无需执行该任务
                SkytoneSpManager.setNeedAdjustDirectory(false);
                adjusting.set(false);
                Logger.i("AdjustDirectoryLogic", "adjustFiles end");
            }
        });
    }

    /**
     * Accepts only regular files whose lower-cased name ends in `.jpeg`. For example, `A.JPEG`
     * passes, while `a.jpg` and subdirectories are rejected.
     */
    private static FileFilter jpegFileFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                String name = file.getName();
                return file.isFile() && !TextUtils.isEmpty(name)
                    && name.toLowerCase(Locale.getDefault()).endsWith(".jpeg");
            }
        };
    }

    /**
     * 执行发票文件迁移
     */
    private void adjustInvoiceFiles() {
        Logger.d("AdjustDirectoryLogic", "adjustInvoiceFiles");
        File sourceDir = new File(PathContants.OLD_INVOICE_PATH);
        File destinationDir = new File(PathContants.INVOICE_PATH);
        // Only files accepted by the filter are moved. The old directory is deleted after the
        // move, so the matched files leave it first.
        FileUtils.moveFiles(sourceDir, destinationDir, jpegFileFilter());
        FileUtils.deleteDirectory(sourceDir);
    }

    /**
     * 清理apk目录下的文件
     */
    private void adjustApkFiles() {
        Logger.d("AdjustDirectoryLogic", "adjustApkFiles");
        FileUtils.deleteByPath(PathContants.APK_PATH);
    }
}
