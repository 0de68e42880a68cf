/*
 * Represents whether a product package is in effect, with a code string and an English label for
 * each constant. getName and getValue are overridden to return this class's own final fields.
 * getType maps a code string back to a shared constant, and null or unknown codes count as
 * invalid.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 套餐生效状态
 */

public class ProductStatusType extends NameValuePair {
    private static final long serialVersionUID = -5841564385820743922L;

    /**
     * 无效
     */
    public static final ProductStatusType INVALID_TYPE = new ProductStatusType("0", "invalid Product"); //pragma:enum

    /**
     * 生效
     */
    public static final ProductStatusType VALID_TYPE = new ProductStatusType("1", "valid Product"); //pragma:enum

    /**
     * 查询套餐时网络错误
     */
    public static final ProductStatusType NETWORK_ERROR_TYPE = new ProductStatusType("2", "network error"); //pragma:enum

    private final String name;
    private final String value;

    /**
     * 构造函数
     */
    public ProductStatusType(String name, String value) {
        // The first argument is stored as name. As a result, getName returns the code such as "1",
        // and getValue returns the English label.
        this.name = name;
        this.value = value;
    }

    /**
     * 获取套餐生效状态
     *
     * @param value 套餐生效状态，对应{@link ProductStatusType}中的常量
     * @return 套餐生效状态
     */
    public static ProductStatusType getType(String value) {

        // Switching on a null String throws NullPointerException, so null is handled first and
        // mapped to INVALID_TYPE.
        if (value == null) {

            return INVALID_TYPE;
        }
        switch (value) {
            case "1":

                return VALID_TYPE;
            case "2":

                return NETWORK_ERROR_TYPE;
            default:

                return INVALID_TYPE;
        }
    }

    @Override
    public String getName() {

        return this.name;
    }

    @Override
    public String getValue() {

        return this.value;
    }
}
