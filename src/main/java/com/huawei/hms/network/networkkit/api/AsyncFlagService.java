package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * Each operation runs asynchronously; cache is passed through to the implementation.
 */
public interface AsyncFlagService {
   AsyncTasks<Boolean> queryFlagAsync(boolean cache);

   AsyncTasks<Boolean> applyFlagAsync(boolean cache);

   AsyncTasks<Boolean> clearFlagAsync(boolean cache);

   /**
    * The notify switch changed (NotifySwitchManager's form of {@link #applyFlagAsync(boolean)}).
    *
    * @param open new state
    * @return whether the VSim took the switch
    */
   default AsyncTasks<Boolean> onNotifySwitchChanged(boolean open) {
       return applyFlagAsync(open);
   }

   /**
    * The travel helper switch changed (NotifySwitchManager's form of {@link #clearFlagAsync(boolean)}).
    *
    * @param open new state
    * @return whether the VSim took the switch
    */
   default AsyncTasks<Boolean> onTravelHelperChanged(boolean open) {
       return clearFlagAsync(open);
   }

   /**
    * The network reliability switch changed (NotifySwitchManager's form of {@link #queryFlagAsync(boolean)}).
    *
    * @param open new state
    * @return whether the VSim took the switch
    */
   default AsyncTasks<Boolean> onNetworkReliabilityChanged(boolean open) {
       return queryFlagAsync(open);
   }
}
