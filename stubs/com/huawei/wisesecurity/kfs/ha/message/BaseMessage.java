/*
 * Stand-in for BaseMessage of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.ha.message), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers; a message is its string params.
 */
package com.huawei.wisesecurity.kfs.ha.message;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseMessage {
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public java.lang.String getAction() {
        return null;
    }
    /** The params as reported, with the type when the message names one. */
    public Map<String, String> getContent() {
        LinkedHashMap<String, String> content = new LinkedHashMap<>(params);
        if (getType() != null) {
            content.put("type", getType());
        }
        return content;
    }
    public java.lang.String getServiceName() {
        return null;
    }
    public java.lang.String getType() {
        return null;
    }
    public Object setApiName(java.lang.String a0) {
        params.put("apiName", a0);
        return this;
    }
    public Object setVersion(java.lang.String a0) {
        params.put("version", a0);
        return this;
    }
}
