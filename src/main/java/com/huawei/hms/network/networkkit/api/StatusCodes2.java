/*
 * Flat table of int code constants from 0 to 167, each named after its own decimal value and
 * written in hex. Some values have no constant. Two values also have a deprecated duplicate name,
 * and one constant is deprecated outright. As compile-time constants, they are inlined into the
 * code that uses them, so that code must be recompiled if any value here changes.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Declarations interleave runs of low, middle and high values, so find codes by value, not by
 * position.
 */
public class StatusCodes2 {
    /**
     * Example: 0x1a is 1 × 16 + 10 = 26, which matches the name CODE_26.
     */
    public static final int CODE_26 = 0x1a;
    public static final int CODE_80 = 0x50;
    public static final int CODE_135 = 0x87;
    public static final int CODE_27 = 0x1b;
    public static final int CODE_81 = 0x51;
    public static final int CODE_136 = 0x88;
    public static final int CODE_28 = 0x1c;
    public static final int CODE_82 = 0x52;
    public static final int CODE_137 = 0x89;
    public static final int CODE_29 = 0x1d;
    /**
     * Deprecated alias with the same value as CODE_82. A switch cannot list both as case labels,
     * because duplicate case values do not compile.
     */
    @Deprecated
    public static final int CODE_82_ALT = 0x52;
    public static final int CODE_138 = 0x8a;
    public static final int CODE_30 = 0x1e;
    public static final int CODE_83 = 0x53;
    public static final int CODE_139 = 0x8b;
    /**
     * 31 and 32 have no constants; the sequence jumps from CODE_30 to CODE_33.
     */
    public static final int CODE_33 = 0x21;
    public static final int CODE_84 = 0x54;
    public static final int CODE_140 = 0x8c;
    public static final int CODE_34 = 0x22;
    /**
     * Deprecated alias equal to CODE_84, with the same switch restriction as CODE_82_ALT.
     */
    @Deprecated
    public static final int CODE_84_ALT = 0x54;
    public static final int CODE_141 = 0x8d;
    public static final int CODE_35 = 0x23;
    public static final int CODE_85 = 0x55;
    public static final int CODE_142 = 0x8e;
    public static final int CODE_36 = 0x24;
    /**
     * 86 has no constant, so CODE_85 is followed by CODE_87.
     */
    public static final int CODE_87 = 0x57;
    public static final int CODE_143 = 0x8f;
    public static final int CODE_37 = 0x25;
    public static final int CODE_88 = 0x58;
    public static final int CODE_144 = 0x90;
    public static final int CODE_38 = 0x26;
    /**
     * Deprecated on its own, and no other constant here shares 0x59.
     */
    @Deprecated
    public static final int CODE_89 = 0x59;
    public static final int CODE_145 = 0x91;
    public static final int CODE_39 = 0x27;
    public static final int CODE_90 = 0x5a;
    public static final int CODE_146 = 0x92;
    public static final int CODE_40 = 0x28;
    public static final int CODE_91 = 0x5b;
    public static final int CODE_147 = 0x93;
    public static final int CODE_41 = 0x29;
    public static final int CODE_92 = 0x5c;
    public static final int CODE_148 = 0x94;
    public static final int CODE_42 = 0x2a;
    public static final int CODE_93 = 0x5d;
    public static final int CODE_149 = 0x95;
    public static final int CODE_43 = 0x2b;
    public static final int CODE_94 = 0x5e;
    public static final int CODE_150 = 0x96;
    public static final int CODE_44 = 0x2c;
    public static final int CODE_95 = 0x5f;
    public static final int CODE_151 = 0x97;
    public static final int CODE_45 = 0x2d;
    public static final int CODE_96 = 0x60;
    public static final int CODE_152 = 0x98;
    public static final int CODE_46 = 0x2e;
    public static final int CODE_97 = 0x61;
    public static final int CODE_153 = 0x99;
    public static final int CODE_47 = 0x2f;
    public static final int CODE_98 = 0x62;
    public static final int CODE_154 = 0x9a;
    public static final int CODE_48 = 0x30;
    /**
     * 99 is skipped, so CODE_98 is followed by CODE_100.
     */
    public static final int CODE_100 = 0x64;
    public static final int CODE_155 = 0x9b;
    public static final int CODE_49 = 0x31;
    public static final int CODE_101 = 0x65;
    public static final int CODE_156 = 0x9c;
    public static final int CODE_50 = 0x32;
    public static final int CODE_102 = 0x66;
    public static final int CODE_157 = 0x9d;
    public static final int CODE_51 = 0x33;
    public static final int CODE_103 = 0x67;
    public static final int CODE_158 = 0x9e;
    public static final int CODE_52 = 0x34;
    /**
     * 104 is skipped, so CODE_103 is followed by CODE_105.
     */
    public static final int CODE_105 = 0x69;
    public static final int CODE_159 = 0x9f;
    public static final int CODE_53 = 0x35;
    public static final int CODE_106 = 0x6a;
    public static final int CODE_160 = 0xa0;
    /**
     * Lowest value in the table, starting the run from 0 to 25, which has no gaps.
     */
    public static final int CODE_0 = 0x0;
    public static final int CODE_54 = 0x36;
    public static final int CODE_107 = 0x6b;
    public static final int CODE_161 = 0xa1;
    public static final int CODE_1 = 0x1;
    public static final int CODE_55 = 0x37;
    public static final int CODE_108 = 0x6c;
    public static final int CODE_162 = 0xa2;
    public static final int CODE_2 = 0x2;
    public static final int CODE_56 = 0x38;
    public static final int CODE_109 = 0x6d;
    public static final int CODE_163 = 0xa3;
    public static final int CODE_3 = 0x3;
    public static final int CODE_57 = 0x39;
    public static final int CODE_110 = 0x6e;
    public static final int CODE_164 = 0xa4;
    public static final int CODE_4 = 0x4;
    public static final int CODE_58 = 0x3a;
    public static final int CODE_111 = 0x6f;
    public static final int CODE_165 = 0xa5;
    public static final int CODE_5 = 0x5;
    public static final int CODE_59 = 0x3b;
    public static final int CODE_112 = 0x70;
    public static final int CODE_166 = 0xa6;
    public static final int CODE_6 = 0x6;
    public static final int CODE_60 = 0x3c;
    public static final int CODE_113 = 0x71;
    /**
     * Highest value in the table; the high run from 135 to 167 has no gaps.
     */
    public static final int CODE_167 = 0xa7;
    public static final int CODE_7 = 0x7;
    public static final int CODE_61 = 0x3d;
    public static final int CODE_114 = 0x72;
    public static final int CODE_8 = 0x8;
    public static final int CODE_62 = 0x3e;
    public static final int CODE_115 = 0x73;
    public static final int CODE_9 = 0x9;
    public static final int CODE_63 = 0x3f;
    public static final int CODE_116 = 0x74;
    public static final int CODE_10 = 0xa;
    public static final int CODE_64 = 0x40;
    public static final int CODE_117 = 0x75;
    public static final int CODE_11 = 0xb;
    public static final int CODE_65 = 0x41;
    public static final int CODE_118 = 0x76;
    public static final int CODE_12 = 0xc;
    public static final int CODE_66 = 0x42;
    public static final int CODE_119 = 0x77;
    public static final int CODE_13 = 0xd;
    public static final int CODE_67 = 0x43;
    /**
     * 120 is skipped, so CODE_119 is followed by CODE_121.
     */
    public static final int CODE_121 = 0x79;
    public static final int CODE_14 = 0xe;
    public static final int CODE_68 = 0x44;
    public static final int CODE_122 = 0x7a;
    public static final int CODE_15 = 0xf;
    public static final int CODE_69 = 0x45;
    public static final int CODE_123 = 0x7b;
    public static final int CODE_16 = 0x10;
    public static final int CODE_70 = 0x46;
    /**
     * 124 is skipped, so CODE_123 is followed by CODE_125.
     */
    public static final int CODE_125 = 0x7d;
    public static final int CODE_17 = 0x11;
    public static final int CODE_71 = 0x47;
    public static final int CODE_126 = 0x7e;
    public static final int CODE_18 = 0x12;
    public static final int CODE_72 = 0x48;
    public static final int CODE_127 = 0x7f;
    public static final int CODE_19 = 0x13;
    public static final int CODE_73 = 0x49;
    public static final int CODE_128 = 0x80;
    public static final int CODE_20 = 0x14;
    public static final int CODE_74 = 0x4a;
    public static final int CODE_129 = 0x81;
    public static final int CODE_21 = 0x15;
    public static final int CODE_75 = 0x4b;
    public static final int CODE_130 = 0x82;
    public static final int CODE_22 = 0x16;
    public static final int CODE_76 = 0x4c;
    public static final int CODE_131 = 0x83;
    public static final int CODE_23 = 0x17;
    public static final int CODE_77 = 0x4d;
    public static final int CODE_132 = 0x84;
    public static final int CODE_24 = 0x18;
    public static final int CODE_78 = 0x4e;
    public static final int CODE_133 = 0x85;
    public static final int CODE_25 = 0x19;
    public static final int CODE_79 = 0x4f;
    /**
     * Last declaration. A new code should keep its hex value equal to the number in its name, as
     * every entry above does.
     */
    public static final int CODE_134 = 0x86;
}
