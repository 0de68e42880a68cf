/*
 * A lazily created PreferenceStore, shared by the whole process, backed by a file named
 * HwIDAuthInfo.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

public class HwIdAuthInfo extends PreferenceStore {

    private static HwIdAuthInfo mHwIdAuthInfo;

    public HwIdAuthInfo(Context context, String fileName) {
        super(context, fileName);
    }

    /**
     * 获取HwIdAuthInfo实例
     *
     * @param context 上下文
     * @return param
     */
    public static synchronized HwIdAuthInfo getInstance(Context context) {
        // synchronized makes the check and the creation one step, so two threads cannot build two
        // stores. Only the context from the first call is kept.
        if (mHwIdAuthInfo == null) {
            mHwIdAuthInfo = new HwIdAuthInfo(context,"HwIDAuthInfo");
        }

        return mHwIdAuthInfo;
    }

}
