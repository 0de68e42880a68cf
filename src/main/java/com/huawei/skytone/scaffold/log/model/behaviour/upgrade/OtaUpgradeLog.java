/*
 * Records one OTA upgrade attempt under group upgrade, type 1. It holds a fixed event type,
 * integer versions before and after, a mapped upgrade result and a free-text remark. All fields
 * except the event type are set by callers; the int versions default to 0, and upgradeResult and
 * remark default to null. The result type here is the shared UpgradeResultType, not the
 * OTA-enhance result types used by the controlled logs.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.upgrade;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.UpgradeResultType;

/**
 * <pre>
 * desc ota 升级日志
 * </pre>
 */
@LogModel(group = "upgrade", type = "1", version = "1")
public class OtaUpgradeLog extends AppLog {
    private static final long serialVersionUID = 2276689388271751752L;
    
    /**
     * Always OTA_UPGRADE: the field is final with no setter, so every instance reports the same
     * shared constant.
     */
    @LogNote(value = "事件类型", order = 1, version = "1", 
            translateType = TranslateType.MAPPING)
    private final UpgradeType eventType = UpgradeType.OTA_UPGRADE;
    
    /**
     * An int version, unlike the String versions of the controlled OTA logs; it stays 0 until
     * setOldVer is called.
     */
    @LogNote(value = "升级前版本号", order = 2, version = "1")
    private int oldVer;
    
    @LogNote(value = "升级后版本号", order = 3, version = "1")
    private int newVer;
    
    @LogNote(value = "升级结果", order = 4, version = "1", 
            translateType = TranslateType.MAPPING)
    private UpgradeResultType upgradeResult;
    
    /**
     * Declared with EncodeType.BASE64, unlike every other field here; setRemark stores the text
     * exactly as passed.
     */
    @LogNote(value = "备注", order = 5, version = "1", 
            encodeType = EncodeType.BASE64)
    private String remark;

	public UpgradeType getEventType() {
		return eventType;
	}

	public int getNewVer() {
		return newVer;
	}

	public int getOldVer() {
		return oldVer;
	}

	public String getRemark() {
		return remark;
	}

	public UpgradeResultType getUpgradeResult() {
		return upgradeResult;
	}

	public void setNewVer(int newVer) {
		this.newVer = newVer;
	}

	public void setOldVer(int oldVer) {
		this.oldVer = oldVer;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUpgradeResult(UpgradeResultType upgradeResult) {
		this.upgradeResult = upgradeResult;
	}
    
}
