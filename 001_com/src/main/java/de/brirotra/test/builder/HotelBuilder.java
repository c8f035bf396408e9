/*
 * Builds a fully populated HotelVO from an index, so that repeated calls with different indexes
 * give distinct but predictable hotels. Most values embed the index directly or cycle it through a
 * fixed range with modulo, for example country codes, stars, card months and check-in minutes. The
 * hotel properties come from the index's bits through getHotelProperties. The single-argument
 * overload delegates with no hotel chain key.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CommunicationVO;
import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.hotel.HotelProperties;
import com.gallabex.messeinfo.hotel.data.HotelStars;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import de.brirotra.common.AddressType;
import de.brirotra.common.geo.GeoData;
import de.brirotra.test.TestHelper;

import java.math.BigDecimal;

public class HotelBuilder {

	/**
	 * The address builders index this table with index plus 1 to 4, so one hotel's four addresses
	 * get four consecutive codes. For example, index 0 gives FR, GB, ES and IT.
	 */
	private static final String[] COUNTRY_CODES = new String[] {"DE", "FR", "GB", "ES", "IT", "US", "AT", "PR", "VE", "ET"};


	/**
	 * Creates a HotelVO for testing purposes and fills its values:
	 * <br>
	 * Different objects in the HotelVO sub-VOs:
	 * <li><code>address1VO,</code>
	 * <li><code>address2VO,</code>
	 * <li><code>address3VO,</code>
	 * <li><code>address4VO</code>
	 */
	public static HotelVO buildHotel(Long hotelChainPK, int index) {
		HotelVO hotelVO = new HotelVO();

		hotelVO.setPersonLink(1234L);

		hotelVO.setSyncId( TestHelper.getUniqueString() );
        hotelVO.setNote("Dies ist eine Hotel-Notiz mit zwei\nZeilen." + index);
        // Even indexes get German, odd ones English.
        hotelVO.setLanguage(index % 2 == 0 ? "de" : "en");
        hotelVO.setCustomerAccountNumber("CAN" + (index % 10));
        hotelVO.setTaxId("Tax-ID-" + index);

		hotelVO.setBankVO(new BankVO(
			"Musterhotel" + index
			, "Berliner Sparkasse" + index
			, "100500"+ index
			, "012045"+ index
			, "NL18ABNA048486986"+ index % 100
			, "ABNANL2" + index % 100
		));

		// The month is index % 12 + 1, always 1 to 12, and the year is 2000 + index % 40. For
		// example, index 13 gives month 2 of 2013.
		hotelVO.setCreditCardVO(
			new CreditCardVO(
				"222255558888" + index,
				String.valueOf(index),
				"Max Musterhotelleiter",
				index%12+1,
				2000 + index%40,
				(long)index%7+1
			)
		);

		// It uses index + 1 everywhere, so its month, year and last value differ from the plain
		// credit card's.
		hotelVO.setCreditCardAliasVO(new CreditCardAliasVO(
			"2222xxxxxxxx" + index,
			"1234567890123" + index,
			(index+1) % 12+1,
			2000 + (index+1) % 40,
			Long.valueOf((index+1) % 7+1),
			String.valueOf((index+1) % 100)
		));

		hotelVO.setCommunicationVO(new CommunicationVO(
			"29 39 49 59 - " + index,
			"29 39 49 60 - " + index,
			"29 39 49 61 - " + index,
			"29 39 49 62 - " + index,
			"29 39 49 63 - " + index,
			"29 39 49 64 - " + index,
			"29 39 49 99 - " + index,
			"29 39 49 100 - " + index,
			"29 39 49 101 - " + index,
			"hotel" + index +"@hotel.de",
			"em2@pro" + index +".de",
			"info@office" + index +".example",
			"www.company" + index +".example"
		));

		// Main and invoice numbers both lie in 1 to 4, and the invoice one is always the next
		// number, wrapping around. For example, index 3 gives main 4 and invoice 1, so the two
		// never coincide.
		hotelVO.setMainAddressNumber(index % 4 + 1);
		hotelVO.setInvoiceAddressNumber((index + 1) % 4 + 1);

		hotelVO.setAddress1VO(
			new AddressVO(
				index % 2 == 0 ? AddressType.PRIVATE : AddressType.BUSINESS, 
				"Organisation 1-" + index + "\n2nd line", 
				"Department 1-" + index, 
				"Addressee 1-" + index,
				"Function 1" + index,
				"Street 1-" + index,
				"ZIP 1-" + index,
				"City 1-" + index,
				"State 1-" + index,
				COUNTRY_CODES[(index+1) % COUNTRY_CODES.length],
				"Label -1" + index + "\n2nd line"
			)
		);
		
		hotelVO.setAddress2VO(
			new AddressVO(
				index % 2 == 0 ? AddressType.PRIVATE : AddressType.BUSINESS, 
				"Organisation 2-" + index + "\n2nd line",
				"Department 2-" + index, 
				"Addressee 2-" + index,
				"Function 2" + index,
				"Street 2-" + index,
				"ZIP 2-" + index,
				"City 2-" + index,
				"State 2-" + index,
				COUNTRY_CODES[(index+2) % COUNTRY_CODES.length],
				"Label -2" + index + "\n2nd line"
			)
		);

		hotelVO.setAddress3VO(
			new AddressVO(
				index % 2 == 0 ? AddressType.PRIVATE : AddressType.BUSINESS, 
				"Organisation 3-" + index + "\n2nd line",
				"Department 3-" + index, 
				"Addressee 3-" + index,
				"Function 3" + index,
				"Street 3-" + index,
				"ZIP 3-" + index,
				"City 3-" + index,
				"State 3-" + index,
				COUNTRY_CODES[(index+3) % COUNTRY_CODES.length],
				"Label -3" + index + "\n2nd line"
			)
		);
		
		hotelVO.setAddress4VO(
			new AddressVO(
				index % 2 == 0 ? AddressType.PRIVATE : AddressType.BUSINESS, 
				"Organisation 4-" + index + "\n2nd line",
				"Department 4-" + index, 
				"Addressee 4-" + index,
				"Function 4" + index,
				"Street 4-" + index,
				"ZIP 4-" + index,
				"City 4-" + index,
				"State 4-" + index,
				COUNTRY_CODES[(index+4) % COUNTRY_CODES.length],
				"Label -4" + index + "\n2nd line"
			)
		);
		
		hotelVO.setName1("name1" + index);
		hotelVO.setName2("name2" + index);
		hotelVO.setName3("name3" + index);
		hotelVO.setName4("name4" + index);

		hotelVO.setDescription("Das kleine Hotel von Herrn Mustermann" + index);
		hotelVO.setGuestInfo(new LanguageString("de", "Schickes Hotel " + index));

		
		// The minutes step by 10 and wrap at 60. For example, index 4 gives 14:40 check-in and
		// 12:40 check-out.
		hotelVO.setCheckInTime( DateHelper.getTime(14, (index * 10) % 60) );
		hotelVO.setCheckOutTime( DateHelper.getTime(12, (index * 10) % 60) );

		hotelVO.setHotelChainPK(hotelChainPK);

		// Stars cycle through the HotelStars constants in declaration order.
		hotelVO.setHotelStars( HotelStars.values()[index % HotelStars.values().length] );

		// Each coordinate is built as a string: integer arithmetic first, then a fixed fraction
		// appended. For example, index 5 gives latitude -12.12345 and longitude 165.06789.
		// Latitude ranges from -17 to 72 and longitude from 170 down to -9.
		hotelVO.setGeoData(new GeoData(
			new BigDecimal(-17 + index % 90 + ".12345"),
			new BigDecimal(170 - index % 180 + ".06789"),
			"GeoData description " + index
		));
		
		// the bits of index determine the hotel properties
		hotelVO.setHotelProperties(getHotelProperties(index));
		
		// Set explicitly so that every built hotel is active.
		hotelVO.setDeleted(false);
		return hotelVO;
	}


	public static HotelVO buildHotel(int index) {
		return buildHotel(null, index);
	}


	/**
	 * The index is turned into a boolean array in reversed bit order, and that array is handed
	 * whole to the HotelProperties constructor.
	 */
	public static HotelProperties getHotelProperties(int index) {
		boolean[] booleanArray = BitHelper.int2ReverseBooleanArray(index);
		HotelProperties hotelProperties = new HotelProperties(booleanArray);
		return hotelProperties;
	}

}
