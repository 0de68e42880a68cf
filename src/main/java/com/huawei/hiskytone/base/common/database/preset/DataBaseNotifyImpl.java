package com.huawei.hiskytone.base.common.database.preset;

/**
 * Callback that EffectActivityDB runs on each registered listener after syncActivities.
 */
public interface DataBaseNotifyImpl {
    void onDataBaseChanged(int type);
}
