/*
 * Builds a TwinklingRefreshLayout with one content child, a footer view and a listener that counts
 * refreshes, load-more requests and finished loads; a new layout is built before each test. The
 * tests call the layout's public start and finish methods directly, without touches, and check the
 * counters and the loading and refreshing flags. Only the refresh test runs the main looper before
 * reading its count.
 */
package com.huawei.hiskytone.widget.refreshview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Paged lists (coupons, cash cards, orders): load-more asks the listener once until it is
 * finished, is refused while turned off, and a refresh runs through the same listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TwinklingRefreshLayoutTest {
    private TwinklingRefreshLayout layout;

    private int refreshes;

    private int loads;

    private int finishedLoads;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new TwinklingRefreshLayout(context);
        // The layout gets a content child and a footer before the listener is set, so load-more
        // has both views to work with.
        layout.addView(new FrameLayout(context));
        layout.setBottomView(new TwinklingFootView(context));
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshes++;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loads++;
            }

            @Override
            public void onFinishLoadMore() {
                finishedLoads++;
            }
        });
    }

    @Test
    public void loadMoreRunsOnceUntilFinished() {
        layout.startLoadMore();
        // A second start while the first is still loading must not reach the listener again.
        layout.startLoadMore();
        assertEquals(1, loads);
        assertTrue(layout.isLoadingMore());

        // Finishing clears the loading flag and calls onFinishLoadMore once, which lets the next
        // start through to the listener.
        layout.finishLoadmore();
        assertFalse(layout.isLoadingMore());
        assertEquals(1, finishedLoads);

        layout.startLoadMore();
        assertEquals(2, loads);
    }

    @Test
    public void loadMoreTurnedOffIsRefused() {
        layout.setEnableLoadmore(false);
        // With load-more turned off, a start does not reach the listener.
        layout.startLoadMore();
        assertEquals(0, loads);

        // setupLoadMore turns load-more back on, so the same start now reaches the listener.
        layout.setupLoadMore();
        layout.startLoadMore();
        assertEquals(1, loads);
    }

    @Test
    public void refreshReachesListenerAndEnds() {
        layout.startRefresh();
        // The main looper is run for a simulated second, so anything the refresh posted has run
        // before the count is read.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());

        layout.finishRefreshing();
        assertFalse(layout.isRefreshing());
    }
}
