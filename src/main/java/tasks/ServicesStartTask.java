/*
 * Wraps the SDK's static service start as a stateless Runnable that an executor can run.
 */
package tasks;

import com.huawei.feedskit.NewsFeedUiSDK;

/**
 * Starts the SDK's services (startup tasks, server config) on the SDK's executor.
 */
public final class ServicesStartTask implements Runnable {
    public static final ServicesStartTask INSTANCE = new ServicesStartTask();

    private ServicesStartTask() {
    }

    @Override
    public void run() {
        NewsFeedUiSDK.startServices();
    }
}
