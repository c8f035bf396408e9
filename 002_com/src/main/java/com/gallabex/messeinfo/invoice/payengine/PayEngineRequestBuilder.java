/*
 * Turns a participant's payment data into an HTML form of hidden fields that posts to a hosted
 * payment page, and then into a PayEngineRequest record of that form. The caller fills the inputs
 * through the setters and calls buildHtml. buildHtml loads the setup if none was given, validates
 * the inputs, picks the test or production URL, and writes each non-empty field into the HTML
 * buffer and into a PayEngineSigner at the same time. It then appends the signature as the last
 * hidden field. getPayEngineRequest reuses the orderID, URL and form text that buildHtml left
 * behind, so it must be called after it.
 */
package com.gallabex.messeinfo.invoice.payengine;

import com.gallabex.http.UrlHelper;
import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.time.TimeFormatter;
import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.finance.PaymentSystemSetup;
import de.brirotra.finance.payengine.PayEngineRequest;
import de.brirotra.finance.payengine.PayEngineSetup;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance carries the mutable inputs and outputs of one form build. buildHtml rewrites
 * paramPlus, orderID, signer and htmlForm in place.
 */
public class PayEngineRequestBuilder {


	/**
	 * The *_LENGTH constants are maximum character counts. addHiddenField(key, value, maxlength)
	 * prunes each value to its limit before it is written and signed.
	 */
	private static final int ALIAS_LENGTH = 50;


	private static final int ALIASUSAGE_LENGTH = 255;


	private static final int AMOUNT_LENGTH = 15;


	private static final int CURRENCY_LENGTH = 3;


	private static final int LANGUAGE_LENGTH = 5;


	private static final int CN_LENGTH = 35;


	private static final int EMAIL_LENGTH = 50;


	private static final int OWNERZIP_LENGTH = 10;


	private static final int OWNERADDRESS_LENGTH = 35;


	private static final int OWNERCTY_LENGTH = 2;


	private static final int OWNERTOWN_LENGTH = 40;


	private static final int OWNERTELNO_LENGTH = 30;


	private static final int ACCEPTURL_LENGTH = 200;


	private static final int DECLINEURL_LENGTH = 200;


	private static final int EXCEPTIONURL_LENGTH = 200;


	private static final int CANCELURL_LENGTH = 200;


	private static final int ORDERID_LENGTH = 30;


	private static final int PSPID_LENGTH = 30;


	private static final int PMLIST_LENGTH = 200;


	private static final int ECOM_BILLTO_POSTAL_NAME_FIRST_LENGTH = 35;


	private static final int ECOM_BILLTO_POSTAL_NAME_LAST_LENGTH = 35;


	private static final int ECOM_BILLTO_POSTAL_CITY_LENGTH = 25;


	private static final int ECOM_BILLTO_POSTAL_COUNTRYCODE_LENGTH = 2;


	private static final int ECOM_BILLTO_POSTAL_STREET_LINE1_LENGTH = 60;


	private static final int ECOM_BILLTO_POSTAL_STREET_LINE2_LENGTH = 60;


	private static final int ECOM_BILLTO_POSTAL_POSTALCODE_LENGTH = 10;


	private static final int ECOM_SHIPTO_POSTAL_STREET_LINE1_LENGTH = 35;


	private static final int ECOM_SHIPTO_POSTAL_STREET_LINE2_LENGTH = 35;


	private static final int ECOM_SHIPTO_POSTAL_STREET_NUMBER_LENGTH = 10;


	private static final int ECOM_SHIPTO_POSTAL_POSTALCODE_LENGTH = 10;


	private static final int ECOM_SHIPTO_POSTAL_CITY_LENGTH = 25;


	private static final int ECOM_SHIPTO_POSTAL_COUNTRYCODE_LENGTH = 2;


	private static final int ECOM_SHIPTO_DOB_LENGTH = 10;


	/**
	 * Produces dd/MM/yyyy, which is 10 characters and so fits ECOM_SHIPTO_DOB_LENGTH exactly.
	 */
	private static final TimeFormatter ECOM_DOB_TIME_FORMATTER = TimeFormatter.getInstance("dd/MM/yyyy");


	private static final int ECOM_SHIPTO_COMPANY_LENGTH = 50;


	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	
	/**
	 * May stay null until buildHtml. buildHtml then reads it from the event's PaymentSystemSetup,
	 * choosing the back-office or web PK by payEngineUsage.
	 */
	private PayEngineSetup payEngineSetup;

	private EventVO eventVO;

    private InvoiceVO invoiceVO;

	private Participant participant;

	private String currency;

	private BigDecimal amount;

	private String acceptUrl;
	private String declineUrl;
    private String exceptionUrl;
    private String cancelUrl;


    /**
     * Caller-supplied query-style string. buildHtml replaces it with the combined string that also
     * carries eventID, invoiceID and afterPaymentURL.
     */
    private String paramPlus;
    
    /**
     * SAL unless set otherwise. Only RFD adds the PAYID field.
     */
    private PayEngineOperation payEngineOperation = PayEngineOperation.SAL;

	private PayEngineECI payEngineECI;
	
	private String payID;
	/**
	 * While true, validate demands aliasUsage and buildHtml writes ALIAS and ALIASUSAGE.
	 */
	private boolean withAlias = true;
	private String aliasUsage;

	private Locale locale;

	/**
	 * Decides which PK of the EventVO is used when payEngineSetup was not set.
	 */
	private PayEngineUsage payEngineUsage = PayEngineUsage.BACKOFFICE;

	
	private String afterPaymentURL;

	private String paymentMethodList;


	private Long emailTemplateID;
	
	private String title;
	private String bgColor;
	private String txtColor;
	private String tblBgColor;
	private String tblTxtColor;
	private String logoUrl;
	private String submitButtonText;
	private String buttonBgColor;
	private String buttonTxtColor;
	private String dynamicTemplateUrl;



	/**
	 * Appended to by addInvoicePositions and handed to the request. Duplicates are kept.
	 */
	private ArrayList<Long> invoicePositionIDs = new ArrayList<Long>();

	
	/**
	 * Created anew in every buildHtml run. It receives exactly the key/value pairs that
	 * addHiddenField writes into the form.
	 */
	private PayEngineSigner signer;
	
	private StringBuilder html;
	
	private String orderID;
	
	private String payEngineURL;
	
	// This is the html string created by buildHtml().
	private String htmlForm;

	


	
	/**
	 * Returns the complete form text. Throws ErrorMessageException for a name or email that cannot
	 * be used, and RuntimeException for missing required inputs.
	 */
	public String buildHtml() throws ErrorMessageException {

		if (payEngineSetup == null) {

			// Try to read the PayEngineSetup from the PaymentSystemSetup of the EventVO
			Long paymentSystemSetupPK = null;

			// determine PaymentSystemSetup
            switch (payEngineUsage) {
            case BACKOFFICE:
            	paymentSystemSetupPK = eventVO.getPaymentSystemSetupPK();
            	break;
            case WWW:
            	paymentSystemSetupPK = eventVO.getPaymentSystemSetupWwwPK();
            	break;
            // Any other usage leaves the PK null, so the setup stays null and validate throws.
            default:
            	break;
            }

            if (paymentSystemSetupPK != null) {
            	// read the PaymentSystemSetup
            	PaymentSystemSetup paymentSystemSetup = LookupService.getPaymentSystemSetupMgr().read(paymentSystemSetupPK);

            	// get the PayEngineSetup from the PaymentSystemSetup
            	payEngineSetup = paymentSystemSetup.getPayEngineSetup();
            }
            else {
            	log.warn("Didn't find PaymentSystemSetup for PayEngineUsage " + payEngineUsage);
            }
		}

		validate();

		String passPhrase = payEngineSetup.getInPassphraseECommerce();
		// A fresh signer per build, so the signature covers only the fields added during this run.
		signer = new PayEngineSigner(passPhrase, true);
		
		html = new StringBuilder();

		// An orderID set by the caller or already made by getOrderID is kept, so the form and any
		// earlier caller see the same ID.
		if (orderID == null) {
			generateOrderID();
		}

		// add connection specific fields

		if (payEngineSetup.isTestOnly()) {
    		payEngineURL = PayEngineHelper.getTestECommerceURL();
    	}
    	else {
    		payEngineURL = PayEngineHelper.getProdECommerceURL();
    	}
		html.append("<FORM ID=\"brirotra-payment-form\" METHOD=\"post\" ACTION=\"");
		html.append(payEngineURL);
		html.append("\">\n");


		// add ALIAS field
		if (withAlias) {
			// PayEngineHelper derives the alias from the event, participant and (possibly null)
			// invoice.
			String aliasSuggestion = PayEngineHelper.generateAlias(eventVO, participant, invoiceVO);
			addHiddenField("ALIAS", aliasSuggestion, ALIAS_LENGTH);
			addHiddenField("ALIASUSAGE", aliasUsage, ALIASUSAGE_LENGTH);
		}

		if (payEngineOperation == PayEngineOperation.RFD) {
			// Written without a length limit. An empty or null payID adds nothing.
			addHiddenField("PAYID", payID);
		}

		addHiddenField("PSPID", payEngineSetup.getPspid(), PSPID_LENGTH);
		
		// order specific fields

		addHiddenField("orderID", orderID, ORDERID_LENGTH);

		// add amount in right format
		addHiddenField("amount", PayEngineHelper.amountToString(amount), AMOUNT_LENGTH);

		// add currency
		addHiddenField("currency", currency, CURRENCY_LENGTH);

		// add language
		addHiddenField("language", getPayEngineLanguageForUserLocale(), LANGUAGE_LENGTH);

		// add optional payEngine Payment Method List
		addHiddenField("PMLIST", paymentMethodList, PMLIST_LENGTH);

		// participant specific fields

		addHiddenField("CN", determineCardholderName(participant), CN_LENGTH);

		addHiddenField("EMAIL", determineEmail(participant), EMAIL_LENGTH);

		// Main address
		Address mainAddress = participant.getMainAddress();
		// Invoice address
		Address invoiceAddress = participant.getInvoiceAddress();
		// If there is no InvoiceAddress use the MainAddress
		if ( invoiceAddress.isEmpty() ) {
			invoiceAddress = mainAddress;
		}
		
		// The owner fields always come from the main address, not the invoice address.
		addHiddenField("ownerZIP", mainAddress.getZip(), OWNERZIP_LENGTH);

		addHiddenField("owneraddress", mainAddress.getStreet(), OWNERADDRESS_LENGTH);

		addHiddenField("ownercty", mainAddress.getCountryPK(), OWNERCTY_LENGTH);

		addHiddenField("ownertown", mainAddress.getCity(), OWNERTOWN_LENGTH);

		addHiddenField("ownertelno", participant.getCommunication().getPhone1(), OWNERTELNO_LENGTH);


		// Layout fields have no length limit. Any that were never set are null and are skipped by
		// addHiddenField.
		addHiddenField("TITLE", title);
		addHiddenField("BGCOLOR", bgColor);
		addHiddenField("TXTCOLOR", txtColor);
		addHiddenField("TBLBGCOLOR", tblBgColor);
		addHiddenField("TBLTXTCOLOR", tblTxtColor);
		addHiddenField("BUTTONBGCOLOR", buttonBgColor);
		addHiddenField("BUTTONTXTCOLOR", buttonTxtColor);
		addHiddenField("LOGO", logoUrl);
		// dynamic template
		addHiddenField("TP", dynamicTemplateUrl);

		addHiddenField("ACCEPTURL", acceptUrl, ACCEPTURL_LENGTH);
		addHiddenField("DECLINEURL", declineUrl, DECLINEURL_LENGTH);
        addHiddenField("EXCEPTIONURL", exceptionUrl, EXCEPTIONURL_LENGTH);
        addHiddenField("CANCELURL", cancelUrl, CANCELURL_LENGTH);

		// Use billing data to optimize the PayEngine forms
		
		// add participants names in addition to CN
        addHiddenField("ECOM_BILLTO_POSTAL_NAME_FIRST", participant.getFirstName(), ECOM_BILLTO_POSTAL_NAME_FIRST_LENGTH);
        addHiddenField("ECOM_BILLTO_POSTAL_NAME_LAST", participant.getLastName(), ECOM_BILLTO_POSTAL_NAME_LAST_LENGTH);

        // The birth date is sent only when present, formatted as dd/MM/yyyy.
        if (participant.getDateOfBirth() != null) {
        	addHiddenField("ECOM_SHIPTO_DOB", ECOM_DOB_TIME_FORMATTER.format(participant.getDateOfBirth()), ECOM_SHIPTO_DOB_LENGTH);
        }

        // Billing Address
        addHiddenField("ECOM_BILLTO_POSTAL_CITY", invoiceAddress.getCity(), ECOM_BILLTO_POSTAL_CITY_LENGTH);
        addHiddenField("ECOM_BILLTO_POSTAL_COUNTRYCODE", invoiceAddress.getCountryPK(), ECOM_BILLTO_POSTAL_COUNTRYCODE_LENGTH);
        String invoiceStreet = invoiceAddress.getStreet();
        // A multi-line street is split into lines. Example: "Main St 1\nBuilding B" gives LINE1
        // "Main St 1" and LINE2 "Building B"; a third line would be dropped.
        if ( StringHelper.isNotEmpty(invoiceStreet) ) {
        	List<String> invoiceStreetLines = StringHelper.getLines(invoiceStreet);
        	if (invoiceStreetLines.size() > 0) {
        		addHiddenField("ECOM_BILLTO_POSTAL_STREET_LINE1", invoiceStreetLines.get(0), ECOM_BILLTO_POSTAL_STREET_LINE1_LENGTH);
        	}
        	if (invoiceStreetLines.size() > 1) {
        		addHiddenField("ECOM_BILLTO_POSTAL_STREET_LINE2", invoiceStreetLines.get(1), ECOM_BILLTO_POSTAL_STREET_LINE2_LENGTH);
        	}
        }
        addHiddenField("ECOM_BILLTO_POSTAL_POSTALCODE", invoiceAddress.getZip(), ECOM_BILLTO_POSTAL_POSTALCODE_LENGTH);

        // Shipping Address: the mainAddress is used
        addHiddenField("ECOM_SHIPTO_COMPANY", mainAddress.getOrganisation(), ECOM_SHIPTO_COMPANY_LENGTH);
        String mainStreet = mainAddress.getStreet();
        if ( StringHelper.isNotEmpty(mainStreet) ) {
        	// The same two-line split as the billing street, but with the shorter 35-character
        	// shipping limits.
        	List<String> mainStreetLines = StringHelper.getLines(mainStreet);
        	if ( mainStreetLines.size() > 0 ) {
        		addHiddenField("ECOM_SHIPTO_POSTAL_STREET_LINE1", mainStreetLines.get(0), ECOM_SHIPTO_POSTAL_STREET_LINE1_LENGTH);
        	}
        	if ( mainStreetLines.size() > 1 ) {
        		addHiddenField("ECOM_SHIPTO_POSTAL_STREET_LINE2", mainStreetLines.get(1), ECOM_SHIPTO_POSTAL_STREET_LINE2_LENGTH);
        	}
        }
        // The street number is always the constant "1", since the street lines already carry the
        // full street text.
        addHiddenField("ECOM_SHIPTO_POSTAL_STREET_NUMBER", "1", ECOM_SHIPTO_POSTAL_STREET_NUMBER_LENGTH);
        addHiddenField("ECOM_SHIPTO_POSTAL_POSTALCODE", mainAddress.getZip(), ECOM_SHIPTO_POSTAL_POSTALCODE_LENGTH);
        addHiddenField("ECOM_SHIPTO_POSTAL_CITY", mainAddress.getCity(), ECOM_SHIPTO_POSTAL_CITY_LENGTH);
        addHiddenField("ECOM_SHIPTO_POSTAL_COUNTRYCODE", mainAddress.getCountryPK(), ECOM_SHIPTO_POSTAL_COUNTRYCODE_LENGTH);

		// Payment operation
		addHiddenField("OPERATION", payEngineOperation.name());

		// ElectronicCommerceIndicator
		addHiddenField("ECI", payEngineECI.getECI());

        // Builds the pass-through parameter string; "&" is added only when something precedes it.
        // Example: paramPlus "a=1", event PK 42, invoice ID 7 gives "a=1&eventID=42&invoiceID=7".
        StringBuilder sb = new StringBuilder();
		if (paramPlus != null) {
    		sb.append(paramPlus);
    	}
        
        // Always add the parameter eventID (there already may be one)
        if (paramPlus == null || !paramPlus.contains("eventID=")) {
        	if (sb.length() > 0) {
        		sb.append("&");
        	}
            sb.append("eventID=").append(eventVO.getPK().toString());
        }
        
        if (invoiceVO != null) {
        	if (sb.length() > 0) {
        		sb.append("&");
        	}
            sb.append("invoiceID=").append(invoiceVO.getID());
        }
        
        if (afterPaymentURL != null) {
        	if (sb.length() > 0) {
        		sb.append("&");
        	}
            // The URL is encoded so that its own "?", "&" and "=" characters stay inside this one
            // parameter value.
            sb.append("afterPaymentURL=").append(UrlHelper.encodeURL(afterPaymentURL));
        }
        
		// The field is overwritten with the combined string, replacing what the caller set.
		paramPlus = sb.toString();
		addHiddenField("PARAMPLUS", paramPlus);

		// The signature covers every field added so far. Everything appended after this line is
		// outside it.
		String signatur = signer.getSignatur();
		addHiddenField("SHASign", signatur);

		// The submit button is appended directly, not through addHiddenField, so it is neither
		// signed nor subject to the empty-value skip.
		html.append("<input type=\"submit\" value=\"");
		html.append(escapeHtmlAttribute(submitButtonText));
		html.append("\">");

		html.append("</FORM>");

		// Storing the result here is what allows getPayEngineRequest to run.
		htmlForm = html.toString();
		return htmlForm;
	}


	/**
	 * Returns the first non-empty of email1, email2, email3. If all three are empty, the last one
	 * checked is returned and validate rejects it.
	 */
	private String determineEmail(Participant participant) {
		String email = null;
		// First try to get the email address form the participants Communication data
		Communication communication = participant.getCommunication();
		email = communication.getEmail1();

		if (StringHelper.isEmpty(email)) {
			email = communication.getEmail2();
		}
		if (StringHelper.isEmpty(email)) {
			email = communication.getEmail3();
		}
		return email;
	}


	/**
	 * The name is cut to 45 characters. validate uses the same result for its minimum-length
	 * check.
	 */
	private String determineCardholderName(Participant participant) {
		String name = participant.getName3();
		if (name.length() > 45) {
			name = name.substring(0,45);
		}
		return name;
	}


	/**
	 * The ID is derived from the event, the participant and the invoice, which may be null.
	 */
	private void generateOrderID() {
    	orderID = PayEngineHelper.generateOrderID(eventVO, participant, invoiceVO);
	}


	/**
	 *
	 * @return a PayEngineRequest that was generated if buildHtml() was called before
	 * 	
	 * @throws RuntimeException if buildHtml() was not called before and htmlForm is still null
	 */
	public PayEngineRequest getPayEngineRequest() {
		if (htmlForm == null) {
			throw new RuntimeException("Can only create PayEngineRequest after html was built.");
		}
		
		// All values come from the state buildHtml used, so the request matches the form that was
		// signed.
		PayEngineRequest payEngineRequest = new PayEngineRequest(
			participant.getID(),
			participant.getEventId(),
			orderID,
			payEngineURL,
			payEngineSetup.getPspid(),
			amount,
			currency,
			payEngineECI.getECI(),
			htmlForm
		);
		payEngineRequest.setEmailTemplateId(emailTemplateID);
		payEngineRequest.setOperation(payEngineOperation);
		payEngineRequest.setInvoicePositionIdList(invoicePositionIDs);
		return payEngineRequest;
	}


	private void addHiddenField(String key, String value, int maxlength) {
		// StringHelper.trimPruneTrim shortens the value to maxlength; the two-argument overload
		// then decides whether the field appears at all.
		String prunedValue = StringHelper.trimPruneTrim(value, maxlength);
		addHiddenField(key, prunedValue);
	}


	/**
	 * Null or empty values are skipped entirely, so they appear in neither the form nor the
	 * signature. Double quotes become single quotes and line breaks are removed before escaping.
	 * The signer receives the unescaped value, which is what the browser posts after decoding the
	 * entities. Example: He said "hi" & left is signed as He said 'hi' & left and written as He
	 * said &#39;hi&#39; &amp; left.
	 */
	private void addHiddenField(String key, String value) {
		if ( StringHelper.isNotEmpty(value) ) {
			value = value.replace("\"", "'");
			value = StringHelper.removeLineBreak(value);
			html.append("<input type=\"hidden\" name=\"");
			html.append(key);
			html.append("\" value=\"");
			html.append(escapeHtmlAttribute(value));
			html.append("\">\n");

			signer.add(key, value);
		}
	}


	/**
	 * Escapes the five characters that could end or break a quoted HTML attribute. Null is
	 * returned unchanged.
	 */
	private static String escapeHtmlAttribute(String value) {
		if (value == null) {
			return null;
		}
		// The 16 extra characters of capacity leave room for a few entity expansions without
		// regrowing the buffer.
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}


	/**
	 * Maps the locale's language, and for Dutch also its country, to the payment page's language
	 * code. Example: nl_BE stays nl_BE, nl_DE becomes nl_NL, and an unlisted language such as fi
	 * falls back to en_US.
	 */
	private String getPayEngineLanguageForUserLocale() {
		String payEngineLanguage = null;

		String language = locale.getLanguage();
		String country = locale.getCountry();

		if (language.equals("de")) {
			payEngineLanguage = "de_DE";
		}
		else if (language.equals("en")) {
			payEngineLanguage = "en_US";
		} else 
		if (language.equals("ar")) {
			payEngineLanguage = "ar_AR";
		} else 
		if (language.equals("cs")) {
			payEngineLanguage = "cs_CZ";
		} else 
		if (language.equals("da")) {
			payEngineLanguage = "da_DK";
		} else 
		if (language.equals("el")) {
			payEngineLanguage = "el_GR";
		} else 
		if (language.equals("es")) {
			payEngineLanguage = "es_ES";
		} else 
		if (language.equals("fr")) {
			payEngineLanguage = "fr_FR";
		} else 
		if (language.equals("hu")) {
			payEngineLanguage = "hu_HU";
		} else 
		if (language.equals("it")) {
			payEngineLanguage = "it_IT";
		} else 
		if (language.equals("ja")) {
			payEngineLanguage = "ja_JP";
		} else 
		if (language.equals("nl") && country.equals("BE")) {
			payEngineLanguage = "nl_BE";
		} else 
		if (language.equals("nl")) {
			payEngineLanguage = "nl_NL";
		} else 
		if (language.equals("no")) {
			payEngineLanguage = "no_NO";
		} else 
		if (language.equals("pl")) {
			payEngineLanguage = "pl_PL";
		} else 
		if (language.equals("pt")) {
			payEngineLanguage = "pt_PT";
		} else 
		if (language.equals("ru")) {
			payEngineLanguage = "ru_RU";
		} else 
		if (language.equals("se")) {
			payEngineLanguage = "se_SE";
		} else 
		if (language.equals("sk")) {
			payEngineLanguage = "sk_SK";
		} else 
		if (language.equals("tr")) {
			payEngineLanguage = "tr_TR";
		} else {
			payEngineLanguage = "en_US";
		}
		return payEngineLanguage;
	}
	
	
	/**
	 * Missing technical inputs throw RuntimeException. Data the participant can correct (name,
	 * email) throws ErrorMessageException carrying a translatable message with the bad value
	 * filled in.
	 */
	private void validate() throws ErrorMessageException, RuntimeException {
		
		if (payEngineSetup == null) {
			throw new RuntimeException("No PayEngineSetup given");
		}
		if (eventVO == null) {
			throw new RuntimeException("No EventVO given");
		}
		if (participant == null) {
			throw new RuntimeException("No Participant given");
		}
		
		String name = determineCardholderName(participant);
		// The check uses the 45-character cut name. Example: a one-letter name3 "A" is rejected.
		if (name.length() < 2) {
			I18NPattern message = new I18NPattern(PayEngineMessage.NAME_TOO_SHORT)
				.putReplacement("{name}", name);
			throw new ErrorMessageException(message);
		}
		
		String email = determineEmail(participant);
		if (StringHelper.isEmpty(email)) {
			throw new ErrorMessageException(PayEngineMessage.MISSING_EMAIL);
		}
		else {
			// Validate Pattern of email
			String emailRegularExpression = "^.*@.*\\..*$";
			if ( !email.matches(emailRegularExpression) ) {
				I18NPattern message = new I18NPattern(PayEngineMessage.INVALID_EMAIL)
					.putReplacement("{email}", email);
				throw new ErrorMessageException(message);
			}
		}
		
		if (currency == null) {
			throw new RuntimeException("No Currency given");
		}
		if (amount == null) {
			throw new RuntimeException("No Amount given");
		}
		
		if (payEngineECI == null) {
			throw new RuntimeException("No PayEngineECI given");
		}
		
		if (acceptUrl == null) {
			throw new RuntimeException("No AcceptUrl given");
		}
		if (declineUrl == null) {
			throw new RuntimeException("No DeclineUrl given");
		}
		if (exceptionUrl == null) {
			throw new RuntimeException("No ExceptionUrl given");
		}
		if (cancelUrl == null) {
			throw new RuntimeException("No CancelUrl given");
		}
		
		// aliasUsage is required only when the alias fields will be written.
		if (withAlias && aliasUsage == null) {
			throw new RuntimeException("No AliasUsage given");
		}
		
		if (locale == null) {
			throw new RuntimeException("No Locale given");
		}
	}
	
	
	public void setPayEngineSetup(PayEngineSetup payEngineSetup) {
		this.payEngineSetup = payEngineSetup;
	}


	public void setEventVO(EventVO eventVO) {
		this.eventVO = eventVO;
	}


	public void setParticipant(Participant participant) {
		this.participant = participant;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}


    public void setInvoiceVO(InvoiceVO invoiceVO) {
        this.invoiceVO = invoiceVO;
    }


	public void setAferPaymentURL(String afterPaymentURL) {
        this.afterPaymentURL = afterPaymentURL;
    }


	/**
	 * buildHtml replaces this value with the combined parameter string.
	 */
	public void setParamPlus(String paramPlus) {
		this.paramPlus = paramPlus;
	}


	public void setAcceptUrl(String acceptUrl) {
		this.acceptUrl = acceptUrl;
	}


	public void setDeclineUrl(String declineUrl) {
		this.declineUrl = declineUrl;
	}


	public void setExceptionUrl(String exceptionUrl) {
		this.exceptionUrl = exceptionUrl;
	}


	public void setCancelUrl(String cancelUrl) {
		this.cancelUrl = cancelUrl;
	}


	public void setPayEngineOperation(PayEngineOperation payEngineOperation) {
	    this.payEngineOperation = payEngineOperation;
    }


	public void setPayEngineECI(PayEngineECI payEngineECI) {
		this.payEngineECI = payEngineECI;
	}


	public void setWithAlias(boolean withAlias) {
		this.withAlias = withAlias;
	}


	public void setAliasUsage(String aliasUsage) {
		this.aliasUsage = aliasUsage;
	}


	public void setPayID(String payID) {
		this.payID = payID;
	}


	public void setLocale(Locale locale) {
		this.locale = locale;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}


	public void setTxtColor(String txtColor) {
		this.txtColor = txtColor;
	}


	public void setTblBgColor(String tblBgColor) {
		this.tblBgColor = tblBgColor;
	}


	public void setTblTxtColor(String tblTxtColor) {
		this.tblTxtColor = tblTxtColor;
	}


	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}


	public void setSubmitButtonText(String submitButtonText) {
		this.submitButtonText = submitButtonText;
	}


	public void setDynamicTemplateUrl(String dynamicTemplateUrl) {
		this.dynamicTemplateUrl = dynamicTemplateUrl;
	}


	public void setPayEngineUsage(PayEngineUsage payEngineUsage) {
		this.payEngineUsage = payEngineUsage;
	}


	public void setPaymentMethodList(String paymentMethodList) {
		this.paymentMethodList = paymentMethodList;
	}


	/**
	 * A null list is ignored. Repeated calls append, so IDs accumulate across calls.
	 */
	public void addInvoicePositions(List<? extends Long> invoicePositionPKs) {
		if (invoicePositionPKs != null) {
			invoicePositionIDs.addAll(invoicePositionPKs);
		}
    }


	/**
	 * Setting this before buildHtml makes the form use this ID instead of a generated one.
	 */
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	
	public String getButtonBgColor() {
		return buttonBgColor;
	}


	public void setButtonBgColor(String buttonBgColor) {
		this.buttonBgColor = buttonBgColor;
	}


	public String getButtonTxtColor() {
		return buttonTxtColor;
	}


	public void setButtonTxtColor(String buttonTxtColor) {
		this.buttonTxtColor = buttonTxtColor;
	}


	public void setEmailTemplateID(Long emailTemplateID) {
		this.emailTemplateID = emailTemplateID;
	}



	/**
	 * @return the orderID, generated if not set before
	 */
	public String getOrderID() {
	    // Generates and stores the ID on first use, so calling this before buildHtml fixes the ID
	    // the form will carry.
	    if (orderID == null) {
	    	generateOrderID();
	    }
	    return orderID;
    }

    
    /**
     * Lists a subset of the inputs only; orderID, paramPlus, payID and the built form are not
     * included.
     */
    @Override
    public String toString() {
    	 StringBuilder buf = new StringBuilder();
    	 buf.append("PayEngineRequestBuilder [");

    	 buf.append("acceptUrl=");
    	 buf.append(acceptUrl);
    	 buf.append(", ");

    	 buf.append("aliasUsage=");
    	 buf.append(aliasUsage);
    	 buf.append(", ");

    	 buf.append("amount=");
    	 buf.append(amount);
    	 buf.append(", ");

    	 buf.append("bgColor=");
    	 buf.append(bgColor);
    	 buf.append(", ");

    	 buf.append("cancelUrl=");
    	 buf.append(cancelUrl);
    	 buf.append(", ");

    	 buf.append("currency=");
    	 buf.append(currency);
    	 buf.append(", ");

    	 buf.append("declineUrl=");
    	 buf.append(declineUrl);
    	 buf.append(", ");

    	 buf.append("eventVO=");
    	 buf.append(eventVO);
    	 buf.append(", ");

    	 buf.append("exceptionUrl=");
    	 buf.append(exceptionUrl);
    	 buf.append(", ");

    	 buf.append("locale=");
    	 buf.append(locale);
    	 buf.append(", ");

    	 buf.append("logoUrl=");
    	 buf.append(logoUrl);
    	 buf.append(", ");

    	 buf.append("participant=");
    	 buf.append(participant);
    	 buf.append(", ");

    	 buf.append("payEngineECI=");
    	 buf.append(payEngineECI);
    	 buf.append(", ");

    	 buf.append("payEngineSetup=");
    	 buf.append(payEngineSetup);
    	 buf.append(", ");

    	 buf.append("payEngineUsage=");
    	 buf.append(payEngineUsage);
    	 buf.append(", ");

    	 buf.append("payEngineOperation=");
    	 buf.append(payEngineOperation);
    	 buf.append(", ");

    	 buf.append("paymentMethodList=");
    	 buf.append(paymentMethodList);
    	 buf.append(", ");

    	 buf.append("submitButtonText=");
    	 buf.append(submitButtonText);
    	 buf.append(", ");

    	 buf.append("tblBgColor=");
    	 buf.append(tblBgColor);
    	 buf.append(", ");

    	 buf.append("tblTxtColor=");
    	 buf.append(tblTxtColor);
    	 buf.append(", ");

    	 buf.append("title=");
    	 buf.append(title);
    	 buf.append(", ");

    	 buf.append("txtColor=");
    	 buf.append(txtColor);
    	
    	 buf.append("]");

    	return buf.toString();
    }

}
