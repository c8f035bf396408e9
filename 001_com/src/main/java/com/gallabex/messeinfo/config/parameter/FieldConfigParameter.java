/*
 * Holds one configurable field's visible, required and default-text settings as optional XML
 * attributes, where null means unset. complete fills in only visible, admin adaptation can only
 * switch visible off, and isDefault reports whether nothing was set.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE)
public class FieldConfigParameter implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final String ATTRIBUTE_VISIBLE = "visible";
	public static final String ATTRIBUTE_REQUIRED = "required";
	public static final String ATTRIBUTE_DEFAULT = "default";


	@XmlAttribute(name = ATTRIBUTE_VISIBLE)
	private Boolean visible;

	@XmlAttribute(name = ATTRIBUTE_REQUIRED)
	private Boolean required;

	@XmlAttribute(name = ATTRIBUTE_DEFAULT)
	private String defaultValue;


	public void complete( boolean defaultValue )
	{
		if ( this.visible == null )
		{
			this.visible = defaultValue;
		}
	}

	/**
	 * Copies the defaults' visible, which may itself be null; a null argument throws
	 * NullPointerException.
	 */
	public void complete( FieldConfigParameter defaultValue )
	{
		if ( this.visible == null )
		{
			this.visible = defaultValue.isVisible();
		}
	}

	/**
	 * Admin false wins: visible true becomes false, while admin true or null leaves this value
	 * unchanged.
	 */
	public void adaptToAdminConfigParameter( FieldConfigParameter adminConfigParameter )
	{
		if ( Boolean.FALSE.equals( adminConfigParameter.isVisible() ) )
		{
			this.visible = Boolean.FALSE;
		}
	}

	/**
	 * True only when none of the three attributes is set, so any completed instance is
	 * non-default.
	 */
	protected boolean isDefault()
	{
		final boolean result = this.visible == null
				&& this.required == null
				&& this.defaultValue == null;

		return result;
	}


	public Boolean isVisible()
	{
		return this.visible;
	}

	public void setVisible( Boolean visible )
	{
		this.visible = visible;
	}

	public Boolean isRequired()
	{
		return this.required;
	}

	public void setRequired( Boolean required )
	{
		this.required = required;
	}

	public String getDefaultValue()
	{
		return this.defaultValue;
	}

	public void setDefaultValue( String defaultValue )
	{
		this.defaultValue = defaultValue;
	}
}
