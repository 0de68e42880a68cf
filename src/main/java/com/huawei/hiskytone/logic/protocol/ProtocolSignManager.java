/*
 * Singleton listener that turns dispatcher messages into protocol state-machine events. register
 * subscribes it to five message ids, and onEvent maps each id to an event sent with a new empty
 * Bundle: 91 and 150 become ACCOUNT_LOGIN, 0 becomes NETWORK_CONNECTED, 20 becomes
 * CREATE_MAIN_ACTIVITY and 157 becomes CHILD_GROW_UP.
 */
package com.huawei.hiskytone.logic.protocol;

import android.os.Bundle;

import com.huawei.hiskytone.logic.protocol.state.ProtocolStateEvent;
import com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 协议签署相关的事件消息处理
 */
public class ProtocolSignManager extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "ProtocolSignMgr";
    private static final ProtocolSignManager INSTANCE = new ProtocolSignManager();

    private ProtocolSignManager() {
    }

    /**
     * 获取单例实例
     *
     * @return ProtocolSignManager 单例实例
     */
    public static ProtocolSignManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register dispatcher");
        // The ids registered here must match the branches in onEvent. An id added in only one
        // place is either never delivered or only logged as unmatched.
        dispatcher.registerHandler(91, this);
        dispatcher.registerHandler(0, this);
        dispatcher.registerHandler(20, this);
        dispatcher.registerHandler(150, this);
        dispatcher.registerHandler(157, this);
    }

    @Override
    public void onEvent(int msgId, Bundle msgData) {
        Logger2.info(TAG, "handle event : " + msgId);
        if (msgId == 91) {
            ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.ACCOUNT_LOGIN, new Bundle());
        } else if (msgId == 0) {
            Logger2.info(TAG, "Network_Connected!");
            // Message 0 is dropped without a state event when the network is not connected at the
            // moment the message is handled.
            if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                Logger2.error(TAG, " handleEvent isNetworkAvailable false");
                return;
            }
            ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.NETWORK_CONNECTED, new Bundle());
        } else if (msgId == 20) {
            ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.CREATE_MAIN_ACTIVITY, new Bundle());
        } else if (msgId == 150) {
            // Unlike message 91, this call waits on await(), so the handling thread is held until
            // the returned task completes.
            ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.ACCOUNT_LOGIN, new Bundle()).await();
        } else if (msgId == 157) {
            ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.CHILD_GROW_UP, new Bundle());
        } else {
            Logger2.info(TAG, "no event match " + msgId);
        }
    }
}
