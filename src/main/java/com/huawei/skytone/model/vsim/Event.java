/*
 * Lists the kinds of virtual SIM events as an enum nested in an otherwise empty class.
 */
package com.huawei.skytone.model.vsim;

public class Event {

    /**
     * The constants carry no fields, so each one's meaning lies in the code that handles it.
     * Reordering them changes their ordinal() values, and renaming one changes what name() and
     * valueOf() give.
     */
    public enum TYPE {
        INIT,
        ACTIVATE,
        SWITCH_ON,
        SWITCH_OFF,
        NETWORK_CHANGED,
        RESIDENT_NETWORK,
        REGISTER_SUCCESS,
        REGISTER_SUCCESS_MASTER,
        MASTER_REGISTER_LIMITED,
        SLAVE_REGISTER_LIMITED,
        PERIODIC_SCAN,
        SCAN_COMPLETE,
        UE_FAILED,
        SIM_TRAFFIC,
        TIMER_EXPIRED,
        UPDATE_STRATEGY,
        SIM_ABSENT,
        SCREEN_ON,
        DEVICE_ONLINE,
        DEVICE_ONLINE_ONCE,
        DEACTIVATE,
        REJECT,
        DEVICE_AGREEMENT,
        SWITCH_MASTER,
        SYNC_STATE,
        SYNC_SLAVE,
        PREPARE_SLAVE,
        INIT_STATE,
        RESET_STATE,
        REENABLE_MASTER,
        SYNC_CLOSE,
        UPDATE_TRAFFIC_IN_OUTSERVICE,
        ROOT_DEVICE,
        DELETE_SLAVE,
        PS_FAILED,
        CONNECT_CHECK_FAILED,
        DO_CONNECTION_CHECK,
        AIRPLANE_MODE,
        EXIT_AIRPLANE_MODE,
        HEART_BEAT,
        REQ_ORDER_INFO,
        REJUDGE_REJECT,
        SWAP_HARD_CARD,
        UPDATE_EXACT_TRAFFIC_FROM_AP,
        ENABLE_BY_BACKUP_SLAVE,
        MASTER_TIMEOUT_OPTIMIZE,
    }

}
