/*
 * Serializable hive event carrying a push device token. The no-argument constructor leaves the
 * token null, and the token cannot be changed after construction.
 */
package com.huawei.skytone.hms.push.model;

import com.huawei.hive.schema.HiveEvent;

import java.io.Serializable;

public class HmsPushDeviceToken extends HiveEvent implements Serializable {
    private static final long serialVersionUID = 3657250784434360736L;
    private String token;

    public String getToken() {
        return token;
    }

    public HmsPushDeviceToken() {
        super();
    }

    public HmsPushDeviceToken(String token) {
        this.token = token;
    }

}
