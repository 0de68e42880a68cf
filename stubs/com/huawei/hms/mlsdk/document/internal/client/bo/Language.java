/*
 * Stand-in for Language of the HMS ML Kit SDK (com.huawei.hms.mlsdk.document.internal.client.bo), outside code that no Maven registry
 * serves: a language found in a term, read by Gson from the cloud
 * service's JSON; only the members this app calls.
 */
package com.huawei.hms.mlsdk.document.internal.client.bo;

public class Language {
    private String language;

    public String getLanguage() {
        return language;
    }
}
