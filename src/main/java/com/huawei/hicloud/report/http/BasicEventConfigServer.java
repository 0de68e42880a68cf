/*
 * Builds the pieces of a collector HTTP exchange and sends it: device and account headers, the
 * user identity, request bodies, and a retrying POST that turns result codes into a Response.
 * EventConfigServer combines them: it builds a body with buildCommonClientHead or
 * buildUploadEventBody, serializes it with Gson, and passes it to request along with
 * buildCommonHttpHeader's map. Header and identity values are read from the ReportConfig singleton
 * and the device facades on every call, so a configuration change applies to the next request. For
 * the "CN" service location, the headers also carry the serial and possibly an IMEI; elsewhere,
 * the identity carries a GAID.
 */
package com.huawei.hicloud.report.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.PackageUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.hicloud.report.utils.EventContextUtils;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BasicEventConfigServer {

    /**
     * Pause in milliseconds between attempts in request; the loop breaks before this wait on the
     * last attempt, so it is never spent after the final try.
     */
    static final int RETRY_INTERVAL = 5 * 1000;

    public static final int NONE = 0;
    public static final int HWID = 1 << 0;
    public static final int UDID = 1 << 1;
    public static final int OAID = 1 << 2;
    public static final int GAID = 1 << 3;

    private static final String SERVICE_LOCATION_CHINA = "CN";

    private static final String X_HW_BS_MODEL = "X-HW-BS-Model";
    private static final String X_HW_BS_EMUIVER = "X-HW-BS-EmuiVer";
    private static final String X_HW_BS_ROMVER = "X-HW-BS-RomVer";
    private static final String X_HW_BS_SN = "X-HW-BS-Sn";
    private static final String X_HW_BS_IMEI = "X-HW-BS-Imei";
    private static final String X_HW_BS_OSVER = "X-HW-BS-OsVer";
    private static final String X_HW_BS_HOME_COUNTRY = "X-HW-BS-HomeCountry";
    private static final String X_HW_BS_APPID = "X-HW-BS-AppID";
    private static final String X_HW_BS_DELIVERY_PLACE = "X-HW-BS-DeliveryPlace";
    private static final String X_HW_BS_BRWVER = "X-HW-BS-BrowserVersion";
    private static final String X_HW_REQID = "X-HW-ReqID";
    private static final String X_HW_HBID = "X-HW-HBID";
    private static final String X_HW_DISABLE_PERSONAL_RECOMMEND = "X-HW-DisablePersonalRecommFlag";
    private static final String X_HW_NETWORK = "X-HW-Network";

    private static final String X_HW_GRS_ATTR_GROUP = "X-HW-GRS-ATTR-GROUP";

    private static final String HEADER_IMEI_NULL = "-1";

    private static final String TAG = "BasicEventConfigServer";

    private static final String USERTYPE_HUAWEI = "normal";
    private static final String USERTYPE_GUEST = "guest";

    /**
     * Result of request. code is 200 on success, 204, 304 or 410 for those answers, -1 when
     * nothing usable came back, and -2 for any other failure; obj is non-null only on a 200 whose
     * body parsed.
     */
    public static class Response<T> {
        private final int code;
        private final T obj;

        public Response(int code, T obj) {
            this.code = code;
            this.obj = obj;
        }

        public int getCode() {
            return this.code;
        }

        public T getObj() {
            return this.obj;
        }
    }

    /**
     * Pairs a newly built user identity with the given head; the head is only assigned, so a null
     * clientHead leaves the head field null.
     */
    static CommonEventClientHead buildCommonClientHead(Context context, EventClientHead clientHead) {
        EventUserIdentity userIdentity = buildUserIdentity(context);
        CommonEventClientHead commonClientHead = new CommonEventClientHead();
        commonClientHead.setUserIdentity(userIdentity);
        commonClientHead.setHead(clientHead);
        return commonClientHead;
    }

    /**
     * A new random UUID on each call means heads built by separate calls do not compare equal
     * under EventClientHead.equals.
     */
    public static EventClientHead buildClientHead() {
        EventClientHead clientHead = new EventClientHead();
        clientHead.setCurrentClientRes(UUID.randomUUID().toString());
        clientHead.setCurrentVer(0);
        clientHead.setMaxVer("0");
        return clientHead;
    }

    /**
     * Each call draws a new X-HW-ReqID from EventSerialGenerator and advances its shared counter,
     * so reusing one map repeats the same request id. The app id and version come from
     * EventContextUtils' application context; the context argument is used only for the IMEI and
     * network entries.
     */
    static Map<String, String> buildCommonHttpHeader(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put(X_HW_BS_MODEL, EventApInterfaceFacade.getSystemModel());
        headers.put(X_HW_BS_EMUIVER, EmuiBuildVersion.getEmuiVersion());
        headers.put(X_HW_BS_ROMVER, EventApInterfaceFacade.getBuildDisplay());
        headers.put(X_HW_BS_OSVER, EventApInterfaceFacade.getBuildVersionRel());
        if (isInChina()) {
            setImeiToMap(context, headers);
            headers.put(X_HW_BS_SN, EventApInterfaceFacade.getBuildSerial());
        }
        headers.put(X_HW_BS_HOME_COUNTRY, HEADER_IMEI_NULL);
        headers.put(X_HW_BS_APPID, EventContextUtils.getApplicationContext().getPackageName());
        headers.put(X_HW_BS_DELIVERY_PLACE, EmuiBuildVersion.getDevLoc());
        // With location "CN", the value is "ser_location=CN"; a null location yields
        // "ser_location=null" through string concatenation.
        headers.put(X_HW_GRS_ATTR_GROUP, "ser_location=" + ReportConfig.getInstance().getServiceLoc());
        headers.put(X_HW_BS_BRWVER, PackageUtils.getMyApkVerName(EventContextUtils.getApplicationContext()));
        headers.put(X_HW_REQID, EventSerialGenerator.getReqId(AccountUtils.getGuestUserName()));
        headers.put(X_HW_HBID, ReportConfig.getInstance().getHbid());
        headers.put(X_HW_DISABLE_PERSONAL_RECOMMEND, ReportConfig.getInstance().getDisablePersonalizedContent());
        setNetworkTypeToMap(context, headers);
        return headers;
    }

    /**
     * Adds X-HW-BS-Imei only when IMEI reporting is enabled, and an empty IMEI is replaced by the
     * guest ID in both modes. With masking on, an IMEI of 11 characters or fewer becomes an empty
     * value rather than the guest ID, because getAnonymousText returns "".
     */
    private static void setImeiToMap(Context context, Map<String, String> headers) {
        String imei = EventApInterfaceFacade.getIMEI(context);
        String guestID = ReportConfig.getInstance().getGuestID();
        if (ReportConfig.getInstance().isEnableMaskUserInfo()) {
            if (ReportConfig.getInstance().isEnableReportIMEI()) {
                if (!StringUtils.isEmpty(imei)) {
                    headers.put(X_HW_BS_IMEI, getAnonymousText(imei));
                } else {
                    headers.put(X_HW_BS_IMEI, guestID);
                }
            }
        } else {
            if (ReportConfig.getInstance().isEnableReportIMEI()) {
                if (!StringUtils.isEmpty(imei)) {
                    headers.put(X_HW_BS_IMEI, imei);
                } else {
                    headers.put(X_HW_BS_IMEI, guestID);
                }
            }
        }

    }

    /**
     * A null context leaves X-HW-Network out of the map instead of failing.
     */
    private static void setNetworkTypeToMap(Context context, Map<String, String> headers) {
        if (context != null) {
            headers.put(X_HW_NETWORK, NetworkUtils.getNetWorkTypeForReportingEvent(context));
        }
    }

    /**
     * Posts up to retryCount times. Codes 0, 1, 6, 7 and 8 stop at once; any other code, or a null
     * code, waits and tries again. Example: with retryCount 3 and code 1 on the first reply,
     * exactly one call is made and the result is -2.
     */
    static <U> Response<U> request(Context context, String requestUrl, String jsonBody, Class<U> clazz,
            int retryCount, Map<String, String> headers) {
        Pair<Integer, String> resp = null;
        for (int i = 0; i < retryCount; i++) {
            resp = HttpEventFacade.post(context, requestUrl, jsonBody, headers);
            // codes accepted by checkNeedRetry end the loop; others are retried until the last attempt
            if ((resp.first != null && checkNeedRetry(resp.first)) || i == retryCount - 1) {
                break;
            }
            Logger.w(TAG, "Post request failed for #" + (i + 1) + " time.");
            ThreadUtils.delay(RETRY_INTERVAL);
        }
        Response<U> response;
        // resp stays null only when the loop never ran, that is, when retryCount is 0 or less.
        if (resp == null) {
            Logger.e(TAG, "return null");
            response = new Response<>(-1, null);
        } else if (resp.first == null) {
            Logger.e(TAG, "first is null");
            response = new Response<>(-1, null);
        } else if (resp.first != 0) {
            Logger.e(TAG, "first is not 0 : " + resp.first);
            if (resp.first == 6) {
                Logger.e(TAG, "No content for Code 204");
                response = new Response<>(204, null);
            } else if (resp.first == 7) {
                Logger.e(TAG, "Not modified for Code 304");
                response = new Response<>(304, null);
            } else if (resp.first == 8) {
                Logger.e(TAG, "Gone for Code 410");
                response = new Response<>(410, null);
            } else {
                response = new Response<>(-2, null);
            }
        } else if (StringUtils.isEmpty(resp.second)) {
            Logger.d(TAG, "event report return body is null.");
            response = new Response<>(200, null);
        } else {
            U obj = GsonUtils.instance().fromJson(resp.second, clazz);
            response = new Response<>(obj == null ? -1 : 200, obj);
        }
        return response;
    }

    /**
     * 6, 7 and 8 stop the loop alongside 0 because request reports them as 204, 304 and 410 rather
     * than as failures.
     */
    private static boolean checkNeedRetry(int resultCode) {
        return resultCode == 0
                || resultCode == 6
                || resultCode == 7
                || resultCode == 1
                || resultCode == 8;
    }

    /**
     * Account id, OAID and guest ID are copied from ReportConfig. For "CN", an IMEI is set only
     * when udid is empty, which after EventApInterfaceFacade.getUDID's serial fallback means both
     * the UDID and the serial were empty; otherwise the GAID is set and no IMEI.
     */
    public static EventUserIdentity buildUserIdentity(Context context) {
        EventUserIdentity userIdentity = new EventUserIdentity();
        String udid;
        udid = getUdid();
        userIdentity.setUdid(udid);
        userIdentity.setAccountId(ReportConfig.getInstance().getUserID());
        userIdentity.setOaid(ReportConfig.getInstance().getOaid());
        if (isInChina()) {
            setImei(context, userIdentity, udid);
        } else {
            userIdentity.setGaid(ReportConfig.getInstance().getGaid());
        }
        userIdentity.setUserId(ReportConfig.getInstance().getGuestID());
        return userIdentity;
    }

    private static void setImei(Context context, EventUserIdentity userIdentity, String udid) {
        if (StringUtils.isEmpty(udid)) {
            Logger.i(TAG, "udid is null");
            String imei = getImei(context);
            userIdentity.setImei(imei);
        }
    }

    private static String getGuestUserName() {
        String userId = null;
        if (ReportConfig.getInstance().getUserAccountType() == 1) {
            userId = ReportConfig.getInstance().getUserID();
        }
        if (StringUtils.isEmpty(userId)) {
            userId = AccountUtils.getGuestUserName();
        }
        return userId;
    }

    static UploadEventBody buildUploadEventBody(Context context, String bodyEvent) {
        EventUserIdentity userIdentity = buildUserIdentity(context);
        UploadEventBody uploadEventBody = new UploadEventBody();
        uploadEventBody.setUserIdentity(userIdentity);
        uploadEventBody.setEvent(bodyEvent);
        return uploadEventBody;
    }

    /**
     * Replaces indexes 5 through 10 with six asterisks and keeps the length: "123456789012345"
     * becomes "12345******2345". Empty text, or text of 11 characters or fewer, becomes "" rather
     * than going out unmasked.
     */
    static String getAnonymousText(String text) {
        String hiddenText;
        if (StringUtils.isNotEmpty(text) && text.length() > 11) {
            hiddenText = text.substring(0, 5) + "******" + text.substring(11);
        } else {
            hiddenText = "";
        }
        return hiddenText;
    }

    private static String getImei(Context context) {
        String imei = EventApInterfaceFacade.getIMEI(context);
        if (StringUtils.isEmpty(imei)) {
            Logger.i(TAG, "imei is null");
            imei = "";
        }
        return imei;
    }

    private static String getUdid() {
        String udid = EventApInterfaceFacade.getUDID();
        if (StringUtils.isEmpty(udid)) {
            udid = "";
        }
        return udid;
    }

    /**
     * TextUtils.equals handles null, so an unset service location counts as outside "CN".
     */
    private static boolean isInChina() {
        return TextUtils.equals(ReportConfig.getInstance().getServiceLoc(), SERVICE_LOCATION_CHINA);
    }
}
