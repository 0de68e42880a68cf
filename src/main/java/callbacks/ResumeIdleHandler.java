/*
 * Idle callback bound to one feed list; the boolean from NewsRecyclerView.forwardIdleResume tells
 * the looper to keep this handler (true) or remove it (false).
 */
package callbacks;

import android.os.MessageQueue;

import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;

/**
 * Once the host activity resumed and the looper is idle, lets the feed list start its video.
 */
public class ResumeIdleHandler implements MessageQueue.IdleHandler {
    private final NewsRecyclerView recyclerView;

    public ResumeIdleHandler(NewsRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean queueIdle() {
        return NewsRecyclerView.forwardIdleResume(recyclerView);
    }
}
