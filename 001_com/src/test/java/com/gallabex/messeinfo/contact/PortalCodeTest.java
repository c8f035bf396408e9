/*
 * Checks that a Participant entity, a ParticipantCVO and a PersonSearchData row with the same id
 * give the same version 1 and version 2 codes. Their hex forms and the portal query parameters
 * built from them must match too. Without an id the codes are null.
 */
package com.gallabex.messeinfo.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.messeinfo.contact.data.PersonSearchData;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The codes of a person's id that portal links carry, and their query parameters, from the entity
 * and from the CVO.
 */
class PortalCodeTest {

	private static final long ID = 4711;


	/**
	 * Writes each ISO-8859-1 byte as two lowercase hex digits, so ab gives 6162. The getters' hex
	 * is lowercased before it is compared with this.
	 */
	private static String hex(String text) {
		StringBuilder hex = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.ISO_8859_1)) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}


	@Test
	void theEntityAndTheCVOGiveTheSamePortalParameters() throws Exception {
		Participant entity = new Participant();
		entity.setID(ID);
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(ID);
		ParticipantCVO cvo = new ParticipantCVO(participantVO);

		String code = entity.getVigenereCode();
		assertEquals(code, cvo.getVigenereCode());
		assertEquals(entity.getVigenere2Code(), cvo.getVigenere2Code());
		// The two versions must differ for the same id; otherwise the checks of each version
		// against the entity could not tell them apart.
		assertNotEquals(code, entity.getVigenere2Code());
		// the version 1 code is the one of the participant's barcode
		assertEquals(ID, ParticipantVO.getPKFromBarcode(ParticipantVO.BARCODE_PREFIX + code));

		// Each query parameter is the name codev1, codev1h or codev2h, an equals sign, and then
		// the code or its hex form.
		assertEquals("codev1=" + code, cvo.getPortalQueryParameterV1());
		assertEquals(cvo.getPortalQueryParameterV1(), entity.getPortalQueryParameterV1());

		assertEquals(hex(code), cvo.getVigenereCodeHex().toLowerCase());
		assertEquals("codev1h=" + cvo.getVigenereCodeHex(), cvo.getPortalQueryParameterV1Hex());
		assertEquals(cvo.getPortalQueryParameterV1Hex(), entity.getPortalQueryParameterV1Hex());

		assertEquals(hex(entity.getVigenere2Code()), cvo.getVigenere2CodeHex().toLowerCase());
		assertEquals("codev2h=" + cvo.getVigenere2CodeHex(), cvo.getPortalQueryParameterV2Hex());
		assertEquals(cvo.getPortalQueryParameterV2Hex(), entity.getPortalQueryParameterV2Hex());
		assertEquals(cvo.getVigenere2CodeUrlSafe(), entity.getVigenere2CodeUrlSafe());

		// and a row of the person search
		PersonSearchData row = new PersonSearchData(ID);
		assertEquals(cvo.getVigenereCodeHex(), row.getVigenereCodeHex());
		assertEquals(cvo.getVigenere2CodeHex(), row.getVigenere2CodeHex());
	}


	@Test
	void withoutIdThereIsNoCode() throws Exception {
		// An entity with no id gets null in each code form tested, not an exception.
		Participant entity = new Participant();
		assertNull(entity.getVigenereCode());
		assertNull(entity.getVigenereCodeHex());
		assertNull(entity.getVigenere2Code());
		assertNull(entity.getVigenere2CodeUrlSafe());
		assertNull(new ParticipantCVO(new ParticipantVO()).getVigenere2Code());
	}

}
