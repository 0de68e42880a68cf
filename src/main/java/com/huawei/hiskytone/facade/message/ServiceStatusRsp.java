/*
 * Decodes a service status. On code 0 it reads "serviceStatus" as an int and returns the parsed
 * object; on any other code it returns null and keeps the previous value.
 */
package com.huawei.hiskytone.facade.message;


import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import org.json.JSONObject;

public class ServiceStatusRsp extends VSimResponse {

    /**
     * Its default of 0 equals STATUS_INACTIVE, so an instance that was never decoded reports
     * inactive.
     */
    private int serviceStatus;

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        JSONObject rspJson = super.decode(content);
        if (getCode() != 0) {
            return null;
        }
        // A missing or non-numeric value falls back to 0, which is STATUS_INACTIVE.
        serviceStatus = rspJson.optInt("serviceStatus", ServiceStatus.STATUS_INACTIVE);
        return rspJson;
    }

    /**
     * Named values for getServiceStatus; only 0 and 1 are defined here.
     */
    public interface ServiceStatus {

        int STATUS_INACTIVE = 0; // 未激活

        int STATUS_ACTIVE = 1; // 已激活
    }
}
