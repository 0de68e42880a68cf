/*
 * Carries one private op string and has no constructor arguments or accessors of its own.
 */
package com.huawei.phoneservice.feedback.entity;

public class DataOperationRequest {

    private String op;

}
