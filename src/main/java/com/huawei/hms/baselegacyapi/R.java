package com.huawei.hms.baselegacyapi;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f06019c;
        public static final int emui_color_gray_10 = 0x7f06019d;
        public static final int emui_color_gray_7 = 0x7f0601a3;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 0x7f0a02af;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 0x7f0d002a;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 0x7f12028c;
        public static final int hms_bindfaildlg_message = 0x7f12028d;
        public static final int hms_bindfaildlg_title = 0x7f12028e;
        public static final int hms_confirm = 0x7f12028f;
        public static final int hms_is_spoof = 0x7f120291;
        public static final int hms_spoof_hints = 0x7f120295;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 0x7f130110;

        private style() {
        }
    }
}
