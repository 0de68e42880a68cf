/*
 * Holds the string keys shared across the online feedback code, including request code, origin,
 * problem info and question id.
 */
package com.huawei.phoneservice.feedback.constant;

/**
 * 在线反馈常量
 *
 */
public final class Constant {
    public static String REQUEST_CODE = "REQUEST_CODE";
    public static String  COME_FROM  = "COME_FROM";
    public static final String PROBLEM_INFO = "problem_info";

    public static final String QUESTIONID="questionId";

    private Constant() {
    }
}
