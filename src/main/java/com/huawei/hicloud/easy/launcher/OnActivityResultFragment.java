/*
 * Adds a headless Fragment to an Activity so the platform's onActivityResult reaches
 * LauncherHelper. injectionResultFragment reuses the tagged fragment when it exists, or adds one
 * and runs the transaction at once, then records the request code. Recorded codes survive
 * recreation through the saved-state Bundle. When the Activity is destroyed for a reason other
 * than a configuration change, the callbacks for those codes are removed from LauncherStore.
 */
package com.huawei.hicloud.easy.launcher;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 注入 onActivityResult 结果的 fragment
 *
 */
public class OnActivityResultFragment extends Fragment {
    private static final String FRAGMENT_TAG = "com.huawei.skytone.OnActivityResultFragment";
    private static final String KEY_REQUEST_CODE = "key_request_code";
    /**
     * Request codes still waiting for a result. Duplicates collapse because this is a Set.
     */
    private final Set<Integer> mRequestCode = new HashSet<>();

    /**
     * 注入 OnActivityResultFragment
     *
     * @param activity 目标Activity
     * @param reqCode  请求码
     * @return OnActivityResultFragment
     */
    static Fragment injectionResultFragment(Activity activity, int reqCode) {
        // Assumes a non-null Activity; the lookup by FRAGMENT_TAG finds at most one fragment per
        // Activity, so all codes accumulate on it.
        FragmentManager fragmentManager = activity.getFragmentManager();
        OnActivityResultFragment fragment = ClassCastUtils.cast(
                fragmentManager.findFragmentByTag(FRAGMENT_TAG), OnActivityResultFragment.class);
        if (fragment == null) {
            fragment = new OnActivityResultFragment();
            // 提交后立即执行挂起的事务
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // A false return is only logged; the fragment is still returned and used.
            if (!fragmentManager.executePendingTransactions()) {
                Logger2.warn(FRAGMENT_TAG, "injectionResultFragment() executePendingTransactions fail ");
            }
        }
        // Runs for both new and reused fragments, so a code issued twice is tracked once.
        fragment.mRequestCode.add(reqCode);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded whether or not the code was tracked; removeSuc only reaches the
        // log.
        boolean removeSuc = mRequestCode.remove(requestCode);
        Logger2.debug(FRAGMENT_TAG, "onActivityResult() requestCode:" + requestCode
                + ",resultCode:" + resultCode + ",removeSuc:" + removeSuc);
        LauncherHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the codes saved by onSaveInstanceState, so codes issued before recreation still
        // count as pending.
        if (savedInstanceState != null) {
            ArrayList<Integer> temp = savedInstanceState.getIntegerArrayList(KEY_REQUEST_CODE);
            if (temp != null && !temp.isEmpty()) {
                mRequestCode.addAll(temp);
            }
            Logger2.debug(FRAGMENT_TAG, "onCreate() mRequestCode:" + mRequestCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Activity activity = getActivity();
        // 非配置变更导致的销毁时，移除关联的回调
        if (activity != null && !activity.isChangingConfigurations()) {
            for (int code : mRequestCode) {
                Logger2.debug(FRAGMENT_TAG, "onDestroy() removeLauncherCallBack code" + code);
                LauncherStore.get().removeCallBack(code);
            }
        } else if (activity == null) {
            Logger2.info(FRAGMENT_TAG, "onDestroy() " + "cancel handle " + ",Activity null");
        } else {
            Logger2.info(FRAGMENT_TAG, "onDestroy() " + "isFinishing："
                    + activity.isFinishing() + ",isChangingConfigurations:" + activity.isChangingConfigurations());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Copies the set into an ArrayList because a Bundle stores Integer lists, not Sets.
            outState.putIntegerArrayList(KEY_REQUEST_CODE, new ArrayList<>(mRequestCode));
            Logger2.debug(FRAGMENT_TAG, "onSaveInstanceState() mRequestCode:" + mRequestCode);
        } else {
            Logger2.debug(FRAGMENT_TAG, "onSaveInstanceState() mRequestCode:" + mRequestCode + ", But OutState is null");
        }
    }
}
