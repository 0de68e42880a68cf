/*
 * Makes a group of BooleanLiveData mutually exclusive on a target value chosen in create, like
 * radio buttons when that value is true. Each added member is observed forever. When a member
 * reaches the target, the member recorded in lastLiveData is set to the opposite value and the
 * newcomer takes its place. Members must be added on the main thread, because the code calls
 * setValue directly.
 */
package com.huawei.skytone.databindings.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 分组互斥的BooleanData容器
 */
public final class BooleanLiveDataGroup implements LifecycleObserver {

    private final boolean targetValue;

    /**
     * 群组当前成员
     */
    private volatile BooleanLiveData lastLiveData;

    private BooleanLiveDataGroup(boolean isExclusivityOnTrue) {
        this.targetValue = isExclusivityOnTrue;
    }

    public static BooleanLiveDataGroup create(boolean isExclusivityOnTrue) {
        return new BooleanLiveDataGroup(isExclusivityOnTrue);
    }

    @MainThread
    public BooleanLiveDataGroup addLiveData(@NonNull BooleanLiveData liveData) {
        observe(liveData);
        return this;
    }

    private void observe(BooleanLiveData liveData) {
        // A member that already holds the target when it is added takes over: the current holder
        // is flipped to !targetValue before lastLiveData moves to the newcomer.
        if (matchesTarget(liveData)) {
            if (matchesTarget(lastLiveData)) {
                Logger.debug("BooleanLiveDataGroup", liveData + " Override " + lastLiveData);
                lastLiveData.setValue(!targetValue);
            }

            lastLiveData = liveData;
        }

        liveData.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger.debug("BooleanLiveDataGroup", liveData + " onChanged:" + aBoolean);
                // A null value counts as !targetValue, so null never claims the group.
                if (SafeUnbox.unbox(aBoolean, !targetValue) == targetValue) {
                    // 同步最后一次激活的数据
                    if (lastLiveData != liveData) {
                        if (lastLiveData != null) {
                            // Sets the previous holder to the opposite of the target value.
                            lastLiveData.setValue(!targetValue);
                            Logger.debug("BooleanLiveDataGroup", "resetValue lastLiveData:" + lastLiveData);
                        }
                        lastLiveData = liveData;
                    }
                }
            }
        });
    }

    /**
     * 判断当前Data状态是否和目标值相等
     */
    private boolean matchesTarget(BooleanLiveData liveData) {
        // A null member never matches.
        return liveData != null && liveData.getValueOrDefault(!targetValue) == targetValue;
    }
}
