/*
 * Hosts a row of tabs above a pager of card lists, both built from the tab data and card ids
 * passed to setData. setData hides the whole view when the network is down, the master network is
 * in use, or either list is empty. Otherwise it builds one WaterfallTabItemView page per card id,
 * gives the pages to the pager through an adapter, binds the tab row to the pager, and inflates a
 * custom view for each tab entry. Selecting a tab or swiping to a page asks that page to load its
 * data, and tab selection also recolors the titles and reports the click to analytics. Reselecting
 * a destination tab opens a destination picker; if the picked place differs from the tab's current
 * one, the tab is retitled and its page reloaded. The scroll helper and over-scroll layout must be
 * set before setData, because they are handed to the pages only while the pages are built.
 */
package com.huawei.hiskytone.widget.waterfall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.logic.countrycity.DestTabInfoMgr;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.DiscoveryFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.RecommendFragment;
import com.huawei.hiskytone.utils.ScrollHelper;
import com.huawei.hms.network.networkkit.api.DestSelectClickBean;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CodeInfo;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ProductListLogEvent;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.WaterfallPagerAdapter;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *瀑布流主页，包括了tab和卡片
 */
@BindingMethods(
        @BindingMethod(type = WaterfallLayout.class,
                attribute = "android:setBlockData",
                method = "setData"))
public class WaterfallLayout extends LinearLayout implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * 日志tag
     */
    private static final String TAG = "WaterfallLayout";

    /**
     * 第一个tab的位置
     */
    private static final int INITIAL_INDEX = 0;

    /**
     * Minimum gap in milliseconds between two handled tab reselections; a reselect arriving less
     * than 500 ms after the last handled one is dropped.
     */
    private static final long CLICK_INTERVAL = 500;

    /**
     * 存放数据对象的集合
     */
    private final ArrayList<DestTabInfo> destTabInfos = new ArrayList<>();

    /**
     * 存放当前卡片ID的集合
     */
    private final ArrayList<String> cardIds = new ArrayList<>();

    /**
     * view pager 视图
     */
    private WaterfallViewPager viewPager;

    /**
     * 选择的tab视图对象
     */
    private TabLayout tabLayout;

    /**
     * Wall-clock time in milliseconds of the last handled reselection; starting at 0 lets the
     * first reselect pass the interval check.
     */
    private long lastClickTime = 0;

    /**
     * 当前页面所在的fragment的类名
     */
    private String currentFragment;

    /**
     * 卡片类型
     */
    private int type;

    /**
     * 页面整体滚动布局
     */
    private EmuiOverScrollLayout overScrollLayout;
    /**
     * 搜索栏的滚动辅助类
     */

    private ScrollHelper searchScrollerHelper;
    /**
     * 上下文
     */
    private final Context context;

    /**
     * 布局加载类
     */
    private final LayoutInflater layoutInflater;

    /**
     * 选择的页面
     */
    private int selectedPosition;

    /**
     * 用来保存瀑布流子view
     */
    private List<View> itemViews;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     */
    public WaterfallLayout(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param attrs   属性值集合
     */
    public WaterfallLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      上下文环境
     * @param attrs        属性值集合
     * @param defStyleAttr 定义样式
     */
    public WaterfallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs before context and layoutInflater are assigned, so it works only from its
        // parameter and must not read those fields.
        initView(context);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 设置tab选中样式
     *
     * @param tab tab
     */
    private void setTabSelectedStyle(final TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        // The custom view is the inflated subtab_view from setData; its title gets the primary
        // color, and a destination tab also switches to the checked arrow.
        View view = tab.getCustomView();
        TextView textView = ViewUtils2.findViewOfType(view, com.huawei.hiskytone.ui.R.id.tab_title, TextView.class);
        ViewUtils2.setTextColorValue(textView,
                ResourceUtils.getColor(com.huawei.hiskytone.ui.R.color.h_colorPrimary));
        if (isDestTab(tab.getPosition(), destTabInfos)) {
            setTabArrow(textView, true);
        }
    }

    /**
     * 重置tab为非选择状态
     */
    private void setTabUnselectedStyle(final TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        // Reverses setTabSelectedStyle: tertiary text color, and the unchecked arrow for
        // destination tabs; non-destination tabs never carry an arrow, so there is nothing to
        // reset for them.
        View contentView = tab.getCustomView();
        TextView view = ViewUtils2.findViewOfType(contentView, com.huawei.hiskytone.ui.R.id.tab_title, TextView.class);
        ViewUtils2.setTextColorValue(view, ResourceUtils.getColor(com.huawei.hiskytone.ui.R.color.h_textColorTertiary));
        if (isDestTab(tab.getPosition(), destTabInfos)) {
            setTabArrow(view, false);
        }

    }

    /**
     * 初始化布局
     *
     * @param context 上下文，包含tab标题和viewPager
     */
    private void initView(final Context context) {
        Logger2.debug(TAG, "init");
        // With attachToRoot true the returned view is this layout itself, so the tab row and pager
        // are found among its new children; if either lookup fails that field stays null.
        View rootView = LayoutInflater.from(context).inflate(com.huawei.hiskytone.ui.R.layout.waterfall_layout_item, this, true);
        if (rootView == null) {
            Logger2.warn(TAG, "cannot inflate layout.xml");
        } else {
            Logger2.debug(TAG, "init success.");
            tabLayout = ViewUtils2.findViewOfType(rootView, com.huawei.hiskytone.ui.R.id.component_tab_list_title, TabLayout.class);
            viewPager = ViewUtils2.findViewOfType(rootView, com.huawei.hiskytone.ui.R.id.pager, WaterfallViewPager.class);
        }
    }

    /**
     * 获取当前所在的页面
     *
     * @return 当前页面的编号
     */
    private String getCurrent() {
        // Maps the host fragment's class name to the page code used in analytics: "1" recommend,
        // "2" destination, "3" discovery, and "0" for any other value.
        String current;
        if (StringUtils3.equalsNullSafe(currentFragment, RecommendFragment.class.getName())) {
            current = "1";
        } else if (StringUtils3.equalsNullSafe(currentFragment, DestinationFragment.class.getName())) {
            current = "2";
        } else if (StringUtils3.equalsNullSafe(currentFragment, DiscoveryFragment.class.getName())) {
            current = "3";
        } else {
            current = "0";
        }
        return current;
    }

    /**
     * Pads only the outer edge of the first and last tab so the row has a margin at both ends,
     * while middle tabs get no padding. In right-to-left layouts the first tab sits on the right,
     * so the sides swap. For example, with three tabs left-to-right, tab 0 gets left padding, tab
     * 2 right padding and tab 1 none. With a single tab only the first-tab branch applies, so just
     * one side is padded.
     */
    private void setItemPadding(int itemPadding, int posn, View contentView) {
        if (FrameworkUtils.isRtl()) {
            if (posn == 0) {
                contentView.setPadding(0, 0, itemPadding, 0);
            } else if (posn == destTabInfos.size() - 1) {
                contentView.setPadding(itemPadding, 0, 0, 0);
            } else {
                contentView.setPadding(0, 0, 0, 0);
            }
        } else {
            if (posn == 0) {
                contentView.setPadding(itemPadding, 0, 0, 0);
            } else if (posn == destTabInfos.size() - 1) {
                contentView.setPadding(0, 0, itemPadding, 0);
            } else {
                contentView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * 判断是否目的地的卡片
     *
     * @param posn         位置
     * @param destTabInfos 数据
     * @return 是否目的地tab
     */
    private boolean isDestTab(int posn, ArrayList<DestTabInfo> destTabInfos) {
        // True only when the entry at posn has its destination flag equal to 1; an empty list or a
        // null entry gives false. posn must be a valid index, because the entry is read with get.
        if (CollectionUtils.isCollectionEmpty(destTabInfos)) {
            Logger2.warn(TAG, "isDestTab mDestTabInfoList is null");
            return false;
        }
        DestTabInfo destTabInfo = destTabInfos.get(posn);
        if (destTabInfo == null) {
            Logger2.warn(TAG, "isDestTab destTabInfo is null");
            return false;
        }
        return destTabInfo.getIsDestTab() == 1;
    }

    /**
     * 上报点击tab.
     *
     * @param position 点击位置
     */
    private void reportTabClick(int position) {
        // Builds the click event from the tab title, card id, card type, tab index and page code.
        // position must be valid in both destTabInfos and cardIds, which setData fills together.
        ProductListLogEvent tabClickLogEvent = new ProductListLogEvent();
        String destText = DestTabInfoMgr.getDestText(currentFragment, destTabInfos.get(position));
        tabClickLogEvent.withTabTitle(destText);
        tabClickLogEvent.withCardId(cardIds.get(position));
        tabClickLogEvent.withType(String.valueOf(type));
        tabClickLogEvent.withTabIndex(String.valueOf(position));
        tabClickLogEvent.withCurrentTab(getCurrent());
        tabClickLogEvent.setPageName(currentFragment);
        String eventName = "hiskytone_middle_end_component_tab_click";
        HiAnalyticsReporter.getInstance().setCommonParams(tabClickLogEvent.setPageType(eventName));
    }

    /**
     * 设置tab箭头
     */
    private void setTabArrow(TextView textView, boolean show) {
        // The checked arrow is used for a selected destination tab and the unchecked one
        // otherwise. The bounds are set to the drawable's minimum size because
        // setCompoundDrawables draws with the bounds as given. The arrow goes in the right-hand
        // slot with a 4 dp gap after the text.
        Drawable drawable;
        if (show) {
            drawable = ResourceUtils.getDrawable(R.drawable.ic_spinner_arrow_check);
        } else {
            drawable = ResourceUtils.getDrawable(R.drawable.ic_spinner_arrow_uncheck);
        }
        if (drawable == null || textView == null) {
            return;
        }
        int w = drawable.getMinimumWidth();
        int h = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, w, h);
        textView.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp));
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void setCurrentFragment(String currentFragment) {
        this.currentFragment = currentFragment;
    }

    private void setType(int type) {
        this.type = type;
    }

    /**
     * 重复点击
     *
     * @param tab 被重复点击的tab
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Elapsed time since the last handled reselect; for example, with the last handled
        // reselect at 1000 ms, a reselect at 1300 ms gives 300, which is under 500 and is ignored.
        long eventTime = System.currentTimeMillis() - lastClickTime;
        if (eventTime < CLICK_INTERVAL) {
            Logger2.warn(TAG, "onTabReselected ,click frequently");
            return;
        }
        lastClickTime = System.currentTimeMillis();
        final int position = tab.getPosition();
        Logger2.debug(TAG, "onTabReselected tab:" + position);
        // Only destination tabs react to a reselect; other tabs do nothing.
        if (!isDestTab(position, destTabInfos)) {
            Logger2.info(TAG, "onTabReselected isDestTab false, ignore.");
            return;
        }
        BaseActivity activity = BaseActivity.getBaseActivity(context);
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "onTabReselected is null.");
            return;
        }
        // The picker is told which page opened it through the prePageSecond extra; its result
        // comes back to the callback below.
        Intent intent = new Intent();
        intent.putExtra("prePageSecond", currentFragment);
        // The callback captures tab and position from the moment of the reselect, and uses them to
        // update that same tab when the picker returns.
        Launcher.of(activity).target("DestSelectActivity").with(intent)
                .launchForResult(CodeInfo.class).addCallback(new MainThreadCallback<CodeValue<CodeInfo>>() {

            @Override
            public void onResult2(AsyncTasks.TaskResult<CodeValue<CodeInfo>> result) {
                // A missing result or missing payload, for example when the picker is closed
                // without a choice, leaves the tab unchanged.
                CodeValue codeValue = CallResults.getResult2(result, null);
                if (codeValue == null) {
                    Logger2.warn(TAG, "launchSignIn() fail,  CommonResult is null");
                    return;
                }
                CodeInfo destSelectLauncherRsp = (CodeInfo) codeValue.getValue();
                if (destSelectLauncherRsp == null) {
                    Logger2.warn(TAG, "launchSignIn， destSelectLauncherRsp is null");
                    return;
                }
                //埋点--目的地选择页
                HiAnalyticsReporter.getInstance().
                        setCommonParams(new DestSelectClickBean(destSelectLauncherRsp, currentFragment).setPageName(currentFragment));
                DestTabInfo oldInfo = CollectionUtils.getListItemOrDefault(destTabInfos, position, null);
                // The tab's current destination as resolved from the stored entry; it is compared
                // with the picked one below.
                DestTabInfo destTabInfo = DestTabInfoMgr.resolveDestTabInfo(currentFragment, oldInfo);
                // The picker's result carries the tab text in its key, the city id in its value
                // and the mcc in its label.
                String tabText = destSelectLauncherRsp.getKey();
                String cityId = destSelectLauncherRsp.getValue();
                String mcc = destSelectLauncherRsp.getLabel();
                // 更新tab信息
                DestTabInfo newInfo = new DestTabInfo();
                newInfo.setCityId(cityId);
                newInfo.setMcc(mcc);
                newInfo.setText(tabText);
                int fragmentType = DestTabInfoMgr.getFragmentType(currentFragment);
                // The stored destination is updated before the change check, so it is written even
                // when the user picks the same place again.
                DestTabInfoMgr.updateDestTabInfo(fragmentType, mcc, cityId, tabText);
                // When the picked destination equals the current one, the tab title and page are
                // left as they are.
                if (newInfo.equals(destTabInfo)) {
                    Logger2.warn(TAG, "launchSignIn， no change");
                    return;
                }

                // Retitles the reselected tab, then reloads its page so the cards match the new
                // destination.
                TextView view = ViewUtils2.findViewOfType(tab.getCustomView(), R.id.tab_title, TextView.class);
                ViewUtils2.setTextSequence(view, tabText);
                View itemView = CollectionUtils.getListItemOrDefault(itemViews, position, null);
                WaterfallTabItemView tabItemView = BundleParser.safeCast(itemView, WaterfallTabItemView.class);
                if (tabItemView != null) {
                    Logger2.debug(TAG, "launchSignIn， loadData");
                    tabItemView.loadData2(3);
                }
            }
        });
    }

    /**
     * 赋值数据.
     *
     * @param destTabInfos 数据对象集合
     * @param cardIdList   卡片id列表
     * @param destination  当前fragment的类名
     * @param type         卡片类型
     */
    public void setData(List<DestTabInfo> destTabInfos, List<String> cardIdList, String destination, int type) {
        // When offline or on the master network the view is hidden and returns before the old
        // lists are cleared, so the previous tabs and pages remain in memory.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext()) || VSimManager2.getVSimInitService().isMasterNetwork()) {
            Logger2.debug(TAG, "disconnect or isMasterNetWork");
            setVisibility(View.GONE);
            return;
        }
        if (this.destTabInfos != null) {
            this.destTabInfos.clear();
        }
        if (this.cardIds != null) {
            this.cardIds.clear();
        }
        // The old data is cleared before this check, so empty input hides the view and leaves no
        // stale entries for later tab callbacks.
        if (CollectionUtils.isCollectionEmpty(destTabInfos) || CollectionUtils.isCollectionEmpty(cardIdList)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setType(type);
        setCurrentFragment(destination);
        this.destTabInfos.addAll(destTabInfos);
        this.cardIds.addAll(cardIdList);
        Logger2.debug(TAG, "titleList :: " + this.destTabInfos);
        Logger2.debug(TAG, "cardIDList :: " + this.cardIds);

        WaterfallTabItemView waterfallTabItemView;
        // 初始化布局
        itemViews = new ArrayList<>(cardIds.size());
        if (FrameworkUtils.isRtl()) {
            Collections.reverse(itemViews);
        }
        for (int index = 0; index < cardIds.size(); index++) {
            // Only the page at index 0 is built as the first page; every page receives the scroll
            // helper and over-scroll layout as they are set at this moment.
            boolean isFirst = index == INITIAL_INDEX;
            waterfallTabItemView = new WaterfallTabItemView(getContext(), cardIds.get(index),
                    isFirst, destination, index, destTabInfos.get(index));
            waterfallTabItemView.setSearchScrollerHelper(searchScrollerHelper);
            waterfallTabItemView.setScrollLayout(overScrollLayout);
            itemViews.add(waterfallTabItemView);
        }
        viewPager.addOnPageChangeListener(this);
        // The off-screen limit is the tab count, so the pager keeps every page alive instead of
        // destroying pages that scroll out of view.
        viewPager.setOffscreenPageLimit(destTabInfos.size());
        viewPager.setAdapter(new WaterfallPagerAdapter(itemViews));
        if (tabLayout == null) {
            Logger2.warn(TAG, "tabLayout is null.");
            return;
        }
        // setupWithViewPager creates tabs from the adapter, and removeAllTabs then clears them so
        // that only the custom tabs added below remain.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        int allSpacingWidth = ResourceUtils.getDimensionPixelSize(R.dimen.margin_m);
        View tabView;
        int height = 0;
        // Builds one custom tab per entry; the first tab view that inflates is measured with
        // unspecified specs, and its natural height is reused as the height of the whole tab row.
        for (int posn = 0; posn < this.destTabInfos.size(); posn++) {
            tabView = layoutInflater.inflate(R.layout.subtab_view, null, false);
            if (tabView == null) {
                continue;
            }
            if (height == 0) {
                tabView.measure(0, 0);
                height = tabView.getMeasuredHeight();
            }
            // 设置titile，第一个itemBar不显示分隔线
            TextView textView = ViewUtils2.findViewOfType(tabView, R.id.tab_title, TextView.class);
            View tabDivide = ViewUtils2.findViewOfType(tabView, R.id.tab_divide, View.class);
            textView.setText(DestTabInfoMgr.getDestText(destination, destTabInfos.get(posn)));
            // The first tab has no divider; every later tab shows one on its leading side.
            if (posn == 0) {
                ViewUtils2.setVisibilityValue(tabDivide, View.GONE);
            } else {
                ViewUtils2.setVisibilityValue(tabDivide, View.VISIBLE);
            }

            // 目的地tab增加下拉三角
            if (isDestTab(posn, this.destTabInfos)) {
                setTabArrow(textView, false);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
            }
            // allSpacingWidth is margin_m, so the first and last tab are padded by that margin on
            // their outer edge.
            setItemPadding(allSpacingWidth, posn, tabView);

            // The row height is set on every pass, but always to the same measured height.
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
            LinearLayout.LayoutParams params = BundleParser.safeCast(tabLayout.getLayoutParams(), LinearLayout.LayoutParams.class);
            if (params != null && height > 0) {
                params.height = height;
                tabLayout.setLayoutParams(params);
            }
        }
        // A single non-destination tab offers no choice, so the tab row is hidden and only the
        // page shows.
        if (this.destTabInfos.size() == 1 && !isDestTab(0, this.destTabInfos)) {
            ViewUtils2.setVisibilityValue(tabLayout, GONE);
        } else {
            ViewUtils2.setVisibilityValue(tabLayout, VISIBLE);
        }
        // The tab matching the pager's current item is styled as selected here, and the selection
        // listener is registered only afterwards.
        int current = viewPager.getCurrentItem();
        selectedPosition = current;
        setTabSelectedStyle(this.tabLayout.getTabAt(current));
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 设置选择的突出显示
        int pos = tab.getPosition();
        Logger2.debug(TAG, "onTabSelected tab:" + pos + " ,currentFragment: " + currentFragment);
        viewPager.setCurrentItem(pos);
        setTabSelectedStyle(tab);

        View itemView = CollectionUtils.getListItemOrDefault(itemViews, pos, null);
        WaterfallTabItemView tabItemView = BundleParser.safeCast(itemView, WaterfallTabItemView.class);
        if (tabItemView != null) {
            tabItemView.loadData2(1);
        }
        // A jump of two or more pages skips the slide animation: going from tab 0 to tab 3
        // switches at once, while going from 1 to 2 slides.
        if (Math.abs(selectedPosition - pos) >= 2) {
            viewPager.setCurrentItem(pos, false);
        } else {
            viewPager.setCurrentItem(pos);
        }
        selectedPosition = pos;
        reportTabClick(pos);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.info(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info(TAG, "onDetachedFromWindow");
    }

    @Override
    public void onPageScrolled(int posn, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Swiping to a page asks it to load in the same way a tab tap does, so pages reached
        // either way get their data.
        View itemView = CollectionUtils.getListItemOrDefault(itemViews, pos, null);
        WaterfallTabItemView tabItemView = BundleParser.safeCast(itemView, WaterfallTabItemView.class);
        if (tabItemView != null) {
            tabItemView.loadData2(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Must be set before setData; pages built earlier keep whatever value was set when they were
     * created.
     */
    public void setOverScrollLayout(EmuiOverScrollLayout overScrollLayout) {
        this.overScrollLayout = overScrollLayout;
    }

    public void setSearchScrollerHelper(ScrollHelper scrollHelper) {
        this.searchScrollerHelper = scrollHelper;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the unselected look of the tab being left.
        Logger2.debug("WaterfallLayout", "onTabUnselected tab:" + tab.getPosition());
        setTabUnselectedStyle(tab);
    }
}
