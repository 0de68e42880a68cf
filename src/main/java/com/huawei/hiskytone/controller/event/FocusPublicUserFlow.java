package com.huawei.hiskytone.controller.event;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.core.Hive;
import com.huawei.hiskytone.controller.task.FollowImPublicUserTask;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.FreeAgreementChecker;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;

/**
 * 关注信息处理
 *
 */
public class FocusPublicUserFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "FocusPublicUserFlow";

    private static final FocusPublicUserFlow INSTANCE =
        new FocusPublicUserFlow();

    private FocusPublicUserFlow() {
    }

    /**
     * 清除已保存的用户ID
     */
    private void clearSavedUserId() {
        SkytoneSpManager.setUserId("");
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static FocusPublicUserFlow getInstance() {
        return INSTANCE;
    }

    private int resolveFollowStatus(int followStatus) {
        int resolvedStatus = followStatus;
        // Without VSIM support, the status is always forced to pending, whatever was stored.
        if (!VSimContext.getInstance().isVSimSupported()
            || (FreeAgreementChecker.isFreeAgreementAgreed() && followStatus == FollowStatus.NOT_FOLLOWED)) {
            SkytoneSpManager.setFollowImPublicUser(FollowStatus.FOLLOW_PENDING);
            resolvedStatus = FollowStatus.FOLLOW_PENDING;
            Logger2.info(TAG, "followStatus need set carried.");
        } else {
            // Unchanged user: the stored status is returned as is, and nothing is written.
            if (!isUserIdChanged()) {
                Logger2.info(TAG, "userIdChanged false.");
                return resolvedStatus;
            }
            // A changed user only becomes pending once the free agreement is agreed; otherwise the
            // old status is kept.
            if (FreeAgreementChecker.isFreeAgreementAgreed()) {
                Logger2.info(TAG, "userId has changed.");
                SkytoneSpManager.setFollowImPublicUser(FollowStatus.FOLLOW_PENDING);
                resolvedStatus = FollowStatus.FOLLOW_PENDING;
            }
        }
        return resolvedStatus;
    }

    private void handleFollowIm() {
        final int followStatus = SkytoneSpManager.getFollowImPublicUser();
        // A logged-out account, or one whose UAT is invalid, resets the status to not followed and
        // clears the saved user ID, so the next login counts as a user change.
        if (isAccountLoggedIn()) {
            final int handleFlag = resolveFollowStatus(followStatus);
            Logger2.debug(TAG, "handleEvent handleImFlag :" + handleFlag);
            if (handleFlag != FollowStatus.FOLLOW_PENDING) {
                Logger2.info(TAG, "no task markers.");
                return;
            }
            // The follow task needs the basic-service login as well, not only the HwID login.
            if (!AuthGateway.get().isLoggedIn()) {
                Logger2.info(TAG, "basic service no need to follow im");
                return;
            }

            FollowImPublicUserTask.getInstance().start();
        } else {
            Logger2.info(TAG, "clear follow im flag.");
            SkytoneSpManager.setFollowImPublicUser(FollowStatus.NOT_FOLLOWED);
            clearSavedUserId();
        }
    }

    private boolean isUserIdChanged() {
        String userId = AccountService2.get().getUserName();
        String saveUserId = SkytoneSpManager.getUserId();
        Logger2.debug(TAG, "userId is Empty?" + TextUtils.isEmpty(userId)
            + " saveUserId is Empty?" + TextUtils.isEmpty(saveUserId));
        // Null and empty are compared null-safely; a saved ID set to "" differs from a non-empty
        // current name.
        return !StringUtils3.equalsNullSafe(saveUserId, userId);
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        dispatcher.registerHandlers(this,
            0,
            95,
            91);
    }

    public boolean isAccountLoggedIn() {
        boolean isLoggedIn = Hive.INST.route(HmsService.class).isHwIDLogined();
        boolean uatVaild = VSimManager2.getApi().isUatValid();
        Logger2.info(TAG, "accountLogin() login:" + isLoggedIn + ",isUatValid:" + uatVaild);
        return isLoggedIn && uatVaild;
    }

    public void setFollowStatus(int follow) {
        final int localFollowStatus = SkytoneSpManager.getFollowImPublicUser();
        Logger2.debug(TAG, "follow:" + follow
            + "  localFollowStatus:" + localFollowStatus);

        // 本地已有关注成功的userid,且不为切换用户则不走去登录
        if (isAccountLoggedIn()
            && !isUserIdChanged()
            && localFollowStatus == FollowStatus.TASK_SUCCESS) {
            Logger2.info(TAG, "ignore, current followStatus is TASK_SUCCESS");
            return;
        }

        SkytoneSpManager.setFollowImPublicUser(follow);
        // Only pending starts the task; other values are just stored.
        if (follow == FollowStatus.FOLLOW_PENDING) {
            FollowImPublicUserTask.getInstance().start();
        }
    }

    public void saveCurrentUserId() {
        SkytoneSpManager.setUserId(AccountService2.get().getUserName());
    }

    @Override
    public void onEvent(int event, Bundle param) {
        Logger2.debug(TAG, "handleEvent event :" + event);
        // Without VSIM support, events 0, 91 and 95 do nothing here.
        if (!VSimContext.getInstance().isVSimSupported()) {
            Logger2.info(TAG, "isSupportVSim is false, stop!");
            return;
        }

        switch (event) {
            case 0:
            case 91:
            case 95:
                // This runs off the caller's thread because handleFollowIm reads preferences and
                // account state.
                GlobalExecutor.getInstance().execute(() -> handleFollowIm());
                break;
            default:
                break;
        }
    }

    /**
     * 关注状态 0 未关注 , 1 关注补偿中, 2关注成功
     */
    public interface FollowStatus {
        int NOT_FOLLOWED = 0;
        int FOLLOW_PENDING = 1;
        int TASK_SUCCESS = 2;
    }
}
