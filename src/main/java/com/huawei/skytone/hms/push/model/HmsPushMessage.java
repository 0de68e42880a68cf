/*
 * Serializable hive event carrying a push message string. The no-argument constructor leaves the
 * message null, and the message cannot be changed after construction.
 */
package com.huawei.skytone.hms.push.model;

import com.huawei.hive.schema.HiveEvent;

import java.io.Serializable;

public class HmsPushMessage extends HiveEvent implements Serializable {
    private static final long serialVersionUID = -3980740394108929472L;
    private String message;

    public String getMessage() {
        return message;
    }

    public HmsPushMessage() {
        super();
    }

    public HmsPushMessage(String message) {
        this.message = message;
    }
}
