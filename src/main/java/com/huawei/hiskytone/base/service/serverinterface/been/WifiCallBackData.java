/*
 * Carries the result of a WLAN callback: a code and two connection values fixed at construction,
 * plus any object attached later through setObj.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class WifiCallBackData
{
    private int code;
    
    private Object obj;

    private int outConnect;

    private int innerConnect;

    public WifiCallBackData(int code, int outConnect, int innerConnect)
    {
        this.code = code;
        this.outConnect = outConnect;
        this.innerConnect = innerConnect;
    }

    /**
     * Keeps instances from being built without a code and the two connection values.
     */
    private WifiCallBackData()
    {
    }

    public int getCode()
    {
        return code;
    }
    
    public Object getObj()
    {
        return obj;
    }
    
    public void setObj(Object obj)
    {
        this.obj = obj;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The attached object is printed as *** instead of its contents.
        builder.append(" [code=").append(code).append(", obj=***")
                .append(", outConnect=").append(outConnect)
                .append(", innerConnect=").append(innerConnect).append(" ]");
        return builder.toString();
    }
}
