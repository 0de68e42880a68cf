/*
 * Stand-in for OverScrollDecoratorHelper of overscroll-decor (me.everything.android.ui.overscroll), which no Maven
 * registry serves: only the members this app calls, written from its callers. The stand-in
 * draws no bounce: a RecyclerView keeps its own edge effect; the decor keeps its listener.
 */
package me.everything.android.ui.overscroll;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;

    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * Ignores the orientation and draws no bounce; the listener is kept but never called, and the
     * state stays idle.
     */
    public static IOverScrollDecor setUpOverScroll(final RecyclerView recyclerView, int orientation) {
        return new IOverScrollDecor() {
            private IOverScrollStateListener listener;

            @Override
            public View getView() {
                return recyclerView;
            }

            @Override
            public void setOverScrollStateListener(IOverScrollStateListener l) {
                this.listener = l;
            }

            @Override
            public int getCurrentState() {
                return STATE_IDLE;
            }
        };
    }
}
