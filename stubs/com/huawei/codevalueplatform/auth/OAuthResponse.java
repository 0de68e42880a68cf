/*
 * Stand-in for OAuthResponse of the code value platform SDK (com.huawei.codevalueplatform), outside code that no
 * Maven registry serves: the answer of the OAuth scope query (nsp.scope.app.get) as CodeJumpAuthChecker reads it,
 * parsed by Gson from the fields of the same names.
 */
package com.huawei.codevalueplatform.auth;

import java.util.List;

public class OAuthResponse {
    private String certFingerprint;

    private List<ScopeItem> scopes;

    public String getCertFingerprint() {
        return certFingerprint;
    }

    public List<ScopeItem> getScopes() {
        return scopes;
    }

    /**
     * One scope granted to the app, with its permissions.
     */
    public static class ScopeItem {
        private List<String> permissions;

        public List<String> getPermissions() {
            return permissions;
        }
    }
}
