/*
 * Holds only the empty nested AIDLUIEvent interface.
 */
package com.huawei.android.vsim.interfaces.aidl;

public class AIDLCode {
    public interface AIDLUIEvent {
    }
}
