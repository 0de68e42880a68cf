/*
 * When a listener added to the dispatcher is a BaseActivity or a BaseFragment, attaches a one-shot
 * lifecycle callback that unregisters it from the same event ids when the activity is destroyed or
 * the fragment's view is destroyed. EventDispatcher calls this on its own thread, only after an
 * add succeeds.
 */
package com.huawei.skytone.framework.ability.event;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;

import java.util.Arrays;

/**
 * 把 EventDispatcher 的事件处理器和页面生命周期绑定，销毁时统一解除注册
 */
class HandlerRecycler {
    /**
     * Log Tag
     */
    private static final String TAG = "HandlerRecycler";

    /**
     * 如果传入的 {@link EventDispatcher.EventListener} 属于某个 {@link BaseActivity} 或 {@link BaseFragment}，
     * 则在其销毁时自动解开消息注册。
     *
     * @param dispatcher 新建的调度器
     * @param listener   消息处理器包装
     * @param eventId    多个事件注册
     */
    static void bindLifecycle(final EventDispatcher dispatcher,
                              final EventDispatcher.EventListener listener,
                              final Integer... eventId) {
        // The activity and fragment checks run independently, so a listener that is both gets two
        // callbacks, and each queues its own unregister.
        final BaseActivity activity = ClassCastUtils.cast(listener, BaseActivity.class);
        if (activity != null) {
            activity.addStatusListener(new BaseActivity.ActivityStatusListener() {
                @Override
                public void onDestroy() {
                    Logger2.debug(TAG, "Activity[ " + activity + "] destroy -----> unregister events:" + Arrays.toString(eventId));
                    // This only queues the removal on the dispatcher thread and ignores the
                    // Future, so the removal finishes after onDestroy returns.
                    dispatcher.unregisterHandlers(listener, eventId);
                    // destroy一次，撤销一次
                    activity.removeStatusListener(this);
                }
            });
        }

        final BaseFragment fragment = ClassCastUtils.cast(listener, BaseFragment.class);
        if (fragment != null) {
            fragment.addLifecycleListener(new BaseFragment.LifecycleListener() {
                @Override
                public void onDestroyView2() {
                    Logger2.debug(TAG, "Fragment[ " + fragment + "] destroyView -----> unregister events:" + Arrays.toString(eventId));
                    // Unregisters when the view is destroyed, not the fragment, so a fragment
                    // whose view is recreated must register again to keep receiving events.
                    dispatcher.unregisterHandlers(listener, eventId);
                    // destroy一次，撤销一次
                    fragment.removeLifecycleListener(this);
                }
            });
        }
    }
}
