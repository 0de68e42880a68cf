/*
 * Empty class with no fields or methods; only its type is available.
 */
package com.huawei.skytone.support.event;

public class VSimEvent {
}
