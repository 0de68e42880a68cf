/*
 * Holds pending activity-result callbacks keyed by request code, in one shared instance reached
 * through get(). Launcher registers a callback before starting an activity and removes it by value
 * if starting fails. OnActivityResultFragment looks a callback up, removes it and calls it, and
 * removes its recorded codes on destroy.
 */
package com.huawei.hicloud.ui.launcher;

import android.content.Intent;
import android.util.SparseArray;

import com.huawei.skytone.framework.ability.Lazy;

/**
 * 记录通过startActivityForResult 启动目标activity, 及其回调相关的信息
 */
public final class LauncherStore {

    /**
     * SparseArray.append with a key that is already present replaces its value, so a repeated
     * request code overwrites the earlier callback.
     */
    private final SparseArray<CallBack> mLauncherCallBackMap = new SparseArray<>();

    private static final Lazy<LauncherStore> INSTANCE = new Lazy<LauncherStore>() {
        @Override
        protected LauncherStore create() {
            return new LauncherStore();
        }
    };

    private LauncherStore() {

    }

    static LauncherStore get() {
        return INSTANCE.get();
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

    void removeCallBack(CallBack callBack) {
        // indexOfValue compares by reference, and only the first matching entry is removed.
        int index = mLauncherCallBackMap.indexOfValue(callBack);
        if (index >= 0) {
            mLauncherCallBackMap.removeAt(index);
        }
    }

    @Override
    public String toString() {
        return "LauncherStore{" + "mLauncherCallBackMap=" + mLauncherCallBackMap + '}';
    }

    public interface CallBack {
        /**
         * 启动目标activity的返回值
         * @param resultCode 结果码
         * @param data 数据
         */
        void call(int resultCode, Intent data);
    }
}
