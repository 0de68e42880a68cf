/*
 * Describes whether orders are credited automatically, through an on/off switch, a coverage value
 * and the list of country codes (MCC) it applies to. fromJson parses the server object, and store
 * and restore keep a local string form with the same keys. Both paths fill the code list through
 * parseMcc. equals, hashCode and toString all cover the switch, the coverage and the ordered code
 * list.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行到账信息
 *
 */
public class ArrivalExecuteStatus implements Serializable, StorableItem {
    private static final long serialVersionUID = 6310920955360808157L;

    private static final String TAG = "ArrivalExecuteStatus";

    /**
     * 执行到账状态，未开启
     */
    public static final int STATUS_NONE = 0;

    /**
     * 执行到账状态，开启
     */
    public static final int STATUS_ENABLED = 1;

    /**
     * 执行到账状态，已执行
     */
    public static final int STATUS_EXECUTED = 2;

    /**
     * 执行到账覆盖范围，无
     */
    public static final int COVERAGE_NONE = 0;

    /**
     * 执行到账覆盖范围，外层
     */
    public static final int COVERAGE_FULL = 1;

    /**
     * 是否开启执行订单到账，0: 不开启，1：开启
     */
    private int switchFlag;

    /**
     * 执行到账覆盖，0:外层，1:内层
     */
    private int coverage;

    /**
     * Mcc列表
     */
    private final List<String> mccList = new ArrayList<>(0);

    /**
     * 将jsonObject对象转为ArrivalExecuteStatus对象
     *
     * @param jsonObject json
     * @return 执行到账信息
     * @throws JSONException JSONException
     */
    public static ArrivalExecuteStatus fromJson(JSONObject jsonObject) throws JSONException {
        // A null input yields null rather than an empty status, so AvailableOrder.fromJson gets
        // null when its optional key is absent.
        if (jsonObject == null) {
            return null;
        }

        final ArrivalExecuteStatus executeStatus = new ArrivalExecuteStatus();
        // switchFlag is required and throws JSONException when missing, while coverage defaults to
        // 0 and a missing mcc array adds no codes.
        executeStatus.setSwitchFlag(jsonObject.getInt("switchFlag"));
        executeStatus.setCoverage(jsonObject.optInt("coverage"));

        parseMcc(jsonObject.optJSONArray("mcc"), executeStatus);
        return executeStatus;
    }

    /**
     * Appends each array entry to the target's list without clearing it first; a null array adds
     * nothing.
     */
    private static void parseMcc(JSONArray jsonArray, ArrivalExecuteStatus executeStatus) throws JSONException {
        if (jsonArray == null) {
            return;
        }

        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            executeStatus.addMcc(jsonArray.getString(i));
        }
    }

    /**
     * 添加支持订单到账的国家码
     *
     * @param mcc 国家码
     * @return 当前对象
     */
    public ArrivalExecuteStatus addMcc(String mcc) {
        this.mccList.add(mcc);
        return this;
    }

    /**
     * 判断两个对象是否能比较
     *
     * @return true,能；false,不能
     */
    protected boolean canEqual(Object other) {
        return other instanceof ArrivalExecuteStatus;
    }

    /**
     * 清空缓存的订单到账范围国家码
     *
     * @return 当前对象
     */
    public ArrivalExecuteStatus clearMcc() {
        this.mccList.clear();
        return this;
    }

    /**
     * Two statuses are equal when switch, coverage and code list all match, with list order
     * significant, so ["460","454"] differs from ["454","460"]. The canEqual call lets a subclass
     * that overrides it refuse equality with a plain instance.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ArrivalExecuteStatus)) {
            return false;
        }
        final ArrivalExecuteStatus other = (ArrivalExecuteStatus) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.getSwitchFlag() != other.getSwitchFlag()) {
            return false;
        }
        if (this.getCoverage() != other.getCoverage()) {
            return false;
        } else {
            final java.util.List<String> thisMccList = this.getMccList();
            final java.util.List<String> otherMccList = other.getMccList();
            // The field itself is final and initialised, so the null branches matter only if
            // getMccList is overridden.
            if (thisMccList == null ? otherMccList != null : !thisMccList.equals(otherMccList)) {
                return false;
            }
            return true;
        }
    }

    /**
     * 获取执行到账覆盖
     *
     * @return 覆盖
     */
    public int getCoverage() {
        return coverage;
    }

    /**
     * 获取到账的国家码范围列表
     *
     * @return 国家码范围列表
     */
    public List<String> getMccList() {
        // Returns the live list, so changes made by the caller alter this object and its equals
        // and hashCode results.
        return mccList;
    }

    /**
     * 获取订单到账开关
     *
     * @return 开关状态
     */
    public int getSwitchFlag() {
        return switchFlag;
    }

    @Override
    public int hashCode() {
        // Mixes the same three values that equals compares, so equal objects hash alike. For
        // example, switch 1, coverage 0 and an empty list (hash 1) give 1*59+1=60, then
        // 60*59+0=3540, then 3540*59+1=208861.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getSwitchFlag();
        result = result * PRIME + this.getCoverage();
        final Object thisMccList = this.getMccList();
        result = result * PRIME + (thisMccList == null ? 43 : thisMccList.hashCode());
        return result;
    }

    /**
     * 是否开启执行订单
     *
     * @return true：开启，false：不开启
     */
    public boolean isSwitchOn() {
        // Only 1 turns the switch on; any other value, including 2, reads as off.
        return this.switchFlag == 1;
    }

    /**
     * 设置执行到账覆盖，0:外层，1:内层
     *
     * @param coverage 覆盖范围，0:外层，1:内层
     */
    public void setCoverage(int coverage) {
        this.coverage = coverage;
    }

    /**
     * 设置订单到账开关
     *
     * @param switchFlag 开关标识，0：不开启，1：开启
     */
    public void setSwitchFlag(int switchFlag) {
        this.switchFlag = switchFlag;
    }

    @Override
    public void restore(String content) {
        // Null or empty content is logged and nothing changes.
        if (TextUtils.isEmpty(content)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For"
                + " the store string is null or empty!");
            return;
        }

        try {
            final JSONObject object = new JSONObject(content);
            // A missing switchFlag throws here, so coverage and the code list are left as they
            // were.
            this.switchFlag = object.getInt("switchFlag");
            this.coverage = object.optInt("coverage");
            // Restoring into an instance that already holds codes appends to them; call clearMcc
            // first to replace the list.
            parseMcc(object.optJSONArray("mcc"), this);
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!" +
                " For the JSONException: ");
        }
    }

    @Override
    public String store() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("switchFlag", this.switchFlag);
            jsonObject.put("coverage", this.coverage);
            // The list is written as a JSON array, the same shape parseMcc reads back.
            jsonObject.put("mcc", new JSONArray(this.mccList));
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * 重写toString
     *
     * @return 输出
     */
    @Override
    public java.lang.String toString() {
        return "ArrivalExecuteStatus(switchFlag=" + this.getSwitchFlag() + ", " +
            "coverage=" + this.getCoverage() + ", mccList=" + this.getMccList() + ")";
    }
}
