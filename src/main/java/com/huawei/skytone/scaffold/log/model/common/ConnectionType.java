/*
 * Connection-state constants with a lookup from an int state code; any code other than 0 or 1
 * resolves to UNKNOWN.
 */
package com.huawei.skytone.scaffold.log.model.common;

public final class ConnectionType extends NameValueSimplePair {
    private static final long serialVersionUID = -8278885115036841650L;

    ConnectionType(int value, String name) {
        super(value,name);
    }
    public static final ConnectionType UNKNOWN=new ConnectionType(-1, "未知");
    public static final ConnectionType NOT_CONNECTED=new ConnectionType(0, "未连接");
    public static final ConnectionType CONNECTED=new ConnectionType(1, "已链接");


    public static ConnectionType getType(int type){
        ConnectionType ret;
        // The explicit -1 case and the default both yield UNKNOWN, so getType(5) returns the same
        // constant as getType(-1); only 0 and 1 reach the other two.
        switch (type){
            case -1:
                ret = ConnectionType.UNKNOWN;
                break;
            case 0:
                ret =ConnectionType.NOT_CONNECTED;
                break;
            case 1:
                ret = ConnectionType.CONNECTED;
                break;
            default:
                ret = ConnectionType.UNKNOWN;
                break;
        }
        return ret;
    }
}
