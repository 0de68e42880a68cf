/*
 * Installs a bundled APK, or hands the user to an install screen or a market app.
 * installDownloadedApk copies the APK out of assets into APK_DIR and checks its signature against
 * the ApkInfo label. On P or later it then streams the file into a PackageInstaller session whose
 * result arrives by broadcast; before P it calls the PackageManagerEx silent install with an
 * observer. Every path reports through a Promise whose value is a result code: 0 success, 1 copy
 * failed, 2 install failed, 3 missing file or rejected old-path install, 4 signature mismatch.
 * Some paths complete the promise only later from a callback, so callers must wait on it rather
 * than read it at once.
 */
package com.huawei.hiskytone.components.drag;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PackageInstallObserver;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.content.pm.IPackageInstallObserverEx;
import com.huawei.android.content.pm.PackageManagerEx;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.components.drag.configure.FileVerifier;
import com.huawei.hiskytone.components.drag.schema.ApkInfo;
import com.huawei.hiskytone.contants.PathContants;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安装或更新App的工具类
 *
 */
public class InstallUtils {

    private static final String TAG = "InstallUtils";

    /**
     * 安装下载的apk
     *
     * @param context 上下文
     * @param info    apk的info
     * @return 安装APK 返回值 ，0：成功，1：CopyApk文件失败，2：安装APK失败，3：APK文件不存在，4：APK验签失败
     */
    public static Promise<Integer> installDownloadedApk(Context context, ApkInfo info) {
        // One promise serves every branch except the P-or-later success path; early failures
        // complete it before returning, while the pre-P path completes it later from the observer.
        Promise<Integer> retPromise = new Promise<>();

        String apkName = info.getFile();
        // The copy must come first because the signature check and both install paths read the
        // file at APK_DIR/apkName, not the asset itself.
        if (!copyApkFromAssets(context, apkName)) {
            Logger.e(TAG, "Copy apk failed.");
            // The second argument is the value callers read, here 1 for a failed copy, while -1
            // marks the failure.
            retPromise.complete(-1, 1);
            return retPromise;
        }

        // This is the same path copyApkFromAssets writes to; for apkName "a.apk" it is
        // APK_DIR/a.apk.
        String srcApkPath = PathContants.APK_DIR + File.separator + apkName;

        // The label is trimmed first, so spaces around it in ApkInfo do not cause a mismatch and
        // code 4.
        if (!FileVerifier.verifySign(srcApkPath, info.getLabel().trim())) {
            Logger.e(TAG, "sign is not equal ");
            retPromise.complete(-1,4);
            return retPromise;
        }

        if (SysUtils.isPOrLater()) {
            // P or later， install by new way.
            Logger.i(TAG, (Object) "P or later. Install in new way.");
            try {
                String pkgName = info.getPkgName();
                // On this branch the session method's own promise is returned, so retPromise is
                // used only if an IOException escapes.
                return installWithSession(context, pkgName, srcApkPath);
            } catch (IOException e) {
                // An IOException while creating, opening or writing the session maps to code 2.
                retPromise.complete(-1,2);
                return retPromise;
            }
        } else { // Before P, install by old way.
            Logger.i(TAG, (Object) "Before P. Install in old way.");
            if (!isSilentInstallSupported()) {
                Logger.w(TAG, "system doesn't support silent install");
                retPromise.complete(-1,2);
                return retPromise;
            }
            // The observer completes the promise with the install result; only return code 1
            // counts as success, any other value fails with code 3.
            if (!installPackageSilently(context, srcApkPath, new PackageInstallObserver() {
                @Override
                public void onPackageInstalled(String name, int code, String msg, Bundle extras) {
                    // Package manager code 1 becomes result 0; any other code becomes 3.
                    retPromise.complete(code == 1 ? 0 : -1, code == 1 ? 0 : 3);
                }
            })) {
                // 静默安装失败
                Logger.e(TAG, "Auto install failed. Begin manual install.");
                // A false return means the install call threw, so no observer callback is expected
                // and code 2 is set here.
                retPromise.complete(-1,2);
            }
            return retPromise;
        }
    }

    /**
     * 使用PackageInstaller，适用 API LEVEL above 21 静默安装方式
     *
     * @param context     上下文
     * @param pkgName     包名
     * @param srcApkPath  路径
     * @return 安装APK 返回值 ，0：成功，2：安装APK失败，3：APK文件不存在
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Promise<Integer> installWithSession(Context context, String pkgName,
                                            String srcApkPath) throws IOException {
        Promise<Integer> retPromise = new Promise<>();

        File file = new File(srcApkPath);
        // A missing path and a path that is not a regular file, such as a directory, both give
        // code 3.
        if (!file.exists()) {
            Logger.e(TAG, "input file does not exist!");
            retPromise.complete(-1,3);
            return retPromise;
        }
        if (!file.isFile()) {
            Logger.e(TAG, "Input path is not a file!");
            retPromise.complete(-1,3);
            return retPromise;
        }

        // 注拟安装参数对象，这里只使用MODE_FULL_INSTALL，表示全量安装
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(
                        PackageInstaller.SessionParams.MODE_FULL_INSTALL);

        // Nothing else can be written to the session between creation and commit, and
        // createSession or openSession can throw IOException straight to the caller.
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();

        // 根据安装参数创建安装会话, 返回sessionId
        int sessionId = packageInstaller.createSession(params);

        // 一次写入的最大k size
        byte[] buffer = new byte[65536];
        // Declared outside the try so the finally block can close whichever streams were opened.
        InputStream in = null;
        OutputStream out = null;
        PackageInstaller.Session session = null;
        // 使用sessionId获取会话实例
        session = packageInstaller.openSession(sessionId);
        try {
            in = new FileInputStream(file);
            // 写数据到session会话中
            out = session.openWrite(pkgName, 0, file.length());

            int c;
            // Copies in 64 KiB chunks until read returns -1; each write uses only the c bytes
            // actually read.
            while ((c = in.read(buffer)) != -1) {
                out.write(buffer, 0, c);
            }
            // fsync makes the written bytes durable in the session before the stream is closed and
            // the session committed.
            session.fsync(out);
        } finally {
            CloseUtils.close(in);
            CloseUtils.close(out);
        }

        // The action depends on the package name, so "com.example" gives
        // "com.example.install.ACTION_INSTALL_COMMIT". The receiver below listens for this same
        // string, so the two must stay identical.
        String action = pkgName + ".install.ACTION_INSTALL_COMMIT";
        Intent broadcastIntent = new Intent(action);
        // Using sessionId as the request code gives each session its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes one that already exists for that code.
        PendingIntent intentSender = PendingIntent.getBroadcast(context, sessionId,
                broadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // 安装结果通过广播发送PendingIntent返回
        if (intentSender == null) {
            Logger.e(TAG, "Get pendingIntent is null!");
            retPromise.complete(-1,2);
            return retPromise;
        }
        // The receiver is registered before commit, so it is in place when the result broadcast is
        // sent.
        BroadcastUtils.registerLocalReceiver(new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                               @NonNull String action) {

                // A broadcast without EXTRA_STATUS falls back to STATUS_FAILURE and so reports
                // code 2.
                int statusCode =
                        intent.getIntExtra(PackageInstaller.EXTRA_STATUS,
                                PackageInstaller.STATUS_FAILURE);
                String extraStatus =
                        intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                String otherPkgName =
                        intent.getStringExtra(PackageInstaller.EXTRA_OTHER_PACKAGE_NAME);
                String storagePath =
                        intent.getStringExtra(PackageInstaller.EXTRA_STORAGE_PATH);
                Logger.i(TAG, (Object) ("statusCode: "+ statusCode + " extraStatus"
                        +extraStatus + " otherPkgName" + otherPkgName + " storagePath" + storagePath));
                // Only STATUS_SUCCESS yields 0; every other status, including a request for user
                // action, yields 2.
                switch (statusCode) {
                    case PackageInstaller.STATUS_SUCCESS:
                        retPromise.complete(0,0);
                        break;
                    default:
                        retPromise.complete(-1,2);
                }
                // The receiver unregisters itself after the first result, so it handles one
                // broadcast per install.
                BroadcastUtils.unregisterReceiver2(this);
            }
        }, action);

        // 提交会话
        session.commit(intentSender.getIntentSender());

        // 会话关闭
        session.close();

        // Returns before installation finishes; the promise completes when the receiver gets the
        // result.
        return retPromise;
    }

    /**
     * 对外安装的接口
     *
     * @param context 上下文
     * @param apkPath apk的路径
     */
    public static void startInstallActivity(Context context, String apkPath) {
        if (context == null) {
            Logger.w(TAG, "installApk context is null");
            return;
        }
        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.d(TAG, "installApk less 24 ");
            appIntent
                    .setDataAndType(Uri.parse("file://" + apkPath),
                            "application/vnd.android.package-archive");
        } else {
            appIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            appIntent
                    .setDataAndType(getApkUri(context, apkPath),
                            "application/vnd.android.package-archive");
            Logger.d(TAG, "installApk larger 24 ");
        }
        context.startActivity(appIntent);
    }

    private static Uri getApkUri(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        return UiUtils.getFileUri(context, apkFile);
    }

    /**
     * 静默安装
     *
     * @param context 上下文
     * @param apkPath apk的路径
     * @param observer 安装结果监听
     * @return true 表示安装调用成功
     */
    public static boolean installPackageSilently(Context context, String apkPath,
                                                 PackageInstallObserver observer) {
        Uri uri = Uri.fromFile(new File(apkPath));
        PackageManager pm = context.getPackageManager();
        try {
            // INSTALL_REPLACE_EXISTING lets the install replace an app that is already installed;
            // the caller's own package name goes in the last argument.
            PackageManagerEx.installPackage(pm, uri, new IPackageInstallObserverEx() {
                @Override
                public void packageInstalled(String name, int code) {
                    // Adapts the two-argument callback to PackageInstallObserver, passing null for
                    // the message and extras.
                    observer.onPackageInstalled(name, code, null, null);
                }
            }, PackageManager.INSTALL_REPLACE_EXISTING, context.getPackageName());
            Logger.d(TAG, "inner install end !");
            // True only means the call was accepted; the actual outcome comes later through the
            // observer.
            return true;
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "installPackage IllegalArgumentException : " + e.getMessage());
        } catch (Throwable ex) {
            Logger.d(TAG, "iinner install exception : " + ex.getMessage());
        }
        return false;
    }

    private static boolean isSilentInstallSupported() {
        // Returns false when Reflect.forName cannot load either class; otherwise it looks up
        // installPackage and returns true.
        Class<?> clazz = Reflect.forName("android.content.pm.PackageManager");
        if (clazz == null) {
            Logger.w(TAG, "no such class: android.content.pm.PackageManager");
            return false;
        }
        Class<?> superSafePkgManagerClazz = Reflect.forName("android.app.PackageInstallObserver");
        if (superSafePkgManagerClazz == null) {
            Logger.w(TAG, "no such class: android.app.PackageInstallObserver");
            return false;
        }
        Reflect.getMethod(clazz, "installPackage", new Class<?>[]{Uri.class,
            PackageInstallObserver.class, int.class, String.class});
        return true;
    }

    /**
     * copy Apk from assets
     */
    public static boolean copyApkFromAssets(Context context, @NonNull String apkName) {
        boolean copyIsFinish = false;
        // replace removes every ".apk" in the name, so "a.apk" reads the asset "a". A name that is
        // just ".apk" becomes empty and is rejected.
        String apkNameNoExtension = apkName.replace(".apk", "");
        if (StringUtils.isEmpty(apkNameNoExtension)) {
            Logger.e(TAG, "source apk name is null");
            return false;
        }

        String sdCardPath = PathContants.APK_DIR + File.separator;
        File file = new File(sdCardPath);
        try {
            // A failed mkdirs is only logged; if the directory is still missing, creating the file
            // throws IOException and the method returns false.
            if ( !file.isDirectory()) {
                boolean result = file.mkdirs();
                Logger.d(TAG, "mkdir result : " + result);
            }
        } catch (SecurityException e) {
            Logger.d(TAG, "SecurityException : " + e.getMessage());
        }

        String dest = sdCardPath + apkName;
        InputStream is = null;
        FileOutputStream fos = null;
        int buffersize = 1024;
        byte[] buffer = new byte[buffersize];
        int count;
        try {
            is = context.getAssets().open(apkNameNoExtension);
            File destFile = new File(dest);
            // createNewFile returns false when the file already exists, and that is only logged;
            // FileOutputStream then truncates it, so an old copy is overwritten.
            boolean ret = destFile.createNewFile();
            Logger.d(TAG, "createNewFile result : " + ret);
            fos = new FileOutputStream(destFile);
            while (true) {
                count = is.read(buffer);
                // The loop stops on any count of zero or less; read returns -1 at the end of the
                // stream.
                if (count > 0) {
                    fos.write(buffer, 0, count);
                } else {
                    break;
                }
            }
            // Set only after the whole stream is written, so any IOException along the way returns
            // false.
            copyIsFinish = true;
        } catch (IOException e) {
            Logger.d(TAG, "copy file exception : " + e.getMessage());
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not skip the
            // other, and close errors do not change the result.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Logger.d(TAG, "finally, copy file exception.");
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Logger.d(TAG, "finally, copy file exception.");
            }
        }
        return copyIsFinish;
    }

    /**
     * 删除APK
     */
    public static void deleteApk(Context context, String apkName) {
        String sdCardPath = PathContants.APK_DIR + File.separator;
        // Builds the same APK_DIR path that copyApkFromAssets writes to.
        String pathName = sdCardPath + apkName;
        FileUtils.deleteFile(pathName);
    }

    /**
     * 打开应用市场
     *
     * @param activity 启动activity
     * @param strId    第三方自定义ID
     * @param mSourceId 第三方传递渠道号
     */
    public static void openMarketUpdateDetail(Activity activity, String strId, String mSourceId) {
        // A null activity returns without doing anything.
        if (null == activity) {
            return;
        }

        // If either id is empty, the activity is finished without opening the market.
        if (StringUtils.isEmpty(strId) || StringUtils.isEmpty(mSourceId)) {
            activity.finish();
            return;
        }

        String packageName = "com.huawei.appmarket";
        String className = "com.huawei.appmarket.appmarket.intent.action.AppDetail.withdetailId";
        Intent intent = new Intent(className);
        intent.setPackage(packageName);
        // mSourceId goes under "appDetailId" and strId under "thirdId", which is the reverse of
        // the order in the parameters.
        intent.putExtra("appDetailId", mSourceId);
        intent.putExtra("thirdId", strId);
        intent.addFlags(0x10008000);
        // If no activity handles the intent, the error is logged, and the calling activity is
        // finished in every case.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "openMarketUpdateDetail" + " ERROR");
        }
        activity.finish();
    }

}
