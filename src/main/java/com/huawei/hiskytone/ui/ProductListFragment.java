/*
 * Shows the product side of the country search screen: a grid of data-plan products for the chosen
 * country or city, or one of several full-area state views (loading, empty, outside service area,
 * guide to buy, error). A SearchResultFragment drives it: onSearchParamsChanged stores the mcc,
 * country name and search fragment, shows the progress view and sets the header text and 5G label,
 * and refreshProductList later fills the grid or falls back to the empty view. showStateView keeps
 * at most one state view visible and records it as currentView. Product taps go through
 * onItemClick, sometimes via a quantity dialog, to launchProductDetail, which sets analytics
 * parameters and launches the order page. A network listener and a tap on the error view both ask
 * the search fragment to request data again, split by whether the network-settings button is
 * showing.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PlmnConstants;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.dialog.CustomizableProductDialog;
import com.huawei.hiskytone.hianalytics.bean.PackPayLog;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.FifthGenerationLabel;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.hiskytone.widget.productlist.ProductGridView;
import com.huawei.hms.network.networkkit.api.ButtonUtils;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.LayoutUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ProductGrid;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.ProductListBuilder;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.SkytoneService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.List;

/**
 * 选择国家界面的右边区域：产品展示
 */
public class ProductListFragment extends BaseFragment implements
    View.OnClickListener {
    /**
     * Used both as the log tag and as the key registered with the logger module in the static
     * block.
     */
    private static final String TAG = "ProductListFragment";

    /**
     * 内容区域状态-无
     */
    public static final int STATE_NONE = 0;

    /**
     * 内容区域状态-内容
     */
    public static final int STATE_CONTENT = 1;

    /**
     * 内容区域状态-空
     */
    public static final int STATE_EMPTY = 2;

    /**
     * 内容区域状态- 不在服务区域
     */
    public static final int STATE_SERVICE_AREA = 3;

    /**
     * 内容区域状态-引导用户去购买页面
     */
    public static final int STATE_GUIDE_BUY = 4;

    /**
     * 内容区域状态-进度条
     */
    public static final int STATE_PROGRESS = 5;

    /**
     * 异常- 内部异常
     */
    public static final int STATE_ERROR = 6;

    /**
     * 网络异常
     */
    public static final int STATE_NETWORK_ERROR = 7;

    static {
        // Maps this log tag to the vsimproduct logging module once, when the class is loaded.
        Logger2.registerModule(TAG, "vsimproduct");
    }

    /**
     * The state view chosen by the last showStateView call; it stays unchanged for flags with no
     * matching case, such as STATE_NONE.
     */
    private View currentView;
    /**
     * Kept so that a second tap while the quantity dialog is still showing does not open another
     * one.
     */
    private CustomizableProductDialog productDialog;
    /**
     * Set by the hosting screen; passed on as the analytics source and as the previous-page value
     * of the order request.
     */
    private String source;
    private View headerView;
    private View serviceAreaView;
    private View guideBuyView;
    private View emptyView;
    private View errorView;
    private View progressView;
    private View contentView;
    private TextView keywordText;
    private EmuiButton tryItNowButton;
    private Button bookingButton;
    private EmuiButton setNetworkButton;
    /**
     * Created in registerNetworkListener and cleared in onDestroyView, so a null value means no
     * listener is currently handed to SkytoneService.
     */
    private EventDispatcher.EventListener networkListener;
    private ProductGridView productGridView;
    /**
     * Mobile country code of the current search; holds "000" until onSearchParamsChanged replaces
     * it from the bundle, and drives the product list, the 5G label and the order parameters.
     */
    private String mcc = "000";
    private String countryName;
    /**
     * Set on each onSearchParamsChanged; both retry paths do nothing while it is null.
     */
    private SearchResultFragment searchResultFragment;
    private ImageView labelView;
    /**
     * Last 5G label config read in refreshLabel; the label tap dialog takes its titles and
     * descriptions from here.
     */
    private FifthGenerationLabel fifthGenerationLabel;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registering here, before the view exists, pairs with the removal in onDestroyView, so
        // each view lifetime hands over one listener.
        registerNetworkListener();
        return inflater.inflate(R.layout.fragment_product_list, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        // Passes the listener back through the call paired with registerNetworkListener, then
        // clears the field so the null check there lets the next onCreateView create and hand over
        // a new one.
        if (networkListener != null) {
            SkytoneService.get().subscribe(networkListener);
            networkListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Finds the state views and buttons, attaches the header to the grid, and routes taps on the
     * error area, the try-it-now button and the booking button to onClick.
     */
    private void initViews(View view) {
        headerView = View.inflate(getContext(), R.layout.header_product_list, null);
        keywordText = ViewUtils2.findViewOfType(headerView, R.id.tv_keyword, TextView.class);
        productGridView = ViewUtils2.findViewOfType(view, R.id.product_grid_list,
            ProductGridView.class);
        productGridView.addHeadView(headerView);

        // header view 宽度与屏幕宽度一致
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ScreenUtils.getScreenWidth(true), ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);


        contentView = ViewUtils2.findViewOfType(view, R.id.layout_content, View.class);
        emptyView = ViewUtils2.findViewOfType(view, R.id.layout_empty, View.class);
        labelView = ViewUtils2.findViewOfType(headerView, R.id.iv_label, ImageView.class);
        errorView = ViewUtils2.findViewOfType(view, R.id.layout_error, View.class);
        // The whole error layout is the click target, so a tap anywhere on it reaches the
        // layout_error branch of onClick.
        ViewUtils2.setOnClickListenerSafe(errorView, this);
        setNetworkButton = ViewUtils2.findViewOfType(errorView, R.id.btn_setnetwork, EmuiButton.class);

        progressView = ViewUtils2.findViewOfType(view, R.id.layout_progress, View.class);
        serviceAreaView = ViewUtils2.findViewOfType(view, R.id.layout_service_area, View.class);
        TextView tvSlaveDesc = ViewUtils2.findViewOfType(serviceAreaView,
            R.id.tv_slave_desc,
            TextView.class);
        LayoutUtils.initSlaveDesc(tvSlaveDesc);
        tryItNowButton = ViewUtils2.findViewOfType(serviceAreaView, R.id.try_it_now,
            EmuiButton.class);
        ViewUtils2.setOnClickListenerSafe(tryItNowButton, this);

        guideBuyView = ViewUtils2.findViewOfType(view, R.id.layout_guide_buy, View.class);
        bookingButton = ViewUtils2.findViewOfType(guideBuyView,
            R.id.booking,
            Button.class);
        ViewUtils2.setOnClickListenerSafe(bookingButton,
            this);

        // Starts in the loading state; content appears only after refreshProductList or another
        // showStateView call.
        showStateView(STATE_PROGRESS);
    }

    /**
     * Called by the grid for a tapped product; a plain product opens the order page with a count
     * of 1, a customizable one first opens a quantity dialog.
     */
    private void onItemClick(Product2 data) {
        Logger2.info(TAG, "getItemClickAction click.");
        BaseActivity activity = ActivityStack.getBaseActivity();
        if (ActivityUtils2.isActivityAlive(activity)) {
            ViewStatus status = VSimController.getInstance().getStatus();
            // Blocks the tap only when there is no network and the VSim status is closed in
            // service or closed with unknown service; any other status goes on to the product even
            // offline.
            boolean isDisplayError = !NetworkUtils2.isNetworkConnected(activity)
                && (status == ViewStatus.CLOSED_IN_SERVICE
                || status == ViewStatus.CLOSED_UNKNOWN_SERVICE);
            if (isDisplayError) {
                BlockBehaviourUtils.getInstance().showNetworkErrorDialog(activity,
                    ProductListFragment.class.getCanonicalName());
                return;
            }
        }
        // A getCustomizable() value of 1 marks a product whose quantity is chosen in a dialog; any
        // other value goes straight to the detail page.
        if (data.getCustomizable() != 1) {
            launchProductDetail(data, 1);
        } else {
            // 自定义产品
            if (productDialog == null || !productDialog.isShowing()) {
                productDialog = new CustomizableProductDialog(data, 0, 0);
                productDialog.show2(activity);
                // The callback is set after show2, and the count the dialog reports is passed with
                // the same product to launchProductDetail.
                productDialog.setCallback(obj -> {
                    this.onProductItemSelected(data, obj);
                });
            } else {
                Logger2.warn(TAG, "in TalkBack ? Customizable dialog is showing, ignore click. ");
            }
        }
    }

    /**
     * Fills the analytics log with product, campaign, country and page fields, then launches the
     * order page with an OrderParams target built from the same product, count and mcc.
     */
    private void launchProductDetail(Product2 data, int count) {
        int compPage = 0;
        String productId = data.getProductId();
        String compainId = null;
        String compainVer = "0";
        ProductDiscount discount = data.getDiscount();
        // Without a discount the campaign id stays null and the version stays "0"; with one, a
        // campaign version of 3 becomes "3".
        if (discount != null) {
            compainId = discount.getCampaignId();
            compainVer = String.valueOf(discount.getCampaignVer());
        }
        PackPayLog hiAnalyticsLog = new PackPayLog().setPageFromClass(
            ProductDisplayListActivity.class).setPid(productId).setCompainVersion(compainVer)
            .setPageType("hiskytone_action_countrypacklist_checkdetail")
            .setCompainId(compainId);
        // 统计访问商品的国家
        hiAnalyticsLog.setMcc(mcc).setIsDetailShow(compPage);
        hiAnalyticsLog.setPageName(ProductListFragment.class.getCanonicalName());
        hiAnalyticsLog.setSource(source);
        // Sets these fields as the reporter's common parameters before the order page is launched.
        HiAnalyticsReporter.getInstance().setCommonParams(hiAnalyticsLog);
        Logger2.info(TAG, "thresholdText = " + data.getThreshold());
        // The count is 1 for plain products or the dialog's choice, and product authentication is
        // requested only when mcc is contained in PLMN_454.
        Launcher.of(getActivity())
            .target(new OrderParams().setFromWhere("1").setCount(count).setProduct(data)
                .setOrderType(OrderType.BOOK)
                .setProductType(ProductType.TYPE_PRODUCT).setMcc(mcc)
                .setCompPage(compPage)
                .setCountry(countryName)
                .setNeedAuthProduct(PlmnConstants.PLMN_454.contains(mcc))
                .setFromDepartureBefore(false)
                .setPrePageSecond(source).setCurrentPageChild(ProductListFragment.class.getCanonicalName()))
            .launch();
    }

    private void onProductItemSelected(Product2 data, Integer count) {
        Logger2.info(TAG, "getItemClickAction call v : " + count);
        launchProductDetail(data, count);
    }

    /**
     * Each call wraps onItemClick in a new callback, which refreshProductList hands to the grid
     * with its blocks.
     */
    private ResultCallback10<Product2> createItemClickListener() {
        return this::onItemClick;
    }

    /**
     * 事件监听器，网络异常时，提示用户“网络异常请点击重试”，监听网络是否恢复正常，如果恢复正常则自动重新请求一次。
     */
    private void registerNetworkListener() {
        if (networkListener == null) {
            networkListener = this::onNetworkChanged;
            // SkytoneService.unsubscribe registers the listener and subscribe removes it (see
            // SearchControllerImpl), as in HotelListFragment.
            SkytoneService.get().unsubscribe(networkListener);
        }
    }

    /**
     * The event type and extra data are not used; the retry is posted to the main thread because
     * retrySearch reads view visibility.
     */
    private void onNetworkChanged(int type, Bundle extraData) {
        ThreadUtils.postToMain(() -> {
            retrySearch();
        });
    }

    /**
     * Retries only while the error view is showing together with the network-settings button,
     * which updateStateContent shows only for STATE_NETWORK_ERROR while disconnected; other error
     * states wait for a tap on the error view instead.
     */
    private void retrySearch() {
        if (searchResultFragment != null && ViewUtils2.isVisible(errorView)
            && ViewUtils2.isVisible(setNetworkButton)) {
            // 网络错误才可以触发自动重试场景
            searchResultFragment.requestData3(true);
        }
    }

    /**
     * 适合横竖屏切换时刷新
     *
     * @param productList products
     */
    void onScreenSizeChanged4(ProductList productList) {
        // Buttons and header width are reset before the null checks, so a rotation fixes them even
        // when there is no list to redraw.
        ButtonUtils.resetButtons(tryItNowButton, bookingButton);
        resetHeaderWidth();
        if (productList == null) {
            Logger2.info(TAG, "onScreenSizeChanged() : products is null");
            return;
        }
        if (productGridView == null) {
            Logger2.info(TAG, "onScreenSizeChanged() : mProductGridView is null");
            return;
        }
        // The grid is emptied and rebuilt from the same list so blocks are laid out for the new
        // width; refreshProductList also picks the state view.
        productGridView.clearData();
        refreshProductList(productList);
    }

    /**
     * Sets the header to the current screen width, the same value initViews uses; a header without
     * layout params gets new RecyclerView params first.
     */
    private void resetHeaderWidth() {
        if (headerView == null) {
            Logger2.info(TAG, "resetHeader() : header == null");
            return;
        }
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = ScreenUtils.getScreenWidth(true);
        headerView.setLayoutParams(params);
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Points currentView at the view for the state and, for the two error states, fills the shared
     * error view's text and network-settings button; visibility is left to showStateView.
     */
    private void updateStateContent(int state) {
        switch (state) {
            case STATE_CONTENT:
                currentView = contentView;
                break;
            case STATE_EMPTY:
                currentView = emptyView;
                break;
            case STATE_SERVICE_AREA:
                currentView = serviceAreaView;
                break;
            case STATE_GUIDE_BUY:
                currentView = guideBuyView;
                break;
            case STATE_PROGRESS:
                currentView = progressView;
                break;
            case STATE_ERROR:
                currentView = errorView;
                // Internal error: generic message, with the settings button hidden so that a tap
                // on the error view retries through onClick.
                TextView errorContent = ViewUtils2.findViewOfType(currentView,
                    R.id.tv_error_content, TextView.class);
                CharSequence message = ResourceUtils.getString(
                    R.string.search_country_network_exception);
                ViewUtils2.setTextSequence(errorContent, message);
                ViewUtils2.setVisibilityValue(setNetworkButton, View.GONE);
                break;
            case STATE_NETWORK_ERROR:
                currentView = errorView;
                TextView errorText = ViewUtils2.findViewOfType(
                    currentView, R.id.tv_error_content, TextView.class);
                // Connected gives the tap-to-retry message without the button; disconnected gives
                // the not-connected message with the button, which also enables the automatic
                // retry in retrySearch.
                if (NetworkUtils2.isNetworkConnected(getContext())) {
                    message = ResourceUtils.getString(R.string.network_exception_please_click_retry);
                    ViewUtils2.setTextSequence(errorText, message);
                    ViewUtils2.setVisibilityValue(setNetworkButton, View.GONE);
                } else {
                    message = ResourceUtils.getString(R.string.universal_network_not_connected_text);
                    ViewUtils2.setTextSequence(errorText, message);
                    ViewUtils2.setVisibilityValue(setNetworkButton, View.VISIBLE);
                }
                break;
            // Unknown flags and STATE_NONE leave currentView as it was.
            default:
                Logger2.info(TAG, "showStateView() : no match case");
                break;
        }
    }

    /**
     * 展示界面的方法
     */
    public void showStateView(int viewFlag) {
        Logger2.info(TAG, "showStateView() : viewFlag = " + viewFlag);
        // updateStateContent runs first so the error text and button are already set when
        // errorView becomes visible.
        updateStateContent(viewFlag);
        ViewUtils2.setVisibilityValue(contentView,
            (viewFlag == STATE_CONTENT) ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(emptyView,
            (viewFlag == STATE_EMPTY) ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(serviceAreaView,
            viewFlag == STATE_SERVICE_AREA ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(guideBuyView,
            viewFlag == STATE_GUIDE_BUY ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(progressView,
            (viewFlag == STATE_PROGRESS) ? View.VISIBLE : View.GONE);
        // Both error flags share errorView. For example, STATE_NETWORK_ERROR shows errorView and
        // hides the other five areas, while STATE_NONE hides all six.
        boolean errorVisible =
            viewFlag == STATE_ERROR || viewFlag == STATE_NETWORK_ERROR;
        ViewUtils2.setVisibilityValue(errorView, errorVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the screen for a new search: shows progress, empties the grid and scrolls it to the
     * top, then stores the bundle's keyType, mcc, countryName and cityName. The products arrive
     * later through refreshProductList.
     */
    public void onSearchParamsChanged(SearchResultFragment searchResultFragment, Bundle bundle) {
        if (searchResultFragment == null || bundle == null) {
            Logger2.info(TAG, "onKeywordClick() : wrong params");
            return;
        }
        showStateView(STATE_PROGRESS);
        resetHeaderWidth();
        if (productGridView != null) {
            productGridView.clearData();
            productGridView.scrollTo(0, 0);
        }
        int keyType = bundle.getInt("keyType");
        mcc = bundle.getString("mcc");
        countryName = bundle.getString("countryName");
        String keyword = bundle.getString("cityName");
        this.searchResultFragment = searchResultFragment;

        // 如果是点击国家
        if (1 == keyType) {
            keyword = countryName;
        }
        // keyType 1 shows the country name alone; any other keyType shows the city name followed
        // by the formatted country title, or the city name only when countryName is empty.
        int displayCountry = 1 == keyType ? View.GONE
            : View.VISIBLE;
        if (!StringUtils3.isEmpty(countryName) && displayCountry == View.VISIBLE) {
            String title = ResourceUtils.getString(R.string.search_counery_name);
            String countryTitle = StringUtils3.formatSafe(countryName, title, countryName);
            keyword = keyword + countryTitle;
        }
        ViewUtils2.setTextSequence(keywordText, keyword);

        // The 5G label depends on the new mcc, so it is refreshed only after mcc is stored.
        refreshLabel();
    }

    /**
     * Shows the 5G label only when the service parameters have a label config and their 5G mcc
     * list contains the current mcc, loading the Chinese or English image by system language and
     * making it tappable. If the parameters are null, the label keeps its previous visibility.
     */
    private void refreshLabel() {
        ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
        if (serviceParams == null) {
            return;
        }
        fifthGenerationLabel = serviceParams.getFifthGenerationLabel();
        List<String> mccs5g = serviceParams.getMccs5g();
        if (mccs5g == null || fifthGenerationLabel == null || !mccs5g.contains(mcc)) {
            ViewUtils2.setVisibilityValue(labelView, View.GONE);
            return;
        } else {
            boolean chineseLanguage = FrameworkUtils.isChineseLanguage();
            ViewUtils2.setVisibilityValue(labelView, View.VISIBLE);
            GlideImageLoader2.loadImage(chineseLanguage ? fifthGenerationLabel.getCnLabelUrl() : fifthGenerationLabel.getEnLabelUrl(), labelView);
            ViewUtils2.setOnClickListenerSafe(labelView, this);
        }
    }

    /**
     * 刷新商品列表
     *
     * @param products 商品列表
     */
    public void refreshProductList(ProductList products) {
        if (products == null) {
            showStateView(STATE_EMPTY);
            Logger2.warn(TAG, "products is null.OMG");
            return;
        }

        // Builds grid rows from the products for the current mcc; an empty result shows the empty
        // view, just as a null list does.
        List<ProductGrid> dataList = ProductListBuilder.buildProductList(products, mcc, null, 0, 0);
        if (CollectionUtils.isEmpty(dataList)) {
            showStateView(STATE_EMPTY);
            Logger2.debug(TAG, "refreshOnMainUI() : dataList is null");
            return;
        }

        // The content view is shown even when the grid view is missing.
        if (productGridView != null) {
            productGridView.setBlocks(dataList, createItemClickListener());
        }
        showStateView(STATE_CONTENT);
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        // Handles the error area, the try-it-now button and the 5G label; the booking button
        // registered in initViews reaches the default branch and is only logged.
        int viewId = view.getId();
        if (viewId == R.id.layout_error) {
            // With the settings button hidden (internal error, or network error while connected) a
            // tap retries; while it shows, the retry waits for the network listener.
            if (searchResultFragment != null && !ViewUtils2.isVisible(setNetworkButton)) {
                // 如果不是网络异常，点击错误页面触发重试。
                searchResultFragment.requestData3(true);
            }
        } else if (viewId == R.id.try_it_now) {
            Logger2.debug(TAG, "netWorkErrorDialog onPositive click");
            // Records this page with ClickBuyButtonTask; the VSim connect page and the home launch
            // follow only when shouldShowRationale() returns true.
            ClickBuyButtonTask.getInstance().prepareWithPage(ProductListFragment.class.getCanonicalName());
            if (PermissionService.get().shouldShowRationale()) {
                UIServiceBusMethod.showVSimConnectPage();
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing home activity
                // in the task instead of stacking a new one.
                Launcher.of(this.getActivity()).target(new HomeTarget(0)).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
            }
        } else if (viewId == R.id.iv_label) {
            FragmentActivity activity = this.getActivity();
            if (!ActivityUtils2.isActivityAlive(activity)) {
                Logger2.error(TAG, "onCLick label dialog ,activity is invalid");
                return;
            }
            // Covers a tap that comes before refreshLabel has stored any config.
            if (fifthGenerationLabel == null) {
                Logger2.debug(TAG, "onClick label5g is null");
                return;
            }
            // The dialog text follows the same language choice as the label image; it closes with
            // back or the button, not by tapping outside.
            boolean chinese = FrameworkUtils.isChineseLanguage();
            String title = chinese ? fifthGenerationLabel.getCnTitle() : fifthGenerationLabel.getEnTitle();
            String message = chinese ? fifthGenerationLabel.getCnDescription() : fifthGenerationLabel.getEnDescription();
            new SimpleDialog2().setTitle(title).setMessage(message)
                .setPositiveText(ResourceUtils.getString(R.string.ok_iknow))
                .setCanceledOnTouchOutside(false).setCancelable(true).show2(activity);
            Logger2.debug(TAG, "onClick show label dialog");
        } else {
            Logger2.debug(TAG, "onClick() : default");
        }
    }
}
