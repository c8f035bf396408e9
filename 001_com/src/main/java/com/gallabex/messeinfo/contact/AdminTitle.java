package com.gallabex.messeinfo.contact;

import de.brirotra.common.Gender;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * An administrative title, e.g. "Bürgermeister", and the gender it belongs to. Read from XML as an
 * element of {@link AdminTitleList}: &lt;adminTitle&gt;&lt;title&gt;…&lt;/title&gt;&lt;gender&gt;m&lt;/gender&gt;&lt;/adminTitle&gt;,
 * with the gender as its DB key. The gender may be missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AdminTitle {

	@XmlElement(name = "title")
	private String title;

	@XmlElement(name = "gender")
	@XmlJavaTypeAdapter(GenderAdapter.class)
	private Gender gender;


	public String getTitle() {
		return title;
	}

	public Gender getGender() {
		return gender;
	}


	@Override
	public String toString() {
		return title + " (" + gender + ")";
	}

}
