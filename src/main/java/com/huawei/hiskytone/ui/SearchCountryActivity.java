/*
 * Runs an in-app country search screen: a search box sits above a three-page pager holding a
 * default page, a keyword association page and a result page, whose positions are the PageIndex
 * values. Typed text goes through the query listener into applyKeyword, which switches to the
 * association page and passes the text to each registered keyword listener; a submit goes to the
 * QuerySubmitListener that initViewPager installs. Back presses step from results to association
 * and otherwise finish the activity, with or without an exit animation as the launch parameters
 * decide. A bus handler for history records and a decor layout listener that lifts content above
 * the soft keyboard share the page state in currentPage, lastNormalPage and keyword.
 */
package com.huawei.hiskytone.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.widget.MyViewPager;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hms.network.networkkit.api.ActivityInitializer;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.FragmentListPagerAdapter;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.HistoricalSearchClickEvent;
import com.huawei.hms.network.networkkit.api.HistorySearchRecord;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.LogService;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PageParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SearchAnimationHelper;
import com.huawei.hms.network.networkkit.api.SearchCountryItem;
import com.huawei.hms.network.networkkit.api.SearchCountryParams;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.widget.emui.EmuiSearchView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * APP内模糊搜索页面
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.SearchCountryActivity")
@LauncherTarget(path = "search_country", receiver = SearchCountryParams.class)
public class SearchCountryActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {
    private static final String TAG = "SearchCountryActivity";

    /**
     * Pager keeps up to three pages on each side of the current one alive, so all three search
     * pages stay created and keep their state while the user switches between them.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 3;

    private static final int INT_ZERO = 0;
    private static final int INT_ONE = 1;

    /**
     * Filled once by initViewPager in default, association, result order so that list indices
     * equal PageIndex values; the layout listener reads entries by those indices.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private String language;
    private EmuiSearchView searchView;
    private boolean vsimEnabled;
    private MyViewPager viewPager;
    /**
     * Both start at the default page; showPage copies currentPage into lastNormalPage before each
     * switch, and returnToAssociation compares the pair to detect a return from results.
     */
    private int currentPage = PageIndex.defaultPage;
    private int lastNormalPage = PageIndex.defaultPage;
    /**
     * Set by initViewPager to the association fragment; while it is null, submits are refused with
     * a warning.
     */
    private QuerySubmitListener submitListener;
    /**
     * Last text seen by applyKeyword; showPage hands it to returnToAssociation so the box can be
     * refilled after leaving the result page.
     */
    private String keyword;
    /**
     * Callbacks receive every text change, including empty strings, in the order they were added.
     */
    private final List<ResultCallback10<String>> keywordListeners = new ArrayList<>();
    private LinearLayout navigationBackLayout;
    private String fromWhere;
    private boolean isShowAnimator;// 进入本页面时，判断是否有动画效果
    private AnimatorSet searchInAnimator;
    private AnimatorSet searchOutAnimator;
    private String fromType = ReportSource.sourceZero;
    /**
     * When true, leaving the page skips the bus call that releases search resources.
     */
    private boolean keepSearchHistory;
    private InputMethodManager inputMethodManager;
    private String reportFrom;
    /**
     * Holds 1 when the screen counts as foldable or square and 0 otherwise, so configuration
     * changes only notify the bus when this class actually flips.
     */
    private int screenSizeState;
    private String pageId;

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Logger2.info(TAG, "onConfigurationChanged:Screen size is changed ");
        // Example: unfolding a device moves the state from 0 to 1 and fires
        // handleScreenSizeChanged once; a rotation that keeps it at 1 only refreshes the stored
        // value.
        int tmpScreenSizeState = ScreenUtils.isFoldableOrSquare() ? 1 : 0;
        if (screenSizeState != tmpScreenSizeState) {
            UIServiceBusMethod.handleScreenSizeChanged();
        }
        screenSizeState = tmpScreenSizeState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate");

        screenSizeState = ScreenUtils.isFoldableOrSquare() ? 1 : 0;
        inputMethodManager = ClassCastUtils.cast(getSystemService(Context.INPUT_METHOD_SERVICE),
                InputMethodManager.class);
        // Launch parameters must be read before the window background and content view are set,
        // because isShowAnimator decides whether the solid background is applied here.
        loadLaunchParams();

        Logger2.info(TAG, "onCreate() : isShowAnimator = " + isShowAnimator);
        // Only non-animated entries get the solid background up front.
        if (!isShowAnimator) {
            getWindow().setBackgroundDrawableResource(R.drawable.main_background_color);
        }
        setContentView(R.layout.ac_search_country_layout);
        ActivityInitializer.onActivityCreate(this);

        initSearchView(savedInstanceState);
        // The bus handler is registered after the views exist because it writes into searchView
        // when a history entry arrives.
        registerBusListener();
    }

    private void loadLaunchParams() {
        SearchCountryParams pageParams = Launcher.of(this).getTargetReceiver(SearchCountryParams.class);
        // Missing launch parameters fall back to a fresh SearchCountryParams, so every field below
        // takes that object's defaults instead of staying null.
        if (pageParams == null) {
            pageParams = new SearchCountryParams();
        }
        reportFrom = pageParams.getReportFrom();
        fromWhere = pageParams.getFromWhere();
        isShowAnimator = pageParams.isShowAnimator();
        keepSearchHistory = pageParams.isKeepSearchHistory();
        fromType = pageParams.getFromType();
        pageId = pageParams.getPageId();
        Logger2.info(TAG, "onCreate, reportFrom: " + reportFrom + "  fromWhere: " + fromWhere);
    }

    private void initSearchView(Bundle savedInstanceState) {
        // A fresh start records the current UI language; after recreation the saved value is kept
        // so onRestoreInstanceState can detect a language switch.
        if (savedInstanceState == null) {
            language = FrameworkUtils.getLanguage();
        } else {
            language = savedInstanceState.getString("language");
        }

        searchView = findViewById(R.id.search_edit, EmuiSearchView.class);
        // Disabling state saving stops the search box from restoring its old query text after
        // recreation; the text is instead reset or refilled by this class.
        searchView.setSaveEnabled(false);
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();
        vsimEnabled = VSimContext.getInstance().isChina();
        searchView.setQueryHint(vsimEnabled
            ? ResourceUtils.getString(R.string.search_bar_hint_content)
            : ResourceUtils.getString(R.string.search_default_hint_oversea));
        searchView.setOnQueryTextListener(createQueryTextListener());
        AutoCompleteTextView tempQuery = ViewUtils2.findViewOfType(searchView,
                R.id.search_src_text, AutoCompleteTextView.class);
        // Caps the typed query at 300 characters; longer pastes are truncated by the filter.
        tempQuery.setFilters(new InputFilter[] {new InputFilter.LengthFilter(300)});

        navigationBackLayout = findViewById(R.id.navigation_back_search_l, LinearLayout.class);
        navigationBackLayout.setOnClickListener(createBackClickListener());
        viewPager = findViewById(R.id.search_country_pager, MyViewPager.class);

        // The entry animation runs only on a first creation; the pager is then built from the
        // animation end callback, so fragments appear only after the views have moved in.
        if (isShowAnimator && savedInstanceState == null) {
            searchInAnimator = SearchAnimationHelper.createSearchInAnimator(navigationBackLayout, searchView, viewPager,
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        initViewPager();
                    }
                });
        } else {
            Logger2.info(TAG, "init() : isShowAnimator = " + isShowAnimator);
            // Without an animation the back button and pager are shown fully opaque and the search
            // box gets its start margin directly, then the pager is built at once.
            viewPager.setAlpha(1.0f);
            navigationBackLayout.setAlpha(1.0f);

            ViewGroup.MarginLayoutParams layoutParams =
                    ClassCastUtils.cast(searchView.getLayoutParams(), ViewGroup.MarginLayoutParams.class);
            // If the search box does not carry margin layout parameters, new RelativeLayout
            // parameters that match the parent width replace them.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.setMarginStart(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_36_dp));
            layoutParams.setMarginEnd(INT_ZERO);
            searchView.setLayoutParams(layoutParams);
            initViewPager();
        }
    }

    private void initViewPager() {
        Logger2.info(TAG, "initViewPager");
        // Fragments that the fragment manager restored after recreation are removed one commit
        // each, so the adapter below works only with the fresh instances created here.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isCollectionEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        } else {
            Logger2.info(TAG, "initViewPager() : fragment list is empty");
        }
        SearchDefaultFragment defaultFragment = new SearchDefaultFragment();
        defaultFragment.setSourcePage(pageId);
        // Adding order fixes pager positions: index 0 default, 1 association, 2 result, matching
        // PageIndex and the page numbers used by showPage and handleBackEvent.
        fragmentList.add(defaultFragment);
        KeywordsAssociationFragment keywordsAssociationFragment = new KeywordsAssociationFragment();
        keywordsAssociationFragment.setAreaCode(pageId);
        keywordsAssociationFragment.setSessionId(reportFrom);
        // The association fragment becomes the target of search submits, so pressing search on the
        // keyboard is answered by that page.
        setSubmitListener(keywordsAssociationFragment);
        fragmentList.add(keywordsAssociationFragment);
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        searchResultFragment.applyKeyword(pageId);
        fragmentList.add(searchResultFragment);
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        // Every build starts on the default page, which also records the old currentPage in
        // lastNormalPage.
        showPage(PageIndex.defaultPage);
        // Posting to the pager's message queue runs the theme change after the pending layout
        // work.
        viewPager.post(() -> applyEmuiTheme());
    }

    private void applyEmuiTheme() {
        // The theme is looked up by name at runtime; a device without it yields 0 and the current
        // theme is left in place.
        int emuiTheme = ApplicationContextHolder.getContext().getResources().getIdentifier(
                "androidhwext:style/Theme.Emui", null, null);
        if (emuiTheme != 0) {
            setTheme(emuiTheme);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so the next creation can compare the stored language with the language in use
        // then.
        outState.putString("language", language);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // After a language switch the page returns to default and the query is cleared without
        // submitting; an unchanged language leaves the restored page alone.
        if (isLanguageChanged()) {
            Logger2.info(TAG, "language changed, show default page");
            showPage(PageIndex.defaultPage);
            if (searchView != null) {
                searchView.setQuery("", false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The layout listener is attached only while the activity is resumed, so keyboard handling
        // stops while the page is paused.
        View decorView = getDecorView();
        if (decorView == null) {
            Logger2.warn(TAG, "onPause decorView is null");
            return;
        }
        decorView.removeOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");
        // A missing decor view ends onResume early, which also skips the navigation bar color
        // update.
        View decorView = getDecorView();
        if (decorView == null) {
            Logger2.warn(TAG, "onResume decorView is null");
            return;
        }
        decorView.addOnLayoutChangeListener(layoutChangeListener);
        updateNavigationBarColor();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending analytics events are sent whenever the page stops being visible.
        HiAnalyticsReporter.getInstance().flush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Running entry or exit animations are cancelled so they do not keep animating views of a
        // destroyed activity.
        if ((searchInAnimator != null) && searchInAnimator.isRunning()) {
            searchInAnimator.cancel();
        }
        if ((searchOutAnimator != null) && searchOutAnimator.isRunning()) {
            searchOutAnimator.cancel();
        }
    }

    /**
     * Back handling never calls the superclass; handleBackEvent alone decides whether the page
     * changes or the activity finishes.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        handleBackEvent();
    }

    private void handleBackEvent() {
        Logger2.debug(TAG, "dealBackEvent, current showing page: " + currentPage);
        // Example: on the result page back shows the association page; a second back, now on page
        // 1, goes to the exit branch.
        switch (currentPage) {
            case PageIndex.resultPage:
                showPage(PageIndex.associationPage);
                return;
            case PageIndex.defaultPage:
            case PageIndex.associationPage:
                Logger2.info(TAG, "mFromWhere: " + fromWhere);
                // Entries from the MyFragment source finish at once with the search exit
                // transition and never play the exit animator.
                if ("MyFragment".equals(fromWhere)) {
                    Logger2.debug(TAG, "onBackPressed MyFragment");
                    finish();
                    overridePendingTransition(R.anim.search_exit_in, R.anim.search_exit_out);
                    return;
                }
                // Notification entries launch the home screen with clear-top first and then still
                // fall through to the normal finish below.
                if ("notification".equals(fromWhere)) {
                    Logger2.info(TAG, "go to main page");
                    Launcher.of(this).target(new
                        HomeTarget(-1)).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .autoFinish().launch();
                }
                Logger2.debug(TAG, "isShowAnimator :: " + isShowAnimator);
                if (isShowAnimator) {
                    finishWithAnimation();
                } else {
                    finishWithoutAnimation();
                }
                return;
            default:
                return;
        }
    }

    private void finishWithoutAnimation() {
        // Back presses during either animation are ignored, so the page cannot be finished twice
        // or mid-animation.
        if (searchInAnimator != null && searchInAnimator.isRunning()) {
            Logger2.info(TAG, "dealBackEvent() : searchInAnimator is Runing");
            return;
        }
        if (searchOutAnimator != null && searchOutAnimator.isRunning()) {
            Logger2.info(TAG, "dealBackEvent() : searchOutAnimator is Runing");
            return;
        }

        searchOutAnimator = null;
        // The search layout background is cleared and search resources released before finishing.
        findViewById(R.id.search_layout).setBackground(null);
        releaseSearchResources();
        // Zero transitions suppress the window animation; the topSearch source sets them again
        // after finish so the exit stays without a transition.
        overridePendingTransition(INT_ZERO, INT_ZERO);
        finish();
        if ("topSearch".equals(fromWhere)) {
            overridePendingTransition(INT_ZERO, INT_ZERO);
        }
    }

    private void finishWithAnimation() {
        // 入场动画正在执行,动画执行期间backpress不处理事件
        if (searchInAnimator != null && searchInAnimator.isRunning()) {
            Logger2.info(TAG, "dealBackEvent() : searchInAnimator is Runing");
            return;
        }
        // 出场动画正在执行,动画执行期间backpress不处理事件
        if (searchOutAnimator != null && searchOutAnimator.isRunning()) {
            Logger2.info(TAG, "dealBackEvent() : searchOutAnimator is Runing");
            return;
        }

        // Background and resources are released before the exit animation, while finish itself
        // waits for that animation's end callback.
        findViewById(R.id.search_layout).setBackground(null);
        releaseSearchResources();
        searchOutAnimator = SearchAnimationHelper.createSearchOutAnimator(navigationBackLayout, searchView, viewPager,
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finish();
                    if ("topSearch".equals(fromWhere)) {
                        overridePendingTransition(INT_ZERO, INT_ZERO);
                    }
                }
            });
    }

    private View.OnClickListener createBackClickListener() {
        return view -> onBackClick(view);
    }

    private void releaseSearchResources() {
        // Keeping history means the bus is not told that search ended, so that shared search data
        // stays as it was.
        if (keepSearchHistory) {
            return;
        }
        UIServiceBusMethod.handleSearchOut();
    }

    @Nullable
    private View getDecorView() {
        Window window = getWindow();
        if (window == null) {
            Logger2.warn(TAG, "getDecorView window is null");
            return null;
        }

        View decorView = window.getDecorView();
        if (decorView == null) {
            Logger2.warn(TAG, "getDecorView decorView is null");
            return null;
        }
        return decorView;
    }

    /**
     * 设置搜索框活动处理事件
     */
    private SearchView.OnQueryTextListener createQueryTextListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false when no submit listener is set lets the SearchView apply its own
                // default submit handling.
                if (submitListener == null) {
                    Logger2.warn(TAG, "queryTextSubmitListeners is null!");
                    return false;
                }
                // The submit listener's result is returned as is, so true tells the SearchView the
                // submit was consumed.
                return submitListener.submit2();
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                applyKeyword(newText);
                // Clearing the box brings the soft keyboard back so the user can type again at
                // once.
                if (TextUtils.isEmpty(newText)) {
                    showSoftInput();
                }
                return false;
            }
        };
    }

    /**
     * 设置搜索焦点输入处理事件
     */
    private void applyKeyword(String keySearch1) {
        // Any text change, even on the result page, moves the pager to the association page before
        // listeners are told, so suggestions show for the new text.
        keyword = keySearch1;
        if (currentPage != 1) {
            showPage(1);
        }
        notifyKeywordListeners(keySearch1);
    }

    private boolean isLanguageChanged() {
        // Both empty or null values count as equal; on a difference the stored language is
        // updated, so the same change reports true only once.
        boolean language1 = !StringUtils3.isEqualOrBothEmpty(this.language, FrameworkUtils.getLanguage());
        if (language1) {
            this.language = FrameworkUtils.getLanguage();
        }
        return language1;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void showBlockDialog() {
        BlockBehaviourUtils.getInstance().showFailureDialog(this, null);
    }

    @NonNull
    private UiServiceBus.ServiceHandler createBusListener() {
        // Each call builds a new handler; registerBusListener keeps that instance so exactly the
        // same one is unregistered on destroy.
        return os -> handleSearchHistory(os);
    }

    private Object handleSearchHistory(Object[] objects) {
        // Analytics params stay empty unless the record's type provides data; the result is TRUE
        // on every path, including an unusable record.
        String params = "";
        Boolean result = Boolean.TRUE;
        // A first argument that is not a HistorySearchRecord is logged and ignored without any
        // analytics report.
        HistorySearchRecord historicalSearchDataInfo = ClassCastUtils.cast(objects[0], HistorySearchRecord.class);
        if (historicalSearchDataInfo == null) {
            Logger2.error(TAG, "historySearchDataInfo is null ");
            return result;
        }
        int type = historicalSearchDataInfo.getType();
        String title = historicalSearchDataInfo.getTitle();
        Logger2.info(TAG, "getSearchHistoryService type: " + type + " \uff0ctitle\uff1a " + title);
        switch (type) {
            case 1:
                // Type 1 fills and submits the box, which runs the text listener and so the
                // association page and the submit listener.
                searchView.setQuery(title, true);
                LogService.get().log(type, title, null);
                break;
            case 2:
                SearchCountryItem item = historicalSearchDataInfo.getCountryItem();
                if (item != null) {
                    // Type 2 opens ordering for the stored country's mcc and reports the item as
                    // JSON.
                    openOrderPage(item.getMcc());
                    LogService.get().log(type, title, item);
                    params = JsonUtils.toJson(item);
                } else {
                    Logger2.error(TAG, "item is null ");
                }
                break;
            case 3:
                // Type 3 resubmits the title only when online, but the block behaviors below are
                // handled either way, with the failure dialog as callback.
                if (NetworkUtils2.isNetworkConnected()) {
                    searchView.setQuery(title, true);
                }
                ComponentBehaviorList componentBehaviors = historicalSearchDataInfo.getComponentBehaviors();
                if (componentBehaviors == null) {
                    Logger2.error(TAG, "componentBehaviors is null ");
                    break;
                }
                BlockBehaviourUtils.getInstance().handleBehavior(this, componentBehaviors,
                    BlockBehaviourUtils.From.SEARCH, () -> showBlockDialog(), null, null);
                LogService.get().log(type, title, componentBehaviors);
                BlockBehavior blockBehavior = componentBehaviors.getBlockBehavior();
                if (blockBehavior != null) {
                    params = blockBehavior.store();
                }
                break;
            default:
                break;
        }
        Logger2.debug(TAG, "getSearchHistoryService params: " + params);
        // Every record that reaches the switch, even an unknown type, is reported with its type,
        // title and whatever params were gathered.
        HiAnalyticsReporter.getInstance().setCommonParams(
                new HistoricalSearchClickEvent(type, title, params).setPageId(pageId));
        return result;
    }

    private static void unregisterBusListener(UiServiceBus.ServiceHandler listener) {
        UiServiceBus.getInstance().unregisterService(31, listener);
    }

    private void registerBusListener() {
        UiServiceBus.ServiceHandler listener = createBusListener();
        // Service id 31 is bound to this activity's handler until destroy actions run.
        UiServiceBus.getInstance().registerService(31, listener);
        addDestroyAction(() -> unregisterBusListener(listener));
    }

    /**
     * 启动搜索页面
     */
    public static void start(Activity activity, final String fromWhere) {
        // Only the caller tag is passed, through setCurrentPageChild; all other launch parameters
        // keep their SearchCountryParams defaults.
        PageParams pageParams = new SearchCountryParams();
        pageParams.setCurrentPageChild(fromWhere);
        Launcher.of(activity).target(pageParams).launch();
    }

    public void addKeywordListener(ResultCallback10<String> textListener) {
        // Null listeners are dropped; adding the same listener twice makes it receive each change
        // twice.
        if (textListener != null) {
            keywordListeners.add(textListener);
        }
        Logger2.debug(TAG, "addKeywordChangedListener, size: " + keywordListeners.size());
    }

    private void notifyKeywordListeners(String keyword1) {
        for (ResultCallback10<String> listener : keywordListeners) {
            listener.call(keyword1);
        }
    }

    private void updateNavigationBarColor() {
        // Only pre-EMUI 10 systems in dark theme get a fixed navigation bar color; other systems
        // keep the theme's color.
        if (!EmuiBuildVersion2.isEmui10OrLater() && SysUtils.isDarkTheme()) {
            getWindow().setNavigationBarColor(ResourceUtils.getColor(R.color.status_bar_color_9x));
        }
    }

    private void setSearchQuery(String text) {
        if (searchView != null) {
            // Detaching the listener while setting text keeps the change from reaching
            // applyKeyword, so the page does not switch and keyword listeners are not told; a new
            // listener is then attached.
            searchView.setOnQueryTextListener(null);
            searchView.setQuery(text, false);
            searchView.setOnQueryTextListener(createQueryTextListener());
        }
    }

    private void setQueryByType(int type, String keyword1, String historySearchTitle) {
        // Type 1 shows the typed keyword; any other type shows the history entry's title.
        setSearchQuery(type == 1 ? keyword1 : historySearchTitle);
    }

    private void returnToAssociation(String text) {
        // Fires only on a move from the result page to the association page, restoring the last
        // keyword silently; other transitions leave the box as it is.
        if (lastNormalPage == PageIndex.resultPage && currentPage == PageIndex.associationPage) {
            Logger2.info(TAG, "from result page to keyword association page");
            setSearchQuery(text);
        }
    }

    /**
     * Runs on each decor layout change while resumed, picks the view to lift for the current page
     * and applies the keyboard adjustment to it.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
            Rect rect = new Rect();
            View decorView = getDecorView();
            if (decorView == null) {
                Logger2.warn(TAG, "onLayoutChange decorView is null");
                return;
            }
            Logger2.debug(TAG, "bottom: " + bottom + ", rect.bottom: " + rect.bottom
                + "oldBottom: " + oldBottom);
            // The visible display frame excludes the area covered by the soft keyboard, so its
            // bottom drops while the keyboard is open.
            decorView.getWindowVisibleDisplayFrame(rect);
            View view = null;
            Logger2.debug(TAG, "current page: " + currentPage);
            // Before initViewPager has run there is no fragment to adjust, so nothing is done.
            if (CollectionUtils.isCollectionEmpty(fragmentList)) {
                Logger2.info(TAG, "onLayoutChange() : mFragmentList is empty");
                return;
            }
            switch (currentPage) {
                case PageIndex.defaultPage:
                    SearchDefaultFragment defaultFragment =
                            ClassCastUtils.cast(fragmentList.get(0), SearchDefaultFragment.class);
                    view = defaultFragment != null ? defaultFragment.getStatusView() : null;
                    break;
                case PageIndex.associationPage:
                    // The association page has no view to lift; a null view makes
                    // onKeyboardLayoutChanged return at once.
                    break;
                case PageIndex.resultPage:
                    // Index 2 matches PageIndex.resultPage, so the fragment list order built in
                    // initViewPager must stay default, association, result; reordering makes
                    // these casts return null and disables the keyboard adjustment.
                    SearchResultFragment resultFragment =
                            ClassCastUtils.cast(fragmentList.get(PageIndex.resultPage), SearchResultFragment.class);
                    view = resultFragment != null ? resultFragment.getSpecialPageView2() : null;
                    break;
                default:
                    Logger2.debug(TAG, "onLayoutChange() : no match page");
                    break;
            }

            onKeyboardLayoutChanged(view, bottom, rect);

            Logger2.debug(TAG, "mLastNormalPage: " + lastNormalPage
                + ";mCurrentNormalPage: " + currentPage + ";isActive: " + inputMethodManager.isActive());
            // When the default page is showing with the input method active, the previous page is
            // recorded as the default page.
            if (lastNormalPage != 0 && currentPage == 0 && inputMethodManager.isActive()) {
                lastNormalPage = 0;
            }
        }
    };

    /**
     * 用于适配小屏幕手机界面的输入法处理
     */
    public void onKeyboardLayoutChanged(View adaptView, int bottom, Rect rect) {
        // Hidden or missing views are skipped, as are zero bottoms, which would make the ratio
        // test meaningless.
        if (adaptView == null || adaptView.getVisibility() != View.VISIBLE) {
            Logger2.warn(TAG, "view isn't vaild or visible");
            return;
        }
        if ((bottom == 0) || (rect.bottom == 0)) {
            Logger2.warn(TAG, "bottom or rect.bottom is 0");
            return;
        }

        int rectBottom = rect.bottom;
        int bottomDiff = bottom - rectBottom;
        // The keyboard counts as open when it hides more than a third of the height. Example:
        // bottom 2400 and visible bottom 1500 give a gap of 900 above 800, so the view is lifted
        // using 900; visible bottom 2300 gives 100, treated as hidden.
        if (bottomDiff <= bottom / 3) {
            Logger2.info(TAG, "onLayoutChange keyBoard hide");
            adjustLayout(adaptView, false, rect.bottom);
        } else {
            Logger2.info(TAG, "onLayoutChange keyBoard alert");
            adjustLayout(adaptView, true, bottomDiff);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        Logger2.info(TAG, "hideSoftInput");
        // Hiding needs both the input service and a focused view whose window token identifies the
        // window; either missing just logs.
        if (inputMethodManager == null) {
            Logger2.info(TAG, "hideSoftInput failed, mInputManager is null");
            return;
        }
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            Logger2.info(TAG, "hideSoftInput failed, currentFocus is null");
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 调整位置
     */
    public void adjustLayout(View adaptView, boolean up, int padding) {
        Logger2.info(TAG, "adjustLayout keyBoardShow: " + up);
        if (adaptView == null) {
            Logger2.warn(TAG, "adjustLayout view is null");
            return;
        }
        // The tab bar height is converted with px2dip and added to half the keyboard gap, so the
        // view rises above both.
        final int mainTabsHeight = BigScreenUtils.px2dip(ApplicationContextHolder.getContext(),
                ResourceUtils.getDimension(R.dimen.ui_main_tabs_height));
        LinearLayout.LayoutParams layoutParams =
                ClassCastUtils.cast(adaptView.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (layoutParams == null) {
            Logger2.warn(TAG, "adjustLayout layoutParams is null");
            return;
        }
        int bottomMargin = layoutParams.bottomMargin;
        // Example: up with padding 900 and a converted tab height of 56 gives a bottom margin of
        // 506; down always gives 0 and ignores padding.
        int margin = up ? padding / 2 + mainTabsHeight : 0;
        // Skipping an unchanged margin avoids another layout request, which would fire the layout
        // listener again.
        if (margin == bottomMargin) {
            Logger2.debug(TAG, "Now the bottomMargin is what you want");
            return;
        }
        layoutParams.bottomMargin = margin;
        adaptView.setLayoutParams(layoutParams);
    }

    /**
     * 显示指定的内容页面
     */
    public void showPage(int page) {
        Logger2.info(TAG, "showDesignatedPage, page: " + page);
        // The previous page is recorded even when the pager is missing, while currentPage then
        // stays unchanged.
        lastNormalPage = currentPage;
        if (viewPager == null) {
            Logger2.warn(TAG, "viewpager is null, ignore");
            return;
        }
        currentPage = page;
        // Pages switch without scroll animation, and the keyword check runs after currentPage is
        // updated.
        viewPager.setCurrentItem(page, false);
        returnToAssociation(keyword);
    }

    /**
     * 跳转订购页面
     */
    public void openOrderPage(String mcc) {
        ViewStatus  viewStatus = VSimController.getInstance().getViewStatus();
        // Ordering is blocked with the offline dialog only when there is no network and the VSim
        // view status is one of the two closed states; otherwise the mcc is stored and the main
        // page opens in booking mode.
        boolean verifyResult = !NetworkUtils2.isNetworkConnected(this)
                && (viewStatus == ViewStatus.CLOSED_IN_SERVICE || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE);
        if (verifyResult) {
            BlockBehaviourUtils.getInstance().showOfflineDialog(this, mcc, null);
            return;
        }
        VSimProperties.getInstance().setDestinationSearchMcc(mcc);
        Launcher.of(this)
                .target(new MainPageParams().setMcc(mcc).setOrderType(OrderType.BOOK).setFrom("search_country")
                        .setImportMcc(mcc).setFromWhere(Integer.valueOf(100)))
                .launch();
    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        Logger2.info(TAG, "showSoftInput");
        if (inputMethodManager == null) {
            Logger2.info(TAG, "showSoftInput failed, mInputManager is null");
            return;
        }
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            Logger2.info(TAG, "showSoftInput failed, currentFocus is null");
            return;
        }
        // An implicit request, made for the focused view; it fails quietly when nothing is focused
        // or the input service is missing.
        inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState state) {
        // The life state is ignored; every page event carries the same common params built from
        // pageId.
        return PageStatisticsEvent.commonParamsWithPrePage(pageId);
    }

    public void setSubmitListener(QuerySubmitListener submitListener1) {
        submitListener = submitListener1;
    }

    /**
     * Values are pager positions and must match the order in which initViewPager fills
     * fragmentList.
     */
    public interface PageIndex {
        /**
         * 默认页面
         */
        int defaultPage = 0;

        /**
         * 联想页面
         */
        int associationPage = 1;

        /**
         * 结果页面
         */
        int resultPage = 2;
    }

    /**
     * 报表来源
     */
    public interface ReportSource {
        /**
         * sourceZero is the initial value of fromType before launch parameters overwrite it.
         */
        String sourceZero = "0";
        String sourceOne = "1";
        String sourceTwo = "2";
    }

    public interface LayoutMode2 {
        int modeOne = 1;

        int modeTwo = 2;
    }

    /**
     * 搜索按钮事件接口
     */
    public interface QuerySubmitListener {
        /**
         * Called on keyboard search; the result is returned to the SearchView, true meaning the
         * submit was handled.
         */
        boolean submit2();
    }
}
