/*
 * Starts the developUser request asynchronously: each call wraps the params in a new
 * UserSignHttpsBiz and runs it on a new HttpsBizThread with the caller's callback, returning once
 * the thread has started.
 */
package com.huawei.oversea.pay.server.auth;

import com.huawei.oversea.pay.logic.auth.IUserSign;
import com.huawei.oversea.pay.logic.callback.IBizResultCallBack;
import com.huawei.oversea.pay.server.HttpsBizThread;

public class UserSignImpl implements IUserSign {

    @Override
    public void requestUserSign(final UserSignParams userSignParams,
            final IBizResultCallBack callback) {
        UserSignHttpsBiz biz = new UserSignHttpsBiz(userSignParams);
        HttpsBizThread thread = new HttpsBizThread(biz, callback);
        thread.start();
    }
}
