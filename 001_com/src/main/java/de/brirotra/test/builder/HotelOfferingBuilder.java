/*
 * Builds HotelOfferingVO test fixtures whose field values are derived from an integer index, so
 * calls with the same index give matching data. buildSmallHotelOffering fills the keys, one bed,
 * an index-based lodge price, disabled extra prices and all four payment conditions with booking
 * amount as default. buildBigHotelOffering starts from that small offering and overrides its flags
 * with one row of booleanCombinations chosen by index. It then derives a default payment condition
 * that is enabled, and adds texts, dates relative to today, per-price account data and label/text
 * pairs. The reference code comes from TestHelper.getUniqueString, so it differs between calls.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingPaymentCondition;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import de.brirotra.test.TestHelper;

import java.math.BigDecimal;
import java.util.Date;

@SuppressWarnings("deprecation")
public class HotelOfferingBuilder {

	public static final int BOOLEAN_COUNT = 15;
	/**
	 * Shared flag rows; buildBigHotelOffering reads positions up to 14 of a row, so each row needs
	 * at least BOOLEAN_COUNT entries.
	 */
	public static final boolean booleanCombinations[][] = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	public static HotelOfferingVO buildSmallHotelOffering(int index, Long hotelContingentPK, Long roomDefinitionPK) {

		HotelOfferingVO hotelOfferingVO = new HotelOfferingVO();

		hotelOfferingVO.setHotelContingentPK(hotelContingentPK);
		hotelOfferingVO.setRoomDefinitionPK(roomDefinitionPK);
		hotelOfferingVO.setBedCount(1);


		// Lodge values grow with index: index 0 gives amount 100 and tax rate 10, index 95 gives
		// 9600 and (105 % 100) = 5; a negative index would give a negative remainder.
		BigDecimal lodgeAmount = new BigDecimal( (index + 1)*100 );
		BigDecimal lodgeTaxRate = new BigDecimal( (index + 10)%100 );
		PriceVO lodgePriceVO = new PriceVO();
		lodgePriceVO.setAmount(lodgeAmount, true);
		lodgePriceVO.setTaxRate(lodgeTaxRate);
		lodgePriceVO.setCurrency("EUR");
		hotelOfferingVO.setLodgePriceVO(lodgePriceVO);


		hotelOfferingVO.setWithBfPrice(false);
		hotelOfferingVO.setWithAdd1Price(false);
		hotelOfferingVO.setWithAdd2Price(false);

		hotelOfferingVO.setPaymentConditionAbsorptionOfCosts(true);
		hotelOfferingVO.setPaymentConditionBookingAmount(true);
		hotelOfferingVO.setPaymentConditionDeposit(true);
		hotelOfferingVO.setPaymentConditionSelfPayPatient(true);

		hotelOfferingVO.setDefaultPaymentCondition(HotelBookingPaymentCondition.BOOKING_AMOUNT);

		return hotelOfferingVO;
	}

	public static HotelOfferingVO buildBigHotelOffering(int index, Long hotelContingentPK, Long roomDefinitionPK, Long invoiceNoRangePK) {
		HotelOfferingVO hotelOfferingVO = buildSmallHotelOffering(index, hotelContingentPK, roomDefinitionPK);

		// The modulo cycles through the rows for any non-negative index; a negative index gives a
		// negative array position.
		boolean booleanCombi[] = booleanCombinations[index % booleanCombinations.length];

		hotelOfferingVO.setGross(booleanCombi[0]);
		hotelOfferingVO.setWithBfPrice(booleanCombi[1]);
		hotelOfferingVO.setWithAdd1Price(booleanCombi[2]);
		hotelOfferingVO.setWithAdd2Price(booleanCombi[3]);
		hotelOfferingVO.setCalcAdd1PriceWithGuestCount(booleanCombi[4]);
		hotelOfferingVO.setCalcAdd1PriceWithNightCount(booleanCombi[5]);
		hotelOfferingVO.setCalcAdd2PriceWithGuestCount(booleanCombi[6]);
		hotelOfferingVO.setCalcAdd2PriceWithNightCount(booleanCombi[7]);
		hotelOfferingVO.setOnlineAvailable(booleanCombi[8]);
		hotelOfferingVO.setDisabled(booleanCombi[9]);
		//Main-Page: Zahlungsbedingungen
		hotelOfferingVO.setPaymentConditionBookingAmount(booleanCombi[10]);
		hotelOfferingVO.setPaymentConditionDeposit(booleanCombi[11]);
		hotelOfferingVO.setPaymentConditionSelfPayPatient(booleanCombi[13]);
		hotelOfferingVO.setPaymentConditionAbsorptionOfCosts(booleanCombi[14]);

		//Main-Page: Default Zahlungsbedingung
		HotelBookingPaymentCondition defaultCondition = null;
		// The default is the first enabled condition in the order booking amount, deposit,
		// self-pay patient, absorption of costs; e.g. flags false, true, true, false select the
		// deposit default.
		if(hotelOfferingVO.isPaymentConditionBookingAmount()) {
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_BOOKING_AMOUNT;
		}
		else if(hotelOfferingVO.isPaymentConditionDeposit()) {
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_DEPOSIT;
		}
		else if(hotelOfferingVO.isPaymentConditionSelfPayPatient()) {
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_SELF_PAY_PATIENT;
		}
		else if(hotelOfferingVO.isPaymentConditionAbsorptionOfCosts()) {
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_ABSORPTION_OF_COSTS;
		}

		// When the chosen row disables all four conditions, booking amount is switched back on so
		// the default always names an enabled condition.
		if(defaultCondition == null) {
			hotelOfferingVO.setPaymentConditionBookingAmount(true);
			defaultCondition = HotelOfferingVO.DEFAULT_PAYMENT_CONDITION_BOOKING_AMOUNT;
		}

		hotelOfferingVO.setDefaultPaymentCondition(defaultCondition);

		hotelOfferingVO.setTags("A" + index + " B" + index);
		hotelOfferingVO.setReferenceCode( TestHelper.getUniqueString() );
		hotelOfferingVO.setDescription(new LanguageString("en=\"testDESC_en\";de=\"testDESC_de\""));
		hotelOfferingVO.setInfo(new LanguageString("en=\"participantInfo_en\";de=\"participantInfo_de\""));
		// Start and end lie 50 and 100 days after the current day, so these values change with the
		// day the test runs.
		Date today = DateHelper.firstMilli(new Date());
		hotelOfferingVO.setStartTime(DateHelper.addDays(today, 50));
		hotelOfferingVO.setEndTime(DateHelper.addDays(today, 100));

		//Preise
		PriceVO lodgePriceVO = hotelOfferingVO.getLodgePriceVO();
		// Account numbers and cost centers are offset per price kind: lodge uses 10000/20000 and
		// 1000/2000, breakfast adds 10, add1 adds 20, add2 adds 30; index 3 gives lodge cost
		// center 1 of 1030.
		lodgePriceVO.setImpersonalAccountNo(10000 + index);
		lodgePriceVO.setImpersonalAccountNoTax(20000 + index);
		lodgePriceVO.setCostCenter1( 1000 + 10*index );
		lodgePriceVO.setCostCenter2( 2000 + 10*index );
		lodgePriceVO.setInvoiceNoRangePK( invoiceNoRangePK );

		// The breakfast price is always attached with the offering's currency and gross flag;
		// amount, tax and account data are filled only when the breakfast flag is on, and add1 and
		// add2 below follow the same pattern.
		PriceVO bfPriceVO = new PriceVO();
		bfPriceVO.setCurrency(hotelOfferingVO.getCurrency());
		bfPriceVO.setGross(hotelOfferingVO.isGross());
		if ( hotelOfferingVO.isWithBfPrice() ){
			bfPriceVO.setAmount(new BigDecimal((index + 1) * 10));
			bfPriceVO.setTaxRate(new BigDecimal((index + 7) % 30));
			bfPriceVO.setImpersonalAccountNo(10010 + index);
			bfPriceVO.setImpersonalAccountNoTax(20010 + index);
			bfPriceVO.setCostCenter1( 1010 + 10*index );
			bfPriceVO.setCostCenter2( 2010 + 10*index );
			bfPriceVO.setInvoiceNoRangePK( invoiceNoRangePK );
		}
		hotelOfferingVO.setBfPriceVO(bfPriceVO);

		PriceVO add1PriceVO = new PriceVO();
		add1PriceVO.setCurrency(hotelOfferingVO.getCurrency());
		add1PriceVO.setGross(hotelOfferingVO.isGross());
		if ( hotelOfferingVO.isWithAdd1Price() ){
			// Half steps such as 25 here for index 0, or 2.5 for add2, are exact in a double, so
			// new BigDecimal(double) yields exactly these values.
			add1PriceVO.setAmount(new BigDecimal((index + 2.5) * 10));
			add1PriceVO.setTaxRate(new BigDecimal((index + 11) % 100));
			add1PriceVO.setImpersonalAccountNo(10020 + index);
			add1PriceVO.setImpersonalAccountNoTax(20020 + index);
			add1PriceVO.setCostCenter1( 1020 + 10*index );
			add1PriceVO.setCostCenter2( 2020 + 10*index );
			add1PriceVO.setInvoiceNoRangePK( invoiceNoRangePK );
		}
		hotelOfferingVO.setAdd1PriceVO(add1PriceVO);
		hotelOfferingVO.setAdd1PriceName( new LanguageString("de", "nameAdd1"));


		PriceVO add2PriceVO = new PriceVO();
		add2PriceVO.setCurrency(hotelOfferingVO.getCurrency());
		add2PriceVO.setGross(hotelOfferingVO.isGross());
		if ( hotelOfferingVO.isWithAdd2Price() ){
			add2PriceVO.setAmount(new BigDecimal(index + 2.5));
			add2PriceVO.setTaxRate(new BigDecimal((index + 21) % 100));
			add2PriceVO.setImpersonalAccountNo(10030 + index);
			add2PriceVO.setImpersonalAccountNoTax(20030 + index);
			add2PriceVO.setCostCenter1( 1030 + 10*index );
			add2PriceVO.setCostCenter2( 2030 + 10*index );
			add2PriceVO.setInvoiceNoRangePK( invoiceNoRangePK );
		}
		hotelOfferingVO.setAdd2PriceVO(add2PriceVO);
		hotelOfferingVO.setAdd2PriceName( new LanguageString("de", "nameAdd2"));


		hotelOfferingVO.setOnlineInfo(new LanguageString("en=\"onlineInfo_en\";de=\"onlineInfo_de\""));
		hotelOfferingVO.setCategory("category" + index);
		// Replaces the single bed set by buildSmallHotelOffering: an even index gives 1 bed, an
		// odd one 2.
		hotelOfferingVO.setBedCount(index % 2 + 1);
		// The deposit is a fifth of the lodge gross amount; dividing by 5 always gives a
		// terminating decimal, so divide without a MathContext does not throw.
		hotelOfferingVO.setDeposit(lodgePriceVO.getAmountGross().divide(new BigDecimal(5)));
		hotelOfferingVO.setProvision(new BigDecimal(index+1));

		LabelTextCombinationsVO labelTextCombinationVO = new LabelTextCombinationsVO(
			new LanguageString("en", "Label1." + index),
			new LanguageString("en", "Text1." + index),
			new LanguageString("en", "Label2." + index),
			new LanguageString("en", "Text2." + index),
			new LanguageString("en", "Label3." + index),
			new LanguageString("en", "Text3." + index),
			new LanguageString("en", "Label4." + index),
			new LanguageString("en", "Text4." + index)
		);
		hotelOfferingVO.setLabelTextCombinationVO(labelTextCombinationVO);

		return hotelOfferingVO;
	}

}
