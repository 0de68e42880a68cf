/*
 * Stand-in for OverScrollDecoratorHelper of overscroll-decor (me.everything.android.ui.overscroll), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package me.everything.android.ui.overscroll;

public class OverScrollDecoratorHelper {
    public static Object setUpOverScroll(android.support.v7.widget.RecyclerView a0, int a1) {
        return null;
    }
    public static Object setUpOverScroll(androidx.recyclerview.widget.RecyclerView a0, int a1) {
        return null;
    }
}
