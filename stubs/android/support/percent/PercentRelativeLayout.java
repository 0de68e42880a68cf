/*
 * Stand-in for PercentRelativeLayout of android.support (legacy support lib) (android.support.percent), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package android.support.percent;

/**
 * Unlike the support class, lays children out without percent sizes.
 */
public class PercentRelativeLayout extends android.widget.RelativeLayout {
    public PercentRelativeLayout(android.content.Context a0) {
        super(a0);
    }
    public PercentRelativeLayout(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public PercentRelativeLayout(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
