/*
 * Gson-mapped coupon bean whose amount, remaining count, minimum fee and start and end times all
 * arrive as strings and are not parsed here. The int type field is matched against constants in
 * the nested CouponType, where DEFAULT is 1. If "type" is missing from the JSON, the field keeps
 * Java's default of 0, which matches no constant.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * 优惠卷对象
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class Coupon implements Serializable {

    /**
     * Fixed serialization id keeps stored Coupon objects readable after rebuilds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 3276984983345891205L;
    /**
     * 内容id
     */
    @SerializedName("id")
    private String id;

    /**
     * 内容种类
     */
    @SerializedName("type")
    private int type;

    /**
     * 优惠金额
     */
    @SerializedName("amount")
    private String amount;

    /**
     * 可用数
     */
    @SerializedName("remainCount")
    private String remainCount;

    /**
     * 起付金额
     */
    @SerializedName("startFee")
    private String startFee;

    /**
     * 开始时间
     */
    @SerializedName("startTime")
    private String startTime;

    /**
     * 结束时间
     */
    @SerializedName("endTime")
    private String endTime;

    /**
     * 优惠卷种类
     */
    public interface CouponType {
        /**
         * 默认优惠卷
         */
        int DEFAULT = 1;
    }
}
