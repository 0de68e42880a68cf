/*
 * Builds fixed groups of packed business codes once at class load and exposes some of them through
 * static getters. Each code is an int that packCode builds from a kind, a level and a state. The
 * static block computes 52 distinct codes into locals and then files them into lists, so one code
 * can sit in several lists at once. The getters return these shared static lists directly, except
 * the oversea variants of getExtraCodes and getPresetCodes, which copy the list and append one
 * more code. Static initializers run in textual order, so the list fields are created before the
 * block fills them.
 */
package com.huawei.hiskytone.constants;

import java.util.ArrayList;

/**
 * 业务类型常量值
 */
public class ServiceCodes {

    /**
     * Kind values go into bit 16 and above of a packed code; the static block uses KIND_1 to
     * KIND_8.
     */
    public static final int KIND_NONE = -1;
    public static final int KIND_ZERO = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;

    /**
     * Level values occupy bits 8 to 15 of a packed code. LEVEL_ONE and LEVEL_1 both equal 1 and
     * produce identical codes.
     */
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;

    /**
     * State values occupy the low 8 bits of a packed code. STATE_NONE builds the extra code that
     * the oversea getters append.
     */
    public interface StateCodes {
        int STATE_NONE = 0;
        int STATE_ONE = 1;
        int STATE_TWO = 2;
        int STATE_THREE = 3;
        int STATE_FOUR = 4;
    }

    /**
     * Filled only by the static block below. The getters hand out these same instances, so every
     * caller sees the same contents.
     */
    private static final ArrayList<Integer> allCodes = new ArrayList<>();
    private static final ArrayList<Integer> extraCodes = new ArrayList<>();
    private static final ArrayList<Integer> channelCodes = new ArrayList<>();
    private static final ArrayList<Integer> tryoutCodes = new ArrayList<>();
    private static final ArrayList<Integer> slaveCodes = new ArrayList<>();
    private static final ArrayList<Integer> trialCodes = new ArrayList<>();
    private static final ArrayList<Integer> baseCodes = new ArrayList<>();
    private static final ArrayList<Integer> roamCodes = new ArrayList<>();
    private static final ArrayList<Integer> presetCodes = new ArrayList<>();
    private static final ArrayList<Integer> overdueCodes = new ArrayList<>();

    static {
        // Worked example: packCode(KIND_7, LEVEL_2, STATE_TWO) = (7 << 16) | (2 << 8) | 2 = 458752
        // + 512 + 2 = 459266. The 52 locals below are all distinct. They are the 12 LEVEL_2 codes
        // of kinds 7, 1 and 2, plus both levels with states one to four for kinds 3, 4, 5, 6 and
        // 8.
        int red = packCode(KIND_7, LEVEL_2, StateCodes.STATE_TWO);
        int yellow = packCode(KIND_7, LEVEL_2, StateCodes.STATE_ONE);
        int pinkCode = packCode(KIND_7, LEVEL_2, StateCodes.STATE_THREE);
        int purpleCode = packCode(KIND_7, LEVEL_2, StateCodes.STATE_FOUR);
        int orange = packCode(KIND_1, LEVEL_2, StateCodes.STATE_TWO);
        int orangeYellow = packCode(KIND_1, LEVEL_2, StateCodes.STATE_ONE);
        int orangePink = packCode(KIND_1, LEVEL_2, StateCodes.STATE_THREE);
        int orangePurple = packCode(KIND_1, LEVEL_2, StateCodes.STATE_FOUR);
        int blueStandardYellowCode = packCode(KIND_2, LEVEL_2, StateCodes.STATE_ONE);
        int blueStandardRed = packCode(KIND_2, LEVEL_2, StateCodes.STATE_TWO);
        int blueStandardPink = packCode(KIND_2, LEVEL_2, StateCodes.STATE_THREE);
        int blueStandardPurple = packCode(KIND_2, LEVEL_2, StateCodes.STATE_FOUR);
        int greenOneRed = packCode(KIND_3, LEVEL_2, StateCodes.STATE_ONE);
        // LEVEL_ONE is passed as the state here. It equals STATE_ONE, so this yields (3 << 16) |
        // (1 << 8) | 1 = 196865.
        int greenOneYellow = packCode(KIND_3, LEVEL_1, LEVEL_ONE);
        int greenTwoRed = packCode(KIND_3, LEVEL_2, StateCodes.STATE_TWO);
        int greenTwoYellow = packCode(KIND_3, LEVEL_1, StateCodes.STATE_TWO);
        int greenThreeRed = packCode(KIND_3, LEVEL_2, StateCodes.STATE_THREE);
        int greenThreeYellow = packCode(KIND_3, LEVEL_1, StateCodes.STATE_THREE);
        int greenFourRed = packCode(KIND_3, LEVEL_2, StateCodes.STATE_FOUR);
        int greenFourYellow = packCode(KIND_3, LEVEL_1, StateCodes.STATE_FOUR);
        int blueRed = packCode(KIND_6, LEVEL_2, StateCodes.STATE_ONE);
        int blueYellow = packCode(KIND_6, LEVEL_1, StateCodes.STATE_ONE);
        int blueRedTwo = packCode(KIND_6, LEVEL_2, StateCodes.STATE_TWO);
        int blueRedTwoYellow = packCode(KIND_6, LEVEL_1, StateCodes.STATE_TWO);
        int blueThreeRed = packCode(KIND_6, LEVEL_2, StateCodes.STATE_THREE);
        int blueThreeYellow = packCode(KIND_6, LEVEL_1, StateCodes.STATE_THREE);
        int blueFourRed = packCode(KIND_6, LEVEL_2, StateCodes.STATE_FOUR);
        int blueFourYellow = packCode(KIND_6, LEVEL_1, StateCodes.STATE_FOUR);
        int purpleOneRed = packCode(KIND_4, LEVEL_2, StateCodes.STATE_ONE);
        int purpleOneYellow = packCode(KIND_4, LEVEL_1, StateCodes.STATE_ONE);
        int purpleTwoRed = packCode(KIND_4, LEVEL_2, StateCodes.STATE_TWO);
        int purpleTwoYellow = packCode(KIND_4, LEVEL_1, StateCodes.STATE_TWO);
        int purpleThreeRed = packCode(KIND_4, LEVEL_2, StateCodes.STATE_THREE);
        int purpleThreeYellow = packCode(KIND_4, LEVEL_1, StateCodes.STATE_THREE);
        int purpleFourRed = packCode(KIND_4, LEVEL_2, StateCodes.STATE_FOUR);
        int purpleFourYellow = packCode(KIND_4, LEVEL_1, StateCodes.STATE_FOUR);
        int limeRed = packCode(KIND_5, LEVEL_2, StateCodes.STATE_ONE);
        int limeYellow = packCode(KIND_5, LEVEL_1, StateCodes.STATE_ONE);
        int limeRedTwo = packCode(KIND_5, LEVEL_2, StateCodes.STATE_TWO);
        int limeRedTwoYellow = packCode(KIND_5, LEVEL_1, StateCodes.STATE_TWO);
        int limeRedThree = packCode(KIND_5, LEVEL_2, StateCodes.STATE_THREE);
        int limeRedThreeYellow = packCode(KIND_5, LEVEL_1, StateCodes.STATE_THREE);
        int limeRedFour = packCode(KIND_5, LEVEL_2, StateCodes.STATE_FOUR);
        int limeRedFourYellow = packCode(KIND_5, LEVEL_1, StateCodes.STATE_FOUR);
        int brownRedOne = packCode(KIND_8, LEVEL_2, StateCodes.STATE_ONE);
        int brownRedOneYellow = packCode(KIND_8, LEVEL_1, StateCodes.STATE_ONE);
        int brownRedTwo = packCode(KIND_8, LEVEL_2, StateCodes.STATE_TWO);
        int brownRedTwoYellow = packCode(KIND_8, LEVEL_1, StateCodes.STATE_TWO);
        int brownRedThree = packCode(KIND_8, LEVEL_2, StateCodes.STATE_THREE);
        int brownRedThreeYellow = packCode(KIND_8, LEVEL_1, StateCodes.STATE_THREE);
        int brownRedFour = packCode(KIND_8, LEVEL_2, StateCodes.STATE_FOUR);
        int brownRedFourYellow = packCode(KIND_8, LEVEL_1, StateCodes.STATE_FOUR);
        //添加到总列表
        allCodes.add(red);
        // Each of the 52 codes above is added exactly once. The order of these calls is the order
        // of the list that getAllCodes returns.
        allCodes.add(yellow);
        allCodes.add(orange);
        allCodes.add(orangeYellow);
        allCodes.add(blueStandardYellowCode);
        allCodes.add(blueStandardRed);
        allCodes.add(greenOneRed);
        allCodes.add(greenOneYellow);
        allCodes.add(greenTwoRed);
        allCodes.add(greenTwoYellow);
        allCodes.add(blueRed);
        allCodes.add(blueRedTwo);
        allCodes.add(purpleOneRed);
        allCodes.add(purpleTwoRed);
        allCodes.add(limeRed);
        allCodes.add(limeYellow);
        allCodes.add(limeRedTwo);
        allCodes.add(brownRedOne);
        allCodes.add(brownRedTwo);

        allCodes.add(pinkCode);
        allCodes.add(purpleCode);
        allCodes.add(orangePink);
        allCodes.add(orangePurple);
        allCodes.add(blueStandardPink);
        allCodes.add(blueStandardPurple);
        allCodes.add(greenThreeRed);
        allCodes.add(greenThreeYellow);
        allCodes.add(greenFourRed);
        allCodes.add(greenFourYellow);
        allCodes.add(blueThreeRed);
        allCodes.add(blueFourRed);
        allCodes.add(purpleThreeRed);
        allCodes.add(purpleFourRed);
        allCodes.add(limeRedThree);
        allCodes.add(limeRedFour);
        allCodes.add(brownRedThree);
        allCodes.add(brownRedFour);
        allCodes.add(blueYellow);
        allCodes.add(blueRedTwoYellow);
        allCodes.add(blueThreeYellow);
        allCodes.add(blueFourYellow);
        allCodes.add(purpleOneYellow);
        allCodes.add(purpleTwoYellow);
        allCodes.add(purpleThreeYellow);
        allCodes.add(purpleFourYellow);
        allCodes.add(limeRedTwoYellow);
        allCodes.add(limeRedThreeYellow);
        allCodes.add(limeRedFourYellow);
        allCodes.add(brownRedOneYellow);
        allCodes.add(brownRedTwoYellow);
        allCodes.add(brownRedThreeYellow);
        allCodes.add(brownRedFourYellow);

        // Holds the 16 LEVEL_2 codes of kinds 6, 4, 5 and 8, states one to four. getExtraCodes
        // returns it either as is or as a copy with one more code.
        extraCodes.add(blueThreeRed);
        extraCodes.add(blueFourRed);
        extraCodes.add(purpleThreeRed);
        extraCodes.add(purpleFourRed);
        extraCodes.add(limeRedThree);
        extraCodes.add(limeRedFour);
        extraCodes.add(brownRedThree);
        extraCodes.add(brownRedFour);

        extraCodes.add(blueRedTwo);
        extraCodes.add(blueRed);
        extraCodes.add(purpleOneRed);
        extraCodes.add(purpleTwoRed);
        extraCodes.add(limeRed);
        extraCodes.add(limeRedTwo);
        extraCodes.add(brownRedOne);
        extraCodes.add(brownRedTwo);

        // Holds all 32 LEVEL_2 codes, plus the LEVEL_1 codes of kind 3 (states one to four) and
        // the LEVEL_1 state-one code of kind 5: 37 in all.
        channelCodes.add(orange);
        channelCodes.add(blueStandardRed);
        channelCodes.add(greenTwoRed);
        channelCodes.add(greenTwoYellow);
        channelCodes.add(limeRedTwo);

        channelCodes.add(greenOneYellow);
        channelCodes.add(orangeYellow);
        channelCodes.add(blueStandardYellowCode);
        channelCodes.add(greenOneRed);
        channelCodes.add(limeRed);
        channelCodes.add(limeYellow);
        channelCodes.add(purpleOneRed);
        channelCodes.add(purpleTwoRed);

        channelCodes.add(red);
        channelCodes.add(yellow);
        channelCodes.add(blueRed);
        channelCodes.add(blueRedTwo);
        channelCodes.add(brownRedOne);
        channelCodes.add(brownRedTwo);

        channelCodes.add(pinkCode);
        channelCodes.add(purpleCode);
        channelCodes.add(orangePink);
        channelCodes.add(orangePurple);
        channelCodes.add(blueStandardPink);
        channelCodes.add(blueStandardPurple);
        channelCodes.add(greenThreeRed);
        channelCodes.add(greenThreeYellow);
        channelCodes.add(greenFourRed);
        channelCodes.add(greenFourYellow);
        channelCodes.add(blueThreeRed);
        channelCodes.add(blueFourRed);
        channelCodes.add(purpleThreeRed);
        channelCodes.add(purpleFourRed);
        channelCodes.add(limeRedThree);
        channelCodes.add(limeRedFour);
        channelCodes.add(brownRedThree);
        channelCodes.add(brownRedFour);

        // Holds the 16 LEVEL_1 codes of kinds 6, 4, 5 and 8. Only limeYellow is in both this list
        // and channelCodes, so the two lists together cover exactly the 52 codes of allCodes.
        tryoutCodes.add(blueYellow);
        tryoutCodes.add(blueRedTwoYellow);
        tryoutCodes.add(blueThreeYellow);
        tryoutCodes.add(blueFourYellow);
        tryoutCodes.add(purpleOneYellow);
        tryoutCodes.add(purpleTwoYellow);
        tryoutCodes.add(purpleThreeYellow);
        tryoutCodes.add(purpleFourYellow);
        tryoutCodes.add(limeYellow);
        tryoutCodes.add(limeRedTwoYellow);
        tryoutCodes.add(limeRedThreeYellow);
        tryoutCodes.add(limeRedFourYellow);
        tryoutCodes.add(brownRedOneYellow);
        tryoutCodes.add(brownRedTwoYellow);
        tryoutCodes.add(brownRedThreeYellow);
        tryoutCodes.add(brownRedFourYellow);
        //slave code
        slaveCodes.add(blueStandardRed);
        slaveCodes.add(limeRedTwo);
        slaveCodes.add(greenTwoRed);
        slaveCodes.add(greenTwoYellow);
        //trial code
        trialCodes.add(yellow);
        trialCodes.add(orangeYellow);
        trialCodes.add(blueStandardYellowCode);
        trialCodes.add(greenOneRed);
        trialCodes.add(purpleCode);
        trialCodes.add(pinkCode);
        trialCodes.add(greenTwoRed);
        trialCodes.add(blueStandardRed);
        trialCodes.add(blueStandardPink);
        trialCodes.add(blueStandardPurple);
        trialCodes.add(greenTwoRed);
        trialCodes.add(greenThreeRed);
        trialCodes.add(greenFourRed);
        // base code
        baseCodes.add(red);
        baseCodes.add(orange);
        baseCodes.add(pinkCode);
        baseCodes.add(purpleCode);
        baseCodes.add(yellow);
        baseCodes.add(orangeYellow);
        baseCodes.add(orangePink);
        baseCodes.add(orangePurple);
        // roam code
        roamCodes.add(greenOneYellow);
        // extra preset code
        presetCodes.add(blueRed);
        presetCodes.add(blueRedTwo);
        presetCodes.add(purpleOneRed);
        presetCodes.add(purpleTwoRed);
        presetCodes.add(limeRed);
        presetCodes.add(brownRedOne);
        presetCodes.add(brownRedTwo);
        presetCodes.add(blueThreeRed);
        presetCodes.add(blueFourRed);
        presetCodes.add(purpleThreeRed);
        presetCodes.add(purpleFourRed);
        presetCodes.add(limeRedThree);
        presetCodes.add(limeRedFour);
        presetCodes.add(brownRedThree);
        presetCodes.add(brownRedFour);
        // overdue codes
        overdueCodes.add(limeYellow);

    }

    /**
     * all product code list
     *
     * @return codes
     */
    public static ArrayList<Integer> getAllCodes() {
        // Returns the shared static list itself, not a copy, so any addition or removal by a
        // caller is seen by every later caller.
        return allCodes;
    }

    /**
     * get extra code
     *
     * @param isOversea 是否为海外用户
     */
    public static ArrayList<Integer> getExtraCodes(boolean isOversea) {
        // Oversea path: copies the 16 extraCodes and appends packCode(KIND_6, LEVEL_2, STATE_NONE)
        // = (6 << 16) | (2 << 8) | 0 = 393728. The result is a new 17-entry list on each call, and
        // the static list is left unchanged.
        if (isOversea) {
            ArrayList<Integer> tempCodes = new ArrayList<>(extraCodes);
            tempCodes.add(packCode(KIND_6, LEVEL_2, StateCodes.STATE_NONE));
            return tempCodes;
        }
        return extraCodes;
    }

    /**
     * get preset code
     *
     * @param isOversea 是否为海外用户
     */
    public static ArrayList<Integer> getPresetCodes(boolean isOversea) {
        // Same pattern as getExtraCodes: the copy holds the 15 presetCodes plus 393728, 16 entries
        // in all. The non-oversea path returns the shared list.
        if (isOversea) {
            ArrayList<Integer> tempCodes = new ArrayList<>(presetCodes);
            tempCodes.add(packCode(KIND_6, LEVEL_2, StateCodes.STATE_NONE));
            return tempCodes;
        }
        return presetCodes;
    }

    /**
     * get tryout code
     */
    public static ArrayList<Integer> getTryoutCodes() {
        // Returns the shared static list, not a copy.
        return tryoutCodes;
    }

    /**
     * get channel code
     */
    public static ArrayList<Integer> getChannelCodes() {
        return channelCodes;
    }

    /**
     * 打包业务码常量
     */
    public static int packCode(int kind, int level, int state) {
        // Puts kind in bit 16 and above, level in bits 8 to 15 and state in bits 0 to 7, joined
        // with OR. Level and state must stay within 0 to 255, or their bits spill into the next
        // field and different inputs collide. For example, packCode(1, 0, 256) equals packCode(1,
        // 1, 0) = 65792.
        return (kind << 16) | (level << 8) | state;
    }



}
