/*
 * Tests ExchangeRateUtils: truncateDecimal cuts input to an integer and a decimal digit limit, and
 * applyRate converts with a rate, keeping two decimals rounded down.
 */
package com.huawei.hiskytone.logic.exchangerate.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The amount rules of the currency converter: input is cut (not rounded) to its integer and
 * decimal limits, and a converted amount keeps two decimals rounded down.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRateUtilsTest {
    @Test
    public void inputIsCutToTheIntegerAndDecimalLimits() {
        // With limits 3 and 2: "12345" keeps its first three integer digits, and "0.129" drops its
        // third decimal instead of rounding up.
        assertEquals("123", ExchangeRateUtils.truncateDecimal("12345", 3, 2));
        assertEquals("1.23", ExchangeRateUtils.truncateDecimal("1.23456", 3, 2));
        // A bare leading dot gets a zero in front.
        assertEquals("0.5", ExchangeRateUtils.truncateDecimal(".5", 3, 2));
        // A leading zero not followed by the dot collapses the whole input to "0".
        assertEquals("0", ExchangeRateUtils.truncateDecimal("007", 3, 2));
        assertEquals("0.12", ExchangeRateUtils.truncateDecimal("0.129", 3, 2));
    }

    @Test
    public void convertedAmountKeepsTwoDecimalsRoundedDown() {
        // true multiplies: 2 × 6.1712 = 12.3424 gives "12.34"; false divides: 2 / 6.1712 ≈ 0.3240
        // gives "0.32".
        assertEquals("12.34", ExchangeRateUtils.applyRate("2", 6.1712, true));
        assertEquals("0.32", ExchangeRateUtils.applyRate("2", 6.1712, false));
    }

    @Test
    public void emptyInputShowsTheDefaultAmountAndUnreadableInputConvertsIt() {
        // Empty input shows "100", and unreadable input converts that amount: 100 × 7.0 gives
        // "700.00".
        assertEquals("100", ExchangeRateUtils.applyRate("", 7.0, true));
        assertEquals("700.00", ExchangeRateUtils.applyRate("abc", 7.0, true));
    }
}
