/*
 * Holds the multilingual texts of a registration form's pages, one LanguageString per page slot,
 * and moves them between a RegistrationFormConfig and callers that read or edit one language at a
 * time. The constructor parses each I18n string from the config into a field. The get and set
 * methods reach those fields through a FormTextsEnum key and the single switch in
 * get(FormTextsEnum). writeTo serialises every field back into a config. Edits made through set
 * live only in this object's LanguageString instances, so writeTo must run afterwards for them to
 * reach the config.
 */
package com.gallabex.messeinfo.brirotra;

import com.gallabex.i18n.LanguageString;

public class FormTexts {

	/**
	 * Texts shown instead of the form outside the registration period, one for before it and one
	 * for after it; both are reached through the ALT_ keys in the switch.
	 */
	protected LanguageString alternativeTextBeforeRegistrationPeriod;
	protected LanguageString alternativeTextAfterRegistrationPeriod;

	/**
	 * First page slots; the password-protected header has its own key,
	 * HEADER_PASSWORD_PROTECTED_FIRST_PAGE, separate from HEADER_FIRST_PAGE.
	 */
	protected LanguageString headerTextFirstPage;
	protected LanguageString headerTextPasswordProtectedFirstPage;
	protected LanguageString footerTextFirstPage;

	protected LanguageString headerTextPersonalPage;
	protected LanguageString footerTextPersonalPage;

	/**
	 * Texts around the digital event button block on the personal page; the end page has a
	 * matching slot in aboveDigitalEventButtonBlockTextEndPage.
	 */
	protected LanguageString aboveDigitalEventButtonBlockTextPersonalPage;
	protected LanguageString belowDigitalEventButtonBlockTextPersonalPage;

	/**
	 * The after fields are read from and written to the config's Below getters and setters, and
	 * the switch reaches them through the PERSONAL_BELOW_ keys, so the config and enum keep the
	 * "below" naming.
	 */
	protected LanguageString abovePersonalDataBlockTextPersonalPage;
	protected LanguageString afterPersonalDataBlockTextPersonalPage;
	protected LanguageString aboveAddressBlockTextPersonalPage;
	protected LanguageString afterAddressBlockTextPersonalPage;
	protected LanguageString aboveCommunicationBlockTextPersonalPage;
	protected LanguageString afterCommunicationBlockTextPersonalPage;

	protected LanguageString headerTextBookingPage;
	protected LanguageString footerTextBookingPage;

	protected LanguageString headerTextCompanionPage;
	protected LanguageString footerTextCompanionPage;

	protected LanguageString headerTextCompanionBookingPage;
	protected LanguageString footerTextCompanionBookingPage;

	protected LanguageString headerTextTravelPage;
	protected LanguageString footerTextTravelPage;

	protected LanguageString headerTextHotelSelectionPage;
	protected LanguageString footerTextHotelSelectionPage;

	protected LanguageString headerTextHotelPage;
	protected LanguageString footerTextHotelPage;

	protected LanguageString headerTextSummaryPage;
	protected LanguageString footerTextSummaryPage;

	/**
	 * Top text of the payment page; it has no header prefix in its name but the switch returns it
	 * for HEADER_PAYMENT_TEXT.
	 */
	protected LanguageString textPaymentPage;
	protected LanguageString footerTextPaymentPage;

	protected LanguageString headerTextLastPage;
	protected LanguageString footerTextLastPage;

	/**
	 * A footer that is not tied to one page; it is stored and keyed like the others, under
	 * FOOTER_ALL_PAGES.
	 */
	protected LanguageString footerTextAllPages;

	protected LanguageString emailRecommendationText;
	protected LanguageString subscribeNewsletterText;
	protected LanguageString unsubscribeNewsletterText;

	protected LanguageString uploadFileHintText;
	protected LanguageString fileUploadedHintText;

	protected LanguageString agreementForSharedDataText;

	/**
	 * Slots of the payment form, kept apart from the payment page texts above with their own
	 * first-page, general and end-page keys.
	 */
	protected LanguageString headerTextPaymentFormFirstPage;
	protected LanguageString footerTextPaymentFormFirstPage;
	protected LanguageString headerTextPaymentForm;
	protected LanguageString footerTextPaymentForm;
	protected LanguageString textPaymentFormEndPage;

	protected LanguageString nothingToPayText;

	protected LanguageString aboveDigitalEventButtonBlockTextEndPage;


	/**
	 * Builds one LanguageString per field from the matching I18n getter of config, so a single
	 * config call fills each field. The config is only read here and no reference to it is kept;
	 * to persist edits, pass a config to writeTo.
	 */
	public FormTexts(final RegistrationFormConfig config) {
		alternativeTextBeforeRegistrationPeriod = new LanguageString(config.getAlternativeTextBeforeRegistrationPeriodI18n());
		alternativeTextAfterRegistrationPeriod = new LanguageString(config.getAlternativeTextAfterRegistrationPeriodI18n());
		headerTextFirstPage = new LanguageString(config.getHeaderTextFirstPageI18n());
		headerTextPasswordProtectedFirstPage = new LanguageString(config.getHeaderTextPasswordProtectedFirstPageI18n());
		footerTextFirstPage = new LanguageString(config.getFooterTextFirstPageI18n());
		headerTextPersonalPage = new LanguageString(config.getHeaderTextPersonalPageI18n());
		footerTextPersonalPage = new LanguageString(config.getFooterTextPersonalPageI18n());
		aboveDigitalEventButtonBlockTextPersonalPage = new LanguageString(config.getAboveDigitalEventButtonBlockTextPersonalPageI18n());
		belowDigitalEventButtonBlockTextPersonalPage = new LanguageString(config.getBelowDigitalEventButtonBlockTextPersonalPageI18n());
		abovePersonalDataBlockTextPersonalPage = new LanguageString(config.getAbovePersonalDataBlockTextPersonalPageI18n());
		// Reads the Below value from the config into the after field; writeTo at the matching step
		// calls setBelowPersonalDataBlockTextPersonalPageI18n, so the value goes back to the
		// property it came from.
		afterPersonalDataBlockTextPersonalPage = new LanguageString(config.getBelowPersonalDataBlockTextPersonalPageI18n());
		aboveAddressBlockTextPersonalPage = new LanguageString(config.getAboveAddressBlockTextPersonalPageI18n());
		afterAddressBlockTextPersonalPage = new LanguageString(config.getBelowAddressBlockTextPersonalPageI18n());
		aboveCommunicationBlockTextPersonalPage = new LanguageString(config.getAboveCommunicationBlockTextPersonalPageI18n());
		afterCommunicationBlockTextPersonalPage = new LanguageString(config.getBelowCommunicationBlockTextPersonalPageI18n());
		headerTextBookingPage = new LanguageString(config.getHeaderTextBookingPageI18n());
		footerTextBookingPage = new LanguageString(config.getFooterTextBookingPageI18n());
		headerTextCompanionPage = new LanguageString(config.getHeaderTextCompanionPageI18n());
		footerTextCompanionPage = new LanguageString(config.getFooterTextCompanionPageI18n());
		headerTextCompanionBookingPage = new LanguageString(config.getHeaderTextCompanionBookingPageI18n());
		footerTextCompanionBookingPage = new LanguageString(config.getFooterTextCompanionBookingPageI18n());
		headerTextTravelPage = new LanguageString(config.getHeaderTextTravelPageI18n());
		footerTextTravelPage = new LanguageString(config.getFooterTextTravelPageI18n());
		headerTextHotelSelectionPage = new LanguageString(config.getHeaderTextHotelSelectionPageI18n());
		footerTextHotelSelectionPage = new LanguageString(config.getFooterTextHotelSelectionPageI18n());
		headerTextHotelPage = new LanguageString(config.getHeaderTextHotelPageI18n());
		footerTextHotelPage = new LanguageString(config.getFooterTextHotelPageI18n());
		headerTextSummaryPage = new LanguageString(config.getHeaderTextSummaryPageI18n());
		footerTextSummaryPage = new LanguageString(config.getFooterTextSummaryPageI18n());
		// Filled from getTextPaymentPageI18n, which has no header prefix; the get switch hands
		// this field out for HEADER_PAYMENT_TEXT.
		textPaymentPage = new LanguageString(config.getTextPaymentPageI18n());
		footerTextPaymentPage = new LanguageString(config.getFooterTextPaymentPageI18n());
		headerTextLastPage = new LanguageString(config.getHeaderTextLastPageI18n());
		footerTextLastPage = new LanguageString(config.getFooterTextLastPageI18n());
		footerTextAllPages = new LanguageString(config.getFooterTextAllPagesI18n());
		emailRecommendationText = new LanguageString(config.getEmailRecommendationTextI18n());
		subscribeNewsletterText = new LanguageString(config.getSubscribeNewsletterTextI18n());
		unsubscribeNewsletterText = new LanguageString(config.getUnsubscribeNewsletterTextI18n());
		uploadFileHintText = new LanguageString(config.getUploadFileHintTextI18n());
		fileUploadedHintText = new LanguageString(config.getFileUploadedHintTextI18n());
		agreementForSharedDataText = new LanguageString(config.getAgreementForSharedDataTextI18n());
		headerTextPaymentFormFirstPage = new LanguageString(config.getHeaderTextPaymentFormFirstPageI18n());
		footerTextPaymentFormFirstPage = new LanguageString(config.getFooterTextPaymentFormFirstPageI18n());
		headerTextPaymentForm = new LanguageString(config.getHeaderTextPaymentFormI18n());
		footerTextPaymentForm = new LanguageString(config.getFooterTextPaymentFormI18n());
		textPaymentFormEndPage = new LanguageString(config.getTextPaymentFormEndPageI18n());
		nothingToPayText = new LanguageString(config.getNothingToPayTextI18n());
		aboveDigitalEventButtonBlockTextEndPage = new LanguageString(config.getAboveDigitalEventButtonBlockTextEndPageI18n());
	}

	/**
	 * Mirrors the constructor field for field: each field's getDataString result goes to the
	 * setter of the config property it was read from. It may target a different config than the
	 * one used in the constructor, which copies all texts from one config to another. Every text
	 * property of the target is replaced with this object's current values.
	 */
	public void writeTo(final RegistrationFormConfig config) {
		config.setAlternativeTextBeforeRegistrationPeriodI18n(alternativeTextBeforeRegistrationPeriod.getDataString());
		config.setAlternativeTextAfterRegistrationPeriodI18n(alternativeTextAfterRegistrationPeriod.getDataString());
		config.setHeaderTextFirstPageI18n(headerTextFirstPage.getDataString());
		config.setHeaderTextPasswordProtectedFirstPageI18n(headerTextPasswordProtectedFirstPage.getDataString());
		config.setFooterTextFirstPageI18n(footerTextFirstPage.getDataString());
		config.setHeaderTextPersonalPageI18n(headerTextPersonalPage.getDataString());
		config.setFooterTextPersonalPageI18n(footerTextPersonalPage.getDataString());
		config.setAboveDigitalEventButtonBlockTextPersonalPageI18n(aboveDigitalEventButtonBlockTextPersonalPage.getDataString());
		config.setBelowDigitalEventButtonBlockTextPersonalPageI18n(belowDigitalEventButtonBlockTextPersonalPage.getDataString());
		config.setAbovePersonalDataBlockTextPersonalPageI18n(abovePersonalDataBlockTextPersonalPage.getDataString());
		// Writes the after field back through the Below setter, so a constructor-then-writeTo
		// round trip on the same config keeps this property in place.
		config.setBelowPersonalDataBlockTextPersonalPageI18n(afterPersonalDataBlockTextPersonalPage.getDataString());
		config.setAboveAddressBlockTextPersonalPageI18n(aboveAddressBlockTextPersonalPage.getDataString());
		config.setBelowAddressBlockTextPersonalPageI18n(afterAddressBlockTextPersonalPage.getDataString());
		config.setAboveCommunicationBlockTextPersonalPageI18n(aboveCommunicationBlockTextPersonalPage.getDataString());
		config.setBelowCommunicationBlockTextPersonalPageI18n(afterCommunicationBlockTextPersonalPage.getDataString());
		config.setHeaderTextBookingPageI18n(headerTextBookingPage.getDataString());
		config.setFooterTextBookingPageI18n(footerTextBookingPage.getDataString());
		config.setHeaderTextCompanionPageI18n(headerTextCompanionPage.getDataString());
		config.setFooterTextCompanionPageI18n(footerTextCompanionPage.getDataString());
		config.setHeaderTextCompanionBookingPageI18n(headerTextCompanionBookingPage.getDataString());
		config.setFooterTextCompanionBookingPageI18n(footerTextCompanionBookingPage.getDataString());
		config.setHeaderTextTravelPageI18n(headerTextTravelPage.getDataString());
		config.setFooterTextTravelPageI18n(footerTextTravelPage.getDataString());
		config.setHeaderTextHotelSelectionPageI18n(headerTextHotelSelectionPage.getDataString());
		config.setFooterTextHotelSelectionPageI18n(footerTextHotelSelectionPage.getDataString());
		config.setHeaderTextHotelPageI18n(headerTextHotelPage.getDataString());
		config.setFooterTextHotelPageI18n(footerTextHotelPage.getDataString());
		config.setHeaderTextSummaryPageI18n(headerTextSummaryPage.getDataString());
		config.setFooterTextSummaryPageI18n(footerTextSummaryPage.getDataString());
		config.setTextPaymentPageI18n(textPaymentPage.getDataString());
		config.setFooterTextPaymentPageI18n(footerTextPaymentPage.getDataString());
		config.setHeaderTextLastPageI18n(headerTextLastPage.getDataString());
		config.setFooterTextLastPageI18n(footerTextLastPage.getDataString());
		config.setFooterTextAllPagesI18n(footerTextAllPages.getDataString());
		config.setEmailRecommendationTextI18n(emailRecommendationText.getDataString());
		config.setSubscribeNewsletterTextI18n(subscribeNewsletterText.getDataString());
		config.setUnsubscribeNewsletterTextI18n(unsubscribeNewsletterText.getDataString());
		config.setUploadFileHintTextI18n(uploadFileHintText.getDataString());
		config.setFileUploadedHintTextI18n(fileUploadedHintText.getDataString());
		config.setAgreementForSharedDataTextI18n(agreementForSharedDataText.getDataString());
		config.setHeaderTextPaymentFormFirstPageI18n(headerTextPaymentFormFirstPage.getDataString());
		config.setFooterTextPaymentFormFirstPageI18n(footerTextPaymentFormFirstPage.getDataString());
		config.setHeaderTextPaymentFormI18n(headerTextPaymentForm.getDataString());
		config.setFooterTextPaymentFormI18n(footerTextPaymentForm.getDataString());
		config.setTextPaymentFormEndPageI18n(textPaymentFormEndPage.getDataString());
		config.setNothingToPayTextI18n(nothingToPayText.getDataString());
		config.setAboveDigitalEventButtonBlockTextEndPageI18n(aboveDigitalEventButtonBlockTextEndPage.getDataString());

	}

	/**
	 * Resolves the key to its LanguageString through get(FormTextsEnum) and asks it for the text
	 * in the given language. For a key the switch does not handle the lookup gives null and this
	 * method returns null without calling getString. Otherwise the result is whatever getString
	 * returns for that language with the flag false.
	 */
	public String get(final FormTextsEnum formTextsEnum, final String language) {
		String value = null;
		LanguageString languageString = get(formTextsEnum);
		if (languageString != null) {
			// The language code is passed through unchanged; no check or normalisation happens
			// here.
			value = languageString.getString(language, false);
		}
		return value;
	}

	/**
	 * Replaces the text for one language in the LanguageString selected by the key. The change is
	 * made in place on the field's instance, so later get calls on this object see it at once. The
	 * config learns of it only when writeTo runs. The key must be one the switch handles, because
	 * the result of the lookup is used without a null check.
	 */
	public void set(FormTextsEnum formTextsEnum, String language, String text) {
		LanguageString languageString = get(formTextsEnum);
		// Calls put on the shared field instance, not on a copy. Any caller that holds the
		// LanguageString returned by get(FormTextsEnum) sees this text too.
		languageString.put(language, text);
	}

	/**
	 * Maps each key to its field by a switch; every field of this class is returned by exactly one
	 * case. The returned object is the live field, not a copy, so a caller that changes it changes
	 * this object's state and what writeTo later stores. A new slot needs a field, a constructor
	 * line, a writeTo line and a case here; with no case, get returns null for its key and set
	 * cannot use it.
	 */
	public LanguageString get(final FormTextsEnum formTextsEnum) {
		switch (formTextsEnum) {
			case ALT_BEFORE_REGISTRATION_PERIOD:
				return alternativeTextBeforeRegistrationPeriod;
			case HEADER_FIRST_PAGE:
				return headerTextFirstPage;
			case HEADER_PASSWORD_PROTECTED_FIRST_PAGE:
				return headerTextPasswordProtectedFirstPage;
			case FOOTER_FIRST_PAGE:
				return footerTextFirstPage;
			// PERSONAL_TEXT selects the personal page header; the footer is reached separately
			// through PERSONAL_FOOTER_TEXT further down.
			case PERSONAL_TEXT:
				return headerTextPersonalPage;
			case ABOVE_DIGITAL_EVENT_BLOCK_TEXT_PERSONAL_PAGE:
				return aboveDigitalEventButtonBlockTextPersonalPage;
			case BELOW_DIGITAL_EVENT_BLOCK_TEXT_PERSONAL_PAGE:
				return belowDigitalEventButtonBlockTextPersonalPage;
			case PERSONAL_ABOVE_PERSONAL_DATA_BLOCK_TEXT:
				return abovePersonalDataBlockTextPersonalPage;
			case PERSONAL_BELOW_PERSONAL_DATA_BLOCK_TEXT:
				return afterPersonalDataBlockTextPersonalPage;
			case PERSONAL_ABOVE_ADDRESS_BLOCK_TEXT:
				return aboveAddressBlockTextPersonalPage;
			case PERSONAL_BELOW_ADDRESS_BLOCK_TEXT:
				return afterAddressBlockTextPersonalPage;
			case PERSONAL_ABOVE_COMMUNICATION_BLOCK_TEXT:
				return aboveCommunicationBlockTextPersonalPage;
			case PERSONAL_BELOW_COMMUNICATION_BLOCK_TEXT:
				return afterCommunicationBlockTextPersonalPage;
			case PERSONAL_FOOTER_TEXT:
				return footerTextPersonalPage;
			case HEADER_BOOKING_PAGE:
				return headerTextBookingPage;
			case FOOTER_BOOKING_PAGE:
				return footerTextBookingPage;
			// The companion keys drop the header prefix: COMPANION_TEXT and COMPANION_BOOKING_TEXT
			// return the header fields, and their FOOTER_TEXT keys return the footers.
			case COMPANION_TEXT:
				return headerTextCompanionPage;
			case COMPANION_FOOTER_TEXT:
				return footerTextCompanionPage;
			case COMPANION_BOOKING_TEXT:
				return headerTextCompanionBookingPage;
			case COMPANION_BOOKING_FOOTER_TEXT:
				return footerTextCompanionBookingPage;
			// The travel, hotel selection, hotel and summary pages follow the same rule: the plain
			// TEXT key returns the header field and the FOOTER_TEXT key returns the footer field.
			case TRAVEL_TEXT:
				return headerTextTravelPage;
			case TRAVEL_FOOTER_TEXT:
				return footerTextTravelPage;
			case HOTEL_SELECTION_TEXT:
				return headerTextHotelSelectionPage;
			case HOTEL_SELECTION_FOOTER_TEXT:
				return footerTextHotelSelectionPage;
			case HOTEL_TEXT:
				return headerTextHotelPage;
			case HOTEL_FOOTER_TEXT:
				return footerTextHotelPage;
			case SUMMARY_TEXT:
				return headerTextSummaryPage;
			case SUMMARY_FOOTER_TEXT:
				return footerTextSummaryPage;
			// HEADER_PAYMENT_TEXT returns textPaymentPage, the field whose name has no header
			// prefix.
			case HEADER_PAYMENT_TEXT:
				return textPaymentPage;
			case FOOTER_PAYMENT_TEXT:
				return footerTextPaymentPage;
			case HEADER_LAST_PAGE:
				return headerTextLastPage;
			case FOOTER_LAST_PAGE:
				return footerTextLastPage;
			// The after-period text comes here, far from its before-period partner at the top of
			// the switch; case order does not affect the result because each case returns
			// directly.
			case ALT_AFTER_REGISTRATION_PERIOD:
				return alternativeTextAfterRegistrationPeriod;
			case FOOTER_ALL_PAGES:
				return footerTextAllPages;
			case EMAIL_RECOMMENDATION_TEXT:
				return emailRecommendationText;
			case SUBSCRIBE_NEWSLETTER_TEXT:
				return subscribeNewsletterText;
			case UNSUBSCRIBE_NEWSLETTER_TEXT:
				return unsubscribeNewsletterText;
			case UPLOAD_FILE_HINT_TEXT:
				return uploadFileHintText;
			case FILE_UPLOADED_HINT_TEXT:
				return fileUploadedHintText;
			case AGREEMENT_FOR_SHARED_DATA_TEXT:
				return agreementForSharedDataText;
			case HEADER_TEXT_PAYMENT_FORM_FIRST_PAGE:
				return headerTextPaymentFormFirstPage;
			case FOOTER_TEXT_PAYMENT_FORM_FIRST_PAGE:
				return footerTextPaymentFormFirstPage;
			case HEADER_TEXT_PAYMENT_FORM:
				return headerTextPaymentForm;
			case FOOTER_TEXT_PAYMENT_FORM:
				return footerTextPaymentForm;
			case TEXT_PAYMENT_FORM_END_PAGE:
				return textPaymentFormEndPage;
			case NOTHING_TO_PAY_TEXT:
				return nothingToPayText;
			case ABOVE_DIGITAL_EVENT_BLOCK_TEXT_END_PAGE:
				return aboveDigitalEventButtonBlockTextEndPage;
			// Any constant not listed above yields null. get(FormTextsEnum, String) turns that
			// into a null text, while set needs a non-null result.
			default:
				return null;
		}
	}
}
