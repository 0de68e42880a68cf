/*
 * Builds the internal-user balance query. The constructor stores uuid, account and token and sets
 * the retry count, and encode puts the three values into one JSON object that the base class
 * encodeParam turns into the request body. Any JSONException becomes SkytoneReqEncodeException, so
 * callers handle one type of encode failure.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部用户查询余额请求类
 *
 */
@VSimRequestType(reqType = 1)
public class QueryW3AccountBalanceReq extends VSimRequest {
    private final String uuid;
    private final String w3Account;
    private final String mToken;

    /**
     * QueryW3AccountBalanceReq 构造函数
     *
     * @param uuid      String
     * @param w3Account String
     * @param mToken    String
     */
    public QueryW3AccountBalanceReq(String uuid, String w3Account, String mToken) {
        // Up to two tries, as in ReFundReq.
        super("queryw3accountbalance");
        this.uuid = uuid;
        this.w3Account = w3Account;
        this.mToken = mToken;
        this.setRetryTimes(2);
    }

    @Override
    public String encode()
            throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        try {
            // No value is checked for emptiness here; a null value is simply left out, because
            // JSONObject.put with null removes that key.
            JSONObject joInfo = new JSONObject();
            joInfo.put("uuid", uuid);
            joInfo.put("w3Account", w3Account);
            joInfo.put("mToken", mToken);
            return super.encodeParam(joInfo.toString());
        } catch (JSONException exp) {
            throw new SkytoneReqEncodeException("catch JSONException when QueryW3AccountBalanceReq encode.");
        }
    }
}
