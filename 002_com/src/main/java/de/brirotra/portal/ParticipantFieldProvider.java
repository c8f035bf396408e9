/*
 * Builds the field definitions a portal form offers for participants, once, when the class is
 * loaded. The list contains all person fields first, then participant state, participant type, VIP
 * and the preferred programme and hotel payment type fields. The state and payment fields carry a
 * label list and default fixed values stored as one CSV line per language, English and German. The
 * two public builders expose those default values on their own.
 */
package de.brirotra.portal;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.PreferredPaymentType;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.component.Field;
import de.brirotra.portal.component.FieldComponent;
import de.brirotra.portal.component.FieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParticipantFieldProvider extends PersonFieldProvider {

	/**
	 * Unmodifiable, so any attempt to add or remove entries throws UnsupportedOperationException;
	 * order is person fields, then participant fields in the order addParticipantFields adds them.
	 */
	public static final List<Field> PARTICIPANT_FIELDS;

	static {
		List<Field> list = new ArrayList<>(128);
		// PERSON_FIELDS belongs to the superclass, which Java initialises before this static block
		// runs, so it is already filled here.
		list.addAll(PERSON_FIELDS);

		addParticipantFields(list);

		// make an immutable list
		PARTICIPANT_FIELDS = Collections.unmodifiableList(list);
	}



	private static void addParticipantFields(List<Field> list) {
		list.add( buildParticipantStateField() );

		// Participant type offers COMBO before RADIO, while the state and payment fields list
		// RADIO first.
		list.add( new Field(new FieldMetadata[]{Participant.PARTICIPANT_TYPE})
			.fieldId(ParticipantFieldIdProvider.PARTICIPANT_TYPE)
			.fieldTypes(FieldType.COMBO, FieldType.RADIO) );

		// CHECK_LIST is used unqualified and not imported, so it is inherited from the superclass
		// hierarchy.
		list.add( new Field(new FieldMetadata[]{Participant.VIP})
			.fieldId(ParticipantFieldIdProvider.VIP)
			.fieldTypes(CHECK_LIST) );

		list.add( buildPreferredProgrammePaymentTypeField() );

		list.add( buildPreferredHotelPaymentTypeField() );
	}



	private static Field buildParticipantStateField() {
		Field participantStateField = new Field(new FieldMetadata[]{Participant.PARTICIPANT_STATE})
			.fieldId(ParticipantFieldIdProvider.PARTICIPANT_STATE)
			.fieldTypes(FieldType.RADIO, FieldType.COMBO)
			.labels(PortalI18N.Participation);


		// The labels run Online, then cancel-by-participant, the same order as the two CSV fields
		// built by buildDefaultFixedValuesForParticipantState, so labels and default values line
		// up.
		List<I18NString> fixedValuesLabelList =
			CollectionsHelper.createArrayList(
				PortalI18N.FieldComponentFixedValueLabel_ParticipantState_Online,
				PortalI18N.FieldComponentFixedValueLabel_ParticipantState_CancelByParticipant
			);

		participantStateField.setFixedValuesLabelList(fixedValuesLabelList);

		LanguageString defaultFixedValues = buildDefaultFixedValuesForParticipantState();
		participantStateField.setFixedValues(defaultFixedValues);

		return participantStateField;
	}



	/**
	 * Produces a LanguageString with only "en" and "de" entries, each one CSV line of two fields
	 * read from the default I18N strings in that language; other languages get no entry.
	 */
	public static LanguageString buildDefaultFixedValuesForParticipantState() {
		String lineEnglish = FieldComponent.buildCsvLineBuilder()
			.addField(PortalI18N.FieldComponentFixedValueDefault_ParticipantState_Online.getString("en"))
			.addField(PortalI18N.FieldComponentFixedValueDefault_ParticipantState_CancelByParticipant.getString("en"))
			.build();
		String lineGerman = FieldComponent.buildCsvLineBuilder()
			.addField(PortalI18N.FieldComponentFixedValueDefault_ParticipantState_Online.getString("de"))
			.addField(PortalI18N.FieldComponentFixedValueDefault_ParticipantState_CancelByParticipant.getString("de"))
			.build();
		LanguageString fixedValues = new LanguageString();
		fixedValues.put("en", lineEnglish);
		fixedValues.put("de", lineGerman);
		return fixedValues;
	}



	/**
	 * Same shape as the hotel variant below; only the metadata and field id differ.
	 */
	private static Field buildPreferredProgrammePaymentTypeField() {
		Field preferredPaymentTypeField = new Field(new FieldMetadata[]{Participant.PREFERRED_PROGRAMME_PAYMENT_TYPE})
			.fieldId(ParticipantFieldIdProvider.PREFERRED_PROGRAMME_PAYMENT_TYPE)
			.fieldTypes(FieldType.RADIO, FieldType.COMBO);

		// The payment type strings serve both as labels and, in
		// buildDefaultFixedValuesForPreferredPaymentType, as the source of the default values, so
		// both follow the bank transfer then online payment order.
		List<I18NString> fixedValuesLabelList =
			CollectionsHelper.createArrayList(
				PreferredPaymentType.BANK_TRANSFER,
				PreferredPaymentType.ONLINE_PAYMENT
			);

		preferredPaymentTypeField.setFixedValuesLabelList(fixedValuesLabelList);

		LanguageString defaultFixedValues = buildDefaultFixedValuesForPreferredPaymentType();
		preferredPaymentTypeField.setFixedValues(defaultFixedValues);

		return preferredPaymentTypeField;
	}



	private static Field buildPreferredHotelPaymentTypeField() {
		Field preferredPaymentTypeField = new Field(new FieldMetadata[]{Participant.PREFERRED_HOTEL_PAYMENT_TYPE})
			.fieldId(ParticipantFieldIdProvider.PREFERRED_HOTEL_PAYMENT_TYPE)
			.fieldTypes(FieldType.RADIO, FieldType.COMBO);

		List<I18NString> fixedValuesLabelList =
			CollectionsHelper.createArrayList(
				PreferredPaymentType.BANK_TRANSFER,
				PreferredPaymentType.ONLINE_PAYMENT
			);

		preferredPaymentTypeField.setFixedValuesLabelList(fixedValuesLabelList);

		LanguageString defaultFixedValues = buildDefaultFixedValuesForPreferredPaymentType();
		preferredPaymentTypeField.setFixedValues(defaultFixedValues);

		return preferredPaymentTypeField;
	}



	/**
	 * Each call creates a new LanguageString, so the programme and hotel fields each receive their
	 * own instance rather than sharing one.
	 */
	public static LanguageString buildDefaultFixedValuesForPreferredPaymentType() {
		String lineEnglish =
			FieldComponent.buildCsvLineBuilder()
				.addField(PreferredPaymentType.BANK_TRANSFER.getString("en"))
				.addField(PreferredPaymentType.ONLINE_PAYMENT.getString("en"))
				.build();

		String lineGerman =
			FieldComponent.buildCsvLineBuilder()
				.addField(PreferredPaymentType.BANK_TRANSFER.getString("de"))
				.addField(PreferredPaymentType.ONLINE_PAYMENT.getString("de"))
			.build();

		LanguageString fixedValues = new LanguageString();
		fixedValues.put("en", lineEnglish);
		fixedValues.put("de", lineGerman);

		return fixedValues;
	}
}
