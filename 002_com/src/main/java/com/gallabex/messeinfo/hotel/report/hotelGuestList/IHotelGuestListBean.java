/*
 * Declares data access for the hotel guest list report: summary records, lists of modifications
 * since the last report time for participants, bookings, clearing and benefit recipients, benefit
 * recipient lookups, and the changed hotel bookings. The CHANGE_CODE constants are plain strings,
 * grouped by blank lines into stay, name, address, clearing and name change codes.
 */
package com.gallabex.messeinfo.hotel.report.hotelGuestList;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.hotel.data.Modification;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IHotelGuestListBean {

	/**
	 * Codes are lowercase words, some with spaces, so any comparison must use the exact string.
	 */
	String CHANGE_CODE_OFFERING = "offering";
	String CHANGE_CODE_ARRIVAL = "arrival";
	String CHANGE_CODE_DEPARTURE = "departure";
	String CHANGE_CODE_HOTEL_INFOS = "hotel infos";

	/**
	 * Codes for the parts of a person's name and title.
	 */
	String CHANGE_CODE_DEGREE = "degree";
	String CHANGE_CODE_NOBILITY = "nobility";
	String CHANGE_CODE_ADMIN_TITLE = "admin title";
	String CHANGE_CODE_FIRST_NAME = "first name";
	String CHANGE_CODE_MIDDLE_NAME = "middle name";
	String CHANGE_CODE_NOBILITY_PREFIX = "nobility prefix";
	String CHANGE_CODE_LAST_NAME = "last name";
	String CHANGE_CODE_MANDATE = "mandate";

	/**
	 * Codes for address fields.
	 */
	String CHANGE_CODE_ADDRESS_TYPE = "address type";
	String CHANGE_CODE_ORGANISATION = "organisation";
	String CHANGE_CODE_DEPARTMENT = "department";
	String CHANGE_CODE_ADDRESSEE = "addressee";
	String CHANGE_CODE_FUNCTION = "function";
	String CHANGE_CODE_STREET = "street";
	String CHANGE_CODE_ZIP = "zip";
	String CHANGE_CODE_CITY = "city";
	String CHANGE_CODE_STATE = "state";
	String CHANGE_CODE_COUNTRY = "country";
	String CHANGE_CODE_ADDRESS_LABEL = "address label";

	String CHANGE_CODE_CLEARING = "clearing";
	
	/**
	 * Its value "name change" does not repeat the constant's suffix, so match on the value, not on
	 * the name.
	 */
	String CHANGE_CODE_BR_CHANGE = "name change";


	/**
	 *  retrieve the hotel offering summary part of the report header
	 */
	List<HotelGuestListSummaryRecord> getHotelGuestListSummaryRecords(Long eventPK, Long hotelPK);

	/**
	 * The four modification lookups take the same event PK, hotel PK and last report time,
	 * matching the getters of HotelGuestListReportParameter.
	 */
	List<Modification> getParticipantModificationList(Long eventPK, Long hotelPK, Date lastReportTime);

	List<Modification> getBookingModificationList(Long eventPK, Long hotelPK, Date lastReportTime);

	List<Modification> getClearingModificationList(Long eventPK, Long hotelPK, Date lastReportTime);

	List<Modification> getBenefitRecipientModificationList(Long eventPK, Long hotelPK, Date lastReportTime);
	
	/**
	 * Returns benefit recipient PKs for given hotel booking PKs as {@link Long}{@code --}>{@link List}
	 * of {@link Long} map.
	 */
	Map<Long, List<Long>> getBenefitRecipientPKs(List<Long> hotelBookingPKs, Date lastReportTime);
	
	/**
	 * Returns benefit recipient names as {@link Long}{@code --}>{@link String} map.
	 */
	Map<Long, String> getBenefitRecipientNames(List<Long> benefitRecipientPKs);
	
	/**
	 * The only method here that declares checked exceptions, so callers must handle authorization,
	 * invalid value and error message failures.
	 */
	List<HotelBookingCVO> getChangeHotelBookingCVOs(HotelBookingCVOSettings settings, Long eventPK, Long hotelPK, Date lastReportTime)
			throws AuthorizationException, InvalidValuesException, ErrorMessageException;

}
