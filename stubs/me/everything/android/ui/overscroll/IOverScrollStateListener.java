/*
 * Stand-in for IOverScrollStateListener of overscroll-decor (me.everything.android.ui.overscroll), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package me.everything.android.ui.overscroll;

public abstract class IOverScrollStateListener {
    public void onOverScrollStateChange(me.everything.android.ui.overscroll.IOverScrollDecor a0, int a1, int a2) {
    }
}
