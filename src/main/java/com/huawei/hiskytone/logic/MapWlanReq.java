/*
 * Requests a list of WLAN hotspots near a GPS position and reports the outcome to a
 * caller-supplied `Handler`. `requestWlanList` builds a request from the account aid, base info
 * and position, then waits for `ServerReqMgr` to return a response string. It parses the
 * `resultCode` and, on a success code, fills a `GetWlanResult` through `dealSuccessMsg`. Each path
 * sends at most one `Message`, whose `what` is a result code; the parsed result rides in `obj`
 * only on success. The request and result are fields of the shared singleton, and each call
 * replaces them.
 */
package com.huawei.hiskytone.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.base.service.util.gps.GPS;
import com.huawei.hiskytone.cloudwifi.servicelogic.Urls;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.mapwlanpot.GetWlanResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.mapwlanpot.Wlan;
import com.huawei.hiskytone.cloudwifi.servicelogic.mapwlanpot.WlanlistReq;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图Wlan请求
 */

public class MapWlanReq {

    // 地图Wlan热点列表 请求
    private WlanlistReq wlanListReq;

    // 地图Wlan返回结果
    private GetWlanResult wlanResult;

    private static final MapWlanReq instance = new MapWlanReq();

    public static MapWlanReq getInstance() {
        return instance;
    }

    /**
     * 地图Wifi列表请求
     *
     * @param info GPSInfo对象
     * @param activity Activity
     * @param handler Handler
     */
    public void requestWlanList(GPS info, Context activity, Handler handler) {
        // 获取aid
        int rc = 100003;
        // `rc` starts at 100003 and keeps that value when any caught exception occurs before
        // parsing completes. A null or non-numeric `resultCode` makes `parseInt` throw, so the
        // handler then receives 100003.
        String aid = AccountInfo.getAid();
        // With no aid, 100002 is reported and no server request is made.
        if (TextUtils.isEmpty(aid)) {
            Logger.d("MapWlanReq", "baidu list aid is null.");
            sendTimeOutMsg(handler, 100002);
            return;
        }

        // `sendWlanListReq` reads this field, so the request must be fully built here before it is
        // sent.
        wlanListReq = new WlanlistReq();
        wlanListReq.setBase(ServerReqMgr.getInstance().getBaseInfo());
        wlanListReq.setAID(aid);

        // Gps不是空的时候，才进行wlanList
        if (null != info) {
            wlanListReq.setPosition(info);

            // 发送Request
            try {
                String object = sendWlanListReq();

                // A null or empty response is reported as 200001 with no result object.
                if (TextUtils.isEmpty(object)) {
                    rc = 200001;
                    sendTimeOutMsg(handler, rc);
                    return;
                }
                JSONObject responseJSONObject = new JSONObject(object);
                // A fresh result is created before `dealSuccessMsg`, because that method appends
                // hotspots to this field.
                wlanResult = new GetWlanResult();
                String resultCode = JsonTool.getString(responseJSONObject, "resultCode", null);
                wlanResult.setResultCode(resultCode);
                dealSuccessMsg(responseJSONObject, resultCode);
                // "000000" parses to 0 and "000006" to 6, the two values that attach the result
                // below. Leading zeros are dropped, so any other code arrives as its plain
                // integer.
                rc = Integer.parseInt(resultCode);
            } catch (JSONException e) {
                Logger.w("MapWlanReq", (Object) "JSONException.");
            } catch (NumberFormatException e) {
                Logger.w("MapWlanReq", (Object) "NumberFormatException.");
            } catch (UnsupportedOperationException e) {
                Logger.w("MapWlanReq", (Object) "UnsupportedOperationException.");
            } catch (ClassCastException e) {
                Logger.w("MapWlanReq", (Object) "ClassCastException.");
            } catch (IllegalArgumentException e) {
                Logger.w("MapWlanReq", (Object) "IllegalArgumentException.");
            }

            Message msg = new Message();
            msg.what = rc;
            // The result object is attached only for codes 0 and 6, the same two codes for which
            // `dealSuccessMsg` parses the hotspot list.
            if (rc == 0 || rc == 6) {
                msg.obj = wlanResult;
            }
            if (null != handler) {
                handler.sendMessage(msg);
            }
        } else {
            // A missing GPS position is reported with the same 100002 code as a missing aid.
            Logger.d("MapWlanReq", "MapWlanReq mGpsInfo is null!");
            sendTimeOutMsg(handler, 100002);
        }
    }

    /**
     * Sends the current request with a 20-second timeout, a retry count of 999 and a login
     * requirement, and returns the raw response string.
     */
    private String sendWlanListReq() {
        Logger.d("MapWlanReq", "sendWlanListReq enter...");
        ServerReqBean reqBean = new ServerReqBean("getWLanListReq", Urls.WLAN_LIST_URL, wlanListReq);
        reqBean.setTimeout(20000);
        reqBean.setNeedLogin(true);
        reqBean.setRetryCount(999);
        return ServerReqMgr.getInstance().execute(reqBean);
    }

    /**
     * The `requestTime` argument becomes `what` directly; no result object is attached.
     */
    private void sendTimeOutMsg(Handler handler, int requestTime) {
        Logger.d("MapWlanReq", "sendTimeOutMsg enter...");
        Message msg = new Message();
        msg.what = requestTime;
        if (null != handler) {
            handler.sendMessage(msg);
        }
    }

    private void dealSuccessMsg(JSONObject responseJSONObject, String resultCode) {
        Logger.d("MapWlanReq", "dealSuccessMsg enter...");
        // Only "000000" and "000006" lead to parsing; for any other code the result keeps an empty
        // hotspot list.
        if (!"000000".equals(resultCode) && !"000006".equals(resultCode)) {
            Logger.d("MapWlanReq", "resultCode: " + resultCode);
            return;
        }
        // 解析热点列表
        JSONArray jSONArray = responseJSONObject.optJSONArray("wlanList");
        // A missing `wlanList` array leaves `len` at 0, so no hotspots are added.
        int len = 0;
        if (jSONArray != null) {
            len = jSONArray.length();
        }
        JSONObject wlanJsonObj = null;
        for (int i = 0; i < len; i++) {
            if (jSONArray != null) {
                wlanJsonObj = jSONArray.optJSONObject(i);
            }
            // Entries that are not JSON objects are skipped instead of stopping the loop.
            if (null != wlanJsonObj) {
                String wLanID = wlanJsonObj.optString("wLanID");
                String ssID = wlanJsonObj.optString("ssID");
                String name = wlanJsonObj.optString("name");
                String addr = wlanJsonObj.optString("addr");
                int operator = wlanJsonObj.optInt("operator");
                JSONObject gps = wlanJsonObj.optJSONObject("gps");

                // Without a `gps` object, the hotspot still gets a `GPS` instance, but with no
                // coordinates set.
                GPS tmpGps = new GPS();
                if (gps != null) {
                    tmpGps.setLongitude(gps.optString("longitude"));
                    tmpGps.setLatitude(gps.optString("latitude"));
                }
                Wlan wlan = new Wlan();
                // JSON keys map to setters as written: `wLanID` to capabilities, `operator` to
                // level, `name` to bssid and `addr` to name.
                wlan.setCapabilities(wLanID);
                wlan.setSsid(ssID);
                wlan.setLevel(operator);
                wlan.setPosition(tmpGps);
                wlan.setBssid(name);
                wlan.setName(addr);
                if (null != wlanResult) {
                    wlanResult.getWlanList().add(wlan);
                }
            }
        }
    }
}
