/*
 * Holds a custom field's value as one nullable string column and converts it to and from typed
 * values (number, boolean, temporal, list of keys) according to a CustomFieldType. Every setter
 * clears the transient valid flag, so the next validate() trims the value and re-checks
 * customFieldPK and value. validate() sets the flag again only when no error was found. Readers
 * choose a view: getValue(CustomFieldType) returns the raw typed value, getValue(CustomField)
 * resolves stored keys to list-value labels, and valueToGUIString builds locale-formatted display
 * text. The static valueToString does the reverse conversion for setValue(Object,
 * CustomFieldType).
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.HistoricalEntity;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NTemporal;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
@Access(AccessType.FIELD)
public class CustomFieldValue extends HistoricalEntity {
	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger( MethodHandles.lookup().lookupClass() );


	/**
	 * Get the natural class corresponding to the CustomFieldType.
	 *
	 * @param customFieldType
	 * @return
	 */
	public static Class getClassOf(CustomFieldType customFieldType) {
		// A type without a case leaves clazz null, so callers must handle a null result. COM/RAD
		// keep their stored key as a String, and LIS/CHK map to List, matching what getValueAsList
		// returns.
		Class clazz = null;

		switch (customFieldType) {
			case SLT:
			case MLT:
				clazz = String.class;
				break;

			case NUM:
				clazz = Number.class;
				break;

			case BST:
			case BSW:
				clazz = Boolean.class;
				break;

			case DAT:
			case DTM:
				clazz = TemporalAccessor.class;
				break;

			case COM:
			case RAD:
				clazz = String.class;
				break;

			case LIS:
			case CHK:
				clazz = List.class;
				break;

			default:
				break;
		}

		return clazz;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Fields

	// not valid
	@Transient
	private boolean valid = false;

	// Type: Long, not null
	@Column(name = "FK_CUSTOM_FIELD")
	@NotNull
	protected Long customFieldPK;

	// Type: String, nullable
	@Column(name = "VALUE")
	protected String value;


	// -----------------------------------------------------------------------------------------------------------------
	// Constructors

	public CustomFieldValue() {
	}

	/**
	 * The audit fields and id are all passed as null; only the field key and the value are set.
	 */
	public CustomFieldValue(Long customFieldPK, String value) {
		this(null, null, null, null, null, null, null, customFieldPK, value);
	}

	/**
	 * The value goes through setValue so that an empty string is stored as null, while id is
	 * written straight into the inherited field.
	 */
	public CustomFieldValue(Date newTime, Date editTime, Date deleteTime, String newUser, String editUser, String deleteUser, Long id, Long customFieldPK, String value) {
		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser);
		this.id = id;
		this.customFieldPK = customFieldPK;
		this.setValue(value);
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Getters and Setters

	public Long getCustomFieldPK() {
		return this.customFieldPK;
	}

	public void setCustomFieldPK(Long customFieldPK) {
		this.valid = false;
		this.customFieldPK = customFieldPK;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		// An empty string is stored as null so that isNull and getValue(CustomField) treat both
		// the same way.
		if (value != null && value.length() == 0) {
			value = null;
		}

		this.value = value;
		this.valid = false;
	}

	public void setNullValue() {
		this.valid = false;
		this.value = null;
	}

	/**
	 * Get value of custom field, interpreted for the customFieldType.
	 *
	 * @param customFieldType
	 * @return
	 * @throws ParseException
	 */
	public Object getValue(CustomFieldType customFieldType) throws ParseException {
		// Unlike getValue(CustomField), COM/RAD return the stored key itself and LIS/CHK return
		// the list of keys, with no label lookup.
		switch (customFieldType) {
			case SLT:
			case MLT:   return this.value;
			case NUM:   return this.getValueAsNumber();
			case BST:
			case BSW:   return this.getValueAsBoolean();
			case DAT:
			case DTM:   return this.getValueAsTemporal();
			case COM:
			case RAD:   return this.value;
			case LIS:
			case CHK:   return this.getValueAsList();
			default:    break;
		}
		return null;
	}


	//SLT, MLT, NUM, BST, BSW, DAT, DTM, COM, LIS, RAD, CHK
	public Object getValue(CustomField customField)  throws ParseException {
		// A null customField or a null stored value yields null before the type is consulted, so
		// the conversions below run only on stored text.
		if (customField != null) {
			CustomFieldType type = customField.getCustomFieldType();

			if (this.value != null) {
			switch (type) {
				case SLT:
				case MLT:   return this.value;
				case NUM:   return this.getValueAsNumber();
				case BST:
				case BSW:   return this.getValueAsBoolean();
				case DAT:
				case DTM:   return this.getValueAsTemporal();
				case COM:
				case RAD:
					return getLabelOfSingleCustomFieldListValue(customField, this.value);
				case LIS:
				case CHK: {
					// The keys are resolved to labels and joined into one I18NString, for example
					// "a,b" becomes label(a) + ", " + label(b).
					List<String> values = this.getValueAsList();
					return getLabelOfCustomFieldListValues(customField, values);
				}
				default:    break;
			}
			}
		}
		return null;
	}



	public static I18NString getLabelOfCustomFieldListValues(CustomField customField, List<String> values) throws ParseException {
		// Both arguments are required; an empty list yields an empty pattern.
		Objects.requireNonNull(customField);
		Objects.requireNonNull(values);

		I18NPattern i18nPattern = new I18NPattern();
		for (String singleListValue : values) {
			// The separator goes before every label except the first, so no leading or trailing
			// comma appears.
			if (!i18nPattern.isEmpty()) {
				i18nPattern.add(", ");
			}

			LanguageString label = getLabelOfSingleCustomFieldListValue(customField, singleListValue);

			i18nPattern.add(label);
		}

		return i18nPattern;
	}


	public static LanguageString getLabelOfSingleCustomFieldListValue(CustomField customField, String listValue) {
		LanguageString label = null;

		// customField must not be null here. A key with no matching list value falls back to a
		// LanguageString in the JVM default language, holding the raw key.
		CustomFieldListValue customFieldListValue = customField.getCustomFieldListValue(listValue);
		if (customFieldListValue != null) {
			label = customFieldListValue.getLabel();
		} else {
			label = new LanguageString(Locale.getDefault().getLanguage(), listValue);
		}

		return label;
	}



	public void setValue(Object newValue, CustomFieldType type) throws ParseException {
		// Conversion goes through valueToString, so an empty result is also stored as null.
		if (newValue != null) {
			value = valueToString(newValue, type);
		} else {
			value = null;
		}
		valid = false;
	}

	public BigDecimal getValueAsNumber() throws ParseException {
		// Text that TypeHelper cannot parse surfaces as a ParseException.
		return TypeHelper.toBigDecimal(this.value);
	}


	public void setValueAsNumber(Number number) {
		if (number != null) {
			this.value = TypeHelper.toString(number);
		} else {
			this.value = null;
		}
		this.valid = false;
	}

	public void setValue(Number number) {
		this.setValueAsNumber(number);
	}

	public Boolean getValueAsBoolean() throws ParseException {
		// A null result from TypeHelper is reported as FALSE, so this method never returns null.
		Boolean b = TypeHelper.toBoolean(this.value);
		if (b == null) {
			b = Boolean.FALSE;
		}
		return b;
	}


	public void setValueAsBoolean(Boolean b) {
		if (b != null) {
			this.value = TypeHelper.toString(b);
		} else {
			this.value = null;
		}
		this.valid = false;
	}

	public void setValue(Boolean b) {
		this.setValueAsBoolean(b);
	}

	public I18NTemporal getValueAsTemporal() throws ParseException {
		return TypeHelper.toI18NTemporal(this.value);
	}


	@Deprecated
	public Date getValueAsDate() throws ParseException {
		// valueToGUIString still uses this for DAT and DTM.
		return TypeHelper.toDate(this.value);
	}


	public void setValueAsTemporal(TemporalAccessor temporalAccessor) {
		if (temporalAccessor != null) {
			this.value = TypeHelper.toString(temporalAccessor);
		} else {
			this.value = null;
		}
		this.valid = false;
	}


	public void setValue(TemporalAccessor temporalAccessor) {
		this.setValueAsTemporal(temporalAccessor);
	}

	@Deprecated
	public void setValue(Date date) {
		this.setDateTimeValue(date);
	}


	@Deprecated
	public void setDateTimeValue(Date date) {
		if (date != null) {
			// The Date is stored as a date-and-minute string, whereas setDateValue keeps only the
			// date part.
			ZonedDateTime zonedDateTime = TypeHelper.toZonedDateTime(date);
			this.value = TypeHelper.toDateMinuteString(zonedDateTime);
		} else {
			this.value = null;
		}
		this.valid = false;
	}


	@Deprecated
	public void setDateValue(Date date) {
		if (date != null) {
			LocalDate localDate = TypeHelper.toLocalDate(date);
			this.value = TypeHelper.toDateString(localDate);
		} else {
			this.value = null;
		}
		this.valid = false;
	}

	public void setValue(Long pkValue) {
		if (pkValue != null) {
			this.value = TypeHelper.toString(pkValue);
		} else {
			this.value = null;
		}
		this.valid = false;
	}

	public List<String> getValueAsList() throws ParseException {
		// A null value gives null rather than an empty list. String.split drops trailing empty
		// entries and does not trim, so "a, b" yields ["a", " b"]. The returned list has a fixed
		// size.
		if (this.value == null) {
			return null;
		}
		return Arrays.asList(this.value.split(","));
	}

	public void setValueAsList(List<String> values) {
		// An empty list is stored as null, so reading it back through getValueAsList gives null
		// rather than an empty list.
		if (values == null || values.isEmpty()) {
			this.value = null;
		} else {
			this.value = TypeHelper.getSeparatedString(values, ",");
		}
		this.valid = false;
	}

	public void setValue(List<String> values) {
		this.setValueAsList(values);
	}

	@Override
	public CustomFieldValue clone() {
		// Only super.clone is applied; no field is copied separately.
		CustomFieldValue clone = (CustomFieldValue) super.clone();

		return clone;
	}


	public boolean isNull() {
		// Both null and an empty string count as no value.
		if (this.value == null || this.value.length() == 0) {
			return true;
		}
		return false;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Validation

	public boolean isValid() {
		return this.valid;
	}


	@Override
	public void validate()
	throws InvalidValuesException {
		// Checks run only while the flag is false, so repeated calls with no setter in between do
		// nothing.
		if ( ! this.isValid()) {
			InvalidValuesException ive = new InvalidValuesException();
			if ( ! this.valid) {

				// The trimmed text replaces the stored value before the checks run.
				this.value = StringHelper.trim( this.value );

				InvalidValue.checkNull(ive, this, "customFieldPK");
				InvalidValue.checkString(ive, this, "value");
			}
			// On failure the flag stays false and the collected errors are thrown.
			if (ive.count() == 0) {
				this.valid = true;
			}
			else {
				System.err.println("CustomFieldValue throws InvalidValuesException (PK = "+this.id+")");
				throw ive;
			}
		}
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Sonderfunktionen

	public static int getLength(String fieldName) {
		// Delegates to the inherited lookup with this class as the target.
		return getLength(CustomFieldValue.class, fieldName);
	}


	public static String valueToString(Object value, CustomFieldType type) throws ParseException {
		String s = null;
		if (value != null) {
			// A null input returns null before the type is examined.
			switch (type) {
				case SLT:
				case MLT:
					s = TypeHelper.toString(value, false);
					break;
				case NUM:
					s = TypeHelper.toNumberString(value);
					break;
				case BST:
				case BSW:
					s = TypeHelper.toBooleanString(value);
					if (s == "0") {
						s = null;
					}
					break;
				case DAT: {
					I18NDate i18nDate = TypeHelper.toI18NDate(value);
					// DAT keeps date precision; DTM below keeps minute precision, each in its
					// default format.
					s = i18nDate.formatDefault();
					break;
				}
				case DTM: {
					I18NDateMinute i18nDateMinute = TypeHelper.toI18NDateMinute(value);
					s = i18nDateMinute.formatDefault();
					break;
				}
				case COM:
				case RAD:
					s = TypeHelper.toString(value);
					break;
				case LIS:
				case CHK:
					// value must be a Collection here, or the cast throws ClassCastException; for
					// example ["a","b"] becomes "a,b".
					s = TypeHelper.getSeparatedString((Collection) value, ",");
					break;
				default:
					s = null;
					break;
			}
			// An empty conversion result becomes null, consistent with setValue(String).
			if (StringHelper.isEmpty(s)) {
				s = null;
			}
		}
		return s;
	}

	public static String valueToGUIString(CustomFieldValue value, CustomField cf, Locale locale) throws ParseException {
		String s = null;
		if (value != null) {
			// cf must not be null because its type is read. SLT, MLT and NUM show the stored text
			// unchanged.
			switch (cf.getCustomFieldType()) {
				case SLT:
				case MLT:
				case NUM:
					s = value.getValue();
					break;
				case BST:
				case BSW:
					Boolean b = value.getValueAsBoolean();
					// Unboxing is safe because getValueAsBoolean never returns null; Yes or No is
					// taken in the locale's language.
					if (b) {
						s = KernelLabel.Yes.getString( locale.getLanguage() );
					}
					else {
						s = KernelLabel.No.getString( locale.getLanguage() );
					}
					break;
				case DAT:
					// DAT uses the LONG date style for the locale; DTM uses the LONG style for
					// both date and time.
					DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, locale);
					s = dateFormat.format(value.getValueAsDate());
					break;
				case DTM:
					DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale);
					s = dateTimeFormat.format(value.getValueAsDate());
					break;
				case COM:
				case LIS:
				case RAD:
				case CHK:

					// list of keys, each of which has to be converted to its label, Separated by comma
					List<String> valueList = value.getValueAsList();
					StringJoiner sj = new StringJoiner(", ");
					for (int i = 0; valueList != null && i < valueList.size(); i++) {
						String stringValue = valueList.get(i);

						// Each stored key is expected to match a list value of cf. A key with no
						// match is shown as the raw key.
						CustomFieldListValue listValue = cf.getCustomFieldListValue(stringValue);
						sj.add(listValue != null ? listValue.getLabel().getString(locale) : stringValue);
					}
					s = sj.toString();
					break;
			}
		}
		// A type without a case reaches this point with s still null.
		return StringHelper.avoidNull(s);
	}

}
