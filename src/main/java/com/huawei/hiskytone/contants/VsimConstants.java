/*
 * Abstract class whose only member is the empty nested interface CommonDialogConstants.
 */
package com.huawei.hiskytone.contants;

public abstract class VsimConstants {

    public interface CommonDialogConstants {
    }
}
