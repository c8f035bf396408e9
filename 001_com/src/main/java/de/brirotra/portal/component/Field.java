package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Describes one selectable field and its input limits. Equality and hash code depend only on
 * fieldId, so two instances with the same fieldId but different property, type or limits count as
 * equal in sets and maps.
 */
public class Field implements Serializable {

	/**
	 * Changing this value stops instances that were serialized earlier from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The id of the field, i.e. the participant field key or a profile field key
	 */
	private String fieldId;
	
	/**
	 * The type of the field.
	 */
	private Class<?> type;
	
	/**
	 * The (bean) property identifier, e.g. lastName, address.streetAddress, etc.
	 */
	private String property;
	
	/**
	 * The field types of this {@link Field}.
	 */
	private List<FieldType> fieldTypes;
	
	/**
	 * The default label of the field to be shown in the combo field.
	 */
	private I18NString comboLabel;

	/**
	 * An optional default custom label.
	 */
	private I18NString defaultLabel;

	/**
	 * An optional default description.
	 */
	private I18NString defaultDescription;
	
	/**
	 * If the values of the multi select are known at generation time, this field contains the list's values as labels.
	 */
	private List<I18NString> fixedValuesLabelList;
	
	/**
	 * All possible values for the field.
	 * The values can be localized.
	 */
	private I18NString fixedValues;
	
	/**
	 * The minimum number of characters the user has to enter. If null, no min length is enforced.
	 */
	private Integer minSize;

	/**
	 * The maximum number of characters the user may enter. If null, no max length is enforced.
	 */
	private Integer maxSize;
	
	/**
	 * The minimum value entered by the user into a number field.
	 * If null, no min value is enforced.
	 */
	private BigDecimal min;
	
	/**
	 * The maximum value entered by the user into a number field.
	 * If null, no max value is enforced.
	 */
	private BigDecimal max;
	
	/**
	 * If true, the min value applied in this {@link Field} is considered inclusive, i.e. min >= min_value.
	 * If false, the min value applied in this {@link Field} is considered exclusive, i.e. min > min_value.
	 */
	private boolean minInclusive;

	/**
	 * If true, the max value applied in this {@link Field} is considered inclusive, i.e. max <= max_value.
	 * If false, the max value applied in this {@link Field} is considered exclusive, i.e. max < max_value.
	 */
	private boolean maxInclusive;

	/**
	 * Indicates the number of integer digits to be entered in the input field.
	 */
	private Integer integerDigits;

	/**
	 * Indicates the number of fraction digits to be entered in the input field.
	 */
	private Integer fractionDigits;

	
	public Field() {
		super();
	}

	/**
	 * Builds a field from a metadata path. The property joins the property names of all entries
	 * with dots, and every other attribute comes from the last entry. For example, entries for
	 * "address" and "streetAddress" give "address.streetAddress". An empty array fails on the
	 * index below after property has been set to "". fieldId is not set here, so every instance
	 * built this way stays equal to every other one until fieldId is assigned.
	 */
	public Field(FieldMetadata ... fieldMetadataArray) {
		super();
		property(fieldMetadataArray);
		FieldMetadata lastFieldMetadata = fieldMetadataArray[fieldMetadataArray.length - 1];
					
		setType(lastFieldMetadata.getPropertyClass());
		// Combo label and default label both start as the same metadata label, as labels() does.
		setComboLabel(lastFieldMetadata.getI18NLabel());
		setDefaultLabel(lastFieldMetadata.getI18NLabel());
		setDefaultDescription(lastFieldMetadata.getI18NDescription());
		setMinSize(lastFieldMetadata.getMinLength());
		setMaxSize(lastFieldMetadata.getMaxLength());
		setMin(lastFieldMetadata.getMin());
		setMax(lastFieldMetadata.getMax());
		setMinInclusive(lastFieldMetadata.isMinInclusive());
		setMaxInclusive(lastFieldMetadata.isMaxInclusive());
		setIntegerDigits(lastFieldMetadata.getIntegerDigits());
		setFractionDigits(lastFieldMetadata.getFractionDigits());
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public Field fieldId(String fieldId) {
		setFieldId(fieldId);
		return this;
	}

	public Class<?> getType() {
		return type;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	public Field type(Class<?> type) {
		setType(type);
		return this;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Field property(String property) {
		setProperty(property);
		return this;
	}
	
	/**
	 * A dot is written only between entries, never leading or trailing. A null property from an
	 * entry is appended by StringBuilder as the text "null".
	 */
	private Field property(FieldMetadata [] fieldMetadataArray) {
		StringBuilder property = new StringBuilder(256);

		for (FieldMetadata fieldMetadata : fieldMetadataArray) {
			if (property.length() > 0) {
				property.append(".");
			}
			property.append(fieldMetadata.getProperty());
		}
		
		return property(property.toString());
	}

	public List<FieldType> getFieldTypes() {
		return fieldTypes;
	}

	public void setFieldTypes(List<FieldType> fieldTypes) {
		this.fieldTypes = fieldTypes;
	}

	public Field fieldTypes(List<FieldType> fieldTypes) {
		setFieldTypes(fieldTypes);
		return this;
	}

	public Field fieldTypes(FieldType ... fieldTypes) {
		return fieldTypes(CollectionsHelper.createUnmodifiableList(fieldTypes));
	}

	public I18NString getComboLabel() {
		return comboLabel;
	}

	public void setComboLabel(I18NString comboLabel) {
		this.comboLabel = comboLabel;
	}

	public Field comboLabel(I18NString label) {
		setComboLabel(label);
		return this;
	}

	public I18NString getDefaultLabel() {
		return defaultLabel;
	}

	public void setDefaultLabel(I18NString defaultLabel) {
		this.defaultLabel = defaultLabel;
	}

	public Field defaultLabel(I18NString label) {
		setDefaultLabel(label);
		return this;
	}

	/**
	 * Sets both labels at once, so they stay the same unless one is overwritten later.
	 */
	public Field labels(I18NString label) {
		setComboLabel(label);
		setDefaultLabel(label);
		return this;
	}

	public I18NString getDefaultDescription() {
		return defaultDescription;
	}

	public void setDefaultDescription(I18NString defaultDescription) {
		this.defaultDescription = defaultDescription;
	}

	public Field defaultDescription(I18NString description) {
		setDefaultDescription(description);
		return this;
	}

	public List<I18NString> getFixedValuesLabelList() {
		return fixedValuesLabelList;
	}

	public void setFixedValuesLabelList(List<I18NString> fixedValuesLabelList) {
		this.fixedValuesLabelList = fixedValuesLabelList;
	}

	public Field fixedValuesLabelList(List<I18NString> fixedValuesLabelList) {
		setFixedValuesLabelList(fixedValuesLabelList);
		return this;
	}

	public I18NString getFixedValues() {
		return fixedValues;
	}

	public void setFixedValues(I18NString fixedValues) {
		this.fixedValues = fixedValues;
	}

	public Integer getMinSize() {
		return minSize;
	}

	public void setMinSize(Integer minSize) {
		this.minSize = minSize;
	}

	public Field minSize(Integer minSize) {
		setMinSize(minSize);
		return this;
	}

	public Integer getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(Integer maxSize) {
		this.maxSize = maxSize;
	}

	public Field maxSize(Integer maxSize) {
		setMaxSize(maxSize);
		return this;
	}

	public BigDecimal getMin() {
		return min;
	}

	public void setMin(BigDecimal min) {
		this.min = min;
	}

	public Field min(BigDecimal min) {
		setMin(min);
		return this;
	}
	
	public BigDecimal getMax() {
		return max;
	}

	public void setMax(BigDecimal max) {
		this.max = max;
	}

	public Field max(BigDecimal max) {
		setMax(max);
		return this;
	}

	public boolean isMinInclusive() {
		return minInclusive;
	}

	public void setMinInclusive(boolean minInclusive) {
		this.minInclusive = minInclusive;
	}

	public Field minInclusive(boolean minInclusive) {
		setMinInclusive(minInclusive);
		return this;
	}

	public boolean isMaxInclusive() {
		return maxInclusive;
	}

	public void setMaxInclusive(boolean maxInclusive) {
		this.maxInclusive = maxInclusive;
	}

	public Field maxInclusive(boolean maxInclusive) {
		setMaxInclusive(maxInclusive);
		return this;
	}

	public Integer getIntegerDigits() {
		return integerDigits;
	}

	public void setIntegerDigits(Integer integerDigits) {
		this.integerDigits = integerDigits;
	}

	public Field integerDigits(Integer integerDigits) {
		setIntegerDigits(integerDigits);
		return this;
	}

	public Integer getFractionDigits() {
		return fractionDigits;
	}

	public void setFractionDigits(Integer fractionDigits) {
		this.fractionDigits = fractionDigits;
	}

	public Field fractionDigits(Integer fractionDigits) {
		setFractionDigits(fractionDigits);
		return this;
	}

	/**
	 * Hashes fieldId alone to stay consistent with equals. A null fieldId gives 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fieldId == null) ? 0 : fieldId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so a subclass instance is never equal to a plain Field, even
		// with the same fieldId.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Field other = (Field) obj;
		if (fieldId == null) {
			if (other.fieldId != null) {
				return false;
			}
		} else if (!fieldId.equals(other.fieldId)) {
			return false;
		}
		return true;
	}

}
