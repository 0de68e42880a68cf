/*
 * Answers questions about the device's SIM and vSIM state and builds the dual-card management
 * screen model from them. Most answers start from the raw status from StateProvider, the slot
 * service states from SparseIntArrayService, or the VSimManager2 API, and every call queries these
 * afresh, since the class keeps no instance state. For the screen and the auto-show decision, the
 * current MCC's DualCardManageInfo is packed with a region code into a state code, and that code
 * is tested against ServiceCodes sets to decide visibility, enablement and banner text. Several
 * steps call back through CardManagerService.get() instead of this object, so they follow whatever
 * implementation the hub returns. getSimSlotInfos may block for up to 600 ms while it polls SIM
 * modes.
 */
package com.huawei.hiskytone.controller.impl.simcard;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ServiceCodes;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.R;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.PlatformUtils;
import com.huawei.hms.network.networkkit.api.RegionSupport;
import com.huawei.hms.network.networkkit.api.SparseIntArrayService;
import com.huawei.hms.network.networkkit.api.StateProvider;
import com.huawei.hms.network.networkkit.api.SystemPropertyHelper;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.CardManagerService;
import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.android.vsim.model.DualCardUIInfo;
import com.huawei.hiskytone.components.sim.SimSlotInfo;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = CardManagerService.class)
public class SimCardManagerImpl implements CardManagerService {
    /**
     * Log tag for every Logger2 call in this class; its text differs from the class name, so log
     * searches must use this string.
     */
    private static final String TAG = "CardManagerServiceImpl";

    /**
     * Each capability check reads the raw status through getVSimCapability, which also logs it:
     * this one matches 4, isOldDoubleCard matches 2 and isNewDoubleCard matches 5.
     */
    @Override
    public boolean isTrueThreeCard() {
        return getVSimCapability() == 4;
    }

    @Override
    public boolean isOldDoubleCard() {
        return getVSimCapability() == 2;
    }

    /**
     * isNeedShowCardManagerTip passes true and D passes false to the same check;
     * isNeedShowCardManager describes how the flag changes which devices and states can return
     * true.
     */
    @Override
    public boolean isNeedShowCardManagerTip() {
        return isNeedShowCardManager(true);
    }

    @Override
    public boolean D() {
        return isNeedShowCardManager(false);
    }

    @Override
    public boolean isNewDoubleCard() {
        return getVSimCapability() == 5;
    }

    @Override
    public boolean isSlot1InService() {
        // SparseIntArray.get returns 0 for a missing key, so a state array with no entry for slot
        // 1 reads as in service; only a null array gives false.
        SparseIntArray sCurrentServiceStates = SparseIntArrayService.get().sparseArray();
        boolean result = false;
        if (sCurrentServiceStates == null) {
            Logger2.info(TAG, "isSlot1InService occur error");
            return result;
        }
        // 0 is the in-service value here, so for example the states {0: 0, 1: 1} give false for
        // slot 1 and true for slot 0.
        result =  sCurrentServiceStates.get(1) == 0;
        Logger2.info(TAG, "isSlot1InService: " + result
                + ", sCurrentServiceStates: " + sCurrentServiceStates);
        return result;
    }

    @Override
    public DualCardManageInfo getDualCardManageInfo(String mcc) {
        // A null or empty MCC returns null without calling the API; isNeedShowCardManager then
        // returns false and getCurrentState returns -1.
        if (TextUtils.isEmpty(mcc)) {
            return null;
        }
        return VSimManager2.getApi().getPopStatusWithout2gByMcc(mcc);
    }

    @Override
    public SimSlotInfo[] getSimSlotInfos() {
        // 600 ms is one total budget measured from the start of getSimSlotInfo, shared by the
        // SIM-mode polling of both slots, not 600 ms per slot.
        return getSimSlotInfo(600);
    }

    @Override
    public boolean isSupportVsim() {
        // Any status below 2 means no vSIM support; 2 and above, including the values 3, 4 and 5
        // that the capability checks test, count as supported.
        if (StateProvider.get().getStatus() < 2) {
            Logger2.info(TAG, "isSupportVsim false");
            return false;
        }
        return true;
    }

    @Override
    public boolean isSlot0InService() {
        // Same rule as isSlot1InService for slot 0: null gives false, and 0 means in service.
        SparseIntArray sCurrentServiceStates = SparseIntArrayService.get().sparseArray();
        boolean result = false;
        if (sCurrentServiceStates == null) {
            Logger2.info(TAG, "isSlot0InService occur error");
            return result;
        }
        result =  sCurrentServiceStates.get(0) == 0;
        Logger2.info(TAG, "isSlot0InService: " + result
                + ", sCurrentServiceStates: " + sCurrentServiceStates);
        return result;
    }

    /**
     * Only status 4 can give a text other than 2G: 3G when isChicago matches the board platform,
     * otherwise 4G; status 3 and every other status give the 2G text.
     */
    @Override
    public String getSignalTextThree() {
        // getVSimCapability() is read again for each check, so every call queries and logs the
        // capability anew.
        if (getVSimCapability() == 3) {
            Logger2.info(TAG, "getSignalTextThree ANALOG");
            return ResourceUtils.getString(R.string.sim_2G_desc);
        }
        if (getVSimCapability() == 4) {
            Logger2.info(TAG, "is true three");
            if (isChicago()) {
                Logger2.info(TAG, "isChicago");
                return ResourceUtils.getString(R.string.sim_3G_desc);
            }
            Logger2.info(TAG, "is not Chicago");
            return ResourceUtils.getString(R.string.sim_4G_desc);
        }
        return ResourceUtils.getString(R.string.sim_2G_desc);
    }

    @Override
    public DualCardUIInfo getDualCardUIInfo() {
        Logger2.info(TAG, "getDualCardUIInfo");
        // The model is built in three stages: pack the current MCC's state code, fill the slot
        // texts by platform type, then set enablement and banner from that code; the
        // unknown-content string is passed on as the placeholder shown for inactive slots.
        DualCardUIInfo config = new DualCardUIInfo();
        String currentMcc = CardManagerService.get().getCurrentMcc();
        Logger2.info(TAG, " getDualCardUIInfo  currentMcc" + currentMcc);
        // A null manage info, such as for an empty MCC, yields state -1, which is then checked
        // against the ServiceCodes sets like any other code.
        int currentState = getCurrentState(CardManagerService.get().getDualCardManageInfo(currentMcc));
        Logger2.info(TAG, " getDualCardUIInfo  currentState" + currentState);
        return buildDualCardUiInfo(config, currentMcc, currentState,
                ResourceUtils.getString(R.string.sim_content_unkonw));
    }

    @NonNull
    private DualCardUIInfo buildDualCardUiInfo(DualCardUIInfo config, String currentMcc,
            int currentState, String address) {
        Logger2.info(TAG, "setDualCardUIInfo");
        // Carrier labels are read by position, index 0 for slot 0 and index 1 for slot 1; the fill
        // methods use an empty ServiceConfig when the list is shorter.
        List<ServiceConfig> dualCardSapList = CollectionUtils.toList(
                CardManagerService.get().getSlotInfos());
        int currentIndex;
        // On double-card platforms the current slot is the user-reserved sub id limited to 0 or 1;
        // on other platforms getDefaultSlotIndex derives it from the switch state and the default
        // 4G slot.
        if (PlatformUtils.isDoublePlatform()) {
            Logger2.info(TAG, "getVSimCurrentSlotIndex");
            currentIndex = getVSimSlotIndex();
            config = fillDoubleCardPlatform(config, address, dualCardSapList, currentIndex);
        } else {
            // The default 4G slot id is used only by the fallback in getDefaultSlotIndex when the
            // switch is off and no reserved id is stored.
            currentIndex = getDefaultSlotIndex(VSimManager2.getApi().getDefault4GSlotId());
            Logger2.info(TAG, "getMasterHardCardSubId slotIndex: " + currentIndex);
            config = fillOtherCardPlatform(config, address, dualCardSapList, currentIndex);
        }
        return fillDualCardUiInfo(config, currentMcc, currentState, currentIndex);
    }

    @NonNull
    private DualCardUIInfo fillDualCardUiInfo(DualCardUIInfo config, String currentMcc,
            int currentState, int currentIndex) {
        // The chosen slot index is also used as the display mode, so the display mode and the slot
        // texts follow the same index.
        config.setDisplayMode(currentIndex);
        Logger2.info(TAG, "getDualCardUIInfo currentIndex " + currentIndex);
        // Change is enabled when the state code is in the preset set for the current whitelist
        // result, and also on any true three-card device that supports swapping hard cards,
        // whatever the state code.
        boolean canDoChange = canDoChange(currentState);
        if (CardManagerService.get().isTrueThreeCard() && CardManagerService.get().isSupportSwapHardCard()) {
            canDoChange = true;
        }
        config.setSim1Enabled(canDoChange);
        Logger2.info(TAG, " getDualCardUIInfo  canDoChange" + canDoChange);
        // The banner gets the MCC-specific tip only when isNeedTips matches; otherwise it is set
        // to an empty string, so it never keeps an earlier value.
        boolean needTips = isNeedTips(currentState);
        Logger2.info(TAG, " getDualCardUIInfo  isNeedTips" + needTips);
        if (needTips) {
            config.setBannerText(CardManagerService.get().getTipTextByMcc(currentMcc));
        } else {
            config.setBannerText("");
        }
        return config;
    }

    @Override
    public boolean isDualImsSupported() {
        boolean isDualImsSupported = VSimManager2.getApi().isSupportDualIms();
        Logger2.info(TAG, "isDualImsSupported: " + isDualImsSupported);
        return isDualImsSupported;
    }

    @Override
    public boolean setPsSlot(int slotIndex) {
        // Only slots 0 and 1 are accepted; any other value returns false before any mode or
        // reserved slot is changed.
        if (slotIndex < 0 || slotIndex > 1) {
            Logger2.error(TAG, "setPS err:" + slotIndex);
            return false;
        }
        Logger2.info(TAG, "setPS slotIndex:" + slotIndex);
        // The CDMA analog three-card toggle is switched off first, and the CS copy is saved only
        // if reserving the slot succeeded, so false can mean either the reserve step or the save
        // step failed.
        setCdmaAnalogThreeCardMode();
        boolean result = VSimManager2.getApi().setUserReservedSubId(slotIndex);
        Logger2.info(TAG, "setPS result:" + result);
        if (result) {
            result = saveCsi(slotIndex);
            Logger2.info(TAG, "Save PS result:" + result);
        }
        return result;
    }

    @Override
    public String getCurrentMcc() {
        // The value returned as the current MCC is the carrier name from ClientInfoProvider; every
        // MCC-keyed lookup in this class, including the pop status and the notify entries, uses
        // this string.
        return ClientInfoProvider.get().getCarrierName();
    }

    @Override
    public boolean isAnalogThreeCard() {
        // Status 3 counts as analog three-card only on a non-CDMA phone; on a CDMA phone with
        // status 3 this returns false.
        return getVSimCapability() == 3 && !VSimManager2.getApi().isCdmaPhone();
    }

    @Override
    public String getSignalTextDouble() {
        // Status 2 gives 3G with WCDMA support, else 2G; status 5 gives 4G with dual IMS, 3G with
        // WCDMA only, else 2G; any other status gives 2G. Each check queries the API again and
        // logs.
        if (getVSimCapability() == 2) {
            Logger2.info(TAG, "getSignalTextDouble double");
            return isSupportWCdma() ? ResourceUtils.getString(R.string.sim_3G_desc)
                    : ResourceUtils.getString(R.string.sim_2G_desc);
        } else if (getVSimCapability() == 5) {
            Logger2.info(TAG, "is miami double");
            if (isDualImsSupported()) {
                Logger2.info(TAG, "getSignalTextDouble isDualImsSupported");
                return ResourceUtils.getString(R.string.sim_4G_desc);
            } else if (!isDualImsSupported() && isSupportWCdma()) {
                Logger2.info(TAG,
                        "getSignalTextDouble not isDualImsSupported isSupportWCdma");
                return ResourceUtils.getString(R.string.sim_3G_desc);
            } else if (!isDualImsSupported() && !isSupportWCdma()) {
                Logger2.info(TAG,
                        "getSignalTextDouble not isDualImsSupported not isSupportWCdma");
                return ResourceUtils.getString(R.string.sim_2G_desc);
            }
            return ResourceUtils.getString(R.string.sim_2G_desc);
        } else {
            return ResourceUtils.getString(R.string.sim_2G_desc);
        }
    }

    @Override
    public String getTipTextByMcc(String mccValue) {
        // The MCC entry is looked up first and used whenever found; the region only chooses the
        // fallback resource. Regions are tried in the order B, A, C, D, C and D share one
        // resource, and with no supported region the result is empty even when an entry exists.
        ServiceParams.MccNotifyInfo mccNotifyInfo = findNotifyInfo(mccValue);
        if (RegionSupport.get().isSupportedB()) {
            Logger2.debug(TAG, "UnitedStates");
            return getTipText(mccNotifyInfo, R.string.sim_skytone_tips_usa);
        } else if (RegionSupport.get().isSupportedA()) {
            Logger2.debug(TAG, "CanadaStates");
            return getTipText(mccNotifyInfo, R.string.sim_skytone_tips_canada);
        } else if (RegionSupport.get().isSupportedC()) {
            Logger2.debug(TAG, "AustraliaStates");
            return getTipText(mccNotifyInfo, R.string.sim_skytone_tips_jap);
        } else if (RegionSupport.get().isSupportedD()) {
            Logger2.debug(TAG, "TipCountry");
            return getTipText(mccNotifyInfo, R.string.sim_skytone_tips_jap);
        } else {
            return "";
        }
    }

    @Override
    public boolean isSupportSwapHardCard() {
        boolean isSupportSwapHardCard = VSimManager2.getApi().isSupportSwapHardCard();
        Logger2.info(TAG, "isSupportSwapHardCard: " + isSupportSwapHardCard);
        return isSupportSwapHardCard;
    }

    @Override
    public ServiceConfig[] getSlotInfos() {
        // The returned configs feed the carrier labels in buildDualCardUiInfo, which reads them by
        // position.
        return VSimManager2.getVSimInitService().getSlotInfos();
    }

    @Override
    public boolean isSupportWCdma() {
        boolean isSupportWCdma = VSimManager2.getApi().isSupportWCdma();
        Logger2.info(TAG, "isSupportWCdma: " + isSupportWCdma);
        return isSupportWCdma;
    }

    @Override
    public int getVSimCapability() {
        // This raw status is the same value that isSupportVsim and the hard-card checks read
        // directly from StateProvider without logging.
        int vSimPlatformCapability = StateProvider.get().getStatus();
        Logger2.info(TAG, "getVSimCapability vSimPlatformCapability: " + vSimPlatformCapability);
        return vSimPlatformCapability;
    }

    @Override
    public void setCardManagerPopped() {
        // Nothing is recorded for an empty MCC; otherwise pop status 1, the value
        // isNeedShowCardManager compares getPopped() with, is written on a default
        // VSimApiExecutor, so the write may finish after this method returns.
        String mcc = getCurrentMcc();
        if (TextUtils.isEmpty(mcc)) {
            return;
        }
        VSimApiExecutor.createDefault().executeVoid(h -> applyMccSetting(mcc, h));
    }

    /**
     * Needs exactly two non-null slot entries. On capability 3 any present card counts; otherwise
     * a present card also needs getSlotIndex() equal to 0.
     */
    @Override
    public boolean hasAnyHardCard(SimSlotInfo[] slotInfos) {
        boolean result = false;
        if (slotInfos == null || slotInfos.length != 2
                || slotInfos[0] == null || slotInfos[1] == null) {
            Logger2.debug(TAG, "getSoftSlotIndex isMultiSimEnabled:false");
            return result;
        }
        // Here the status is read directly from StateProvider, so this check leaves no capability
        // log line.
        if (StateProvider.get().getStatus() == 3) {
            return slotInfos[0].isActive()
                    || slotInfos[1].isActive();
        }
        // For example, slot 0 active with index 1 and slot 1 active with index 0 returns true
        // through the second check.
        if (slotInfos[0].isActive() && slotInfos[0].getSlotIndex() == 0) {
            return true;
        }
        if (slotInfos[1].isActive() && slotInfos[1].getSlotIndex() == 0) {
            return true;
        }
        return result;
    }

    /**
     * Same input rules as hasAnyHardCard, but both slots must qualify instead of either one.
     */
    @Override
    public boolean isDoubleSim(SimSlotInfo[] simSlotInfos) {
        boolean result = false;
        if (simSlotInfos == null || simSlotInfos.length != 2
                || simSlotInfos[0] == null || simSlotInfos[1] == null) {
            Logger2.debug(TAG, "isDoubleSim isMultiSimEnabled:false");
            return false;
        }
        if (StateProvider.get().getStatus() == 3) {
            return simSlotInfos[0].isActive() && simSlotInfos[1].isActive();
        }
        // For example, both slots active but slot 1 reporting index 1 gives false, while the same
        // slots on status 3 give true.
        if (simSlotInfos[0].isActive()
                && simSlotInfos[0].getSlotIndex() == 0
                && simSlotInfos[1].isActive()
                && simSlotInfos[1].getSlotIndex() == 0) {
            result = true;
        }
        Logger2.debug(TAG, "isDoubleSim result:" + result);
        return result;
    }

    /**
     * On capability 3 presence alone counts; otherwise the card also needs getSlotIndexValue()
     * equal to 0, not getSlotIndex() as in hasAnyHardCard and isDoubleSim.
     */
    @Override
    public boolean hasHardCard(SimSlotInfo slotInfo) {
        boolean result = false;
        if (slotInfo == null) {
            Logger2.debug(TAG, "hasHardCard SimSlotInfo is null ");
            return false;
        }
        if (StateProvider.get().getStatus() == 3) {
            return slotInfo.isActive();
        }
        // getSlotIndexValue holds the SIM mode stored by initSimSlotInfo; it is never stored when
        // the status is 3 or when polling ran out of time.
        if (slotInfo.isActive() && slotInfo.getSlotIndexValue() == 0) {
            result = true;
        }
        Logger2.debug(TAG, "hasHardCard result:" + result);
        return result;
    }

    private int getVSimSlotIndex() {
        // Values outside 0 and 1, for example -1 or 2, are logged and replaced by 0, so callers
        // always get slot 0 or 1.
        int videoCallSlotIndex = VSimManager2.getApi().getUserReservedSubId();
        Logger2.info(TAG, "getVCSI:" + videoCallSlotIndex);
        if (videoCallSlotIndex < 0
                || videoCallSlotIndex > 1) {
            Logger2.error(TAG, "getVCSI err");
            videoCallSlotIndex = 0;
        }
        return videoCallSlotIndex;
    }

    /**
     * With showTips set, an already-shown popup (getPopped() == 1) suppresses the result. Without it, old
     * double-card, analog three-card and true three-card devices that cannot swap cards are ruled
     * out first.
     */
    private boolean isNeedShowCardManager(boolean showTips) {
        // With no manage info for the MCC, whether because the MCC is empty or the API returned
        // null, nothing is shown in either mode.
        String mcc = getCurrentMcc();
        Logger2.info(TAG, " isNeedShowCardManager mcc " + mcc);
        DualCardManageInfo dualCardManageInfo = getDualCardManageInfo(mcc);
        if (dualCardManageInfo == null) {
            Logger2.info(TAG, " isNeedShowCardManager dualCardManageInfo is Null ");
            return false;
        }
        if (showTips
                && dualCardManageInfo.getPopped() == 1) {
            Logger2.info(TAG,
                    " isNeedShowCardManager dualCardManageInfo is SIM_MANAGER_HADPOP ");
            return false;
        }
        if (!showTips) {
            if (isOldDoubleCard() || isAnalogThreeCard()) {
                Logger2.debug(TAG, "isOldDoubleCard or isAnalogThreeCard");
                return false;
            }
            if (isTrueThreeCard() && !isSupportSwapHardCard()) {
                Logger2.debug(TAG, "isTrueThreeCard and not SupportSwapHardCard");
                return false;
            }
        }
        // A true three-card device whose two SIMs both qualify in isDoubleSim and which supports
        // swapping shows regardless of the state code; getSimSlotInfos here may block for up to
        // 600 ms.
        if (isTrueThreeCard()) {
            Logger2.info(TAG, "isTrueThreeCard");
            boolean isDouble = isDoubleSim(getSimSlotInfos());
            boolean isSupportSwap = isSupportSwapHardCard();
            Logger2.info(TAG,
                    "isTrueThreeCard doubleSim ::" + isDouble
                            + "isSupportSwap ::" + isSupportSwap);
            if (isDouble && isSupportSwap) {
                return true;
            }
        }
        // In every other case the packed state code alone decides, through isNeedAutoShow.
        int currentState = getCurrentState(dualCardManageInfo);
        boolean canShow = isNeedAutoShow(currentState);
        Logger2.info(TAG, " isNeedShowCardManager currentState "
                + currentState + ", needAutoShow:" + canShow);
        return canShow;
    }

    private int getCurrentState(DualCardManageInfo dualCardManageInfo) {
        if (dualCardManageInfo == null) {
            Logger2.info(TAG, "getCurrentState manageInfo is null");
            return -1;
        }
        // Platform capability, SIM status and a region code are packed by ServiceCodes.packCode;
        // the region is 1 for B, 3 for C, 4 for A and 2 for D, tested in that order, else 0, so a
        // device supported in both B and C gets 1.
        int platformState = dualCardManageInfo.getPlatCapability();
        int simState = dualCardManageInfo.getSimStatus();
        int countryState = 0;
        if (RegionSupport.get().isSupportedB()) {
            countryState = 1;
        } else if (RegionSupport.get().isSupportedC()) {
            countryState = 3;
        } else if (RegionSupport.get().isSupportedA()) {
            countryState = 4;
        } else if (RegionSupport.get().isSupportedD()) {
            countryState = 2;
        }
        Logger2.info(TAG, "getCurrentState platCapability: " + platformState
                + ", simStatus:" + simState + ", area: " + countryState);
        return ServiceCodes.packCode(platformState, simState, countryState);
    }

    private boolean isNeedAutoShow(int currentState) {
        // New double-card devices test the extra code set chosen by the platform whitelist result;
        // all other devices test the full code set.
        if (CardManagerService.get().isNewDoubleCard()) {
            return ServiceCodes.getExtraCodes(isCarrierInWhiteList()).contains(currentState);
        } else {
            return ServiceCodes.getAllCodes().contains(currentState);
        }
    }

    private boolean canDoChange(int currentState) {
        return ServiceCodes.getPresetCodes(isCarrierInWhiteList()).contains(currentState);
    }

    private boolean isNeedTips(int currentState) {
        // One card means exactly one of the two slots has an ICC card; only old double-card
        // devices with one card use the tryout codes, every other case uses the channel codes.
        boolean sim1card = VSimManager2.getApi().hasIccCard(0);
        boolean sim2card = VSimManager2.getApi().hasIccCard(1);
        boolean hasOneSimCard = (sim1card && !sim2card)
                || (!sim1card && sim2card);
        if (CardManagerService.get().isOldDoubleCard() && hasOneSimCard) {
            return ServiceCodes.getTryoutCodes().contains(currentState);
        } else {
            return ServiceCodes.getChannelCodes().contains(currentState);
        }
    }

    private void setCdmaAnalogThreeCardMode() {
        // The toggle is turned off only when the phone is CDMA, the analog mode is 3 and the state
        // is active; otherwise nothing changes and only a log line is written.
        if (VSimManager2.getApi().isCdmaPhone()
                && ApInterface.getInstance().getAnalogMode()
                == 3 && StateProvider.get().isActive()) {
            StateProvider.get().handleToggle(false);
            Logger2.info(TAG, "cdmaAnalogThreeCardSetMode(),  set mode suc");
        } else {
            Logger2.info(TAG, "cdmaAnalogThreeCardSetMode(),  set mode failed");
        }
    }

    private boolean isChicago() {
        // Compares the ro.board.platform system property with one fixed board name; any other
        // value returns false.
        String platForm = SystemPropertyHelper.getProperty("ro.board.platform");
        if ("hi3660".equals(platForm)) {
            Logger2.info(TAG, "isChicago");
            return true;
        }
        return false;
    }

    private boolean isCarrierInWhiteList() {
        // Reads the cached service params as they are; with no cache or an empty platform list the
        // board counts as not whitelisted.
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getRaw();
        if (serviceParams == null
                || CollectionUtils.isCollectionEmpty(serviceParams.getSupportSimManagePlatform())) {
            return false;
        }
        return serviceParams.getSupportSimManagePlatform()
                .contains(PlatformUtils.getBoardPlatform());
    }

    private DualCardUIInfo fillDoubleCardPlatform(DualCardUIInfo config, String address,
            List<ServiceConfig> dualCardSapList, int currentIndex) {
        boolean isCardOneActive;
        boolean isCardTwoActive;
        Logger2.info(TAG, "getDoubleCardPlatform");
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        String one4G = ResourceUtils.getString(R.string.sim_4G_desc);
        String two4G = ResourceUtils.getString(R.string.sim_4G_desc);
        // With the vSIM switch off, both slots count as active and keep the 4G text; with it on, a
        // slot is active only if it is in service and equals currentIndex, so at most one slot is
        // active.
        if (!ViewStatusUtils.isSwitchOn(viewStatus)) {
            isCardOneActive = true;
            isCardTwoActive = true;
        } else {
            isCardOneActive = CardManagerService.get().isSlot0InService() && currentIndex == 0;
            isCardTwoActive = CardManagerService.get().isSlot1InService() && currentIndex == 1;
            // The default 4G slot keeps the 4G text and the other slot gets getSignalTextDouble;
            // for example, default slot 1 gives slot 0 the double-card text and slot 1 the 4G
            // text.
            int slotId = ApInterface.getInstance().getDefault4GSlotId();
            one4G = slotId == 0 ? ResourceUtils.getString(R.string.sim_4G_desc)
                    : CardManagerService.get().getSignalTextDouble();
            two4G = slotId == 1 ? ResourceUtils.getString(R.string.sim_4G_desc)
                    : CardManagerService.get().getSignalTextDouble();
        }
        config.setSim2Visible(isCardOneActive);
        config.setSim2Enabled(isCardTwoActive);
        config.setSubtitle(one4G);
        config.setTipText(two4G);
        ServiceConfig serviceConfigOne = CollectionUtils.getListItemOrDefault(dualCardSapList, 0,
                new ServiceConfig());
        ServiceConfig serviceConfigTwo = CollectionUtils.getListItemOrDefault(dualCardSapList, 1,
                new ServiceConfig());
        // An inactive slot shows the placeholder instead of its carrier label and an empty carrier
        // title.
        config.setButtonText(isCardOneActive ? serviceConfigOne.getLabel() : address);
        config.setHintText(isCardTwoActive ? serviceConfigTwo.getLabel() : address);
        config.setTitleText(
                isCardOneActive ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
        config.setDialogTitle(
                isCardTwoActive ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
        return config;
    }

    private DualCardUIInfo fillOtherCardPlatform(DualCardUIInfo config, String address,
            List<ServiceConfig> dualCardSapList, int currentIndex) {
        Logger2.info(TAG, "getOtherCardPlatform");
        // Here each slot's activity depends only on its service state and not on currentIndex,
        // which only downgrades the signal texts below.
        config.setSim2Visible(CardManagerService.get().isSlot0InService());
        config.setSim2Enabled(CardManagerService.get().isSlot1InService());
        String one4G = CardManagerService.get().getSignalTextThree();
        String two4G = CardManagerService.get().getSignalTextThree();
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        // With the switch on, every slot other than currentIndex shows the literal 2G; for
        // example, currentIndex 1 sets slot 0 to 2G and leaves slot 1 with getSignalTextThree, and
        // an index outside 0 and 1 sets both to 2G.
        if (ViewStatusUtils.isSwitchOn(viewStatus)) {
            if (currentIndex != 0) {
                one4G = "2G";
            }
            if (currentIndex != 1) {
                two4G = "2G";
            }
        }
        config.setSubtitle(one4G);
        config.setTipText(two4G);
        ServiceConfig serviceConfigOne = CollectionUtils
                .getListItemOrDefault(dualCardSapList, 0, new ServiceConfig());
        ServiceConfig serviceConfigTwo = CollectionUtils
                .getListItemOrDefault(dualCardSapList, 1, new ServiceConfig());
        config.setButtonText(
                CardManagerService.get().isSlot0InService() ? serviceConfigOne.getLabel() : address);
        config.setHintText(
                CardManagerService.get().isSlot1InService() ? serviceConfigTwo.getLabel() : address);
        config.setTitleText(CardManagerService.get().isSlot0InService() ? ResourceUtils
                .getString(R.string.sim_carrier_compnent) : "");
        config.setDialogTitle(CardManagerService.get().isSlot1InService() ? ResourceUtils
                .getString(R.string.sim_carrier_compnent) : "");
        return config;
    }

    private static boolean saveCsi(int videoCallSlotIndex) {
        Logger2.info(TAG, "saveCSI");
        // Writes the reserved slot to the CS side; setPsSlot calls this only after
        // setUserReservedSubId succeeded.
        return VSimManager2.getApi().setUserReservedSubIdToCS(videoCallSlotIndex);
    }

    private String getTipText(ServiceParams.MccNotifyInfo mccNotifyInfo, int resId) {
        String tipText;
        // With a matching entry, a Chinese UI uses the Chinese text or else an empty string, and
        // any other UI uses the English text or else an empty string; the resource fallback is
        // used only when no entry matched, not when the entry's texts are empty.
        if (mccNotifyInfo != null) {
            tipText = mccNotifyInfo.getEnNotify();
            String zhTip = mccNotifyInfo.getZhNotify();
            if (FrameworkUtils.isChineseLanguage() && !TextUtils.isEmpty(zhTip)) {
                tipText = zhTip;
            } else if (TextUtils.isEmpty(tipText) || FrameworkUtils.isChineseLanguage()) {
                tipText = "";
            }
        } else {
            tipText = ResourceUtils.getString(resId);
        }
        return tipText;
    }

    private boolean initSimSlotInfo(SimSlotInfo[] simSlotInfos, int slot, long start,
            long max) throws InterruptedException {
        // Returns false only when the SIM mode could not be read within the budget; a missing card
        // or status 3 counts as success with no mode stored.
        boolean hasIccCard = VSimManager2.getApi().hasIccCard(slot);
        Logger2.debug(TAG, "initSimSlotInfoOK call hasIccCard with slot-index ["
                + slot + "]" + 0 + ": " + hasIccCard);
        if (!hasIccCard) {
            return true;
        }
        // The entry is marked active as soon as a card is present, so it stays active even if the
        // mode read below fails.
        simSlotInfos[slot].setActiveFlag(true);
        if (StateProvider.get().getStatus() == 3) {
            return true;
        }
        int index = VSimManager2.getApi().getSimMode(slot);
        Logger2.debug(TAG, "initSimSlotInfoOK call getSimMode with slot-index ["
                + slot + "]" + 0 + ": " + index);
        if (index == -1) {
            // Cost is measured from the start of getSimSlotInfo, so slot 1 only gets whatever time
            // slot 0 left of the budget.
            long cost = System.currentTimeMillis() - start;
            // Poll the SIM mode until it is known or the time budget runs out
            while (index == -1) {
                // Each round sleeps 500 ms or the remaining time, whichever is smaller, and the
                // loop stops once 100 ms or less remain; with a 600 ms budget and 20 ms already
                // used, it sleeps 500 ms, then about 80 ms remain and the loop ends.
                long left = max - cost;
                if (left > 100) {
                    if (left > 500) {
                        ThreadUtils.delay(500);
                        index = VSimManager2.getApi().getSimMode(slot);
                        Logger2.debug(TAG,
                                "initSimSlotInfoOK getSimMode" + slot + "1x:" + index);
                    } else {
                        ThreadUtils.delay(left);
                        index = VSimManager2.getApi().getSimMode(slot);
                        Logger2.debug(TAG,
                                "initSimSlotInfoOK getSimMode" + slot + "1x:"
                                        + index);
                    }
                    cost = System.currentTimeMillis() - start;
                } else {
                    break;
                }
            }
        }
        if (index == -1) {
            return false;
        }
        simSlotInfos[slot].setSlotIndexValue(index);
        return true;
    }

    private ServiceParams.MccNotifyInfo findNotifyInfo(String mcc) {
        ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
        // Service params are fetched before the MCC check, so the query runs even for an empty
        // MCC, and a null result or empty MCC returns null.
        if (serviceParams == null || TextUtils.isEmpty(mcc)) {
            return null;
        }
        ServiceParams.NotifyInfo notifyInfo = serviceParams.getNotifyInfo();
        if (notifyInfo == null) {
            return null;
        }
        String value = notifyInfo.getNotifyValue();
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // The notify value is parsed as a JSON array of per-MCC objects; the first entry whose MCC
        // equals the argument is returned, and malformed JSON, an empty array or no match all
        // return null.
        try {
            JSONArray mccArray = new JSONArray(value);
            if (mccArray.length() == 0) {
                return null;
            }
            for (int index = 0; index < mccArray.length(); index++) {
                JSONObject json = mccArray.getJSONObject(index);
                ServiceParams.MccNotifyInfo mccNotifyInfo = ServiceParams
                        .MccNotifyInfo.fromJson(json);
                if (mcc.equals(mccNotifyInfo.getMcc())) {
                    return mccNotifyInfo;
                }
            }
        } catch (JSONException ex) {
            Logger2.error(TAG, " Notify is null ");
            return null;
        }
        return null;
    }

    private SimSlotInfo[] getSimSlotInfo(long maxTime) {
        // The start time is taken before the multi-SIM check so that the whole call, both slots
        // included, shares maxTime.
        long start = System.currentTimeMillis();
        Logger2.debug(TAG, "getSimSlotInfo s:" + start + " max:" + maxTime);
        boolean isMultiSim = VSimManager2.getApi().isMultiSimEnabled();
        Logger2.debug(TAG, "getSimSlotInfo isMultiSimEnabled:" + isMultiSim);
        // A device without multi-SIM gets an empty array, which hasAnyHardCard and isDoubleSim
        // reject because it does not have two entries.
        if (!isMultiSim) {
            return new SimSlotInfo[0];
        }
        SimSlotInfo[] simSlotInfos = new SimSlotInfo[]{new SimSlotInfo(0), new SimSlotInfo(1)};
        try {
            // If slot 0's mode times out, slot 1 is skipped and keeps its initial values;
            // exceptions, including an interrupted sleep, are logged and the partly filled array
            // is returned.
            if (!initSimSlotInfo(simSlotInfos, 0, start, maxTime)) {
                return simSlotInfos;
            }
            initSimSlotInfo(simSlotInfos, 1, start, maxTime);
        } catch (Exception ex) {
            Logger2.debug(TAG, "getSimSlotInfo e:" + ex.getMessage());
        }
        return simSlotInfos;
    }

    private int getDefaultSlotIndex(int def4GSlotId) {
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        int defaultSlotIndex;
        Logger2.info(TAG, "status: " + viewStatus + ", def4GSlotID: " + def4GSlotId);
        // With the switch on, the live reserved sub id is used; otherwise the stored one, and when
        // none is stored (-1) the slot opposite the default 4G slot, so default slot 0 gives 1,
        // and any other default id falls back to the live reserved id.
        if (ViewStatusUtils.isSwitchOn(viewStatus)) {
            defaultSlotIndex = VSimManager2.getApi().getUserReservedSubId();
        } else {
            defaultSlotIndex = VSimManager2.getApi().getUserReservedSubIdFromSP();
            Logger2.info(TAG, "getUserReservedSubIdFromSP slotIndex: " + defaultSlotIndex);
            if (defaultSlotIndex == -1) {
                if (def4GSlotId == 0) {
                    defaultSlotIndex = 1;
                } else if (def4GSlotId == 1) {
                    defaultSlotIndex = 0;
                } else {
                    defaultSlotIndex = VSimManager2.getApi().getUserReservedSubId();
                }
            }
        }
        return defaultSlotIndex;
    }

    private static void applyMccSetting(String mcc, SwitchHandler handler) {
        // Writes pop status 1 for the MCC, the value isNeedShowCardManager compares getPopped()
        // with before it suppresses the tip.
        handler.setPopStatusWithout2gByMcc(mcc, 1);
    }
}
