package com.gallabex.messeinfo.contact;

import de.brirotra.common.Gender;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A nobility title, e.g. "Graf", and the gender it belongs to. Read from XML as an element of
 * {@link NobilityList}: &lt;nobility&gt;&lt;name&gt;…&lt;/name&gt;&lt;gender&gt;m&lt;/gender&gt;&lt;/nobility&gt;, with the
 * gender as its DB key. The gender may be missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Nobility {

	@XmlElement(name = "name")
	private String name;

	@XmlElement(name = "gender")
	@XmlJavaTypeAdapter(GenderAdapter.class)
	private Gender gender;


	public String getName() {
		return name;
	}

	public Gender getGender() {
		return gender;
	}


	@Override
	public String toString() {
		return name + " (" + gender + ")";
	}

}
