/*
 * Helpers for screen-reader output. They cover a check for accessibility with touch exploration, a
 * delegate that announces a description whenever an accessibility action runs on a view, and
 * setters that join a prefix to a description. The AccessibilityManager is looked up once and
 * cached in a static field that UpdateTalkBackRunnable also reads, so that runnable sends nothing
 * until an earlier call has filled the cache. When a prefix is applied, the view reads prefix plus
 * description until a generic motion event replaces it with the bare description.
 */
package com.huawei.hicloud.widget.databinding.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;

public class AccessibilityUtil {
    private static final String TAG = "AccessibilityUtil";

    /**
     * Delay in milliseconds before focus events are re-sent after a first-time update with a
     * prefix.
     */
    private static final int TALK_BACK_FOCUS_DELAY = 500;

    /**
     * Filled by the first successful lookup, from whichever Context arrives first. Contexts passed
     * later are not consulted.
     */
    private static AccessibilityManager accessibilityManager;

    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = getAccessibilityManager(context);
        // Both flags must be on: accessibility enabled and touch exploration active.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    private static AccessibilityManager getAccessibilityManager(Context context) {
        if (context == null) {
            return null;
        }

        if (accessibilityManager == null) {
            Object accessibilityManagerObject = context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (accessibilityManagerObject instanceof AccessibilityManager) {
                accessibilityManager = (AccessibilityManager) accessibilityManagerObject;
            }
        }
        return accessibilityManager;
    }

    public static void setClickDescription(@Nullable Context context, View view, String contentDescription) {
        if (context == null || view == null || TextUtils.isEmpty(contentDescription)) {
            Logger.d(TAG, "setDescription view or context or contentDescription is null");
            return;
        }

        // The delegate is installed only while accessibility is on. Otherwise any delegate already
        // on the view is left in place.
        if (!isAccessibilityEnabled(context)) {
            return;
        }
        AccessibilityManager accessibilityService = getAccessibilityManager(context);
        if (accessibilityService == null) {
            Logger.e(TAG, "setDescription: AccessibilityManager is null!");
            return;
        }
        // Announces the description on every accessibility action on the host, then still runs the
        // default action handling and returns its result.
        AccessibilityDelegateCompat delegate = new AccessibilityDelegateCompat() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);

                if (event != null && event.getText() != null) {
                    event.getText().add(contentDescription);
                    event.setEnabled(true);
                    event.setPackageName(context.getPackageName());
                    // getClass() here names the anonymous delegate class, not the view.
                    event.setClassName(getClass().getName());
                    accessibilityService.sendAccessibilityEvent(event);
                }
                return super.performAccessibilityAction(host, action, args);
            }
        };

        ViewCompat.setAccessibilityDelegate(view, delegate);
    }

    /**
     * 设定无障碍下view的content描述信息
     *
     * @param view 需要设定无障碍content描述信息的视图
     * @param withPrefix 是否含有前缀
     * @param prefix 前缀
     * @param contentDescription 总体描述
     * @param hasFocus 是否获得焦点
     */
    public static void setViewContentDescription(View view, Boolean withPrefix, String prefix, String contentDescription,
        Boolean hasFocus) {
        // Overload for boxed data-binding values. It unboxes both flags and delegates to the full
        // overload.
        setViewContentDescription(view, SafeUnbox.unbox(withPrefix), prefix, contentDescription,
            SafeUnbox.unbox(hasFocus));
    }

    /**
     * 设定无障碍下view的content描述信息
     *
     * @param view 需要设定无障碍content描述信息的视图
     * @param isApplyPrefix 是否应用前缀
     * @param prefix 前缀
     * @param subContentDescription 内容描述
     */
    public static void setViewContentDescription(View view, boolean isApplyPrefix, String prefix,
        String subContentDescription) {
        // Delegates with updateForFirstTime false, so no delayed focus refresh is posted and the
        // motion listener is kept on the path without a prefix.
        setViewContentDescription(view, isApplyPrefix, prefix, subContentDescription, false);
    }

    /**
     * 设定无障碍下view的content描述信息
     *
     * @param view 需要设定无障碍content描述信息的视图
     * @param isApplyPrefix 是否应用前缀
     * @param prefix 前缀
     * @param subContentDescription 内容描述
     * @param updateForFirstTime 当前是否第一次更新
     */
    public static void setViewContentDescription(View view, boolean isApplyPrefix, String prefix,
        String subContentDescription, boolean updateForFirstTime) {
        if (subContentDescription == null) {
            return;
        }

        // A null prefix sets the description directly, even when accessibility is off, unlike the
        // paths below.
        if (prefix == null) {
            view.setContentDescription(subContentDescription);
            return;
        }

        // When a prefix is given but accessibility is off, the current description is left
        // unchanged.
        if (!AccessibilityUtil.isAccessibilityEnabled(view.getContext())) {
            return;
        }

        if (isApplyPrefix) {
            // Example: prefix "Selected" and description "Photos" give "Selected Photos" until the
            // first generic motion event resets the text to "Photos".
            view.setContentDescription(prefix + " " + subContentDescription);
            view.setOnGenericMotionListener(new TalkBackGenericMotionListener(subContentDescription));
            if (updateForFirstTime) {
                Runnable updateContentRunnable = new UpdateTalkBackRunnable(view);

                // Focus events are re-sent after 500 ms so the screen reader picks up the new
                // text.
                view.postDelayed(updateContentRunnable, TALK_BACK_FOCUS_DELAY);
            }
        } else {
            // With no prefix requested, the bare description is set. Only a first-time update
            // clears the hover listener.
            view.setContentDescription(subContentDescription);
            if (updateForFirstTime) {
                view.setOnGenericMotionListener(null);
            }
        }
    }

    /**
     * 当控件talk back获得焦点时改变ContentDescription
     */
    static class TalkBackGenericMotionListener implements View.OnGenericMotionListener {
        private String subContentDescription;

        TalkBackGenericMotionListener(String subContentDescription) {
            this.subContentDescription = subContentDescription;
        }

        @Override
        public boolean onGenericMotion(View view, MotionEvent event) {
            // Returning false leaves the event to other handlers.
            view.setContentDescription(subContentDescription);
            return false;
        }
    }

    /**
     * Sends focus events for the view so that talk back reads it again
     */
    static class UpdateTalkBackRunnable implements Runnable {
        private View view;

        UpdateTalkBackRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Relies on the static cache. If no earlier call filled it, nothing is sent.
            if (view == null || accessibilityManager == null) {
                return;
            }

            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

            AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain(
                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            accessibilityEvent.setSource(view);
            // The event is obtained as accessibility-focused but changed to view-focused before it
            // is sent.
            accessibilityEvent.setEventType(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            accessibilityEvent.setClassName(getClass().getName());
            accessibilityEvent.setPackageName(view.getContext().getPackageName());
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
        }
    }
}
