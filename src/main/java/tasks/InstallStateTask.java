/*
 * Defers the SDK's refresh of installing app ads to whatever executor runs this stateless
 * singleton.
 */
package tasks;

import com.huawei.feedskit.NewsFeedUiSDK;

/**
 * Syncs the install state of the app ads being installed, on the SDK's executor.
 */
public final class InstallStateTask implements Runnable {
    public static final InstallStateTask INSTANCE = new InstallStateTask();

    private InstallStateTask() {
    }

    @Override
    public void run() {
        NewsFeedUiSDK.refreshInstallingAppAd();
    }
}
