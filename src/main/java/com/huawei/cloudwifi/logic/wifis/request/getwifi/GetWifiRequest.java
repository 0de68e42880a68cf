/*
 * Builds and parses the Wi-Fi account request. getParams gathers the account ID, the operator list
 * and nearby networks given to the constructor, plus stored error accounts, session expiry info
 * and the phone number; execute in BaseRequest sends these and hands the JSON reply to
 * parseResult. parseResult turns a success reply into a GetWifiResult holding the transaction ID,
 * escrow accounts, SSID ranks and auth guides, and parses the account from every reply that has a
 * result code.
 */
package com.huawei.cloudwifi.logic.wifis.request.getwifi;

import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.data.WifiAccountMgr;
import com.huawei.cloudwifi.logic.wifis.request.BaseParams;
import com.huawei.cloudwifi.logic.wifis.request.BaseRequest;
import com.huawei.cloudwifi.logic.wifis.task.ErrRecordTask;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.common.util.SeqUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.AuthGuide;
import com.huawei.hiskytone.base.service.serverinterface.been.ErrorWifiAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.EscrowAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.hiskytone.base.service.serverinterface.been.OpSerType;
import com.huawei.hiskytone.base.service.serverinterface.been.SsIDRank;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.BaseAccoutLogic;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseRequest without a type argument, so execute is typed as returning Object; its value
 * is a GetWifiResult or null.
 */
public class GetWifiRequest extends BaseRequest {

    private List<OpSerType> ops;
    private List<WifiBaseInfo> wifiList;
    /**
     * Sent unchanged as the taskFlag parameter.
     */
    private int taskFlag = 0;

    /**
     * 构造函数.
     *
     * @param ops 运营商信息列表
     */
    public GetWifiRequest(List<OpSerType> ops, List<WifiBaseInfo> wifiList, int taskFlag) {
        // The lists are kept by reference and read each time getParams runs.
        this.ops = ops;
        this.wifiList = wifiList;
        this.taskFlag = taskFlag;
    }

    /**
     * Delegates to parseResult, so both entry points give the same result.
     */
    @Override
    public Object parseResponse(JSONObject response) {
        return parseResult(response);
    }

    @Override
    public String getServiceName() {
        return "tmodule.service.res.v5.getWifiAccountByOp";
    }

    @Override
    public BaseParams getParams() {
        // A fresh params object is built per call, so each send carries its own timestamp.
        GetWifiParams params = new GetWifiParams();
        params.setAID(AccountInfo.getAID());
        params.setOps(ops);

        // Error accounts are attached only when there is at least one, so errWifiAcc stays null
        // otherwise.
        List<ErrorWifiAccount> resultWifi = WifiAccountMgr.getErrorWifiAccounts();
        if (null != resultWifi && !resultWifi.isEmpty()) {
            params.setErrWifiAcc(resultWifi);
        }
        params.setTimestamp(System.currentTimeMillis());
        params.setTaskFlag(taskFlag);

        // Set on every call with whatever ErrRecordTask currently holds.
        params.setExpSession(ErrRecordTask.getInstance().getExpSession());
        String phoneNum = InfoMgr.getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNum)) {
            params.setPnum(phoneNum);
        }
        // A null or empty list leaves wifiList null in the params.
        if (wifiList != null && wifiList.size() > 0) {
            params.setWifiList(wifiList);
        }
        return params;
    }

    @Override
    public String getRequestName() {
        return "getWifiAccountByOpReq";
    }

    /**
     * Returns null when resultCode is missing or empty; any other code yields a result whose
     * account is parsed, but only codes accepted by isSuccess fill the tid, certificate flag,
     * timeout, accounts, ranks and auth guides.
     */
    protected GetWifiResult parseResult(JSONObject jsonObject) {
        GetWifiResult result = new GetWifiResult();
        String resultCode = JsonTool.getString(jsonObject, "resultCode", null);

        if (TextUtils.isEmpty(resultCode)) {
            Logger.w("GetWifiRequest", (Object) "resultCode is null");
            return null;
        }
        result.setResultCode(resultCode);

        if (result.isSuccess()) {
            // A missing or empty tID is replaced by SeqUtils.generateSeq().
            String tid = JsonTool.getString(jsonObject, "tID", "");
            if (TextUtils.isEmpty(tid)) {
                Logger.w("GetWifiRequest", (Object) "tid is null");
                tid = SeqUtils.generateSeq();
            }
            result.setTid(tid);
            // An absent certificateCheck defaults to 0 and an absent applyTsTimeout to -1, the
            // same -1 that GetWifiResult starts with.
            int certFlag = JsonTool.getInt(jsonObject, "certificateCheck", 0);
            result.setCertificateCheck(certFlag);
            JSONArray jsonForWifiAccount = jsonObject.optJSONArray("accs");
            // Arrays that are missing or empty leave the result's default empty lists in place.
            if (null != jsonForWifiAccount && jsonForWifiAccount.length() > 0) {
                result.setEscrowAccounts(parseEscrowAccounts(jsonForWifiAccount));
            }
            int applyTsTimeout = JsonTool.getInt(jsonObject, "applyTsTimeout", -1);
            result.setApplyTsTimeout(applyTsTimeout);


            JSONArray ssIdRanks = jsonObject.optJSONArray("ssIDRank");
            if (null != ssIdRanks && ssIdRanks.length() > 0) {
                result.setSsIdRanks(parseSsIdRanks(ssIdRanks));
            }

            // 解析认证信息列表

            JSONArray authList = jsonObject.optJSONArray("authList");
            if (null != authList && authList.length() > 0) {
                result.setAuthGuides(parseAuthGuides(authList));
            }
        }
        // Runs for success and failure codes alike, after the success-only fields.
        result.setAccount(BaseAccoutLogic.parseAccount(jsonObject));
        return result;
    }

    /**
     * Entries that are not JSON objects are skipped, so the list can be shorter than the array;
     * missing fields become empty strings or 0 through optString and optInt.
     */
    private List<EscrowAccount> parseEscrowAccounts(JSONArray jsonForWifiAccount) {
        int len = jsonForWifiAccount.length();
        Logger.i("GetWifiRequest", "WLL: " + len);
        List<EscrowAccount> accounts = new ArrayList<EscrowAccount>(len);
        for (int i = 0; i < len; i++) {
            JSONObject json = jsonForWifiAccount.optJSONObject(i);
            if (null != json) {
                String accountId = json.optString("wID");
                String password = json.optString("pass");
                int wifiType = json.optInt("wType");
                int operator = json.optInt("operator");
                int accountType = json.optInt("aType");
                EscrowAccount acc = new EscrowAccount();
                acc.setAccountId(accountId);
                acc.setPassword(password);
                acc.setWifiType(wifiType);
                acc.setOperator(operator);
                acc.setAccountType(accountType);
                accounts.add(acc);
            }
        }
        return accounts;
    }

    private List<SsIDRank> parseSsIdRanks(JSONArray ssIdRanks) {
        Logger.d("GetWifiRequest", "sr lg: " + ssIdRanks.length());
        List<SsIDRank> ranks = new ArrayList<SsIDRank>(ssIdRanks.length());
        for (int i = 0; i < ssIdRanks.length(); i++) {
            JSONObject json = ssIdRanks.optJSONObject(i);
            if (null != json) {
                // Key ssID fills ssid and sdkVer fills ssidName; key prefer fills rank, defaulting
                // to -1, and key rank fills score, defaulting to 0.
                String ssid = json.optString("ssID");
                String ssidName = json.optString("sdkVer");
                int rank = JsonTool.getInt(json, "prefer", -1);
                int score = JsonTool.getInt(json, "rank", 0);
                SsIDRank sr = new SsIDRank();
                sr.setSsid(ssid);
                sr.setSsidName(ssidName);
                sr.setRank(rank);
                sr.setScore(score);
                ranks.add(sr);
            }
        }
        return ranks;
    }

    /**
     * Each authUrl is passed through EncryptUtils.decrypt before it is stored, while ssID and
     * authUrlID are kept as sent; non-object entries are skipped.
     */
    private List<AuthGuide> parseAuthGuides(JSONArray authList) {
        int len = authList.length();
        Logger.d("GetWifiRequest", "atl list: " + len);
        List<AuthGuide> aguides = new ArrayList<AuthGuide>(len);
        for (int i = 0; i < len; i++) {
            JSONObject json = authList.optJSONObject(i);
            if (null != json) {
                String ssid = json.optString("ssID");
                String authUrlID = json.optString("authUrlID");
                String authUrl = EncryptUtils.decrypt(json.optString("authUrl"));
                AuthGuide authGuide = new AuthGuide();
                authGuide.setSsID(ssid);
                authGuide.setAuthUrlID(authUrlID);
                authGuide.setAuthUrl(authUrl);
                aguides.add(authGuide);
                Logger.d("GetWifiRequest", "authGuide:" + authGuide);
            }

        }
        return aguides;
    }

}
