/*
 * Two-valued yes/no flag for log fields; the private constructor means only NO with code 0 and YES
 * with code 1 are created here.
 */
package com.huawei.skytone.scaffold.log.model.common;

public class BooleanResponse extends NameValueSimplePair {
    private static final long serialVersionUID = -2345337417376819416L;

    private BooleanResponse(int type, String note) {
        super(type, note);
    }

    public static final BooleanResponse NO = new BooleanResponse(0, "NO");
    public static final BooleanResponse YES = new BooleanResponse(1, "YES");
}
