/*
 * Launches the system package installer for a downloaded APK and arranges a callback for when that
 * package appears. installApkByNonSilent opens the file with an ACTION_VIEW intent, then adds the
 * callback to the shared AppInstallBroadcast and registers that receiver with a filter for the
 * package. Failures while opening the file are caught inside openApkFile, so the observer is
 * registered even when no installer started.
 */
package com.huawei.feedskit.install.utils;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PatternMatcher;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.install.AppInstallBroadcast;
import com.huawei.feedskit.utils.BroadcastUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ToastUtils;

import java.util.List;

/**
 * InstallUtils.
 *
 */
public class InstallUtils {
    private static final String TAG = "InstallUtils";

    private static void registerInstallReceiver(BroadcastReceiver receiver, String packageName) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // The scheme and the literal scheme-specific part restrict delivery to broadcasts whose
        // data is exactly package: followed by this package name.
        filter.addDataScheme("package");
        filter.addDataSchemeSpecificPart(packageName, PatternMatcher.PATTERN_LITERAL);
        BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(), receiver, filter);
    }

    public static void installApkByNonSilent(String pkgName, String filePath,
            AppInstallBroadcast.OnAppInstall onAppInstall) {
        // With an empty name or path nothing is opened or registered, so the callback is never
        // called.
        if (StringUtils.isEmpty(pkgName) || StringUtils.isEmpty(filePath)) {
            FeedsLogger.warn(TAG, "package name or file path is empty");
            return;
        }

        final String mimetype = "application/vnd.android.package-archive";
        // The path is handed over as a URI string and parsed with Uri.parse.
        openApkFile(filePath, mimetype);

        AppInstallBroadcast broadcast = AppInstallBroadcast.getInstance();
        // The observer is added before the receiver is registered, so a broadcast delivered right
        // after registration already finds its callback.
        broadcast.addObserver(pkgName, onAppInstall);

        registerInstallReceiver(broadcast, pkgName);
    }

    private static void openApkFile(String intentUri, String mimetype) {
        Context context = ContextUtils.getApplicationContext();
        Uri path = Uri.parse(intentUri);

        if (path == null) {
            FeedsLogger.warn(TAG, "invalid uri!");
            return;
        }
        try {
            FeedsLogger.info(TAG, "installApp");
            // Null origin and referrer mean putOriginAndReferrer adds no extras here.
            final Intent installIntent = buildInstallIntent(path, mimetype, null, null);
            // Read access is granted to every activity that can handle the intent,
            // because the user may pick any of them.
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(installIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resolveInfos) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, path,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            context.startActivity(installIntent);
        } catch (ActivityNotFoundException ex) {
            // When no activity can view the APK, the user gets a short toast; the other failures
            // below are only logged.
            ToastUtils.toastShortMsg(context, context.getString(R.string.feedskit_download_cant_open_file));
        } catch (AndroidRuntimeException ar) {
            FeedsLogger.error(TAG, "cannot open download file " + ar);
        } catch (Exception ex) {
            FeedsLogger.warn(TAG, "cannot open download file");
        }
    }

    private static Intent buildInstallIntent(Uri path, String mimetype, String intentUri, String eventTag) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // normalizeMimeType lowercases the type and drops parameters; with the fixed APK type
        // passed here it is never empty, so both data and type are set.
        String type = Intent.normalizeMimeType(mimetype);
        if (TextUtils.isEmpty(type)) {
            installIntent.setData(path);
        } else {
            installIntent.setDataAndType(path, type);
        }
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The intent is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK
        // because there is no calling activity task.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putOriginAndReferrer(installIntent, intentUri, eventTag);
        return installIntent;
    }

    private static void putOriginAndReferrer(Intent installIntent, String intentUri, String eventTag) {
        // EXTRA_ORIGINATING_URI and EXTRA_REFERRER exist from API 17, so older devices skip both
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (intentUri != null) {
                installIntent.putExtra(Intent.EXTRA_ORIGINATING_URI, intentUri);
            }
            if (eventTag != null) {
                installIntent.putExtra(Intent.EXTRA_REFERRER, eventTag);
            }
        }
    }
}
