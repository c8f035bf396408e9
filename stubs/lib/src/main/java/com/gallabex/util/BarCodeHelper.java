package com.gallabex.util;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Code 128 text for printing with a Code 128 barcode font. Such a font draws one symbol per
 * character; the text must carry the start symbol, the data, the check symbol and the stop
 * symbol. The font mapping used here is the widespread one of the free Code 128 fonts: symbol
 * values 0 to 94 are the characters 32 to 126, except value 0 (space), which is drawn by
 * character 194 so that it cannot be lost as white space; values 95 to 106 are the characters 195
 * to 206, so Start B (104) is character 204 and Stop (106) is character 206.
 */
public class BarCodeHelper {

	private static final int START_B = 104;

	private static final int STOP = 106;


	/**
	 * The text for a Code 128 font that encodes the given data in code set B: Start B, the data,
	 * the check symbol (modulo 103) and Stop. Null gives null.
	 *
	 * @throws IllegalArgumentException if the data has a character that code set B lacks (only
	 *     ASCII 32 to 127 exist there)
	 */
	public static String getBarcodeCode128BWill(String data) {
		if (data == null) {
			return null;
		}
		StringBuilder barcode = new StringBuilder(data.length() + 3);
		barcode.append(toFontCharacter(START_B));

		int checksum = START_B;
		for (int i = 0; i < data.length(); i++) {
			char c = data.charAt(i);
			if (c < 32 || c > 127) {
				throw new IllegalArgumentException("Character '" + c + "' (" + (int) c + ") cannot be encoded in Code 128 B: " + data);
			}
			int value = c - 32;
			checksum += (i + 1) * value;
			barcode.append(toFontCharacter(value));
		}
		checksum %= 103;

		barcode.append(toFontCharacter(checksum));
		barcode.append(toFontCharacter(STOP));
		return barcode.toString();
	}


	/**
	 * The character of the font that draws the symbol of the given value.
	 */
	private static char toFontCharacter(int value) {
		if (value == 0) {
			return (char) 194;
		}
		if (value < 95) {
			return (char) (value + 32);
		}
		return (char) (value + 100);
	}

}
