package com.huawei.com.huawei.skytone.srv.getparameters;

/**
 * Contains no members, so it stores no values of any kind.
 */
public class UseHardPolicy {
}
