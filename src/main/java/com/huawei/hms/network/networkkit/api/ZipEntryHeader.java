/*
 * Keeps the fields shared by zip file headers as plain mutable state for subclasses: name,
 * directory and encryption flags, sizes, checksum, compression and encryption method, offset, disk
 * number and extra data. Defaults are encryption NONE; sizes, offset, modified time and version 0;
 * and no data descriptor. compressionMethod, fileName and checksum start as null. Two headers are
 * equal only when their file names are equal.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;

import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * Common fields of a zip file header.
 */
public abstract class ZipEntryHeader extends ZipHeaderHolder {

    private boolean directory;
    private boolean encrypted;
    /**
     * Starts as NONE, so an unencrypted header needs no setter call.
     */
    private EncryptionMethod encryptionMethod = EncryptionMethod.NONE;
    private CompressionMethod compressionMethod;
    /**
     * Stored and returned as given, with no conversion.
     */
    private long lastModifiedTime = 0;
    private boolean dataDescriptorAvailable = false;
    private long uncompressedSize = 0;
    private String fileName;
    /**
     * setChecksum keeps the caller's array rather than a copy, so later changes to that array show
     * through getChecksum.
     */
    private byte[] checksum;
    private long compressedSize;
    /**
     * Null until setExtraDataList is called; the list is kept by reference.
     */
    private List<ExtraDataEntry> extraDataList;
    private int fileType;
    private boolean zip64Format;
    private int version = 0;
    private long offset = 0;
    private int diskNumber;
    /**
     * Stored and returned as given; no method reads into it.
     */
    private ConnectionStats extraField;
    private HeaderExtraRecord extraDataRecord;

    public HeaderExtraRecord getExtraDataRecord() {
        return this.extraDataRecord;
    }

    public long getUncompressedSize() {
        return this.uncompressedSize;
    }

    public CompressionMethod getCompressionMethod() {
        return this.compressionMethod;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setEncryptionMethod(EncryptionMethod encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
    }

    public void setExtraDataList(List<ExtraDataEntry> extraDataList) {
        this.extraDataList = extraDataList;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setFileName(String name) {
        this.fileName = name;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setZip64Format(boolean zip64Format) {
        this.zip64Format = zip64Format;
    }

    @Override
    public boolean equals(Object name) {

        if (name == null) {
            return false;
        }
        // The instanceof check admits any subclass, so headers of two different subclasses can be
        // equal.
        if (!(name instanceof ZipEntryHeader)) {
            return false;
        }
        // Only file names are compared, so headers with the same name but different sizes or
        // methods are equal. The receiver's file name must be set or this throws
        // NullPointerException, while an argument with a null name gives false.
        return getFileName().equals(((ZipEntryHeader) name).getFileName());
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public EncryptionMethod getEncryptionMethod() {
        return encryptionMethod;
    }

    public List<ExtraDataEntry> getExtraDataList() {
        return extraDataList;
    }

    public int getVersion() {
        return version;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public byte[] getChecksum() {
        return checksum;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public long getCompressedSizeAdjusted() {
        // Returns the compressed size as a byte count, the same stored value that
        // getCompressedSize returns.
        return compressedSize;
    }

    public long getOffset() {
        return offset;
    }

    public int getDiskNumber() {
        return diskNumber;
    }

    public ConnectionStats getExtraField() {
        return extraField;
    }

    public boolean isDataDescriptorAvailable() {
        return dataDescriptorAvailable;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isZip64Format() {
        return zip64Format;
    }

    public void setExtraDataRecord(HeaderExtraRecord extraDataRecord) {
        this.extraDataRecord = extraDataRecord;
    }

    public void setUncompressedSize(long uncompressedSize) {
        this.uncompressedSize = uncompressedSize;
    }

    public void setCompressionMethod(CompressionMethod compressionMethod) {
        this.compressionMethod = compressionMethod;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setDataDescriptorAvailable(boolean dataDescriptorAvailable) {
        this.dataDescriptorAvailable = dataDescriptorAvailable;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }

    public void setCompressedSize(long compressedSize) {
        this.compressedSize = compressedSize;
    }

    /**
     * Any value is accepted, with no range check.
     */
    public void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Defaults to 0 until set.
     */
    public void setDiskNumber(int diskNumber) {
        this.diskNumber = diskNumber;
    }

    public void setExtraField(ConnectionStats extraField) {
        this.extraField = extraField;
    }
}
