/*
 * Holds fixed code lists: nine "002" codes in BOOK_CODES and two channel code lists. All are built
 * once as unmodifiable lists, so add, remove or set throws UnsupportedOperationException.
 */
package com.huawei.hiskytone.logic;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductCodes {
    public static final int LIMIT = 10;

    /**
     * 002009 to 002012 are not in the list, and contains checks on it are exact string matches.
     */
    public static final List<String> BOOK_CODES = Collections.unmodifiableList(
            Arrays.asList(
                    CodeConstants.CODE_002001,
                    CodeConstants.CODE_002002,
                    CodeConstants.CODE_002003,
                    CodeConstants.CODE_002004,
                    CodeConstants.CODE_002005,
                    CodeConstants.CODE_002006,
                    CodeConstants.CODE_002007,
                    CodeConstants.CODE_002008,
                    CodeConstants.CODE_002013));
    /**
     * Mixes numeric strings and word codes; "4", "12" and "notification" are also in
     * WECHAT_CHANNEL_CODES.
     */
    public static final List<String> NOTIFY_CHANNEL_CODES = Collections.unmodifiableList(
            Arrays.asList(
                    "4","notification","9","10","2","12","14","15","16"));
    public static final List<String> WECHAT_CHANNEL_CODES = Collections.unmodifiableList(
            Arrays.asList(
                    "7","4","12","notification","13","wechat_subscri"));

    /**
     * Interface fields are implicitly public static final; CODE_001001 and CODE_001002 appear in
     * none of the lists here.
     */
    interface CodeConstants {
        String CODE_001001 = "001001";
        String CODE_001002 = "001002";
        String CODE_002001 = "002001";
        String CODE_002002 = "002002";
        String CODE_002003 = "002003";
        String CODE_002004 = "002004";
        String CODE_002005 = "002005";
        String CODE_002006 = "002006";
        String CODE_002007 = "002007";
        String CODE_002008 = "002008";
        String CODE_002013 = "002013";
    }

}
