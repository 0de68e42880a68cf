/*
 * Implements the account checks used when confirming an order, as the singleton AccountService for
 * every region. It decides from discount prices whether a product is free. Paid products go to
 * PayModeMgr for a pay-support check. It decides whether user authentication is needed and shows a
 * dialog that starts it. It formats the current virtual SIM order's remaining time as localized
 * text. W3 balance lookups run on GlobalExecutor through queryW3AccountBalance, and
 * queryAccountInfo pairs one with the pay-type label cache fetch before handing both results to
 * the caller's consumers.
 */
package com.huawei.hiskytone.controller.impl.orderconfirm;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.controller.R;
import com.huawei.hiskytone.controller.impl.pay.PayModeMgr;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceRsp;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabelCacheData;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.StepDiscountInfo;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.repositories.cache.PayTypeLabelCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.AccountService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.BroadcastUtils2;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = AccountService.class, isSingleton = true)
public class OrderConfirmControllerImpl implements AccountService {
    private static final String LOG_TAG = "OrderConfirmControllerImpl";

    // needQuery标记是否需要查询余额
    private Callable<QueryW3AccountBalanceRsp> createQueryW3AccountBalanceCallable(boolean needQuery) {
        // The lambda defers the query, so it runs on the executor the callable is submitted to,
        // not on the calling thread.
        return () -> queryW3AccountBalance(needQuery);
    }

    /**
     * Passes null as the fallback to getResult2, so the consumer must accept null, which
     * queryW3AccountBalance also returns when it skips the query.
     */
    private static void handleQueryW3AccountBalance(ValueConsumer balanceConsumer,
        AsyncTasks.TaskResult balanceResult) {
        Logger2.debug(LOG_TAG, "getBalanceAndPayTypeLabel handleQueryW3AccountBalance.");
        balanceConsumer.accept(CallResults.getResult2(balanceResult, null));
    }

    /**
     * Runs only after both the balance task and the label fetch have finished. The label consumer
     * is fed first, on the current thread, and the balance consumer is then handed to the UI
     * thread, so the two may arrive on different threads. The returned null becomes the combined
     * task's value.
     */
    private static AsyncTasks.TaskResult handleBalanceAndPayTypeResult(ValueConsumer payTypeConsumer,
        ValueConsumer balanceConsumer, AsyncTasks.TaskResult balanceResult, AsyncTasks.TaskResult payTypeResult) {
        payTypeConsumer.accept(CallResults.getResult2(payTypeResult, null));
        ThreadUtils.runOnUiThread(() -> handleQueryW3AccountBalance(balanceConsumer, balanceResult));
        return null;
    }

    /**
     * Returns null when needQuery is false or W3AccountManager has no account info, so only an
     * existing W3 account triggers the request. An exception from the request service propagates
     * to the async task.
     */
    private static QueryW3AccountBalanceRsp queryW3AccountBalance(boolean needQuery) throws Exception {
        if (!needQuery) {
            Logger2.error(LOG_TAG, "getQueryW3AccountBalanceCallable needQuery ");
            return null;
        }
        W3AccountInfo w3AccountInfo = W3AccountManager.getInstance().getAccountInfo();
        if (w3AccountInfo == null) {
            Logger2.error(LOG_TAG, "getQueryW3AccountBalanceCallable w3AccountInfo is null. ");
            return null;
        }
        String account = w3AccountInfo.getAccount();
        String mToken = w3AccountInfo.getMToken();
        String uuid = w3AccountInfo.getUuid();
        Logger2.debug(LOG_TAG,
            "getQueryW3AccountBalanceCallable account : " + account + "  ,uuid : " + uuid);
        return SkytoneRequestService.get().e0(uuid, account, mToken);
    }

    /**
     * Returns true on both paths, so the outcome comes only through listener. A free product
     * reports 0 at once and skips the pay-support check; a paid one gets its answer from
     * PayModeMgr for the given pay type.
     */
    @Override
    public boolean checkPayPermission(Activity activity, Product2 product, PayType payType, ResultCallback8 listener) {
        // 先判断是否是0元订单还是非0元订单
        // 免费套餐
        if (AccountService.get().canUsePayType(product)) {
            Logger2.info(LOG_TAG, "checkPayState isFreeOrder true");
            listener.onResult(0);
            return true;
        }

        //付费套餐检查是否支持支付
        PayModeMgr.getInstance().checkPaySupport2(activity, payType, listener);
        return true;
    }

    /**
     * 是否免费套餐
     */
    @Override
    public boolean canUsePayType(Product2 product) {
        // A missing product or discount counts as not free, so the caller falls through to the
        // pay-support check.
        if (product == null) {
            Logger2.error(LOG_TAG, "isFreeOrder product is null.");
            return false;
        }
        ProductDiscount productDiscount = product.getDiscount();
        if (productDiscount == null) {
            Logger2.error(LOG_TAG, "isFreeOrder productDiscount is null.");
            return false;
        }

        boolean isFree;
        if (productDiscount.getDiscountPrice() == 0) {
            isFree = true;
        } else {
            isFree = false;
        }
        // Once isFree is false it stays false, so a product is free only if the overall discount
        // price and every step price are 0. Example: overall 0 with steps priced 0 then 5 gives
        // true after the first step and false after the second. A null or empty step list leaves
        // the overall price to decide.
        List<StepDiscountInfo> steps = productDiscount.getSteps();
        if (steps != null) {
            for (StepDiscountInfo info : steps) {
                if (isFree && info.getDiscountPrice() == 0) {
                    isFree = true;
                } else {
                    isFree = false;
                }
            }
        }
        Logger2.info(LOG_TAG, "isFreeOrder isFree: " + isFree);
        return isFree;
    }

    @Override
    public boolean checkAccountStatus(Product2 product, boolean alwaysAuth) {
        // 检查产品覆盖区域是否需要鉴权
        if (!alwaysAuth) {
            boolean noNeedAuth = product == null || !UserAuthService.get().needAuthArea(product.getCoverages());
            if (noNeedAuth) {
                Logger2.debug(LOG_TAG, "checkUserHasAuthedByProduct: no need auth area");
                return true;
            }
        }
        // 已鉴权
        int authState = UserAuthService.get().getAuthState();
        // Only auth states 1 and 3 pass. Any other state returns false, and authenticateAccount
        // then shows its dialog.
        if (authState == 3 || authState == 1) {
            Logger2.debug(LOG_TAG, "checkUserHasAuthedByProduct: hasAuthed=" + authState);
            return true;
        }
        return false;
    }

    @Override
    public String getAccountName() {
        long remainingSecond = VSimDataSupplier.getInstance().getCurrentVSimData().getOrderLeftTime();
        // remainingSecond / 60 gives whole minutes, kept in second and later reduced to minutes
        // within the hour. Example: 93600 gives 1560 minutes, 26 hours, so day 1, hour 2, second
        // 0.
        int second = (int) (remainingSecond / 60);
        int hour = second / 60;
        int day = hour / 24;
        hour = hour % 24;
        second = second % 60;
        String keyDay = "";
        String keyHour = "";
        String keySecond = "";
        // When whole days remain, minutes are dropped: 1 day 2 hours shows both parts, while
        // exactly 1 day 0 hours shows days only.
        if (day > 0 && hour > 0) {
            keyDay = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day, day, String.valueOf(day));
            keyHour = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h, hour, String.valueOf(hour));
            return ResourceUtils.getString(R.string.order_vaild_time_two, keyDay, keyHour);
        } else if (day > 0 && hour == 0) {
            keyDay = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day, day, String.valueOf(day));
            return ResourceUtils.getString(R.string.order_vaild_time_one, keyDay);
        } else if (hour > 0 && second > 0) {
            keyHour = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h, hour, String.valueOf(hour));
            keySecond = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, second, String.valueOf(second));
            return ResourceUtils.getString(R.string.order_vaild_time_two, keyHour, keySecond);
        } else if (hour > 1 && second == 0) {
            keyHour = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h, hour, String.valueOf(hour));
            return ResourceUtils.getString(R.string.order_vaild_time_one, keyHour);
        } else if ((int) (remainingSecond / 60) == 60) {
            keySecond = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, 60, String.valueOf(60));
            return ResourceUtils.getString(R.string.order_vaild_time_one, keySecond);
        }

        // Anything under an hour ends here and shows minutes only; under 60 seconds left this is 0
        // minutes.
        keySecond = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, second, String.valueOf(second));
        return ResourceUtils.getString(R.string.order_vaild_time_one, keySecond);
    }

    /**
     * The balance query and label fetch run in parallel, and neither consumer is called before
     * both finish. With needQueryBalance false, the label is still fetched and the balance arrives
     * as null.
     */
    @Override
    public void queryAccountInfo(boolean needQueryBalance, @NonNull ValueConsumer<QueryW3AccountBalanceRsp> balance,
        @NonNull ValueConsumer<PayTypeLabelCacheData> payTypeLabel) {
        AsyncTasks.callAsync(createQueryW3AccountBalanceCallable(needQueryBalance),
            GlobalExecutor.getInstance())
            .combine(PayTypeLabelCache.getInstance().fetchAsync(),
                (balanceResult, payTypeResult)
                    -> handleBalanceAndPayTypeResult(payTypeLabel, balance, balanceResult, payTypeResult));
    }

    /**
     * Completes at once when checkAccountStatus passes. Otherwise the local broadcast goes out,
     * the auth tip dialog is shown, and the returned task stays pending until the user taps a
     * button.
     */
    @Override
    public AsyncTasks<Integer> authenticateAccount(AccountAuthScene scene, ViewModelEx vmEx,
        Product2 product, boolean alwaysAuth) {
        if (checkAccountStatus(product, alwaysAuth)) {
            return AsyncTasks.completed(0);
        }

        BroadcastUtils2.sendLocalBroadcastAction("ACTION_COMMIT_DISABLE");
        AsyncTasks<Integer> result = new AsyncTasks<>();
        SimpleDialog2 dialog = UserAuthService.get().getUserAuthTipDialog();
        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // 点击了确定按钮
                AsyncTasks<AuthResult> authenticateTask = UserAuthService.get().startAuth(vmEx.launcher(), scene);
                authenticateTask.transform(this::mapCode)
                    .addCallback(result::complete);
                return super.shouldDismiss();
            }

            private AsyncTasks.TaskResult<Integer> mapCode(AsyncTasks.TaskResult<AuthResult> taskResult) {
                // A missing AuthResult maps to code -1, so an empty or failed authentication still
                // completes the caller's task.
                Integer resultCode = Optional.ofNullable(CallResults.getResult2(taskResult, null))
                    .map(AuthResult::getCode).orElse(-1);
                return new AsyncTasks.TaskResult<>(resultCode);
            }
        });
        dialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // 点击了取消按钮
                result.complete(0, 0);
                return super.shouldDismiss();
            }
        });
        vmEx.show(dialog);
        return result;
    }

    /**
     * Returns false whenever the W3 account is not verified, right after showing the dialog. The
     * user's choice in the dialog does not change the return value.
     */
    @Override
    public boolean hasAuthenticated(ViewModelEx vmEx) {
        if (W3AccountManager.getInstance().isVerified()) {
            return true;
        }

        SimpleDialog2 dialog = new SimpleDialog2();
        dialog.setTitleRes(R.string.welink_low_dlg_title);
        dialog.setMessageRes(R.string.welink_low_dlg_message);
        dialog.setNegativeTextRes(R.string.welink_low_dlg_negative_new);
        dialog.setPositiveTextRes(R.string.welink_low_dlg_positive_new);
        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // 点击了确定按钮
                vmEx.launcher().with(SettingsIntents.viewUriIntent(W3AccountManager.getInstance().getToken()))
                    .launch();
                return super.shouldDismiss();
            }
        });
        vmEx.show(dialog);
        return false;
    }

    @Override
    public void queryW3Balance(@NonNull ValueConsumer<QueryW3AccountBalanceRsp> balanceConsumer) {
        // Always queries, and MainThreadCallback delivers the balance on the main thread. It is
        // null when no W3 account info exists.
        AsyncTasks.callAsync(createQueryW3AccountBalanceCallable(true), GlobalExecutor.getInstance())
            .addCallback(new MainThreadCallback<QueryW3AccountBalanceRsp>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<QueryW3AccountBalanceRsp> taskResult) {
                    balanceConsumer.accept(CallResults.getResult2(taskResult, null));
                }
            });
    }
}
