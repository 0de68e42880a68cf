/*
 * Describes one activity jump report in the order_management group (type 11, version 5). It
 * records which landing page the user was sent to and whether the activity product is still valid,
 * keyed by the evaluation id, plus a remark tagged for BASE64 encoding. The event-type field is
 * final and fixed to OrderManagerType.ACTIVITY_JUMP_TYPE, so it has a getter but no setter. The
 * other four fields are plain getters and setters. There is no null-ignoring refresh method, so
 * setEvaId replaces the id even with null.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ProductStatusType;
import com.huawei.skytone.scaffold.log.model.common.ToPageType;

/**
 * 记录参与活动跳转落地页信息和活动行为数据
 */
@LogModel(group = "order_management", type = "11", version = "5", isOversea = true)
public class ActivityJumpLog extends AppLog {

    private static final long serialVersionUID = -8523171539764019158L;

    /**
     * 订单管理类型
     */
    @LogNote(value = "订单管理类型", translateType = TranslateType.MAPPING, order = 1, version = "1")
    private final OrderManagerType type = OrderManagerType.ACTIVITY_JUMP_TYPE;

    /**
     * 评估Id
     */
    @LogNote(value = "评估Id", order = 2, version = "1")
    private String evaId;

    /**
     * 用户活动行为（活动商品是否有效）
     */
    @LogNote(value = "活动商品是否有效（仅针对套餐，券不涉及）", translateType = TranslateType.MAPPING, order = 3, version = "1")
    private ProductStatusType productStatus;

    /**
     * 用户活动行为（跳转哪一个页面）
     */
    @LogNote(value = "跳转页面", translateType = TranslateType.MAPPING, order = 4, version = "1")
    private ToPageType toPageType;

    /**
     * 备注
     */
    @LogNote(value = "备注信息", encodeType = EncodeType.BASE64, order = 5, version = "1")
    private String remark;

    /**
     * 获取值evaId
     *
     * @return evaId eva
     */
    public String getEvaId() {
        return evaId;
    }

    /**
     * 获取产品状态
     *
     * @return productStatus productStatus
     */
    public ProductStatusType getProductStatus() {
        return productStatus;
    }

    /**
     * 获取备注
     *
     * @return remark 备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 获取跳转页面
     *
     * @return toPageType to page type
     */
    public ToPageType getToPageType() {
        return toPageType;
    }

    /**
     * 获取订单管理类型
     *
     * @return type 订单日志类型
     */
    public OrderManagerType getType() {
        // Always returns ACTIVITY_JUMP_TYPE, since the field is final and assigned at
        // construction.
        return type;
    }

    /**
     * 设置evaId
     *
     * @param evaId eva
     */
    public void setEvaId(String evaId) {
        // Overwrites with any value, including null.
        this.evaId = evaId;
    }

    /**
     * 设置产品状态
     *
     * @param productStatus 产品状态
     */
    public void setProductStatus(ProductStatusType productStatus) {
        // The annotation label says this validity flag applies only to plans, not to coupons;
        // nothing here enforces that.
        this.productStatus = productStatus;
    }

    /**
     * 设置remark
     *
     * @param remark 备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 设置跳转页面
     *
     * @param toPageType to page type
     */
    public void setToPageType(ToPageType toPageType) {
        // Stores the page mapping as given; a null leaves the jump page unset in the report.
        this.toPageType = toPageType;
    }
}
