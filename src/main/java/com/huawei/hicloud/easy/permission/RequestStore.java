/*
 * Process-wide map from each request code to the callback waiting for that permission result.
 * PermissionGranter adds entries before a request, and OnPermissionsResultFragment reads and
 * removes them when results arrive or when it is destroyed for good.
 */
package com.huawei.hicloud.easy.permission;

import android.util.SparseArray;

import androidx.annotation.NonNull;

/**
 * 请求码和回调的映射关系
 */
final class RequestStore {

    private final SparseArray<RequestStore.CallBack> mCallBackCache = new SparseArray<>();

    private RequestStore() {
    }

    static RequestStore get() {
        return SingletonHolder.getInstance();
    }

    void appendCallBack(int requestCode, RequestStore.CallBack callBack) {
        // A code that is already stored has its callback replaced.
        mCallBackCache.append(requestCode, callBack);
    }

    RequestStore.CallBack getCallBack(int requestCode) {
        return mCallBackCache.get(requestCode);
    }

    void removeCallBack(int requestCode) {
        mCallBackCache.remove(requestCode);
    }

    /**
     * The instance is created on the first get call.
     */
    private static class SingletonHolder {
        private static final RequestStore INSTANCE = new RequestStore();

        static RequestStore getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    interface CallBack {
        void call(@NonNull String[] permissions, @NonNull int[] grantResults);
    }
}
