/*
 * Runs the billing call and decodes its reply. The caller-built TrafficPriceParams are returned
 * unchanged from getParams. parseTrafficPriceResult maps the server JSON into a TrafficPriceResult
 * with nested day-consume, present-slice and day-present objects. Two mutable fields, timeout and
 * enabled, let executeSync switch this instance to a 5-second unsigned call. getTimeout and
 * isSignRequired then report those values to BaseRequest.
 */
package com.huawei.cloudwifi.logic.wifis.request.trafficprice;

import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.request.BaseParams;
import com.huawei.cloudwifi.logic.wifis.request.BaseRequest;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.DayConsume;
import com.huawei.hiskytone.base.service.serverinterface.been.DayPresent;
import com.huawei.hiskytone.base.service.serverinterface.been.PresentDetail;
import com.huawei.hiskytone.base.service.serverinterface.been.PresentTimeSlice;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.BaseAccoutLogic;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * <来自服务器的计费 >
 *  
 */
public class TrafficPriceRequest extends BaseRequest {
    /**
     * This request keeps the caller's reference, so changes made to the params after construction
     * still affect what getParams hands out.
     */
    private TrafficPriceParams params;
    /**
     * 0 means no override: getTimeout then falls back to BaseRequest's default.
     */
    private int timeout = 0;
    private boolean enabled = true;
    
    public TrafficPriceRequest (TrafficPriceParams params) {
        this.params = params;
    }

    @Override
    public Object parseResult(JSONObject json) {
        return parseTrafficPriceResult(json);
    }

    /**
     * Returns null when resultCode is missing or empty.
     */
    protected TrafficPriceResult parseTrafficPriceResult(JSONObject json) {
        TrafficPriceResult result = new TrafficPriceResult();
        
        String resultCode = JsonTool.getString(json, "resultCode", null);
        if (TextUtils.isEmpty(resultCode)) {
            Logger.w("TrafficPriceRequest", "resultCode is null");
            return null;
        }
        result.setResultCode(resultCode);
        
        // Session fields are read only for a success code. On failure, sID stays null and the five
        // int fields stay 0. The fields below are parsed whatever the code, so account and day
        // data can arrive with a failed result.
        if (result.isSuccess()) {
            result.setSID(JsonTool.getString(json, "sID",null));
            result.setTimeSlice(JsonTool.getInt(json, "timeSlice",0));
            result.setThreshold(JsonTool.getInt(json, "threshold",0));
            result.setOffset(JsonTool.getInt(json, "offset",0));
            result.setTimeLimit(JsonTool.getInt(json, "timeLimit", 0));
            result.setTimeUsed(JsonTool.getInt(json, "timeUsed", 0));
        }
        
        result.setServersTime(JsonTool.getLong(json,"serversTime",0L));
        
        result.setAccount(BaseAccoutLogic.parseBaseAccount(json));
        
        // 解析日统计信息
        JSONObject dayJson = JsonTool.getJsonObject(json, "dayConsume");
        if (dayJson != null) {
            DayConsume dayConsume = new DayConsume();
            dayConsume.setTimeLeft(JsonTool.getInt(dayJson,"timeLeft",0));
            dayConsume.setTimeUsed(JsonTool.getInt(dayJson,"timeUsed",0));
            result.setDayConsume(dayConsume);
        }
        
        result.setRemainPrompt(JsonTool.getInt(json,"remainPrompt",0));
        
        // 解析赠送时长片信息
        JSONObject slice = JsonTool.getJsonObject(json, "presentTime");
        if (slice != null) {
            PresentTimeSlice timeSlice = new PresentTimeSlice();
            timeSlice.setCount(JsonTool.getInt(slice, "count", 0));
            timeSlice.setValue(JsonTool.getInt(slice, "value", 0));
            result.setPresentTimeSlice(timeSlice);
        }
        
        // 解析日赠送信息
        JSONObject presentJson = JsonTool.getJsonObject(json, "dayPresent");
        if (presentJson != null) {
            DayPresent dayPresent = new DayPresent();
            // Keys map onto differently named setters: date to title, basePresent to status,
            // fromVer to type and toVer to count. A missing key gives "" for the title and 0 for
            // the rest.
            dayPresent.setTitle(JsonTool.getString(presentJson, "date", ""));
            dayPresent.setStatus(JsonTool.getInt(presentJson, "basePresent",0));
            dayPresent.setType(JsonTool.getInt(presentJson, "fromVer",0));
            dayPresent.setCount(JsonTool.getInt(presentJson, "toVer",0));
            JSONArray details = presentJson.optJSONArray("presentDetail");
            // An absent or empty presentDetail array leaves details unset rather than setting an
            // empty list. Entries that are not objects are skipped, so three array items with one
            // non-object give a list of two.
            if (details != null && details.length() > 0) {
                int detailSize = details.length();
                List<PresentDetail> presentDetails = new ArrayList<PresentDetail>(detailSize);
                for (int i = 0; i < detailSize; i++) {
                    JSONObject detailJson = details.optJSONObject(i);
                    if (detailJson == null) {
                        continue;
                    }
                    PresentDetail detail = new PresentDetail();
                    // optString and optInt give "" and 0 for missing keys, so a detail is kept
                    // even when both fields are absent.
                    detail.setActId(detailJson.optString("actID"));
                    detail.setValue(detailJson.optInt("value"));
                    presentDetails.add(detail);
                }
                dayPresent.setDetails(presentDetails);
            }
            result.setDayPresent(dayPresent);
        }
        
        return result;
    }
    
    /**
     * 同步执行，由业务自己选择是否在调用此函数前判断paramsIsOk;
     * 超时时间为5秒，且不要求签名
     */
    public TrafficPriceResult executeSync(){
    	// These assignments persist on this instance, so any later execute call on the same object
    	// also uses 5000 ms and skips signing.
    	timeout = 5 * 1000;
    	enabled = false;
    	return (TrafficPriceResult)this.execute();
    }

    @Override
    public String getServiceName() {
        return "tmodule.service.chs.charge.v5.trafficPrice";
    }

    @Override
    public BaseParams getParams() {
        return params;
    }

    @Override
    public String getRequestName() {
        return "trafficPriceReq";
    }

    @Override
    public int getTimeout() {
        // For example, a fresh request has timeout 0 and returns super.getTimeout(); after
        // executeSync it returns 5000.
        return timeout == 0 ? super.getTimeout() : timeout;
    }
    
	@Override
	public boolean isSignRequired() {
		return enabled;
	}

}
