package com.huawei.hiskytone.base.common.database.preset.tables.resinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源信息
 *
 */
public class ResInfo {
    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 资源包标记
     */
    private String hash;

    /**
     * 下载地址
     */
    private String downloadUrl;


    /**
     * 可扩展的参数
     */
    private Map<String, String> attributeMap = new HashMap<String, String>();

    /**
     * 获取fileName
     *
     * @return String
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 设置fileName
     *
     * @param fileName 文件名
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 获取hash
     *
     * @return String
     */
    public String getHash() {
        return hash;
    }

    /**
     * 设置hash
     *
     * @param hash 哈希
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * 获取downloadUrl
     *
     * @return String
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * 设置downloadUrl
     *
     * @param downloadUrl 下载地址
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * 获取attributes
     *
     * @return Map
     */
    public Map<String, String> getAttributes() {
        // Returns the stored map itself, so changes by the caller change this object. If null was
        // set, this returns null.
        return attributeMap;
    }

    /**
     * 设置attributes
     *
     * @param attributes 需要设置的attributes
     */
    public void setAttributes(Map<String, String> attributes) {
        // Keeps the given reference rather than a copy. Passing null replaces the initial empty
        // map with null.
        this.attributeMap = attributes;
    }
}
