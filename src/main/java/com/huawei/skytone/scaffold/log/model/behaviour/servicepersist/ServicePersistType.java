/*
 * Names a service-persistence event type by an int code and a description, reporting the code as
 * its name and the description as its value.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicepersist;

import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

public class ServicePersistType extends NameValuePair {

    public static final ServicePersistType STATE = new ServicePersistType(1, "连续性状态");

    private static final long serialVersionUID = -7173089667940967798L;

    private final int type;

    private final String value;

    /**
     * Calls the no-argument base constructor and keeps the code and text in this class's own
     * fields.
     */
    public ServicePersistType(final int type, final String value) {
        super();
        this.type = type;
        this.value = value;
    }

    @Override
    public String getName() {
        // Decimal text of the code, so STATE gives "1".
        return String.valueOf(type);
    }

    /**
     * 获取type.
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    @Override
    public String getValue() {
        return value;
    }
}
