/*
 * Creates programme offering test data without a server, in two ways. The static methods derive a
 * whole ProgrammeOfferingVO from an integer seed i. buildBigProgrammeOffering starts from
 * buildSmallProgrammeOffering and overwrites its false flags with one row of the shared boolean
 * table, so varying i walks through flag combinations. The fluent instance setters only store
 * values, and nothing is assembled until build(). build() creates new CVO and VO objects on each
 * call, so one configured builder can produce several independent offerings.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointTypeVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import de.brirotra.test.TestHelper;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Build ProgrammeOfferingVO.CVOs without asking the Server
 */
public class ProgrammeOfferingBuilder {

	public static final int BOOLEAN_COUNT = 6;
	/**
	 * The table is built once when the class loads and is shared by every call of
	 * buildBigProgrammeOffering, which picks one row per seed.
	 */
	public static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);  // 64


	// **************************************************************************
	// * Creation of several variants
	// *

	/**
	 * Build small ProgrammeOfferingVo, i.e. ProgrammeOfferingVo with NULL values for all the fields that may be NULL.
	 * @param i A different value means a different value in the ProgrammeOfferingVo
	 */
	public static ProgrammeOfferingVO buildSmallProgrammeOffering(int i, Long programmePointPK) {
		ProgrammeOfferingVO programmeOfferingVO = new ProgrammeOfferingVO();
		programmeOfferingVO.setProgrammePointPK(programmePointPK);
		// The modulo keeps the position below 9999 for non-negative i: i=5 gives 105, and i=9899
		// wraps to 0.
		programmeOfferingVO.setPosition((100 + i) % 9999);

		// The int constructor gives exact whole amounts: i=0 gives 100 and i=2 gives 300.
		BigDecimal mainAmount = new BigDecimal((i+1)*100);
		// The tax rate cycles within 0..99: i=95 gives (105 % 100) = 5.
		BigDecimal mainTaxRate = new BigDecimal((i + 10) % 100);
		PriceVO mainPriceVO = new PriceVO();
		mainPriceVO.setAmount(mainAmount, true);
		mainPriceVO.setTaxRate(mainTaxRate);
		mainPriceVO.setCurrency("EUR");
		programmeOfferingVO.setMainPriceVO(mainPriceVO);

		// Every optional flag starts false here; buildBigProgrammeOffering replaces each of them
		// with a value from its boolean row.
		programmeOfferingVO.setWithAdd1Price(false);
		programmeOfferingVO.setWithAdd2Price(false);
		programmeOfferingVO.setOnlineAvailable(false);
		programmeOfferingVO.setDisabled(false);
		programmeOfferingVO.setPriceEditable(false);

		return programmeOfferingVO;
	}


	/**
	 * Builds a maximally filled ProgrammeOfferingVO.
	 * @param i different values will lead to different ProgrammeOfferingVOs.
	 */
	public static ProgrammeOfferingVO buildBigProgrammeOffering(int i, Long programmePointPK, Long participantTypePK, Long invoiceNoRangePK) {
		ProgrammeOfferingVO programmeOfferingVO = buildSmallProgrammeOffering(i, programmePointPK);


		// The remainder cycles through the table, so seeds that differ by the row count get
		// identical flags. A negative i would give a negative index and throw
		// ArrayIndexOutOfBoundsException.
		boolean[] booleanCombi = booleanCombinations[i % booleanCombinations.length];
		// The one gross flag is applied to the offering and to both additional prices, so all
		// prices of an offering agree on gross or net.
		final boolean brutto = booleanCombi[0];
		final boolean withAdd1Price = booleanCombi[1];
		final boolean withAdd2Price = booleanCombi[2];
		programmeOfferingVO.setOnlineAvailable( booleanCombi[3] );
		programmeOfferingVO.setDisabled(booleanCombi[4]);
		programmeOfferingVO.setPriceEditable( booleanCombi[5] );


		programmeOfferingVO.setParticipantTypePK( participantTypePK );


		// *** MainPriceVO ***

		programmeOfferingVO.setGross(brutto);
		// This is the same PriceVO instance the small builder attached, so the following setters
		// change the offering's main price in place.
		PriceVO mainPriceVO = programmeOfferingVO.getMainPriceVO();
		// currency we let already set by buildSmallProgrammeOffering()
		mainPriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
		// The main price uses the 10000/20000/1000/2000 bases, while the additional prices use
		// 11000/12000 and so on, so the three prices stay distinguishable. For i=3 the values are
		// 10003, 20003, 1030 and 2030.
		mainPriceVO.setImpersonalAccountNo(10000 + i);
		mainPriceVO.setImpersonalAccountNoTax(20000 + i);
		mainPriceVO.setCostCenter1(1000 + 10 * i);
		mainPriceVO.setCostCenter2(2000 + 10 * i);


		// *** Add1PriceVO ***

		programmeOfferingVO.setWithAdd1Price( withAdd1Price );

		// The additional price object is always attached, even when withAdd1Price is false; in
		// that case only its currency and gross flag are set.
		PriceVO add1PriceVO = new PriceVO();
		add1PriceVO.setCurrency( mainPriceVO.getCurrency() );
		add1PriceVO.setGross(brutto);
		if (withAdd1Price) {
			// The double constructor is exact here because (i + 2.5) * 10 is always a whole
			// number: i=0 gives 25.
			add1PriceVO.setAmount( new BigDecimal((i + 2.5) * 10) );
			add1PriceVO.setTaxRate( new BigDecimal((i+11) % 100) );
			add1PriceVO.setImpersonalAccountNo( 11000 + i );
			add1PriceVO.setImpersonalAccountNoTax( 21000 + i );
			add1PriceVO.setCostCenter1( 1100 + 10 * i );
			add1PriceVO.setCostCenter2( 2100 + 10 * i );
			add1PriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
		}
		// A name is set whether or not the additional price is used.
		programmeOfferingVO.setAdd1PriceVO( add1PriceVO );
		programmeOfferingVO.setAdd1PriceName( new LanguageString("de", "nameAdd1"));


		// *** Add2PriceVO ***

		programmeOfferingVO.setWithAdd2Price( withAdd2Price );

		PriceVO add2PriceVO = new PriceVO();
		add2PriceVO.setCurrency( mainPriceVO.getCurrency() );
		add2PriceVO.setGross(brutto);
		if (withAdd2Price) {
			// (i + 2.5) is representable exactly in binary, so i=0 yields exactly 2.5 with no
			// rounding noise.
			add2PriceVO.setAmount( new BigDecimal(i + 2.5) );
			add2PriceVO.setTaxRate(new BigDecimal((i + 21) % 100));
			add2PriceVO.setImpersonalAccountNo( 12000 + i );
			add2PriceVO.setImpersonalAccountNoTax( 22000 + i );
			add2PriceVO.setCostCenter1( 1200 + 10 * i );
			add2PriceVO.setCostCenter2( 2200 + 10 * i );
			add2PriceVO.setInvoiceNoRangePK(invoiceNoRangePK);
		}
		programmeOfferingVO.setAdd2PriceVO( add2PriceVO );
		programmeOfferingVO.setAdd2PriceName( new LanguageString("de", "nameAdd2") );


		programmeOfferingVO.setTags( "A" + i + " B" + i );
		// The reference code comes from TestHelper rather than from i, so two offerings built with
		// the same i still differ in this field.
		programmeOfferingVO.setReferenceCode( TestHelper.getUniqueString() );
		programmeOfferingVO.setDescription( new LanguageString("en=\"testDESC_en\";de=\"testDESC_de\"").append(String.valueOf(i)) );
		programmeOfferingVO.setOnlineInfo( new LanguageString("en=\"onlineInfo_en\";de=\"onlineInfo_de\"").append(String.valueOf(i)) );

		// Start and end are taken relative to the current clock, so offerings built on different
		// days carry different times. The end always lies 50 days after the start.
		Date today = DateHelper.firstMilli( new Date() );
		programmeOfferingVO.setStartTime( DateHelper.addDays(today, 50) );
		programmeOfferingVO.setEndTime( DateHelper.addDays(today, 100) );
		// The capacity grows with the seed: i=0 allows 100 and i=7 allows 107.
		programmeOfferingVO.setMaxNumber( 100 + i );

		// The four label/text pairs each carry the seed, so for example i=2 yields "Label1.2"
		// through "Text4.2".
		programmeOfferingVO.setLabelTextCombinationVO(new LabelTextCombinationsVO(
				  new LanguageString("en", "Label1." + i)
				, new LanguageString("en", "Text1." + i)
				, new LanguageString("en", "Label2." + i)
				, new LanguageString("en", "Text2." + i)
				, new LanguageString("en", "Label3." + i)
				, new LanguageString("en", "Text3." + i)
				, new LanguageString("en", "Label4." + i)
				, new LanguageString("en", "Text4." + i)
		));
		return programmeOfferingVO;
	}


	// **************************************************************************
	// * Fields
	// *

	// PPType
	private Long ppTypePK;

	// MainPrice
	private BigDecimal mainPrice;
	/**
	 * The tax rates default to zero, so a price given without a rate still gets a non-null rate.
	 */
	private BigDecimal mainTaxRate = BigDecimal.ZERO;

	// Add1Price
	private BigDecimal add1Price;
	private BigDecimal add1TaxRate = BigDecimal.ZERO;

	// Add2Price
	private BigDecimal add2Price;
	private BigDecimal add2TaxRate = BigDecimal.ZERO;

	// Currency
	private String currency;

	// PPoint / PPointCVO
	private int availablePlaces = Integer.MAX_VALUE;
	private boolean waitlist = false;
	private int numberOfBookings;


	// **************************************************************************
	// * Methods for setting the fields, each of which returns the Builder
	// *

	public ProgrammeOfferingBuilder ppType(Long ppTypeID) {
		this.ppTypePK = ppTypeID;
		return this;
	}

	/**
	 * The string is parsed with the BigDecimal(String) constructor, which keeps its scale ("19.00"
	 * has scale 2) and throws NumberFormatException on malformed input.
	 */
	public ProgrammeOfferingBuilder mainTaxRate(String taxRate) {
		this.mainTaxRate = new BigDecimal(taxRate);
		return this;
	}

	/**
	 * Setting this price is what makes build() attach an Add1 price and switch its flag on.
	 */
	public ProgrammeOfferingBuilder add1Price(String price) {
		this.add1Price = new BigDecimal(price);
		return this;
	}

	public ProgrammeOfferingBuilder add1TaxRate(String taxRate) {
		this.add1TaxRate = new BigDecimal(taxRate);
		return this;
	}

	public ProgrammeOfferingBuilder add2Price(String price) {
		this.add2Price = new BigDecimal(price);
		return this;
	}

	public ProgrammeOfferingBuilder add2TaxRate(String taxRate) {
		this.add2TaxRate = new BigDecimal(taxRate);
		return this;
	}

	/**
	 * If this is never called, build() still attaches a main price object, but with a null amount.
	 */
	public ProgrammeOfferingBuilder mainPrice(String price) {
		this.mainPrice = new BigDecimal(price);
		return this;
	}

	public ProgrammeOfferingBuilder currency(String currency) {
		this.currency = currency;
		return this;
	}

	/**
	 * waitlist() and noWaitlist() overwrite the same flag, so the last call before build()
	 * decides.
	 */
	public ProgrammeOfferingBuilder waitlist() {
		this.waitlist = true;
		return this;
	}

	public ProgrammeOfferingBuilder noWaitlist() {
		this.waitlist = false;
		return this;
	}

	public ProgrammeOfferingBuilder availablePlaces(int availablePlaces) {
		this.availablePlaces = availablePlaces;
		return this;
	}

	public ProgrammeOfferingBuilder numberOfBookings(int numberOfBookings) {
		this.numberOfBookings = numberOfBookings;
		return this;
	}





	/**
	 * Creates the CVO
	 */
	public ProgrammeOfferingCVO build() {

		// ProgrammeOfferingCVO, ProgrammeOfferingVO
		ProgrammeOfferingCVO pOfferingCVO = new ProgrammeOfferingCVO();
		ProgrammeOfferingVO pOfferingVO = new ProgrammeOfferingVO();
		pOfferingCVO.setVO(pOfferingVO);

		// ProgrammePointCVO, ProgrammePointVO
		ProgrammePointCVO pPointCVO = new ProgrammePointCVO();
		// The point CVO is attached first and then filled; the offering sees later changes because
		// it holds this very instance.
		pOfferingCVO.setProgrammePointCVO(pPointCVO);
		ProgrammePointVO pPointVO = new ProgrammePointVO();
		pPointVO.setTypePK(ppTypePK);
		pPointCVO.setVO(pPointVO);

		// ProgrammePointTypeVO
		ProgrammePointTypeVO programmePointTypeVO = new ProgrammePointTypeVO();
		programmePointTypeVO.setID(ppTypePK);
		pPointCVO.setProgrammePointTypeVO(programmePointTypeVO);

		// MainPrice
		PriceVO priceVO = new PriceVO();
		// Unlike the static builders, this uses the one-argument setAmount.
		priceVO.setAmount(mainPrice);
		priceVO.setCurrency(currency);
		priceVO.setTaxRate(mainTaxRate);
		pOfferingVO.setMainPriceVO(priceVO);

		// Add1Price
		if (add1Price != null) {
			PriceVO add1PriceVO = new PriceVO();
			add1PriceVO.setAmount(add1Price);
			add1PriceVO.setCurrency(currency);
			add1PriceVO.setTaxRate(add1TaxRate);
			pOfferingVO.setAdd1PriceVO(add1PriceVO);
			pOfferingVO.setWithAdd1Price(true);
		}

		// Add2Price
		if (add2Price != null) {
			PriceVO add2PriceVO = new PriceVO();
			add2PriceVO.setAmount(add2Price);
			add2PriceVO.setCurrency(currency);
			add2PriceVO.setTaxRate(add2TaxRate);
			pOfferingVO.setAdd2PriceVO(add2PriceVO);
			pOfferingVO.setWithAdd2Price(true);
		}

		// The configured places limit the offering, the waitlist flag goes to the programme point,
		// and the booking count goes to the CVO, so one test configuration spans all three
		// objects.
		pOfferingVO.setMaxNumber(availablePlaces);
		pPointVO.setWaitList(waitlist);
		pOfferingCVO.setNumberOfBookings(numberOfBookings);

		return pOfferingCVO;
	}

}
