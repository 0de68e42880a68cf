/*
 * Named int constants running from 0 through 133, each VALUE_n holding exactly n, so a name says
 * nothing beyond its number. A raw status int can be matched to the constant with the same suffix.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * The class has only these public static final ints, so it is just a holder. As compile-time
 * constants they are inlined into the classes that use them, so changing a value here only takes
 * effect once those classes are rebuilt.
 */
public class StatusCode
{
    /**
     * Zero is the first value; the sequence has no gaps and no duplicates, so each int from 0 to
     * 133 has exactly one constant.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    public static final int VALUE_9 = 9;
    public static final int VALUE_10 = 10;
    public static final int VALUE_11 = 11;
    public static final int VALUE_12 = 12;
    public static final int VALUE_13 = 13;
    public static final int VALUE_14 = 14;
    public static final int VALUE_15 = 15;
    public static final int VALUE_16 = 16;
    public static final int VALUE_17 = 17;
    public static final int VALUE_18 = 18;
    public static final int VALUE_19 = 19;
    public static final int VALUE_20 = 20;
    public static final int VALUE_21 = 21;
    public static final int VALUE_22 = 22;
    public static final int VALUE_23 = 23;
    public static final int VALUE_24 = 24;
    public static final int VALUE_25 = 25;
    public static final int VALUE_26 = 26;
    public static final int VALUE_27 = 27;
    public static final int VALUE_28 = 28;
    public static final int VALUE_29 = 29;
    public static final int VALUE_30 = 30;
    public static final int VALUE_31 = 31;
    /**
     * Because names equal values, a switch on these constants reads the same as one on the
     * literals, and no two constants can collide as case labels.
     */
    public static final int VALUE_32 = 32;
    public static final int VALUE_33 = 33;
    public static final int VALUE_34 = 34;
    public static final int VALUE_35 = 35;
    public static final int VALUE_36 = 36;
    public static final int VALUE_37 = 37;
    public static final int VALUE_38 = 38;
    public static final int VALUE_39 = 39;
    public static final int VALUE_40 = 40;
    public static final int VALUE_41 = 41;
    public static final int VALUE_42 = 42;
    public static final int VALUE_43 = 43;
    public static final int VALUE_44 = 44;
    public static final int VALUE_45 = 45;
    public static final int VALUE_46 = 46;
    public static final int VALUE_47 = 47;
    public static final int VALUE_48 = 48;
    public static final int VALUE_49 = 49;
    public static final int VALUE_50 = 50;
    public static final int VALUE_51 = 51;
    public static final int VALUE_52 = 52;
    public static final int VALUE_53 = 53;
    public static final int VALUE_54 = 54;
    public static final int VALUE_55 = 55;
    public static final int VALUE_56 = 56;
    public static final int VALUE_57 = 57;
    public static final int VALUE_58 = 58;
    public static final int VALUE_59 = 59;
    public static final int VALUE_60 = 60;
    public static final int VALUE_61 = 61;
    public static final int VALUE_62 = 62;
    public static final int VALUE_63 = 63;
    /**
     * The values are plain ints with no range check, so a value above 133 or below 0 simply has no
     * named constant here.
     */
    public static final int VALUE_64 = 64;
    public static final int VALUE_65 = 65;
    public static final int VALUE_66 = 66;
    public static final int VALUE_67 = 67;
    public static final int VALUE_68 = 68;
    public static final int VALUE_69 = 69;
    public static final int VALUE_70 = 70;
    public static final int VALUE_71 = 71;
    public static final int VALUE_72 = 72;
    public static final int VALUE_73 = 73;
    public static final int VALUE_74 = 74;
    public static final int VALUE_75 = 75;
    public static final int VALUE_76 = 76;
    public static final int VALUE_77 = 77;
    public static final int VALUE_78 = 78;
    public static final int VALUE_79 = 79;
    public static final int VALUE_80 = 80;
    public static final int VALUE_81 = 81;
    public static final int VALUE_82 = 82;
    public static final int VALUE_83 = 83;
    public static final int VALUE_84 = 84;
    public static final int VALUE_85 = 85;
    public static final int VALUE_86 = 86;
    public static final int VALUE_87 = 87;
    public static final int VALUE_88 = 88;
    public static final int VALUE_89 = 89;
    public static final int VALUE_90 = 90;
    public static final int VALUE_91 = 91;
    public static final int VALUE_92 = 92;
    public static final int VALUE_93 = 93;
    public static final int VALUE_94 = 94;
    public static final int VALUE_95 = 95;
    public static final int VALUE_96 = 96;
    public static final int VALUE_97 = 97;
    public static final int VALUE_98 = 98;
    public static final int VALUE_99 = 99;
    public static final int VALUE_100 = 100;
    public static final int VALUE_101 = 101;
    public static final int VALUE_102 = 102;
    public static final int VALUE_103 = 103;
    public static final int VALUE_104 = 104;
    public static final int VALUE_105 = 105;
    public static final int VALUE_106 = 106;
    public static final int VALUE_107 = 107;
    public static final int VALUE_108 = 108;
    public static final int VALUE_109 = 109;
    public static final int VALUE_110 = 110;
    public static final int VALUE_111 = 111;
    public static final int VALUE_112 = 112;
    public static final int VALUE_113 = 113;
    public static final int VALUE_114 = 114;
    public static final int VALUE_115 = 115;
    public static final int VALUE_116 = 116;
    public static final int VALUE_117 = 117;
    public static final int VALUE_118 = 118;
    public static final int VALUE_119 = 119;
    public static final int VALUE_120 = 120;
    public static final int VALUE_121 = 121;
    public static final int VALUE_122 = 122;
    public static final int VALUE_123 = 123;
    public static final int VALUE_124 = 124;
    public static final int VALUE_125 = 125;
    public static final int VALUE_126 = 126;
    public static final int VALUE_127 = 127;
    /**
     * VALUE_128 is the first value outside the signed byte range of -128..127, so narrowing this
     * constant or any later one to byte changes it, e.g. 128 becomes -128.
     */
    public static final int VALUE_128 = 128;
    public static final int VALUE_129 = 129;
    public static final int VALUE_130 = 130;
    public static final int VALUE_131 = 131;
    public static final int VALUE_132 = 132;
    /**
     * VALUE_133 is the largest; a new code would go after it as VALUE_134 to keep the one-to-one
     * match between name and number.
     */
    public static final int VALUE_133 = 133;

}
