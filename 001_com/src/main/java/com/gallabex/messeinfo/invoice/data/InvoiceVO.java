/*
 * Holds one invoice or credit note as a value object: header data, the three amounts, reminder and
 * payment-term dates, and an optional list of invoice positions. validate() checks the fields
 * against the limits declared in the constants block and checks each position. It caches success
 * in a valid flag that each instance-field setter clears again. The payment-state predicates and
 * getAmountCleared read amountGross and amountOpen, and the sign of amountGross decides whether
 * the record counts as an invoice or a credit. The static getConsolidatedInvoicePositions merges
 * runs of equal positions into cloned entries.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.DateHelper;
import com.gallabex.util.NumberHelper;

import de.brirotra.auth.api.DisplayUser;
import de.brirotra.finance.PaymentType;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.Transient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * VO class representing an Invoice.<br/>
 * The InvoicePositions are held in a separate list that may be null.
 */
public class InvoiceVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;


	/* ===== Other Constants ===== */

	/**
	 * Content type identifier (a unique string) for binary data of an invoice.
	 */
	public static final String	BINARY_CONTENT_TYPE	= "INVOICE";

	/**
	 * Used only by getConsolidatedInvoicePositions, for a debug trace of each call.
	 */
	private static final Logger	log					= LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());


	/* ===== FIELD_CLOSE_USER ===== */

	public static final String	FIELD_CLOSE_USER		= "closeUser";

	/**
	 * Each FIELD_ string is handed to an InvalidValue check in validate() to name the field,
	 * together with the MAX_LENGTH_ and NULL_ALLOWED_ values of the same block.
	 */
	public static final int		MAX_LENGTH_CLOSE_USER	= 200;

	public static final boolean	NULL_ALLOWED_CLOSE_USER	= true;


	/* ===== FIELD_PRINT_USER ===== */

	public static final String	FIELD_PRINT_USER		= "printUser";

	public static final int		MAX_LENGTH_PRINT_USER	= 200;

	public static final boolean	NULL_ALLOWED_PRINT_USER	= true;


	/* ===== FIELD_NUMBER ===== */

	public static final String	FIELD_NUMBER		= "number";

	/**
	 * Bounds for number as passed to checkInteger in validate(); nine digits stays well below
	 * Integer.MAX_VALUE.
	 */
	public static final int		MIN_NUMBER			= 1;
	public static final int		MAX_NUMBER			= 999_999_999;

	public static final boolean	NULL_ALLOWED_NUMBER	= true;


	/* ===== FIELD_NUMBER_PREFIX ===== */

	public static final String	FIELD_NUMBER_PREFIX			= "numberPrefix";

	public static final int		MAX_LENGTH_NUMBER_PREFIX	= 50;

	public static final boolean	NULL_ALLOWED_NUMBER_PREFIX	= true;


	/* ===== FIELD_INVOICE_DATE ===== */

	public static final String	FIELD_INVOICE_DATE			= "invoiceDate";

	public static final boolean	NULL_ALLOWED_INVOICE_DATE	= true;



	/* ===== FIELD_CURRENCY ===== */

	public static final String	FIELD_CURRENCY			= "currency";

	/**
	 * Minimum and maximum are both 3, so validate() accepts only currency codes of exactly three
	 * characters, and NULL_ALLOWED_CURRENCY makes the code mandatory.
	 */
	public static final int		MIN_LENGTH_CURRENCY		= 3;
	public static final int		MAX_LENGTH_CURRENCY		= 3;

	public static final boolean	NULL_ALLOWED_CURRENCY	= false;


	/* ===== FIELD_GROSS ===== */

	public static final String	FIELD_GROSS	= "gross";


	/* ===== AMOUNTS ===== */

	public static final String	FIELD_AMOUNT_NET			= "amountNet";
	/**
	 * The three amounts are mandatory; validate() checks their range and precision against
	 * PriceVO's amount limits rather than limits of their own.
	 */
	public static final boolean	NULL_ALLOWED_AMOUNT_NET		= false;

	public static final String	FIELD_AMOUNT_TAX			= "amountTax";
	public static final boolean	NULL_ALLOWED_AMOUNT_TAX		= false;

	public static final String	FIELD_AMOUNT_GROSS			= "amountGross";
	public static final boolean	NULL_ALLOWED_AMOUNT_GROSS	= false;


	/* ===== FIELD_REMINDER_STATE ===== */

	public static final String	FIELD_REMINDER_STATE			= "reminderState";
	public static final boolean	NULL_ALLOWED_REMINDER_STATE		= false;


	/* ===== FIELD_NEXT_REMINDER ===== */

	public static final String	FIELD_NEXT_REMINDER				= "nextReminder";
	public static final boolean	NULL_ALLOWED_NEXT_REMINDER		= true;


	/* ===== FIELD_REMINDER1 ===== */

	public static final String	FIELD_REMINDER1				= "reminder1";
	public static final boolean	NULL_ALLOWED_REMINDER1		= true;


	/* ===== FIELD_REMINDER2 ===== */

	public static final String	FIELD_REMINDER2				= "reminder2";
	public static final boolean	NULL_ALLOWED_REMINDER2		= true;


	/* ===== FIELD_REMINDER3 ===== */

	public static final String	FIELD_REMINDER3				= "reminder3";
	public static final boolean	NULL_ALLOWED_REMINDER3		= true;


	/* ===== FIELD_REMINDER4 ===== */

	public static final String	FIELD_REMINDER4				= "reminder4";
	public static final boolean	NULL_ALLOWED_REMINDER4		= true;


	/* ===== FIELD_REMINDER5 ===== */

	public static final String	FIELD_REMINDER5				= "reminder5";
	public static final boolean	NULL_ALLOWED_REMINDER5		= true;


	/* ===== FIELD_PAYTIME_DATE_1 ===== */

	public static final String	FIELD_PAYTIME_DATE_1			= "payTimeDate1";


	/* ===== FIELD_PAYTIME_DATE_2 ===== */

	public static final String	FIELD_PAYTIME_DATE_2			= "payTimeDate2";


	/* ===== FIELD_PAYTIME_DATE_3 ===== */

	public static final String	FIELD_PAYTIME_DATE_3			= "payTimeDate3";


	/* ===== NULL_ALLOWED_PAYTIME_DATE ===== */

	public static final boolean	NULL_ALLOWED_PAYTIME_DATE	= true;


	/* ===== FIELD_PAYTIME_PERCENT_1 ===== */

	public static final String	FIELD_PAYTIME_PERCENT_1		= "payTimePercent1";


	/* ===== FIELD_PAYTIME_PERCENT_2 ===== */

	public static final String	FIELD_PAYTIME_PERCENT_2		= "payTimePercent2";


	/* ===== FIELD_PAYTIME_PERCENT_3 ===== */

	public static final String	FIELD_PAYTIME_PERCENT_3		= "payTimePercent3";


	/* ===== PAYTIME_PERCENT ===== */

	public static final int		MIN_PAYTIME_PERCENT				= 0;
	/**
	 * Payment-term percentages are whole numbers from 0 to 100 inclusive; getPayTimeAmount turns
	 * one into a share of amountGross.
	 */
	public static final int		MAX_PAYTIME_PERCENT				= 100;

	public static final boolean	NULL_ALLOWED_PAYTIME_PERCENT	= true;


	/* ===== ADDRESSEE ===== */

	public static final String	FIELD_ADDRESSEE				= "addressee";
	public static final int		MAX_LENGTH_ADDRESSEE		= 2000;
	public static final boolean	NULL_ALLOWED_ADDRESSEE		= true;


	/* ===== PRINT ===== */

	public static final String	FIELD_PRINT				= "print";
	public static final boolean	NULL_ALLOWED_PRINT		= true;


	/* ===== RECIPIENT ===== */

	public static final String	FIELD_RECIPIENT				= "recipient";
	/**
	 * recipient and invoiceNoRange may not be null, so validate() fails until both primary keys
	 * are set.
	 */
	public static final boolean	NULL_ALLOWED_RECIPIENT		= false;


	/* ===== INVOICE_NO_RANGE ===== */

	public static final String	FIELD_INVOICE_NO_RANGE			= "invoiceNoRange";
	public static final boolean	NULL_ALLOWED_INVOICE_NO_RANGE	= false;


	/* ===== CUSTOMER_ACCOUNT_NO ===== */

	public static final String	FIELD_CUSTOMER_ACCOUNT_NO				= "customerAccountNo";
	public static final int		MAX_LENGTH_CUSTOMER_ACCOUNT_NO			= 8;
	public static final boolean	NULL_ALLOWED_CUSTOMER_ACCOUNT_NO		= true;


	/* ===== SALUTATION ===== */

	public static final String	FIELD_SALUTATION			= "salutation";
	public static final int		MAX_LENGTH_SALUTATION		= 32000;
	public static final boolean	NULL_ALLOWED_SALUTATION		= true;


	/* ===== EVENT ===== */

	public static final String	FIELD_EVENT					= "event";
	public static final boolean	NULL_ALLOWED_EVENT			= true;


	/* ===== EXPORT_NUMBER ===== */

	public static final String	FIELD_EXPORT_NUMBER			= "exportNumber";

	/**
	 * The export number, when present, must lie between 1 and 99,999,999, which is at most eight
	 * digits.
	 */
	public static final int		MIN_EXPORT_NUMBER			= 1;
	public static final int		MAX_EXPORT_NUMBER			= 99999999;
	public static final boolean	NULL_ALLOWED_EXPORT_NUMBER	= true;


	/* ========================================================================== */

	public static Map<PaymentType, String> getPaymentTypeNameMap(String language) {
		// Delegates to PaymentVO, so both classes give the same payment type names for a language.
		return PaymentVO.getPaymentTypeNameMap(language);
	}


	/* ===== FIELDS ===== */

	private boolean valid = false;

	/**
	 * The valid flag above is true only after validate() has passed and no setter has run since.
	 * id is the primary key returned by getPrimaryKey and getID, and validate() has no rule for
	 * it.
	 */
	protected Long id;
	protected String closeUser;
	protected String printUser;

	/**
	 * number and numberPrefix are joined by getInvoiceNumber; validate() requires number to be set
	 * exactly when invoiceDate is set.
	 */
	protected Integer number;
	protected String numberPrefix;

	protected Date invoiceDate;

	protected String currency;
	/**
	 * Filled from the constructor parameter brutto; validate() has no rule for it.
	 */
	protected boolean gross;
	protected BigDecimal amountNet;
	protected BigDecimal amountTax;
	protected BigDecimal amountGross;

	/**
	 * Mandatory per NULL_ALLOWED_REMINDER_STATE; nextReminder may stay null.
	 */
	protected ReminderState reminderState;
	protected Date nextReminder;

	/**
	 * getDaysInDelay reads the highest-numbered of these that is set, not the latest date.
	 */
	protected Date reminder1;
	protected Date reminder2;
	protected Date reminder3;
	protected Date reminder4;
	protected Date reminder5;

	/**
	 * Up to three payment terms, each a due date with a percentage of amountGross;
	 * getFinalPayTimeDate picks the latest date among them.
	 */
	protected Date payTimeDate1;
	protected Integer payTimePercent1;

	protected Date payTimeDate2;
	protected Integer payTimePercent2;

	protected Date payTimeDate3;
	protected Integer payTimePercent3;

	protected String addressee;

	protected Date print;

	/**
	 * Related records are referenced by primary key only; recipientPK and invoiceNoRangePK are
	 * mandatory, eventPK is optional.
	 */
	protected Long recipientPK;
	protected Long invoiceNoRangePK;

	protected String customerAccountNo;

	protected LanguageString salutation;

	protected Long eventPK;

	protected Integer exportNumber;

	// computed
	protected BigDecimal amountOpen;

	/**
	 * amountOpen, declared above, is not filled by the constructor; only setAmountOpen sets it,
	 * and the payment predicates need it non-null. invoicePositionVOs may be null: validate() and
	 * toString treat null as no positions, and getInvoicePositionPKs returns null.
	 */
	protected List<InvoicePositionVO> invoicePositionVOs;


	/* ===== CONSTRUCTORS ===== */

	public InvoiceVO() {
	}


	/**
	 * Sets every stored field in one call; amountOpen and invoicePositionVOs stay null and valid
	 * stays false, so the first validate() runs all checks. The parameters no, brutto and
	 * amountBrutto go to number, gross and amountGross.
	 */
	public InvoiceVO(
			Date newTime,
			Date editTime,

			String newUser,
			String editUser,
			String closeUser,
			String printUser,

			Long id,

			Integer no,
			String numberPrefix,
			Date invoiceDate,

			String currency,

			boolean brutto,

			BigDecimal amountNet,
			BigDecimal amountTax,
			BigDecimal amountBrutto,

			ReminderState reminderState,
			Date nextReminder,
			Date reminder1,
			Date reminder2,
			Date reminder3,
			Date reminder4,
			Date reminder5,

			Date payTimeDate1,
			Integer payTimePercent1,
			Date payTimeDate2,
			Integer payTimePercent2,
			Date payTimeDate3,
			Integer payTimePercent3,

			String addressee,
			Date print,
			Long recipientPK,

			Long invoiceNoRangePK,

			String customerAccountNo,

			LanguageString salutation,

			Long eventPK,

			Integer exportNumber
	) {
		// The creation and edit times and users are passed on to AbstractVO and are not held in
		// this class.
		super(
				newTime,
				editTime,
				newUser,
				editUser
		);

		this.closeUser      = closeUser;
		this.printUser      = printUser;



		this.id		= id;

		this.number       	= no;
		this.numberPrefix	= numberPrefix;
		this.invoiceDate	= invoiceDate;

		this.currency  		= currency;

		this.gross			= brutto;

		this.amountNet			= amountNet;
		this.amountTax			= amountTax;
		this.amountGross		= amountBrutto;

		this.reminderState		= reminderState;
		this.nextReminder		= nextReminder;
		this.reminder1			= reminder1;
		this.reminder2			= reminder2;
		this.reminder3			= reminder3;
		this.reminder4			= reminder4;
		this.reminder5			= reminder5;

		this.payTimeDate1		= payTimeDate1;
		this.payTimePercent1	= payTimePercent1;
		this.payTimeDate2		= payTimeDate2;
		this.payTimePercent2	= payTimePercent2;
		this.payTimeDate3		= payTimeDate3;
		this.payTimePercent3	= payTimePercent3;

		this.addressee 			= addressee;
		this.print				= print;

		this.recipientPK		= recipientPK;

		this.invoiceNoRangePK	= invoiceNoRangePK;

		this.customerAccountNo	= customerAccountNo;

		this.salutation			= salutation;

		this.eventPK			= eventPK;

		this.exportNumber		= exportNumber;
	}


	@Override
	public Long getPrimaryKey() {
		return this.id;
	}

	@Override
	public InvoiceVO clone() {
		// The position list and the salutation are reassigned to the results of
		// CloneHelper.deepCloneList and LanguageString.clone instead of keeping the references
		// super.clone() carries over; a null salutation stays null.
		InvoiceVO clone = (InvoiceVO) super.clone();
		clone.invoicePositionVOs = CloneHelper.deepCloneList(this.invoicePositionVOs);
		clone.salutation = salutation != null ? salutation.clone() : null;
		return clone;
	}


	/**
	 * Reports the cached result of the last validate(), not a fresh check.
	 */
	public boolean isValid() {
		return this.valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// All checks are skipped while the last validation still holds. Each check below records
		// its failure in ive, so one call reports every problem found rather than stopping at the
		// first.
		if ( ! isValid() ) {
			InvalidValuesException ive = new InvalidValuesException();

			InvalidValue.checkString (ive, closeUser, FIELD_CLOSE_USER, true, MAX_LENGTH_CLOSE_USER);
			InvalidValue.checkString (ive, printUser, FIELD_PRINT_USER, true, MAX_LENGTH_PRINT_USER);

			// Argument order is maximum before minimum; a present number must lie in
			// 1..999,999,999.
			InvalidValue.checkInteger(ive, number, FIELD_NUMBER, true, MAX_NUMBER, MIN_NUMBER);

			InvalidValue.checkString (ive, numberPrefix, FIELD_NUMBER_PREFIX, true, MAX_LENGTH_NUMBER_PREFIX);

			InvalidValue.checkNull (ive, invoiceDate, FIELD_INVOICE_DATE, true);

			// Both null (open) or both set (closed) pass; for example number 17 with no
			// invoiceDate adds the InvoiceDateAndNoMustBeBothEmptyOrBothNotEmpty message.
			if (
				   (invoiceDate == null && number != null) /* Rechnungsnummer muss vergeben sein, wenn es ein Datum gibt */
				|| (invoiceDate != null && number == null) /* no muss null sein, wenn es kein Datum gibt */
			) {
				ive.addInvalidValue(new InvalidValue(InvoiceMessage.InvoiceDateAndNoMustBeBothEmptyOrBothNotEmpty));
			}

			// With min and max both 3, "EUR" passes while "EU" or "EURO" fail, and null fails as
			// well.
			InvalidValue.checkString (ive, currency, FIELD_CURRENCY, NULL_ALLOWED_CURRENCY, MAX_LENGTH_CURRENCY, MIN_LENGTH_CURRENCY);

			// Net, tax and gross are each checked alone; validate() does not test that net plus
			// tax equals gross.
			InvalidValue.checkBigDecimal (ive, amountNet, FIELD_AMOUNT_NET, NULL_ALLOWED_AMOUNT_NET, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
			InvalidValue.checkBigDecimal (ive, amountTax, FIELD_AMOUNT_TAX, NULL_ALLOWED_AMOUNT_TAX, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
			InvalidValue.checkBigDecimal (ive, amountGross, FIELD_AMOUNT_GROSS, NULL_ALLOWED_AMOUNT_GROSS, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);

			InvalidValue.checkNull (ive, reminderState, FIELD_REMINDER_STATE, NULL_ALLOWED_REMINDER_STATE);
			InvalidValue.checkNull (ive, nextReminder, FIELD_NEXT_REMINDER, NULL_ALLOWED_NEXT_REMINDER);

			InvalidValue.checkNull (ive, reminder1, FIELD_REMINDER1, NULL_ALLOWED_REMINDER1);
			InvalidValue.checkNull (ive, reminder2, FIELD_REMINDER2, NULL_ALLOWED_REMINDER2);
			InvalidValue.checkNull (ive, reminder3, FIELD_REMINDER3, NULL_ALLOWED_REMINDER3);
			InvalidValue.checkNull (ive, reminder4, FIELD_REMINDER4, NULL_ALLOWED_REMINDER4);
			InvalidValue.checkNull (ive, reminder5, FIELD_REMINDER5, NULL_ALLOWED_REMINDER5);

			InvalidValue.checkNull (ive, payTimeDate1, FIELD_PAYTIME_DATE_1, NULL_ALLOWED_PAYTIME_DATE);
			InvalidValue.checkInteger (ive, payTimePercent1, FIELD_PAYTIME_PERCENT_1, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);
			InvalidValue.checkNull (ive, payTimeDate2, FIELD_PAYTIME_DATE_2, NULL_ALLOWED_PAYTIME_DATE);
			InvalidValue.checkInteger (ive, payTimePercent2, FIELD_PAYTIME_PERCENT_2, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);
			InvalidValue.checkNull (ive, payTimeDate3, FIELD_PAYTIME_DATE_3, NULL_ALLOWED_PAYTIME_DATE);
			InvalidValue.checkInteger (ive, payTimePercent3, FIELD_PAYTIME_PERCENT_3, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);

			InvalidValue.checkString (ive, addressee, FIELD_ADDRESSEE, NULL_ALLOWED_ADDRESSEE, MAX_LENGTH_ADDRESSEE);
			InvalidValue.checkNull (ive, print, FIELD_PRINT, NULL_ALLOWED_PRINT);

			InvalidValue.checkNull (ive, recipientPK, FIELD_RECIPIENT, NULL_ALLOWED_RECIPIENT);

			InvalidValue.checkNull (ive, invoiceNoRangePK, FIELD_INVOICE_NO_RANGE, NULL_ALLOWED_INVOICE_NO_RANGE);

			InvalidValue.checkString (ive, customerAccountNo, FIELD_CUSTOMER_ACCOUNT_NO, NULL_ALLOWED_CUSTOMER_ACCOUNT_NO, MAX_LENGTH_CUSTOMER_ACCOUNT_NO);

			InvalidValue.checkLanguageString(ive, salutation, FIELD_SALUTATION, NULL_ALLOWED_SALUTATION, MAX_LENGTH_SALUTATION);

			InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);

			InvalidValue.checkInteger (ive, exportNumber, FIELD_EXPORT_NUMBER, NULL_ALLOWED_EXPORT_NUMBER, MAX_EXPORT_NUMBER, MIN_EXPORT_NUMBER);

			// Each position validates itself; its errors are merged into ive so the caller gets
			// header and position problems in one exception.
			if (invoicePositionVOs != null) {
				for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
					try {
						invoicePositionVO.validate();
					}
					catch (InvalidValuesException e) {
						ive.addInvalidValuesException(e);
					}
				}
			}

			// Throws only when at least one check failed; valid then stays false, so the next call
			// checks again.
			if (ive.count() != 0) {
				throw ive;
			}

			// Changes made through the positions list itself, as in removeInvoicePosition, do not
			// clear this flag.
			this.valid = true;
		}
	}


	/**
	 * One NumberFormat is shared by all instances and created on first use with exactly two
	 * fraction digits in the default locale.
	 */
	private static NumberFormat numberFormat = null;
	public static NumberFormat getNumberFormat() {
		if ( numberFormat == null) {
			numberFormat = NumberFormat.getInstance();
			numberFormat.setMinimumFractionDigits( 2 );
			numberFormat.setMaximumFractionDigits( 2 );
		}
		return numberFormat;
	}
	/**
	 * Writes the static field, so the given format replaces the shared one for every InvoiceVO and
	 * the lazy default is no longer created.
	 */
	public void setNumberFormat(NumberFormat nf) {
		numberFormat = nf;
	}



	/* ===== GETTER METHODS ===== */

	public Long getID() {
		return this.id;
	}

	public String getCloseUser() {
		return this.closeUser;
	}
	/**
	 * Returns null when no close user is stored; otherwise wraps the stored user string.
	 */
	public DisplayUser getCloseDisplayUser() {
		DisplayUser displayUser = null;
		if (this.closeUser != null) {
			displayUser = new DisplayUser(this.closeUser);
		}
		return displayUser;
	}
	@Transient
	public String getCloseDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = this.getCloseDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

	public String getPrintUser() {
		return this.printUser;
	}
	public DisplayUser getPrintDisplayUser() {
		DisplayUser displayUser = null;
		if (this.printUser != null) {
			displayUser = new DisplayUser(this.printUser);
		}
		return displayUser;
	}
	@Transient
	public String getPrintDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = this.getPrintDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}


	@Deprecated // Use getNumber() instead
	public Integer getNo() {
		return this.number;
	}

	public Integer getNumber() {
		return this.number;
	}

	public String getNumberPrefix() {
		return this.numberPrefix;
	}

	/**
	 * Joins prefix and number without a separator, so prefix "RE-" and number 42 give "RE-42", and
	 * number 42 alone gives "42". Returns null whenever number is null, even if a prefix is set.
	 */
	public String getInvoiceNumber() {
		String result;
		if (number != null) {
			if (numberPrefix != null) {
				result = numberPrefix + number;
			}
			else {
				result = number.toString();
			}
		}
		else {
			result = null;
		}
		return result;
	}

	public Date getInvoiceDate() {
		return this.invoiceDate;
	}

	@Deprecated // Use getInvoiceDate() instead
	public Date getDay() {
		return this.getInvoiceDate();
	}

	@Deprecated // Use getInvoiceDate() instead
	public Date getDate() {
		return this.getInvoiceDate();
	}

	/**
	 * Returns true if the Invoice is closed, i.e. the invoice date is set.
	 */
	public boolean isClosed() {
		// Depends on invoiceDate alone; validate() makes sure that a closed invoice also has a
		// number.
		if ( invoiceDate != null ) {
			return true;
		}
		else {
			return false;
		}
	}

	public String getCurrency() {
		return this.currency;
	}

	public BigDecimal getAmountGross() {
		return this.amountGross;
	}

	public CurrencyAmount getAmountGrossAsCurrencyAmount() {
		// Pairs the amount with the invoice currency code; the amount may be null if it was never
		// set.
		return new CurrencyAmount(getAmountGross(), getCurrency());
	}

	public boolean isGross() {
		return this.gross;
	}

	public BigDecimal getAmountNet() {
		return this.amountNet;
	}


	public CurrencyAmount getAmountNetAsCurrencyAmount() {
		return new CurrencyAmount(getAmountNet(), getCurrency());
	}

	public BigDecimal getAmountTax() {
		return this.amountTax;
	}

	public CurrencyAmount getAmountTaxAsCurrencyAmount() {
		return new CurrencyAmount(getAmountTax(), getCurrency());
	}

	/**
	 * Null until setAmountOpen has been called; the constructor does not fill it.
	 */
	public BigDecimal getAmountOpen() {
		return this.amountOpen;
	}

	public String getAmountOpenAsString() {
		// Uses the shared two-digit format, so 1234.5 becomes "1,234.50" where the default locale
		// groups with commas and uses a decimal point.
		return getNumberFormat().format(getAmountOpen());
	}

	public CurrencyAmount getAmountOpenAsCurrencyAmount() {
		return new CurrencyAmount(getAmountOpen(), getCurrency());
	}


	/**
	 * Verrechneter Betrag, d.h. der bereits bezahlte bzw. reklamierte Teil des Betrags eines
	 * Invoices. Für Rechnungen ist er positiv, für Gutschriften negativ.
	 */
	public BigDecimal getAmountCleared() {
		// Gross minus open: an invoice of 100 with 30 open gives 70, and a credit of -100 with -40
		// open gives -60. Both amounts must be non-null.
		return getAmountGross().subtract( getAmountOpen() );
	}


	public String getAmountClearedAsString() {
		return getNumberFormat().format(getAmountCleared());
	}

	public CurrencyAmount getAmountClearedAsCurrencyAmount() {
		return new CurrencyAmount(getAmountCleared(), getCurrency());
	}


	public boolean isInvoice() {
		return ! isCredit();
	}

	/**
	 * Determine if this invoice is a credit.
	 * @return
	 * <ul>
	 *   <li>true: This is a credit</li>
	 *   <li>false: This is an invoice (not a credit)</li>
	 * </ul>
	 */
	public boolean isCredit() {
		// Only a negative gross makes a credit; zero counts as an invoice. amountGross must be
		// non-null here.
		if (amountGross.signum() < 0) return true;
		return false;
	}

	public ReminderState getReminderState() {
		return this.reminderState;
	}

	public Date getNextReminder() {
		return this.nextReminder;
	}

	public Date getReminder1() {
		return this.reminder1;
	}

	public Date getReminder2() {
		return this.reminder2;
	}

	public Date getReminder3() {
		return this.reminder3;
	}

	public Date getReminder4() {
		return this.reminder4;
	}

	public Date getReminder5() {
		return this.reminder5;
	}

	public int getDaysInDelay() {
		int daysInDelay = 0;

		// The reference day is the latest payment-term date, or the invoice date when no term date
		// is set; without either the result stays 0.
		Date finalPayTimeDate = getFinalPayTimeDate();
		if ( finalPayTimeDate == null ) {
			// Rechnungsdatum heranziehen
			finalPayTimeDate = invoiceDate;
		}
		if ( finalPayTimeDate != null ) {
			// Takes the highest-numbered reminder that is set, without comparing dates; with
			// reminder2 and reminder3 set, reminder3 is used. The day count comes from
			// DateHelper.dayDiff between the reference day and that reminder, and with no reminder
			// set the result stays 0.
			if ( reminder5 != null ) {
				daysInDelay = DateHelper.dayDiff(finalPayTimeDate, reminder5);
			}
			else if ( reminder4 != null ) {
				daysInDelay = DateHelper.dayDiff(finalPayTimeDate, reminder4);
			}
			else if ( reminder3 != null ) {
				daysInDelay = DateHelper.dayDiff(finalPayTimeDate, reminder3);
			}
			else if ( reminder2 != null ) {
				daysInDelay = DateHelper.dayDiff(finalPayTimeDate, reminder2);
			}
			else if ( reminder1 != null ) {
				daysInDelay = DateHelper.dayDiff(finalPayTimeDate, reminder1);
			}
		}

		return daysInDelay;
	}


	public Date getPayTimeDate1() {
		return this.payTimeDate1;


	}

	public Integer getPayTimePercent1() {
		return this.payTimePercent1;
	}

	public Date getPayTimeDate2() {
		return this.payTimeDate2;
	}

	public Integer getPayTimePercent2() {
		return this.payTimePercent2;
	}

	public Date getPayTimeDate3() {
		return this.payTimeDate3;
	}

	public Integer getPayTimePercent3() {
		return this.payTimePercent3;
	}

	/**
	 * Gibt das jüngste gesetzte PayTimeDate zurück.
	 * Sollte kein PayTimeDate gesetzt sein, dann ist das Rückgabedatum null.
	 */
	public Date getFinalPayTimeDate() {
		// Date.after is strict, so an equal later slot does not replace an earlier one. With day
		// 10 in slot 1, slot 2 empty and day 1 in slot 3, the result is day 10.
		Date finalPayTimeDate = null;
		if ( payTimeDate1 != null ) {
			finalPayTimeDate = payTimeDate1;
		}
		if ( payTimeDate2 != null ) {
			if ( finalPayTimeDate != null ) {
				if ( payTimeDate2.after(finalPayTimeDate) ) {
					finalPayTimeDate = payTimeDate2;
				}
			}
			else {
				finalPayTimeDate = payTimeDate2;
			}
		}
		if ( payTimeDate3 != null ) {
			if ( finalPayTimeDate != null ) {
				if ( payTimeDate3.after(finalPayTimeDate) ) {
					finalPayTimeDate = payTimeDate3;
				}
			}
			else {
				finalPayTimeDate = payTimeDate3;
			}
		}
		return finalPayTimeDate;
	}


	/**
	 * Betrag für PayTime ermitteln.
	 */
	private CurrencyAmount getPayTimeAmount(Integer payTimePercent) {
		// With no percentage the full gross amount is returned unscaled. amountGross must be
		// non-null.
		BigDecimal amount = amountGross;
		if (payTimePercent != null) {
			amount = amount.multiply(new BigDecimal(payTimePercent.intValue()));
			// Rounds to two decimals half up: gross 1234.55 at 3 percent gives 3703.65 / 100 =
			// 37.0365, rounded to 37.04.
			amount = amount.divide(NumberHelper.BD_100, 2, RoundingMode.HALF_UP);
		}
		CurrencyAmount ca = new CurrencyAmount( amount, getCurrency() );
		return ca;
	}

	/**
	 * The three public variants apply the matching percentage, so a term without a percentage
	 * yields the whole gross amount.
	 */
	public CurrencyAmount getPayTimeAmount1() {
		return getPayTimeAmount( getPayTimePercent1() );
	}
	public CurrencyAmount getPayTimeAmount2() {
		return getPayTimeAmount( getPayTimePercent2() );
	}
	public CurrencyAmount getPayTimeAmount3() {
		return getPayTimeAmount( getPayTimePercent3() );
	}


	public String getAddressee() {
		return addressee;
	}

	public List<String> getAddresseeLines() {
		// Splits on "\n" only, so a trailing "\r" stays on each line and trailing empty lines are
		// dropped. The list from Arrays.asList has a fixed size, and addressee must be non-null.
		String[] lines = getAddressee().split("\n");
		return Arrays.asList(lines);
	}


	public Date getPrint() {
		return this.print;
	}

	public Long getRecipientPK() {
		return this.recipientPK;
	}


	public Long getInvoiceNoRangePK() {
		return this.invoiceNoRangePK;
	}


	public String getCustomerAccountNo() {
		return this.customerAccountNo;
	}

	public LanguageString getSalutation() {
		return this.salutation;
	}
	/**
	 * Returns the salutation in the desired language.
	 * If the invoice doesn't have any salutation at all, null is returned.
	 * @param language in two character representation
	 * @return salutation
	 */
	public String getSalutation(String language) {
		String result = null;
		if (salutation != null) {
			result = salutation.getString(language);
		}
		return result;
	}

	public boolean isZeroAmount() {
		// Tests the net amount, not the gross; amountNet must be non-null.
		if (amountNet.signum() == 0) {
			return true;
		}
		return false;
	}

	public boolean isBalanced() {
		// signum ignores scale, so 0.00 open counts as balanced; amountOpen must be set.
		if (amountOpen.signum() == 0) {
			return true;
		}
		return false;
	}

	public boolean isPaid() {
		// Invoice: open at or below zero means paid, so gross 100 with 0 or -5 open is paid.
		// Credit: open at or above zero, so gross -100 with 0 open is paid.
		if (isCredit()) {
			// für Gutschriften
			if (amountOpen.signum() >= 0) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			// für Rechnungen
			if (amountOpen.signum() <= 0) {
				return true;
			}
			else {
				return false;
			}
		}
	}

	public boolean isPartlyPaid() {
		// Open must lie strictly between zero and gross. An invoice of 100 with 40 open is partly
		// paid. A credit of -100 with -40 open is partly paid because -40 is below 0 and above
		// -100.
		if (isCredit()) {
			// für Gutschriften
			if (amountOpen.signum() < 0 && amountOpen.compareTo(amountGross) > 0) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			// für Rechnungen
			if (amountOpen.signum() > 0 && amountOpen.compareTo(amountGross) < 0) {
				return true;
			}
			else {
				return false;
			}
		}
	}

	public boolean isNotPaid() {
		// compareTo ignores scale, so open 100.0 and gross 100.00 count as not paid; a zero-gross
		// invoice is never reported as not paid.
		if (amountOpen.signum() != 0 && amountOpen.compareTo(amountGross) == 0) {
			return true;
		}
		return false;
	}

	public boolean isOverpaid() {
		// Open with the opposite sign to the kind: negative open on an invoice, or positive open
		// on a credit, such as 5 open on a credit of -100.
		if (isCredit()) {
			if (amountOpen.signum() > 0) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			if (amountOpen.signum() < 0) {
				return true;
			}
			else {
				return false;
			}
		}
	}

	public Long getEventPK() {
		return eventPK;
	}


	public Integer getExportNumber() {
		return exportNumber;
	}


	public List<InvoicePositionVO> getInvoicePositionVOs() {
		return this.invoicePositionVOs;
	}

	public ArrayList<Long> getInvoicePositionPKs() {
		// Returns null when no position list is held; otherwise the IDs in list order, including
		// null IDs of positions not yet stored.
		ArrayList<Long> result = null;

		if (invoicePositionVOs != null) {
			result = new ArrayList<>(invoicePositionVOs.size());

			for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
				result.add( invoicePositionVO.getID() );
			}

			return result;
		}

		return result;
	}


	/**
	 * Merges only neighbouring positions, so the order A, B, A yields three entries; an empty
	 * input gives an empty list, and the input must not be null. Two positions match on equal
	 * description and equal net and tax amounts.
	 */
	public static ArrayList<InvoicePositionVO> getConsolidatedInvoicePositions(List<InvoicePositionVO> invoicePositionsList) {
		log.debug("getConsolidatedInvoicePositions(List invoicePositionsList)");

		ArrayList<InvoicePositionVO> consolidatedInvoicePositions = new ArrayList<>();

		InvoicePositionVO currIP = null;
		// lastIP is the entry last added to the result, a clone, so the input list keeps its own
		// positions and counts. Each following match adds its count to it. For example, three
		// equal positions in a row with count 1 yield one entry with count 3.
		InvoicePositionVO lastIP = null;

		for (InvoicePositionVO tempIP : invoicePositionsList) {
			currIP = tempIP;

			// compareTo ignores scale, so net amounts 10.0 and 10.00 still match. A null entry
			// never matches and, once stored as lastIP, keeps the next entry from matching too.
			if (currIP != null && lastIP != null &&
					// Beschreibungen gleich ?
					(currIP.description == null ? lastIP.description == null : currIP.description.equals(lastIP.description)) &&
					// Nettopreise gleich ?
					currIP.amountNet.compareTo(lastIP.amountNet) == 0 &&
					// Steuerpreise gleich ?
					currIP.amountTax.compareTo(lastIP.amountTax) == 0) {

				// diese Zeilen zusammenfassen
				lastIP.setCount(lastIP.count + currIP.count);
			}
			else {
				// dies ist ein anderer Zeilenaufbau, der nicht mehr mit dem vorherigen zusammengefasst werden kann
				currIP = currIP != null ? currIP.clone() : null;
				// A null entry is added as null, so the result can hold nulls where the input did.
				consolidatedInvoicePositions.add( currIP );
				// keine Zusammenfassung mit dem aktuellen Element möglich, also Speichern
				lastIP = currIP;
			}
		}

		return consolidatedInvoicePositions;
	}


	/* ===== SETTER METHODS ===== */

	public void setID(Long id) {
		// This setter and each following setter of an instance field clear valid first, so the
		// next validate() runs all checks again.
		this.valid = false;
		this.id = id;
	}

	public void setCloseUser(String closeUser) {
		this.valid = false;
		this.closeUser = closeUser;
	}

	public void setPrintUser(String printUser) {
		this.valid = false;
		this.printUser = printUser;
	}

	public void setNumber(Integer number) {
		this.valid = false;
		this.number = number;
	}

	public void setNumberPrefix(String numberPrefix) {
		this.valid = false;
		this.numberPrefix = numberPrefix;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.valid = false;
		this.invoiceDate = invoiceDate;
	}

	public void setCurrency(String currency) {
		this.valid = false;
		this.currency = currency;
	}

	public void setGross(boolean gross) {
		this.valid = false;
		this.gross = gross;
	}

	public void setAmountNet( BigDecimal amountNet ) {
		this.valid = false;
		this.amountNet = amountNet;
	}


	public void setAmountTax( BigDecimal amountTax ) {
		this.valid = false;
		this.amountTax = amountTax;
	}


	public void setAmountGross( BigDecimal amountGross ) {
		this.valid = false;
		this.amountGross = amountGross;
	}

	// computed
	public void setAmountOpen( BigDecimal amountOpen ) {
		// Also clears valid, although validate() has no rule for amountOpen.
		this.valid = false;
		this.amountOpen = amountOpen;
	}


	public void setReminderState(ReminderState reminderState) {
		this.valid = false;
		this.reminderState = reminderState;
	}
	public void setNextReminder(Date nextReminder) {
		this.valid = false;
		this.nextReminder = nextReminder;
	}

	public void setReminder1(Date reminder1) {
		this.valid = false;
		this.reminder1 = reminder1;
	}

	public void setReminder2(Date reminder2) {
		this.valid = false;
		this.reminder2 = reminder2;
	}

	public void setReminder3(Date reminder3) {
		this.valid = false;
		this.reminder3 = reminder3;
	}

	public void setReminder4(Date reminder4) {
		this.valid = false;
		this.reminder4 = reminder4;
	}

	public void setReminder5(Date reminder5) {
		this.valid = false;
		this.reminder5 = reminder5;
	}

	public void setPayTimeDate1(Date payTimeDate1) {
		this.valid = false;
		this.payTimeDate1 = payTimeDate1;
	}

	public void setPayTimePercent1(Integer payTimePercent1) {
		this.valid = false;
		this.payTimePercent1 = payTimePercent1;
	}

	public void setPayTimeDate2(Date payTimeDate2) {
		this.valid = false;
		this.payTimeDate2 = payTimeDate2;
	}

	public void setPayTimePercent2(Integer payTimePercent2) {
		this.valid = false;
		this.payTimePercent2 = payTimePercent2;
	}

	public void setPayTimeDate3(Date payTimeDate3) {
		this.valid = false;
		this.payTimeDate3 = payTimeDate3;
	}

	public void setPayTimePercent3(Integer payTimePercent3) {
		this.valid = false;
		this.payTimePercent3 = payTimePercent3;
	}

	public void setAddressee(String value) {
		this.valid = false;
		this.addressee = value;
	}

	public void setPrint(Date value) {
		this.valid = false;
		this.print = value;
	}

	public void setRecipientPK(Long recipientPK) {
		this.valid = false;
		this.recipientPK = recipientPK;
	}

	public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
		this.valid = false;
		this.invoiceNoRangePK = invoiceNoRangePK;
	}

	public void setCustomerAccountNo(String customerAccountNo) {
		this.valid = false;
		this.customerAccountNo = customerAccountNo;
	}

	public void setSalutation(LanguageString salutation) {
		this.valid = false;
		this.salutation = salutation;
	}

	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}

	public void setExportNumber(Integer exportNumber) {
		this.valid = false;
		this.exportNumber = exportNumber;
	}


	/**
	 * Stores the given list itself without copying it.
	 */
	public void setInvoicePositionVOs(List<InvoicePositionVO> invoicePositionVOs) {
		this.valid = false;
		this.invoicePositionVOs = invoicePositionVOs;
	}

	/**
	 * Removes the invoice position with the given PK.
	 * @param invoicePositionPK
	 * @return
	 * <ul>
	 *   <li>true: the invoice position was removed</li>
	 *   <li>false: the invoice position wasn't found and nothing was removed</li>
	 * </ul>
	 */
	public boolean removeInvoicePosition( Long invoicePositionPK ) {
		// Removes the first position whose ID equals the given key and stops. A null key or a null
		// list returns false. Each position visited before the match must have a non-null ID.
		boolean removed = false;
		if (invoicePositionPK != null) {
			if (invoicePositionVOs != null) {
				Iterator<InvoicePositionVO> it = invoicePositionVOs.iterator();
				while (it.hasNext()) {
					InvoicePositionVO invoicePositionVO = it.next();
					if (invoicePositionVO.getID().equals(invoicePositionPK)) {
						it.remove();
						removed = true;
						break;
					}
				}
			}
		}
		return removed;
	}


	public String getCopyInfo() {
		// Gives a short label such as Invoice [id=5, invoiceNumber="RE-42"]; without a number the
		// text shows invoiceNumber="null".
		return new StringBuilder(128)
		.append(    "Invoice [")
		.append("id=" ).append(getID())
		.append(", invoiceNumber=\"" ).append(getInvoiceNumber()).append("\"")
		.append("]")
		.toString();
	}

	/* ============================ DEVELOPER METHODS ============================== */

	/**
	 * Used for debugging
	 */
	@Override
	public String toString() {
		// Some labels differ from the field names (brutto, amountNetto, amountBrutto), so search
		// logs by these labels. Each position is printed through its own toString on a separate
		// line.
		StringBuilder sb = new StringBuilder();
		sb.append("id: ");					sb.append(id);
		sb.append("\ncloseUser: ");	sb.append(closeUser);
		sb.append("\nprintUser: ");	sb.append(printUser);
		sb.append("\nnumber: ");				sb.append(number);
		sb.append("\nnumberPrefix: ");		sb.append(numberPrefix);
		sb.append("\ninvoiceDate: ");			sb.append(invoiceDate);
		sb.append("\ncurrency: ");				sb.append(currency);
		sb.append("\nbrutto: ");				sb.append(gross);
		sb.append("\namountNetto: ");			sb.append(amountNet);
		sb.append("\namountTax: ");				sb.append(amountTax);
		sb.append("\namountBrutto: ");			sb.append(amountGross);
		sb.append("\namountOpen: ");			sb.append(amountOpen);
		sb.append("\nreminderState: ");		sb.append(getReminderState());
		sb.append("\nnextReminder: ");		sb.append(nextReminder);
		sb.append("\nreminder1: ");			sb.append(reminder1);
		sb.append("\nreminder2: ");			sb.append(reminder2);
		sb.append("\nreminder3: ");			sb.append(reminder3);
		sb.append("\nreminder4: ");			sb.append(reminder4);
		sb.append("\nreminder5: ");			sb.append(reminder5);
		sb.append("\npayTimeDate1: ");			sb.append(payTimeDate1);
		sb.append("\npayTimePercent1: ");		sb.append(payTimePercent1);
		sb.append("\npayTimeDate2: ");			sb.append(payTimeDate2);
		sb.append("\npayTimePercent2: ");		sb.append(payTimePercent2);
		sb.append("\npayTimeDate3: ");			sb.append(payTimeDate3);
		sb.append("\npayTimePercent3: ");		sb.append(payTimePercent3);
		sb.append("\naddressee: ");		sb.append(addressee);
		sb.append("\nprint: ");				sb.append(print);
		sb.append("\nrecipientPK: ");			sb.append(recipientPK);
		sb.append("\ninvoiceNoRangePK: ");		sb.append(invoiceNoRangePK);
		sb.append("\ncustomerAccountNo: ");	sb.append(customerAccountNo);
		sb.append("\nsalutation: ");			sb.append(salutation);
		sb.append("\neventPK: ");				sb.append(eventPK);
		sb.append("\nexportNumber: ");			sb.append(exportNumber);

		sb.append("\nInvoicePositions:\n");

		if (invoicePositionVOs != null) {
			for (InvoicePositionVO ip : invoicePositionVOs) {
				sb.append(ip.toString());
				sb.append("\n");
			}
		}

		return sb.toString();
	}


	//__________________________________________________________________________
	// DEPRECATED
	//__________________________________________________________________________

	@Deprecated // Use getAmountTax() instead
	public Double getSalestaxAmount() {
		// This getter and the deprecated getters below convert BigDecimal to double, which cannot
		// hold every decimal exactly, for example 0.1. A null amount makes doubleValue throw
		// NullPointerException.
		return this.getAmountTax().doubleValue();
	}

	@Deprecated // Use getAmountNet() instead
	public Double getAmount() {
		return this.getAmountNet().doubleValue();
	}

	@Deprecated // Use getAmountOpen() instead
	public Double getOpenAmount() {
		return this.getAmountOpen().doubleValue();
	}

	@Deprecated // Use getAmountCleared() instead
	public Double getClearAmount() {
		return this.getAmountCleared().doubleValue();
	}

	@Deprecated // Use getInvoicePositionVOs() instead
	public List<InvoicePositionVO> getInvoicePositions() {
		return invoicePositionVOs;
	}

	@Deprecated // Use getAmountNetAsCurrencyAmount() instead
	public CurrencyAmount getCurrencyAmount( ) {
		return this.getAmountNetAsCurrencyAmount();
	}

	@Deprecated // Use getAmountNetAsCurrencyAmount() instead
	public CurrencyAmount getCurrencyAmountNetto() {
		return this.getAmountNetAsCurrencyAmount();
	}

	@Deprecated // Use getAmountTaxAsCurrencyAmount() instead
	public CurrencyAmount getCurrencyAmountTax() {
		return this.getAmountTaxAsCurrencyAmount();
	}

	@Deprecated // Use getAmountOpenAsCurrencyAmount() instead
	public CurrencyAmount getCurrencyAmountOpen( ) {
		return this.getAmountOpenAsCurrencyAmount();
	}


	@Deprecated // Use getAmountClearedAsCurrencyAmount() instead
	public CurrencyAmount getCurrencyAmountClear( ) {
		return this.getAmountClearedAsCurrencyAmount();
	}

}
