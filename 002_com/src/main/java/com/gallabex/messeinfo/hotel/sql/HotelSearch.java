/*
 * Adds hotel-specific search fields to the inherited organisation search: description, guest info,
 * hotel chain, star rating, event arrival and departure, room type, and one boolean field for each
 * listed hotel property and room property. All of these field objects are static, so every
 * HotelSearch instance passes the same shared objects to the inherited put in its constructor. The
 * constructor first stores the optional configuration, then records the event key through
 * initEventPK, which also resets the cached event, and only after that adds the fields.
 * initHotelChainValues clears the values of the shared chain field and so acts on every instance
 * at once.
 */
package com.gallabex.messeinfo.hotel.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.contact.sql.OrganisationSearch;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.HotelProperty;
import com.gallabex.messeinfo.hotel.RoomProperty;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LanguageStringSQLField;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.data.EventVO;

import java.util.List;

public class HotelSearch extends OrganisationSearch {

	private static final long serialVersionUID = 1L;

	/**
	 * A single-step path labelled with the hotel label. PATH_LIST_HOTEL wraps it so that every
	 * hotel field below is built with the same path list.
	 */
	public static final SQLFieldPath PATH_HOTEL = new SQLFieldPath(new I18NString[]{HotelLabel.Hotel});

	public static final List<SQLFieldPath> PATH_LIST_HOTEL = SQLFieldPath.buildList(new SQLFieldPath[]{HotelSearch.PATH_HOTEL});

	/**
	 * Maps the property name "description" to the unqualified column DESCRIPTION, unlike
	 * GUEST_INFO, which is qualified with the alias ps.
	 */
	public static SQLField DESCRIPTION = new StringSQLField("description", "DESCRIPTION", false, true, true, HotelLabel.Hotel_Description, PATH_LIST_HOTEL);

	/**
	 * HOTEL_CHAIN and the fields after it are static but not final, so reassigning one changes
	 * what every HotelSearch built afterwards passes to put.
	 */
	public static SQLField HOTEL_CHAIN = new HotelChainSQLField(PATH_LIST_HOTEL);

	public static SQLField HOTEL_STARS = new HotelStarsSQLField(PATH_LIST_HOTEL);

	/**
	 * The "ps." prefix is the same alias that RoomPropertySQLField correlates its room subquery to
	 * (rd.FK_HOTEL = ps.ID), so both expect the hotel row to be aliased ps in the outer query.
	 */
	public static SQLField GUEST_INFO = new LanguageStringSQLField("guestInfo", "ps.GUEST_INFO", false, true, HotelLabel.GuestInfo, PATH_LIST_HOTEL);

	public static EventArrivalDepartureSQLField EVENT_ARRIVAL_DEPARTURE =  new EventArrivalDepartureSQLField(PATH_LIST_HOTEL);

	public static HotelRoomTypeSQLField ROOM_TYPE = new HotelRoomTypeSQLField(PATH_LIST_HOTEL);

	/**
	 * Each hotel property field wraps one HotelProperty constant. The number in the field name is
	 * only part of the identifier and plays no part in the SQL built from it.
	 */
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_0_FRONT_DESK_24_HOURS_OPEN = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.FRONT_DESK_24_HOURS_OPEN);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_1_EXPRESS_CHECK_IN_CHECK_OUT = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.EXPRESS_CHECK_IN_CHECK_OUT);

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

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_13_ROOMS_FOR_ALLERGY_SUFFERERS = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.ALLERGY_FRIENDLY_ROOMS);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_14_ROOMS_FOR_DISABLED_GUESTS = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.ROOMS_FOR_DISABLED_GUESTS);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_15_FREE_WIFI_IN_PUBLIC = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.FREE_WIFI_IN_PUBLIC);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_16_FREE_WIFI_IN_ROOM = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.FREE_WIFI_IN_ROOM);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_17_ROOM_SERVICE = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.ROOM_SERVICE);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_18_BUSINESS_CENTER = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.BUSINESS_CENTER);
	
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_19_DAILY_HOUSEKEEPING = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.DAILY_HOUSEKEEPING);
	
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_20_HOT_BREAKFAST = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.HOT_BREAKFAST);
	
	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_21_MEETING_ROOMS = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.MEETING_ROOMS);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_22_SAUNA = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.SAUNA);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_23_SUSTAINABILITY_CERTIFIED = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.SUSTAINABILITY_CERTIFIED);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_24_SMOKING_ROOMS = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.SMOKING_ROOMS);

	public static HotelPropertySQLField HAS_HOTEL_PROPERTY_25_SPA = new HotelPropertySQLField(PATH_LIST_HOTEL, HotelProperty.SPA);

	/**
	 * Each room property field matches rooms by the ordinal of its RoomProperty constant, not by
	 * the number in the field name. For example, FRIDGE is matched at whatever position its
	 * ordinal gives, even though the name says 13.
	 */
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_0_IRONING_BOARD_IN_ROOM = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.IRONING_BOARD_IN_ROOM);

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
	
	public static RoomPropertySQLField HAS_ROOM_PROPERTY_13_FRIDGE = new RoomPropertySQLField(PATH_LIST_HOTEL, RoomProperty.FRIDGE);
	
	/**
	 * Stays null when the search is created without an event. It is assigned only through
	 * initEventPK, which also resets eventVO.
	 */
	protected Long eventPK = null;

	/**
	 * Cached event for eventPK. initEvent sets it back to null, so an event held for an earlier
	 * key is dropped whenever the key is set again.
	 */
	protected EventVO eventVO = null;

	/**
	 * Stays null when one of the shorter constructors is used.
	 */
	private ConfigParameterSet configParameterSet;


	/**
	 * Search without an event and without a configuration.
	 */
	public HotelSearch() throws Exception {
		this(null, null);
	}

	/**
	 * Search for one event, without a configuration.
	 */
	public HotelSearch(Long eventPK) throws Exception {
		this(eventPK, null);
	}

	/**
	 * The configuration is stored before initEventPK runs, so initEvent, which is public and can
	 * be overridden, already sees it when reached from this constructor.
	 */
	public HotelSearch(Long eventPK, ConfigParameterSet configParameterSet) throws Exception {
		super();

		this.configParameterSet = configParameterSet;

		this.initEventPK(eventPK);

		// The hotel fields are added after super() has finished, so they come on top of whatever
		// the organisation search has already put.
		put(HotelSearch.DESCRIPTION);
		put(HotelSearch.GUEST_INFO);
		put(HotelSearch.HOTEL_CHAIN);
		put(HotelSearch.HOTEL_STARS);

		// The event and room type fields are added between the plain hotel fields and the property
		// fields, keeping the put order the same as the order of declaration.
		put(HotelSearch.EVENT_ARRIVAL_DEPARTURE);

		put(HotelSearch.ROOM_TYPE);

		// Hotel property fields are put in the order of the numbers in their names. Adding a new
		// property needs both a new static field and a put call here, or the field is never added
		// to the search.
		put(HAS_HOTEL_PROPERTY_0_FRONT_DESK_24_HOURS_OPEN);
		put(HAS_HOTEL_PROPERTY_1_EXPRESS_CHECK_IN_CHECK_OUT);
		put(HAS_HOTEL_PROPERTY_2_LUGGAGE_STORAGE);
		put(HAS_HOTEL_PROPERTY_3_ATM);
		put(HAS_HOTEL_PROPERTY_4_CONCIERGE);
		put(HAS_HOTEL_PROPERTY_5_LAUNDRY);
		put(HAS_HOTEL_PROPERTY_6_NEWSPAPERS);
		put(HAS_HOTEL_PROPERTY_7_POOL);
		put(HAS_HOTEL_PROPERTY_8_FITNESS);
		put(HAS_HOTEL_PROPERTY_9_PARKING);
		put(HAS_HOTEL_PROPERTY_10_RESTAURANT);
		put(HAS_HOTEL_PROPERTY_11_BAR);
		put(HAS_HOTEL_PROPERTY_12_NON_SMOKING);
		put(HAS_HOTEL_PROPERTY_13_ROOMS_FOR_ALLERGY_SUFFERERS);
		put(HAS_HOTEL_PROPERTY_14_ROOMS_FOR_DISABLED_GUESTS);
		put(HAS_HOTEL_PROPERTY_15_FREE_WIFI_IN_PUBLIC);
		put(HAS_HOTEL_PROPERTY_16_FREE_WIFI_IN_ROOM);
		put(HAS_HOTEL_PROPERTY_17_ROOM_SERVICE);
		put(HAS_HOTEL_PROPERTY_18_BUSINESS_CENTER);
		put(HAS_HOTEL_PROPERTY_19_DAILY_HOUSEKEEPING);
		put(HAS_HOTEL_PROPERTY_20_HOT_BREAKFAST);
		put(HAS_HOTEL_PROPERTY_21_MEETING_ROOMS);
		put(HAS_HOTEL_PROPERTY_22_SAUNA);
		put(HAS_HOTEL_PROPERTY_23_SUSTAINABILITY_CERTIFIED);
		put(HAS_HOTEL_PROPERTY_24_SMOKING_ROOMS);
		put(HAS_HOTEL_PROPERTY_25_SPA);

		// Room property fields follow the hotel property fields, in the same name-number order.
		put(HAS_ROOM_PROPERTY_0_IRONING_BOARD_IN_ROOM);
		put(HAS_ROOM_PROPERTY_1_ADDITIONAL_BED);
		put(HAS_ROOM_PROPERTY_2_MINI_BAR);
		put(HAS_ROOM_PROPERTY_3_SAFE);
		put(HAS_ROOM_PROPERTY_4_AIR_CON);
		put(HAS_ROOM_PROPERTY_5_HAIR_DRYER);
		put(HAS_ROOM_PROPERTY_6_KITCHENETTE);
		put(HAS_ROOM_PROPERTY_7_SHOWER);
		put(HAS_ROOM_PROPERTY_8_BATHTUB);
		put(HAS_ROOM_PROPERTY_9_TEA_COFFEE);
		put(HAS_ROOM_PROPERTY_10_TV);
		put(HAS_ROOM_PROPERTY_11_PHONE);
		put(HAS_ROOM_PROPERTY_12_DESK);
		put(HAS_ROOM_PROPERTY_13_FRIDGE);
	}

	/**
	 * Returns null when no event was given to the constructor.
	 */
	public Long getEventPK() {
		return eventPK;
	}

	/**
	 * Sets the key and then calls initEvent, so the cached event can never belong to a different
	 * key than the one just set.
	 */
	protected void initEventPK(Long eventPK) throws Exception {
		this.eventPK = eventPK;

		this.initEvent();
	}

	/**
	 * Only discards the cached event and loads nothing, so eventVO stays null until something else
	 * assigns it.
	 */
	public void initEvent() throws Exception {
		this.eventVO = null;
	}

	/**
	 * HOTEL_CHAIN is shared by all instances, so clearing its values here clears them for every
	 * HotelSearch, not only this one.
	 */
	public void initHotelChainValues() {
		HOTEL_CHAIN.clearValues();
	}

}
