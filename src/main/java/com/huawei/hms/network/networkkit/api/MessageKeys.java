/*
 * Holds the key names for a message's type and body fields.
 */
package com.huawei.hms.network.networkkit.api;

public final class MessageKeys {
    public static final String MSG_TYPE = "msgType";

    public static final String BODY = "body";
}
