/*
 * Holds the filters for a payment listing tied to an event, all kept in one request XML. The event
 * key goes through an EventReportParameter built on this object's container. The flags, a Date
 * range and two enum filter lists are root child elements handled here. Boolean getters read an
 * unset value as false, and the enum lists round-trip as constant names. isComplete is inherited
 * unchanged.
 */
package com.gallabex.messeinfo.invoice.report.paymentList;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import de.brirotra.finance.PaymentSystem;
import de.brirotra.finance.PaymentType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentListReportParameter
extends DefaultReportParameter
implements IEventReportParameter{

	private static final long serialVersionUID = 1L;

	// Description IDs
	/**
	 * Listet die Zahlungen auf
	 */
	public static final String DESCRIPTION_ID_WITH_PAYMENTS = "withPayments";
	/**
	 * Listet die Stornierungen auf
	 */
	public static final String DESCRIPTION_ID_WITH_CANCELATIONS = "withCancelations";
	public static final String DESCRIPTION_ID_ORDER_BY_CANCELATIONS = "orderByCancelations";
	public static final String DESCRIPTION_ID_BEGIN_TIME = "beginTime";
	public static final String DESCRIPTION_ID_END_TIME = "endTime";
	public static final String DESCRIPTION_ID_USE_NEW_TIME_INSTEAD_OF_BOOKING_DATE = "useNewTimeInsteadOfBookingDate";
	public static final String DESCRIPTION_ID_PAYMENT_TYPES = "paymentTypes";
	public static final String DESCRIPTION_ID_PAYMENT_SYSTEMS = "paymentSystems";

	// Attribute IDs
	private static final String ATTRIBUTE_WITH_PAYMENTS = "withPayments";
	private static final String ATTRIBUTE_WITH_CANCELATIONS = "withCancelations";
	private static final String ATTRIBUTE_ORDER_BY_CANCELATIONS = "orderByCancelations";
	private static final String ATTRIBUTE_BEGIN_TIME = "beginTime";
	private static final String ATTRIBUTE_END_TIME = "endTime";
	private static final String ATTRIBUTE_USE_NEW_TIME_INSTEAD_OF_BOOKING_DATE = "useNewTimeInsteadOfBookingDate";
	private static final String ATTRIBUTE_PAYMENT_TYPES = "paymentTypes";
	private static final String ATTRIBUTE_PAYMENT_SYSTEMS = "paymentSystems";

	/**
	 * Created after super(xmlRequest) returns, so it is built on the container that
	 * getXMLContainer() returns; event key reads and writes go to that container.
	 */
	protected EventReportParameter eventReportParameter = new EventReportParameter(
		this.getXMLContainer()
	);

	public PaymentListReportParameter(
		XMLContainer xmlRequest
	) {
		super(xmlRequest);
	}

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}

	/**
	 * A null or false stored value both give false, so callers never receive null.
	 */
	public boolean isWithPayments() {
		Boolean b = getRootChildElementValueAsBoolean(ATTRIBUTE_WITH_PAYMENTS);
		if (b != null && b) {
			return true;
		}
		else {
			return false;
		}
	}

	public void setWithPayments(Boolean b) {
		setRootChildElementValue(ATTRIBUTE_WITH_PAYMENTS, b);
	}

	/**
	 * Follows the same null-as-false rule as isWithPayments.
	 */
	public boolean isWithCancelations() {
		Boolean b = getRootChildElementValueAsBoolean(ATTRIBUTE_WITH_CANCELATIONS);
		if (b != null && b) {
			return true;
		}
		else {
			return false;
		}
	}

	public void setWithCancelations(Boolean b) {
		setRootChildElementValue(ATTRIBUTE_WITH_CANCELATIONS, b);
	}


	/**
	 * Follows the same null-as-false rule as isWithPayments.
	 */
	public boolean isOrderByCancelations() {
		Boolean b = getRootChildElementValueAsBoolean(ATTRIBUTE_ORDER_BY_CANCELATIONS);
		if (b != null && b) {
			return true;
		}
		else {
			return false;
		}
	}

	public void setOrderByCancelations(Boolean b) {
		setRootChildElementValue(ATTRIBUTE_ORDER_BY_CANCELATIONS, b);
	}


	/**
	 * May return null, because nothing here supplies a default date; the same holds for
	 * getEndTime.
	 */
	public Date getBeginTime() {
		Date d = getRootChildElementValueAsDate(ATTRIBUTE_BEGIN_TIME);
		return d;
	}

	public void setBeginTime(Date beginTime) {
		setRootChildElementValue(ATTRIBUTE_BEGIN_TIME, beginTime);
	}

	public Date getEndTime() {
		Date d = getRootChildElementValueAsDate(ATTRIBUTE_END_TIME);
		return d;
	}

	public void setEndTime(Date endTime) {
		setRootChildElementValue(ATTRIBUTE_END_TIME, endTime);
	}


	/**
	 * Follows the same null-as-false rule as isWithPayments.
	 */
	public boolean isUseNewTimeInsteadOfBookingDate() {
		Boolean b = getRootChildElementValueAsBoolean(ATTRIBUTE_USE_NEW_TIME_INSTEAD_OF_BOOKING_DATE);
		if (b != null && b) {
			return true;
		}
		else {
			return false;
		}
	}

	public void setUseNewTimeInsteadOfBookingDate(Boolean b) {
		setRootChildElementValue(ATTRIBUTE_USE_NEW_TIME_INSTEAD_OF_BOOKING_DATE, b);
	}



	/**
	 * Each stored string goes through PaymentType.valueOf, which throws IllegalArgumentException
	 * for any text that is not an exact constant name. Stored values must therefore come from
	 * setPaymentTypes or match name() exactly. Two stored strings give a two-element list in the
	 * same order.
	 */
	public List<PaymentType> getPaymentTypes() {
		List<String> valueList = getRootChildElementValues(ATTRIBUTE_PAYMENT_TYPES);

		List<PaymentType> paymentTypeList = null;

		// A null list from the base getter gives a null result, while an empty list gives an empty
		// one, so callers can tell the two apart.
		if (valueList != null) {
			paymentTypeList = new ArrayList<>(valueList.size());

			for (String strValue : valueList) {
				PaymentType paymentType = PaymentType.valueOf(strValue);
				paymentTypeList.add(paymentType);
			}

			return paymentTypeList;
		}
		else {
			return paymentTypeList;
		}

	}

	/**
	 * Writes each constant's name(), the exact form that valueOf expects on read, and keeps the
	 * list order. A null list is passed on as null to the base setter. Every entry must be
	 * non-null because name() is called on each.
	 */
	public void setPaymentTypes(List<PaymentType> paymentTypes) {
		List<String> keyList = null;

		if (paymentTypes != null) {
			keyList = new ArrayList<>(paymentTypes.size());

			for (PaymentType paymentType : paymentTypes) {
				keyList.add(paymentType.name());
			}
		}

		setRootChildElementValues(ATTRIBUTE_PAYMENT_TYPES, keyList);
	}



	/**
	 * Uses the same null-preserving, valueOf-based conversion as getPaymentTypes, here for
	 * PaymentSystem. An unknown name throws IllegalArgumentException.
	 */
	public List<PaymentSystem> getPaymentSystems() {
		List<String> valueList = getRootChildElementValues(ATTRIBUTE_PAYMENT_SYSTEMS);

		List<PaymentSystem> paymentSystemList = null;

		if (valueList != null) {
			paymentSystemList = new ArrayList<>(valueList.size());

			for (String strValue : valueList) {
				PaymentSystem paymentSystem = PaymentSystem.valueOf(strValue);
				paymentSystemList.add(paymentSystem);
			}

			return paymentSystemList;
		}
		else {
			return paymentSystemList;
		}
	}

	/**
	 * Mirrors setPaymentTypes: constant names are written in list order, a null list passes
	 * through as null, and every entry must be non-null.
	 */
	public void setPaymentSystems(List<PaymentSystem> paymentSystems) {
		List<String> keyList = null;

		if (paymentSystems != null) {
			keyList = new ArrayList<>(paymentSystems.size());

			for (PaymentSystem paymentSystem : paymentSystems) {
				keyList.add(paymentSystem.name());
			}
		}

		setRootChildElementValues(ATTRIBUTE_PAYMENT_SYSTEMS, keyList);
	}

}
