package com.huawei.hms.network.networkkit.api;

/**
 * this class define the protocol KEY
 *
 */
public interface ProtocolKeys {
    /**
     * KEY_UPDATED_PROTOCOL_ID_LIST
     */
    String KEY_UPDATED_PROTOCOL_ID_LIST = "updated_protocol_id_list";

    /**
     * KEY_UPDATED_PROTOCOL_VIEW_LIST
     */
    String KEY_UPDATED_PROTOCOL_VIEW_LIST = "updated_protocol_view_list";

    /**
     * KEY_UPDATED_UID
     */
    String KEY_UPDATED_UID = "updated_uid";

    /**
     * KEY_IS_EXISTED
     */
    String KEY_IS_EXISTED = "is_existed";
    /**
     * KEY_NEED_REFRESH_QUERY_TIME
     */
    String KEY_NEED_REFRESH_QUERY_TIME = "need_refresh_query_time";

    /**
     * KEY_LOCAL_VERSION_MODEL
     */
    String KEY_LOCAL_VERSION_MODEL = "local_version_model";
}
