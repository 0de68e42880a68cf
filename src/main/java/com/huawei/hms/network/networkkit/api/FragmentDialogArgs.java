/*
 * Carries a host fragment and either literal dialog text or a title and message string resource
 * id. A value of -1 marks an id that was not given, and text is null whenever resource ids are
 * used.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * dialog参数封装类
 */
public class FragmentDialogArgs {
    private final Fragment fragment;

    private final int titleResId;

    private final int messageResId;

    private final CharSequence text;

    public FragmentDialogArgs(Fragment fragment) {
        // The cast selects the text constructor, so this form stores null text and -1 for both
        // ids.
        this(fragment, (CharSequence) null);
    }

    /**
     * 构造函数
     *
     * @param fragment 宿主fragment
     * @param text 标题
     */
    public FragmentDialogArgs(Fragment fragment, CharSequence text) {

        this.fragment = fragment;
        this.text = text;
        this.titleResId = -1;
        this.messageResId = -1;
    }

    /**
     * 构造函数
     *
     * @param fragment 宿主fragment
     * @param titleResId 标题id
     */
    public FragmentDialogArgs(Fragment fragment, @StringRes int titleResId) {
        // Only a title is supplied here, so the message id is set to the -1 "not given" marker.
        this(fragment, titleResId, -1);
    }

    /**
     * 构造函数
     *
     * @param fragment 宿主fragment
     * @param titleResId 标题id
     * @param messageResId 消息id
     */
    public FragmentDialogArgs(Fragment fragment, @StringRes int titleResId, int messageResId) {
        this.fragment = fragment;
        // Text stays null in the resource form, so a null getText() tells callers to use the ids
        // instead.
        this.text = null;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public CharSequence getText() {
        return text;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
