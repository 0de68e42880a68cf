/*
 * Integer constants named codeN whose value is always N, covering every number from 0 to 133
 * exactly once, for 134 fields with no value shared. They are declared in interleaved runs rather
 * than in order, so look a value up by name, not by reading down the list. Each is a static final
 * int literal, so uses are inlined at compile time and a changed value needs callers recompiled.
 */
package com.huawei.hms.network.networkkit.api;

public class ResultCodes5 {
    /**
     * Declarations come in runs of three, v, v+52 and v+104; here v goes from 26 to 29, so 130 to
     * 133 all appear in these first twelve fields. Every value up to 133 is taken, so a new code
     * needs a number above 133 and a matching name.
     */
    public static final int code26 = 26;
    public static final int code78 = 78;
    public static final int code130 = 130;
    public static final int code27 = 27;
    public static final int code79 = 79;
    public static final int code131 = 131;
    public static final int code28 = 28;
    public static final int code80 = 80;
    public static final int code132 = 132;
    public static final int code29 = 29;
    public static final int code81 = 81;
    public static final int code133 = 133;
    /**
     * From 30 to 51 the runs shrink to pairs, v and v+52, because v+104 would pass 133: 30 pairs
     * with 82 and 51 with 103.
     */
    public static final int code30 = 30;
    public static final int code82 = 82;
    public static final int code31 = 31;
    public static final int code83 = 83;
    public static final int code32 = 32;
    public static final int code84 = 84;
    public static final int code33 = 33;
    public static final int code85 = 85;
    public static final int code34 = 34;
    public static final int code86 = 86;
    public static final int code35 = 35;
    public static final int code87 = 87;
    public static final int code36 = 36;
    public static final int code88 = 88;
    public static final int code37 = 37;
    public static final int code89 = 89;
    public static final int code38 = 38;
    public static final int code90 = 90;
    public static final int code39 = 39;
    public static final int code91 = 91;
    public static final int code40 = 40;
    public static final int code92 = 92;
    public static final int code41 = 41;
    public static final int code93 = 93;
    public static final int code42 = 42;
    public static final int code94 = 94;
    public static final int code43 = 43;
    public static final int code95 = 95;
    public static final int code44 = 44;
    public static final int code96 = 96;
    public static final int code45 = 45;
    public static final int code97 = 97;
    public static final int code46 = 46;
    public static final int code98 = 98;
    public static final int code47 = 47;
    public static final int code99 = 99;
    public static final int code48 = 48;
    public static final int code100 = 100;
    public static final int code49 = 49;
    public static final int code101 = 101;
    public static final int code50 = 50;
    public static final int code102 = 102;
    public static final int code51 = 51;
    public static final int code103 = 103;
    /**
     * Runs of three resume for v from 0 to 25, covering 0–25, 52–77 and 104–129; with the earlier
     * runs (26–51, 78–103, 130–133) this fills 0 to 133 with no gaps.
     */
    public static final int code0 = 0;
    public static final int code52 = 52;
    public static final int code104 = 104;
    public static final int code1 = 1;
    public static final int code53 = 53;
    public static final int code105 = 105;
    public static final int code2 = 2;
    public static final int code54 = 54;
    public static final int code106 = 106;
    public static final int code3 = 3;
    public static final int code55 = 55;
    public static final int code107 = 107;
    public static final int code4 = 4;
    public static final int code56 = 56;
    public static final int code108 = 108;
    public static final int code5 = 5;
    public static final int code57 = 57;
    public static final int code109 = 109;
    public static final int code6 = 6;
    public static final int code58 = 58;
    public static final int code110 = 110;
    public static final int code7 = 7;
    public static final int code59 = 59;
    public static final int code111 = 111;
    public static final int code8 = 8;
    public static final int code60 = 60;
    public static final int code112 = 112;
    public static final int code9 = 9;
    public static final int code61 = 61;
    public static final int code113 = 113;
    public static final int code10 = 10;
    public static final int code62 = 62;
    public static final int code114 = 114;
    public static final int code11 = 11;
    public static final int code63 = 63;
    public static final int code115 = 115;
    public static final int code12 = 12;
    public static final int code64 = 64;
    public static final int code116 = 116;
    public static final int code13 = 13;
    public static final int code65 = 65;
    public static final int code117 = 117;
    public static final int code14 = 14;
    public static final int code66 = 66;
    public static final int code118 = 118;
    public static final int code15 = 15;
    public static final int code67 = 67;
    public static final int code119 = 119;
    public static final int code16 = 16;
    public static final int code68 = 68;
    public static final int code120 = 120;
    public static final int code17 = 17;
    public static final int code69 = 69;
    public static final int code121 = 121;
    public static final int code18 = 18;
    public static final int code70 = 70;
    public static final int code122 = 122;
    public static final int code19 = 19;
    public static final int code71 = 71;
    public static final int code123 = 123;
    public static final int code20 = 20;
    public static final int code72 = 72;
    public static final int code124 = 124;
    public static final int code21 = 21;
    public static final int code73 = 73;
    public static final int code125 = 125;
    public static final int code22 = 22;
    public static final int code74 = 74;
    public static final int code126 = 126;
    public static final int code23 = 23;
    public static final int code75 = 75;
    public static final int code127 = 127;
    public static final int code24 = 24;
    public static final int code76 = 76;
    public static final int code128 = 128;
    /**
     * The last run ends at 25, 77 and 129, so the final field is not the largest value; code133
     * sits near the top.
     */
    public static final int code25 = 25;
    public static final int code77 = 77;
    public static final int code129 = 129;
}
