/*
 * Describes one master card entry: model, type, included and excluded IMSI prefixes, APN, data
 * version and shared provisioning data. Lombok @Data generates getters, setters, equals, hashCode
 * and toString for all fields, and @Keep stops code shrinking from removing or renaming the class.
 */
package com.huawei.android.vsim.model;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.utils.StringUtils;

import lombok.Data;

// Master卡数据结构
@Keep
@Data
public class MasterCard {
    // Master卡无效标志
    public static final int INVALID_VALUE = -1;

    /**
     * 独占Master
     */
    public static final int EXCLUSIVE_MASTER = 0x10;

    /**
     * Hash Master
     */
    public static final int HASH_MASTER = 0x11;

    /**
     * 全量Master
     */
    public static final int ALL_MASTER = 0x12;

    // 卡型号
    private int model = -1;

    // 包含的imsi前缀
    private String include = "";

    // 排除的imsi前缀
    private String exclude = "";

    // Master类型，见上面常量
    private int type = EXCLUSIVE_MASTER;

    /**
     * 特征标记定义
     */
    private String acq = "";

    /**
     * 开户数据版本号
     */
    private String version = "";

    // 不同模式开户共同的通信数据
    private String common = "";

    private SimDataCommon simCommon;

    // 原始include列表
    private String includeOri;

    // master卡的smid
    private String masterSmid = "";

    // master卡的imsi
    private String imsi = "";

    // master卡的apn信息
    private String apn = "";

    private int size = 0;

    // 组号
    private int group = 0;

    /**
     * Copies configuration fields from newOne but keeps type, masterSmid, imsi, size and group.
     * exclude is overwritten only when StringUtils.isEmpty7 returns false for the new value, so an
     * empty exclude keeps the old one. A null newOne changes nothing.
     */
    public void updateParams(MasterCard newOne) {
        if (newOne == null) {
            return;
        }

        this.model = newOne.model;
        this.include = newOne.include;
        this.includeOri = newOne.includeOri;
        if (!StringUtils.isEmpty7(newOne.exclude)) {
            this.exclude = newOne.exclude;
        }
        this.apn = newOne.apn;
        this.acq = newOne.acq;
        this.version = newOne.version;
        this.common = newOne.common;
        this.simCommon = newOne.simCommon;
    }
}
