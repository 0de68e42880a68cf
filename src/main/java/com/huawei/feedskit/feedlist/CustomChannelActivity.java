/*
 * Lets the user review and rearrange feed channels in a grid. onCreate inflates the layout and
 * prepares the list and bars. A background task then reads subscribed and unsubscribed channels
 * from ChannelCache and hands them to the UI thread, where setupAdapter builds the ChannelAdapter
 * with drag support. The column count is recomputed from the measured list width and the widest
 * channel label whenever layout, configuration or multi-window mode changes, and the spanCount
 * field holding it is shared with SpacingItemDecoration. On back, or the options item handled in
 * onOptionsItemSelected, finishWithResult reads the adapter's selection and change flags,
 * broadcasts them through EventCenter and closes.
 */
package com.huawei.feedskit.feedlist;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.report.EventReporter;
import com.huawei.feedskit.data.report.param.ChannelEvent;
import com.huawei.feedskit.data.report.param.common.StayDurationParam;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.display.DisplayUtil;
import com.huawei.feedskit.feedlist.channel.ChannelAdapter;
import com.huawei.feedskit.feedlist.channel.ChannelItemTouchCallback;
import com.huawei.feedskit.feedlist.screen.ScreenConfigManager;
import com.huawei.feedskit.feedlist.widget.WrapContentGridLayoutManager;
import com.huawei.feedskit.nightmode.NightModeUtils;
import com.huawei.feedskit.preference.PreferenceStore;
import com.huawei.feedskit.utils.ListUtil;
import com.huawei.feedskit.utils.NotchManager;
import com.huawei.feedskit.utils.OrientationUtil;
import com.huawei.feedskit.utils.StatusBarUtil;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.base.utils.FuncUtil;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import huawei.support.v7.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CustomChannelActivity extends BaseActivity {
    public static final String TAG = "CustomChannelActivity";

    /**
     * Fallback portrait and landscape column counts; defaultSpanCount returns the same values
     * written as literals.
     */
    private static final int PORTRAIT_SPAN_COUNT = 4;

    private static final int LANDSCAPE_SPAN_COUNT = 8;

    private static final int ITEM_TYPE_CHANNEL = 1;

    /**
     * Read from the launching intent's extras and passed to the adapter. It stays empty when the
     * intent or its extras are missing, and bundle.getString returns null if the key is absent.
     */
    private String channelId;

    private HwRecyclerView recyclerView;

    /**
     * Replaced wholesale by the background load in loadChannels. The empty list from the
     * constructor covers the time before that load and the case where the cache returns null.
     */
    private List<ChannelRecord> subscribedChannels;

    private List<ChannelRecord> unsubscribedChannels;

    private ChannelAdapter channelAdapter;

    /**
     * Last column count stored by the global-layout listener. It is zero until that listener first
     * runs, and SpacingItemDecoration adds no offsets while it is zero.
     */
    private int spanCount;

    /**
     * Set once the night-mode title has been applied, so initStatusBar does not apply it again.
     */
    private boolean guideShown;

    public CustomChannelActivity() {
        channelId = "";
        subscribedChannels = new ArrayList();
        unsubscribedChannels = new ArrayList();
        guideShown = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Returns before setContentView, so none of the later setup runs when the application
        // context is missing.
        if (ContextUtils.getApplicationContext() == null) {
            FeedsLogger.info("CustomChannelActivity", "onCreate: finish because UiSDK not initialized");
            finish();
            return;
        }
        setContentView(R.layout.feedskit_channel);
        // Order matters: initRecyclerView needs the inflated layout, and loadChannels comes after
        // it because setupAdapter later uses the recyclerView field.
        initRecyclerView();
        initStatusBar();
        loadChannels();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.feedskit_ic_appbar_back);
            actionBar.setTitle(R.string.feedskit_all_channel);
            // The stay-duration listener is registered only when the activity has an action bar.
            initStatusListener();
        }
    }

    private void initStatusListener() {
        addStatusListener(new OnActivityStatusListener() {
            // Per-listener start time; each pause measures from the most recent resume.
            private long resumeTimeMillis;

            @Override
            public void onResume() {
                resumeTimeMillis = System.currentTimeMillis();
            }

            @Override
            public void onPause() {
                // Rounds elapsed milliseconds to whole seconds. For example, 2600 ms gives 3,
                // while 400 ms gives 0, which is not reported.
                long seconds = Math.round(((float) (System.currentTimeMillis() - resumeTimeMillis)) / 1000.0f);
                if (seconds > 0) {
                    EventReporter.getInstance().report(10028,
                            new StayDurationParam(String.valueOf(seconds)));
                }
            }
        });
    }

    private void loadChannels() {
        Intent intent = getIntent();
        // With no intent or extras the load is skipped, so no adapter is created and
        // finishWithResult later skips its result and finish steps. onBackPressed still leaves
        // through its super call.
        if (intent == null) {
            FeedsLogger.error(TAG, "intent is null");
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            FeedsLogger.error(TAG, "bundle is null");
            return;
        }
        channelId = bundle.getString("channelId");
        // Cache reads run on TaskExecutor. The list fields are assigned on that thread and read by
        // setupAdapter only after the UI-thread post below.
        TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                List<ChannelRecord> unSubscribedChannels = ChannelCache.getUnsubscribedChannels();
                if (unSubscribedChannels != null) {
                    unsubscribedChannels = unSubscribedChannels;
                }
                List<ChannelRecord> subscribedChannelList = ChannelCache.getSubscribedChannels();
                if (subscribedChannelList != null) {
                    subscribedChannels = subscribedChannelList;
                }
                // Runs only when ChannelCache asks for deduplication and has not done it already.
                // Each unsubscribed record whose channel id matches a subscribed one is mapped to
                // null; the others pass through unchanged.
                if ((ChannelCache.shouldRemoveDuplicates()) && (!ChannelCache.isDeduplicated())) {
                    // drop channels that are already subscribed from the unsubscribed list
                    unsubscribedChannels = FuncUtil.map(
                            unsubscribedChannels, new Function() {
                                @Override
                                public Object apply(Object o) {
                                    return filterRecord((ChannelRecord) o);
                                }

                                // Linear scan of the subscribed list per record, so the cost grows
                                // with the product of the two list sizes.
                                public ChannelRecord filterRecord(ChannelRecord channel) {
                                    for (ChannelRecord item : subscribedChannels) {
                                        if (channel.getChannelId().equals(item.getChannelId())) {
                                            channel = null;
                                            break;
                                        }
                                    }
                                    return channel;
                                }
                            }, true);
                }
                // Read on the background thread and captured as final so the UI-thread runnable
                // can pass it to setupAdapter.
                final int mode = ChannelCache.getCurrentChannelIndex();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomChannelActivity.this.setupAdapter(mode);
                    }
                });
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (HwRecyclerView) findViewById(R.id.recycler_view);
        // Runs before any adapter exists. Its layout listener still stores spanCount, while
        // applySpanCount does nothing until the adapter is set.
        refreshStatusBarAndLayout();
        NotchManager.notchWithActionbar(this, getRecyclerView());
    }

    private void initStatusBar() {
        // Applies the night-mode title at most once per activity instance, and only where night
        // mode is supported and the display is not full screen.
        if (NightModeUtils.isNightModeSupported() && !DisplayUtil.isFullScreenDisplay(this) && !guideShown) {
            NightModeUtils.applyNightModeTitle(this);
            guideShown = true;
        }
        // XOR with true negates the flag: a light navigation bar in day mode, a dark one in night
        // mode.
        applyNavigationBarStyle(NightModeUtils.isNightMode(this) ^ true);
    }

    private void applyNavigationBarStyle(boolean lightTheme) {
        NightModeUtils.prepareNightMode(this);
        StatusBarUtil.setNavigationBarLight(this, lightTheme);
        NightModeUtils.setNavigationBarColor(this, 0);
    }

    @Override
    public void onBackPressed() {
        // Reports and closes before the default back handling; when no adapter exists, only the
        // super call ends the activity.
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Sends the chosen position and whether the feed must refresh as one bundle through
     * EventCenter.
     */
    public void notifyChannelChanged(int checkedIndex, boolean hasChanged) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel_position", checkedIndex);
        bundle.putBoolean("isNeedRefresh", hasChanged);
        EventCenter.getInstance().send(3364, bundle);
    }

    /**
     * The report and the editing-flag reset happen even without an adapter; every later step needs
     * one.
     */
    public void finishWithResult() {
        EventReporter.getInstance().report(295, null);
        PreferenceStore.getInstance().setChannelEditing(false);
        if (channelAdapter != null) {
            boolean isAdded = channelAdapter.isChannelSelected();
            int checkedIndex = channelAdapter.getCheckedIndex();
            // There are three outcomes. A selected channel sends the adapter's change flag as it
            // is, and an unchanged list sends false. A change with no selection first reports the
            // new order, then sends true.
            if (isAdded) {
                notifyChannelChanged(checkedIndex, channelAdapter.hasChanged());
            } else if (!channelAdapter.hasChanged()) {
                notifyChannelChanged(checkedIndex, false);
            } else {
                saveChannelOrder();
                notifyChannelChanged(checkedIndex, true);
            }
            Intent intent = new Intent();
            intent.putExtra("NewsFeedView.refreshNewsFeedFlagIfOnResume", false);
            // The extra passed back is false; any refresh request travels in the EventCenter
            // bundle sent above.
            setResult(-1, intent);
            finish();
        }
    }

    private void saveChannelOrder() {
        // Only reports the order string that ChannelCache builds from the adapter's current
        // subscribed list; nothing is reported when that string is empty.
        String newChannelOrder = ChannelCache.getChannelOrder(channelAdapter.getSubscribedChannels());
        if (!TextUtils.isEmpty(newChannelOrder)) {
            EventReporter.getInstance().report(244, new ChannelEvent.ChannelOrderParam(newChannelOrder));
        }
    }

    public View getRecyclerView() {
        // Looks the view up again on each call rather than returning the recyclerView field; both
        // refer to the same view id.
        return (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshStatusBarAndLayout();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isMultiWindow) {
        super.onMultiWindowModeChanged(isMultiWindow);
        refreshStatusBarAndLayout();
    }

    /**
     * Shared by initial setup, configuration changes and multi-window changes. It updates the
     * screen config, shows or hides the status bar, re-adapts the notch insets, then waits for the
     * next layout to measure columns.
     */
    private void refreshStatusBarAndLayout() {
        ScreenConfigManager.getInstance().updateConfig(this);
        if (NotchManager.shouldShowStatusBar(this)) {
            FeedsLogger.info(TAG, "isPortraitWithMultiWindow");
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
        final View rv = getRecyclerView();
        if (rv != null) {
            NotchManager.notchAdaptedonConfigurationChanged(this, rv);
            ViewTreeObserver treeObserver = rv.getViewTreeObserver();
            if (treeObserver == null) {
                FeedsLogger.error(TAG, "treeObserver is null");
                return;
            }
            // Width is known only after layout, so columns are computed in a one-shot listener
            // that removes itself after its first call.
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Stored in the field so SpacingItemDecoration uses the same column count as
                    // the layout manager.
                    spanCount = calcSpanCount();
                    applySpanCount(spanCount);
                    if (rv.getViewTreeObserver() != null) {
                        rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = false;
        if (item == null) {
            return false;
        }
        switch (item.getItemId()) {
            case 16908332:
                finishWithResult();
                break;
        }
        // The item id handled above still falls through to the default handling, and the return
        // value reflects only the super call.
        if (super.onOptionsItemSelected(item)) {
            status = true;
        }
        return status;
    }

    private void setupAdapter(int currentChanelIndex) {
        // Each call attaches a new drag helper and adds another spacing decoration, and
        // RecyclerView sums the offsets of all added decorations.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ChannelItemTouchCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);
        channelAdapter = new ChannelAdapter(
                this, itemTouchHelper, channelId, subscribedChannels, unsubscribedChannels);
        channelAdapter.setCurrentChannelIndex(currentChanelIndex);
        recyclerView.setAdapter(channelAdapter);
        recyclerView.addItemDecoration(
                new SpacingItemDecoration(ResUtils.getDimensionPixelSize(this, R.dimen.padding_m)));
        View recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Posted so the column count is computed after the list has been laid out with the new
            // adapter.
            recyclerView.post(this::recalculateSpans);
        }
    }

    private void recalculateSpans() {
        // Unlike the layout listener, this does not update the spanCount field that
        // SpacingItemDecoration reads.
        applySpanCount(calcSpanCount());
    }

    /**
     * Builds a fresh layout manager on each call. It does nothing until the adapter exists,
     * because span sizes come from the adapter's item view types.
     */
    private void applySpanCount(final int spanCount) {
        if (channelAdapter != null) {
            GridLayoutManager layoutManager = new WrapContentGridLayoutManager(this, spanCount);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View types 1 and 3 take one cell each; every other type fills the whole row.
                    int type = channelAdapter.getItemViewType(position);
                    if (type == 1 || type == 3) {
                        return 1;
                    }
                    return spanCount;
                }
            });
        }
    }

    private int calcMinChannelWidthPx() {
        // The window width goes to ViewUtils to get a minimum button width in dp, which is then
        // converted to pixels.
        int appWidthDp = UIUtils.getAppWindowWidth(this);
        int minWidthDp = ViewUtils.getChannelButtonMinWidth(appWidthDp);
        int minWidthPx = ViewUtils.dp2px(this, minWidthDp);
        FeedsLogger.debug(TAG, "appWidthDp is " + appWidthDp + ", minWidthDp is " + minWidthDp + ", minWidthPx is "
                + minWidthPx);
        return minWidthPx;
    }

    /**
     * Columns = floor((width - left padding + gap) / (min item width + gap)). Adding one gap lets
     * n items with n-1 gaps fit. For example, width 1000, padding 40 and gap 24 give 984. With the
     * widest label at 180 and the minimum at 200, the item width is 200, and 984 / 224 = 4.39, so
     * 4 columns.
     */
    private int calcSpanCount() {
        int spanCount;
        View recyclerView = getRecyclerView();
        if (recyclerView == null) {
            spanCount = defaultSpanCount();
        } else {
            int itemWidth = (recyclerView.getMeasuredWidth() - recyclerView.getPaddingLeft())
                    + getResources().getDimensionPixelSize(R.dimen.feedskit_cs_8_dp);
            int maxTextWidth = calcMaxChannelTextWidth();
            int minWidth = calcMinChannelWidthPx();
            if (maxTextWidth > minWidth) {
                minWidth = maxTextWidth;
            }
            // Guards the division, falling back to the orientation default.
            if ((minWidth + getResources().getDimensionPixelSize(R.dimen.feedskit_cs_8_dp)) == 0) {
                spanCount = defaultSpanCount();
            } else {
                spanCount = (int) Math.floor(((float) itemWidth) / ((float) (minWidth
                        + getResources().getDimensionPixelSize(R.dimen.feedskit_cs_8_dp))));
                FeedsLogger.debug(TAG, "calOneLineChannelNumber : " + spanCount);
                // At least one column, even when a label is wider than the list.
                if (spanCount < 1) {
                    return 1;
                }
            }
        }
        return spanCount;
    }

    private int defaultSpanCount() {
        // Returns 8 only for landscape multi-window that is not also reported as portrait
        // multi-window; every other case gets 4.
        if (!(OrientationUtil.isPortraitWithMultiWindow(this))
                && OrientationUtil.isLandscapeWithMultiWindow(this)) {
            return 8;
        }
        return 4;
    }

    private int calcMaxChannelTextWidth() {
        // Returns 0 when there are no subscribed channels, even if unsubscribed ones exist, so the
        // button minimum width decides.
        int maxWidth = 0;
        if (ListUtil.isEmpty(subscribedChannels)) {
            FeedsLogger.warn(TAG, "invalid channelList!");
        } else {
            // One item view is inflated and reused: each label is set on its text view and the
            // whole item is measured, so padding around the text counts.
            View itemView = getLayoutInflater().inflate(R.layout.feedskit_channel_item,
                    null);
            if (itemView == null) {
                return 0;
            }
            TextView channelText = (TextView) itemView.findViewById(R.id.text_item);
            if (channelText == null) {
                return 0;
            }
            for (int index = 0; index < subscribedChannels.size(); index++) {
                if (subscribedChannels.get(index) != null) {
                    // Subscribed channels are measured by display name, unsubscribed ones by
                    // channel name.
                    String curText = subscribedChannels.get(index).getDisplayName();
                    if (curText != null) {
                        channelText.setText(curText);
                        float curWidth = measureTextWidth(itemView);
                        if (((float) maxWidth) < curWidth) {
                            // Rounded up, e.g. 93.2 px becomes 94.
                            maxWidth = (int) Math.ceil((double) curWidth);
                        }
                    }
                }
            }
            for (int index2 = 0; index2 < unsubscribedChannels.size(); index2++) {
                if (unsubscribedChannels.get(index2) != null) {
                    String curText2 = unsubscribedChannels.get(index2).getChannelName();
                    if (curText2 != null) {
                        channelText.setText(curText2);
                        float curWidth2 = measureTextWidth(itemView);
                        if (((float) maxWidth) < curWidth2) {
                            maxWidth = (int) Math.ceil((double) curWidth2);
                        }
                    }
                }
            }
            FeedsLogger.debug(TAG, "calMaxChannelTextWidth : " + maxWidth);
        }
        return maxWidth;
    }

    private float measureTextWidth(View itemView) {
        float curWidth;
        if (itemView == null) {
            FeedsLogger.error(TAG, "TextView is null");
            curWidth = 0.0f;
        } else {
            // Zero specs are MeasureSpec.UNSPECIFIED, so the view reports the width it wants with
            // no limit.
            itemView.measure(0, 0);
            curWidth = (float) itemView.getMeasuredWidth();
        }
        return curWidth;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Within a row, each gap between neighbours equals spacing and the row's outer edges get none;
     * every spaced cell also gets spacing below it.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (spanCount == 0) {
                FeedsLogger.error(TAG, "spanCount can not be zero");
            } else if (parent == null) {
                FeedsLogger.error(TAG, "recyclerView is null");
            } else {
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter instanceof ChannelAdapter) {
                    List<ChannelRecord> channelRecords = ((ChannelAdapter) adapter).getSubscribedChannels();
                    if (ListUtil.isEmpty(channelRecords)) {
                        FeedsLogger.error(TAG, "SubscribeChannelList is null");
                        return;
                    }
                    // Positions 0 and subscribed size + 1 get no offsets. Positions between them
                    // are subscribed cells, and the column of later cells is counted from the
                    // position after subscribeItemCount.
                    int subscribeItemCount = channelRecords.size() + 1;
                    int position = parent.getChildAdapterPosition(view);
                    if (!(position == 0 || position == subscribeItemCount)) {
                        if (position <= 0 || position >= subscribeItemCount) {
                            int indexInRow =
                                    ((position - subscribeItemCount) - 1) % spanCount;
                            outRect.left = (spacing * indexInRow)
                                    / spanCount;
                            // With spacing 12 and 4 columns, columns 0 to 3 get left/right of 0/9,
                            // 3/6, 6/3 and 9/0. Each inner gap is therefore 12, and every cell
                            // gives up 9 px in total.
                            outRect.right = spacing - (((indexInRow + 1) * spacing) / spanCount);
                            outRect.bottom = spacing;
                            return;
                        }
                        int indexInRow = (position - 1) % spanCount;
                        outRect.left = (spacing * indexInRow)
                                / spanCount;
                        outRect.right = spacing - (((indexInRow + 1) * spacing) / spanCount);
                        outRect.bottom = spacing;
                    }
                }
            }
        }
    }
}
