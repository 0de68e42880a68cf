/*
 * Holds one service-persistence report of model version 4: an event type, a list of state strings
 * and the service version kind. The fields start at the defaults STATE and UNKNOWN, so a log
 * filled only with states still reports both. Each field's own version marks the model version it
 * arrived in. The setters return nothing, so unlike the chained log models each call is a separate
 * statement.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicepersist;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

import java.util.List;

@LogModel(group = "service_persist", isOversea = true, type = "1", version = "4")
public class ServicePersistState extends AppLog {

    private static final long serialVersionUID = 1785033165943019457L;

    /**
     * Defaults to STATE, the only type shown, with code 1.
     */
    @LogNote(order = 1, value = "事件类型", translateType = TranslateType.MAPPING, version = "1")
    private ServicePersistType type = ServicePersistType.STATE;

    /**
     * Stays null until set; no default list is made.
     */
    @LogNote(order = 2, value = "内容", version = "3")
    private List<String> servicePersistStates;

    @LogNote(order = 3, value = "天际通服务版本", version = "4")
    private ServiceVer isMixedVer = ServiceVer.UNKNOWN;

    /**
     * 获取isMixedVer.
     *
     * @return isMixedVer
     */
    public ServiceVer getIsMixedVer() {
        return isMixedVer;
    }

    /**
     * 获取servicePersistStates.
     *
     * @return servicePersistStates
     */
    public List<String> getServicePersistStates() {
        return servicePersistStates;
    }

    /**
     * 获取type.
     *
     * @return type
     */
    public ServicePersistType getType() {
        return type;
    }

    /**
     * 设置isMixedVer.
     *
     * @param isMixedVer isMixedVer
     */
    public void setIsMixedVer(final ServiceVer isMixedVer) {
        this.isMixedVer = isMixedVer;
    }

    /**
     * 设置servicePersistStates.
     *
     * @param servicePersistStates servicePersistStates
     */
    public void setServicePersistStates(final List<String> servicePersistStates) {
        // Stores the caller's list itself, so later edits to that list show up in this log.
        this.servicePersistStates = servicePersistStates;
    }

    /**
     * 设置type.
     *
     * @param type type
     */
    public void setType(final ServicePersistType type) {
        this.type = type;
    }
}
