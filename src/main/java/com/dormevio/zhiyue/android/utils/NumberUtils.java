/*
 * Parses strings to numbers, returning zero instead of throwing on null or malformed input, and
 * tests or sets single bits where flags are numbered from one.
 */
package com.dormevio.zhiyue.android.utils;

public class NumberUtils {

	public static int parseInt(String value) {
		int res = 0;
		try {
			res = Integer.parseInt(value);
		} catch (Exception e) {
		}
		return res;
	}

	public static boolean getHaveFlag(int merge, int flag) {
		// Flag n maps to bit 2^(n-1): flag 3 gives 4, so merge 5 (binary 101) reports true.
		int valueFlag = (int) Math.pow(2, flag - 1);
		int valueMerged = merge & valueFlag;
		return valueMerged > 0;
	}

	public static int setFlag(int merge, int flag) {
		int valueFlag = (int) Math.pow(2, flag - 1);
		int valueMerged = merge | valueFlag;
		return valueMerged;
	}
	
	public static int integerValueOf(String str) {
		int value = 0;
		try {
		    value = Integer.valueOf(str);
		} catch (Exception e) {
		}
		return value;
	}

    public static double doubleValueOf(String str) {
        double value = 0;
        try {
            value = Double.valueOf(str);
        } catch (Exception e) {
        }
        return value;
    }

}
