package com.huawei.oversea.pay.api.entity;

/**
 * 签名验证返回值
 *
 */
public class SignResult
{
    private int code;

    {
        // Every new instance starts with this code until setCode is called.
        code = 101091;
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public int getCode()
    {
        return code;
    }

    /**
     * Sets code.
     *
     * @param code the code
     */
    public void setCode(int code)
    {
        this.code = code;
    }
}
