/*
 * Models one certificate rule whose values live as attributes on a JDOM element held through
 * XMLParameter. The constructor reads each attribute once into a typed field: enum names are
 * upper-cased and resolved with valueOf, dates, longs and booleans go through the inherited typed
 * getters, and comma-separated ID lists become List<Long>. Each setter first assigns the field and
 * then writes the matching attribute, while the getters return fields and never re-read the
 * element. Equality and hashing use the seventeen field values alone, never the element or the
 * container.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.util.EqualsHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jdom2.Element;

/**
 * A certificate rule backed by the attributes of a "rule" XML element. The constructor reads every
 * field once from the root element. The setters also call setRootAttribute, which keeps the element
 * and the field in step, so a Rule rebuilt from that element reads the same values.
 */
public class Rule extends XMLParameter implements Serializable {

	/**
	 * Declared explicitly because Rule is Serializable; changing it makes previously serialized
	 * rules fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	// the default separator inside of ParticipantType IDs
	private static final String PK_LIST_SEPARATOR = ",";


	public static String ROOT_ELEMENT = "rule";

	// Rule element attribute names
	public static String RESULT_ATTRIBUTE = "result";
	public static String ONLY_ONE_CERTIFICATE_ATTRIBUTE = "onlyOneCertificate";
	public static String TIME_AFTER_ATTRIBUTE = "timeAfter";
	public static String TIME_BEFORE_ATTRIBUTE = "timeBefore";
	public static String CERTIFICATE_PRINT_BEFORE_ATTRIBUTE = "certificatePrintBefore";
	/**
	 * The single-ID attribute and the list attribute below both feed the participantTypeIDs field;
	 * the constructor appends the single ID after the list entries.
	 */
	public static String PARTICIPANT_TYPE_ID_ATTRIBUTE = "participantTypeID";
	public static String PARTICIPANT_TYPE_IDS_ATTRIBUTE = "participantTypeIDs";
	public static String NOT_PARTICIPANT_TYPE_IDS_ATTRIBUTE = "notParticipantTypeIDs";
	public static String PROGRAMME_POINT_ATTRIBUTE = "programmePointID";
	public static String CREATE_LEAD_ATTRIBUTE = "createLead";
	public static String CREATE_EIV_ATTRIBUTE = "createEIV";
	public static String HAS_BOOKING_ATTRIBUTE = "hasBooking";
	public static String HAS_PAID_BOOKING_ATTRIBUTE = "hasPaidBooking";
	public static String HAS_LEAD_ATTRIBUTE = "hasLead";
	public static String DEMANDS_EFN_ATTRIBUTE = "demandsEFN";


	/**
	 * Null when the result attribute is absent.
	 */
	private Result result;

	private boolean onlyOneCertificate;

	private Date timeAfter;
	private Date timeBefore;

    private Date certificatePrintBefore;

	/**
	 * Merged from two attributes and allowed to be null, as the constructor's own null check
	 * shows, so callers must check before iterating.
	 */
	private List<Long> participantTypeIDs;
	private List<Long> notParticipantTypeIDs;
	private Long programmePointID;

	private boolean createLead;
	private boolean createEIV;

	private boolean hasBooking;
	private boolean hasPaidBooking;
	private boolean hasLead;

	private boolean demandsEFN;

	/**
	 * The three custom-field values use attribute names defined in EFNSettings, not constants of
	 * this class; the operator stays null unless its attribute is present.
	 */
	private String customFieldName;

	private Operator customFieldOperator;

	private String customFieldValue;


	/**
	 * Order matters only for participantTypeIDs, which must be built from the list attribute
	 * before the single ID is appended. Enum text that matches no constant after upper-casing
	 * makes valueOf throw IllegalArgumentException, so a bad result or operator value fails
	 * construction.
	 */
	public Rule(XMLContainer xmlContainer, Element element) {
		super(xmlContainer, element);

		String resultStr = getRootAttribute(RESULT_ATTRIBUTE);
		if (resultStr != null) {
			// Locale.ENGLISH keeps the upper-casing independent of the default locale, so "abc"
			// and "Abc" both look up the constant ABC on any machine.
			this.result = Result.valueOf(resultStr.toUpperCase(Locale.ENGLISH));
		}

		// An absent attribute falls back to the false passed here; the same default applies to
		// every boolean flag below.
		this.onlyOneCertificate = getRootAttributeAsBoolean(ONLY_ONE_CERTIFICATE_ATTRIBUTE, false);

		this.timeAfter = getRootAttributeAsDate(TIME_AFTER_ATTRIBUTE);
		this.timeBefore = getRootAttributeAsDate(TIME_BEFORE_ATTRIBUTE);
		this.certificatePrintBefore = getRootAttributeAsDate(CERTIFICATE_PRINT_BEFORE_ATTRIBUTE);

		String strParticipantTypeIDs = getRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE);
		// The same separator is used by setParticipantTypeID when writing the list back, so
		// reading and writing agree.
		this.participantTypeIDs = TypeHelper.toLongList(strParticipantTypeIDs, PK_LIST_SEPARATOR);
		// a single participantTypeID attribute is added to the list as well
		Long participantTypeID = getRootAttributeAsLong(PARTICIPANT_TYPE_ID_ATTRIBUTE);
		if (participantTypeID != null) {
			// Creates a list only when the list attribute produced none, so a lone
			// participantTypeID still yields a one-element list.
			if (participantTypeIDs == null) {
				participantTypeIDs = new ArrayList<Long>(1);
			}
			// Example: participantTypeIDs="3,7" with participantTypeID="9" gives [3, 7, 9]; the
			// single ID is not checked against the list, so "3,7" with 3 gives [3, 7, 3].
			this.participantTypeIDs.add(participantTypeID);
		}

		String strNotParticipantTypeIDs = getRootAttribute(NOT_PARTICIPANT_TYPE_IDS_ATTRIBUTE);
		// No single-ID counterpart exists for the excluded list, so this may stay null.
		this.notParticipantTypeIDs = TypeHelper.toLongList(strNotParticipantTypeIDs, PK_LIST_SEPARATOR);

		this.programmePointID = getRootAttributeAsLong(PROGRAMME_POINT_ATTRIBUTE);

		this.createLead = getRootAttributeAsBoolean(CREATE_LEAD_ATTRIBUTE, false);
		this.createEIV = getRootAttributeAsBoolean(CREATE_EIV_ATTRIBUTE, false);

		this.hasBooking = getRootAttributeAsBoolean(HAS_BOOKING_ATTRIBUTE, false);
		this.hasPaidBooking = getRootAttributeAsBoolean(HAS_PAID_BOOKING_ATTRIBUTE, false);
		this.hasLead = getRootAttributeAsBoolean(HAS_LEAD_ATTRIBUTE, false);
		this.demandsEFN = getRootAttributeAsBoolean(DEMANDS_EFN_ATTRIBUTE, false);

		// Rule and EFNSettings share these attribute names, so a custom-field condition is spelled
		// the same way in both elements.
		this.customFieldName = getRootAttribute(EFNSettings.CUSTOM_FIELD_NAME_ATTRIBUTE);
		String operatorStr = getRootAttribute(EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE);
		if (operatorStr != null) {
			this.customFieldOperator = Operator.valueOf(operatorStr.toUpperCase(Locale.ENGLISH));
		}
		this.customFieldValue = getRootAttribute(EFNSettings.CUSTOM_FIELD_VALUE_ATTRIBUTE);
	}


	public Result getResult() {
		return result;
	}

	/**
	 * result must not be null: name() is called on it, so null throws NullPointerException after
	 * the field is assigned but before the attribute is written.
	 */
	public void setResult(Result result) {
		this.result = result;
		this.setRootAttribute(RESULT_ATTRIBUTE, result.name());
	}

	public boolean isOnlyOneCertificate() {
		return onlyOneCertificate;
	}

	public void setOnlyOneCertificate(boolean value) {
		this.onlyOneCertificate = value;
		// setRootAttribute is called with boolean, Date, Long, List and String values; each setter
		// relies on the variant matching its field type.
		this.setRootAttribute(ONLY_ONE_CERTIFICATE_ATTRIBUTE, value);
	}


	public Date getTimeAfter() {
		return timeAfter;
	}

	public void setTimeAfter(Date value) {
		this.timeAfter = value;
		this.setRootAttribute(TIME_AFTER_ATTRIBUTE, value);
	}

	public Date getTimeBefore() {
		return timeBefore;
	}

	public void setTimeBefore(Date value) {
		this.timeBefore = value;
		this.setRootAttribute(TIME_BEFORE_ATTRIBUTE, value);
	}

    public Date getCertificatePrintBefore() {
        return certificatePrintBefore;
    }

    public void setCertificatePrintBefore(Date value) {
        this.certificatePrintBefore = value;
        this.setRootAttribute(CERTIFICATE_PRINT_BEFORE_ATTRIBUTE, value);
    }



	public List<Long> getParticipantTypeIDs() {
		return participantTypeIDs;
	}

	/**
	 * Writing null to participantTypeID keeps a Rule rebuilt from this element from appending a
	 * stale single ID to the new list.
	 */
	public void setParticipantTypeIDs(List<Long> value) {
		this.participantTypeIDs = value;
		this.setRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE, value);
		this.setRootAttribute(PARTICIPANT_TYPE_ID_ATTRIBUTE, (String) null);
	}

	public void setParticipantTypeID(Long value) {
		// Replaces any earlier list instead of adding to it, so whichever of the two
		// participant-type setters runs last wins.
		this.participantTypeIDs = new ArrayList<Long>(1);
		this.participantTypeIDs.add(value);

		// Stored in the list attribute, not the single-ID one: setParticipantTypeID(5) writes "5"
		// to participantTypeIDs and null to participantTypeID.
		String separatedStr = TypeHelper.getSeparatedString(participantTypeIDs, PK_LIST_SEPARATOR);
		this.setRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE, separatedStr);
		this.setRootAttribute(PARTICIPANT_TYPE_ID_ATTRIBUTE, (String) null);
	}


	public List<Long> getNotParticipantTypeIDs() {
		return notParticipantTypeIDs;
	}

	/**
	 * Unlike the included list, there is no single-ID attribute to reset here.
	 */
	public void setNotParticipantTypeIDs(List<Long> value) {
		this.notParticipantTypeIDs = value;
		this.setRootAttribute(NOT_PARTICIPANT_TYPE_IDS_ATTRIBUTE, value);
	}


	public Long getProgrammePointID() {
		return programmePointID;
	}

	public void setProgrammePointID(Long value) {
		this.programmePointID = value;
		this.setRootAttribute(PROGRAMME_POINT_ATTRIBUTE, value);
	}




	public boolean isCreateLead() {
		return createLead;
	}

	public void setCreateLead(boolean value) {
		this.createLead = value;
		this.setRootAttribute(CREATE_LEAD_ATTRIBUTE, value);
	}


	public boolean isCreateEIV() {
		return createEIV;
	}

	public void setCreateEIV(boolean value) {
		this.createEIV = value;
		this.setRootAttribute(CREATE_EIV_ATTRIBUTE, value);
	}


	public boolean isHasBooking() {
		return hasBooking;
	}

	public void setHasBooking(boolean value) {
		this.hasBooking = value;
		this.setRootAttribute(HAS_BOOKING_ATTRIBUTE, value);
	}

	public boolean isHasPaidBooking() {
		return hasPaidBooking;
	}

	public void setHasPaidBooking(boolean value) {
		this.hasPaidBooking = value;
		this.setRootAttribute(HAS_PAID_BOOKING_ATTRIBUTE, value);
	}

	public boolean isHasLead() {
		return hasLead;
	}

	public void setHasLead(boolean value) {
		this.hasLead = value;
		this.setRootAttribute(HAS_LEAD_ATTRIBUTE, value);
	}

	public boolean isDemandsEFN() {
		return demandsEFN;
	}




	public void setDemandsEFN(boolean demandsEFN) {
		this.demandsEFN = demandsEFN;
		this.setRootAttribute(DEMANDS_EFN_ATTRIBUTE, demandsEFN);
	}


	public String getCustomFieldName() {
		return customFieldName;
	}


	public void setCustomFieldName(String customFieldName) {
		this.customFieldName = customFieldName;
		this.setRootAttribute(EFNSettings.CUSTOM_FIELD_NAME_ATTRIBUTE, customFieldName);
	}


	public Operator getCustomFieldOperator() {
		return customFieldOperator;
	}


	public void setCustomFieldOperator(Operator operator) {
		this.customFieldOperator = operator;
		// Unlike setResult, a null operator is accepted and written as a null attribute value.
		this.setRootAttribute(EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE, operator != null ? operator.name() : null);
	}


	public String getCustomFieldValue() {
		return customFieldValue;
	}


	public void setCustomFieldValue(String customFieldValue) {
		this.customFieldValue = customFieldValue;
		this.setRootAttribute(EFNSettings.CUSTOM_FIELD_VALUE_ATTRIBUTE, customFieldValue);
	}


	/**
	 * Uses the usual multiply-by-31 scheme, and booleans add 1231 or 1237, the values
	 * Boolean.hashCode uses. Every field compared in equals appears here, and nothing else does.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Worked start: with certificatePrintBefore null, result becomes 31*1+0 = 31; createEIV
		// true then gives 31*31+1231 = 2192.
		result = prime * result + ((certificatePrintBefore == null) ? 0 : certificatePrintBefore.hashCode());
		result = prime * result + (createEIV ? 1231 : 1237);
		result = prime * result + (createLead ? 1231 : 1237);
		result = prime * result + (hasBooking ? 1231 : 1237);
		result = prime * result + (hasPaidBooking ? 1231 : 1237);
		result = prime * result + (hasLead ? 1231 : 1237);
		result = prime * result + (demandsEFN ? 1231 : 1237);
		result = prime * result + (onlyOneCertificate ? 1231 : 1237);
		// A null list contributes 0 while an empty list hashes to 1 under List.hashCode, so null
		// and empty lists give different hashes.
		result = prime * result + ((participantTypeIDs == null) ? 0 : participantTypeIDs.hashCode());
		result = prime * result + ((notParticipantTypeIDs == null) ? 0 : notParticipantTypeIDs.hashCode());
		result = prime * result + ((programmePointID == null) ? 0 : programmePointID.hashCode());
		// this.result is needed because the local variable result shadows the field.
		result = prime * result + ((this.result == null) ? 0 : this.result.hashCode());
		result = prime * result + ((timeAfter == null) ? 0 : timeAfter.hashCode());
		result = prime * result + ((timeBefore == null) ? 0 : timeBefore.hashCode());
		result = prime * result + ((customFieldName == null) ? 0 : customFieldName.hashCode());
		result = prime * result + ((customFieldOperator == null) ? 0 : customFieldOperator.hashCode());
		result = prime * result + ((customFieldValue == null) ? 0 : customFieldValue.hashCode());
		return result;
	}


	/**
	 * Compares the same seventeen fields as hashCode and ignores the XML element, so two rules on
	 * different elements with the same values are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof rather than getClass lets a subclass instance equal a Rule when its fields
		// match.
		if (!(obj instanceof Rule))
			return false;
		Rule other = (Rule) obj;
		if (certificatePrintBefore == null) {
			if (other.certificatePrintBefore != null)
				return false;
		} else if (!certificatePrintBefore.equals(other.certificatePrintBefore))
			return false;
		if (createEIV != other.createEIV)
			return false;
		if (createLead != other.createLead)
			return false;
		if (hasBooking != other.hasBooking)
			return false;
		if (hasPaidBooking != other.hasPaidBooking)
			return false;
		if (hasLead != other.hasLead)
			return false;
		if (demandsEFN != other.demandsEFN)
			return false;
		if (onlyOneCertificate != other.onlyOneCertificate)
			return false;
		// The ID lists go through EqualsHelper.isEqual, which is handed null lists as they are;
		// the other object fields use explicit null checks instead.
		if (!EqualsHelper.isEqual(participantTypeIDs, other.participantTypeIDs))
			return false;
		if (!EqualsHelper.isEqual(notParticipantTypeIDs, other.notParticipantTypeIDs))
			return false;
		if (programmePointID == null) {
			if (other.programmePointID != null)
				return false;
		} else if (!programmePointID.equals(other.programmePointID))
			return false;
		if (result == null) {
			if (other.result != null)
				return false;
		} else if (!result.equals(other.result))
			return false;
		// Date.equals compares millisecond values, so two dates are equal only at the same
		// instant.
		if (timeAfter == null) {
			if (other.timeAfter != null)
				return false;
		} else if (!timeAfter.equals(other.timeAfter))
			return false;
		if (timeBefore == null) {
			if (other.timeBefore != null)
				return false;
		} else if (!timeBefore.equals(other.timeBefore))
			return false;
		if (customFieldName == null) {
			if (other.customFieldName != null)
				return false;
		} else if (!customFieldName.equals(other.customFieldName))
			return false;
		if (customFieldOperator == null) {
			if (other.customFieldOperator != null)
				return false;
		} else if (!customFieldOperator.equals(other.customFieldOperator))
			return false;
		if (customFieldValue == null) {
			if (other.customFieldValue != null)
				return false;
		} else if (!customFieldValue.equals(other.customFieldValue))
			return false;
		return true;
	}

}
