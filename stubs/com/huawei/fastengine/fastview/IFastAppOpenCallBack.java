/*
 * Stand-in for the quick-app engine SDK's result callback of FastAppOpenTask (com.huawei.fastengine.fastview),
 * outside code that no Maven registry serves.
 */
package com.huawei.fastengine.fastview;

import com.huawei.fastengine.fastview.bean.Result;

public interface IFastAppOpenCallBack<T extends Result> {
    void onResult(T result);
}
