/*
 * Forwards every event and its argument unchanged, together with the view bound at construction,
 * to the view's static dispatcher; no event is filtered here.
 */
package handler;

import com.huawei.feedskit.NewsFeedView;
import com.huawei.hicloud.framework.event.Dispatcher;

/**
 * Passes the feed's refresh event (3016) to the feed view it was made for.
 */
public class NewsFeedEventHandler implements Dispatcher.Handler {
    private final NewsFeedView newsFeedView;

    public NewsFeedEventHandler(NewsFeedView newsFeedView) {
        this.newsFeedView = newsFeedView;
    }

    @Override
    public void handleEvent(int event, Object arg) {
        // The view is passed in explicitly because the dispatcher is static.
        NewsFeedView.dispatchRefreshEvent(newsFeedView, event, arg);
    }
}
