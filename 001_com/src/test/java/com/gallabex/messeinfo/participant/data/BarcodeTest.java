package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.participant.Participant;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Participant and badge barcodes, and their Code 128 B text for a barcode font.
 */
class BarcodeTest {

	private static final int START_B = 104;
	private static final int STOP = 106;


	private static ParticipantVO participant(long id) {
		ParticipantVO participant = new ParticipantVO();
		participant.setID(id);
		return participant;
	}


	/**
	 * The symbol value of a character of a Code 128 font: values 0 to 94 are the characters 32 to
	 * 126 (0 also 194), 95 to 106 the characters 195 to 206.
	 */
	private static int symbol(char c) {
		if (c == 194) {
			return 0;
		}
		return c <= 126 ? c - 32 : c - 100;
	}


	/**
	 * Checks the Code 128 B text of the data: Start B, the data, the check symbol, Stop. The check
	 * symbol is Start B plus the sum of each data symbol times its position, modulo 103.
	 */
	private static void assertCode128B(String data, String code128) {
		assertEquals(data.length() + 3, code128.length(), code128);
		assertEquals(START_B, symbol(code128.charAt(0)));
		int check = START_B;
		for (int i = 0; i < data.length(); i++) {
			int value = symbol(code128.charAt(i + 1));
			assertEquals(data.charAt(i) - 32, value);
			check += (i + 1) * value;
		}
		assertEquals(check % 103, symbol(code128.charAt(data.length() + 1)));
		assertEquals(STOP, symbol(code128.charAt(data.length() + 2)));
	}


	@Test
	void theBarcodeOfAParticipantLeadsBackToIt() {
		ParticipantVO participant = participant(4711);
		String barcode = participant.getBarcode();

		assertTrue(barcode.startsWith("P"));
		assertTrue(ParticipantVO.isBarcode(barcode));
		assertEquals(4711L, ParticipantVO.getPKFromBarcode(barcode));
		assertCode128B(barcode, participant.getBarcodeCode128BWill());
		// the same through the CVO
		assertEquals(barcode, new ParticipantCVO(participant).getBarcode());
	}


	@Test
	void theEntityAndTheVOGiveTheSameBarcode() {
		Participant entity = new Participant();
		entity.setID(987654321012L);
		String barcode = participant(987654321012L).getBarcode();

		assertEquals(barcode, entity.getBarcode());
		assertEquals(participant(987654321012L).getBarcodeCode128BWill(), entity.getBarcodeCode128BWill());
		assertEquals(987654321012L, Participant.getPKFromBarcode(barcode));
		// different participants, different barcodes
		assertNotEquals(participant(4711).getBarcode(), participant(4712).getBarcode());
	}


	@Test
	void onlyAPrefixFollowedByACodeIsAParticipantBarcode() {
		assertNull(new ParticipantVO().getBarcode());
		assertNull(new ParticipantVO().getBarcodeCode128BWill());
		assertNull(new Participant().getBarcode());

		assertFalse(ParticipantVO.isBarcode("P"));
		assertFalse(ParticipantVO.isBarcode(null));
		assertFalse(Participant.isBarcode("B4711"));
		assertNull(ParticipantVO.getPKFromBarcode("B4711"));
		assertNull(Participant.getPKFromBarcode("P"));
	}


	@Test
	void theBarcodeOfABadgeCarriesItsID() {
		byte[] badgeID = "4711-A".getBytes(StandardCharsets.US_ASCII);
		BadgeVO badge = new BadgeVO();
		badge.setBadgeID(badgeID);
		ContactVO contact = new ContactVO();
		contact.setBadgeID(badgeID);
		BadgeCVO badgeCVO = new BadgeCVO();
		badgeCVO.setBadgeVO(badge);

		assertEquals("B4711-A", badge.getBarcode());
		assertEquals("B4711-A", contact.getBarcode());
		assertEquals("B4711-A", badgeCVO.getBarcode());
		assertCode128B("B4711-A", badge.getBarcodeCode128BWill());
		assertEquals(badge.getBarcodeCode128BWill(), contact.getBarcodeCode128BWill());

		assertArrayEquals(badgeID, BadgeVO.getBadgeIDFromBarcode(badge.getBarcode()));
		assertArrayEquals(badgeID, ContactVO.getBadgeIDFromBarcode(contact.getBarcode()));
		assertNull(BadgeVO.getBadgeIDFromBarcode("B"));
		assertNull(ContactVO.getBadgeIDFromBarcode(participant(4711).getBarcode()));
		assertNull(new BadgeVO().getBarcodeCode128BWill());
	}

}
