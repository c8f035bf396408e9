/*
 * Holds one programme booking on top of BookingVO. It has four prices (main, two additional,
 * cancellation fee), original and backup amounts for the first three, a wait-list position, a unit
 * count and work-group data. Every setter clears the cached valid flag. validate() gathers the
 * superclass's and this class's problems into one InvalidValuesException, and only sets the flag
 * again when none were found. The getters for the add-on and cancellation prices create a missing
 * price on first read, using the main price's currency and gross flag. Totals, zero checks and
 * tax-rate maps therefore sum all four prices; unit amounts divide by count, and backup amounts
 * are computed on clones of the prices.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.BookingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.EqualsHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * BookingVO for a programme booking
 *
 */
public class ProgrammeBookingVO extends BookingVO {

	private static final long serialVersionUID = 4L;


	/**
	 * Each FIELD_ string names the field handed to an InvalidValue check in validate(). The
	 * matching NULL_ALLOWED flag is passed to that same check to say whether null is accepted.
	 */
	public final static String FIELD_MAIN_PRICE = "mainPrice";
	public final static boolean NULL_ALLOWED_MAIN_PRICE = true;
	/**
	 * Although it is not nullable, validate() reads this field directly rather than through a
	 * getter. So a missing original amount is reported even though getAdd1AmountOrig() and
	 * getAdd2AmountOrig() would supply zero.
	 */
	public final static String FIELD_MAIN_AMOUNT_ORIG = "mainAmountOrig";
	public final static boolean NULL_ALLOWED_MAIN_AMOUNT_ORIG = false;
	public final static String FIELD_MAIN_AMOUNT_BACKUP = "mainAmountBackup";
	public final static boolean NULL_ALLOWED_MAIN_AMOUNT_BACKUP = true;

	public final static String FIELD_ADD1_PRICE = "add1Price";
	public final static boolean NULL_ALLOWED_ADD1_PRICE = true;
	public final static String FIELD_ADD1_AMOUNT_ORIG = "add1AmountOrig";
	public final static boolean NULL_ALLOWED_ADD1_AMOUNT_ORIG = false;
	public final static String FIELD_ADD1_AMOUNT_BACKUP = "add1AmountBackup";
	public final static boolean NULL_ALLOWED_ADD1_AMOUNT_BACKUP = true;

	public final static String FIELD_ADD2_PRICE = "add2Price";
	public final static boolean NULL_ALLOWED_ADD2_PRICE = true;
	public final static String FIELD_ADD2_AMOUNT_ORIG = "add2AmountOrig";
	public final static boolean NULL_ALLOWED_ADD2_AMOUNT_ORIG = false;
	public final static String FIELD_ADD2_AMOUNT_BACKUP = "add2AmountBackup";
	public final static boolean NULL_ALLOWED_ADD2_AMOUNT_BACKUP = true;

	public final static String FIELD_CANCEL_FEE_PRICE = "cancelFeePrice";
	public final static boolean NULL_ALLOWED_CANCEL_FEE_PRICE = true;

	/**
	 * No NULL_ALLOWED companion exists because groupBooking is a primitive boolean, and validate()
	 * does not check it.
	 */
	public final static String FIELD_GROUP_BOOKING = "groupBooking";

	public final static String FIELD_WAIT_POSITION = "waitPosition";
	/**
	 * Both bounds are passed to InvalidValue.checkInteger as max then min, and the check applies
	 * only when a wait position is set.
	 */
	public final static int MIN_WAIT_POSITION = 0;
	public final static int MAX_WAIT_POSITION = 9999;
	public final static boolean NULL_ALLOWED_WAIT_POSITION = true;

	public final static String FIELD_VOUCHER_PRINT = "voucherPrint";
	public final static boolean NULL_ALLOWED_VOUCHER_PRINT = true;

	public final static String FIELD_COUNT = "count";
	/**
	 * validate() rejects a null count, while getCount() turns null into 1 on read.
	 */
	public final static int MIN_COUNT = 1;
	public final static int MAX_COUNT = 9999;
	public final static boolean NULL_ALLOWED_COUNT = false;

	public final static String FIELD_WORK_GROUP_EDIT_TIME = "workGroupEditTime";
	public final static boolean NULL_ALLOWED_WORK_GROUP_EDIT_TIME = true;

	public final static String FIELD_WORK_GROUP = "workGroup";
	public final static boolean NULL_ALLOWED_WORK_GROUP = true;

	public final static String FIELD_WORK_GROUP_FIX = "workGroupFix";


	/**
	 * Caches the outcome of this class's own checks in validate(). It is false after construction
	 * and after any setter of this class, and becomes true only when validate() collects no
	 * problem. isValid() combines it with super.isValid(), so both levels must pass.
	 */
	private boolean valid = false;

	protected PriceVO mainPriceVO;
	/**
	 * Orig and backup amounts are bare numbers with no tax rate, currency or gross flag of their
	 * own. The getAmountOrig* and *Backup* getters interpret them through the tax rate and
	 * settings of the matching PriceVO.
	 */
	protected BigDecimal mainAmountOrig;
	protected BigDecimal mainAmountBackup;

	protected PriceVO add1PriceVO;
	protected BigDecimal add1AmountOrig;
	protected BigDecimal add1AmountBackup;


	protected PriceVO add2PriceVO;
	protected BigDecimal add2AmountOrig;
	protected BigDecimal add2AmountBackup;

	/**
	 * Unlike the other three prices, the cancellation fee keeps no original or backup amount, so
	 * the getAmountOrig* sums leave it out.
	 */
	protected PriceVO cancelFeePriceVO;

	protected boolean groupBooking;
	protected Integer waitPosition;
	protected Date voucherPrint;

	protected Integer count;

	protected Date workGroupEditTime;
	protected Long workGroupPK;
	protected boolean workGroupFix;

	/**
	 * Not set by either constructor and not checked in validate(); only its setter touches the
	 * valid flag.
	 */
	protected Long programmePointPK;

	/**
	 * Leaves valid false, so validate() must run before isValid() can report true.
	 */
	public ProgrammeBookingVO() {
		super();
		groupBooking = false;
		count = 1;
		workGroupFix = false;
	}


	/**
	 * Assigns every value as given, without checks. valid stays false until validate() runs.
	 */
	public ProgrammeBookingVO(
			final Date newTime,
			final Date editTime,
			final String newUser,
			final String editUser,
			final Long pk,
			final Integer bookingNo,
			final Date bookingDate,
			final Date cancelationDate,
			final Date infoEditTime,
			final LanguageString info,
			final Long eventPK,
			final Long benefitRecipientPK,
			final Long invoiceRecipientPK,
			final Long programmeOfferingPK,
			final Long packageBookingPK,
			final Integer position,
			final PriceVO mainPriceVO,
			final BigDecimal mainAmountOrig,
			final BigDecimal mainAmountBackup,
			final PriceVO add1PriceVO,
			final BigDecimal add1AmountOrig,
			final BigDecimal add1AmountBackup,
			final PriceVO add2PriceVO,
			final BigDecimal add2AmountOrig,
			final BigDecimal add2AmountBackup,
			final PriceVO cancelFeePriceVO,
			final boolean groupBooking,
			final Integer waitPosition,
			final Date voucherPrint,
			final Integer count,
			final Date workGroupEditTime,
			final Long workGroupPK,
			final boolean workGroupFix
	) {
		super(newTime, editTime, newUser, editUser, pk, bookingNo, bookingDate, cancelationDate, infoEditTime, info, eventPK, null, null, programmeOfferingPK, packageBookingPK, position);

		// benefit and invoice recipient are set via the setters instead of the super constructor
		super.setBenefitRecipientPK(benefitRecipientPK);
		super.setInvoiceRecipientPK(invoiceRecipientPK);


		// The PriceVO arguments are stored as the same objects, so changes the caller later makes
		// to them show up here without clearing valid.
		this.mainPriceVO = mainPriceVO;
		this.mainAmountOrig = mainAmountOrig;
		this.mainAmountBackup = mainAmountBackup;

		this.add1PriceVO = add1PriceVO;
		this.add1AmountOrig = add1AmountOrig;
		this.add1AmountBackup = add1AmountBackup;

		this.add2PriceVO = add2PriceVO;
		this.add2AmountOrig = add2AmountOrig;
		this.add2AmountBackup = add2AmountBackup;

		this.cancelFeePriceVO = cancelFeePriceVO;

		this.groupBooking = groupBooking;
		this.waitPosition = waitPosition;
		this.voucherPrint = voucherPrint;
		this.count = count;

		this.workGroupEditTime = workGroupEditTime;
		this.workGroupPK = workGroupPK;
		this.workGroupFix = workGroupFix;
	}


	@Override
	public ProgrammeBookingVO clone() {
		// The four prices are replaced by their own clones, so the copy's prices can be changed
		// without touching this booking. All other fields stay as super.clone() set them.
		final ProgrammeBookingVO clone = (ProgrammeBookingVO) super.clone();

		clone.mainPriceVO = mainPriceVO != null ? mainPriceVO.clone() : null;
		clone.add1PriceVO = add1PriceVO != null ? add1PriceVO.clone() : null;
		clone.add2PriceVO = add2PriceVO != null ? add2PriceVO.clone() : null;
		clone.cancelFeePriceVO = cancelFeePriceVO != null ? cancelFeePriceVO.clone() : null;

		return clone;
	}

	@Override
	public boolean isValid() {
		// Both the inherited state and this class's cached flag must be valid; either alone is not
		// enough.
		if (super.isValid() && valid) {
			// booking and programme booking valid, return true
			return true;
		} else {
			// booking or programme booking not valid, return false
			return false;
		}
	}

	@Override
	public void validate() throws InvalidValuesException {
		// An already valid booking returns at once without re-running any check, so the cost is
		// paid only after a setter has cleared the flag.
		if (!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			if (!super.isValid()) {
				// Catching here instead of letting the superclass exception escape merges its
				// problems with this class's, so the caller sees every error in one exception.
				try {
					super.validate();
				} catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			if (!valid) {
				// Null is allowed for the price itself, so the nested validate() runs only when a
				// price object is present.
				InvalidValue.checkNull(ive, mainPriceVO, FIELD_MAIN_PRICE, NULL_ALLOWED_MAIN_PRICE);
				if (mainPriceVO != null) {
					try {
						mainPriceVO.validate();
					} catch (InvalidValuesException e) {
						ive.add(e);
					}
				}
				// Original and backup amounts are held to the same range and precision as a
				// PriceVO amount.
				InvalidValue.checkBigDecimal(ive, mainAmountOrig, FIELD_MAIN_AMOUNT_ORIG, NULL_ALLOWED_MAIN_AMOUNT_ORIG, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
				InvalidValue.checkBigDecimal(ive, mainAmountBackup, FIELD_MAIN_AMOUNT_BACKUP, NULL_ALLOWED_MAIN_AMOUNT_BACKUP, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);

				InvalidValue.checkNull(ive, add1PriceVO, FIELD_ADD1_PRICE, NULL_ALLOWED_ADD1_PRICE);
				if (add1PriceVO != null) {
					try {
						add1PriceVO.validate();
					} catch (InvalidValuesException e) {
						ive.add(e);
					}
				}
				InvalidValue.checkBigDecimal(ive, add1AmountOrig, FIELD_ADD1_AMOUNT_ORIG, NULL_ALLOWED_ADD1_AMOUNT_ORIG, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
				InvalidValue.checkBigDecimal(ive, add1AmountBackup, FIELD_ADD1_AMOUNT_BACKUP, NULL_ALLOWED_ADD1_AMOUNT_BACKUP, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);

				InvalidValue.checkNull(ive, add2PriceVO, FIELD_ADD2_PRICE, NULL_ALLOWED_ADD2_PRICE);
				if (add2PriceVO != null) {
					try {
						add2PriceVO.validate();
					} catch (InvalidValuesException e) {
						ive.add(e);
					}
				}
				InvalidValue.checkBigDecimal(ive, add2AmountOrig, FIELD_ADD2_AMOUNT_ORIG, NULL_ALLOWED_ADD2_AMOUNT_ORIG, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
				InvalidValue.checkBigDecimal(ive, add2AmountBackup, FIELD_ADD2_AMOUNT_BACKUP, NULL_ALLOWED_ADD2_AMOUNT_BACKUP, PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);

				InvalidValue.checkNull(ive, cancelFeePriceVO, FIELD_CANCEL_FEE_PRICE, NULL_ALLOWED_CANCEL_FEE_PRICE);
				if (cancelFeePriceVO != null) {
					try {
						cancelFeePriceVO.validate();
					} catch (InvalidValuesException e) {
						ive.add(e);
					}
				}

				// The currency of the additional prices and of the cancelation fee have to be the same
				// like the one of the main price
				String currency = getMainPriceVO().getCurrency();
				// These comparisons go through the getters, so a null add-on or cancellation price
				// is created here with the main price's currency and gross flag. A missing price
				// therefore never fails these checks. For example, main price EUR with add1PriceVO
				// null creates an EUR add1 price, and the check passes. Note that validate() can
				// thus change the booking's state.
				if (!EqualsHelper.isEqual(currency, getAdd1PriceVO().getCurrency())) {
					ive.add(new InvalidValue("The currency of additional price 1 has to be the same like the one of the main price."));
				}
				if (!EqualsHelper.isEqual(currency, getAdd2PriceVO().getCurrency())) {
					ive.add(new InvalidValue("The currency of additional price 2 has to be the same like the one of the main price."));
				}
				if (!EqualsHelper.isEqual(currency, getCancelFeePriceVO().getCurrency())) {
					ive.add(new InvalidValue("The currency of the cancelation fee has to be the same like the one of the main price."));
				}

				// Similar, "gross" of additional prices and of the cancelation fee have to be the same
				// like the one of the main price
				boolean gross = getMainPriceVO().isGross();
				// As with currency, a price created by the getter copies isGross(), so only
				// explicitly set prices can disagree.
				if (getAdd1PriceVO().isGross() != gross) {
					ive.add(new InvalidValue("The value of gross of additional price 1 has to be the same like the one of the main price."));
				}
				if (getAdd2PriceVO().isGross() != gross) {
					ive.add(new InvalidValue("The value of gross of additional price 2 has to be the same like the one of the main price."));
				}
				if (getCancelFeePriceVO().isGross() != gross) {
					ive.add(new InvalidValue("The value of gross of the cancelation fee has to be the same like the one of the main price."));
				}

				// A booking is either booked (bookingDate set) or on the wait list (waitPosition set), never both;
				// only booked entries may be canceled
				if (bookingDate != null && waitPosition != null) {
					// Worked cases: booked (bookingDate set, waitPosition null) passes; booked and
					// canceled passes; wait-listed (bookingDate null, waitPosition 3) passes;
					// bookingDate and waitPosition both null fails; cancelationDate without
					// bookingDate fails.
					InvalidValue iv = new InvalidValue("Constraint 'bookingDate != null --> waitPosition == null' is violated.");
					ive.add(iv);
				}
				if (cancelationDate != null && waitPosition != null) {
					InvalidValue iv = new InvalidValue("cancelationDate != null && waitPosition != null");
					ive.add(iv);
				}
				if (bookingDate == null && waitPosition == null) {
					InvalidValue iv = new InvalidValue("Constraint 'bookingDate == null && waitPosition == null' is violated.");
					ive.add(iv);
				}
				if (bookingDate == null && cancelationDate != null) {
					InvalidValue iv = new InvalidValue("Constraint 'bookingDate == null && cancelationDate != null' is violated.");
					ive.add(iv);
				}
				if (waitPosition != null && cancelationDate != null) {
					InvalidValue iv = new InvalidValue("Constraint 'waitPosition != null && cancelationDate != null' is violated.");
					ive.add(iv);
				}
				// Applies only when waitPosition is set. Position 0 is accepted and still counts
				// as wait-listed in isWaitList().
				InvalidValue.checkInteger(ive, waitPosition, FIELD_WAIT_POSITION, NULL_ALLOWED_WAIT_POSITION, MAX_WAIT_POSITION, MIN_WAIT_POSITION);

				InvalidValue.checkNull(ive, voucherPrint, FIELD_VOUCHER_PRINT, NULL_ALLOWED_VOUCHER_PRINT);

				// Reads the field, not getCount(), so a null count is reported here unless
				// getCount() has already replaced it with 1.
				InvalidValue.checkInteger(ive, count, FIELD_COUNT, NULL_ALLOWED_COUNT, MAX_COUNT, MIN_COUNT);

				InvalidValue.checkNull(ive, workGroupEditTime, FIELD_WORK_GROUP_EDIT_TIME, NULL_ALLOWED_WORK_GROUP_EDIT_TIME);
				InvalidValue.checkNull(ive, workGroupPK, FIELD_WORK_GROUP, NULL_ALLOWED_WORK_GROUP);
			}

			// Only an empty collection marks the booking valid. Otherwise nothing is stored, and
			// the next call repeats every check.
			if (ive.count() != 0) {
				throw ive;
			} else {
				valid = true;
			}
		}
	}

	/*
	 *  ********** Getter and setter **********
	 */

	public PriceVO getMainPriceVO() {
		// Never returns null. A missing main price is created empty and kept, without clearing
		// valid. getCurrency(), isGross() and all the totals rely on this.
		if (mainPriceVO == null) {
			mainPriceVO = new PriceVO();
		}
		return mainPriceVO;
	}

	public void setMainPriceVO(PriceVO priceVO) {
		valid = false;
		this.mainPriceVO = priceVO;
	}

	public BigDecimal getMainAmountOrig() {
		return mainAmountOrig;
	}

	public void setMainAmountOrig(BigDecimal amountOrig) {
		valid = false;
		this.mainAmountOrig = amountOrig;
	}

	public BigDecimal getMainAmountBackup() {
		return mainAmountBackup;
	}

	public void setMainAmountBackup(BigDecimal value) {
		valid = false;
		this.mainAmountBackup = value;
	}


	public PriceVO getAdd1PriceVO() {
		// The new price takes its currency and gross flag from the main price through
		// getCurrency() and isGross(), which may themselves create the main price first.
		if (add1PriceVO == null) {
			add1PriceVO = new PriceVO();
			add1PriceVO.setCurrency(getCurrency());
			add1PriceVO.setGross(this.isGross());
		}
		return add1PriceVO;
	}

	public void setAdd1PriceVO(PriceVO add1PriceVO) {
		valid = false;
		this.add1PriceVO = add1PriceVO;
	}

	public BigDecimal getAdd1AmountOrig() {
		// Stores zero on first read without clearing valid. The getAmountOrig* methods read the
		// field directly, so they see this zero only after this getter has run.
		if (add1AmountOrig == null) {
			add1AmountOrig = BigDecimal.ZERO;
		}
		return add1AmountOrig;
	}

	public void setAdd1AmountOrig(BigDecimal add1AmountOrig) {
		valid = false;
		this.add1AmountOrig = add1AmountOrig;
	}

	public BigDecimal getAdd1AmountBackup() {
		return add1AmountBackup;
	}

	public void setAdd1AmountBackup(BigDecimal add1AmountBackup) {
		valid = false;
		this.add1AmountBackup = add1AmountBackup;
	}

	public BigDecimal getAdd1AmountGross() {
		BigDecimal result = BigDecimal.ZERO;
		// Reads the field, not the getter, so a missing add-on price yields zero without being
		// created.
		if (add1PriceVO != null) {
			result = add1PriceVO.getAmountGross();
		}
		return result;
	}

	@Deprecated
	public BigDecimal getAdd1AmountBrutto() {
		return getAdd1AmountGross();
	}


	public PriceVO getAdd2PriceVO() {
		if (add2PriceVO == null) {
			add2PriceVO = new PriceVO();
			add2PriceVO.setCurrency(getCurrency());
			add2PriceVO.setGross(this.isGross());
		}
		return add2PriceVO;
	}

	public void setAdd2PriceVO(PriceVO add2PriceVO) {
		valid = false;
		this.add2PriceVO = add2PriceVO;
	}

	public BigDecimal getAdd2AmountOrig() {
		if (add2AmountOrig == null) {
			add2AmountOrig = BigDecimal.ZERO;
		}
		return add2AmountOrig;
	}

	public void setAdd2AmountOrig(BigDecimal add2AmountOrig) {
		valid = false;
		this.add2AmountOrig = add2AmountOrig;
	}

	public BigDecimal getAdd2AmountBackup() {
		return add2AmountBackup;
	}

	public void setAdd2AmountBackup(BigDecimal add2AmountBackup) {
		valid = false;
		this.add2AmountBackup = add2AmountBackup;
	}

	public BigDecimal getAdd2AmountGross() {
		BigDecimal result = BigDecimal.ZERO;
		if (add2PriceVO != null) {
			result = add2PriceVO.getAmountGross();
		}
		return result;
	}

	@Deprecated
	public BigDecimal getAdd2AmountBrutto() {
		return getAdd2AmountGross();
	}

	public PriceVO getCancelFeePriceVO() {
		if (cancelFeePriceVO == null) {
			cancelFeePriceVO = new PriceVO();
			cancelFeePriceVO.setCurrency(getCurrency());
			cancelFeePriceVO.setGross(this.isGross());
		}
		return cancelFeePriceVO;
	}

	public void setCancelFeePriceVO(PriceVO cancelFeePriceVO) {
		valid = false;
		this.cancelFeePriceVO = cancelFeePriceVO;
	}

	public boolean isGroupBooking() {
		return groupBooking;
	}

	public void setGroupBooking(boolean value) {
		valid = false;
		this.groupBooking = value;
	}

	public Integer getWaitPosition() {
		return waitPosition;
	}

	public void setWaitPosition(Integer value) {
		valid = false;
		this.waitPosition = value;
	}

	public boolean isWaitList() {
		// Any non-null position counts, including 0.
		if (waitPosition != null) {
			return true;
		} else {
			return false;
		}
	}


	public Date getVoucherPrint() {
		return voucherPrint;
	}

	public void setVoucherPrint(Date value) {
		valid = false;
		voucherPrint = value;
	}

	public Integer getCount() {
		// Replaces a null count with 1 and keeps it, without clearing valid.
		if (count == null) count = 1;
		return count;
	}

	public void setCount(Integer value) {
		valid = false;
		this.count = value;
	}


	public Date getWorkGroupEditTime() {
		return workGroupEditTime;
	}

	public void setWorkGroupEditTime(Date value) {
		valid = false;
		this.workGroupEditTime = value;
	}

	public Long getWorkGroupPK() {
		return workGroupPK;
	}

	public void setWorkGroupPK(Long value) {
		valid = false;
		this.workGroupPK = value;
	}

	public boolean isWorkGroupFix() {
		return workGroupFix;
	}

	public void setWorkGroupFix(boolean value) {
		valid = false;
		this.workGroupFix = value;
	}

	/**
	 * Turns a total amount into a per-unit amount by dividing by count. With a count of 1 or less,
	 * or a null amount, the given object is returned unchanged.
	 */
	private CurrencyAmount getUnitCurrencyAmount(CurrencyAmount currencyAmount) {
		CurrencyAmount result = currencyAmount;
		if (getCount() > 1 && currencyAmount.getAmount() != null) {
			BigDecimal amount = currencyAmount.getAmount();
			try {
				// BigDecimal.divide without a scale throws ArithmeticException when the exact
				// quotient does not terminate. For example, 30.00 / 3 gives 10.00, but 10.00 / 3
				// throws.
				amount = amount.divide(new BigDecimal(getCount()));
			} catch (ArithmeticException e) {
				System.err.println("This ArithmeticException should never be thrown.\n"
						+ "Because the actual amount is the product of a price with at most 2 decimal places and the count of units, "
						+ "the division through the count of units must result is a number with at most 2 decimal places, too.\n"
						+ "This ArithmeticException will be handled by rounding the result to 2 decimal places.");
				e.printStackTrace();
				// After logging, the division is redone with scale 2 and HALF_UP, so 10.00 / 3
				// becomes 3.33.
				amount = amount.divide(new BigDecimal(getCount()), 2, RoundingMode.HALF_UP);
			}
			result = new CurrencyAmount(amount, currencyAmount.getCurrency());
		}
		return result;
	}

	/**
	 * The unit gross amount is determined by the gross amount of the main price and the count of this booking
	 */
	public CurrencyAmount getUnitCurrencyAmountGross() {
		CurrencyAmount ca = null;

		// Unlike the totals, this reads the field, so with no main price it returns null instead
		// of creating one.
		if (mainPriceVO != null) {
			ca = mainPriceVO.getCurrencyAmountGross();
			ca = getUnitCurrencyAmount(ca);
		}

		return ca;
	}

	@Deprecated
	public CurrencyAmount getUnitCurrencyAmountBrutto() {
		return getUnitCurrencyAmountGross();
	}

	/**
	 * The unit net amount is determined by the net amount of the main price and the count of this booking
	 */
	public CurrencyAmount getUnitCurrencyAmountNet() {
		CurrencyAmount ca = null;

		if (mainPriceVO != null) {
			ca = mainPriceVO.getCurrencyAmountNet();
			ca = getUnitCurrencyAmount(ca);
		}

		return ca;
	}

	@Deprecated
	public CurrencyAmount getUnitCurrencyAmountNetto() {
		return getUnitCurrencyAmountNet();
	}

	/**
	 * The gross backup unit amount is determined by the gross backup amount of the main
	 * price and the count of this booking
	 */
	public CurrencyAmount getBackupUnitCurrencyAmountGross() {
		CurrencyAmount ca;

		// getBackupCurrencyAmountGross() always builds a CurrencyAmount, so this never returns
		// null. Its amount can be null when there is neither a main price nor a backup amount.
		ca = getBackupCurrencyAmountGross();
		ca = getUnitCurrencyAmount(ca);

		return ca;
	}

	@Deprecated
	public CurrencyAmount getBackupUnitCurrencyAmountBrutto() {
		return getBackupUnitCurrencyAmountGross();
	}

	/**
	 * The net backup unit amount is determined by the net backup amount of the main
	 * price and the count of this booking
	 */
	public CurrencyAmount getBackupUnitCurrencyAmountNet() {
		CurrencyAmount ca;

		ca = getBackupCurrencyAmountNet();
		ca = getUnitCurrencyAmount(ca);

		return ca;
	}

	@Deprecated
	public CurrencyAmount getBackupUnitCurrencyAmountNetto() {
		return getBackupUnitCurrencyAmountNet();
	}

	public Long getProgrammePointPK() {
		return programmePointPK;
	}

	public void setProgrammePointPK(Long programmePointPK) {
		valid = false;
		this.programmePointPK = programmePointPK;
	}

	@Override
	public String getCurrency() {
		// The booking's currency is the main price's currency, so reading it creates an empty main
		// price if none exists.
		return getMainPriceVO().getCurrency();
	}

	@Override
	public boolean isGross() {
		return getMainPriceVO().isGross();
	}

	@Deprecated
	public boolean isBrutto() {
		return isGross();
	}

	/**
	 * @return true when all prices of this booking are 0
	 */
	@Override
	public boolean isZero() {
		// Uses the getters, so any missing price is created before it is tested.
		if (getMainPriceVO().isZero() && getAdd1PriceVO().isZero() && getAdd2PriceVO().isZero() && getCancelFeePriceVO().isZero()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public BigDecimal getTotalAmountGross() {
		// All four prices are summed. The getters guarantee non-null PriceVO objects, creating
		// missing ones with the main price's currency and gross flag.
		BigDecimal result = getMainPriceVO().getAmountGross();
		result = result.add(getAdd1PriceVO().getAmountGross());
		result = result.add(getAdd2PriceVO().getAmountGross());
		result = result.add(getCancelFeePriceVO().getAmountGross());
		return result;
	}


	@Override
	public BigDecimal getTotalAmountNet() {
		BigDecimal result = getMainPriceVO().getAmountNet();
		result = result.add(getAdd1PriceVO().getAmountNet());
		result = result.add(getAdd2PriceVO().getAmountNet());
		result = result.add(getCancelFeePriceVO().getAmountNet());
		return result;
	}


	@Override
	public BigDecimal getTotalAmountTax() {
		BigDecimal result = getMainPriceVO().getAmountTax();
		result = result.add(getAdd1PriceVO().getAmountTax());
		result = result.add(getAdd2PriceVO().getAmountTax());
		result = result.add(getCancelFeePriceVO().getAmountTax());
		return result;
	}


	@Override
	public BigDecimal getTotalAmount() {
		BigDecimal result = getMainPriceVO().getAmount();
		result = result.add(getAdd1PriceVO().getAmount());
		result = result.add(getAdd2PriceVO().getAmount());
		result = result.add(getCancelFeePriceVO().getAmount());
		return result;
	}


	/**
	 * Only gross amounts of prices with an invoice number range contribute to this value
	 */
	@Override
	public BigDecimal getInvoicedAmount() {
		BigDecimal result = BigDecimal.ZERO;

		// A price counts only when an invoice number range is attached. For example, main 119 with
		// a range and add1 20 without one give 119.
		if (getMainPriceVO().getInvoiceNoRangePK() != null) {
			result = result.add(getMainPriceVO().getAmountGross());
		}
		if (getAdd1PriceVO().getInvoiceNoRangePK() != null) {
			result = result.add(getAdd1PriceVO().getAmountGross());
		}
		if (getAdd2PriceVO().getInvoiceNoRangePK() != null) {
			result = result.add(getAdd2PriceVO().getAmountGross());
		}
		if (getCancelFeePriceVO().getInvoiceNoRangePK() != null) {
			result = result.add(getCancelFeePriceVO().getAmountGross());
		}

		return result;
	}



	@Override
	public BigDecimal getAmountOrigGross() {
		BigDecimal result = null;
		// Returns null unless all three original amounts are set, and the cancellation fee is
		// never included. One scratch PriceVO carries the booking's gross flag. Each amount is fed
		// in with its own price's tax rate before reading gross, so the rates are never mixed.
		// Example: main 100 at rate A and add1 20 at rate B give gross(100, A) + gross(20, B) +
		// gross(add2, its rate).
		if ((mainAmountOrig != null) && (add1AmountOrig != null) && (add2AmountOrig != null)) {
			result = BigDecimal.ZERO;
			PriceVO priceVO = new PriceVO();
			priceVO.setGross(isGross());
			priceVO.setAmount(mainAmountOrig);
			priceVO.setTaxRate(getMainPriceVO().getTaxRate());
			result = result.add(priceVO.getAmountGross());
			priceVO.setAmount(add1AmountOrig);
			priceVO.setTaxRate(getAdd1PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountGross());
			priceVO.setAmount(add2AmountOrig);
			priceVO.setTaxRate(getAdd2PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountGross());
		}
		return result;
	}


	@Override
	public BigDecimal getAmountOrigNet() {
		BigDecimal result = null;
		// Same scheme as getAmountOrigGross(), but sums net values.
		if ((mainAmountOrig != null) && (add1AmountOrig != null) && (add2AmountOrig != null)) {
			result = BigDecimal.ZERO;
			PriceVO priceVO = new PriceVO();
			priceVO.setGross(isGross());
			priceVO.setAmount(mainAmountOrig);
			priceVO.setTaxRate(getMainPriceVO().getTaxRate());
			result = result.add(priceVO.getAmountNet());
			priceVO.setAmount(add1AmountOrig);
			priceVO.setTaxRate(getAdd1PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountNet());
			priceVO.setAmount(add2AmountOrig);
			priceVO.setTaxRate(getAdd2PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountNet());
		}
		return result;
	}


	@Override
	public BigDecimal getAmountOrigTax() {
		BigDecimal result = null;
		// Same scheme as getAmountOrigGross(), but sums the tax parts.
		if ((mainAmountOrig != null) && (add1AmountOrig != null) && (add2AmountOrig != null)) {
			result = BigDecimal.ZERO;
			PriceVO priceVO = new PriceVO();
			priceVO.setGross(isGross());
			priceVO.setAmount(mainAmountOrig);
			priceVO.setTaxRate(getMainPriceVO().getTaxRate());
			result = result.add(priceVO.getAmountTax());
			priceVO.setAmount(add1AmountOrig);
			priceVO.setTaxRate(getAdd1PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountTax());
			priceVO.setAmount(add2AmountOrig);
			priceVO.setTaxRate(getAdd2PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountTax());
		}
		return result;
	}



	/**
	 * Calls {@link PriceVO#getAmountGross()} on a copy of the main price with the backup amount.
	 */
	public BigDecimal getAmountBackupGross() {
		// Without a main price, the raw backup amount is returned unchanged, and it may be null.
		BigDecimal amountBackupBrutto = mainAmountBackup;
		if (mainPriceVO != null) {
			// Working on a clone keeps the stored main price's amount intact while the backup
			// amount is evaluated with its tax rate and gross setting.
			final PriceVO origPriceVO = mainPriceVO.clone();
			origPriceVO.setAmount(mainAmountBackup);
			amountBackupBrutto = origPriceVO.getAmountGross();
		}
		return amountBackupBrutto;
	}

	@Deprecated
	public BigDecimal getAmountBackupBrutto() {
		return getAmountBackupGross();
	}

	/**
	 * Calls {@link PriceVO#getAmountNet()} on a copy of the main price with the backup amount.
	 */
	public BigDecimal getAmountBackupNet() {
		// Same fallback as the gross variant: no main price means the raw backup amount.
		BigDecimal amountBackupNetto = mainAmountBackup;
		if (mainPriceVO != null) {
			final PriceVO origPriceVO = mainPriceVO.clone();
			origPriceVO.setAmount(mainAmountBackup);
			amountBackupNetto = origPriceVO.getAmountNet();
		}
		return amountBackupNetto;
	}

	@Deprecated
	public BigDecimal getAmountBackupNetto() {
		return getAmountBackupNet();
	}

	/**
	 * Calls {@link PriceVO#getAmountTax()} on a copy of the main price with the backup amount.
	 */
	public BigDecimal getAmountBackupTax() {
		// Unlike the gross and net variants, the fallback here is zero rather than the raw backup
		// amount, since there is no tax rate to apply.
		BigDecimal amountBackupTax = BigDecimal.ZERO;
		if (mainPriceVO != null) {
			final PriceVO origPriceVO = mainPriceVO.clone();
			origPriceVO.setAmount(mainAmountBackup);
			amountBackupTax = origPriceVO.getAmountTax();
		}
		return amountBackupTax;
	}

	public BigDecimal getAdd1AmountBackupGross() {
		// Same pattern as the main backup getters, but reads add1PriceVO directly, so no price is
		// created and a missing one yields the raw add1AmountBackup.
		BigDecimal add1AmountBackupGross = add1AmountBackup;
		if (add1PriceVO != null) {
			final PriceVO origPriceVO = add1PriceVO.clone();
			origPriceVO.setAmount(add1AmountBackup);
			add1AmountBackupGross = origPriceVO.getAmountGross();
		}
		return add1AmountBackupGross;
	}

	@Deprecated
	public BigDecimal getAdd1AmountBackupBrutto() {
		return getAdd1AmountBackupGross();
	}

	public BigDecimal getAdd1AmountBackupNet() {
		BigDecimal add1AmountBackupNet = add1AmountBackup;
		if (add1PriceVO != null) {
			final PriceVO origPriceVO = add1PriceVO.clone();
			origPriceVO.setAmount(add1AmountBackup);
			add1AmountBackupNet = origPriceVO.getAmountNet();
		}
		return add1AmountBackupNet;
	}

	@Deprecated
	public BigDecimal getAdd1AmountBackupNetto() {
		return getAdd1AmountBackupNet();
	}

	public BigDecimal getAdd1AmountBackupTax() {
		// Falls back to zero when add1PriceVO is null, matching getAmountBackupTax().
		BigDecimal add1AmountBackupTax = BigDecimal.ZERO;
		if (add1PriceVO != null) {
			final PriceVO origPriceVO = add1PriceVO.clone();
			origPriceVO.setAmount(add1AmountBackup);
			add1AmountBackupTax = origPriceVO.getAmountTax();
		}
		return add1AmountBackupTax;
	}

	public BigDecimal getAdd2AmountBackupGross() {
		// Mirrors the add1 backup gross logic for the second additional price.
		BigDecimal add2AmountBackupGross = add2AmountBackup;
		if (add2PriceVO != null) {
			final PriceVO origPriceVO = add2PriceVO.clone();
			origPriceVO.setAmount(add2AmountBackup);
			add2AmountBackupGross = origPriceVO.getAmountGross();
		}
		return add2AmountBackupGross;
	}

	@Deprecated
	public BigDecimal getAdd2AmountBackupBrutto() {
		return getAdd2AmountBackupGross();
	}

	public BigDecimal getAdd2AmountBackupNet() {
		BigDecimal add2AmountBackupNet = add2AmountBackup;
		if (add2PriceVO != null) {
			final PriceVO origPriceVO = add2PriceVO.clone();
			origPriceVO.setAmount(add2AmountBackup);
			add2AmountBackupNet = origPriceVO.getAmountNet();
		}
		return add2AmountBackupNet;
	}

	@Deprecated
	public BigDecimal getAdd2AmountBackupNetto() {
		return getAdd2AmountBackupNet();
	}

	public BigDecimal getAdd2AmountBackupTax() {
		// Falls back to zero when add2PriceVO is null.
		BigDecimal add2AmountBackupTax = BigDecimal.ZERO;
		if (add2PriceVO != null) {
			final PriceVO origPriceVO = add2PriceVO.clone();
			origPriceVO.setAmount(add2AmountBackup);
			add2AmountBackupTax = origPriceVO.getAmountTax();
		}
		return add2AmountBackupTax;
	}



	public CurrencyAmount getBackupCurrencyAmountGross() {
		// Pairs the backup gross amount with the main price's currency; getCurrency() may create
		// an empty main price.
		CurrencyAmount ca = new CurrencyAmount(getAmountBackupGross(), getCurrency());
		return ca;
	}

	@Deprecated
	public CurrencyAmount getBackupCurrencyAmountBrutto() {
		return getBackupCurrencyAmountGross();
	}

	public CurrencyAmount getBackupCurrencyAdd1AmountGross() {
		// All backup amounts carry the main price's currency, which validate() requires the add-on
		// prices to share.
		CurrencyAmount ca = new CurrencyAmount(getAdd1AmountBackupGross(), getCurrency());
		return ca;
	}

	@Deprecated
	public CurrencyAmount getBackupCurrencyAdd1AmountBrutto() {
		return getBackupCurrencyAdd1AmountGross();
	}

	public CurrencyAmount getBackupCurrencyAdd2AmountGross() {
		CurrencyAmount ca = new CurrencyAmount(getAdd2AmountBackupGross(), getCurrency());
		return ca;
	}

	@Deprecated
	public CurrencyAmount getBackupCurrencyAdd2AmountBrutto() {
		return getBackupCurrencyAdd2AmountGross();
	}

	public CurrencyAmount getBackupCurrencyAmountNet() {
		CurrencyAmount ca = new CurrencyAmount(getAmountBackupNet(), getCurrency());
		return ca;
	}

	@Deprecated
	public CurrencyAmount getBackupCurrencyAmountNetto() {
		return getBackupCurrencyAmountNet();
	}

	public CurrencyAmount getBackupCurrencyAdd1AmountNet() {
		CurrencyAmount ca = new CurrencyAmount(getAdd1AmountBackupNet(), getCurrency());
		return ca;
	}

	@Deprecated
	public CurrencyAmount getBackupCurrencyAdd1AmountNetto() {
		return getBackupCurrencyAdd1AmountNet();
	}

	public CurrencyAmount getBackupCurrencyAdd2AmountNet() {
		CurrencyAmount ca = new CurrencyAmount(getAdd2AmountBackupNet(), getCurrency());
		return ca;
	}

	@Deprecated
	public CurrencyAmount getBackupCurrencyAdd2AmountNetto() {
		return getBackupCurrencyAdd2AmountNet();
	}


	@Deprecated
	public BigDecimal getTaxRate() {
		// Reads the field, so a missing main price gives zero instead of being created.
		BigDecimal taxRate = BigDecimal.ZERO;
		if (mainPriceVO != null) {
			taxRate = mainPriceVO.getTaxRate();
		}
		return taxRate;
	}

	/**
	 * @return {@link #getMainPriceVO()}
	 */
	@Deprecated
	public PriceVO getPriceVO() {
		return getMainPriceVO();
	}
	
	
	@Override
	public Map<BigDecimal, BigDecimal> getTaxRatesToAmountMap() {
		// Groups each price's getAmount() by tax rate, adding amounts whose rates are equal map
		// keys. Because the key is a BigDecimal, rates of different scale, such as 19 and 19.00,
		// land in separate entries. Example: main 100 at 19, add1 20 at 19, add2 5 at 7 and fee 0
		// at 19 give {19: 120, 7: 5}.
		Map<BigDecimal, BigDecimal> taxRatesToAmountMap = new HashMap<>();
		
		PriceVO priceVO = getMainPriceVO();
		// The main price seeds the map; the later prices either add to an existing entry or create
		// a new one.
		taxRatesToAmountMap.put(priceVO.getTaxRate(), priceVO.getAmount());

		// getAdd1PriceVO() creates a missing price, so the add-on and cancellation prices always
		// reach the merge below.
		priceVO = getAdd1PriceVO();
		if (priceVO != null) {
			// A rate already present gets this amount added; otherwise this amount starts the
			// entry.
			BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
			if (amount == null) {
				amount = priceVO.getAmount();
			} else {
				amount = amount.add(priceVO.getAmount());
			}
			taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
		}
		
		priceVO = getAdd2PriceVO();
		if (priceVO != null) {
			BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
			if (amount == null) {
				amount = priceVO.getAmount();
			} else {
				amount = amount.add(priceVO.getAmount());
			}
			taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
		}
		
		priceVO = getCancelFeePriceVO();
		if (priceVO != null) {
			BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
			if (amount == null) {
				amount = priceVO.getAmount();
			} else {
				amount = amount.add(priceVO.getAmount());
			}
			taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
		}
		
		return taxRatesToAmountMap;
	}
	
	
}
