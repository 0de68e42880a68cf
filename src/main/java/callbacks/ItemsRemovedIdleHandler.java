package callbacks;

import android.os.MessageQueue;

import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView$1;

/**
 * After cards were removed and laid out, stops or starts the card video once.
 */
public class ItemsRemovedIdleHandler implements MessageQueue.IdleHandler {
    private final NewsRecyclerView$1 layoutManager;

    public ItemsRemovedIdleHandler(NewsRecyclerView$1 layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public boolean queueIdle() {
        return NewsRecyclerView$1.forwardCheckVideoPlayback(layoutManager);
    }
}
