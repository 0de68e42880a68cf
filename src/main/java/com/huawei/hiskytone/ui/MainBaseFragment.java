/*
 * Base for main-tab fragments. From construction, each instance sets up a handler for bus service
 * 19 that passes a reselected tab index to onTabReselected. The handler is registered whenever the
 * fragment's visible hint turns true and unregistered on destroy. Subclasses override
 * onTabReselected and may use the shared state constants.
 */
package com.huawei.hiskytone.ui;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.CollectionUtils;

public class MainBaseFragment extends BaseFragment {
    /**
     * State values for subclasses: default, active and error.
     */
    protected static final int STATE_DEFAULT = 0;
    protected static final int STATE_ACTIVE = 1;
    protected static final int STATE_ERROR = 2;
    private static final String TAG = "MainBaseFragment";

    MainBaseFragment() {
        Logger2.debug(TAG, "Constructor " + getClass().getCanonicalName());
        registerBusCallbacks();
    }

    private void registerBusCallbacks() {
        // Only the first argument is used, cast to Integer as the tab index; an empty argument
        // array is ignored. The handler always returns null.
        UiServiceBus.ServiceHandler serviceHandler = new UiServiceBus.ServiceHandler() {
            @Override
            public Object call(Object... paramData) {
                Logger2.debug(TAG, "onTabReselected " + MainBaseFragment.this.getClass().getCanonicalName());
                if (!CollectionUtils.isEmptyArray(paramData)) {
                    int index = BoxingUtils.unboxInt(ClassCastUtils.cast(paramData[0], Integer.class));
                    Logger2.debug(TAG, "onTabReselected index " + index);
                    onTabReselected(index);
                }
                return null;
            }
        };

        addUserVisibleHintListener(new ResultCallback10<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // A null hint counts as not visible, so nothing is registered.
                boolean hasVisibleHint = BoxingUtils.unboxBooleanOrDefault(aBoolean, false);
                if (hasVisibleHint) {
                    Logger2.info(TAG,
                            "setUserVisibleHint visible:" + hasVisibleHint + " "
                                    + MainBaseFragment.this.getClass().getCanonicalName());
                    UiServiceBus.getInstance().registerService(19, serviceHandler);
                }
            }
        });
        addOnDestroyListener(new Action2() {
            @Override
            public void call() {
                Logger2.info(TAG, "onDestroy " + MainBaseFragment.this.getClass().getCanonicalName());
                // Unregisters the same handler instance that was registered for service 19.
                UiServiceBus.getInstance().unregisterService(19, serviceHandler);
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to react to a reselected tab index.
     */
    protected void onTabReselected(int index) {

    }

}
