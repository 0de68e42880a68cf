package com.huawei.hiskytone.harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.controller.impl.product.ProductDetailQuery;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.logic.OrderProductLogic;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.skytone.hms.hwid.event.HwAccountUris;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.OrderRecordService;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The VSim phone of a job's test, started as the app starts behind its signature check: the host provisioned
 * (device id, aid, VSim token), the starters run, privacy agreed, the server addresses set up and the VSim service
 * bound and initialised as the entrance does it (VSimNetworkPolicyHandler waits for checkVSimActivation,
 * SkyToneVSimInitHandler initialises it).
 */
public final class VSimPhone {
    /** The version of HMS Core on the phone. */
    private static final int HMS_CORE_VERSION = 60000300;

    private VSimPhone() {
    }

    /**
     * Starts the app on the VSim phone.
     *
     * @param app the application
     * @return the host
     */
    public static SkytoneHost start(Application app) {
        SkytoneHost host = SkytoneHost.install(app).provision(StartApp.DEVICE_ID, StartApp.ACCOUNT_ID,
            StartApp.VSIM_TOKEN);
        StartApp.runStarters(app);
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();
        waitFor(VSimManager2.getVSimApiService().checkVSimActivation()::isDone);
        // The entrance initialises the VSim against the host (SkyToneVSimInitHandler); the screens open after it.
        waitFor(VSimManager2.getInstance().initVSim()::isDone);
        return host;
    }

    /**
     * Signs the phone's HUAWEI ID in; on the VSim phone the host holds the account: it logs in to the server with
     * an authorization code of the sign-in (SkytoneHost.signIn), answers the account token it got to optUat and the
     * account to its provider's method_hwAccount, and tells the app the account changed. Returns once the app is
     * signed in.
     *
     * @param app the application
     * @param host the host
     * @param uid the account's user id
     */
    public static void signIn(Application app, SkytoneHost host, String uid) {
        // HMS Core (the HUAWEI ID app) is on the phone, at a version that pays.
        PackageInfo hwid = new PackageInfo();
        hwid.packageName = HwIdAccounts.ACCOUNT_TYPE;
        hwid.versionCode = HMS_CORE_VERSION;
        hwid.applicationInfo = new ApplicationInfo();
        hwid.applicationInfo.packageName = hwid.packageName;
        shadowOf(app.getPackageManager()).installPackage(hwid);
        HwIdAccounts.signIn(app, uid, "Ann", "CN");
        try {
            host.signIn();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The host keeps the account for the app (its provider's method_hwAccount) and tells it the account changed.
        for (String[] row : new String[][] {{"uid", uid}, {"displayName", "Ann"}, {"countryCode", "CN"},
            {"serviceCountryCode", "CN"}}) {
            ContentValues values = new ContentValues();
            values.put("method", HwAccountUris.METHOD_HW_ACCOUNT);
            values.put("key", row[0]);
            values.put("value", row[1]);
            app.getContentResolver().insert(Uri.parse("content://" + HwAccountUris.AUTHORITY + "/call_result"), values);
        }
        app.getContentResolver().notifyChange(ContentUris.withAppendedId(HwAccountUris.CONTENT_URI,
            HwAccountUris.HwAccountEventCodes.CACHE_CHANGE_CODE), null);
        waitFor(AccountService2.get()::isLogin);
    }

    /**
     * Lets the main looper and the background answers run until done (15 s at most).
     *
     * @param done when to stop
     */
    public static void waitFor(BooleanSupplier done) {
        for (int wait = 0; wait < 100 && !done.getAsBoolean(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The package the order screen shows, as it queries it (getproduct).
     *
     * @param pid the product id
     * @return the product
     */
    public static Product2 product(String pid) {
        AtomicReference<CommonResult<Product2>> found = new AtomicReference<>();
        ProductDetailQuery.queryProductDetail(pid, null, null,
            new ResultCallbacks.SimpleResultListener<CommonResult<Product2>>() {
                @Override
                public void onResult(CommonResult<Product2> result) {
                    found.set(result);
                }
            });
        waitFor(() -> found.get() != null);
        return found.get().getData();
    }

    /**
     * Books a package as the order screen's commit does (OrderProductLogic.bookProduct, HUAWEI pay).
     *
     * @param screen the screen ordering
     * @param product the package
     * @param count how many
     * @return the order the app got, null when the app sent none
     */
    public static CommonResult<PayOrder> book(BaseActivity screen, Product2 product, int count) {
        AtomicReference<CommonResult<PayOrder>> ordered = new AtomicReference<>();
        boolean sent = new OrderProductLogic(screen, 0).bookProduct(PayType.HWPAY, product, count, "440", null, null,
            0f, null, new ResultCallback8<CommonResult<PayOrder>>() {
                @Override
                public void onResult(CommonResult<PayOrder> result) {
                    ordered.set(result);
                }

                @Override
                public void onTimeout() {
                }
            }, true, 0, null, null, 0);
        if (sent) {
            waitFor(() -> ordered.get() != null);
        }
        return ordered.get();
    }

    /**
     * The order records as the records screen's history page loads them (OrderRecordService, getorderrecords).
     *
     * @return the answer
     */
    public static GetOrderRecordsRsp records() {
        AsyncTasks<GetOrderRecordsRsp> task = OrderRecordService.get().queryHistoryOrderRecord(1, 1, 10);
        waitFor(task::isDone);
        return task.getResult().getResult();
    }
}
