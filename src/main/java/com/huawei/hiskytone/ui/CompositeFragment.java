/*
 * Shows a composite search result: a header with the searched place's names and a hot product
 * list, placed as the head view of a component list that holds a hotel block and an optional
 * "more" button block. A search starts with onKeywordClick2, which shows the progress view, clears
 * both areas, resets the two loaded flags and writes the header texts. notifyProductsChanged2 and
 * notifyHotelChanged2 then fill the two areas in either order. The content view appears once
 * products have been handled, whichever call comes first. Clicking the place row or the hot
 * product title opens the main page for the current mcc, and onScreenSizeChanged2 rebuilds the
 * header and the hotel block.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.ComponentView;
import com.huawei.hiskytone.widget.productlist.CompositeProductListAdapter;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.ProductListBuilder;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hiskytone.utils.RecycleViewDivider;
import com.huawei.hms.network.networkkit.api.PageParams;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.layout.LinearLayoutManagerEx;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 复合搜索结果页面：头部展示搜索关键字与热门产品列表，组件列表展示酒店推荐
 */
public class CompositeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CompositeFragment";

    /**
     * Values for showStateView2; any other value hides both the content and the progress layouts.
     */
    public static final int STATE_CONTENT = 1;
    public static final int STATE_PROGRESS = 2;

    private View contentLayout;
    private View progressLayout;
    private View areaView;
    private TextView keywordView;
    private TextView cityNameView;

    private ComponentView componentView;
    private View headerView;
    private EmuiRecyclerView productList;
    private CompositeProductListAdapter productAdapter;
    private View hotProductsView;
    private TextView hotelKeywordView;
    private TextView productKeywordView;
    private String mcc;
    private String keyword;
    /**
     * Set by notifyProductsChanged2 and read by notifyHotelChanged2 to decide whether the content
     * view may be shown; cleared by onKeywordClick2 for each new search.
     */
    private boolean productsLoaded;
    private boolean hotelLoaded;
    /**
     * One shared static callback, handed to handleBehavior through getCloseActivityCallback, so it
     * holds no reference to a fragment instance.
     */
    private static final Action2 CLOSE_ACTIVITY_CALLBACK = CompositeFragment::refreshActivityBlock;

    /**
     * Looks up the current top activity when it runs and shows the no-network tip only if that
     * activity is still alive.
     */
    private static void refreshActivityBlock() {
        final BaseActivity activity = ActivityStack.getBaseActivity();
        if (ActivityUtils2.isActivityAlive(activity)) {
            BlockBehaviourUtils.getInstance().showNoNetworkTip(activity, CompositeFragment.class.getCanonicalName());
        }
    }

    /**
     * Static nested class, so it keeps no implicit reference to the fragment; the keyword is
     * captured when the hotel blocks are set, and later setCountryCode calls do not change it.
     */
    private static class RecommendCallback implements ResultCallback10<ComponentBehaviorList> {
        private final String keyword;

        public RecommendCallback(String keyword) {
            this.keyword = keyword;
        }

        /**
         * CallResults.getResult2 falls back to null when the task has no result, and the component
         * field of the analytics log is then null.
         */
        private void reportRecommend(AsyncTasks.TaskResult<BlockBehavior> taskResult) {
            final BlockBehavior behavior =
                CallResults.getResult2(taskResult, null);
            HiAnalyticsReporter.getInstance().setCommonParams(new ComponentActionLog()
                .setComponent(behavior != null ? behavior.getExtra() : null)
                .setPageFromClass(SearchCountryActivity.class)
                .setFragment("com.huawei.hiskytone.ui.CompositeFragment")
                .setPageType("hiskytone_action_recommend_component")
                .setAreaCode(keyword)
                .setPageName(CompositeFragment.class.getCanonicalName()));
        }

        @Override
        public void call(ComponentBehaviorList list) {
            // The activity is looked up at callback time rather than stored, and the behavior is
            // dropped when no live activity exists.
            final BaseActivity activity = ActivityStack.getBaseActivity();
            if (ActivityUtils2.isActivityAlive(activity)) {
                BlockBehaviourUtils.getInstance()
                    .handleBehavior(activity,
                        CompositeFragment.class.getCanonicalName(),
                        keyword,
                        list,
                        BlockBehaviourUtils.From.RECOMMEND,
                        getCloseActivityCallback(),
                        null, 
                        null)
                    .addCallback(this::reportRecommend);
            }
        }
    }

    /**
     * Gives the header the full screen width and swaps in a new adapter bound to the current mcc,
     * which drops the products shown before. A non-null list is passed to notifyProductsChanged2,
     * which also marks products as loaded and shows the content view.
     */
    private void resetHeader(ProductList products) {
        Logger2.info(TAG, "resetHeader() : resetProducts");

        if (headerView == null) {
            Logger2.info(TAG, "resetHeader() : header == null");
            return;
        }

        // Header params can be null before it is attached, so match-parent/wrap-content params are
        // made as a fallback; their width is then replaced by the screen width.
        final ViewGroup.LayoutParams params = headerView.getLayoutParams();
        final ViewGroup.LayoutParams layoutParams = params == null
            ? new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT) : params;
        layoutParams.width = ScreenUtils.getScreenWidth(true);
        headerView.setLayoutParams(layoutParams);

        productAdapter = new CompositeProductListAdapter();
        productAdapter.setCountry(mcc);

        if (productList != null) {
            productList.setAdapter(productAdapter);
            productList.scrollToPosition(0);
        }
        if (products != null) {
            notifyProductsChanged2(products);
        }
    }

    /**
     * onKeywordClick2 fills these by position: keyWord gets the bundle's country name,
     * countryNameCn gets its city name and countryNameEn its English name.
     */
    private void setKeyWord(
        int keyType,
        String keyWord,
        String countryNameCn, String countryNameEn) {
        Logger2.info(TAG, "setKeyWord : start");
        String country1 = null;
        String country2 = countryNameEn;
        String tipsKeyWord;
        int cityVisibility = View.VISIBLE;
        // Comparing the string forms is the same as keyType == 1. With keyType 1, country1 is
        // keyWord and the city row is hidden; any other value takes country1 from countryNameCn.
        if (String.valueOf(1).equals(String.valueOf(keyType))) {
            // 国家搜索
            country1 = keyWord;
            cityVisibility = View.GONE;
        } else {
            // 城市搜索
            country1 = countryNameCn;
        }
        // The keyword is appended through the formatted resource string only for non-1 key types
        // with a non-empty keyWord; otherwise the tip is just country1.
        if (!StringUtils3.isEmpty(keyWord) && (cityVisibility == View.VISIBLE)) {
            tipsKeyWord = country1 + StringUtils3.formatSafe(keyWord,
                ResourceUtils.getString(R.string.search_counery_name), keyWord);
        } else {
            tipsKeyWord = country1;
        }
        ViewUtils2.setTextSequence(keywordView, tipsKeyWord);
        ViewUtils2.setTextSequence(cityNameView, country2);
        // Both section titles prefix the resource text with country1, which may be the string
        // "null" if that value was null.
        String productKeyWord = country1 + ResourceUtils.getString(R.string.hot_products);
        ViewUtils2.setTextSequence(productKeywordView, productKeyWord);
        String hotelKeyWord = country1 + ResourceUtils.getString(R.string.hot_hotels);
        ViewUtils2.setTextSequence(hotelKeywordView, hotelKeyWord);
        // The English name row is shown only on a Chinese locale and only when that name is
        // non-empty.
        ViewUtils2.setVisibilityValue(cityNameView,
            (FrameworkUtils.isChinese()
                && !StringUtils3.isEmpty(country2)) ? View.VISIBLE : View.GONE);

        // The texts above are set first, so a missing area row only skips its minimum height.
        if (areaView == null) {
            Logger2.info(TAG, "setKeyWord : lltArea is NULL!!!");
            return;
        }
        areaView.setMinimumHeight(
            ResourceUtils.getDimensionPixelSize(R.dimen.list_icon_one_line_min_height));
        Logger2.info(TAG, "setKeyWord : end");
    }

    /**
     * If products are already loaded, the content view is shown here; otherwise it waits for
     * notifyProductsChanged2, which always shows it. A null block still counts as loaded, so the
     * page cannot stay on progress because of it.
     */
    public void notifyHotelChanged2(
        Block hotel, SearchResultRsp.URLButtonConfig config) {
        hotelLoaded = true;
        if (productsLoaded) {
            showStateView2(STATE_CONTENT);
        }
        if (hotel == null) {
            Logger2.info(TAG, "notifyHotelChanged() : Block is null");
            return;
        }
        setHotelBlock(hotel, config);
        Logger2.info(TAG, "notifyHotelChanged() : end");
    }

    /**
     * An empty item list returns before clearing, so the component view keeps what it had; the
     * hotel title becomes visible only when blocks are actually set.
     */
    private void setHotelBlock(
        Block hotel, SearchResultRsp.URLButtonConfig config) {
        if (CollectionUtils.isCollectionEmpty(hotel.getItems())) {
            Logger2.error(TAG, "notifyHotelChanged() : hotelList is null or empry");
            return;
        }

        if (componentView == null) {
            return;
        }

        // Clearing first keeps blocks from a previous search from staying above the new ones.
        componentView.clearData();

        List<Block> blocks = new ArrayList<>();
        blocks.add(hotel);
        // The more button block always follows the hotel block and is added only when a config
        // exists.
        if (config != null) {
            blocks.add(buildMoreButtonBlock(config));
        }
        componentView.setBlocks(blocks, new RecommendCallback(keyword));
        ViewUtils2.setVisibilityValue(hotelKeywordView, View.VISIBLE);
    }

    /**
     * The button title follows the locale, Chinese name on a Chinese locale and English name
     * otherwise, and the click behavior is copied from the config.
     */
    private Block buildMoreButtonBlock(SearchResultRsp.URLButtonConfig config) {
        Block result = new Block();
        result.setType(27);
        result.setTitle(FrameworkUtils.isChinese()
            ? config.getZhName() : config.getEnName());
        result.setBehavior(config.getBehavior());
        return result;
    }

    /**
     * Every path shows the content view, including null or empty input, so the page never stays on
     * progress once products are handled.
     */
    public void notifyProductsChanged2(ProductList products) {
        productsLoaded = true;
        if (products == null) {
            Logger2.error(TAG, "notifyProductsChanged() : products is null");
            showStateView2(STATE_CONTENT);
            return;
        }

        List<Product2> dataList = toProductList(products);
        if (CollectionUtils.isCollectionEmpty(dataList)) {
            Logger2.error(TAG, "notifyProductsChanged() : dataList is Empty");
            showStateView2(STATE_CONTENT);
            return;
        }
        Logger2.info(TAG, "notifyProductsChanged() : setData + data.size = " + dataList.size());
        showStateView2(STATE_CONTENT);
        ViewUtils2.setVisibilityValue(hotProductsView, View.VISIBLE);
        // With a screen reader active the hot product section stays hidden even when data exists,
        // matching initHeader.
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            ViewUtils2.setVisibilityValue(hotProductsView, View.GONE);
        }
        // Reversing for right-to-left layouts makes the list read from the other side; the
        // reversed list is what the adapter receives.
        if (FrameworkUtils.isRtl()) {
            Collections.reverse(dataList);
        }
        // The adapter exists only after initHeader has run; products that arrive before that are
        // dropped, though the loaded flag stays set.
        if (productAdapter == null) {
            return;
        }
        productAdapter.setProducts(dataList);
    }

    @NonNull
    private List<Product2> toProductList(ProductList products) {
        // Only the type-1 product group is read, filtered by type 1.
        return ProductListBuilder.getProductsByType(products.getType1Products(), 1);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, since the fragment's view is added to
        // the container by the fragment framework.
        super.onCreateView(inflater, container, savedInstanceState);
        Logger2.debug(TAG, "onCreateView()");
        return inflater.inflate(R.layout.fragment_composite, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        contentLayout = ViewUtils2.findViewOfType(view, R.id.layout_content, View.class);
        progressLayout = ViewUtils2.findViewOfType(view, R.id.layout_progress, View.class);

        componentView = ViewUtils2.findViewOfType(view,
            R.id.composite_component_view, ComponentView.class);
        // componentView must be found before initHeader runs, because initHeader adds the header
        // as its head view.
        componentView.setCurrentFragment(getClass().getCanonicalName());
        initHeader();
    }

    public void onKeywordClick2(
        SearchResultFragment fragment, Bundle bundle) {
        // Only null is checked on the fragment argument; it is not used otherwise.
        if (fragment == null || bundle == null) {
            Logger2.info(TAG, "onKeywordClick() : wrong params");
            return;
        }
        showStateView2(STATE_PROGRESS);
        mcc = bundle.getString("mcc");
        Logger2.debug(TAG, "onKeywordClick() : mcc = " + mcc);

        // Passing null gives a new empty adapter bound to the new mcc without marking products as
        // loaded.
        resetHeader(null);
        if (componentView != null) {
            componentView.clearData();
            componentView.scrollToPosition(0);
        }
        // Both flags are reset so the content view returns only after the new results arrive.
        productsLoaded = false;
        hotelLoaded = false;
        ViewUtils2.setVisibilityValue(hotelKeywordView, View.GONE);
        ViewUtils2.setVisibilityValue(hotProductsView, View.GONE);
        int keyType = bundle.getInt("keyType");
        String countryNameCn = bundle.getString("countryName");
        String cityNameCn = bundle.getString("cityName");
        String countryNameEn = bundle.getString("enName");
        setKeyWord(keyType, countryNameCn, cityNameCn, countryNameEn);
    }

    /**
     * Stored for the next setHotelBlock, where it becomes the RecommendCallback keyword and the
     * analytics area code.
     */
    public void setCountryCode(String countryCode) {
        keyword = countryCode;
    }

    private void initHeader() {
        // Inflated without a parent, so it has no layout params until the block below or
        // resetHeader sets them.
        headerView = View.inflate(getContext(), R.layout.header_composite_fragment, null);
        /*
         * 初始化头部view
         */
        keywordView = ViewUtils2.findViewOfType(
            headerView, R.id.tv_keyword, TextView.class);
        cityNameView = ViewUtils2.findViewOfType(headerView,
            R.id.tv_city_name_en, TextView.class);
        productKeywordView = ViewUtils2.findViewOfType(headerView,
            R.id.tv_product_keyword, TextView.class);
        hotelKeywordView = ViewUtils2.findViewOfType(headerView,
            R.id.tv_hotel_keyword, TextView.class);
        areaView = ViewUtils2.findViewOfType(
            headerView, R.id.llt_item_area, View.class);
        // The area row and the hot product title both route to onClick, which handles only these
        // two ids.
        ViewUtils2.setOnClickListenerSafe(areaView, this);
        hotProductsView = ViewUtils2.findViewOfType(headerView,
            R.id.llt_item_hot_products, LinearLayout.class);
        LinearLayout productListView = ViewUtils2.findViewOfType(headerView,
            R.id.llt_hot_product_title, LinearLayout.class);
        ViewUtils2.setOnClickListenerSafe(productListView, this);

        productList = ViewUtils2.findViewOfType(headerView,
            R.id.rv_product_view, EmuiRecyclerView.class);
        productList.setLayoutManager(new LinearLayoutManagerEx(getContext(),
            LinearLayoutManager.VERTICAL, false));
        // 设置分割线
        productList.addItemDecoration(new RecycleViewDivider());
        // The adapter is bound to mcc as it is now, possibly null before any search; resetHeader
        // later replaces it with one bound to the searched mcc.
        productAdapter = new CompositeProductListAdapter();
        productAdapter.setCountry(mcc);
        productList.setAdapter(productAdapter);

        // Without a component view the header is never attached and keeps no layout params.
        if (componentView != null) {
            componentView.addHeadView(headerView);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ScreenUtils.getScreenWidth(true), ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
        }

        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            ViewUtils2.setVisibilityValue(hotProductsView, View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (!(view.getId() == R.id.llt_item_area || view.getId() == R.id.llt_hot_product_title)) {
            return;
        }
        BaseActivity activity = ActivityStack.getBaseActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return;
        }
        VSimController controller = VSimController.getInstance();
        ViewStatus viewStatus = controller.getViewStatus();
        // Only these two closed statuses, together with no network connection, stop the launch; in
        // any other case the main page opens even while offline.
        boolean isClosedStatus =
            (viewStatus == ViewStatus.CLOSED_IN_SERVICE
                || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE);
        final boolean needShowToast = !NetworkUtils2.isNetworkConnected(activity)
            && isClosedStatus;
        if (needShowToast) {
            BlockBehaviourUtils.getInstance().showNoNetworkTip(activity, CompositeFragment.class.getCanonicalName());
            return;
        }
        // The same mcc is passed as both the mcc and the import mcc, with booking as the order
        // type.
        PageParams mainPageParams = new MainPageParams()
            .setMcc(mcc)
            .setOrderType(OrderType.BOOK)
            .setFrom("search_country")
            .setImportMcc(mcc)
            .setFromWhere(100);
        mainPageParams.setCurrentPageChild(CompositeFragment.class.getCanonicalName());

        Launcher.of(activity).target(mainPageParams).launch();
    }

    /**
     * Example: showStateView2(STATE_PROGRESS) hides the content layout and shows the progress
     * layout; a value such as 0 hides both.
     */
    public void showStateView2(int state) {
        Logger2.info(TAG, "showStateView() : viewFlag = " + state);
        ViewUtils2.setVisibilityValue(contentLayout,
            (state == STATE_CONTENT) ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(progressLayout,
            (state == STATE_PROGRESS) ? View.VISIBLE : View.GONE);
    }

    void onScreenSizeChanged2(
        ProductList products, SearchResultRsp data) {
        // The header is rebuilt first, so the product list is reset even when no search result is
        // given.
        resetHeader(products);
        if (data == null) {
            Logger2.info(TAG, "onScreenSizeChanged() : searchResultRsp is null");
            return;
        }
        Block hotel = data.getConditionResult();
        if (hotel != null) {
            // 有酒店数据，清空component
            if (componentView != null) {
                // The view is cleared before setHotelBlock, so a hotel block with no items leaves
                // the component list empty instead of showing old data.
                componentView.clearData();
            }
            setHotelBlock(hotel, data.getMoreBtnConfig());
        }
    }

    /**
     * Returns the single static callback that RecommendCallback passes on to handleBehavior.
     */
    static Action2 getCloseActivityCallback() {
        return CLOSE_ACTIVITY_CALLBACK;
    }
}
