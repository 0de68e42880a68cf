/*
 * Dispatcher handler bound to one feed list: every event and argument it gets, whatever the event
 * code, goes with that list to NewsRecyclerView.forwardActivityEvent.
 */
package callbacks;

import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.hicloud.framework.event.Dispatcher;

/**
 * Passes the activity state events (3287) to the feed list it was made for.
 */
public class ActivityChangeListener implements Dispatcher.Handler {
    private final NewsRecyclerView recyclerView;

    public ActivityChangeListener(NewsRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void handleEvent(int event, Object arg) {
        NewsRecyclerView.forwardActivityEvent(recyclerView, event, arg);
    }
}
