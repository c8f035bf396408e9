/*
 * Tests report parameter classes through their XML form. Each test either builds a parameter with
 * setters and reads it back from its container, or constructs one from a literal XML string, then
 * checks the getters. The cases cover parsing where elements and their operator fallbacks,
 * replacing where elements from SQL parameters, selections cleared when the event changes, a
 * payment status read from older attributes, and isComplete for two different reports.
 */
package com.gallabex.messeinfo.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.sql.AbstractPersonSearch;
import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.hotel.report.hotelGuestList.HotelGuestListReportParameter;
import com.gallabex.messeinfo.hotel.report.hotelOfferingList.HotelOfferingListReportParameter;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.messeinfo.participant.report.participantLabel.ParticipantLabelReportParameter;
import com.gallabex.messeinfo.participant.report.participantList.ParticipantListReportParameter;
import com.gallabex.messeinfo.participant.report.programmePointStatistics.ProgrammePointStatisticsReportParameter;
import com.gallabex.messeinfo.participant.report.programmePointStatistics.ProgrammePointStatisticsReportParameter.PaymentStatus;
import com.gallabex.messeinfo.report.data.UserReportVO;
import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.xml.XMLContainer;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The XML of the report parameters, through representative parameters of the project.
 */
class ReportParameterTest {

	/**
	 * Wraps a literal source string. The hotel offering test passes null and still expects a
	 * usable parameter.
	 */
	private static XMLContainer xml(String source) {
		return new XMLContainer(source);
	}


	@Test
	void participantListRequestSurvivesTheStoredXml() throws Exception {
		ParticipantListReportParameter parameter = new ParticipantListReportParameter();
		parameter.setLanguage("de");
		parameter.setFormat("ods");
		parameter.setEventPK(17L);
		parameter.setGroupManagerPK(4L);
		// Fields are stored by key; the read-back keys come out as lastName and firstName, in the
		// order set.
		parameter.setSelectSQLFields(Arrays.asList(PersonSearch.LAST_NAME, PersonSearch.FIRST_NAME));
		parameter.setOrderSQLFields(Arrays.asList(PersonSearch.LAST_NAME));
		// The first parameter becomes an active fuzzy where field. The second passes false as its
		// last argument and is read back as inactive, with 2L returned as the string "2".
		parameter.setSQLParameters(Arrays.asList(
			PersonSearch.LAST_NAME.getSQLParameter("M\u00fcller", SQLOperator.FUZZY_IGNORE_CASE),
			new SQLParameter(AbstractPersonSearch.MAIN_ADDRESS_NUMBER, 2L, SQLOperator.GREATER, false)));
		parameter.setWithCompanions(true);

		// the client stores the request in the user report, the server reads it from there
		UserReportVO userReportVO = new UserReportVO();
		userReportVO.setXMLRequest(parameter.getXMLContainer());
		// Building a new parameter from the stored container is expected to reproduce every value
		// set above. The group manager flag, never set, reads as false.
		ParticipantListReportParameter read = new ParticipantListReportParameter(userReportVO.getXMLRequest());

		assertEquals("de", read.getLanguage());
		assertEquals("ods", read.getFormat());
		assertEquals(Long.valueOf(17), read.getEventPK());
		assertEquals(Long.valueOf(4), read.getGroupManagerPK());
		assertEquals(Arrays.asList("lastName", "firstName"), Arrays.asList(read.getSelectFields().get(0).key, read.getSelectFields().get(1).key));
		assertEquals("lastName", read.getOrderFields().get(0).key);
		assertTrue(read.isWithCompanions());
		assertFalse(read.isWithGroupManagers());

		List<WhereField> whereFields = read.getWhereFields();
		assertEquals(2, whereFields.size());
		assertEquals("lastName", whereFields.get(0).getKey());
		assertEquals(SQLOperator.FUZZY_IGNORE_CASE, whereFields.get(0).getSqlOperator());
		assertEquals("M\u00fcller", whereFields.get(0).getValue());
		assertTrue(whereFields.get(0).isActive());
		assertEquals("mainAddressNumber", whereFields.get(1).getKey());
		assertEquals(SQLOperator.GREATER, whereFields.get(1).getSqlOperator());
		assertEquals("2", whereFields.get(1).getValue());
		assertFalse(whereFields.get(1).isActive());

		// With language, format, event, group manager, fields and where parameters all set, the
		// participant list counts as complete.
		assertTrue(read.isComplete());
	}


	@Test
	void whereElementsReadOperatorThenLegacyFuzzyAndSkipKeylessOnes() {
		// Five where elements go in and four come out: the keyless one is dropped and the rest
		// keep their order.
		WhereClauseReportParameter parameter = new WhereClauseReportParameter(xml(
			"<reportRequest>"
			+ "<where key='lastName' operator='lessOrEqual' value='M'/>"
			+ "<where key='city' operator='bogus' fuzzy='soundex' value='Berlin' active='no'/>"
			+ "<where key='zip'/>"
			+ "<where value='no key'/>"
			+ "<where key='email1' fuzzy='ignoreCase' value='a@b.de'/>"
			+ "</reportRequest>"));

		List<WhereField> whereFields = parameter.getWhereFields();

		assertEquals(4, whereFields.size());
		// The attribute spelling lessOrEqual maps to LESS_OR_EQUAL.
		assertEquals(SQLOperator.LESS_OR_EQUAL, whereFields.get(0).getSqlOperator());
		// an unknown operator falls back to the deprecated fuzzy attribute
		assertEquals(SQLOperator.FUZZY_SOUNDEX, whereFields.get(1).getSqlOperator());
		// active='no' reads as inactive; elements without the attribute read as active.
		assertFalse(whereFields.get(1).isActive());
		// a field without value is kept, so that the client can fill it in
		assertEquals("zip", whereFields.get(2).getKey());
		assertEquals(SQLOperator.EQUAL, whereFields.get(2).getSqlOperator());
		assertNull(whereFields.get(2).getValue());
		assertTrue(whereFields.get(2).isActive());
		// With no operator attribute at all, the fuzzy value ignoreCase alone decides the
		// operator.
		assertEquals(SQLOperator.FUZZY_IGNORE_CASE, whereFields.get(3).getSqlOperator());
	}


	@Test
	void settingSqlParametersReplacesTheWhereElementsAndLeavesTheOthers() throws Exception {
		// Starts from XML that already holds language, format, eventPK and one where element keyed
		// old.
		ParticipantLabelReportParameter parameter = new ParticipantLabelReportParameter(xml(
			"<reportRequest language='en' format='pdf'><eventPK>3</eventPK>"
			+ "<where key='old' value='x'/></reportRequest>"));

		// Of three entries, the null one yields no field and the old element is gone, leaving two:
		// firstName with an empty value, and lastName with a null operator.
		parameter.setSQLParameters(Arrays.asList(
			PersonSearch.FIRST_NAME.getSQLParameter("", SQLOperator.EQUAL),
			null,
			new SQLParameter(PersonSearch.LAST_NAME, "Meier", null)));

		List<WhereField> whereFields = parameter.getWhereFields();
		assertEquals(2, whereFields.size());
		assertEquals("firstName", whereFields.get(0).getKey());
		// an empty value is left out and reads back as none
		assertNull(whereFields.get(0).getValue());
		// no operator is written as EQUAL
		assertEquals(SQLOperator.EQUAL, whereFields.get(1).getSqlOperator());
		assertEquals("Meier", whereFields.get(1).getValue());
		// Non-where content such as eventPK and language survives the replacement.
		assertEquals(Long.valueOf(3), parameter.getEventPK());
		assertEquals("en", parameter.getLanguage());

		// Passing null clears every where element instead of failing.
		parameter.setSQLParameters(null);
		assertTrue(parameter.getWhereFields().isEmpty());
	}


	@Test
	void changingTheEventDropsTheSelectionsTiedToTheOldEvent() {
		HotelOfferingListReportParameter offeringList = new HotelOfferingListReportParameter(xml(null));
		offeringList.setEventPK(5L);
		// Setting the same event PK again keeps the offering PKs; only a different value clears
		// them.
		offeringList.setHotelOfferingPKs(Arrays.asList(1L, 2L));
		offeringList.setHotelPK(8L);
		offeringList.setEventPK(5L);
		assertEquals(Arrays.asList(1L, 2L), offeringList.getHotelOfferingPKs());
		// A new event clears the offering PKs, but the hotel PK of an offering list survives.
		offeringList.setEventPK(7L);
		assertNull(offeringList.getHotelOfferingPKs());
		assertEquals(Long.valueOf(8), offeringList.getHotelPK());
		assertEquals(Long.valueOf(7), offeringList.getEventPK());

		HotelGuestListReportParameter guestList = new HotelGuestListReportParameter(xml("<reportRequest/>"));
		guestList.setHotelPK(9L);
		guestList.setDescription("hotel", "Hotel Adler");
		// the first event keeps the hotel, another event drops it with its description
		guestList.setEventPK(5L);
		assertEquals(Long.valueOf(9), guestList.getHotelPK());
		// Unlike the offering list, the guest list clears the hotel PK and its stored description
		// together once the event changes.
		guestList.setEventPK(6L);
		assertNull(guestList.getHotelPK());
		assertNull(guestList.getDescription("hotel"));
		assertEquals(Long.valueOf(6), guestList.getEventPK());
	}


	@Test
	void paymentStatusFallsBackToTheDeprecatedFlags() {
		// Without any attribute, the status defaults to all.
		assertEquals(PaymentStatus.all, new ProgrammePointStatisticsReportParameter().getPaymentStatus());
		// With both deprecated flags set to yes, onlyPaid wins and gives onlyPaidBookings; with
		// onlyPaid no, the second flag gives onlyPaidParticipants.
		assertEquals(PaymentStatus.onlyPaidBookings,
			new ProgrammePointStatisticsReportParameter(xml("<reportRequest onlyPaid='yes' onlyPaidParticipants='yes'/>")).getPaymentStatus());
		assertEquals(PaymentStatus.onlyPaidParticipants,
			new ProgrammePointStatisticsReportParameter(xml("<reportRequest onlyPaid='no' onlyPaidParticipants='yes'/>")).getPaymentStatus());

		// Even though the source carries onlyPaid yes, re-parsing the compact source after the
		// setter must yield the status that was set.
		ProgrammePointStatisticsReportParameter parameter = new ProgrammePointStatisticsReportParameter(xml("<reportRequest onlyPaid='yes'/>"));
		parameter.setPaymentStatus(PaymentStatus.onlyUnpaidParticipants);
		assertEquals(PaymentStatus.onlyUnpaidParticipants,
			new ProgrammePointStatisticsReportParameter(xml(parameter.getXMLContainer().getCompactSource())).getPaymentStatus());
	}


	@Test
	void completenessNeedsLanguageFormatAndTheReportsOwnValues() throws Exception {
		// Event, programme points and language are set, yet the parameter is incomplete until a
		// format is added as well.
		ProgrammePointStatisticsReportParameter statistics = new ProgrammePointStatisticsReportParameter();
		statistics.setEventPK(1L);
		statistics.setProgrammePointPKs(Arrays.asList(11L));
		statistics.setLanguage("de");
		assertFalse(statistics.isComplete());
		statistics.setFormat("xls97");
		assertTrue(statistics.isComplete());
		// a new event drops the programme points, which the report needs
		statistics.setEventPK(2L);
		assertFalse(statistics.isComplete());

		ParticipantLabelReportParameter labels = new ParticipantLabelReportParameter(xml("<reportRequest language='de' format='pdf'><eventPK>3</eventPK></reportRequest>"));
		labels.setParticipantPKs(Arrays.asList(20L, 21L));
		// Language, format, event and participants are set, but the labels stay incomplete until a
		// label number exists.
		assertFalse(labels.isComplete());
		// A label number of 0 is rejected with ErrorMessageException, while 12 is accepted and
		// completes the parameter.
		assertThrows(ErrorMessageException.class, () -> labels.setLabelNumber(0));
		labels.setLabelNumber(12);
		assertEquals(Integer.valueOf(12), labels.getLabelNumber());
		assertTrue(labels.isComplete());
	}

}
