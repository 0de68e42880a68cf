package com.huawei.hiskytone.harness;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.controller.impl.product.ProductDetailQuery;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.logic.OrderProductLogic;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.OrderRecordService;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The VSim phone as a job's test starts it: provisioned by the runner (the host's device id and aid, the VSim
 * token), the app's starters run, privacy agreed and the server addresses set up, as the entrance leaves them.
 */
public final class VSimPhone {
    private VSimPhone() {
    }

    /**
     * Starts the app on the provisioned VSim phone; the loopback server runs before.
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
        return host;
    }

    /**
     * The host's HUAWEI ID is signed in: on the VSim phone the app takes the account token (uat) from the host
     * (optUat), which holds what its own sign-in left.
     *
     * @param host the host
     * @param uid the account's uid
     */
    public static void signIn(SkytoneHost host, String uid) {
        try {
            host.getBinder().putValue("optUat",
                new JSONObject().put("code", 0).put("uid", uid).put("uat", "uat-" + uid));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the main looper and the app's background requests run until the condition holds (30 s at most).
     *
     * @param done the condition
     */
    public static void until(BooleanSupplier done) {
        for (int wait = 0; wait < 120 && !done.getAsBoolean(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(done.getAsBoolean());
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
        until(() -> found.get() != null);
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
            until(() -> ordered.get() != null);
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
        until(task::isDone);
        return task.getResult().getResult();
    }
}
