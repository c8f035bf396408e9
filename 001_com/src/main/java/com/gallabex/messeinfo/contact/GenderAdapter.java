/*
 * Converts Gender to and from its database key for XML binding; a null gender marshals to null,
 * and an empty key unmarshals to null without a key lookup.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

/**
 * XmlAdapter for {@link Gender}
 *
 */
public final class GenderAdapter extends XmlAdapter<String, Gender> {

	@Override
	public String marshal(Gender gender) throws Exception {
		if (gender != null) {
			return gender.getDbKey();
		}
		return null;
	}

	@Override
	public Gender unmarshal(String genderDbKey) throws Exception {
		if (StringHelper.isNotEmpty(genderDbKey)) {
			return Gender.valueOfDbKey(genderDbKey);
		}
		return null;
	}

}
