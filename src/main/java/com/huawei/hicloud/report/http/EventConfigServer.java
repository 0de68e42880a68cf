/*
 * Makes the two collector calls: a query for the report configuration parameters and an upload of
 * one event log string. Both read the server base URL from ReportConfig at call time and return
 * without any network access when it is empty. Otherwise they send a single attempt with the
 * common headers through request.
 */
package com.huawei.hicloud.report.http;

import android.content.Context;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.report.utils.ReportConfig;

public class EventConfigServer extends BasicEventConfigServer {

    private static final String TAG = "EventConfigServer";

    /**
     * A single attempt means request never waits RETRY_INTERVAL for these calls.
     */
    private static final int RETRY_MAX_TIME = 1;

    public static Response<ReportConfigParamsResponse> queryReportConfigParams(Context context, EventClientHead clientHead) {
        Response<ReportConfigParamsResponse> response;
        String serverUrl = ReportConfig.getInstance().getServerUrl();
        if (StringUtils.isEmpty(serverUrl)) {
            response = new Response<>(-1, null);
            Logger.w(TAG, "queryReportConfigParams fail, Server url is empty!");
        } else {
            CommonEventClientHead commonClientHead = buildCommonClientHead(context, clientHead);
            // The path is appended as is, so a base URL that ends in "/" produces a double slash.
            String requestUrl = serverUrl + "/collector/v1/latest/eventlogparameters";
            String jsonBody = GsonUtils.instance().toJson(commonClientHead);
            response = request(context, requestUrl, jsonBody, ReportConfigParamsResponse.class,
                    RETRY_MAX_TIME, buildCommonHttpHeader(context));
        }

        return response;
    }

    public static boolean uploadEventLogs(Context context, String bodyEvent) {
        if (StringUtils.isEmpty(bodyEvent)) {
            Logger.i(TAG, "uploadEventLogs bodyEvent is empty!");
            return false;
        }

        String serverUrl = ReportConfig.getInstance().getServerUrl();
        if (StringUtils.isEmpty(serverUrl)) {
            Logger.w(TAG, "uploadEventLogs fail, Server url is empty!");
            return false;
        }

        UploadEventBody uploadEventBody = buildUploadEventBody(context, bodyEvent);
        String requestUrl = serverUrl + "/collector/v1/event";
        String jsonBody = GsonUtils.instance().toJson(uploadEventBody);
        Response<ReportConfigParamsResponse> response = request(context, requestUrl, jsonBody, null,
                RETRY_MAX_TIME, buildCommonHttpHeader(context));
        // Only 200 counts as uploaded: 204, 304, 410 and the negative codes all return false,
        // while a 200 with an empty body still returns true.
        return 200 == response.getCode();
    }
}
