/*
 * Builds a KFS message whose action is applyCredential by putting string entries into the params
 * map inherited from BaseMessage; each with method returns this, so calls chain before the message
 * is sent.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.ha.message.BaseMessage;

/**
 * apply credential message to KFS
 *
 */
public class ApplyCredentialMessage extends BaseMessage {

    /**
     * Sets the fixed value product under key flavor; calling it again only overwrites the same
     * entry.
     */
    public ApplyCredentialMessage withProductFlavor() {
        params.put("flavor", "product");
        return this;
    }

    public ApplyCredentialMessage withCredentialPackageName(String packageName) {
        params.put("credentialPackageName", packageName);
        return this;
    }

    public ApplyCredentialMessage withContentType(String cty) {
        params.put("cty", cty);
        return this;
    }

    @Override
    public String getAction() {
        return "applyCredential";
    }

}
