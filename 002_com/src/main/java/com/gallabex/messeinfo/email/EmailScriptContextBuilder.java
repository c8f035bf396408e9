/*
 * Builds the script context used to render an email template and then fills it with data about one
 * participant or profile before running the template's Groovy script. The fluent setters collect
 * the template, a context class, an optional class loader and caller variables. build() checks the
 * two required values and registers context info, a lookup service, a QR encoder and the caller
 * variables, in that order. enrichScriptContext then resolves the person type from a primary key
 * and loads the participant or profile with the shared static settings. It publishes the person,
 * language, custom fields, booking texts and payment links, and runs the script last so it can see
 * all of them.
 */
package com.gallabex.messeinfo.email;

import com.google.zxing.QREncoder;
import com.gallabex.messeinfo.contact.CustomFieldFormatter;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVOSettings;
import com.gallabex.messeinfo.kernel.PersonType;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.EventCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeOfferingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammePointCVOSettings;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldValue;
import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;
import com.gallabex.messeinfo.brirotra.RegistrationFormConfig;
import com.gallabex.report.script.ScriptContext;
import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.util.html.StyleHelper;

import de.brirotra.LookupService;

import java.lang.invoke.MethodHandles;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailScriptContextBuilder {
	
	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
	
	// ----------------------------------------------------------------------------------------------------------------
	
	private EmailTemplate emailTemplate;
	/**
	 * Only its name is used, and only inside the context info string for messages; build() rejects
	 * a null value.
	 */
	private Class<?> contextClass;
	/**
	 * Optional; when null, build() replaces it with the current thread's context class loader, so
	 * a second build() call on the same builder keeps that loader.
	 */
	private ClassLoader classLoader;
	/**
	 * May be null, in which case no caller variables are added; otherwise every entry is copied
	 * into the context.
	 */
	private Map<String, Object> variables;
	
	/**
	 * Fails with a NullPointerException before creating anything if contextClass or emailTemplate
	 * is missing. The script language comes from the template's language.
	 */
	public ScriptContext build() {
		// Checks
		Objects.requireNonNull(contextClass);
		Objects.requireNonNull(emailTemplate);		
		if (classLoader == null) {
			classLoader = Thread.currentThread().getContextClassLoader();
		}
		
		// Create initial context
		ScriptContext scriptContext = new ScriptContext(emailTemplate.getLanguage(), classLoader);
		// Caller variables are added last, so a caller key such as "qrEncoder" or "lookupService"
		// replaces the built-in object of that name.
		addContextInfo(scriptContext);
		addLookupService(scriptContext);
		addQREncoder(scriptContext);
		addVariables(scriptContext);
		return scriptContext;
	}
	
	
	private void addContextInfo(ScriptContext scriptContext) {
		String contextInfo = 
			"context class: " + contextClass.getName() + 
			", emailTemplate.id: " + emailTemplate.getID() + 
			", emailTemplate.name: " + emailTemplate.getName();
		scriptContext.setContextInfo(contextInfo);
	}
	
	
	/**
	 * The same LookupService instance is published under two names, so scripts using either name
	 * share one object.
	 */
	private void addLookupService(ScriptContext scriptContext) {
		LookupService lookupService = new LookupService();
		scriptContext.setVariable("lookupService", lookupService);
		scriptContext.setVariable("loadHelper", lookupService);
	}

	
	private void addQREncoder(ScriptContext scriptContext) {
		scriptContext.setVariable("qrEncoder", QREncoder.getInstance());
	}


	private void addVariables(ScriptContext scriptContext) {
		if (variables != null) {
    		for (Map.Entry<String, Object> variable : variables.entrySet()) {
    			String key = variable.getKey();
    			Object value = variable.getValue();
    			
    			// Only a String under the key "bookings" is rewritten, so that it picks up the
    			// style around the "${bookings}" placeholder in the template's HTML message. Any
    			// other key, or a non-String "bookings" value, passes through unchanged.
    			if ( "bookings".equals(key) && value instanceof String ) {
    				String plainInnerHtml = (String) value;
    				value = StyleHelper.enrichPlainInnerHtmlWithStyleFromOuterHtml("${bookings}", plainInnerHtml, emailTemplate.getHtmlMessage());
    			}
    			
    			scriptContext.setVariable(key, value);
    		}
    	}
	}
	
	
	// ----------------------------------------------------------------------------------------------------------------

	
	
	public EmailScriptContextBuilder emailTemplate(EmailTemplate emailTemplate) {
		this.emailTemplate = emailTemplate;
		return this;
	}
	
	public EmailScriptContextBuilder contextClass(Class<?> contextClass) {
		this.contextClass = contextClass;
		return this;
	}
	
	public EmailScriptContextBuilder classLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
		return this;
	}
	
	public EmailScriptContextBuilder variables(Map<String, Object> variables) {
		this.variables = variables;
		return this;
	}
	
	
	/**
	 * Shared by every call and built once in the static block. It asks the profile manager for the
	 * second person, salutation generator, custom fields and custom field values.
	 */
	public static final ProfileSettings PROFILE_SETTINGS;
	static {
		PROFILE_SETTINGS = new ProfileSettings();
		PROFILE_SETTINGS.withSecondPerson = true;
		PROFILE_SETTINGS.withSalutationGenerator = true;
		PROFILE_SETTINGS.withCustomFields = true;
		PROFILE_SETTINGS.withCustomFieldValues = true;
	}
	
	/**
	 * Shared, once-built load settings for participants. They nest programme booking settings
	 * (offering, then point) and hotel booking settings (offering, contingent, hotel), plus group
	 * manager settings.
	 */
	public static final ParticipantCVOSettings PARTICIPANT_SETTINGS;
	static {
		PARTICIPANT_SETTINGS = new ParticipantCVOSettings();
		
		ProgrammeBookingCVOSettings programmeBookingCVOSettings = new ProgrammeBookingCVOSettings(
			new ProgrammeOfferingCVOSettings(
				new ProgrammePointCVOSettings()
			)
		);
		
		// Booking recipients are loaded with plain default settings, not with the full participant
		// settings, which keeps the nested load shallow.
		programmeBookingCVOSettings.recipientCVOSettings = new ParticipantCVOSettings();
		programmeBookingCVOSettings.withOpenAmount = true;
		PARTICIPANT_SETTINGS.programmeBookingCVOSettings = programmeBookingCVOSettings;
		
		HotelContingentCVOSettings hotelContingentCVOSettings = new HotelContingentCVOSettings();
		
		hotelContingentCVOSettings.hotelCVOSettings = new HotelCVOSettings();
		hotelContingentCVOSettings.withRoomDefinitionVOs = true;
		hotelContingentCVOSettings.withRoomDefinitionPKs = true;
		
		HotelOfferingCVOSettings hotelOfferingCVOSettings = new HotelOfferingCVOSettings(
			hotelContingentCVOSettings
		);
		hotelOfferingCVOSettings.withRoomDefinitionVO = true;
		
		HotelBookingCVOSettings hotelBookingCVOSettings = new HotelBookingCVOSettings(
			hotelOfferingCVOSettings
		);
		hotelBookingCVOSettings.withHotelName = true;
		hotelBookingCVOSettings.recipientCVOSettings = new ParticipantCVOSettings();
		hotelBookingCVOSettings.withOpenAmount = true;
		hotelBookingCVOSettings.withRoomDefinition = true;
		PARTICIPANT_SETTINGS.hotelBookingCVOSettings = hotelBookingCVOSettings;

		ParticipantCVOSettings groupManagerCVOSettings = new ParticipantCVOSettings();
		groupManagerCVOSettings.withCountryNames = true;
		groupManagerCVOSettings.withParticipantTypeName = true;
		groupManagerCVOSettings.withNationalityName = true;
		groupManagerCVOSettings.withParticipantCustomFields = true;
		PARTICIPANT_SETTINGS.groupManagerCVOSettings = groupManagerCVOSettings;
		
		PARTICIPANT_SETTINGS.withAccountancyCVO = true;
		PARTICIPANT_SETTINGS.withCountryNames = true;
		PARTICIPANT_SETTINGS.withEvent = true;
		PARTICIPANT_SETTINGS.withInvitationCardGenerator = true;
		PARTICIPANT_SETTINGS.withLanguageName = true;
		PARTICIPANT_SETTINGS.withNationalityName = true;
		PARTICIPANT_SETTINGS.withParticipantCustomFields = true;
		PARTICIPANT_SETTINGS.withParticipantStateName = true;
		PARTICIPANT_SETTINGS.withParticipantTypeName = true;
		PARTICIPANT_SETTINGS.withSalutationGenerator = true;
		PARTICIPANT_SETTINGS.withSecondPerson = true;
	}
	
	/**
	 * Returns the loaded ParticipantCVO or Profile, or null when the key matches neither type or
	 * the lookup finds nothing. In every one of these cases the script still runs, with "p" set to
	 * that value.
	 */
	public static Object enrichScriptContext(
		ScriptContext scriptContext, 
		Long abstractPersonPK, 
		EmailTemplate emailTemplate,
		AttachmentContainer attachmentContainer
	) throws Exception {
		PersonType personType = PersonType.getPersonTypeByPK(abstractPersonPK);
		
		Object p = null;
		if (personType == PersonType.PARTICIPANT) {
			p = addParticipantDataToScriptContext(
				abstractPersonPK, 
				scriptContext,
				emailTemplate
			);
		} 
		else if (personType == PersonType.PROFILE) {
			p = addProfileDataToScriptContext(
				abstractPersonPK,
				scriptContext, 
				emailTemplate
			);
		}
		
		scriptContext.setVariable("p", p);
		scriptContext.setVariable("attachments", attachmentContainer);
		// Runs after all variables are set, so the template script can read or overwrite "p",
		// "lang", "cf", the booking texts and the payment links.
		scriptContext.runCachedGroovyScript(emailTemplate.getScript());
		return p;
	}


	/**
	 * Publishes "event", "lang", "bookingInfo", "allBookings", "cf" and the three payment link
	 * variables, but only when the participant exists. May switch the template's request-receipt
	 * flag on.
	 */
	private static ParticipantCVO addParticipantDataToScriptContext(
		Long participantPK, 
		ScriptContext scriptContext, 
		EmailTemplate emailTemplate
	) throws Exception {
		ParticipantCVO participantCVO = LookupService.getParticipantMgr().getParticipantCVO(participantPK, PARTICIPANT_SETTINGS);
		
		if (participantCVO != null) {
			EventCVO eventCVO = LookupService.getEventMgr().getEventCVO(participantCVO.getEventId(), null);
			scriptContext.setVariable("event", eventCVO);
			
			// Find language
			String lang = emailTemplate.getLanguage();
			// Language order here is template, then event, then participant language code, then
			// the JVM default locale; the first non-null wins.
			if (lang == null) {
				lang = eventCVO.getLanguage();
			}
			if (lang == null) {
				lang = participantCVO.getLanguageCode();
			}
			if (lang == null) {
				lang = Locale.getDefault().getLanguage();
			}
			scriptContext.setVariable("lang", lang);
			
			BookingInfoBuilder bookingInfoBuilder = new BookingInfoBuilder(participantCVO);
			// Both booking builders get the template's own language, which may be null, not the
			// resolved "lang".
			bookingInfoBuilder.setLanguage(emailTemplate.getLanguage());
			bookingInfoBuilder.setCustomFieldNames(eventCVO.getCustomFieldNames());
			try {
				// The style is taken from the HTML around the "${bookingInfo" prefix. A failure is
				// only logged, and the builder then keeps no style.
				String style = StyleHelper.findSurroundingStyleOfPrefixText("${bookingInfo", emailTemplate.getHtmlMessage());
				bookingInfoBuilder.setStyle(style);
			}
			catch (Exception e) {
				log.warn("Couldn't set style for text created by variable bookingInfo\n" + e);
			}
			// The builder itself is published, so the script decides when and how to build it.
			// "allBookings" below is published already built.
			scriptContext.setVariable("bookingInfo", bookingInfoBuilder);
			
			BookingInfoBuilder allBookingsInfoBuilder = new BookingInfoBuilder(participantCVO);
			allBookingsInfoBuilder.setLanguage(emailTemplate.getLanguage());
			allBookingsInfoBuilder.setCustomFieldNames(eventCVO.getCustomFieldNames());
			try {
				String style = StyleHelper.findSurroundingStyleOfPrefixText("${allBookings", emailTemplate.getHtmlMessage());
				allBookingsInfoBuilder.setStyle(style);
			}
			catch (Exception e) {
				log.warn("Couldn't set style for text created by variable allBookings\n" + e);
			}
			Long registrationFormConfigPK = emailTemplate.getRegistrationFormConfigPK();
			// With a registration form configuration, the form config is passed to the
			// all-bookings builder. If that form requires confirmation reading, the template is
			// changed to request a receipt, which is visible to whoever sends the mail.
			if (registrationFormConfigPK != null) {
				RegistrationFormConfig formConfig = LookupService.getRegistrationFormConfigMgr().find(registrationFormConfigPK);
				allBookingsInfoBuilder.setFormConfig(formConfig);
				if (formConfig.isConfirmationReading()) {
					emailTemplate.setRequestReceipt(true);
				}
			}
			scriptContext.setVariable("allBookings", allBookingsInfoBuilder.build());
			
			// A second resolution with a different order feeds the custom fields: template,
			// participant VO language, event, then default locale. So "lang" and the custom field
			// language can differ when the template has none.
			String language = emailTemplate.getLanguage();
			if (language == null) {
				language = participantCVO.getVO().getLanguage();
			}
			if (language == null) {
				language = eventCVO.getLanguage();
			}
			if (language == null) {
				language = Locale.getDefault().getLanguage();
			}
			Map<String, String> customFieldValues = getCustomFieldMap(participantCVO, language);
			scriptContext.setVariable("cf", customFieldValues);
		
			// A "paymentLink" already present, for example one the builder copied from caller
			// variables, is kept. The programme-only and hotel-only links below are always set.
			if ( ! scriptContext.containsVariable("paymentLink")){
				boolean includeProgramme = true;
				boolean includeHotel = true;
				// Includes both programme and hotel costs; null when the participant has no
				// portal.
				String paymentLink = getPaymentLink(participantCVO, includeProgramme, includeHotel);
				scriptContext.setVariable("paymentLink", paymentLink);
			}
			
			{
				boolean includeProgramme = true;
				boolean includeHotel = false;
				String programmePaymentLink = getPaymentLink(participantCVO, includeProgramme, includeHotel);
				scriptContext.setVariable("programmePaymentLink", programmePaymentLink);
			}
			
			{
				boolean includeProgramme = false;
				boolean includeHotel = true;
				String hotelPaymentLink = getPaymentLink(participantCVO, includeProgramme, includeHotel);
				scriptContext.setVariable("hotelPaymentLink", hotelPaymentLink);
			}
		}
		
		return participantCVO;
	}
	
	/**
	 * Profiles get only "lang" and "cf". The language order is template, profile language code,
	 * then the JVM default locale.
	 */
	private static Profile addProfileDataToScriptContext(
		Long profilePK, 
		ScriptContext scriptContext, 
		EmailTemplate emailTemplate
	) throws Exception {
		Profile profile = LookupService.getProfileMgr().find(profilePK, PROFILE_SETTINGS);
		
		if (profile != null) {
			// Find language
			String lang = emailTemplate.getLanguage();
			if (lang == null) {
				lang = profile.getLanguageCode();
			}
			if (lang == null) {
				lang = Locale.getDefault().getLanguage();
			}
			scriptContext.setVariable("lang", lang);
			
			Map<String, String> customFieldValues = getCustomFieldMap(profile, lang);
			scriptContext.setVariable("cf", customFieldValues);
		}
		
		return profile;
	}
	

	
	/**
	 * Keys are field names with spaces removed, for example "Dietary Needs" becomes
	 * "DietaryNeeds". A field with no value maps to "". Two names that match once spaces are
	 * removed end up on one key, and the later field's value wins.
	 */
	private static Map<String, String> getCustomFieldMap(ParticipantCVO participantCVO, String language) throws Exception {
		// Checks
		Objects.requireNonNull(participantCVO);
		// The language must be resolved before the call; both callers fall back to the default
		// locale, so it is non-null there.
		Objects.requireNonNull(language);
		
		Map<String, String> variablesMap = new HashMap<String, String>();
		for (ParticipantCustomField customField : participantCVO.getParticipantCustomFields()) {
			ParticipantCustomFieldValue customFieldValue = participantCVO.getCustomFieldValue(customField.getID());
			
			// the key is the custom field name without spaces
			String key = customField.getName().replace(" ", "");
			
			String value = "";
			if (customFieldValue != null) {
				value = CustomFieldFormatter.format(customField, customFieldValue, language);
			}
			
			variablesMap.put(key, value);
		}
		
		return variablesMap;
	}
	
	/**
	 * Same key and value rules as the participant variant, applied to the profile's custom fields.
	 */
	private static Map<String, String> getCustomFieldMap(Profile profile, String language) throws Exception {
		// Checks
		Objects.requireNonNull(profile);
		Objects.requireNonNull(language);
		
		Map<String, String> variablesMap = new HashMap<String, String>();
		for (ProfileCustomField customField : profile.getProfileCustomFields()) {
			ProfileCustomFieldValue customFieldValue = profile.getCustomFieldValue(customField.getID());
			
			// the key is the custom field name without spaces
			String key = customField.getName().replace(" ", "");
			
			String value = "";
			if (customFieldValue != null) {
				value = CustomFieldFormatter.format(customField, customFieldValue, language);
			}
			
			variablesMap.put(key, value);
		}
		
		return variablesMap;
	}
	
	
	
	
	/**
	 * Needs a portal on the participant to build a URL; without one it returns null, and the
	 * script sees a null link variable.
	 */
	private static String getPaymentLink(ParticipantCVO participantCVO, boolean includeProgramme, boolean includeHotel)
		throws ErrorMessageException {

		Long portalPK = participantCVO.getParticipantVO().getPortalPK();
		if (portalPK != null) {
			return LookupService.getPortalMgr().buildPaymentURL(portalPK, participantCVO.getId(), includeProgramme, includeHotel);
		}
		return null;
	}
}
