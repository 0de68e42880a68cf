/*
 * Carries the details of one weak-network event, from its status code and popup text to the
 * operator and the quality level. Lombok's @Data generates the getters, equals and hashCode over
 * all instance fields. The hand-written setters and toString stand in place of the ones Lombok
 * would generate.
 */
package com.huawei.android.vsim.model;

import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;

import java.io.Serializable;

import lombok.Data;

/**
 * 弱网相关信息
 *
 */
@Data
public class WeakNetInfo implements Serializable {
    /**
     * Fixed so that serialized instances stay readable as long as the class keeps a compatible
     * field layout.
     */
    private static final long serialVersionUID = -5509298016250669483L;

    /**
     * 弱网常规状态码
     */
    public interface WeakCode {}

    /**
     * 弱网页面显示状态
     */
    private int weakNetHintViewStatus;

    /**
     * 弱网状态码
     */
    private int weakCode;

    /**
     * 弱网显示弹窗文字内容
     */
    private String weakNetContent;

    /**
     * 运营商名称
     */
    private String operatorName;

    /**
     * 本次弱网的质量等级
     */
    private OperatorNetworkQuality networkQuality;

    private String weakNetDescription;

    public void setWeakNetHintViewStatus(int weakNetHintViewStatus) {
        this.weakNetHintViewStatus = weakNetHintViewStatus;
    }

    public void setWeakNetContent(String weakNetContent) {
        this.weakNetContent = weakNetContent;
    }

    public void setNetworkQuality(OperatorNetworkQuality networkQuality) {
        this.networkQuality = networkQuality;
    }

    public void setWeakCode(int weakCode) {
        this.weakCode = weakCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setWeakNetDescription(String weakNetDescription) {
        this.weakNetDescription = weakNetDescription;
    }

    @Override
    public String toString() {
        // Prints only the hint view status, the code and the content; operatorName, networkQuality
        // and weakNetDescription are left out.
        return "WeakNetInfo{weakNetHintViewStatus=" + weakNetHintViewStatus + ", weakCode=" + weakCode
            + ", weakNetContent='" + weakNetContent + "'}";
    }
}
