/*
 * Wraps a HotelVO as an organisation composite, adding room definitions and hotel settings, and
 * builds printable address labels. Most getters forward to the wrapped VO, so a VO must be set
 * before they are called. Every address label takes one path: an address number or role is
 * resolved to an AddressVO in the HotelVO, wrapped in an Address, and formatted by the Hotel that
 * getHotel prepares.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CommunicationVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.contact.data.OrganisationCVO;
import com.gallabex.messeinfo.hotel.Hotel;
import com.gallabex.messeinfo.hotel.HotelSettings;

import de.brirotra.common.AddressRole;
import de.brirotra.common.geo.GeoData;

import java.util.List;

public class HotelCVO extends OrganisationCVO {
	private static final long serialVersionUID = 3L;


	/**
	 * Constructor
	 */
	public HotelCVO() {
		super();
	}


	/**
	 * Constructor
	 */
	public HotelCVO(HotelVO hotelVO) {
		super();
		setHotelVO(hotelVO);
	}



	public HotelCVOSettings getHotelCVOSettings() {
		// settings is inherited, so this cast only works when a HotelCVOSettings was stored, for
		// example through setHotelCVOSettings; any other settings subtype throws
		// ClassCastException here.
		return  (HotelCVOSettings) settings;
	}


	public void setHotelCVOSettings(HotelCVOSettings settings) {
		this.settings = settings;
	}


	/**
	 * @return the hotelVO
	 */
	public HotelVO getHotelVO() {
		// The VO is held by the superclass, and the cast holds when it was set through setHotelVO
		// or the HotelVO constructor.
		return (HotelVO) getVO();
	}



	/**
	 * @param hotelVO the hotelVO to set
	 */
	public void setHotelVO(HotelVO hotelVO) {
		this.setVO(hotelVO);
	}


	public List<RoomDefinitionVO> getRoomDefinitionVOs() {
		return roomDefinitionVOs;
	}

	/** Associated RoomDefinitionVOs */
	protected List<RoomDefinitionVO> roomDefinitionVOs;

	public void setRoomDefinitions(List<RoomDefinitionVO> value) {
		roomDefinitionVOs = value;
	}


	@Override
	public String toString() {
		if (getVO() != null) {
			return getVO().getName1();
		}
		else {
			return null;
		}
	}


	public AddressVO getMainAddressVO() {
		AddressVO result = null;
		// This getter guards against a missing VO and returns null, while getBank,
		// getCommunication and getCreditCard call the VO directly and need one to be set.
		if (getVO() != null) {
			result = getVO().getMainAddressVO();
		}
		return result;
	}
	
	
	/**
	 * Short for {@link #getRoomDefinitionVOs()}.
	 */
	public List<RoomDefinitionVO> getRoomDefinitions() {
		return getRoomDefinitionVOs();
	}


	@Override
	public BankVO getBank() {
		return getVO().getBank();
	}


	@Override
	public CommunicationVO getCommunication() {
		return getVO().getCommunication();
	}
	
	
	@Override
	public CreditCardVO getCreditCard() {
		return getVO().getCreditCard();
	}



	// ---------------------------------------------------------------------------
	// ---------  below: getter which routs all ready to HotelVO   ---------------
	// ---------------------------------------------------------------------------
	
	public String getDescription() {
		return getHotelVO().getDescription();
	}


	public LanguageString getGuestInfo() {
		return getHotelVO().getGuestInfo();
	}

	
	public GeoData getGeoData() {
		return getHotelVO().getGeoData();
	}
	

	// ---------------------------------------------------------------------------
	// --------------------------   Address Methods   ----------------------------
	// ---------------------------------------------------------------------------

	public Hotel getHotel() {
		// The Hotel taken from the VO gets settings built from this composite's current settings
		// and then the transient values before it is returned, so labels it formats reflect this
		// composite's state.
		Hotel hotel = getHotelVO().getHotel();
		hotel.setSettings(new HotelSettings(getHotelCVOSettings()));
		copyTransientValuesInto(hotel);
		return hotel;
	}


	protected String getAddressLabel(AddressVO addressVO, String homeCountryPK, String countryLanguage) throws Exception {
		Hotel hotel = getHotel();
		// Labels are formatted by the Hotel rather than the VO, so the settings and transient
		// values applied in getHotel take effect.
		Address address = new Address(addressVO);
		return hotel.getAddressLabel(address, homeCountryPK, countryLanguage);
	}


	public String getAddressLabel(int addressNumber, String homeCountryPK, String countryLanguage) throws Exception {
		// The number selects the AddressVO stored in the HotelVO, and the overload taking that
		// AddressVO does the formatting.
		AddressVO addressVO = getHotelVO().getAddressVO(addressNumber);
		return getAddressLabel(addressVO, homeCountryPK, countryLanguage);
	}


	public String getAddressLabel1() throws Exception {
		// The numbered shortcuts pass null for both home country and language, leaving their
		// handling to Hotel.getAddressLabel.
		return getAddressLabel(1, null, null);
	}


	public String getAddressLabel2() throws Exception {
		return getAddressLabel(2, null, null);
	}


	public String getAddressLabel3() throws Exception {
		return getAddressLabel(3, null, null);
	}


	public String getAddressLabel4() throws Exception {
		return getAddressLabel(4, null, null);
	}


	public String getMainAddressLabel(String homeCountryPK, String countryLanguage) throws Exception {
		// The main address is looked up by the number the HotelVO records for it, so this changes
		// with that setting.
		int addressNumber = getHotelVO().getMainAddressNumber();
		return getAddressLabel(addressNumber, homeCountryPK, countryLanguage);
	}


	public String getMainAddressLabel() throws Exception {
		return getMainAddressLabel(null, null);
	}


	public String getInvoiceAddressLabel(String homeCountryPK, String countryLanguage) throws Exception {
		int addressNumber = getHotelVO().getInvoiceAddressNumber();
		return getAddressLabel(addressNumber, homeCountryPK, countryLanguage);
	}


	public String getInvoiceAddressLabel() throws Exception {
		return getInvoiceAddressLabel(null, null);
	}


	public String getAddressLabel(AddressRole addressRole) throws Exception {
		String addressLabel = null;
		// A null role, or any role other than MAIN or INVOICE, yields a null label.
		if (addressRole != null) {
			if (addressRole == AddressRole.MAIN) {
				addressLabel = getMainAddressLabel(null, null);
			}
			else if (addressRole == AddressRole.INVOICE) {
				addressLabel = getInvoiceAddressLabel(null, null);
			}
		}
		return addressLabel;
	}
}
