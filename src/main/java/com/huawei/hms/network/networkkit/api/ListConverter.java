/*
 * Converts a list of strings into one CredentialInfo value.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;

public interface ListConverter {

    CredentialInfo convert( ArrayList<String> list);
}
