/*
 * Hosts the search result screen: a sub-tab strip and a view pager holding a composite fragment
 * and a product list fragment, which receive the same search parameters and product data.
 * updateSearchParams stores the country code, forwards a keyword bundle to both children and calls
 * requestData3. That method sets loading states, checks connectivity and the VSim service, then
 * queries packages through SkytoneDataService. The result returns through ResultCallback2 and
 * ResultDispatchTask on the main thread, ending in handleProductsResult or
 * notifyProductQueryError. A network listener is subscribed by reloadData and unsubscribed on
 * error paths; a connected event posts reloadData.
 */
package com.huawei.hiskytone.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.widget.FixedViewPager;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.FragmentDialogArgs;
import com.huawei.hms.network.networkkit.api.FragmentHolder;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.SkytoneService;
import com.huawei.hms.network.networkkit.api.TabFragmentAdapter;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiHwSubTabWidget;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面
 *
 */
public class SearchResultFragment extends BaseFragment implements HwSubTabListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "SearchResultFragment";

    private static final int TAB_COMPOSITE = 0;
    private static final int TAB_PRODUCT = 1;
    private static final int TAB_HOTEL = 2;
    /**
     * Equals 3 and is used as the pager's offscreen page limit. That exceeds the two pages
     * actually added, so neither page is released when it is off screen.
     */
    private static final int TAB_EXTRA = TAB_HOTEL + 1;

    /**
     * Delay in milliseconds before the network error view is shown after a retry click.
     */
    private static final int REQUEST_DELAY = 300;

    private EmuiHwSubTabWidget tabWidget;

    private FixedViewPager viewPager;

    /**
     * Both child fragments are created in the constructor. They therefore exist before any view
     * does, and the methods below call them without null checks.
     */
    private final CompositeFragment compositeFragment;

    private final ProductListFragment productListFragment;

    private String countryCode;

    /**
     * The last successfully loaded list, replayed to the children when the screen shape changes.
     * It is null until a query succeeds.
     */
    private ProductList productList;

    /**
     * Holders in the order their tabs were added, which is also the pager's page order.
     * onSubTabSelected relies on this to map a tab to a page index.
     */
    private final ArrayList<FragmentHolder> tabFragmentHolders = new ArrayList<>();

    /**
     * Whether the screen was foldable or square at the last check; onConfigurationChanged compares
     * against it.
     */
    private boolean lastScreenStatus;

    /**
     * Kept in a field so that subscribe and unsubscribe always receive the same listener instance;
     * a fresh method reference would be a different object.
     */
    final EventDispatcher.EventListener networkEventListener;

    public SearchResultFragment() {
        super();
        lastScreenStatus = ScreenUtils.isFoldableOrSquare();
        networkEventListener = this::onNetworkEvent;
        compositeFragment =  new CompositeFragment();
        productListFragment = new ProductListFragment();
    }

    /**
     * Tags the sub tab with a holder for its fragment and sets this class as its listener only if
     * the tab has none. It then records the holder and adds the tab to the widget, passing hover
     * through to addSubTab.
     */
    private void addTab(HwSubTab subTab, Fragment fragment, Bundle bundle, boolean hover,
                        TabFragmentAdapter tabFragmentAdapter) {
        FragmentHolder fragmentHolder = new FragmentHolder(fragment, bundle);
        subTab.setTag(fragmentHolder);
        if (subTab.getCallback() == null) {
            subTab.setSubTabListener(this);
        }
        tabFragmentHolders.add(fragmentHolder);
        tabFragmentAdapter.notifyDataSetChanged();
        tabWidget.addSubTab(subTab, hover);
    }

    private void selectTab(int tabIndex) {
        tabWidget.setSubTabSelected(tabIndex);
    }

    /**
     * Creates three sub tabs but connects only the composite and product tabs to fragments; the
     * hotel tab gets no holder and no page. In RTL the tabs are created in reverse order, so the
     * pages are product then composite. In LTR, args and holders are both composite then product,
     * so page 0 is composite and page 1 is product.
     */
    private void setupTabs() {
        String allProductTitle = ResourceUtils.getString(R.string.search_resule_tab_title_composite);
        String flowCardTitle = ResourceUtils.getString(R.string.search_resule_tab_title_product);
        String hotelTitle = ResourceUtils.getString(R.string.search_resule_tab_title_hotel);
        List<FragmentDialogArgs> args = new ArrayList<>(3);
        TabFragmentAdapter tabFragmentAdapter;
        if (FrameworkUtils.isRtl()) {
            tabWidget.newSubTab(hotelTitle);
            HwSubTab tab2 = tabWidget.newSubTab(flowCardTitle);
            args.add(new FragmentDialogArgs(productListFragment, flowCardTitle));
            HwSubTab tab1 = tabWidget.newSubTab(allProductTitle);
            args.add(new FragmentDialogArgs(compositeFragment, allProductTitle));

            tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), args, viewPager);
            // The addTab calls follow the same order as args, so each holder's index equals its
            // page index.
            addTab(tab2, productListFragment, null, false, tabFragmentAdapter);
            addTab(tab1, compositeFragment, null, false, tabFragmentAdapter);
        } else {
            HwSubTab tab1 = tabWidget.newSubTab(allProductTitle);
            args.add(new FragmentDialogArgs(compositeFragment, allProductTitle));
            HwSubTab tab2 = tabWidget.newSubTab(flowCardTitle);
            args.add(new FragmentDialogArgs(productListFragment, flowCardTitle));
            tabWidget.newSubTab(hotelTitle);

            tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), args, viewPager);
            addTab(tab1, compositeFragment, null, true, tabFragmentAdapter);
            addTab(tab2, productListFragment, null, false, tabFragmentAdapter);
        }

        // If the pager view was not found, pager wiring is skipped and the adapter stays unused.
        if (viewPager != null) {
            viewPager.setAdapter(tabFragmentAdapter);
            viewPager.addOnPageChangeListener(this);
            viewPager.setOffscreenPageLimit(TAB_EXTRA);
        }
    }

    /**
     * Subscribes to network events again before requesting, so that a later connected event can
     * trigger another reload.
     */
    private void reloadData() {
        registerNetworkListener();
        requestData3(false);
    }

    private void onNetworkEvent(int event, Bundle bundle) {
        // Only event 0 is handled. The reload is posted to the main looper, so it and its view
        // updates run on the main thread whatever thread delivered the event.
        if (event == 0) {
            Logger2.info(TAG, "NETWORK_CONNECTED");
            new Handler(Looper.getMainLooper()).post(this::reloadData);
        }
    }

    /**
     * 套餐数据请求失败的通知
     *
     * @param errorCode  the error code
     */
    private void notifyProductQueryError(int errorCode) {
        // The composite page is cleared with null before the product page shows an error state.
        compositeFragment.notifyProductsChanged2(null);

        Logger2.debug(TAG, "notifyProductQueryError() : " + errorCode);
        // Codes 90000, 90006 and 90013 lead to the network error view, which also unsubscribes the
        // listener. Any other code shows state 6.
        if (isNetworkErrorCode(errorCode)) {
            showNetworkErrorView(productListFragment);
        } else {
            productListFragment.showStateView(6);
        }
    }

    /**
     * A null result shows state 6 on the product page only, leaving the composite page and
     * productList unchanged. Code 0 stores the data and pushes it to both children.
     */
    private void handleProductsResult(CommonResult<ProductList> commonResult) {
        if (commonResult == null) {
            Logger2.warn(TAG, "getConsumer res is null.");
            productListFragment.showStateView(6);
            return;
        }
        int code = commonResult.getCode();
        Logger2.info(TAG, "handleProductsResult code " + code);
        if (code == 0) {
            productList = commonResult.getData();
            compositeFragment.notifyProductsChanged2(productList);
            productListFragment.refreshProductList(productList);
        } else {
            notifyProductQueryError(code);
        }
    }

    /**
     * Starts an asynchronous package query for the country. ResultCallback2 receives the outcome
     * and posts it to the main thread.
     */
    private void requestHotelData(String countryCode) {
        SkytoneDataService
                .get()
                .queryPackage(0, countryCode, true)
                .thenAccept(new ResultCallback2(this));
    }

    private boolean isNetworkErrorCode(int errorCode) {
        return errorCode == 90000 || errorCode == 90006 || errorCode == 90013;
    }

    private void unregisterNetworkListener() {
        SkytoneService.get().unsubscribe(networkEventListener);
    }

    /**
     * Stops listening for network events before showing state 7 on the given product list
     * fragment.
     */
    private void showNetworkErrorView(ProductListFragment productListFragment) {
        Logger2.debug(TAG, "showNetworkErrorView");
        unregisterNetworkListener();
        if (productListFragment != null) {
            Logger2.debug(TAG, "productListFragment showNetworkErrorView ");
            productListFragment.showStateView(7);
        }
    }

    /**
     * Chooses the offline view from the VSim coverage state. For IN_SERVICE or UNKNOWN, it
     * unsubscribes and shows state 3 on the product page at once. For any other state, the product
     * page gets the network error view. On a retry click with an existing view, that view appears
     * after REQUEST_DELAY; otherwise it appears immediately.
     */
    private void showNoNetworkView(boolean isTryAgainClick) {
        Logger2.debug(TAG, "requestData() : noNetwork");
        CoverageManager coverageService = CoverageManager.get();
        Coverage[] coverageList = coverageService.getCoverages();
        ClientInfoProvider clientInfo = ClientInfoProvider.get();
        String sim = clientInfo.getManufacturer();
        Coverage.CoverageState state = Coverage.getVSimCoverageState(sim, coverageList);
        Logger2.debug(TAG, "showNoNetworkView() : state = " + state);
        switch (state) {
            case IN_SERVICE:
            case UNKNOWN:
                // show no network view, when has coverage and no network, the state view would be no network.
                Logger2.debug(TAG, "showNoNetworkView() : in service area");
                unregisterNetworkListener();
                compositeFragment.showStateView2(1);
                productListFragment.showStateView(3);
                break;
            default:
                Logger2.info(TAG, "requestData() : default");
                compositeFragment.showStateView2(1);
                if (isTryAgainClick) {
                    View netView = getView();
                    if (netView != null) {
                        // Returning here skips the immediate error view; the runnable shows it
                        // after the delay.
                        netView.postDelayed(netErrorRunnable, REQUEST_DELAY);
                        return;
                    }
                }
                showNetworkErrorView(productListFragment);
                break;
        }
    }

    /**
     * Posted with postDelayed by both retry paths, and runs on the main thread once REQUEST_DELAY
     * has passed.
     */
    private final Runnable netErrorRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.debug(TAG, "run() : showNetErrorView");
            showNetworkErrorView(productListFragment);
        }
    };

    private void registerNetworkListener() {
        SkytoneService.get().subscribe(networkEventListener);
    }

    /**
     * Returns the product list's current view only while page TAB_PRODUCT is showing. Page 0, any
     * other page, or a missing pager gives null.
     */
    public View getSpecialPageView2() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            switch (currentItem) {
                case TAB_COMPOSITE:
                    Logger2.debug(TAG, "getSpecialPageView() : no such View");
                    break;
                case TAB_PRODUCT:
                    return productListFragment.getCurrentView();
                default:
                    Logger2.debug(TAG, "getSpecialPageView() : no match item");
            }
        }
        return null;
    }

    public void updateSearchParams(int keyType, String countryCode, String enCountryName, String homeCity,
                                   String keyword, String selectedTab) {
        if (viewPager != null) {
            // selectedTab "1" opens the product page, and anything else, including null, opens
            // page 0. In RTL the page order is reversed, so the index is then mirrored.
            if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals("1")) {
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(0, false);
            }

            if (FrameworkUtils.isRtl()) {
                viewPager.setCurrentItem("1".equals(selectedTab) ? 0 : 1, false);
            }
        }
        // Stored so that requestData3 can pass it to the package query.
        this.countryCode = countryCode;
        // The bundle carries the country code under "mcc" and the keyword under "enName". Both
        // children receive the same bundle instance.
        Bundle argument = new Bundle();
        argument.putInt("keyType", keyType);
        argument.putString("mcc", countryCode);
        argument.putString("countryName", enCountryName);
        argument.putString("cityName", homeCity);
        argument.putString("enName", keyword);
        compositeFragment.onKeywordClick2(this, argument);
        productListFragment.onSearchParamsChanged(this, argument);
        // A new search always starts a non-retry request, so a network failure shows the error
        // view without delay.
        requestData3(false);
    }

    /**
     * Sets states 2 and 5 first, then stops at the first blocking condition: no connection, or
     * getApiLevel returning true. Each of these ends in a network error view. For example, a retry
     * click while offline in an uncovered state shows that view 300 ms later. Otherwise the query
     * is sent.
     */
    public void requestData3(boolean isTryAgainClick) {
        compositeFragment.showStateView2(2);
        productListFragment.showStateView(5);
        if (!NetworkUtils2.isNetworkConnected(getContext())) {
            showNoNetworkView(isTryAgainClick);
            return;
        }
        // MasterNetwork
        if (VSimManager2.getVSimInitService().getApiLevel()) {
            Logger2.debug(TAG, "requestData() : or MasterNetwork,break!");
            compositeFragment.showStateView2(1);
            if (isTryAgainClick) {
                View netView = getView();
                if (netView != null) {
                    netView.postDelayed(netErrorRunnable, REQUEST_DELAY);
                    return;
                }
            }
            showNetworkErrorView(productListFragment);
            return;
        }
        // Sent before the slave-network check, so the query still runs in that case. The listener
        // is then dropped and the composite page is set to state 1 while the query is in flight.
        requestHotelData(this.countryCode);
        if (VsimUtils.isSlaveNet()) {
            Logger2.debug(TAG, "requestData() :SlaveNet,break!");
            unregisterNetworkListener();
            compositeFragment.showStateView2(1);
        }
    }

    public void applyKeyword(String country) {
        compositeFragment.setCountryCode(country);
        productListFragment.setSource(country);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a flip between foldable-or-square and other shapes lays the children out again,
        // using the cached productList, which may still be null. For example, going from false to
        // true triggers it; staying true does not.
        boolean isInSquare = ScreenUtils.isFoldableOrSquare();
        Logger2.info(TAG, "onConfigurationChanged() : isSquare = " + isInSquare
                + " mLastScreenStatus = " + lastScreenStatus);

        if (lastScreenStatus != isInSquare) {
            compositeFragment.onScreenSizeChanged2(productList, null);
            productListFragment.onScreenSizeChanged4(productList);
        }
        lastScreenStatus = isInSquare;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only looks up the views here. The tabs are built in onViewCreated, once both views are
        // set.
        View fragmentView = inflater.inflate(R.layout.fragment_search_result, container, false);
        tabWidget = ViewUtils2.findViewOfType(fragmentView, R.id.tab_container, EmuiHwSubTabWidget.class);
        viewPager = ViewUtils2.findViewOfType(fragmentView, R.id.myViewPager, FixedViewPager.class);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SkytoneService.subscribe unregisters the listener (see SearchControllerImpl), so this
        // stops network events while the fragment is being destroyed.
        registerNetworkListener();
    }

    @Override
    public void onPageSelected(int tagPosition) {
        // Keeps the tab strip in step with swipes; onSubTabSelected handles the opposite
        // direction.
        selectTab(tagPosition);
    }

    @Override
    public void onSubTabUnselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
        // ignore
    }

    @Override
    public void onPageScrolled(int tagPosition, float offset, int offsetPixels) {
        // Moves the tab indicator along with the drag offset.
        tabWidget.setSubTabScrollingOffsets(tagPosition, offset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Just leave it. Never mind.
    }

    @Override
    public void onSubTabSelected(HwSubTab tagSelected, FragmentTransaction fragmentTransaction) {
        // Finds the tapped tab's holder by identity in tabFragmentHolders and shows the page at
        // that index. A tab without a FragmentHolder tag changes no page.
        if (tagSelected.getTag() instanceof FragmentHolder) {
            FragmentHolder fragmentHolder = (FragmentHolder) tagSelected.getTag();
            for (int i = 0; i < tabFragmentHolders.size(); i++) {
                if (tabFragmentHolders.get(i) == fragmentHolder) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void onSubTabReselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
        // ignore
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }

    /**
     * Holds the fragment only weakly, so a pending query does not keep it reachable. It posts the
     * result to the main thread even if the fragment is gone; ResultDispatchTask checks for that
     * case.
     */
    private static class ResultCallback2 implements ValueConsumer<AsyncTasks.TaskResult<CommonResult<ProductList>>> {
        private final WeakReference<SearchResultFragment> fragmentWeakReference;

        ResultCallback2(SearchResultFragment fragment) {
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void accept(AsyncTasks.TaskResult<CommonResult<ProductList>> taskResult) {
            SearchResultFragment fragment = fragmentWeakReference.get();
            new Handler(Looper.getMainLooper()).post(new ResultDispatchTask(taskResult, fragment));
        }
    }

    /**
     * Runs on the main thread and drops the result when the fragment has been collected or is
     * detached. A null task result is reported as error code -1.
     */
    private static class ResultDispatchTask implements Runnable {
        private final WeakReference<SearchResultFragment> fragmentWeakReference;
        private final AsyncTasks.TaskResult<CommonResult<ProductList>> commonResult;

        ResultDispatchTask(AsyncTasks.TaskResult<CommonResult<ProductList>> commonResult,
                           SearchResultFragment fragment) {
            this.commonResult = commonResult;
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            SearchResultFragment productListFragment = fragmentWeakReference.get();
            if (productListFragment == null || productListFragment.isDetached()) {
                Logger2.debug(TAG, "accept() : fragment == null");
            } else {
                if (commonResult == null) {
                    Logger2.warn(TAG, "getConsumer result is null.");
                    handleQueryError(productListFragment, -1);
                    return;
                } else {
                    int code = commonResult.getCode();
                    if (code != 0) {
                        Logger2.warn(TAG, "Promise return is error. " + code);
                        handleQueryError(productListFragment, code);
                    }
                    Logger2.info(TAG, "getConsumer promise is success");
                    deliverProductsResult(productListFragment, commonResult.getResult());
                }
            }
        }
    }

    static ProductListFragment getProductListFragment(SearchResultFragment searchResultFragment) {
        return searchResultFragment.productListFragment;
    }

    /**
     * Used by ResultDispatchTask to pass query errors into the fragment's error handling;
     * deliverProductsResult below does the same for results.
     */
    static void handleQueryError(SearchResultFragment fragment, int code) {
        fragment.notifyProductQueryError(code);
    }

    static void deliverProductsResult(SearchResultFragment fragment, CommonResult<ProductList> commonResult) {
        fragment.handleProductsResult(commonResult);
    }

    static void showNetworkErrorViewFor(SearchResultFragment fragment, ProductListFragment productListFragment) {
        fragment.showNetworkErrorView(productListFragment);
    }
}
