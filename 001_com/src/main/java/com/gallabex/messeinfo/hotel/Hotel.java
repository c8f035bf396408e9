/*
 * Represents a hotel as an Organisation that also holds a description, guest information, check-in
 * and check-out times, an optional chain key, stars, geo coordinates, properties and a deleted
 * flag. It can be built from explicit arguments or from a HotelVO, overwritten with copyFrom,
 * deep-cloned, or turned back into a HotelVO. Each setter clears the private valid flag.
 * validate() rechecks only the parts that are not yet valid and gathers every problem into one
 * InvalidValuesException. It sets valid only after a clean pass, so isValid() means the data is
 * checked and unchanged since.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.contact.CreditCardAlias;
import com.gallabex.messeinfo.contact.Organisation;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelStars;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.util.StringHelper;

import de.brirotra.common.geo.GeoData;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Transient;

public class Hotel extends Organisation  {

	private static final long serialVersionUID = 1L;


	public static String TABLE_NAME = "HOTEL";


	// attributes ///////////////////////////////////////////////////

	// validation helper

	private boolean valid = false;

	// simple attributes ----------------------------------------

	protected boolean deleted = false;

	/**
	 * Optional. Charakterisierung / Beschreibung des Hotels.
	 */
	protected String description;

	/**
	 * Informationen für den Gast.
	 */
	protected LanguageString guestInfo;

	// Einsteigszeit
	protected Date checkInTime;

	// Auscheckszeit
	protected Date checkOutTime;

	// optional Link zu zugehöriger HotelChain
	protected Long hotelChainPK;

	// Hotelsterne
	protected HotelStars hotelStars;

	// Geokoordinaten des Hotels
	protected GeoData geoData;

	/**
	 * Replaced by a clone when built from a HotelVO or when copied into a hotel that has none, but
	 * copyFrom reuses an existing instance.
	 */
	private HotelProperties hotelProperties;


	// ctors ///////////////////////////////////////////////////////

	public Hotel() {
		super();
	}


	public Hotel(
		// Timestamps
		Date newTime,
		Date editTime,

		// Userstamps
		String newUser,
		String editUser,

		// Id
		Long id,
		Long personLink,
		String syncId,

		String note,

		String language,

		String customerAccountNumber,

		String taxId,

		Bank bank,
		CreditCard creditCard,
		CreditCardAlias creditCardAlias,

		Communication communication,

		int mainAddressNumber,

		int invoiceAddressNumber, 

		Address address1,
		Address address2,
		Address address3,
		Address address4,

		String name1,
		String name2,
		String name3,
		String name4,

		String description,
		LanguageString guestInfo,
		Date checkInTime,
		Date checkOutTime,
		Long hotelChainPK,
		HotelStars hotelStars,
		GeoData geoData,
		HotelProperties hotelProperties,
		boolean deleted
	) {
		// The hotel fields below go through their setters, and each setter clears valid, so a new
		// Hotel always needs validate() before isValid() can return true.
		super(
			newTime,
			editTime,

			newUser,
			editUser,

			id,
			personLink,
			syncId,

			note,

			language,

			customerAccountNumber,

			taxId,

			bank,
			creditCard,
			creditCardAlias,

			communication,

			mainAddressNumber,
			invoiceAddressNumber,

			address1,
			address2,
			address3,
			address4,

			name1,
			name2,
			name3,
			name4
		);

		setDescription(description);
		setGuestInfo(guestInfo);
		setCheckInTime(checkInTime);
		setCheckOutTime(checkOutTime);
		setHotelChainPK(hotelChainPK);
		setHotelStars(hotelStars);
		setGeoData(geoData);
		setHotelProperties(hotelProperties);
		setDeleted(deleted);
	}
	
	
	public Hotel(HotelVO hotelVO) {
		super(hotelVO);
		setDescription(hotelVO.getDescription());
		setGuestInfo(hotelVO.getGuestInfo());
		setCheckInTime(hotelVO.getCheckInTime());
		setCheckOutTime(hotelVO.getCheckOutTime());
		setHotelChainPK(hotelVO.getHotelChainPK());
		setHotelStars(hotelVO.getHotelStars());
		setGeoData(hotelVO.getGeoData());
		// The VO's properties are cloned here, not shared, so later edits on this Hotel do not
		// reach the VO. The VO must carry non-null properties, because calling clone() on null
		// throws a NullPointerException.
		this.hotelProperties = hotelVO.getHotelProperties().clone();
		setDeleted(hotelVO.isDeleted());
	}


	/**
	 * Befüllt das Objekt mit den Werten des angegebenen Objekts hotel.
	 * 
	 * @param hotel
	 * Das Objekt, dessen Werte kopiert werden sollen.
	 */
	public void copyFrom(Hotel hotel) {
		super.copyFrom(hotel);

		// The validation state travels with the data. A copy of a validated hotel is not rechecked
		// for its own fields until a setter changes one.
		this.valid = hotel.valid;

		// Hotel
		this.description = hotel.description;
		// LanguageString
		this.guestInfo = new LanguageString(hotel.guestInfo);
		// erstmal direkt ohne Kopie 
		this.checkInTime = hotel.getCheckInTime();
		// The dates, chain key, stars and geo data are shared references, not copies. Because
		// getGeoData() creates an empty GeoData when the source has none, the copy never ends up
		// with null geoData.
		this.checkOutTime = hotel.getCheckOutTime();
		this.hotelChainPK = hotel.getHotelChainPK();
		this.hotelStars = hotel.getHotelStars();
		this.geoData = hotel.getGeoData();
		
		// If this hotel already has properties, they are updated in place and keep their identity.
		// Otherwise the source's properties are cloned, or null is kept when the source has none.
		if (this.hotelProperties != null){
			this.hotelProperties.copyFrom(hotel.getHotelProperties());
		}
		else{
			this.hotelProperties = hotel.getHotelProperties();
			if (this.hotelProperties != null){
				this.hotelProperties = this.hotelProperties.clone();
			}
		}
		// boolean
		this.deleted = hotel.deleted;
	}

	// getters and setters //////////////////////////////////////////

	/**
	 * Optional. Charakterisierung / Beschreibung des Hotels.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * Optional. Charakterisierung / Beschreibung des Hotels.
	 */
	public void setDescription(String description) {
		// Clearing the flag on every change makes the next validate() recheck this class's fields.
		this.valid = false;
		this.description = description;
	}



	/**
	 * Informationen für den Gast.
	 */
	public LanguageString getGuestInfo() {
		return guestInfo;
	}
	/**
	 * Informationen für den Gast.
	 */
	public void setGuestInfo(LanguageString guestInfo) {
		this.valid = false;
		this.guestInfo = guestInfo;
	}



	// Einsteigszeit
	public Date getCheckInTime() {
		return checkInTime;
	}
	// Einsteigszeit
	public void setCheckInTime(Date checkInTime) {
		this.valid = false;
		this.checkInTime = checkInTime;
	}



	// Auscheckszeit
	public Date getCheckOutTime() {
		return checkOutTime;
	}
	// Auscheckszeit
	public void setCheckOutTime(Date checkOutTime) {
		this.valid = false;
		this.checkOutTime = checkOutTime;
	}



	// optional Link zu zugehöriger HotelChain
	public Long getHotelChainPK() {
		return hotelChainPK;
	}
	// optional Link zu zugehöriger HotelChain
	public void setHotelChainPK(Long hotelChainPK) {
		this.valid = false;
		this.hotelChainPK = hotelChainPK;
	}



	// Hotelsterne
	public HotelStars getHotelStars() {
		return hotelStars;
	}
	// Hotelsterne
	public void setHotelStars(HotelStars hotelStars) {
		this.valid = false;
		this.hotelStars = hotelStars;
	}


	/**
	 * Geokoordinaten des Hotels
	 * See GeoData
	 */
	public GeoData getGeoData() {
		// Created lazily, so the getter never returns null, even after setGeoData(null).
		// validate() reads the field directly and so still sees null.
		if (this.geoData == null) {
			this.geoData = new GeoData();
		}
		return this.geoData;
	}
	
	/**
	 * See GeoData.<br/>
	 * Setting <code>null</code> is allowed, if you do not want to set latitude/longitude
	 */
	public void setGeoData(GeoData geoData) {
		this.valid = false;
		this.geoData = geoData;
	}


	public HotelProperties getHotelProperties() {
		return hotelProperties;
	}
	
	public void setHotelProperties(HotelProperties hotelProperties) {
		this.valid = false;
		this.hotelProperties = hotelProperties;
	}
	
	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.valid = false;
		this.deleted = deleted;
	}



	// other methods ///////////////////////////////////////////////
	
	@Transient
	@Override
	public boolean isValid() {
		// Daten gemäß Syntax und Semantik geprüft
		// und ungeändert
		if (super.isValid() && valid) {
			// True only when both the Organisation part and this class's fields have passed
			// validation with no change since.
			return true;
		}
		return false;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// An already valid hotel skips all checks and returns at once.
		if (!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			// The superclass is validated only when it is not yet valid. Its exception is merged
			// so the caller receives all problems together.
			if (!super.isValid()) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			if (!valid) {
				// Semantic checks ------------------------------------
				description = StringHelper.trim(description);
				InvalidValue.checkString(ive, description, "description", true);
				InvalidValue.checkLanguageString(ive, guestInfo, "guestinfo", true);
				InvalidValue.checkNull(ive, checkInTime, "checkInTime", true);
				InvalidValue.checkNull(ive, checkOutTime, "checkOutTime", true);
				InvalidValue.checkNull(ive, hotelChainPK, "hotelChainPK", true);
				InvalidValue.checkNull(ive, hotelStars, "hotelStars", true);
				
				BigDecimal geoDataLatitude = null;
				BigDecimal geoDataLongitude = null;
				String geoDataDescription = null;
				// A missing GeoData is not skipped. It is checked as null latitude, longitude and
				// description, and the description is trimmed only for the check.
				if (this.geoData != null) {
					geoDataLatitude = this.geoData.getLatitude();
					geoDataLongitude = this.geoData.getLongitude();
					geoDataDescription = StringHelper.trim(this.geoData.getDescription());
				}
				InvalidValue.checkNull(ive, geoDataLatitude, "geoDataLatitude", true);
				InvalidValue.checkNull(ive, geoDataLongitude, "geoDataLongitude", true);
				// The length limit for the coordinate description comes from the HotelVO constant.
				InvalidValue.checkString(ive, geoDataDescription, "geoDataDescription", true, Integer.valueOf(HotelVO.MAX_LENGTH_GEO_DATA_DESCRIPTION));
			}


			// Throws only when at least one check added an entry. On failure valid stays false, so
			// the next call repeats the hotel checks.
			if (ive.count() != 0) {
				System.err.println("Participant throws InvalidValuesException (PK = " + id + ")");
				throw ive;
			}
			this.valid = true;
		}
	}


	/**
	 * deep clone
	 *
	 */
	@Override
	public Hotel clone() {
		// The three mutable members are replaced with their own clones, and null stays null. Every
		// other field keeps whatever super.clone() gave it.
		Hotel clone = (Hotel) super.clone();
		clone.guestInfo = (guestInfo != null) ? guestInfo.clone() : null;
		clone.geoData = (geoData != null) ? geoData.clone() : null;
		clone.hotelProperties = hotelProperties != null ? hotelProperties.clone() : null;
		return clone;
	}


	@Override
	public String toString() {
		// Reads country and city from getAddress1(), giving output such as "Hotel [id=5, name1=…,
		// country1=…, city1=…]".
		String string = new StringBuilder(256)
		.append(getClass().getSimpleName())
		.append(" [id=").append(id)
		.append(", ").append("name1=").append(name1)
		.append(", ").append("country1=").append(getAddress1().getCountryPK())
		.append(", ").append("city1=").append(getAddress1().getCity())
		.append("]")
		.toString()
		;
		return string;
	}



	@Transient
	public HotelVO getHotelVO() {
		// All copying into the value object happens in the HotelVO constructor, and each call
		// returns a new VO.
		HotelVO hotelVO = new HotelVO(this);
		return hotelVO;
	}
	
	
}
