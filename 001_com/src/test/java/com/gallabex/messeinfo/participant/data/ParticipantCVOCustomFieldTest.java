/*
 * Tests ParticipantCVO.cf, which looks up a custom field by name and turns the participant's
 * stored text into a value typed by the field's CustomFieldType. NUM gives BigDecimal, DAT gives
 * I18NDate, CHK gives I18NString, BST gives Boolean, and SLT gives the text as is. The helper
 * participant matches its values to five fixed fields in order. The tests also cover unreadable
 * and missing values, and voucher lookups when no bookings are loaded.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldListValue;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.time.I18NDate;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * ParticipantCVO.cf, the typed value of a custom field by its name (as templates read it).
 */
class ParticipantCVOCustomFieldTest {

	/**
	 * Every field gets the same two list values, Red with code "r" and Green with code "g". Only
	 * the id, the name and the type differ between fields.
	 */
	private static ParticipantCustomField field(long id, String name, CustomFieldType type) {
		List<ParticipantCustomFieldListValue> listValues = List.of(
				new ParticipantCustomFieldListValue(new LanguageString("en", "Red"), 1, "r"),
				new ParticipantCustomFieldListValue(new LanguageString("en", "Green"), 2, "g"));
		return new ParticipantCustomField(null, null, null, null, id, 1L, 1, name, null, null, null,
				false, false, false, type, null, null, 2, false, false, null, listValues, 9L);
	}

	/**
	 * Value i goes to custom field PK i+1, so values map in order to age, arrival, colours, vegan
	 * and nick. Passing fewer values leaves the later fields with nothing stored.
	 */
	private static ParticipantCVO participant(String... values) {
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(77L);
		for (int i = 0; i < values.length; i++) {
			participantVO.getCustomFieldValues().add(new ParticipantCustomFieldValue(i + 1L, 77L, values[i]));
		}
		ParticipantCVO participant = new ParticipantCVO(participantVO);
		participant.setParticipantCustomFields(List.of(
				field(1, "age", CustomFieldType.NUM),
				field(2, "arrival", CustomFieldType.DAT),
				field(3, "colours", CustomFieldType.CHK),
				field(4, "vegan", CustomFieldType.BST),
				field(5, "nick", CustomFieldType.SLT)));
		return participant;
	}


	@Test
	void cfGivesTheValueTypedByItsField() {
		// The checkbox text "g,r" is resolved code by code to the list labels and kept in stored
		// order, giving "Green, Red". The BST value "1" reads as TRUE.
		ParticipantCVO participant = participant("42.5", "2024-05-17", "g,r", "1", "Bob");

		assertEquals(new BigDecimal("42.5"), participant.cf("age"));
		assertEquals(I18NDate.of(2024, 5, 17), participant.cf("arrival"));
		assertEquals("Green, Red", ((I18NString) participant.cf("colours")).getString("en"));
		assertEquals(Boolean.TRUE, participant.cf("vegan"));
		assertEquals("Bob", participant.cf("nick"));
		// A name that matches no field gives null rather than an exception.
		assertNull(participant.cf("no such field"));
	}


	@Test
	void missingOrUnreadableValues() {
		// Only age gets a stored value, and "many" can't be parsed as a number. Every other field
		// has nothing stored.
		ParticipantCVO participant = participant("many");

		// the stored text when it can't be read by type
		assertEquals("many", participant.cf("age"));
		// a boolean without value reads false, any other field null
		assertEquals(Boolean.FALSE, participant.cf("vegan"));
		assertNull(participant.cf("nick"));

		// an empty value of the field for this participant, not stored with it
		ParticipantCustomFieldValue nick = participant.getParticipantCustomFieldValue("nick");
		// The empty value is made for field PK 5, the nick field defined in participant.
		assertEquals(5L, nick.getCustomFieldPK());
		assertNull(nick.getValue());
		assertEquals(1, participant.getCustomFieldValues().size());
	}


	@Test
	void noVouchersWhileTheBookingsAreNotLoaded() {
		ParticipantCVO participant = participant();
		BadgeCVO badge = new BadgeCVO();
		badge.setParticipantCVO(participant);

		// Both the participant and a badge linked to it give null for voucher index 0 while no
		// bookings are loaded.
		assertNull(participant.getVoucher(0));
		assertNull(badge.getVoucher(0));
	}

}
