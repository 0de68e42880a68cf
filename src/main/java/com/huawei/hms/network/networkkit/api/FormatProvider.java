/*
 * Deprecated factory contract that returns a java.text.Format for two string arguments and a
 * Locale.
 */
package com.huawei.hms.network.networkkit.api;

import java.text.Format;
import java.util.Locale;

@Deprecated
public interface FormatProvider {
    Format format(String str, String str2, Locale locale);
}
