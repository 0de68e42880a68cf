/*
 * Mutable holder for the fields of a zip end-of-central-directory record: disk numbers, entry
 * counts, the central directory's offset and size, and the archive comment. The constructor sets
 * the END_OF_CENTRAL_DIRECTORY signature through the inherited setSignature. All setters but
 * setComment store their values as given, with no range checks.
 */
package com.huawei.hms.network.networkkit.api;

import net.lingala.zip4j.headers.HeaderSignature;

public class CentralDirectoryEndHeader extends ZipHeaderHolder {
    /**
     * Starts empty and can never become null, because setComment ignores null.
     */
    private String comment = "";
    private int diskNumber;
    private int diskWithCentralDir;
    /**
     * Offset and size are held as long, while the disk and entry counts are int.
     */
    private long centralDirOffset;
    private long centralDirSize;
    private int numberOfDisks;
    private int totalEntries;
    private int entriesOnDisk;

    public CentralDirectoryEndHeader() {
        setSignature(HeaderSignature.END_OF_CENTRAL_DIRECTORY);
    }

    public String getComment() {
        return this.comment;
    }

    public int getDiskNumber() {
        return this.diskNumber;
    }

    public int getDiskWithCentralDir() {
        return this.diskWithCentralDir;
    }

    public long getCentralDirOffset() {
        return this.centralDirOffset;
    }

    public long getCentralDirSize() {
        return this.centralDirSize;
    }

    public int getNumberOfDisks() {
        return this.numberOfDisks;
    }

    public int getTotalEntries() {
        return this.totalEntries;
    }

    public int getEntriesOnDisk() {
        return this.entriesOnDisk;
    }

    /**
     * A null comment leaves the earlier value in place, so getComment never returns null.
     */
    public void setComment(String comment) {
        if (comment != null) {
            this.comment = comment;
        }
    }

    public void setDiskNumber(int diskNumber) {
        this.diskNumber = diskNumber;
    }

    public void setDiskWithCentralDir(int diskWithCentralDir) {
        this.diskWithCentralDir = diskWithCentralDir;
    }

    public void setCentralDirOffset(long centralDirOffset) {
        this.centralDirOffset = centralDirOffset;
    }

    public void setCentralDirSize(long centralDirSize) {
        this.centralDirSize = centralDirSize;
    }

    public void setNumberOfDisks(int numberOfDisks) {
        this.numberOfDisks = numberOfDisks;
    }

    public void setTotalEntries(int totalEntries) {
        this.totalEntries = totalEntries;
    }

    public void setEntriesOnDisk(int entriesOnDisk) {
        this.entriesOnDisk = entriesOnDisk;
    }
}
