/*
 * Lets one caller set labels on several loading layouts at once: addLayout collects non-null
 * layouts into a set, and each label setter loops over that set and forwards the same value to
 * every layout. Adding the same layout twice keeps one entry, so that layout receives each label
 * once.
 */
package com.huawei.hiskytone.widget.pulllist;

import java.util.HashSet;
import java.util.Set;

public class LoadingLayoutProxy implements ILoadingLayout {

    private final Set<LoadingLayout> layouts = new HashSet<>(1);

    public void addLayout(LoadingLayout layout) {
        if (null != layout) {
            layouts.add(layout);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(releaseLabel);
        }
    }
}
