/*
 * Stores one credential string in the "UcsAndRisk" preferences: a credential is written
 * synchronously as its toString() text, null removes the entry, and reads give an empty string
 * when none is stored.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.wisesecurity.ucs.credential.Credential;

public class CredentialPreference extends BaseSpManager {
    public CredentialPreference() {
        super("UcsAndRisk", true);
    }

    public String getCredential() {
        return getString("credential", "");
    }

    public void setCredential(Credential credential) {
        if (credential == null) {
            remove2("credential");
        } else {
            putStringSync("credential", credential.toString());
        }
    }
}
