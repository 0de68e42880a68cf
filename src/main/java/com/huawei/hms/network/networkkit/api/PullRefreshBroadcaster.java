/*
 * Fans pull-to-refresh header updates out to every registered PullHeaderLayout. One object can
 * therefore stand in for several headers wherever a single PullRefreshHeader is expected. Headers
 * are only ever added, never removed, and each setter forwards its argument unchanged to all of
 * them.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.drawable.Drawable;

import com.huawei.hiskytone.widget.pulllist.PullHeaderLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 下拉监听管理者
 *
 */
public class PullRefreshBroadcaster implements PullRefreshHeader {

    /**
     * 被观察者
     */
    private final Set<PullHeaderLayout> listeners = new HashSet<>(1);

    /**
     * 添加下拉监听
     *
     * @param listener 头部
     */
    public void addListener(PullHeaderLayout listener) {
        // Null is ignored, and the set drops a header that is added twice, so each header gets
        // exactly one call per update.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        // With no headers registered this does nothing. The visiting order follows the HashSet and
        // is not fixed; the same holds for the other setters.
        for (PullHeaderLayout listener : listeners) {
            listener.setLoadingDrawable(drawable);
        }
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (PullHeaderLayout listener : listeners) {
            listener.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (PullHeaderLayout listener : listeners) {
            listener.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setRefreshingTime(CharSequence refreshingTime) {
        for (PullHeaderLayout listener : listeners) {
            listener.setRefreshingTime(refreshingTime);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (PullHeaderLayout listener : listeners) {
            listener.setReleaseLabel(releaseLabel);
        }
    }
}
