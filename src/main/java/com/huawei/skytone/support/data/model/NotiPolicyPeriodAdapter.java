/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.huawei.skytone.support.data.model;

public class NotiPolicyPeriodAdapter {

}
