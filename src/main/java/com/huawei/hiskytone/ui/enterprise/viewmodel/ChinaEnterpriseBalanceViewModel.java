/*
 * Queries the enterprise (W3) account balance for the China region and publishes the result into
 * the inherited LiveData fields. The constructor and refreshBalance both start a query. Account
 * details are read on the calling thread, then the request runs on GlobalExecutor.
 * handleBalanceResponse then sets one of three outcomes: accountName, balance and data; a network
 * error; or a common error. Response codes 18001 and 18002 also ask W3AccountManager to refresh
 * its account before the common error is raised.
 */
package com.huawei.hiskytone.ui.enterprise.viewmodel;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceRsp;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 企业账户余额界面（中国区）
 */
@HiSkyToneFlavor(region = Region.CHINA)
@ViewModel(api = EnterpriseBalanceViewModel.class)
public class ChinaEnterpriseBalanceViewModel extends EnterpriseBalanceViewModel {
    private static final String logTag8 = "EnterprisePayViewModel";
    /**
     * 构造函数：查询余额
     */
    public ChinaEnterpriseBalanceViewModel () {
        // The query starts as soon as the view model is created, so the screen gets data without
        // any explicit call.
        queryBalance();
    }

    /**
     * 查询余额
     */
    private void queryBalance() {
        Logger2.info(logTag8, "refreshQueryW3AccountBalance");
        loading.setTrue();
        W3AccountInfo w3AccountInfo = W3AccountManager.getInstance().getAccountInfo();
        // Without account info the query ends here and no network request is made.
        if (w3AccountInfo == null) {
            Logger2.error(logTag8, "refreshQueryW3AccountBalance w3AccountInfo is null. ");
            commonError.setValue(true);
            return;
        }
        String account = w3AccountInfo.getAccount();
        String mToken = w3AccountInfo.getMToken();
        String guid = w3AccountInfo.getUuid();
        // The three values are captured first, so the background task does not read the account
        // manager again.
        GlobalExecutor.getInstance().execute(() -> {
            handleBalanceResponse(guid, account, mToken);
        });
    }

    /**
     * Runs on a GlobalExecutor thread, so the LiveData fields below are written off the main
     * thread.
     */
    private void handleBalanceResponse(String guid, String account, String mToken) {

        QueryW3AccountBalanceRsp rsp = SkytoneFacade.get().queryW3Balance(guid, account, mToken);
        if (rsp == null) {
            commonError.setTrue();
            Logger2.error(logTag8, "handleQueryW3AccountBalance acceptMainThread rsp is null. ");
            return;
        }
        int rspCode = rsp.getCode();
        Logger2.info(logTag8, "handleQueryW3AccountBalance acceptMainThread rspCode : " + rspCode);
        if (ErrorCodeUtils.isNetworkError(rspCode)) {
            showNetError();
        } else if (rspCode == 0) {
            int w3Balance = rsp.getBalance();
            Logger2.info(logTag8, "w3Balance " + w3Balance);
            // A negative balance is treated as a common error: 0 is displayed, but -1 is not.
            if (w3Balance < 0) {
                Logger2.error(logTag8, "handleQueryW3AccountBalance w3Balance " + w3Balance);
                commonError.setTrue();
                return;
            }
            String w3AccountBalanceValue = CurrencyUtil.formatPrice(rsp.getBalance());
            String currency = CurrencyUtil.getCurrencySymbol(rsp.getCurrency());
            // The text is the currency symbol followed by the formatted amount; a symbol S and an
            // amount V give "SV".
            String w3Balance1 = currency + w3AccountBalanceValue;
            accountName.setValue(account);
            balance.setValue(w3Balance1);
            data.setTrue();
        } else {
            // For these two codes the cached account is refreshed, so a later refreshBalance reads
            // newly fetched account details.
            if (rspCode == 18001 || rspCode == 18002) {
                Logger2.error(logTag8, "handleQueryW3AccountBalance invalidate WeLinkCache.");
                W3AccountManager.getInstance().refreshAccount();
            }
            commonError.setTrue();
        }
    }

    @Override
    public void refreshBalance() {
        queryBalance();
    }
}
