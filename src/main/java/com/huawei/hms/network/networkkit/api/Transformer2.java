package com.huawei.hms.network.networkkit.api;

/**
 * Transforms data files.
 *
 */
public interface Transformer2 extends DataHandler {
    /**
     * Transform given file.
     *
     * @param file Data file
     * @return Result of transform action
     */
    DataFile transform(DataFile file);
}
