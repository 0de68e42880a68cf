/*
 * Pairs a Fragment with an optional payload object. The fragment can be replaced later. The
 * payload is set only by the two-argument constructor and stays null otherwise.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.fragment.app.Fragment;

public class FragmentHolder {
    private Fragment fragment;

    /**
     * 附加数据
     */
    private Object payload;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Object getPayload() {
        return payload;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentHolder(Fragment fragment, Object payload) {
        this.fragment = fragment;
        this.payload = payload;
    }
}
