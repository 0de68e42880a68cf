/*
 * Stand-in for CredentialInfo of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.ucs_credential), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.ucs_credential;

public class CredentialInfo {
}
