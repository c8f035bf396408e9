package de.brirotra.test.builder;

public class CmeNumberTestHelper {

	public static String getCmeNumber(int i) {
		// A negative i gives a negative remainder; no case matches, so null is returned.
		switch (i % 4) {
		case 0:
			return "111111111111119";
		case 1:
			return "222222222222228";
		case 2:
			return "333333333333337";
		case 3:
			return "444444444444446";
		}
		return null;
	}
}
