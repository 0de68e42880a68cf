/*
 * Base view model for the enterprise balance screen, adding balance and account-name LiveData to
 * EnterprisePayViewModel. Region subclasses fill these fields and override refreshBalance.
 */
package com.huawei.hiskytone.ui.enterprise.viewmodel;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 企业账户余额界面 基类
 */
public class EnterpriseBalanceViewModel extends EnterprisePayViewModel {
    private static final String logTag = "EnterprisePayViewModel";
    protected final AnyThreadMutableLiveData<String> balance = new AnyThreadMutableLiveData<>();
    protected final AnyThreadMutableLiveData<String> accountName = new AnyThreadMutableLiveData<>();

    public AnyThreadMutableLiveData<String> getAccountName() {
        return accountName;
    }

    public AnyThreadMutableLiveData<String> getBalance() {
        return balance;
    }

    /**
     * Default that only logs, so the activity can call refreshBalance whichever subclass is bound.
     */
    public void refreshBalance() {
        Logger2.debug(logTag, "refreshQueryW3AccountBalance is not implement");
    }
}
