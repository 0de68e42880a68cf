/*
 * Describes one stored configuration download: its type, version text, URL, compression, an
 * optional ConfigExtension, a timestamp and a resource extension string. store writes these to a
 * JSON string and restore reads them back, with the extension nested as its own stored string.
 * store stamps the current time into ts the first time it runs with ts at zero. equals and
 * hashCode compare all seven fields, while buildHverKey derives a lookup key from a type plus
 * either the extension tag or the resource string.
 */
package com.huawei.android.vsim.interfaces.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.service.download.CompressType;
import com.huawei.skytone.service.download.ConfigExtension;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置数据存储的实体类
 *
 */

public class ConfigData implements Storable {
    /**
     * 数据类型
     */
    private int dataType;

    /**
     * 数据版本描述信息
     */
    private String dataHVer = null;

    /**
     * 数据URL
     */
    private String dataUrl = null;

    /**
     * 文件压缩类型
     */
    private CompressType fileCompress = CompressType.NO_COMPRESS;

    /**
     * 扩展信息
     */
    private ConfigExtension dataExt;

    /**
     * 保存时间
     */
    private long ts = 0;

    /**
     * 资源扩展信息
     */
    private String resourceExt;

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ConfigData)) {
            return false;
        }
        final ConfigData other = (ConfigData) o;
        // canEqual2 plays the usual canEqual role: a subclass that narrows it can refuse equality
        // with a plain ConfigData, keeping equals symmetric.
        if (!other.canEqual2(this)) {
            return false;
        } else if (this.getDataType2() != other.getDataType2()) {
            return false;
        }
        final String this$dataHVer = this.getDataHVer2();
        final String other$dataHVer = other.getDataHVer2();
        if (this$dataHVer == null ? other$dataHVer != null : !this$dataHVer.equals(other$dataHVer)) {
            return false;
        }
        final String this$dataUrl = this.getDataUrl2();
        final String other$dataUrl = other.getDataUrl2();
        if (this$dataUrl == null ? other$dataUrl != null : !this$dataUrl.equals(other$dataUrl)) {
            return false;
        }
        final CompressType this$fileCompress = this.getFileCompress2();
        final CompressType other$fileCompress = other.getFileCompress2();
        if (this$fileCompress == null ? other$fileCompress != null : !this$fileCompress.equals(other$fileCompress)) {
            return false;
        }
        final ConfigExtension this$dataExt = this.getDataExt2();
        final ConfigExtension other$dataExt = other.getDataExt2();
        if (this$dataExt == null ? other$dataExt != null : !this$dataExt.equals(other$dataExt)) {
            return false;
        }
        final String this$resourceExt = this.getResourceExt2();
        final String other$resourceExt = other.getResourceExt2();
        if (this$resourceExt == null ? other$resourceExt != null : !this$resourceExt.equals(other$resourceExt)) {
            return false;
        }
        // ts is compared last and counts like any other field, so two records with identical
        // content but different save times are unequal.
        return this.getTs2() == other.getTs2();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 1 and adds each field times 59, using 43 for a null reference; every field
        // that equals checks takes part, so equal objects hash alike.
        int result = 1;
        result = result * PRIME + this.getDataType2();
        final String $dataHVer = this.getDataHVer2();
        result = result * PRIME + ($dataHVer == null ? 43 : $dataHVer.hashCode());
        final String $dataUrl = this.getDataUrl2();
        result = result * PRIME + ($dataUrl == null ? 43 : $dataUrl.hashCode());
        final CompressType $fileCompress = this.getFileCompress2();
        result = result * PRIME + ($fileCompress == null ? 43 : $fileCompress.hashCode());
        final ConfigExtension $dataExt = this.getDataExt2();
        result = result * PRIME + ($dataExt == null ? 43 : $dataExt.hashCode());
        final String $resourceExt = this.getResourceExt2();
        result = result * PRIME + ($resourceExt == null ? 43 : $resourceExt.hashCode());
        final long $ts = this.getTs2();
        // The long is folded by XORing its high 32 bits into its low ones: ts = 2^32 + 5 gives 1 ^
        // (2^32 + 5), whose int cast is 4.
        return result * PRIME + (int) ($ts >>> 32 ^ $ts);
    }

    protected boolean canEqual2(final Object other) {
        return other instanceof ConfigData;
    }

    @Override
    public String toString() {
        return "ConfigData{" + "dataType=" + this.dataType + ", dataHVer='" + this.dataHVer + '\''
                + ", dataUrl='" + this.dataUrl + '\'' + ", fileCompress=" + this.fileCompress + ", dataExt="
                + this.dataExt + ", ts=" + this.ts + '}';
    }

    public int getDataType2() {
        return this.dataType;
    }

    public String getDataHVer2() {
        return this.dataHVer;
    }

    public String getDataUrl2() {
        return this.dataUrl;
    }

    public CompressType getFileCompress2() {
        return this.fileCompress;
    }

    public ConfigExtension getDataExt2() {
        return this.dataExt;
    }

    public String getResourceExt2() {
        return this.resourceExt;
    }

    public long getTs2() {
        return this.ts;
    }

    /**
     * 数据类型
     *
     */
    public static final class DataType {
    }

    @Override
    public String store() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dataType", this.dataType);
            // A null dataHVer, dataUrl or resourceExt drops its key, since org.json's put removes
            // the mapping for a null value; restore then reads an empty string for it.
            jsonObject.put("dataHVer", this.dataHVer);
            jsonObject.put("dataUrl", this.dataUrl);
            // fileCompress is written as its int value, the form restore turns back into a
            // CompressType.
            jsonObject.put("fileCompress", this.fileCompress.getValue());

            // 扩展的数据
            if (this.dataExt != null) {
                // The extension goes in as its own store() string, which restore hands to a new
                // ConfigExtension.
                jsonObject.put("dataExt", this.dataExt.store());
            }
            // A zero ts means no save time yet, so the first store records the current time in the
            // object itself and later stores reuse it.
            if (this.ts == 0L) {
                Logger.debug("ConfigData", "set currentTime");
                this.ts = System.currentTimeMillis();
            }
            jsonObject.put("ts", this.ts);
            jsonObject.put("resourceExt", this.resourceExt);
        }
        catch (final JSONException jsonException) {
            Logger.error("ConfigData", "Store ConfigData to JSONObject "
                    + "failed for JSONException.");
            Logger.debug("ConfigData", "Details: " + jsonException.getMessage());
            // On a JSONException the caller gets null, not partial JSON.
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(final String data) {
        // Empty or null text leaves every field unchanged.
        if (TextUtils.isEmpty(data)) {
            Logger.error("ConfigData", "Restore ConfigData " + "failed! For the store string is null or empty!");
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(data);

            this.dataType = jsonObject.optInt("dataType");
            this.dataHVer = jsonObject.optString("dataHVer");
            this.dataUrl = jsonObject.optString("dataUrl");
            // A missing ts reads as 0, so the next store replaces it with the current time.
            this.ts = jsonObject.optLong("ts");
            // 默认不压缩
            this.fileCompress = CompressType.valueOf(jsonObject.optInt("fileCompress", CompressType.NO_COMPRESS.getValue()));
            final String dataExtStr = jsonObject.optString("dataExt");
            // dataExt is replaced only when a non-empty string is found, so an absent extension
            // keeps whatever this object held before.
            if (!StringUtils.isEmpty7(dataExtStr)) {
                this.dataExt = new ConfigExtension();
                this.dataExt.restore(dataExtStr);
            }
            this.resourceExt = jsonObject.optString("resourceExt");
        }
        catch (final JSONException jsonException) {
            Logger.error("ConfigData", "Restore failed! For the " + "JSONException.: ");
            Logger.debug("ConfigData", "Details: " + jsonException.getMessage());
        }
    }

    /**
     * 生成hver的格式化字符串
     *
     * @param type 数据类型
     * @param ext 扩展信息
     * @param resExt 资源信息
     * @return hver key
     */
    public static String buildHverKey(final int type, final ConfigExtension ext, final String resExt) {
        // Types 2 and 4 key on the extension tag, 5 to 7 on the resource string, and others on the
        // type alone: type 2 with tag abc gives config_data_2_abc, type 6 with resExt xyz gives
        // config_data_6_xyz, and type 3 gives config_data_3.
        switch (type) {
            case 2:
            case 4:
                if (ext == null) {
                    // A missing extension or resource string yields the fixed key invalid_hver_key
                    // rather than a partial one, so every such call maps to the same key.
                    return "invalid_hver_key";
                }
                // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale.
                return String.format(Locale.ENGLISH, "%s_%d_%s", "config_data", type, ext.getTag());

            case 5:
            case 6:
            case 7:
                if (resExt == null) {
                    return "invalid_hver_key";
                }
                return String.format(Locale.ENGLISH, "%s_%d_%s", "config_data", type, resExt);
            default:
                return String.format(Locale.ENGLISH, "%s_%d", "config_data", type);

        }
    }

    /**
     * 文件压缩配置信息
     *
     */
    @Keep
    static final class FileCompress {
        // 压缩类型
        int fileCompressType = CompressType.NO_COMPRESS.getValue();

        public FileCompress() {
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;

            } else if (!(o instanceof FileCompress)) {
                return false;
            }
            final FileCompress other = (FileCompress) o;
            // Equality rests on the single int field, with no canEqual check, so a subclass
            // instance with the same type also compares equal.
            return this.getFileCompressType() == other.getFileCompressType();
        }

        @Override
        public int hashCode() {
            // Starts at 1, multiplies by 59 and adds the type, so type 0 hashes to 59 and type 1
            // to 60.
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getFileCompressType();
            return result;
        }

        public void setFileCompressType(final int newFileCompressType) {
            this.fileCompressType = newFileCompressType;
        }

        @Override
        public String toString() {
            return "ConfigData.FileCompress(fileCompressType=" + this.getFileCompressType() + ")";
        }

        public int getFileCompressType() {
            return this.fileCompressType;
        }
    }
}
