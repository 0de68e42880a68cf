package com.huawei.skytone.push;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * push rule of what to do.
 *
 *
 */
public class PushRule {

    /**
     * need if has UI
     */
    public static final int FLAG_UI = 1;
    /**
     * need if has master
     */
    public static final int FLAG_MASTER = 1 << 1;
    /**
     * need if Switch is opened
     */
    public static final int FLAG_INTELLIGENT = 1 << 2;
    /**
     * need if privacy agreed
     */
    public static final int FLAG_PRIVACY = 1 << 3;

    /**
     * privacy allowed or not
     */
    private final boolean privacyAllowed;

    /**
     * intelligent switch open or not
     */
    private final boolean intelligentSwitchOn;

    /**
     * if ui is installed
     */
    private final boolean uiInstalled;

    /**
     * if master exists
     */
    private final boolean masterExists;

    /**
     * if push from UI
     */
    private final boolean fromUi;

    private static final String TAG = "PushRule";

    /**
     * push flags
     */
    private int flags;

    /**
     * create push rule.
     *
     * @param privacyAllowed user is allow privacy abut push
     * @param intelligentSwitchOn user's switch control is on or off
     * @param uiInstalled UI is installed or not.
     * @param masterExists master exist or not
     * @param fromUi the request comes from UI
     */
    public PushRule(boolean privacyAllowed, boolean intelligentSwitchOn, boolean uiInstalled,
                    boolean masterExists, boolean fromUi) {
        this.privacyAllowed = privacyAllowed;
        this.intelligentSwitchOn = intelligentSwitchOn;
        this.uiInstalled = uiInstalled;
        this.masterExists = masterExists;
        this.fromUi = fromUi;
    }

    /**
     * Flags only accumulate; there is no way to clear one, so a rule should be built fresh for
     * each message.
     */
    public PushRule addFlag(int flag) {
        this.flags |= flag;
        return this;
    }

    /**
     * check push message against flags.
     */
    public boolean canPush() {

        if (hasPrivacyFlag() && (!privacyAllowed)) {
            Logger2.info(TAG, "privacy not allow");
            return false;
        }

        if (hasIntelligentFlag() && (!intelligentSwitchOn)) {
            Logger2.info(TAG, "intelligent switch off");
            return false;
        }

        if (hasUiFlag() && (!uiInstalled)) {
            Logger2.info(TAG, "UI is not install");
            return false;
        }

        if (hasMasterFlag() && (!masterExists)) {
            Logger2.info(TAG, "mExistMaster not exist");
            return false;
        }

        return true;
    }

    /**
     * the name the message handlers check the rule by: same as {@link #canPush()}.
     */
    public boolean check() {
        return canPush();
    }

    boolean hasPrivacyFlag() {
        return (flags & FLAG_PRIVACY) != 0;
    }

    boolean hasMasterFlag() {
        return (flags & FLAG_MASTER) != 0;
    }

    boolean hasIntelligentFlag() {
        return (flags & FLAG_INTELLIGENT) != 0;
    }

    boolean hasUiFlag() {
        return (flags & FLAG_UI) != 0;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isFromUi() {
        return fromUi;
    }

    public boolean isPrivacyAllowed() {
        return privacyAllowed;
    }

    public boolean isMasterExists() {
        return masterExists;
    }

    public boolean isMasterExist() {
        return isMasterExists();
    }

    public boolean isUiInstalled() {
        return uiInstalled;
    }

    public boolean isIntelligentSwitchOn() {
        return intelligentSwitchOn;
    }
}
