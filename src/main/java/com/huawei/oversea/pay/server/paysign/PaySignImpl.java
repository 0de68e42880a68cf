/*
 * Starts the paySign request asynchronously: each call wraps the params in a new PaySignHttpsBiz,
 * gives it and the callback to a new HttpsBizThread, and starts that thread.
 */
package com.huawei.oversea.pay.server.paysign;

import com.huawei.oversea.pay.logic.callback.IBizResultCallBack;
import com.huawei.oversea.pay.logic.paysign.IPaySign;
import com.huawei.oversea.pay.server.HttpsBizThread;

public class PaySignImpl implements IPaySign {

    @Override
    public void requestSign(PaySignParams paySignParams,
            IBizResultCallBack callback) {
        PaySignHttpsBiz signThread = new PaySignHttpsBiz(paySignParams);
        HttpsBizThread thread = new HttpsBizThread(signThread, callback);
        thread.start();
    }

}
