package com.huawei.skytone.framework.ability.event;

/**
 * Base for components that want the dispatcher handed to them.
 */
public abstract class Flow {
    /**
     * Hook that receives the dispatcher; does nothing by default.
     * 
     * @param dispatch
     */
    public void onAttached(Dispatcher dispatch) {
    }
}
