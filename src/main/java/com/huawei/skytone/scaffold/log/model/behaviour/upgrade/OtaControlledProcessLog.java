/*
 * Reports one controlled OTA processing event under group upgrade, type 5. It holds a fixed event
 * type, the checked package name, the versions before and after as strings, a mapped failure
 * reason and an integer install-failure code. Callers fill the fields through setters: strings and
 * reason stay null until set, and installFailReason stays 0. Its layout matches
 * OtaControlledUpgradeLog except for order 5 and the event type.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.upgrade;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.OtaEnhanceProcessResultType;

@LogModel(type = "5", version = "1", group = "upgrade")
public class OtaControlledProcessLog extends AppLog {
    private static final long serialVersionUID = -5027209639048383536L;
    
    /**
     * Always OTA_ENHANCE_PROCESS: the field is final with no setter, and this constant is what
     * tells it apart from the controlled upgrade log.
     */
    @LogNote(value = "事件类型", order = 1, version = "1", 
    translateType = TranslateType.MAPPING)
    private final UpgradeType eventType = UpgradeType.OTA_ENHANCE_PROCESS;
    
    @LogNote(value = "检测包名", order = 2, version = "1")
    private String pkgName;
    
    /**
     * Versions here are Strings, whereas OtaUpgradeLog, UiUpgradeLog and ServiceUpgradeLog keep
     * them as ints.
     */
    @LogNote(value = "升级前版本", order = 3, version = "1")
    private String oldVersion;
    
    @LogNote(value = "升级后版本", order = 4, version = "1")
    private String newVersion;
    
    /**
     * Typed OtaEnhanceProcessResultType and marked for MAPPING, while installFailReason below is a
     * raw int with no mapping.
     */
    @LogNote(value = "检测失败原因", order = 5, version = "1", 
    translateType = TranslateType.MAPPING)
    private OtaEnhanceProcessResultType reason;
    
    /**
     * Stays 0 until setInstallFailReason is called, so an unset code and a code of 0 cannot be
     * told apart.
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

	public OtaEnhanceProcessResultType getReason() {
		return reason;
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

	public void setReason(OtaEnhanceProcessResultType reason) {
		this.reason = reason;
	}
    
}
