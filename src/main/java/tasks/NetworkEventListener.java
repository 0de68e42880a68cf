/*
 * Forwards each dispatched event and its argument unchanged to the SDK's static handler; one
 * stateless instance serves every registration.
 */
package tasks;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.framework.event.Dispatcher;

/**
 * The SDK's handler of the feed's network event (3001): hands it to the SDK.
 */
public final class NetworkEventListener implements Dispatcher.Handler {
    public static final NetworkEventListener INSTANCE = new NetworkEventListener();

    private NetworkEventListener() {
    }

    @Override
    public void handleEvent(int event, Object arg) {
        NewsFeedUiSDK.onNetworkEvent(event, arg);
    }
}
