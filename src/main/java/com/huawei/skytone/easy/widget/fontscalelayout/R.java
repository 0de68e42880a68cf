package com.huawei.skytone.easy.widget.fontscalelayout;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int fontWrapLinearLayoutStyle;
        public static final int fontWrapOrientation = 2130969132;
        public static final int fontWrapScale = 2130969133;
        public static final int font_wrap_layout_height = 2130969134;
        public static final int font_wrap_layout_width = 2130969135;
        public static final int font_wrap_marginBottom = 2130969136;
        public static final int font_wrap_marginEnd = 2130969137;
        public static final int font_wrap_marginStart = 2130969138;
        public static final int font_wrap_marginTop = 2130969139;
        public static final int gravityHuge1 = 2130969148;
        public static final int gravityHuge2 = 2130969149;
        public static final int gravityHuge3 = 2130969150;
        public static final int isKeepDpiScale = 2130969565;
        public static final int maxFontScale = 2130969798;
        public static final int maxLinesHuge1 = 2130969803;
        public static final int maxLinesHuge2 = 2130969804;
        public static final int maxLinesHuge3 = 2130969805;
        public static final int paddingBottom = 2130969888;
        public static final int paddingEnd = 2130969891;
        public static final int paddingStart = 2130969896;
        public static final int paddingTop = 2130969897;
        public static final int referenced_ids = 2130969964;

        static {
            fontWrapLinearLayoutStyle = 2130969131;
        }
    }

    public static final class id {
        private id() {
        }

        public static final int extra_large = 2131362529;
        public static final int horizontal = 2131362766;
        public static final int huge = 2131362784;
        public static final int huge1 = 2131362785;
        public static final int huge2 = 2131362787;
        public static final int huge3 = 2131362788;
        public static final int large = 2131363037;
        public static final int match_parent = 2131363193;
        public static final int normal = 2131363375;
        public static final int small = 2131363910;
        public static final int vertical = 2131364432;
        public static final int wrap_content = 2131364499;
    }

    public static final class style {
        private style() {
        }

        public static final int DeFaultFontWrapLinearLayoutStyle = 2131951896;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontWrapLinearLayout = new int[]{2130969132, 2130969133, 2130969888, 2130969891, 2130969896, 2130969897};
        public static final int FontWrapLinearLayout_fontWrapOrientation = 0;
        public static final int FontWrapLinearLayout_fontWrapScale = 1;
        public static final int FontWrapLinearLayout_paddingBottom = 2;
        public static final int FontWrapLinearLayout_paddingEnd = 3;
        public static final int FontWrapLinearLayout_paddingStart = 4;
        public static final int FontWrapLinearLayout_paddingTop = 5;
        public static final int[] FontWrapLinearLayout_Layout = new int[]{2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139};
        public static final int FontWrapLinearLayout_Layout_font_wrap_layout_height = 0;
        public static final int FontWrapLinearLayout_Layout_font_wrap_layout_width = 1;
        public static final int FontWrapLinearLayout_Layout_font_wrap_marginBottom = 2;
        public static final int FontWrapLinearLayout_Layout_font_wrap_marginEnd = 3;
        public static final int FontWrapLinearLayout_Layout_font_wrap_marginStart = 4;
        public static final int FontWrapLinearLayout_Layout_font_wrap_marginTop = 5;
    }
}
