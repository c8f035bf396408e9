/*
 * Persists one named configuration of a payment system as a JPA entity, keeping the
 * system-specific settings as an XML string in setupData. The typed accessors for PayEngine and
 * Easy Checkout parse that string on read and serialize an object back into it on write. Each of
 * the two typed setters also switches paymentSystem to its own system, which keeps the enum and
 * the XML in step. isTest and validate branch on paymentSystem to the matching typed getter, and
 * validate writes the checked object back through the matching setter. isNotEmpty and isComplete
 * test whether any or all of the three persisted fields are filled.
 */
package de.brirotra.finance;

import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.finance.easycheckout.EasyCheckoutSetup;
import de.brirotra.finance.payengine.PayEngineSetup;

import java.lang.invoke.MethodHandles;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "PAYMENT_SYSTEM_SETUP")
public class PaymentSystemSetup extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * The strings repeat the field names declared below, so renaming a field needs the matching
	 * string changed as well.
	 */
	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata PAYMENT_SYSTEM = new FieldMetadata(CLASS, "paymentSystem");
	public static final FieldMetadata SETUP_DATA = new FieldMetadata(CLASS, "setupData");

	@Id
	@GeneratedValue(generator="Default")
	protected Long id;

	/**
	 * The user-friendly name, must not be empty.
	 */
	@Column(name = "NAME")
	@NotNull
	@Size( max = 100 )
	protected String name;

	/**
	 * Stored as the constant's name, so renaming a PaymentSystem constant breaks reading existing
	 * rows, while reordering the constants does not.
	 */
	@Column(name = "PAYMENT_SYSTEM")
	@Enumerated(EnumType.STRING)
	@NotNull
	protected PaymentSystem paymentSystem;

	/**
	 * The setup data depends on the payment system.
	 * In most cases it is a XML string representing an entity tailored to the payment system of this setup.
	 */
	@Column(name = "SETUP_DATA")
	protected String setupData;


	public PaymentSystemSetup() {
	}


	/**
	 * setupData stays null here, so the typed getter for the chosen system returns a freshly
	 * constructed default object until settings are stored.
	 */
	public PaymentSystemSetup(String name, PaymentSystem paymentSystem) {
		this.name = name;
		this.paymentSystem = paymentSystem;
	}


	// ***************************************************************************************
	// ***   Getter and setter                                                             ***
	// ***************************************************************************************

	@Override
	public Long getId() {
		return id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public PaymentSystem getPaymentSystem() {
		return paymentSystem;
	}


	public void setPaymentSystem(PaymentSystem paymentSystem) {
		this.paymentSystem = paymentSystem;
	}


	public String getSetupData() {
		return setupData;
	}


	public void setSetupData(String setupData) {
		this.setupData = setupData;
	}


	// ***************************************************************************************
	// ***   Setup for specific payment systems                                            ***
	// ***************************************************************************************

	/**
	 * Instead of handling {@link #setupData} as string, we interpret it as {@link PayEngineSetup} instance.
	 */
	@Transient
	public PayEngineSetup getPayEngineSetup() throws ErrorMessageException {
		// A setup for any other system, including one whose paymentSystem is still null, is
		// refused rather than parsed as the wrong type.
		if (paymentSystem == PaymentSystem.PAYENGINE) {
			PayEngineSetup payEngineSetup = null;

			// An empty or null setupData yields a default instance instead of a parse, so this
			// getter works even when isComplete is false.
			if ( StringHelper.isNotEmpty(setupData) ) {
				payEngineSetup = PayEngineSetup.fromXML(setupData);
			}
			else {
				payEngineSetup = new PayEngineSetup();
			}
			return payEngineSetup;
		}
		else {
			// Both systems are printed through PaymentSystem.toString, which returns the localized
			// label, and a null system prints as "null".
			throw new ErrorMessageException("The PaymentSystem is not " + PaymentSystem.PAYENGINE + " but " + paymentSystem + ".");
		}
	}


	public void setPayEngineSetup(PayEngineSetup payEngineSetup) {
		// Overwrites whatever system was set before, so any XML previously stored for another
		// system is replaced below.
		paymentSystem = PaymentSystem.PAYENGINE;
		if (payEngineSetup != null) {
			setupData = payEngineSetup.toXML();
		}
		else {
			// Clearing setupData makes the next getPayEngineSetup call return a default
			// PayEngineSetup.
			setupData = null;
		}
	}


	/**
	 * Instead of handling {@link #setupData} as string, we interpret it as {@link EasyCheckoutSetup} instance.
	 */
	@Transient
	public EasyCheckoutSetup getEasyCheckoutSetup() throws ErrorMessageException {
		if (paymentSystem == PaymentSystem.EASY_CHECKOUT) {
			EasyCheckoutSetup easyCheckoutSetup = null;

			if ( StringHelper.isNotEmpty(setupData) ) {
				easyCheckoutSetup = EasyCheckoutSetup.fromXML(setupData);
			}
			else {
				easyCheckoutSetup = new EasyCheckoutSetup();
			}
			return easyCheckoutSetup;
		}
		else {
			throw new ErrorMessageException("The PaymentSystem is not " + PaymentSystem.EASY_CHECKOUT + " but " + paymentSystem + ".");
		}
	}


	public void setEasyCheckoutSetup(EasyCheckoutSetup easyCheckoutSetup) {
		// Same switch as setPayEngineSetup: the system becomes EASY_CHECKOUT before the XML is
		// replaced or cleared.
		paymentSystem = PaymentSystem.EASY_CHECKOUT;
		if (easyCheckoutSetup != null) {
			setupData = easyCheckoutSetup.toXML();
		}
		else {
			setupData = null;
		}
	}


	/**
	 * Return true, if configured setup data is meant for test environment.<br>
	 * Return false <br>
	 * <ul>
	 *   <li>if setup data is meant for production.</li>
	 *   <li>if this is configured for a payment system, which has not such a flag.</li>
	 * </ul>
	 */
	@Transient
	public boolean isTest() {
		// The system is checked before each getter is called, so the getters' mismatch branch
		// cannot fire here, and an ErrorMessageException can only come from reading setupData. It
		// is rethrown unchecked because isTest declares no checked exception.
		try {
			if (paymentSystem == PaymentSystem.PAYENGINE) {
				PayEngineSetup payEngineSetup = getPayEngineSetup();
				return payEngineSetup.isTestOnly();
			}
			else if (paymentSystem == PaymentSystem.EASY_CHECKOUT) {
				EasyCheckoutSetup easyCheckoutSetup = getEasyCheckoutSetup();
				return easyCheckoutSetup.isTestEnvironment();
			}
			else {
				// Reached for DATATRANS, WEBPOS and a null paymentSystem.
				return false;
			}
		}
		catch (ErrorMessageException e) {
			throw new RuntimeException(e);
		}
	}


	// ***************************************************************************************
	// ***   Validation                                                                    ***
	// ***************************************************************************************

	@Override
    public void validate() throws InvalidValuesException {
        // Entity-level checks run first, and they run for every system, including those with no
        // typed settings.
        super.validate();

		try {
			if (paymentSystem == PaymentSystem.EASY_CHECKOUT) {
				EasyCheckoutSetup easyCheckoutSetup = getEasyCheckoutSetup();
	            ValidationHelper.validate(easyCheckoutSetup);
	        	// If validation passes, writing the object back replaces setupData with toXML
	        	// output, so an empty setupData becomes the XML of a default object.
	        	setEasyCheckoutSetup(easyCheckoutSetup);
			}
			else if (paymentSystem == PaymentSystem.PAYENGINE) {
				PayEngineSetup payEngineSetup = getPayEngineSetup();
				ValidationHelper.validate(payEngineSetup);
				setPayEngineSetup(payEngineSetup);
			}
        }
		catch (InvalidValuesException e) {
			// Validation failures pass through unchanged, and only other ErrorMessageExceptions,
			// such as a failure to read setupData, are converted into InvalidValuesException with
			// their localized message.
			throw e;
		}
		catch (ErrorMessageException e) {
			throw new InvalidValuesException(e.getI18NMessage());
		}
    }


	@Transient
	public boolean isNotEmpty() {
		// For example, a setup that has only a name is already not empty.
		if (
			   StringHelper.isNotEmpty( name )
			|| paymentSystem != null
			|| StringHelper.isNotEmpty( setupData )
		) {
			return true;
		}
		else {
			return false;
		}
	}


	@Transient
	public boolean isComplete() {
		// For example, new PaymentSystemSetup("Shop", PaymentSystem.DATATRANS) is not complete,
		// because setupData is still null.
		if (
			   StringHelper.isNotEmpty( name )
			&& paymentSystem != null
			&& StringHelper.isNotEmpty( setupData )
		) {
			return true;
		}
		else {
			return false;
		}
	}




	// ***************************************************************************************
	// ***   Java object methods                                                           ***
	// ***************************************************************************************

	@Override
	public PaymentSystemSetup clone() {
		return (PaymentSystemSetup) super.clone();
	}

	@Override
	public String toString() {
		// setupData is left out of this text, and paymentSystem appears as its localized label.
		return new StringBuilder(256)
				.append( this.getClass().getSimpleName() )
				.append(" [")
				.append("id=").append(id)
				.append(", ")
				.append("name=").append(name)
				.append(", ")
				.append("paymentSystem=").append(paymentSystem)
				.append("]")
				.toString()
				;
	}

}
