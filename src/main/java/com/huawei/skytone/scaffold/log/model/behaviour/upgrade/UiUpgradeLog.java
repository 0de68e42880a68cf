/*
 * Records one UI upgrade attempt under group upgrade, type 2. It holds a fixed event type, a
 * trigger source, integer versions before and after, a mapped UpgradeResultType and a remark. The
 * layout is OtaUpgradeLog's with the trigger field inserted at order 2, which moves every later
 * order up by one. All fields except the event type are set by callers and stay 0 or null until
 * then.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.upgrade;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.UpgradeResultType;

@LogModel(group = "upgrade", type = "2", version = "1")
public class UiUpgradeLog extends AppLog {
    private static final long serialVersionUID = -4289957254806445792L;
    
    /**
     * Always UI_UPGRADE: the field is final with no setter.
     */
    @LogNote(value = "事件类型", order = 1, version = "1", 
            translateType = TranslateType.MAPPING)
    private final UpgradeType eventType = UpgradeType.UI_UPGRADE;
    
    /**
     * A raw int with no mapping; it stays 0 if setFrom is never called, so an unset trigger and a
     * trigger of 0 look the same.
     */
    @LogNote(value = "触发类型", order = 2, version = "1")
    private int from;
    
    @LogNote(value = "升级前版本号", order = 3, version = "1")
    private int oldVer;
    
    @LogNote(value = "升级后版本号", order = 4, version = "1")
    private int newVer;
    
    @LogNote(value = "升级结果", order = 5, version = "1", 
            translateType = TranslateType.MAPPING)
    private UpgradeResultType upgradeResult;
    
    /**
     * Declared with EncodeType.BASE64, the only field here marked for encoding; it is null until
     * setRemark is called.
     */
    @LogNote(value = "备注", order = 6, version = "1", 
            encodeType = EncodeType.BASE64)
    private String remark;

	public UpgradeType getEventType() {
		return eventType;
	}

	public int getFrom() {
		return from;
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

	public void setFrom(int from) {
		this.from = from;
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
