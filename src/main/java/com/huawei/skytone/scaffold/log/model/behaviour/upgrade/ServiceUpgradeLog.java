/*
 * Records one core-service upgrade under group upgrade, type 3. It is the only upgrade log in this
 * set whose annotation sets isOversea. It holds a fixed upgrade type, integer versions before and
 * after, a mapped UpgradeResultType and a remark. Callers fill all fields except the type; ints
 * start at 0 and the result and remark start at null.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.upgrade;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.UpgradeResultType;

@LogModel(group = "upgrade", type = "3", version = "1", isOversea = true)
public class ServiceUpgradeLog extends AppLog {
    private static final long serialVersionUID = 2970133961444255073L;
    
    /**
     * Always SERVICE_UPGRADE: the field is final with no setter. It is named type and read through
     * getType, where the other upgrade logs use eventType.
     */
    @LogNote(value = "升级类型", order = 1, version = "1", 
            translateType = TranslateType.MAPPING)
    private final UpgradeType type = UpgradeType.SERVICE_UPGRADE;
    
    /**
     * An int version, like OtaUpgradeLog's, and 0 until setOldVersion is called.
     */
    @LogNote(value = "核心服务升级前版本", order = 2, version = "1")
    private int oldVersion;
    
    @LogNote(value = "核心服务新版本", order = 3, version = "1")
    private int newVersion;
    
    @LogNote(value = "升级结果", order = 4, version = "1", 
            translateType = TranslateType.MAPPING)
    private UpgradeResultType upgradeResult;
    
    /**
     * Declared with EncodeType.BASE64; setRemark stores the text as passed, and it stays null if
     * never set.
     */
    @LogNote(value = "备注", order = 5, version = "1", 
            encodeType = EncodeType.BASE64)
    private String remark;

	public int getNewVersion() {
		return newVersion;
	}

	public int getOldVersion() {
		return oldVersion;
	}

	public String getRemark() {
		return remark;
	}

	public UpgradeType getType() {
		return type;
	}

	public UpgradeResultType getUpgradeResult() {
		return upgradeResult;
	}

	public void setNewVersion(int newVersion) {
		this.newVersion = newVersion;
	}

	public void setOldVersion(int oldVersion) {
		this.oldVersion = oldVersion;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUpgradeResult(UpgradeResultType upgradeResult) {
		this.upgradeResult = upgradeResult;
	}
    
}
