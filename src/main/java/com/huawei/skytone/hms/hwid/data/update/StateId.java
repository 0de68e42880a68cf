/*
 * Empty class with no members, holding no state or behaviour.
 */
package com.huawei.skytone.hms.hwid.data.update;

public class StateId {
}
