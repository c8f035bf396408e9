/*
 * Defines the invoice search form: the fields a user can filter or show, grouped under labeled
 * paths (general, person, credit card, accountancy). The constructor registers the fixed fields
 * with put. Fields that depend on an event, the participant type and one field per custom field
 * name, are added only when eventPK resolves to an event through getEventVO. After an event is
 * chosen, initEvent picks the payment order-id fields that match the event's payment system and
 * rebuilds the custom fields. The custom fields added last time are kept in customSQLFields, so
 * each rebuild can remove them before adding new ones.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.AbstractSearch;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.EventVO;

import de.brirotra.LookupService;
import de.brirotra.finance.PaymentSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InvoiceSearch extends AbstractSearch {

	private static final long serialVersionUID = 1L;

	public static final SQLFieldPath PATH_GENERAL			= new SQLFieldPath(new I18NString[] {KernelLabel.General});
	public static final SQLFieldPath PATH_PERSON			= new SQLFieldPath(new I18NString[] {ContactLabel.person});
	/**
	 * The bank, credit-card, communication and address paths are built on top of PATH_PERSON, so
	 * their fields sit below the person group.
	 */
	public static final SQLFieldPath PATH_BANK				= new SQLFieldPath(PATH_PERSON, new I18NString[] {ContactLabel.bankAccount});
	public static final SQLFieldPath PATH_CREDIT_CARD		= new SQLFieldPath(PATH_PERSON, new I18NString[] {AbstractPerson.CREDIT_CARD});
	public static final SQLFieldPath PATH_COMM				= new SQLFieldPath(PATH_PERSON, new I18NString[] {AbstractPerson.COMMUNICATION});
	public static final SQLFieldPath PATH_MAIN_ADDRESS		= new SQLFieldPath(PATH_PERSON, new I18NString[] {ContactLabel.MainAddress});
	public static final SQLFieldPath PATH_INV_ADDRESS       = new SQLFieldPath(PATH_PERSON, new I18NString[] {ContactLabel.InvoiceAddress});
	public static final SQLFieldPath PATH_ACCOUNTANCY       = new SQLFieldPath(new I18NString[] {InvoiceLabel.Accountancy});

	/**
	 * Field constructors take a list of paths, so each single path is wrapped in a list of its own
	 * here.
	 */
	public static final List<SQLFieldPath> PATH_LIST_GENERAL			= SQLFieldPath.buildList(new SQLFieldPath[] {PATH_GENERAL});
	public static final List<SQLFieldPath> PATH_LIST_PERSON 			= SQLFieldPath.buildList(new SQLFieldPath[] {PATH_PERSON});
	public static final List<SQLFieldPath> PATH_LIST_BANK				= SQLFieldPath.buildList(new SQLFieldPath[] {PATH_BANK});
	public static final List<SQLFieldPath> PATH_LIST_CREDIT_CARD		= SQLFieldPath.buildList(new SQLFieldPath[] {PATH_CREDIT_CARD});
	public static final List<SQLFieldPath> PATH_LIST_COMM				= SQLFieldPath.buildList(new SQLFieldPath[] {PATH_COMM});
	public static final List<SQLFieldPath> PATH_LIST_MAIN_ADDRESS	    = SQLFieldPath.buildList(new SQLFieldPath[] {PATH_MAIN_ADDRESS});
	public static final List<SQLFieldPath> PATH_LIST_INV_ADDRESS	    = SQLFieldPath.buildList(new SQLFieldPath[] {PATH_INV_ADDRESS});
	public static final List<SQLFieldPath> PATH_LIST_ACCOUNTANCY        = SQLFieldPath.buildList(new SQLFieldPath[] {PATH_ACCOUNTANCY});


	/**
	 * Read by getEventVO on every call; null means no event, and the event-dependent fields are
	 * then left out.
	 */
	protected Long eventPK = null;

	/**
	 * Stays null until the first rebuild with an event; after that it holds the custom fields
	 * currently registered, so they can be removed again.
	 */
	private Collection<SQLField> customSQLFields = null;


	// Invoice
	public SQLField EVENT = new LongIDSQLField(
			"event",
			"FK_EVENT",
			true,
			true,
			Participant.EVENT,
			PATH_LIST_GENERAL
			);

	/**
	 * The static fields are shared by every InvoiceSearch instance. EVENT, INVOICE_NO_RANGE,
	 * REMINDER_STATE and PARTICIPANT_TYPE are instance fields, so clearing their values affects
	 * only this search.
	 */
	public static SQLField IS_CLOSED = new IsInvoiceSQLField(
			PATH_LIST_ACCOUNTANCY,
			IsInvoiceSQLField.Mode.CLOSED
			);

	public static SQLField IS_UNDERPAID = new IsInvoiceSQLField(
			PATH_LIST_ACCOUNTANCY,
			IsInvoiceSQLField.Mode.UNDERPAID
			);

	public static SQLField IS_OVERPAID = new IsInvoiceSQLField(
			PATH_LIST_ACCOUNTANCY,
			IsInvoiceSQLField.Mode.OVERPAID
			);

	public static SQLField IS_UNBALANCED = new IsInvoiceSQLField(
			PATH_LIST_ACCOUNTANCY,
			IsInvoiceSQLField.Mode.UNBALANCED
			);

	public static SQLField IS_BALANCED = new IsInvoiceSQLField(
			PATH_LIST_ACCOUNTANCY,
			IsInvoiceSQLField.Mode.BALANCED
			);

	public static SQLField IS_CLOSED_UNPRINTED = new IsInvoiceSQLField(
			PATH_LIST_ACCOUNTANCY,
			IsInvoiceSQLField.Mode.CLOSED_UNPRINTED
			);

	public static SQLField INVOICE_NO = new NumberSQLField(
			"invoiceNo",
			"NO",
			true,
			true,
			InvoiceLabel.InvoiceNo,
			PATH_LIST_ACCOUNTANCY
			);

	public static SQLField INVOICE_DATE = new DaySQLField(
			"invoiceDate",
			"INVOICE_DATE",
			true,
			true,
			InvoiceLabel.InvoiceDate,
			PATH_LIST_ACCOUNTANCY
			);

	public SQLField INVOICE_NO_RANGE = new LongIDSQLField(
	        "invoiceNoRange",
            "FK_INVOICE_NO_RANGE",
            true,
            true,
            InvoiceLabel.InvoiceNoRange,
            PATH_LIST_ACCOUNTANCY);

    public static SQLField IS_PAYABLE_INVOICE = new IsPayableInvoiceSQLField(PATH_LIST_ACCOUNTANCY);

	public SQLField REMINDER_STATE = new ReminderStateInvoiceSQLField(PATH_LIST_ACCOUNTANCY);

	public static SQLField AMOUNT_BRUTTO = new NumberSQLField(
			"amountBrutto",
			"AMOUNT_BRUTTO",
			true,
			true,
			new I18NPattern(KernelLabel.Amount).append(" (").append(InvoiceLabel.gross).append(")"),
			PATH_LIST_ACCOUNTANCY
	);

	public static SQLField AMOUNT_NETTO = new NumberSQLField(
			"amountNetto",
			"AMOUNT_NETTO",
			true,
			true,
			new I18NPattern(KernelLabel.Amount).append(" (").append(InvoiceLabel.net).append(")"),
			PATH_LIST_ACCOUNTANCY
	);

    /**
     * The constructor does not register these two; initEvent adds one or both of them, depending
     * on the event's payment system.
     */
    public static SQLField HAS_PAY_ENGINE_ORDER_ID = new HasPayEngineOrderIdSQLField(PATH_LIST_ACCOUNTANCY);

    public static SQLField HAS_EASY_CHECKOUT_ORDER_ID = new HasEasyCheckoutPaymentIdSQLField(PATH_LIST_ACCOUNTANCY);


    // Participant
	public static SQLField PARTICIPANT_NUMBER = new InvoiceParticipantIntegerSQLField(
			"participantNumber",
			"NO",
			Participant.NUMBER,
			PATH_LIST_PERSON
			);

	public static SQLField DEGREE = new InvoiceParticipantStringSQLField(
			"degree",
			"DEGREE",
			Person.DEGREE,
			PATH_LIST_PERSON
			);

	public static SQLField ADMIN_TITLE = new InvoiceParticipantStringSQLField(
			"adminTitle",
			"ADMIN_TITLE",
			Person.ADMIN_TITLE,
			PATH_LIST_PERSON
			);

	public static SQLField FIRST_NAME = new InvoiceParticipantStringSQLField(
			"firstName",
			"FIRST_NAME",
			Person.FIRST_NAME,
			PATH_LIST_PERSON
			);

	public static SQLField MIDDLE_NAME = new InvoiceParticipantStringSQLField(
			"middleName",
			"MIDDLE_NAME",
			Person.MIDDLE_NAME,
			PATH_LIST_PERSON
			);

	public static SQLField LAST_NAME = new InvoiceParticipantStringSQLField(
			"lastName",
			"LAST_NAME",
			Person.LAST_NAME,
			PATH_LIST_PERSON
			);

	public static SQLField NOTE = new InvoiceParticipantStringSQLField(
			"note",
			"NOTE",
			Person.NOTE,
			PATH_LIST_PERSON
			);

	public static SQLField CC_NUMBER = new CreditCardNumberSQLField(
			PATH_LIST_CREDIT_CARD
			);

	/**
	 * Mode here is this package's own enum, and each constant selects which address's organisation
	 * the field matches.
	 */
	public static SQLField ANY_ORGANISATION = new InvoiceOrganisationSQLField(PATH_LIST_PERSON, Mode.ANY);
	public static SQLField MAIN_ORGANISATION = new InvoiceOrganisationSQLField(PATH_LIST_PERSON, Mode.MAIN_ADR);
	public static SQLField INV_ORGANISATION = new InvoiceOrganisationSQLField(PATH_LIST_PERSON, Mode.INV_ADR);
	public static SQLField ORGANISATION_1 = new InvoiceOrganisationSQLField(PATH_LIST_PERSON, Mode.ADR_1);
	public static SQLField ORGANISATION_2 = new InvoiceOrganisationSQLField(PATH_LIST_PERSON, Mode.ADR_2);
	public static SQLField ORGANISATION_3 = new InvoiceOrganisationSQLField(PATH_LIST_PERSON, Mode.ADR_3);
	public static SQLField ORGANISATION_4 = new InvoiceOrganisationSQLField(PATH_LIST_PERSON, Mode.ADR_4);

	public static SQLField PARTICIPANT_STATE = new InvoiceParticipantLongIDSQLField(
			"participantStatePK",
			"FK_PARTICIPANT_STATE",
			Participant.PARTICIPANT_STATE,
			PATH_LIST_PERSON);


	/**
	 * Sits under the general path rather than the person path, and is registered only when an
	 * event exists.
	 */
	public SQLField PARTICIPANT_TYPE = new InvoiceParticipantLongIDSQLField(
			"participantTypePK",
			"FK_PARTICIPANT_TYPE",
			Participant.PARTICIPANT_TYPE,
			PATH_LIST_GENERAL);




	/**
	 * The fixed fields are registered first; PARTICIPANT_TYPE and the custom fields need a
	 * resolved event, so they are added at the end.
	 */
	public InvoiceSearch(Long eventPK) throws Exception {
		this.eventPK = eventPK;

		put(EVENT);

		put(IS_CLOSED);
		put(IS_UNDERPAID);
		put(IS_OVERPAID);
		put(IS_UNBALANCED);
		put(IS_BALANCED);
		put(IS_CLOSED_UNPRINTED);
		put(INVOICE_NO);
		put(INVOICE_DATE);
		put(INVOICE_NO_RANGE);
        put(REMINDER_STATE);
		put(IS_PAYABLE_INVOICE);
		put(AMOUNT_BRUTTO);
		put(AMOUNT_NETTO);

		put(PARTICIPANT_NUMBER);
		put(DEGREE);
		put(ADMIN_TITLE);
		put(FIRST_NAME);
		put(MIDDLE_NAME);
		put(LAST_NAME);
		put(NOTE);

		put(CC_NUMBER);

		put(ANY_ORGANISATION);
		put(MAIN_ORGANISATION);
		put(INV_ORGANISATION);
		put(ORGANISATION_1);
		put(ORGANISATION_2);
		put(ORGANISATION_3);
		put(ORGANISATION_4);

		put(PARTICIPANT_STATE);

		// getEventVO returns null for a null eventPK, so a search created without an event has
		// neither PARTICIPANT_TYPE nor custom fields.
		EventVO event = getEventVO();
		if (event != null) {
			put(PARTICIPANT_TYPE);
			initCustomSQLFields();
		}
	}


	public Long getEventPK() {
		return eventPK;
	}


	// Initializes payment system and custom fields after the event has been selected.
	public void initEvent() throws Exception {
		// Call after an event has been selected; it starts by clearing the values chosen in the
		// event field.
		EVENT.clearValues();

		// Init payment system fields when event is changed
		remove(HAS_PAY_ENGINE_ORDER_ID);
		remove(HAS_EASY_CHECKOUT_ORDER_ID);
		EventVO event = getEventVO();
		// With no event, both order-id fields are offered; for an event on PAYENGINE, only
		// HAS_PAY_ENGINE_ORDER_ID is added.
		if (event == null || event.getPaymentSystem() == PaymentSystem.PAYENGINE) {
			put(HAS_PAY_ENGINE_ORDER_ID);
		}
		if (event == null || event.getPaymentSystem() == PaymentSystem.EASY_CHECKOUT) {
			put(HAS_EASY_CHECKOUT_ORDER_ID);
		}

		initCustomSQLFields();
	}


	/**
	 * Nothing is cached: each call asks the event manager again, so the constructor and initEvent
	 * each run a lookup.
	 */
	public EventVO getEventVO() throws Exception {
		if (eventPK != null) {
			return LookupService.getEventMgr().getEventVO(eventPK);
		}
		return null;
	}



	public void initInvoiceFields() {
    	INVOICE_NO_RANGE.clearValues();
    }

	public void initParticipantTypeFields() {
    	PARTICIPANT_TYPE.clearValues();
    }


	/**
	 * Removes the custom fields from the last run first and then builds one string field per
	 * non-null custom field name of the current event.
	 */
	public void initCustomSQLFields() throws Exception {
		EventVO eventVO = getEventVO();

		// remove old custom SQLFields
		if (customSQLFields != null) {
			// Removing before adding means repeated calls never register the same custom field
			// twice.
			for (SQLField sqlField : customSQLFields) {
				remove(sqlField);
			}
		}

		if (eventVO != null) {
			// add custom SQLFields
			int i;
			String[] customFieldNames = eventVO.getCustomFieldNames();

			if (customSQLFields == null) {
				customSQLFields = new ArrayList<SQLField>(customFieldNames.length);
			}
			else {
				customSQLFields.clear();
			}

			for (i = 0; i < customFieldNames.length; i++) {
				// A null name is skipped, but i still advances, so each column number stays tied
				// to the array position.
				if (customFieldNames[i] != null) {
					String dbFieldName = null;
					// The column number is padded to two digits: i = 0 gives CUSTOM_FIELD_01, i =
					// 8 gives CUSTOM_FIELD_09 and i = 9 gives CUSTOM_FIELD_10.
					if (i < 9) {
						dbFieldName = "CUSTOM_FIELD_0" + String.valueOf(i + 1);
					}
					else  {
						dbFieldName = "CUSTOM_FIELD_" + String.valueOf(i + 1);
					}

					// The key is customField1, customField2 and so on. The label is the event's
					// own name for the field, and the field is placed in the general group.
					SQLField sqlField = new InvoiceParticipantStringSQLField(
							"customField" + (i + 1),
							dbFieldName,
							new I18NPattern(customFieldNames[i]),
							PATH_LIST_GENERAL);

					customSQLFields.add(sqlField);
					put(sqlField);
				}
			}
		}

	}

}
