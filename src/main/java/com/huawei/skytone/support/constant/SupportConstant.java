/*
 * Holds shared constants: a permission string, two package names, a fixed hex string, a content
 * URI for a data provider with its key names, and several small groups of integer and string
 * codes. The OrderType enum maps names to numeric codes. The only behaviour here is
 * OrderType.value() returning that code.
 */
package com.huawei.skytone.support.constant;

import android.net.Uri;

public class SupportConstant {
    //huawei virtual sim business
    public static final String VSIM_PERMISSION = "com.huawei.skytone.permission.VSIM_BUSSINESS";

    public static final String HISKYTONE_PACKAGE = "com.huawei.hiskytone";

    public static final String SKYTONE_PACKAGE = "com.huawei.skytone";

    public static final String APP_SIGNATURE = "15754E1D34FCCE03824B9D7C89C8F4690D999B8504D2720F2B6EA5D37AD07782";

    private static final String PROVIDER_AUTHORITY = "com.huawei.hiskytone.provider.DataProvider";

    public static final Uri ALL_DATA_URI = Uri.parse("content://" + PROVIDER_AUTHORITY + "/all");

    public static final String VALUE_KEY = "value";

    public static final String KEY_NAME = "key";

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public interface ResultCodes {
        int ZERO = 0;
        int MINUS_ONE = -1;
    }

    public interface OrderStatusLevels {
        int ZERO = 0;
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
    }

    public interface ServiceStatusCodes {
        int ONE = 1;

        int TWO = 2;

        int THREE = 3;
    }

    public interface CouponStatusCodes {
        int ZERO = 0;

        int ONE = 1;

        /**
         * Refers to ZERO, so it is 0 as well and follows any change to ZERO.
         */
        int ZERO_ALT = ZERO;
    }

    /**
     * Each constant carries an explicit code, and code 3 is skipped, so ordinal() and value()
     * differ from FREE onward. For example, FREE has ordinal 3 but value 4, so callers must use
     * value() to get the code.
     */
    public enum OrderType {
        UNKNOWN(0),

        SYSTEM_BUY(1),

        ORDER_BUY(2),

        FREE(4),

        TRAFFIC_COUPON(5),

        BOOK_ORDER(6),

        TRIAL_COUPON(7),

        TRY_OUT(8);



        private final int type;
        OrderType(int type){
            this.type = type;
        }

        public int value() {
            return type;
        }
    }

    public interface NetworkGenerations {
        String EMPTY = "";
        String GEN_2G = "2G";
        String GEN_3G = "3G";
        String GEN_4G = "4G";
        String GEN_5G = "5G";
    }

    public interface ProductFlags {
        int ONE = 1;

        int TWO = 2;

        int FOUR = 4;

        int MINUS_ONE = -1;
    }

    public interface ValidTypes {
        int MINUS_ONE = -1;

        int ONE = 1;

        int TWO = 2;
    }

    public interface CycleTypes {
        int MINUS_ONE = -1;

        int ZERO = 0;

        int ONE = 1;
    }

    public interface ThresholdTypes {
        int MINUS_ONE = -1;

        int ONE = 1;

        int TWO = 2;
    }

    public interface ValidityTypes {
        int MINUS_ONE = -1;

        int ONE = 1;

        int TWO = 2;
    }
}
