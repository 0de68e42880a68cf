/*
 * Holds one present card order record whose JSON keys come from the @SerializedName annotations,
 * with Lombok generating the accessors, equals, hashCode and toString. store() turns the whole
 * object into a JSON string through JsonUtils, and restore() reads such a string back into this
 * same instance, so the two form a round trip for StorableItem persistence. The nested interfaces
 * only group int code constants.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 记录类实体类
 */
@Setter
@Keep
@Getter
@ToString
@EqualsAndHashCode
public class PresentCardRecord implements Serializable, StorableItem {
    /**
     * Kept fixed so instances written by Java serialization still read back after compatible class
     * changes; altering it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3501411720457730547L;

    /**
     * Log tag for the restore failure messages.
     */
    private static final String TAG = "PresentCardRecord";

    /***
     * 订单时间
     */
    @SerializedName("orderTime")
    String orderTime;

    /***
     * 卡片详情
     */
    @SerializedName("cardInfo")
    PresentCard cardInfo;

    /***
     * 卡片id
     */
    @SerializedName("cardId")
    String cardId;

    /***
     * 订单列表
     */
    @SerializedName("availableOrder")
    String availableOrder;

    /***
     * 激活的订单
     */
    @SerializedName("activatedOrder")
    String activatedOrder;

    /***
     * 卡片状态
     */
    @SerializedName("cardStatus")
    int cardStatus;

    /***
     * 退款的状态
     */
    @SerializedName("refundStatus")
    int refundStatus;

    /***
     * 赠送状态
     */
    @SerializedName("presentStatus")
    int presentStatus;

    /**
     * 订单id
     */
    @SerializedName("orderID")
    String orderId;
    /**
     * 支付id
     */
    @SerializedName("payID")
    String payId;

    /***
     * 发票的状态
     */
    @SerializedName("invoice")
    int invoiceStatus;

    /**
     * 支付费用
     */
    @SerializedName("fee")
    int fee;

    /**
     * 剩余费用
     */
    @SerializedName("leftFee")
    int leftFee;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    String createTime;
    /**
     * 结束时间
     */
    @SerializedName("endTime")
    String endTime;

    /**
     * 更新时间
     */
    @SerializedName("updateTime")
    String updateTime;
    /**
     * 购买帐号id
     */
    @SerializedName("orderAccountID")
    String orderAccountID;

    /**
     * 支付类型
     */
    @SerializedName("payToolType")
    int payToolType;

    /**
     * view类型
     */
    int viewType;

    /***
     * 从上一个页面携带的值
     */
    private String prePageSecond;

    /**
     * 从转存字符串恢复全部属性
     */
    @Override
    public void restore(String storeStr) {
        // Null or empty input is logged and ignored, so every field keeps its current value rather
        // than being reset.
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.e(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        // Parsing into a separate instance means a failed parse leaves this object untouched
        // instead of half overwritten.
        PresentCardRecord parse = JsonUtils.fromJson(storeStr, PresentCardRecord.class);
        if (parse == null) {
            Logger2.e(TAG, "Restore PresentCardRecord failed! parse json exception!");
            return;
        }
        // Fields are copied one by one so callers holding this reference see the restored values;
        // viewType and prePageSecond are copied too, and any field added to the class must be
        // added here or restore silently drops it.
        this.orderTime = parse.getOrderTime();
        this.cardInfo = parse.getCardInfo();
        this.cardId = parse.getCardId();
        this.availableOrder = parse.getAvailableOrder();
        this.activatedOrder = parse.getActivatedOrder();
        this.cardStatus = parse.getCardStatus();
        this.refundStatus = parse.getRefundStatus();
        this.presentStatus = parse.getPresentStatus();
        this.orderId = parse.getOrderId();
        this.payId = parse.getPayId();
        this.invoiceStatus = parse.getInvoiceStatus();
        this.fee = parse.getFee();
        this.leftFee = parse.getLeftFee();
        this.createTime = parse.getCreateTime();
        this.endTime = parse.getEndTime();
        this.updateTime = parse.getUpdateTime();
        this.orderAccountID = parse.getOrderAccountID();
        this.payToolType = parse.getPayToolType();
        this.viewType = parse.getViewType();
        this.prePageSecond = parse.getPrePageSecond();
    }

    /**
     * 获取转存数据，返回JSON字符串
     */
    @Override
    public String store() {
        // Whatever string JsonUtils produces here is what restore() expects to parse back.
        return JsonUtils.toJson(this);
    }

    /*** 支付类型code */
    public interface PayToolTypeCode {
        /**
         * Interface fields are implicitly public static final, so these codes 0 to 3 for
         * payToolType are compile-time constants inlined into callers, and changing a value
         * requires recompiling the code that uses it.
         */
        int CODE_ZERO = 0;
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
    }

    /*** 退款状态code */
    public interface RefundStatusCode {
        /**
         * Codes 0 to 3 for refundStatus, declared the same way.
         */
        int CODE_ZERO = 0;
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
    }

    /*** 赠送状态code */
    public interface PresentStatusCode {
        /**
         * Codes 0 to 5 for presentStatus, the widest range among these groups.
         */
        int CODE_ZERO = 0;
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
        int CODE_FIVE = 5;
    }

    /*** 订单列表code */
    public interface OrderListCode {
        /**
         * Starts at 1 with no zero code, unlike the other groups.
         */
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
    }
}
