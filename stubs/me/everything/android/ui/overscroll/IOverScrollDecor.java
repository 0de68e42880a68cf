/*
 * Stand-in for IOverScrollDecor of overscroll-decor (me.everything.android.ui.overscroll), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package me.everything.android.ui.overscroll;

public class IOverScrollDecor {
}
