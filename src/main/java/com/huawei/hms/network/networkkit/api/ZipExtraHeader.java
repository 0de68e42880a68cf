/*
 * Mutable holder for an extra header's payload bytes, flags and size. The payload array is stored
 * and returned as the same reference, so changes made through either side are shared.
 */
package com.huawei.hms.network.networkkit.api;

public class ZipExtraHeader extends ZipHeaderHolder {
    private byte[] payload;
    private int flags;
    private long size;

    public byte[] getPayload() {

        return this.payload;

    }

    public long getSize() {

        return this.size;

    }

    public int getFlags() {

        return this.flags;

    }

    public void setPayload(byte[] data) {

        this.payload = data;

    }

    public void setSize(long size) {

        this.size = size;

    }

    public void setFlags(int flags) {

        this.flags = flags;

    }

}
