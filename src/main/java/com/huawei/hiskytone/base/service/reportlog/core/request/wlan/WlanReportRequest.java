/*
 * Sends a batch of log lines to the API server as one wifiConReport request and reports whether
 * the server accepted it. reportToServer wraps the logs in a WlanReportReq and runs it through
 * ServerReqMgr.execute. It then reads resultCode from the JSON reply and maps it to true or false.
 * getTimeCache hands the base class a WlanReportTimeCache.
 */
package com.huawei.hiskytone.base.service.reportlog.core.request.wlan;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.reportlog.core.request.ReportRequestImpl;
import com.huawei.hiskytone.base.service.reportlog.core.request.ReportTimeCache;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

import org.json.JSONObject;

public class WlanReportRequest extends ReportRequestImpl {
    @Override
    public boolean reportToServer(List<String> logs) {
        // Stays false unless a non-null reply parses as JSON and carries a success code; any
        // exception on the way is logged and also gives false.
        boolean result = false;
        final WlanReportReq req = new WlanReportReq();
        try {
            req.setLogList(logs);
            final ServerReqBean reqBean = new ServerReqBean(
                    "wifiConReportReq",
                    "wifiConReport",
                    req);
            reqBean.setTimeout(10000);
            reqBean.setServerType(EServerType.SERVER_TYPE_APISERVER);
            reqBean.setNeedLogin(true);
            reqBean.setRetryCount(999);
            final String str = ServerReqMgr.getInstance().execute(reqBean);
            if (null == str) {
                Logger.warn("WlanReportRequest", "result is null.");
            } else {
                final JSONObject obj = new JSONObject(str);
                // A reply without resultCode falls back to 000001, which isSuccessCode rejects, so
                // a missing field counts as failure.
                final String resCode = JsonTool.getString(obj, "resultCode", "000001");
                Logger.info("WlanReportRequest", "resCode:" + resCode);
                result = isSuccessCode(resCode);
            }
        } catch (Exception e) {
            Logger.warn("WlanReportRequest", "paser err:" + e.getMessage());
        }
        return result;
    }

    @Override
    public String getTag() {
        return "WlanReportRequest";
    }

    private boolean isSuccessCode(final String code) {
        // Two codes count as success: a reply of {"resultCode":"000006"} returns true just as
        // 000000 does, while 000001 returns false.
        return "000000".equals(code) || "000006".equals(code);
    }

    @Override
    public ReportTimeCache getTimeCache() {
        // Builds a new cache object on every call rather than sharing one.
        return new WlanReportTimeCache();
    }
}
