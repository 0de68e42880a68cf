/*
 * Holds three emergency-outbound switches, for air, port and train, stored as ints and mapped to
 * JSON keys. A switch is on only when its value equals SWITCH_ON (1). isOutboundSwitchOn maps a
 * numeric outbound type to one of these switches, and copy transfers all three values.
 */
package com.huawei.skytone.model.config.outbound;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

@Configurable("SmartDecisionConfig")
@Keep
public class SmartDecisionConfig extends AbstractConfigurable {

    @SerializedName("mustOutbound4Air")
    private int mustOutbound4Air = 0;
    @SerializedName("mustOutbound4Port")
    private int mustOutbound4Port = 1;
    @SerializedName("mustOutbound4Train")
    private int mustOutbound4Train = 1;

    private static final int SWITCH_ON = 1;

    public void setMustOutbound4Air(int mustOutbound4Air) {
        this.mustOutbound4Air = mustOutbound4Air;
    }

    public void setMustOutbound4Port(int mustOutbound4Port) {
        this.mustOutbound4Port = mustOutbound4Port;
    }

    public void setMustOutbound4Train(int mustOutbound4Train) {
        this.mustOutbound4Train = mustOutbound4Train;
    }

    public int getMustOutbound4Air() {
        return mustOutbound4Air;
    }

    public int getMustOutbound4Port() {
        return mustOutbound4Port;
    }

    public int getMustOutbound4Train() {
        return mustOutbound4Train;
    }

    /**
     * Any value other than 1 counts as off, so 2 or -1 read as false, as does the default 0 for
     * air.
     */
    public boolean isMustOutbound4Air() {
        return (mustOutbound4Air == SWITCH_ON);
    }

    public boolean isMustOutbound4Port() {
        return (mustOutbound4Port == SWITCH_ON);
    }

    public boolean isMustOutbound4Train() {
        return (mustOutbound4Train == SWITCH_ON);
    }

    /**
     * 查询对应的应急出境开关.
     *
     * @param type 应急出境类型
     * @return boolean.
     */
    public boolean isOutboundSwitchOn(final int type) {
        // Type codes map 1 to air, 2 to port and 6 to train; any other type, such as 3, returns
        // false without reading a field. With the defaults, type 2 gives true because port is 1,
        // and type 1 gives false because air is 0.
        switch (type) {
            case 2:
                return isMustOutbound4Port();

            case 1:
                return isMustOutbound4Air();

            case 6:
                return isMustOutbound4Train();
            default:
                return false;
        }
    }

    /**
     * copy SmartDecisionConfig.
     *
     * @param src src
     */
    public void copy(@NonNull final SmartDecisionConfig src) {
        this.mustOutbound4Air = src.mustOutbound4Air;
        this.mustOutbound4Port = src.mustOutbound4Port;
        this.mustOutbound4Train = src.mustOutbound4Train;
    }
}
