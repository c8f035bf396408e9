/*
 * Builds an HTML fragment for an email that summarises one participant's bookings: programme
 * bookings (the participant's own and optionally each companion's), travel dates read from custom
 * fields, hotel bookings and a total price. Callers configure it with the fluent setters,
 * optionally passing a RegistrationFormConfig that both switches sections on or off and supplies
 * the label texts. build() then resets the shared StringBuilder, prepares labels and the date
 * formatter, and appends each section in a fixed order through private helpers. The same
 * acceptance rules (not cancelled, optionally linked to an invoice number range) are applied both
 * when listing bookings and when summing the total.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVO;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.brirotra.FormLabel;
import com.gallabex.messeinfo.brirotra.LabelBean;
import com.gallabex.messeinfo.brirotra.LabelBeanHelper;
import com.gallabex.messeinfo.brirotra.RegistrationFormConfig;
import com.gallabex.time.I18NDate;
import com.gallabex.time.TimeFormatter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.DateHelper;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BookingInfoBuilder {

	private final static Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	/**
	 * Size of the default custom field name array; the travel section reads names at indexes 11 to
	 * 19 and 21 to 29, so any array passed in later needs at least 30 entries.
	 */
	public static final int NUMBER_CUSTOM_FIELDS = 40;

	private ParticipantCVO participantCVO;
	private RegistrationFormConfig formConfig;
	/**
	 * Null means not yet loaded; getCompanionCVOs() fills it on first use and keeps it for later
	 * build() calls, so changing flags after the first build does not reload it.
	 */
	private List<ParticipantCVO> companionCVOs = null;

	// language of participant
	private String language = Locale.getDefault().getLanguage();

	// Optional style for <p>, <li>, <b> and <br>
	private String style;

	// Whether various details shall be output

	private boolean withProgrammeBookings;

	private boolean withCompanionBookings;

	private boolean withHotelBookings;

	/**
	 * false will suppress offerings that are waitlist-bookings
	 */
	private boolean withWaitlistBookings;

	/**
	 * If true then only those bookings will be displayed, that have a linked invoice number range.
	 * Bookings without an invoice number range are ignored
	 */
	private boolean onlyBookingWithInvoice;

	private boolean withPrice;

	private Map<String, LabelBean> labelBeanMap;

	/**
	 * Recreated at the start of every build(); all private build helpers append to it, so they
	 * only work while build() is running.
	 */
	private StringBuilder sb;

	// These labels are initialized in prepareLabels()
	private TimeFormatter timeFormatter;
	private String programmeBookingLabel;
	private String waitlistBookingLabel;
	private String waitlistPositionLabel;
	private String companionBookingLabel;
	private String companionWailistBookingLabel;
	private String noHotelNeededLabel;
	private String accommodationLabel;
	private String arrivalLabel;
	private String departureLabel;
	private String specialWishLabel;
	private String sumLabel;

	// custom field names
	private String[] customFieldNames;

	/**
	 * Defaults list programme and waitlist bookings but no companions, hotel or prices; a null
	 * participant makes build() return an empty string.
	 */
	public BookingInfoBuilder(ParticipantCVO participant) {
		// The participant that we are building the info for.
		participantCVO = participant;

		withProgrammeBookings = true;
		withCompanionBookings = false;
		withHotelBookings = false;
		withWaitlistBookings = true;
		onlyBookingWithInvoice = false;
		withPrice = false;

		customFieldNames = new String[NUMBER_CUSTOM_FIELDS];
	}


	/**
	 * Overwrites four of the section flags from the config, so a flag set through withPrice() or
	 * withHotelBookings() before this call is lost, while one set afterwards wins. The argument
	 * must not be null because it is dereferenced at once.
	 */
	public BookingInfoBuilder setFormConfig(RegistrationFormConfig formConfig) {
		this.formConfig = formConfig;
		withProgrammeBookings = formConfig.isBookingEnabled();
		withCompanionBookings = formConfig.isCompanionBookingsEnabled();
		withHotelBookings = formConfig.isHotelEnabled();
		withPrice = formConfig.isPricesEnabled();
		return this;
	}


	public String getLanguage() {
		// Falls back to the default locale's language if setLanguage(null) was called.
		if (language == null) {
			language = Locale.getDefault().getLanguage();
		}
		return language;
	}


	public BookingInfoBuilder setLanguage(String language) {
		this.language = language;
		return this;
	}


	public BookingInfoBuilder setCustomFieldNames(String[] customFieldNames) {
		// The array is stored as given; it must have at least 30 entries because buildTravel()
		// reads indexes up to 29.
		this.customFieldNames = customFieldNames;
		return this;
	}


	/**
	 * Sets some style info that will be applied to <p>, <li>, <b> and <br> elements.
	 * Example: <code>style = "margin:0;mso-margin-top-alt:auto;mso-margin-bottom-alt:auto"</code>
	 * @param style
	 */
	public void setStyle(String style) {
		this.style = style;
	}


	/**
	 * Like {@link #setStyle(String)} but returns this
	 * @param style
	 * @return this
	 */
	public BookingInfoBuilder style(String style) {
		this.style = style;
		return this;
	}


	public BookingInfoBuilder withCompanionBookings() {
		this.withCompanionBookings = true;
		return this;
	}


	public BookingInfoBuilder withHotelBookings() {
		this.withHotelBookings = true;
		return this;
	}


	public BookingInfoBuilder noWaitlistBookings() {
		this.withWaitlistBookings = false;
		return this;
	}


	public BookingInfoBuilder withPrice() {
		this.withPrice = true;
		return this;
	}


	/**
	 * Applies to both programme and hotel bookings, for the listed entries as well as for the
	 * total.
	 */
	public BookingInfoBuilder onlyBookingWithInvoice() {
		this.onlyBookingWithInvoice = true;
		return this;
	}


	public BookingInfoBuilder noProgrammeBookings() {
		this.withProgrammeBookings = false;
		return this;
	}


	public String build() throws Exception {
		// A fresh builder per call means build() can be called again after changing settings
		// without duplicating output.
		sb = new StringBuilder();

		if (participantCVO != null) {

			// Must run before any section, because it sets the labels and the timeFormatter that
			// the helpers use.
			prepareLabels();

			//-----------------
			// Programme Bookings
			//-----------------

			if (withProgrammeBookings) {
				// participant's programme bookings
				List<ProgrammeBookingCVO> programmeBookingCVOs = participantCVO.getProgrammeBookingCVOs();
				if (CollectionsHelper.notEmpty(programmeBookingCVOs)) {
					// Passing the participant's own PK keeps only bookings whose benefit recipient
					// is this participant, so bookings made for others do not appear here.
					buildProgrammeBookings(participantCVO.getPK(), programmeBookingCVOs, programmeBookingLabel, waitlistBookingLabel);
				}
				else {
					log.info("[BookingInfoBuilder] programmeBookingCVOs of the main participant is empty");
				}
			}
			else {
				log.info("[BookingInfoBuilder] withProgrammeBookings is set to false");
			}

			// participant's companion's programme bookings
			for (ParticipantCVO companionCVO : getCompanionCVOs()) {
				List<ProgrammeBookingCVO> programmeBookingCVOs = companionCVO.getProgrammeBookingCVOs();
				if (CollectionsHelper.notEmpty(programmeBookingCVOs)) {
					// Runs even when programme bookings are off, but getCompanionCVOs() then
					// returns an empty list; each companion's headings get the companion's
					// getName3() appended after the label.
					buildProgrammeBookings(companionCVO.getPK(), programmeBookingCVOs, companionBookingLabel + " " + companionCVO.getName3(), companionWailistBookingLabel + " " + companionCVO.getName3());
				}
			}

			//-----------------
			// Travel
			//-----------------

			if (formConfig != null && formConfig.isTravelEnabled()) {
				// Travel data is only shown with a form config, since its labels come from the
				// config's label beans and label() returns an empty string without one.
				buildTravel();
			}

			//-----------------
			// Hotel Bookings
			//-----------------

			if (withHotelBookings) {
				buildHotelBooking();
			}

			//-----------------
			// Price
			// (Programme booking and hotel booking prices are available in the bookings in CVO)
			//-----------------

			if (withPrice) {
				// The total is computed separately from the listed sections by re-applying the
				// same filters, so it covers exactly the accepted, non-waitlist programme bookings
				// and the accepted hotel bookings.
				String totalPrice = getTotalAmount().format(getLanguage());

				sb.append(styled("p"));
				sb.append(styled("b"));
				sb.append(sumLabel + " " + totalPrice);
				sb.append("</b></p>");
			}
		}

		return sb.toString();
	}


	@Override
	public String toString() {
		return "BookingInfoBuilder [withCompanionBookings=" + withCompanionBookings + ", withHotelBookings=" + withHotelBookings + ", withWaitlistBookings=" + withWaitlistBookings
				+ ", onlyBookingWithInvoice=" + onlyBookingWithInvoice + ", withPrice=" + withPrice + "]";
	}


	private void buildHotelBooking() {
		// With no accepted hotel booking, including an empty list, only the "no hotel needed"
		// paragraph is written.
		List<HotelBookingCVO> hotelBookings = participantCVO.getHotelBookingCVOs();

		List<HotelBookingCVO> acceptedHotelBookings = new ArrayList<>();
		for (HotelBookingCVO hotelBookingCVO : hotelBookings) {
			if (acceptHotelBooking(hotelBookingCVO)) {
				acceptedHotelBookings.add(hotelBookingCVO);
			}
		}
		if (!acceptedHotelBookings.isEmpty()) {
			// header
			sb.append(styled("p"));
			sb.append(accommodationLabel);
			sb.append("</p>");
			sb.append("<ul>");

			for (HotelBookingCVO hotelBookingCVO : acceptedHotelBookings) {
				HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();

				sb.append(styled("li"));
				sb.append(HtmlHelper.escape(hotelOfferingCVO.getHotelContingentCVO().getHotelName()));

				LanguageString roomName = hotelBookingCVO.getRoomDefinitionVO().getName();
				if (roomName != null) {
					sb.append(" - ");
					// The room name is chosen in the participant's language and escaped; the part
					// is left out when the room has no name object.
					sb.append(HtmlHelper.escape(roomName.getString(getLanguage())));
				}

				if (withPrice) {
					sb.append(": ");
					CurrencyAmount currencyAmount = hotelBookingCVO.getCurrencyAmountGross();
					sb.append(currencyAmount.format(getLanguage()));
				}

				// Output arrival and departure date of hotel booking, if it is different to arrival and departure date
				// of participant (custom fields 11 and 21)
				Date arrivalTravel = getCustomFieldAsDate(11);
				Date departureTravel = getCustomFieldAsDate(21);
				I18NDate arrivalHotel = hotelBookingCVO.getHotelBookingVO().getArrival();
				I18NDate departureHotel = hotelBookingCVO.getHotelBookingVO().getDeparture();

				// Dates are shown only if at least one differs from the travel dates. Example:
				// travel arrival on one day and hotel arrival the next makes the arrival/departure
				// line appear even when departures match.
				if ( !(arrivalHotel.equals(I18NDate.from(arrivalTravel))) || !(departureHotel.equals(I18NDate.from(departureTravel))) ) {
					sb.append(styled("br"));
					sb.append(arrivalLabel);
					sb.append(": ");
					sb.append(timeFormatter.format(arrivalHotel));
					sb.append(", ");
					sb.append(departureLabel);
					sb.append(": ");
					sb.append(timeFormatter.format(departureHotel));
					sb.append("</br>");
				}

				// Wishes
				String wishes = hotelBookingCVO.getHotelBookingVO().getHotelInfo();
				// The guest's free-text wishes are escaped before output.
				if (StringHelper.isNotEmpty(wishes)) {
					sb.append(styled("br"));
					sb.append(specialWishLabel);
					sb.append(": ");
					sb.append(HtmlHelper.escape(wishes));
					sb.append("</br>");
				}

				sb.append("</li>");
			}

			sb.append("</ul>");
		}
		else {
			sb.append(styled("p"));
			sb.append(noHotelNeededLabel);
			sb.append("</p>");
		}
	}


	private void buildTravel() {
		// "Reisetermine"
		sb.append(styled("p"));
		// Section heading keys are looked up in the form config's labels; a missing key is shown
		// as the key itself.
		sb.append(label("Reisetermine"));
		sb.append("</p>");

		sb.append("<ul>");

		// "Anreise"
		sb.append(styled("li"));
		sb.append(label("Anreise"));
		sb.append(": ");
		// Dates are parsed strictly and reformatted with the pattern from the "DatePattern" label;
		// an empty or bad value prints nothing after the colon.
		sb.append(getCustomFieldAsFormattedDate(11));
		sb.append("</li>");

		// "Abreise"
		sb.append(styled("li"));
		sb.append(label("Abreise"));
		sb.append(": ");
		sb.append(getCustomFieldAsFormattedDate(21));
		sb.append("</li>");

		sb.append("</ul>");

		// The heading is skipped when no arrival custom field has a name, so no empty list is
		// written.
		if (isHasAnyTravelArrivalFields()) {
			// "Angaben zur Anreise"
			sb.append(styled("p"));
			sb.append(label("AngabenZurAnreise"));
			sb.append("</p>");

			sb.append("<ul>");

			// Only fields with a configured name are listed; the name is appended as given, while
			// the value is escaped, and a null value prints as the text "null" through
			// String.valueOf.
			for (int i = 11; i < 20; i++) {
				if (StringHelper.isNotEmpty(customFieldNames[i])) {
					sb.append(styled("li"));
					sb.append(customFieldNames[i]);
					sb.append(": ");
					sb.append(HtmlHelper.escape(String.valueOf(participantCVO.getParticipantVO().getCustomFields()[i])));
					sb.append("</li>");
				}
			}
			sb.append("</ul>");
		}

		if (isHasAnyTravelDepartureFields()) {

			// "Angaben zur Abreise"
			sb.append(styled("p"));
			sb.append(label("AngabenZurAbreise"));
			sb.append("</p>");

			sb.append("<ul>");
			// Same pattern as the arrival block, for the departure fields 21 to 29.
			for (int i = 21; i < 30; i++) {
				if (StringHelper.isNotEmpty(customFieldNames[i])) {
					sb.append(styled("li"));
					sb.append(customFieldNames[i]);
					sb.append(": ");
					sb.append(HtmlHelper.escape(String.valueOf(participantCVO.getParticipantVO().getCustomFields()[i])));
					sb.append("</li>");
				}
			}
			sb.append("</ul>");
		}

	}


	/**
	 * Returns true as soon as one of the names at indexes 11 to 19 is non-empty.
	 */
	private boolean isHasAnyTravelArrivalFields() {
		boolean outcome = false;
		for (int i = 11; i < 20; i++) {
			if (StringHelper.isNotEmpty(customFieldNames[i])) {
				outcome = true;
				break;
			}
		}
		return outcome;
	}


	/**
	 * Returns true as soon as one of the names at indexes 21 to 29 is non-empty.
	 */
	private boolean isHasAnyTravelDepartureFields() {
		boolean outcome = false;
		for (int i = 21; i < 30; i++) {
			if (StringHelper.isNotEmpty(customFieldNames[i])) {
				outcome = true;
				break;
			}
		}
		return outcome;
	}


	private String getCustomFieldAsFormattedDate(int i) {
		// Reads through the CVO's getCustomField(), while getCustomFieldAsDate() reads through the
		// participant VO.
		String string = participantCVO.getCustomField(i);
		if (StringHelper.isNotEmpty(string)) {
			try {
				Date date = DateHelper.parseDateStrict(string);
				return timeFormatter.format(date);
			}
			catch (ParseException e) {
				// Parse errors are logged and swallowed so that one bad date does not stop the
				// email.
				log.error("DateHelper couldn't parse date " + string);
				return "";
			}
		}
		return "";
	}


	private Date getCustomFieldAsDate(int i) {
		// Returns a Date for comparison with hotel dates rather than a formatted string; null
		// covers both empty and unparsable input.
		String string = participantCVO.getParticipantVO().getCustomField(i);
		if (StringHelper.isNotEmpty(string)) {
			try {
				Date date = DateHelper.parseDateStrict(string);
				return date;
			}
			catch (ParseException e) {
				log.error("DateHelper couldn't parse date " + string);
				return null;
			}
		}
		return null;
	}


	private boolean acceptProgrammeBooking(ProgrammeBookingCVO programmeBookingCVO) {
		// Cancelled bookings are never shown or summed.
		if (programmeBookingCVO.isCanceled()) {
			return false;
		}

		if (onlyBookingWithInvoice) {
			// With the invoice filter on, a booking is kept if any one of its three prices has an
			// invoice number range. Example: main price without a range but add1 price with one is
			// accepted.
			if (
				(   programmeBookingCVO.getMainPrice().getInvoiceNoRangePK() == null
				&&  programmeBookingCVO.getAdd1Price().getInvoiceNoRangePK() == null
				&&  programmeBookingCVO.getAdd2Price().getInvoiceNoRangePK() == null
				) ) {
				return false;
			}
		}

		return true;
	}


	private boolean  acceptHotelBooking(HotelBookingCVO hotelBookingCVO) {
		if (hotelBookingCVO.isCanceled()) {
			return  false;
		}

		if (onlyBookingWithInvoice) {
			// Same rule as for programme bookings, over the four hotel price parts.
			if (
					(   hotelBookingCVO.getLodgePriceVO().getInvoiceNoRangePK() == null
					&&	hotelBookingCVO.getBfPriceVO().getInvoiceNoRangePK() == null
					&&	hotelBookingCVO.getAdd1PriceVO().getInvoiceNoRangePK() == null
					&&	hotelBookingCVO.getAdd2PriceVO().getInvoiceNoRangePK() == null
					) ) {
				return false;
			}
		}

		return true;
	}


	/**
	 * Creates and appends within sb a text with programme bookings.
	 * <p>
	 * Call multiple times for different lists or use again StringBuilder sb to
	 * obtain the complete result.
	 */
	private void buildProgrammeBookings(Long recipientPK, List<ProgrammeBookingCVO> programmeBookingCVOs, String programmeBookingLabel, String waitlistBookingLabel) {
		// Normal and waitlist entries come from the same input list, split by filterBookings() on
		// the waitlist flag.
		log.info("[BookingInfoBuilder] buildProgrammeBookings for recipient '" + recipientPK + "'");

		//---------------------
		// Normal Booking
		//---------------------
		// filter for normal bookings = bookings that are not on waitlist
		List<ProgrammeBookingCVO> normalBookings = filterBookings(programmeBookingCVOs, recipientPK, false);

		if (CollectionsHelper.notEmpty(normalBookings)) {
			buildNormalBooking(programmeBookingLabel, normalBookings);
		}
		else {
			log.info("[BookingInfoBuilder] buildProgrammeBookings for recipient '" + recipientPK + "', but there are no normal bookings ");
		}

		//---------------------
		// Waitlist Booking
		//---------------------
		if (withWaitlistBookings) {
			log.info("[BookingInfoBuilder] buildProgrammeBookings for recipient '" + recipientPK + "' (waitlist bookings)");
			// filter for waitlist-bookings = bookings on waitlists
			List<ProgrammeBookingCVO> waitlistBookings = filterBookings(programmeBookingCVOs, recipientPK, true);

			if (CollectionsHelper.notEmpty(waitlistBookings)) {
				buildWaitlistBooking(waitlistBookingLabel, waitlistPositionLabel, waitlistBookings);
			}
			else {
				log.info("[BookingInfoBuilder] buildProgrammeBookings for recipient '" + recipientPK + "' (waitlist bookings), but there are no waitlist bookings");
			}
		}
	}


	/**
	 * @return the total amount of bookings (programme and hotel), which can be
	 *         in different currencies
	 * @throws ErrorMessageException
	 */
	private CurrencyAmount getTotalAmount() throws ErrorMessageException {
		// Placeholder currency for the zero start value; it is replaced by the currency of the
		// first accepted booking before anything is added. With no accepted booking the result
		// stays zero in this placeholder currency.
		String initialCurrency = "XXX";
		CurrencyAmount totalAmount = new CurrencyAmount(BigDecimal.ZERO, initialCurrency);

		// Programme Bookings
		if (withProgrammeBookings) {
			// main participant's programme bookings
			for (ProgrammeBookingCVO programmeBookingCVO : participantCVO.getProgrammeBookingCVOs()) {
				// never accept waitlist-bookings in total amount
				if (acceptProgrammeBooking(programmeBookingCVO) && !programmeBookingCVO.isWaitList() && programmeBookingCVO.getBenefitRecipientCVO().getPK().equals(participantCVO.getPK())) {
					CurrencyAmount currencyAmount = programmeBookingCVO.getCurrencyAmountGross();
					// Compares against the placeholder string by reference, so only the start
					// value is rebuilt; its amount stays zero, only the currency changes.
					if (totalAmount.getCurrency() == initialCurrency) {
						totalAmount = new CurrencyAmount(totalAmount.getAmount(), currencyAmount.getCurrency());
					}
					totalAmount = totalAmount.add(currencyAmount);
				}
			}

			// participant's companions' programme bookings
			for (ParticipantCVO companionCVO : getCompanionCVOs()) {
				for (ProgrammeBookingCVO programmeBookingCVO : companionCVO.getProgrammeBookingCVOs()) {
					// never accept waitlist-bookings in total amount
					if (acceptProgrammeBooking(programmeBookingCVO) && !programmeBookingCVO.isWaitList() && programmeBookingCVO.getBenefitRecipientCVO().getPK().equals(companionCVO.getPK())) {
						CurrencyAmount currencyAmount = programmeBookingCVO.getCurrencyAmountGross();
						if (totalAmount.getCurrency() == initialCurrency) {
							totalAmount = new CurrencyAmount(totalAmount.getAmount(), currencyAmount.getCurrency());
						}
						totalAmount = totalAmount.add(currencyAmount);
					}
				}
			}
		}

		// Hotel Bookings
		if (withHotelBookings) {
			// Hotel bookings are only read from the main participant, never from companions.
			for (HotelBookingCVO hotelBookingCVO : participantCVO.getHotelBookingCVOs()) {
				if (acceptHotelBooking(hotelBookingCVO)) {
					CurrencyAmount currencyAmount = hotelBookingCVO.getCurrencyAmountGross();
					if (totalAmount.getCurrency() == initialCurrency) {
						totalAmount = new CurrencyAmount(totalAmount.getAmount(), currencyAmount.getCurrency());
					}
					totalAmount = totalAmount.add(currencyAmount);
				}
			}
		}

		return totalAmount;
	}


	/**
	 * Writes a heading paragraph followed by one list item per booking, with the gross price when
	 * prices are enabled.
	 */
	private void buildNormalBooking(String label, List<ProgrammeBookingCVO> programmeBookingCVOs) {
		sb.append(styled("p"));
		sb.append(label);
		sb.append("</p>");

		sb.append("<ul>");
		for (ProgrammeBookingCVO booking : programmeBookingCVOs) {
			sb.append(styled("li"));
			sb.append(getSummary(booking));
			if (withPrice) {
				sb.append(": ");
				CurrencyAmount currencyAmount = booking.getCurrencyAmountGross();
				sb.append(currencyAmount.format(getLanguage()));
			}
			sb.append("</li>");
		}
		sb.append("</ul>");
	}


	/**
	 * Waitlist items never show a price; they show the waiting position instead.
	 */
	private void buildWaitlistBooking(String label, String waitlistPositionLabel, List<ProgrammeBookingCVO> programmeBookingCVOs) {
		sb.append(styled("p"));
		sb.append(label);
		sb.append("</p>");

		sb.append("<ul>");
		for (ProgrammeBookingCVO booking : programmeBookingCVOs) {
			sb.append(styled("li"));
			sb.append(getSummary(booking));
			sb.append(", ");
			sb.append(waitlistPositionLabel);
			sb.append(": ");
			sb.append(booking.getWaitPosition());
			sb.append("</li>");
		}
		sb.append("</ul>");
	}


	/**
	 * Labels come from the form config's label beans when a config is set, otherwise from the
	 * FormLabel entries in the current language. The label map is rebuilt on each build, before
	 * label() is used.
	 */
	private void prepareLabels() {
		if (formConfig != null) {
			List<LabelBean> labelBeans = LabelBeanHelper.readListFromJSONAndResources(formConfig);
			labelBeanMap = new HashMap<>();
			for (LabelBean labelBean : labelBeans) {
				labelBeanMap.put(labelBean.getKey(), labelBean);
			}

			programmeBookingLabel = label("ProgrammBuchungen");
			waitlistBookingLabel = label("WartelistenBuchungen");
			waitlistPositionLabel = label("WartelistenPosition");
			companionBookingLabel = label("BuchungenBegleitung");
			companionWailistBookingLabel = label("WartelistenBuchungenBegleitung");
			noHotelNeededLabel = label("KeinHotelWunsch");
			accommodationLabel = label("HotelWunsch");
			arrivalLabel = label("Anreise");
			departureLabel = label("Abreise");
			specialWishLabel = label("Sonderwuensche");
			sumLabel = label("Summe");

			String datePattern = label("DatePattern");
			// The date pattern is itself a label, so the date format follows the participant's
			// language or the form configuration.
			timeFormatter = TimeFormatter.getInstance(datePattern);
		}
		else {
			programmeBookingLabel = FormLabel.ProgrammBuchungen.getString(this.getLanguage());
			waitlistBookingLabel = FormLabel.WartelistenBuchungen.getString(this.getLanguage());
			waitlistPositionLabel = FormLabel.WartelistenPosition.getString(this.getLanguage());
			companionBookingLabel = FormLabel.BuchungenBegleitung.getString(this.getLanguage());
			companionWailistBookingLabel = FormLabel.WartelistenBuchungenBegleitung.getString(this.getLanguage());
			noHotelNeededLabel = FormLabel.KeinHotelWunsch.getString(this.getLanguage());
			accommodationLabel = FormLabel.HotelWunsch.getString(this.getLanguage());
			arrivalLabel = FormLabel.Anreise.getString(this.getLanguage());
			departureLabel = FormLabel.Abreise.getString(this.getLanguage());
			specialWishLabel = FormLabel.Sonderwuensche.getString(this.getLanguage());
			sumLabel = FormLabel.Summe.getString(this.getLanguage());

			String datePattern = FormLabel.DatePattern.getString(this.getLanguage());
			timeFormatter = TimeFormatter.getInstance(datePattern);
		}
	}


	/**
	 * @return the corresponding label from the form configuration
	 */
	private String label(String key) {
		// Without a form config the result is always an empty string; with one, a missing key logs
		// a warning and the key itself is returned.
		String label = "";

		if (formConfig != null) {
			LabelBean labelBean = labelBeanMap.get(key);
			if (labelBean != null) {
				label = labelBean.getUiValue(getLanguage());
			}
			else {
				log.warn("No entry in form-label_" + getLanguage() + ".properties for key '" + key + "'");
				label = key;
			}
		}

		return label;
	}


	private String getSummary(ProgrammeBookingCVO booking) {
		// Combines the name and a non-empty description, then escapes the whole text. Example:
		// name "Dinner" and description "Gala" give "Dinner (Gala)".
		String summary = booking.getPpName(getLanguage());
		String description = booking.getProgrammeOfferingCVO().getVO().getDescription(getLanguage());
		if ( StringHelper.isNotEmpty(description) ) {
			summary += " (" + description + ")";
		}
		return HtmlHelper.escape(summary);
	}


	private List<ProgrammeBookingCVO> filterBookings(List<ProgrammeBookingCVO> programmeBookingCVOs, Long recipientPK, boolean waitlist) {
		// Keeps a booking only if it passes acceptProgrammeBooking(), its waitlist flag equals the
		// requested one and its benefit recipient's PK equals recipientPK; input order is kept.
		List<ProgrammeBookingCVO> filteredBookings = CollectionsHelper.createArrayList(programmeBookingCVOs.size());

		for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs) {
			if (
					   acceptProgrammeBooking(programmeBookingCVO)
					&& waitlist == programmeBookingCVO.isWaitList()
					&& programmeBookingCVO.getBenefitRecipientCVO().getPK().equals(recipientPK)
				)
			{
				filteredBookings.add(programmeBookingCVO);
			}
		}

		return filteredBookings;
	}


	private List<ParticipantCVO> getCompanionCVOs() throws ErrorMessageException {
		// Loads companions once: first their VOs by the main participant's PK, then full CVOs for
		// those PKs with the email dispatch participant settings.
		if (companionCVOs == null) {
			if (withProgrammeBookings && withCompanionBookings) {
				List<ParticipantVO> companionVOs = LookupService.getParticipantMgr().getCompanionVOs(participantCVO.getPK());
				List<Long> companionPks = AbstractVO.getPKs(companionVOs);
				companionCVOs = LookupService.getParticipantMgr().getParticipantCVOs(companionPks, EmailDispatchService.PARTICIPANT_SETTINGS);
			}
			else {
				companionCVOs = Collections.emptyList();
			}
		}
		return companionCVOs;
	}


	private String styled(String htmlElment) {
		// Returns only the opening tag, with the style inserted as given; callers append the
		// closing tag themselves.
		if (style != null) {
			return "<" + htmlElment + " style=\"" + style + "\">";
		}
		return "<" + htmlElment + ">";
	}

}
