/*
 * Holds four on/off options for invitation cards as optional XML attributes, each with a fixed
 * default. Unlike the field parameters, it does not extend FieldConfigParameter. complete either
 * fills unset options from the built-in constants or copies them from another instance.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE)
public class InvitationCardConfigParameter implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_INVITATION_CARD = "invitationCard";

	public static final String ATTRIBUTE_CONTAINS_HERRN_FRAU = "containsHerrnFrau";
	/**
	 * Each option's constant is only applied by complete(); an unset attribute otherwise stays
	 * null.
	 */
	public static final boolean DEFAULT_CONTAINS_HERRN_FRAU = true;

	public static final String ATTRIBUTE_IGNORE_SIMPLE_DEGREE = "ignoreSimpleDregree";
	public static final boolean DEFAULT_IGNORE_SIMPLE_DEGREE = true;

	public static final String ATTRIBUTE_WRITE_OUT_PROF = "writeOutProf";
	public static final boolean DEFAULT_WRITE_OUT_PROF = true;

	public static final String ATTRIBUTE_WRITE_OUT_DR = "writeOutDr";
	public static final boolean DEFAULT_WRITE_OUT_DR = false;


	@XmlAttribute(name = ATTRIBUTE_CONTAINS_HERRN_FRAU)
	private Boolean containsHerrFrau;

	@XmlAttribute(name = ATTRIBUTE_IGNORE_SIMPLE_DEGREE)
	private Boolean ignoreSimpleDregree;

	@XmlAttribute(name = ATTRIBUTE_WRITE_OUT_PROF)
	private Boolean writeOutProf;

	@XmlAttribute(name = ATTRIBUTE_WRITE_OUT_DR)
	private Boolean writeOutDr;


	/**
	 * Fills every unset option from its constant and keeps values that were already set. For
	 * example, if only writeOutDr was read as true, it stays true and the other three become true.
	 * Afterwards no getter returns null.
	 */
	public void complete()
	{
		if ( this.containsHerrFrau == null )
		{
			this.containsHerrFrau = DEFAULT_CONTAINS_HERRN_FRAU;
		}

		if ( this.ignoreSimpleDregree == null )
		{
			this.ignoreSimpleDregree = DEFAULT_IGNORE_SIMPLE_DEGREE;
		}

		if ( this.writeOutProf == null )
		{
			this.writeOutProf = DEFAULT_WRITE_OUT_PROF;
		}

		if ( this.writeOutDr == null )
		{
			this.writeOutDr = DEFAULT_WRITE_OUT_DR;
		}
	}

	/**
	 * Copies only options that are unset here. The other instance's values may themselves be null
	 * if it was never completed, which leaves those options unset. A null argument throws
	 * NullPointerException, unless every option here is already set.
	 */
	public void complete( InvitationCardConfigParameter defaultValue )
	{
		if ( this.containsHerrFrau == null )
		{
			this.containsHerrFrau = defaultValue.getContainsHerrFrau();
		}

		if ( this.ignoreSimpleDregree == null )
		{
			this.ignoreSimpleDregree = defaultValue.getIgnoreSimpleDregree();
		}

		if ( this.writeOutProf == null )
		{
			this.writeOutProf = defaultValue.getWriteOutProf();
		}

		if ( this.writeOutDr == null )
		{
			this.writeOutDr = defaultValue.getWriteOutDr();
		}
	}

	public void adaptToAdminConfigParameter( InvitationCardConfigParameter adminConfigParameter )
	{
	}


	public Boolean getContainsHerrFrau()
	{
		return this.containsHerrFrau;
	}

	public void setContainsHerrFrau( Boolean containsHerrFrau )
	{
		this.containsHerrFrau = containsHerrFrau;
	}

	public Boolean getIgnoreSimpleDregree()
	{
		return this.ignoreSimpleDregree;
	}

	public void setIgnoreSimpleDregree( Boolean ignoreSimpleDregree )
	{
		this.ignoreSimpleDregree = ignoreSimpleDregree;
	}

	public Boolean getWriteOutProf()
	{
		return this.writeOutProf;
	}

	public void setWriteOutProf( Boolean writeOutProf )
	{
		this.writeOutProf = writeOutProf;
	}

	public Boolean getWriteOutDr()
	{
		return this.writeOutDr;
	}

	public void setWriteOutDr( Boolean writeOutDr )
	{
		this.writeOutDr = writeOutDr;
	}
}
