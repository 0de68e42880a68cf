/*
 * Keeps a shared map from carrier operator type to the escrow account for that operator, guarded
 * by locking on the map. getCurrentWifiAccount looks up the account for the operator that
 * CarrierOperatorContext now holds as current, so that context must have a current operator first.
 * reportInvalidAccount builds an error record for that account, using the SSID from
 * ConnectContext. It then removes the account from the map and passes the record to
 * WifiAccountMgr.saveErrWifiAccount.
 */
package com.huawei.cloudwifi.logic.wifis.context;

import android.util.SparseArray;

import com.huawei.cloudwifi.logic.wifis.data.WifiAccountMgr;
import com.huawei.hiskytone.base.service.serverinterface.been.CarrierOperatorInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.ErrorWifiAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.EscrowAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseAccount;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi账户context
 */
public class WifiAccountContext {

    private static final WifiAccountContext instance = new WifiAccountContext();

    /**
     * Keys are operator types as returned by CarrierOperatorInfo.getType, so each type holds at
     * most one account.
     */
    private final SparseArray<EscrowAccount> accounts = new SparseArray<>();

    private WifiAccountContext() {
    }

    public static WifiAccountContext getInstance() {
        return instance;
    }

    /**
     * Clears the map and copies each entry in, so types missing from newAccounts are gone
     * afterwards and later changes to newAccounts don't show here.
     */
    public void setAccounts(SparseArray<EscrowAccount> newAccounts) {
        synchronized (this.accounts) {
            this.accounts.clear();
            for (int i = 0; i < newAccounts.size(); i++) {
                accounts.put(newAccounts.keyAt(i), newAccounts.valueAt(i));
            }
        }
    }

    /**
     * Returns null in three cases: no current operator, an empty map, or no entry for the current
     * operator's type.
     */
    public EscrowAccount getCurrentWifiAccount() {
        // 获取当前待连接的运营商信息
        final CarrierOperatorInfo currentOperator = CarrierOperatorContext.getInstance().getCurrentOperator();
        if (null == currentOperator) {
            Logger.warn("WifiAccountContext", "getCurrentWifiAccount, current operator is null");
            return null;
        }

        synchronized (accounts) {
            if (accounts.size() == 0) {
                Logger.warn("WifiAccountContext", "getCurrentWifiAccount, wifi account is null");
                return null;
            }
            final int type = currentOperator.getType();
            return accounts.get(type);
        }
    }

    /**
     * Returns null when the map is empty, but an empty list when every stored account matches.
     * Example: with accounts a, b and c and argument a, the result holds b and c, each with an
     * empty SSID. The argument must not be null.
     */
    public List<WifiBaseAccount> getOtherAccounts(EscrowAccount escrowAccount) {
        final List<WifiBaseAccount> otherAccounts = new ArrayList<>(6);

        synchronized (accounts) {
            if (accounts.size() == 0) {
                return null;
            }

            for (int i = 0; i < accounts.size(); i++) {
                EscrowAccount account = accounts.valueAt(i);
                if(account.getAccountId().equals(escrowAccount.getAccountId())) {
                    continue;
                }

                final WifiBaseAccount wifiAccount = new WifiBaseAccount();
                wifiAccount.setSsID("");
                wifiAccount.setWID(account.getAccountId());
                wifiAccount.setWType(account.getWifiType());
                otherAccounts.add(wifiAccount);
            }
        }

        return otherAccounts;
    }

    /**
     * Does nothing when no account matches the current operator, so no error record is saved in
     * that case.
     */
    public void reportInvalidAccount(String errorCode) {
        final EscrowAccount account = getCurrentWifiAccount();
        if (account == null) {
            Logger.warn("WifiAccountContext", "invalidCurrentAccount, current wifi account is null");
            return;
        }

        final ErrorWifiAccount errorAccount = new ErrorWifiAccount();
        errorAccount.setWID(account.getAccountId());
        errorAccount.setErrorCode(errorCode);
        errorAccount.setTID(ConnectContext.getInstance().getSsid());
        errorAccount.setWType(account.getWifiType());

        // Removing the entry by operator type makes later getCurrentWifiAccount calls for this
        // operator return null.
        final CarrierOperatorInfo currentOperator = CarrierOperatorContext.getInstance().getCurrentOperator();
        if (currentOperator != null) {
            synchronized (accounts) {
                accounts.remove(currentOperator.getType());
            }
        }

        // Saved outside the lock, after the account has already left the map.
        WifiAccountMgr.saveErrWifiAccount(errorAccount);
    }

    public void clearAccounts() {
        Logger.info("WifiAccountContext", "clear");
        synchronized (accounts) {
            accounts.clear();
        }
    }

}
