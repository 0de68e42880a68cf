/*
 * Holds one log record for the manual-switch step of order preparation, in the same
 * "order_prepare" group as SearchNetwork but with type "16". eventType starts as MANUAL_SWITCH,
 * and callers set the rest through plain setters. networkInfo carries EncodeType.WB with
 * encodeArgsOrder 5, the order slot held by randNetworkInfo, which ties the two fields together.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

@LogModel(version = "2", group = "order_prepare", type = "16", actionType = 2)
public class StartManualSwitch extends AppLog
{
    private static final long serialVersionUID = -5613799587458405902L;
    
    @LogNote(value = "事件类型", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private OrderPrepareType eventType = OrderPrepareType.MANUAL_SWITCH;
    
    @LogNote(value = "使能虚拟卡事务Id", order = 2, version = "1")
    private String enableVSimId;
    
    /**
     * Being a primitive int, an unset model id logs 0.
     */
    @LogNote(value = "卡的资源ID", order = 3, version = "1")
    private int modelId;
    
    /**
     * encodeArgsOrder 5 points at randNetworkInfo's order value. Renumbering that field without
     * updating this attribute breaks the link.
     */
    @LogNote(
            value = "网络信息",
            order = 4,
            encodeType = EncodeType.WB,
            encodeArgsOrder = 5,
            version = "4")
    private NetworkInfo networkInfo;
    
    /**
     * TranslateType.NONE leaves this value untranslated, unlike eventType's MAPPING.
     */
    @LogNote(value = "WB加密随机数", order = 5, translateType = TranslateType.NONE, version = "4")
    private String randNetworkInfo;
    
    public String getEnableVSimId() {
        return enableVSimId;
    }
    
    public OrderPrepareType getEventType() {
        return eventType;
    }
    
    public int getModelId() {
        return modelId;
    }
    
    /**
     * @return the networkInfo
     */
    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
    
    /**
     * @return the randNetworkInfo
     */
    public String getRandNetworkInfo() {
        return randNetworkInfo;
    }
    
    public void setEnableVSimId(String enableVSimId) {
        this.enableVSimId = enableVSimId;
    }
    
    public void setEventType(OrderPrepareType eventType) {
        this.eventType = eventType;
    }
    
    public void setModelId(int modelId) {
        this.modelId = modelId;
    }
    
    /**
     * @param networkInfo the networkInfo to set
     */
    public void setNetworkInfo(NetworkInfo networkInfo) {
        // Set this together with setRandNetworkInfo, since its encoding refers to that field's
        // slot.
        this.networkInfo = networkInfo;
    }
    
    /**
     * @param randNetworkInfo the randNetworkInfo to set
     */
    public void setRandNetworkInfo(String randNetworkInfo) {
        this.randNetworkInfo = randNetworkInfo;
    }
}
