package com.huawei.codevalueplatform;

/**
 * R
 */

public final class R {
    private R() {
    }

    /**
     * array
     */

    public static final class array {
        public static final int huawei_module_network_services = 0x7f030001;
        public static final int networkkit_httpdns_anycastip_array = 0x7f030002;

        private array() {
        }
    }

    /**
     * string
     */

    public static final class string {
        public static final int networkkit_dnkeeper_domain = 0x7f1203d3;
        public static final int networkkit_httpdns_domain = 0x7f1203d4;
        public static final int spec_ip_0 = 0x7f1205e6;
        public static final int spec_ip_1 = 0x7f1205e7;
        public static final int spec_ip_2 = 0x7f1205e8;

        private string() {
        }
    }
}
