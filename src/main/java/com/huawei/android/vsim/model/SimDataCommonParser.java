/*
 * Only a private constructor and no other members, so outside code cannot create instances.
 */
package com.huawei.android.vsim.model;

public final class SimDataCommonParser {
    private SimDataCommonParser() {
    }
}
