/*
 * Holds the settings of one file download: URL, allowed network, file name, tag, checksum and
 * algorithm, compression, extension info, an optional custom path and a timeout. Values arrive
 * through the full constructor or the setters. getDownloadFilePath resolves the target path from
 * finalFilePath, or else from the app's external Downloads directory plus fileName.
 * isNeedDeleteSourceFile and isUrlMatch derive their answers from the stored fields.
 */
package com.huawei.skytone.service.download;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.context.ContextUtils;

import java.io.File;

@Keep
public class DownloadOption {
    /**
     * Android's standard Downloads directory name, passed to getExternalFilesDir so that default
     * downloads land in the app-specific external Download folder.
     */
    public static final String DIR_TYPE = android.os.Environment.DIRECTORY_DOWNLOADS;
    private static final String TAG = "DownloadOption";

    //下载文件的url
    private String url;

    //下载的网络状态
    private NetworkType networkType;

    //文件名
    private String fileName;

    //下载文件的标签
    private String tag;

    //文件校验的校验字
    private String checkSum;

    //校验文件的算法
    private CheckSumType checkSumType;

    //文件的压缩类型
    private CompressType compressType;

    //拓展字段
    private String extInfo;

    //自定义下载文件的路径
    private String finalFilePath;

    //下载超时时间
    private long downloadTimeout = 0;

    /**
     * 网络类型枚举
     */
    public enum NetworkType {
        /**
         * 非计费网络
         */
        ONLY_WIFI(2),

        /**
         * 全网络（计费网络/Non-WIFI 网络）
         */
        ALL_NETWORK(1);
        /**
         * Numeric code of the network type, fixed at declaration: 2 for ONLY_WIFI and 1 for
         * ALL_NETWORK.
         */
        private int type;

        /**
         * 获取类型的类型值
         *
         * @return 类型值
         */
        public int getType() {
            return type;
        }

        NetworkType(int type) {
            this.type = type;
        }
    }

    /**
     * 校验类型枚举value
     */
    public enum CheckSumType {
        /**
         * sha256 字符串校验
         */
        SHA256,

        /**
         * 无字符串校验方式
         */
        NONE,
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setCheckSumType(CheckSumType checkSumType) {
        this.checkSumType = checkSumType;
    }

    public void setCompressType(CompressType compressType) {
        this.compressType = compressType;
    }

    public void setDownloadTimeout(long downloadTimeout) {
        this.downloadTimeout = downloadTimeout;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinalFilePath(String finalFilePath) {
        this.finalFilePath = finalFilePath;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTag() {
        return tag;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public CheckSumType getCheckSumType() {
        return checkSumType;
    }

    public CompressType getCompressType() {
        return compressType;
    }

    public String getFinalFilePath() {
        return finalFilePath;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Leaves every field null except downloadTimeout, which is 0. Unlike Builder, it applies no
     * network, checksum or compression defaults.
     */
    public DownloadOption() {
    }

    /**
     * DownloadOption参数构造函数
     *
     * @param url           URL
     * @param networkType   NetworkType
     * @param fileName      fileName
     * @param tag           tag
     * @param checkSum      checkSum
     * @param checkSumType  checkSumType
     * @param compressType  compressType
     * @param extInfo       扩展字段（json字符串）。
     * @param downloadTimeout 下载任务设置超时时间
     */
    public DownloadOption(String url, NetworkType networkType, String fileName, String tag, String checkSum, CheckSumType checkSumType, CompressType compressType, String extInfo,
        long downloadTimeout) {
        // finalFilePath is not a parameter here, so it stays null until setFinalFilePath is
        // called.
        this.url = url;
        this.networkType = networkType;
        this.fileName = fileName;
        this.tag = tag;
        this.checkSum = checkSum;
        this.checkSumType = checkSumType;
        this.compressType = compressType;
        this.extInfo = extInfo;
        this.downloadTimeout = downloadTimeout;
    }

    /**
     * 0 unless set through the constructor or setDownloadTimeout.
     */
    public long getDownloadTimeout() {
        return downloadTimeout;
    }

    /**
     * 判断url是否一致
     *
     * @param url 需要判断的url
     * @return 一致状态
     */
    public boolean isUrlMatch(String url) {
        // A null stored url never matches, even when the argument is also null. Otherwise the
        // match is an exact, case-sensitive String.equals.
        return this.url != null && this.url.equals(url);
    }

    /**
     * 获取目标下载的全路径（包含文件名）
     *
     * @return 返回谋划下载文件的全路径
     */
    public String getDownloadFilePath() {
        // An empty or null finalFilePath falls back to the external Download directory joined with
        // fileName; for example, fileName a.zip gives that directory followed by /a.zip. A
        // non-empty finalFilePath is returned as is, and fileName is ignored.
        return TextUtils.isEmpty(finalFilePath) ? ContextUtils.getApplicationContext().getExternalFilesDir(DIR_TYPE)
                + File.separator + fileName : finalFilePath;
    }

    /**
     * 是否需要删除原文件
     *
     * @return 是否需要删除
     */
    public boolean isNeedDeleteSourceFile() {
        // True for every compression type except NO_COMPRESS, including a null compressType when
        // none was set.
        return compressType != CompressType.NO_COMPRESS;
    }

    /**
     * Builder defaults differ from DownloadOption's own: Wi-Fi-only network, SHA256 checksum, no
     * compression and timeout 0.
     */
    public static class Builder {

        private NetworkType networkType = NetworkType.ONLY_WIFI;

        private CheckSumType checkSumType = CheckSumType.SHA256;

        private CompressType compressType = CompressType.NO_COMPRESS;

        private long downloadTimeout = 0;

        /**
         * Private, so only code inside DownloadOption can create a Builder.
         */
        private Builder() {
        }
    }
}
