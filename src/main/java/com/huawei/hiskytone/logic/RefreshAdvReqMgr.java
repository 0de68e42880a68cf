/*
 * Fetches the advertisement list from the API server on a background executor and stores it,
 * allowing only one request in flight at a time. `requestRefreshAdv` fills the reused request
 * object with base info, stored ad version, screen resolution, capability type and aid. It sends
 * the request and parses the response into the reused response object. `disposeMessage` then reads
 * that response object: on success it writes ads through `AdvDataBaseLogic` and records version
 * and update time; on 404011 it marks ads unsupported. The `requesting` flag guards the whole run
 * and is exposed through `isRequesting`.
 */
package com.huawei.hiskytone.logic;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.AdvDetail;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.base.service.util.AdsUtil;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.ads.refreshadv.AdvDataBaseLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.ads.refreshadv.RefreshAdvReq;
import com.huawei.hiskytone.cloudwifi.servicelogic.ads.refreshadv.RefreshAdvRsp;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新广告管理类
 */
public final class RefreshAdvReqMgr {

    private static RefreshAdvReqMgr instance = new RefreshAdvReqMgr();


    // 始终保持只请求一个
    private volatile AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * These request and response objects are reused by every run. The `requesting` flag keeps runs
     * from overlapping, so one run never reads another's fields.
     */
    private RefreshAdvReq refreshAdvReq = new RefreshAdvReq();
    private RefreshAdvRsp refreshAdvRsp = new RefreshAdvRsp();

    private RefreshAdvReqMgr() {

    }

    public static RefreshAdvReqMgr getInstance() {
        return instance;
    }

    /**
     * 刷新请求入口
     */
    public void requestRefreshAdv() {
        // Only the caller that flips `requesting` from false to true starts a run. Other callers
        // return at once, and nothing is queued.
        if (requesting.compareAndSet(false, true)) {
            GlobalExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    refreshAdvReq.setBase(ServerReqMgr.getInstance().getBaseInfo());
                    // Sends the locally stored ad version. `disposeMessage` updates that version
                    // after a successful store, so the next request carries it.
                    refreshAdvReq.setVer(WlanSpManager.getInstance().getAdvVersion());
                    // Without a resolution nothing is sent; the run logs an error and only
                    // releases the flag.
                    if (!TextUtils.isEmpty(AdsUtil.getResolution())) {
                        refreshAdvReq.setResolution(AdsUtil.getResolution());
                        // Capability type is 2 when the package `com.huawei.skytone` is installed,
                        // otherwise 1.
                        int capbiliType =
                            PackageUtils.isInstalled(ContextUtils.getContext(), "com.huawei.skytone") ? 2
                                : 1;
                        refreshAdvReq.setCapbiliType(capbiliType);
                        refreshAdvReq.setAID(AccountInfo.getAid());
                        refreshAdvReq.setTokenType(2);
                        String resultCode;
                        try {
                            String object = sendGafReq();
                            // An empty response releases the flag and skips `disposeMessage`, so
                            // stored ads, version and update time stay unchanged.
                            if (TextUtils.isEmpty(object)) {
                                requesting.set(false);
                                return;
                            }
                            JSONObject response = new JSONObject(object);
                            // Clears the response's result code from any earlier request. The
                            // request and response objects are reused across calls, so stale
                            // fields can otherwise persist.
                            refreshAdvRsp.setResultCode("");
                            // A missing `resultCode` gives null. `disposeMessage` then falls
                            // through to its final branch and only logs it.
                            resultCode = JsonTool.getString(response, "resultCode", null);
                            // A missing `refreshType` counts as 2, which `disposeMessage` treats
                            // as the `true` insert mode.
                            int advCapabiType =
                                JsonTool.getInt(response, "refreshType", 2);
                            refreshAdvRsp.setCapbiliType(advCapabiType);
                            List<AdvDetail> advList = parseAdvList(response);
                            // An empty parsed list also replaces the stored list, so disposeMessage
                            // sees only this response's ads.
                            refreshAdvRsp.setAdvList(advList);
                            if (!advList.isEmpty()) {
                                Logger.v("Advertisement", "AdvsGAFReq", "advsList: "
                                    + advList.size());
                            }
                            // `optLong` yields 0 when `ver` is absent, and that 0 is stored as the
                            // version on success.
                            long ver = response.optLong("ver");
                            refreshAdvRsp.setVer(ver);
                        } catch (Exception e) {
                            // Any exception, including a malformed JSON body, is turned into this
                            // code. `disposeMessage` only logs it.
                            resultCode = "111111";
                            Logger.e("Advertisement", "AdvsGAFReq", "Exception:"
                                + e.getMessage());
                        }
                        disposeMessage(resultCode);
                        // The flag is released only after `disposeMessage` finishes, so
                        // `isRequesting` stays true through the database write.
                        requesting.set(false);
                    } else {
                        Logger.e("Advertisement", "AdvsGAFReq",
                            "advlistReq display is null!");
                        requesting.set(false);
                    }
                }
            });
        }
    }

    /**
     * 告知外部是否在请求中
     *
     * @return isRequesting
     */
    public boolean isRequesting() {
        return requesting.get();
    }

    /**
     * Targets the API server at `refreshAdv` with 999 retries, a 20-second timeout and a login
     * requirement.
     */
    private String sendGafReq() {
        Logger.v("Advertisement", "AdvsGAFReq", "sendGafReq enter... ");
        ServerReqBean refreshAdvBean =
            new ServerReqBean("refreshAdvReq",
                "refreshAdv", refreshAdvReq);
        refreshAdvBean.setServerType(EServerType.SERVER_TYPE_APISERVER);
        refreshAdvBean.setRetryCount(999);
        refreshAdvBean.setTimeout(20000);
        refreshAdvBean.setNeedLogin(true);
        return ServerReqMgr.getInstance().execute(refreshAdvBean);
    }

    private void disposeMessage(String code) {
        Logger.v("Advertisement", "AdvsGAFReq",
            "disposeMessage enter... ");
        if ("000000".equals(code)) {
            Logger.v("Advertisement", "AdvsGAFReq",
                "disposeMessage type: " + refreshAdvRsp.getCapbiliType());
            boolean sync = false;
            // An empty list is still passed to `insertData`, and the version and update time are
            // saved without checking what `insertData` returns.
            if (refreshAdvRsp.getAdvList().isEmpty()) {
                Logger.v("Advertisement", "AdvsGAFReq",
                    "disposeMessage data success,size is 0... ");
                AdvDataBaseLogic.getInstance().insertData(refreshAdvRsp
                    .getAdvList(), false);
                WlanSpManager.getInstance().setAdvVersion(refreshAdvRsp.getVer());
                WlanSpManager.getInstance().setAdvUpdateTime(System.currentTimeMillis());
            } else {
                // Type 1 inserts with `false` and type 2 with `true`. Any other type leaves `sync`
                // false, so no ads are written and the version is not updated. For example, a
                // `refreshType` of 3 with two ads stores nothing, and the next request resends the
                // old version.
                if (refreshAdvRsp.getCapbiliType() == 1) {
                    sync = AdvDataBaseLogic.getInstance().insertData(
                        refreshAdvRsp.getAdvList(), false);
                } else if (refreshAdvRsp.getCapbiliType() == 2) {
                    sync = AdvDataBaseLogic.getInstance().insertData(
                        refreshAdvRsp.getAdvList(), true);
                }

                if (sync) {
                    Logger.v("Advertisement", "AdvsGAFReq",
                        "disposeMessage data success... ");
                    WlanSpManager.getInstance().setAdvVersion(refreshAdvRsp.getVer());
                    WlanSpManager.getInstance().setAdvUpdateTime(System.currentTimeMillis());
                }
            }
        } else if ("404011".equals(code)) {
            Logger.v("Advertisement", "AdvsGAFReq",
                "disposeMessage ADVS_REQ_UNSURPPORT... ");
            // Code 404011 marks ads as unsupported through `AdsUtil`; no ad data or version is
            // written.
            AdsUtil.markAdvUnsupported();
        } else {
            Logger.v("Advertisement", "AdvsGAFReq", "disposeMessage code: " + code);
        }
    }

    /**
     * An entry that is not a JSON object makes `getJSONObject` throw, and the ads parsed so far
     * are returned. For example, if the second of three entries is a string, the list holds only
     * the first ad.
     */
    private List<AdvDetail> parseAdvList(JSONObject responseMsg) {
        List<AdvDetail> advList = new ArrayList<>();
        try {
            JSONArray advsJsonArry = responseMsg.optJSONArray("advs");
            if (advsJsonArry != null) {
                for (int i = 0; i < advsJsonArry.length(); i++) {
                    // 广告详情
                    advList.add(parseAdvDetail(advsJsonArry.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            Logger.e("Advertisement", "AdvsGAFReq", "paserMsgResult err: "
                + e.getMessage());
        }
        return advList;
    }

    /**
     * Each field falls back to the default given here. Note that `clickUrl` is read into the link
     * URL.
     */
    private AdvDetail parseAdvDetail(JSONObject adv) {
        AdvDetail advDetail = new AdvDetail();

        advDetail.setAdvID(JsonTool.getInt(adv, "advID", 0));

        advDetail.setAdvType(JsonTool.getInt(adv, "advType", 1));

        advDetail.setCanSkip(JsonTool.getInt(adv, "canSkip", 0));

        advDetail.setLinkUrl(JsonTool.getString(adv, "clickUrl", ""));

        advDetail.setEndTime(JsonTool.getLong(adv, "endTime", 0L));

        advDetail.setNetType(JsonTool.getInt(adv, "netType", 1));

        advDetail.setPicUrl(JsonTool.getString(adv, "picUrl", ""));

        advDetail.setShowCountDown(JsonTool.getInt(adv, "showCountDown", 0));

        advDetail.setStartTime(JsonTool.getLong(adv, "startTime", 0L));

        advDetail.setTime(JsonTool.getInt(adv, "time", 0));

        return advDetail;
    }

    /**
     * 刷新广告类型
     */
    interface RefreshType {
    }
}
