/*
 * Holds the on/off switch and coverage scope read from a server JSON object, with an optional list
 * of mcc strings. The static parse (and its alias decode) and the instance restore read the same
 * three keys through the shared list parser, while store writes them back as a JSON string, so the
 * keys "switchFlag", "coverage" and "mcc" must stay the same in both directions. Lombok supplies
 * the no-arg constructor, accessors, equals and hashCode.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到达执行的覆盖状态.
 */
@Data
@NoArgsConstructor
public class ArrivalExecuteStatus implements Serializable, Storable {
    private static final long serialVersionUID = 6310920955360808157L;

    /**
     * 开关标识：0-关闭，1-开启
     */
    private int switchFlag;

    /**
     * 覆盖范围 1-全区域，2-mcc列表
     */
    private int coverage;

    /**
     * 覆盖范围为2时有效，列表为单个mcc或范围mcc（456-460）
     */
    private final List<String> mccList = new ArrayList<>(0);

    /**
     * 解析json串，构造ArrivalExecuteStatus.
     * <br/>如果json为空，返回值为null
     * @param rex json串解析成json对象
     * @return 成员解析成功返回{@link ArrivalExecuteStatus} 如果json对象为空，返回值为null
     */
    public static ArrivalExecuteStatus parse(JSONObject rex) throws JSONException {
        if (rex == null) {
            return null;
        }
        ArrivalExecuteStatus status = new ArrivalExecuteStatus();
        // "switchFlag" is required: getInt throws JSONException, which parse passes to its caller.
        // "coverage" falls back to 0 when absent.
        status.switchFlag = rex.getInt("switchFlag");
        status.coverage = rex.optInt("coverage");
        parseMccList(rex.optJSONArray("mcc"), status);
        return status;
    }

    /**
     * 解析json对象，同 {@link #parse(JSONObject)}
     *
     * @param rex json对象
     * @return {@link ArrivalExecuteStatus}，json对象为空时为null
     */
    public static ArrivalExecuteStatus decode(JSONObject rex) throws JSONException {
        return parse(rex);
    }

    /**
     * 解析mcc箱单
     * @param array http 返回值对象
     * @param status {@link  ArrivalExecuteStatus}
     */
    private static void parseMccList(JSONArray array, ArrivalExecuteStatus status) throws JSONException {
        if (array == null) {
            return;
        }
        // A missing "mcc" key returns early and leaves the list empty. Otherwise each element is
        // appended in array order, so ["456-460","460"] gives two entries.
        int length = array.length();
        for (int i = 0; i < length; i++) {
            status.mccList.add(array.getString(i));
        }
    }

    @Override
    public String store() {
        JSONObject rex = new JSONObject();
        try {
            rex.put("switchFlag", switchFlag);
            rex.put("coverage", coverage);
            JSONArray array = new JSONArray(mccList);
            rex.put("mcc", array);
        } catch (JSONException e) {
            Logger.error("ArrivalExecuteStatus", "Store to JSONObject failed for JSONException: ");
            // Callers get null rather than a partial JSON string when writing fails.
            return null;
        }
        return rex.toString();
    }

    @Override
    public void restore(String value) {
        if (TextUtils.isEmpty(value)) {
            Logger.error("ArrivalExecuteStatus", "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            // Any JSONException here, including a missing "switchFlag", is only logged. Fields
            // assigned before the failure keep their new values.
            JSONObject rex = new JSONObject(value);
            switchFlag = rex.getInt("switchFlag");
            coverage = rex.optInt("coverage");
            parseMccList(rex.optJSONArray("mcc"), this);
        } catch (JSONException e) {
            Logger.error("ArrivalExecuteStatus",
                    "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    /**
     * 判断开关是否开启
     * @return 是否开启
     */
    public boolean isSwitchOn() {
        // Only the value 1 counts as on; 0 or any other number reads as off.
        return switchFlag == 1;
    }
}
