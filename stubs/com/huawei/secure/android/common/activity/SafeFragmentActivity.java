/*
 * Stand-in for SafeFragmentActivity of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.activity), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.activity;

public class SafeFragmentActivity extends androidx.fragment.app.FragmentActivity {
}
