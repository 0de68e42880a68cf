/*
 * Integer result-code constants, each named after its own value, covering 0 to 133 plus 137. Most
 * are initialized where they are declared, which makes them compile-time constants that callers
 * inline. Ten are blank finals filled in by the static block, so they are read at run time and
 * cannot serve as switch case labels.
 */
package com.huawei.hms.network.networkkit.api;

public class ResultCodes9 {
    /**
     * Declarations run in rows whose values step by 52, here 26, 78 and 130; the row layout has no
     * effect on any value.
     */
    public static final int CODE_26 = 26;
    public static final int CODE_78 = 78;
    public static final int CODE_130 = 130;

    public static final int CODE_27 = 27;
    public static final int CODE_79 = 79;
    public static final int CODE_131 = 131;

    public static final int CODE_28 = 28;
    public static final int CODE_80 = 80;
    public static final int CODE_132 = 132;

    public static final int CODE_29 = 29;
    public static final int CODE_81 = 81;
    public static final int CODE_133 = 133;

    public static final int CODE_30 = 30;
    public static final int CODE_82 = 82;
    public static final int CODE_31 = 31;
    public static final int CODE_83 = 83;

    public static final int CODE_32 = 32;
    public static final int CODE_84 = 84;
    public static final int CODE_33 = 33;
    public static final int CODE_85 = 85;

    public static final int CODE_34 = 34;
    public static final int CODE_86 = 86;
    public static final int CODE_35 = 35;
    public static final int CODE_87 = 87;

    public static final int CODE_36 = 36;
    public static final int CODE_88 = 88;
    public static final int CODE_37 = 37;
    public static final int CODE_89 = 89;

    public static final int CODE_38 = 38;
    public static final int CODE_90 = 90;
    /**
     * Blank final that gets 39 in the static block; it is not a compile-time constant, so it
     * cannot be a case label and is not inlined into other classes.
     */
    public static final int CODE_39;
    public static final int CODE_91 = 91;

    public static final int CODE_40 = 40;
    public static final int CODE_92 = 92;
    public static final int CODE_41 = 41;
    public static final int CODE_93 = 93;

    public static final int CODE_42 = 42;
    public static final int CODE_94 = 94;
    public static final int CODE_43 = 43;
    public static final int CODE_95 = 95;

    public static final int CODE_44 = 44;
    public static final int CODE_96 = 96;
    public static final int CODE_45 = 45;
    public static final int CODE_97 = 97;

    public static final int CODE_46 = 46;
    public static final int CODE_98 = 98;
    public static final int CODE_47 = 47;
    public static final int CODE_99 = 99;

    /**
     * Blank final that gets 48 in the static block, with the same limits as CODE_39.
     */
    public static final int CODE_48;
    public static final int CODE_100 = 100;
    public static final int CODE_49 = 49;
    public static final int CODE_101 = 101;

    public static final int CODE_50 = 50;
    public static final int CODE_102 = 102;
    public static final int CODE_51 = 51;
    public static final int CODE_103 = 103;
    /**
     * Blank final that gets 0 in the static block.
     */
    public static final int CODE_0;

    public static final int CODE_52 = 52;
    public static final int CODE_104 = 104;
    public static final int CODE_1 = 1;
    public static final int CODE_53 = 53;
    public static final int CODE_105 = 105;

    public static final int CODE_2 = 2;
    public static final int CODE_54 = 54;
    public static final int CODE_106 = 106;
    /**
     * Blank final that gets 3 in the static block.
     */
    public static final int CODE_3;
    public static final int CODE_55 = 55;
    public static final int CODE_107 = 107;

    public static final int CODE_4 = 4;
    public static final int CODE_56 = 56;
    public static final int CODE_108 = 108;
    public static final int CODE_5 = 5;
    public static final int CODE_57 = 57;
    public static final int CODE_109 = 109;

    public static final int CODE_6 = 6;
    public static final int CODE_58 = 58;
    public static final int CODE_110 = 110;
    public static final int CODE_7 = 7;
    public static final int CODE_59 = 59;
    public static final int CODE_111 = 111;

    public static final int CODE_8 = 8;
    public static final int CODE_60 = 60;
    public static final int CODE_112 = 112;
    public static final int CODE_9 = 9;
    public static final int CODE_61 = 61;
    public static final int CODE_113 = 113;

    public static final int CODE_10 = 10;
    public static final int CODE_62 = 62;
    public static final int CODE_114 = 114;
    public static final int CODE_11 = 11;
    public static final int CODE_63 = 63;
    public static final int CODE_115 = 115;

    public static final int CODE_12 = 12;
    public static final int CODE_64 = 64;
    /**
     * Blank final that gets 116 in the static block.
     */
    public static final int CODE_116;
    public static final int CODE_13 = 13;
    public static final int CODE_65 = 65;
    public static final int CODE_117 = 117;

    public static final int CODE_14 = 14;
    /**
     * Blank final that gets 66 in the static block.
     */
    public static final int CODE_66;
    public static final int CODE_118 = 118;
    public static final int CODE_15 = 15;
    public static final int CODE_67 = 67;
    public static final int CODE_119 = 119;

    public static final int CODE_16 = 16;
    /**
     * Blank final that gets 68 in the static block.
     */
    public static final int CODE_68;
    public static final int CODE_120 = 120;
    public static final int CODE_17 = 17;
    /**
     * Blank final that gets 69 in the static block.
     */
    public static final int CODE_69;
    public static final int CODE_121 = 121;

    public static final int CODE_18 = 18;
    public static final int CODE_70 = 70;
    public static final int CODE_122 = 122;
    public static final int CODE_19 = 19;
    public static final int CODE_71 = 71;
    /**
     * Blank final that gets 123 in the static block.
     */
    public static final int CODE_123;

    public static final int CODE_20 = 20;
    public static final int CODE_72 = 72;
    public static final int CODE_124 = 124;
    public static final int CODE_21 = 21;
    public static final int CODE_73 = 73;
    public static final int CODE_125 = 125;

    public static final int CODE_22 = 22;
    public static final int CODE_74 = 74;
    /**
     * Blank final that gets 126 in the static block.
     */
    public static final int CODE_126;
    public static final int CODE_23 = 23;
    public static final int CODE_75 = 75;
    public static final int CODE_127 = 127;

    public static final int CODE_24 = 24;
    public static final int CODE_76 = 76;
    public static final int CODE_128 = 128;
    public static final int CODE_25 = 25;
    public static final int CODE_77 = 77;
    public static final int CODE_129 = 129;

    /**
     * Stands apart after 133; no constants for 134 to 136 are declared.
     */
    public static final int CODE_137 = 137;

    static {
        // Runs once at class initialization and must assign each of the ten blank finals exactly
        // once, or the class does not compile. Because users read these values at run time,
        // changing one here does not require recompiling those users, unlike the inlined
        // constants.
        CODE_39 = 39;
        CODE_48 = 48;
        CODE_0 = 0;
        CODE_3 = 3;
        CODE_116 = 116;
        CODE_66 = 66;
        CODE_68 = 68;
        CODE_69 = 69;
        CODE_123 = 123;
        CODE_126 = 126;
    }
}
