/*
 * A headless Fragment, kept once per activity under a fixed tag, receives results for activities
 * started through it and forwards them to callbacks held in LauncherStore. injectionResultFragment
 * reuses or adds the fragment and records the request code. The set of codes survives activity
 * recreation through the saved-instance bundle. When a result arrives, its callback is removed and
 * then called. When the fragment is destroyed for good rather than for a configuration change, the
 * callbacks for all recorded codes are removed.
 */
package com.huawei.hicloud.ui.launcher;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 通过隐藏的Fragment接受activity result回调
 */
public class OnActivityResultFragment extends Fragment {
    private static final String FRAGMENT_TAG = "com.huawei.skytone.OnActivityResultFragment";

    private static final String KEY_REQUEST_CODE = "key_request_code";

    private final Set<Integer> mRequestCode = new HashSet<>();

    /**
     * 注入等待处理ActivityResult的Fragment
     * @param activity activity
     * @param requestCode 请求码
     * @return fragment object
     */
    static Fragment injectionResultFragment(Activity activity, int requestCode) {
        final FragmentManager fragmentManager = activity.getFragmentManager();
        OnActivityResultFragment fragment =
            ClassCastUtils.cast(fragmentManager.findFragmentByTag(FRAGMENT_TAG), OnActivityResultFragment.class);
        if (fragment == null) {
            fragment = new OnActivityResultFragment();
            // commitAllowingStateLoss lets the add go through even after state was saved. Running
            // pending transactions attaches the fragment now, so the caller can start an activity
            // from it and a second call finds it by tag.
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            if (!fragmentManager.executePendingTransactions()) {
                Logger.warn(FRAGMENT_TAG, "injectionResultFragment() executePendingTransactions fail ");
            }
        }
        // Codes accumulate here for cleanup in onDestroy and for saving in the instance state.
        fragment.mRequestCode.add(requestCode);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            final ArrayList<Integer> array = savedInstanceState.getIntegerArrayList(KEY_REQUEST_CODE);
            // A null or empty saved list leaves the set empty.
            if (!ArrayUtils.isEmpty4(array)) {
                mRequestCode.addAll(array);
            }
            Logger.debug(FRAGMENT_TAG, "onCreate() mRequestCode:" + mRequestCode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Copied into an ArrayList because Bundle stores integer lists in that form.
            outState.putIntegerArrayList(KEY_REQUEST_CODE, new ArrayList<>(mRequestCode));
            Logger.debug(FRAGMENT_TAG, "onSaveInstanceState() mRequestCode:" + mRequestCode);
        } else {
            Logger.debug(FRAGMENT_TAG, "onSaveInstanceState() mRequestCode:" + mRequestCode + ", But OutState is null");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(FRAGMENT_TAG, "onActivityResult() requestCode:" + requestCode + " resultCode:" + resultCode);
        LauncherStore.CallBack callBack = LauncherStore.get().getCallBack(requestCode);
        // This happens when the callback was already consumed or removed, or was never registered.
        // The result is then only logged.
        if (callBack == null) {
            Logger.warn(FRAGMENT_TAG, "onActivityResult fail, requestCode:" + requestCode + " No CallBack");
            return;
        }
        // Removed before the call, so each registration fires at most once.
        LauncherStore.get().removeCallBack(requestCode);
        // data may be null, for example when the user cancels, and it is wrapped either way.
        callBack.call(resultCode, new SuperSafeIntent(data));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final Activity activity = getActivity();
        // During a configuration change the activity is recreated and results are still expected,
        // so callbacks are kept. They are removed only on a real destroy.
        if (activity != null && !activity.isChangingConfigurations()) {
            for (int code : mRequestCode) {
                Logger.debug(FRAGMENT_TAG, "onDestroy() removeLauncherCallBack code" + code);
                LauncherStore.get().removeCallBack(code);
            }
        } else if (activity == null) {
            Logger.info(FRAGMENT_TAG, "onDestroy() cancel handle ,Activity null");
        } else {
            Logger.info(FRAGMENT_TAG,
                "onDestroy() isFinishing：" + activity.isFinishing() + ",isChangingConfigurations:"
                    + activity.isChangingConfigurations());
        }

    }
}
