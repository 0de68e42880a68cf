/*
 * Fallback AccountService registered with the service hub for the default region flavor, where
 * every operation only logs a warning and returns a fixed answer instead of touching accounts or
 * payment. Callers therefore see payment as not permitted, account status as fine, no account
 * name, authentication as a completed task holding 0, and nothing ever delivered to the query
 * consumers.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceRsp;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabelCacheData;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 订单确认页面界面的业务逻辑实现类的空实现
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = AccountService.class)
public class EmptyOrderConfirmController implements AccountService {
    private static final String LOG_TAG = "OrderConfirmControllerEmptyImpl";

    /**
     * Returns false and never invokes the callback, so a caller waiting on it gets no result.
     */
    @Override
    public boolean checkPayPermission(Activity activity, Product2 toBuyProduct, PayType payType,
                                      ResultCallback8 callback) {
        Logger2.warn(LOG_TAG, "checkPayState is no implement");
        return false;
    }

    /**
     * Reports false for every product, so no pay type is treated as usable.
     */
    @Override
    public boolean canUsePayType(Product2 product) {
        Logger2.warn(LOG_TAG, "isFreeOrder is no implement");
        return false;
    }

    /**
     * Returns true regardless of product or checkPayError, so account checks never block a flow.
     */
    @Override
    public boolean checkAccountStatus(Product2 product, boolean checkPayError) {
        Logger2.warn(LOG_TAG, "checkUserHasAuthedByProduct is no implement");
        return true;
    }

    /**
     * No account name is available here; callers must handle null.
     */
    @Override
    public String getAccountName() {
        Logger2.warn(LOG_TAG, "getExpiryDate is no implement");
        return null;
    }

    /**
     * Neither consumer is called, so code that relies on them to continue will not progress.
     */
    @Override
    public void queryAccountInfo(boolean showDialog, @NonNull ValueConsumer<QueryW3AccountBalanceRsp> accountConsumer,
                                 @NonNull ValueConsumer<PayTypeLabelCacheData> payTypeConsumer) {
        Logger2.warn(LOG_TAG, "getBalanceAndPayTypeLabel is no implement");
    }

    /**
     * Returns an already completed task with result 0 and shows no dialog, whatever showDialog
     * says.
     */
    @Override
    public AsyncTasks<Integer> authenticateAccount(AccountAuthScene authScene, ViewModelEx viewModelEx,
                                                   Product2 toBuyProduct, boolean showDialog) {
        Logger2.warn(LOG_TAG, "checkAuth is no implement");
        return AsyncTasks.ofResult(0);
    }

    /**
     * Always false, so the view model is treated as not authenticated.
     */
    @Override
    public boolean hasAuthenticated(ViewModelEx viewModelEx) {
        Logger2.warn(LOG_TAG, "checkWeLinkValidWithTip");
        return false;
    }

    /**
     * The balance consumer is never invoked.
     */
    @Override
    public void queryW3Balance(@NonNull ValueConsumer<QueryW3AccountBalanceRsp> accountConsumer) {
        Logger2.warn(LOG_TAG, "refreshQueryW3AccountBalance is no implement");
    }

}
