/*
 * Idle callback bound to one feed list and to the visibility value passed at construction, not the
 * list's current one; the boolean from forwardIdleVisibilityChanged keeps (true) or removes
 * (false) it.
 */
package callbacks;

import android.os.MessageQueue;

import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;

/**
 * Once the feed list became visible and the looper is idle, checks its video once.
 */
public class VisibilityIdleHandler implements MessageQueue.IdleHandler {
    private final NewsRecyclerView recyclerView;
    private final int visibility;

    public VisibilityIdleHandler(NewsRecyclerView recyclerView, int visibility) {
        this.recyclerView = recyclerView;
        this.visibility = visibility;
    }

    @Override
    public boolean queueIdle() {
        return NewsRecyclerView.forwardIdleVisibilityChanged(recyclerView, visibility);
    }
}
