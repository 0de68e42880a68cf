package com.huawei.skytone.easy.widget.fontscale;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int gravityHuge1 = 2130969148;
        public static final int gravityHuge2 = 2130969149;
        public static final int gravityHuge3 = 2130969150;
        public static final int isKeepDpiScale = 2130969565;
        public static final int maxFontScale = 2130969798;
        public static final int maxLinesHuge1 = 2130969803;
        public static final int maxLinesHuge2 = 2130969804;
        public static final int maxLinesHuge3 = 2130969805;
    }

    public static final class id {
        private id() {
        }

        public static final int extra_large = 2131362529;
        public static final int huge = 2131362784;
        public static final int huge1 = 2131362785;
        public static final int huge2 = 2131362787;
        public static final int huge3 = 2131362788;
        public static final int large = 2131363037;
        public static final int normal = 2131363375;
        public static final int small = 2131363910;
    }
}
