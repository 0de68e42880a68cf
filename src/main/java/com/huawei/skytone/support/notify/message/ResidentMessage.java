/*
 * Holds the state of the resident status-bar notification, persists it as JSON and builds the
 * intent opened when it is tapped. store and restore must use the same keys. restore fills the
 * fields with JSON defaults, except the sound/vibrate flag and createTime, which keep their
 * current values when their key is absent. viewStatus is stored by ordinal, and
 * operatorNetworkQuality is nested as a JSON string produced with the Gson instance from
 * OperatorNetworkQualityDeserializer. equals and hashCode compare the display fields but not the
 * inherited flag or the creation time.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQualityDeserializer;
import com.huawei.skytone.support.model.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驻留栏消息
 */
public class ResidentMessage extends NotifyMessage {

    /**
     * 用于区分展示的内容
     */
    private int operateType;

    /**
     * 负责UI展示的状态参数
     */
    private ViewStatus viewStatus;

    /**
     * 驻留栏左边部分
     */
    private String leftStr;

    /**
     * mcc
     */
    private String mcc;

    /**
     * 国内网络类型
     */
    private String netType;

    /**
     * 套餐名称
     */
    private String productName;

    /**
     * 订单索引
     */
    private String orderIndex;

    /**
     * 标记业务状态是否欠费或者停机
     */
    private boolean isOutOfService;

    /**
     * 是否弱网
     */
    private boolean isWeakNet;

    /**
     * 网络类型(弱网优化)
     */
    private int weakNetType;

    /**
     * 弱网展示的信息内容
     */
    private String weakNetContent;

    /**
     * 当前网络模式
     */
    private String netMode;

    /**
     * 运营商网络质量
     */
    private OperatorNetworkQuality operatorNetworkQuality;

    /**
     * 运营商名称
     */
    private String operatorName;


    @Override
    public SuperSafeIntent toIntent() {
        SuperSafeIntent intent = new SuperSafeIntent();
        // The same mcc goes under two keys, mcc and importMcc, and only when it is non-empty. type
        // is always added and is 0 when operateType was never set.
        intent.setAction("com.huawei.skytone.ACTION_NOTIFY_ORDER_VIEW");
        if (!StringUtils.isEmpty(mcc)) {
            intent.putStringExtra("mcc", mcc);
            intent.putStringExtra("importMcc", mcc);
        }
        intent.putIntExtra("type", operateType);
        Logger.info("ResidentMessage", "toIntent mcc:" + mcc + " ,operateType:" + operateType);
        return intent;
    }

    @Override
    public String store() {
        final JSONObject json = new JSONObject();
        try {
            json.put("operateType", operateType);
            // viewStatus is written only when set. On restore a missing key reads as 0 and yields
            // NORMAL_USING.
            if (viewStatus != null) {
                json.put("viewStatus", viewStatus.ordinal());
            }
            json.put("leftStr", leftStr);
            json.put("mcc", mcc);
            json.put("netType", netType);
            json.put("productName", productName);
            json.put("orderIndex", orderIndex);
            json.put("isOutOfService", isOutOfService);
            json.put("isWeakNet", isWeakNet);
            json.put("weakNetType", weakNetType);
            json.put("weakNetContent", weakNetContent);
            json.put("netMode", netMode);
            // The quality object is turned into a JSON string with the custom Gson and stored as a
            // string value. restore parses it back with the same Gson.
            json.put("operatorNetworkQuality",
                    JsonUtils.toJson(operatorNetworkQuality, OperatorNetworkQualityDeserializer.GSON));
            json.put("operatorName", operatorName);
            // The inherited flag is written through the local accessor so that restore can set it
            // back with setSoundVibrateLight2.
            json.put("isSoundVibrateLight", isSoundVibrateLight2());
            json.put("createTime", getCreateTime());
        } catch (JSONException ignored) {
            Logger.error("ResidentMessage", "store catch jsonException");
        }
        // Even after a failed put this returns the keys written before the failure, and restore
        // then falls back to defaults for the rest.
        return json.toString();
    }

    @Override
    public void restore(String storedString) {
        try {
            // An empty input returns with every field unchanged.
            if (StringUtils.isEmpty(storedString)) {
                return;
            }
            final JSONObject json = new JSONObject(storedString);
            operateType = json.optInt("operateType");
            int status = json.optInt("viewStatus");
            ViewStatus[] tempStatus = ViewStatus.values();
            // The ordinal is matched by linear search. A value outside the seven constants matches
            // nothing and keeps the previous viewStatus.
            for (ViewStatus statusType : tempStatus) {
                if (statusType.ordinal() == status) {
                    viewStatus = statusType;
                    break;
                }
            }
            leftStr = json.optString("leftStr");
            mcc = json.optString("mcc");
            netType = json.optString("netType");
            productName = json.optString("productName");
            orderIndex = json.optString("orderIndex");
            isOutOfService = json.optBoolean("isOutOfService");
            isWeakNet = json.optBoolean("isWeakNet");
            weakNetType = json.optInt("weakNetType");
            weakNetContent = json.optString("weakNetContent");
            netMode = json.optString("netMode");
            operatorNetworkQuality = JsonUtils.fromJson(json.optString("operatorNetworkQuality"),
                    OperatorNetworkQuality.class, OperatorNetworkQualityDeserializer.GSON);
            operatorName = json.optString("operatorName");
            // Passing the current values as defaults keeps them when the key is missing. The other
            // fields reset to 0, false or an empty string in that case.
            setSoundVibrateLight2(json.optBoolean("isSoundVibrateLight", isSoundVibrateLight2()));
            setCreateTime(json.optLong("createTime", getCreateTime()));
        } catch (JSONException e) {
            Logger.error("ResidentMessage", "restore catch jsonException");
        }
    }

    /**
     * 驻留栏状态参数
     */
    public enum ViewStatus {

        /**
         * 普通使用中
         */
        NORMAL_USING(84),
        /**
         * 限流状态
         */
        LIMIT_USING(84),
        /**
         * 普通套餐续费阈值
         */
        NORMAL_RENEWAL_THRESHOLD(81),
        /**
         * 囤包在使用中的状态
         */
        PRELOAD_USING(85),
        /**
         * 体验中有续费套餐
         */
        EXPERIENCE_EXIST_AVAILABLE_SERVICE(84),
        /**
         * 体验中无续费套餐
         */
        EXPERIENCE_NO_EXIST_AVAILABLE_SERVICE(81),
        /**
         * 漫游开关关闭
         */
        SWITCH_OFF_ROAMING(84);

        /**
         * operateType values repeat (84 appears four times), so this value cannot identify a
         * ViewStatus. It only maps a status to an operate type.
         */
        private final int operateType;

        ViewStatus(int operateType) {
            this.operateType = operateType;
        }

        public int getOperateType() {
            return operateType;
        }
    }

    /**
     * Define net speed string.
     */
    public enum NetMode {
        /**
         * Each constant carries an Android string resource id for its speed label, which getValue
         * returns.
         */
        LOCAL(R.string.notify_local_speed_text),
        HIGH(R.string.notify_high_speed_text),
        NORMAL(R.string.notify_normal_speed_text);

        private final int value;

        NetMode(int pValue) {
            this.value = pValue;
        }

        /**
         * @return Return text resource id.
         */
        public int  getValue() {
            return value;
        }
    }

    /**
     * 检查是否有震动和铃声
     *
     * @return true 震动标识
     */
    public boolean isSoundVibrateLight2() {
        // Delegates to the inherited flag so this class exposes it under its own name.
        return getIsSoundVibrateLight();
    }

    /**
     * 设置震动标识
     *
     * @param isSoundVibrateLight true 设置震动
     * @return 此消息对象
     */
    public ResidentMessage setSoundVibrateLight2(boolean isSoundVibrateLight) {
        // Returns this so calls can be chained.
        super.setIsSoundVibrateLight(isSoundVibrateLight);
        return this;
    }


    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ResidentMessage that = (ResidentMessage) o;

        // Primitive fields are compared first as a cheap early exit. The reference fields are
        // checked in equalsFields.
        if (operateType != that.operateType) {
            return false;
        }
        if (isOutOfService != that.isOutOfService) {
            return false;
        }
        if (isWeakNet != that.isWeakNet) {
            return false;
        }
        if (weakNetType != that.weakNetType) {
            return false;
        }
        return equalsFields(that);

    }

    /**
     * Each reference field is compared null-safely: two nulls match, while a null and a non-null
     * do not. isSoundVibrateLight and createTime are not compared.
     */
    private boolean equalsFields(ResidentMessage that) {
        if (viewStatus != that.viewStatus) {
            return false;
        }
        if (leftStr != null ? !leftStr.equals(that.leftStr) : that.leftStr != null) {
            return false;
        }
        if (mcc != null ? !mcc.equals(that.mcc) : that.mcc != null) {
            return false;
        }
        if (netType != null ? !netType.equals(that.netType) : that.netType != null) {
            return false;
        }
        if (productName != null ? !productName.equals(that.productName) : that.productName != null) {
            return false;
        }
        if (weakNetContent != null
                ? !weakNetContent.equals(that.weakNetContent) : that.weakNetContent != null) {
            return false;
        }
        if (netMode != null ? !netMode.equals(that.netMode) : that.netMode != null) {
            return false;
        }
        if (operatorName != null ? !operatorName.equals(that.operatorName) : that.operatorName != null) {
            return false;
        }
        if (operatorNetworkQuality != null
                ? !operatorNetworkQuality.equals(that.operatorNetworkQuality) : that.operatorNetworkQuality != null) {
            return false;
        }
        return orderIndex != null ? orderIndex.equals(that.orderIndex) : that.orderIndex == null;
    }

    @Override
    public int hashCode() {
        // Uses a subset of the fields that equals checks (isWeakNet, weakNetType and
        // weakNetContent are left out), so equal messages still hash equally. Any field added here
        // must also be compared in equals.
        int result = operateType;
        result = 31 * result + (viewStatus != null ? viewStatus.hashCode() : 0);
        result = 31 * result + (leftStr != null ? leftStr.hashCode() : 0);
        result = 31 * result + (mcc != null ? mcc.hashCode() : 0);
        result = 31 * result + (netType != null ? netType.hashCode() : 0);
        result = 31 * result + (productName != null ? productName.hashCode() : 0);
        result = 31 * result + (orderIndex != null ? orderIndex.hashCode() : 0);

        result = 31 * result + (isOutOfService ? 1 : 0);
        result = 31 * result + (netMode != null ? netMode.hashCode() : 0);
        result = 31 * result + (operatorName != null ? operatorName.hashCode() : 0);
        result = 31 * result + (operatorNetworkQuality != null ? operatorNetworkQuality.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The weak-network fields are not printed, and the quality object is rendered as JSON.
        return "ResidentMessage{" + "operateType=" + operateType + ", viewStatus="
                + viewStatus + ", leftStr='" + leftStr + '\'' + ", mcc='" + mcc + '\''
                + ", netType='" + netType + '\'' + ", productName='" + productName + '\''
                + ", orderIndex='" + orderIndex + '\'' + ", isOutOfService="
                + isOutOfService + ", isWeakNet=" + isWeakNet + ", netMode=" + netMode
                + ", operatorNetworkQuality=" + JsonUtils.toJsonString(operatorNetworkQuality)
                + ", operatorName=" + operatorName + '}';
    }
}
