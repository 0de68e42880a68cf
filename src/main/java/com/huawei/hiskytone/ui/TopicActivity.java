/*
 * Shows a full-screen list of topics, one swipeable page per topic, with a matching row of "#
 * title" tabs above it. start() packs the topic list, the initial index, the page title and the
 * previous page's identifier into the Intent. onCreate passes that Intent to initTopicView, which
 * stores the values in TopicViewModel and then builds the pager and tabs through showTopics.
 * Selecting a page triggers a load on that page's view and records the index in the view model.
 * refreshView rebuilds the tabs from those stored values when the foldable-or-square screen state
 * changes. Tab clicks are reported as analytics events that carry prePageSecond.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.ui.databinding.TopicActivityBinding;
import com.huawei.hiskytone.viewmodel.TopicViewModel;
import com.huawei.hiskytone.widget.waterfall.WaterfallTabItemView;
import com.huawei.hms.network.networkkit.api.BlockTopic;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ProductListLogEvent;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewPagerAdapter;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiAppbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 话题列表页面
 */
@StatisticPage("com.huawei.hiskytone.ui.TopicActivity")
public class TopicActivity extends UiBaseActivity implements TabLayout.OnTabSelectedListener,
        HiAnalyticPageInfoGetter {
    private static final String TAG = "TopicActivity";
    /**
     * Intent extra keys written by start() and read back by initTopicView; the two sides must use
     * the same constants.
     */
    private static final String KEY_SELECTED_POSITION = "selectedPosition";
    private static final String KEY_BLOCK_TOPIC_LIST = "block_topic_list";
    private static final String KEY_PAGE_TITLE = "page_title";
    /**
     * Sent as the current-tab field of every tab-click event built in reportTabClick.
     */
    private static final String BLOCK_TYPE_ID = "4";
    /**
     * Selected tabs switch to this typeface in onTabSelected, and unselected tabs switch back to
     * TYPEFACE_REGULAR in onTabUnselected.
     */
    private static final Typeface TYPEFACE_MEDIUM = Typeface.create(ResourceUtils
            .getString(R.string.h_textFontFamilyMedium), Typeface.NORMAL);
    private static final Typeface TYPEFACE_REGULAR = Typeface.create(ResourceUtils
            .getString(R.string.h_textFontFamilyRegular), Typeface.NORMAL);

    /**
     * Builds the page view for one topic; only the page at selectedPosition is constructed with
     * the selected flag set.
     */
    private View createTabView(int selectedPosition, int position, BlockTopic blockTopic) {
        DestTabInfo destTabInfo = new DestTabInfo();
        destTabInfo.setText(blockTopic.getTopicTitle());
        WaterfallTabItemView tabItemView = new WaterfallTabItemView(this, blockTopic.getCardId(), position
                == selectedPosition, TopicActivity.class.getName(), DiscoveryFragment.class.getName(), position,
                destTabInfo);
        // 错误提示及加载视图居中显示
        LinearLayout errLoadView = ViewUtils2.findViewOfType(tabItemView, R.id.err_view_layout, LinearLayout.class);
        // The error view and the loading view are each centred only when both the container and
        // its child are found in the inflated page.
        View warningLogo = ViewUtils2.findViewOfType(tabItemView, R.id.warning_logo, View.class);
        if (errLoadView != null && warningLogo != null) {
            errLoadView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = ClassCastUtils.cast(warningLogo.getLayoutParams(),
                    LinearLayout.LayoutParams.class);
            if (layoutParams != null) {
                // Zeroing the child's margins lets the container's CENTER gravity place it exactly
                // in the middle.
                layoutParams.setMargins(0, 0, 0, 0);
                warningLogo.setLayoutParams(layoutParams);
            }
        }

        LinearLayout propress = ViewUtils2.findViewOfType(tabItemView, R.id.cll_progress, LinearLayout.class);
        View historyrecordProgress = ViewUtils2.findViewOfType(tabItemView, R.id.historyrecord_progress, View.class);
        if (propress != null && historyrecordProgress != null) {
            propress.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = ClassCastUtils.cast(historyrecordProgress.getLayoutParams(),
                    LinearLayout.LayoutParams.class);
            if (params != null) {
                params.setMargins(0, 0, 0, 0);
                historyrecordProgress.setLayoutParams(params);
            }
        }
        return tabItemView;
    }

    @NonNull
    private ViewPager.OnPageChangeListener createPageChangeListener(@NonNull final List<View> views) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.debug(TAG, "onPageScrolled positionOffset ::" + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                WaterfallTabItemView waterfallTabItemView = ClassCastUtils.cast(CollectionUtils
                        .getListItemOrDefault(views, position, null), WaterfallTabItemView.class);
                if (waterfallTabItemView != null) {
                    waterfallTabItemView.loadData2(1);
                }
                if (topicViewModel != null) {
                    // The stored index is what refreshView uses to reselect the tab after a
                    // rebuild.
                    topicViewModel.getSelectedPosition().setValue(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * Gives the outer side of the first and last tabs the larger edge padding and their inner side
     * the normal 4dp padding, with the sides mirrored under RTL.
     */
    private void adjustTabPadding(@NonNull TabLayout tabLayout) {
        int normalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
        int edgePadding = DisplayHelper.getInstance().getBigPadding();
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        if (firstTab != null) {
            View customView = firstTab.getCustomView();
            if (customView != null) {
                // The padding goes on the parent of the custom view, which is the tab's own
                // container, not on the custom view itself.
                View customTab = ClassCastUtils.cast(customView.getParent(), View.class);
                if (customTab != null) {
                    if (FrameworkUtils.isRtl()) {
                        customTab.setPadding(normalPadding, 0, edgePadding, 0);
                    } else {
                        customTab.setPadding(edgePadding, 0, normalPadding, 0);
                    }
                }
            }
        }
        // With a single tab this check fails, so only the first-tab padding is applied and the one
        // tab is not padded a second time.
        if (tabLayout.getTabCount() - 1 > 0) {
            TabLayout.Tab lastTab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
            if (lastTab != null) {
                View customView = lastTab.getCustomView();
                if (customView != null) {
                    View customTab = ClassCastUtils.cast(customView.getParent(), View.class);
                    if (customTab != null) {
                        if (FrameworkUtils.isRtl()) {
                            customTab.setPadding(edgePadding, 0, normalPadding, 0);
                        } else {
                            customTab.setPadding(normalPadding, 0, edgePadding, 0);
                        }
                    }
                }
            }
        }
    }

    private void showTopics(@NonNull List<BlockTopic> blockTopics, int selectedPosition, String title) {
        EmuiAppbar emuiAppbar = findViewById(R.id.topic_app_bar, EmuiAppbar.class);
        if (emuiAppbar != null) {
            // A null or empty title falls back to the hot-topic string resource.
            if (StringUtils3.isEmpty(title)) {
                emuiAppbar.setTitle(ResourceUtils.getString(R.string.hot_topic));
            } else {
                emuiAppbar.setTitle(title);
            }
        }

        TabLayout tabLayout = findViewById(R.id.tab_topic, TabLayout.class);
        ViewPager viewPager = createTopicPager(blockTopics, selectedPosition);
        // Tabs are generated from the pager adapter's pages, so tab i pairs with page i.
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.addOnTabSelectedListener(this);
        for (int i = 0; i < blockTopics.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            BlockTopic topic = CollectionUtils.getListItemOrDefault(blockTopics, i, null);
            // Tabs without a matching topic, such as when a null topic left the pager with fewer
            // pages, keep their default view.
            if (tab == null || topic == null) {
                continue;
            }
            tab.setCustomView(R.layout.topic_item_layout);
            TextView tabTv = ViewUtils2.findViewOfType(tab.getCustomView(), R.id.tv_topic_tab, TextView.class);
            ViewUtils2.setTextSequence(tabTv, "# " + topic.getTopicTitle());
            // This is a programmatic select, so the tab view is not pressed and onTabSelected does
            // not report it.
            if (i == selectedPosition) {
                tab.select();
            }
        }
        adjustTabPadding(tabLayout);
        // Because programmatic selects are never reported, only an initial index of 0 gets a
        // report here. Any other initial index is reported only once the user presses a tab.
        if (selectedPosition == 0) {
            // 单独上报第一个tab的埋点
            reportTabClick(selectedPosition);
        }
    }

    /**
     * The order matters. prePageSecond and the view-model values must be set before showTopics,
     * because showTopics may call reportTabClick, which reads both.
     */
    private void initTopicView(@NonNull SafeIntent intent) {
        topicViewModel = ViewModelProviderEx.of(this).get(TopicViewModel.class);
        TopicActivityBinding topicActivityBinding = DataBindingUtil.setContentView(this, R.layout.topic_activity_layout);
        // When binding fails, the method stops before any topic is read, and the view model keeps
        // no topics for refreshView to use.
        if (topicActivityBinding == null) {
            Logger.warn(TAG, "binding is null");
            return;
        }
        topicActivityBinding.setTopicInfo(topicViewModel);
        List<BlockTopic> topics = null;
        try {
            // The extra is cast to a raw ArrayList, so the element type is not checked here. A
            // wrong container type is logged and leaves topics null.
            topics = ClassCastUtils.cast(intent.getSerializableExtra(KEY_BLOCK_TOPIC_LIST), ArrayList.class);
        } catch (ClassCastException e) {
            Logger.error(TAG, "cast error: " + e.getMessage());
        }
        // A missing or empty list leaves the page with its layout but no tabs or pages.
        if (CollectionUtils.isCollectionEmpty(topics)) {
            return;
        }
        // When the extra is absent, the index defaults to 0, which also triggers the first-tab
        // report in showTopics.
        int selectedPosition = intent.getIntExtra(KEY_SELECTED_POSITION, 0);
        String pageTitle = intent.getStringExtra(KEY_PAGE_TITLE);

        prePageSecond = intent.getStringExtra("prePageSecond");
        topicViewModel.getTopics().setValue(topics);
        topicViewModel.getSelectedPosition().setValue(selectedPosition);
        topicViewModel.getPageTitle().setValue(pageTitle);
        showTopics(topics, selectedPosition, pageTitle);
    }

    @NonNull
    private ViewPager createTopicPager(@NonNull List<BlockTopic> blockTopics, int selectedPosition) {
        // Null topics are skipped, so the views list can be shorter than blockTopics. Positions
        // after a skipped entry then shift down by one.
        List<View> views = new ArrayList<>(blockTopics.size());
        for (int i = 0; i < blockTopics.size(); i++) {
            BlockTopic blockTopic = CollectionUtils.getListItemOrDefault(blockTopics, i, null);
            if (blockTopic == null) {
                continue;
            }
            //创建tabView
            views.add(createTabView(selectedPosition, i, blockTopic));
        }
        if (FrameworkUtils.isRtl()) {
            // Under RTL the page order is reversed before the adapter sees it, so the first
            // topic's page sits at the last pager position.
            Collections.reverse(views);
        }
        ViewPager viewPager = findViewById(R.id.vp_topic, ViewPager.class);
        viewPager.addOnPageChangeListener(createPageChangeListener(views));
        // The offscreen limit equals the topic count, which keeps every page attached instead of
        // destroying and recreating pages while swiping.
        viewPager.setOffscreenPageLimit(blockTopics.size());
        viewPager.setAdapter(new ViewPagerAdapter(views));
        return viewPager;
    }


    /**
     * 启动当前页面
     *
     * @param activity      不为空
     * @param blockTopics   主题列表不为空
     * @param selectedIndex 选中的具体位置
     * @param title         页面标题
     * @param prePageSecond 上一个页面二级标识
     */
    public static void start(Activity activity, @NonNull ArrayList<BlockTopic> blockTopics, int selectedIndex,
                             String title, String prePageSecond) {
        // Each argument goes into an extra under the key that initTopicView reads. The topic list
        // travels as a Serializable ArrayList.
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra(KEY_SELECTED_POSITION, selectedIndex);
        intent.putExtra(KEY_BLOCK_TOPIC_LIST, blockTopics);
        intent.putExtra(KEY_PAGE_TITLE, title);
        intent.putExtra("prePageSecond", prePageSecond);
        Launcher.of(activity)
                .with(intent)
                .launch();
    }

    /**
     * Re-runs showTopics from the values held in the view model, so the rebuild does not depend on
     * the original Intent.
     */
    private void refreshView() {
        if (topicViewModel == null) {
            Logger.warn(TAG, "refresh View fail: topicViewModel is null");
            return;
        }
        boolean enabled = ScreenUtils.isFoldableOrSquare();
        // The view is rebuilt only when the isFoldableOrSquare() status differs from the last stored value.
        // Other configuration changes, such as a plain rotation, end here.
        if (BoxingUtils.unboxBoolean(topicViewModel.getFoldableOrSquare().getValue()) == enabled) {
            Logger.warn(TAG, "refresh View fail: last status is not change");
            return;
        }
        // The new state is stored before the topic check, so a later call with the same state
        // returns early even if this one found no topics.
        topicViewModel.getFoldableOrSquare().setValue(enabled);
        List<BlockTopic> blockTopics = topicViewModel.getTopics().getValue();
        if (CollectionUtils.isCollectionEmpty(blockTopics)) {
            Logger.warn(TAG, "refresh View fail: topic list is null");
            return;
        }
        // The last index saved by the page listener is reselected, together with the stored title.
        showTopics(blockTopics, BoxingUtils.unboxInt(topicViewModel.getSelectedPosition().getValue()),
                topicViewModel.getPageTitle().getValue());
    }

    /**
     * Builds and submits one tab-click analytics event for the topic at selectPos in the view
     * model's list; a null view model, an empty list or an out-of-range index sends nothing.
     */
    private void reportTabClick(int selectPos) {
        if (topicViewModel == null) {
            return;
        }

        List<BlockTopic> blockTopics = topicViewModel.getTopics().getValue();
        if (CollectionUtils.isCollectionEmpty(blockTopics)) {
            return;
        }

        BlockTopic selectTab = CollectionUtils.getListItemOrDefault(blockTopics, selectPos, null);
        if (selectTab == null) {
            return;
        }

        ProductListLogEvent event = new ProductListLogEvent();
        event.withType(String.valueOf(30003));
        event.withTabTitle(selectTab.getTopicTitle());
        event.withCardId(selectTab.getCardId());
        // The index is the raw tab position as text; with 3 topics and the middle tab pressed, the
        // value is "1".
        event.withTabIndex(String.valueOf(selectPos));
        event.withCurrentTab(BLOCK_TYPE_ID);
        event.setPrePageDuration(prePageSecond);
        HiAnalyticsReporter.getInstance().setCommonParams(
                event.setPageType("hiskytone_middle_end_component_tab_click"));
    }

    /**
     * Created in initTopicView and read by the page listener, refreshView and reportTabClick, each
     * of which checks for null before use.
     */
    private TopicViewModel topicViewModel;

    /**
     * Identifier of the previous page, taken from the Intent in initTopicView and attached to
     * tab-click events and to getPageInfo results.
     */
    private String prePageSecond;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.debug(TAG, "onTabSelected ");
        // The typeface change applies to every selection, but the report below happens only for a
        // press.
        View tabView = tab.getCustomView();
        TextView tabTv = ViewUtils2.findViewOfType(tabView, R.id.tv_topic_tab, TextView.class);
        if (tabTv != null) {
            tabTv.setTypeface(TYPEFACE_MEDIUM);
        }
        // 仅在手动点击tab时上报
        if (tabView != null && tabView.isPressed()) {
            reportTabClick(tab.getPosition());
        } else {
            Logger.warn(TAG, "onTabSelected isPressed invalid.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info(TAG, "onConfigurationChanged:Screen size is changed ");
        // Each configuration change goes through refreshView, which itself decides whether a
        // rebuild is needed.
        refreshView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The raw Intent is wrapped in SafeIntent before any extra is read.
        initTopicView(new SafeIntent(getIntent()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the regular typeface so that only the selected tab shows the medium weight.
        TextView tabTv = ViewUtils2.findViewOfType(tab.getCustomView(), R.id.tv_topic_tab, TextView.class);
        if (tabTv != null) {
            tabTv.setTypeface(TYPEFACE_REGULAR);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState lifeState) {
        // Page statistics carry the previous page's identifier, which stays null if initTopicView
        // returned before reading it.
        return PageStatisticsEvent.commonParamsWithPrePage(prePageSecond);
    }
}
