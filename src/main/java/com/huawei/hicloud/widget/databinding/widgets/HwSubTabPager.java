/*
 * Keeps a sub-tab bar and a ViewPager in step in both directions. setupWithViewPager detaches from
 * any previous pager, then registers three listeners: a page-change listener that moves the tab
 * indicator and selection as pages scroll, a tab-selected listener that sets the pager's current
 * item, and an adapter-change listener. Tabs are rebuilt from the adapter's page titles whenever
 * the adapter is set. When auto-refresh is on, they are also rebuilt whenever the adapter's data
 * changes. The viewPager, pagerAdapter and pagerAdapterObserver fields are shared state that
 * setupWithViewPager and setPagerAdapter replace together.
 */
package com.huawei.hicloud.widget.databinding.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.base.log.Logger;

import huawei.widget.HwSubTabWidget;
import huawei.widget.hwsubtab.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HwSubTabPager extends HwSubTabWidget {
    private static final String TAG = "HwSubTabPager";
    /**
     * Listeners told of a tab selection, called newest first; adding one already present does
     * nothing.
     */
    private final ArrayList<ViewPagerOnTabSelectedListener> selectedListeners = new ArrayList<>();
    /**
     * Kept so the next setup call can remove the listener that drives the previous pager.
     */
    private ViewPagerOnTabSelectedListener currentViewPagerSelectedListener;
    /**
     * Created once and reused; setup removes it from the old pager before adding it to the new
     * one.
     */
    private HwSubTabPagerOnPageChangeListener pageChangeListener;
    private AdapterChangeListener adapterChangeListener;
    private PagerAdapter pagerAdapter;
    /**
     * Registered on pagerAdapter only when auto-refresh is on; null otherwise.
     */
    private DataSetObserver pagerAdapterObserver;
    private ViewPager viewPager;

    public HwSubTabPager(Context context) {
        this(context, null);
    }

    public HwSubTabPager(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hwSubTabBarStyle);
    }

    public HwSubTabPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds with auto-refresh on.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        Logger.i(TAG, "setupWithViewPager: " + autoRefresh);
        // Detaching from the old pager first stops it from still driving this widget after
        // rebinding.
        if (this.viewPager != null) {
            if (pageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (adapterChangeListener != null) {
                this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
        if (currentViewPagerSelectedListener != null) {
            removeOnTabSelectedListener(currentViewPagerSelectedListener);
            currentViewPagerSelectedListener = null;
        }
        // A null pager unbinds: tabs are cleared and no adapter observer stays registered.
        if (viewPager == null) {
            Logger.w(TAG, "setupWithViewPager viewPager is null!");
            this.viewPager = null;
            setPagerAdapter(null, false);
            return;
        }
        this.viewPager = viewPager;
        if (pageChangeListener == null) {
            pageChangeListener = new HwSubTabPagerOnPageChangeListener(this);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        currentViewPagerSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
        addOnTabSelectedListener(currentViewPagerSelectedListener);
        // A pager with no adapter leaves the tab bar empty until the adapter-change listener
        // reports one.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            setPagerAdapter(adapter, autoRefresh);
        } else {
            setPagerAdapter(null, false);
        }
        if (adapterChangeListener == null) {
            adapterChangeListener = new AdapterChangeListener();
        }
        // Set before the listener is added, so a later adapter swap on this pager uses this call's
        // auto-refresh value.
        adapterChangeListener.setAutoRefresh(autoRefresh);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        // Puts the indicator on the pager's current page with no scroll offset.
        setSubTabScrollingOffsets(viewPager.getCurrentItem(), 0.0f);
    }

    /**
     * Rebuilds every tab from the adapter's titles, with all tabs sharing one PagerSubTabListener.
     * It then selects the pager's current page if that page differs from the selected tab.
     * Example: count 3 and current item 2 give three tabs with the third selected; a current item
     * of 5 is skipped because it is not below the tab count.
     */
    void populateFromPagerAdapter() {
        removeAllSubTabs();
        if (pagerAdapter != null) {
            int adapterCount = pagerAdapter.getCount();
            PagerSubTabListener tabListener = new PagerSubTabListener();
            for (int i = 0; i < adapterCount; i++) {
                SubTab tab = newSubTab().setText(pagerAdapter.getPageTitle(i));
                tab.setSubTabListener(tabListener);
                addSubTab(tab, false);
            }
            if (viewPager != null && adapterCount > 0) {
                int curItem = viewPager.getCurrentItem();
                if (curItem != getSelectedSubTabPostion() && curItem < getSubTabCount()) {
                    selectSubTab(getSubTabAt(curItem));
                }
            }
        }
    }

    public void addOnTabSelectedListener(@NonNull ViewPagerOnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(@NonNull ViewPagerOnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    /**
     * Iterates from the end, so a listener that removes itself during dispatch does not cause
     * another to be skipped.
     */
    private void dispatchTabSelected(@NonNull SubTab tab) {
        for (int i = selectedListeners.size() - 1; i >= 0; i--) {
            selectedListeners.get(i).onSubTabSelected(tab);
        }
    }

    /**
     * Unregisters the observer from the previous adapter before replacing it, so the old adapter
     * can no longer trigger rebuilds. With addObserver false, the new adapter gets no observer,
     * and tabs then change only on setup or on an adapter swap.
     */
    void setPagerAdapter(@Nullable final PagerAdapter adapter, boolean addObserver) {
        Logger.d(TAG, "setPagerAdapter: " + addObserver);
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
            pagerAdapterObserver = null;
        }
        pagerAdapter = adapter;
        if (addObserver && adapter != null) {
            if (pagerAdapterObserver == null) {
                pagerAdapterObserver = new PagerAdapterObserver();
            }
            adapter.registerDataSetObserver(pagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    /**
     * Forwards a sub-tab selection to the registered listeners; reselection and unselection are
     * ignored.
     */
    class PagerSubTabListener implements HwSubTabWidget.SubTabListener {
        private PagerSubTabListener() {
        }

        @Override
        public void onSubTabSelected(SubTab subTab, FragmentTransaction ft) {
            dispatchTabSelected(subTab);
        }

        @Override
        public void onSubTabReselected(SubTab subTab, FragmentTransaction ft) {
        }

        @Override
        public void onSubTabUnselected(SubTab subTab, FragmentTransaction ft) {
        }
    }

    public static class ViewPagerOnTabSelectedListener {
        private final ViewPager viewPager;

        ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        /**
         * Moves the bound pager to the selected tab's position.
         */
        void onSubTabSelected(SubTab subTab) {
            viewPager.setCurrentItem(subTab.getPosition());
        }
    }

    /**
     * Holds the widget through a WeakReference so the pager's listener list does not keep it
     * reachable; each callback does nothing once the widget is collected.
     */
    public static class HwSubTabPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<HwSubTabPager> hwSubTabPagerRef;

        HwSubTabPagerOnPageChangeListener(HwSubTabPager hwSubTabPager) {
            hwSubTabPagerRef = new WeakReference<HwSubTabPager>(hwSubTabPager);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            HwSubTabPager hwSubTabPager = hwSubTabPagerRef.get();
            if (hwSubTabPager != null) {
                hwSubTabPager.setSubTabScrollingOffsets(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            HwSubTabPager hwSubTabPager = hwSubTabPagerRef.get();
            // Selects only a different tab that exists; for example, page 4 with three tabs is
            // ignored.
            if (hwSubTabPager != null && hwSubTabPager.getSelectedSubTabPostion() != position && position < hwSubTabPager.getSubTabCount()) {
                hwSubTabPager.selectSubTab(hwSubTabPager.getSubTabAt(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Any data change or invalidation rebuilds all tabs.
     */
    class PagerAdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    }

    class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {
        private boolean autoRefresh;

        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // Events from a pager other than the one currently bound are ignored.
            if (HwSubTabPager.this.viewPager == viewPager) {
                setPagerAdapter(newAdapter, autoRefresh);
            }
        }

        void setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
        }
    }
}
