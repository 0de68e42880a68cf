/*
 * Header record that extends AbstractHeader, marks itself with zip4j's central-directory signature
 * on construction and adds version, hash, name, status, payload, timestamp and header-type fields
 * with plain accessors. Equality and hashing rest on one derived value: the timestamp from the
 * extended info when that is present, and this object's own field otherwise. Two headers are equal
 * only when the superclass equality holds and those derived timestamps match.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.Objects;

import net.lingala.zip4j.headers.HeaderSignature;

public class TypedHeader extends AbstractHeader {
    private int version;

    private byte[] hash;

    private String name;

    private int status = 0;

    private byte[] payload;

    private long timestamp;

    private int headerType;

    public TypedHeader() {
        super();
        // Every instance starts with the CENTRAL_DIRECTORY signature; any other signature has to
        // be set after construction.
        setSignature(HeaderSignature.CENTRAL_DIRECTORY);
    }

    // Prefers the value from the extended info when it is present.
    private long resolveTimestamp(TypedHeader typedHeader) {
        // For example, with extended info holding 500 and the own field holding 100 the result is
        // 500. With no extended info it is 100, and 0 if the own field was never set.
        if (typedHeader.getExtendedInfo() != null) {
            return typedHeader.getExtendedInfo().getTimestamp();
        }
        return typedHeader.getTimestamp();
    }

    public int getVersion() {
        return version;
    }

    /**
     * Returns the stored array itself, not a copy, so edits by the caller change this header;
     * getPayload and both array setters behave the same way.
     */
    public byte[] getHash() {
        return hash;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getHeaderType() {
        return headerType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setHash(byte[] hash) {
        this.hash = hash;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // The superclass comparison runs first; this class adds only the resolved-timestamp check
        // on top of it.
        if (!super.equals(object)) {
            return false;
        }
        TypedHeader typedHeader = (TypedHeader) object;
        return resolveTimestamp(this) == resolveTimestamp(typedHeader);
    }

    @Override
    public int hashCode() {
        // Hashes the file name and the resolved timestamp. If what equals compares changes, this
        // pair must change with it so that equal headers still hash alike.
        return Objects.hash(getFileName(), resolveTimestamp(this));
    }

    @Override
    public String toString() {
        // Shows only the file name; none of the fields declared here appear.
        return getFileName();
    }
}
