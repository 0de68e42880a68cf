/*
 * Describes one hard card slot, with its slot number, home MCC/MNC string and data-enabled and
 * data-roaming flags, as a Loggable that writes and reads one JSON object. log() and parse() share
 * the keys slotid, homemccmnc, isDataEnabled and isDataRoaming, and store the flags through
 * Loggable.Helper's boolean2int and int2boolean, so log output parses back to the same values.
 * translate() uses the same keys but writes the flags as JSON true/false. create() fills all four
 * fields at once through the setters.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 硬卡信息
 *
 */
public class HardInfoItem implements Loggable {
    private static final long serialVersionUID = 7789139896521295987L;

    /**
     * Fields are package-private, so classes in this package can set them without going through
     * the setters.
     */
    int slotId;
    String homeMccMnc;
    boolean isDataEnabled;
    boolean isDataRoaming;

    /**
     * 创建Item实例
     *
     * @param slotId       卡槽号
     * @param homeMccMnc   homeMccMnc
     * @param isDataEnable isDataEnable
     * @param isDataRoam   isDataRoam
     * @return HardInfoItem
     */
    public static HardInfoItem create(int slotId, String homeMccMnc, boolean isDataEnable, boolean isDataRoam) {
        HardInfoItem item = new HardInfoItem();
        item.setSlotId(slotId);
        item.setHomeMccMnc(homeMccMnc);
        item.setDataEnabled(isDataEnable);
        item.setDataRoaming(isDataRoam);

        return item;
    }

    /**
     * 构造函数
     */
    public HardInfoItem() {
    }

    /**
     * 获取homeMccMnc
     *
     * @return homeMccMnc
     */
    public String getHomeMccMnc() {
        return homeMccMnc;
    }

    /**
     * 获取slotId
     *
     * @return slotId
     */
    public int getSlotId() {
        return slotId;
    }

    /**
     * 是否DataEnabled
     *
     */
    public boolean isDataEnabled() {
        return isDataEnabled;
    }

    /**
     * 是否DataRoaming
     *
     */
    public boolean isDataRoaming() {
        return isDataRoaming;
    }

    @Override
    public String log() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("slotid", slotId);
            // org.json put drops a null value, so a null homeMccMnc leaves the key absent and
            // parse later restores it as an empty string.
            obj.put("homemccmnc", homeMccMnc);
            obj.put("isDataEnabled", Loggable.Helper.boolean2int(isDataEnabled));
            obj.put("isDataRoaming", Loggable.Helper.boolean2int(isDataRoaming));
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("HardInfoItem log LocationTrace error:JSONException");
        }

        return obj.toString();
    }

    @Override
    public void parse(String jsonString) {
        if (StringUtils.isEmpty(jsonString)) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(jsonString);
            // Every field is overwritten even when its key is missing: slotid falls back to 0,
            // homemccmnc to "" and each flag to int2boolean(0). For example, parsing {"slotid":2}
            // resets an earlier homeMccMnc to "". Empty input returns early and keeps the old
            // values.
            slotId = obj.optInt("slotid", 0);
            homeMccMnc = obj.optString("homemccmnc", "");
            isDataEnabled = Loggable.Helper.int2boolean(obj.optInt("isDataEnabled", 0));
            isDataRoaming = Loggable.Helper.int2boolean(obj.optInt("isDataRoaming", 0));
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("HardInfoItem parse error:JSONException");
        }
    }

    /**
     * 设置DataEnabled
     *
     * @param isDataEnabled DataEnabled
     */
    public void setDataEnabled(boolean isDataEnabled) {
        this.isDataEnabled = isDataEnabled;
    }

    /**
     * 设置DataRoaming
     *
     * @param isDataRoaming DataRoaming
     */
    public void setDataRoaming(boolean isDataRoaming) {
        this.isDataRoaming = isDataRoaming;
    }

    /**
     * 设置homeMccMnc
     *
     * @param homeMccMnc homeMccMnc
     */
    public void setHomeMccMnc(String homeMccMnc) {
        this.homeMccMnc = homeMccMnc;
    }

    /**
     * 设置slotId
     *
     * @param slotId slotId
     */
    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    @Override
    public String toString() {
        return log();
    }

    @Override
    public String translate() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("slotid", slotId);
            obj.put("homemccmnc", homeMccMnc);
            // Unlike log, the flags go in as JSON booleans; parse reads these keys with optInt,
            // which does not turn true into a number, so translate output fed to parse would bring
            // both flags back as int2boolean(0).
            obj.put("isDataEnabled", isDataEnabled);
            obj.put("isDataRoaming", isDataRoaming);
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("HardInfoItem log error:JSONException");
        }

        return obj.toString();
    }
}
