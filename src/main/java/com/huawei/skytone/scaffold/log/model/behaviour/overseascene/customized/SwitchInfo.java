/*
 * Captures a snapshot of device switch states for logging: airplane mode, background and privacy
 * permission, the user switch, mobile network, GPS, hotspot, the smart-mode weight, super power
 * save, Bluetooth and data. log encodes the nine flags through Helper.boolean2int and writes the
 * two int settings as raw numbers, giving an eleven-part pipe-delimited line. parse decodes the
 * same positions with Helper.int2boolean. translate emits a JSON object in which the flags stay
 * JSON booleans.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于描述开关相关的信息
 */
public class SwitchInfo implements Loggable {
    /**
     * 智能切换权重正常
     */
    public static final int SMART_MODE_NORMAL = 1;
    /**
     * 智能切换权重省电
     */
    public static final int SMART_MODE_POWER_SAVING = 4;
    /**
     * 智能切换权重性能
     */
    public static final int SMART_MODE_PERFORMANCE = 5;
    /**
     * 序列化
     */
    private static final long serialVersionUID = -2519722811735078873L;
    /**
     * 飞行模式
     */
    private boolean airMode;
    /**
     * 是否允许后台
     */
    private boolean allowBackground;
    /**
     * 是否允许隐私
     */
    private boolean allowPrivacy;
    /**
     * 当前用户开关是否开启
     */
    private boolean active;
    /**
     * 移动网络的开关状态
     */
    private boolean mobileNetwork;
    /**
     * 当前Gps开关的开启状态
     */
    private boolean gps;
    /**
     * 个人WIFI热点
     */
    private boolean hotSpot;
    /**
     * 智能切换权重
     */
    private int smartMode;
    /**
     * 超级省电模式开关
     */
    private int superPowerSaveMode;
    /**
     * 蓝牙开关是否开启
     */
    private boolean bluetooth;
    /**
     * 流量开关是否开启
     */
    private boolean dataMode;

    /**
     * 解析后switch信息字段个数
     */
    private static final int FIELDS_COUNT = 11;

    /**
     * Positions 0 to 6 hold airMode through hotSpot, 7 holds smartMode, 8 holds
     * superPowerSaveMode, 9 holds bluetooth and 10 holds dataMode. For example, smartMode
     * SMART_MODE_POWER_SAVING with superPowerSaveMode 0 puts "4|0" at positions 7 and 8.
     */
    @Override
    public String log() {
        return String.format(Locale.ENGLISH, "%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                Helper.boolean2int(airMode), Helper.boolean2int(allowBackground), Helper.boolean2int(allowPrivacy),
                Helper.boolean2int(active), Helper.boolean2int(mobileNetwork), Helper.boolean2int(gps),
                Helper.boolean2int(hotSpot), smartMode, superPowerSaveMode, Helper.boolean2int(bluetooth),
                Helper.boolean2int(dataMode));
    }

    @Override
    public String translate() {
        // The flags are written as JSON booleans here rather than through Helper, so this output
        // differs from log. If a JSONException occurs, the partly filled object is returned.
        JSONObject info = new JSONObject();
        try {
            info.put("airMode", airMode);
            info.put("allowBackground", allowBackground);
            info.put("allowPrivacy", allowPrivacy);
            info.put("active", active);
            info.put("mobileNetwork", mobileNetwork);
            info.put("gps", gps);
            info.put("hotSpot", hotSpot);
            info.put("smartMode", smartMode);
            info.put("superPowerSaveMode", superPowerSaveMode);
            info.put("bluetooth", bluetooth);
            info.put("dataMode", dataMode);
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().d("SwitchInfo log SwitchInfo error:JSONException");
        }
        return info.toString();
    }

    /**
     * Empty input, or fewer than eleven parts, leaves every switch as it was.
     */
    @Override
    public void parse(String scope) {
        // 字符串为空不解析
        if (StringUtils.isEmpty(scope)) {
            return;
        }
        // The -1 limit keeps trailing empty parts, so a line ending in "|" still has eleven parts.
        // Its empty last part then fails Integer.parseInt after dataMode's ten predecessors have
        // been set.
        String[] fields = scope.split("\\|", -1);
        // 字段个数不满足配置大小不解析
        if (fields.length < FIELDS_COUNT) {
            return;
        }
        // 对字段进行解析
        try {
            // Every part is read with Integer.parseInt, including the flags, so text such as
            // "true" throws. Assignments happen in order: a failure at position 5 keeps new values
            // for positions 0 to 4 and old values from gps onward.
            airMode = Helper.int2boolean(Integer.parseInt(fields[0]));
            allowBackground = Helper.int2boolean(Integer.parseInt(fields[1]));
            allowPrivacy = Helper.int2boolean(Integer.parseInt(fields[2]));
            active = Helper.int2boolean(Integer.parseInt(fields[3]));
            mobileNetwork = Helper.int2boolean(Integer.parseInt(fields[4]));
            gps = Helper.int2boolean(Integer.parseInt(fields[5]));
            hotSpot = Helper.int2boolean(Integer.parseInt(fields[6]));
            // smartMode is stored as any integer and is not checked against the SMART_MODE_*
            // constants. superPowerSaveMode is kept as a number rather than a flag, so values
            // other than 0 and 1 survive parsing.
            smartMode = Integer.parseInt(fields[7]);
            superPowerSaveMode = Integer.parseInt(fields[8]);
            bluetooth = Helper.int2boolean(Integer.parseInt(fields[9]));
            dataMode = Helper.int2boolean(Integer.parseInt(fields[10]));
        } catch (NumberFormatException e) {
            ScaffoldLogger.getInstance().d("SwitchInfo parse SwitchInfo error:NumberFormatException");
        }
    }

    public int getSmartMode() {
        return smartMode;
    }

    public int getSuperPowerSaveMode() {
        return superPowerSaveMode;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAirMode() {
        return airMode;
    }

    public boolean isAllowBackground() {
        return allowBackground;
    }

    public boolean isAllowPrivacy() {
        return allowPrivacy;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public boolean isDataMode() {
        return dataMode;
    }

    public boolean isGps() {
        return gps;
    }

    public boolean isHotSpot() {
        return hotSpot;
    }

    public boolean isMobileNetwork() {
        return mobileNetwork;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAirMode(boolean airMode) {
        this.airMode = airMode;
    }

    public void setAllowBackground(boolean allowBackground) {
        this.allowBackground = allowBackground;
    }

    public void setAllowPrivacy(boolean allowPrivacy) {
        this.allowPrivacy = allowPrivacy;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setDataMode(boolean dataMode) {
        this.dataMode = dataMode;
    }

    public void setGps(boolean gps) {
        this.gps = gps;
    }

    public void setHotSpot(boolean hotSpot) {
        this.hotSpot = hotSpot;
    }

    public void setMobileNetwork(boolean mobileNetwork) {
        this.mobileNetwork = mobileNetwork;
    }

    public void setSmartMode(int smartMode) {
        this.smartMode = smartMode;
    }

    public void setSuperPowerSaveMode(int superPowerSaveMode) {
        this.superPowerSaveMode = superPowerSaveMode;
    }

    @Override
    public String toString(){
        return this.log();
    }
}
