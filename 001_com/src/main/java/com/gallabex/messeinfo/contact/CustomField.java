package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import java.lang.invoke.MethodHandles;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entity to hold information about a customField.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class CustomField extends AbstractEntity2<Long>
{
	/**
	 * Setters that clear the valid flag make the next validate() run its trimming and checks
	 * again; while the flag is set, validate() does nothing.
	 */
	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
	private static final long serialVersionUID = 1L;

	public static final String TRUE = "1";
	public static final String FALSE = "0";

	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;

	public static final int MIN_PRECISION = 0;
	public static final int MAX_PRECISION = 8;


	/**
	 * The validation state of the instance of this class. After changing any property the valid flag is set false and the property validate() have to
	 * validate the new values.
	 */
	@Transient
	private boolean valid = false;

	@Id
	@Column(name = "ID")
	protected Long id;

	@Column(name = "FK_GROUP")
	@NotNull
	protected Long groupPK;

	@Column(name = "POSITION")
	@NotNull
	@Max(MAX_POSITION)
	protected Integer position = MIN_POSITION;

	@Column(name = "NAME")
	@NotNull
	@Size(max = 100)
	protected String name;

	@Column(name = "DESCRIPTION")
	protected String description;

	@Column(name = "LABEL")
	protected LanguageString label;

	@Column(name = "TOOLTIP")
	protected LanguageString toolTip;

	@Column(name = "REQUIRED")
	protected boolean required = false;

	@Column(name = "REQUIRED_WEB")
	protected boolean requiredWeb = false;

	@Column(name = "INVISIBLE")
	protected boolean invisible = false;

	@Column(name = "READ_ONLY")
	protected boolean readOnly = false;

	@Column(name = "TYPE")
	@Enumerated(EnumType.STRING)
	@NotNull
	protected CustomFieldType customFieldType;

	@Column(name = "MIN")
	protected Integer min;

	@Column(name = "MAX")
	protected Integer max;

	/**
	 * The name is quoted because PRECISION is a reserved word in SQL; the quotes keep it an
	 * identifier, and on most databases they also make it case-sensitive.
	 */
	@Column(name = "\"precision\"")
	protected Integer precision = MIN_PRECISION;

	@Column(name = "WITH_OTHER")
	protected boolean withOther = false;

	@Column(name = "SORT_BY_NAME")
	protected boolean sortByName = false;

	@Column(name = "DEFAULT_VALUE")
	@Size(max = 2000)
	protected String defaultValue;


	public CustomField()
	{
	}

	// Constructor without key.
	protected CustomField(Long groupPK,
						  Integer position, String name,
						  LanguageString label, LanguageString toolTip, String description,
						  boolean required, boolean invisible, boolean readOnly,
						  CustomFieldType customFieldType,
						  Integer min, Integer max, Integer precision, boolean withOther,
						  boolean sortByName, String defaultValue)
	{
		// The id and the audit fields start as null. requiredWeb is not a parameter and keeps its
		// default of false.
		this(null, null, null, null, null,
				groupPK,
				position, name,
				label, toolTip, description,
				required, invisible, readOnly,
				customFieldType,
				min, max, precision, withOther,
				sortByName, defaultValue);
	}

	// Constructor with key.
	public CustomField(Date newTime, Date editTime, String newUser, String editUser,
					   Long id,
					   Long groupPK,
					   Integer position, String name,
					   LanguageString label, LanguageString toolTip, String description,
					   boolean required, boolean invisible, boolean readOnly,
					   CustomFieldType customFieldType,
					   Integer min, Integer max, Integer precision, boolean withOther,
					   boolean sortByName, String defaultValue)
	{
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.groupPK = groupPK;
		this.position = position;
		this.name = name;
		this.label = label;
		this.toolTip = toolTip;
		this.description = description;
		this.required = required;
		this.invisible = invisible;
		this.readOnly = readOnly;
		this.customFieldType = customFieldType;
		this.min = min;
		this.max = max;
		this.precision = precision;
		this.withOther = withOther;
		this.sortByName = sortByName;
		this.defaultValue = defaultValue;
	}

	/**
	 * Returns the list of custom field values, or null, if they have not been set up yet.
	 *
	 * @return the list of custom field values, or null
	 */
	public abstract List<? extends CustomFieldListValue> getCustomFieldListValues();


	public abstract void setCustomFieldListValues(List<? extends CustomFieldListValue> listValues);

	public abstract CustomFieldListValue getCustomFieldListValue(String value);

	@Override
	public Long getPrimaryKey()
	{
		return this.id;
	}

	public Long getID()
	{
		return id;
	}

	public void setID(Long value)
	{
		this.valid = false;
		this.id = value;
	}

	public Long getGroupPK()
	{
		return groupPK;
	}

	public void setGroupPK(Long groupPK)
	{
		this.valid = false;
		this.groupPK = groupPK;
	}

	public Integer getPosition()
	{
		return position;
	}

	public void setPosition(Integer position)
	{
		this.valid = false;
		this.position = position;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.valid = false;
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.valid = false;
		this.description = description;
	}

	public LanguageString getLabel()
	{
		return label;
	}

	public void setLabel(LanguageString label)
	{
		this.valid = false;
		this.label = label;
	}

	public String getLabel(String language)
	{
		if (label == null)
		{
			return null;
		}
		else
		{
			return label.getString(language);
		}
	}

	public LanguageString getToolTip()
	{
		return toolTip;
	}

	public void setToolTip(LanguageString toolTip)
	{
		this.valid = false;
		this.toolTip = toolTip;
	}

	public String getToolTip(String language)
	{
		if (toolTip == null)
		{
			return null;
		}
		else
		{
			return toolTip.getString(language);
		}
	}

	public boolean isRequired()
	{
		return required;
	}

	public void setRequired(boolean required)
	{
		this.valid = false;
		this.required = required;
	}

	public boolean isRequiredWeb()
	{
		return requiredWeb;
	}

	public void setRequiredWeb(boolean requiredWeb)
	{
		this.valid = false;
		this.requiredWeb = requiredWeb;
	}

	public boolean isInvisible()
	{
		return invisible;
	}

	public void setInvisible(boolean invisible)
	{
		this.invisible = invisible;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public CustomFieldType getCustomFieldType()
	{
		return customFieldType;
	}

	public void setCustomFieldType(CustomFieldType customFieldType)
	{
		this.valid = false;
		this.customFieldType = customFieldType;
	}

	public Integer getMin()
	{
		return min;
	}

	public void setMin(Integer min)
	{
		this.valid = false;
		this.min = min;
	}

	public Integer getMax()
	{
		return max;
	}

	public void setMax(Integer max)
	{
		this.valid = false;
		this.max = max;
	}

	public Integer getPrecision()
	{
		return precision;
	}

	public void setPrecision(Integer precision)
	{
		this.valid = false;
		this.precision = precision;
	}

	public boolean isWithOther()
	{
		return withOther;
	}

	public void setWithOther(boolean withOther)
	{
		this.valid = false;
		this.withOther = withOther;
	}

	public boolean isSortByName()
	{
		return sortByName;
	}

	public void setSortByName(boolean sortByName)
	{
		this.valid = false;
		this.sortByName = sortByName;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.valid = false;
		this.defaultValue = defaultValue;
	}

	// Bean status and validation.

	public boolean isValid()
	{
		return valid;
	}

	/**
	 * Sets off validation, i.e. raises an exception, if something is invalid
	 * <p>
	 * Also trims String fields.</p>
	 */
	@Override
	public void validate() throws InvalidValuesException
	{
		// Checks run only while the flag is false. A failed run never sets it, so the next call
		// repeats every step, trimming included.
		if (!this.isValid())
		{
			// Trimming runs before the checks, so they see the stored, trimmed values. The fields
			// stay trimmed even when validation then fails.
			this.name = StringHelper.trim(this.name);
			this.description = StringHelper.trim(this.description);
			this.defaultValue = StringHelper.trim(this.defaultValue);

			// The result is not assigned, so these calls trim the LanguageString objects in place.
			LanguageString.trim(this.label);
			LanguageString.trim(this.toolTip);

			this.trimListValues();

			// Problems are collected instead of thrown one by one, so the caller gets every
			// invalid value in a single exception.
			InvalidValuesException ive = new InvalidValuesException();

			InvalidValue.checkNull(ive, this, "groupPK");

			InvalidValue.checkInteger(ive, this, "position");

			InvalidValue.checkString(ive, this, "name");

			InvalidValue.checkLanguageStringSource(ive, this, "labelSource");
			InvalidValue.checkLanguageStringSource(ive, this, "toolTipSource");

			InvalidValue.checkString(ive, this, "description");

			InvalidValue.checkNull(ive, this, "customFieldType");

			InvalidValue.checkInteger(ive, this, "min");
			InvalidValue.checkInteger(ive, this, "max");


			// A null type counts as allowing required; the null type itself is already reported by
			// the null check above.
			boolean requiredEnabled = isRequiredEnabled(this.customFieldType);
			if (this.required && (!requiredEnabled))
			{
				// Disallowed flags are corrected here and only logged, never reported as invalid
				// values. BST and BSW are the only types that refuse required.
				this.required = false;
				log.error("Value of required set to false, because required is not allowed for CustomFieldType " + this.customFieldType + ".");
			}

			if (this.requiredWeb && (!requiredEnabled))
			{
				this.requiredWeb = false;
				log.error("Value of requiredWeb set to false, because requiredWeb is not allowed for CustomFieldType " + this.customFieldType + ".");
			}

			// Min and max are cleared before the comparison below, so a bound the type does not
			// allow never raises the min-greater-than-max error. A null type also clears both,
			// because neither lookup accepts it.
			if ((this.min != null) && (!isMinEnabled(this.customFieldType)))
			{
				this.min = null;
				log.error("Min value set to null, because they are not allowed for CustomFieldType " + this.customFieldType + ".");

			}

			if ((this.max != null) && (!isMaxEnabled(this.customFieldType)))
			{
				this.max = null;
				log.error("Max value set to null, because they are not allowed for CustomFieldType " + this.customFieldType + ".");

			}

			// Equal bounds pass: min 5 with max 5 is accepted, min 6 with max 5 is not.
			if ((this.min != null) && (this.max != null))
			{
				int compRes = this.min.compareTo(this.max);
				if (compRes > 0)
				{
					ive.add(new InvalidValue(ContactMessage.MinNumberMustBeSmallerOrEqualThanMaxNumber));
				}

			}

			InvalidValue.checkInteger(ive, this, "precision");

			InvalidValue.checkString(ive, this, "defaultValue");


			if (ive.count() != 0)
			{
				throw ive;
			}

			// Set only when no problem was found.
			this.valid = true;
		}

	}

	/**
	 * Trims each list value's text and label in place. When the subclass returns null there is no
	 * list yet, and nothing is done.
	 */
	private void trimListValues()
	{
		List<? extends CustomFieldListValue> listValues = this.getCustomFieldListValues();

		if (listValues != null)
		{
			for (CustomFieldListValue listValue : listValues)
			{
				String value = listValue.getValue();
				value = StringHelper.trim(value);
				listValue.setValue(value);

				LanguageString label = listValue.getLabel();

				if (label != null)
				{
					LanguageString.trim(label);
				}
			}
		}
	}

	@Override
	public CustomField clone()
	{
		// label and toolTip get their own copies because validate() trims them in place. If they
		// were shared, trimming the clone would also change this instance.
		CustomField clone = (CustomField) super.clone();

		clone.label = this.label != null ? this.label.clone() : null;
		clone.toolTip = this.toolTip != null ? this.toolTip.clone() : null;

		return clone;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("CustomField:");
		sb.append("\n  groupPK: ").append(groupPK);
		sb.append("\n  position: ").append(position);
		sb.append("\n  name: ").append(name);
		sb.append("\n  label: ").append((label != null ? label.getDataString() : "null"));
		sb.append("\n  toolTip: ").append((toolTip != null ? toolTip.getDataString() : "null"));
		sb.append("\n  description: ").append(description);
		sb.append("\n  required: ").append(required);
		sb.append("\n  customFieldType: ").append(customFieldType);
		sb.append("\n  min: ").append(min);
		sb.append("\n  max: ").append(max);
		sb.append("\n  precision: ").append(precision);
		sb.append("\n  withOther: ").append(withOther);
		sb.append("\n  sortByName: ").append(sortByName);
		sb.append("\n  defaultValue: ").append(defaultValue);

		return sb.toString();
	}

	public static int getLength(String fieldName)
	{
		return getLength(CustomField.class, fieldName);
	}

	/**
	 * Switching on a null type throws NullPointerException, here and in the three other range
	 * lookups. For NUM the lower bound is -99999999; every other type gets 0.
	 */
	public static int getMinMinNumber(CustomFieldType type)
	{
		int result = 0;

		switch (type) {
			case NUM:
				result = -99999999;
				break;
			default:
				result = 0;
				break;
		}

		return result;
	}

	/**
	 * Gets the minimum value for field Min
	 *
	 * @return the min value for the Min field
	 */
	public int getMinMinNumber()
	{
		return getMinMinNumber(this.customFieldType);
	}

	/**
	 * For NUM, LIS and CHK, min may go up to 99999999; for SLT and MLT, up to 32000; otherwise the
	 * bound is 0. Together with getMinMinNumber, a NUM field allows a min from -99999999 to
	 * 99999999.
	 */
	public static int getMaxMinNumber(CustomFieldType type)
	{
		int result = 0;

		switch (type) {
			case SLT:
			case MLT:
				result = 32000;
				break;
			case NUM:
			case LIS:
			case CHK:
				result = 99999999;
				break;
			default:
				result = 0;
				break;
		}

		return result;
	}

	/**
	 * Gets the maximal value for field Min
	 *
	 * @return the max value for the Min field
	 */
	public int getMaxMinNumber()
	{
		return getMaxMinNumber(this.customFieldType);
	}

	/**
	 * Only NUM allows a negative max; SLT, MLT, COM, LIS and CHK need at least 1. For example, an
	 * SLT field's max lies in 1..32000 together with getMaxMaxNumber.
	 */
	public static int getMinMaxNumber(CustomFieldType type)
	{
		int result = 0;

		switch (type) {
			case SLT:
			case MLT:
			case COM:
			case LIS:
			case CHK:
				result = 1;
				break;
			case NUM:
				result = -99999999;
				break;
			default:
				result = 0;
				break;
		}

		return result;
	}

	/**
	 * Gets the minimum value for field Max
	 *
	 * @return the min value for the Max field
	 */
	public int getMinMaxNumber()
	{
		return getMinMaxNumber(this.customFieldType);
	}

	public static int getMaxMaxNumber(CustomFieldType type)
	{
		int result = 0;

		switch (type) {
			case SLT:
			case MLT:
			case COM:
				result = 32000;
				break;
			case NUM:
			case LIS:
			case CHK:
				result = 99999999;
				break;
			default:
				result = 0;
				break;
		}

		return result;
	}

	/**
	 * @return the max value for the Max field
	 */
	public int getMaxMaxNumber()
	{
		return getMaxMaxNumber(this.customFieldType);
	}

	/**
	 * Only BST and BSW refuse required; any other type, null included, allows it.
	 */
	public static boolean isRequiredEnabled(CustomFieldType type)
	{
		boolean result = true;

		if (type == CustomFieldType.BST || type == CustomFieldType.BSW)
		{
			result = false;
		}

		return result;
	}

	public boolean isRequiredEnabled()
	{
		return isRequiredEnabled(this.customFieldType);
	}

	public static boolean isMinEnabled(CustomFieldType type)
	{
		boolean result = false;

		if (type == CustomFieldType.NUM || type == CustomFieldType.LIS || type == CustomFieldType.CHK)
		{
			result = true;
		}

		return result;
	}

	public boolean isMinEnabled()
	{
		return isMinEnabled(this.customFieldType);
	}

	/**
	 * Max is allowed for SLT, MLT, NUM, LIS and CHK, while min is allowed only for NUM, LIS and
	 * CHK.
	 */
	public static boolean isMaxEnabled(CustomFieldType type)
	{
		boolean result = false;

		if (type == CustomFieldType.SLT || type == CustomFieldType.MLT)
		{
			result = true;
		}
		else if (type == CustomFieldType.NUM || type == CustomFieldType.LIS || type == CustomFieldType.CHK)
		{
			result = true;
		}

		return result;
	}

	public boolean isMaxEnabled()
	{
		return isMaxEnabled(this.customFieldType);
	}

	public static boolean isPrecisionEnabled(CustomFieldType type)
	{
		boolean result = false;

		if (type == CustomFieldType.NUM)
		{
			result = true;
		}

		return result;
	}

	public boolean isPrecisionEnabled()
	{
		return isPrecisionEnabled(this.customFieldType);
	}

	/**
	 * Returns the DefaultValue as a value of the type.
	 *
	 * @param type the type
	 * @return the default value.
	 * @throws ParseException
	 */
	public Object getDefaultValue(CustomFieldType type) throws ParseException
	{
		// Returns null when no default value is stored, or when the given type is not listed
		// below. The parameter, not this field's own type, picks the conversion, and a null type
		// throws NullPointerException only when a default value is stored.
		Object result = null;

		if (defaultValue != null)
		{
			switch (type) {
				case SLT:
				case MLT:
					result = this.defaultValue;
					break;
				case NUM:
					result = getDefaultValueAsNumber();
					break;
				case BST:
				case BSW:
					result = getDefaultValueAsBoolean();
					break;
				case DAT:
				case DTM:
					result = getDefaultValueAsDate();
					break;
				case COM:
				case LIS:
				case RAD:
				case CHK:
					result = getDefaultValueAsList();
					break;
			}
		}

		return result;
	}

	/**
	 * Returns the defaultValue as a Number.
	 *
	 * @return the defaultValue as a number
	 * @throws ParseException
	 */
	public Number getDefaultValueAsNumber() throws ParseException
	{
		return TypeHelper.toNumber(defaultValue);
	}

	/**
	 * Returns the defaultValue as a Boolean.
	 *
	 * @return defaultValue as a Boolean.
	 * @throws ParseException problem parsing defaultValue
	 */
	public Boolean getDefaultValueAsBoolean() throws ParseException
	{
		return TypeHelper.toBoolean(defaultValue);
	}

	/**
	 * Returns the defaultValue as a Date.
	 *
	 * @return defaultValue as a date.
	 * @throws ParseException problem parsing defaultValue
	 */
	public Date getDefaultValueAsDate() throws ParseException
	{
		return TypeHelper.toDate(defaultValue);
	}

	/**
	 * Returns the defaultValue as Long.
	 *
	 * @return defaultValue as a Long
	 * @throws ParseException problem parsing the defaultValue
	 */

	@Transient
	public Long getDefaultValueAsID() throws ParseException
	{
		return TypeHelper.toLong(defaultValue);
	}

	/**
	 * Returns the defaultValue as a List of Long.
	 *
	 * @return defaultValue as a List of Long.
	 * @throws ParseException problem parsing defaultValue
	 */
	@Transient
	public List<Long> getDefaultValueAsList() throws ParseException
	{
		return TypeHelper.toLongList(defaultValue);
	}

	/**
	 * Sets the default value from a value of the given type.
	 *
	 * @param newValue the new value
	 * @param type     the type of the new value
	 * @throws ParseException
	 */
	public void setDefaultValue(Object newValue, CustomFieldType type) throws ParseException
	{
		// Every default-value setter stores the string form and clears the valid flag, so the next
		// validate() trims and checks it again.
		this.defaultValue = CustomFieldValue.valueToString(newValue, type);
		this.valid = false;
	}

	/**
	 * Sets default value for Number field.
	 *
	 * @param number the number
	 */
	public void setDefaultValue(Number number)
	{
		// A Long argument goes to setDefaultValue(Long) instead, as the more specific overload. A
		// literal null argument does not compile, because several overloads fit it.
		this.defaultValue = TypeHelper.toString(number);
		this.valid = false;
	}

	/**
	 * Sets default value for Boolean field.
	 *
	 * @param b the boolean
	 */
	public void setDefaultValue(Boolean b)
	{
		this.defaultValue = TypeHelper.toString(b);
		this.valid = false;
	}

	public void setDateDefaultValue(Date date)
	{
		LocalDate localDate = TypeHelper.toLocalDate(date);

		this.defaultValue = TypeHelper.toDateString(localDate);
		this.valid = false;
	}

	public void setDateTimeDefaultValue(Date date)
	{
		ZonedDateTime zonedDateTime = TypeHelper.toZonedDateTime(date);

		this.defaultValue = TypeHelper.toDateMinuteString(zonedDateTime);
		this.valid = false;
	}

	/**
	 * Sets default value for simple list field.
	 *
	 * @param id the id
	 */
	public void setDefaultValue(Long id)
	{
		this.defaultValue = TypeHelper.toString(id);
		this.valid = false;
	}

	/**
	 * Sets default value for multi list field.
	 *
	 * @param list the list
	 */
	public void setDefaultValue(List<Long> list)
	{
		this.defaultValue = TypeHelper.toStringFromLongColl(list);
		this.valid = false;
	}


	/**
	 * <p>
	 * Gets the label to be displayed in individual form for this custom field in the given language.
	 * </p><p>
	 * If no label has been set, the name is taken. If this is null, too, an empty string is returned.
	 * </p>
	 *
	 * @param language language to query the customfield's label in. If language is null, the current default language is taken.
	 * @return the corresponding label as string
	 */
	public String getLabelOrName(String language)
	{
		// The fallback order is the label in the language, then the name, then "". An empty label
		// text also falls through to the name.
		if (language == null)
		{
			language = Locale.getDefault().getLanguage();
		}

		String labelText = null;

		LanguageString fieldLabel = this.getLabel();

		if (fieldLabel != null)
		{
			labelText = fieldLabel.getString(language);
		}

		if (StringHelper.isEmpty(labelText))
		{
			labelText = this.getName();
		}

		if (StringHelper.isEmpty(labelText))
		{
			labelText = "";

		}

		return labelText;
	}

	/**
	 * <p>
	 * Gets the label to be displayed in individual form for this custom field in the current default language.
	 * </p><p>
	 * If no label has been set, the name is taken. If this is null, too, an empty string is returned.
	 * </p>
	 *
	 * @return the corresponding label as string
	 */
	public String getLabelOrName()
	{
		return this.getLabelOrName(null);
	}
}
