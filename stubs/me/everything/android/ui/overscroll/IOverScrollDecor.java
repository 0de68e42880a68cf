/*
 * Stand-in for IOverScrollDecor of overscroll-decor (me.everything.android.ui.overscroll), which no Maven
 * registry serves: only the members this app calls, written from its callers. The stand-in
 * draws no bounce: a RecyclerView keeps its own edge effect; the decor keeps its listener.
 */
package me.everything.android.ui.overscroll;

import android.view.View;

public interface IOverScrollDecor {
    int STATE_IDLE = 0;

    View getView();

    void setOverScrollStateListener(IOverScrollStateListener listener);

    int getCurrentState();
}
