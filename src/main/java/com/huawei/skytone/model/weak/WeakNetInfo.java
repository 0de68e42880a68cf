/*
 * Weak-network configuration: prompt texts by case type, detection count and interval, signal
 * thresholds and levels, RSRP/RSSNR weights, and the time and state of the last notification.
 * Field initializers supply the defaults, with the prompt texts read from a bundled asset, and the
 * configuration framework or Gson can replace them afterwards. queryWeakNetText picks the prompt
 * for a case type in the device's language.
 */
package com.huawei.skytone.model.weak;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;
import com.huawei.skytone.framework.utils.AssertFileUtils;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.network.OperatorNetworkQuality;
import com.huawei.skytone.support.data.model.network.SignalLevel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Registered under the name WeakNetInfo; Lombok generates accessors, equals and hashCode over the
 * instance fields.
 */
@Keep
@Configurable(value = "WeakNetInfo")
@Getter
@Setter
@EqualsAndHashCode
public class WeakNetInfo extends AbstractConfigurable {
    /**
     * 判断归一后的RSRP和RSSNR占比值因子
     */
    private static final List<Float> CAL_CRATIO_OF_RSRP_AND_RSSNR = Collections.unmodifiableList(Arrays.asList(0.9f, 0.1f));
    /**
     * 接入WiFi
     */
    public static final int WIFI_CAUSE = 0x01;
    /**
     * 质量极差
     */
    public static final int POOR_CAUSE = 0x03;
    /**
     * 信号质量极差，导致虚流量连接问题
     */
    public static final int DISCONNECT_CAUSE = 0x04;

    /**
     * 弱网判断提示语
     */
    @SerializedName(value = "weakText")
    private List<WeakNetText> weakText = loadWeakTextPreSet();
    /**
     * 弱网检测的次数
     */
    @SerializedName(value = "signalDetectionCount")
    private int signalDetectionCount = 3;
    /**
     * 弱网检测的时间间隔
     */
    @SerializedName(value = "signalDetectionInterval")
    private int signalDetectionInterval = 5;

    /**
     * 信号强度的判断条件
     */
    @SerializedName(value = "signalCondition")
    private SignalStrengthBaseValue signalCondition = new SignalStrengthBaseValue();

    /**
     * 弱网信号等级
     */
    @SerializedName(value = "signalLevel")
    private SignalLevel signalLevel = new SignalLevel();

    /**
     * 计算 归一 后的RSRP和RSSNR 的比率,依次包含f1-rsrp，f2-rssnr
     */
    @SerializedName(value = "calcRatioOfRSRPandRSSNR")
    private List<Float> calcRatioOfRSRPandRSSNR = CAL_CRATIO_OF_RSRP_AND_RSSNR;

    /**
     * Operator network-quality data; unlike the other fields it has no default and stays null
     * until it is set or read from JSON.
     */
    @SerializedName(value = "operatorNetworkQuality")
    private OperatorNetworkQuality netWorkQuality;

    /**
     * 上一次弱网通知的回调时间
     */
    @SerializedName(value = "lastWeakNetNotifyTime")
    private long lastWeakNetNotifyTime = 0;

    /**
     * 上一次弱网通知的状态
     */
    @SerializedName(value = "isLastNotifyStateNormal")
    private int lastNotifyState = 0;

    /**
     * Runs the field initializers, so each new instance reads and parses the preset prompt asset
     * once.
     */
    public WeakNetInfo() {
    }

    /**
     * 获取相应的提示语
     * <p>
     * 1 wifi接入导致的虚流量连接问题
     * <p>
     * 3 弱网问题
     * <p>
     * 4 因信号质量较差导致的虚流量连接问题
     *
     * @param caseType 提示语样式
     * @param weakNet  弱网判断提示语
     * @return 当前语言的提示语，未找到时返回空字符串
     */
    public static String queryWeakNetText(int caseType, @NonNull WeakNetInfo weakNet) {
        // Chinese locales get zh_CN and all others get en_US; when isChineseHongKong is true,
        // zh_HK replaces either value.
        String lang = FrameworkUtils.isChinese() ? "zh_CN" : "en_US";

        if (FrameworkUtils.isChineseHongKong()) {
            lang = "zh_HK";
        }

        // Scans the entries in list order and returns the first unit whose case type and language
        // tag both match. For caseType 3 with en_US, entries with case 1 or 4 are skipped. An
        // entry with a matching case but no unit in that language falls through to later entries.
        List<WeakNetText> list = weakNet.getWeakText();
        for (WeakNetText weakNetText : list) {
            if (weakNetText.getCaseType() != caseType) {
                continue;
            }

            List<MultiLanguageTextUnit> textUnitList = weakNetText.getText();
            for (MultiLanguageTextUnit textUnit : textUnitList) {
                if (StringUtils.isEqual(textUnit.getLang(), lang)) {
                    return textUnit.getValue();
                }
            }
        }

        // Returns an empty string, not null, when nothing matches, including when the list is
        // empty.
        return "";
    }

    /**
     * 弱网预置提示语
     */
    private List<WeakNetText> loadWeakTextPreSet() {
        // Parses the bundled asset weak_net_text_preset.json into a list; it runs during field
        // initialization, before any value is set from outside.
        return JsonUtils.parseList(FileUtils.readStreamToString(AssertFileUtils.openAssetFile
                ("weak_net_text_preset.json")), WeakNetText.class);
    }
}
