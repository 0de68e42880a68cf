/*
 * Idle callback bound to one layout manager; the boolean from
 * NewsLayoutManager.forwardCheckVideoPlayback decides whether the looper keeps the handler (true)
 * or drops it (false).
 */
package callbacks;

import android.os.MessageQueue;

import com.huawei.feedskit.feedlist.view.infoflow.NewsLayoutManager;

/**
 * After cards were removed and laid out, stops or starts the card video once.
 */
public class ItemsRemovedIdleHandler implements MessageQueue.IdleHandler {
    private final NewsLayoutManager layoutManager;

    public ItemsRemovedIdleHandler(NewsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public boolean queueIdle() {
        return NewsLayoutManager.forwardCheckVideoPlayback(layoutManager);
    }
}
