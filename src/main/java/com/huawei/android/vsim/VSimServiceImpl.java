/*
 * Acts as the VSim service facade: it runs card, product, order, payment and coverage operations
 * on its own four-thread timer executor. It hands results back as Promises or as Futures that
 * report through a wrapped listener and time out. init2 attaches a fixed list of event flows to
 * the shared Dispatcher. It then checks the server package and the AIDL link, pushes the privacy
 * flags, registers the broadcast receiver and asks the state manager for the starting status.
 * Incoming broadcasts pass through a chain of handlers that refresh operator names, VSim status
 * and country data. Nested callables hold the longer requests, several of which drive the state
 * machine by dispatching numbered events and blocking on the returned Promise.
 */
package com.huawei.android.vsim;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.vsim.cache.AvailableOrdersCache;
import com.huawei.android.vsim.cache.OpenPopPolicyCache;
import com.huawei.android.vsim.cache.OpenPopPolicyCacheData;
import com.huawei.android.vsim.cache.ProductsCache;
import com.huawei.android.vsim.cache.SearchCountryCache;
import com.huawei.android.vsim.cache.SearchCountryCacheData;
import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.cache.TopCountriesCache;
import com.huawei.android.vsim.event.CountryFlow;
import com.huawei.android.vsim.event.CoverageCache;
import com.huawei.android.vsim.event.DeactivateVSimFlow;
import com.huawei.android.vsim.event.FlagOrderFlow;
import com.huawei.android.vsim.event.MccCache;
import com.huawei.android.vsim.event.OpenPopPolicyFlow;
import com.huawei.android.vsim.event.OperatorNameFlow;
import com.huawei.android.vsim.event.ProductsCacheFlow;
import com.huawei.android.vsim.event.ServiceParamsFlow;
import com.huawei.android.vsim.event.TipHelper;
import com.huawei.android.vsim.event.UpdateAvailableServiceFlow;
import com.huawei.android.vsim.event.UpdateBookProductCacheFlow;
import com.huawei.android.vsim.event.UpdateTravelsFlow;
import com.huawei.android.vsim.event.VSimStatusFlow;
import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.VSimInterface;
import com.huawei.android.vsim.interfaces.aidl.AIDLApiInfo;
import com.huawei.android.vsim.interfaces.message.GetOrderRecordsRsp;
import com.huawei.android.vsim.interfaces.message.GetTopListRsp;
import com.huawei.android.vsim.interfaces.message.GetUsdExchangeRateRsp;
import com.huawei.android.vsim.interfaces.message.IntelliScenePopedData;
import com.huawei.android.vsim.interfaces.message.LeftTimeCloseInfo;
import com.huawei.android.vsim.interfaces.message.OrderProductData;
import com.huawei.android.vsim.interfaces.message.OrderProductRsp;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductOrder;
import com.huawei.android.vsim.interfaces.message.Products;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.interfaces.message.SetArrivalExecuteRsp;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.android.vsim.interfaces.message.SystemParameters;
import com.huawei.android.vsim.interfaces.message.TopCountry;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.interfaces.provider.ProviderInterface;
import com.huawei.android.vsim.model.CellInfo;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.android.vsim.model.PayOrderData;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.android.vsim.receiver.VSimDynamicBroadcastReceiver;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.android.vsim.utils.VSimPlmnUtils;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.vsim.service.basic.BasicService;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.secure.android.common.util.LogsUtil;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.TimerThreadExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * VSim service implementation.
 */
public class VSimServiceImpl extends TimerThreadExecutor implements VSimService {
    /**
     * Fixed, unmodifiable set of event flows, built once when the class loads and shared by every
     * instance. registerDispatchers attaches them in this order. Some entries are fresh objects
     * and others are singletons, so the singletons are the same objects that other code reaches
     * through getInstance.
     */
    private static final List<Flow> flows = Collections.unmodifiableList(
            Arrays.asList(new FlagOrderFlow(), VSimStatusFlow.getInstance(), new ProductsCacheFlow(),
                    new ServiceParamsFlow(), new CountryFlow(), TipHelper.getInstance(),
                    CoverageCache.getInstance(), new UpdateAvailableServiceFlow(), new UpdateTravelsFlow(),
                    new OpenPopPolicyFlow(), new UpdateBookProductCacheFlow()));

    /**
     * Called at the start of every init2 call, so a second init attaches each flow to the
     * Dispatcher again. What a repeated onAttached does is up to each flow.
     */
    private void registerDispatchers() {
        Logger.buildHeader("VSimServiceImpl", "registerDispatcher " + flows.size());
        for (Flow flow : flows) {
            flow.onAttached(Dispatcher.getInstance());
        }
    }

    /**
     * Tasks submitted by this class run on the executor set up here; the two 4 arguments and the
     * thread name go straight to TimerThreadExecutor. The constructor is protected, so only this
     * package or a subclass can create the service.
     */
    protected VSimServiceImpl() {
        super(4, 4, "vsim-service");
    }

    /**
     * The flows are registered on the caller's thread before the Promise is created, so they
     * already listen when the startup task begins dispatching events. The task runs on this
     * executor and goes through four gates in order: server package, AIDL init, AIDL info and
     * privacy. The first three stop init with false; a privacy failure is only logged.
     */
    @Override
    public Promise<Boolean> init2(Context context) {
        Logger.buildHeader("VSimServiceImpl", "init()");
        registerDispatchers();
        return Promise.create(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Logger.info("VSimServiceImpl", "init() start");
                // checkServerPackage already sends the user notification for each failing case, so
                // this branch only logs and returns.
                if (!checkServerPackage(context)) {
                    Logger.info("VSimServiceImpl", "server apk invalid, do NOT connect");
                    return false;
                }

                // When the AIDL binding cannot be set up, message 80007 is sent, the same code
                // used for a server version that is too old.
                if (!VSim.getAidlManager().initAidl()) {
                    NotifyHelper.getInstance().notifyMessage(80007);
                    Logger.error("VSimServiceImpl", "failed to initialize VSim AIDL interface");
                    return false;
                }

                // isAidlInfoValid posts its own message for each rejected API version, so nothing
                // more is sent here.
                if (!AidlHelper.isAidlInfoValid()) {
                    Logger.error("VSimServiceImpl", "VSim AIDL api invalid");
                    return false;
                }

                // The privacy-agreed flag and the sign flag from shared preferences are pushed to
                // the service on every init. A failed push does not stop startup.
                boolean isAllowedPrivacy = PrivacyAgreedChecker.isPrivacyAgreed();
                boolean isCountryMatch = SkytoneSpManager.isSign();
                if (!setAllowPrivacy(isAllowedPrivacy, isCountryMatch)) {
                    Logger.error("VSimServiceImpl", "setAllowPrivacy failed");
                }

                Logger.info("VSimServiceImpl", "VSim AIDL interface initialized");
                // The dynamic receiver is registered only after the AIDL checks pass, so
                // broadcasts are not handled while the link is unusable. CallableExitVSim
                // unregisters it again.
                VSimDynamicBroadcastReceiver.registerReceiver();
                CountryFlow.updateCountryInfo();
                OperatorNameFlow.refreshOperatorNames();
                // Event 0 goes to the state manager, and get() blocks this worker thread until the
                // state machine answers. The method's result is the boolean "result" in the
                // returned bundle. A null bundle or a missing key gives false.
                Bundle vsimStatus = VSimStateManager.getInstance().dispatchEvent(0, null).get();
                boolean result = vsimStatus == null ? false : vsimStatus.getBoolean("result", false);
                Logger.info("VSimServiceImpl", "init() end " + result);
                return result;
            }
        }, this);
    }

    /**
     * Three gates must all pass: the server package is installed, its versionCode is at least
     * 20601300, and it is a system or updated-system app. Each failure posts a user message: 80006
     * for missing or non-system, 80007 for too old. The method then returns false.
     */
    private boolean checkServerPackage(Context context) {
        PackageInfo pkgInfo = PackageUtils.getPackageInfo(context, "com.huawei.skytone");
        if (pkgInfo == null) {
            Logger.info("VSimServiceImpl", "server pkg is not installed");
            NotifyHelper.getInstance().notifyMessage(80006);
            return false;
        }

        // versionCode is the plain int field of PackageInfo. For example, 20601299 is rejected
        // with 80007, while 20601300 and above pass on to the next check.
        if (pkgInfo.versionCode < 20601300) {
            Logger.info("VSimServiceImpl", "server pkg version invalid");
            NotifyHelper.getInstance().notifyMessage(80007);
            return false;
        }

        // A PackageInfo can come without applicationInfo. That case is treated like a missing
        // package and sends 80006.
        ApplicationInfo appInfo = pkgInfo.applicationInfo;
        if (appInfo == null) {
            Logger.info("VSimServiceImpl", "server pkg is not installed");
            NotifyHelper.getInstance().notifyMessage(80006);
            return false;
        }

        // Either flag is enough. A preinstalled app that was later updated carries
        // FLAG_UPDATED_SYSTEM_APP and still passes, while a user-installed package has neither
        // flag and is rejected.
        boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                || (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        if (!isSystemApp) {
            Logger.info("VSimServiceImpl", "server pkg is not system app");
            NotifyHelper.getInstance().notifyMessage(80006);
            return false;
        }
        return true;
    }

    /**
     * Runs on the caller's thread and not on the executor. The relay action is unwrapped first, so
     * the handlers below only see the inner action string.
     */
    @Override
    public void handleBroadcast2(Context ctx, Intent intent) {
        String action = BroadcastHelper.extractAction(intent);
        handleBroadcastLogic(ctx, intent, action);
    }

    /**
     * The handlers are tried in order, and the first one that claims the action ends the chain.
     * Actions no handler knows are ignored. The early return on a null action matters because
     * every handler calls action.equals and would otherwise throw.
     */
    private void handleBroadcastLogic(Context ctx, Intent intent, String action) {
        Logger.info("VSimServiceImpl", "handleBroadcastLogic");
        if (action == null) {
            return;
        }

        if (handleNetworkUpdate(intent, action)) {
            return;
        }

        if (handleVSimStatusChanged(intent, action)) {
            return;
        }

        if (handleResidentPlmn(intent, action)) {
            return;
        }
    }

    /**
     * Claims the two per-slot DSDS operator-change actions and the two VSim SPN update actions,
     * and passes the intent on to refresh operator names.
     */
    private boolean handleNetworkUpdate(Intent intent, String action) {
        // 处理slot运营商名称发生变化消息
        if (EnvironmentChangeHelper.isOperatorChangeAction(action)) {
            Logger.buildHeader("VSimServiceImpl", "slot network update broadcast.");
            EnvironmentChangeHelper.handleOperatorNameChanged(intent);
            return true;
        }
        return false;
    }

    /**
     * The VSim status extra is handed to the AIDL manager as is; no further parsing happens here.
     */
    private boolean handleVSimStatusChanged(Intent intent, String action) {
        if (action.equals("com.huawei.vsim.action.VSIM_STATUS_CHANGED")) {
            BroadcastHelper.handleVSimStatus(intent);
            return true;
        }
        return false;
    }

    /**
     * A resident-network broadcast leads to a country refresh only when its "resident" extra is a
     * valid PLMN.
     */
    private boolean handleResidentPlmn(Intent intent, String action) {
        if (action.equals("com.huawei.vsim.action.SIM_RESIDENT_PLMN")) {
            Logger.buildHeader("VSimServiceImpl", "resident network broadcast.");
            EnvironmentChangeHelper.handleResidentPlmnChanged(intent);
            return true;
        }
        return false;
    }

    /**
     * Reads the "status" int from VSim's status bundle. Both a missing bundle and a missing key
     * give 0.
     */
    @Override
    public int getVSimStatusCode() {
        Bundle bundle = VSim.getInstance().getStatusBundle();
        if (bundle == null) {
            return 0;
        }
        return bundle.getInt("status", 0);
    }

    /**
     * The exit runs as a CallableExitVSim on this executor with the given timeout. The caller's
     * listener is wrapped in WrappedResultListener before submitTimeout takes it.
     */
    @Override
    public Future<Boolean> exitVSim2(ResultListener<Boolean> listener, long timeout) {
        Logger.buildHeader("VSimServiceImpl", "exitVSim() prepare");
        CallableExitVSim callable = new CallableExitVSim();
        WrappedResultListener wrappedListener = new WrappedResultListener(listener);
        return submitWithTimeout(callable, wrappedListener, timeout);
    }

    /**
     * Runs fetchProductsForMcc on this executor. forceRefresh set to true skips the local product
     * cache and always queries.
     */
    @Override
    public Promise<CommonResult<Products>> getAvailableProducts(final int slotId, final String mcc,
            final boolean forceRefresh) {
        return Promise.create(new Callable<CommonResult<Products>>() {
            @Override
            public CommonResult<Products> call() throws Exception {
                return fetchProductsForMcc(slotId, mcc, forceRefresh);
            }
        }, this);
    }

    /**
     * The forceRefresh flag is passed on as the second argument of queryProductsCode, which
     * fetchProductsForSlot names isStepProgress.
     */
    @Override
    public Promise<CommonResult<Products>> getTagProducts(final int slotId, final boolean forceRefresh) {
        return Promise.create(new Callable<CommonResult<Products>>() {
            @Override
            public CommonResult<Products> call() throws Exception {
                return fetchProductsForSlot(slotId, forceRefresh);
            }
        }, this);
    }

    /**
     * The code starts as the result of the slot query but is replaced by 0 whenever the provider
     * returns a non-empty list. So data already held by the provider counts as success even if the
     * query failed: for example, a query code of 5 with two tag products still yields code 0 and
     * both products. The provider's Products object is always set as data, even when it is empty.
     */
    @Nullable
    private CommonResult<Products> fetchProductsForSlot(int slotId, boolean isStepProgress) {
        CommonResult<Products> result = new CommonResult<Products>();
        int queryProductsCode = VSim.getInstance().queryProductsCode(slotId, isStepProgress);
        result.setCode(queryProductsCode);
        Products products = ProviderInterface.getInstance().queryTagProducts(slotId);
        if (!ArrayUtils.isEmpty(products.getProducts())) {
            result.setCode(0);
        }
        result.setData(products);
        return result;
    }

    /**
     * Answers from the local cache only when getCachedProducts accepts it and no refresh is
     * forced. Otherwise it runs a fresh query for the mcc and reads the provider's product list. A
     * zero query code, or any non-empty provider list, updates the cache and reports success with
     * that data. Otherwise the non-zero code comes back with no data.
     */
    private CommonResult<Products> fetchProductsForMcc(int slotId, String mcc, boolean forceRefresh) {
        CommonResult<Products> result = new CommonResult<Products>();
        Products localProducts = getCachedProducts(mcc);
        if (localProducts != null && !forceRefresh) {
            Logger.info("VSimServiceImpl", "getProducts from cache");
            result.setCode(0);
            result.setData(localProducts);
            return result;
        }

        int queryProductsCode = VSim.getInstance().queryProductsCode(mcc, true);
        result.setCode(queryProductsCode);
        Logger.info("VSimServiceImpl", "getAvailableProductsSync end, mcc:" + mcc + " code:" + queryProductsCode);
        // getProductsByMcc returns an empty Products for a blank mcc, so the calls to getProducts
        // below run on a real object in that case.
        Products skytoneProducts = CallableGetProducts.getProductsByMcc(mcc);
        if (queryProductsCode == 0) {
            // updateProductsCache only stores the list if its mcc matches the cached hard SIM mcc
            // and it has products. A successful result may therefore leave the cache unchanged.
            CallableGetProducts.updateProductsCache(skytoneProducts);
            result.setData(skytoneProducts);
        } else if (!ArrayUtils.isEmpty(skytoneProducts.getProducts())) {
            Logger.info("VSimServiceImpl", "getProducts from skytone");
            CallableGetProducts.updateProductsCache(skytoneProducts);
            result.setData(skytoneProducts);
            result.setCode(0);
        }

        return result;
    }

    /**
     * A cache hit needs four things: the requested mcc is not blank, it equals both the cached
     * hard SIM mcc and the mcc stored in the cached products, and ProductsCache reports itself
     * valid. For example, a request for X with both cached values X and a valid cache returns the
     * cache; if the hard SIM mcc is Y, or the cache is invalid, it returns null.
     */
    private Products getCachedProducts(String mcc) {
        Products localProducts = ProductsCache.fetchProducts();
        if (localProducts == null) {
            Logger.info("VSimServiceImpl", "getProducts failed,cache is null");
            return null;
        }

        String localMcc = localProducts.getMcc();
        String mccInCache = ProductsCache.getHardSimMcc();
        boolean cacheIsValid = ProductsCache.isValid();
        if (StringUtils.isBlank(mcc, true) || !mcc.equals(mccInCache) || !mcc.equals(localMcc) || !cacheIsValid) {
            return null;
        }
        return localProducts;
    }

    /**
     * Ordering runs as a CallableOrderProduct on this executor, with the caller's listener wrapped
     * before submission and the given timeout applied.
     */
    @Override
    public Future<CommonResult<OrderInfo>> orderProduct2(OrderProductData orderData,
            ResultListener<CommonResult<OrderInfo>> listener, long timeout) {
        Logger.buildHeader("VSimServiceImpl", "orderProduct() prepare");
        CallableOrderProduct callable = new CallableOrderProduct(orderData);
        WrappedResultListener< CommonResult<OrderInfo> > wrappedListener
                = new WrappedResultListener< CommonResult<OrderInfo> >(listener);
        return submitWithTimeout(callable, wrappedListener, timeout);
    }

    /**
     * Runs synchronously on the caller's thread. PayHelper.checkPayStatus3 turns the pay state
     * into a pay event.
     */
    @Override
    public Bundle checkPayStatus2(int payState, PayOrderData orderData) {
        return PayHelper.checkPayStatus3(payState, orderData);
    }

    /**
     * Cell information for all slots is read for whatever state the state manager holds at the
     * moment of the call.
     */
    @Override
    public CellInfo[] getSlotInfos2() {
        Logger.buildHeader("VSimServiceImpl", "getSlotInfos()");
        return OperatorNameFlow.getCellInfos(VSimStateManager.getInstance().getCurrentState());
    }

    @Override
    public int getPreserveSlot2() {
        Logger.buildHeader("VSimServiceImpl", "getPreserveSlot()");
        return VSim.getInstance().getPreserveSlot();
    }

    @Override
    public boolean setPreserveSlot2(int slotId) {
        Logger.buildHeader("VSimServiceImpl", "setPreserveSlot(" + slotId + ")");
        return VSim.getInstance().setPreserveSlot(slotId);
    }

    /**
     * Unlike the submitWithTimeout calls, this builds a Promise bound to this executor and its
     * timer, so the timeout is enforced through the Promise and no listener is involved.
     */
    @Override
    public Promise<Integer> deactivateVSim2(long timeout) {
        Logger.buildHeader("VSimServiceImpl", "deactivateVSim() prepare");
        CallableDeactivateVSim callable = new CallableDeactivateVSim();
        return Promise.create(callable, this, getTimer2(), timeout);
    }

    /**
     * Returns null when VSim's sub id is not valid according to VSimInterface. Otherwise the cell
     * info for that sub id in the current state is passed to copyCellInfo before it is returned.
     */
    @Override
    public CellInfo getNetworkInfo2() {
        Logger.buildHeader("VSimServiceImpl", "getNetworkInfo()");
        int validSubId = VSim.getInstance().getVSimSubId();
        if (!VSimInterface.getInstance().isValidSubId(validSubId)) {
            Logger.warn("VSimServiceImpl", "sub id is invalid.");
            return null;
        }

        CellInfo networkInfo = OperatorNameFlow.getCellInfo(VSimStateManager.getInstance().getCurrentState(),
                validSubId);
        OperatorNameFlow.copyCellInfo(networkInfo);
        return networkInfo;
    }

    @Override
    public boolean isMultiSimEnabled() {
        return VSim.getInstance().isMultiSimEnabled();
    }

    /**
     * Despite the name, this only reports whether a card is present in the slot.
     * collectValidSimMcc relies on it as its card-presence gate.
     */
    @Override
    public boolean checkPayStatusFlag(int slotId) {
        return VSim.getInstance().hasCardInSlot(slotId);
    }

    @Override
    public int getSimMode(int slotId) {
        return VSim.getInstance().getSimMode(slotId);
    }

    /**
     * Uses the one-argument CallableEnableVSim, which leaves subId at 0, the strings null and
     * strategy 0.
     */
    @Override
    public Promise<Integer> enableVSim2(boolean checkSdkType, long timeout) {
        return Promise.create(new CallableEnableVSim(checkSdkType), this, getTimer2(), timeout);
    }

    /**
     * Same flow as enableVSim2, but with the caller's sub id, SIM mode, PLMN, command and strategy
     * passed through to VSim.enableVSim.
     */
    @Override
    public Promise<Integer> enableVSimV2(boolean checkSdkType, int subId, String simMode,
            String plmn, String command, int strategy, long timeout) {
        CallableEnableVSim callable = new CallableEnableVSim(checkSdkType, subId, simMode, plmn, command, strategy);
        return Promise.create(callable, this, getTimer2(), timeout);
    }

    @Override
    public Promise<Boolean> disableVSim2(long timeout) {
        return Promise.create(new CallableDisableVSim(), this, getTimer2(), timeout);
    }

    /**
     * The answer is whatever FileUtils.listFileNames returns for the application context of
     * VSimContext.
     */
    @Override
    public boolean isVSimInService() {
        return FileUtils.listFileNames(VSimContext.getInstance().getContext());
    }

    /**
     * Sets the UL-only mode in VSim and returns its success flag; the result is also logged.
     */
    @Override
    public boolean setVSimULOnlyMode(boolean isUlOnlyModeOpen) {
        boolean success = VSim.getInstance().setUlOnlyMode(isUlOnlyModeOpen);
        Logger.info("VSimServiceImpl", "setVSimULOnlyMode" + success + ", mode: " + isUlOnlyModeOpen);
        return success;
    }

    @Override
    public boolean getVSimULOnlyMode() {
        return VSim.getInstance().isUlOnlyMode();
    }

    /**
     * With isUseCache, the cached valid parameters are returned at once and tryUpdateServiceParams
     * is started to refresh them. Without it, the server is asked first and the cached valid
     * parameters are used only when the fetch returns null. Either way, the arrival-execute flag
     * is then queried on its own and laid over the result.
     */
    @Override
    public ServiceParams getServiceParams2(boolean isUseCache) {
        Logger.info("VSimServiceImpl", "getServiceParams() " + isUseCache);
        ServiceParams params;
        if (isUseCache) {
            params = ServiceParamsCache.restoreFromPreference().getValidParams();
            Logger.buildHeader("VSimServiceImpl", "getServiceParams [" + params.getBookStatus() + ", "
                    + params.getWifiDownload() + ", " + params.getArrivalExecute() + "]");

            ServiceParamsCache.restoreFromPreference().tryUpdateServiceParams();
        } else {
            Logger.info("VSimServiceImpl", "try getServiceParams from server");
            params = ServiceParamsCache.restoreFromPreference().fetchServiceParams();
            if (params == null) {
                params = ServiceParamsCache.restoreFromPreference().getValidParams();
            }
        }

        // the arrival execute flag is queried separately
        if (params != null) {
            // The live flag overrides whatever arrival-execute value the cache or the server gave.
            // When the query returns null, the earlier value stays and only a log line is written.
            CommonResult<Integer> arrivalFlag = VSim.getInstance().getArrivalExecuteFlag();
            if (arrivalFlag != null) {
                params.setArrivalExecute(arrivalFlag.getData());
            } else {
                Logger.info("VSimServiceImpl", "getArrivalExecuteFlag() fail");
            }
        }

        return params;
    }

    /**
     * Maps the current AIDL state to a card-type code; see AidlHelper.getVSimTypeInSlot.
     */
    @Override
    public int getVSimTypeInSlot() {
        return AidlHelper.getVSimTypeInSlot();
    }

    /**
     * Preparation runs as a CallablePrepareVSim on this executor with the wrapped listener and
     * timeout.
     */
    @Override
    public Future<Integer> prepareVSim2(String mcc, int slotId, ResultListener<Integer> listener, long timeout) {
        Logger.buildHeader("VSimServiceImpl", "prepareVSim() prepare");
        CallablePrepareVSim callable = new CallablePrepareVSim(mcc, slotId);
        WrappedResultListener<Integer> wrappedListener = new WrappedResultListener<Integer>(listener);
        return submitWithTimeout(callable, wrappedListener, timeout);
    }

    /**
     * Runs on the caller's thread: CoverageCache.loadCoverage receives the listener and its return
     * value goes back directly.
     */
    @Override
    public CoverageData getCoverageAndMultiCountries(ResultListener<CommonResult<CoverageData>> listener, long timeout) {
        Logger.buildHeader("VSimServiceImpl", "get Coverage and multiCountries runTask prepare ");
        CoverageCache cache = CoverageCache.getInstance();
        return cache.loadCoverage(listener);
    }

    /**
     * Returns the coverages CoverageCache holds at the moment, read on the caller's thread.
     */
    @Override
    public Coverage[] getCoverage(long timeout) {
        Logger.buildHeader("VSimServiceImpl", "get Coverage runTask prepare ");
        CoverageCache cache = CoverageCache.getInstance();
        return cache.getCoverages();
    }

    /**
     * True only when the VSim info has slave info whose order type is 7. A missing info or slave
     * info gives false.
     */
    @Override
    public boolean isExperienceCoupon() {
        VSimInfo info = getVSimInfo();
        if (info == null) {
            return false;
        }

        SlaveInfo slaveInfo = info.getSlaveInfo();
        if (slaveInfo == null) {
            return false;
        }
        int productType = slaveInfo.getOrderType();
        Logger.info("VSimServiceImpl", "isExperienceCoupon productType:" + productType);
        return (productType == 7);
    }

    /**
     * Same lookup as isExperienceCoupon, but true only for order type 8.
     */
    @Override
    public boolean isTryout() {
        VSimInfo info = getVSimInfo();
        if (info == null) {
            return false;
        }
        SlaveInfo slaveInfo = info.getSlaveInfo();
        if (slaveInfo == null) {
            return false;
        }
        int productType = slaveInfo.getOrderType();
        Logger.info("VSimServiceImpl", "isExperienceCoupon productType:" + productType);
        return (productType == 8);
    }

    @Override
    public VSimInfo getVSimInfo() {
        return VSim.getInstance().getVSimInfo();
    }

    /**
     * Synchronous push of the privacy-agreed and country-match flags to VSim. init2 and
     * setUserPrivacy both call it, and its boolean is returned unchanged.
     */
    @Override
    public boolean setAllowPrivacy(boolean isAllowedPrivacy, boolean isCountryMatch) {
        boolean result = VSim.getInstance().setUserPrivacy(isAllowedPrivacy, isCountryMatch);
        Logger.info("VSimServiceImpl", "setUserPrivacy [" + isAllowedPrivacy + ", " + isCountryMatch + ", "
                + isCountryMatch + "]");
        return result;
    }

    /**
     * Runs setAllowPrivacy on this executor behind the timer, with a fixed 3000 ms timeout.
     */
    @Override
    public Promise<Boolean> setUserPrivacy(final boolean isAllowedPrivacy, final boolean isCountryMatch) {
        Logger.info("VSimServiceImpl", "setUserPrivacy [" + isAllowedPrivacy + ", " + isCountryMatch + "]");
        long timeout = 3000;
        return Promise.create(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return setAllowPrivacy(isAllowedPrivacy, isCountryMatch);
            }
        }, this, getTimer2(), timeout);
    }

    public String getSlotPlmn(int simId) {
        return VSim.getInstance().getSlotPlmn(simId);
    }

    public int getVSimSubId() {
        return VSim.getInstance().getVSimSubId();
    }

    /**
     * The code starts at -1 and becomes 0, with the logs as data, only when VSim returns a
     * non-empty string. A null or empty log string therefore gives -1 and no data.
     */
    @Override
    public CommonResult<String> getReportLogs2() {
        Logger.buildHeader("VSimServiceImpl", "getReportLogs() prepare");
        // Every timed method in this class calls markStart before its try block and logPeriod in
        // the finally. The finally runs on both return and exception, so the period is logged
        // either way.
        Logger.markStart();
        try {
            Logger.buildHeader("VSimServiceImpl", "getReportLogs() start ");
            CommonResult<String> result = new CommonResult<String>();
            result.setCode(-1);
            String logs = VSim.getInstance().getReportLogs();
            if (!TextUtils.isEmpty(logs)) {
                result.setCode(0);
                result.setData(logs);
            }
            return result;
        } finally {
            Logger.buildHeader("VSimServiceImpl", "getReportLogs() end");
            Logger.logPeriod(Level.INFO, "VSimServiceImpl", "getReportLogs");
        }
    }

    /**
     * The top-countries request runs as a CallableGetTopCountries on this executor with the
     * wrapped listener and timeout.
     */
    @Override
    public Future<CommonResult<List<TopCountry>>> getTopCountries2(boolean forceRefresh,
            ResultListener<CommonResult<List<TopCountry>>> listener, long timeout) {
        Logger.buildHeader("VSimServiceImpl", "getTopCountries() prepare");
        CallableGetTopCountries callable = new CallableGetTopCountries(forceRefresh);
        WrappedResultListener< CommonResult<List<TopCountry>> > resultListener
                = new WrappedResultListener< CommonResult<List<TopCountry>>>(listener);
        return submitWithTimeout(callable, resultListener, timeout);
    }

    /**
     * The state manager's id decides, except when it is 0; in that case the raw AIDL state is
     * used. AIDL states 0, 301, 302 and 101 count as inactive, and otherwise ids 13, 14 and 1 do.
     * For example, id 0 with AIDL 103 gives true, id 0 with AIDL 301 gives false, and id 5 gives
     * true without checking AIDL.
     */
    @Override
    public boolean isVSimActivate() {
        int serviceStateId = VSimStateManager.getInstance().getCurrentState().getId();
        Logger.info("VSimServiceImpl", "isVSimActivate, state id:" + serviceStateId);
        if (serviceStateId == 0) {
            int serviceState = VSim.getInstance().getAidlState();
            Logger.info("VSimServiceImpl", "isVSimActivate, aidl state id:" + serviceState);
            return (serviceState != 0 && serviceState != 301
                    && serviceState != 302 && serviceState != 101);
        }

        return (serviceStateId != 13 && serviceStateId != 14
                && serviceStateId != 1);
    }

    /**
     * True only when the device is on a mobile network and the AIDL state is 103, 104 or 305.
     * getVSimTypeInSlot maps the same three states to 1.
     */
    @Override
    public boolean isVSimMasterNetwork() {
        int serviceState = VSim.getInstance().getAidlState();
        Context context = ContextUtils.getApplicationContext2();
        boolean isMobileNet = NetworkUtils.isMobileNetwork(context);
        boolean isWorking = (serviceState == 103
                || serviceState == 104
                || serviceState == 305);

        if (isMobileNet && isWorking) {
            Logger.buildHeader("VSimServiceImpl", "VSim master pipe. Do not enable network request.");
            return true;
        }

        return false;
    }

    @Override
    public boolean isCdmaPhone() {
        return VSim.getInstance().isCdmaPhone();
    }

    /**
     * The order-record query runs as a CallableQueryOrderRecord on this executor with the wrapped
     * listener and timeout.
     */
    @Override
    public Future<GetOrderRecordsRsp> queryOrderRecord2(String pid, int pageNo, int orderType, int pageSize,
            int orderState, ResultListener<GetOrderRecordsRsp> listener, long timeout) {
        Logger.buildHeader("VSimServiceImpl", "queryOrderRecord() prepare");
        CallableQueryOrderRecord callable = new CallableQueryOrderRecord(pid, pageNo, orderType, pageSize, orderState);
        WrappedResultListener<GetOrderRecordsRsp> wrappedListener = new WrappedResultListener<GetOrderRecordsRsp>(listener);
        return submitWithTimeout(callable, wrappedListener, timeout);
    }

    @Override
    public boolean isSupportWCdma2() {
        Logger.buildHeader("VSimServiceImpl", "isSupportWCdma()");
        return VSim.getInstance().isSupportWCdma();
    }

    /**
     * The timing in the finally block covers only starting the asynchronous server call. It does
     * not cover the server's answer, which arrives later through the Promise callback.
     */
    @Override
    public Promise<SetArrivalExecuteRsp> setArrivalExecute2(int openId, String mcc, int optype, String plmn,
            boolean isOpenOperatorByUser) {
        Logger.buildHeader("VSimServiceImpl", "setArrivalExecute() start");
        Logger.markStart();
        try {
            return setArrivalExecuteInternal(openId, mcc, optype, plmn, isOpenOperatorByUser);
        } finally {
            Logger.buildHeader("VSimServiceImpl", "setArrivalExecute() end");
            Logger.logPeriod(Level.INFO, "VSimServiceImpl", "setArrivalExecute");
        }
    }

    /**
     * The server returns a Promise, and the callback registered here completes that same Promise
     * with code 0. A null Result, or a Result with no response, completes it with null data;
     * otherwise it is completed with the server response. The same Promise object is returned, so
     * callers see the value the callback sets.
     */
    private static Promise<SetArrivalExecuteRsp> setArrivalExecuteInternal(final int openId, final String mcc,
            final int optype, final String plmn, final boolean isOpenOperatorByUser) {
        final Promise<SetArrivalExecuteRsp> promise = ServerInterface.getInstance().setArrivalExecuteAsync(
                openId, mcc, optype, plmn, isOpenOperatorByUser);
        promise.then(new Consumer<Promise.Result<SetArrivalExecuteRsp>>() {
            @Override
            public void accept2(Promise.Result<SetArrivalExecuteRsp> arg) {
                onResult(arg);
            }

            public void onResult(Promise.Result<SetArrivalExecuteRsp> result) {
                if (result == null) {
                    promise.complete(0, null);
                    Logger.buildHeader("VSimServiceImpl", "setArrivalExecute result null");
                    return;
                }

                if (result.getResult() == null) {
                    promise.complete(0, null);
                    Logger.buildHeader("VSimServiceImpl", "setArrivalExecute result.getResult null");
                    return;
                }

                // Only a server code of 0 raises Dispatcher event 70 and saves the mcc, openId,
                // optype and plmn into VSim. Any other code is passed back without touching local
                // state.
                if (result.getResult().getCode() == 0) {
                    Dispatcher.getInstance().notifyEvent(70, null);
                    VSim.getInstance().saveArrivalExecute(mcc, openId, optype, plmn);
                }
                promise.complete(0, result.getResult());
            }
        });
        return promise;
    }

    /**
     * Runs reportPayResultSync2 on this executor without a timeout and returns its response code,
     * or -1 when no response came.
     */
    @Override
    public Promise<Integer> prepareVSimOptions(final String mcc, final int payType,
            final boolean isHwIDOrder, final int errCode, final boolean isCloudSimCard) {
        Logger.buildHeader("VSimServiceImpl", "reportPayResult() start");
        return Promise.create(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return reportPayResultSync2(mcc, payType, isHwIDOrder, errCode, isCloudSimCard);
            }
        }, this);
    }

    /**
     * The card-order kind is chosen from isCloudSimCard. The server answer is then reduced to its
     * code: a null response gives -1. When payType is 1 and the code is 14002, an ALREADY_ORDER
     * pay event is also dispatched, depending on the AIDL state. Every path returns the server
     * code.
     */
    private int reportPayResultSync2(String mcc, int payType,
            boolean isHwIDOrder, int errCode, boolean isCloudSimCard) {
        Logger.info("VSimServiceImpl", "reportPayResultSync() start, result:" + payType + ", isHwIDOrder:"
                + isHwIDOrder + ", code:" + errCode);
        Logger.markStart();
        try {
            OrderKind orderType = (isCloudSimCard ? OrderKind.PRESENT_CARD_ORDER : OrderKind.PACKAGE_ORDER);
            VSimResponse response = ServerInterface.getInstance()
                    .queryWithOrderType(mcc, payType, isHwIDOrder, errCode, orderType);
            if (response == null) {
                return -1;
            } else if (payType == 1 && response.getCode() == 14002) {
                int serviceState = VSim.getInstance().getAidlState();
                if (serviceState == 204) {
                    PayOrderData payOrderData = new PayOrderData(2, 2);
                    VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.ALREADY_ORDER, payOrderData);
                } else if (serviceState == 202) {
                    PayOrderData payOrderData = new PayOrderData(2, 1);
                    VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.ALREADY_ORDER, payOrderData);
                } else {
                    Logger.info("VSimServiceImpl", "not preload or limit, do not handle TRADE_ACTIVATED");
                    return response.getCode();
                }
            }
            return response.getCode();
        } finally {
            Logger.info("VSimServiceImpl", "reportPayResultSync() end");
            Logger.logPeriod(Level.INFO, "VSimServiceImpl", "reportPayResultSync");
        }
    }

    /**
     * The callable's constructor takes its arguments in the order orderId, bookingType, pid,
     * hwIdOrder, slotId. So payType is stored as bookingType and cancelType as slotId, and both
     * reach queryWithParams in that order.
     */
    @Override
    public Future<VSimResponse> cancelBooking2(String orderId, int payType, String pid, boolean withHwId,
            int cancelType, ResultListener<VSimResponse> listener, long timeout) {
        Logger.buildHeader("VSimServiceImpl", "cancelBooking() prepare");
        CallableCancelBooking callable = new CallableCancelBooking(orderId, payType, pid, withHwId, cancelType);
        WrappedResultListener<VSimResponse> wrappedListener = new WrappedResultListener<VSimResponse>(listener);
        return submitWithTimeout(callable, wrappedListener, timeout);
    }

    /**
     * Delegates to BasicService.getMccService.
     */
    @Override
    public String getMccHardCardFirst() {
        return BasicService.getInstance().getMccService();
    }

    /**
     * Delegates to BasicService.getRecordService.
     */
    @Override
    public String getMccHardFirstOnly() {
        return BasicService.getInstance().getRecordService();
    }

    /**
     * Delegates to BasicService.getCouponService.
     */
    @Override
    public String getMccSoftCardFirst() {
        return BasicService.getInstance().getCouponService();
    }

    /**
     * An active VSim sub id above -1 wins at once. Otherwise slots 0 and 1 are collected when they
     * hold a card whose normalized PLMN is three characters long. One such slot gives its id; two
     * slots give a single id only if both PLMNs are equal. Anything else gives -1.
     */
    @Override
    public int getCurrentSubCardId() {
        HashSet<Integer> idSets = new HashSet<Integer>();
        HashSet<String> plmnSets = new HashSet<String>();
        int vsimSubId = getVSimSubId();
        if (vsimSubId > -1) {
            Logger.buildHeader("VSimServiceImpl", "vsimSubId: " + vsimSubId);
            return vsimSubId;
        }
        collectValidSimMcc(0, idSets, plmnSets);
        collectValidSimMcc(1, idSets, plmnSets);
        // Copies the set into a correctly sized array so ids[0] can be read below. HashSet does
        // not define the order of that array.
        Integer[] ids = new Integer[idSets.size()];
        ids = idSets.toArray(ids);
        if (idSets.size() == 1) {
            Logger.buildHeader("VSimServiceImpl", "idSets one, id: " + ids[0]);
            return ids[0];
        }
        // For example, slot 0 and slot 1 both normalize to X: two ids, one PLMN, so ids[0] is
        // returned. If slot 1 gave Y instead, both sets would have two entries and the method
        // would fall through to -1.
        if (idSets.size() == 2 && plmnSets.size() == 1) {
            Logger.buildHeader("VSimServiceImpl", "idSets two, id: " + ids[0]);
            return ids[0];
        }

        Logger.buildHeader("VSimServiceImpl", "sub id is -1.");
        return -1;
    }

    /**
     * The slot index serves both as the card-presence slot and as the PLMN slot. A slot is
     * recorded in both sets only when it has a card and a three-character normalized PLMN;
     * otherwise it is only logged.
     */
    private void collectValidSimMcc(int subId, HashSet<Integer> idSets, HashSet<String> plmnSets) {
        Logger.buildHeader("VSimServiceImpl", "add hard sim mcc " + subId);
        if (!checkPayStatusFlag(subId)) {
            Logger.buildHeader("VSimServiceImpl", "no icc card. ");
        } else {
            String plmn = getSlotPlmn(subId);
            String hardSimMcc = VSimPlmnUtils.normalizePlmn(plmn);
            if (isValidPlmn(hardSimMcc)) {
                idSets.add(subId);
                plmnSets.add(hardSimMcc);
                Logger.buildHeader("VSimServiceImpl", "ValidMCC subId: " + subId);
            } else {
                Logger.error("VSimServiceImpl", "sub " + subId + " plmn is illegal:" + plmn);
            }
        }
    }

    /**
     * Only non-null strings of exactly three characters pass, so the normalized PLMN must already
     * have been cut down to an mcc-length code.
     */
    private boolean isValidPlmn(String plmn) {
        if (plmn == null) {
            return false;
        }

        return plmn.length() == 3;
    }

    /**
     * Fire and forget: the task is submitted to this executor and its Future is dropped, so the
     * caller learns nothing of the outcome.
     */
    @Override
    public void clearNotification(int buttonID) {
        submit(clearNotificationTask(buttonID));
    }

    private static Callable<Void> clearNotificationTask(final int buttonID) {
        return new Callable<Void>() {
            public Void call() throws Exception {
                Logger.info("VSimServiceImpl", "clearNotification, event: " + buttonID);
                VSim.getInstance().clearNotificationEvent(buttonID);
                return null;
            }
        };
    }

    /**
     * The switch update runs on this executor, and the Promise carries
     * VSim.setNotificationSwitch's boolean.
     */
    @Override
    public Promise<Boolean> setNotificationSwitchStatus(int vsimEvent, int vsimSwitch) {
        return Promise.create(setNotificationSwitchTask(vsimEvent, vsimSwitch), this);
    }

    private static Callable<Boolean> setNotificationSwitchTask(final int vsimEvent, final int vsimSwitch) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Logger.info("VSimServiceImpl", "setNotificationSwitchStatus, type: " +
                        vsimEvent + ", : status" + vsimSwitch);
                return  VSim.getInstance().setNotificationSwitch(vsimEvent, vsimSwitch);
            }
        };
    }

    /**
     * Fire and forget: the coverage update for the mcc runs later on this executor.
     */
    @Override
    public void updateProductList(String mcc, List<Coverage> coverage) {
        submit(updateCoverageTask(mcc, coverage));
    }

    @NonNull
    private static Runnable updateCoverageTask(final String mcc, final List<Coverage> coverage) {
        return new Runnable() {
            @Override
            public void run() {
                VSim.getInstance().updateCoverage(mcc, coverage);
            }
        };
    }

    /**
     * Maps VSim.syncStrategy's boolean to 0 or -1. On success it also raises Dispatcher event 67
     * before returning.
     */
    @Override
    public Promise<Integer> syncStrategyV2(String orderId, String openId, String mcc, boolean isAutoRenew) {
        return Promise.create(syncStrategyTask(orderId, openId, mcc, isAutoRenew), this);
    }

    @NonNull
    private static Callable<Integer> syncStrategyTask(final String orderId, final String openId,
            final String mcc, final boolean isAutoRenew) {
        return new Callable<Integer>() {
            public Integer call() throws Exception {
                boolean success = VSim.getInstance().syncStrategy(orderId, openId, mcc, isAutoRenew);
                if (success) {
                    Dispatcher.getInstance().notifyEvent(67, null);
                    Logger.info("VSimServiceImpl", "SyncStrategyV2 success.");
                }
                return success ? 0 : -1;
            }
        };
    }

    /**
     * Delegates the mcc list lookup for the SIM mode to BasicService.
     */
    @Override
    public List<String> lookupList(String simMode) {
        return BasicService.getInstance().getMccList(simMode);
    }

    /**
     * Runs queryProductsCode(pid, withHwId) on this executor and drops the code. This is the same
     * String-and-boolean overload that the product fetches call with an mcc.
     */
    @Override
    public void updateNetworkStrategy(String pid, boolean withHwId) {
        submit(updateNetworkStrategyTask(pid, withHwId));
    }

    private static Runnable updateNetworkStrategyTask(final String pid, final boolean withHwId) {
        return new Runnable() {
            @Override
            public void run() {
                VSim.getInstance().queryProductsCode(pid, withHwId);
            }
        };
    }

    /**
     * Returns the policy Promise from the OpenPopPolicyCache singleton as is.
     */
    @Override
    public Promise<OpenPopPolicyCacheData> getFaqsData2() {
        return OpenPopPolicyCache.getInstance().getPolicy();
    }

    @Override
    public IntelliScenePopedData getIntelliScenePopedData(String mcc, String pid) {
        return VSim.getInstance().getIntelliScenePopedData(mcc, pid);
    }

    @Override
    public void clearIntelliScenePopedData() {
        VSim.getInstance().clearPopedData();
    }

    @Override
    public DualCardManageInfo getPopStatusWithout2gByMcc(String mcc) {
        return VSim.getInstance().getDualCardManageInfo(mcc);
    }

    /**
     * The slot strategy is written on this executor through setPopStatusWithout2gByMcc, and its
     * completion is not reported.
     */
    @NonNull
    private static Runnable setSlotStrategyTask(final String mcc, final int slotId) {
        return new Runnable() {
            @Override
            public void run() {
               VSim.getInstance().setSlotStrategy(mcc, slotId);
            }
        };
    }

    @Override
    public void setPopStatusWithout2gByMcc(final String mcc, final int slotId) {
        submit(setSlotStrategyTask(mcc, slotId));
    }

    /**
     * Makes up to three immediate attempts with no delay between them and returns the first
     * non-null info. After three nulls it returns LeftTimeCloseInfo.ofRetCode2().
     */
    @Override
    public LeftTimeCloseInfo getLeftTimeCloseForMgr() {
        Logger.buildHeader("VSimServiceImpl", "getLeftTimeCloseForMgr begin.");
        for (int i = 0; i < 3; i++) {
            LeftTimeCloseInfo info = VSim.getInstance().getLeftTimeCloseInfo();
            if (info != null) {
                return info;
            }
            Logger.warn("VSimServiceImpl", "getLeftTimeCloseForMgr failed: " + i);
        }
        return LeftTimeCloseInfo.ofRetCode2();
    }

    /**
     * Reloading the search-country cache runs on this executor without a timeout.
     */
    @Override
    public Promise<SearchCountryCacheData> updateSearchCountryCache2() {
        Logger.buildHeader("VSimServiceImpl", "updateSearchCountryCache() prepare");
        CallableUpdateSearchCountryCache callable = new CallableUpdateSearchCountryCache();
        return Promise.create(callable, this);
    }

    /**
     * Runs synchronously on the caller's thread, unlike most order operations here.
     */
    @Override
    public void handleCancelOrder2(String pid) {
        Logger.buildHeader("VSimServiceImpl", "handleCancelOrder() prepare");
        VSim.getInstance().handleCancelOrder(pid);
    }

    @Override
    public boolean isSupportDualIms() {
        return VSim.getInstance().isSupportDualIms();
    }

    @Override
    public boolean isSupportSwapHardCard() {
        return VSim.getInstance().isSupportSwapHardCard();
    }

    @Override
    public int swapHardCardSync() {
        return VSim.getInstance().swapHardCardSync();
    }

    @Override
    public int getMasterHardCardSubId() {
        return VSim.getInstance().getMasterHardCardSubId();
    }

    /**
     * Runs on this executor with a 60000 ms timeout. The third argument is
     * VSim.getConfig().getTimeout() rather than getTimer2().
     */
    @Override
    public Promise<CommonResult<Float>> getUsdExchangeRate() {
        return Promise.create(getUsdExchangeRateTask(), this, VSim.getConfig().getTimeout(), 60000L);
    }

    @NonNull
    private static Callable<CommonResult<Float>> getUsdExchangeRateTask() {
        return new Callable<CommonResult<Float>>() {
            @Override
            public CommonResult<Float> call() throws Exception {
                return fetchRate();
            }

            // A null response gives code -1. A non-zero response code is passed back with no data,
            // and only code 0 carries the exchange rate as data.
            public CommonResult<Float> fetchRate() throws Exception {
                CommonResult<Float> result = new CommonResult<>();
                GetUsdExchangeRateRsp resp = ServerInterface.getInstance().getUsdExchangeRate();
                if (resp == null) {
                    Logger.error("VSimServiceImpl", "queryUsdExchangeRate rsp is null.");
                    return new CommonResult<>(-1, null);
                }

                int rspCode = resp.getCode();
                if (rspCode != 0) {
                    return new CommonResult<>(rspCode, null);
                }

                result.setCode(rspCode);
                result.setData(resp.getUsdExchangeRate());
                return result;
            }
        };
    }

    /**
     * Returns VSim's platform-capability value. checkCdmaPhone reads a capability through a
     * different call.
     */
    @Override
    public int isCdmaPhoneCode() {
        return VSim.getInstance().getPlatformCapability();
    }

    @Override
    public SystemParameters getSystemParameters() {
        return VSim.getInstance().getSystemParameters();
    }

    @Override
    public void collectAlipayWhiteList() {
        VSim.getInstance().collectAlipayWhiteList();
    }

    @Override
    public boolean isRenewalState() {
        return VSim.getInstance().isRenewalState();
    }

    /**
     * Submits updateVSimInfoTask, which passes the three strings to VSim.updateVSimInfo later on
     * this executor.
     */
    @Override
    public void updateSimSlotInfo(String iccid, String numericMcc, String simSlot) {
        submit(updateVSimInfoTask(iccid, numericMcc, simSlot));
    }

    private static Runnable updateVSimInfoTask(final String iccid, final String numericMcc, final String simSlot) {
        return new Runnable() {
            @Override
            public void run() {
                VSim.getInstance().updateVSimInfo(iccid, numericMcc, simSlot);
            }
        };
    }

    /**
     * Submits updateSimSlotInfoTask, so the source mcc and destinations reach
     * VSim.updateSimSlotInfo on this executor.
     */
    @Override
    public void newUserBeginTrialAfterDeparture(String sourceMcc, String destCountries) {
        submit(updateSimSlotInfoTask(sourceMcc, destCountries));
    }

    private static Runnable updateSimSlotInfoTask(final String sourceMcc, final String destCountries) {
        return new Runnable() {
            @Override
            public void run() {
                VSim.getInstance().updateSimSlotInfo(sourceMcc, destCountries);
            }
        };
    }

    /**
     * Runs VSim.newUserBeginTrial directly on the caller's thread, unlike the departure variant
     * above.
     */
    @Override
    public void newUserBeginTrialFromTravel(String secondarySlotNumericMcc, String destCountries) {
        VSim.getInstance().newUserBeginTrial(secondarySlotNumericMcc, destCountries);
    }

    @Override
    public NetStatusNotifyInfo getPayTypeLabel2() {
        return VSim.getInstance().getNetStatusNotifyInfo();
    }

    /**
     * The Promise carries the boolean from VSim.setPrivacyFlags, called on this executor with the
     * two flags.
     */
    @Override
    public Promise<Boolean> getTravelRedTip(boolean isAllowedPrivacy, boolean isCountryMatch) {
        return Promise.create(setPrivacyFlagsTask(isAllowedPrivacy, isCountryMatch), this);
    }

    /**
     * The Promise carries VSim.manualSwitch's integer result, computed on this executor.
     */
    @Override
    public Promise<Integer> manualSwitch() {
        return Promise.create(getVSimStatusCodeTask(), this);
    }

    private Callable<Integer> getVSimStatusCodeTask() {
        return new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return runTask();
            }

            public Integer runTask() {
                return VSim.getInstance().manualSwitch();
            }
        };
    }

    private static Callable<Boolean> setPrivacyFlagsTask(final boolean isAllowedPrivacy, final boolean isCountryMatch) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return fetch();
            }

            public Boolean fetch() throws Exception {
                return VSim.getInstance().setPrivacyFlags(isAllowedPrivacy, isCountryMatch);
            }
        };
    }

    /**
     * Runnable to switch VSim work mode.
     */
    static class RunnableSwitchVSimWorkMode implements Runnable {
        private ResultListener<Integer> listener;
        private int workMode;

        /**
         * Hands the stored work mode and listener to VSim.switchWorkMode on whichever thread runs
         * this Runnable.
         */
        @Override
        public void run() {
            Logger.buildHeader("VSimServiceImpl", "switchVSimWorkMode() run");
            VSim.getInstance().switchWorkMode(workMode, listener);
        }
    }

    /**
     * Callable to exit VSim.
     */
    static class CallableExitVSim implements Callable<Boolean> {
        /**
         * The constructor is private, so only the enclosing class can create this callable.
         */
        private CallableExitVSim() {
        }

        @Override
        public Boolean call() throws Exception {
            return exitVSimRequest();
        }

        /**
         * The receiver is unregistered before event 5 is dispatched. Broadcasts therefore stop
         * being handled during exit, and they stay stopped even if the exit fails or throws. The
         * result is the boolean "result" from the state manager's bundle, and a null bundle gives
         * false.
         */
        public Boolean exitVSimRequest() throws Exception {
            Logger.buildHeader("VSimServiceImpl", "exitVSim() start");
            Logger.markStart();
            VSimDynamicBroadcastReceiver.unregisterReceiver();
            try {
                Bundle exitResult = VSimStateManager.getInstance()
                        .dispatchEvent(5, null).get();
                return exitResult != null ? exitResult.getBoolean("result", false) : false;
            } finally {
                Logger.buildHeader("VSimServiceImpl", "exitVSim() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "exitVSim");
            }
        }
    }

    /**
     * Holds the query arguments until the executor runs it. The last two arguments of
     * getOrderRecords are always null here.
     */
    static class CallableQueryOrderRecord implements Callable<GetOrderRecordsRsp> {
        private String pid;
        private int pageNo;
        private int orderType;
        private int pageSize;
        private int orderState;

        public CallableQueryOrderRecord(String pid, int pageNo, int orderType, int pageSize,
                int orderState) {
            this.pid = pid;
            this.pageNo = pageNo;
            this.orderType = orderType;
            this.pageSize = pageSize;
            this.orderState = orderState;
        }

        @Override
        public GetOrderRecordsRsp call() throws Exception {
            return fetchOrderRecords();
        }

        public GetOrderRecordsRsp fetchOrderRecords() throws Exception {
            Logger.buildHeader("VSimServiceImpl", "queryOrderRecord() start");
            Logger.markStart();
            try {
                GetOrderRecordsRsp records = ServerInterface.getInstance()
                        .getOrderRecords(pid, pageNo, orderType, pageSize, orderState, null, null);

                // Only order type 11 with a successful response refreshes AvailableOrdersCache
                // with both the order records and the activated orders. Every other response is
                // passed back untouched.
                if (orderType == 11 && records != null
                        && records.getCode() == 0) {
                    AvailableOrdersCache.getInstance().updateOrders(records.getOrderRecords(),
                            records.getActivatedOrders());
                }

                return records;
            } finally {
                Logger.buildHeader("VSimServiceImpl", "queryOrderRecord() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "queryOrderRecord");
            }
        }
    }

    /**
     * A forced refresh asks the server with the cached list version; otherwise only the locally
     * saved list is used.
     */
    static class CallableGetTopCountries implements Callable<CommonResult<List<TopCountry>>> {
        private boolean forceRefresh;

        @Override
        public CommonResult<List<TopCountry>> call() throws Exception {
            return fetchTopCountries();
        }

        public CallableGetTopCountries(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
        }

        public CommonResult<List<TopCountry>> fetchTopCountries() throws Exception {
            Logger.markStart();
            try {
                Logger.buildHeader("VSimServiceImpl", "getTopCountries() start " + forceRefresh);
                CommonResult<List<TopCountry>> result = new CommonResult<List<TopCountry>>();
                if (forceRefresh) {
                    // The cached version goes with the request. The response is handed to
                    // saveFromResponse before the null check, so that method also receives a null
                    // response.
                    GetTopListRsp topList = ServerInterface.getInstance().getTopList(
                            TopCountriesCache.restoreFromPreference().getVersion());
                    TopCountriesCache.restoreFromPreference().saveFromResponse(topList);

                    if (topList == null) {
                        Logger.error("VSimServiceImpl", "getTopCountries res null ");
                        result.setCode(-1);
                        return result;
                    }

                    int rspCode = topList.getCode();
                    // Code 14401 is treated like 0. In both cases the data is read back from the
                    // cache, so an unchanged list still returns the cached countries with code 0.
                    if (rspCode == 14401 || rspCode == 0) {
                        Logger.info("VSimServiceImpl", "getTopCountries, no change in top country list or success");
                        result.setCode(0);
                        result.setData(TopCountriesCache.restoreFromPreference().getCountries());
                    } else {
                        Logger.error("VSimServiceImpl", "getTopCountries, res fail, errCode:" + rspCode);
                        result.setCode(rspCode);
                    }
                } else {
                    // load() fills the cache from storage before reading it. If no list is stored,
                    // the result keeps whatever code and data CommonResult's default constructor
                    // gave it.
                    TopCountriesCache.restoreFromPreference().load();
                    List<TopCountry> localList = TopCountriesCache.restoreFromPreference().getCountries();
                    if (localList != null) {
                        result.setCode(0);
                        result.setData(localList);
                    }
                }
                return result;
            } finally {
                Logger.buildHeader("VSimServiceImpl", "getTopCountries() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "getTopCountries");
            }
        }
    }

    static class CallablePrepareVSim implements Callable<Integer> {
        private int slotId;
        private String mcc;

        @Override
        public Integer call() throws Exception {
            return prepareVSimRequest();
        }

        public CallablePrepareVSim(String mcc, int slotId) {
            this.mcc = mcc;
            this.slotId = slotId;
        }

        /**
         * Gates in order: an untrusted device returns 90008, and AIDL state 0 returns -1. Only
         * after both pass is VSim.prepareVSim called, and its code is returned.
         */
        public Integer prepareVSimRequest() throws Exception {
            Logger.markStart();
            try {
                Logger.buildHeader("VSimServiceImpl", "prepareVSim() start " + slotId);

                if (!VSim.getInstance().isDeviceTrusted()) {
                    Logger.error("VSimServiceImpl", "device is untrusted, active failed.");
                    return 90008;
                }

                int state = VSim.getInstance().getAidlState();
                if (state == 0) {
                    Logger.error("VSimServiceImpl", "unknown state, cant activate vsim");
                    return -1;
                }

                Logger.buildHeader("VSimServiceImpl", "prepareVSim, start AIDL.");
                int aidlResult = VSim.getInstance().prepareVSim(mcc, slotId);
                return aidlResult;
            } finally {
                Logger.buildHeader("VSimServiceImpl", "prepareVSim() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "prepareVSim");
            }
        }
    }

    static class CallableEnableVSim implements Callable<Integer> {
        private boolean checkSdkType;
        private int subId;
        private String simMode;
        private String plmn;
        private String command;
        private int strategy;

        @Override
        public Integer call() throws Exception {
            return enableVSimRequest();
        }

        /**
         * Leaves simMode, plmn and command null and strategy 0, as enableVSim2 uses them.
         */
        CallableEnableVSim(boolean checkSdkType) {
            this.checkSdkType = checkSdkType;
            subId = 0;
        }

        CallableEnableVSim(boolean checkSdkType, int tmpSubId, String tmpSimMode, String tmpPlmn, String tmpCommand,
                int tmpStrategy) {
            this.checkSdkType = checkSdkType;
            subId = tmpSubId;
            simMode = tmpSimMode;
            plmn = tmpPlmn;
            command = tmpCommand;
            strategy = tmpStrategy;
        }

        /**
         * Event 2 asks the state machine to start enabling. Its "result" of 90041 counts as
         * already enabled and gives 0, and any value other than 1 is returned unchanged. After a
         * 1, EnableVSim runs, and the state machine gets event 4 or event 3 to settle the state.
         */
        public Integer enableVSimRequest() throws Exception {
            Logger.buildHeader("VSimServiceImpl", "enableVSim() start");
            // result is declared outside the try so the finally log shows the latest value,
            // including -1 when the prepare step threw.
            long startTime = System.currentTimeMillis();
            int result = -1;
            try {
                Promise<Bundle> promise = VSimStateManager.getInstance().dispatchEvent(2, null);
                Bundle prepareResult = promise.get();
                if (prepareResult != null) {
                    result = prepareResult.getInt("result", -1);
                }
                if (result == 90041) {
                    Logger.info("VSimServiceImpl", "VSim enabled, can not enable VSim again");
                    return 0;
                }

                if (result != 1) {
                    Logger.info("VSimServiceImpl", "VSim enable start fail, result:" + result);
                    return result;
                }

                result = EnableVSim.enableVSim(checkSdkType, subId, simMode, plmn, command, strategy);
                Bundle enableResult = new Bundle();
                enableResult.putInt("result", result);
                // Even after a successful enable, coverage is checked again. If it fails, event 4
                // is dispatched instead of event 3, yet the method still returns 0. For example:
                // prepare 1, enable 0, coverage false gives event 4 and a return value of 0.
                if (result == 0 && !EnableVSim.isInCoverage()) {
                    Logger.error("VSimServiceImpl", "dot in coverage, do disableVSim");
                    Promise<Bundle> promise2 = VSimStateManager.getInstance().dispatchEvent(4, null);
                    promise2.get();
                } else {
                    // Event 3 carries the enable code in a bundle under "result", for failures as
                    // well as success.
                    Promise<Bundle> promise2 = VSimStateManager.getInstance().dispatchEvent(3, enableResult);
                    promise2.get();
                }
                Logger.info("VSimServiceImpl", "call end result" + result);
                return result;
            } finally {
                Logger.buildHeader("VSimServiceImpl", "enableVSim() end");
                Logger.buildHeader("VSimServiceImpl", "VSIM enableVSim,startTime" + startTime + ",currentTime="
                        + System.currentTimeMillis() + ",result=" + result);
            }
        }
    }

    static class CallableDisableVSim implements Callable<Boolean> {
        private CallableDisableVSim() {
        }

        @Override
        public Boolean call() throws Exception {
            return disableVSimRequest();
        }

        /**
         * Dispatches event 4 and waits for the state machine. The boolean "result" of the bundle
         * is returned, and a null bundle gives false.
         */
        public Boolean disableVSimRequest() throws Exception {
            Logger.buildHeader("VSimServiceImpl", "disableVSim() start");
            Logger.markStart();
            try {
                Promise<Bundle> promise = VSimStateManager.getInstance().dispatchEvent(4, null);
                Bundle disableResult = promise.get();
                return disableResult != null ? disableResult.getBoolean("result", false) : false;
            } finally {
                Logger.buildHeader("VSimServiceImpl", "disableVSim() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "disableVSim");
            }
        }
    }

    static class CallableDeactivateVSim implements Callable<Integer> {
        private CallableDeactivateVSim() {
        }

        @Override
        public Integer call() throws Exception {
            return deactivateVSimRequest();
        }

        /**
         * When VSim says deactivation is not allowed, -1 is returned without touching
         * DeactivateVSimFlow. Otherwise that flow's code is returned.
         */
        public Integer deactivateVSimRequest() throws Exception {
            Logger.buildHeader("VSimServiceImpl", "deactivateVSim() start");
            Logger.markStart();
            try {
                if (!VSim.getInstance().canDeactivateVSim()) {
                    Logger.error("VSimServiceImpl", "aidl-deactivate-vsim");
                    return -1;
                }

                return DeactivateVSimFlow.deactivateVSim();
            } finally {
                Logger.buildHeader("VSimServiceImpl", "deactivateVSim() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "deactivateVSim");
            }
        }
    }

    static class CallableCancelBooking implements Callable<VSimResponse> {
        private final String orderId;
        private final boolean hwIdOrder;
        private final int bookingType;
        private final String pid;
        private final int slotId;

        @Override
        public VSimResponse call() throws Exception {
            return cancelBookingRequest();
        }

        CallableCancelBooking(String tmpOrderId, int bookingType, String pid, boolean hwIdOrder, int tmpSlotId) {
            orderId = tmpOrderId;
            this.hwIdOrder = hwIdOrder;
            this.bookingType = bookingType;
            this.pid = pid;
            slotId = tmpSlotId;
        }

        /**
         * The server response is returned as is. Only a code of 0 raises Dispatcher event 68 with
         * the order id under "orderId".
         */
        public VSimResponse cancelBookingRequest() throws Exception {
            Logger.buildHeader("VSimServiceImpl", "cancelBooking() start");
            Logger.markStart();
            try {
                VSimResponse resp = ServerInterface.getInstance().queryWithParams(
                        orderId, bookingType, pid, hwIdOrder, slotId);
                if (resp != null && resp.getCode() == 0) {
                    Bundle cancelData = new Bundle();
                    cancelData.putString("orderId", orderId);
                    Dispatcher.getInstance().notifyEvent(68, cancelData);
                }
                return resp;
            } finally {
                Logger.buildHeader("VSimServiceImpl", "cancelBooking() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "cancelBooking");
            }
        }
    }

    static class CallableGetProducts implements Callable<CommonResult<List<Product>>> {
        private String mcc;

        @Override
        public CommonResult<List<Product>> call() throws Exception {
            return fetchProducts();
        }

        /**
         * Follows the same success rules as fetchProductsForMcc. The differences are that the list
         * is run through filterProducts, and that no cache is consulted first.
         */
        public CommonResult<List<Product>> fetchProducts() throws Exception {
            CommonResult<List<Product>> result = new CommonResult<List<Product>>();
            int queryProductsCode = VSim.getInstance().queryProductsCode(mcc, true);
            result.setCode(queryProductsCode);
            Logger.error("VSimServiceImpl", "getProducts end, mcc:" + mcc + " code:" + queryProductsCode);
            Products products = getProductsByMcc(mcc);
            if (queryProductsCode == 0) {
                updateProductsCache(products);
                result.setData(filterProducts(products.getProducts()));
            } else if (!ArrayUtils.isEmpty(products.getProducts())) {
                Logger.info("VSimServiceImpl", "getProducts from skytone");
                updateProductsCache(products);
                result.setData(filterProducts(products.getProducts()));
                result.setCode(0);
            }
            return result;
        }

        /**
         * A blank mcc short-circuits to an empty Products without asking the provider.
         */
        public static Products getProductsByMcc(String mcc) {
            if (StringUtils.isBlank(mcc, true)) {
                Logger.error("VSimServiceImpl", "getProducts failed, mcc is null.");
                return new Products();
            }
            return ProviderInterface.getInstance().queryProducts(mcc);
        }

        /**
         * 缓存产品
         *
         * @param products 新的产品
         */
        private static void updateProductsCache(Products products) {
            if (products == null) {
                Logger.info("VSimServiceImpl", "updateProductsCache products is null");
                return;
            }

            // The products' own mcc must be non-blank and equal the cached hard SIM mcc, and the
            // list must be non-empty. Only then does cacheIfInCoverage decide, against the current
            // coverages, whether to store it.
            String mccInCache = ProductsCache.getHardSimMcc();
            String localMcc = products.getMcc();
            if (StringUtils.isBlank(localMcc, true) || !localMcc.equals(mccInCache)
                    || ArrayUtils.isEmpty(products.getProducts())) {
                return;
            }

            ProductsCache.cacheIfInCoverage(products, CoverageCache.getInstance().getCoverages());
        }

        /**
         * 过滤名称为空、限额无效、非CNY或免费的产品
         *
         * @param data 原始产品信息
         * @return 过滤后的产品信息
         */
        public static List<Product> filterProducts(List<Product> data) {
            // Null or empty input gives a new empty list, so callers always receive a list they
            // can iterate.
            if (ArrayUtils.isEmpty(data)) {
                return new ArrayList<Product>(0);
            }
            Logger.info("VSimServiceImpl", "filter src size:" + data.size());
            List<Product> localProducts = new ArrayList<Product>();
            for (Product product : data) {
                String productName = product.getName();
                if (TextUtils.isEmpty(productName)) {
                    Logger.info("VSimServiceImpl", "filter data, empty name ");
                    continue;
                }

                int limit = product.getLimit();
                // -1 is the only non-positive limit kept. For example, a limit of 0 or -5 is
                // dropped, while -1 and 5 are kept.
                if (limit <= 0 && limit != -1) {
                    Logger.info("VSimServiceImpl", "filter data, bad limit:" + limit + ", name:" + productName);
                    continue;
                }

                // The comparison ignores case, so "cny" passes. A null currency fails because
                // equalsIgnoreCase(null) is false.
                if (!"CNY".equalsIgnoreCase(product.getCurrency())) {
                    Logger.info("VSimServiceImpl", "filter data, no CNY , name:" + productName);
                    continue;
                }

                if (product.getPrice() <= 0) {
                    Logger.info("VSimServiceImpl", "filter free data, name:" + productName);
                    continue;
                }

                localProducts.add(product);
            }
            Logger.info("VSimServiceImpl", "filter dec size:" + localProducts.size());
            return localProducts;
        }
    }

    static class CallableRemoveSlaveSim implements Callable<Boolean> {
        private String slaveIccId;

        @Override
        public Boolean call() throws Exception {
            return removeSlaveSimRequest();
        }

        /**
         * Passes the stored slave ICCID to VSim.removeSlaveSim and returns its boolean.
         */
        public Boolean removeSlaveSimRequest() throws Exception {
            Logger.buildHeader("VSimServiceImpl", "removeSlaveSim() start");
            Logger.markStart();
            try {
                return VSim.getInstance().removeSlaveSim(slaveIccId);
            } finally {
                Logger.buildHeader("VSimServiceImpl", "removeSlaveSim() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "removeSlaveSim");
            }
        }
    }

    static class CallableUpdateSearchCountryCache implements Callable<SearchCountryCacheData> {
        private CallableUpdateSearchCountryCache() {
        }

        @Override
        public SearchCountryCacheData call() throws Exception {
            return runTask();
        }

        /**
         * restoreFromPreference supplies the cache. The value from load() is cast to
         * SearchCountryCacheData, so any other type would throw ClassCastException into the
         * Promise.
         */
        public SearchCountryCacheData runTask() throws Exception {
            Logger.buildHeader("VSimServiceImpl", "updateSearchCountryCache() start");
            Logger.markStart();
            try {
                SearchCountryCache cache = SearchCountryCache.restoreFromPreference();
                return (SearchCountryCacheData) cache.load();
            } finally {
                Logger.buildHeader("VSimServiceImpl", "updateSearchCountryCache() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "updateSearchCountryCache");
            }
        }
    }

    /**
     * 处理broadcast消息中提取出action.
     */
    static class BroadcastHelper {
        private BroadcastHelper() {
        }

        /**
         * A null intent gives null. A relay intent is unwrapped by replacing its action with the
         * "vsim_relay_action" string extra. A null result is logged and returned, which makes
         * handleBroadcastLogic ignore the broadcast.
         */
        static String extractAction(Intent intent) {
            Logger.buildHeader("VSimServiceImpl-BroadcastHelper", "handleBroadcast()");
            if (intent == null) {
                Logger.error("VSimServiceImpl-BroadcastHelper", "intent is null.");
                return null;
            }

            String action = intent.getAction();
            if ("com.huawei.vsim.action.VSIM_RELAY_SYS_INFO".equals(action)) {
                Logger.buildHeader("VSimServiceImpl-BroadcastHelper", "vsim relay broadcast");
                action = intent.getStringExtra("vsim_relay_action");
            }
            if (action == null) {
                Logger.error("VSimServiceImpl-BroadcastHelper", "action is null");
            }
            return action;
        }

        /**
         * The "VsimStatus" string extra goes to the AIDL manager unchanged, null included when the
         * extra is missing.
         */
        static void handleVSimStatus(Intent intent) {
            String status = intent.getStringExtra("VsimStatus");
            VSim.getAidlManager().setVSimStatus(status);
        }
    }

    /**
     * AIDL helper, collection AIDL functions.
     */
    static class AidlHelper {

        private AidlHelper() {
        }

        /**
         * A null info posts 80008. Versions 2, 3, 8 and 7 each post their own message (80010,
         * 80009, 90021, 80006) and fail. Only version 0 passes. Any other version fails silently:
         * for example, version 5 returns false with no notification.
         */
        static boolean isAidlInfoValid() {
            AIDLApiInfo aidlInfo = VSim.getInstance().getAidlInfo();
            if (aidlInfo == null) {
                NotifyHelper.getInstance().notifyMessage(80008);
                return false;
            }
            if (aidlInfo.getApiVersion() == 2) {
                NotifyHelper.getInstance().notifyMessage(80010);
                return false;
            } else if (aidlInfo.getApiVersion() == 3) {
                NotifyHelper.getInstance().notifyMessage(80009);
                return false;
            } else if (aidlInfo.getApiVersion() == 8) {
                NotifyHelper.getInstance().notifyMessage(90021);
                return false;
            } else if (aidlInfo.getApiVersion() == 7) {
                NotifyHelper.getInstance().notifyMessage(80006);
                return false;
            }
            return aidlInfo.getApiVersion() == 0;
        }

        /**
         * AIDL states map to codes as follows: 103, 104 and 305 give 1, 201 gives 2, 202 gives 3,
         * 203 gives 4, 204 gives 5, and anything else gives 0.
         */
        static int getVSimTypeInSlot() {
            int state = VSim.getInstance().getAidlState();
            Logger.buildHeader("VSimServiceImpl-AidlHelper", "getVSimTypeInSlot: " + state);
            boolean isHardCard = (state == 103
                    || state == 104
                    || state == 305);
            if (isHardCard) {
                return 1;
            } else if (state == 201) {
                return 2;
            } else if (state == 202) {
                return 3;
            } else if (state == 203) {
                return 4;
            } else if (state == 204) {
                return 5;
            } else {
                return 0;
            }
        }
    }

    public static final class EnableVSim {
        private EnableVSim() {
        }

        /**
         * Gates in order, and the first failure returns its code. First the phone-type check, only
         * when checkSdkType is set. Then an untrusted device returns 90008, AIDL state 105 returns
         * 90001, and failing coverage returns 90029. Only then is VSim.enableVSim called, and its
         * code returned.
         */
        public static int enableVSim(boolean checkSdkType, int subId, String simMode,
                String plmn, String command, int strategy) {
            Logger.info("EnableVSim", "enableVSim begin");
            if (checkSdkType) {
                int checkPhoneType = SimCardHelper.checkPhoneType();
                Logger.info("EnableVSim", "enableVSim, check phone type, code=" + checkPhoneType);
                if (checkPhoneType != 0) {
                    return checkPhoneType;
                }
            }

            if (!VSim.getInstance().isDeviceTrusted()) {
                Logger.error("EnableVSim", "device is untrusted, enable failed.");
                return 90008;
            }

            if (VSim.getInstance().getAidlState() == 105) {
                Logger.error("EnableVSim", "airplane mode is on, enable vsim failed.");
                return 90001;
            }

            if (!isInCoverage()) {
                Logger.error("EnableVSim", "dot in coverage, enable vsim failed.");
                return 90029;
            }

            int retCode = VSim.getInstance().enableVSim(subId, simMode, plmn, command, strategy);
            Logger.info("EnableVSim", "enableVSim end " + retCode);
            return retCode;
        }

        /**
         * Empty coverage data means false. A cached mcc alone decides when present. Otherwise
         * hard-card slots other than the VSim slot are checked, and any of them in coverage means
         * true. Hard cards with none in coverage mean false. With no usable hard-card PLMN but a
         * VSim slot, that slot's PLMN decides, and with neither the result is true.
         */
        public static boolean isInCoverage() {
            Coverage[] coverages = CoverageCache.getInstance().getCoverages();
            if (coverages.length <= 0) {
                Logger.error("EnableVSim", "getCoverage is empty");
                return false;
            }

            String cachedMcc = MccCache.getInstance().getMcc();
            if (!TextUtils.isEmpty(cachedMcc)) {
                boolean isInCoverage = isMccInCoverage(cachedMcc, coverages);
                Logger.info("EnableVSim", "isInCoverage from mccCache= " + cachedMcc
                        + " inCoverage:" + isInCoverage);
                return isInCoverage;
            }

            HashSet<String> idSets = new HashSet<String>(0);
            int vsimSlot = VSim.getInstance().getVSimSlotId();
            boolean isHardCardInCoverage = false;
            // Only slots 0 and 1 are examined.
            for (int i = 0; i <= 1; i++) {
                Logger.buildHeader("EnableVSim", "add hard sim mcc " + i);
                // The VSim's own slot is skipped so its PLMN is not counted as a hard card.
                if (vsimSlot == i) {
                    continue;
                }

                if (VSim.getInstance().hasCardInSlot(i)) {
                    String plmn = VSim.getInstance().getSlotPlmn(i);
                    plmn = VSimPlmnUtils.normalizePlmn(plmn);
                    if (!TextUtils.isEmpty(plmn)) {
                        idSets.add(plmn);
                        // The |= accumulates across slots, so one hard card in coverage is enough.
                        // For example, slot 0 out and slot 1 in still gives true.
                        isHardCardInCoverage |= isMccInCoverage(plmn, coverages);
                    } else {
                        Logger.error("EnableVSim", "sub " + i + " PLmn is illegal");
                    }
                    Logger.buildHeader("EnableVSim", "is hard card InCoverage " +
                            isHardCardInCoverage);
                }
            }

            if (idSets.size() > 0 && !isHardCardInCoverage) {
                Logger.info("EnableVSim", "icc cards are not in VSim coverage");
                return false;
            }

            // 判定虚拟卡是否在coverage中
            if (idSets.size() <= 0 && vsimSlot >= 0) {
                String plmn = VSim.getInstance().getSlotPlmn(vsimSlot);
                plmn = VSimPlmnUtils.normalizePlmn(plmn);
                return isMccInCoverage(plmn, coverages);
            }

            // Reached when a hard card is in coverage, or when there are no hard-card PLMNs and
            // the VSim slot is negative.
            Logger.info("EnableVSim", "in coverage");
            return true;
        }

        /**
         * Empty coverages give false, while a blank mcc counts as in coverage and gives true.
         * Otherwise every coverage's country list is scanned for an exact string match of the mcc;
         * a coverage with no countries is logged and skipped.
         */
        private static boolean isMccInCoverage(String mcc, Coverage[] coverages) {
            Logger.info("EnableVSim", "isMccInCoverage begin");
            if (ArrayUtils.isEmpty(coverages)) {
                Logger.error("EnableVSim", "coverages is empty");
                return false;
            }

            if (StringUtils.isBlank(mcc, true)) {
                Logger.error("EnableVSim", "mcc is empty, in coverage");
                return true;
            }

            for (Coverage coverage : coverages) {
                List<Coverage.CountryInfo> countryInfoList = coverage.getCountryInfoList();
                if (ArrayUtils.isEmpty(countryInfoList)) {
                    Logger.error("EnableVSim", "country list is empty.");
                } else {
                    for (Coverage.CountryInfo countryInfo : countryInfoList) {
                        if (mcc.equals(countryInfo.getMcc())) {
                            return true;
                        }
                    }
                }
            }
            Logger.info("EnableVSim", "isInCoverage false.");
            return false;
        }

        static class SimCardHelper {

            private SimCardHelper() {
            }

            /**
             * A slot counts as active only when VSim's presence code for it is exactly 1.
             */
            private static boolean isSlotActive(final int slotId) {
                return VSim.getInstance().getSimPresenceCode(slotId) == 1;
            }

            /**
             * Returns how many of slots 0 and 1 are not active, from 0 to 2.
             */
            private static int countInactiveSlots() {
                int notActiveCount = 0;
                if (!isSlotActive(0)) {
                    notActiveCount++;
                }
                if (!isSlotActive(1)) {
                    notActiveCount++;
                }
                return notActiveCount;
            }

            /**
             * Encodes card presence as bits: slot 0 alone gives 1, slot 1 alone gives 2, both give
             * 3 and none gives 0.
             */
            private static int getSimPresence() {
                boolean slot0Present = VSim.getInstance().hasCardInSlot(0);
                boolean slot1Present = VSim.getInstance().hasCardInSlot(1);
                if (slot0Present) {
                    if (slot1Present) {
                        return 3;
                    }
                    return 1;
                } else {
                    if (slot1Present) {
                        return 2;
                    }
                    return 0;
                }
            }

            /**
             * The CDMA check runs first, and its non-zero code wins. The CMCC check runs only when
             * CDMA passes, and 0 means both passed.
             */
            static int checkPhoneType() {
                Logger.buildHeader("EnableVSim", "checkPhoneType");
                int cdmaCode = checkCdmaPhone();
                if (cdmaCode != 0) {
                    Logger.warn("EnableVSim", "checkPhoneType cdma=" + cdmaCode);
                    return cdmaCode;
                }

                int cmccCode = checkCmccPhone();
                if (cmccCode != 0) {
                    Logger.warn("EnableVSim", "checkPhoneType cmcc=" + cmccCode);
                    return cmccCode;
                }

                Logger.warn("EnableVSim", "checkPhoneType pass.");
                return 0;
            }

            /**
             * check cmcc setting.
             * @return result code.
             */
            private static int checkCmccPhone() {
                // Non-CMCC phones pass with 0. On a CMCC phone, both country ISO codes blank gives
                // 90018, and either one equal to "cn" in any case gives 90017. Otherwise it passes
                // with 0.
                Logger.buildHeader("EnableVSim", "checkCMCCPhone begin.");

                if (!VSim.getInstance().isCmccPhone()) {
                    Logger.warn("EnableVSim", "not cmcc phone");
                    return 0;
                }

                // 检查ISO码
                Logger.buildHeader("EnableVSim", "check country iso.");
                String countryIs0 = VSim.getInstance().getCountryIso(0);
                String countryIs1 = VSim.getInstance().getCountryIso(1);
                if (StringUtils.isBlank(countryIs0, true) && StringUtils.isBlank(countryIs1, true)) {
                    return 90018;
                }

                if ("cn".equalsIgnoreCase(countryIs0) || "cn".equalsIgnoreCase(countryIs1)) {
                    return 90017;
                }

                Logger.info("EnableVSim", "phone not in c, checkCMCCPhone end.");
                return 0;
            }

            /**
             * 双卡cdma机型，如果有一路处于非开卡状态，另外一路有卡，则不允许开通成功，实三卡以上机型除外。
             *
             * @return 设备状态码
             */
            private static int checkCdmaPhone() {
                // Non-CDMA phones, capability 3 or 4, and no SIM present all pass with 0.
                // Otherwise the device area decides. Area 1 with both slots active returns 90012,
                // and so does area 1 with both cards present and exactly one slot inactive. For
                // example: both present, one inactive, area 1 gives 90012; the same with area 2
                // gives 0.
                Logger.buildHeader("EnableVSim", "checkCdmaPhone begin.");
                // 检测设备是否是cdma设备
                if (!VSim.getInstance().isCdmaPhone()) {
                    Logger.warn("EnableVSim", "not cdma phone");
                    return 0;
                }

                // 检测设备能力类型
                int capability = ApInterface.getInterface().createInterface();
                if (capability == 3
                        || capability == 4) {
                    Logger.warn("EnableVSim", "PlatformCapability support cdma" +
                            "(virtual or real triple card),capability:" + capability);
                    return 0;
                }

                int simPresence = getSimPresence();
                Logger.buildHeader("EnableVSim", "simStatus=" + simPresence);

                if (simPresence == 0) {
                    Logger.warn("EnableVSim", "no sim card present.");
                    return 0;
                }

                // 检测设备区域
                int area = VSim.getInstance().getDeviceArea();
                int notActiveCount = countInactiveSlots();
                Logger.info("EnableVSim", "disableCount=" + notActiveCount + ", device area=" + area);
                if (notActiveCount == 0) {
                    Logger.buildHeader("EnableVSim", "all cards are active.");
                    if (area == 1) {
                        return 90012;
                    }
                } else {
                    if (simPresence == 3 && notActiveCount == 1
                            && area == 1) {
                        return 90012;
                    }
                }

                return 0;
            }
        }
    }

    static class CallableOrderProduct implements Callable<CommonResult<OrderInfo>> {
        private OrderProductData orderData;

        @Override
        public CommonResult<OrderInfo> call() throws Exception {
            return callOrderProduct();
        }

        public CallableOrderProduct(OrderProductData orderData) {
            this.orderData = orderData;
        }

        /**
         * Forwards to runOrderProduct, whose timing wraps the whole order.
         */
        public CommonResult<OrderInfo> callOrderProduct() throws Exception {
            return runOrderProduct();
        }

        /**
         * A null orderData gives a null result, not an error code. Order type 2 goes to the
         * booking path, and every other type is ordered for immediate use.
         */
        public CommonResult<OrderInfo> runOrderProduct() {
            Logger.markStart();
            try {
                if (orderData == null) {
                    Logger.error("VSimServiceImpl", "orderProduct fail, orderData is empty");
                    return null;
                }
                Logger.buildHeader("VSimServiceImpl", "orderProduct() start "
                        + orderData.getType() + " OrderType " + orderData.getOrderType());
                if (orderData.getOrderType() != 2) {
                    // 产品立即执行
                    return orderProductNormal(orderData);
                }
                // 产品预约记录
                return orderInBooking(orderData);
            } finally {
                Logger.buildHeader("VSimServiceImpl", "orderProduct() end");
                Logger.logPeriod(Level.INFO, "VSimServiceImpl", "orderProduct");
            }
        }

        /**
         * The code starts at -1 and no data is set; a null response keeps it that way. Codes
         * 11601, 11602, 11605, 11606 and 11607 raise event 19 with pid taken from getPlmn2 and mcc
         * from getPlmn. Any non-zero code ends there, and only 0 builds the OrderInfo.
         */
        private CommonResult<OrderInfo> orderInBooking(OrderProductData orderData) {
            CommonResult<OrderInfo> result = new CommonResult<OrderInfo>();
            result.setCode(-1);
            result.setData(null);
            OrderProductRsp rsp = ServerInterface.getInstance().orderProduct(orderData);

            if (rsp == null) {
                return result;
            }

            int rspCode = rsp.getCode();
            result.setCode(rspCode);
            if (rspCode == 11602 || rspCode == 11601 || rspCode == 11605
                    || rspCode == 11606 || rspCode == 11607) {
                Bundle updateData = new Bundle();
                updateData.putString("pid", orderData.getPlmn2());
                updateData.putString("mcc", orderData.getPlmn());
                Dispatcher.getInstance().notifyEvent(19, updateData);
            }

            if (rspCode != 0) {
                Logger.info("VSimServiceImpl", "orderInBooking rspCode is:" + rspCode);
                return result;
            }

            // The order id is set as the title and the pay info as the order id. The order's pay
            // type becomes the status, while the payType field is fixed at 2 for bookings.
            OrderInfo.Builder builder = OrderInfo.newBuilder();
            ProductOrder order = rsp.getProductOrder();
            builder.setTitle(order.getOrderId());
            builder.setStatus(order.getPayType());
            builder.setChannel(order.getSimpleProductDesc());
            builder.setPayType(2);
            builder.setProduct(orderData.getProduct());
            builder.setAutoRenew(orderData.getWithHwId());
            builder.setOrderId(order.getPayInfo());
            result.setData(builder.build());
            Logger.info("VSimServiceImpl", "o.getSimpleProductDesc() " + order.getPayInfo());
            return result;
        }

        /**
         * 立即执行产品的下单
         *
         * @param orderData 订单产品信息
         * @return 下单结果
         */
        private CommonResult<OrderInfo> orderProductNormal(OrderProductData orderData) {
            // Event 7 and a SYNC_STATE pay event go out before anything else. The current PLMN is
            // validated and written into the caller's orderData before the server call. An invalid
            // PLMN stops the order with -1, before any server request.
            CommonResult<OrderInfo> result;
            result = new CommonResult<OrderInfo>();
            result.setCode(-1);
            result.setData(null);

            Dispatcher.getInstance().notifyEvent(7, null);
            VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.SYNC_STATE, null);
            String mcc = VSim.getInstance().getCurrentPlmn();
            if (!PlmnUtils.isValidPlmn(mcc)) {
                Logger.error("VSimServiceImpl", "plmn illegal in order");
                return result;
            }
            orderData.setPlmn(mcc);
            OrderProductRsp rsp = ServerInterface.getInstance().orderProduct(orderData);

            if (rsp == null) {
                return result;
            }

            int rspCode = rsp.getCode();
            // 11603 is turned into 90019, and an ALREADY_ORDER pay event with payType 1 is
            // dispatched. No OrderInfo is built.
            if (rspCode == 11603) {
                Logger.buildHeader("VSimServiceImpl", "already order product, going to update strategy");
                result.setCode(90019);
                PayOrderData orderInfo = new PayOrderData();
                orderInfo.setPayType(1);
                VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.ALREADY_ORDER, orderInfo);
                return result;
            }

            // These three codes raise event 18 first and are then returned as the result code by
            // the non-zero check below.
            if (rspCode == 11602 || rspCode == 11601 || rspCode == 11605) {
                Dispatcher.getInstance().notifyEvent(18, null);
            }

            if (rspCode != 0) {
                result.setCode(rspCode);
                return result;
            }

            // Built like the booking result, but payType is fixed at 1 and the code is set to 0
            // here.
            OrderInfo.Builder builder = OrderInfo.newBuilder();
            ProductOrder order = rsp.getProductOrder();
            builder.setTitle(order.getOrderId());
            builder.setStatus(order.getPayType());
            builder.setChannel(order.getSimpleProductDesc());
            builder.setPayType(1);
            builder.setProduct(orderData.getProduct());
            builder.setAutoRenew(orderData.getWithHwId());
            builder.setOrderId(order.getPayInfo());
            result.setData(builder.build());

            result.setCode(0);
            LogsUtil.i("VSimServiceImpl", "productOrder.getSimpleProductDesc() " + order.getPayInfo());
            return result;
        }
    }

    public static class PayHelper {
        /**
         * Each pay state is mapped to one pay event. States 0 and 1 need orderData and return null
         * without it; both set payType 2 on it, and state 0 also sets the pay SDK type. Only
         * states 5 and 7 return the bundle from dispatchPayEvent. Every other state returns null,
         * and unknown states dispatch nothing.
         */
        static Bundle checkPayStatus3(int payState, PayOrderData orderData) {
            Logger.info("VSimServiceImpl-PayHelper", "checkPayStatus() start " + payState);
            switch (payState) {
                case -1:
                    VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.SDK_PAY_FAIL, null);
                    break;
                case 0:
                    if (orderData == null) {
                        Logger.error("VSimServiceImpl-PayHelper", "checkPayStatus() fail,  PayOrderData is empty");
                        return null;
                    }

                    orderData.setPayType(2);
                    orderData.setPaySdkType(VSim.getPayHelper().getPaySdkType());
                    VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.SDK_READY, orderData);
                    break;
                case 1:
                    if (orderData == null) {
                        Logger.error("VSimServiceImpl-PayHelper", "checkPayStatus() fail,  PayOrderData is empty");
                        return null;
                    }

                    orderData.setPayType(2);
                    VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.SDK_PAID, orderData);
                    break;
                case 2:
                    VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.USER_RETRY, null);
                    break;
                case 3:
                    VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.SDK_UNKNOWN, null);
                    break;
                case 4:
                    VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.AUTO_ORDER, null);
                    break;
                case 5:
                    return VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.CANCEL_PAY, null);
                case 7:
                    return VSim.getInstance().dispatchPayEvent(PayEvent.TYPE.SERVER_PAID, null);
                default:
                    Logger.info("VSimServiceImpl-PayHelper", "checkPayStatus() e status");
                    break;
            }
            Logger.info("VSimServiceImpl-PayHelper", "checkPayStatus() end");
            return null;
        }
    }

    static class EnvironmentChangeHelper {
        private EnvironmentChangeHelper() {
        }

        /**
         *判断是否是ACTION_SUBn_OPERATOR_CHANGED，n取值范围1-3
         *
         * @param action broadcast中提出出来的action
         * @return 是否为运营商变换消息
         */
        static boolean isOperatorChangeAction(String action) {
            if (action.equals("android.intent.action.ACTION_DSDS_SUB1_OPERATOR_CHANGED")) {
                Logger.buildHeader("VSimServiceImpl-EnvironmentChangeHelper",
                        "slot 1 operator name change");
                return true;
            }
            if (action.equals("android.intent.action.ACTION_DSDS_SUB2_OPERATOR_CHANGED")) {
                Logger.buildHeader("VSimServiceImpl-EnvironmentChangeHelper",
                        "slot 2 operator name change");
                return true;
            }

            // Two spellings of the VSim SPN update action are both accepted and logged as slot 3.
            if (action.equals("android.provider.Telephony.SPN_STRINGS_UPDATED_VSIM")
                    || action.equals("com.huawei.vsim.action.SPN_STRINGS_UPDATED_VSIM")) {
                Logger.buildHeader("VSimServiceImpl-EnvironmentChangeHelper",
                        "slot 3 operator name change");
                return true;
            }
            return false;
        }

        /**
         * The intent is accepted only when showPlmn is true, the slot extra is set and the plmn is
         * not empty or the literal "null". Any other intent gives null. An accepted name is
         * recorded for its slot. Only when the slot equals VSim's sub id is the builder updated
         * and a network-change notification sent, and only then is the builder returned.
         */
        static CellInfo.Builder handleOperatorNameChanged(Intent intent) {
            String plmn = intent.getStringExtra("plmn");
            String spn = intent.getStringExtra("spn");
            boolean isShowSpn = intent.getBooleanExtra("showSpn", false);
            boolean isShowPlmn = intent.getBooleanExtra("showPlmn", false);
            int slotId = intent.getIntExtra(ApInterface.simSlotKey, -1);
            Logger.buildHeader("VSimServiceImpl-EnvironmentChangeHelper", "OperatorNameChanged: slotId ="
                    + slotId + ", show spn =" + isShowSpn + ", spn =" + spn + ", show plmn= "
                    + isShowPlmn + ", plmn =" + plmn);
            if (!isShowPlmn) {
                return null;
            }
            // A missing slot key extra defaults to -1 and is rejected here.
            if (slotId < 0) {
                Logger.error("VSimServiceImpl-EnvironmentChangeHelper", "bad slotId");
                return null;
            }

            // The literal string "null" is rejected along with empty values.
            if (StringUtils.isEmpty7(plmn) || "null".equals(plmn)) {
                Logger.error("VSimServiceImpl-EnvironmentChangeHelper", "bad display plmn");
                return null;
            }

            OperatorNameFlow.setOperatorName(slotId, plmn);
            int vsimSubId = VSim.getInstance().getVSimSubId();
            // The slot from the intent is compared directly with VSim's sub id, so names for
            // hard-card slots are stored but return null here.
            if (slotId != vsimSubId) {
                Logger.info("VSimServiceImpl-EnvironmentChangeHelper", "NOT VSim operator name changed");
                return null;
            }

            Logger.buildHeader("VSimServiceImpl-EnvironmentChangeHelper", "VSim operator name changed");
            OperatorNameFlow.setBuilderOperatorName(plmn);
            CellInfo.Builder cellInfoBuilder = OperatorNameFlow.getCellInfoBuilder();
            if (cellInfoBuilder == null) {
                return null;
            }
            NotifyHelper.getInstance().notifyNetworkChanged(cellInfoBuilder.build());
            return cellInfoBuilder;
        }

        /**
         * The resident PLMN is only validated. CountryFlow.updateCountryInfo works out the country
         * itself without receiving this value.
         */
        static void handleResidentPlmnChanged(Intent intent) {
            String plmn = intent.getStringExtra("resident");
            if (!PlmnUtils.isValidPlmn(plmn)) {
                Logger.warn("VSimServiceImpl-EnvironmentChangeHelper", "plmn illegal, ignore.");
                return;
            }

            CountryFlow.updateCountryInfo();
        }
    }
}
