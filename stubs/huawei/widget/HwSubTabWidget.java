/*
 * Stand-in for HwSubTabWidget of the EMUI framework widgets huawei.widget.* (huawei.widget), outside code that no Maven
 * registry serves: only the members this app calls, written from its callers. Tabs are kept in order, each shown as a
 * text view in the sliding strip; selecting a tab tells the listeners of the old and the new tab.
 */
package huawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class HwSubTabWidget extends LinearLayout {
    /**
     * Listener of one tab's selection.
     */
    public interface SubTabListener {
        void onSubTabSelected(SubTab subTab, FragmentTransaction ft);

        void onSubTabUnselected(SubTab subTab, FragmentTransaction ft);

        void onSubTabReselected(SubTab subTab, FragmentTransaction ft);
    }

    /**
     * One tab of the widget.
     */
    public class SubTab {
        private CharSequence text;

        private SubTabListener subTabListener;

        private Object tag;

        private int position = -1;

        public SubTab setText(CharSequence text) {
            this.text = text;
            if (position >= 0 && position < slidingTabStrip.getChildCount()) {
                ((TextView) slidingTabStrip.getChildAt(position)).setText(text);
            }
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public SubTab setSubTabListener(SubTabListener listener) {
            this.subTabListener = listener;
            return this;
        }

        public SubTabListener getCallback() {
            return subTabListener;
        }

        public int getPosition() {
            return position;
        }

        public SubTab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public void select() {
            selectSubTab(this);
        }
    }

    private final List<SubTab> subTabs = new ArrayList<>();

    private final HwSubTabViewContainer container;

    private final HwSubTabViewContainer.SlidingTabStrip slidingTabStrip;

    private SubTab selectedSubTab;

    public HwSubTabWidget(Context context) {
        this(context, null);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new HwSubTabViewContainer(context);
        slidingTabStrip = container.getTabStrip();
        addView(container, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    public SubTab newSubTab() {
        return new SubTab();
    }

    public SubTab newSubTab(CharSequence text) {
        return new SubTab().setText(text);
    }

    public void addSubTab(SubTab subTab, boolean setSelected) {
        addSubTab(subTab, subTabs.size(), setSelected);
    }

    public void addSubTab(SubTab subTab, int position, boolean setSelected) {
        subTabs.add(position, subTab);
        TextView tabView = new TextView(getContext());
        tabView.setText(subTab.getText());
        tabView.setOnClickListener(v -> selectSubTab(subTab));
        slidingTabStrip.addView(tabView, position);
        updatePositions();
        if (setSelected) {
            selectSubTab(subTab);
        }
    }

    public void removeAllSubTabs() {
        subTabs.clear();
        slidingTabStrip.removeAllViews();
        selectedSubTab = null;
    }

    public int getSubTabCount() {
        return subTabs.size();
    }

    public SubTab getSubTabAt(int position) {
        return position >= 0 && position < subTabs.size() ? subTabs.get(position) : null;
    }

    public int getSelectedSubTabPostion() {
        return selectedSubTab == null ? -1 : selectedSubTab.getPosition();
    }

    public SubTab getSelectedSubTab() {
        return selectedSubTab;
    }

    public void setSubTabSelected(int position) {
        SubTab subTab = getSubTabAt(position);
        if (subTab != null) {
            selectSubTab(subTab);
        }
    }

    public void selectSubTab(SubTab subTab) {
        if (subTab == null) {
            return;
        }
        SubTab old = selectedSubTab;
        if (old == subTab) {
            if (subTab.getCallback() != null) {
                subTab.getCallback().onSubTabReselected(subTab, null);
            }
            return;
        }
        selectedSubTab = subTab;
        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            slidingTabStrip.getChildAt(i).setSelected(i == subTab.getPosition());
        }
        if (old != null && old.getCallback() != null) {
            old.getCallback().onSubTabUnselected(old, null);
        }
        if (subTab.getCallback() != null) {
            subTab.getCallback().onSubTabSelected(subTab, null);
        }
    }

    public void setSubTabScrollingOffsets(int position, float offset) {
        slidingTabStrip.setScrollingOffset(position, offset);
    }

    public HwSubTabViewContainer.SlidingTabStrip getSubTabContentView() {
        return slidingTabStrip;
    }

    public void addFunctionMenu(int iconRes, View.OnClickListener listener) {
        ImageView menu = new ImageView(getContext());
        menu.setImageResource(iconRes);
        menu.setOnClickListener(listener);
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void updatePositions() {
        for (int i = 0; i < subTabs.size(); i++) {
            subTabs.get(i).position = i;
        }
    }
}
