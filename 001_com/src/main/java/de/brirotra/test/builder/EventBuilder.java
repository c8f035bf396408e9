/*
 * Builds EventVO test objects from an integer seed i. buildSmallEvent sets the core fields: group,
 * open state, names in one language picked from Constants.LANGUAGES, dates, start counters and
 * country keys. buildBigEvent starts from that object and fills the nested value objects: five
 * price-default blocks, bank data, SMTP settings, label/text pairs, approval settings and
 * custom-field names. Six flags per event come from a row of booleanCombinations chosen by i. Most
 * other variation comes from i modulo an array or enum length. Approval ids and the mnemonic come
 * from TestHelper rather than from i.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation;
import com.gallabex.messeinfo.participant.data.DigitalEventProvider;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.BitHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.xml.XMLContainer;

import de.brirotra.common.geo.GeoData;
import de.brirotra.event.EventGroup;
import de.brirotra.finance.PaymentSystem;
import de.brirotra.test.TestHelper;

import java.math.BigDecimal;

public class EventBuilder {

	

	/**
	 * Picks the language once and uses it for name, label and the event language, so these three
	 * always agree. Badge, participant and booking counters all start at 1.
	 */
	public static EventVO buildSmallEvent(int i) {
		EventVO eventVO = new EventVO();
		
		eventVO.setEventGroupPK(EventGroup.DEFAULT_EVENT_GROUP_ID);
		
		eventVO.setClosed(false);
		
		String lang = Constants.LANGUAGES[i % Constants.LANGUAGES.length];
		
		eventVO.setName(new LanguageString(lang, "Test " + i));
		eventVO.setLabel(new LanguageString(lang, "Test label" + i));
		eventVO.setMnemonic(TestHelper.getUniqueString(10));
		eventVO.setEventNo("Test " + i);

		// Begin is day i % 27 + 1 and end is day i % 27 + 5 of the same month, so the end is always
		// four days after the start.
		eventVO.setBeginDate(I18NDate.of(2015, 8, i % 27 + 1));
		eventVO.setEndDate(I18NDate.of(2015, 8, i % 27 + 5));
		// The expected participant count grows with the seed: i = 0 gives 1000 and i = 4 gives
		// 5000.
		eventVO.setExpectedNumberParticipants((i + 1) * 1000);
		eventVO.setNextBadgeNo(1);
		eventVO.setNextParticipantNo(1);
		eventVO.setNextBookingNo(1);

		eventVO.setLocation("Location " + i);
		eventVO.setCity("City " + i);
		// Country and office country take neighbouring entries of Constants.COUNTRIES, at i and i
		// + 1 modulo its length.
		eventVO.setCountryPK(Constants.COUNTRIES[(i + 0) % Constants.COUNTRIES.length]);

		eventVO.setOrganisationOfficeCountryPK(Constants.COUNTRIES[(i + 1) % Constants.COUNTRIES.length]);
		eventVO.setLanguage(lang);

		// Cycles through the custom-field locations by i modulo their count.
		eventVO.setCustomFieldLocation(ParticipantCustomFieldGroupLocation.values()[ i % ParticipantCustomFieldGroupLocation.values().length ]);
	
		return eventVO;
	}
	
	
	/**
	 * Six flags per big event; every row of booleanCombinations needs at least six entries.
	 */
	public  static final int BOOLEAN_COUNT =  6;
	/**
	 * Computed once during class initialization and shared by every buildBigEvent call.
	 */
	public static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);

	/**
	 * The row is chosen by i modulo the row count, so i must be non-negative.
	 */
	public static EventVO buildBigEvent(int i) {
		boolean[] boolCombi = booleanCombinations[ i % booleanCombinations.length ];
		// The row entries are copied into locals. Flipping gross below therefore changes only this
		// call, never the shared table.
		boolean gross = boolCombi[0];
		boolean badgeDemandsRegistration =  boolCombi[1];
		boolean badgeDemandsFullPaymentAsBenefitRecipient =  boolCombi[2];
		boolean badgeDemandsFullPaymentAsInvoiceRecipient =  boolCombi[3];
		boolean ssl = boolCombi[4];
		boolean tsl = boolCombi[5];
		
		// Starts from the small event, so both builders give the same shared fields for the same
		// i.
		EventVO eventVO = buildSmallEvent(i);

		// EventVO.set(String)
		eventVO.setExternalId( "ExternalId" + i );
		eventVO.setDescription( "Description " + i );

		// EventVO.set(GeoData)
		eventVO.setGeoData( new GeoData( new BigDecimal(10 + i), new BigDecimal(20 + i), "Geo Data Description " + i )  );

		eventVO.setNote( "Note " + i );
		eventVO.setDigitalEventProvider(DigitalEventProvider.values()[(i + 0) % DigitalEventProvider.values().length]);
		eventVO.setDigitalEventUrl("http://digital-event-provider.example/" + i);
		// Start and end share the minute (i + 10) % 60, so i = 55 gives minute 5 on both.
		eventVO.setDigitalEventStart(I18NDateMinute.of(2020, 8, 1, 10, (i + 10) % 60));
		eventVO.setDigitalEventEnd(I18NDateMinute.of(2020, 8, 7, 22, (i + 10) % 60));
		eventVO.setDigitalEventLeadProgrammePointId((long)i);

		eventVO.setParticipantWebTokenClaims("firstName lastname cf." + i);

		
		// x is a per-block offset. Programme prices use i, and each later block adds one, so
		// lodge, breakfast, add1 and add2 use i + 1 to i + 4.
		int x = i;
		// programme price defaults
		eventVO.getProgPriceDefaultsVO().setGross( gross );
		eventVO.getProgPriceDefaultsVO().setCurrency(  Constants.getCurrency(x) );
		eventVO.getProgPriceDefaultsVO().setInvoiceNoRangePK( null );
		// The tax rate is parsed from text. For i = 7 the five blocks get 1.7, 1.8, 1.9, 1.10 and
		// 1.11, and the last two have a scale of two.
		eventVO.getProgPriceDefaultsVO().setTaxRate( new BigDecimal("1." + x ) );
		eventVO.getProgPriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getProgPriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getProgPriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getProgPriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );
		// After this flip, all four hotel blocks get the opposite gross flag to the programme
		// prices. For example, a row with gross true gives programme true and hotel false.
		gross = ! gross;

		// hotel lodge price defaults
		x++;
		eventVO.getHotelLodgePriceDefaultsVO().setGross( gross );
		eventVO.getHotelLodgePriceDefaultsVO().setCurrency(  Constants.getCurrency(x) );
		eventVO.getHotelLodgePriceDefaultsVO().setInvoiceNoRangePK( null );
		eventVO.getHotelLodgePriceDefaultsVO().setTaxRate( new BigDecimal("1." + x ) );
		eventVO.getHotelLodgePriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getHotelLodgePriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getHotelLodgePriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getHotelLodgePriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );
		
		// hotel breakfast price defaults
		x++;
		eventVO.getHotelBreakfastPriceDefaultsVO().setGross( gross );
		eventVO.getHotelBreakfastPriceDefaultsVO().setCurrency(  Constants.getCurrency(x) );
		eventVO.getHotelBreakfastPriceDefaultsVO().setInvoiceNoRangePK( null );
		eventVO.getHotelBreakfastPriceDefaultsVO().setTaxRate( new BigDecimal("1." + x ) );
		eventVO.getHotelBreakfastPriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getHotelBreakfastPriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getHotelBreakfastPriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getHotelBreakfastPriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );
		
		// hotel additional price 1 defaults
		x++;
		eventVO.getHotelAdd1PriceDefaultsVO().setGross( gross );
		eventVO.getHotelAdd1PriceDefaultsVO().setCurrency(  Constants.getCurrency(x) );
		eventVO.getHotelAdd1PriceDefaultsVO().setInvoiceNoRangePK( null );
		eventVO.getHotelAdd1PriceDefaultsVO().setTaxRate( new BigDecimal("1." + x ) );
		eventVO.getHotelAdd1PriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getHotelAdd1PriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getHotelAdd1PriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getHotelAdd1PriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );
		
		// hotel additional price 2 defaults
		x++;
		eventVO.getHotelAdd2PriceDefaultsVO().setGross( gross );
		eventVO.getHotelAdd2PriceDefaultsVO().setCurrency(  Constants.getCurrency(x) );
		eventVO.getHotelAdd2PriceDefaultsVO().setInvoiceNoRangePK( null );
		eventVO.getHotelAdd2PriceDefaultsVO().setTaxRate( new BigDecimal("1." + x ) );
		eventVO.getHotelAdd2PriceDefaultsVO().setCostCenter1( 10000 + x );
		eventVO.getHotelAdd2PriceDefaultsVO().setCostCenter2( 20000 + x );
		eventVO.getHotelAdd2PriceDefaultsVO().setImpersonalAccountNo( 30000 + x );
		eventVO.getHotelAdd2PriceDefaultsVO().setImpersonalAccountNoTax( 40000 + x );

		// The customer account number is the decimal text of 50000 + i.
		eventVO.setCustomerAccountNo( String.valueOf(50000 + i) );
		
		// EventVO.getBankVO().set(String)
		eventVO.getBankVO().setBankIdentifierCode("100 200 " + (i % 100));
		eventVO.getBankVO().setBankAccountNumber("0123" + i);
		eventVO.getBankVO().setBankName("Bank " + i);
		eventVO.getBankVO().setBankOwner("Rocky Fella " + i);
		eventVO.getBankVO().setBic("ABNANL2" + (i % 10));
		eventVO.getBankVO().setIban("NL18ABNA048486986" + (i % 10));
		
		eventVO.setTransferPattern1("Transfer Pattern 1 - "+i);
		eventVO.setTransferPattern2("Transfer Pattern 2 - "+i);
		eventVO.setTransferPattern3("Transfer Pattern 3 - "+i);
		
		
		// EventVO.set(boolean)
		eventVO.setBadgeDemandsRegistration( badgeDemandsRegistration );
		
		// EventVO.set(boolean)
		eventVO.setBadgeDemandsFullPaymentAsBenefitRecipient( badgeDemandsFullPaymentAsBenefitRecipient );
		
		eventVO.setBadgeDemandsFullPaymentAsInvoiceRecipient( badgeDemandsFullPaymentAsInvoiceRecipient );

		// EventVO.set(XMLContainer) 
		eventVO.setCertificatePolicyXML(new XMLContainer("<certificatePolicy i='" + i + "' />"));

		

		PaymentSystem[] paymentSystems  = PaymentSystem.values();
		// i % 2 alternates between the first two payment systems, which requires PaymentSystem to
		// have at least two constants.
		eventVO.setPaymentSystem( paymentSystems[i % 2] );
		
		// Long
		int constant = 1234500000;
		// The constant and i are added as int, and the sum is then widened to long for the
		// merchant id.
		eventVO.setDatatransMerchantId( (long)(constant + i) );
		
		// Long
		eventVO.setPaymentSystemSetupPK(null);
		
		// Long
		eventVO.setPaymentSystemSetupWwwPK(null);
		
		eventVO.setOnsiteWorkflow("// Groovy " + i);
		
		// The last host octet wraps at 127, so i = 130 gives .3. Both ports grow with i without
		// wrapping.
		eventVO.getSmtpSettingsVO().setHost("192.168.0." + (i % 127));
		eventVO.getSmtpSettingsVO().setPort(25 + i);
		eventVO.getSmtpSettingsVO().setUser("user" +i);
		eventVO.getSmtpSettingsVO().setPassword("password" +i);
		eventVO.getSmtpSettingsVO().setSsl(ssl);
		eventVO.getSmtpSettingsVO().setSslPort(7777 + i);
		eventVO.getSmtpSettingsVO().setTsl(tsl);

		// Fills slots 0 to 3, while the stored texts number them 1 to 4. For i = 2, slot 0 gets
		// label1-2 and text1-2.
		for (int j = 0; j < 4; j++) {
			eventVO.getLabelTextCombinationsVO().setLabel(j, new LanguageString("de", "label" + (j+1) + "-" + i));
			eventVO.getLabelTextCombinationsVO().setText(j, new LanguageString("de", "text" + (j+1) + "-" + i));
		}

		// EventVO.getApprovalConfig().set(List<Long>)
		eventVO.getApprovalConfig().setParticipantStateIdList(CollectionsHelper.createArrayList(
				TestHelper.getUniqueLong(),
				TestHelper.getUniqueLong()
		));

		// EventVO.getApprovalConfig().set(List<Long>)
		eventVO.getApprovalConfig().setParticipantTypeIdList(CollectionsHelper.createArrayList(
				TestHelper.getUniqueLong(),
				TestHelper.getUniqueLong()
		));

		// EventVO.getApprovalConfig().set(Long)
		eventVO.getApprovalConfig().setApproveEmailTemplateId(TestHelper.getUniqueLong());
		// These ids, like the approve id and the state and type lists above, come from
		// TestHelper.getUniqueLong rather than from i.
		eventVO.getApprovalConfig().setPendingEmailTemplateId(TestHelper.getUniqueLong());
		eventVO.getApprovalConfig().setDeclineEmailTemplateId(TestHelper.getUniqueLong());
		eventVO.getApprovalConfig().setFraudulentEmailTemplateId(TestHelper.getUniqueLong());

		
		// Sets the location again with the same rule buildSmallEvent used, so the value set
		// earlier stays the same.
		eventVO.setCustomFieldLocation( ParticipantCustomFieldGroupLocation.values()[i % ParticipantCustomFieldGroupLocation.values().length]  );
		eventVO.setCustomFieldTabName1( new LanguageString("en", "Custom Field 1-" + i) );
		eventVO.setCustomFieldTabName2( new LanguageString("en", "Custom Field 2-" + i) );
		eventVO.setCustomFieldTabName3( new LanguageString("en", "Custom Field 3-" + i) );
		
		eventVO.setSimpleCustomFieldsGroupName(new LanguageString("de", "Einfache Freifelder " + i));
		// Exactly 100 names are generated, numbered by slot j and seed i. For example, j = 3 and i
		// = 2 give "Simple Custom Field 3.2".
		String[] customFieldNames = new String[100];
		for (int j = 0; j < customFieldNames.length; j++) {
			customFieldNames[j] = "Simple Custom Field " + j + "." + i;
		}
		eventVO.setCustomFieldNames(customFieldNames);
		
		return eventVO;
	}

}
