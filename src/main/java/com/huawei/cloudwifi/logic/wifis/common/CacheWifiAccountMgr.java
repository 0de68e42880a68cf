/*
 * Caches escrow Wi-Fi accounts from a GetWifiResult as one serialized ValidityAccountInfo string,
 * stored as WifiInfoMgr's plan info, and checks whether that cache can still serve a request.
 * saveEscrowAccount stamps an expiry based on server time. queryEscrowAccount restores the string.
 * checkValidityAccountInfo rejects a cache that has expired or lacks any needed operator.
 * delEscrowAccount empties the string.
 */
package com.huawei.cloudwifi.logic.wifis.common;

import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.request.getwifi.GetWifiResult;
import com.huawei.hiskytone.base.service.serverinterface.been.EscrowAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.OpSerType;
import com.huawei.hiskytone.base.service.serverinterface.been.ValidityAccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

public final class CacheWifiAccountMgr {
    private CacheWifiAccountMgr() {
    }

    public static ValidityAccountInfo queryEscrowAccount() {
        Logger.debug("CacheWifiAccountMgr", "queryEscrowAccountToDB");
        String str = WifiInfoMgr.getPlanInfo();
        ValidityAccountInfo validityAccountInfo = new ValidityAccountInfo();
        // Always returns a new object, even after delEscrowAccount emptied the stored string; its
        // contents then depend on restore.
        validityAccountInfo.restore(str);
        return validityAccountInfo;
    }

    public static boolean checkValidityAccountInfo(List<OpSerType> needAccountCarOperaLst, ValidityAccountInfo validityAccountInfo) {
        Logger.debug("CacheWifiAccountMgr", "checkValidityAccountInfo");
        // An empty or null list of needed operators counts as invalid, not as trivially satisfied.
        if (needAccountCarOperaLst == null || needAccountCarOperaLst.isEmpty()) {
            Logger.debug("CacheWifiAccountMgr", "needAccountCarOperaLst is null");
            return false;
        } else if (validityAccountInfo == null || validityAccountInfo.getAccounts() == null || validityAccountInfo.getAccounts().isEmpty()) {
            Logger.debug("CacheWifiAccountMgr", "validityAccountInfo is null");
            return false;
        } else {
            // Both times use the server clock that saveEscrowAccount used. An expireTime equal to
            // the current time already counts as expired.
            long expireTime = validityAccountInfo.getValidityTime().longValue();
            long currentTime = SynServerTimeLogic.getInstance().getCurrentServerTime();
            Logger.debug("CacheWifiAccountMgr", "currentServerTime:" + currentTime + " expireTime:" + expireTime);
            if (expireTime <= currentTime) {
                return false;
            }
            List<EscrowAccount> escrowAccounts = validityAccountInfo.getAccounts();
            // Every required operator must have a cached escrow account
            for (OpSerType opSerType : needAccountCarOperaLst) {
                // Operators match when getOp equals getOperator. For example, needing operators 1
                // and 2 with accounts only for 1 returns false at operator 2.
                boolean miss = true;
                for (EscrowAccount escrowAccount : escrowAccounts) {
                    if (opSerType.getOp() == escrowAccount.getOperator()) {
                        miss = false;
                    }
                }
                if (miss) {
                    Logger.debug("CacheWifiAccountMgr", "escrowAccounts true");
                    return false;
                }
            }
            Logger.debug("CacheWifiAccountMgr", "end EscrowAccount");
            return true;
        }
    }

    public static void delEscrowAccount() {
        Logger.info("CacheWifiAccountMgr", "delEscrowAccountToDB");
        WifiInfoMgr.setPlanInfo("");
    }

    public static void saveEscrowAccount(GetWifiResult responses) {
        Logger.info("CacheWifiAccountMgr", "saveEscrowAccountToDB");
        ValidityAccountInfo validityAccountInfo = new ValidityAccountInfo();
        validityAccountInfo.setTid(responses.getTid());
        validityAccountInfo.setAccounts(responses.getEscrowAccounts());
        validityAccountInfo.setAuthList(responses.getAuthGuides());
        long currentTime = SynServerTimeLogic.getInstance().getCurrentServerTime();
        // The apply timeout is treated as minutes and converted to milliseconds in int arithmetic.
        // For example, 30 gives 30*60*1000 = 1,800,000 ms added to the current server time.
        int timeout = (responses.getApplyTsTimeout() * 60) * 1000;
        long expireTime = ((long) timeout) + currentTime;
        Logger.debug("CacheWifiAccountMgr", "currentServerTime:" + currentTime + " timeout:" + timeout + " expireTime:" + expireTime);
        validityAccountInfo.setValidityTime(Long.valueOf(expireTime));
        validityAccountInfo.setCertificateCheck(responses.getCertificateCheck());
        // The new record replaces any earlier cache in a single write.
        WifiInfoMgr.setPlanInfo(validityAccountInfo.store());
    }
}
