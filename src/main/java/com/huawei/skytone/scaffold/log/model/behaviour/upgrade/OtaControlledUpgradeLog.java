/*
 * Reports one controlled OTA upgrade outcome under group upgrade, type 4. It holds a fixed event
 * type, the checked package name, string versions before and after, a mapped upgrade result and an
 * integer install-failure code. All fields except the event type are set by callers and stay null
 * or 0 until then. The layout mirrors OtaControlledProcessLog, with result taking the slot that
 * log uses for its failure reason.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.upgrade;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.OtaEnhanceUpgradeResultType;

@LogModel(group = "upgrade", type = "4", version = "1")
public class OtaControlledUpgradeLog extends AppLog {
    private static final long serialVersionUID = -7977313023344467450L;
    
    /**
     * Always OTA_ENHANCE_UPGRADE: the field is final with no setter, so callers cannot change the
     * event type.
     */
    @LogNote(value = "事件类型", order = 1, version = "1", 
            translateType = TranslateType.MAPPING)
    private final UpgradeType eventType = UpgradeType.OTA_ENHANCE_UPGRADE;
    
    @LogNote(value = "检测包名", order = 2, version = "1")
    private String pkgName;
    
    @LogNote(value = "升级前版本", order = 3, version = "1")
    private String oldVersion;
    
    @LogNote(value = "升级后版本", order = 4, version = "1")
    private String newVersion;
    
    /**
     * Typed OtaEnhanceUpgradeResultType and marked for MAPPING; null until setResult is called.
     */
    @LogNote(value = "升级结果", order = 5, version = "1", 
            translateType = TranslateType.MAPPING)
    private OtaEnhanceUpgradeResultType result;
    
    /**
     * A raw int with no mapping; it stays 0 if setInstallFailReason is never called.
     */
    @LogNote(value = "安装失败原因", order = 6, version = "1")
    private int installFailReason;

	public UpgradeType getEventType() {
		return eventType;
	}

	public int getInstallFailReason() {
		return installFailReason;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public String getOldVersion() {
		return oldVersion;
	}

	public String getPkgName() {
		return pkgName;
	}

	public OtaEnhanceUpgradeResultType getResult() {
		return result;
	}

	public void setInstallFailReason(int installFailReason) {
		this.installFailReason = installFailReason;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public void setOldVersion(String oldVersion) {
		this.oldVersion = oldVersion;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setResult(OtaEnhanceUpgradeResultType result) {
		this.result = result;
	}
    
}
