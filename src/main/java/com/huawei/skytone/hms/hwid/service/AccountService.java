/*
 * Declares the account operations that ApiImpl and NullAccountService implement: setup with a
 * Context, an install check, an interactive or silent refresh that each return an Integer promise,
 * and a cached account lookup.
 */
package com.huawei.skytone.hms.hwid.service;

import android.app.Activity;
import android.content.Context;

import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

public interface AccountService {

    void init6(Context context);

    boolean isHwIDInstalled();
    /** 需要弹出框 **/
    Promise<Integer> updateByLaunchHwId(Activity activity);

    /** 不需要弹出框 **/
    Promise<Integer> updateBySilent(StateEvent stateEvent);

    HwAccount getHwAccountFromCache();
}
