/*
 * Installs APKs bundled in the app's assets and opens install or market screens. installApk copies
 * a named asset into FileDirs.APK_DIR and checks its signature against the ApkInfo extra info. It
 * then installs through a PackageInstaller session on Android P and later, or through the vendor
 * silent install API on older releases. Each install path returns an AsyncTasks that is completed
 * either at once on an early failure or later by a broadcast receiver or install observer, with 0
 * and reason 0 on success or -1 and a reason code on failure. openApkFile hands a file to the
 * system installer, and openMarketDetail opens an app's page in the market app and then finishes
 * the calling activity.
 */
package com.huawei.hiskytone.drag;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.huawei.android.content.pm.IPackageInstallObserverEx;
import com.huawei.android.content.pm.PackageManagerEx;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.constants.FileDirs;
import com.huawei.hiskytone.drag.configure.FileVerifier;
import com.huawei.hiskytone.drag.schema.ApkInfo;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.hms.network.networkkit.api.StreamCloser;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.utils.SysUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安装工具类
 */
public class InstallUtils {

    /** 应用市场的包名 */
    public static final String MARKET_PACKAGE = "com.huawei.appmarket";

    /** 跳转到华为应用商场详情页的Action */
    public static final String ACTION_APP_DETAIL =
        "com.huawei.appmarket.appmarket.intent.action.AppDetail.withdetailId";

    /** appmarket content ID */
    public static final String KEY_APP_DETAIL_ID = "appDetailId";

    /** appmarket third ID */
    public static final String KEY_THIRD_ID = "thirdId";

    private static final String LOG_TAG = "InstallUtils";

    /**
     * copy apk from assets
     *
     * @param context context
     * @param apkFileName apk name with .apk
     * @return whether the copy succeeded
     */
    public static boolean copyApkFromAssets(Context context, @NonNull String apkFileName) {
        // Removing ".apk" gives the asset name that is opened below, while the destination keeps
        // the full name: for "tool.apk" the asset "tool" is read and APK_DIR/tool.apk is written.
        // A name that is only ".apk" becomes empty and fails here.
        String apkName = apkFileName.replace(".apk", "");
        if (StringUtils3.isEmpty(apkName)) {
            Logger2.error(LOG_TAG, "source apk name is null");
            return false;
        }
        String apkPath = FileDirs.APK_DIR + File.separator;
        File apkDirFile = new File(apkPath);
        // A mkdirs failure is only logged; if the directory is still missing, createNewFile below
        // throws IOException and the method returns false.
        try {
            if (!apkDirFile.isDirectory()) {
                boolean mkdirResult = apkDirFile.mkdirs();
                Logger2.debug(LOG_TAG, "mkdir result : " + mkdirResult);
            }
        } catch (SecurityException e) {
            Logger2.debug(LOG_TAG, "SecurityException : " + e.getMessage());
        }

        String fullPath = apkPath + apkFileName;
        byte[] buffer = new byte[1024];
        int byteCount;
        InputStream in = null;
        FileOutputStream out = null;
        boolean copySuccess = false;
        try {
            in = context.getAssets().open(apkName);
            File fullPathFile = new File(fullPath);
            // createNewFile returns false when the file already exists, which is not treated as an
            // error because the FileOutputStream below truncates and overwrites it.
            boolean createNewFile = fullPathFile.createNewFile();
            Logger2.debug(LOG_TAG, "createNewFile result : " + createNewFile);
            out = new FileOutputStream(fullPathFile);
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which the > 0 test
            // also stops on.
            while ((byteCount = in.read(buffer)) > 0) {
                out.write(buffer, 0, byteCount);
            }
            // Set only after the whole asset is written; any IOException, including failing to
            // open the asset, leaves it false.
            copySuccess = true;
        } catch (IOException e) {
            Logger2.debug(LOG_TAG, "copy file exception : " + e.getMessage());
        } finally {
            // The streams are closed in separate try blocks so a failure closing the output still
            // lets the input close; close errors are only logged and do not change the returned
            // result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger2.debug(LOG_TAG, "finally, copy file exception.");
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger2.debug(LOG_TAG, "finally, copy file exception.");
                }
            }
        }
        return copySuccess;
    }

    /**
     * delete The apk file after using it
     *
     * @param context context
     * @param apkName filePath of the file
     */
    public static void deleteApk(Context context, String apkName) {
        // Builds the same APK_DIR path that copyApkFromAssets writes to, so apkName must be the
        // file name including .apk; the context argument is not used.
        FileUtils2.deleteFile(FileDirs.APK_DIR + File.separator + apkName);
    }

    private static Uri getApkUri(Context context, String fullPath) {
        return FileUriUtils.getFileUri(context, new File(fullPath));
    }

    /**
     * install apk in common way
     *
     * @param context context
     * @param apkInfo apkInfo
     * @return install result
     */
    public static AsyncTasks<Integer> installApk(Context context, ApkInfo apkInfo) {
        // The second argument to complete carries the reason: 1 copy failed, 4 signature mismatch,
        // 2 the install could not be started or did not succeed, 3 the install observer reported
        // failure.
        AsyncTasks<Integer> result = new AsyncTasks<>();
        String sourceFilePath = apkInfo.getFilePath();
        if (!copyApkFromAssets(context, sourceFilePath)) {
            Logger2.error(LOG_TAG, "Copy apk failed.");
            result.complete(-1, 1);
            return result;
        }
        // Same destination path copyApkFromAssets wrote, e.g. APK_DIR/tool.apk when getFilePath()
        // is "tool.apk".
        String dstFilePath = FileDirs.APK_DIR + File.separator + sourceFilePath;
        // The expected signature is the ApkInfo extra info with surrounding whitespace trimmed; a
        // mismatch stops before anything is installed.
        if (!FileVerifier.verifyFileSignature(dstFilePath, apkInfo.getExtraInfo().trim())) {
            Logger2.error(LOG_TAG, "sign is not equal ");
            result.complete(-1, 4);
            return result;
        }

        if (SysUtils.isAtLeastPie()) {
            Logger2.info(LOG_TAG, "P or later. Install in new way.");
            try {
                // On P and later the PackageInstaller task is returned directly and the local
                // result task is left unused; an IOException while creating or writing the session
                // fails with reason 2.
                return installWithPackageInstaller(context, apkInfo.getPackageName(), dstFilePath);
            } catch (IOException e) {
                result.complete(-1, 2);
                return result;
            }
        }

        Logger2.info(LOG_TAG, "Before P. Install in old way.");
        // 判断是否支持静默安装
        if (!isSilentInstallSupported()) {
            Logger2.warn(LOG_TAG, "system doesn't support silent install");
            result.complete(-1, 2);
            return result;
        }
        // The observer completes the task with the install result. The code after this call
        // completes it only when the install request could not be submitted.
        boolean silentSuccess = silentInstall(context, dstFilePath, new IPackageInstallObserverEx() {
            @Override
            public void packageInstalled(String packageName, int returnCode) {
                try {
                    // If the superclass callback throws RemoteException the task fails with reason
                    // 3 without looking at the return code.
                    super.packageInstalled(packageName ,returnCode);
                } catch (RemoteException e) {
                    Logger2.warn(LOG_TAG, "packageInstalled failed with error" + e.getMessage());
                    result.complete(-1, 3);
                    return;
                }
                Logger2.info(LOG_TAG, "Auth install result: " + returnCode);
                // Only return code 1 counts as success; any other code fails the task with reason
                // 3.
                if (returnCode != 1) {
                    result.complete(-1, 3);
                } else {
                    result.complete(0, 0);
                }
            }
        });
        // When the request was submitted, the task is left open here and only the observer
        // completes it.
        if (!silentSuccess) {
            Logger2.error(LOG_TAG, "Auto install failed. Begin manual install.");
            result.complete(-1, 2);
        } else {
            Logger2.info(LOG_TAG, "Install request submitted, waiting for observer result.");
        }
        return result;
    }

    /**
     * launch system to open apk file and install
     *
     * @param context context
     * @param filePath filePath of the file
     */
    public static void openApkFile(Context context, String filePath) {
        // Without a context nothing is started. FLAG_ACTIVITY_NEW_TASK lets the installer be
        // started from a context that is not an activity.
        if (context == null) {
            Logger2.warn(LOG_TAG, "installApk context is null");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger2.debug(LOG_TAG, "installApk less 24 ");
            intent.setDataAndType(Uri.parse("file://" + filePath),
                "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(getApkUri(context, filePath),
                "application/vnd.android.package-archive");
            Logger2.debug(LOG_TAG, "installApk larger 24 ");
        }
        // No ActivityNotFoundException handling here, so if no app handles the intent the
        // exception reaches the caller.
        context.startActivity(intent);
    }

    /**
     * silent install
     *
     * @param context context
     * @param filePath filePath of the file
     * @param observer IPackageInstallObserverEx
     * @return whether the install request was submitted
     */
    public static boolean silentInstall(Context context, String filePath,
                                        IPackageInstallObserverEx observer) {
        Uri packageUri = Uri.fromFile(new File(filePath));
        PackageManager pm = context.getPackageManager();
        try {
            // 2: replace an already installed package
            PackageManagerEx.installPackage(pm, packageUri, observer,
                2,
                context.getPackageName());
            Logger2.debug(LOG_TAG, "inner install end !");
            // true only means the call returned without throwing; the actual outcome arrives
            // through the observer.
            return true;
        } catch (IllegalArgumentException e) {
            Logger2.debug(LOG_TAG, "installPackage IllegalArgumentException : " + e.getMessage());
        } catch (Throwable e) {
            Logger2.debug(LOG_TAG, "iinner install exception : " + e.getMessage());
        }

        return false;
    }

    /**
     * open market detail page
     *
     * @param activity activity
     * @param thirdId appmarket third ID
     * @param detailId appmarket content ID
     */
    public static void openMarketDetail(Activity activity, String thirdId, String detailId) {
        // A null activity is ignored; an empty thirdId or detailId just closes the activity
        // without opening the market.
        if (activity == null) {
            return;
        }
        if (StringUtils3.isEmpty(thirdId) || StringUtils3.isEmpty(detailId)) {
            activity.finish();
            return;
        }

        SafeIntent intent = new SafeIntent();
        intent.setAction(ACTION_APP_DETAIL);
        intent.setPackage(MARKET_PACKAGE);
        intent.putExtra(KEY_APP_DETAIL_ID, detailId);
        intent.putExtra(KEY_THIRD_ID, thirdId);

        // NEW_TASK together with CLEAR_TASK starts the market page as the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error(LOG_TAG, "openMarketUpdateDetail ERROR");
        }
        // The activity is finished whether or not the market page could be opened.
        activity.finish();
    }

    /**
     * Streams the APK into a new full-install session, commits it with a broadcast PendingIntent
     * and completes the returned task when the installer sends its status to that broadcast: 0 for
     * STATUS_SUCCESS, -1 with reason 2 for any other status. A missing or non-file path fails with
     * reason 3 before any session is created; IOExceptions from the session or streams propagate
     * to the caller.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static AsyncTasks<Integer> installWithPackageInstaller(Context context, String
            packageName, String srcPath) throws IOException {

        AsyncTasks<Integer> task = new AsyncTasks<>();

        File file = new File(srcPath);
        if (!file.exists()) {
            Logger2.error(LOG_TAG, "input file does not exist!");
            task.complete(-1, 3);
            return task;
        }
        if (!file.isFile()) {
            Logger2.error(LOG_TAG, "Input path is not a file!");
            task.complete(-1, 3);
            return task;
        }

        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        PackageInstaller installer =
                context.getPackageManager().getPackageInstaller();
        int sessionId = installer.createSession(params);
        byte[] buffer = new byte[65536];
        PackageInstaller.Session session = installer.openSession(sessionId);

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(file);
            // openWrite takes the package name as the entry name, offset 0 and the exact file
            // length, so the session knows the size to expect.
            out = session.openWrite(packageName, 0, file.length());
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // fsync forces the written bytes to storage before commit; the finally block closes
            // both streams even when writing throws, and the exception still propagates.
            session.fsync(out);
        } finally {
            StreamCloser.closeQuietly(in);
            StreamCloser.closeQuietly(out);
        }

        // The action is unique per package, e.g. com.example.app.install.ACTION_INSTALL_COMMIT,
        // and the session id is the request code, so separate sessions get separate
        // PendingIntents.
        final String intentName = packageName + ".install.ACTION_INSTALL_COMMIT";
        Intent intent = new Intent(intentName);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent == null) {
            Logger2.error(LOG_TAG, "Get pendingIntent is null!");
            task.complete(-1, 2);
            return task;
        }

        // 监听安装结果广播，收到后解注册
        BroadcastUtils2.registerPublicReceiver(new SuperSafeBroadcastReceiver() {
            @Override
            protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                                  @NonNull String action) {
                // A missing status extra counts as STATUS_FAILURE, and any status other than
                // STATUS_SUCCESS, including STATUS_PENDING_USER_ACTION, completes the task with
                // reason 2.
                int statusCode = intent.getIntExtra(PackageInstaller.EXTRA_STATUS,
                        PackageInstaller.STATUS_FAILURE);
                Logger2.info(LOG_TAG, "statusCode: " + statusCode
                        + " extraStatus"
                        + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
                        + " otherPkgName"
                        + intent.getStringExtra(PackageInstaller.EXTRA_OTHER_PACKAGE_NAME)
                        + " storagePath"
                        + intent.getStringExtra(PackageInstaller.EXTRA_STORAGE_PATH));

                if (statusCode == PackageInstaller.STATUS_SUCCESS) {
                    task.complete(0, 0);
                } else {
                    task.complete(-1, 2);
                }
                BroadcastUtils2.unregisterNetworkAwareReceiver(this);
            }
        }, intentName);
        // Commit hands the session to the system; the task is returned still open and is completed
        // later by the receiver above.
        session.commit(pendingIntent.getIntentSender());
        session.close();

        return task;
    }

    /**
     * Only checks that both classes can be loaded by name; a null from ReflectUtils.loadClass is
     * taken to mean the class is absent.
     */
    private static boolean isSilentInstallSupported() {
        if (ReflectUtils.loadClass("android.content.pm.PackageManager") == null) {
            Logger2.warn(LOG_TAG, "no such class: android.content.pm.PackageManager");
            return false;
        }
        if (ReflectUtils.loadClass("com.huawei.android.content.pm.IPackageInstallObserverEx") == null) {
            Logger2.warn(LOG_TAG, "no such class: com.huawei.android.content.pm.IPackageInstallObserverEx");
            return false;
        }
        return true;
    }
}
