/*
 * Holds one process-wide map from request code to result callback, reached through the lazily
 * created holder singleton. Callers append a callback under its request code, fetch it when a
 * result arrives, and remove it by code or by identity. The SparseArray is not synchronized, so
 * callers share it without any locking here.
 */
package com.huawei.hicloud.easy.launcher;

import android.content.Intent;
import android.util.SparseArray;

/**
 * 启动回调存储库
 *
 */
final class LauncherStore {
    /**
     * Keyed by request code. SparseArray.append stores a code that is already present by replacing
     * its callback, so each code holds at most one callback.
     */
    private final SparseArray<CallBack> mLauncherCallBackMap = new SparseArray<>();

    private LauncherStore() {
    }

    static LauncherStore get() {
        return SingletonHolder.getInstance();
    }

    void appendCallBack(int requestCode, CallBack callBack) {
        mLauncherCallBackMap.append(requestCode, callBack);
    }

    CallBack getCallBack(int requestCode) {
        return mLauncherCallBackMap.get(requestCode);
    }

    void removeCallBack(int requestCode) {
        mLauncherCallBackMap.remove(requestCode);
    }

    @Override
    public String toString() {
        return "LauncherStore{"
                + "mLauncherCallBackMap=" + mLauncherCallBackMap
                + '}';
    }

    /**
     * SparseArray.indexOfValue compares with == and returns the first match. If one callback is
     * stored under several codes, only one entry is removed per call. A callback that is absent
     * gives a negative index and changes nothing.
     */
    void removeCallBack(CallBack callBack) {
        int index = mLauncherCallBackMap.indexOfValue(callBack);
        if (index >= 0) {
            mLauncherCallBackMap.removeAt(index);
        }
    }

    private static class SingletonHolder {
        private static final LauncherStore INSTANCE = new LauncherStore();
        static LauncherStore getInstance() {
            return INSTANCE;
        }
    }

    interface CallBack {
        void call(int resultCode, Intent data);
    }
}
