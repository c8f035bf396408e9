/*
 * Holds a hotel's data on top of the organisation value object and converts it to and from a
 * Hotel. The Hotel constructor copies fields through the slot constructor and then rebuilds the
 * address list, while getHotel() builds a new Hotel from this object. A private valid flag caches
 * the outcome of validate(). Each setter in this class except setHotelProperties() clears that
 * flag, so the next validate() runs the checks again. validate() gathers the superclass's errors
 * and the hotel checks into one InvalidValuesException and sets the flag only when none were
 * found.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CommunicationVO;
import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.contact.data.OrganisationVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.Hotel;
import com.gallabex.messeinfo.hotel.HotelProperties;

import de.brirotra.common.geo.GeoData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adds hotel fields and checks to OrganisationVO; names, addresses, bank, card and communication
 * data are passed to the superclass constructor.
 */
public class HotelVO extends OrganisationVO {


    private static final long serialVersionUID = 1L;

	// Field names
	public static final String FIELD_DESCRIPTION   = "description";
	/**
	 * Each FIELD_ name is the field key that validate() passes to an InvalidValue check, and the
	 * matching NULL_ALLOWED_ flag is passed along with it.
	 */
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;

	public static final String FIELD_GUESTINFO   = "guestinfo";
	public static final boolean NULL_ALLOWED_GUESTINFO = true;

	public static final String FIELD_CHECK_IN_TIME = "checkInTime";
	public static final boolean NULL_ALLOWED_CHECK_IN_TIME = true;

	public static final String FIELD_CHECK_OUT_TIME = "checkOutTime";
	public static final boolean NULL_ALLOWED_CHECK_OUT_TIME = true;

	public static final String FIELD_HOTEL_CHAIN = "hotelChainPK";
	public static final boolean NULL_ALLOWED_HOTEL_CHAIN = true;

	public static final String FIELD_HOTEL_STARS = "hotelStars";
	public static final boolean NULL_ALLOWED_HOTEL_STARS = true;

	public static final String FIELD_GEO_DATA_LATITUDE = "geoDataLatitude";
	public static final boolean NULL_ALLOWED_GEO_DATA_LATITUDE = true;

	public static final String FIELD_GEO_DATA_LONGITUDE = "geoDataLongitude";
	public static final boolean NULL_ALLOWED_GEO_DATA_LONGITUDE = true;

	public static final String FIELD_GEO_DATA_DESCRIPTION = "geoDataDescription";
	/**
	 * This is the only length limit in the class. validate() applies it to a trimmed copy of the
	 * geo description, which is not written back.
	 */
	public static final int MAX_LENGTH_GEO_DATA_DESCRIPTION = 4000;
	public static final boolean NULL_ALLOWED_GEO_DATA_DESCRIPTION = true;

	public static final String FIELD_HOTEL_PROPERTIES = "hotelProperties";
	public static final boolean NULL_ALLOWED_HOTEL_PROPERTIES = true;

	/**
	 * No NULL_ALLOWED_ flag pairs with this name, and validate() runs no check under it.
	 */
	public static final String FIELD_DELETED   = "deleted";

	public static final String FIELD_MAIN_ADDRESS = "mainAddress";
	/**
	 * Main address, city and country are the only checks in this class passed as not nullable.
	 * This applies to a hotel without a main address, or to a main address lacking city or
	 * country.
	 */
	public static final boolean NULL_ALLOWED_MAIN_ADDRESS = false;

	public static final String FIELD_MAIN_CITY = "mainCity";
	public static final boolean NULL_ALLOWED_MAIN_CITY = false;

	public static final String FIELD_MAIN_COUNTRY = "mainCountry";
	public static final boolean NULL_ALLOWED_MAIN_COUNTRY = false;


	// ------------------------------------------------------------------
	// Private Members
	// ------------------------------------------------------------------

	/**
	 * True if all fields are correctly set
	 */
	private boolean valid = false;


	// ------------------------------------------------------------------
	// Protected Members
	// ------------------------------------------------------------------

	protected String description;

	protected LanguageString guestInfo;

	protected Date checkInTime;
	protected Date checkOutTime;

	protected Long hotelChainPK;

	protected HotelStars hotelStars;

	/**
	 * May hold null even though getGeoData() never returns null, because validate() and clone()
	 * read the field directly.
	 */
	protected GeoData geoData;

	protected HotelProperties hotelProperties;

	/**
	 * Flag if the hotel is marked as "deleted"
	 */
	private boolean deleted = false;


	// ------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------
	public HotelVO() {
	}


	/**
	 * Takes the addresses as a ready list for the superclass. Each hotel field then goes through
	 * its setter, so valid ends false and the first validate() runs every check.
	 */
	public HotelVO(
			Date newTime,
			Date editTime,
			String newUser,
			String editUser,
			Long id,
			Long personLink,
			String syndId,
			String note,
			String language,
			String customerAccountNumber,
			String taxId,
			BankVO bankVO,
			CreditCardVO creditCardVO,
			CreditCardAliasVO creditCardAliasVO,
			CommunicationVO communicationVO,
			int mainAddressNumber,
			int invoiceAddressNumber,
			ArrayList<AddressVO> addressVOs,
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
			)
	{
		super(
				newTime,
				editTime,
				newUser,
				editUser,
				id,
				personLink,
				syndId,
				note,
				language,
				customerAccountNumber,
				taxId,
				bankVO,
				creditCardVO,
				creditCardAliasVO,
				communicationVO,
				mainAddressNumber,
				invoiceAddressNumber,
				addressVOs,
				name1,
				name2,
				name3,
				name4);

		this.setDescription(description);
		this.setGuestInfo(guestInfo);
		this.setCheckInTime(checkInTime);
		this.setCheckOutTime(checkOutTime);
		this.setHotelChainPK(hotelChainPK);
		this.setHotelStars(hotelStars);
		this.setGeoData(geoData);
		this.setHotelProperties(hotelProperties);
		this.setDeleted(deleted);
	}


	/**
	 * Takes exactly four address slots instead of a list, plus delete time and delete user for the
	 * superclass.
	 */
	public HotelVO(
		Date        newTime,
		Date        editTime,
		Date        deleteTime,
		String      newUser,
		String      editUser,
		String      deleteUser,
		Long        id,
		Long        personLink,
		String      syncId,
		String      note,
		String      language,
		String      customerAccountNumber,
		String      taxId,
		BankVO bankVO,
		CreditCardVO creditCardVO,
		CreditCardAliasVO creditCardAliasVO,
		CommunicationVO communicationVO,
		int         mainAddressNumber,
		int         invoiceAddressNumber,
		AddressVO   address1VO,
		AddressVO   address2VO,
		AddressVO   address3VO,
		AddressVO   address4VO,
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
		)
	{
		// An empty list sized ADDRESS_COUNT is handed over. The code below clears the superclass's
		// list and fills it, so it ends with four entries whatever the superclass did with the
		// argument.
		super(
				newTime,
				editTime,
				deleteTime,
				newUser,
				editUser,
				deleteUser,
				id,
				personLink,
				syncId,
				note,
				language,
				customerAccountNumber,
				taxId,
				bankVO,
				creditCardVO,
				creditCardAliasVO,
				communicationVO,
				mainAddressNumber,
				invoiceAddressNumber,
				new ArrayList<AddressVO>(ADDRESS_COUNT), // addressVOs
				name1,
				name2,
				name3,
				name4);

		// set the address fields
		this.addressVOs.clear();
		// Null slots are added too, so address N always sits at index N-1. For example, with only
		// address1VO and address3VO given, the list is [a1, null, a3, null].
		this.addressVOs.add(address1VO);
		this.addressVOs.add(address2VO);
		this.addressVOs.add(address3VO);
		this.addressVOs.add(address4VO);

		this.setDescription(description);
		this.setGuestInfo(guestInfo);
		this.setCheckInTime(checkInTime);
		this.setCheckOutTime(checkOutTime);
		this.setHotelChainPK(hotelChainPK);
		this.setHotelStars(hotelStars);
		this.setGeoData(geoData);
		this.setHotelProperties(hotelProperties);
		this.setDeleted(deleted);
	}


	/**
	 * Passes four null addresses to the slot constructor, then replaces that list below with one
	 * built from the hotel's own address list.
	 */
	public HotelVO(Hotel hotel) {
		this(
			hotel.getNewTime(),
			hotel.getEditTime(),
			hotel.getDeleteTime(),
			hotel.getNewUser(),
			hotel.getEditUser(),
			hotel.getDeleteUser(),
			hotel.getID(),
			hotel.getPersonLink(),
			hotel.getSyncId(),
			hotel.getNote(),
			hotel.getLanguageCode(),
			hotel.getCustomerAccountNumber(),
			hotel.getTaxId(),
			new BankVO(hotel.getBank()),
			new CreditCardVO(hotel.getCreditCard()),
			new CreditCardAliasVO(hotel.getCreditCardAlias()),
			new CommunicationVO(hotel.getCommunication()),
			hotel.getMainAddressNumber(),
			hotel.getInvoiceAddressNumber(),
			null,
			null,
			null,
			null,
         hotel.getName1(),
         hotel.getName2(),
         hotel.getName3(),
         hotel.getName4(),
         hotel.getDescription(),
         hotel.getGuestInfo(),
         hotel.getCheckInTime(),
         hotel.getCheckOutTime(),
         hotel.getHotelChainPK(),
         hotel.getHotelStars(),
         hotel.getGeoData(),
         hotel.getHotelProperties(),
         hotel.isDeleted()
			);

		// the addresses are taken from the hotel's address list
		this.addressVOs = new ArrayList<>(ADDRESS_COUNT);
		// Copies in order and keeps null entries as null, so positions match the hotel's list. The
		// result has as many entries as hotel.getAddressList(), not necessarily ADDRESS_COUNT. For
		// example, [a, null, c] becomes [AddressVO(a), null, AddressVO(c)].
		for (Address address : hotel.getAddressList()) {
			AddressVO addressVO = null;
			if (address != null) {
				addressVO = new AddressVO(address);
			}
			this.addressVOs.add(addressVO);
		}
	}


	// ------------------------------------------------------------------
	// Non-static Public Methods
	// ------------------------------------------------------------------

	public Hotel getHotel() {
		// Builds a new Hotel from this object on each call.
		Hotel hotel = new Hotel(this);
		return hotel;
	}


	// ------------------------------------------------------------------
	// Implemented Methods
	// ------------------------------------------------------------------

	/**
	 * Creates a deep copy of the hotel.
	 */
	@Override
	public HotelVO clone() {
		// After the superclass copy, guestInfo, geoData and hotelProperties are replaced by their
		// own clones, so edits to them in the copy leave the original alone. Null fields stay
		// null.
		HotelVO clone = (HotelVO)super.clone();
		clone.guestInfo = guestInfo != null ? guestInfo.clone() : null;
		clone.geoData = geoData != null ? geoData.clone() : null;
		clone.hotelProperties = hotelProperties != null ? hotelProperties.clone() : null;
		return clone;
	}


	@Override
	public boolean isValid() {
		// Reports only the cached flag and runs no checks.
		return valid;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// A call after a successful one returns at once without checking. Any setter in this class
		// except setHotelProperties() makes it check again.
		if (!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			// local checks that could prevent the hotel from being saved
			if (!super.isValid()) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			if (!valid) {
				// trim strings
				description = trim(description);

				// description was trimmed in place just above, so validate() changes the stored
				// value even when it then throws.
				InvalidValue.checkString         (ive, description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION);
				InvalidValue.checkLanguageString (ive, guestInfo, FIELD_GUESTINFO, NULL_ALLOWED_GUESTINFO);

				InvalidValue.checkNull         (ive, checkInTime, FIELD_CHECK_IN_TIME, NULL_ALLOWED_CHECK_IN_TIME);
				InvalidValue.checkNull         (ive, checkOutTime, FIELD_CHECK_OUT_TIME, NULL_ALLOWED_CHECK_OUT_TIME);

				InvalidValue.checkNull         (ive, hotelChainPK, FIELD_HOTEL_CHAIN, NULL_ALLOWED_HOTEL_CHAIN);
				InvalidValue.checkNull         (ive, hotelStars, FIELD_HOTEL_STARS, NULL_ALLOWED_HOTEL_STARS);

				// availbility of main address information
				InvalidValue.checkNull         (ive, getMainAddressVO(), FIELD_MAIN_ADDRESS, NULL_ALLOWED_MAIN_ADDRESS);
				// City and country are looked at only when a main address exists, so a missing
				// main address gives one error rather than also failing on its parts.
				if (getMainAddressVO() != null) {
					InvalidValue.checkNull         (ive, getMainAddressVO().getCity(), FIELD_MAIN_CITY, NULL_ALLOWED_MAIN_CITY);
					InvalidValue.checkNull         (ive, getMainAddressVO().getCountryPK(), FIELD_MAIN_COUNTRY, NULL_ALLOWED_MAIN_COUNTRY);
				}

				// The geoData field is read directly, not through getGeoData(), so validating
				// never creates an empty GeoData. With no geoData all three values stay null.
				BigDecimal geoDataLatitude = null;
				BigDecimal geoDataLongitude = null;
				String geoDataDescription = null;
				if (geoData != null) {
					geoDataLatitude = geoData.getLatitude();
					geoDataLongitude = geoData.getLongitude();
					geoDataDescription = trim(geoData.getDescription());
				}
				InvalidValue.checkNull         (ive, geoDataLatitude, FIELD_GEO_DATA_LATITUDE, NULL_ALLOWED_GEO_DATA_LATITUDE);
				InvalidValue.checkNull         (ive, geoDataLongitude, FIELD_GEO_DATA_LONGITUDE, NULL_ALLOWED_GEO_DATA_LONGITUDE);
				InvalidValue.checkString       (ive, geoDataDescription, FIELD_GEO_DATA_DESCRIPTION, NULL_ALLOWED_GEO_DATA_DESCRIPTION, MAX_LENGTH_GEO_DATA_DESCRIPTION);

				InvalidValue.checkNull         (ive, hotelProperties, FIELD_HOTEL_PROPERTIES, NULL_ALLOWED_HOTEL_PROPERTIES);
			}

			// Every collected error is thrown together. valid is set only when none were found, so
			// after a failed call the next call checks again.
			if (ive.count() != 0) {
				throw ive;
			}

			valid = true;
		}
	}


	// ------------------------------------------------------------------
	// Getters and Setters
	// ------------------------------------------------------------------

	public String getDescription() {
		return description;
	}

	/**
	 * Like the other setters here except setHotelProperties(), it clears valid so the next
	 * validate() rechecks.
	 */
	public void setDescription(String pDescription) {
		this.valid = false;
		this.description = pDescription;
	}

	public LanguageString getGuestInfo() {
		return guestInfo;
	}

	/**
	 * Returns null when no guest info is set; otherwise the lookup for the language is left to
	 * LanguageString.getString().
	 */
	public String getGuestInfo(String language) {
		String s = null;
		if (this.guestInfo != null) {
			s = this.guestInfo.getString(language);
		}
		return s;
	}

	public void setGuestInfo(LanguageString pGuestInfo) {
		this.valid = false;
		this.guestInfo = pGuestInfo;
	}

	public Date getCheckInTime() {
		return checkInTime;
	}

	public void setCheckInTime(Date checkInTime) {
		this.valid = false;
		this.checkInTime = checkInTime;
	}

	public Date getCheckOutTime() {
		return checkOutTime;
	}

	public void setCheckOutTime(Date checkOutTime) {
		this.valid = false;
		this.checkOutTime = checkOutTime;
	}

	public Long getHotelChainPK() {
		return hotelChainPK;
	}

	public void setHotelChainPK(Long hotelChainPK) {
		this.valid = false;
		this.hotelChainPK = hotelChainPK;
	}

	public HotelStars getHotelStars() {
		return hotelStars;
	}

	public void setHotelStars(HotelStars hotelStars) {
		this.valid = false;
		this.hotelStars = hotelStars;
	}


	/**
	 * Return the geoData.
	 * In contrast to most other getters, this never returns <code>null</code>.
	 * If no geoData was set before, get(geoData) creates one on the fly.
	 */
	public GeoData getGeoData() {
		// Creates and stores an empty GeoData on first access without clearing valid. Changes made
		// through the returned object also leave valid as it is.
		if (this.geoData == null) {
			this.geoData = new GeoData();
		}
		return this.geoData;
	}

	public void setGeoData(GeoData geoData) {
		this.valid = false;
		this.geoData = geoData;
	}

	/**
	 * Return the hotelProperties.
	 * In contrast to most other getters, this never returns <code>null</code>.
	 * If no hotelProperties was set before, get(hotelProperties) creates one on the fly.
	 */
	public HotelProperties getHotelProperties() {
		if (this.hotelProperties == null) {
			this.hotelProperties = new HotelProperties();
		}
		return this.hotelProperties;
	}

	public void setHotelProperties(HotelProperties hotelProperties) {
		// no invalidation
		this.hotelProperties = hotelProperties;
	}

	@Override
	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * Clears valid although validate() runs no check on deleted.
	 */
	public void setDeleted(boolean deleted) {
		this.valid = false;
		this.deleted = deleted;
	}


	// ------------------------------------------------------------------
	// Other methods
	// ------------------------------------------------------------------

	@Override
	public String toString() {
		// Gives a short line such as "HotelVO [id=7, name1=Park, country1=..., city1=...]".
		// Country and city come from address 1, and both print as null when address 1 is missing.
		StringBuilder s = new StringBuilder(256);

		// getSimpleName() gives the runtime class, so a subclass shows its own name.
		s.append(this.getClass().getSimpleName());
		s.append(" [id=");
			s.append(this.id);
			s.append(", ");

		s.append("name1=");
			s.append(this.name1);
			s.append(", ");

		s.append("country1=");
			s.append(this.getAddress1() != null ? this.getAddress1().getCountryPK() : null);
			s.append(", ");

		s.append("city1=");
			s.append(this.getAddress1() != null ? this.getAddress1().getCity() : null);
			s.append("]");

		return s.toString();
	}


}
