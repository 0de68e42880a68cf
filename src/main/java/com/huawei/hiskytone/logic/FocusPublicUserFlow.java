/*
 * Decides when to follow an IM public account for the signed-in user, keeping a three-state follow
 * flag and the last seen user id in shared preferences. The dispatcher delivers events 0, 91 and
 * 95 to onEvent2. Nothing happens when VSim is unsupported. A logged-out account resets the flag
 * to NONE and clears the saved id. Otherwise handleImFlag may promote the flag to CARRIED, and
 * only CARRIED starts FollowImPublicUserTask. setFollowStatus lets callers write the flag
 * directly, and saveUserId stores the id that later calls compare against.
 */
package com.huawei.hiskytone.logic;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.task.FollowImPublicUserTask;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.HmsService;

/**
 * 关注im公众号—事件处理流
 */
public class FocusPublicUserFlow extends Flow implements Dispatcher.Handler {
    /**
     * Eager singleton with a private constructor, so the dispatcher and every caller share this
     * one instance and its shared-preference state.
     */
    private static final FocusPublicUserFlow instance = new FocusPublicUserFlow();
    private static final String TAG = "FocusPublicUserFlow";

    public static FocusPublicUserFlow getInstance() {
        return instance;
    }

    private FocusPublicUserFlow() {
        // do nothing
    }

    @Override
    public void onEvent2(int eventId, Bundle bundle) {
        Logger.buildHeader(TAG, "handleEvent event :" + eventId);
        // Returns before any flag or user id is touched, so an unsupported device keeps whatever
        // follow state was stored.
        if (!VSimContext.getInstance().isSupportVSim()) {
            Logger.info(TAG, "isSupportVSim is false, stop!");
            return;
        }

        switch (eventId) {
            case 0:
            case 91:
            case 95:
                int followStatus = SkytoneSpManager.getFollowImPublicUser();

                // Login here requires both an HMS account and a valid UAT. Failing either resets
                // the flag to NONE and empties the saved id, so the next signed-in event sees a
                // changed user.
                if (!isAccountLogin()) {
                    Logger.info(TAG, "clear follow im flag.");
                    SkytoneSpManager.setFollowImPublicUser(FollowStatus.NONE);
                    clearSavedUserId();
                    return;
                }

                // 是否需要关注im公众号?
                final int handleFlag = handleImFlag(followStatus);
                Logger.buildHeader(TAG, "handleEvent handleImFlag :" + handleFlag);
                // For example, a stored TASK_SUCCESS with an unchanged user returns TASK_SUCCESS
                // and follows nothing. A stored CARRIED with an unchanged user returns CARRIED, so
                // the task runs again.
                if (handleFlag != FollowStatus.CARRIED) {
                    Logger.info(TAG, "no task markers.");
                    return;
                }

                // 关注公众号
                FollowImPublicUserTask.getInstance().followPublicUser();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the status to act on, persisting CARRIED whenever it promotes. NONE becomes CARRIED
     * at once when VSim is unsupported or the free agreement status is 1. Any other status is kept
     * unless the user id differs from the saved one. Even then, a supported VSim without agreement
     * status 1 keeps the old value.
     */
    private int handleImFlag(final int followStatus) {
        int currentFollowStatus = followStatus;

        boolean isVSimSupported = VSimContext.getInstance().isSupportVSim();

        // vsim不支持或已签署免流协议，且尚未关注，则标记为待关注
        if ((!isVSimSupported || SkytoneSpManager.getFreeAgreementStatus() == 1)
                && followStatus == FollowStatus.NONE) {
            SkytoneSpManager.setFollowImPublicUser(FollowStatus.CARRIED);
            currentFollowStatus = FollowStatus.CARRIED;
            Logger.info(TAG, "followStatus need set carried.");
            return currentFollowStatus;
        }

        boolean userIdChanged = isUserIdChanged();

        if (!userIdChanged) {
            Logger.info(TAG, "userIdChanged false.");
            return currentFollowStatus;
        }

        // Reached only for a changed user. Promotion to CARRIED needs the same agreement condition
        // as the NONE branch above.
        if (isVSimSupported && SkytoneSpManager.getFreeAgreementStatus() != 1) {
            // 当前支持vsim, 但是没有签署免流协议, 不需要关注公众号
            return currentFollowStatus;
        }

        Logger.info(TAG, "userId has changed.");
        SkytoneSpManager.setFollowImPublicUser(FollowStatus.CARRIED);
        currentFollowStatus = FollowStatus.CARRIED;

        return currentFollowStatus;
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        // Registers exactly the ids handled by the switch in onEvent2, so the default branch only
        // matters if other ids are dispatched.
        dispatcher.registerEvents(this, 0, 95, 91);
    }

    /**
     * Set the follow status and follow im public user if the status is carried.
     * <p>Ignored if the same logged-in user has already followed successfully.
     *
     * @param follow {@link FollowStatus}
     */
    public void setFollowStatus(final int follow) {
        int localFollowStatus = SkytoneSpManager.getFollowImPublicUser();
        Logger.buildHeader(TAG, "follow:" + follow + "  localFollowStatus:" + localFollowStatus);

        // Only a TASK_SUCCESS recorded for the same signed-in user blocks the write. A changed
        // user or a logged-out account lets any value overwrite it.
        if (isAccountLogin() && !isUserIdChanged() && localFollowStatus == FollowStatus.TASK_SUCCESS) {
            Logger.info(TAG, "ignore, current followStatus is TASK_SUCCESS");
            return;
        }

        SkytoneSpManager.setFollowImPublicUser(follow);
        // Any status other than CARRIED is just stored, without starting the task.
        if (follow == FollowStatus.CARRIED) {
            FollowImPublicUserTask.getInstance().followPublicUser();
        }
    }

    /**
     * Save user id to shared preference.
     */
    public void saveUserId() {
        // Stores the current account id that isUserIdChanged later compares with the live id.
        SkytoneSpManager.setUserId(VSim.getAccountInfo().getUserId());
    }

    /**
     * Clear saved user id which from shared preference
     */
    private void clearSavedUserId() {
        SkytoneSpManager.setUserId("");
    }

    /**
     * Compare local saved user id (in shared preference) with current user id.
     *
     * @return true, if not equal.
     */
    private boolean isUserIdChanged() {
        String currentUserId = VSim.getAccountInfo().getUserId();
        String saveUserId = SkytoneSpManager.getUserId();

        Logger.buildHeader(TAG, "userId is Empty?" + TextUtils.isEmpty(currentUserId)
                + " saveUserId is Empty?"
                + TextUtils.isEmpty(saveUserId));

        // Compares the saved value against the live account id, so a cleared saved id differs from
        // any non-empty current id.
        return !saveUserId.equals(currentUserId);
    }

    /**
     * Check the account login state and verify current UAT status.
     * It will return false if account is logged out or UAT is invalid.
     *
     * @return true, if account is Login.
     */
    public boolean isAccountLogin() {
        boolean login = Hive.INST.route(HmsService.class).isHwIDLogined();
        boolean isUatValid = VSim.getInstance().isUatValid();
        Logger.info(TAG, "accountLogin() login:" + login + ",isUatValid:" + isUatValid);
        return login && isUatValid;
    }

    /**
     * Int constants stored in shared preferences. CARRIED is the only value that starts the follow
     * task, and TASK_SUCCESS is the only value setFollowStatus refuses to overwrite for the same
     * user.
     */
    public interface FollowStatus {
        int NONE = 0;
        int CARRIED = 1;
        int TASK_SUCCESS = 2;
    }
}
