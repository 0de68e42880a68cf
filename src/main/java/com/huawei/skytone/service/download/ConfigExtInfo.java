/*
 * Describes one configuration item to download: its data type, hver string, fence extension,
 * resource extension and a force-update flag. Values come in through the constructor, the setters
 * or Gson deserialization. equals, hashCode and toString all cover the same five fields.
 * getHVerKey builds a key from the type and the two extensions only, so items that differ just in
 * hver or the force flag share a key.
 */
package com.huawei.skytone.service.download;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.vsim.interfaces.model.ConfigData;

import java.io.Serializable;

@Keep
public class ConfigExtInfo implements Serializable {

    private static final long serialVersionUID = -8353298334092310496L;
    private int dataType = -1;
    private String hver;
    private ConfigExtension dataExt;
    private String resourceExt;
    /**
     * Gson maps this field to the forceUpdate key. The four-argument constructor leaves it false,
     * so only setForceUpdate or deserialization turns it on.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    /**
     * Leaves dataType at -1 and every other field null or false. Because it is private, nothing
     * outside the class can call it except through reflection.
     */
    private ConfigExtInfo() {
    }

    public ConfigExtInfo(int dataType, String hver, ConfigExtension dataExt, String resourceExt) {
        this.dataType = dataType;
        this.hver = hver;
        this.dataExt = dataExt;
        this.resourceExt = resourceExt;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getHver() {
        return this.hver;
    }

    public ConfigExtension getDataExt() {
        return this.dataExt;
    }

    public String getResourceExt() {
        return this.resourceExt;
    }

    public boolean isForceUpdate() {
        return this.forceUpdate;
    }

    /**
     * Lets a subclass narrow equality. equals asks the other object whether it accepts this one,
     * which keeps the comparison symmetric when a subclass overrides this method.
     */
    protected boolean canEqual(Object obj) {
        return obj instanceof ConfigExtInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigExtInfo)) {
            return false;
        }
        ConfigExtInfo configExtInfo = (ConfigExtInfo) obj;
        // dataExt is compared with ConfigExtension.equals, which looks at fenceId alone.
        if (!configExtInfo.canEqual(this) || getDataType() != configExtInfo.getDataType()) {
            return false;
        }
        String hver = getHver();
        String hver2 = configExtInfo.getHver();
        // Null-safe comparison, used for each object field: two nulls count as equal, and one null
        // against a non-null counts as different.
        if (hver != null ? !hver.equals(hver2) : hver2 != null) {
            return false;
        }
        ConfigExtension dataExt = getDataExt();
        ConfigExtension dataExt2 = configExtInfo.getDataExt();
        if (dataExt != null ? !dataExt.equals(dataExt2) : dataExt2 != null) {
            return false;
        }
        String resourceExt = getResourceExt();
        String resourceExt2 = configExtInfo.getResourceExt();
        if (resourceExt != null ? !resourceExt.equals(resourceExt2) : resourceExt2 != null) {
            return false;
        }
        return isForceUpdate() == configExtInfo.isForceUpdate();
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 59 in the order equals compares them, using 43 for null
        // and 79 or 97 for the flag, so equal objects hash equally. For example, dataType -1 with
        // everything else null or false gives 58, then 3465, 204478, 12064245 and finally
        // 711790552. A setter call changes the hash, so an instance must not be mutated while it
        // sits in a hash-based collection.
        int dataType = getDataType() + 59;
        String hver = getHver();
        int hashCode = (hver == null ? 43 : hver.hashCode()) + (dataType * 59);
        ConfigExtension dataExt = getDataExt();
        int hashCode2 = hashCode * 59;
        int i = 43;
        if (dataExt == null) {
            hashCode = 43;
        } else {
            hashCode = dataExt.hashCode();
        }
        hashCode += hashCode2;
        String resourceExt = getResourceExt();
        hashCode2 = hashCode * 59;
        if (resourceExt != null) {
            i = resourceExt.hashCode();
        }
        i += hashCode2;
        hashCode = (i * 59) + (isForceUpdate() ? 79 : 97);
        return hashCode;
    }

    @Override
    public String toString() {
        return "ConfigExtInfo(dataType=" + getDataType() + ", hver=" + getHver() + ", dataExt=" + getDataExt() + ", resourceExt=" + getResourceExt() + ", forceUpdate=" + isForceUpdate() + ")";
    }

    /**
     * Delegates to ConfigData.buildHverKey with dataType, dataExt and resourceExt. hver and
     * forceUpdate play no part in the key.
     */
    public String getHVerKey() {
        return ConfigData.buildHverKey(this.dataType, this.dataExt, this.resourceExt);
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setHver(String hver) {
        this.hver = hver;
    }

    public void setDataExt(ConfigExtension dataExt) {
        this.dataExt = dataExt;
    }

    public void setResourceExt(String resourceExt) {
        this.resourceExt = resourceExt;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
