package com.huawei.hicloud.base;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int honor_browser_name = 2131886745;
        public static final int huawei_browser_name = 2131886751;

        private string() {
        }
    }

    public static final class color {
        public static final int emui_black = 2131099884;
        public static final int status_bar_black;
        public static final int status_bar_white;
        public static final int emui_black_night = 2131099895;
        public static final int emui_white = 2131100479;
        public static final int emui_white_bg = 2131100480;
        public static final int emui_white_bg_night = 2131100481;
        public static final int emui_white_night = 2131100483;

        private color() {
        }

        static {
            status_bar_black = 2131101697;
            status_bar_white = 2131101699;
        }
    }
}
