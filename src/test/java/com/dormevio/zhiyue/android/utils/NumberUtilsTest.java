/*
 * Checks number parsing and bit flags. The sums hold only if unparsable or null input counts as 0:
 * "12" plus "1x" gives 12. Setting flag 3 on 1 gives 5, and flag 2 is absent from 5, which fits
 * flag n being the bit of value 2 to the power n-1.
 */
package com.dormevio.zhiyue.android.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class NumberUtilsTest {
	@Test
	public void parsesNumbersAndSetsFlags() {
		assertEquals(12, NumberUtils.parseInt("12") + NumberUtils.parseInt("1x"));
		assertEquals(7, NumberUtils.integerValueOf("7") + NumberUtils.integerValueOf(null));
		assertEquals(2.5, NumberUtils.doubleValueOf("2.5") + NumberUtils.doubleValueOf("abc"), 0);
		assertEquals(5, NumberUtils.setFlag(1, 3));
		assertTrue(NumberUtils.getHaveFlag(5, 3));
		assertFalse(NumberUtils.getHaveFlag(5, 2));
	}
}
