/*
 * Holds the hotel branch of the event configuration: the hotel's own field settings inherited from
 * FieldConfigParameter plus five nested field parameters bound as child elements. It follows the
 * same pattern as the event tree. complete and adaptToAdminConfigParameter handle the hotel first
 * and then each child in a fixed order, reaching every child through a getter that creates it on
 * first access. isDefault reads the fields directly so that checking creates nothing. The event
 * tree reaches these methods through its hotel child, so the hotel's children are completed and
 * adapted together with the rest of the event.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement( name = HotelConfigParameter.ELEMENT_HOTEL )
@XmlAccessorType(XmlAccessType.NONE)
public class HotelConfigParameter extends FieldConfigParameter
{
	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_HOTEL = "hotel";
	public static final String FIELD_ADDITIONAL_PRICE = "additionalPrice";
	public static final String FIELD_BOOK_SIZE = "bookSize";
	public static final String FIELD_PUBLIC_SIZE = "publicSize";
	public static final String FIELD_REMINDER = "reminder";
	public static final String FIELD_COST_COVERAGE = "costCoverage";

	/**
	 * A child stays null when its element is missing from the XML and until its getter runs, and a
	 * null child counts as default.
	 */
	@XmlElement(name = FIELD_ADDITIONAL_PRICE)
	private FieldConfigParameter additionalPriceConfigParameter = null;

	@XmlElement(name = FIELD_BOOK_SIZE)
	private FieldConfigParameter bookSizeConfigParameter = null;

	@XmlElement(name = FIELD_PUBLIC_SIZE)
	private FieldConfigParameter publicSizeConfigParameter = null;

	@XmlElement(name = FIELD_REMINDER)
	private FieldConfigParameter reminderConfigParameter = null;

	@XmlElement(name = FIELD_COST_COVERAGE)
	private FieldConfigParameter costCoverageConfigParameter = null;


	/**
	 * Sets the hotel's visibility if unset, then creates any missing child and sets its visibility
	 * the same way. For example, complete(false) on a hotel with only a reminder element leaves
	 * four new children and the hotel itself all with visible false, while reminder keeps any
	 * value it already had.
	 */
	@Override
	public void complete( boolean defaultValue )
	{
		super.complete( defaultValue );

		this.getAdditionalPriceConfigParameter().complete( defaultValue );
		this.getBookSizeConfigParameter().complete( defaultValue );
		this.getPublicSizeConfigParameter().complete( defaultValue );
		this.getReminderConfigParameter().complete( defaultValue );
		this.getCostCoverageConfigParameter().complete( defaultValue );
	}

	/**
	 * Copies unset visibility from a defaults hotel, child by child. A null argument throws
	 * NullPointerException. The defaults' getters create empty children in that object where none
	 * exist, and those children carry a null visible, so the matching values here stay unset.
	 */
	public void complete( HotelConfigParameter defaultValue )
	{
		super.complete( defaultValue );

		this.getAdditionalPriceConfigParameter().complete( defaultValue.getAdditionalPriceConfigParameter() );
		this.getBookSizeConfigParameter().complete( defaultValue.getBookSizeConfigParameter() );
		this.getPublicSizeConfigParameter().complete( defaultValue.getPublicSizeConfigParameter() );
		this.getReminderConfigParameter().complete( defaultValue.getReminderConfigParameter() );
		this.getCostCoverageConfigParameter().complete( defaultValue.getCostCoverageConfigParameter() );
	}

	/**
	 * The admin hotel can only hide things: each admin visible of false turns the matching value
	 * here to false, and anything else leaves it as it is.
	 */
	public void adaptToAdminConfigParameter( HotelConfigParameter adminConfigParameter )
	{
		super.adaptToAdminConfigParameter( adminConfigParameter );

		this.getAdditionalPriceConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getAdditionalPriceConfigParameter() );
		this.getBookSizeConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getBookSizeConfigParameter() );
		this.getPublicSizeConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getPublicSizeConfigParameter() );
		this.getReminderConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getReminderConfigParameter() );
		this.getCostCoverageConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getCostCoverageConfigParameter() );
	}

	/**
	 * Null checks replace getter calls so that checking does not create children. An empty child
	 * that a getter has already created still counts as default.
	 */
	@Override
	protected boolean isDefault()
	{
		final boolean result = super.isDefault()
				&& (this.additionalPriceConfigParameter == null || this.additionalPriceConfigParameter.isDefault())
				&& (this.bookSizeConfigParameter == null || this.bookSizeConfigParameter.isDefault())
				&& (this.publicSizeConfigParameter == null || this.publicSizeConfigParameter.isDefault())
				&& (this.reminderConfigParameter == null || this.reminderConfigParameter.isDefault())
				&& (this.costCoverageConfigParameter == null || this.costCoverageConfigParameter.isDefault());

		return result;
	}


	/**
	 * Never returns null. The first call stores a new empty child, so later calls and changes
	 * through the result use that same instance; the remaining getters work the same way.
	 */
	public FieldConfigParameter getAdditionalPriceConfigParameter()
	{
		if ( this.additionalPriceConfigParameter == null )
		{
			this.additionalPriceConfigParameter = new FieldConfigParameter();
		}

		return this.additionalPriceConfigParameter;
	}

	public FieldConfigParameter getBookSizeConfigParameter()
	{
		if ( this.bookSizeConfigParameter == null )
		{
			this.bookSizeConfigParameter = new FieldConfigParameter();
		}

		return this.bookSizeConfigParameter;
	}

	public FieldConfigParameter getPublicSizeConfigParameter()
	{
		if ( this.publicSizeConfigParameter == null )
		{
			this.publicSizeConfigParameter = new FieldConfigParameter();
		}

		return this.publicSizeConfigParameter;
	}

	public FieldConfigParameter getReminderConfigParameter()
	{
		if ( this.reminderConfigParameter == null )
		{
			this.reminderConfigParameter = new FieldConfigParameter();
		}

		return this.reminderConfigParameter;
	}

	public FieldConfigParameter getCostCoverageConfigParameter()
	{
		if ( this.costCoverageConfigParameter == null )
		{
			this.costCoverageConfigParameter = new FieldConfigParameter();
		}

		return this.costCoverageConfigParameter;
	}
}
