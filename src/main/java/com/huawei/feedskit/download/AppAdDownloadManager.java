/*
 * Keeps the app_download_ad rows in step with installs. start registers one package-added
 * receiver, whose events move to TaskExecutor, where onPackageAdded marks the matching installing
 * rows INSTALL_SUCC in the database and in DownloadStateManager. refresh hands the wider re-sync
 * to NewsFeedUiSDK on the same executor, and removeAllDownloads goes to the delegate held by
 * DownloadSetup. findInfoFlowRecord maps a download back to its feed card through two database
 * lookups.
 */
package com.huawei.feedskit.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.install.model.InstallState;
import com.huawei.feedskit.utils.BroadcastUtils;
import com.huawei.hicloud.download.utils.ContextUtils;

import java.util.List;

/**
 * The app ads downloaded from the feed (the app_download_ad rows): marks them installed when their
 * package is added, re-syncs their install state, removes their downloads.
 */
public final class AppAdDownloadManager {
    private static final String TAG = "AppAdDownloadManager";
    private static final AppAdDownloadManager INSTANCE = new AppAdDownloadManager();

    /**
     * Null until start runs; once set it marks the receiver as registered, so later start calls
     * return at once.
     */
    private BroadcastReceiver packageReceiver;

    private AppAdDownloadManager() {
    }

    public static AppAdDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Guess: a download's luid is the guid of its app_download_ad row, whose uuid names the card.
     *
     * @return the card the download came from, null when the download is no app-ad download
     */
    public static InfoFlowRecord findInfoFlowRecord(String luid) {
        if (TextUtils.isEmpty(luid)) {
            return null;
        }
        AppDownloadAdRecord record = NewsFeedDatabase.instance().appDownloadAdDao().findByGuid(luid);
        // Either lookup step can fail: an unknown luid, or a row without a uuid, gives null rather
        // than a card lookup with an empty key.
        if (record == null || TextUtils.isEmpty(record.getUuid())) {
            return null;
        }
        return NewsFeedDatabase.instance().infoFlowDao().getInfoFlowRecordByUuid(record.getUuid());
    }

    /** Starts listening for added packages (once). */
    public synchronized void start() {
        if (packageReceiver != null) {
            return;
        }
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Uri data = intent.getData();
                // Package broadcasts carry a package: Uri whose scheme-specific part is the
                // package name; an intent without data is ignored.
                final String pkg = data == null ? null : data.getSchemeSpecificPart();
                if (!TextUtils.isEmpty(pkg)) {
                    // onReceive runs on the main thread, so the database scan is moved to the
                    // executor.
                    TaskExecutor.getInstance().submit(() -> onPackageAdded(pkg));
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // The package scheme is needed because ACTION_PACKAGE_ADDED intents carry data, and a
        // filter with no data scheme would not match them.
        filter.addDataScheme("package");
        BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(), packageReceiver, filter);
    }

    /** Re-syncs the install state of the app ads being installed, off the calling thread. */
    public void refresh() {
        TaskExecutor.getInstance().submit(NewsFeedUiSDK::refreshInstallingAppAd);
    }

    /** Removes the app-ad downloads of the download delegate. */
    public void removeAllDownloads() {
        // The delegate is null until the SDK start sets it, and the call then only logs.
        if (DownloadSetup.getInstance().getDelegate() == null) {
            FeedsLogger.warn(TAG, "removeAllDownloads: no download delegate");
            return;
        }
        DownloadSetup.getInstance().getDelegate().removeAll();
    }

    private static void onPackageAdded(String pkg) {
        // Every installing row is checked, so two ad rows for the same package are both marked
        // installed. The database is written before the in-memory state, which is keyed by the
        // row's guid.
        List<AppDownloadAdRecord> installing = NewsFeedDatabase.instance().appDownloadAdDao().getInstallingAppAd();
        for (AppDownloadAdRecord record : installing) {
            if (pkg.equals(record.getPackageName())) {
                record.setInstallState(InstallState.INSTALL_SUCC);
                NewsFeedDatabase.instance().appDownloadAdDao().update(record);
                DownloadStateManager.getInstance().updateInstallState(record.getGuid(), InstallState.INSTALL_SUCC);
                FeedsLogger.info(TAG, "app ad installed: " + pkg);
            }
        }
    }
}
