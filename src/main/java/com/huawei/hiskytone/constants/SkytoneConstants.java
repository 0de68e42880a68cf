/*
 * Groups the column names, content URIs and flag values for Skytone database access into nested
 * interfaces, so callers refer to them as, for example, SkytoneConstants.TagKeys.LANG.
 */
package com.huawei.hiskytone.constants;

import android.net.Uri;

/**
 * Skytone数据库相关常量
 *
 */

public class SkytoneConstants {
    /**
     * TagKeys and MccKeys differ only in their first key. PACKAGE, LANG and UPDATE_TIME hold the
     * same strings in both.
     */
    public interface TagKeys {
        String TAG_ID = "tag_id";
        String PACKAGE = "package";
        String LANG = "lang";
        String UPDATE_TIME = "update_time";
    }

    public interface CapabilityKeys {
        String TYPE = "type";
        String CODE = "code";
        String CAPABILITY = "capability";
    }

    public interface MccKeys {
        String MCC = "mcc";
        String PACKAGE = "package";
        String LANG = "lang";
        String UPDATE_TIME = "update_time";
    }

    public interface ServiceKeys {
        String TYPE = "type";
        String SERVICE = "service";
        String UPDATE_TIME = "update_time";
        String LANG = "lang";
    }

    /**
     * Each Uri is parsed once at class initialization from the content scheme, AUTHORITY and a
     * table name. Changing AUTHORITY therefore changes all five URIs.
     */
    public interface ProductUris {
        String AUTHORITY = "com.huawei.skytone.product";

        //可申请状态产品
        Uri AVAILABLE_SERVICES_URI =
                Uri.parse("content://" + AUTHORITY + "/tbl_available_services");

        Uri COUNTRY_PACKAGELIST_URI =
                Uri.parse("content://" + AUTHORITY + "/tbl_country_packagelist");

        Uri UPD_UI_URI = Uri.parse("content://" + AUTHORITY + "/tbl_upd_ui");

        Uri TAG_PRODUCTLIST_URI =
                Uri.parse("content://" + AUTHORITY + "/tbl_tag_productlist");

        Uri SYSTEM_PARAMETER_URI =
                Uri.parse("content://" + AUTHORITY + "/tbl_system_parameter");
    }

    /**
     *  status mode/result
     */
    public interface StatusFlags {
        /**
         * Mode
         */
        interface Mode {
            /** 0 mode off */
            int MODE_OFF = 0;

            /** 1 mode on */
            int MODE_ON = 1;
        }

        /**
         * result flag
         */
        interface Result2 {
            /** -1 unknown */
            int RESULT_UNKNOWN = -1;

            /** 0 fail */
            int RESULT_FAIL = 0;

            /** 1 success */
            int RESULT_SUCCESS = 1;
        }

        /**
         * The enum option
         */
        interface Option {
            /**
             * Options are strings, unlike the int Mode and Result2 values, so compare them with
             * equals rather than ==.
             */
            String OPTION_ONE = "1";

            String OPTION_TWO = "2";
        }
    }
}
