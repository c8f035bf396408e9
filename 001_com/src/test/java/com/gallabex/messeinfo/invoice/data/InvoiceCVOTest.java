/*
 * Tests how an invoice wrapper sums its positions by tax rate and by booking type, groups equal
 * positions into one line with summed counts and totals, and merges the positions of one booking
 * with an averaged tax rate. It also tests that positions are validated again. Helpers build each
 * position from a net amount and a tax rate, all in EUR, and wrap the positions in an invoice with
 * a mutable list.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.time.I18NDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The positions of an invoice, summed and grouped by tax rate and by booking.
 */
class InvoiceCVOTest {

	private static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}


	/**
	 * Tax is net times rate divided by 100, rounded half up to cents, and gross is net plus tax.
	 * For example, 20.00 at 19 gives tax 3.80 and gross 23.80. The booking key and booking type
	 * are the last two constructor arguments.
	 */
	private static InvoicePositionCVO position(long id, long bookingPK, String description, String net, String taxRate,
			String bookingType) {
		BigDecimal netAmount = bd(net);
		BigDecimal tax = netAmount.multiply(bd(taxRate)).divide(bd("100")).setScale(2, java.math.RoundingMode.HALF_UP);
		InvoicePositionVO vo = new InvoicePositionVO(null, null, id, 1L, new I18NPattern(description), false, netAmount, tax,
				netAmount.add(tax), bd(taxRate), null, null, null, null, null, bookingPK, bookingType);
		vo.setCurrency("EUR");
		return new InvoicePositionCVO(vo);
	}


	private static InvoiceCVO invoice(InvoicePositionCVO... positions) {
		InvoiceVO invoiceVO = new InvoiceVO();
		invoiceVO.setID(1L);
		invoiceVO.setCurrency("EUR");
		InvoiceCVO invoiceCVO = new InvoiceCVO(invoiceVO);
		// The fixed-size list from Arrays.asList is copied into an ArrayList, so the invoice holds
		// a list that can grow and shrink.
		invoiceCVO.setInvoicePositionCVOs(new ArrayList<>(Arrays.asList(positions)));
		return invoiceCVO;
	}


	@Test
	void amountsOfAnInvoiceArePerTaxRateAndBookingType() {
		InvoiceCVO invoiceCVO = invoice(
				position(1, 10, "Room", "100.00", "7", "h"),
				position(2, 10, "Breakfast", "20.00", "19", "h"),
				position(3, 11, "Workshop", "50.00", "19", "p"));

		// Rate 7 holds only the room, so gross is 100.00 + 7.00 = 107.00. The lookups below accept
		// an int, a BigDecimal of another scale (19.00) and a double, and each matches rate 19.
		assertEquals(0, bd("107.00").compareTo(invoiceCVO.getInvAmountGross(7).getAmount()));
		// Net at 19 is breakfast plus workshop, 20.00 + 50.00 = 70.00, and tax is 3.80 + 9.50 =
		// 13.30. Gross at 19 for type h is the breakfast alone, 23.80.
		assertEquals(0, bd("70.00").compareTo(invoiceCVO.getInvAmountNet(new BigDecimal("19.00")).getAmount()));
		assertEquals(0, bd("13.30").compareTo(invoiceCVO.getInvAmountTax(19.0).getAmount()));
		assertEquals(0, bd("23.80").compareTo(invoiceCVO.getInvAmountGross(19, "h").getAmount()));
		assertEquals(2, invoiceCVO.getInvoicePositionList(19).size());
		// A null rate matches no position and gives a zero amount instead of failing.
		assertEquals(0, BigDecimal.ZERO.compareTo(invoiceCVO.getInvAmountGross((BigDecimal) null).getAmount()));
	}


	@Test
	void equalPositionsAreGroupedWithSummedTotals() {
		InvoiceCVO invoiceCVO = invoice(
				position(1, 10, "Dinner", "30.00", "19", "p"),
				position(2, 11, "Lunch", "15.00", "19", "p"),
				position(3, 12, "Dinner", "30.00", "19", "p"),
				position(4, 13, "Dinner", "30.00", "7", "p"));

		// Positions 1 and 3 share description, amount and rate, so they fold into one line.
		// Position 4 differs in rate and stays apart, which gives 3 lines, the third carrying
		// order number 3.
		List<InvoicePositionCVO> grouped = invoiceCVO.getGroupedInvoicePositionList();
		assertEquals(3, grouped.size());
		assertEquals(2, grouped.get(0).getCount());
		// Count 2 times 30.00 net is 60.00, and gross is 2 times 35.70, which is 71.40.
		assertEquals(0, bd("60.00").compareTo(grouped.get(0).getAmountTotalNet().getAmount()));
		assertEquals(0, bd("71.40").compareTo(grouped.get(0).getAmountTotalGross().getAmount()));
		assertEquals(Integer.valueOf(3), grouped.get(2).getOrderNo());
		// the positions themselves stay as they were
		assertEquals(1, invoiceCVO.getInvoicePositionCVOs().get(0).getCount());
		assertEquals(0, bd("30.00").compareTo(invoiceCVO.getInvoicePositionCVOs().get(0).getAmountTotalNet().getAmount()));

		// At rate 19 only the Dinner line and the Lunch line remain.
		assertEquals(2, invoiceCVO.getGroupedInvoicePositionList(19).size());
	}


	@Test
	void mergedPositionsAddTheirCounts() {
		InvoicePositionCVO once = position(1, 10, "Dinner", "30.00", "19", "p");
		InvoicePositionCVO twice = position(2, 11, "Dinner", "30.00", "19", "p");
		// Sharing the first position's description object makes the two descriptions compare equal
		// for grouping.
		twice.getVO().setDescription(once.getDescription());
		twice.getVO().setCount(2);
		InvoiceCVO invoiceCVO = invoice(once, twice);

		InvoicePositionCVO grouped = invoiceCVO.getGroupedInvoicePositionList().get(0);
		// The counts 1 and 2 add up to 3, and the total net becomes 3 times 30.00, which is 90.00.
		assertEquals(3, grouped.getCount());
		assertEquals(0, bd("90.00").compareTo(grouped.getAmountTotalNet().getAmount()));

		// the consolidation merges into the first position itself, whose total was read before
		assertEquals(0, bd("30.00").compareTo(once.getAmountTotalNet().getAmount()));
		// Unlike the grouped list, which left the first position at 30.00, the static
		// consolidation merges into that first position itself: its count becomes 3 and its total
		// net 90.00.
		assertEquals(1, InvoicePositionCVO.getConsolidatedInvoicePositions(invoiceCVO.getInvoicePositionCVOs()).size());
		assertEquals(3, once.getCount());
		assertEquals(0, bd("90.00").compareTo(once.getAmountTotalNet().getAmount()));
	}


	@Test
	void consolidatingTwiceGivesTheSameCount() {
		InvoicePositionVO first = position(1, 10, "Dinner", "30.00", "19", "p").getVO();
		InvoicePositionVO second = position(2, 11, "Dinner", "30.00", "19", "p").getVO();
		second.setDescription(first.getDescription());
		List<InvoicePositionVO> positions = Arrays.asList(first, second);

		// The first run is done on purpose. If consolidation changed its inputs, the second run
		// would count more than 2; it still gives 2, and the first VO keeps count 1.
		InvoiceVO.getConsolidatedInvoicePositions(positions);
		assertEquals(2, InvoiceVO.getConsolidatedInvoicePositions(positions).get(0).getCount());
		assertEquals(1, first.getCount());
	}


	@Test
	void newPositionsAreValidatedAgain() throws InvalidValuesException {
		InvoiceVO invoiceVO = new InvoiceVO();
		invoiceVO.setCurrency("EUR");
		invoiceVO.setAmountNet(bd("0.00"));
		invoiceVO.setAmountTax(bd("0.00"));
		invoiceVO.setAmountGross(bd("0.00"));
		invoiceVO.setReminderState(ReminderState.NONE);
		invoiceVO.setRecipientPK(1L);
		invoiceVO.setInvoiceNoRangePK(1L);
		// With no positions the invoice passes validation. Adding an empty position makes the next
		// validate call throw, so positions are checked on every call.
		invoiceVO.validate();

		invoiceVO.setInvoicePositionVOs(new ArrayList<>(Arrays.asList(new InvoicePositionVO())));
		assertThrows(InvalidValuesException.class, invoiceVO::validate);
	}


	@Test
	void positionsOfOneBookingAreMergedWithAnAverageTaxRate() {
		InvoiceCVO invoiceCVO = invoice(
				position(1, 10, "Room", "100.00", "19", "h"),
				position(2, 10, "Breakfast", "50.00", "7", "h"),
				position(3, 11, "Workshop", "40.00", "19", "p"));

		// Room and breakfast share booking 10 and merge into one line: net 150.00, tax 19.00 +
		// 3.50 = 22.50, gross 172.50. The rate is weighted by net, 22.50 / 150.00 = 15.00 percent,
		// not the plain mean of 19 and 7.
		List<InvoicePositionCVO> grouped = invoiceCVO.getGroupedByBookingInvoicePositionList();
		assertEquals(2, grouped.size());
		assertEquals(0, bd("150.00").compareTo(grouped.get(0).getAmountNet().getAmount()));
		assertEquals(0, bd("22.50").compareTo(grouped.get(0).getAmountTax().getAmount()));
		assertEquals(0, bd("172.50").compareTo(grouped.get(0).getAmountGross().getAmount()));
		assertEquals(bd("15.00"), grouped.get(0).getTaxRate());
		// The original room position keeps its net of 100.00, so the merge does not change the
		// positions it reads.
		assertEquals(0, bd("100.00").compareTo(invoiceCVO.getInvoicePositionCVOs().get(0).getAmountNet().getAmount()));
	}


	@Test
	void hotelPositionAmountsAreAlsoGivenPerNight() {
		HotelBookingVO bookingVO = new HotelBookingVO();
		bookingVO.setArrival(I18NDate.of(2024, 6, 1));
		// Arrival and departure three days apart give three nights.
		bookingVO.setDeparture(I18NDate.of(2024, 6, 4));
		HotelBookingCVO bookingCVO = new HotelBookingCVO();
		bookingCVO.setHotelBookingVO(bookingVO);

		InvoicePositionCVO position = position(1, 10, "Room", "100.00", "7", "h");
		position.setBookingCVO(bookingCVO);

		// Each amount is divided by the three nights and rounded to cents: net 100.00 / 3 = 33.33,
		// gross 107.00 / 3 = 35.67, tax 7.00 / 3 = 2.33. Per night, net plus tax is 35.66, which
		// need not equal the gross.
		assertEquals(bd("33.33"), position.getAmountPerNightNet().getAmount());
		assertEquals(bd("35.67"), position.getAmountPerNightGross().getAmount());
		assertEquals(bd("2.33"), position.getAmountPerNightTax().getAmount());
	}

}
