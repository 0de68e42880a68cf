/*
 * Serializable weak-network hint data: hint view status, weak code, hint text, operator name,
 * network quality and mobile type, with Lombok @Data accessors. getMobileType is the only getter
 * with logic: it hides a 5G type when a system property says 5G should not be shown. The integer
 * constants and WeakNetState define the code and state values.
 */
package com.huawei.hiskytone.model.vsim;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SystemPropertyHelper;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;

import java.io.Serializable;

import lombok.Data;

@SuppressWarnings("PMD.BooleanGetMethodName")
@Data
public class WeakNetInfo implements Serializable {
    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    private static final long serialVersionUID = -5509298016250669483L;

    public static final int CODE_7 = 7;

    /**
     * Read once, when the class loads, with a default of true; later changes to the property are
     * not seen by this class.
     */
    private static final boolean show5gMobileType = SystemPropertyHelper.getBooleanProperty("hw_mc.systemui.show_5g_moblie_type", true);

    private int weakNetHintViewStatus;

    private int weakCode;

    // 弱网提示内容
    private String weakNetContent;

    private String operatorName;

    // 网络质量
    private OperatorNetworkQuality networkQuality;

    // 网络制式
    private String mobileType;

    public String getMobileType() {
        // 系统配置不显示5G时隐藏5G制式
        if (StringUtils3.equalsNullSafe(mobileType, "5G") && !show5gMobileType) {
            return "";
        }
        return mobileType;
    }

    @Override
    public String toString() {
        return "WeakNetInfo{weakNetHintViewStatus=" + weakNetHintViewStatus + ", weakCode=" + weakCode
            + ", weakNetContent='" + weakNetContent + "'}";
    }

    public interface WeakNetState {
        int STATE_0 = 0;

        int STATE_1 = 1;

        int STATE_2 = 2;

        int STATE_3 = 3;
    }

}
