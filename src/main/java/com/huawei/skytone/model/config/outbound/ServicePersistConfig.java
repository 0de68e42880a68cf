/*
 * Holds service persistence state registered as "ServicePersistConfig": a numeric time value, a
 * set of state strings and the last state string. All three are read and written through plain
 * getters and setters. None of the fields carries @SerializedName.
 */
package com.huawei.skytone.model.config.outbound;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.HashSet;
import java.util.Set;

/**
 * 服务驻留
 *
 */
@Configurable("ServicePersistConfig")
@Keep
public class ServicePersistConfig extends AbstractConfigurable {

    /**
     * The defaults are 0, an empty HashSet and an empty string. A freshly constructed instance
     * therefore returns non-null values from every getter, and only a setter given null changes
     * that.
     */
    private long firstServicePersisRandomTime = 0L;

    private Set<String> servicePersistStateSet = new HashSet<>();

    private String lastServicePersistState = "";

    /**
     * Setter of firstServicePersisRandomTime.
     *
     * @param firstServicePersisRandomTime long.
     */
    public void setFirstServicePersisRandomTime(final long firstServicePersisRandomTime) {
        this.firstServicePersisRandomTime = firstServicePersisRandomTime;
    }

    /**
     * Setter of lastServicePersistState.
     *
     * @param lastServicePersistState String.
     */
    public void setLastServicePersistState(final String lastServicePersistState) {
        this.lastServicePersistState = lastServicePersistState;
    }

    /**
     * Setter of servicePersistStateSet.
     *
     * @param servicePersistStateSet Set<String>.
     */
    public void setServicePersistStateSet(final Set<String> servicePersistStateSet) {
        this.servicePersistStateSet = servicePersistStateSet;
    }

    /**
     * Getter of firstServicePersisRandomTime.
     *
     * @return long.
     */
    public long getFirstServicePersisRandomTime() {
        return firstServicePersisRandomTime;
    }

    /**
     * Getter of servicePersistStateSet.
     *
     * @return Set<String>.
     */
    public Set<String> getServicePersistStateSet() {
        // Returns the live set, so adding or removing through the result changes this
        // configuration's state directly.
        return servicePersistStateSet;
    }

    /**
     * Getter of lastServicePersistState.
     *
     * @return String.
     */
    public String getLastServicePersistState() {
        return lastServicePersistState;
    }
}
