/*
 * Declares a server-interface subclass without methods that passes a null tag upward.
 */
package com.huawei.android.vsim.interfaces;

public class ServerInterface05 extends VSimBaseServerInterface {

    protected ServerInterface05() {
        super(null);
    }
}
