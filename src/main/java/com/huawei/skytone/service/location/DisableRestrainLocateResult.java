/*
 * Fixed locate results that pair a Code value with an MCC, offered as the shared constants
 * NO_RESULT and CHINA_MAINLAND.
 */
package com.huawei.skytone.service.location;

import java.io.Serializable;

public class DisableRestrainLocateResult implements Serializable {
    private static final long serialVersionUID = -8327900424834175936L;

    /**
     * 结果码
     */
    public interface Code {
        /**
         * 无结果
         */
        int NO_RECOMMEND = -1;

        /**
         * 中国大陆
         */
        int CHINA_MAINLAND = 1;

    }

    /**
     * 无结果
     */
    public static final DisableRestrainLocateResult NO_RESULT
            = new DisableRestrainLocateResult(Code.NO_RECOMMEND, null);

    /**
     * 中国大陆
     */
    public static final DisableRestrainLocateResult CHINA_MAINLAND
            = new DisableRestrainLocateResult(Code.CHINA_MAINLAND, "460");

    /**
     * 结果, 具体值见{@link Code}
     */
    private int result;

    /**
     * MCC, 结果为中国大陆时,此参数有值
     */
    private String mcc;

    /**
     * The constructor is private, so code outside the class takes one of the two constants instead
     * of building its own; NO_RESULT passes a null mcc.
     */
    private DisableRestrainLocateResult(int result, String mcc) {
        this.result = result;
        this.mcc = mcc;
    }

    /**
     * For NO_RESULT this yields DisableRestrainLocateResult{result=-1, mcc='null'}, since string
     * concatenation prints a null reference as text.
     */
    @Override
    public String toString() {
        return "DisableRestrainLocateResult{" +
                "result=" + result +
                ", mcc='" + mcc + '\'' +
                '}';
    }
}
