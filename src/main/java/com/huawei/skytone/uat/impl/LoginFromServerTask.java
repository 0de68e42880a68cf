/*
 * Runs one login against the server as a background task and turns the reply into a UatRsq.
 * loginBlocking wraps the uid and authorization code in LoginArgs, passes them to start4 and
 * blocks on the result. createTask schedules login on the runner's executor. login asks the routed
 * LoginService for a token and copies its code and value into the response. The last args used are
 * kept in a field so that, with debug logging on, a repeated request with equal args is rejected.
 */
package com.huawei.skytone.uat.impl;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.uat.service.LoginService;

/**
 * 登录的异步任务:
 *
 */
class LoginFromServerTask extends TaskRunner<UatRsq, LoginFromServerTask.LoginArgs> {
    private static final String TAG = "LoginFromServer";
    /**
     * Code put into the response when the service returns no result at all; the uid is still set
     * so the caller can tell which account failed.
     */
    private static final int FAILURE_CODE = -1;

    /**
     * Last args passed to login; it is written on every call but read only by the debug-mode
     * duplicate check.
     */
    private LoginArgs args;

    /**
     * Blocks the calling thread until the login task completes; get() is called here without a
     * timeout.
     */
    UatRsq loginBlocking(String uid, String authorizationCode) {
        return super.start4(new LoginArgs(uid, authorizationCode)).get();
    }

    private UatRsq login(LoginArgs args) throws Exception {
        // The check runs only when debug logging is enabled, so in other builds an identical
        // second request simply proceeds. Equal means same uid and same authorization code, per
        // LoginArgs.equals.
        if (Logger2.isDebugEnabled() && args.equals(this.args)) {
            // must not the same login args.
            throw new IllegalArgumentException("login args has been used, args =" + args);
        }
        this.args = args;
        final UatRsq uatResult = new UatRsq();
        Logger2.debug(TAG, "login(start) from server, args:" + args);
        CodeValue<String> uatValueResult = Hive.INST.route(LoginService.class)
                .getUatFromServer(LoginArgs.getUid(args), LoginArgs.getAuthorizationCode(args));
        // A null result becomes code -1 with the uid set and no uat.
        if (uatValueResult == null) {
            Logger2.debug(TAG, "login(fail), CommonResult null.");
            uatResult.setCode(FAILURE_CODE).setUid(LoginArgs.getUid(args));
            return uatResult;
        }
        int code = uatValueResult.getCode();
        Logger2.debug(TAG, "login(end), code:" + code);
        String uat = uatValueResult.getValue();
        // The server's code is copied through unchanged, success or not, and the uat is whatever
        // value came back.
        uatResult.setCode(code);
        uatResult.setUid(LoginArgs.getUid(args));
        uatResult.setUat(uat);
        return uatResult;
    }

    @Override
    protected AsyncTasks<UatRsq> createTask(final LoginArgs args) {
        // login runs on the runner's executor. The blocking wait happens in loginBlocking.
        return AsyncTasks.callAsync(() -> login(args), executor);
    }

    /**
     * Arguments of one login request.
     */
    protected static class LoginArgs {
        private final String uid;
        private final String authorizationCode;

        LoginArgs(String uid, String authorizationCode) {
            this.uid = uid;
            this.authorizationCode = authorizationCode;
        }

        @Override
        public boolean equals(Object paramObj) {
            if (paramObj == this) {
                return true;
            }
            if (!(paramObj instanceof LoginArgs)) {
                return false;
            }
            LoginArgs other = (LoginArgs) paramObj;
            if (!other.canEqual(this)) {
                return false;
            }
            String thisUid = this.uid;
            String otherUid = other.uid;
            if (thisUid == null ? otherUid != null : !thisUid.equals(otherUid)) {
                return false;
            }
            String thisAuthorizationCode = this.authorizationCode;
            String otherAuthorizationCode = other.authorizationCode;
            if (thisAuthorizationCode == null
                ? otherAuthorizationCode != null : !thisAuthorizationCode.equals(otherAuthorizationCode)) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object paramObject) {
            return paramObject instanceof LoginArgs;
        }

        @Override
        public int hashCode() {
            // Combines both fields with multiplier 59 and 43 for a null field, so args that are
            // equal under equals get equal hashes.
            int prime = 59;
            int result = 1;
            String uid = this.uid;
            result = result * prime + (uid == null ? 43 : uid.hashCode());
            String authorizationCode = this.authorizationCode;
            result = result * prime + (authorizationCode == null ? 43 : authorizationCode.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // The authorization code is always masked; outside debug the uid is hidden too and the
            // whole value prints as "***".
            if (Logger2.isDebugEnabled()) {
                return "Args{" + "uid='" + uid + '\'' + ",authorizationCode=***" + '}';
            }
            return "***";
        }

        static String getAuthorizationCode(LoginArgs paramObject) {
            return paramObject.authorizationCode;
        }

        static String getUid(LoginArgs paramObject) {
            return paramObject.uid;
        }
    }
}
