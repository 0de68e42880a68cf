/*
 * Shows the purchasable data packages for one destination, chosen either by a country code (mcc)
 * or by a tag id taken from MainPageParams. onCreate reads the parameters and then builds the
 * views, and initViews ends by calling loadData. loadData takes the tag path or the mcc path, and
 * both reach requestProductsAndBlocks, which merges a product query and a page-blocks query into
 * one ProductDataTranslator. showProducts then switches among the loading, list, empty, load-error
 * and network-error views, while scroll callbacks fade the title bar and status bar as the header
 * moves. Product taps may pass through a mini connect bar flow before the order page opens, and
 * dispatcher events 24 and 164 trigger a reload or an adapter refresh. The fields mcc, tagId,
 * productData, tagsData and topCountries are set by request results and read again when the
 * configuration changes.
 */
package com.huawei.hiskytone.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PlmnConstants;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.product.ProductDataTranslator;
import com.huawei.hiskytone.dialog.CustomizableProductDialog;
import com.huawei.hiskytone.dialog.SimpleMinibarHelper;
import com.huawei.hiskytone.facade.message.GetPageBlocksRsp;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.hianalytics.bean.PackPayLog;
import com.huawei.hiskytone.model.bo.product.ComposeAction;
import com.huawei.hiskytone.model.common.ResultCallbacks.SimpleResultListener;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.FifthGenerationLabel;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.MobileSystemRestrictionDesc;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.repositories.cache.ProductsCache;
import com.huawei.hiskytone.repositories.cache.TagsCache;
import com.huawei.hiskytone.utils.MinibarPopWindowHelper;
import com.huawei.hiskytone.utils.PhoneLimitUtils;
import com.huawei.hiskytone.utils.ProductUtils;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.ComponentView;
import com.huawei.hiskytone.widget.component.subadapter.PayAfterUseAdapter;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.StatusBarUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.TagsCacheData;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.event.EventDispatcher.EventListener;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.error.ErrorView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

/**
 * 产品展示列表
 */
@StatisticPage("com.huawei.hiskytone.ui.ProductDisplayListActivity")
@LauncherTarget(path = "product_list", receiver = MainPageParams.class)
public class ProductDisplayListActivity extends UiBaseActivity implements EventListener, HiAnalyticPageInfoGetter {
    /**
     * Also used by the static block to bind this tag to the logger module.
     */
    private static final String TAG = "ProductDisplayListActivity";
    public static final String UPDATE_PRODUCT_ACTION = "com.huawei.hiskytone.updateproduct";
    /**
     * Sent as the mcc in the analytics log when the list was opened for a tag rather than a
     * country.
     */
    private static final String DEFAULT_TAG_ID = "000";
    /** 无效值 */
    public static final int INVALID_ID = -1;
    /**
     * A tagId equal to this value means the list is keyed by mcc; any other value selects the tag
     * path.
     */
    public static final int DEFAULT_TAG = 0;
    /**
     * onBackHome skips launching the home page only for 100, 102 and 103; 101 and INVALID_ID both
     * lead to the home page.
     */
    public static final int FROM_WHERE_100 = 100;
    public static final int FROM_WHERE_101 = 101;
    public static final int FROM_WHERE_102 = 102;
    public static final int FROM_WHERE_103 = 103;

    private ImageView emptyImageView;
    private TextView emptyTextView;
    private TextView headTextView;
    private TextView destinationText;
    private ImageView headImageView;
    private RefreshLinearLayout refreshLayout;
    private View headView;
    private LinearLayout productTitleLayout;
    private ImageView navigationBack;
    private View emptyView;
    private ComponentView productGridView;
    private ProductUtils productUtils;
    private ErrorView errorView;
    private View netErrorView;
    private TextView netErrorTextView;
    private EmuiButton retryNetworkButton;
    private View processView;

    /**
     * Set to BOOK in initParams and forwarded unchanged to OrderParams when a product is opened.
     */
    private OrderType orderType;

    /**
     * Stays INVALID_ID when the launch parameters carry no value, and in that case back navigation
     * opens the home page.
     */
    private int fromWhere = INVALID_ID;

    /**
     * Forwarded as it is to the order page; it does not affect any query made here.
     */
    private String importMcc;
    /**
     * initParams replaces an empty or blank value with the cached current mcc, so only the
     * parameter source decides whether this is empty later.
     */
    private String mcc = "";
    /**
     * Changes the default loading path, which fetches the country name before any products, and
     * the wording of the load error.
     */
    private boolean scanQr;
    /**
     * Returned by getScrollYDistance whenever the header is not the first visible item; it is
     * large enough that updateHeadOffset clamps it and ends with alpha 1, a fully opaque title
     * bar.
     */
    private static final int MAX_SCROLL_DISTANCE = 100000;

    /**
     * Kept so that a second click does not open another customization dialog while one is still
     * showing.
     */
    private CustomizableProductDialog customizableDialog;
    private final SimpleMinibarHelper simpleMinibarHelper = new SimpleMinibarHelper();

    /**
     * Zero selects the mcc-based list; any other value makes every query, header and analytics
     * call use the tag instead.
     */
    private int tagId;
    /**
     * Its visibility decides whether the back key asks for confirmation or leaves the page.
     */
    private RelativeLayout miniConnectBarBg;
    /**
     * Filled only in mcc mode, and it is non-null whenever show5gLabel is true.
     */
    private FifthGenerationLabel fifthGenerationLabel;
    private boolean show5gLabel;
    /**
     * Cached from loadTopImage so a configuration change can work out the header image again
     * without a new request.
     */
    private List<TopCountry> topCountries;

    /**
     * Last merged result, which may be null; onConfigurationChanged renders it again as it is.
     */
    private ProductDataTranslator productData;
    private MainPageParams mainPageParams;
    private String pageName;
    /**
     * Data version from the latest blocks response, attached to component-click analytics.
     */
    private long dataVer;
    private int compPage;
    private TagsCacheData tagsData;

    static {
        // Runs once per class load, before any instance logs.
        Logger2.bindModule(TAG, "vsimproduct");
    }

    /**
     * Removes the handler for event 0 that registerMiniBarEvent added; it runs as an on-destroy
     * action.
     */
    private static void unregisterListener(EventListener eventListener) {
        EventDispatcher.getInstance().unregisterHandlers(eventListener, 0);
    }

    /**
     * Product and block results are merged into one translator; the task code is always 0, so
     * errors show through translator.getResultCode() instead.
     */
    private static AsyncTasks.TaskResult<ProductDataTranslator> combineProductResults(AsyncTasks.TaskResult<CommonResult<ProductList>> productTaskResult, AsyncTasks.TaskResult<GetPageBlocksRsp> blocksTaskResult) {
        ProductDataTranslator translator = new ProductDataTranslator();
        translator.translate(productTaskResult, blocksTaskResult);
        return new AsyncTasks.TaskResult<>(0, translator);
    }

    /**
     * The first blocks call uses version 0 and page size 0 only to learn the data version. With
     * code 0 a second call asks for 30 blocks at that version; any other code passes the first
     * response on so the translator sees its code, and a failed or null call becomes a task with a
     * null result.
     */
    private AsyncTasks<GetPageBlocksRsp> parseBlocksResult(AsyncTasks.TaskResult<GetPageBlocksRsp> result) {
        GetPageBlocksRsp blocksRsp = CallResults.getResult2(result, null);
        if (blocksRsp == null) {
            Logger2.warn(TAG, "get Ver size is failed.");
            return AsyncTasks.of(null);
        }
        final int code = blocksRsp.getCode();
        final int total = blocksRsp.getTotal();
        // Stored even when the code is non-zero, so analytics carries whatever version the server
        // sent.
        dataVer = blocksRsp.getDataVer();
        Logger2.info(TAG, "getBlocks rsp , code: " + code + " ,total: " + total + " ,rspVer: " + dataVer);
        if (code == 0) {
            return fetchPageBlocksAsync(dataVer, 30);
        }
        return AsyncTasks.of(blocksRsp);
    }

    private ResultCallback10<String> buildHintCallback() {
        return this::onHintClick;
    }

    /**
     * Receives the action key of a link inside the limited-hint text; only "hint_learn_more" opens
     * the limit description page, and any other key does nothing.
     */
    private void onHintClick(String key) {
        if ("hint_learn_more".equals(key)) {
            PhoneLimitUtils.startMccLimitedDesc(this);
        }
    }

    private ResultCallback10<Product2> buildCustomizableCallback() {
        return this::onCustomizableClick;
    }

    /**
     * Products that are not customizable open directly with a count of 1. Otherwise a dialog asks
     * for a value, and that value becomes the count passed through onProductClick into
     * OrderParams.setCount.
     */
    private void onCustomizableClick(final Product2 product) {
        if (product.getCustomizable() != 1) {
            onProductClick(product, 1);
            return;
        }
        // Drops repeated clicks that arrive while the dialog is already open, for example through
        // an accessibility service.
        if (null != customizableDialog && customizableDialog.isShowing()) {
            Logger2.warn(TAG, "in TalkBack ? Customizable dialog is showing, ignore click. ");
            return;
        }
        customizableDialog = new CustomizableProductDialog(product, 0, 0);
        customizableDialog.show2(this);
        customizableDialog.setCallback(integer -> onCustomizableItemClick(product, integer));
    }

    private void onCustomizableItemClick(final Product2 product, final Integer v) {
        Logger2.info(TAG, "getItemClickAction call v : " + v);
        onProductClick(product, v);
    }

    private ResultCallback10<ComponentBehaviorList> buildBlockBehaviorCallback() {
        return this::onBlockBehaviour;
    }

    /**
     * In slave-net state no blocks request is made; the combine step still runs and the translator
     * receives a null blocks result.
     */
    private AsyncTasks<GetPageBlocksRsp> getBlocksTask() {
        if (VsimUtils.isSlaveNet()) {
            Logger2.warn(TAG, "current status is slave preload.");
            return AsyncTasks.of(null);
        }
        // Chains the version probe into parseBlocksResult, so the returned task completes only
        // after the second page request finishes, if one is made.
        return fetchPageBlocksAsync(0, 0).thenCompose(this::parseBlocksResult);
    }

    /**
     * If the text contains the placeholder, the "ok other" string replaces it; otherwise that
     * string is appended. For example, "Desc%s" becomes "Desc" followed by that string. The result
     * is parsed as HTML, and its action links go to onHintClick.
     */
    private CharSequence buildLimitedText(String text) {
        text = text.contains(PHOLDER) ? text.replace(PHOLDER, ResourceUtils.getString(R.string.phone_limited_ok_other))
                : text + ResourceUtils.getString(R.string.phone_limited_ok_other);
        return SpanUtils.fromHtmlWithActions(
                text, buildHintCallback(), R.color.h_emuiColor2, false,
                R.string.h_textFontFamilyMedium);
    }

    /**
     * Blocking call that sends either the mcc or the tag id, never both: tagId 5 gives mcc null
     * and tags "5", while tagId 0 gives the mcc and tags null. It is only called through
     * fetchPageBlocksAsync on the global executor.
     */
    private GetPageBlocksRsp fetchPageBlocks(long dataVer, int pageSize) throws Exception {
        String mcc = this.mcc;
        String tags = String.valueOf(this.tagId);
        if (this.tagId != 0) {
            mcc = null;
        } else {
            tags = null;
        }
        Logger2.info(TAG, "getPageBlocksRspPromise , blockMcc: " + mcc + " ,blockTagId: " + tags);
        final SkytoneFacade base = SkytoneFacade.get();
        return base.queryOrderPage(
                4L, dataVer, 0, pageSize, mcc, tags, null, 0);
    }

    /**
     * Placeholder marking where the localized "ok other" text is inserted in the limited hint.
     */
    private static final String PHOLDER = "%s";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate begin ProductDisplayListActivity");
        // Parameters are read before setContentView because initViews reads show5gLabel and
        // loadData reads mcc and tagId, all of which initParams sets.
        mainPageParams = Launcher.of(this).getTargetReceiver(MainPageParams.class);
        // Without launch parameters the activity finishes before any view, listener or request is
        // set up.
        if (mainPageParams == null) {
            finish();
            Logger2.warn(TAG, "onCreate(), Intent is null.");
            return;
        }
        initParams(savedInstanceState);
        // This color holds only until the end of onCreate, where it is replaced with
        // emui_color_subbg.
        if (SysUtils.supportsTranslucentStatusBar()) {
            StatusBarUtils.setLightStatusBarMode(false, this);
            StatusBarUtils.setStatusBarColor(
                    ResourceUtils.getColor(R.color.transparent), this);
        } else {
            StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.black), this);
        }

        setContentView(R.layout.product_displaylist_layout);

        // Has to follow setContentView because it looks up views in the inflated layout.
        applyStatusBarPadding();
        initViews();
        initProductUtils(R.color.transparent);
        StatusBarUtils.setStatusBarColor(
                ResourceUtils.getColor(R.color.emui_color_subbg), this);
        // Events 24 and 164 are handled in onEvent; onDestroy removes the same two ids.
        EventDispatcher.getInstance().registerHandlers(this, 24, 164);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregisterHandlers(this, 24, 164);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(final LifeState state) {
        return PageStatisticsEvent.commonParamsWithPrePage(pageName);
    }

    /**
     * Pushes the title, progress and error layouts down by the status bar height so they sit below
     * a translucent status bar; common_notify_height is passed as the fallback height.
     */
    private void applyStatusBarPadding() {
        final Context context = ApplicationContextHolder.getContext();
        int statusBarHeight = SystemBarUtils.getStatusBarHeightOrDefault(context,
                ResourceUtils.getDimensionPixelSize(R.dimen.common_notify_height));
        final View titleLayout = findViewById(R.id.title_layout);
        if (titleLayout != null) {
            titleLayout.setPadding(0, statusBarHeight, 0, 0);
        }
        final View processLayout = findViewById(R.id.v_process);
        if (processLayout != null) {
            processLayout.setPadding(0, statusBarHeight, 0, 0);
        }
        final View errorLayout = findViewById(R.id.v_error_layout);
        if (errorLayout != null) {
            errorLayout.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    private void initParams(final Bundle savedInstanceState) {
        orderType = OrderType.BOOK;
        String eventType = "";
        if (null != mainPageParams) {
            scanQr = mainPageParams.isScanQr();
            mcc = mainPageParams.getMcc();
            importMcc = mainPageParams.getImportMcc();
            // Missing boxed values become defaults: fromWhere -1, compPage 0 and tagId 0, the mcc
            // mode.
            fromWhere = Optional.ofNullable(mainPageParams.getFromWhere()).orElse(INVALID_ID);
            compPage = Optional.ofNullable(mainPageParams.getCompPage()).orElse(0);
            tagId = Optional.ofNullable(mainPageParams.getTagId()).orElse(DEFAULT_TAG);
            eventType = mainPageParams.getFrom();
            pageName = mainPageParams.getPrePageSecond();
        }
        // The entrance is reported only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            OrderManageReport.reportEntrance(tagId, eventType);
        }

        if (StringUtils3.isEmptyOrBlank(mcc, true)) {
            mcc = ProductsCache.getCurrentMcc();
        }
        // The resolved mcc, after any fallback to the cache, is saved as the product-list mcc in
        // shared properties.
        VSimProperties.getInstance().setProductListMcc(mcc);
        final ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
        // The 5G label is considered only in mcc mode, and it is shown only when both the label
        // and the mccs5g list exist and the list contains the current mcc.
        if (serviceParams != null && this.tagId == DEFAULT_TAG) {
            fifthGenerationLabel = serviceParams.getFifthGenerationLabel();
            final List<String> fiveGMccs = serviceParams.getMccs5g();
            if (fiveGMccs != null && fifthGenerationLabel != null) {
                for (String string : fiveGMccs) {
                    Logger2.info(TAG, "mccs5g. list : " + string);
                }
                show5gLabel = fiveGMccs.contains(mcc);
            }
        }
        Logger2.info(TAG, "mcc,orderType" + mcc + orderType + " importMcc:" + importMcc + " ,tagId: " + tagId);
    }

    /**
     * Listens for dispatcher event 0 for as long as the activity lives; the matching unregister is
     * queued as an on-destroy action.
     */
    private void registerMiniBarEvent() {
        final EventListener eventListener = this::onVSimEvent;
        EventDispatcher.getInstance().registerHandlers(eventListener, 0);
        addOnDestroyAction(() -> unregisterListener(eventListener));
    }

    /**
     * The event id and bundle are ignored; any such event posts one retry check to the main
     * thread.
     */
    private void onVSimEvent(final int eventId, final Bundle bundle) {
        ThreadUtils.postToMain(this::retryIfNetError);
    }

    /**
     * Reloads only when the network error view is showing together with the set-network button,
     * which updateNetworkHint shows only while the device has no connection.
     */
    private void retryIfNetError() {
        if (ViewUtils2.isVisible(netErrorView) && ViewUtils2.isVisible(retryNetworkButton)) {
            loadData();
        }
    }

    /**
     * Tag mode queries coverage for tagId, and mcc mode queries packages for the mcc. The blocks
     * task is combined with it through combineProductResults, and the merged result is cached in
     * productData, even when null, before it is rendered on the main thread.
     */
    private void requestProductsAndBlocks(final boolean force, final boolean isTag) {
        Logger2.debug(TAG, "requestProductsAndBlocks: " + force + " reqTag: " + isTag);
        final AsyncTasks<CommonResult<ProductList>> asyncTask = isTag ? SkytoneDataService.get().queryCoverage(tagId, force)
                : SkytoneDataService.get().queryPackage(0, mcc, force);
        asyncTask.combine(getBlocksTask(), ProductDisplayListActivity::combineProductResults)
                .thenAccept(new MainThreadCallback<ProductDataTranslator>() {
                    @Override
                    public void onResult2(AsyncTasks.TaskResult<ProductDataTranslator> taskResult) {
                        ProductDataTranslator translator = CallResults.getResult2(taskResult, null);
                        productData = translator;
                        showProducts(translator);
                    }
                });
    }

    /**
     * Checks run in order: a null translator shows the error for INVALID_ID, a non-zero result
     * code goes to showErrorByCode, and an empty list shows the empty state; only a non-empty list
     * reaches the grid.
     */
    private void showProducts(final ProductDataTranslator translator) {
        if (translator == null) {
            Logger2.warn(TAG, "requestProductsAndBlocks translator is null, show ErrorView.");
            showErrorByCode(INVALID_ID);
            return;
        }
        if (translator.getResultCode() != 0) {
            showErrorByCode(translator.getResultCode());
            return;
        }
        final List products = translator.getProductList();
        if (CollectionUtils.isEmpty(products)) {
            showNoData();
            return;
        }
        Logger2.debug(TAG, "countryProducts size: " + CollectionUtils.size(products));
        if (productGridView != null) {
            // ComposeAction bundles the product-click and block-behaviour callbacks that the grid
            // items call back into.
            productGridView.setBlocks(products, new ComposeAction(buildCustomizableCallback(), buildBlockBehaviorCallback()));
        }
        showProductList();
    }

    /**
     * In both modes the empty view is shown, and tag mode also fills its header from the tag
     * cache. The title bar is reset to transparent with a white back icon because there is no list
     * to drive applyScrollAlpha.
     */
    private void showNoData() {
        Logger2.info(TAG, "showNoData ");
        if (tagId != DEFAULT_TAG) {
            showTagEmptyHead();
        } else {
            ViewUtils2.setVisibilityValue(emptyView, View.VISIBLE);
        }
        setWhiteBackIcon();
        ViewUtils2.setVisibilityValue(productGridView, View.GONE);
        ViewUtils2.setVisibilityValue(processView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrorView, View.GONE);

        if (SysUtils.supportsTranslucentStatusBar()) {
            StatusBarUtils.setStatusBarTextWhite(ProductDisplayListActivity.this);
            StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.transparent), this);
        } else {
            StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.black), this);
        }
        productTitleLayout.setBackgroundResource(R.color.transparent);
        // mutate keeps the alpha change on this view's drawable instead of on a drawable shared
        // with other views.
        productTitleLayout.getBackground().mutate().setAlpha(255);
    }

    /**
     * The begin and end logs both run before the coverage result arrives. The callback may be
     * null, and in scan mode it decides whether products are loaded at all.
     */
    private void loadCountryName(final SimpleResultListener<Boolean> callback) {
        Logger2.info(TAG, "begin  getCountryNameFormServer");
        CoverageManager.get().fetchCoverage().thenAccept(new MainThreadCallback<CommonResult<CoverageBundle>>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<CommonResult<CoverageBundle>> taskResult) {
                CommonResult<CoverageBundle> result = CallResults.getResult2(taskResult, null);
                onCountryNameLoaded(result, callback);
            }
        });
        Logger2.info(TAG, "end  getCountryNameFormServer");
    }

    /**
     * Chinese locales search the extra coverages and others search the standard ones. The name
     * found for the mcc goes into the header, title and empty-state text, with a localized
     * "unknown" text as fallback, and the callback gets true only when a real name was found.
     */
    private void onCountryNameLoaded(CommonResult<CoverageBundle> result, SimpleResultListener<Boolean> callback) {
        String iconName = null;
        if (null != result) {
            final CoverageBundle coverageBundle = result.getData();
            if (null != coverageBundle) {
                Coverage[] coverages = FrameworkUtils.isChinese() ?
                        coverageBundle.getExtraCoverages() : coverageBundle.getCoverages();
                iconName = findIconName(coverages, mcc);
            }
        }
        if (TextUtils.isEmpty(iconName)) {
            final String text;
            if (FrameworkUtils.isChinese()) {
                text = ResourceUtils.getString(R.string.ordermeal_hotcountry_unknown_cn);
            } else {
                text = ResourceUtils.getString(R.string.ordermeal_hotcountry_unknown_en);
            }
            ViewUtils2.setTextSequence(headTextView, text);
            ViewUtils2.setTextSequence(destinationText, text);
            ViewUtils2.setTextSequence(emptyTextView, text);
        } else {
            ViewUtils2.setTextSequence(headTextView, iconName);
            ViewUtils2.setTextSequence(destinationText, iconName);
            ViewUtils2.setTextSequence(emptyTextView, iconName);
        }
        if (null != callback) {
            callback.onResult(!TextUtils.isEmpty(iconName));
        }
    }

    /**
     * Returns the name of the first country, in coverage order, whose mcc equals mccStr; null
     * entries are skipped, and an empty mccStr never matches, so the result is null.
     */
    private String findIconName(final Coverage[] coverages, final String mccStr) {
        if (null == coverages) {
            return null;
        }
        Logger2.info(TAG, "getIconName" + coverages.length);
        for (Coverage coverage : coverages) {
            if (null == coverage) {
                continue;
            }
            List<Coverage.CountryInfo> infos = coverage.getCountries();
            if (CollectionUtils.isEmpty(infos)) {
                continue;
            }
            for (Coverage.CountryInfo countryInfo : infos) {
                if (null == countryInfo || TextUtils.isEmpty(mccStr)) {
                    continue;
                }
                if (mccStr.equals(countryInfo.getMcc())) {
                    return countryInfo.getName();
                }
            }
        }
        return null;
    }

    /**
     * Reuses the tag header loader on the empty view's own text and image so the empty state shows
     * the tag name and picture.
     */
    private void showTagEmptyHead() {
        ViewUtils2.setVisibilityValue(emptyView, View.VISIBLE);
        final TextView textView = ViewUtils2.findViewOfType(emptyView, R.id.iconName, TextView.class);
        final ImageView headImageView1 = ViewUtils2.findViewOfType(emptyView, R.id.iv_img, ImageView.class);
        loadTagIcon(tagId, textView, headImageView1);
    }

    /**
     * The loading state is shown first. Without an mcc and with a non-positive tagId there is
     * nothing to query, so a load error with no code appears. A negative tagId with an mcc still
     * takes the tag path, because only 0 selects the mcc path.
     */
    private void loadData() {
        showLoadingState();
        if (StringUtils3.isEmpty(mcc) && tagId <= 0) {
            Logger2.info(TAG, "mcc is null and tagId is invalid");
            showLoadError(null);
            return;
        }

        if (tagId != DEFAULT_TAG) {
            loadTagData();
        } else {
            loadDefaultData();
        }
    }

    /**
     * Tag data is always requested with force set to true, unlike the mcc path.
     */
    private void loadTagData() {
        loadTagIcon(tagId, headTextView, headImageView);
        requestProductsAndBlocks(true, true);
    }

    /**
     * Runs the blocking page query on the global executor and wraps its result or exception in a
     * task.
     */
    private AsyncTasks<GetPageBlocksRsp> fetchPageBlocksAsync(final long dataVer, final int pageSize) {
        return AsyncTasks.callAsync(() -> fetchPageBlocks(dataVer, pageSize), GlobalExecutor.getInstance());
    }

    /**
     * In scan mode only the country name is fetched first; WeakBooleanCallback then calls
     * onMiniConnectResult, which loads the image and products when a name was found. Otherwise the
     * image, name and products are requested in parallel without forcing.
     */
    private void loadDefaultData() {
        if (scanQr) {
            loadCountryName(new WeakBooleanCallback(this));
        } else {
            loadTopImage();
            loadCountryName(null);
            requestProductsAndBlocks(false, false);
        }
    }

    /**
     * As with the country name, both logs run before the plan result arrives on the main thread.
     */
    private void loadTopImage() {
        Logger2.info(TAG, "begin  getImageFormServer");
        SkytoneDataService.get().queryPlans(false).thenAccept(new MainThreadCallback<CommonResult<List<TopCountry>>>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<CommonResult<List<TopCountry>>> taskResult) {
                CommonResult<List<TopCountry>> result = CallResults.getResult2(taskResult, null);
                onTopCountriesLoaded(result);
            }
        });
        Logger2.info(TAG, "end  getImageFormServer");
    }

    /**
     * A null result leaves topCountries as it was and loads the default header image, because the
     * url stays null.
     */
    private void onTopCountriesLoaded(CommonResult<List<TopCountry>> result) {
        String url = null;
        if (null != result) {
            topCountries = result.getData();
            url = findTopCountryUrl();
        }
        loadHeadImage(url);
    }

    /**
     * Returns the image url of the first top country whose mcc equals the current one: the wide
     * image on square screens, otherwise the big icon; it returns null when nothing matches.
     */
    private String findTopCountryUrl() {
        if (null != topCountries) {
            for (TopCountry topCountry : topCountries) {
                if (mcc != null && mcc.equals(topCountry.getMcc())) {
                    final String url = isSquareScreen() ?
                            topCountry.getNewWildUrl() : topCountry.getNewBigIconUrl();
                    Logger2.debug(TAG, "begin  topCountry.getBigUrl()");
                    return url;
                }
            }
        }
        return null;
    }

    /**
     * A non-empty url is loaded into both the header and empty-state images. The Glide branch is
     * also taken when headImageView is null, so the else branch can set the default drawable on
     * headImageView directly.
     */
    private void loadHeadImage(final String url) {
        if (!TextUtils.isEmpty(url) || null == headImageView) {
            GlideImageLoader2.loadImage(url, headImageView);
            GlideImageLoader2.loadImage(url, emptyImageView);
        } else {
            final int resId = isSquareScreen() ? R.drawable.img_destination_default_large_wild : R.drawable.img_destination_default_large;
            headImageView.setImageResource(resId);
            if (null != emptyImageView) {
                emptyImageView.setImageResource(resId);
            }
            Logger2.info(TAG, "url is isEmpty");
        }
    }

    /**
     * On success the tag data is cached in tagsData for later configuration changes and applied to
     * the given views; a failed or null result shows the network error view instead.
     */
    private void loadTagIcon(final int tagId, final TextView tagName, final ImageView bgImage) {
        final TagsCache tagsCache = TagsCache.getInstance();
        tagsCache.getAsync().thenAccept(new MainThreadCallback<TagsCacheData>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<TagsCacheData> taskResult) {
                if (taskResult != null && taskResult.getCode() == 0) {
                    ProductDisplayListActivity.this.tagsData = taskResult.getResult();
                    applyTagData(tagId, ProductDisplayListActivity.this.tagsData, tagName, bgImage);
                    return;
                }
                showNetError();
            }
        });
    }

    private void initViews() {
        productTitleLayout = findViewById(R.id.product_title_layout, LinearLayout.class);
        destinationText = findViewById(R.id.tv_destination, TextView.class);
        navigationBack = findViewById(R.id.navigation_back, ImageView.class);
        final LinearLayout linearLayout = findViewById(R.id.back_layout, LinearLayout.class);
        ViewUtils2.setOnClickListenerSafe(linearLayout, this::onBackClick);
        productGridView = findViewById(R.id.product_grid_list, ComponentView.class);
        // Top overscroll and physical fling are turned off on the product grid.
        productGridView.enableTopOverScroll(false);
        productGridView.enablePhysicalFling(false);
        // Both this scroll-change listener and onScrolled below feed getScrollYDistance and
        // updateHeadOffset, so the title bar follows the list however it moves.
        productGridView.setOnScrollChangeListener(this::onScrollChanged);
        // The header is inflated with the grid as parent but not attached, then added as the
        // grid's header item; getScrollYDistance compares the first visible view against this
        // instance.
        headView = getLayoutInflater().inflate(R.layout.product_displaylist_layout_head, productGridView, false);
        refreshLayout = ViewUtils2
                .findViewOfType(headView, R.id.refresh_content, RefreshLinearLayout.class);
        productGridView.addHeadView(headView);
        productGridView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        Logger2.debug(TAG, "dy = " + dy);
                        // 表头为空，不执行以下操作
                        if (null == headView) {
                            return;
                        }
                        // A distance of 0 means the header sits at the very top, so the back icon
                        // turns white and the title text is hidden.
                        int scrollY = getScrollYDistance(productGridView);
                        if (0 == scrollY) {
                            setWhiteBackIcon();
                        }
                        Logger2.debug(TAG, "onScrolled originY = " + scrollY);
                        updateHeadOffset(scrollY);
                    }
                });
        emptyView = findViewById(R.id.tag_products_empty, View.class);
        emptyImageView = ViewUtils2.findViewOfType(emptyView, R.id.iv_img, ImageView.class);
        LinearLayout.LayoutParams emptyLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The empty image is as tall as the status bar plus a 154dp margin, so it extends behind
        // the translucent status bar; the header image below uses the same height.
        emptyLayoutParams.height = SystemBarUtils.getStatusBarHeight(this)
                + (int) ResourceUtils.getDimension(R.dimen.h_margin_154_dp);
        emptyImageView.setLayoutParams(emptyLayoutParams);
        emptyTextView = ViewUtils2.findViewOfType(emptyView, R.id.iconName, TextView.class);
        errorView = findViewById(R.id.v_error_load, ErrorView.class);
        netErrorView = findViewById(R.id.net_error, View.class);
        netErrorTextView = findViewById(R.id.net_error_clickable, TextView.class);
        retryNetworkButton = findViewById(R.id.btn_setnetwork, EmuiButton.class);
        ViewUtils2.setOnClickListenerSafe(netErrorTextView, new NetErrorRetryListener());
        ViewUtils2.setOnClickListenerSafe(findViewById(R.id.net_error_img), new NetErrorRetryListener());
        ViewUtils2.setOnClickListenerSafe(netErrorView, new NetErrorRetryListener());
        processView = findViewById(R.id.v_process, View.class);
        headImageView = ViewUtils2
                .findViewOfType(headView, R.id.iv_img, ImageView.class);
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = SystemBarUtils.getStatusBarHeight(this)
                + (int) ResourceUtils.getDimension(R.dimen.h_margin_154_dp);
        headImageView.setLayoutParams(layoutParams);
        headTextView = ViewUtils2
                .findViewOfType(headView, R.id.iconName, TextView.class);

        final ImageView ivLabel = ViewUtils2
                .findViewOfType(headView, R.id.iconLabel, ImageView.class);

        // initParams has already run, so fifthGenerationLabel is non-null whenever show5gLabel is
        // true.
        if (show5gLabel) {
            String iconUrl = FrameworkUtils.isChinese()
                    ? fifthGenerationLabel.getCnLabelUrl()
                    : fifthGenerationLabel.getEnLabelUrl();
            GlideImageLoader2.loadImage(iconUrl, ivLabel);
            ViewUtils2.setVisibilityValue(ivLabel, View.VISIBLE);
            ViewUtils2.setOnClickListenerSafe(ivLabel, new FiveGLabelClickListener());
            AccessibilityUtils.setContentDescriptionSafe(ivLabel, ResourceUtils.getString(R.string.talkback_5g));
        } else {
            Logger2.debug(TAG, "initView isShow5gLabel GONE");
            ViewUtils2.setVisibilityValue(ivLabel, View.GONE);
        }
        // Starts the first load once every view it touches exists; results arrive later through
        // main-thread callbacks.
        loadData();
        Logger2.info(TAG, "initView  end mcc " + mcc);
        showLimitedHint();

        miniConnectBarBg = findViewById(R.id.mini_connect_bar_bg, RelativeLayout.class);
        registerMiniBarEvent();
    }

    /**
     * Records the back-button click, restores the status bar color, and may open the home page
     * before finishing.
     */
    private void onBackClick(final View button) {
        HiAnalyticsReporter.getInstance().setCommonParams(new PackPayLog()
                .setPageFromClass(ProductDisplayListActivity.class).setPageType("hiskytone_action_btnback"));
        StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.emui_color_subbg), this);
        onBackHome();
        finish();
    }
    /**
     * Given to the keep-waiting dialog; it hides the mini connect bar on the UI thread.
     */
    private Action2 buildRefreshAction() {
        return () -> runDismissMiniBar();
    }

    /**
     * When the mini bar is needed, a guide dialog can show the connect bar, and buildMiniConsumer
     * decides from the connection outcome whether to open the product; otherwise the product opens
     * at once.
     */
    private void onProductClick(final Product2 product, final int flag) {
        if (this.simpleMinibarHelper.isMinibarNeeded()) {
            this.simpleMinibarHelper.showGuideDialog(this, this::showMiniConnectBar, null,
                    this.buildMiniConsumer(product, flag));
        } else {
            Logger2.info(TAG, "getItemClickAction click.");
            launchProductDetail(product, flag);
        }
    }

    private void runDismissMiniBar() {
        runOnUiThread(this::dismissMiniBar);
    }

    /**
     * Acts only while the app is in the foreground: it shows the toast, then opens the product
     * unless the keep-waiting dialog is still showing.
     */
    private void handleConsumerResult(final Product2 product, final SimpleMinibarHelper simpleMinibarHelper, final int stringId, final int flag) {
        Logger2.info(TAG, "handleConsumer start");
        final boolean uiForeground = SysUtils.isAppForeground();
        if (uiForeground) {
            ToastUtils.showShortResToast(stringId);
            if (!simpleMinibarHelper.isKeepWaitingDialogShowing()) {
                this.launchProductDetail(product, flag);
            }
        }
    }

    /**
     * Without a discount, the campaign version is reported as "0" and the activity id as null. mcc
     * mode reports the mcc with from-where "1"; tag mode reports DEFAULT_TAG_ID as the mcc with
     * "11". Authorization is requested when the mcc is in the PLMN_454 list.
     */
    private void launchProductDetail(final Product2 product, final int flag) {
        final String productId = product.getProductId();
        final ProductDiscount discountActivity = product.getDiscount();
        String ver = "0";
        String activityId = null;
        if (null != discountActivity) {
            ver = String.valueOf(discountActivity.getCampaignVer());
            activityId = discountActivity.getCampaignId();
        }
        String detailTag = "1";
        PackPayLog packPayLog = new PackPayLog()
                .setPageFromClass(ProductDisplayListActivity.class)
                .setPid(productId)
                .setCompainVersion(ver)
                .setPageType("hiskytone_action_countrypacklist_checkdetail")
                .setActivityId(activityId);
        if (tagId == DEFAULT_TAG) {
            packPayLog = packPayLog.setMcc(mcc).setTagId(tagId);
        } else {
            detailTag = "11";
            packPayLog = packPayLog.setTagId(tagId).setMcc(DEFAULT_TAG_ID);
        }
        HiAnalyticsReporter.getInstance().setCommonParams(packPayLog);
        Logger2.info(TAG, "thresholdText = " + product.getThresholdText());
        Launcher.of(this).target(new OrderParams().setFromWhere(detailTag).setCount(flag)
                .setProduct(product).setOrderType(orderType)
                .setProductType(ProductType.TYPE_PRODUCT).setMcc(mcc)
                .setImportMcc(importMcc).setCompPage(compPage)
                .setNeedAuthProduct(PlmnConstants.PLMN_454.contains(mcc)))
                .launch();
    }

    /**
     * Shows the bar background and puts the mini connect fragment into its container.
     */
    private void showMiniConnectBar() {
        Logger2.info(TAG, "getItemClickAction call");
        ViewUtils2.setVisibilityValue(miniConnectBarBg, View.VISIBLE);
        ViewUtils2.replaceFragment(getSupportFragmentManager(), R.id.mini_connect_bar, SimpleMiniVSimConnectBarFragment.class.getName(), getBaseContext());
    }

    /**
     * Hides the bar background and dismisses any preload pop-up window.
     */
    private void dismissMiniBar() {
        ViewUtils2.setVisibilityValue(miniConnectBarBg, View.GONE);
        final MinibarPopWindowHelper popWindowHelper = MinibarPopWindowHelper.getInstance();
        popWindowHelper.dismissPreloadPopWindow();
    }

    /**
     * Task code 2 reopens the keep-waiting dialog with a fresh consumer, and other non-zero codes
     * only close the back-confirm dialog. With code 0, results 1 and 2 hide the bar, toast, maybe
     * open the product and close the waiting dialog; result 3 only hides the bar; any other result
     * shows the waiting dialog again.
     */
    private MainThreadCallback<Integer> buildMiniConsumer(Product2 product, int flag) {
        return new MainThreadCallback<Integer>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<Integer> result) {
                if (result == null) {
                    Logger2.warn(TAG, "getMiniConsumer result is null");
                    return;
                }
                int promiseCode = result.getCode();
                Logger2.info(TAG, "getMiniConsumer promiseCode is" + promiseCode);
                simpleMinibarHelper.dismissBackEnsureDialog();
                if (promiseCode == 2) {
                    simpleMinibarHelper.showKeepWaitingDialog(ProductDisplayListActivity.this,
                            buildRefreshAction(), buildMiniConsumer(product, flag), true);
                } else if (promiseCode == 0) {
                    // The boxed result is unboxed here, so this branch expects a non-null value
                    // whenever the task code is 0.
                    int resultCode = result.getResult();
                    Logger2.warn(TAG, "getMiniConsumer resultCode is" + resultCode);
                    if (resultCode == 1) {
                        // 隐藏掉小尾巴
                        runDismissMiniBar();
                        // 结果处理
                        handleConsumerResult(product, simpleMinibarHelper, R.string.connect_wifi_continue_tips, flag);
                        // 关闭前置弹框
                        simpleMinibarHelper.dismissKeepWaitingDialog();
                    } else if (resultCode == 2) {
                        runDismissMiniBar();
                        handleConsumerResult(product, simpleMinibarHelper, R.string.connect_success_continue_tips, flag);
                        simpleMinibarHelper.dismissKeepWaitingDialog();
                    } else if (resultCode == 3) {
                        runDismissMiniBar();
                    } else {
                        simpleMinibarHelper.showKeepWaitingDialog(ProductDisplayListActivity.this, buildRefreshAction(), buildMiniConsumer(product, flag), false);
                    }
                }
            }
        };
    }

    /**
     * Measures scroll only while the header is the first visible item, as position times item
     * height minus its top. For example, the header at position 0 with top -120 gives 120. A
     * missing grid, a non-linear layout manager or any other first item gives MAX_SCROLL_DISTANCE.
     */
    public int getScrollYDistance(ComponentView recyclerView) {
        int position = 0;
        if (null == recyclerView) {
            Logger2.warn(TAG, "mProductGridView is null.");
            return MAX_SCROLL_DISTANCE;
        }
        final LinearLayoutManager layoutManager = ClassCastUtils.cast(recyclerView.getLayoutManager(), LinearLayoutManager.class);
        if (null == layoutManager) {
            Logger2.warn(TAG, "layoutManager is null.");
            return MAX_SCROLL_DISTANCE;
        }
        position = layoutManager.findFirstVisibleItemPosition();
        final View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (firstVisibleChildView != headView || null == firstVisibleChildView) {
            Logger2.debug(TAG, "getScrollYDistance max");
            return MAX_SCROLL_DISTANCE;
        }
        final int itemHeight = firstVisibleChildView.getHeight();
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    /**
     * The fade range is the h_textSizeHeadline1 size in pixels minus 100 minus the adjusted status
     * bar height. Scroll beyond it is clamped, so alpha is the fraction scrolled: with a range of
     * 200, scrollY 50 gives 0.25, and scrollY 300 gives 1.
     */
    private void updateHeadOffset(final float scrollY) {
        float offset = 0 - scrollY;
        if (headView == null) {
            Logger2.error(TAG, "headView is null");
            return;
        }
        int navBarHeight = BigScreenUtils.adjustSize(SystemBarUtils.getStatusBarHeight(this), this);
        int dividerHeight =
                ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeHeadline1) - 100 - navBarHeight;
        if (Math.abs(offset) > dividerHeight) {
            offset = dividerHeight;
        }
        float alpha = Math.abs(Math.abs(offset / dividerHeight));
        // The distance is cast back to int so applyScrollAlpha can test for exactly zero.
        applyScrollAlpha((int) scrollY, alpha);
    }

    /**
     * 页面滑动时监听
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 表头为空，不执行以下操作
        if (null == headView) {
            return;
        }
        // Same computation as onScrolled, so either listener produces the same title-bar state.
        float originY = getScrollYDistance(productGridView);
        if (0.0 == originY) {
            setWhiteBackIcon();
        }
        updateHeadOffset(originY);
    }

    /**
     * The title text is hidden along with the switch to the white icon, since it is shown only at
     * full opacity.
     */
    private void setWhiteBackIcon() {
        ViewUtils2.setImageResourceId(navigationBack, R.drawable.ic_public_back_white);
        ViewUtils2.setVisibilityValue(destinationText, View.GONE);
    }

    @TargetApi(21)
    private void applyScrollAlpha(int y, float alpha) {
        if (y == 0) {
            if (productUtils != null) {
                productUtils.setStatusBarColorRes(R.color.transparent);
                productUtils.setStatusBarAlpha(1.0f);
            }
            productTitleLayout.setBackgroundResource(R.color.transparent);
            productTitleLayout.getBackground().mutate().setAlpha(255);
            if (SysUtils.supportsTranslucentStatusBar()) {
                StatusBarUtils.setStatusBarTextWhite(this);
                StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.transparent), this);
            } else {
                StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.black), this);
            }
            ViewUtils2.setClickableState(productTitleLayout, false);
        } else {
            if (alpha <= 0.25) {
                setWhiteBackIcon();
            } else {
                // resetStatusBar sets alpha 255, but the lines below overwrite it with the
                // scroll-derived alpha.
                resetStatusBar();
            }
            ViewUtils2.setClickableState(productTitleLayout, true);
            updateTitleBackground();
            productTitleLayout.getBackground().mutate()
                    .setAlpha((int) (0xFF * alpha));

            // Without translucent status bar support, or in night mode, the status bar gets the
            // solid subbg color; otherwise it stays transparent with dark text.
            if (!SysUtils.supportsTranslucentStatusBar() || SysUtils.isNightMode() || SysUtils.isNightMode()) {
                StatusBarUtils.setStatusBarColor(
                        ResourceUtils.getColor(R.color.emui_color_subbg), this);
            } else {
                StatusBarUtils.setStatusBarTextDark(this);
                StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.transparent), this);
            }
        }
        if (alpha != 1.0f) {
            ViewUtils2.setVisibilityValue(destinationText, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(destinationText, View.VISIBLE);
        }
    }

    /**
     * 更新状态栏颜色
     */
    @TargetApi(21)
    private void resetStatusBar() {
        // Gives a solid title bar with a black back icon; the loading and error states call it so
        // their title bar does not depend on scroll position.
        StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.emui_color_subbg), this);
        ViewUtils2.setImageResourceId(navigationBack, R.drawable.ic_public_back_black);
        updateTitleBackground();
        productTitleLayout.getBackground().mutate().setAlpha(255);
        StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.emui_color_subbg), this);
    }

    /**
     * 更新顶部栏背景色
     */
    private void updateTitleBackground() {
        // Night mode uses a black title bar; otherwise the subbg color matches the status bar.
        if (SysUtils.isNightMode() || SysUtils.isNightMode()) {
            productTitleLayout.setBackgroundColor(Color.BLACK);
        } else {
            productTitleLayout.setBackgroundColor(
                    ResourceUtils.getColor(R.color.emui_color_subbg));
        }
    }

    /**
     * The ProductUtils instance is created only once and is then reused, with its accent color
     * reapplied on each call.
     */
    private void initProductUtils(int accent) {
        if (productUtils == null) {
            productUtils = new ProductUtils(this);
        }
        productUtils.setTranslucent(true);
        productUtils.setStatusBarColorRes(accent);
    }

    /**
     * Network error codes show a toast and the network error view; any other code shows the load
     * error with the code as its detail text.
     */
    private void showErrorByCode(int resultCode) {
        resetStatusBar();
        if (ErrorCodeUtils.isNetworkError(resultCode)) {
            ToastUtils.showShortResToast(R.string.vsim_unconnect_net);
            showNetError();
        } else {
            showLoadError(resultCode);
        }
    }

    private void showNetError() {
        resetStatusBar();
        ViewUtils2.setVisibilityValue(processView, View.GONE);
        ViewUtils2.setVisibilityValue(productGridView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrorView, View.VISIBLE);
        // Shows either the retry text or the set-network button, depending on connectivity.
        updateNetworkHint();
    }

    /**
     * Hides the grid and both error views so only the progress view is visible.
     */
    private void showLoadingState() {
        resetStatusBar();
        ViewUtils2.setVisibilityValue(productGridView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrorView, View.GONE);
        ViewUtils2.setVisibilityValue(processView, View.VISIBLE);
    }

    /**
     * Reverses the loading state: the grid is visible and the progress and error views are hidden.
     */
    private void showProductList() {
        ViewUtils2.setVisibilityValue(productGridView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(processView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrorView, View.GONE);
    }

    /**
     * Scan mode has its own message; otherwise a positive tagId shows the retry text and the mcc
     * mode shows the generic failure text. A null code clears the detail line, and the button runs
     * loadData again.
     */
    private void showLoadError(final Integer code) {
        resetStatusBar();
        if (errorView != null) {
            if (scanQr) {
                errorView.setText1(ResourceUtils.getString(R.string.productinfo_geterror_tip));
            } else {
                String error;
                if (tagId > 0) {
                    error = getString(R.string.net_timeout_click_retry);
                } else {
                    error = getString(R.string.load_data_fail_text);
                }
                errorView.setText1(error);
            }
            if (null != code) {
                errorView.setText(String.valueOf(code));
            } else {
                errorView.setText("");
            }
            errorView.setButtonText(ResourceUtils.getString(R.string.load_data_fail_btntext));
            errorView.setButtonClickListener(this::onRetryClick);
        }
        ViewUtils2.setVisibilityValue(processView, View.GONE);
        ViewUtils2.setVisibilityValue(productGridView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(netErrorView, View.GONE);
    }

    private void onRetryClick(final View button) {
        loadData();
    }

    /**
     * 角标限制提醒
     */
    private void showLimitedHint() {
        if (TextUtils.isEmpty(mcc)) {
            //如果mcc为空，不能做其他判断。
            Logger2.warn(TAG, "limitedHint , mcc is null!");
            return;
        }
        if (null == headView) {
            Logger2.warn(TAG, "limitedHint , headView is null!");
            return;
        }
        LinearLayout linearLayout = ViewUtils2.findViewOfType(headView, R.id.hint_limit_ll, LinearLayout.class);
        TextView textView = ViewUtils2.findViewOfType(headView, R.id.mcc_limit_hint_tv, TextView.class);
        // The hint row shows only for limited mccs, and LinkMovementMethod lets its HTML action
        // links receive clicks.
        if (PhoneLimitUtils.isMccLimited(mcc)) {
            ViewUtils2.setVisibilityValue(linearLayout, View.VISIBLE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ViewUtils2.setVisibilityValue(linearLayout, View.GONE);
            // 隐藏组件后，直接退出
            return;
        }

        MobileSystemRestrictionDesc mobileSystemDesc = PhoneLimitUtils.getMobileSystemDesc();
        if (null != mobileSystemDesc) {
            String tempDesc;
            if (FrameworkUtils.isChinese()) {
                tempDesc = mobileSystemDesc.getCnDesc();
            } else {
                tempDesc = mobileSystemDesc.getEnDesc();
            }

            if (!StringUtils3.isEmpty(tempDesc)) {
                // The placeholder is appended so buildLimitedText puts the "ok other" text right
                // after the server description.
                ViewUtils2.setTextSequence(textView, buildLimitedText(tempDesc + PHOLDER));
            } else {
                ViewUtils2.setTextSequence(textView, buildLimitedText(
                        ResourceUtils.getString(R.string.phone_limited_default_change)));
            }
        } else {
            ViewUtils2.setTextSequence(textView, buildLimitedText(
                    ResourceUtils.getString(R.string.phone_limited_default_change)));
        }
    }

    /**
     * Passed to the behaviour handler as its finish action; it closes this page through
     * BlockBehaviourUtils.
     */
    private void onBehaviourFinished() {
        BlockBehaviourUtils.getInstance().finishBehaviour(this, null);
    }

    /**
     * A failed or null result is still reported, with a null component and the current dataVer.
     */
    private void onBlockReported(AsyncTasks.TaskResult<BlockBehavior> result) {
        BlockBehavior actionResult = CallResults.getResult2(result, null);
        HiAnalyticsReporter.getInstance().setCommonParams(new ComponentActionLog()
                .setComponent(actionResult != null ? actionResult.getExtra() : null).setDataVersion(dataVer)
                .setPageFromClass(ProductDisplayListActivity.class).setPageType("hiskytone_action_recommend_component"));
    }

    /**
     * Lets BlockBehaviourUtils act on a grid component's behaviours with the product-list origin,
     * and then logs the outcome.
     */
    private void onBlockBehaviour(ComponentBehaviorList behaviors) {
        BlockBehaviourUtils.getInstance().handleBehaviour(this, behaviors, BlockBehaviourUtils.From.PRODUCT_LIST,
                this::onBehaviourFinished, null, null).thenAccept(this::onBlockReported);
    }

    /**
     * When connected, the retry text shows and the button is hidden, so NetErrorRetryListener
     * reloads on tap. When disconnected, the button shows and taps do not reload; instead event 0
     * reaches retryIfNetError.
     */
    private void updateNetworkHint() {
        Context context = ApplicationContextHolder.getContext();
        if (NetworkUtils2.isNetworkConnected(context)) {
            ViewUtils2.setTextResId(netErrorTextView, R.string.network_exception_please_click_retry);
            ViewUtils2.setVisibilityValue(retryNetworkButton, View.GONE);
        } else {
            ViewUtils2.setTextResId(netErrorTextView, R.string.universal_network_not_connected_text);
            ViewUtils2.setVisibilityValue(retryNetworkButton, View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.emui_color_subbg), this);
        if (null != miniConnectBarBg && miniConnectBarBg.getVisibility() == View.VISIBLE) {
            // 关闭弹窗
            this.simpleMinibarHelper.showBackEnsureDialog(this, this::onBackPressedAction);
        } else {
            Logger2.warn(TAG, "minibar is showing, back to UiMain");
            onBackHome();
            super.onBackPressed();
        }
    }

    private void onBackPressedAction() {
        Logger2.info(TAG, "onBackPressed call");
        onBackHome();
        finish();
    }

    /**
     * Opens the home page with CLEAR_TOP unless fromWhere is 100, 102 or 103.
     */
    private void onBackHome() {
        Logger2.info(TAG, "onBackPressed fromWhere:" + fromWhere);
        if (fromWhere != FROM_WHERE_100 && fromWhere != FROM_WHERE_102
                && fromWhere != FROM_WHERE_103) {
            Launcher.of(this).target(new HomeTarget(0)).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.info(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        if (refreshLayout != null) {
            refreshLayout.refreshLayout();
        }
        showProducts(productData);
        if (tagId != DEFAULT_TAG) {
            applyTagData(tagId, tagsData, headTextView, headImageView);
        } else {
            loadHeadImage(findTopCountryUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mainPageParams != null && mainPageParams.isNeedReloadData()) {
            Logger2.info(TAG, "reloadData");
            loadData();
            mainPageParams.setNeedReloadData(false);
        }
    }

    @Override
    public void onEvent(final int eventId, final Bundle bundle) {
        Logger2.info(TAG, "handleEvent.event : " + eventId);
        if (eventId == 24) {
            runOnUiThread(this::reloadAllData);
        } else if (eventId == 164) {
            runOnUiThread(this::notifyPayAfterUseChanged);
        }
    }

    /**
     * Forces a fresh product request for the current mode; the top image and country name are
     * reloaded in either mode.
     */
    private void reloadAllData() {
        showLoadingState();
        loadTopImage();
        loadCountryName(null);
        requestProductsAndBlocks(true, tagId != DEFAULT_TAG);
    }

    /**
     * Walks every sub-adapter of the grid's DelegateAdapter and refreshes only the pay-after-use
     * ones; a grid without a DelegateAdapter is skipped.
     */
    private void notifyPayAfterUseChanged() {
        final DelegateAdapter delegateAdapter = ClassCastUtils.cast(productGridView.getAdapter(), DelegateAdapter.class);
        if (delegateAdapter == null) {
            return;
        }
        for (int i = 0; i < delegateAdapter.getAdaptersCount(); i++) {
            final PayAfterUseAdapter adapter = ClassCastUtils.cast(delegateAdapter.findAdapterByIndex(i), PayAfterUseAdapter.class);
            if (adapter != null) {
                Logger2.debug(TAG, "PayAfterUseAdapter notifyDataSetChanged");
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies the first tag whose id matches: name into the given text view and the page title,
     * and its wide icon on square screens or its standard icon otherwise. Null or empty data
     * leaves the views unchanged.
     */
    private void applyTagData(int tagId, TagsCacheData tagsData, TextView headTextView, ImageView headImageView) {
        if (tagsData == null) {
            return;
        }
        final List<TagsCacheData.SimpleTag> tags = tagsData.getTagList();
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }
        for (TagsCacheData.SimpleTag tag : tags) {
            if (tag != null && tag.matchesId(tagId)) {
                String showName = pickTagText(tag);
                ViewUtils2.setTextSequence(headTextView, showName);
                ViewUtils2.setTextSequence(destinationText, showName);
                String iconUrl;
                if (isSquareScreen()) {
                    iconUrl = tag.getWildUrl();
                } else {
                    iconUrl = tag.getIcon();
                }
                GlideImageLoader2.loadImage(iconUrl, headImageView);
                break;
            }
        }
    }

    @NonNull
    private String pickTagText(@NonNull TagsCacheData.SimpleTag tag) {
        String name;
        // With VSim on, the choice is between traditional Chinese and English; with VSim off, it
        // is between Chinese and English.
        if (VSimContext.getInstance().isVSimOn()) {
            name = FrameworkUtils.isTraditionalChinese() ? tag.getTcTagName() : tag.getEnTagName();
        } else {
            name = FrameworkUtils.isChinese() ? tag.getCnTagName() : tag.getEnTagName();
        }
        return name;
    }

    /**
     * Shared by the error text, image and container; a tap reloads only when the set-network
     * button is hidden.
     */
    private class NetErrorRetryListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // 显示设置网络按钮时不重新加载
            if (!ViewUtils2.isVisible(retryNetworkButton)) {
                loadData();
            }
        }
    }

    /**
     * Shows the 5G label's localized title and description in a dialog that cannot be cancelled;
     * without label data the tap does nothing.
     */
    private class FiveGLabelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (fifthGenerationLabel == null) {
                Logger2.debug(TAG, "label5g is null");
                return;
            }
            boolean isChinese = FrameworkUtils.isChinese();
            String title = isChinese ? fifthGenerationLabel.getCnTitle()
                    : fifthGenerationLabel.getEnTitle();
            String description = isChinese ? fifthGenerationLabel.getCnDescription()
                    : fifthGenerationLabel.getEnDescription();
            new SimpleDialog2().setTitle(title).setMessage(description)
                    .setPositiveText(ResourceUtils.getString(R.string.ok_iknow)).setCancelable(false)
                    .show2(ProductDisplayListActivity.this);
        }
    }


    /**
     * Holds the activity weakly so a pending coverage request does not keep it alive, and forwards
     * the result only while the activity is still alive.
     */
    private static class WeakBooleanCallback extends SimpleResultListener<Boolean> {
        private final WeakReference<ProductDisplayListActivity> activityRef;

        public WeakBooleanCallback(final ProductDisplayListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(Boolean result) {
            final ProductDisplayListActivity activity = activityRef.get();
            if (ActivityUtils2.isActivityAlive(activity)) {
                activity.onMiniConnectResult(result);
            }
        }
    }

    /**
     * Called in scan mode once the country name lookup ends: a name found loads the header image
     * and products, while no name shows the load error with code 85000.
     */
    private void onMiniConnectResult(Boolean result) {
        if (result) {
            loadTopImage();
            requestProductsAndBlocks(false, tagId != DEFAULT_TAG);
        } else {
            showLoadError(85000);
        }
    }
}
