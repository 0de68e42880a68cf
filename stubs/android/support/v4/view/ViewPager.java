/*
 * Stand-in for ViewPager of android.support (legacy support lib) (android.support.v4.view), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package android.support.v4.view;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(android.content.Context a0) {
        super(a0);
    }
    public ViewPager(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }

}
