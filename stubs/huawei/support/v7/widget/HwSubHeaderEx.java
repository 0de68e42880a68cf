/*
 * Stand-in for HwSubHeaderEx of Huawei EMUI widgets huawei.* (huawei.support.v7.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package huawei.support.v7.widget;

public class HwSubHeaderEx extends android.widget.LinearLayout {
    public HwSubHeaderEx(android.content.Context a0) {
        super(a0);
    }
    public HwSubHeaderEx(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSubHeaderEx(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    public huawei.support.v7.widget.HwSubHeader.SubHeaderRecyclerAdapter getAdapter() {
        return null;
    }
    public void setLayoutManager(Object a0) {
    }
}
