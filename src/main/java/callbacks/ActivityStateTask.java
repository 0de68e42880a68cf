/*
 * Captures a feed list and a state object when made, so running it later calls
 * NewsRecyclerView.forwardActivityState with exactly those two values.
 */
package callbacks;

import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;

/**
 * Handles one activity state on the UI thread for the feed list.
 */
public class ActivityStateTask implements Runnable {
    private final NewsRecyclerView recyclerView;
    private final Object state;

    public ActivityStateTask(NewsRecyclerView recyclerView, Object state) {
        this.recyclerView = recyclerView;
        this.state = state;
    }

    @Override
    public void run() {
        NewsRecyclerView.forwardActivityState(recyclerView, state);
    }
}
