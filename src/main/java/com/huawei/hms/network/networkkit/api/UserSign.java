/*
 * Defines an asynchronous signing hook, signUserParams, that takes a UserSignParams and reports a
 * string through a StringCallback. UserSignParams is a mutable bean of payment request fields.
 * buildUserSign turns it into JSON text by writing the base fields, then the extra fields, then a
 * noisetamp made of the current time and eight random characters. Null or empty string fields are
 * skipped and the three constants are always written. buildUserSign never writes extra, flags,
 * tradeInfo or tradeNo.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户签名接口
 */
public interface UserSign {
    /**
     * 返回用户签名参数
     *
     */
    void signUserParams(UserSignParams userParams, StringCallback callback);

    /**
     * 用户签名参数实体类
     */
    class UserSignParams {

        private static final String TAG = "UserSignParams";

        /**
         * SDK渠道
         */
        private String sdkChannel;
        /**
         * 用户ID
         */
        private String userId;
        /**
         * 应用ID
         */
        private String applicationId;
        /**
         * 金额
         */
        private String amount;
        /**
         * 产品名称
         */
        private String productName;
        /**
         * 产品描述
         */
        private String productDesc;
        /**
         * 请求响应ID
         */
        private String requestId;
        /**
         * 应用包名
         */
        private String packageName;
        /**
         * 位置URL
         */
        private String weburl;
        /**
         * URL
         */
        private String url;
        /**
         * 展示URL
         */
        private String showUrl;
        /**
         * partner
         */
        private String partnerIds;
        /**
         * URL版本
         */
        private String urlVer;
        /**
         * 外部签名服务传入userSign
         */
        private String developUserSign;
        /**
         * 开发者预留字段
         */
        private String extReserved;
        /**
         * 预留信息
         */
        private String reservedInfor;
        /**
         * 客户端 ID
         */
        private String clientId;
        /**
         * 类型
         */
        private String type;
        /**
         * aes key
         */
        private String aesKey;
        /**
         * 渠道
         */
        private String allChannel;
        /**
         * 语言类型
         */
        private String langType;
        /**
         * 附加信息
         */
        private String extra;
        /**
         * 标记
         */
        private int flags;
        /**
         * 交易信息
         */
        private String tradeInfo;
        /**
         * 交易号
         */
        private String tradeNo;
        /**
         * 签名类型
         */
        private String signType = "";

        /**
         * Both version constants are written on every build, under the keys sdkVersion and ver.
         */
        public static final String SDK_VERSION = "1.0.1";
        public static final String PARAM_VERSION = "1";

        /**
         * 参数accessMode,固定为0
         */
        public static final String ACCESS_MODE_DEFAULT = "0";


        /**
         * Writes identity, product and version fields. Several keys differ from the field names:
         * userId goes under userID, applicationId under applicationID and clientId under clientID.
         * A field that is null or empty is left out rather than written as an empty value.
         */
        private void putBaseParams(JSONObject args) throws JSONException {
            if (!TextUtils.isEmpty(userId)) {
                args.put("userID", userId);
            }
            if (!TextUtils.isEmpty(applicationId)) {
                args.put("applicationID", applicationId);
            }
            if (!TextUtils.isEmpty(extReserved)) {
                args.put("extReserved", extReserved);
            }
            if (!TextUtils.isEmpty(amount)) {
                args.put("amount", amount);
            }
            if (!TextUtils.isEmpty(productName)) {
                args.put("productName", productName);
            }
            if (!TextUtils.isEmpty(productDesc)) {
                args.put("productDesc", productDesc);
            }
            // The check always passes for this non-empty constant, so accessMode is always 0; the
            // same holds for ver and sdkVersion below.
            if (!TextUtils.isEmpty(ACCESS_MODE_DEFAULT)) {
                args.put("accessMode", ACCESS_MODE_DEFAULT);
            }
            if (!TextUtils.isEmpty(requestId)) {
                args.put("requestId", requestId);
            }
            if (!TextUtils.isEmpty(developUserSign)) {
                args.put("developUserSign", developUserSign);
            }
            if (!TextUtils.isEmpty(packageName)) {
                args.put("packageName", packageName);
            }
            if (!TextUtils.isEmpty(PARAM_VERSION)) {
                args.put("ver", PARAM_VERSION);
            }
            if (!TextUtils.isEmpty(clientId)) {
                args.put("clientID", clientId);
            }
            if (!TextUtils.isEmpty(SDK_VERSION)) {
                args.put("sdkVersion", SDK_VERSION);
            }
            if (!TextUtils.isEmpty(sdkChannel)) {
                args.put("sdkChannel", sdkChannel);
            }
        }

        /**
         * Writes link, partner, locale and signing fields. None of its keys overlap those from
         * putBaseParams, so neither method overwrites the other. Note the lower-case keys showurl
         * and urlver.
         */
        private void putExtraParams(JSONObject args) throws JSONException {
            if (!TextUtils.isEmpty(weburl)) {
                args.put("weburl", weburl);
            }
            if (!TextUtils.isEmpty(url)) {
                args.put("url", url);
            }
            if (!TextUtils.isEmpty(showUrl)) {
                args.put("showurl", showUrl);
            }
            if (!TextUtils.isEmpty(partnerIds)) {
                // partnerIds must be JSON array text: ["a","b"] becomes {"partnerid":["a","b"]}
                // and the array is stored under partnerIDs. Malformed text, or a scalar such as 5,
                // throws JSONException, and buildUserSign then returns null.
                String tempStr = "{\"partnerid\":" + partnerIds + "}";
                JSONObject tempJson = new JSONObject(tempStr);
                args.put("partnerIDs", tempJson.getJSONArray("partnerid"));
            }
            if (!TextUtils.isEmpty(urlVer)) {
                args.put("urlver", urlVer);
            }
            if (!TextUtils.isEmpty(reservedInfor)) {
                args.put("reservedInfor", reservedInfor);
            }
            if (!TextUtils.isEmpty(type)) {
                args.put("type", type);
            }
            if (!TextUtils.isEmpty(aesKey)) {
                args.put("aesKey", aesKey);
            }
            if (!TextUtils.isEmpty(allChannel)) {
                args.put("allChannel", allChannel);
            }
            if (!TextUtils.isEmpty(langType)) {
                args.put("langType", langType);
            }
            // signType starts as an empty string, so it is left out unless a non-empty value is
            // set.
            if (!TextUtils.isEmpty(signType)) {
                args.put("signType", signType);
            }
        }


        /**
         * setPartnerIds 方法.
         *
         * @param partnerIds partnerIds.
         */
        public void setPartnerIds(String partnerIds) {
            // Kept as raw text and parsed only when buildUserSign runs, so a bad value is not
            // caught here.
            this.partnerIds = partnerIds;
        }

        /**
         * 获取 partnerIds.
         *
         * @return 返回一个partnerIds字符串.
         */
        public String getPartnerIds() {
            return partnerIds;
        }

        /**
         * setDeveloperUserSign 方法.
         *
         * @param userSign userSign.
         */
        public void setDeveloperUserSign(String userSign) {
            // Written under the key developUserSign when non-empty.
            developUserSign = userSign;
        }

        /**
         * getDeveloperUserSign.
         *
         * @return a.
         */
        public String getDeveloperUserSign() {
            return developUserSign;
        }

        /**
         * setExtReserved .
         *
         * @param extReserved 开发者预留字段.
         */
        public void setExtReserved(String extReserved) {
            // Written under extReserved when non-empty.
            this.extReserved = extReserved;
        }

        /**
         * 获取 ExtReserved.
         *
         * @return 开发者预留信息.
         */
        public String getExtReserved() {
            return extReserved;
        }

        /**
         * Returns the constant written under sdkVersion.
         */
        public static String getSdkVersion() {
            return SDK_VERSION;
        }

        /**
         * Returns the constant written under ver.
         */
        public static String getParamVersion() {
            return PARAM_VERSION;
        }

        public static String getAccessMode() {
            // Always 0, the value buildUserSign writes for accessMode.
            return ACCESS_MODE_DEFAULT;
        }

        /**
         * userSign.
         *
         */
        public String buildUserSign() {
            try {

                // 参数规范化
                JSONObject args = new JSONObject();
                // A JSONException from either step, such as a bad partnerIds value, ends the build
                // with null.
                putBaseParams(args);
                putExtraParams(args);

                // 构造一个签名时间戳
                long currentNoisetamp = System.currentTimeMillis();
                // randomString must return at least eight characters; a shorter string makes
                // substring throw StringIndexOutOfBoundsException, which this catch does not
                // handle.
                String noise = RandomUtils.randomString().substring(0, 8);
                // The value is the millisecond time, an underscore and the eight characters: a
                // time of 1000 with noise abcdefgh gives 1000_abcdefgh.
                args.put("noisetamp", currentNoisetamp + "_" + noise);

                ThirdPayLog.logWarning(TAG, "userSign noise::" + currentNoisetamp + "_" + noise);
                ThirdPayLog.logWarning(TAG, "begin to sign for param");
                // Each call yields different text, because the noisetamp is regenerated every
                // time.
                return args.toString();
            } catch (JSONException e) {
                ThirdPayLog.logError(TAG, "partnerIDs is not a json object. ");
                Logger.debug(TAG, "Details: " + e.getMessage());
            }
            // Reached only after a JSONException, so callers must handle null.
            return null;
        }


        /**
         * setWeburl .
         *
         * @param url 位置URL.
         */
        public void setWeburl(String url) {
            // Written under the key weburl when non-empty.
            weburl = url;
        }

        public String getWeburl() {
            return weburl;
        }

        /**
         * setUrl 方法.
         *
         * @param url url.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * 设置 urlVer.
         *
         * @param urlVer urlVer.
         */
        public void setUrlVer(String urlVer) {
            // Written under the lower-case key urlver.
            this.urlVer = urlVer;
        }

        public String getUrlVer() {
            return urlVer;
        }

        /**
         * setSignType .
         *
         * @param signType 签名类型.
         */
        public void setSignType(String signType) {
            // A null or empty value keeps signType out of the built JSON, as the default does.
            this.signType = signType;
        }

        public String getSignType() {
            return signType;
        }

        /**
         * 设置展示标识URL 方法.
         *
         * @param url url.
         */
        public void setShowUrl(String url) {
            // Written under the lower-case key showurl.
            showUrl = url;
        }

        public String getShowUrl() {
            return showUrl;
        }

        /**
         * 获取应用 ID.
         *
         * @return 返回一个应用 ID字符串.
         */
        public String getApplicationId() {
            return applicationId;
        }

        /**
         * 设置 ProductName.
         *
         * @param productName productName.
         */
        public void setProductName(String productName) {
            // Written under productName when non-empty.
            this.productName = productName;
        }

        public String getProductName() {
            return productName;
        }

        /**
         * 设置 packageName.
         *
         * @param packageName packageName.
         */
        public void setPackageName(String packageName) {
            // Written under packageName when non-empty.
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * setRequestId 方法.
         *
         * @param requestId requestId.
         */
        public void setRequestId(String requestId) {
            // Written under requestId when non-empty.
            this.requestId = requestId;
        }

        public String getRequestId() {
            return requestId;
        }


        /**
         * 设置 Type.
         *
         * @param type type.
         */
        public void setType(String type) {
            // Written under type by putExtraParams when non-empty.
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * setLangType 方法.
         *
         * @param langType 语言类型.
         */
        public void setLangType(String langType) {
            // Written under langType when non-empty.
            this.langType = langType;
        }

        public String getLangType() {
            return langType;
        }

        /**
         * getAmount.
         *
         * @return a.
         */
        public String getAmount() {
            return amount;
        }

        /**
         * setAmount 方法.
         *
         * @param amount amount.
         */
        public void setAmount(String amount) {
            // Stored and written as text; no number format is checked here.
            this.amount = amount;
        }

        /**
         * getProductDesc.
         *
         * @return a.
         */
        public String getProductDesc() {
            return productDesc;
        }

        /**
         * 设置 ProductDesc.
         *
         * @param productDesc productDesc.
         */
        public void setProductDesc(String productDesc) {
            // Written under productDesc when non-empty.
            this.productDesc = productDesc;
        }

        /**
         * getUserId.
         *
         * @return a.
         */
        public String getUserId() {
            return userId;
        }

        /**
         * 设置用户 ID.
         *
         * @param userId 用户 ID.
         */
        public void setUserId(String userId) {
            // Written under the key userID.
            this.userId = userId;
        }

        /**
         * setApplicationId.
         *
         * @param applicationId application id.
         */
        public void setApplicationId(String applicationId) {
            // Written under the key applicationID.
            this.applicationId = applicationId;
        }

        /**
         * setClientId.
         *
         * @param clientId 客户端 ID.
         */
        public void setClientId(String clientId) {
            // Written under the key clientID.
            this.clientId = clientId;
        }

        /**
         * 获取 ID.
         *
         * @return a.
         */
        public String getClientId() {
            return clientId;
        }

        /**
         * 获取预留信息.
         *
         * @return 预留信息.
         */
        public String getReservedInfor() {
            return reservedInfor;
        }

        /**
         * 设置预留信息.
         *
         * @param reservedInfor 预留信息.
         */
        public void setReservedInfor(String reservedInfor) {
            // Written under reservedInfor by putExtraParams when non-empty.
            this.reservedInfor = reservedInfor;
        }

        /**
         * 设置 AesKey.
         *
         * @param aesKey AesKey.
         */
        public void setAesKey(String aesKey) {
            // Written under aesKey as plain text in the built JSON when non-empty.
            this.aesKey = aesKey;
        }

        /**
         * 获取 AesKey.
         *
         * @return a s k.
         */
        public String getAesKey() {
            return aesKey;
        }

        /**
         * getAllChannel.
         *
         * @return a l c.
         */
        public String getAllChannel() {
            return allChannel;
        }

        /**
         * 设置渠道.
         *
         * @param allChannel a l c.
         */
        public void setAllChannel(String allChannel) {
            // Written under allChannel when non-empty.
            this.allChannel = allChannel;
        }

        /**
         * set extra.
         *
         * @param extra str.
         */
        public void setExtra(String extra) {
            // buildUserSign never reads extra, so it is carried only through this setter and its
            // getter.
            this.extra = extra;
        }

        /**
         * get extra.
         *
         * @return e.
         */
        public String getExtra() {
            return extra;
        }

        /**
         * set flags.
         *
         * @param flags flags.
         */
        public void setFlags(int flags) {
            // flags is not written by buildUserSign.
            this.flags = flags;
        }

        /**
         * return flags.
         *
         * @return a.
         */
        public int getFlags() {
            return flags;
        }

        /**
         * get TradeNo.
         *
         * @return a.
         */
        public String getTradeNo() {
            return tradeNo;
        }

        /**
         * set TradeNo.
         *
         * @param tradeNo no.
         */
        public void setTradeNo(String tradeNo) {
            // tradeNo is not written by buildUserSign.
            this.tradeNo = tradeNo;
        }

        /**
         * getTradeInfo.
         *
         * @return trade info.
         */
        public String getTradeInfo() {
            return tradeInfo;
        }

        /**
         * set trade info.
         *
         * @param tradeInfo a s e i t.
         */
        public void setTradeInfo(String tradeInfo) {
            // tradeInfo is not written by buildUserSign.
            this.tradeInfo = tradeInfo;
        }

        /**
         * 设置 SDK渠道.
         *
         * @param sdkChannel SDK渠道.
         */
        public void setSdkChannel(String sdkChannel) {
            // Written under sdkChannel, the last of the base fields, when non-empty.
            this.sdkChannel = sdkChannel;
        }

        /**
         * 获取 SDK渠道.
         *
         * @return SDK渠道.
         */
        public String getSdkChannel() {
            return sdkChannel;
        }
    }
}
