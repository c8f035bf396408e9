package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Older form of {@link com.gallabex.messeinfo.contact.CustomFieldUpdateParameter}: the custom field
 * is given by its PK and the new value as its stored string. A null value clears the field. Without
 * overwrite, only fields that have no value yet are set.
 */
public class OldCustomFieldUpdateParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Long customFieldPK;
	private final String value;
	private final boolean overwrite;


	public OldCustomFieldUpdateParameter(Long customFieldPK, String value, boolean overwrite) {
		this.customFieldPK = customFieldPK;
		this.value = value;
		this.overwrite = overwrite;
	}


	public Long getCustomFieldPK() {
		return customFieldPK;
	}

	public String getValue() {
		return value;
	}

	public boolean isOverwrite() {
		return overwrite;
	}


	@Override
	public String toString() {
		return "OldCustomFieldUpdateParameter [customFieldPK=" + customFieldPK + ", value=" + value
				+ ", overwrite=" + overwrite + "]";
	}

}
