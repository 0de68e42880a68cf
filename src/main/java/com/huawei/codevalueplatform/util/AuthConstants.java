package com.huawei.codevalueplatform.util;

/**
 * 提供读取应用授权所需配置文件
 *
 */
public class AuthConstants {
    /**
     * 应用授权校验权限名
     */
    public static final String EXPECTED_PERMISSION = "codeJump.auth.permission";

    /**
     * 应用授权中provider中符合规则的clientId
     */
    public static final String CLIENT_ID = "clientId";

    /**
     * 卡片builderId对应的type
     */
    public static final String CARE_TYPE = "2778";

    /**
     * provider中校验的operation,通过operation值确认参数
     */
    public static final String AUTH_PARAMS_OPERATION = "nsp_svc";

    /**
     * 应用授权的operation校验值
     */
    public static final String AUTH_PARAMS_OPERATION_VALUE = "nsp.scope.app.get";

    /**
     * 请求参数中带的id值，区分关怀场景
     */
    public static final String AUTH_PARAMS_CLIENT_ID = "appid";

    /**
     * 卡片业务id，判断属于哪个关怀场景
     */
    public static final String AUTH_PARAMS_CARE_TYPE = "type";
}
