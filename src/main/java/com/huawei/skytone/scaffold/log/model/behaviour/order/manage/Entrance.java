/*
 * Log record for entering order management, in the order_management group as type 1. It holds the
 * event type, the page entered and a remark marked for Base64 encoding. Unlike the other order
 * records here, its type field is not final and has a setter, so it starts as ENTRANCE but a
 * caller can replace it.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 订单管理入口
 */
@LogModel(group = "order_management", type = "1", version = "1")
public class Entrance extends AppLog {
    private static final long serialVersionUID = 2945417782844659396L;
    /**
     * 生成的类型码
     */
    @LogNote(order = 1, value = "订单管理类型", translateType = TranslateType.MAPPING, version = "1")
    private OrderManagerType type = OrderManagerType.ENTRANCE;
    /**
     * 进入的页面
     */
    @LogNote(order = 2, value = "页面类型", translateType = TranslateType.MAPPING, version = "1")
    private EntrancePage entrancePage;
    /**
     * 备注
     */
    @LogNote(order = 3, value = "备注", version = "1", encodeType = EncodeType.BASE64)
    private String remark;

    public EntrancePage getEntrancePage() {
        return entrancePage;
    }

    public String getRemark() {
        return remark;
    }

    public OrderManagerType getType() {
        return type;
    }

    public void setEntrancePage(EntrancePage entrancePage) {
        this.entrancePage = entrancePage;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Replaces the default ENTRANCE type; passing null leaves the record with no event type.
     */
    public void setType(OrderManagerType type) {
        this.type = type;
    }

    /**
     * Page codes 0 to 4 cover the mall, a country's product list, the recommend page, the
     * discovery page and a tag product list.
     */
    public static final class EntrancePage extends NameValueSimplePair {
        private static final long serialVersionUID = 9108608723251360933L;
        /**
         * 商城页面
         */
        public static final EntrancePage ENTRANCE_MALL_PAGE = new EntrancePage(0, "商城页面");
        /**
         * 具体国家的套餐列表页面
         */
        public static final EntrancePage ENTRANCE_PRODUCT_LIST = new EntrancePage(1, "具体国家的套餐列表页面");
        /**
         * 推荐页面
         */
        public static final EntrancePage ENTRANCE_RECOMMEND = new EntrancePage(2, "推荐页面");
        /**
         * 发现页面
         */
        public static final EntrancePage ENTRANCE_DISCOVERY = new EntrancePage(3, "发现页面");
        /**
         * 标签套餐列表页面
         */
        public static final EntrancePage ENTRANCE_TAG_PRODUCT_LIST = new EntrancePage(4, "标签套餐列表页面");

        /**
         * The constructor is package-private, so code outside this package can use only the five
         * constants.
         */
        EntrancePage(int value, String name) {
            super(value, name);
        }
    }
}
