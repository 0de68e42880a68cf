/*
 * Reads SIM slot state through the VSim API and turns it into decisions and UI data for the
 * dual-card manager screen. getSimSlotInfo polls each slot for a card and its sim mode within a
 * time budget. hasHardCard, hasSoftSlot and isDoubleSim then interpret those SimSlotInfo arrays,
 * using the capability value cached by AnalogThreeCardMgr to pick the rule. getDualCardUIInfo
 * combines the current MCC, the SimManagerRule state of the DualCardManageInfo, cell info and
 * per-slot service states from PhoneStateHelper into one DualCardUIInfo. SimInfoHelper gathers the
 * capability, service, signal-text and tip-text queries, and each VSim.getApi() call is preceded
 * by VSim.checkInit().
 */
package com.huawei.hiskytone.components.sim;

import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.model.CellInfo;
import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.android.vsim.model.DualCardUIInfo;
import com.huawei.android.vsim.utils.PlatformUtils;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.phone.PhoneStateHelper;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.widget.vsimtip.VsimTipManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CardManager {
    private static final Set<SimSlotInfo> slotInfoSet = new HashSet<>(3);

    /**
     * 使用默认最大等候时长获取卡位信息
     */
    public static SimSlotInfo[] getSimSlotInfo() {
        // 600 is the wait budget in milliseconds, compared against System.currentTimeMillis
        // differences in initSimSlotInfo.
        return getSimSlotInfo(600);
    }
    /**
     * 获取卡位信息
     *
     * @param maxTime 最大等候的超时时长
     * @return 卡位信息
     */
    public static SimSlotInfo[] getSimSlotInfo(final long maxTime) {
        // start is taken once and shared by both slot probes, so slot 1 only gets what slot 0 left
        // of maxTime. For example, if slot 0 uses 520 ms of 600, slot 1 has 80 ms, which is under
        // the 100 ms cut-off, so it gets a single query and no polling.
        final long start = System.currentTimeMillis();
        Logger.buildHeader("CardManager", "getSimSlotInfo s:" + start + " max:" + maxTime);
        VSim.checkInit();
        boolean enable = VSim.getApi().isMultiSimEnabled();
        Logger.buildHeader("CardManager", "getSimSlotInfo isMultiSimEnabled:" + enable);
        // With multi-SIM disabled an empty array comes back, so callers must not assume two
        // entries; hasSoftSlot and isDoubleSim reject any length other than 2.
        if (!enable) {
            return new SimSlotInfo[0];
        }
        // Entries for slots 0 and 1 exist before any probing, so a timeout or exception still
        // returns both, with whatever was filled in so far.
        SimSlotInfo[] result = new SimSlotInfo[]{new SimSlotInfo(0), new SimSlotInfo(1)};
        try {
            // If slot 0's sim mode never arrives in time, slot 1 is not probed at all and is
            // returned as constructed.
            if (!initSimSlotInfo(result, 0, start, maxTime)) {
                return result;
            }
            initSimSlotInfo(result, 1, start, maxTime);
        } catch (Exception e) {
            Logger.buildHeader("CardManager", "getSimSlotInfo e:" + e.getMessage());
        }
        return result;
    }
    /**
     * 设置卡位信息
     *
     * @return 超时前未能获取到卡模式时返回false
     */
    private static boolean initSimSlotInfo(SimSlotInfo[] result, int index, long start, long max)
            throws InterruptedException {
        // Returns false only when the slot has a card, the capability is not 3 and the sim mode is
        // still -1 at the deadline; an empty slot or capability 3 returns true without reading the
        // mode.
        VSim.checkInit();
        boolean hasCard = VSim.getApi().hasIccCard(index);
        Logger.buildHeader("CardManager",
                "initSimSlotInfoOK call hasIccCard with slot-index [" + index + "]0: " + hasCard);
        if (hasCard) {
            // The slot is marked active as soon as a card is present, before the mode is known, so
            // a timeout still leaves it active but without a slot index value.
            result[index].setActiveFlag(true);
            int p = AnalogThreeCardMgr.getInstance().getPlatformCapability();
            if (p == 3) {
                return true;
            } else {
                VSim.checkInit();
                int value = VSim.getApi().getSimMode(index);
                Logger.buildHeader("CardManager",
                        "initSimSlotInfoOK call getSimMode with slot-index [" + index + "]0: " + value);
                // -1 means no mode is available yet, so the loop below polls until it changes or
                // the budget counted from start is spent.
                if (value == -1) {
                    long time = System.currentTimeMillis();
                    while (time - start < max && value == -1) {
                        // With 100 ms or less left a further wait is skipped, the loop ends and -1
                        // stands.
                        if (max - (time - start) <= 100) {
                            break;
                        }
                        // More than 500 ms left gives a full 500 ms step; otherwise the wait is
                        // exactly the remaining time, so the last query lands at about the
                        // deadline. With max 600 and 20 ms spent, one 500 ms step runs, then 80 ms
                        // remain and the loop breaks.
                        if (max - (time - start) > 500) {
                            //按500毫秒来进行循环
                            ThreadUtils.delay(500);
                            VSim.checkInit();
                            value = VSim.getApi().getSimMode(index);
                            Logger.buildHeader("CardManager", "initSimSlotInfoOK getSimMode" + index + "1x:" + value);
                        } else {
                            //按照剩余的时长去等待
                            ThreadUtils.delay(max - (time - start));
                            VSim.checkInit();
                            value = VSim.getApi().getSimMode(index);
                            Logger.buildHeader("CardManager", "initSimSlotInfoOK getSimMode" + index + "1x:" + value);
                        }
                        // time is refreshed after each wait so the loop condition and the
                        // remaining-time checks use the real elapsed time.
                        time = System.currentTimeMillis();
                    }
                }

                if (value == -1) {
                    return false;
                }

                // Only a real mode value is stored; hasHardCard reads it back through
                // getSlotIndexValue.
                result[index].setSlotIndexValue(value);
            }
        }
        return true;
    }
    /**
     * 保存当前的卡
     */
    private static boolean saveCurrentSlotIndex(int mode) {
        // Persists the slot chosen for PS in VSim storage; its result becomes setPsSlotIndex's
        // result.
        Logger.info("CardManager", "saveCSI");
        return VSim.getStorage().saveCsi(mode);
    }

    public static boolean hasHardCard(SimSlotInfo simSlotInfo) {
        if (simSlotInfo == null) {
            Logger.buildHeader("CardManager", "hasHardCard SimSlotInfo is null ");
            return false;
        }
        // On capability 3 card presence alone decides; other platforms also require the stored
        // slot index value to be 0.
        int platformCapability = AnalogThreeCardMgr.getInstance().getPlatformCapability();
        if (platformCapability == 3) {
            return simSlotInfo.isActive();
        }
        // 有硬卡, 说明要CSI==SLOT, 如果也支持软卡, 则PS=VCSI都为0
        boolean result = simSlotInfo.isActive() && simSlotInfo.getSlotIndexValue() == 0;
        Logger.buildHeader("CardManager", "hasHardCard result:" + result);
        return result;
    }

    public static boolean setPsSlotIndex(int slotIndex) {
        // Only slots 0 and 1 are accepted; anything else returns false before any VSim call.
        if (slotIndex < 0 || slotIndex > 1) {
            Logger.error("CardManager", "setPS err:" + slotIndex);
            return false;
        }
        Logger.info("CardManager", "setPS slotIndex:" + slotIndex);
        // The analog three-card mode is reset before switching PS, and the slot is saved only if
        // setPsSlot succeeds, so storage never records a switch the API refused.
        resetAnalogThreeCardMode();
        VSim.checkInit();
        boolean result = VSim.getApi().setPsSlot(slotIndex);
        Logger.info("CardManager", "setPS result:" + result);
        if (result) {
            result = saveCurrentSlotIndex(slotIndex);
            Logger.info("CardManager", "Save PS result:" + result);
        }
        return result;
    }

    private static void resetAnalogThreeCardMode() {
        VSim.checkInit();
        boolean vbstatus = VSim.getApi().isCdmaSupported();
        // The mode is turned off only when CDMA is supported, ApInterface reports capability 3 and
        // analog sim mode is currently on. The capability is queried afresh here rather than read
        // from AnalogThreeCardMgr's cache.
        if (vbstatus && ApInterface.getInterface().createInterface() == 3) {
            if (AnalogThreeCardMgr.getInstance().getSimMode()) {
                AnalogThreeCardMgr.getInstance().setSimMode(false);
                Logger.info("CardManager", "cdmaAnalogThreeCardSetMode(),  set mode suc");
            } else {
                Logger.info("CardManager", "cdmaAnalogThreeCardSetMode(),  set mode failed");
            }
        } else {
            Logger.info("CardManager", "cdmaAnalogThreeCardSetMode(),  set mode failed");
        }
    }

    public static boolean hasSoftSlot(SimSlotInfo[] slotInfos) {
        // Anything other than a two-entry array without nulls, such as the empty array
        // getSimSlotInfo returns when multi-SIM is off, counts as no soft slot.
        if (slotInfos == null || slotInfos.length != 2 || slotInfos[0] == null
                || slotInfos[1] == null) {
            Logger.buildHeader("CardManager", "getSoftSlotIndex isMultiSimEnabled:false");
            return false;
        }
        int platformCapability = AnalogThreeCardMgr.getInstance().getPlatformCapability();
        // On capability 3 a single active slot is enough.
        if (platformCapability == 3) {
            return slotInfos[0].isActive() || slotInfos[1].isActive();
        }

        // 有卡, 说明要CSI==SLOT, 如果也支持软卡, 则PS=VCSI都为0
        if (slotInfos[0].isActive() && slotInfos[0].getSlotIndex() == 0) {
            return true;
        }
        if (slotInfos[1].isActive() && slotInfos[1].getSlotIndex() == 0) {
            return true;
        }

        return false;
    }

    /**
     * 是否需要显示双卡管理器
     */
    private static boolean isNeedShowCardManager(final boolean needShow) {
        //获取当前的MCC
        String currentMcc = SimInfoHelper.getCurrentMcc();
        // An empty MCC makes getDualCardManageInfo return null, which ends this check with false.
        Logger.info("CardManager", " isNeedShowCardManager mcc " + currentMcc);
        //根据MCC获取双卡的配置信息
        DualCardManageInfo dualCardManageInfo = SimInfoHelper.getDualCardManageInfo(currentMcc);
        if (dualCardManageInfo == null) {
            Logger.info("CardManager", " isNeedShowCardManager dualCardManageInfo is Null ");
            return false;
        }
        int vsimstatus = dualCardManageInfo.getVsimStatus();
        //vsimstatus 203 204 202 满足要求，才需要进行双卡管理器
        if (vsimstatus != 203 && 204 != vsimstatus && 202 != vsimstatus) {
            Logger.info("CardManager", " isNeedShowCardManager dualCardManageInfo is vsimstatus   " + dualCardManageInfo.getVsimStatus());
            return false;
        }
        //如果已经弹窗了，就不再弹
        if (needShow && dualCardManageInfo.getPopState() == 1) {
            Logger.info("CardManager", " isNeedShowCardManager dualCardManageInfo is SIM_MANAGER_HADPOP ");
            return false;
        }
        // 老双卡或模拟3卡，返回false
        // 真3卡不支持硬切，返回false
        if (!needShow) {
            if(SimInfoHelper.isOldDoubleCard() || SimInfoHelper.isAnalogThreeCard()) {
                Logger.buildHeader("CardManager", "isOldDoubleCard or isAnalogThreeCard");
                return false;
            }
            if(SimInfoHelper.isTrueThreeCard() && !SimInfoHelper.isSupportSwapHardCard()) {
                Logger.buildHeader("CardManager", "isTrueThreeCard and not SupportSwapHardCard");
                return false;
            } 
        }
        // 真3卡双卡且支持硬切时需要弹框
        if (SimInfoHelper.isTrueThreeCard()) {
            Logger.info("CardManager", "isTrueThreeCard");

            boolean doubleSim = SimInfoHelper.isDoubleSim(getSimSlotInfo());
            boolean swap = SimInfoHelper.isSupportSwapHardCard();
            Logger.info("CardManager", "isTrueThreeCard doubleSim ::" + doubleSim + "isSupportSwap ::" + swap);
            if (doubleSim && swap) {
                return true;
            }
        }

        // SimManagerRule maps the manage info to a state, and isSupportedForSimMode on that state
        // gives the final answer.
        int currentState = SimManagerRule.getCurrentState(dualCardManageInfo);
        boolean needAutoShow = SimManagerRule.isSupportedForSimMode(currentState);
        Logger.info("CardManager", " isNeedShowCardManager currentState " + currentState + ", needAutoShow:" + needAutoShow);
        return needAutoShow;
    }
    /**
     * 获取双卡UI的信息
     */
    public static DualCardUIInfo getDualCardUIInfo() {
        Logger.info("CardManager", "getDualCardUIInfo");
        DualCardUIInfo dualCardUIInfo = new DualCardUIInfo();
        //获取当前的MCC
        String currentMcc = SimInfoHelper.getCurrentMcc();
        Logger.info("CardManager", " getDualCardUIInfo  currentMcc" + currentMcc);
        // 获取当前的状态
        int state = SimManagerRule.getCurrentState(SimInfoHelper.getDualCardManageInfo(currentMcc));
        Logger.info("CardManager", " getDualCardUIInfo  currentState" + state);
        // The unknown-carrier string is loaded once and used for every slot whose carrier is not
        // shown.
        return setDualCardUIInfo(dualCardUIInfo, currentMcc, state, ResUtils.getString5(R.string.sim_content_unkonw));
    }

    @NonNull
    private static DualCardUIInfo setDualCardUIInfo(DualCardUIInfo dualCardUIInfo, String currentMcc, int state, String unknow) {
        Logger.info("CardManager", "setDualCardUIInfo");
        // 查询基站信息
        CellInfo[] cellinfos = SimInfoHelper.getCellInfos();
        List<CellInfo> cellInfo = ArrayUtils.arrayToList(cellinfos);

        DualCardUIInfo dualCardUIInfoTemp;
        int currentIndex;
        // Dual-card platforms take the current index from getVirtualSlotIndex, clamped to 0 or 1;
        // others use the master hard card sub id exactly as the API returns it.
        if (PlatformUtils.isDoubleCardPlatform()) {
            Logger.info("CardManager", "getVSimCurrentSlotIndex");
            currentIndex = getVirtualSlotIndex();
            dualCardUIInfoTemp = fillDoubleCardPlatformInfo(dualCardUIInfo, unknow, cellInfo, currentIndex);
        } else {
            Logger.info("CardManager", "getMasterHardCardSubId");
            VSim.checkInit();
            currentIndex = VSim.getApi().getMasterHardCardSubId();
            dualCardUIInfoTemp = fillOtherCardPlatformInfo(dualCardUIInfo, unknow, cellInfo, currentIndex);
        }
        // 设置slot对应的UI显示状态
        return setDualCardUIState(dualCardUIInfoTemp, currentMcc, state, currentIndex);
    }

    private static DualCardUIInfo fillOtherCardPlatformInfo(DualCardUIInfo dualCardUIInfo, String unknow, List<CellInfo> cellInfo, int currentIndex) {
        Logger.info("CardManager", "getOtherCardPlatform");
        // Slot 0 data goes into Sim2Visible, Subtitle, ButtonText and TitleText, and slot 1 data
        // into Sim2Enabled, TipText, HintText and DialogTitle. fillDoubleCardPlatformInfo uses the
        // same pairing, so both must stay in step.
        dualCardUIInfo.setSim2Visible(SimInfoHelper.isSlot0InService());
        dualCardUIInfo.setSim2Enabled(SimInfoHelper.isSlot1InService());
        int tempIndex = 0;
        // Only the slot equal to currentIndex gets the three-card signal text; the other slot gets
        // the literal "2G", not a resource string.
        dualCardUIInfo.setSubtitle(currentIndex == tempIndex ? SimInfoHelper.getSignalTextThree() : "2G");
        int tempIndexTip = 1;
        dualCardUIInfo.setTipText(currentIndex == tempIndexTip ? SimInfoHelper.getSignalTextThree() : "2G");
        CellInfo cellInfo1 = ArrayUtils.get(cellInfo, tempIndex, new CellInfo());
        CellInfo cellInfo2 = ArrayUtils.get(cellInfo, tempIndexTip, new CellInfo());
        // A carrier name shows only for an in-service slot; otherwise the unknown string is used
        // and the title is left blank.
        dualCardUIInfo.setButtonText(SimInfoHelper.isSlot0InService() ? cellInfo1.getPlmn() : unknow);
        dualCardUIInfo.setHintText(SimInfoHelper.isSlot1InService() ? cellInfo2.getPlmn() : unknow);
        dualCardUIInfo.setTitleText(SimInfoHelper.isSlot0InService() ? ResUtils.getString5(R.string.sim_carrier_compnent) : "");
        dualCardUIInfo.setDialogTitle(SimInfoHelper.isSlot1InService() ? ResUtils.getString5(R.string.sim_carrier_compnent) : "");
        return dualCardUIInfo;
    }

    private static DualCardUIInfo fillDoubleCardPlatformInfo(DualCardUIInfo dualCardUIInfo, String unknow, List<CellInfo> cellInfo, int currentIndex) {
        Logger.info("CardManager", "getDoubleCardPlatform");
        // A slot counts as visible only when it is in service and is the current virtual slot, so
        // at most one of the two can be visible.
        boolean visible1 = SimInfoHelper.isSlot0InService() && currentIndex == 0;
        boolean visible2 = SimInfoHelper.isSlot1InService() && currentIndex == 1;

        dualCardUIInfo.setSim2Visible(visible1);
        dualCardUIInfo.setSim2Enabled(visible2);
        // networkType 0 gives slot 0 the 4G text and 1 gives it to slot 1; the other slot, or both
        // for any other value, gets the capability-based double-card text.
        int networkType = ApInterface.getInterface().getNetworkType();
        dualCardUIInfo.setSubtitle(networkType == 0 ? ResUtils.getString5(R.string.sim_4G_desc) : SimInfoHelper.getSignalTextDouble());
        dualCardUIInfo.setTipText(networkType == 1 ? ResUtils.getString5(R.string.sim_4G_desc) : SimInfoHelper.getSignalTextDouble());
        int tempIndex = 0;
        CellInfo cellInfo1 = ArrayUtils.get(cellInfo, tempIndex, new CellInfo());
        int tempIndexTip = 1;
        CellInfo cellInfo2 = ArrayUtils.get(cellInfo, tempIndexTip, new CellInfo());
        dualCardUIInfo.setButtonText(visible1 ? cellInfo1.getPlmn() : unknow);
        dualCardUIInfo.setHintText(visible2 ? cellInfo2.getPlmn() : unknow);
        dualCardUIInfo.setTitleText(visible1 ? ResUtils.getString5(R.string.sim_carrier_compnent) : "");
        dualCardUIInfo.setDialogTitle(visible2 ? ResUtils.getString5(R.string.sim_carrier_compnent) : "");
        return dualCardUIInfo;
    }

    @NonNull
    private static DualCardUIInfo setDualCardUIState(DualCardUIInfo dualCardUIInfo, String currentMcc, int currentState, int currentIndex) {
        // 设置slot对应的UI显示状态
        dualCardUIInfo.setDisplayMode(currentIndex);
        Logger.info("CardManager", "getDualCardUIInfo currentIndex " + currentIndex);
        // Switching is allowed when SimManagerRule allows it for the state, or on capability 4
        // with hard-card swap regardless of state.
        boolean canDoChange = SimManagerRule.isSupportedByCapability(currentState);
        // 真3卡且支持硬切时允许切换
        if (SimInfoHelper.isTrueThreeCard() && SimInfoHelper.isSupportSwapHardCard()) {
            canDoChange = true;
        }
        dualCardUIInfo.setSim1Enabled(canDoChange);
        Logger.info("CardManager", " getDualCardUIInfo  canDoChange" + canDoChange);
        //判断是否需要提示
        boolean isNeedTips = SimManagerRule.isSupportedForSlotState(currentState);
        Logger.info("CardManager", " getDualCardUIInfo  isNeedTips" + isNeedTips);
        if (isNeedTips) {
            dualCardUIInfo.setBannerText(SimInfoHelper.getTipText(currentMcc, new VsimTipManager()));
        } else {
            dualCardUIInfo.setBannerText("");
        }
        return dualCardUIInfo;
    }

    public static int getVirtualSlotIndex() {
        VSim.checkInit();
        int vcsi = VSim.getApi().getVSimCurrentSlotIndex();
        Logger.info("CardManager", "getVCSI:" + vcsi);
        // Out-of-range values fall back to 0: for example, -1 or 2 from the API are returned as 0,
        // so callers always get 0 or 1.
        if (vcsi < 0 || vcsi > 1) {
            Logger.error("CardManager", "getVCSI err");
            vcsi = 0;
        }
        return vcsi;
    }

    /**
     * Static helpers around capability, service state, signal labels and tip text; each call reads
     * the cached capability or makes a fresh VSim call.
     */
    public static class SimInfoHelper {

        public static int getVSimCapability() {
            // 获取平台双卡能力值
            int vSimPlatformCapability = AnalogThreeCardMgr.getInstance().getPlatformCapability();
            Logger.info("CardManager", "getVSimCapability vSimPlatformCapability: " + vSimPlatformCapability);
            return vSimPlatformCapability;
        }

        /**
         * 双卡
         *
         */
        public static boolean isDoubleSim(SimSlotInfo[] simSlotInfos) {
            if (simSlotInfos == null || simSlotInfos.length != 2 || simSlotInfos[0] == null || simSlotInfos[1] == null) {
                Logger.buildHeader("CardManager", "isDoubleSim isMultiSimEnabled:false");
                return false;
            }
            int platformCapability = AnalogThreeCardMgr.getInstance().getPlatformCapability();
            // Capability 3 requires both slots active; other platforms also require both
            // getSlotIndex values to be 0.
            if (platformCapability == 3) {
                return simSlotInfos[0].isActive() && simSlotInfos[1].isActive();
            }
            // 有卡, 说明要CSI==SLOT, 如果也支持软卡, 则PS=VCSI都为0
            boolean result = simSlotInfos[0].isActive() && simSlotInfos[0].getSlotIndex() == 0 && simSlotInfos[1].isActive() && simSlotInfos[1].getSlotIndex() == 0;
            Logger.buildHeader("CardManager", "isDoubleSim result:" + result);
            return result;
        }

        /**
         * 卡0是否在服务中
         */
        public static boolean isSlot0InService() {
            // PhoneStateHelper's shared per-slot service map; a null map means neither slot counts
            // as in service.
            SparseIntArray sCurrentServiceStates = PhoneStateHelper.serviceStates;
            if (sCurrentServiceStates == null) {
                Logger.info("CardManager", "isSlot0InService occur error");
                return false;
            }
            // A stored 0 counts as in service. SparseIntArray.get returns 0 for a missing key, so
            // a slot with no entry also counts as in service.
            boolean serviceState = sCurrentServiceStates.get(0) == 0;
            Logger.info("CardManager", "isSlot0InService: " + serviceState + ", sCurrentServiceStates: " + sCurrentServiceStates);
            return serviceState;
        }

        /**
         * 卡1是否在服务中
         */
        public static boolean isSlot1InService() {
            SparseIntArray sCurrentServiceStates = PhoneStateHelper.serviceStates;
            if (sCurrentServiceStates == null) {
                Logger.info("CardManager", "isSlot1InService occur error");
                return false;
            }
            boolean serviceState = sCurrentServiceStates.get(1) == 0;
            Logger.info("CardManager", "isSlot1InService: " + serviceState + ", sCurrentServiceStates: " + sCurrentServiceStates);
            return serviceState;
        }

        public static boolean isSupportWCdma() {
            VSim.checkInit();
            boolean result = VSim.getApi().isSupportWCdma();
            Logger.info("CardManager", "isSupportWCdma: " + result);
            return result;
        }

        /**
         * 是否是老双卡
         */
        public static boolean isOldDoubleCard() {
            // Value 2 is the capability compared against; getSignalTextDouble branches on the same
            // value.
            return getVSimCapability() == 2;
        }

        /**
         * 是否是迈阿密
         */
        public static boolean isMiamiDouble() {
            return getVSimCapability() == 5;
        }

        /**
         * 是否是模拟3卡
         */
        public static boolean isAnalogThreeCard() {
            // Capability 3 counts only when CDMA is not supported; with CDMA support this returns
            // false.
            if (getVSimCapability() == 3) {
                VSim.checkInit();
                if (!VSim.getApi().isCdmaSupported()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 是否支持双IMS
         */
        public static boolean isDualImsSupported() {
            VSim.checkInit();
            boolean result = VSim.getApi().isDualImsSupported();
            Logger.info("CardManager", "isDualImsSupported: " + result);
            return result;
        }

        /**
         * 是否是真3卡
         */
        public static boolean isTrueThreeCard() {
            return getVSimCapability() == 4;
        }

        /**
         * 是否支持换卡
         */
        public static boolean isSupportSwapHardCard() {
            VSim.checkInit();
            boolean result = VSim.getApi().isSupportSwapHardCard();
            Logger.info("CardManager", "isSupportSwapHardCard: " + result);
            return result;
        }

        /**
         * 双卡时候判断网络信号状况
         *
         */
        public static String getSignalTextDouble() {
            // Capability 2 picks 3G or 2G by WCDMA support; capability 5 picks 4G with dual IMS,
            // else 3G with WCDMA, else 2G; any other capability gets 2G.
            if (getVSimCapability() == 2) {
                Logger.info("CardManager", "getSignalTextDouble double");
                return isSupportWCdma() ? ResUtils.getString5(R.string.sim_3G_desc) : ResUtils.getString5(R.string.sim_2G_desc);
            } else if (getVSimCapability() == 5) {
                Logger.info("CardManager", "is miami double");
                if (isDualImsSupported()) {
                    Logger.info("CardManager", "getSignalTextDouble isDualImsSupported");
                    return ResUtils.getString5(R.string.sim_4G_desc);
                } else if (!isDualImsSupported() && isSupportWCdma()) {
                    Logger.info("CardManager", "getSignalTextDouble not isDualImsSupported isSupportWCdma");
                    return ResUtils.getString5(R.string.sim_3G_desc);
                } else if (!isDualImsSupported() && !isSupportWCdma()) {
                    Logger.info("CardManager", "getSignalTextDouble not isDualImsSupported not isSupportWCdma");
                    return ResUtils.getString5(R.string.sim_2G_desc);
                } else {
                    return ResUtils.getString5(R.string.sim_2G_desc);
                }
            } else {
                return ResUtils.getString5(R.string.sim_2G_desc);
            }

        }

        /**
         * 3卡时候判断网络信号状况
         *
         */
        public static String getSignalTextThree() {
            // Capability 3 gives 2G; capability 4 gives 3G on the board platform matched by
            // isChicago and 4G otherwise; any other value gives 2G.
            if (getVSimCapability() == 3) {
                Logger.info("CardManager", "getSignalTextThree ANALOG");
                return ResUtils.getString5(R.string.sim_2G_desc);
            } else if (getVSimCapability() == 4) {
                Logger.info("CardManager", "is true three");
                if (isChicago()) {
                    Logger.info("CardManager", "isChicago");
                    return ResUtils.getString5(R.string.sim_3G_desc);

                } else {
                    Logger.info("CardManager", "is not Chicago");
                    return ResUtils.getString5(R.string.sim_4G_desc);
                }
            } else {
                return ResUtils.getString5(R.string.sim_2G_desc);
            }
        }

        private static boolean isChicago() {
            // Compares the ro.board.platform system property with a fixed value; any other value,
            // including an empty one, returns false.
            String platform = android.os.SystemProperties.get("ro.board.platform");
            if ("hi3660".equals(platform)) {
                Logger.info("CardManager", "isChicago");
                return true;
            }
            return false;
        }


        private static String getCurrentMcc() {
            VSim.checkInit();
            return VSim.getApi().getCurrentMcc();
        }

        private static DualCardManageInfo getDualCardManageInfo(String currentMcc) {
            // An empty or null MCC returns null without calling VSim.
            if (TextUtils.isEmpty(currentMcc)) {
                return null;
            }
            VSim.checkInit();
            return VSim.getApi().getDualCardManageInfo(currentMcc);
        }

        /**
         *判断启动双卡管理器弹拉起框条件是（包括：盲投结束，插卡结束）
         *
         */
        public static boolean isNeedPopCardManager() {
            // The pop path passes true, so an already-shown dialog is skipped but the platform
            // exclusions are not applied.
            return isNeedShowCardManager(true);
        }

        /**
         * 启动应用就弹出双卡管理器条件
         *
         */
        public static boolean isNeedShowCardManagerAtBoot() {
            // The boot path passes false, which adds the platform exclusions but ignores pop
            // state.
            return isNeedShowCardManager(false);
        }

        public static CellInfo[] getCellInfos() {
            VSim.checkInit();
            return VSim.getApi().getCellInfos();
        }

        private static String getTipText(String mcc, VsimTipManager attr) {
            // The MCC's notification is looked up first; the first matching country check picks
            // the fallback resource, and a country that matches none gets an empty string even
            // when a notification exists.
            ServiceParams.NotifyWithMcc notifyWithMcc = getNotifyWithMcc(mcc);
            if (attr.isUnitedStates()) {
                Logger.buildHeader("CardManager", "UnitedStates");
                return getNotifyText(notifyWithMcc, R.string.sim_skytone_tips_usa);
            } else if (attr.isCanada()) {
                Logger.buildHeader("CardManager", "CanadaStates");
                return getNotifyText(notifyWithMcc, R.string.sim_skytone_tips_canada);
            } else if (attr.isAustralia()) {
                Logger.buildHeader("CardManager", "AustraliaStates");
                return getNotifyText(notifyWithMcc, R.string.sim_skytone_tips_jap);
            } else if (attr.isTipCountry()) {
                Logger.buildHeader("CardManager", "TipCountry");
                return getNotifyText(notifyWithMcc, R.string.sim_skytone_tips_jap);
            }
            return "";
        }

        private static String getNotifyText(ServiceParams.NotifyWithMcc notifyWithMcc, int resId) {
            String tipText = "";
            if (notifyWithMcc != null) {
                tipText = notifyWithMcc.getText();
                String tipText1 = notifyWithMcc.getTextCn();
                // With a notification, a Chinese locale uses textCn when present and otherwise
                // empty, and other locales use text or empty; only a missing notification falls
                // back to the resource string.
                if (FrameworkUtils.isChinese() && !TextUtils.isEmpty(tipText1)) {
                    tipText = tipText1;
                } else if ((TextUtils.isEmpty(tipText)) || (FrameworkUtils.isChinese())) {
                    tipText = "";
                }

            } else {
                tipText = ResUtils.getString5(resId);
            }
            return tipText;
        }

        /**
         * 判断是否支持Vsim
         *
         */
        public static boolean isSupportVsim() {

            // Capability values below 2 mean no VSim support; 2 and above pass.
            if (AnalogThreeCardMgr.getInstance().getPlatformCapability() < 2) {
                Logger.info("CardManager", "isSupportVsim false");
                return false;
            }
            return true;
        }

        /**
         * 刷新Vsim信息
         */
        public static void refreshVsimMcc() {
            String currentMcc = SimInfoHelper.getCurrentMcc();
            // Nothing is sent for an empty MCC; otherwise updateMccState is called for it with 1.
            if (TextUtils.isEmpty(currentMcc)) {
                return;
            }
            VSim.checkInit();
            VSim.getApi().updateMccState(currentMcc, 1);
        }

        private static ServiceParams.NotifyWithMcc getNotifyWithMcc(final String currentMcc) {
            VSim.checkInit();
            // The service params are fetched before the MCC is checked; a null config, empty MCC,
            // missing notify info or empty notify text each give null.
            ServiceParams vsimConfig = VSim.getApi().getServiceParams(true);
            if (vsimConfig == null || TextUtils.isEmpty(currentMcc)) {
                return null;
            }
            ServiceParams.NotifyInfo notifyInfo = vsimConfig.getNotifyInfo();
            if (notifyInfo == null) {
                return null;
            }
            String notifyText = notifyInfo.getNotify();
            if (TextUtils.isEmpty(notifyText)) {
                return null;
            }
            try {
                // The notify text is parsed as a JSON array of per-MCC entries, and an empty array
                // gives null.
                JSONArray jsonArray = new JSONArray(notifyText);
                if (jsonArray.length() == 0) {
                    return null;
                }
                ServiceParams.NotifyWithMcc notifyWithMcc;
                for (int i = 0; i < jsonArray.length(); i++) {
                    notifyWithMcc = ServiceParams.NotifyWithMcc.fromJson(jsonArray.getJSONObject(i));
                    // The first entry whose MCC equals currentMcc wins, and later duplicates are
                    // ignored.
                    if (currentMcc.equals(notifyWithMcc.getMcc())) {
                        return notifyWithMcc;
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only logged and yields null, which makes getNotifyText fall
                // back to the resource string.
                Logger.error("CardManager", " Notify is null ");
            }
            return null;
        }
    }

}
