/*
 * Stand-in for HwSubHeader of Huawei EMUI widgets huawei.* (huawei.support.v7.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package huawei.support.v7.widget;

public class HwSubHeader extends android.widget.LinearLayout {
    public HwSubHeader(android.content.Context a0) {
        super(a0);
    }
    public HwSubHeader(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSubHeader(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    public void setAdapter(Object a0) {
    }
    public static class SubHeaderRecyclerAdapter {
        public android.view.View getHeaderViewAsPos(int a0, android.content.Context a1) {
            return null;
        }
        public int getItemCount() {
            return 0;
        }
        public int getItemType(int a0) {
            return 0;
        }
        public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder a0, int a1) {
        }
        public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup a0, int a1) {
            return null;
        }
    }

}
