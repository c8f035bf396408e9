/*
 * Builds the searchable field set for hotel contingents, each field tied to the same hotel path,
 * and records an optional event key and configuration for the search. The field objects are
 * static, created once in declaration order and shared by every instance. Each constructor ends in
 * the three-argument one, which stores the configuration, sets the event key through initEventPK,
 * and then puts the fields in a fixed order: basic columns, optional-booking fields, hotel names,
 * chain and stars, then the hotel and room property flags. initEventPK always clears any cached
 * event through initEvent, so the key and the cached event cannot disagree.
 */
package com.gallabex.messeinfo.hotelcontignent.sql;

import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.HotelProperty;
import com.gallabex.messeinfo.hotel.RoomProperty;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.AbstractSearch;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;
import com.gallabex.messeinfo.participant.data.EventVO;

import java.util.List;

public class HotelContingentSearch extends AbstractSearch {

	private static final long serialVersionUID = 1L;

	/**
	 * Root path that every field below is bound to, through the one-element list built from it on
	 * the next line.
	 */
	public static final SQLFieldPath PATH_HOTEL = new SQLFieldPath(HotelLabel.Hotel);
	/**
	 * Static initializers run from top to bottom, so this line must stay above every field that
	 * uses it; a field declared earlier would receive null instead of the list.
	 */
	public static final List<SQLFieldPath> PATH_LIST_HOTEL =  SQLFieldPath.buildList(HotelContingentSearch.PATH_HOTEL);

	/**
	 * EVENT and ID read the FK_EVENT and ID columns as long keys, and NAME reads NAME as text.
	 */
	public static SQLField EVENT = new LongIDSQLField("event", "FK_EVENT", true, true, ParticipantLabel.Event, PATH_LIST_HOTEL);

	public static SQLField ID = new LongIDSQLField("id", "ID", true, true, KernelLabel.ID, PATH_LIST_HOTEL);

	public static SQLField NAME = new StringSQLField("name", "NAME", false, true, true, HotelLabel.HotelContingent_Name, PATH_LIST_HOTEL);

	/**
	 * Declared with its concrete type rather than SQLField, as are the optional-booking and
	 * property fields, so callers can use that class's own members without a cast.
	 */
	public static EventArrivalDepartureSQLField EVENT_ARRIVAL_DEPARTURE = new EventArrivalDepartureSQLField(PATH_LIST_HOTEL);

	public static SQLField ROOM_TYPE = new HotelContingentRoomTypeSQLField(PATH_LIST_HOTEL);

	public static SQLField HOTEL_CONTINGENT_TYPE = new HotelContingentTypeSQLField(PATH_LIST_HOTEL);

	// OptionalHotelBooking-SQLFields
	public static OptionalHotelBookingNameSQLField OHB_NAME = new OptionalHotelBookingNameSQLField(PATH_LIST_HOTEL);

	public static OptionalHotelBookingNoteSQLField OHB_NOTE = new OptionalHotelBookingNoteSQLField(PATH_LIST_HOTEL);

	/**
	 * Each HotelNameSQLField targets one numbered hotel name column; for example, the number 2
	 * makes it query h.NAME2.
	 */
	public static SQLField HOTEL_NAME1 = new HotelNameSQLField(1, HotelLabel.HotelContingentSearch_HotelName1, PATH_LIST_HOTEL);
	public static SQLField HOTEL_NAME2 = new HotelNameSQLField(2, HotelLabel.HotelContingentSearch_HotelName2, PATH_LIST_HOTEL);
	public static SQLField HOTEL_NAME3 = new HotelNameSQLField(3, HotelLabel.HotelContingentSearch_HotelName3, PATH_LIST_HOTEL);
	public static SQLField HOTEL_NAME4 = new HotelNameSQLField(4, HotelLabel.HotelContingentSearch_HotelName4, PATH_LIST_HOTEL);
	// SQLField for query search with all four names in one field
	public static SQLField HOTEL_NAMES = new HotelNamesSQLField(PATH_LIST_HOTEL);

	// SQLField for searching by hotel chain
	public static SQLField HOTEL_CHAIN = new HotelChainSQLField(PATH_LIST_HOTEL);
	// SQLField for searching by hotel stars
	public static SQLField HOTEL_STARS = new HotelStarsSQLField(PATH_LIST_HOTEL);

	// all the hotel property fields
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_0_FRONT_DESK_24_HOURS_OPEN = new HotelPropertySQLField(PATH_LIST_HOTEL,
			HotelProperty.FRONT_DESK_24_HOURS_OPEN);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_1_EXPRESS_CHECK_IN_CHECK_OUT = new HotelPropertySQLField(PATH_LIST_HOTEL,
			HotelProperty.EXPRESS_CHECK_IN_CHECK_OUT);
	/**
	 * Hotel property fields bind one HotelProperty constant each to the hotel path; the number in
	 * a field name only orders the names and does not come from the constant.
	 */
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_2_LUGGAGE_STORAGE = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.LUGGAGE_STORAGE);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_3_ATM = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.ATM);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_4_CONCIERGE = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.CONCIERGE);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_5_LAUNDRY = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.LAUNDRY);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_6_NEWSPAPERS = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.NEWSPAPERS);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_7_POOL = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.POOL);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_8_FITNESS = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.FITNESS);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_9_PARKING = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.PARKING);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_10_RESTAURANT = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.RESTAURANT);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_11_BAR = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.BAR);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_12_NON_SMOKING = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.NON_SMOKING);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_13_ROOMS_FOR_ALLERGY_SUFFERERS = new HotelPropertySQLField(PATH_LIST_HOTEL,
			HotelProperty.ALLERGY_FRIENDLY_ROOMS);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_14_ROOMS_FOR_DISABLED_GUESTS = new HotelPropertySQLField(PATH_LIST_HOTEL,
			HotelProperty.ROOMS_FOR_DISABLED_GUESTS);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_15_FREE_WIFI_IN_PUBLIC = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.FREE_WIFI_IN_PUBLIC);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_16_FREE_WIFI_IN_ROOM = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.FREE_WIFI_IN_ROOM);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_17_ROOM_SERVICE = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.ROOM_SERVICE);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_18_BUSINESS_CENTER = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.BUSINESS_CENTER);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_19_DAILY_HOUSEKEEPING = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.DAILY_HOUSEKEEPING);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_20_HOT_BREAKFAST = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.HOT_BREAKFAST);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_21_MEETING_ROOMS = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.MEETING_ROOMS);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_22_SAUNA = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.SAUNA);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_23_SUSTAINABILITY_CERTIFIED = new HotelPropertySQLField(PATH_LIST_HOTEL,
			HotelProperty.SUSTAINABILITY_CERTIFIED);
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_24_SMOKING_ROOMS = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.SMOKING_ROOMS);
	/**
	 * This is the last of 26 hotel property fields, numbered 0 to 25. The constructor puts each
	 * one by name, so a field added here only joins a search once a matching put line is added as
	 * well.
	 */
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_25_SPA = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.SPA);

	// all the room property fields
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_0_IRONING_BOARD_IN_ROOM = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.IRONING_BOARD_IN_ROOM);
	/**
	 * Room property fields work the same way, with one RoomProperty constant per field.
	 */
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_1_ADDITIONAL_BED = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.ADDITIONAL_BED);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_2_MINI_BAR = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.MINI_BAR);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_3_SAFE = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.SAFE);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_4_AIR_CON = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.AIR_CON);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_5_HAIR_DRYER = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.HAIR_DRYER);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_6_KITCHENETTE = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.KITCHENETTE);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_7_SHOWER = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.SHOWER);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_8_BATHTUB = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.BATHTUB);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_9_TEA_COFFEE = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.TEA_COFFEE);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_10_TV = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.TV);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_11_PHONE = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.PHONE);
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_12_DESK = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.DESK);
	/**
	 * This is the last of 14 room property fields, numbered 0 to 13. Like the hotel properties,
	 * each one is put in the constructor one by one.
	 */
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_13_FRIDGE = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.FRIDGE);


	/**
	 * Set only through initEventPK. It stays null when the search is built with the no-argument
	 * constructor.
	 */
	protected Long eventPK = null;

	/**
	 * Reset to null by initEvent whenever the event key is set.
	 */
	protected EventVO eventVO = null;

	/**
	 * Optional: the two shorter constructors pass null here.
	 */
	private ConfigParameterSet configParameterSet;

	/**
	 * Delegates with no event key and no configuration.
	 */
	public HotelContingentSearch() throws Exception {
		this(null, null);
	}

	/**
	 * Delegates with the given event key and no configuration.
	 */
	public HotelContingentSearch(Long eventVOPK) throws Exception {
		this(eventVOPK, null);
	}

    /**
     * @param eventVOPK
     * @param configParameterSet
     *            may be null
     * @throws Exception
     */
    public HotelContingentSearch(Long eventVOPK, ConfigParameterSet configParameterSet) throws Exception {

        // Assigned before initEventPK runs, so an overriding initEventPK or initEvent can already
        // read the configuration.
        this.configParameterSet = configParameterSet;

        // An overridable method called during construction: an override in a subclass runs before
        // that subclass's own field initializers.
        this.initEventPK(eventVOPK);

		// Every instance puts these same shared static objects, so state held in one of them, such
		// as the values of HOTEL_CHAIN, is common to all searches.
		put(HotelContingentSearch.EVENT);
		put(HotelContingentSearch.ID);
		put(HotelContingentSearch.NAME);
		put(HotelContingentSearch.EVENT_ARRIVAL_DEPARTURE);
		put(HotelContingentSearch.ROOM_TYPE);
		put(HotelContingentSearch.HOTEL_CONTINGENT_TYPE);

		put(HotelContingentSearch.OHB_NAME);
		put(HotelContingentSearch.OHB_NOTE);

		put(HotelContingentSearch.HOTEL_NAME1);
		put(HotelContingentSearch.HOTEL_NAME2);
		put(HotelContingentSearch.HOTEL_NAME3);
		put(HotelContingentSearch.HOTEL_NAME4);
		put(HotelContingentSearch.HOTEL_NAMES);
		put(HotelContingentSearch.HOTEL_CHAIN);
		put(HotelContingentSearch.HOTEL_STARS);

		// for all HotelProperties
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_0_FRONT_DESK_24_HOURS_OPEN);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_1_EXPRESS_CHECK_IN_CHECK_OUT);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_2_LUGGAGE_STORAGE);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_3_ATM);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_4_CONCIERGE);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_5_LAUNDRY);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_6_NEWSPAPERS);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_7_POOL);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_8_FITNESS);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_9_PARKING);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_10_RESTAURANT);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_11_BAR);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_12_NON_SMOKING);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_13_ROOMS_FOR_ALLERGY_SUFFERERS);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_14_ROOMS_FOR_DISABLED_GUESTS);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_15_FREE_WIFI_IN_PUBLIC);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_16_FREE_WIFI_IN_ROOM);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_17_ROOM_SERVICE);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_18_BUSINESS_CENTER);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_19_DAILY_HOUSEKEEPING);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_20_HOT_BREAKFAST);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_21_MEETING_ROOMS);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_22_SAUNA);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_23_SUSTAINABILITY_CERTIFIED);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_24_SMOKING_ROOMS);
		put(HotelContingentSearch.HAS_HOTEL_PROPERTY_25_SPA);

		// for all RoomProperties
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_0_IRONING_BOARD_IN_ROOM);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_1_ADDITIONAL_BED);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_2_MINI_BAR);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_3_SAFE);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_4_AIR_CON);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_5_HAIR_DRYER);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_6_KITCHENETTE);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_7_SHOWER);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_8_BATHTUB);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_9_TEA_COFFEE);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_10_TV);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_11_PHONE);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_12_DESK);
		put(HotelContingentSearch.HAS_ROOM_PROPERTY_13_FRIDGE);
	}

	public Long getEventPK() {
		return eventPK;
	}

    /**
     * Stores the key first and then calls initEvent. This way a cached event left from an earlier
     * key is always dropped.
     */
    protected void initEventPK(Long eventVOPK) throws Exception {
        this.eventPK = eventVOPK;
        this.initEvent();
    }

	/**
	 * In this class it only clears the cached event and never loads one.
	 */
	public void initEvent() throws Exception {
		this.eventVO = null;
	}

	/**
	 * HOTEL_CHAIN is static, so clearing its values here affects every search instance that uses
	 * it, not just this one.
	 */
	public void initHotelChainValues() {
		HOTEL_CHAIN.clearValues();
	}
}
