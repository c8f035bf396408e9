/*
 * Holds the XML-bound settings that a React registration portal adds to the standard registration
 * config: a credit-card payment limit for checkout and three flags for the personal and summary
 * pages. Because the access type is NONE, only the fields marked @XmlElement are bound. Each field
 * has a FieldMetadata constant that names it. equals and hashCode fold all four fields in after
 * the superclass result, so the two methods stay consistent.
 */
package de.brirotra.portal.type.react.registration;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactRegistrationPortalConfig
extends StandardRegistrationPortalConfig {
	private static final long serialVersionUID = 1L;
	/**
	 * Resolves to this class through the lookup, so the FieldMetadata constants below are tied to
	 * it without a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each string matches a field name declared below, so renaming a field means changing its
	 * string here as well.
	 */
	public static final FieldMetadata LIMIT_FOR_PAYMENT_WITH_CREDIT_CARD = new FieldMetadata(CLASS, "limitForPaymentWithCreditCard");
	public static final FieldMetadata SET_DEFAULT_PARTICIPANT_TYPE_ID_LATER = new FieldMetadata(CLASS, "setDefaultParticipantTypeIdLater");
	public static final FieldMetadata CREATE_GROUP_MANAGER = new FieldMetadata(CLASS, "createGroupManager");
	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_ON_SUMMARY_PAGE = new FieldMetadata(CLASS, "registrationConfirmationEmailOnSummaryPage");


	// Checkout
	@XmlElement
	protected BigDecimal limitForPaymentWithCreditCard;


    // Personal Page
    @XmlElement
	private boolean setDefaultParticipantTypeIdLater;

    @XmlElement
    private boolean createGroupManager;


    // Summary Page
    @XmlElement
    private boolean registrationConfirmationEmailOnSummaryPage;





	@Override
	public ReactRegistrationPortalConfig clone() {
		// No deep copying is added: the limit is an immutable BigDecimal and the flags are
		// primitives.
		ReactRegistrationPortalConfig clone = (ReactRegistrationPortalConfig) super.clone();

		return clone;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		// Starting from super.hashCode keeps the hash in line with super.equals. The values 1231
		// and 1237 are what Boolean.hashCode gives for true and false, and a null limit
		// contributes 0.
		int result = super.hashCode();
		result = prime * result + (limitForPaymentWithCreditCard == null ? 0 : limitForPaymentWithCreditCard.hashCode());
	    result = prime * result + (setDefaultParticipantTypeIdLater ? 1231 : 1237);
	    result = prime * result + (createGroupManager ? 1231 : 1237);
	    result = prime * result + (registrationConfirmationEmailOnSummaryPage ? 1231 : 1237);

		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The superclass check runs first, and the instanceof guard must precede the cast below.
		if ( ! super.equals(obj)) {
			return false;
		}
		if ( ! ( obj instanceof ReactRegistrationPortalConfig ) ) {
			return false;
		}
		ReactRegistrationPortalConfig other = (ReactRegistrationPortalConfig) obj;
		// The comparison is null-safe, so two null limits are equal. BigDecimal.equals is
		// scale-sensitive, so 10.0 and 10.00 differ, and BigDecimal.hashCode is scale-sensitive
		// too, so hashCode agrees.
		if (limitForPaymentWithCreditCard == null) {
			if (other.limitForPaymentWithCreditCard != null) {
				return false;
			}
		}
		else if ( ! limitForPaymentWithCreditCard.equals(other.limitForPaymentWithCreditCard) ) {
			return false;
		}

		if (setDefaultParticipantTypeIdLater != other.setDefaultParticipantTypeIdLater) {
			return false;
		}

		if (createGroupManager != other.createGroupManager) {
			return false;
		}

		if (registrationConfirmationEmailOnSummaryPage != other.registrationConfirmationEmailOnSummaryPage) {
			return false;
		}

		return true;
	}

	public BigDecimal getLimitForPaymentWithCreditCard() {
		return limitForPaymentWithCreditCard;
	}

	public void setLimitForPaymentWithCreditCard(BigDecimal limitForPaymentWithCreditCard) {
		this.limitForPaymentWithCreditCard = limitForPaymentWithCreditCard;
	}


	public boolean isSetDefaultParticipantTypeIdLater() {
		return setDefaultParticipantTypeIdLater;
	}

	public void setSetDefaultParticipantTypeIdLater(boolean setDefaultParticipantTypeIdLater) {
		this.setDefaultParticipantTypeIdLater = setDefaultParticipantTypeIdLater;
	}

	public boolean isCreateGroupManager() {
		return createGroupManager;
	}

	public void setCreateGroupManager(boolean createGroupManager) {
		this.createGroupManager = createGroupManager;
	}

	public boolean isRegistrationConfirmationEmailOnSummaryPage() {
		return registrationConfirmationEmailOnSummaryPage;
	}

	public void setRegistrationConfirmationEmailOnSummaryPage(boolean registrationConfirmationEmailOnSummaryPage) {
		this.registrationConfirmationEmailOnSummaryPage = registrationConfirmationEmailOnSummaryPage;
	}

}
