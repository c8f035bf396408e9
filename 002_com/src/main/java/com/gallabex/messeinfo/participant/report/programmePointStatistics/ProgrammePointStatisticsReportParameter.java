/*
 * Collects the settings of a programme point statistics report in one XML container. The event,
 * programme point, participant state, participant type and group manager selections go through
 * helper parameter objects. The gross flag, the booking and cancellation flags, the payment
 * status, the participant type categories and the customer numbers are read and written directly
 * as root attributes or child elements. Setting a different event clears the programme point
 * selection, so points chosen for one event are not kept for another. When the newer payment
 * status attribute is missing, its reader falls back to two older boolean attributes.
 */
package com.gallabex.messeinfo.participant.report.programmePointStatistics;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.GroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IGroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantStatesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantTypesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantStatesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantTypesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointListReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;
import java.util.ListIterator;

public class ProgrammePointStatisticsReportParameter extends DefaultReportParameter implements IEventReportParameter,
		IProgrammePointListReportParameter, IParticipantStatesReportParameter, IParticipantTypesReportParameter,
		IGroupManagerReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String DESCRIPTION_ID = "programmePointStatistics";

	private static final String ATTRIBUTE_BRUTTO = "brutto";

	private static final String ATTRIBUTE_WITH_BOOKINGS = "withBookings";

	private static final String ATTRIBUTE_WITH_CANCELATIONS = "withCancelations";

	private static final String ATTRIBUTE_USE_RECIPIENT_PARTICIPANT_TYPES = "useRecipientParticipantTypes";

	private static final String ATTRIBUTE_PAYMENT_STATUS = "paymentStatus";

	@Deprecated
	private static final String ATTRIBUTE_ONLY_PAID = "onlyPaid";

	@Deprecated
	private static final String ATTRIBUTE_ONLY_PAID_PARTICIPANTS = "onlyPaidParticipants";
	
	private static final String ATTRIBUTE_CUSTOMER_NUMBERS = "customerNumbers";

	/**
	 * getPaymentStatus reads these back with valueOf, so a stored value must match a constant name
	 * exactly; renaming a constant makes older stored values throw IllegalArgumentException.
	 */
	public static enum PaymentStatus {
		all,

		onlyPaidBookings,

		onlyPaidParticipants,

		onlyUnpaidBookings,

		onlyUnpaidParticipants,
	}

	public static enum BookingType {
		BOOKING,

		CANCELLATION,

		WAITLIST
	}

	/**
	 * Instance initializers run after the superclass constructor, so with either constructor each
	 * helper wraps whatever getXMLContainer() returns at that point.
	 */
	protected EventReportParameter eventReportParameter = new EventReportParameter(getXMLContainer());

	protected ProgrammePointListReportParameter programmePointListReportParameter = new ProgrammePointListReportParameter(
			getXMLContainer());

	protected ParticipantStatesReportParameter participantStatesReportParameter = new ParticipantStatesReportParameter(
			getXMLContainer());

	protected ParticipantTypesReportParameter participantTypesReportParameter = new ParticipantTypesReportParameter(
			getXMLContainer());

	protected GroupManagerReportParameter groupManagerReportParameter = new GroupManagerReportParameter(
			getXMLContainer());

	public ProgrammePointStatisticsReportParameter() {
		super();
	}

	public ProgrammePointStatisticsReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public Long getEventPK() {
		return this.eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		Long oldEventPK = this.eventReportParameter.getEventPK();
		this.eventReportParameter.setEventPK(eventPK);

		// Worked cases: old 5 and new 5 keep the selection; old 5 and new 7 clear it; a null new
		// key always clears it, even when the old key was null too.
		if (eventPK == null || !eventPK.equals(oldEventPK)) {
			// remove former programme point selection
			this.setProgrammePointPKs(null);
		}
	}

	@Override
	public List<Long> getProgrammePointPKs() {
		return this.programmePointListReportParameter.getProgrammePointPKs();
	}

	@Override
	public void setProgrammePointPKs(List<Long> programmePointPKs) {
		this.programmePointListReportParameter.setProgrammePointPKs(programmePointPKs);
	}

	@Override
	public List<Long> getParticipantStatePKs() {
		return this.participantStatesReportParameter.getParticipantStatePKs();
	}

	@Override
	public void setParticipantStatePKs(List<Long> participantStatePKs) {
		this.participantStatesReportParameter.setParticipantStatePKs(participantStatePKs);
	}

	@Override
	public List<Long> getParticipantTypePKs() {
		return this.participantTypesReportParameter.getParticipantTypePKs();
	}

	@Override
	public void setParticipantTypePKs(List<Long> participantTypePKs) {
		this.participantTypesReportParameter.setParticipantTypePKs(participantTypePKs);
	}

	@Override
	public Long getGroupManagerPK() {
		return this.groupManagerReportParameter.getGroupManagerPK();
	}

	@Override
	public void setGroupManagerPK(Long groupManagerPK) {
		this.groupManagerReportParameter.setGroupManagerPK(groupManagerPK);
	}

	public boolean isBrutto() {
		// Defaults to true when the attribute is missing, unlike the other flags here, which
		// default to false.
		return getRootAttributeAsBoolean(ATTRIBUTE_BRUTTO, true);
	}

	public void setBrutto(boolean brutto) {
		setRootAttribute(ATTRIBUTE_BRUTTO, brutto);
	}

	public boolean isWithBookings() {
		return getRootAttributeAsBoolean(ATTRIBUTE_WITH_BOOKINGS, false);
	}

	public void setWithBookings(boolean withBookings) {
		setRootAttribute(ATTRIBUTE_WITH_BOOKINGS, withBookings);
	}

	public boolean isWithCancelations() {
		return getRootAttributeAsBoolean(ATTRIBUTE_WITH_CANCELATIONS, false);
	}

	public void setWithCancelations(boolean withCancelations) {
		this.setRootAttribute(ATTRIBUTE_WITH_CANCELATIONS, new Boolean(withCancelations));
	}

	public PaymentStatus getPaymentStatus() {
		// Whenever this attribute is present, the legacy attributes are not consulted at all. A
		// value that is not a constant name makes valueOf throw IllegalArgumentException.
		String paymentStatusStrValue = getRootAttribute(ATTRIBUTE_PAYMENT_STATUS);
		PaymentStatus paymentStatus = null;
		if (paymentStatusStrValue != null) {
			paymentStatus = PaymentStatus.valueOf(paymentStatusStrValue);
		}
		else {
			// Legacy fallback: onlyPaid is checked first, so if both old flags are true the result
			// is onlyPaidBookings. A missing or false flag leaves the status null here.
			Boolean b = this.getRootAttributeAsBoolean(ATTRIBUTE_ONLY_PAID);
			if (b != null && b.booleanValue()) {
				paymentStatus = PaymentStatus.onlyPaidBookings;
			}
			else {
				b = this.getRootAttributeAsBoolean(ATTRIBUTE_ONLY_PAID_PARTICIPANTS);
				if (b != null && b.booleanValue()) {
					paymentStatus = PaymentStatus.onlyPaidParticipants;
				}
			}
		}

		// No attribute and no true legacy flag results in all.
		if (paymentStatus == null) {
			paymentStatus = PaymentStatus.all;
		}
		return paymentStatus;
	}

	public void setPaymentStatus(PaymentStatus paymentStatus) {
		// null is stored as all, and because the newer attribute now exists, later reads ignore
		// any legacy flags.
		if (paymentStatus == null) {
			paymentStatus = PaymentStatus.all;
		}

		setRootAttribute(ATTRIBUTE_PAYMENT_STATUS, paymentStatus);
	}

	public boolean isUseRecipientParticipantTypes() {
		return this.getRootAttributeAsBoolean(ATTRIBUTE_USE_RECIPIENT_PARTICIPANT_TYPES, false);
	}

	public void setUseRecipientParticipantTypes(boolean useRecipientParticipantTypes) {
		this.setRootAttribute(ATTRIBUTE_USE_RECIPIENT_PARTICIPANT_TYPES, useRecipientParticipantTypes);
	}

	public List<String> getParticipantTypeCategories() {
		// Returns the values of the participantTypeCategories child elements, or null when the
		// lookup yields none; both branches return that same list.
		List<String> valueList = this.getRootChildElementValues("participantTypeCategories");
				
				if (valueList != null) {
					ListIterator<String> it = valueList.listIterator();
					while (it.hasNext()) {
						String value = it.next();
						it.set(value);
					}
					return valueList;
				} else {
					return valueList;
				}
				
	}

	public void setParticipantTypeCategories(List<String> participantTypeCategories) {
		this.setRootChildElementValues("participantTypeCategories", participantTypeCategories);
	}

	@Override
	public boolean isComplete() {
		boolean complete = super.isComplete()
				&& this.eventReportParameter.isComplete()
				&& this.programmePointListReportParameter.isComplete();
		return complete;
	}
	
	public List<String> getCustomerNos() {
		// Read from the customerNumbers child elements; this class has no matching setter.
		List<String> valueList = this.getRootChildElementValues(ATTRIBUTE_CUSTOMER_NUMBERS);
		return valueList;
	}
}
