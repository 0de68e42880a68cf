/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package com.huawei.cloudwifi.logic.wifis.request;

public abstract class Urls {

}
