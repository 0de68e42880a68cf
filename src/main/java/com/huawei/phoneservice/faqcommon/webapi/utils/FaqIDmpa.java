/*
 * Declares one method that takes two strings and may throw NoSuchAlgorithmException; @Keep holds
 * the method.
 */
package com.huawei.phoneservice.faqcommon.webapi.utils;

import androidx.annotation.Keep;

import java.security.NoSuchAlgorithmException;

public interface FaqIDmpa {
    @Keep
    void dmpa(String str1, String str2) throws NoSuchAlgorithmException;
}
