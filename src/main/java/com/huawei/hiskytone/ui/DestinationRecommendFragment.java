/*
 * Hosts a top tab strip and ViewPager that show a recommendation page and, once a destination is
 * known, a second destination page, along with a search bar, a scan button and two tip popups.
 * onCreate registers bus handlers, EventBus and a bit-flag LiveData. onCreateView builds the tabs,
 * pager and search bar, then either resolves the destination asynchronously (China context) or
 * shows only the recommendation tab. The shared state is tabList: setupRecommendTab resets it to
 * one entry, addDestinationTab resets it to two, and updateDestName appends the second when only
 * one exists; each change is handed to the adapter. Tapping a tab past the adapter's size, or
 * re-tapping the destination tab, opens DestSelectActivity, whose result retitles the tab and
 * rebuilds the two-page list. flagData combines a resumed bit and a destination-visible bit; when
 * both are set and a code-10002 RecommendEvent is pending, the change-destination popup is shown.
 */
package com.huawei.hiskytone.ui;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.cache.DestinationPageCache;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.cache.UserChoiceCityCache;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.ui.databinding.DestinationRecommendBinding;
import com.huawei.hiskytone.utils.ScrollHelper;
import com.huawei.hiskytone.widget.waterfall.SlidingTabLayout;
import com.huawei.hms.network.networkkit.api.SkytoneHttpService;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.VSimStatusViewModel;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.TabClickEvent;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.CodeValueUtils;
import com.huawei.hms.network.networkkit.api.RecommendEvent;
import com.huawei.hms.network.networkkit.api.HiAnalyticsParams;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.VxPair;
import com.huawei.hms.network.networkkit.api.FragmentDialogArgs;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.CodeInfo;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.DestinationQuery;
import com.huawei.hms.network.networkkit.api.TabFragmentAdapter;
import com.huawei.hms.network.networkkit.api.SearchAnimationHelper;
import com.huawei.hms.network.networkkit.api.DestSelectClickBean;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimplePopWindow;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.widget.emui.EmuiSearchView;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.huawei.hms.network.networkkit.api.SearchCountryParams;
import com.huawei.hms.network.networkkit.api.VxPair;

/**
 * 推荐页与目标页 tab 的容器 Fragment
 * <br> 包含两个页面的tab显示与隐藏逻辑
 */
public class DestinationRecommendFragment extends MainBaseFragment {
    /**
     * Page type sent with tab-click analytics from onTabSelected.
     */
    private static final String ACTION_RECOMMEND_TAB_CLICK = "hiskytone_recommend_tab_click";
    /**
     * Page type for search analytics, used both by the search field tap and by the hint popup's OK
     * button.
     */
    public static final String ACTION_RECMD_SEARCH = "hiskytone_action_recmd_search";
    /**
     * Page type sent with analytics when the scan button is tapped.
     */
    private static final String ACTION_RECMD_QR_SCAN = "hiskytone_action_recmd_qr_scan";
    /**
     * Passed as both report source and from-where when launching the search page, so the search
     * page can tell it was opened from this top bar.
     */
    public static final String TOP_SEARCH = "topSearch";
    /**
     * Minimum gap in milliseconds between two tab clicks that isClickTooFrequent accepts.
     */
    private static final long CLICK_INTERVAL = 500L;
    /**
     * Created in onCreateView, so it is null before the view exists; handleSearch, initData and
     * both popup methods check for that.
     */
    public VSimStatusViewModel viewModel;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private View navigationBackView;
    private View bigTitleView;
    private View searchBarLayout;
    private AutoCompleteTextView searchEditText;
    private View searchTitleLayout;
    /**
     * onResume replays the search-bar in-animation only while this is false; onSearchEditClick
     * resets it to false before leaving for the search page.
     */
    private boolean skipResumeAnim;
    /**
     * Holds the most recently created search-bar animator so onDestroyView can cancel it if it is
     * still running.
     */
    private AnimatorSet searchAnimator;
    /**
     * Created on the first call to showHintSearchPopWindow and reused afterwards.
     */
    private SimplePopWindow searchHintPop;
    /**
     * Created on the first call to showDestinationTipsPopWindow and reused afterwards; its content
     * view is replaced on each show.
     */
    private SimplePopWindow destinationTipsPop;
    /**
     * Appends the identity hash so log lines from two instances of this fragment can be told
     * apart.
     */
    private final String tag = "DestinationRecommendFragment-" + Integer.toHexString(System.identityHashCode(this));
    private DestinationAdapter viewAdapter;
    private DestinationFragment destinationFragment;
    private RecommendFragment recommendFragment;
    /**
     * Set by updateDestInfo from the async destination lookup in initData and sent with tab-click
     * analytics.
     */
    private String cityId;
    private String mcc;
    /**
     * A RecommendEvent with code 10002 held back until flagData reaches 3 and the popup can be
     * shown; cleared once shown.
     */
    private RecommendEvent lastEvent;
    private ScrollHelper scrollHelper;
    /**
     * Zero until the first accepted click; only accepted clicks update it.
     */
    private long lastClickTime;
    /**
     * Pages handed to the adapter: index 0 is the recommendation page, index 1 the destination
     * page when present.
     */
    private final List<FragmentDialogArgs> tabList = new ArrayList();
    /**
     * Pager item at the moment a drag starts, compared with the settled item when scrolling stops.
     */
    private int lastPosition = 0;
    /**
     * Bit 1 is set while this fragment is resumed and bit 2 while the destination hint is visible;
     * the value 3 means both, which onFlagChanged requires before showing the tips popup.
     */
    private final AnyThreadMutableLiveData<Integer> flagData = new AnyThreadMutableLiveData<>();
    /**
     * Keeps the custom tab strip in step with the pager: scroll offsets move the indicator, and
     * tab sizes are recomputed once a swipe settles.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Logged on every scroll frame, so this is high-volume at debug level.
            Logger2.debug(tag, "onPageScrolled position： " + position + ";positionOffset:" + positionOffset
                    + ";positionOffsetPixels: " + positionOffsetPixels);
            if (tabLayout == null) {
                return;
            }
            tabLayout.updateScrollPosition(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Logger2.debug(tag, "onPageScrollStateChanged state：" + " " + state);
            // State 1 is ViewPager.SCROLL_STATE_DRAGGING; the page the drag starts from is
            // remembered for the resize at the end.
            if (state == 1) {
                lastPosition = viewPager.getCurrentItem();
            }
            if (viewPager == null || tabLayout == null) {
                return;
            }
            // State 0 is ViewPager.SCROLL_STATE_IDLE; for example a drag from page 0 that settles
            // on page 1 calls updateTabSize(1, 0).
            if (state == 0) {
                int current = viewPager.getCurrentItem();
                Logger2.debug(tag, "onPageScrollStateChanged getCurrentItem： " + current + ";mLastPosition:"
                        + lastPosition);
                tabLayout.updateTabSize(current, lastPosition);
            }
        }
    };
    /**
     * Callbacks from DestinationFragment; the UI work is posted with runOnUiThread, so they may be
     * invoked from any thread.
     */
    private final DestinationFragment.Callback2 destinationListener = new DestinationFragment.Callback2() {
        @Override
        public void onStateChanged(boolean show) {
            Logger2.debug(tag, "showDefaultTab: " + show);
            // Only show == true acts: it restores the generic destination title and falls back to
            // the recommendation-only layout; false is just logged.
            if (show) {
                ThreadUtils.runOnUiThread(() -> updateDefaultTab());
            }
        }

        @Override
        public void onCountrySelected(String mcc, String cityId, int destType, int refreshMode) {
            Logger2.debug(tag, "mInfoChangeListener for mcc: " + mcc + " cityID: " + cityId + " refreshMode: " +
                refreshMode);
            // With neither mcc nor cityId there is nothing to name; if the strip still holds a
            // single tab, the default-tab path runs before returning.
            if (StringUtils3.isEmpty(mcc) && StringUtils3.isEmpty(cityId)) {
                Logger2.debug(tag, "mcc && cityId are null ");
                // Uses the tab strip count, not tabList, to decide whether only the recommendation
                // tab is visible.
                if (tabLayout.getTabStripCount() == 1) {
                    onStateChanged(true);
                }
                return;
            }
            // Resolves a display name for the mcc/cityId pair in the current language; an empty
            // result is handled like missing input.
            String destName = SkytoneHttpService.get().getSignedValue(mcc, cityId, FrameworkUtils.isChinese());
            if (StringUtils3.isEmpty(destName)) {
                Logger2.info(tag, "No dest info name found in database!");
                if (tabLayout.getTabStripCount() == 1) {
                    onStateChanged(true);
                }
                return;
            }

            DestinationQuery query = new DestinationQuery();
            query.setMcc(mcc);
            query.setCityId(cityId);
            query.setDestType(destType);
            // Hands the new query to DestinationPageCache before the UI update is posted, so the
            // cache is updated even if the posted work runs later.
            DestinationPageCache.getInstance().compareAndSet(query);
            ThreadUtils.runOnUiThread(() -> updateDestName(destName, refreshMode));
        }

        // Resets the destination tab to the generic title and, when two or more pages exist,
        // collapses the pager back to the recommendation page alone.
        private void updateDefaultTab() {
            if (tabLayout != null) {
                updateDestinationTabTitle(ResourceUtils.getString(R.string.destination_target));
            }
            if (CollectionUtils.sizeOfCollection(tabList) > 1) {
                showRecommendPage();
            }
        }

        // Retitles the destination tab, adds the destination page if only the recommendation page
        // exists, then may move to the last page.
        private void updateDestName(String destName, int refreshMode) {
            if (tabLayout != null) {
                updateDestinationTabTitle(destName);
            }
            // Appending only when the list holds exactly one entry keeps the destination page from
            // being added twice.
            if (viewAdapter != null && CollectionUtils.sizeOfCollection(tabList) == 1) {
                if (destinationFragment != null) {
                    tabList.add(new FragmentDialogArgs(destinationFragment, destName));
                    viewAdapter.setTabs(tabList);
                }
            }
            BlockCacheData blockCacheData = BlockDataCache.getType7Cache().getValid();

            // refreshMode 为 102 时不跳转到最后一页
            if (blockCacheData != null && blockCacheData.getDestInfo() != null &&
                    CollectionUtils.sizeOfCollection(tabList) > 1) {
                // The destination type comes from the valid cached type-7 block, not from the
                // callback's destType argument.
                int destType = blockCacheData.getDestInfo().getDestType();
                Logger2.info(tag, "mInfoChangeListener destType: " +
                        destType);
                // For example destType 2 with any refreshMode other than 102 selects index
                // getCount() - 1, the destination page; with refreshMode 102 the current page is
                // kept.
                if (refreshMode != 102
                        && (destType == 1
                        || destType == 2)) {
                    viewPager.setCurrentItem(viewAdapter.getCount() - 1);
                }
            }
        }
    };

    /**
     * Used as the tips popup's dismiss listener; only resultCode 10002 records in
     * DestinationPageCache that the change popup was shown.
     */
    private static void clearCacheOnResult(int resultCode) {
        if (resultCode == 10002) {
            DestinationPageCache.getInstance().markChangePopShown();
        }
    }

    /**
     * Dismiss listener of the search hint popup: however the popup closes, the hint is recorded as
     * shown.
     */
    private static void markSearchHintShown(){
        SkytoneSpManager.setHintUserSearchTip(true);
    }

    /**
     * Removes the service-18 handler that onResume registers; bound to pause, so the handler is
     * registered only from resume to pause.
     */
    private static void unregisterSearchCallback(UiServiceBus.ServiceHandler backSearchCallback) {
        UiServiceBus.getInstance().unregisterService(18, backSearchCallback);
    }

    /**
     * Called on pause; for example 3 & ~1 gives 2, which stops onFlagChanged from showing the
     * popup.
     */
    private void clearRecommendFlag() {
        flagData.setValue(BoxingUtils.unboxInt(flagData.getValue()) & (~1));
    }

    /**
     * Sets or clears bit 2 and then forwards the same visibility to the page shown in the pager;
     * for example 1 | 2 gives 3, making onFlagChanged check for a pending event.
     */
    private void updateDestinationFlag(Boolean destinationFlag) {
        if (destinationFlag) {
            flagData.setValue(BoxingUtils.unboxInt(flagData.getValue()) | 2);
        } else {
            flagData.setValue(BoxingUtils.unboxInt(flagData.getValue()) & (~2));
        }
        setChildVisibleHint(destinationFlag);
    }

    /**
     * Tab tap handler with three outcomes: a tap at or past the adapter's size opens the
     * destination selector, a tap that changes page only switches, and a re-tap on the shown page
     * scrolls the recommendation page back or, on index 1, opens the selector.
     */
    private void onTabSelected(Integer position) {
        // Analytics are reported before switching, so the current tab code is the page the user is
        // leaving.
        HiAnalyticsReporter.getInstance().setCommonParams(new TabClickEvent()
                .setPageType(DestinationRecommendFragment.ACTION_RECOMMEND_TAB_CLICK)
                .setCurrentTab(getTabTypeCode(getCurrentPosition()))
                .setClickedTab(getTabTypeCode(position)).setCityCode(cityId)
                .setCountryMcc(mcc).setPageName(DestinationRecommendFragment.class.getCanonicalName()));

        if (viewAdapter == null) {
            Logger2.warn(tag, "onTabSelected mViewAdapter is null.");
            return;
        }
        // Captured before setCurrentItem so that a re-tap on the already shown tab can be told
        // apart from a page change.
        int currentPosition = viewPager.getCurrentItem();
        viewPager.setCurrentItem(position);
        int size = viewAdapter.getCount();
        // position 不小于 size 时需要跳转到目标选择页
        if (size <= position) {
            Logger2.warn(tag, "onTabSelected size: " + size + " ,position: " + position);

            if (isClickTooFrequent()) {
                return;
            }

            jumpToDestSelect();
            return;
        }
        // A tap that changed the page ends here; only re-taps go on to the actions below.
        if (currentPosition != position) {
            Logger2.warn(tag, "onTabSelected currentPosition: " + currentPosition + " ,position: " + position);
            return;
        }

        // Checked only on the re-tap and selector paths; plain page switches are not throttled.
        if (isClickTooFrequent()) {
            return;
        }

        // When the re-tapped page is the recommendation page, its content is scrolled back and
        // nothing else happens.
        RecommendFragment recommendFragment = BundleParser.cast(viewAdapter.getItem(position),
                RecommendFragment.class);
        if (recommendFragment != null) {
            recommendFragment.resetComponentScroll();
            return;
        }

        // 目标页切地点
        if(position == 1) {
            jumpToDestSelect();
        }
    }

    /**
     * Returns true when less than CLICK_INTERVAL has passed since the last accepted click;
     * rejected clicks do not move lastClickTime. For example, an accepted click at 1000 ms rejects
     * one at 1300 ms and accepts one at 1600 ms.
     */
    private boolean isClickTooFrequent(){
        long currentClickTime = System.currentTimeMillis();
        if (lastClickTime > 0 && (currentClickTime - lastClickTime) < CLICK_INTERVAL) {
            Logger2.info(tag, "click too much");
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * Target for the delayed post in onSearchEditClick; the search page itself is launched without
     * its own animation, because this page has already animated out.
     */
    private void launchTopSearchWithoutAnim() {
        launchTopSearch(false);
    }

    /**
     * Tapping the search field disables it so repeated taps cannot start a second launch, plays
     * this page's out-animation, and opens the search page 300 ms later; the field is enabled
     * again by onSearchOutService or onResume.
     */
    private void onSearchEditClick(View view) {
        Logger2.debug(tag, "dismiss, click search editView!");
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams().
                setPageType(DestinationRecommendFragment.ACTION_RECMD_SEARCH).
                setRecommendType(getTabTypeCode(getCurrentPosition())).
                setFragment(DestinationRecommendFragment.class.getCanonicalName()));

        skipResumeAnim = false;
        ViewUtils2.setEnabledState(searchEditText, false);
        // 先做首页的动画，再进行跳转，动画时间 300ms
        searchAnimator = SearchAnimationHelper.createMainOutAnimator(viewPager, bigTitleView, searchBarLayout,
                navigationBackView);

        // The 300 ms delay matches the out-animation length, so the launch happens once the
        // animation has finished.
        new Handler(Looper.getMainLooper()).postDelayed(this::launchTopSearchWithoutAnim, 300);
    }

    /**
     * Handler registered under id 18 in onResume; it forwards the bus parameters to
     * handleBlockRefresh, which moves the work to the UI thread.
     */
    private UiServiceBus.ServiceHandler createSearchCallback() {
        return this::handleBlockRefresh;
    }

    /**
     * Starts the code scanner when the camera module is granted. Otherwise a true result from
     * checkPermissionsGranted either broadcasts the denied permission list or opens the system
     * permission screen, and a false result requests the permission and scans once it is granted.
     */
    private void initCameraPermission() {
        Logger2.info(tag, "initCameraPermission");
        FragmentActivity activity = getActivity();
        // Checked first because every branch below needs a live activity to scan, broadcast or
        // request from.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(tag, "initCameraPermission: activity invalids");
            return;
        }

        if (PermissionService.get().isModuleGranted(PermissionModule.CAMERA)) {
            Logger2.info(tag, "initCameraPermission, permission ok!");
            CodeValueUtils.startScan(activity);
        } else {
            boolean rationale = PermissionService.get().checkPermissionsGranted(
                    PermissionGranter.of(activity), PermissionModule.CAMERA.getPermissions());
            Logger2.info(tag, "initCameraPermission, rationale is： " + rationale);
            if (rationale) {
                List<String> deniedList = PermissionService.get().getModulePermissions(PermissionModule.CAMERA);
                Logger2.info(tag, "initCameraPermission, deniedPermissions is： " + deniedList);
                // With a non-empty denied list a local broadcast carries the denied permissions;
                // with an empty list the app permission settings page is opened instead.
                if (!CollectionUtils.isCollectionEmpty(deniedList)) {
                    String[] deniedArray = deniedList.toArray(new String[0]);
                    Intent intent = new Intent();
                    intent.putExtra("permission_exception_id", deniedArray);
                    BroadcastUtils2.sendLocalActionIntent("permission_exception_action", intent);
                } else {
                    ActivityUtils2.startManageAppPermission(getActivity());
                }
            } else {
                PermissionService.get().requestModuleGranted(PermissionGranter.of(getActivity()),
                        PermissionModule.CAMERA, true).addCallback(new MainThreadCallback<Boolean>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<Boolean> result) {
                        // A failed or empty task counts as not granted.
                        boolean isPermissionOk = CallResults.getBooleanResult(result, false);
                        Logger2.info(tag, "initCameraPermission, isPermissionOk is： " + isPermissionOk);
                        if (isPermissionOk) {
                            // Fetched again because the activity may have gone away while the
                            // permission dialog was open.
                            FragmentActivity activity = getActivity();
                            if (!ActivityUtils2.isActivityAlive(activity)) {
                                return;
                            }
                            CodeValueUtils.startScan(activity);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reports the scan click with the current tab code, then runs the permission-gated scan flow.
     */
    private void onScanClick(View view) {
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams().
                setPageType(DestinationRecommendFragment.ACTION_RECMD_QR_SCAN).
                setRecommendType(getTabTypeCode(getCurrentPosition())).
                setFragment(DestinationRecommendFragment.class.getCanonicalName()));

        initCameraPermission();
    }

    /**
     * Unlike the search field, the search button launches the search page with its own animation
     * and without this page's out-animation.
     */
    private void onSearchButtonClick(View view) {
        launchTopSearch(true);
    }

    /**
     * Observer for bus id 16, undoing onSearchEditClick: it enables the search field again and
     * plays the in-animation with its last argument set to true.
     */
    private Object onSearchOutService(Object[] os) {
        Logger2.info(tag, "call() : searchOutService");
        ViewUtils2.setEnabledState(searchEditText, true);
        searchAnimator = SearchAnimationHelper.createMainInAnimator(viewPager, bigTitleView, searchBarLayout,
                navigationBackView, true);
        return true;
    }

    /**
     * 处理搜索刷新请求
     * @param params 具体参数
     * @return Object
     */
    private Object handleSearch(Object[] params) {
        Logger2.info(tag, "handleSearch");
        // The first parameter is cast to Boolean and passed to refreshSearchBlock; the method
        // returns true whether or not the refresh ran.
        if (!CollectionUtils.isEmptyArray(params) && viewModel != null) {
            viewModel.refreshSearchBlock(BoxingUtils.unboxBoolean(BundleParser.cast(params[0], Boolean.class)));
            return true;
        }

        Logger2.info(tag, "getFailedService params is null or model is null");
        return true;
    }

    /**
     * Undoes the bus and EventBus registrations made in initEvents, with the same handler
     * instances so the bus can match them.
     */
    private void unregisterListeners(UiServiceBus.ServiceHandler launchVsimActCallback,
            UiServiceBus.ServiceHandler searchCallback) {
        UiServiceBus.getInstance().unregisterObserver(16, this, launchVsimActCallback);
        UiServiceBus.getInstance().unregisterService(30, searchCallback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds tabList with exactly two entries, creates either page only if missing and gives
     * both the shared scrollHelper, makes the recommendation title visible, retitles the
     * destination tab and, when shouldSelect is true, jumps to the last tab without a smooth
     * scroll.
     */
    private void addDestinationTab(String destName, boolean shouldSelect) {
        if (recommendFragment == null) {
            recommendFragment = new RecommendFragment();
            recommendFragment.setScrollHelper(scrollHelper);
        }
        if (destinationFragment == null) {
            destinationFragment = new DestinationFragment(destinationListener);
            destinationFragment.setScrollHelper(scrollHelper);
        }
        // Clearing first keeps the list at two entries, even when it already held the destination
        // page.
        tabList.clear();
        tabList.add(new FragmentDialogArgs(recommendFragment, R.string.recommend_title));
        tabList.add(new FragmentDialogArgs(destinationFragment, destName));
        viewAdapter.setTabs(tabList);
        if (tabLayout != null) {
            View tabViewItem = tabLayout.getTabAt(0);
            if (tabViewItem instanceof ViewGroup) {
                TextView recmdTitle = BundleParser.cast(((ViewGroup) tabViewItem).getChildAt(0), TextView.class);
                ViewUtils2.setVisibilityValue(recmdTitle, View.VISIBLE);
            }

            updateDestinationTabTitle(destName);
            if (shouldSelect) {
                // With two tabs, getTabStripCount() - 1 is index 1, the destination tab.
                viewPager.setCurrentItem(tabLayout.getTabStripCount() - 1, false);
            }
        }
    }

    /**
     * Adds the styled recommendation tab as the first custom tab view and routes tab taps to
     * onTabSelected, which does the page switching itself.
     */
    private void initTabLayout(View view) {
        tabLayout = ViewUtils2.findViewOfType(view, R.id.destination_recommend_tab, SlidingTabLayout.class);

        View tabViewItem = ViewUtils2.inflateView(R.layout.recommend_tab_layout);
        TextView recmdTitle = ViewUtils2.findViewOfType(tabViewItem, R.id.tab_title, TextView.class);
        ViewUtils2.setTextSequence(recmdTitle, ResourceUtils.getText(R.string.recommend_title));
        ViewUtils2.setTextSizeValue(recmdTitle, ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeHeadline7));
        ViewUtils2.setTextColorValue(recmdTitle, ResourceUtils.getColor(R.color.h_colorAppbarTitle));
        if (recmdTitle != null) {
            recmdTitle.setTypeface(Typeface.create(ResourceUtils.getString(R.string.h_textFontFamilyMedium),
                    Typeface.NORMAL));
        }

        tabLayout.setCustomTabView(tabViewItem);
        tabLayout.setOnPageSelectedListener(position -> onTabSelected(position));
    }

    private void initSearchBar(DestinationRecommendBinding recommendBinding) {
        // searchTitleLayout and searchBarLayout are looked up from the same view id, so both
        // fields refer to one view: one anchors the hint popup, the other is animated and
        // scrolled.
        searchTitleLayout = ViewUtils2.findViewOfType(recommendBinding.getRoot(), R.id.searchbar_title_layout,
                View.class);
        bigTitleView = ViewUtils2.findViewOfType(recommendBinding.getRoot(), R.id.recommend_big_title, View.class);
        searchBarLayout = ViewUtils2.findViewOfType(recommendBinding.getRoot(), R.id.searchbar_title_layout,
                View.class);
        navigationBackView = ViewUtils2.findViewOfType(recommendBinding.getRoot(), R.id.navigation_back_search_l,
                View.class);

        EmuiSearchView searchView = ViewUtils2.findViewOfType(recommendBinding.getRoot(), R.id.search_edit,
                EmuiSearchView.class);
        // 返回按钮高度与搜索框保持一致
        searchView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top,
                    int right, int bottom,
                    int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                ViewGroup.LayoutParams layoutParams = navigationBackView.getLayoutParams();
                if (layoutParams.height != searchView.getHeight()) {
                    layoutParams.height = searchView.getHeight();
                    navigationBackView.setLayoutParams(layoutParams);
                    searchView.removeOnLayoutChangeListener(this);
                }
            }
        });

        searchEditText = ViewUtils2.findViewOfType(searchView, R.id.search_src_text, AutoCompleteTextView.class);
        // The field works as a button: input is capped at 300 characters and focus, cursor and
        // long press are disabled, so a tap only triggers onSearchEditClick.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        searchEditText.setCursorVisible(false);
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        searchEditText.setLongClickable(false);
        // The hint text depends on whether the app context is China or overseas.
        searchView.setQueryHint(VSimContext.getInstance().isChina() ?
            ResourceUtils.getText(R.string.search_bar_hint_content) :
                ResourceUtils.getText(R.string.search_default_hint_oversea));
        searchEditText.setOnClickListener(view -> onSearchEditClick(view));

        View scanView = ViewUtils2.findViewOfType(recommendBinding.getRoot(), R.id.scan_btn_l, View.class);
        ViewUtils2.setOnClickListenerSafe(scanView, view -> onScanClick(view));

        View searchView1 = ViewUtils2.findViewOfType(recommendBinding.getRoot(), R.id.search_btn_l, View.class);
        ViewUtils2.setOnClickListenerSafe(searchView1, view -> onSearchButtonClick(view));


        View content = ViewUtils2.findViewOfType(recommendBinding.getRoot(), R.id.content_layout, View.class);
        View menu = ViewUtils2.findViewOfType(recommendBinding.getRoot(), R.id.appbar_menu, View.class);
        // scrollHelper is created only when all three views exist; otherwise the child pages are
        // given null.
        if (searchBarLayout != null && content != null && menu != null) {
            scrollHelper = new ScrollHelper(searchBarLayout, content, menu);
        }
    }

    /**
     * Uses the child fragment manager so the pages live inside this fragment's lifecycle; the page
     * listener keeps the tab strip in step.
     */
    private void initViewPager(View view) {
        DestinationAdapter adapter;
        viewPager = ViewUtils2.findViewOfType(view, R.id.destination_recommend_viewpager, ViewPager.class);
        adapter = new DestinationAdapter(getChildFragmentManager(), viewPager);
        viewAdapter = adapter;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Forwards visibility to the page at the pager's current index; it needs viewPager and
     * viewAdapter, which exist only after onCreateView.
     */
    private void setChildVisibleHint(boolean isVisibleToUser) {
        Logger2.debug(tag, "setChildFragmentVisibleHit: " + isVisibleToUser);
        int currentIpitem = viewPager.getCurrentItem();
        viewAdapter.getItem(currentIpitem).setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Handles re-selection of this fragment's own bottom tab: only index 0 is handled, and it is
     * passed on as index 0 to the child page now shown, when that page is a MainBaseFragment.
     */
    @Override
    protected void onTabReselected(int index) {
        super.onTabReselected(index);
        Logger2.debug(tag, "onTabReselected");
        if (index != 0) {
            Logger2.warn(tag, "onTabReselected not recommend tab");
            return;
        }

        if (viewAdapter == null) {
            Logger2.warn(tag, "onTabReselected mViewAdapter is null.");
            return;
        }

        int size = viewAdapter.getCount();
        int position = getCurrentPosition();
        // Guards against a pager position beyond the adapter's item count before the item is
        // fetched.
        if (size <= position) {
            Logger2.warn(tag, "onTabReselected size: " + size + " ,position: " + position);
            return;
        }

        MainBaseFragment mainBaseFragment =
                BundleParser.cast(viewAdapter.getItem(position), MainBaseFragment.class);
        if (mainBaseFragment != null) {
            mainBaseFragment.onTabReselected(0);
        }
    }

    /**
     * Keeps mcc and cityId for analytics; a null query leaves the previous values in place.
     */
    private void updateDestInfo(DestinationQuery info) {
        if (info == null) {
            return;
        }
        mcc = info.getMcc();
        cityId = info.getCityId();
    }

    /**
     * Pads the root view below the status bar; when there is no activity or the reported height is
     * zero or less, the title bar height dimension is used instead.
     */
    private void applyStatusBarPadding(View view) {
        if (view == null) {
            Logger2.info(tag, "view is null.");
            return;
        }
        int statusBarHeight = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            statusBarHeight = SystemBarUtils.getStatusBarHeight(activity);
        }

        if (statusBarHeight <= 0) {
            statusBarHeight = (int) ResourceUtils.getDimension(R.dimen.title_bar_height);
        }

        view.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * 在对应位置添加并展示 DestinationFragment
     *
     * @param destinationName 目的地名称
     * @param shouldSelect  是否选中
     */
    private void showDestinationFragment(String destinationName, boolean shouldSelect) {
        Logger2.debug(tag, "showDestinationFragment");
        if (viewAdapter == null) {
            Logger2.warn(tag, "mViewAdapter is null, Don't showDestinationFragment!!");
            return;
        }
        ThreadUtils.runOnUiThread(() -> addDestinationTab(destinationName, shouldSelect));
    }

    /**
     * Fallback for a destination with no name: the pager shows only the recommendation page, and
     * the destination page is created and refreshed without a tab, so updateDestName can append it
     * later.
     */
    private void ensureDestinationFragment() {
        showRecommendPage();
        if (destinationFragment == null) {
            destinationFragment = new DestinationFragment(destinationListener);
            destinationFragment.setScrollHelper(scrollHelper);
            destinationFragment.refreshData();
        }
    }

    /**
     * Posts setupRecommendTab to the UI thread; nothing is posted before the pager adapter exists.
     */
    private void showRecommendPage() {
        if (viewAdapter == null) {
            Logger2.warn(tag, "mViewAdapter is null, Don't show Recommend!!");
            return;
        }

        ThreadUtils.runOnUiThread(this::setupRecommendTab);
    }

    /**
     * Resets the pager to the single recommendation page and makes sure its tab title is visible;
     * any existing destination page object is kept in its field for later reuse.
     */
    private void setupRecommendTab() {

        if (tabLayout != null) {
            View tabViewItem = tabLayout.getTabAt(0);
            if (tabViewItem instanceof ViewGroup) {
                TextView recmdTitle = BundleParser.cast(((ViewGroup) tabViewItem).getChildAt(0), TextView.class);
                ViewUtils2.setVisibilityValue(recmdTitle, View.VISIBLE);
            }
        }
        if (recommendFragment == null) {
            recommendFragment = new RecommendFragment();
            recommendFragment.setScrollHelper(scrollHelper);
        }

        tabList.clear();
        tabList.add(new FragmentDialogArgs(recommendFragment, R.string.recommend_title));
        viewAdapter.setTabs(tabList);
    }

    /**
     * Only events with code 10002 are treated as change-destination events; null events do not
     * match.
     */
    private boolean isMatchingEvent(RecommendEvent event) {
        if (event == null || event.getCode() != 10002) {
            Logger2.debug(tag, "event not match, return");
            return false;
        }
        return true;
    }

    /**
     * True only when cached block data exists and holds at least one block.
     */
    private boolean hasDestCache(BlockCacheData data) {
        return data != null && !CollectionUtils.isCollectionEmpty(data.getBlocks());
    }

    /**
     * Runs from onCreate, before any view exists: it registers bus handlers 16 and 30, EventBus
     * and the LiveData hooks, then a scan-result listener on the host activity, and schedules the
     * bus and EventBus unregistration for destroy.
     */
    private void initEvents() {
        UiServiceBus.ServiceHandler launchVSimAct = this::onSearchOutService;
        UiServiceBus.getInstance().registerObserver(16, this, launchVSimAct);

        UiServiceBus.ServiceHandler searchCallback = this::handleSearch;
        UiServiceBus.getInstance().registerService(30, searchCallback);

        EventBus.getDefault().register(this);

        initLiveData();

        // The scan result arrives through the host activity's onActivityResult, so a listener is
        // attached there rather than overriding it in this fragment.
        BaseActivity baseActivity = BundleParser.cast(getActivity(), BaseActivity.class);
        if (!ActivityUtils2.isActivityAlive(baseActivity)) {
            Logger2.warn(tag, "activity is invalid");
            return;
        }

        baseActivity.addStatusListener(new BaseActivity.ActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Logger2.debug(tag,
                        "startScan: requestCode=" + requestCode + ", resultCode: " + resultCode);
                super.onActivityResult(requestCode, resultCode, data);
                CodeValueUtils.handleScanResult(getActivity(), resultCode, data);
            }
        });

        addOnDestroyListener(() -> unregisterListeners(launchVSimAct, searchCallback));
    }

    /**
     * With two or more tabs it updates the second tab's title; with one tab it inflates a
     * destination tab view and adds it to the strip. Callers check tabLayout for null first.
     */
    private void updateDestinationTabTitle(String name) {
        TextView destTitle;
        if (tabLayout.getTabStripCount() > 1) {
            View tabViewItem = tabLayout.getTabAt(1);
            if (!(tabViewItem instanceof ViewGroup)) {
                return;
            }
            destTitle = BundleParser.cast(((ViewGroup) tabViewItem).getChildAt(0), TextView.class);
            ViewUtils2.setTextSequence(destTitle, name);
            ViewUtils2.setVisibilityValue(destTitle, View.VISIBLE);
        } else {
            View tabViewItem = ViewUtils2.inflateView(R.layout.destination_tab_layout);
            destTitle = ViewUtils2.findViewOfType(tabViewItem, R.id.tab_title, TextView.class);
            ViewUtils2.setTextSequence(destTitle, name);
            ViewUtils2.setVisibilityValue(destTitle, View.VISIBLE);
            tabLayout.setCustomTabView(tabViewItem);
        }
    }

    /**
     * Opens the search page with history off and this fragment recorded as the calling child page;
     * withAnim decides whether the search page animates.
     */
    private void launchTopSearch(boolean withAnim) {
        if (ActivityUtils2.isActivityAlive(getActivity())) {
        Launcher.of(getActivity())
                .target(new SearchCountryParams().setReportFrom(TOP_SEARCH).setFromWhere(TOP_SEARCH)
                        .setShowAnimator(withAnim).setKeepSearchHistory(false).setCurrentPageChild(
                        DestinationRecommendFragment.class.getCanonicalName())).clearTransition()
                .launch();
       }
    }

    /**
     * Maps a tab index to an analytics code: "1" for a RecommendFragment, "2" for a
     * DestinationFragment, and "0" for an empty list, an index past the end, a null entry or any
     * other class. Class names are compared exactly, so subclasses give "0".
     */
    private String getTabTypeCode(int index) {
        if (CollectionUtils.isCollectionEmpty(tabList)) {
            return "0";
        }

        if (index >= tabList.size()) {
            return "0";
        }

        FragmentDialogArgs currentItem = tabList.get(index);
        if (currentItem == null) {
            return "0";
        }

        Fragment fragment = currentItem.getFragment();
        if(fragment == null){
            return "0";
        }

        if (StringUtils3.equalsNullSafe(fragment.getClass().getName(), RecommendFragment.class.getName())) {
            return "1";
        }

        if (StringUtils3.equalsNullSafe(fragment.getClass().getName(), DestinationFragment.class.getName())) {
            return "2";
        }
        return "0";
    }

    /**
     * Returns 0 before the pager exists, so analytics calls made early report the first tab.
     */
    private int getCurrentPosition() {
        if (viewPager == null) {
            return 0;
        }
        return viewPager.getCurrentItem();
    }

    /**
     * Opens the destination selector for a result. When the result carries a value, the choice is
     * saved and reported; a non-empty key then becomes the destination tab title, and the two-page
     * list is rebuilt with the destination page selected and refreshed.
     */
    private void jumpToDestSelect() {
        Logger2.debug(tag, "jump to DestSelectActivity");
        Intent intent = new Intent();
        intent.putExtra("from", "com.huawei.hiskytone.ui.DestinationFragment");
        intent.putExtra("prePageSecond", DestinationRecommendFragment.class.getCanonicalName());
        Launcher.of(getActivity()).target("DestSelectActivity").with(intent).launchForResult(CodeInfo.class)
                .addCallback(new MainThreadCallback<CodeValue<CodeInfo>>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<CodeValue<CodeInfo>> result) {
                        // A failed or cancelled launch gives null, and the current tabs stay
                        // unchanged.
                        CodeValue<CodeInfo> commonResult = CallResults.getResult(result, null);
                        if (commonResult == null) {
                            Logger2.warn(tag, "jumpSelectDestActivity fail, CommonResult is null");
                            return;
                        }
                        CodeInfo destSelectRsp = commonResult.getValue();
                        if (destSelectRsp == null) {
                            Logger2.warn(tag, "jumpSelectDestActivity, destSelectLauncherRsp is null");
                            return;
                        }
                        // The choice is saved and reported before the city name check, so an empty
                        // name still records the selection.
                        UserChoiceCityCache.getInstance().saveChoice(destSelectRsp.getLabel(),
                                destSelectRsp.getValue());
                        PageStatisticsEvent clickEvent = new DestSelectClickBean(destSelectRsp,
                                "com.huawei.hiskytone.ui.DestinationFragment");
                        clickEvent.setPageName(DestinationRecommendFragment.class.getCanonicalName());
                        HiAnalyticsReporter.getInstance().setCommonParams(clickEvent);
                        String cityName = destSelectRsp.getKey();
                        if (StringUtils3.isEmpty(cityName)) {
                            Logger2.debug(tag, "jumpSelectDestActivity, cityName is empty");
                            return;
                        }
                        if (tabLayout != null) {
                            updateDestinationTabTitle(cityName);
                        }
                        DestInfoMemoryCache.getInstance().getDestInfoWithoutCheck();
                        Logger2.debug(tag, "jumpSelectDestActivity, mViewAdapter: " + viewAdapter.getCount()
                                + ";mTabList:" + tabList.size());
                        // Rebuilds the tabs with the destination page and selects it; the rebuild
                        // is posted to the UI thread.
                        showDestinationFragment(cityName, true);
                        if (destinationFragment != null) {
                            destinationFragment.refreshData();
                        }
                    }
                });
    }

    /**
     * Registrations happen here rather than in onCreateView, so they are in place once per
     * fragment instance, independent of view recreation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvents();
    }

    /**
     * Order matters: the view model must exist before initData, and the pager adapter before
     * showRecommendPage or initData post tab changes. A null binding returns no view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        DestinationRecommendBinding destinationRecommendBinding =
                (DestinationRecommendBinding) DataBindingExUtils.inflate(this, inflater,
                R.layout.destination_recommend_layout, container, false);
        if (destinationRecommendBinding == null) {
            Logger2.warn(tag, "binding is null");
            return null;
        }
        viewModel = new VSimStatusViewModel();
        destinationRecommendBinding.setViewModel(viewModel);

        applyStatusBarPadding(destinationRecommendBinding.getRoot());

        initTabLayout(destinationRecommendBinding.getRoot());
        initViewPager(destinationRecommendBinding.getRoot());
        initSearchBar(destinationRecommendBinding);
        // In the China context the tabs depend on the async destination lookup; elsewhere only the
        // recommendation tab is shown.
        if (VSimContext.getInstance().isChina()) {
            initData();
        } else {
            showRecommendPage();
        }
        return destinationRecommendBinding.getRoot();
    }

    /**
     * Cancels a running search animation, refreshes the destination page and calls its
     * onDestroyView directly, then clears the page cache's main-entered mark.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchAnimator != null && searchAnimator.isRunning()) {
            searchAnimator.cancel();
            searchAnimator = null;
        }

        if (destinationFragment != null) {
            destinationFragment.refreshData();
            destinationFragment.onDestroyView();
        }

        DestinationPageCache.getInstance().clearMainEntered();
    }

    /**
     * Service-18 handler body: it posts the refresh to the UI thread and reports true at once.
     */
    private Object handleBlockRefresh(Object[] params) {
        ThreadUtils.runOnUiThread(() -> refreshSearchBlockData(params));
        return true;
    }

    /**
     * 刷新搜索框盲盒数据
     */
    private void refreshSearchBlockData(Object[] params) {
        Logger2.debug(tag, "getSearchBlockDataRefresh");
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())
            || VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
            Logger2.info(tag, "getSearchBlockDataRefresh, master card net or network is not available");
            return;
        }

        if (!CollectionUtils.isEmptyArray(params)) {
            Logger2.info(tag, "getSearchBlockDataRefresh, params has code");
            int fromWhere = BoxingUtils.unboxIntOrDefault(BundleParser.cast(params[0], Integer.class), 0);
            Logger2.info(tag, "refreshSearchDefaultBlockData，fromWhere is: " + fromWhere);
            if (fromWhere == 10002) {
                Logger2.info(tag, "refreshSearchDefaultBlockData, from order force update block data! delete conformity block data ");
                BlockDataCache.getType3Cache().forceUpdateBlocks(BlockDataCache.getType3Cache().getValid());
            }
        }
    }

    /**
     * When the pager is fully transparent (alpha 0, as left by the search out-animation) and
     * skipResumeAnim is false, the field is enabled again and the in-animation replays; the
     * service-18 handler is registered anew on each resume and removed on pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != viewPager && !skipResumeAnim &&
            viewPager.getAlpha() == 0) {
            // create in animator
            ViewUtils2.setEnabledState(searchEditText, true);
            searchAnimator = SearchAnimationHelper.createMainInAnimator(viewPager, bigTitleView, searchBarLayout,
                    navigationBackView, false);
        }
        UiServiceBus.ServiceHandler backSearchCallback = createSearchCallback();
        // 注册Handler
        UiServiceBus.getInstance().registerService(18, backSearchCallback);

        addOnPauseListener(() -> unregisterSearchCallback(backSearchCallback));
    }

    /**
     * 初始化liveData 设置监听
     */
    public void initLiveData() {
        flagData.setValue(2);
        // 监听目标页控件刷新通知
        flagData.observeForever(this::onFlagChanged);
        // Fragment resume时，设置位mViewAdapter为显示状态
        addOnResumeListener(this::setRecommendFlag);
        // Fragment pause时，设置位mViewAdapter为不显示状态
        addOnPauseListener(this::clearRecommendFlag);
        //当目标页hiden or show 状态改变时，按逻辑更新 target mViewAdapter 的可见，不可见
        addUserVisibleHintListener(this::updateDestinationFlag);
    }

    /**
     * Does nothing while VSIM is supported and the bottom sheet is not expanded, so a pending
     * event waits. Otherwise flag 3 with a pending 10002 event shows the popup and drops the
     * event, so each event is shown at most once.
     */
    private void onFlagChanged(Integer flag) {
        // 接收通知 更新显示
        UIMainActivity uiMainActivity = BundleParser.cast(getActivity(), UIMainActivity.class);
        if (VSimContext.getInstance().isVSimSupported()
            && uiMainActivity != null && !uiMainActivity.isSheetExpanded()) {
            Logger2.debug(tag, "onChanged minibar not collapsed, return");
            return;
        }

        if (flag == 3 && isMatchingEvent(lastEvent)) {
            Logger2.debug(tag, "onChanged flag: " + flag + ", event: " +
                lastEvent.getCode());
            showDestinationTipsPopWindow(lastEvent.getCode());
            lastEvent = null;
        }
    }

    /**
     * 接收 RecommendEvent 事件，按条件保存事件或触发弹窗刷新。
     *
     * @param event RecommendEvent
     */
    @Subscribe
    public void showDestinationTipsPop(RecommendEvent event) {
        Logger2.debug(tag, "received event: " + event.getCode());
        UIMainActivity uiMainActivity = BundleParser.cast(getActivity(), UIMainActivity.class);
        if (VSimContext.getInstance().isVSimSupported() && isMatchingEvent(event) && uiMainActivity != null && !uiMainActivity.isSheetExpanded()) {
            lastEvent = event;
            Logger2.debug(tag, "minibar not collapsed, save event, return");
            return;
        }

        if (VSimContext.getInstance().isVSimSupported() && event.getCode() == 10004 && isMatchingEvent(lastEvent)) {
            // Setting the same value again still notifies observers, so onFlagChanged runs and
            // rechecks the pending event.
            flagData.setValue(flagData.getValue());
            Logger2.debug(tag, "minibar collapsed and lastEvent matched, setValue");
            return;
        }

        if (isMatchingEvent(event)) {
            lastEvent = event;
            flagData.setValue(flagData.getValue());
            Logger2.debug(tag, "event matched, setValue");
        }
    }

    /**
     * Called on resume; for example 2 | 1 gives 3, which lets onFlagChanged show a pending popup.
     */
    private void setRecommendFlag() {
        flagData.setValue(BoxingUtils.unboxInt(flagData.getValue()) | 1);
    }

    /**
     * Reads a raw snapshot of the type-7 block cache, shows the mini bar while the destination
     * lookup runs, and builds the tabs when the result arrives.
     */
    private void initData() {
        Logger2.debug(tag, "initData");
        if (this.viewModel == null) {
            Logger2.warn(tag, "please init model.");
            return;
        }

        BlockCacheData cachedData = BlockDataCache.getType7Cache().getRaw();
        this.viewModel.setShowMiniBar(true);

        // The finally block runs on every path, including the early returns in try, so the tab
        // layout is always chosen from the cached mcc and cityId. The try part only updates mcc
        // and cityId and logs the comparison.
        DestInfoMemoryCache.getInstance().getDestInfoWithoutCheck().addCallback(new MainThreadCallback<VxPair>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<VxPair> taskResult) {
                viewModel.setShowMiniBar(false);
                DestinationQuery cachedInfo = cachedData == null ? null : cachedData.getDestInfo();
                String cachedMcc = cachedInfo == null ? null : cachedInfo.getMcc();
                String cachedCityId = cachedInfo == null ? null : cachedInfo.getCityId();

                try {
                    VxPair pairInfo = CallResults.getResult(taskResult, null);
                    if (pairInfo == null) {
                        Logger2.warn(tag, "pairInfo is null.");
                        return;
                    }

                    // An empty query is recorded first; the finally block may overwrite it with
                    // the cached destination.
                    DestinationPageCache.getInstance().recordFirstDestInfo(new DestinationQuery());
                    DestinationQuery destInfo = pairInfo.getFirst();
                    Logger2.debug(tag, "Get DestInfo: " + JsonUtils.toJson(destInfo));
                    updateDestInfo(destInfo);
                    String mcc = destInfo == null ? null : destInfo.getMcc();
                    String cityId = destInfo == null ? null : destInfo.getCityId();
                    if (!hasDestCache(cachedData)) {
                        Logger2.info(tag, "no destination server cache.");
                        return;
                    }

                    Logger2.debug(tag, "isExistCache is true, info: " + mcc + ";" + cityId +
                            ", cachData mcc is: " + cachedMcc + "; cityId is: " + cachedCityId);
                    if (mcc == null || cityId == null) {
                        return;
                    }

                    // mcc 和 cityId 与缓存一致时不再单独处理
                    if (StringUtils3.equalsNullSafe(mcc, cachedMcc)
                            && StringUtils3.equalsNullSafe(cityId, cachedCityId)) {
                        return;
                    }
                } finally {
                    String destName = SkytoneHttpService.get().getSignedValue(cachedMcc, cachedCityId,
                            FrameworkUtils.isChinese());
                    if (!StringUtils3.isEmpty(destName)) {
                        DestinationPageCache.getInstance().recordFirstDestInfo(cachedData.getDestInfo());
                        int destType = cachedData.getDestInfo().getDestType();
                        Logger2.info(tag, "initData destType: " + destType);
                        boolean shouldSelect = (destType == 1)
                                || (destType == 2);
                        showDestinationFragment(destName, shouldSelect);
                    } else {
                        // 目的地名称为空时按无目的地处理
                        ensureDestinationFragment();
                    }
                }
            }
        });
    }

    /**
     * Public entry to the destination page: with no name for the cached destination it opens the
     * selector; otherwise any destType other than 1 is recorded as 2, and the destination tab is
     * shown and selected.
     */
    public void selectDestinationFragment() {
        BlockCacheData cachedData = BlockDataCache.getType7Cache().getRaw();
        DestinationQuery cachedInfo = cachedData == null ? null : cachedData.getDestInfo();
        String cachedMcc = cachedInfo == null ? null : cachedInfo.getMcc();
        String cachedCityId = cachedInfo == null ? null : cachedInfo.getCityId();
        String destName = SkytoneHttpService.get().getSignedValue(cachedMcc, cachedCityId,
                FrameworkUtils.isChinese());
        Logger2.debug(tag, "selectDestinationFragment destName: " + destName);
        if (StringUtils3.isEmpty(destName)) {
            jumpToDestSelect();
        } else {
            if (cachedInfo != null) {
                if (cachedInfo.getDestType() != 1) {
                    DestinationPageCache.getInstance().
                            recordFirstDestInfo(cachedInfo.setDestType(2));
                }
            }
            showDestinationFragment(destName, true);
        }
    }

    /**
     * 展示 更换国别地区 弹窗
     *
     * @param resultCode RecommendEvent 的 code
     */
    public void showDestinationTipsPopWindow(int resultCode) {
        Logger2.info(tag, "showDestinationTipsPopWindow");
        if (AccessibilityUtils.isScreenReaderActive(getActivity())) {
            Logger2.info(tag, "showDestinationTipsPopWindow, in talk back ignore this pop.");
            return;
        }
        if (viewModel != null && viewModel.getShowMiniBar()) {
            Logger2.warn(tag, "showDestinationTipsPopWindow,searchView is not visible");
            return;
        }
        if (destinationTipsPop != null && destinationTipsPop.isShown()) {
            Logger2.warn(tag, "showDestinationTipsPopWindow,pop is showing");
            return;
        }

        View popupView = ViewUtils2.inflateView(R.layout.layout_popwindow_destination_recommend);
        EmuiTextView destinationTips = ViewUtils2.findViewOfType(popupView, R.id.destination_tips,
                EmuiTextView.class);
        // Only code 10002 sets the change-destination text; other codes keep the layout's own
        // text.
        if (resultCode == 10002) {
            ViewUtils2.setTextSequence(destinationTips, ResourceUtils.getText(R.string.guide_destination_change));
        }
        if (destinationTipsPop == null) {
            destinationTipsPop = new SimplePopWindow();
        }

        destinationTipsPop.setContentView(popupView)
                .setAnchor(SimplePopWindow.Anchor.BELOW_CENTER)
                .setBelowOffset(
                        ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp))
                .setFocusable(true)
                .setTouchable(true)
                .setOutsideTouchable(true);
        destinationTipsPop.show3(bigTitleView);
        // The delayed dismiss is posted even if the popup is closed earlier;
        // dismissDestinationTipsPop checks isShown, so a second dismiss is skipped.
        bigTitleView.postDelayed(this::dismissDestinationTipsPop, 3000);
        destinationTipsPop.setOnDismissListener(() -> clearCacheOnResult(resultCode));
    }

    /**
     * 展示 点击搜索目的地弹窗
     */
    public void showHintSearchPopWindow() {

        Logger2.debug(tag, "showHintSearchPopWindow");
        if (AccessibilityUtils.isScreenReaderActive(getActivity())) {
            Logger2.info(tag, "showHintSearchPopWindow, in talk back ignore this pop.");
            return;
        }
        if (viewModel != null && (viewModel.getShowMiniBar() || viewModel.isVSimEnabledFlag())) {
            Logger2.warn(tag, "showHintSearchPopWindow,searchView is not visible");
            return;
        }
        if (searchHintPop != null && searchHintPop.isShown()) {
            Logger2.warn(tag, "showHintSearchPopWindow,pop is showing");
            return;
        }

        View popupView = ViewUtils2.inflateView(R.layout.minibar_search_pop_window_layout);
        EmuiTextView emuiTextView = ViewUtils2.findViewOfType(popupView,R.id.popup_window_content,
                EmuiTextView.class);
        // Limits the text to about two thirds of the screen width, with 16 dp margins on each
        // side.
        emuiTextView
            .setMaxWidthEndMargin(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp))
            .setMaxWidthStartMargin(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp))
            .setMaxWidthScreenPercent(0.6666667f);

        TextView okBtn = ViewUtils2.findViewOfType(popupView, R.id.popup_window_ok, TextView.class);

        // Built only once; later calls reuse the popup with the content view from the first call.
        if (searchHintPop ==  null) {
            searchHintPop = new SimplePopWindow()
                    .setContentView(popupView)
                    .setAnchor(SimplePopWindow.Anchor.BELOW_CENTER)
                    .setFocusable(true)
                    .setTouchable(true)
                    .setOutsideTouchable(true);
        }

        searchHintPop.show3(searchTitleLayout);
        searchHintPop.setOnDismissListener(DestinationRecommendFragment::markSearchHintShown);
        ViewUtils2.setOnClickListenerSafe(okBtn, this::onHintOkClick);
    }

    /**
     * 搜索目的地弹窗的ok按钮点击事件
     * @param view 被点击的按钮
     */
    private void onHintOkClick(View view){
        Logger2.info(tag, "showHintSearchPopWindow, click pop ok!");
        dismissSearchPop();
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams().
                setPageType(DestinationRecommendFragment.ACTION_RECMD_SEARCH).
                setFragment(DestinationRecommendFragment.class.getCanonicalName()));
        Launcher.of(getActivity()).target(new SearchCountryParams().setReportFrom(TOP_SEARCH).
                setCurrentPageChild(DestinationRecommendFragment.class.getCanonicalName())).launch();
    }

    /**
     * Safe to call when the popup was never created or is already closed; called by the 3000 ms
     * delayed post.
     */
    public void dismissDestinationTipsPop() {
        Logger2.info(tag, "disMissDestinationTipsPop");
        if (destinationTipsPop != null && destinationTipsPop.isShown()) {
            Logger2.info(tag, "disMissDestinationTipsPop, dismiss");
            destinationTipsPop.dismiss();
        }
    }

    /**
     * Records the hint as shown here as well as in the dismiss listener, so the flag is set
     * whichever path closes the popup.
     */
    public void dismissSearchPop() {
        Logger2.info(tag, "disMissSearchPop");
        if (searchHintPop != null && searchHintPop.isShown()) {
            Logger2.info(tag, "disMissSearchPop, dismiss");
            searchHintPop.dismiss();
            SkytoneSpManager.setHintUserSearchTip(true);
        }
    }

    public VSimStatusViewModel getSearchViewModel() {
        return viewModel;
    }

    public View getSearchTitleLayout() {
        return searchTitleLayout;
    }

    public void onVisibleChanged(boolean visible) {
    }

    /**
     * Pager adapter for tabList; returning POSITION_NONE makes ViewPager treat every page as
     * changed when the data set changes, so pages are rebuilt after the list grows from one to two
     * entries or shrinks back.
     */
    public static class DestinationAdapter extends TabFragmentAdapter {
        private static final String TAG = "DestinationRecommendFragment_DestinationAdapter";

        public DestinationAdapter(@NonNull FragmentManager fMgr, ViewPager pager) {
            super(fMgr, null, pager);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
