/*
 * Holds one order-management log event for a marketing pop-up click, with tye defaulting to
 * OrderManagerType.OPEN_POP, whose id 14 matches the LogModel type "14". Its channel field is
 * tagged for mapping. The from field is free text whose LogNote asks for Base64 encoding under the
 * label for activity information.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;

@LogModel(group = "order_management",
        type = "14",
        version = "1")
public class OpenPopLog extends AppLog {

    private static final long serialVersionUID = -5255206281367415619L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型",
            translateType = TranslateType.MAPPING,
            order = 1,
            version = "1")
    private OrderManagerType tye = OrderManagerType.OPEN_POP;

    /**
     * 下载通道
     */
    @LogNote(value = "下载通道",
            translateType = TranslateType.MAPPING,
            order = 2,
            version = "1")
    private NetworkType channel;

    /**
     * 打开app的来源
     */
    @LogNote(value = "活动信息",
            encodeType = EncodeType.BASE64,
            order = 3,
            version = "1")
    private String from;

    public NetworkType getChannel() {
        return channel;
    }

    public String getFrom(){ return from ;}

    public OrderManagerType getTye() {
        return tye;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    /**
     * Stores the text exactly as given, because the Base64 encoding named in the field's LogNote
     * is not applied here, so callers pass the plain string.
     */
    public void setFrom(String from) { this.from = from ;}

    public void setTye(OrderManagerType tye) {
        this.tye = tye;
    }
}
