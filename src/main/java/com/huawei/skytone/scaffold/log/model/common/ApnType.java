/*
 * Holds the four APN type constants and maps an int business value to one of them, with every
 * unmapped value folding into ACT_INVALID.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * APN类型<br/>
 * ACT_INVALID:无效值<br/>
 * PRELOAD:预下载<br/>
 * NORMAL:正常<br/>
 * LIMITED:限速<br/>
 */
public final class ApnType extends NameValueSimplePair {
    private static final long serialVersionUID = -3126008647904189839L;

    /**
     * Package-private on a final class, so code outside this package can only use the four
     * constants below.
     */
    ApnType(int value, String name) {
        super(value, name);
    }

    /**
     * 无效值
     */
    public static final ApnType ACT_INVALID = new ApnType(0, "APN类型的无效值");

    /**
     * 预下载
     */
    public static final ApnType PRELOAD = new ApnType(1, "预下载");

    /**
     * 正常
     */
    public static final ApnType NORMAL = new ApnType(2, "正常");

    /**
     * 限速
     */
    public static final ApnType LIMITED = new ApnType(3, "限速");

    /**
     * 根据业务值获取，<br/>
     * 1 预下载;<br/>
     * 2:正常;<br/>
     * 3:限速;<br/>
     * 其他 无效值<br/>
     *
     * @param type 业务值
     * @return ApnType
     */
    public static ApnType getType(int type) {
        ApnType ret;
        // Codes 1 to 3 pick a constant; everything else, including 0 and negatives, lands on
        // ACT_INVALID, so getType(7) returns the code-0 constant.
        switch (type) {
            case 1:
                ret = PRELOAD;
                break;
            case 2:
                ret = NORMAL;
                break;

            case 3:
                ret = LIMITED;
                break;

            default:
                ret = ACT_INVALID;
                break;
        }
        return ret;
    }
}
