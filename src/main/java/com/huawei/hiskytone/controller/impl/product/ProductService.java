/*
 * Serves product packages, per-country coverage and top-country lists through SkytoneDataService,
 * running each remote query on this object's own pool and returning AsyncTasks or Futures. Product
 * queries share one pattern: answer from ProductsCache when its MCC and validity match and the
 * caller did not force a refresh; otherwise ask the VSim API to refresh the local store, read the
 * store back, and accept stored products even when the refresh failed. Accepted lists are written
 * back into ProductsCache, including the type 6 (pay-after-use) list that the price helpers read
 * through getCachedServices. The single instance is built only by ProductServiceSupplier.
 */
package com.huawei.hiskytone.controller.impl.product;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.facade.message.CountryListRsp;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.hiskytone.repositories.cache.ProductsCache;
import com.huawei.hiskytone.repositories.cache.TopCountriesCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.vsim.event.PayAfterUseConfigFlow;
import com.huawei.hms.network.networkkit.api.CallbackWrapper;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.function.Supplier;

/**
 * 获取套餐、首页Top国家的缓存数据、数据库数据和服务器数据
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = SkytoneDataService.class, creator = ProductService.ProductServiceSupplier.class)
public class ProductService extends AbstractThreadPool implements SkytoneDataService {
    private static final String TAG = "ProductService";

    /**
     * Private, so instances come only from ProductServiceSupplier; the arguments go unchanged to
     * the AbstractThreadPool constructor.
     */
    private ProductService() {
        super(4, 4, "Product_Service");
    }

    @Override
    public AsyncTasks<CommonResult<ProductList>> queryCoverage(final int countryId,
                                                               final boolean isForce) {
        // The result code is the sync error code unless stored products exist for the country; see
        // loadProductsByCountry.
        return AsyncTasks.callAsync(() -> loadProductsByCountry(countryId, isForce), this);
    }

    @Override
    public void saveFlag(String mcc, boolean isForceUpdate) {
        // The future is never awaited, so the refresh result is discarded and the log below only
        // shows whether the task happened to finish already.
        final Future<Integer> task =
                submit(() -> syncProductCount(mcc, isForceUpdate));
        Logger2.debug(TAG, "updateProductList isDone: " + task.isDone());
    }

    @Override
    public AsyncTasks<CommonResult<ProductList>> queryPackage(int productType, String mcc,
                                                              boolean isForce) {
        // Here isForce only decides whether ProductsCache may answer; the server refresh inside
        // queryProducts is always forced.
        return AsyncTasks.callAsync(() -> queryProductsChecked(productType, mcc, isForce),
                this);

    }

    /**
     * Syncs the country's products, then reads them back from the policy service, and any stored
     * products override the sync error. Example: sync returns 7 and the store holds 3 products,
     * giving code 0 with those 3; with an empty store the code stays 7 and the empty list is still
     * set as data.
     */
    private static CommonResult loadProductsByCountry(int countryId, boolean isForce) throws Exception {
        CommonResult<ProductList> res = new CommonResult<>();
        int errCode = VSimManager2.getApi().syncProductsByCountry(countryId, isForce);
        res.setCode(errCode);
        ProductList products = VSimManager2.getVSimPolicyService().getProductsByCountry(countryId);
        if (!CollectionUtils.isCollectionEmpty(products.getAllProducts())) {
            res.setCode(0);
        }
        res.setData(products);
        return res;
    }

    @Override
    public AsyncTasks<CommonResult<List<TopCountry>>> queryPlans(final boolean isFromInitPage) {
        Logger2.debug(TAG, "getTopCountries() prepare");
        return AsyncTasks.callAsync(() -> loadTopCountries(isFromInitPage), this);
    }

    /**
     * Returns the API's error code for refreshing the MCC's product list; the only caller,
     * saveFlag, ignores it.
     */
    private static Integer syncProductCount(String mcc, boolean isForce) throws Exception {
        return VSimManager2.getApi().updateProductList(mcc, isForce);
    }

    private static CommonResult loadTopCountries(final boolean isFromInitPage) throws Exception {
        CommonResult topCountries = null;
        // Paired with logElapsed in the finally block, so the time is logged even when a call
        // throws.
        Logger2.startTiming();
        try {
            Logger2.debug(TAG, "getTopCountries() start " + isFromInitPage);
            topCountries = new CommonResult();
            // From the init page the server is asked for changes against the cached version;
            // otherwise the cached list is read.
            if (isFromInitPage) {
                // The cached version goes to the server, and the reply is handed to the cache
                // before it is checked, even when it is null.
                long currentTopCountryVer = TopCountriesCache.getInstance().getVersion();
                CountryListRsp countryListRsp = SkytoneFacade.get().getOrderStatus(currentTopCountryVer);
                TopCountriesCache.getInstance().handleServerResponse(countryListRsp);
                if (countryListRsp == null) {
                    Logger2.error(TAG, "getTopCountries res null ");
                    topCountries.setCode(-1);
                } else {
                    int errCode = countryListRsp.getCode();

                    // 热门国家列表更新：code字段返回14401
                    // 热门国家列表不用更新：code字段返回0
                    if (errCode != 14401 && errCode != 0) {
                        // Any other code is passed through with no data; for example errCode 5
                        // gives code 5 and data left unset.
                        Logger2.error(TAG, "getTopCountries, res fail, errCode:" + errCode);
                        topCountries.setCode(errCode);
                    } else {
                        Logger2.info(TAG, "getTopCountries, no change in top country list or success");
                        topCountries.setCode(0);
                        // Both accepted codes return the cache contents, which
                        // handleServerResponse has just had the chance to refresh.
                        topCountries.setData(TopCountriesCache.getInstance().getCountries());
                    }
                }
            } else {
                // Refreshes the cache in the background when it is invalid or due; if the cache
                // yields null, the result is returned with its code and data never set.
                TopCountriesCache.getInstance().update();
                List<TopCountry> topCountryList = TopCountriesCache.getInstance().getCountries();
                if (topCountryList != null) {
                    topCountries.setCode(0);
                    topCountries.setData(topCountryList);
                }
            }
        } finally {
            Logger2.debug(TAG, "getTopCountries() end");
            Logger2.logElapsed(Level.INFO, TAG, "getTopCountries");
        }
        return topCountries;
    }

    private CommonResult<ProductList> queryProductsChecked(int scenario, String mcc, boolean isForce) throws Exception {
        return queryProducts(scenario, mcc, isForce);
    }

    /**
     * Answers from memory when getCachedProducts matches and isForce is false; otherwise refreshes
     * from the server and reads the store. Example: the refresh fails with 3 but the store holds 2
     * products, so the cache is updated and code 0 is returned with them; an empty store leaves
     * code 3 and no data.
     */
    private CommonResult<ProductList> queryProducts(int scenario, String mcc, boolean isForce) {
        CommonResult<ProductList> result = new CommonResult<>();

        ProductList products = getCachedProducts(mcc);
        if (products != null && !isForce) {
            Logger2.info(TAG,"getProducts from cache");
            result.setCode(0);
            result.setData(products);
            return result;
        }

        // Always forced, whatever isForce was; isForce only gated the cache shortcut above.
        int errCode = VSimManager2.getApi().updateProductList(mcc, true);
        result.setCode(errCode);
        Logger2.info(TAG,"getAvailableProductsSync end, mcc:" + mcc + " code:" + errCode);
        // Read back even after a failed refresh; a blank mcc yields an empty ProductList rather
        // than null.
        products = ProductFetchTask.getProductsByMcc(mcc);

        if (errCode == 0) {
            // On success the list is cached and returned even if it is empty.
            ProductFetchTask.updateCache(products);
            result.setData(products);
        } else {
            if (!CollectionUtils.isCollectionEmpty(products.getAllProducts())) {
                Logger2.info(TAG,"getProducts from skytone");
                ProductFetchTask.updateCache(products);
                result.setData(products);
                result.setCode(0);
            }
        }
        return result;
    }

    /**
     * Returns the cached list only when mcc is non-blank, equals both the current MCC and the
     * cached list's MCC, and the cache is valid. Example: mcc "A", current "A", cached list for
     * "B" gives null, which sends queryProducts to the server.
     */
    private static ProductList getCachedProducts(String mcc) {
        ProductList cachedProduct = ProductsCache.getCachedProducts();
        if (cachedProduct == null) {
            Logger2.info(TAG,"getProducts failed,cache is null");
            return null;
        }
        ProductList result = null;
        String cachedMcc = cachedProduct.getMcc();
        String currentMcc = ProductsCache.getCurrentMcc();
        boolean cacheValid = ProductsCache.isCacheValid();
        if (!StringUtils3.isEmptyOrBlank(mcc, true) && mcc.equals(currentMcc)
                && mcc.equals(cachedMcc) && cacheValid) {
            result = cachedProduct;
        }
        return result;
    }

    @Override
    public List<Product2> getServiceList(String mcc) {
        ProductList cachedProduct = ProductsCache.getCachedProducts();
        if (cachedProduct == null) {
            Logger2.info(TAG,"getAllProduct failed,cache is null");
            return null;
        }
        List<Product2> products = null;
        String cachedMcc = cachedProduct.getMcc();
        String currentMcc = ProductsCache.getCurrentMcc();
        boolean cacheValid = ProductsCache.isCacheValid();
        if (!StringUtils3.isEmptyOrBlank(mcc, true) && mcc.equals(currentMcc)
                && mcc.equals(cachedMcc) && cacheValid) {
            products = cachedProduct.getAllProducts();
        }
        return products;
    }

    @Override
    public String getLastUpdate() {
        // Empty string when pay-after-use mode is off or no type 6 products are found. When a
        // discount exists, the discount's getPrice value is formatted instead of the product's own
        // price.
        Product2 product = getFirstProduct();
        if (product == null) {
            Logger2.error(TAG,"product is null");
            return "";
        }
        ProductDiscount discount = product.getDiscount();
        if (discount != null) {
            Logger2.error(TAG,"get original price from discount");
            return formatPrice(discount.getPrice(), product.getCurrency());
        }
        return formatPrice(product.getPrice(), product.getCurrency());
    }

    @Override
    public String getRegion() {
        // Formats the discounted price; empty string when there is no first product or it has no
        // discount.
        Product2 product = getFirstProduct();
        if (product == null) {
            Logger2.error(TAG,"product is null");
            return "";
        }
        ProductDiscount discount = product.getDiscount();
        if (discount == null) {
            Logger2.error(TAG,"discount is null");
            return "";
        }
        return formatPrice(discount.getDiscountPrice(), product.getCurrency());
    }

    private Product2 getFirstProduct() {
        // Outside pay-after-use mode no product is looked up, so both price getters return an
        // empty string.
        if (!PayAfterUseConfigFlow.getInstance().isPayAfterUseMode()) {
            Logger2.error(TAG,"mainSwitch is off");
            return null;
        }
        List<Product2> productList = getCachedServices();
        if (CollectionUtils.isCollectionEmpty(productList)) {
            Logger2.error(TAG,"productList is null");
            return null;
        }
        return productList.get(0);
    }

    /**
     * Returns the currency symbol followed by CurrencyUtil's formatting of price; a price of zero
     * or an empty symbol gives an empty string.
     */
    private String formatPrice(int price, String currencyCode) {
        String priceStr = "";
        String symbol = CurrencyUtil.getCurrencySymbol(currencyCode);
        if (price != 0 && !StringUtils3.isEmpty(symbol)) {
            priceStr = symbol + CurrencyUtil.formatPrice(price);
            Logger2.debug(TAG,"getPriceStr: " + priceStr);
        } else {
            Logger2.error(TAG,"getPriceStr is empty, price is: " + price + ", currencyCode: " + currencyCode);
        }
        return priceStr;
    }

    @Override
    public List<Product2> getCachedServices() {
        List<Product2> productsType6 = ProductsCache.getPayAfterUseProducts();
        if (!CollectionUtils.isCollectionEmpty(productsType6)) {
            return productsType6;
        }
        ProductList res = null;
        String currentMcc = ProductsCache.getCurrentMcc();
        // An empty current MCC leaves res null and goes straight to the fixed fallback below.
        if (!StringUtils3.isEmpty(currentMcc)) {
            res = ProductFetchTask.getProductsByMcc(currentMcc);
        }

        if (res == null || CollectionUtils.isCollectionEmpty(res.getType6Products())) {
            res = ProductFetchTask.getProductsByMcc("454");
        }
        if (res != null) {
            productsType6 = res.getType6Products();
            if (CollectionUtils.isCollectionEmpty(productsType6)) {
                Logger2.error(TAG,"getPayAfterUseProducts failed, db cache is null");
                return null;
            }
            Logger2.debug(TAG,"getPayAfterUseProducts from db cache and save to memory");
            ProductsCache.setPayAfterUseProducts(productsType6);
            return productsType6;
        }
        return null;
    }

    @Override
    public Future<CommonResult<List<Product2>>> fetchServices(String mcc, ResultCallback8<CommonResult<List<Product2>>> callBack) {
        // callBack is wrapped in a CallbackWrapper and submitted with the task on this pool; the
        // caller also gets the Future.
        return submit(new ProductFetchTask(mcc), new CallbackWrapper<>(callBack));
    }

    /**
     * 静态内部类，实现功能单例
     */
    public static class ProductServiceSupplier implements Supplier<SkytoneDataService> {
        /**
         * Built when the supplier class is first initialised, so every get returns the same
         * service and the same pool.
         */
        private static final SkytoneDataService INSTANCE = new ProductService();

        @Override
        public SkytoneDataService get() {
            return INSTANCE;
        }
    }

    /**
     * Refresh-then-read task for one MCC that returns all products as a list; its static helpers
     * also serve the outer class.
     */
    private static class ProductFetchTask implements Callable<CommonResult<List<Product2>>> {
        private final String mcc;

        private ProductFetchTask(String mcc) {
            this.mcc = mcc;
        }

        @Override
        public CommonResult<List<Product2>> call() throws Exception {
            CommonResult<List<Product2>> result = new CommonResult<>();
            // Same fallback as queryProducts: forced refresh, read the store, and accept non-empty
            // stored products with code 0 even when the refresh failed.
            int errCode = VSimManager2.getApi().updateProductList(mcc, true);
            result.setCode(errCode);
            Logger2.error(TAG,"getProducts end, mcc:" + mcc + " code:" + errCode);
            ProductList products = getProductsByMcc(mcc);

            if (errCode == 0) {
                updateProductsCache(products);
                result.setData(products.getAllProducts());
            } else {
                if (!CollectionUtils.isCollectionEmpty(products.getAllProducts())) {
                    Logger2.info(TAG,"getProducts from skytone");
                    updateProductsCache(products);
                    result.setData(products.getAllProducts());
                    result.setCode(0);
                }
            }
            return result;
        }

        /**
         * A blank mcc returns an empty ProductList, not null, so callers can call getAllProducts
         * directly.
         */
        public static ProductList getProductsByMcc(String mcc) {
            if (StringUtils3.isEmptyOrBlank(mcc, true)) {
                Logger2.error(TAG,"getProducts failed, mcc is null.");
                return new ProductList();
            }
            return VSimManager2.getVSimPolicyService().getProducts(mcc);
        }

        static void updateCache(ProductList products) {
            updateProductsCache(products);
        }

        /**
         * Makes two independent writes. The main cache is updated, together with the coverages
         * from CoverageCache, only when the list's MCC equals the current MCC and the list is
         * non-empty. The pay-after-use list is replaced whenever type 6 products exist, followed
         * by event 165 with no data, so products for a non-current MCC can still refresh it.
         */
        private static void updateProductsCache(ProductList products) {
            if (products == null) {
                Logger2.info(TAG,"updateProductsCache products is null");
                return;
            }
            String cachedMcc = ProductsCache.getCurrentMcc();
            String mcc = products.getMcc();
            if (!StringUtils3.isEmptyOrBlank(mcc, true) && mcc.equals(cachedMcc)
                    && !CollectionUtils.isCollectionEmpty(products.getAllProducts())) {
                ProductsCache.updateProducts(products, CoverageCache.getInstance().getCoverages());
            }
            if (!CollectionUtils.isCollectionEmpty(products.getType6Products())) {
                ProductsCache.setPayAfterUseProducts(products.getType6Products());
                EventDispatcher.getInstance().post(165, null);
            }
        }
    }
}
