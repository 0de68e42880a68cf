/*
 * Headless fragment that an activity hosts under one fixed tag to receive runtime-permission
 * results. PermissionGranter stores a callback in RequestStore under a request code and then asks
 * this fragment to request the permissions. When the result arrives, the fragment looks up that
 * code, removes the callback and calls it. The fragment also keeps the set of codes it is waiting
 * on, saves that set across recreation, and on a final destroy drops each pending callback from
 * RequestStore.
 */
package com.huawei.hicloud.easy.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * fragment 无ui空白实现处理权限请求结果的回调
 */
public class OnPermissionsResultFragment extends Fragment {
    /**
     * Serves both as the fragment tag and as the log tag; because every injection looks up this
     * tag, repeated requests on one activity reuse the same fragment.
     */
    private static final String FRAGMENT_TAG = "com.huawei.skytone.OnPermissionsResultFragment";
    private static final String KEY_REQUEST_CODE = "key_request_code";

    /**
     * Request codes sent through this fragment whose result has not come back yet.
     */
    private final Set<Integer> mRequestCode = new HashSet<>();

    /**
     * The framework recreates fragments through this no-argument constructor when restoring state.
     */
    public OnPermissionsResultFragment() {
    }

    static Fragment injectionResultFragment(Activity activity, int requestCode) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        // A fragment under this tag that has another type is treated as absent, so a new one is
        // added.
        OnPermissionsResultFragment fragment = Utils.cast(fragmentManager.findFragmentByTag(FRAGMENT_TAG), OnPermissionsResultFragment.class);
        if (fragment == null) {
            fragment = new OnPermissionsResultFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add at once so that the returned fragment is attached before the caller
            // invokes requestPermissions on it. If requestPermissions then throws,
            // PermissionGranter reports every permission as denied.
            boolean executePendingTransactions = fragmentManager.executePendingTransactions();
            if (!executePendingTransactions) {
                Logger2.warn(FRAGMENT_TAG, "injectionResultFragment() executePendingTransactions fail ");
            }
        }
        fragment.mRequestCode.add(requestCode);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, restores the codes saved in onSaveInstanceState so that their
        // callbacks can still be matched or cleaned up.
        if (savedInstanceState != null) {
            ArrayList<Integer> requestCodes = savedInstanceState.getIntegerArrayList(KEY_REQUEST_CODE);
            if (!Utils.isEmpty(requestCodes)) {
                mRequestCode.addAll(requestCodes);
            }
            Logger2.debug(FRAGMENT_TAG, "onCreate() mRequestCode:" + mRequestCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Activity activity = getActivity();
        // During a configuration change the callbacks stay in the process-wide store, because the
        // recreated fragment restores the same codes and receives the result.
        if (activity != null && !activity.isChangingConfigurations()) {

            for (Integer code : mRequestCode) {
                Logger2.debug(FRAGMENT_TAG, "onDestroy() removeLauncherCallBack code = " + code);
                RequestStore.get().removeCallBack(code);
            }
        } else if (activity == null) {
            Logger2.info(FRAGMENT_TAG, "onDestroy() cancel handle ,Activity null");
        } else {
            Logger2.info(FRAGMENT_TAG, "onDestroy() isFinishing："
                    + activity.isFinishing()
                    + ",isChangingConfigurations:"
                    + activity.isChangingConfigurations());
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean removeSuc = mRequestCode.remove(requestCode);

        Logger2.debug(
                FRAGMENT_TAG,
                "onRequestPermissionsResult() requestCode:"
                        + requestCode
                        + " ,permissions:"
                        + Arrays.toString(permissions)
                        + ", grantResults:"
                        + Arrays.toString(grantResults)
                        + ",removeSuc:"
                        + removeSuc);
        RequestStore.CallBack callBack = RequestStore.get().getCallBack(requestCode);
        // Happens when the callback was already removed, for example by onDestroy, or when the
        // code was never stored.
        if (callBack == null) {
            Logger2.warn(
                    FRAGMENT_TAG,
                    "onRequestPermissionsResult fail, requestCode:"
                            + requestCode
                            + " No CallBack");
            return;
        }
        // Removing the callback before calling it means each callback runs at most once per code.
        RequestStore.get().removeCallBack(requestCode);
        callBack.call(permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putIntegerArrayList(KEY_REQUEST_CODE, new ArrayList<>(mRequestCode));
            Logger2.debug(FRAGMENT_TAG, "onSaveInstanceState() mRequestCode:" + mRequestCode);
        } else {
            Logger2.debug(FRAGMENT_TAG, "onSaveInstanceState() mRequestCode:" + mRequestCode + ", But OutState is null");
        }
    }
}
