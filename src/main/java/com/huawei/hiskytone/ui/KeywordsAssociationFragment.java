/*
 * Drives the keyword-suggestion pane of the country search screen. The host SearchCountryActivity
 * sends each typed keyword here, and the fragment checks it against a pattern. It then queries
 * country results through SkytoneService and, when VSimContext reports China, queries hotel
 * results through HotelQueryService after a 250 ms debounce. Answers arrive on static callbacks
 * that hold the fragment weakly. Each answer is dropped unless its keyword still equals the
 * current keywords field, so replies to earlier typing never overwrite the view.
 * countryDataMissing, set from the country answer, decides whether a later hotel failure or empty
 * hotel answer shows the no-match page or the network-error page.
 */
package com.huawei.hiskytone.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.ComponentView;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.LogService;
import com.huawei.hms.network.networkkit.api.MainThreadCallback2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.SkytoneService;
import com.huawei.hms.network.networkkit.api.ServiceEvent;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.HotelQueryService;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.SearchCountryItem;
import com.huawei.hiskytone.components.search.SearchResultData;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.error.ErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keywords association fragment
 * 关键字联想界面内容Fragment
 */
public class KeywordsAssociationFragment extends BaseFragment
        implements EventDispatcher.EventListener, View.OnClickListener, SearchCountryActivity.QuerySubmitListener {
    private static final String TAG = "KeywordsAssociationFragment";

    // query hotel data when stop entering text for 250ms
    private static final long QUERY_DELAY_MS = 250;

    // msg handle, query hotel data
    private static final int MSG_QUERY_HOTEL = 99;

    // 默认页面状态
    private static final int DEFAULT_PAGE = 0;

    /**
     * 过滤关键字：关键字禁止以空格开头，开头结尾可输入的内容为中文、大小写字母、数字、括号及空格
     */
    private static final String KEYWORD_PATTERN = "^(?!\\s)[\\u4e00-\\u9fa5\\s-a-zA-Z0-9()]+$";

    /**
     * Header view inflated in initViews and placed at the top of the recommendation list to give
     * it top spacing.
     */
    private View emptyView;

    /**
     * 搜索关键字
     */
    private String keywords = "";

    /**
     * 搜索结果对应的关键字
     */
    private String resultKeyword = "";

    /**
     * resultView：搜索结果页面控件
     */
    private ComponentView resultView;

    /**
     * 预加载页面
     */
    private LinearLayout processLayout;

    /**
     * 网络错误页面
     */
    private ErrorView netErrorView;

    /**
     * 无搜索结果页面
     */
    private LinearLayout noMatchLayout;

    /**
     * 无匹配时的推荐组件
     */
    private ComponentView recommendView;

    /**
     * Centered "no keyword match" hint inside noMatchLayout; it is shown only when the cache holds
     * no valid recommendation blocks.
     */
    private LinearLayout noKeywordLayout;

    /**
     * Set only when bindSearchActivity finds a live SearchCountryActivity; otherwise it stays
     * null, which onResume and notifyKeywordSelected check for.
     */
    private SearchCountryActivity searchActivity;

    /**
     * Filled in asynchronously by CoverageCallback; a search started before it arrives passes null
     * coverage to queryOrder.
     */
    private CoverageBundle coverageInfo;

    /**
     * Non-null while a destroy listener that quits hotel queries is registered, so repeated hotel
     * queries add that listener only once; cancelHotelQuery resets it.
     */
    @Nullable
    private Action2 queryCanceller;

    /**
     * 国家搜索结果地点列表
     */
    private final List<SearchResultData> countryResults = new ArrayList<>();

    /**
     * 酒店搜索结果地点列表
     */
    private final List<Block> hotelResults = new ArrayList<>();

    /**
     * Passed along to page navigation, block binding and the analytics action log.
     */
    private String areaCode;

    // 会话ID
    private String sessionId;

    /**
     * True when the latest matching country answer was null or unsuccessful. Hotel outcomes then
     * pick the visible page, submit refuses to jump, and each hotel item is tagged through
     * setHasCountryData.
     */
    private boolean countryDataMissing = false;

    /**
     * Debounce handler. Each MSG_QUERY_HOTEL message carries the keyword in obj, and
     * scheduleHotelQuery removes pending ones first, so only the last keyword typed within
     * QUERY_DELAY_MS is queried. onDestroy clears all pending messages.
     */
    @SuppressLint("HandlerLeak")
    Handler queryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger2.debug(TAG, "handle message, msg.what: " + msg.what);
            if (msg.what == MSG_QUERY_HOTEL) {
                queryHotelData(String.valueOf(msg.obj));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for coverage data; the callback holds the fragment weakly, so an answer that
        // arrives after the fragment is gone is only logged.
        SkytoneService.get().notifyListener(new CoverageCallback(this));
        bindSearchActivity();
    }

    /**
     * Registers onKeywordsChanged with the host activity. If the activity is not a live
     * SearchCountryActivity, nothing is registered and keyword changes never reach this fragment.
     */
    private void bindSearchActivity() {
        SearchCountryActivity searchCountryActivity = ClassCastUtils.cast(getActivity(), SearchCountryActivity.class);
        if (!ActivityUtils2.isActivityAlive(searchCountryActivity)) {
            Logger2.warn(TAG, "activity is invalid");
            return;
        }

        searchActivity = searchCountryActivity;
        searchActivity.addKeywordListener(keywordCallback());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fg_keywords_association_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending debounced hotel query so queryHotelData cannot run after destruction.
        queryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (searchActivity != null) {
            searchActivity.hideSoftInput();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SkytoneService.get().unsubscribe(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        SkytoneService.get().subscribe(this);
    }

    /**
     * Event type 0 is a network reconnect. If the keyword of the last hotel answer differs from
     * the current keywords (for example keywords "Paris" while resultKeyword is "Par") and the
     * context is China, the hotel query is scheduled again for the current keywords.
     */
    @Override
    public void onEvent(int msgTyp, Bundle msgInfo) {
        Logger2.info(TAG, "handle event: " + msgTyp);
        // 网络重连事件
        if (msgTyp == 0) {
            boolean keywordsMismatch = keywordsMismatch(resultKeyword);
            boolean queryCondition = keywordsMismatch && VSimContext.getInstance()
                    .isChina();
            if (queryCondition) {
                Logger2.info(TAG, "network reconnect, request hotel data");
                scheduleHotelQuery(keywords);
            }
        }
    }

    /**
     * Submit from the activity opens the first country result and returns false when there was
     * nothing to open.
     */
    @Override
    public boolean submit2() {
        return selectFirstItem();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Switches among the overlay views following the PageState meanings: default hides them all,
     * and the other states show one of no-match, network error or loading while hiding the rest.
     * Unknown values change nothing.
     */
    public void showPage(int state) {
        Logger2.debug(TAG, "show Special page : " + state);
        switch (state) {
            case PageState.STATE_DEFAULT:
                ViewUtils2.setOnlyVisible(null, processLayout, netErrorView, noMatchLayout);
                break;
            case PageState.STATE_NO_MATCH:
                ViewUtils2.setOnlyVisible(noMatchLayout, processLayout, netErrorView);
                // 获取缓存的推荐数据
                BlockCacheData cacheData = BlockDataCache.getType5Cache().getValid();
                if (cacheData != null) {
                    ArrayList<Block> result = cacheData.getBlocks();
                    if (!CollectionUtils.isCollectionEmpty(result)) {
                        ViewUtils2.setVisibilityValue(recommendView, View.VISIBLE);
                        ViewUtils2.setVisibilityValue(noKeywordLayout, View.GONE);
                        recommendView.setBlocks(result, showRecommendCallback());
                        return;
                    }
                }
                Logger2.debug(TAG, "block cache data is null!");
                ViewUtils2.setVisibilityValue(recommendView, View.GONE);
                // 设置无匹配关键词提示的样式
                ViewUtils2.setVisibilityValue(noKeywordLayout, View.VISIBLE);
                // The params are built as LinearLayout.LayoutParams, so the cast on the next line
                // always succeeds.
                ViewGroup.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, // 规定宽度
                                ViewGroup.LayoutParams.MATCH_PARENT); // 规定高度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                params.gravity = Gravity.CENTER;
                noKeywordLayout.setLayoutParams(params);
                noKeywordLayout.setGravity(Gravity.CENTER);
                break;
            case PageState.STATE_NET_ERROR:
                ViewUtils2.setOnlyVisible(netErrorView, processLayout, noMatchLayout);
                break;
            case PageState.STATE_LOADING:
                ViewUtils2.setOnlyVisible(processLayout, netErrorView, noMatchLayout);
                break;
            default:
                break;
        }
    }

    // 网络异常页面点击后重新搜索
    @Override
    public void onClick(View v) {
        // Retry from the network-error page reruns the country search for the current keywords and
        // clears old results first. A hotel query follows from handleCountryResult when in China.
        // Unlike startSearch, no page report is sent.
        if (v.getId() == R.id.search_net_exception) {
            searchKeywords(keywords, new CountryResultCallback(this, keywords));
        }
    }

    /**
     * Looks up the overlay and result views. recommendView and noKeywordLayout are searched inside
     * noMatchLayout, and both component views are tagged with this fragment's class name.
     */
    private void initViews(View view) {
        noMatchLayout = ViewUtils2.findViewOfType(view, R.id.search_no_match, LinearLayout.class);
        netErrorView = ViewUtils2.findViewOfType(view, R.id.search_net_exception, ErrorView.class);
        netErrorView.setOnClickListener(this);
        processLayout = ViewUtils2.findViewOfType(view, R.id.search_country_process, LinearLayout.class);
        resultView = ViewUtils2.findViewOfType(view, R.id.keywords_result_view, ComponentView.class);
        // set the fragment identity
        resultView.setCurrentFragment(getClass().getCanonicalName());

        recommendView = ViewUtils2.findViewOfType(noMatchLayout, R.id.keywords_recommend_component, ComponentView.class);
        // set the fragment identity
        recommendView.setCurrentFragment(getClass().getCanonicalName());

        noKeywordLayout = ViewUtils2.findViewOfType(noMatchLayout, R.id.no_keyword_match_ll, LinearLayout.class);

        // 设置recommendRecyclerView顶部间距
        emptyView = View.inflate(getContext(), R.layout.search_keyword_empty_layout, null);
        // RecyclerView params are used because the header goes into recommendView's list.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(lp);
        if (recommendView != null) {
            recommendView.addHeadView(emptyView);
        }
    }

    /**
     * 关键字匹配状态
     *
     * @param resultKeyword 检查关键字
     * @return 未匹配时为true
     */
    private boolean keywordsMismatch(String resultKeyword) {
        // True when the given keyword differs from the current one, compared null-safely; for
        // example current "Tok" against "Tokyo" gives true.
        return !StringUtils3.equalsNullSafe(keywords, resultKeyword);
    }

    /**
     * Starts a country query tied to this keyword and reports the page to SkytoneService with area
     * code, keyword and session id.
     */
    private void startSearch(String keyword) {
        CountryResultCallback callback = new CountryResultCallback(this, keyword);
        searchKeywords(keyword, callback);

        SkytoneService.get().startPage(SearchCountryActivity.class,
                KeywordsAssociationFragment.class.getCanonicalName(), areaCode, keyword, sessionId);
    }

    private void postSearchResult(SearchResultRsp rsp) {
        // Hotel callbacks are moved onto the main looper, since handling them touches views.
        new Handler(Looper.getMainLooper()).post(() -> handleSearchResult(rsp));
    }

    private void handleSearchResult(SearchResultRsp rsp) {
        if (rsp == null) {
            Logger2.warn(TAG, "search result rsp is null");
            showPage(PageState.STATE_DEFAULT);
            return;
        }
        // resultKeyword is recorded before the mismatch check, so onEvent can later tell whether
        // the hotel answer shown belongs to the current keywords.
        resultKeyword = rsp.getKeyword();
        if (keywordsMismatch(rsp.getKeyword())) {
            Logger2.warn(TAG, "keywords not matching, ignore");
            return;
        }

        Block block = rsp.getKeyworldResult();
        // A missing hotel block changes the page only when country data is also missing; otherwise
        // the country list stays as shown.
        if (block == null) {
            Logger2.warn(TAG, "block is null, ignore this refresh operation");
            if (countryDataMissing) {
                showPage(PageState.STATE_NO_MATCH);
            }
            return;
        }

        showPage(PageState.STATE_DEFAULT);
        // The hotel block is appended below the country results already set.
        refreshHotelResult(block);
    }

    private void postKeywordError(String keyword) {
        new Handler(Looper.getMainLooper()).post(() -> handleKeywordError(keyword));
    }

    /**
     * 热门酒店搜索结果，处理异常情况
     *
     * @param keyword 关键字
     */
    private void handleKeywordError(String keyword) {
        // Applies the error only when its argument still equals the current keywords.
        if (keywordsMismatch(keyword)) {
            Logger2.warn(TAG, "keywords not matching, ignore");
            return;
        }
        // The network-error page appears only when there are no country results to show; otherwise
        // the country list is kept and the error is ignored.
        if (countryDataMissing) {
            Logger2.warn(TAG, "keywords matching but request hotel error, show net exception page");
            showPage(PageState.STATE_NET_ERROR);
        } else {
            showPage(PageState.STATE_DEFAULT);
            Logger2.info(TAG, "ignore this error result");
        }
    }

    /**
     * Handles a country answer for the keyword it was requested with. Stale answers are dropped. A
     * failed answer marks country data missing and shows loading in China or no-match elsewhere.
     */
    private void handleCountryResult(SearchResultData response, String keyword) {
        boolean isChina = VSimContext.getInstance().isChina();
        if (keywordsMismatch(keyword)) {
            Logger2.warn(TAG, "keywords not matching, ignore this country result data");
            return;
        }
        // DEFAULT_PAGE has the same value as STATE_DEFAULT, so all overlays are hidden before a
        // state is chosen.
        showPage(DEFAULT_PAGE);
        if (response == null || !response.isSuccess()) {
            countryDataMissing = true;
            Logger2.info(TAG, "country data is null, show loading progress");
            // 非中国，显示推荐关键字，搜索展示都为加载中
            // 中国，搜索展示为加载中，热门推荐正常显示
            if (isChina) {
                showPage(PageState.STATE_LOADING);
            } else {
                showPage(PageState.STATE_NO_MATCH);
            }
        } else {
            countryDataMissing = false;
        }

        // The list is refreshed even for a failed answer. In China the hotel query is scheduled
        // whatever the country outcome was.
        refreshCountryArea(response);
        if (isChina) {
            scheduleHotelQuery(keyword);
        }
    }

    /**
     * Retry action handed to block binding; it shows the network error dialog over the host
     * activity.
     */
    private void refreshBlock() {
        BlockBehaviourUtils.getInstance().showNetworkErrorDialog(searchActivity, KeywordsAssociationFragment.class.getCanonicalName());
    }

    /**
     * Fills the analytics common parameters for a recommendation click. A missing behavior leaves
     * the component null.
     */
    private void onBlockClicked(AsyncTasks.TaskResult<BlockBehavior> result) {
        BlockBehavior behavior = CallResults.getResult2(result, null);
        // HiAnalytic setting
        ComponentActionLog actionLog = new ComponentActionLog()
                .setComponent(behavior != null ? behavior.getExtra() : null)
                .setPageFromClass(SearchCountryActivity.class)
                .setFragment("com.huawei.hiskytone.ui.KeywordsAssociationFragment")
                .setPageName(KeywordsAssociationFragment.class.getCanonicalName())
                .setAreaCode(areaCode)
                .setPageType("hiskytone_action_recommend_component");
        HiAnalyticsReporter.getInstance().setCommonParams(actionLog);
    }

    private ResultCallback10<ComponentBehaviorList> showRecommendCallback() {
        return paramData -> showRecommendBlocks(paramData);
    }

    /**
     * Binds the recommendation blocks to the host activity as RECOMMEND blocks, with refreshBlock
     * as retry, and logs each click result.
     */
    private void showRecommendBlocks(ComponentBehaviorList behaviorList) {
        BlockBehaviourUtils.getInstance()
                .bindBlocks(searchActivity, KeywordsAssociationFragment.class.getCanonicalName(), areaCode,
                        behaviorList, BlockBehaviourUtils.From.RECOMMEND, () -> refreshBlock(), null, null)
                .thenAccept(result -> onBlockClicked(result));
    }

    private ResultCallback10<SearchCountryItem> hotelItemCallback() {
        return paramData -> onItemClicked(paramData);
    }

    /**
     * Type 2 when item.hasCityName() is true, and its city name is recorded. Otherwise it is type 1 and the country name
     * is recorded.
     */
    private void onItemClicked(SearchCountryItem item) {
        if (item == null) {
            Logger2.warn(TAG, "click event, item data is null");
            return;
        }
        Logger2.info(TAG, "click item: " + item.getCountryName() + "   " + item.getCityName() +
                "   " + item.getEnglishName());
        // Opens the result page for the clicked item with the current keywords and session id. The
        // log and order page below use the same type and name rule as selectFirstItem.
        SkytoneService.get().launchActivity(SearchCountryActivity.class,
                KeywordsAssociationFragment.class.getCanonicalName(), areaCode, item, keywords, sessionId);

        int type = item.hasCityName() ? 2 : 1;
        String value = item.hasCityName() ? item.getCityName() : item.getCountryName();
        LogService.get().log(2, value, item);
        notifyKeywordSelected(type, item.getMcc(), item.getCountryName(), item.getCityName(), item.getEnglishName());
    }

    private ResultCallback10<String> keywordCallback() {
        return paramData -> onKeywordsChanged(paramData);
    }

    /**
     * Three cases, with examples: "" shows the default page and resets the activity to page 0;
     * "Paris!" fails KEYWORD_PATTERN and shows no-match without any query; "Paris" shows loading
     * and starts the search.
     */
    private void onKeywordsChanged(String keywords) {
        this.keywords = keywords;
        if (StringUtils3.isEmpty(keywords)) {
            // 清除了搜索关键字，直接显示默认页面
            Logger2.info(TAG, "user clear keywords, show default page");
            // resultKeyword is set to the empty keywords so keywordsMismatch is false and a
            // reconnect event does not re-query.
            resultKeyword = keywords;
            showPage(PageState.STATE_DEFAULT);
            // searchActivity is non-null here, because this callback is registered only after it
            // is assigned.
            searchActivity.showPage(0);
        } else if (!keywords.matches(KEYWORD_PATTERN)) {
            // 关键字包含特殊字符，不进行搜索
            Logger2.warn(TAG, "keywords contains special character, ignore");
            showPage(PageState.STATE_NO_MATCH);
        } else {
            // 执行搜索
            showPage(PageState.STATE_LOADING);
            startSearch(keywords);
        }
    }

    /**
     * Three guards prevent a hotel request: no network, the getApiLevel check, and the slave-net
     * check. Each guard shows no-match when country data is also missing.
     */
    private void queryHotelData(String keywords) {
        Logger2.info(TAG, "queryHotelData : " + keywords);
        // 查询酒店数据，请求时先判断有无网络，有网络才去query
        Context context = getActivity();
        if (!NetworkUtils2.isNetworkConnected(context)) {
            Logger2.warn(TAG, "no network, don't query hotel data");
            if (countryDataMissing) {
                showPage(PageState.STATE_NO_MATCH);
            }
            return;
        }
        if (VSimManager2.getVSimInitService().getApiLevel()) {
            Logger2.warn(TAG, "current network is master\uff0c don't request hotel data");
            if (countryDataMissing) {
                showPage(PageState.STATE_NO_MATCH);
            }
            return;
        }
        if (VsimUtils.isSlaveNet()) {
            Logger2.warn(TAG, "current network is preload\uff0c don't request hotel data");
            if (countryDataMissing) {
                showPage(PageState.STATE_NO_MATCH);
            }
            return;
        }
        Logger2.info(TAG, "query hotel data");
        HotelQueryService.get().queryByKeyword(keywords, new HotelQueryCallback(this));
        // The destroy listener quits hotel queries when the fragment is destroyed.
        if (queryCanceller == null) {
            queryCanceller = () -> cancelHotelQuery();
            addOnDestroyListener(queryCanceller);
        }
    }

    /**
     * Clearing the field lets the next query register a fresh destroy listener.
     */
    private void cancelHotelQuery() {
        HotelQueryService.get().quit();
        queryCanceller = null;
    }

    private void searchKeywords(String keywords, CountryResultCallback callback) {
        // Old country and hotel results are cleared before querying, so the list never mixes
        // results for different keywords.
        clearResults();
        SkytoneService.get().queryOrder(keywords, coverageInfo, callback);
    }

    private void clearResults() {
        // 清除上一次的请求结果
        refreshCountryArea(null);
        refreshHotelResult(null);
    }

    /**
     * Opens the first item of the first country result. With no country data, it logs the keywords
     * as a search with no selection (log type 1) and returns false.
     */
    private boolean selectFirstItem() {
        if (countryDataMissing || CollectionUtils.isCollectionEmpty(countryResults)) {
            // 无国家数据，不进行跳转
            LogService.get().log(1, keywords, null);
            return false;
        }

        SearchResultData resultData = CollectionUtils.getListItemOrDefault(countryResults, 0, null);
        if (resultData == null) {
            Logger2.debug(TAG, "resultData is null");
            return false;
        }
        List<SearchCountryItem> list = resultData.getItems();
        if (CollectionUtils.isCollectionEmpty(list)) {
            return false;
        }
        SearchCountryItem firstItem = CollectionUtils.getListItemOrDefault(list, 0, null);
        if (firstItem == null) {
            Logger2.debug(TAG, "firstItem is null");
            return false;
        }

        SkytoneService.get()
                .launchActivity(SearchCountryActivity.class,
                        KeywordsAssociationFragment.class.getCanonicalName(),
                        areaCode, firstItem, keywords, sessionId);
        // Type 2 records the city name when there is one; otherwise type 1 records the country
        // name.
        int type = firstItem.hasCityName() ? 2 : 1;
        String content = firstItem.hasCityName() ? firstItem.getCityName() : firstItem.getCountryName();
        LogService.get().log(2, content, firstItem);
        notifyKeywordSelected(type, firstItem.getMcc(), firstItem.getCountryName(), firstItem.getCityName(),
                firstItem.getEnglishName());
        return true;
    }

    /**
     * The country list always holds exactly one entry, which can be null. setBlocks replaces the
     * view's content, then the view scrolls back to the top.
     */
    private void refreshCountryArea(SearchResultData response) {
        Logger2.info(TAG, "refreshCountryAreaResult");
        countryResults.clear();
        countryResults.add(response);
        resultView.setBlocks(countryResults, hotelItemCallback());
        resultView.scrollToPosition(0);
    }

    /**
     * Holds a single hotel block, possibly null. Each item is stamped with the current keywords
     * and the country-data flag, then the block is added after the country list.
     */
    private void refreshHotelResult(Block block) {
        Logger2.info(TAG, "refreshHotelResult");
        hotelResults.clear();
        hotelResults.add(block);

        for (Block blockItem : hotelResults) {
            if (blockItem == null) {
                continue;
            }
            List<BlockItem> items = blockItem.getItems();
            for (BlockItem it : items) {
                it.setKeyword(keywords);
                it.setHasCountryData(!countryDataMissing);
            }
        }
        resultView.addBlocks(hotelResults);
    }

    /**
     * Static entry point that lets the weakly held CoverageCallback store coverage on the
     * fragment.
     */
    private static void assignCoverage(KeywordsAssociationFragment that, CoverageBundle bundle) {
        that.coverageInfo = bundle;
    }

    /**
     * Only mcc is used: it opens the order page when the host activity is still alive.
     */
    private void notifyKeywordSelected(int type, String mcc, String countryName, String cityName, String enName) {
        if (ActivityUtils2.isActivityAlive(searchActivity)) {
            searchActivity.openOrderPage(mcc);
        }
    }

    // 执行query热门酒店
    private void scheduleHotelQuery(String keyword) {
        // Example: typing "T", "To", "Tok" within 250 ms leaves only the "Tok" message, so only
        // "Tok" is queried.
        Logger2.info(TAG, "tryToQueryHotelData");
        // 移除上次的请求
        queryHandler.removeMessages(MSG_QUERY_HOTEL);
        Message msg = queryHandler.obtainMessage();
        msg.what = MSG_QUERY_HOTEL;
        msg.obj = keyword;
        queryHandler.sendMessageDelayed(msg, QUERY_DELAY_MS);
    }

    // 页面状态
    private interface PageState {
        // 默认：隐藏所有特殊页面
        int STATE_DEFAULT = 0;

        // 无匹配结果
        int STATE_NO_MATCH = 1;

        // 网络异常
        int STATE_NET_ERROR = 2;

        // 搜索加载中
        int STATE_LOADING = 3;

    }

    /**
     * Remembers the keyword of its own request, which handleCountryResult compares with the
     * current keywords. It holds the fragment weakly, so a collected fragment only logs.
     */
    private static class CountryResultCallback extends MainThreadCallback2 {
        private final WeakReference<KeywordsAssociationFragment> weakReference;

        private final String keyword;

        CountryResultCallback(KeywordsAssociationFragment fragment, String keyword) {
            weakReference = new WeakReference<>(fragment);
            this.keyword = keyword;
        }

        @Override
        public void onResult(SearchResultData response) {
            KeywordsAssociationFragment that = weakReference.get();
            if (that == null) {
                Logger2.warn(TAG, "fragment is been recycled");
                return;
            }
            handleCountryResult(that, response, keyword);
        }
    }

    private static void handleCountryResult(KeywordsAssociationFragment that, SearchResultData response,
            String keyword) {
        that.handleCountryResult(response, keyword);
    }

    /**
     * Forwards hotel answers and errors to the fragment, which posts them to the main looper. It
     * holds the fragment weakly.
     */
    private static class HotelQueryCallback extends HotelQueryService.ResultListener<SearchResultRsp> {
        private final WeakReference<KeywordsAssociationFragment> weakReference;

        HotelQueryCallback(KeywordsAssociationFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onError(int code, String p1, String msg) {
            Logger2.warn(TAG, "request hotel data error, code: " + code);
            KeywordsAssociationFragment that = weakReference.get();
            if (that == null) {
                Logger2.warn(TAG, "fragment is been recycled. ");
                return;
            }
            dispatchKeywordError(that, msg);
        }

        @Override
        public void onResult(SearchResultRsp rsp) {
            Logger2.info(TAG, "request hotel data success");
            KeywordsAssociationFragment that = weakReference.get();
            if (that == null) {
                Logger2.warn(TAG, "fragment is been recycled. ");
                return;
            }
            dispatchSearchResult(that, rsp);
        }

        @Override
        public void onError(String msg) {
            // The single-argument error is forwarded with code -1 and no second parameter.
            onError(-1, null, msg);
        }
    }

    /**
     * Receives coverage data requested in onCreate and stores it for later country queries.
     */
    private static class CoverageCallback implements ServiceEvent {
        private final WeakReference<KeywordsAssociationFragment> weakReference;

        CoverageCallback(KeywordsAssociationFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void a(CoverageBundle bundle) {
            KeywordsAssociationFragment that = weakReference.get();
            if (that == null) {
                Logger2.warn(TAG, "fragment is been recycled");
                return;
            }
            Logger2.debug(TAG, "query coverage data success");
            assignCoverage(that, bundle);
        }

    }

    private static void dispatchSearchResult(KeywordsAssociationFragment that, SearchResultRsp rsp) {
        that.postSearchResult(rsp);
    }

    private static void dispatchKeywordError(KeywordsAssociationFragment that, String msg) {
        that.postKeywordError(msg);
    }
}
