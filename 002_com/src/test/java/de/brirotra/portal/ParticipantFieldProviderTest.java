/*
 * Checks the static field catalogues. PARTICIPANT_FIELDS must start with PERSON_FIELDS and add
 * five participant fields, and PROFILE_FIELDS must be the same list object as PERSON_FIELDS. Each
 * field id must be unique, declared in ParticipantFieldIdProvider and have at least one field
 * type. Address fields must name their own block number, and fixed values must have one entry per
 * label in English and German. ids and csv turn fields and CSV lines into plain lists to compare.
 */
package de.brirotra.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.component.Field;
import de.brirotra.portal.component.FieldType;
import de.brirotra.portal.participant.PortalParticipantFields;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The catalogues of the fields a portal offers for participants and profiles.
 */
class ParticipantFieldProviderTest {

	@Test
	void participantCatalogueIsThePersonFieldsFollowedByTheParticipantFields() {
		List<Field> fields = ParticipantFieldProvider.PARTICIPANT_FIELDS;
		List<Field> personFields = PersonFieldProvider.PERSON_FIELDS;

		// List equality goes element by element, so the person fields must come first and in their
		// own order.
		assertEquals(personFields, fields.subList(0, personFields.size()));
		assertEquals(Arrays.asList("participantStatePK", "participantTypePK", "vip", "preferredProgrammePaymentType", "preferredHotelPaymentType"),
			ids(fields.subList(personFields.size(), fields.size())));
		// assertSame requires one shared list instance, not just equal contents.
		assertSame(PersonFieldProvider.PERSON_FIELDS, ProfileFieldProvider.PROFILE_FIELDS);

		PortalParticipantFields portalFields = new PortalParticipantFields(4L, fields);
		// CITY(2) is the city of the second address block, so its property and its label both
		// carry the number 2.
		Field city = portalFields.getFieldById(ParticipantFieldIdProvider.CITY(2));
		assertEquals("address2.city", city.getProperty());
		assertEquals("City 2", city.getComboLabel().getString("en"));
		assertEquals(fields.size(), portalFields.getFields().size());
	}


	@Test
	void everyFieldHasAnOwnIdFromTheIdProviders() throws Exception {
		Set<String> constants = new HashSet<>();
		// getFields returns only public fields; only the static String constants among them are
		// collected as ids.
		for (java.lang.reflect.Field constant : ParticipantFieldIdProvider.class.getFields()) {
			if (Modifier.isStatic(constant.getModifiers()) && constant.getType() == String.class) {
				constants.add((String) constant.get(null));
			}
		}
		// Each of blocks 1 to 4 adds the nine numbered ids, 36 in all.
		for (int n = 1; n <= 4; n++) {
			constants.addAll(Arrays.asList(ParticipantFieldIdProvider.ORGANISATION(n), ParticipantFieldIdProvider.DEPARTMENT(n),
				ParticipantFieldIdProvider.ADDRESSEE(n), ParticipantFieldIdProvider.FUNCTION(n), ParticipantFieldIdProvider.STREET(n),
				ParticipantFieldIdProvider.ZIP(n), ParticipantFieldIdProvider.CITY(n), ParticipantFieldIdProvider.STATE(n),
				ParticipantFieldIdProvider.COUNTRY(n)));
		}

		Set<String> ids = new HashSet<>();
		for (Field field : ParticipantFieldProvider.PARTICIPANT_FIELDS) {
			String id = field.getFieldId();
			assertTrue(ids.add(id), "repeated " + id);
			assertTrue(constants.contains(id), id);
			assertTrue(!field.getFieldTypes().isEmpty(), id);
			if (id.startsWith("address")) {
				// each address block reads the address of its own number
				assertEquals(id, field.getProperty());
				// charAt(7) is the character after "address", the block digit; for "address2.city"
				// it is '2', so the label must end with " 2". This reads one digit only, which
				// blocks 1 to 4 satisfy.
				assertTrue(field.getComboLabel().getString("en").endsWith(" " + id.charAt(7)), id);
			}
		}
		// The catalogue holds 96 distinct ids.
		assertEquals(96, ids.size());
	}


	@Test
	void fixedValuesHaveOneEntryPerLabelInEachLanguage() {
		for (Field field : ParticipantFieldProvider.PARTICIPANT_FIELDS) {
			// Only fields that have a label list are checked; fields without fixed values are
			// skipped.
			if (field.getFixedValuesLabelList() != null) {
				LanguageString fixedValues = (LanguageString) field.getFixedValues();
				for (String language : Arrays.asList("en", "de")) {
					List<String> entries = csv(fixedValues.getString(language));
					assertEquals(field.getFixedValuesLabelList().size(), entries.size(), field.getFieldId() + " " + language);
				}
			}
		}

		Field gender = PersonFieldProvider.PERSON_FIELDS.stream().filter(f -> f.getFieldId().equals("gender")).findFirst().get();
		assertEquals(Arrays.asList(FieldType.COMBO, FieldType.RADIO), gender.getFieldTypes());
		// Gender has five entries, empty ones at both ends, and split with limit -1 keeps the
		// trailing empty entry that the default limit would drop.
		assertEquals(Arrays.asList("", "Male", "Female", "Diverse", ""), csv(((LanguageString) gender.getFixedValues()).getString("en")));
		// The default preferred payment types give two English entries.
		assertEquals(Arrays.asList("Bank transfer", "Online payment"), csv(ParticipantFieldProvider.buildDefaultFixedValuesForPreferredPaymentType().getString("en")));
	}


	private static List<String> ids(List<Field> fields) {
		List<String> ids = new ArrayList<>();
		for (Field field : fields) {
			ids.add(field.getFieldId());
		}
		return ids;
	}


	/**
	 * Splits a line written by FieldComponent.buildCsvLineBuilder().
	 */
	private static List<String> csv(String line) {
		List<String> entries = new ArrayList<>();
		for (String entry : line.split(",", -1)) {
			// Removes one quote at the start and one at the end, then turns doubled quotes back
			// into single ones.
			entries.add(entry.replaceAll("^\"|\"$", "").replace("\"\"", "\""));
		}
		return entries;
	}

}
