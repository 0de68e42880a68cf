/*
 * Declares an empty class that has no members.
 */
package com.huawei.hiskytone.components.behaviour;

public class EnableVSimReason {
}
