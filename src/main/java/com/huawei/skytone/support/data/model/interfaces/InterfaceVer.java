/*
 * Records the version (hver) of one network interface, known by a numeric id, a method name or
 * both, with the time the record was stamped. A fixed table links ids 1 to 16 to method names, and
 * setInterfaceName, getMethodName and isValid each consult it so that a record given only an id
 * still yields a name. isValid both checks a record and fills in a missing name from its id.
 */
package com.huawei.skytone.support.data.model.interfaces;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络配置 hver 实体 bean
 *
 */
@Keep
public class InterfaceVer implements Serializable {
    private static final long serialVersionUID = -6089511233435649760L;
    private static final String TAG = "InterfaceVer";
    /**
     * Id-to-name table shared by all instances; id 0 has no entry, and 0 is also the default id,
     * which is why isValid treats 0 as no id.
     */
    private static final Map<Integer, String> INTERFACE_NAME_MAP = new HashMap<Integer, String>() {
        {
            put(1, "getparameters");
            put(2, "getserviceparams");
            put(3, "getcoverage");
            put(4, "querysyncconfig");
            put(5, "querynotificationpolicy");
            put(6, "getconfigdata");
            put(7, "queryswitchpolicy");
            put(8, "getpopuppolicy");
            put(9, "gettrypolicy");
            put(10, "getopenpoppolicy");
            put(11, "getmcckeywords");
            put(12, "gettags");
            put(13, "getpopularlables");
            put(14, "querypaytypelabels");
            put(15, "gettoplist");
            put(16, "getfaqs");
        }
    };

    /**
     * 接口版本号
     */
    @SerializedName("hver")
    private String hver;
    /**
     * 接口唯一标识，该值从1开始
     */
    @SerializedName("interfaceName")
    private int interfaceName;
    /**
     * java中接口唯一标识方法名
     */
    private String methodName;
    /**
     * 最后更新配置时间戳
     */
    private long timeStamp;

    public InterfaceVer() {
        // Empty constructor
    }

    public InterfaceVer(String methodName, String hver) {
        this.methodName = methodName;
        this.hver = hver;
        // Stamps the current time in milliseconds; the no-argument constructor leaves the
        // timestamp at 0.
        this.timeStamp = System.currentTimeMillis();
    }

    public String getHver() {
        return hver;
    }

    public int getInterfaceName() {
        return interfaceName;
    }

    public String getMethodName() {
        // An explicit name wins; otherwise the id is looked up, and an id outside the table,
        // including 0, gives an empty string.
        if (!StringUtils.isEmpty(methodName)) {
            return methodName;
        }

        if (INTERFACE_NAME_MAP.containsKey(interfaceName)) {
            return INTERFACE_NAME_MAP.get(interfaceName);
        }
        return "";
    }

    public long getTimestamp() {
        return timeStamp;
    }

    /**
     * 校验当前数据是否可用
     *
     * @return {@code true} 可用 {@code false} 不可用
     */
    public boolean isValid() {
        // Any nonzero id counts as valid; Gson sets fields directly rather than through
        // setInterfaceName, so for a parsed record this fill-in supplies the name, and for an id
        // without an entry, such as 17, HashMap.get yields null.
        if (interfaceName != 0) {
            //根据接口标识补全方法名
            if (StringUtils.isEmpty(methodName)) {
                methodName = INTERFACE_NAME_MAP.get(interfaceName);
            }
            return true;
        } else {
            //若存在methodName，则继续兼容处理
            return !StringUtils.isEmpty(getMethodName());
        }
    }

    public void setHver(String hver) {
        this.hver = hver;
    }

    public void setInterfaceName(int interfaceName) {
        Logger2.debug(TAG, "setInterfaceName: " + interfaceName);
        this.interfaceName = interfaceName;
        // A known id replaces any name already set; an unknown id leaves the existing name as it
        // was.
        if (INTERFACE_NAME_MAP.containsKey(interfaceName)) {
            methodName = INTERFACE_NAME_MAP.get(interfaceName);
        }
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setTimestamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
