/*
 * Each state carries a side (0 idle, 1 header, 2 footer) and whether the user is still dragging.
 * The three query methods read only these two values, so a new state must choose both.
 */
package com.huawei.hicloud.widget.layout.refresh.constant;

/**
 * States of the refresh layout: a header side (pull down, refresh) and a footer side (pull up,
 * load more), idle in between.
 */
public enum RefreshState {
    /**
     * None has side 0, so isHeader and isFooter are both false for it.
     */
    None(0, false),
    PullDownToRefresh(1, true),
    PullUpToLoad(2, true),
    PullDownCanceled(1, false),
    PullUpCanceled(2, false),
    ReleaseToRefresh(1, true),
    ReleaseToLoad(2, true),
    RefreshReleased(1, false),
    LoadReleased(2, false),
    Refreshing(1, false),
    Loading(2, false),
    RefreshFinish(1, false),
    LoadFinish(2, false);

    private final int side;
    /**
     * True only for the pull and release-to states, while the user still holds the content.
     */
    private final boolean dragging;

    RefreshState(int side, boolean dragging) {
        this.side = side;
        this.dragging = dragging;
    }

    public boolean isHeader() {
        return side == 1;
    }

    public boolean isFooter() {
        return side == 2;
    }

    public boolean isDragging() {
        return dragging;
    }
}
