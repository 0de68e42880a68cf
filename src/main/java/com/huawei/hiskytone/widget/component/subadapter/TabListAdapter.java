/*
 * Renders a block as one view holder that holds a TabLayout of item titles above a non-scrolling
 * grid with the selected tab's fill content, plus an optional bottom button. bindTabs rebuilds the
 * tabs only when none exist or the column count has changed. It restores the selected tab from the
 * RecyclerView tag and installs a TabSelectionListener, which re-runs configContent for the chosen
 * tab, stores the position in the tag and logs an analytics event. The static blockItems list is
 * shared by all instances, and trackTabClick reads tab titles and card ids from it. Clicks on the
 * bottom button run that bottom's behaviors through BlockBehaviourUtils and report the result.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hiskytone.model.http.skytone.response.aps.FillContent;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBottom;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.DiscoveryFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.RecommendFragment;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ProductListLogEvent;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TabListApsContentAdapter;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * tab列表组件
 */
public class TabListAdapter extends SingleBlockAdapter<Block, Block, ComponentBehaviorList> {
    private static final String TAG = "TabListAdapter";

    /**
     * Column counts: one for huge font scale, three by default, six on foldable or square screens.
     */
    private static final int COLUMNS_NARROW = 1;

    private static final int COLUMNS_DEFAULT = 3;

    private static final int COLUMNS_WIDE = 6;

    /**
     * Height of the first inflated tab view, measured once and cached; it then sets the
     * TabLayout's height.
     */
    private int itemHeight;

    /**
     * Static, so it holds the items of whichever instance built its tabs last; trackTabClick reads
     * it by tab position.
     */
    private static List<BlockItem> blockItems = new ArrayList<>();

    /**
     * Columns used at the last tab build; the initial 0 never matches a real column count, so the
     * first bind always builds.
     */
    private int currentColumns = 0;

    private TabLayout.OnTabSelectedListener tabSelectionListener = null;

    /**
     * Grid whose scrolling is disabled in both directions, so its rows are laid out in place
     * inside the parent list.
     */
    private static class NonScrollGridLayoutManager extends GridLayoutManager {
        public NonScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    }

    @Override
    protected Block resolveData(@NonNull Block datas) {
        // A block without valid items becomes null for the base adapter; a null block passes
        // through unchanged.
        if (datas != null && !datas.hasValidItems()) {
            // 整个都取不到数据
            Logger.error(TAG, "error data");
            return null;
        }
        return datas;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Logger.debug(TAG, "onBindViewHolder:" + position);
        // getItemCount is always 1, so position is always 0 here.
        bindTabs(holder, position);
    }

    /**
     * Updates the grid and the bottom button for one tab index, taking the fill content and the
     * item at that same index from the block.
     */
    private static void configContent(EmuiRecyclerView recyclerView, int currentTab, Block block,
        @NonNull final EmuiButton bottomTextView) {
        if (recyclerView == null) {
            return;
        }
        FillContent fillContent = CollectionUtils.get(block.getFillContents(),  currentTab, null);
        // The grid is shown only when the tab's fill content has at least one material; with zero
        // materials the adapter below is still replaced.
        if (fillContent != null && CollectionUtils.size(fillContent.getMaterials()) != 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        Logger.debug(TAG, "configContent create content:" + currentTab);
        // 内容适配器
        BlockItem blockItem = CollectionUtils.get(block.getItems(), currentTab, null);
        // With no fill content the old adapter and the bottom button are left as they were.
        if (fillContent == null) {
            Logger.debug(TAG, "content is null");
            return;
        }
        // A new content adapter is made on every call; rank marks are enabled only when the item's
        // isRankMark equals 1.
        final TabListApsContentAdapter listAdapter = new TabListApsContentAdapter(fillContent,
            blockItem != null && blockItem.getIsRankMark() == 1, blockItem, currentTab, block.getCurrentFragment());
        recyclerView.setAdapter(listAdapter);
        recyclerView.notifyDataSetChangedSafely();

        // With no item at this index the bottom button keeps its previous text, visibility and
        // listener.
        if (blockItem != null) {
            BlockBottom bottom = blockItem.getTagBottom();
            if (bottom != null) {
                // Align value 2 centers the button text; any other value aligns it to the start.
                if (bottom.getAlign() == 2) {
                    // 居中对齐
                    bottomTextView.setGravity(Gravity.CENTER);
                } else {
                    bottomTextView.setGravity(Gravity.START);
                }
                if (!StringUtils3.isEmpty(bottom.getName())) {
                    Logger.debug(TAG, "configContent config name:" + bottom.getName());
                    ViewUtils2.setTextSequence(bottomTextView, bottom.getName());
                    bottomTextView.setVisibility(View.VISIBLE);
                } else {
                    Logger.debug(TAG, "configContent bottom.getName is empty!");
                    bottomTextView.setVisibility(View.GONE);
                }
                final ComponentBehaviorList behaviorList = new ComponentBehaviorList();
                behaviorList.setBehaviorList(bottom.getBehaviors());
                behaviorList.setBlockBehavior(bottom.getBehavior());
                // The click listener is set whenever a bottom exists, even when the button is
                // hidden because its name is empty.
                ViewUtils2.setOnClickListenerSafe(bottomTextView, v -> onLoadMoreClick(block, behaviorList, v));
            } else {
                bottomTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the span count in priority order: huge font scale gives 1 even on a foldable, then
     * foldable or square gives 6, else 3.
     */
    private void setupLayoutManager(EmuiRecyclerView recyclerView, LinearLayout linearLayout) {
        int spanCount;
        if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
            // 特大字体 也按照窄屏处理
            spanCount = COLUMNS_NARROW;
        } else if (ScreenUtils.isFoldableOrSquare()) {
            spanCount = COLUMNS_WIDE;
        } else {
            spanCount = COLUMNS_DEFAULT;
        }
        NonScrollGridLayoutManager layoutManager = new NonScrollGridLayoutManager(recyclerView.getContext(), spanCount);
        // The container padding is bigPadding minus 4dp, and MarginDecoration adds 4dp on each
        // item side, so content edges line up with bigPadding; for example 24px minus 12px gives
        // 12px padding plus a 12px item margin.
        int rank = DisplayHelper.getInstance().getBigPadding()
            - ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
        recyclerView.setLayoutManager(layoutManager);
        linearLayout.setPadding(rank, 0, rank, 0);
    }

    /**
     * 这里只有一个ViewHolder
     *
     * @param holder holder
     */
    private void bindTabs(@NonNull BaseViewHolder holder, int position) {
        final TabLayout tabLayout =
            ViewUtils2.findViewOfType(holder.getRootView(), R.id.component_tab_list_title, TabLayout.class);
        final EmuiRecyclerView recyclerView =
            ViewUtils2.findViewOfType(holder.getRootView(), R.id.aps_content, EmuiRecyclerView.class);
        final EmuiButton bottomText = ViewUtils2.findViewOfType(holder.getRootView(), R.id.load_more, EmuiButton.class);
        final LinearLayout recyclerViewLinearLayout =
            ViewUtils2.findViewOfType(holder.getRootView(), R.id.tab_list_content_container, LinearLayout.class);

        // This choice ignores the huge-font rule, so a change in font scale alone does not trigger
        // a rebuild here.
        int columns =
            ScreenUtils.isFoldableOrSquare() ? COLUMNS_WIDE : COLUMNS_DEFAULT;
        // A column change swaps in a new layout manager before the early return, so the grid
        // follows the new screen shape.
        if (currentColumns != columns) {
            setupLayoutManager(recyclerView, recyclerViewLinearLayout);
        }
        // Returning here keeps the existing tabs, listener and selection when the screen shape is
        // unchanged.
        if (tabLayout.getTabCount() > 0 && currentColumns == columns) {
            // 如果已创建就不用重复创建
            return;
        }

        // Recorded before building, so a later bind with the same columns and existing tabs
        // returns early.
        this.currentColumns = columns;
        final LayoutInflater inflater = LayoutInflater.from(holder.getRootView().getContext());
        //每次刷新时都要清空原来的tab ，不然会重复添加。
        tabLayout.removeAllTabs();
        // A null bottom leaves the tab layout empty after removeAllTabs.
        Block bottom = getBottom();
        if (bottom != null) {
            // Tab列表
            blockItems = bottom.getItems();
            for (BlockItem item : blockItems) {
                if (StringUtils3.isEmpty(item.getTitle())) {
                    // 没有title 不用构建
                    continue;
                }
                Logger.debug(TAG, "item.getTitle():" + item.getTitle());
                final View tabView = inflater.inflate(R.layout.component_tab_list_title, null, false);
                if (tabView == null) {
                    continue;
                }

                // measure(0, 0) uses UNSPECIFIED in both directions, giving the view's natural
                // height; only the first tab view of the adapter's lifetime is measured.
                if (itemHeight == 0) {
                    tabView.measure(0, 0);
                    itemHeight = tabView.getMeasuredHeight();
                }
                ViewUtils2.findViewOfType(tabView, R.id.tab_title, TextView.class).setText(item.getTitle());
                Logger.debug(TAG, "item.getIsHot():" + item.getIsHot());
                // The hot icon is shown only for isHot equal to 1; other tabs keep the inflated
                // layout's default.
                if (item.getIsHot() == 1) {
                    ImageView imageView = ViewUtils2.findViewOfType(tabView, R.id.hot_img, ImageView.class);
                    ViewUtils2.setImageResourceId(imageView, R.drawable.tag_hot);
                    ViewUtils2.setVisibilityValue(imageView, View.VISIBLE);
                }

                tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
            }
            Logger.debug(TAG, "getTabCount :: " + tabLayout.getTabCount());
            // A single tab hides the whole TabLayout and leaves only its content visible.
            if (tabLayout.getTabCount() == 1) {
                ViewUtils2.setVisibilityValue(tabLayout, View.GONE);
            }

            // tab内容
            if (!CollectionUtils.isEmpty(bottom.getItems()) && recyclerView != null) {
                // 如果配了标签和内容。

                // 记录当前显示的具体标签
                Integer currentTab = 0;
                // The tag holds the last selected position written by the listener; a missing,
                // non-Integer or out-of-range value falls back to tab 0.
                if (recyclerView.getTag() != null) {
                    currentTab = BundleParser.cast(recyclerView.getTag(), Integer.class);
                    if (currentTab == null || currentTab >= CollectionUtils.size(bottom.getItems())) {
                        currentTab = 0;
                    }
                }

                Logger.debug(TAG, "config currentItem：" + currentTab);
                // Removes any listener from an earlier build, so the old listener and its captured
                // views stop reacting to selections.
                tabLayout.clearOnTabSelectedListeners();
                // 动态调整，tablayout margin
                LinearLayout.LayoutParams params =
                    BundleParser.cast(tabLayout.getLayoutParams(), LinearLayout.LayoutParams.class);
                if (params != null) {
                    // Absolute value of bigPadding minus 4dp, so the margin is never negative.
                    int margin = Math.abs(DisplayHelper.getInstance().getBigPadding()
                        - ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp));
                    params.setMargins(margin, 0, margin, 0);
                    if (itemHeight > 0) {
                        params.height = itemHeight;
                    }
                    tabLayout.setLayoutParams(params);
                }

                Logger.debug(TAG, "config recyclerView");

                // Content is filled for the restored tab before the listener is attached.
                configContent(recyclerView, currentTab, getBottom(), bottomText);
                // recyclerView与tabLayout联动
                tabSelectionListener = new TabSelectionListener(recyclerView, getBottom(), bottomText);
                tabLayout.addOnTabSelectedListener(tabSelectionListener);
                // select() calls onTabSelected only when the tab is not already selected;
                // selectTab is also called directly, so the selected styling is applied in both
                // cases.
                final TabLayout.Tab tab = tabLayout.getTabAt(currentTab);
                if (tab != null) {
                    // tab激活
                    tab.select();
                    selectTab(tab);
                }
            }
        }
    }

    /**
     * Holds the grid, block and bottom button captured at bind time and refreshes them on each tab
     * change.
     */
    private static final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
        private final EmuiRecyclerView recyclerView;

        private final Block block;

        private final EmuiButton button;

        public TabSelectionListener(@NonNull EmuiRecyclerView recyclerView, @NonNull Block block,
            @NonNull EmuiButton button) {
            this.recyclerView = recyclerView;
            this.block = block;
            this.button = button;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Logger.debug(TAG, "onTabSelected tab:" + tab.getPosition());
            selectTab(tab);
            int position = tab.getPosition();
            FillContent fillContent = CollectionUtils.get(block.getFillContents(), position, null);
            // Visibility is set here as well, and configContent runs only when the tab has
            // materials.
            if (fillContent == null || CollectionUtils.isEmpty(fillContent.getMaterials())) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                configContent(recyclerView, position, block, button);
            }
            // The stored position lets the next rebuild restore this tab.
            recyclerView.setTag(tab.getPosition());
            trackTabClick(position, block.getCurrentFragment());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Logger.debug(TAG, "onTabUnselected tab:" + tab.getPosition());
            unselectTab(tab);
        }

        /**
         * Reselecting a tab does nothing, so it neither reloads content nor logs an event.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Applies the selected text color and background; a null tab is ignored, while unselectTab
     * expects a tab with its custom view.
     */
    private static void selectTab(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        final TextView textView = ViewUtils2.findViewOfType(tab.getCustomView(), R.id.tab_title, TextView.class);
        final LinearLayout bg = ViewUtils2.findViewOfType(tab.getCustomView(), R.id.tab_bg, LinearLayout.class);
        ViewUtils2.setTextColorValue(textView, ResourceUtils.getColor(R.color.emui_color_2));
        bg.setBackground(ResourceUtils.getDrawable(R.drawable.tab_bg_select));
    }

    private static void unselectTab(TabLayout.Tab tab) {
        final TextView textView = ViewUtils2.findViewOfType(tab.getCustomView(), R.id.tab_title, TextView.class);
        final LinearLayout bg = ViewUtils2.findViewOfType(tab.getCustomView(), R.id.tab_bg, LinearLayout.class);
        bg.setBackground(ResourceUtils.getDrawable(R.drawable.tab_bg_unselect));
        ViewUtils2.setTextColorValue(textView, ResourceUtils.getColor(R.color.h_textColorSecondary));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout manager and margin decoration are set once per holder here; bindTabs only
        // replaces the layout manager later.
        final BaseViewHolder holder = BaseViewHolder.create(parent, R.layout.component_tab_list);
        final EmuiRecyclerView tabListView =
            ViewUtils2.findViewOfType(holder.getRootView(), R.id.aps_content, EmuiRecyclerView.class);
        final LinearLayout linearLayout = ViewUtils2.findViewOfType(holder.getRootView(),
            R.id.tab_list_content_container, LinearLayout.class);
        if (tabListView != null && linearLayout != null) {
            Logger.debug(TAG, "onCreateViewHolder recyclerView config");
            setupLayoutManager(tabListView, linearLayout);
            tabListView.addItemDecoration(new MarginDecoration());
        }
        return holder;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // A plain linear helper is enough because the adapter always has exactly one row.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Builds a tab-click event; title and card id are added only when the shared list has an entry
     * at this position, while type, tab index and fragment code are always set.
     */
    private static void trackTabClick(int position, String hiSkytoneSourceCode) {
        final ProductListLogEvent logEvent = new ProductListLogEvent();
        if (blockItems.size() > position) {
            BlockItem item = blockItems.get(position);
            if (item != null) {
                logEvent.withTabTitle(item.getTitle());
                logEvent.withCardId(item.getTabsCardId());
            }
        }
        logEvent.withCurrentTab(getFragmentCode(hiSkytoneSourceCode));
        logEvent.withType("30003");
        logEvent.withTabIndex(String.valueOf(position));
        HiAnalyticsReporter.getInstance()
            .setCommonParams(logEvent.setPageType("hiskytone_middle_end_component_tab_click")
                .setCurrentPageDuration(hiSkytoneSourceCode));
    }

    /**
     * Maps a fragment class name to a code: recommend "1", destination "2", discovery "3", and any
     * other value, including null, "0".
     */
    private static String getFragmentCode(String fragmentName) {
        if (StringUtils3.equalsNullSafe(fragmentName, RecommendFragment.class.getName())) {
            return "1";
        } else if (StringUtils3.equalsNullSafe(fragmentName, DestinationFragment.class.getName())) {
            return "2";
        } else if (StringUtils3.equalsNullSafe(fragmentName, DiscoveryFragment.class.getName())) {
            return "3";
        } else {
            // 错误fragment
            return "0";
        }
    }

    /**
     * Runs only while the top activity is alive; the result of running the bottom's behaviors is
     * reported through reportResult.
     */
    private static void onLoadMoreClick(Block block, ComponentBehaviorList behaviorList,
        @NonNull View view) {
        Logger.debug(TAG, "onClick LoadMoreView");
        final BaseActivity activity = ActivityStack.getBaseActivity();
        if (ActivityUtils.isActivityAlive(activity)) {
            BlockBehaviourUtils.getInstance()
                .load(activity, block.getCurrentFragment(), null, behaviorList, BlockBehaviourUtils.From.RECOMMEND,
                    new ActivityCallback(block.getCurrentFragment()), null, null)
                    .onResult(bhRt -> {
                        reportResult(block, bhRt);
                    });
        }
    }

    private static void reportResult(Block block, AsyncTasks.TaskResult<BlockBehavior> bhRt) {
        // A failed or empty result gives null, and the report then carries a null component.
        BlockBehavior bh = CallResults.getResult2(bhRt, null);
        Logger.debug(TAG, "result: " + bh);
        HiAnalyticsReporter.getInstance().setCommonParams(new ComponentActionLog()
                .setComponent(bh != null ? bh.getExtra() : null)
                .setFragment("hiskytone_action_dest_component")
                .setCurrentPageDuration(block.getCurrentFragment()));
    }

    /**
     * Error action passed to BlockBehaviourUtils. It holds the block's current fragment string and
     * shows the network error dialog on the top activity if that activity is still alive.
     */
    private static class ActivityCallback implements Action2 {
        private final String blockId;

        public ActivityCallback(String blockId) {
            this.blockId = blockId;
        }

        @Override
        public void call() {
            BaseActivity base = ActivityStack.getBaseActivity();
            if (ActivityUtils.isActivityAlive(base)) {
                BlockBehaviourUtils.getInstance().showNetworkErrorDialog(base, blockId);
            }
        }
    }

    private static class MarginDecoration extends RecyclerView.ItemDecoration {
        /**
         * Resolved once per decoration instance, which is created once per view holder.
         */
        private final int margin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);

        public MarginDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            final RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm == null) {
                return;
            }
            Logger.debug(TAG, "getItemOffsets  pos:" + lm.getPosition(view));
            // Every item gets 4dp on its left and right, with top and bottom left as the base
            // class set them; this pairs with the container padding from setupLayoutManager.
            outRect.left = outRect.right = margin;
        }
    }
}
