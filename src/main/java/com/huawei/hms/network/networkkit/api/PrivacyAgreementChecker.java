/*
 * Reads the user-agreement switch for the current country code. In the Southeast Asia context,
 * when that switch is off, it turns it on if the stored switch records hold only visitor entries.
 * isPrivacyAgreed returns the value read before that sync, so the call that triggers the sync
 * still returns false. syncAgreement does nothing when the switch data list is null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hicloud.vsim.switches.SwitchData;
import com.huawei.hicloud.vsim.switches.SwitchDataList;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;
import java.util.Optional;

/**
 * 隐私弹框状态维护
 *
 */
@Deprecated
public class PrivacyAgreementChecker {
    private static final String TAG = "PrivacyAgreedChecker";

    /**
     * 获取隐私弹框高优先级
     */
    @Deprecated
    public static final int PRIVACY_LEVEL_HIGH = 6;

    /**
     * 获取隐私弹框中优先级
     */
    @Deprecated
    public static final int PRIVACY_LEVEL_MID = 4;


    /**
     * 获取隐私弹框低优先级
     */
    @Deprecated
    public static final int PRIVACY_LEVEL_LOW = 1;

    /**
     * 仅有访客同意记录时，设置帐号同意状态
     */
    private static void syncAgreement() {
        final SwitchManager switchManager = SwitchManager.get();
        Optional.ofNullable(switchManager.getSwitchDataList(AppSwitchType.USERAGREEMENT))
                .ifPresent(PrivacyAgreementChecker::setAccountAgreed);
    }

    /**
     * 判断是否同意隐私协议
     * @return isPrivacyAgreed
     */
    @Deprecated
    public static boolean isPrivacyAgreed() {
        Logger2.debug(TAG, "isPrivacyAgreed");
        final SwitchManager switchManager = SwitchManager.get();
        boolean switchValue = switchManager.getSwitchValue(AppSwitchType.USERAGREEMENT, false,
                CountryCodeProvider.get().getCountryCode());
        if (VSimContext.getInstance().isSoutheastAsia() && !switchValue) {
            syncAgreement();
        }
        return switchValue;
    }

    private static boolean isNonVisitor(SwitchData swchData) {
        return !"visitor".equals(swchData.getIdentifier());
    }
    private static boolean isVisitor(SwitchData swchData) {
        return "visitor".equals(swchData.getIdentifier());
    }

    private static void setAccountAgreed(SwitchDataList list) {
        List<SwitchData> swchData = list.getSwitchs();
        boolean hasNonVisitor = swchData.stream().anyMatch(PrivacyAgreementChecker::isNonVisitor);
        boolean hasVisitor = swchData.stream().anyMatch(PrivacyAgreementChecker::isVisitor);
        // Example: [visitor] sets the switch, but [visitor, account] and an empty list do not,
        // since the first has a non-visitor entry and the second has no visitor at all. An entry
        // with a null identifier counts as non-visitor.
        if (!hasNonVisitor && hasVisitor) {
            Logger2.info(TAG, "set account agree");
            SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT,
                    CountryCodeProvider.get().getCountryCode());
        }
    }
}
