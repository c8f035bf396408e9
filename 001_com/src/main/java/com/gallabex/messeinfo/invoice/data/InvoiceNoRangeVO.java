/*
 * Holds one invoice number range: a name and description, the start, end and next numbers, five
 * reminder offsets, an event key, a number prefix, seven file name patterns, two flags and three
 * payment-term slots of date, days and percent. validate() trims the text fields and checks each
 * field against the limit constants below. It also checks that the start, next and end numbers are
 * in order, and throws one InvalidValuesException holding every failure. A passing run sets the
 * private valid flag, so later calls return at once; every setter clears that flag, so a change
 * made through a setter makes the next validate() check everything again. sortByName orders a list
 * with InvoiceNoRangeVO_Name_Comparator.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class InvoiceNoRangeVO extends AbstractVO<Long>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Each field's limits follow one scheme: FIELD_ names the field in error entries, MAX_LENGTH_
	 * caps the trimmed string length, MIN_ and MAX_ bound an integer, and NULL_ALLOWED_ says
	 * whether null passes; validate() hands them to the InvalidValue checks.
	 */
	public static final int MAX_LENGTH_NAME = 50;
	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;
	public static final int MAX_LENGTH_DESCRIPTION = 1000;
	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;
	public static final String FIELD_START_NO = "startNo";
	public static final int MIN_START_NO = 1;
	public static final int MAX_START_NO = 999999999;
	public static final boolean NULL_ALLOWED_START_NO = false;
	public static final String FIELD_END_NO = "endNo";
	public static final int MIN_END_NO = 1;
	public static final int MAX_END_NO = 999999999;
	public static final boolean NULL_ALLOWED_END_NO = false;
	public static final String FIELD_NEXT_NO = "nextNo";
	/**
	 * The MIN and MAX limits for nextNo apply to every range, but NULL_ALLOWED_NEXT_NO is used
	 * only once id is set; see validate().
	 */
	public static final int MIN_NEXT_NO = 1;
	public static final int MAX_NEXT_NO = 999999999;
	public static final boolean NULL_ALLOWED_NEXT_NO = false;
	public static final String FIELD_REL_REMINDER_1 = "relReminder1";
	public static final int MIN_REL_REMINDER_1 = 0;
	public static final int MAX_REL_REMINDER_1 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_1 = true;
	public static final String FIELD_REL_REMINDER_2 = "relReminder2";
	public static final int MIN_REL_REMINDER_2 = 0;
	public static final int MAX_REL_REMINDER_2 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_2 = true;
	public static final String FIELD_REL_REMINDER_3 = "relReminder3";
	public static final int MIN_REL_REMINDER_3 = 0;
	public static final int MAX_REL_REMINDER_3 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_3 = true;
	public static final String FIELD_REL_REMINDER_4 = "relReminder4";
	public static final int MIN_REL_REMINDER_4 = 0;
	public static final int MAX_REL_REMINDER_4 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_4 = true;
	public static final String FIELD_REL_REMINDER_5 = "relReminder5";
	public static final int MIN_REL_REMINDER_5 = 0;
	public static final int MAX_REL_REMINDER_5 = 999;
	public static final boolean NULL_ALLOWED_REL_REMINDER_5 = true;
	/**
	 * Names the eventPK field; because NULL_ALLOWED_EVENT is true, the checkNull call in
	 * validate() allows a range with no event.
	 */
	public static final String FIELD_EVENT = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT = true;
	public static final int MAX_LENGTH_NUMBER_PREFIX = 50;
	public static final String FIELD_NUMBER_PREFIX = "numberPrefix";
	public static final boolean NULL_ALLOWED_NUMBER_PREFIX = true;
	public static final int MAX_LENGTH_FILE_NAME_PATTERN_INVOICE = 1000;
	public static final String FIELD_FILE_NAME_PATTERN_INVOICE = "fileNamePatternInvoice";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_INVOICE = true;
	public static final int MAX_LENGTH_FILE_NAME_PATTERN_CREDIT = 1000;
	public static final String FIELD_FILE_NAME_PATTERN_CREDIT = "fileNamePatternCredit";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_CREDIT = true;
	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_1 = 1000;
	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_1 = "fileNamePatternReminder1";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_1 = true;
	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_2 = 1000;
	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_2 = "fileNamePatternReminder2";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_2 = true;
	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_3 = 1000;
	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_3 = "fileNamePatternReminder3";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_3 = true;
	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_4 = 1000;
	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_4 = "fileNamePatternReminder4";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_4 = true;
	public static final int MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_5 = 1000;
	public static final String FIELD_FILE_NAME_PATTERN_REMINDER_5 = "fileNamePatternReminder5";
	public static final boolean NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_5 = true;
	/**
	 * Exportable and audit-proof are primitive booleans, so validate() gives them no null or range
	 * check and these constants only name them.
	 */
	public static final String FIELD_EXPORTABLE = "exportable";
	public static final String FIELD_AUDIT_PROOF = "auditProof";
	public static final String FIELD_PAYTIME_DATE_1 = "payTimeDate1";
	public static final String FIELD_PAYTIME_DATE_2 = "payTimeDate2";
	public static final String FIELD_PAYTIME_DATE_3 = "payTimeDate3";
	/**
	 * One null flag and one MIN and MAX pair serve all three payment-term slots, so changing a
	 * value here changes the rule for slots 1, 2 and 3 together.
	 */
	public static final boolean NULL_ALLOWED_PAYTIME_DATE = true;
	public static final String FIELD_PAYTIME_DAYS_1 = "payTimeDays1";
	public static final String FIELD_PAYTIME_DAYS_2 = "payTimeDays2";
	public static final String FIELD_PAYTIME_DAYS_3 = "payTimeDays3";
	public static final int MIN_PAYTIME_DAYS = 0;
	public static final int MAX_PAYTIME_DAYS = 9999;
	public static final boolean NULL_ALLOWED_PAYTIME_DAYS = true;
	public static final String FIELD_PAYTIME_PERCENT_1 = "payTimePercent1";
	public static final String FIELD_PAYTIME_PERCENT_2 = "payTimePercent2";
	public static final String FIELD_PAYTIME_PERCENT_3 = "payTimePercent3";
	public static final int MIN_PAYTIME_PERCENT = 0;
	public static final int MAX_PAYTIME_PERCENT = 100;
	public static final boolean NULL_ALLOWED_PAYTIME_PERCENT = true;

	/**
	 * Result of the last validate() run; false on a new object and after any setter call, and true
	 * only after a validate() that found no errors.
	 */
	private boolean valid = false;

	/**
	 * Primary key; while it is null, validate() treats the range as new and accepts an empty
	 * nextNo.
	 */
	protected Long id;
	protected String name;
	protected String description;
	protected Integer startNo;
	protected Integer endNo;
	protected Integer nextNo;
	protected Integer relReminder1;
	protected Integer relReminder2;
	protected Integer relReminder3;
	protected Integer relReminder4;
	protected Integer relReminder5;
	protected Long eventPK;
	protected String numberPrefix;
	protected String fileNamePatternInvoice;
	protected String fileNamePatternCredit;
	protected String fileNamePatternReminder1;
	protected String fileNamePatternReminder2;
	protected String fileNamePatternReminder3;
	protected String fileNamePatternReminder4;
	protected String fileNamePatternReminder5;
	protected boolean exportable;
	protected boolean auditProof;
	protected Date payTimeDate1;
	protected Integer payTimeDays1;
	protected Integer payTimePercent1;
	protected Date payTimeDate2;
	protected Integer payTimeDays2;
	protected Integer payTimePercent2;
	protected Date payTimeDate3;
	protected Integer payTimeDays3;
	protected Integer payTimePercent3;


	/**
	 * Leaves the fields null or false and valid false, so the first validate() runs every check.
	 */
	public InvoiceNoRangeVO()
	{
	}


	/**
	 * Passes the audit values to AbstractVO, then stores each field in declaration order; valid
	 * stays false, so none of these values is checked until validate() is called.
	 */
	public InvoiceNoRangeVO(final Date newTime, final Date editTime, final String newUser, final String editUser,
			final Long id, final String name, final String description, final Integer startNo,
			final Integer endNo, final Integer nextNo, final Integer relReminder1, final Integer relReminder2, final Integer relReminder3, final Integer relReminder4, final Integer relReminder5, final Long eventPK,
			final String numberPrefix, final String fileNamePatternInvoice, final String fileNamePatternCredit, final String fileNamePatternReminder1, final String fileNamePatternReminder2, final String fileNamePatternReminder3, final String fileNamePatternReminder4, final String fileNamePatternReminder5, final boolean exportable, final boolean auditProof, final Date payTimeDate1, final Integer payTimeDays1, final Integer payTimePercent1, final Date payTimeDate2, final Integer payTimeDays2, final Integer payTimePercent2, final Date payTimeDate3, final Integer payTimeDays3, final Integer payTimePercent3)
	{
		super(newTime, editTime, newUser, editUser);

		this.editTime = editTime;

		this.id = id;
		this.name = name;
		this.description = description;
		this.startNo = startNo;
		this.endNo = endNo;
		this.nextNo = nextNo;
		this.relReminder1 = relReminder1;
		this.relReminder2 = relReminder2;
		this.relReminder3 = relReminder3;
		this.relReminder4 = relReminder4;
		this.relReminder5 = relReminder5;
		this.eventPK = eventPK;
		this.numberPrefix = numberPrefix;
		this.fileNamePatternInvoice = fileNamePatternInvoice;
		this.fileNamePatternCredit = fileNamePatternCredit;
		this.fileNamePatternReminder1 = fileNamePatternReminder1;
		this.fileNamePatternReminder2 = fileNamePatternReminder2;
		this.fileNamePatternReminder3 = fileNamePatternReminder3;
		this.fileNamePatternReminder4 = fileNamePatternReminder4;
		this.fileNamePatternReminder5 = fileNamePatternReminder5;
		this.exportable = exportable;
		this.auditProof = auditProof;
		this.payTimeDate1 = payTimeDate1;
		this.payTimeDays1 = payTimeDays1;
		this.payTimePercent1 = payTimePercent1;
		this.payTimeDate2 = payTimeDate2;
		this.payTimeDays2 = payTimeDays2;
		this.payTimePercent2 = payTimePercent2;
		this.payTimeDate3 = payTimeDate3;
		this.payTimeDays3 = payTimeDays3;
		this.payTimePercent3 = payTimePercent3;
	}

	/**
	 * Returns the object from AbstractVO.clone() cast to this type; this method does no copying of
	 * its own.
	 */
	@Override
	public InvoiceNoRangeVO clone()
	{
		InvoiceNoRangeVO clone;

		clone = (InvoiceNoRangeVO) super.clone();
		return clone;
	}


	/**
	 * True only between a validate() that found no errors and the next setter call.
	 */
	public boolean isValid()
	{
		return valid;
	}


	@Override
	public void validate() throws InvalidValuesException
	{
		// Skips all work, including the trimming, when no setter has run since the last passing
		// validate().
		if (this.isValid())
		{
			return;
		}
		// Every check adds to this one exception, so the caller gets all failures together and the
		// checks never stop at the first.
		InvalidValuesException ive = new InvalidValuesException();

		// Trimmed values are written back into the fields before the checks, so the length limits
		// apply to the trimmed text and the stored value changes even when validation then fails.
		name = trim(name);
		description= trim(description);
		numberPrefix= trim(numberPrefix);
		fileNamePatternInvoice= trim(fileNamePatternInvoice);
		fileNamePatternCredit= trim(fileNamePatternCredit);
		fileNamePatternReminder1= trim(fileNamePatternReminder1);
		fileNamePatternReminder2= trim(fileNamePatternReminder2);
		fileNamePatternReminder3= trim(fileNamePatternReminder3);
		fileNamePatternReminder4= trim(fileNamePatternReminder4);
		fileNamePatternReminder5= trim(fileNamePatternReminder5);


		// Name is the only string that must be present; description, prefix and the file name
		// patterns may all be null.
		InvalidValue.checkString(ive, this.name, FIELD_NAME, NULL_ALLOWED_NAME, MAX_LENGTH_NAME);
		InvalidValue.checkString(ive, this.description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, MAX_LENGTH_DESCRIPTION);
		// The integer checks pass the maximum before the minimum; keep that argument order when
		// adding one.
		InvalidValue.checkInteger(ive, this.startNo, FIELD_START_NO, NULL_ALLOWED_START_NO, MAX_START_NO, MIN_START_NO);
		InvalidValue.checkInteger(ive, this.endNo, FIELD_END_NO, NULL_ALLOWED_END_NO, MAX_END_NO, MIN_END_NO);
		// a new range may leave nextNo empty
		if (this.id == null)
		{
			// Passing true instead of NULL_ALLOWED_NEXT_NO turns off only the null check; a nextNo
			// that is given is still handed the MIN_NEXT_NO and MAX_NEXT_NO limits.
			InvalidValue.checkInteger(ive, this.nextNo, FIELD_NEXT_NO, true, MAX_NEXT_NO, MIN_NEXT_NO);
		}
		else
		{
			// Once the range has an id, nextNo must be present, because NULL_ALLOWED_NEXT_NO is
			// false.
			InvalidValue.checkInteger(ive, this.nextNo, FIELD_NEXT_NO, NULL_ALLOWED_NEXT_NO, MAX_NEXT_NO, MIN_NEXT_NO);
		}
		// Together with the two checks below, this requires startNo <= nextNo <= endNo. Each check
		// runs only when both of its values are set, so a missing value is left to the null checks
		// above. Example with start 100 and end 199: next 200 fails the end-versus-next check,
		// next 50 fails the next-versus-start check, and next 100 or 199 passes both.
		if (this.endNo != null && this.startNo != null && this.endNo < this.startNo)
		{
			final I18NPattern i18nString = new I18NPattern(InvoiceMessage.InvoiceNoRangeLastNoMustBeGreaterOrEqualThanStartNo);
			final InvalidValue iv = new InvalidValue(i18nString);
			ive.add(iv);
		}
		// Equal values pass, so nextNo may equal endNo; with start 1, end 10 and next 10 no error
		// is added.
		if (this.endNo != null && this.nextNo != null && this.endNo < this.nextNo)
		{
			final I18NPattern i18nString = new I18NPattern(InvoiceMessage.InvoiceNoRangeLastNoMustBeGreaterOrEqualThanNextNo);
			final InvalidValue iv = new InvalidValue(i18nString);
			ive.add(iv);
		}
		// With start 100 and next 99 this adds an error, even though each value lies within its
		// own MIN and MAX limits.
		if (this.startNo != null && this.nextNo != null && this.nextNo < this.startNo)
		{
			final I18NPattern i18nString = new I18NPattern(InvoiceMessage.InvoiceNoRangeNextNoMustBeGreaterOrEqualThanStartNo);
			final InvalidValue iv = new InvalidValue(i18nString);
			ive.add(iv);
		}
		// Each reminder offset may be null or an integer within the 0 to 999 limits, and each is
		// checked without reference to the others.
		InvalidValue.checkInteger(ive, this.relReminder1, FIELD_REL_REMINDER_1, NULL_ALLOWED_REL_REMINDER_1, MAX_REL_REMINDER_1, MIN_REL_REMINDER_1);
		InvalidValue.checkInteger(ive, this.relReminder2, FIELD_REL_REMINDER_2, NULL_ALLOWED_REL_REMINDER_2, MAX_REL_REMINDER_2, MIN_REL_REMINDER_2);
		InvalidValue.checkInteger(ive, this.relReminder3, FIELD_REL_REMINDER_3, NULL_ALLOWED_REL_REMINDER_3, MAX_REL_REMINDER_3, MIN_REL_REMINDER_3);
		InvalidValue.checkInteger(ive, this.relReminder4, FIELD_REL_REMINDER_4, NULL_ALLOWED_REL_REMINDER_4, MAX_REL_REMINDER_4, MIN_REL_REMINDER_4);
		InvalidValue.checkInteger(ive, this.relReminder5, FIELD_REL_REMINDER_5, NULL_ALLOWED_REL_REMINDER_5, MAX_REL_REMINDER_5, MIN_REL_REMINDER_5);
		// Only a null check, called with NULL_ALLOWED_EVENT true, so a missing event is allowed.
		InvalidValue.checkNull(ive, this.eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		// These string checks report under the InvoiceLabel text instead of a FIELD_ constant, so
		// their error entries name the field by that label.
		InvalidValue.checkString(ive, this.numberPrefix, InvoiceLabel.InvoiceNoRange_Prefix.getString(), NULL_ALLOWED_NUMBER_PREFIX, MAX_LENGTH_NUMBER_PREFIX);
		InvalidValue.checkString(ive, this.fileNamePatternInvoice, InvoiceLabel.InvoiceNoRange_FileNamePatternInvoice.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_INVOICE, MAX_LENGTH_FILE_NAME_PATTERN_INVOICE);
		InvalidValue.checkString(ive, this.fileNamePatternCredit, InvoiceLabel.InvoiceNoRange_FileNamePatternCredit.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_CREDIT, MAX_LENGTH_FILE_NAME_PATTERN_CREDIT);
		InvalidValue.checkString(ive, this.fileNamePatternReminder1, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder1.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_1, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_1);
		InvalidValue.checkString(ive, this.fileNamePatternReminder2, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder2.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_2, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_2);
		InvalidValue.checkString(ive, this.fileNamePatternReminder3, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder3.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_3, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_3);
		InvalidValue.checkString(ive, this.fileNamePatternReminder4, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder4.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_4, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_4);
		InvalidValue.checkString(ive, this.fileNamePatternReminder5, InvoiceLabel.InvoiceNoRange_FileNamePatternReminder5.getString(), NULL_ALLOWED_FILE_NAME_PATTERN_REMINDER_5, MAX_LENGTH_FILE_NAME_PATTERN_REMINDER_5);

		// Each payment-term slot is checked as three separate fields; nothing here requires the
		// date, days and percent of one slot to be set together, or the three percents to reach
		// any total.
		InvalidValue.checkNull(ive, this.payTimeDate1, FIELD_PAYTIME_DATE_1, NULL_ALLOWED_PAYTIME_DATE);
		InvalidValue.checkInteger(ive, this.payTimeDays1, FIELD_PAYTIME_DAYS_1, NULL_ALLOWED_PAYTIME_DAYS, MAX_PAYTIME_DAYS, MIN_PAYTIME_DAYS);
		InvalidValue.checkInteger(ive, this.payTimePercent1, FIELD_PAYTIME_PERCENT_1, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);

		InvalidValue.checkNull(ive, this.payTimeDate2, FIELD_PAYTIME_DATE_2, NULL_ALLOWED_PAYTIME_DATE);
		InvalidValue.checkInteger(ive, this.payTimeDays2, FIELD_PAYTIME_DAYS_2, NULL_ALLOWED_PAYTIME_DAYS, MAX_PAYTIME_DAYS, MIN_PAYTIME_DAYS);
		InvalidValue.checkInteger(ive, this.payTimePercent2, FIELD_PAYTIME_PERCENT_2, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);

		InvalidValue.checkNull(ive, this.payTimeDate3, FIELD_PAYTIME_DATE_3, NULL_ALLOWED_PAYTIME_DATE);
		InvalidValue.checkInteger(ive, this.payTimeDays3, FIELD_PAYTIME_DAYS_3, NULL_ALLOWED_PAYTIME_DAYS, MAX_PAYTIME_DAYS, MIN_PAYTIME_DAYS);
		InvalidValue.checkInteger(ive, this.payTimePercent3, FIELD_PAYTIME_PERCENT_3, NULL_ALLOWED_PAYTIME_PERCENT, MAX_PAYTIME_PERCENT, MIN_PAYTIME_PERCENT);

		// Thrown only after every check has run; valid stays false, so a later validate() repeats
		// all checks.
		if (ive.count() > 0)
		{
			throw ive;
		}

		// Reached only with no errors; until a setter runs, later validate() calls return at once.
		valid = true;
	}

	/**
	 * Same value as getID(); null for a range that has no id yet.
	 */
	@Override
	public Long getPrimaryKey()
	{
		return this.id;
	}


	public Long getID()
	{
		return this.id;
	}

	/**
	 * Each setter clears valid before it stores the value, so the next validate() runs all checks
	 * again; setting id also decides whether validate() accepts a null nextNo.
	 */
	public void setID(final Long id)
	{
		this.valid = false;
		this.id = id;
	}

	public String getName()
	{
		return this.name;
	}

	/**
	 * Stored untrimmed; validate() trims it and applies the length limit later.
	 */
	public void setName(final String name)
	{
		this.valid = false;
		this.name = name;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(final String description)
	{
		this.valid = false;
		this.description = description;
	}

	public Integer getStartNo()
	{
		return this.startNo;
	}

	public void setStartNo(final Integer startNo)
	{
		this.valid = false;
		this.startNo = startNo;
	}

	public Integer getEndNo()
	{
		return this.endNo;
	}

	public void setEndNo(final Integer endNo)
	{
		this.valid = false;
		this.endNo = endNo;
	}

	public Integer getNextNo()
	{
		return this.nextNo;
	}

	/**
	 * A value outside startNo to endNo is accepted here and reported only when validate() runs.
	 */
	public void setNextNo(final Integer nextNo)
	{
		this.valid = false;
		this.nextNo = nextNo;
	}

	public Integer getRelReminder1()
	{
		return this.relReminder1;
	}

	public void setRelReminder1(final Integer relReminder1)
	{
		this.valid = false;
		this.relReminder1 = relReminder1;
	}

	public Integer getRelReminder2()
	{
		return this.relReminder2;
	}

	public void setRelReminder2(final Integer relReminder2)
	{
		this.valid = false;
		this.relReminder2 = relReminder2;
	}

	public Integer getRelReminder3()
	{
		return this.relReminder3;
	}

	public void setRelReminder3(final Integer relReminder3)
	{
		this.valid = false;
		this.relReminder3 = relReminder3;
	}

	public Integer getRelReminder4()
	{
		return this.relReminder4;
	}

	public void setRelReminder4(final Integer relReminder4)
	{
		this.valid = false;
		this.relReminder4 = relReminder4;
	}

	public Integer getRelReminder5()
	{
		return this.relReminder5;
	}

	public void setRelReminder5(final Integer relReminder5)
	{
		this.valid = false;
		this.relReminder5 = relReminder5;
	}

	public Long getEventPK()
	{
		return this.eventPK;
	}

	public void setEventPK(final Long value)
	{
		this.valid = false;
		this.eventPK = value;
	}

	public String getNumberPrefix()
	{
		return this.numberPrefix;
	}

	/**
	 * Stored as given; the trimming and the 50-character limit apply only when validate() runs.
	 */
	public void setNumberPrefix(final String numberPrefix)
	{
		this.valid = false;
		this.numberPrefix = numberPrefix;
	}

	public String getFileNamePatternInvoice()
	{
		return this.fileNamePatternInvoice;
	}

	/**
	 * Like the other file name pattern setters, this takes the pattern as fileNamePattern and
	 * leaves trimming and the length check to validate().
	 */
	public void setFileNamePatternInvoice(final String fileNamePattern)
	{
		this.valid = false;
		this.fileNamePatternInvoice = fileNamePattern;
	}

	public String getFileNamePatternCredit()
	{
		return this.fileNamePatternCredit;
	}

	public void setFileNamePatternCredit(final String fileNamePattern)
	{
		this.valid = false;
		this.fileNamePatternCredit = fileNamePattern;
	}

	public String getFileNamePatternReminder1()
	{
		return this.fileNamePatternReminder1;
	}

	public void setFileNamePatternReminder1(final String fileNamePattern)
	{
		this.valid = false;
		this.fileNamePatternReminder1 = fileNamePattern;
	}

	public String getFileNamePatternReminder2()
	{
		return this.fileNamePatternReminder2;
	}

	public void setFileNamePatternReminder2(final String fileNamePattern)
	{
		this.valid = false;
		this.fileNamePatternReminder2 = fileNamePattern;
	}

	public String getFileNamePatternReminder3()
	{
		return this.fileNamePatternReminder3;
	}

	public void setFileNamePatternReminder3(final String fileNamePattern)
	{
		this.valid = false;
		this.fileNamePatternReminder3 = fileNamePattern;
	}

	public String getFileNamePatternReminder4()
	{
		return this.fileNamePatternReminder4;
	}

	public void setFileNamePatternReminder4(final String fileNamePattern)
	{
		this.valid = false;
		this.fileNamePatternReminder4 = fileNamePattern;
	}

	public String getFileNamePatternReminder5()
	{
		return this.fileNamePatternReminder5;
	}

	public void setFileNamePatternReminder5(final String fileNamePattern)
	{
		this.valid = false;
		this.fileNamePatternReminder5 = fileNamePattern;
	}

	public boolean isExportable()
	{
		return this.exportable;
	}

	/**
	 * Clears valid even though validate() has no check for this flag.
	 */
	public void setExportable(final boolean exportable)
	{
		this.valid = false;
		this.exportable = exportable;
	}

	public boolean isAuditProof()
	{
		return this.auditProof;
	}

	public void setAuditProof(final boolean auditProof)
	{
		this.valid = false;
		this.auditProof = auditProof;
	}

	public Date getPayTimeDate1()
	{
		return this.payTimeDate1;
	}

	/**
	 * Any payment-term slot can be set without the others; validate() checks each of its three
	 * fields separately.
	 */
	public void setPayTimeDate1(final Date payTimeDate1)
	{
		this.valid = false;
		this.payTimeDate1 = payTimeDate1;
	}

	public Integer getPayTimeDays1()
	{
		return this.payTimeDays1;
	}

	public void setPayTimeDays1(final Integer payTimeDays1)
	{
		this.valid = false;
		this.payTimeDays1 = payTimeDays1;
	}

	public Integer getPayTimePercent1()
	{
		return this.payTimePercent1;
	}

	public void setPayTimePercent1(final Integer payTimePercent1)
	{
		this.valid = false;
		this.payTimePercent1 = payTimePercent1;
	}

	public Date getPayTimeDate2()
	{
		return this.payTimeDate2;
	}

	public void setPayTimeDate2(final Date payTimeDate2)
	{
		this.valid = false;
		this.payTimeDate2 = payTimeDate2;
	}

	public Integer getPayTimeDays2()
	{
		return this.payTimeDays2;
	}

	public void setPayTimeDays2(final Integer payTimeDays2)
	{
		this.valid = false;
		this.payTimeDays2 = payTimeDays2;
	}

	public Integer getPayTimePercent2()
	{
		return this.payTimePercent2;
	}

	public void setPayTimePercent2(final Integer payTimePercent2)
	{
		this.valid = false;
		this.payTimePercent2 = payTimePercent2;
	}

	public Date getPayTimeDate3()
	{
		return this.payTimeDate3;
	}

	public void setPayTimeDate3(final Date payTimeDate3)
	{
		this.valid = false;
		this.payTimeDate3 = payTimeDate3;
	}

	public Integer getPayTimeDays3()
	{
		return this.payTimeDays3;
	}

	public void setPayTimeDays3(final Integer payTimeDays3)
	{
		this.valid = false;
		this.payTimeDays3 = payTimeDays3;
	}

	public Integer getPayTimePercent3()
	{
		return this.payTimePercent3;
	}

	public void setPayTimePercent3(final Integer payTimePercent3)
	{
		this.valid = false;
		this.payTimePercent3 = payTimePercent3;
	}

	/**
	 * Returns the name as stored: null before a name is set, and untrimmed until validate() runs.
	 */
	@Override
	public String toString()
	{
		return this.getName();
	}

	/**
	 * Sorts the given list in place by name, then by id, using the shared comparator instance;
	 * null entries in the list come first.
	 */
	public static void sortByName(final List<InvoiceNoRangeVO> invoiceNoRangeVOs)
	{
		Collections.sort(invoiceNoRangeVOs, InvoiceNoRangeVO_Name_Comparator.getInstance());
	}
}
