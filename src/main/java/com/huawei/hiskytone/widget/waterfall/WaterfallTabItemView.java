/*
 * Shows one card's content as a paged, multi-column waterfall list. Each page is fetched through
 * SkytoneRequestService and handed to a DynamicSizePickCardAdapter. The constructors that take
 * card parameters inflate the layout and wire the list, footer, error and progress views.
 * loadData2 is the one entry point for first load, retry, load-more and destination change. The
 * scroll listener finds the end of the list and fires loadMoreListener, which checks hasMore, the
 * refresh quota and the network before asking for LOAD_TYPE_MORE. pageIndex, hasMore, contentList
 * and pendingRequest carry paging state between calls. The parent EmuiOverScrollLayout has its
 * touch interception switched so that either the list or the outer page scrolls.
 */
package com.huawei.hiskytone.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.GetTabPageRsp;
import com.huawei.hiskytone.logic.countrycity.DestTabInfoMgr;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.model.http.skytone.response.aps.FillContent;
import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.WaterfallFlowRefreshLimit;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.ui.ContentFocusActivity;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.DiscoveryFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.RecommendFragment;
import com.huawei.hiskytone.utils.ScrollHelper;
import com.huawei.hms.network.networkkit.api.DynamicSizePickCardAdapter;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;
import com.huawei.skytone.widget.waterfall.MultiColumnListView;
import com.huawei.skytone.widget.waterfall.PLAAbsListView;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.DestinationQuery;

public class WaterfallTabItemView extends FrameLayout {

    /**
     * Load type for a first load; it does nothing when contentList already holds a page or the
     * error view is showing.
     */
    public static final int LOAD_TYPE_NORMAL = 1;

    /**
     * Load type for the next page: it appends materials instead of replacing them, keeps the
     * progress view hidden, and on failure only hides the progress view so the loaded list stays.
     */
    public static final int LOAD_TYPE_MORE = 2;

    /**
     * Load type after a destination switch: it resets paging state, cancels an unfinished request
     * and calls onRefreshComplete on success.
     */
    public static final int LOAD_TYPE_CHANGE_DEST = 3;

    private static final String TAG = "WaterfallTabItemView";

    /**
     * Used by the error view's click; it resets paging state like LOAD_TYPE_CHANGE_DEST but does
     * not cancel a running request, so it is dropped while one is unfinished.
     */
    private static final int LOAD_TYPE_RETRY = 0;

    /**
     * Direction values computed in onScroll; only SCROLL_DIRECTION_UP is ever forwarded to the
     * ScrollHelper.
     */
    private static final int SCROLL_DIRECTION_NONE = 0;

    private static final int SCROLL_DIRECTION_UP = 1;

    private static final int SCROLL_DIRECTION_DOWN = 2;

    private ScrollHelper scrollHelper;

    /**
     * Set to false when the server marks a page as the last one; only retry and destination change
     * set it back to true.
     */
    private boolean hasMore = true;

    /**
     * Holds one FillContent per page that arrived with materials; here it is only tested for
     * emptiness, to decide whether a normal load can be skipped.
     */
    private final ArrayList<FillContent> contentList = new ArrayList<>();

    /**
     * Zero-based index of the next page to request; it is sent with the request, compared against
     * the refresh limit and raised only after a page with materials.
     */
    private int pageIndex;

    private String cardId;

    /**
     * For a destination tab (getIsDestTab() == 1), each load replaces this with the manager's
     * current tab info for the page type, if the manager has one.
     */
    private DestTabInfo destTabInfo;

    /**
     * Starts as a default instance and is replaced in initViews when service params exist; its
     * string limits are parsed with toIntOrZero, and 0 means unlimited.
     */
    private WaterfallFlowRefreshLimit refreshLimit = new WaterfallFlowRefreshLimit();

    private MultiColumnListView listView;

    private LinearLayout progressLayout;

    private EmuiOverScrollLayout scrollLayout;

    private ColumnLinearLayout errorLayout;

    private DynamicSizePickCardAdapter adapter;

    private View footerView;

    /**
     * First visible position and its child's top from the previous onScroll call; together they
     * tell the scroll direction.
     */
    private int firstVisibleIndex;

    private int firstVisibleTop;

    /**
     * While VsimUtils.isSlaveNet() holds, only a main card may load.
     */
    private boolean isMainCard;

    /**
     * Selects which refresh limit and which block cache apply.
     */
    private String pageName;

    /**
     * When it equals the ContentFocusActivity class name, the discover limit applies regardless of
     * pageName.
     */
    private String sourceName;

    private int slotIndex;

    /**
     * The latest request; loadData2 starts no second request while this one is unfinished, except
     * that a destination change cancels it first.
     */
    AsyncTasks<GetTabPageRsp> pendingRequest;

    PLAAbsListView.OnScrollListener scrollListener = new PLAAbsListView.OnScrollListener() {
        // Subtracted from both the adapter count and the last visible position, so the two sides
        // match exactly when first + visible equals the item count.
        private static final int LOAD_MORE_OFFSET = 2;

        // Written by onScroll and read when the scroll state changes.
        private int lastVisibleIndex = 0;

        @Override
        public void onScrollStateChanged(PLAAbsListView view, int scrollState) {
            if (WaterfallTabItemView.this.listView == null) {
                Logger2.debug(TAG, "listView is null");
                return;
            }
            ListAdapter adapter = WaterfallTabItemView.this.listView.getAdapter();
            if (adapter == null) {
                Logger2.debug(TAG, "adapter is null");
                return;
            }
            // Example: 20 items gives lastIndex 18; with firstVisibleItem 12 and 8 visible items,
            // lastVisibleIndex is 12 + 8 - 2 = 18, so the end has been reached.
            int lastIndex = adapter.getCount() - LOAD_MORE_OFFSET;
            Logger2.info(TAG, "lastIndex :: " + lastIndex);
            Logger2.info(TAG, "LoadingMoreComplete :: "
                + WaterfallTabItemView.this.listView.getLoadingMoreComplete());
            // Load-more starts only when scrolling has stopped (state 0), the end is reached and
            // the list reports its previous load-more as complete. The listener's early exits and
            // loadData2 call onLoadMoreComplete to allow the next one.
            if (scrollState == 0 && lastVisibleIndex == lastIndex
                && WaterfallTabItemView.this.listView.getLoadingMoreComplete()) {
                WaterfallTabItemView.this.listView.onLoadMoreStart();
                if (WaterfallTabItemView.this.loadMoreListener != null) {
                    WaterfallTabItemView.this.loadMoreListener.onLoadMore();
                }
            }

            // While the list is moving (states 1 and 2), the parent must not intercept touches, so
            // the list keeps the gesture.
            if (scrollState == 2 || scrollState == 1) {
                Optional.ofNullable(scrollLayout)
                        .ifPresent(layout -> layout.setDisallowInterceptTouchEvent(true));
            }
        }

        @Override
        public void onScroll(PLAAbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
            // The first child's top tracks movement inside the same first item, when the index
            // alone does not change.
            View childAt = view.getChildAt(0);
            int top = childAt == null ? 0 : childAt.getTop();

            int delta = SCROLL_DIRECTION_NONE;
            // A higher first index, or the same index with a smaller top, means the content moved
            // up. Example: index 5 with its top going from -10 to -40 gives SCROLL_DIRECTION_UP.
            if (firstVisibleItem > firstVisibleIndex) {
                // 向上滚动
                delta = SCROLL_DIRECTION_UP;
            } else if (firstVisibleItem < firstVisibleIndex) {
                // 向下滚动
                delta = SCROLL_DIRECTION_DOWN;
            } else {
                if (top < firstVisibleTop) {
                    // 向上滚动
                    delta = SCROLL_DIRECTION_UP;
                } else if (top > firstVisibleTop) {
                    // 向下滚动
                    delta = SCROLL_DIRECTION_DOWN;
                }
            }

            // Saved for the comparison in the next callback, whatever the direction.
            firstVisibleIndex = firstVisibleItem;
            firstVisibleTop = top;

            if (delta == SCROLL_DIRECTION_UP) {
                // 向上滚动
                if (scrollHelper != null) {
                    scrollHelper.updateScrollState(view, SCROLL_DIRECTION_UP);
                }
            }

            // Stored for onScrollStateChanged, which fires later when scrolling stops.
            lastVisibleIndex = firstVisibleItem + visibleItemCount - LOAD_MORE_OFFSET;
        }
    };

    /**
     * Clicking the error view retries; see onRetryClick.
     */
    OnClickListener retryClickListener = this::onRetryClick;

    /**
     * Checks run in order: no more pages, quota used up (which also shows the end footer), then
     * network with a toast. Each early exit re-arms the list's load-more state.
     */
    MultiColumnListView.OnLoadMoreListener loadMoreListener = new MultiColumnListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            Logger2.debug(TAG, "hasMore :: " + hasMore);
            if (!hasMore) {
                WaterfallTabItemView.this.listView.onLoadMoreComplete();
                return;
            }
            if (!hasRefreshQuota()) {
                showFooter();
                WaterfallTabItemView.this.listView.onLoadMoreComplete();
                return;
            }
            if (!checkNetwork()) {
                WaterfallTabItemView.this.listView.onLoadMoreComplete();
                return;
            }
            loadData2(LOAD_TYPE_MORE);
        }
    };

    /**
     * 构造接口
     *
     * @param context     context
     * @param cardId      卡片id
     * @param isMainCard  是否主卡
     * @param pageName    pageName
     * @param slotIndex   slotIndex
     * @param destTabInfo destTabInfo
     */
    public WaterfallTabItemView(@NonNull Context context, String cardId, boolean isMainCard,
                                String pageName, int slotIndex, DestTabInfo destTabInfo) {
        // this(context) only calls super, so the fields must be set before initViews builds the
        // adapter from pageName, slotIndex, destTabInfo and cardId.
        this(context);
        this.cardId = cardId;
        this.isMainCard = isMainCard;
        this.pageName = pageName;
        this.slotIndex = slotIndex;
        this.destTabInfo = destTabInfo;
        initViews(context);
    }

    /**
     * 构造接口
     *
     * @param context      context
     * @param cardId       卡片id
     * @param isMainCard   是否主卡
     * @param sourceName   sourceName
     * @param pageName     pageName
     * @param slotIndex    slotIndex
     * @param destTabInfo  destTabInfo
     */
    public WaterfallTabItemView(@NonNull Context context, String cardId, boolean isMainCard,
                                String sourceName, String pageName, int slotIndex, DestTabInfo destTabInfo) {
        this(context);
        this.cardId = cardId;
        this.isMainCard = isMainCard;
        // Only this variant sets sourceName, which hasRefreshQuota checks before pageName.
        this.sourceName = sourceName;
        this.pageName = pageName;
        this.slotIndex = slotIndex;
        this.destTabInfo = destTabInfo;
        initViews(context);
    }

    /**
     * 构造接口
     *
     * @param context context
     */
    public WaterfallTabItemView(@NonNull Context context) {
        // These constructors do not call initViews, so no child views are inflated and listView
        // stays null.
        super(context);
    }

    /**
     * 构造接口
     *
     * @param context context
     * @param attrs   attrs
     */
    public WaterfallTabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造接口
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public WaterfallTabItemView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造接口
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes  defStyleRes
     */
    public WaterfallTabItemView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns false and shows a toast in three cases. A slave network asks the user to order and
     * retry; a master network or no connection shows the network error text. loadData2 makes its
     * own network checks without toasts.
     */
    private boolean checkNetwork() {
        if (VsimUtils.isSlaveNet()) {
            ToastUtils.showShortTextToast(ResourceUtils
                .getString(R.string.please_order_and_retry));
            return false;
        }
        if (VSimManager2.getVSimInitService().isMasterNetwork()) {
            Logger2.info(TAG, "isMasterNetWork");
            ToastUtils.showShortTextToast(ResourceUtils
                .getString(R.string.nererrot_tip_txt));
            return false;
        }
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "isNetWorkConnected");
            ToastUtils.showShortTextToast(ResourceUtils
                .getString(R.string.nererrot_tip_txt));
            return false;
        }
        return true;
    }

    /**
     * Compares pageIndex, the number of pages already loaded, with the limit for the current page.
     * Example: with a limit of "3", pageIndex 0, 1 and 2 pass and 3 fails. A limit that parses to
     * 0, or a page name matching none of the branches, has no limit.
     */
    private boolean hasRefreshQuota() {
        boolean isFocusPage = StringUtils3.equalsNullSafe(sourceName, ContentFocusActivity.class.getName());
        if (isFocusPage) {
            // 精彩图集页面
            int refreshLimit = StringUtils3
                .toIntOrZero(this.refreshLimit.getDiscoverRefreshLimit());
            if (refreshLimit == 0) {
                return true;
            }
            return pageIndex < refreshLimit;
        }
        if (StringUtils3.equalsNullSafe(pageName, RecommendFragment.class.getName())) {
            // 推荐页面
            int refreshLimit = StringUtils3
                .toIntOrZero(this.refreshLimit.getDefaultRefreshLimit());
            if (refreshLimit == 0) {
                return true;
            }
            return pageIndex < refreshLimit;
        } else if (StringUtils3.equalsNullSafe(pageName, DestinationFragment.class.getName())) {
            // 国家城市
            int refreshLimit = StringUtils3
                .toIntOrZero(this.refreshLimit.getDestnRefreshLimit());
            if (refreshLimit == 0) {
                return true;
            }
            return pageIndex < refreshLimit;
        } else if (StringUtils3.equalsNullSafe(pageName, DiscoveryFragment.class.getName())) {
            // 发现
            int refreshLimit = StringUtils3
                .toIntOrZero(this.refreshLimit.getDiscoverRefreshLimit());
            if (refreshLimit == 0) {
                return true;
            }
            return pageIndex < refreshLimit;
        }
        return true;
    }

    private boolean isLoadMoreType(int type) {
        return type == LOAD_TYPE_MORE;
    }

    /**
     * A visible footer means the end of the list is shown, so the parent may take the scroll;
     * otherwise the list keeps it.
     */
    private void updateScrollIntercept(View view) {
        if (view.getVisibility() == VISIBLE) {
            // 底部视图可见时，父控件可以拦截滚动事件
            Optional.ofNullable(scrollLayout)
                    .ifPresent(layout -> layout.setDisallowInterceptTouchEvent(false));
        } else {
            Optional.ofNullable(scrollLayout)
                    .ifPresent(layout -> layout.setDisallowInterceptTouchEvent(true));
        }
    }

    /**
     * Only a passing network check leads to the retry load, which resets paging state and hides
     * the error view.
     */
    private void onRetryClick(View view) {
        if (!checkNetwork()) {
            return;
        }

        loadData2(LOAD_TYPE_RETRY);
    }

    private void initViews(Context context) {
        // Inflates into this view; the footer is inflated without a parent and is added to the
        // list later.
        View rootView = LayoutInflater.from(context)
            .inflate(R.layout.waterfall_layout, this);
        Logger2.debug(TAG, "onViewCreated");
        listView = ViewUtils2.findViewOfType(rootView, R.id.list, MultiColumnListView.class);
        footerView = ViewUtils2.inflateViewInGroup(R.layout.component_foot_view_layout_recommend, null);
        // Optional.of needs the empty_tv view to exist in the footer; the chain only sets its top
        // margin, and its result is not used.
        Optional.of(ViewUtils2.findViewOfType(footerView, R.id.empty_tv, TextView.class))
                .map(textView -> getEmptyTextParams(textView))
                .map(lp -> setEmptyTopMargin(lp));
        errorLayout = ViewUtils2.findViewOfType(rootView, R.id.err_view_layout, ColumnLinearLayout.class);
        progressLayout = ViewUtils2.findViewOfType(rootView, R.id.layout_progress, LinearLayout.class);
        ViewUtils2.setOnClickListenerSafe(errorLayout, retryClickListener);

        // With no list, the adapter, footer, listeners and service-param limits are never set.
        if (listView == null) {
            Logger2.error(TAG, "listView is null");
            return;
        }
        // The footer starts INVISIBLE, which keeps its space in the layout, before it is added to
        // the list.
        resetFooter();
        adapter = new DynamicSizePickCardAdapter(getContext().getClass().getName(), pageName, slotIndex,
                DestTabInfoMgr.getDestText(pageName, destTabInfo), cardId);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnScrollListener(scrollListener);
        // When no service params come back, the default WaterfallFlowRefreshLimit from the field
        // initializer stays in use.
        ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
        if (serviceParams != null) {
            refreshLimit = serviceParams.getWaterfallFlowRefreshLimit();
        }
        // Clears any earlier content so that the first loadData2 call is not skipped as already
        // loaded.
        contentList.clear();
    }

    /**
     * Hides the footer but keeps its space. Only on foldable or square screens is the bottom
     * spacer reset to a fixed height; elsewhere it keeps the height that showFooter set last.
     */
    private void resetFooter() {
        ViewUtils2.setVisibilityValue(footerView, View.INVISIBLE);
        if (!ScreenUtils.isFoldableOrSquare()) {
            return;
        }
        // 底部点位默认高度
        View view = ViewUtils2.findViewOfType(footerView, R.id.bottom_view, View.class);
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ResourceUtils.getDimensionPixelSize(R.dimen.waterfall_footer_bottom);
        view.setLayoutParams(params);
    }

    /**
     * Once the footer shows the end of the list, the parent may intercept touches so the outer
     * page can scroll on.
     */
    private void showFooter() {
        // 展示不拦截事件
        Optional.ofNullable(scrollLayout)
                .ifPresent(layout -> layout.setDisallowInterceptTouchEvent(false));
        ViewUtils2.setVisibilityValue(footerView, View.VISIBLE);

        // 动态设定底部间距
        View view = ViewUtils2.findViewOfType(footerView, R.id.bottom_view, View.class);
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams param = view.getLayoutParams();
        param.height = getBottomHeight();
        view.setLayoutParams(param);
    }

    /**
     * A failed load-more only hides the progress view and keeps the loaded list. Other failures
     * swap the list for the error view and stop the parent from intercepting touches.
     */
    private void showError(boolean loadMoreFlag) {
        ViewUtils2.setVisibilityValue(progressLayout, View.GONE);
        if (loadMoreFlag) {
            return;
        }

        Optional.ofNullable(scrollLayout)
                .ifPresent(layout -> layout.setDisallowInterceptTouchEvent(true));

        ViewUtils2.setVisibilityValue(errorLayout, View.VISIBLE);
        ViewUtils2.setVisibilityValue(listView, View.GONE);

    }

    /**
     * Helper for the margin chain in initViews; the cast result depends on ClassCastUtils.
     */
    private static LinearLayout.LayoutParams getEmptyTextParams(TextView textView) {
        return ClassCastUtils.cast(textView.getLayoutParams(), LinearLayout.LayoutParams.class);
    }

    /**
     * Returns the margin it assigns, so it can serve as a map step in the Optional chain.
     */
    private static Integer setEmptyTopMargin(LinearLayout.LayoutParams lp) {
        return lp.topMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.h_margin_8_dp);
    }

    /**
     * The footer's bottom spacer is 0 when VSim is supported, and the margin_l dimension
     * otherwise.
     */
    private int getBottomHeight() {
        // 动态设定底部间距
        if (VSimContext.getInstance().isVSimSupported()) {
            return 0;
        } else {
            return ResourceUtils
                .getDimensionPixelSize(R.dimen.margin_l);
        }
    }

    /**
     * 加载数据
     *
     * @param loadType 展示类型
     */
    public void loadData2(int loadType) {
        // Parent interception first follows the footer's current visibility, before any early
        // return.
        Optional.ofNullable(footerView)
            .ifPresent(view -> updateScrollIntercept(view));

        // Clears the list's load-more state at once; a successful load-more calls this again after
        // appending.
        listView.onLoadMoreComplete();

        // 切换目的地或重试时，重置数据和页面状态
        if (loadType == LOAD_TYPE_CHANGE_DEST || loadType == LOAD_TYPE_RETRY) {
            hasMore = true;
            pageIndex = 0;
            contentList.clear();
            ViewUtils2.setVisibilityValue(errorLayout, View.GONE);
            resetFooter();
        }
        // Only a type such as LOAD_TYPE_NORMAL can return here, because retry and destination
        // change emptied contentList above and load-more is excluded.
        if (!CollectionUtils.isCollectionEmpty(contentList)
                && loadType != LOAD_TYPE_MORE && loadType != LOAD_TYPE_CHANGE_DEST) {
            Logger2.info(TAG, "loadData() : LOAD_MORE_TYPE!");
            // 已经有数据了，直接返回
            return;
        }
        // 错误页展示中，非重试或切换目的地时直接返回
        if (ViewUtils2.isVisible(errorLayout)
                && loadType != LOAD_TYPE_RETRY && loadType != LOAD_TYPE_CHANGE_DEST) {
            Logger2.info(TAG, "loadData() : RETRY_TYPE!");
            return;
        }
        if (loadType == LOAD_TYPE_CHANGE_DEST) {
            // 修改过目的地，需重新强刷
            if (pendingRequest != null && !pendingRequest.isDone()) {
                Logger2.info(TAG, "loadData() : CHANGE_DEST cancel last promise.");
                pendingRequest.cancel(true);
            }
        }
        // For every other type an unfinished request wins, and this call is dropped without
        // showing anything.
        if (pendingRequest != null && !pendingRequest.isDone()) {
            Logger2.info(TAG, "loadData() : already have a request task running!");
            return;
        }
        boolean isConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        Logger2.info(TAG, "isConnected " + isConnected);
        // Offline or on the master network, the error shows without a toast; for load-more, only
        // the progress view is hidden.
        if (!isConnected || VSimManager2.getVSimInitService().isMasterNetwork()) {
            Logger2.debug(TAG, "disconnect or masterNetwork ");
            showError(isLoadMoreType(loadType));
            return;
        }
        // Only the main card may load while VsimUtils.isSlaveNet() holds; others show the full error view even
        // when loading more.
        if (!isMainCard && VsimUtils.isSlaveNet()) {
            Logger2.debug(TAG, "requestData() :SlaveNet,break!");
            showError(false);
            listView.onLoadMoreComplete();
            return;
        }
        if (loadType != LOAD_TYPE_MORE) {
            // 展示加载进度
            ViewUtils2.setVisibilityValue(progressLayout, View.VISIBLE);
            ViewUtils2.setVisibilityValue(listView, View.GONE);
        }

        // Destination parameters for the request; provinceId stays null on destination tabs.
        String mcc = null;
        String cityId = null;
        String provinceId = null;
        // A destination tab prefers the manager's current info for this page type and falls back
        // to the stored info.
        if (destTabInfo != null && destTabInfo.getIsDestTab() == 1) {
            DestTabInfo tempTabInfo = DestTabInfoMgr
                .getDestTabInfo(DestTabInfoMgr.getFragmentType(pageName));
            // 目的地tab，使用目的地tab信息提交请求
            destTabInfo = tempTabInfo == null ? destTabInfo : tempTabInfo;
            mcc = destTabInfo.getMcc();
            cityId = destTabInfo.getCityId();
        } else {
            // Other tabs take the destination from the block cache that matches the page; any page
            // name that is neither recommend nor destination uses the type-2 cache.
            BlockCacheData data = null;
            if (StringUtils3.equalsNullSafe(pageName, RecommendFragment.class.getName())) {
                data = BlockDataCache.getType1Cache().getRaw();
            } else if (StringUtils3.equalsNullSafe(pageName, DestinationFragment.class.getName())) {
                data = BlockDataCache.getType7Cache().getRaw();
            } else {
                // 发现页面和精彩图集页面逻辑相同，默认用发现页面的数据
                data = BlockDataCache.getType2Cache().getRaw();
            }
            if (data != null) {
                DestinationQuery destInfo = data.getDestInfo();
                mcc = destInfo == null ? null : destInfo.getMcc();
                cityId = destInfo == null ? null : destInfo.getCityId();
                provinceId = destInfo == null ? null : destInfo.getProvinceId();
            }
        }
        Logger2.debug(TAG, "mcc :: " + mcc + ", cityID :: " + cityId
            + ", provinceID :: " + provinceId + ", cardID :: " + cardId);
        // Requests the page at pageIndex for this card; the callback below handles the result.
        pendingRequest = SkytoneRequestService.get().I(
            mcc, cityId, provinceId, cardId, pageIndex
        );
        pendingRequest.setCallback(new MainThreadCallback<GetTabPageRsp>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<GetTabPageRsp> result) {
                // Every failure path calls showError with the load-more flag, so a failed
                // load-more keeps the existing list.
                if (result == null) {
                    showError(isLoadMoreType(loadType));
                    Logger2.info(TAG, "acceptMainThread() : result is null");
                    return;
                }
                GetTabPageRsp rsp = result.getResult();
                if (rsp == null) {
                    showError(isLoadMoreType(loadType));
                    Logger2.error(TAG, "call() : GetTabPageRsp is null!");
                    return;
                }
                if (rsp.getCode() != 0) {
                    showError(isLoadMoreType(loadType));
                    Logger2.error(TAG, "Code is not success");
                    return;
                }
                List<FillContent> fillContents = rsp.getFillContents();
                if (CollectionUtils.isCollectionEmpty(fillContents)) {
                    showError(isLoadMoreType(loadType));
                    Logger2.error(TAG, "fillContents is null!");
                    return;
                }
                // Only the first FillContent of the response is used; any others are ignored.
                FillContent content = fillContents.get(0);
                if (content == null) {
                    showError(isLoadMoreType(loadType));
                    Logger2.error(TAG, "fillContent is null!");
                    return;
                }

                Logger2.debug(TAG, "isHasMore :: " + content.isHasMore());
                // Footer visibility is set twice; the quota check runs last and resets the footer
                // only while more content remains, so a footer shown by the hasMore check stays.
                if (!content.isHasMore()) {
                    hasMore = false;
                    showFooter();
                } else {
                    resetFooter();
                }
                // The quota is checked before pageIndex is raised. Example: with a limit of 2, the
                // second page is checked with pageIndex 1 and passes. The footer then shows only
                // when the next load-more finds pageIndex 2.
                if (!hasRefreshQuota()) {
                    showFooter();
                } else if (hasMore) {
                    resetFooter();
                }

                // The hasMore and footer changes above stay in effect even when this page has no
                // materials and the error path runs.
                List<Material> materials = content.getMaterials();
                if (CollectionUtils.isCollectionEmpty(materials)) {
                    showError(isLoadMoreType(loadType));
                    Logger2.error(TAG, "materials is null!");
                    return;
                }

                // 加载更多tab数据
                contentList.add(content);

                // Raised only for pages with materials, so a failed page is requested again with
                // the same index.
                pageIndex++;

                ViewUtils2.setVisibilityValue(progressLayout, View.GONE);
                ViewUtils2.setVisibilityValue(listView, View.VISIBLE);
                ViewUtils2.setVisibilityValue(errorLayout, View.GONE);
                // Load-more appends the materials through addData; every other type replaces the
                // list through replaceData, matching the reset of contentList for retry and
                // destination change.
                if (isLoadMoreType(loadType)) {
                    adapter.addData(materials);
                    listView.onLoadMoreComplete();
                } else {
                    adapter.replaceData(materials);
                }
                // The list's refresh state is finished only for destination changes.
                if (loadType == LOAD_TYPE_CHANGE_DEST) {
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     *  设置ScrollView
     *
     * @param scrollView ScrollView
     */
    public void setScrollLayout(EmuiOverScrollLayout scrollView) {
        // Stores the parent whose touch interception the scroll listener, footer and error
        // handling switch on and off.
        this.scrollLayout = scrollView;
        // 列表数据为开始的状态,禁止父页面滚动事件拦截，让子View做滚动
        Optional.ofNullable(scrollLayout)
                .ifPresent(layout -> layout.setDisallowInterceptTouchEvent(true));
    }

    /**
     *  设置帮助类
     *
     * @param scrollHelper 帮助类对象
     */
    public void setSearchScrollerHelper(ScrollHelper scrollHelper) {
        // Receives only upward-scroll updates from the scroll listener; null means none are sent.
        this.scrollHelper = scrollHelper;
    }
}
