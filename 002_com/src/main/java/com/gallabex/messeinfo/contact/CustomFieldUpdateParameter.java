/*
 * Holds one custom-field update: the target field, an optional new value and an overwrite flag,
 * kept together as a serializable object. Only the field is set at construction; the value and
 * flag are filled in through setters. toString dumps the raw fields, while toDebugString shows the
 * field name and a value formatted for display.
 */
package com.gallabex.messeinfo.contact;

import java.io.Serializable;
import java.util.Locale;

public class CustomFieldUpdateParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	private CustomField customField;
	private CustomFieldValue value;
	/**
	 * False until setOverwrite(true) is called.
	 */
	private boolean overwrite;

    /**
     * Only a CustomField is mandatory
     * @param customField
     */
	public CustomFieldUpdateParameter(CustomField customField) {
		super();
		this.customField = customField;
	}

	public Long getCustomFieldPK() {
		return customField.getPrimaryKey();
	}

	public CustomFieldValue getCustomFieldValue() {
		return value;
	}
	public void setCustomFieldValue(CustomFieldValue value) {
		this.value = value;
	}

	public boolean isOverwrite() {
		return overwrite;
	}
	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "CustomFieldUpdateParameter [customField=" );
		builder.append( customField );
		builder.append( ", value=" );
		builder.append( value );
		builder.append( ", overwrite=" );
		builder.append( overwrite );
		builder.append( "]" );
		return builder.toString();
	}



	/**
	 * Creates a nice looking String without the customFieldPK, but with the customFieldName and a nice value presentation
	 * @return formatted String
	 */
	public String toDebugString() {

		String val = "null";
		if (value != null) {

			// Any formatting failure falls back to the raw stored value, so building debug text
			// never throws here.
			try {
				val = CustomFieldValue.valueToGUIString(value, customField, Locale.getDefault());
			} catch (Exception ignore) {
				val = value.getValue();
			}

		}

		// For example, a field named Size with value 42 and overwrite set yields "Size -> 42
		// (overwrite)".
		return customField.getName() + " -> " + val + ( isOverwrite() ? " (overwrite)" : "" );
	}



}
