/*
 * Maps the COUNTRY table to a country keyed by a two-character id, with a required three-character
 * alpha3 code, a required localized name, up to five optional localized region values and a
 * plain-text alternative-name string. Each FieldMetadata constant pairs this class with one Java
 * field name, so other code can refer to a property without a string literal of its own. The id
 * type String is fixed by the DeleteTrackingEntity base, and clone gives the copy its own
 * LanguageString instances.
 */
package de.brirotra.common;

import com.gallabex.i18n.LanguageString;

import de.brirotra.core.DeleteTrackingEntity;
import de.brirotra.core.SoftDeletable;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "COUNTRY")
public class Country
extends DeleteTrackingEntity<String>
implements SoftDeletable {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to Country itself through the method-handle lookup, so the metadata constants below
	 * name this class without repeating a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * The second argument matches the field name declared below; renaming a field means updating
	 * its constant too.
	 */
	public static final FieldMetadata ID = new FieldMetadata(CLASS, "id");

	public static final FieldMetadata ALPHA3 = new FieldMetadata(CLASS, "alpha3");
	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata REGION_1 = new FieldMetadata(CLASS, "region1");
	public static final FieldMetadata REGION_2 = new FieldMetadata(CLASS, "region2");
	public static final FieldMetadata REGION_3 = new FieldMetadata(CLASS, "region3");
	public static final FieldMetadata REGION_4 = new FieldMetadata(CLASS, "region4");
	public static final FieldMetadata REGION_5 = new FieldMetadata(CLASS, "region5");
	public static final FieldMetadata ALT_NAME_LIST = new FieldMetadata(CLASS, "altNameList");

	// *** Database Mappings ***

	@Id
	@NotNull
	@Size(min = 2, max = 2)
	protected String id;

	@Column(name="ALPHA_3")
	@NotNull
	@Size(min = 3, max = 3)
	protected String alpha3;

	@Column(name="NAME")
	@NotNull
	protected LanguageString name;

	@Column(name="REGION_1")
	protected LanguageString region1;

	@Column(name="REGION_2")
	protected LanguageString region2;

	@Column(name="REGION_3")
	protected LanguageString region3;

	@Column(name="REGION_4")
	protected LanguageString region4;

	@Column(name="REGION_5")
	protected LanguageString region5;

	@Column(name="ALT_NAME_LIST")
	protected String altNameList;


	public Country() {
	}


	/**
	 * Sets only the three fields marked NotNull; the regions and altNameList stay null until set.
	 */
	public Country(String id, String alpha3, LanguageString name) {
		this.id = id;
		this.alpha3 = alpha3;
		this.name = name;
	}


	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAlpha3() {
		return alpha3;
	}

	public void setAlpha3(String alpha3) {
		this.alpha3 = alpha3;
	}

	public LanguageString getName() {
		return name;
	}

	/**
	 * Returns null when no name is set; otherwise LanguageString.getString resolves the text for
	 * the given language.
	 */
	public String getName(String language) {
		if (name == null) {
			return null;
		}
		return name.getString(language);
	}

	public void setName(LanguageString name) {
		this.name = name;
	}

	public LanguageString getRegion1() {
		return region1;
	}

	public void setRegion1(LanguageString region1) {
		this.region1 = region1;
	}

	public LanguageString getRegion2() {
		return region2;
	}

	public void setRegion2(LanguageString region2) {
		this.region2 = region2;
	}

	public LanguageString getRegion3() {
		return region3;
	}

	public void setRegion3(LanguageString region3) {
		this.region3 = region3;
	}

	public LanguageString getRegion4() {
		return region4;
	}

	public void setRegion4(LanguageString region4) {
		this.region4 = region4;
	}

	public LanguageString getRegion5() {
		return region5;
	}

	public void setRegion5(LanguageString region5) {
		this.region5 = region5;
	}

	public String getAltNameList() {
		return altNameList;
	}

	public void setAltNameList(String altNameList) {
		this.altNameList = altNameList;
	}

	@Override
	public Country clone() {
		// The superclass clone copies the field references; id, alpha3 and altNameList are Strings
		// and stay shared.
		Country clone = (Country) super.clone();

		// Each non-null LanguageString is cloned so that edits to the copy's name or regions do
		// not reach the original; null fields stay null.
		if (name != null) {
			clone.name = name.clone();
		}
		if (region1 != null) {
			clone.region1 = region1.clone();
		}
		if (region2 != null) {
			clone.region2 = region2.clone();
		}
		if (region3 != null) {
			clone.region3 = region3.clone();
		}
		if (region4 != null) {
			clone.region4 = region4.clone();
		}
		if (region5 != null) {
			clone.region5 = region5.clone();
		}

		return clone;
	}

	/**
	 * Only id and name appear; alpha3, the regions and altNameList are left out.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(256);

		builder.append(getClass().getSimpleName());
		builder.append(" [id=");
		builder.append(id);
		builder.append(", ");

		builder.append("name=");
		builder.append(name);

		builder.append("]");
		return builder.toString();
	}

}
