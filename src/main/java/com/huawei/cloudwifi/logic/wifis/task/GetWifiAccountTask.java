/*
 * Obtains escrow Wi-Fi accounts, either from a locally cached copy or from a server request, and
 * hands them to the native store. It also updates the carrier-operator and account contexts with
 * them. doTask resets the shared fields and runs four states that talk only through those fields:
 * opSerTypes, requestedFromServer, escrowAccounts and resultCode. InitState goes to
 * SaveAccountState when the cached accounts pass the validity check, and to
 * GetAccountFromServerState otherwise. The server state maps the response to a result code and, on
 * success, caches the accounts and moves to SaveAccountState. SaveAccountState falls back to the
 * server once when locally sourced accounts cannot be stored, and every path finishes in EndState.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.cloudwifi.a.NativeInterface;
import com.huawei.cloudwifi.logic.wifis.common.CacheWifiAccountMgr;
import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.logic.wifis.context.CarrierOperatorContext;
import com.huawei.cloudwifi.logic.wifis.context.ConnectContext;
import com.huawei.cloudwifi.logic.wifis.context.WifiAccountContext;
import com.huawei.cloudwifi.logic.wifis.data.WifiAccountMgr;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.request.getwifi.GetWifiRequest;
import com.huawei.cloudwifi.logic.wifis.request.getwifi.GetWifiResult;
import com.huawei.cloudwifi.report.records.RecordGetAccountMgr;
import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.base.common.util.SeqUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.BssIDInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.CarrierOperatorInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.EscrowAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.OpPrioSsidInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.OpSerType;
import com.huawei.hiskytone.base.service.serverinterface.been.SsIDRank;
import com.huawei.hiskytone.base.service.serverinterface.been.ValidityAccountInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseInfo;
import com.huawei.hiskytone.base.service.util.Utils;
import com.huawei.hiskytone.cloudwifi.exception.WlanException;
import com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo.OpPrioSsidLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.util.WifiAuthSdkVerMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage.SimpleIState;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage.SimpleSM;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取WiFi账号
 */
public final class GetWifiAccountTask extends SimpleSM {
    private static final String TAG = "GetWifiAccountTask";

    /**
     * Built by InitState with the current operator first, then passed both to the cache validity
     * check and to the server request; reset to null at the start of each run.
     */
    private List<OpSerType> opSerTypes = null; // 需要认证的运营商及服务类型

    /**
     * Set true on entering the server state; SaveAccountState reads it so a failed store of cached
     * accounts retries the server once, while a failed store of server accounts ends with 399005
     * instead of looping.
     */
    private boolean requestedFromServer = false; // 是否从服务器获取账号

    /**
     * Filled either from the valid cached info or from a successful server result, and consumed by
     * SaveAccountState.
     */
    private List<EscrowAccount> escrowAccounts = null;

    /**
     * Value returned by doTask: 0 on a stored account set, otherwise one of the 399xxx codes set
     * by a state or the 399011 default written in runStateMachine.
     */
    private int resultCode;

    /**
     * The state objects are created once and reused across runs; as inner classes they read and
     * write this task's fields directly.
     */
    private SimpleIState initState = new InitState();

    private SimpleIState getAccountFromServerState = new GetAccountFromServerState();

    private SimpleIState saveAccountState = new SaveAccountState();

    private SimpleIState endState = new EndState();

    /**
     * Runs the whole machine synchronously on the caller's thread, then records "0" with false
     * whatever the outcome, and returns the code left in resultCode.
     */
    public int doTask() {
        Logger.info(TAG, "doTask begin");
        runStateMachine();
        RecordGetAccountMgr.record("0", false);
        Logger.info(TAG, "doTask end");
        return resultCode;
    }

    /**
     * Turns the server's SSID ranking into operator entries, skipping SSIDs with no priority info;
     * skipped ones use no order number. For example, ranks A, B, C with B unknown give A order 1
     * and C order 2. A null or empty ranking keeps the list and re-inserts the current operator at
     * index 0.
     */
    private void saveCarrierOperators(List<SsIDRank> ssIdRanks) {
        if (null != ssIdRanks && ssIdRanks.size() > 0) {
            List<CarrierOperatorInfo> cops = new ArrayList<CarrierOperatorInfo>(ssIdRanks.size());
            int orderNum = 1;
            for (SsIDRank ssidRank : ssIdRanks) {
                String ssid = ssidRank.getSsid();
                OpPrioSsidInfo item = OpPrioSsidLogic.getInstance().getOpPrioSsidInfo(ssid);
                CarrierOperatorInfo cop = new CarrierOperatorInfo();
                if (null != item) {
                    cop.setOpName(item.getOpName());
                    cop.setOp(item.getOp());
                    cop.setSerType(item.getSerType());
                    cop.setPriority(item.getPriority());
                    cop.setSsid(ssid);
                    cop.setRank(ssidRank.getRank());
                    cop.setWeight(ssidRank.getWeight());
                    cop.setOrderNum(orderNum);
                    cops.add(cop);
                    orderNum++;
                }
            }
            CarrierOperatorContext.getInstance().replaceOperators(cops);
        } else {
            CarrierOperatorInfo cop = CarrierOperatorContext.getInstance().getCurrentOperator();
            CarrierOperatorContext.getInstance().addOperator(0, cop);
        }
    }

    /**
     * Returns null when no scan result is supported by the priority SSID logic, and that null is
     * passed on as the request's Wi-Fi info.
     */
    private List<WifiBaseInfo> getScanWifiInfos() {
        List<ScanResult> srList = CommonLogic.getScanResults();

        List<ScanResult> goodSrList = OpPrioSsidLogic.getInstance().filterSupportedScanResults(srList);

        List<WifiBaseInfo> wifiInfo = null;

        if (ArrayUtils.isEmpty(goodSrList)) {
            Logger.warn(TAG, (Object) "no support scan results");
        } else {
            wifiInfo = buildWifiBaseInfos(goodSrList);
        }

        return wifiInfo;
    }

    /**
     * Groups scan results by SSID, keeping first-seen order through the LinkedHashMap. Results
     * with an empty SSID or BSSID are skipped, and each SSID keeps at most 5 BSSID entries. For
     * example, scans X/b1, Y/b9, X/b2 give [X(b1, b2), Y(b9)]. If every result is skipped, an
     * empty list rather than null comes back.
     */
    private List<WifiBaseInfo> buildWifiBaseInfos(List<ScanResult> srList) {

        if (ArrayUtils.isEmpty(srList)) {
            return null;
        }

        Map<String, WifiBaseInfo> wifiInfoMap = new LinkedHashMap<String, WifiBaseInfo>(6);

        for (ScanResult sr : srList) {
            if (TextUtils.isEmpty(sr.SSID) || TextUtils.isEmpty(sr.BSSID)) {
                continue;
            }

            String ssid = sr.SSID;

            WifiBaseInfo wifiBaseInfo = wifiInfoMap.get(ssid);
            if (null == wifiBaseInfo) {
                wifiBaseInfo = new WifiBaseInfo();
                wifiBaseInfo.setSsID(ssid);
                // The SDK version and the null GPS are set only once per SSID, when it is first
                // seen.
                wifiBaseInfo.setSdkVer(WifiAuthSdkVerMgr.getSdkVer(ssid));
                wifiBaseInfo.setGps(null);

                List<BssIDInfo> bssidInfos = new ArrayList<BssIDInfo>(5);
                bssidInfos.add(new BssIDInfo(sr.BSSID, sr.level, Utils.getSecurityType(sr.capabilities)));
                wifiBaseInfo.setBssIDInfo(bssidInfos);

                wifiInfoMap.put(ssid, wifiBaseInfo);
            } else {
                List<BssIDInfo> bssidInfos = wifiBaseInfo.getBssIDInfo();

                // Entries after the fifth BSSID for the same SSID are dropped silently.
                if (bssidInfos.size() < 5) {
                    bssidInfos.add(new BssIDInfo(sr.BSSID, sr.level, Utils.getSecurityType(sr.capabilities)));
                }
            }
        }

        List<WifiBaseInfo> wifiInfos = new ArrayList<WifiBaseInfo>(6);
        for (Map.Entry<String, WifiBaseInfo> item : wifiInfoMap.entrySet()) {
            wifiInfos.add(item.getValue());
        }

        return wifiInfos;
    }

    /**
     * Hands the id of every received account to the operator context's removeOperatorsNotIn, so
     * the operator list is pruned against exactly this account set.
     */
    private void saveCarrierAccountIds(List<EscrowAccount> escrowAccounts) {
        List<Integer> accountIds = new ArrayList<Integer>(6);

        for (EscrowAccount ea : escrowAccounts) {
            accountIds.add(ea.getAccountId());
        }

        CarrierOperatorContext.getInstance().removeOperatorsNotIn(accountIds);
    }

    /**
     * Keys accounts by id; SparseArray.put replaces an earlier entry with the same id, so the
     * later duplicate wins before the whole map replaces the context's accounts.
     */
    private void saveEscrowAccounts(List<EscrowAccount> escrowAccounts) {
        SparseArray<EscrowAccount> eaForSave = new SparseArray<EscrowAccount>();

        for (EscrowAccount ea : escrowAccounts) {
            eaForSave.put(ea.getAccountId(), ea);
        }

        WifiAccountContext.getInstance().setAccounts(eaForSave);
    }

    /**
     * Returns an empty list when there is no current operator, which makes InitState end with
     * 399011. A current operator with an invalid SSID is left out, but the context's own
     * operator/service-type list is still appended after it.
     */
    private List<OpSerType> buildOpSerTypes() {
        List<OpSerType> opSerTypes = new ArrayList<OpSerType>(6);

        CarrierOperatorInfo currentOperator = CarrierOperatorContext.getInstance().getCurrentOperator();

        if (null != currentOperator) {
            if (WifiUtils.isValidSsid(currentOperator.getSsid())) {
                OpSerType currentOp = new OpSerType();
                currentOp.setOp(currentOperator.getOp());
                currentOp.setSerType(currentOperator.getSerType());

                opSerTypes.add(currentOp);
            } else {
                Logger.warn(TAG, (Object) "current operator is err");
            }

            opSerTypes.addAll(CarrierOperatorContext.getInstance().getOpSerTypeList());
        }

        return opSerTypes;
    }

    /**
     * Serialises each account as id$encryptedUser$encryptedPassword$ with an empty last field, so
     * id 7, user u, password p gives "7$u$p$". The builder is cleared before each account. The
     * result is true only when the native store returns 0.
     */
    private boolean saveAccounts(List<EscrowAccount> accounts) {

        List<String> values = new ArrayList<String>(2);
        StringBuilder sb = new StringBuilder();
        for (EscrowAccount ea : accounts) {
            sb.delete(0, sb.length());
            sb.append(ea.getAccountId());
            sb.append("$");
            sb.append(ea.getEncryptedUserName());
            sb.append("$");
            sb.append(ea.getEncryptedPassword());
            sb.append("$");
            sb.append("");
            values.add(sb.toString());
        }

        String[] valuesArray = new String[values.size()];
        values.toArray(valuesArray);

        int saveResult = NativeInterface.getInstance().storeAccounts(valuesArray);

        return (0 == saveResult);
    }

    /**
     * Checks run in a fixed order. A null result gives 399006 and a result code of "2" gives
     * 399017, both before any cleanup. Any other failure is then mapped by mapErrorCode, and an
     * empty account list gives 399011. Only then are the cache-medium flags set and 0 returned.
     */
    private int handleResult(GetWifiResult result) {
        Logger.debug(TAG, "handleResult begin");
        if (null == result) {
            Logger.info(TAG, "handleResult 1.0 399006");
            RecordGetAccountMgr.record("SC_10003", true);
            return 399006;
        }

        if (result.getResultCode().equals("2")) {
            Logger.info(TAG, "handleResult 2.0 399017");
            RecordGetAccountMgr.record("SC_10005", true);
            return 399017;
        }

        // Error accounts and error records are cleared for every non-null response other than "2",
        // including responses that mapErrorCode then reports as failures.
        WifiAccountMgr.deleteErrWifiAccounts();

        ErrRecordTask.getInstance().clearRecords();

        Integer retCode = mapErrorCode(result);
        if (null != retCode) {
            return retCode;
        }

        List<EscrowAccount> escrowAccounts = result.getEscrowAccounts();
        if (null == escrowAccounts || escrowAccounts.isEmpty()) {
            Logger.warn(TAG, (Object) "handleResult 3.6 399011");
            RecordGetAccountMgr.recordWithDetail("SC_90001", "sc90001_ga_0002", true);
            return 399011;
        }

        // record cache media type
        switch (result.getCacheMediaType()) {
            case 1:
                WifiInfoMgr.setCacheRemote(false);
                WifiInfoMgr.setCacheLocal(false);
                break;

            case 2:
                WifiInfoMgr.setCacheRemote(true);
                WifiInfoMgr.setCacheLocal(true);
                break;

            case 3:
                WifiInfoMgr.setCacheRemote(true);
                WifiInfoMgr.setCacheLocal(false);
                break;
            default:
                // default is local
                WifiInfoMgr.setCacheRemote(false);
                WifiInfoMgr.setCacheLocal(true);
                break;
        }

        Logger.info(TAG, "handleResult ok");

        return 0;
    }

    /**
     * Returns null for a successful result so handleResult continues. Otherwise it records "WS_"
     * plus the server code and maps the known codes, so "403004" becomes 399018; any unlisted code
     * becomes 399011.
     */
    private Integer mapErrorCode(GetWifiResult result) {
        Integer retCode = null;

        if (!result.isSuccess()) {
            Logger.info(TAG, "handleResult 3.0 " + result.getResultCode());
            RecordGetAccountMgr.record("WS_" + result.getResultCode(), true);

            if ("403001".equals(result.getResultCode())) {
                Logger.info(TAG, "handleResult 3.1 399007");
                retCode = 399007;
            } else if ("302006".equals(result.getResultCode())) {
                Logger.info(TAG, "handleResult 3.2 399008");
                retCode = 399008;
            } else if ("403002".equals(result.getResultCode())) {
                Logger.info(TAG, "handleResult 3.3 399009");
                retCode = 399009;
            } else if ("403003".equals(result.getResultCode())) {
                Logger.info(TAG, "handleResult 3.4 399010");
                retCode = 399010;
            } else if ("403004".equals(result.getResultCode())) {
                Logger.info(TAG, "handleResult 3.5 399018");
                retCode = 399018;
            } else if ("403005".equals(result.getResultCode())) {
                Logger.info(TAG, "handleResult 3.6 399019");
                retCode = 399019;
            } else if ("100010".equals(result.getResultCode())) {
                Logger.info(TAG, "handleResult 3.7 399021");
                retCode = 399021;
            } else {
                Logger.info(TAG, "handleResult 3.5 399011");
                retCode = 399011;
            }
        }

        return retCode;
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Clears the previous run's fields so a reused task carries no old accounts. resultCode starts
     * at 399011, so a WlanException thrown before any state sets a code also yields 399011;
     * otherwise the last code set is kept.
     */
    @Override
    public void runStateMachine() {
        resultCode = 399011;
        opSerTypes = null;
        requestedFromServer = false;
        escrowAccounts = null;

        setInitialState(initState);

        try {
            super.runStateMachine();
        } catch (WlanException e) {
            Logger.warn(TAG, (Object) ("exception:" + e.getMessage()));
        }
    }

    class InitState implements SimpleIState {

        @Override
        public void execute() {
            Logger.info(TAG, "init state");

            // Step A: build request info
            opSerTypes = buildOpSerTypes();

            // No operator to request accounts for, so the machine goes straight to EndState with
            // 399011.
            if (opSerTypes.isEmpty()) {
                Logger.warn(TAG, (Object) "no need account operator");
                RecordGetAccountMgr.recordWithDetail("SC_90001", "sc90001_ga_0001", true);
                resultCode = 399011;
                setFollowingState(endState);
                return;
            }

            // Step B: get valid account info
            ValidityAccountInfo validityAccountInfo = CacheWifiAccountMgr.queryEscrowAccount();

            // Step B.1 check if accounts are valid for using
            boolean isAccountValid = CacheWifiAccountMgr.checkValidityAccountInfo(opSerTypes,
                    validityAccountInfo);

            Logger.warn(TAG, (Object) ("isAccountValid:" + isAccountValid));

            // Cached accounts need no server call, so a fresh sequence id is generated locally.
            // The current operator is also moved to the front of the list before the accounts are
            // stored.
            if (isAccountValid) {
                escrowAccounts = validityAccountInfo.getEscrowAccounts();

                // gen seq id before connection
                ConnectContext.getInstance().setSeqId(SeqUtils.generateSeqId());

                // rise current default operator to first position
                CarrierOperatorInfo currentOperator = CarrierOperatorContext.getInstance()
                        .getCurrentOperator();
                CarrierOperatorContext.getInstance().addOperator(0, currentOperator);

                setFollowingState(saveAccountState);
            } else {
                setFollowingState(getAccountFromServerState);
            }
        }
    }

    class GetAccountFromServerState implements SimpleIState {

        @Override
        public void execute() {
            Logger.info(TAG, "get account from server state");

            // Set before the request is sent, so that even a later store failure counts as
            // server-sourced and ends the machine.
            requestedFromServer = true;

            List<WifiBaseInfo> wifiInfo = getScanWifiInfos();

            GetWifiRequest getWifiRequest = new GetWifiRequest(opSerTypes, wifiInfo,
                    ConnectContext.getInstance().getSeqId());

            GetWifiResult getWifiResult = (GetWifiResult) getWifiRequest.execute();

            // This local shadows the field, which is why the failure branch below writes the outer
            // resultCode explicitly.
            int resultCode = handleResult(getWifiResult);
            Logger.info(TAG, "get account result code:" + resultCode);

            if (0 != resultCode) {
                GetWifiAccountTask.this.resultCode = resultCode;
                setFollowingState(endState);
            } else {
                // Only reached when handleResult returned 0, which guarantees a non-null result
                // with a non-empty account list.
                escrowAccounts = getWifiResult.getEscrowAccounts();

                // use the seq id returned by the server
                ConnectContext.getInstance().setSeqId(getWifiResult.getSeqId());
                saveCarrierOperators(getWifiResult.getSsidRanks());

                // Caches the response so a later run's InitState can pass the validity check
                // without a server call.
                CacheWifiAccountMgr.saveEscrowAccount(getWifiResult);

                setFollowingState(saveAccountState);
            }
        }

    }

    class SaveAccountState implements SimpleIState {

        @Override
        public void execute() {

            Logger.info(TAG, "save account state");

            if (!saveAccounts(escrowAccounts)) {
                Logger.info(TAG, "save account err:399005");
                RecordGetAccountMgr.record("SC_30002", true);

                // The accounts came from the local cache, so the cache is deleted and the server
                // is asked once; the server state then sets requestedFromServer, which stops a
                // second retry.
                if (!requestedFromServer) {
                    // if get account from local
                    CacheWifiAccountMgr.delEscrowAccount();

                    setFollowingState(getAccountFromServerState);
                } else {
                    resultCode = 399005;
                    setFollowingState(endState);
                }
            } else {
                // The operators are pruned to the stored account ids before the account map is
                // replaced, and success is reported only after both steps.
                saveCarrierAccountIds(escrowAccounts);
                saveEscrowAccounts(escrowAccounts);

                resultCode = 0;
                setFollowingState(endState);
            }
        }

    }

    /**
     * Clears the current operator and passes null as the following state; no other state does
     * this, and every transition path above eventually leads here.
     */
    class EndState implements SimpleIState {

        @Override
        public void execute() {
            Logger.info(TAG, "end state");

            CarrierOperatorContext.getInstance().setCurrentOperator(null);

            setFollowingState(null);
        }

    }

}
