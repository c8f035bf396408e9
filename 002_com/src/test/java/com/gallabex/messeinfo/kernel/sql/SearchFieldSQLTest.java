package com.gallabex.messeinfo.kernel.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.sql.AbstractPersonSearch;
import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.participant.sql.HasAppliedHotelCostCoverageForHotelContingentSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasRoomWithNBedsSQLField;
import com.gallabex.messeinfo.kernel.DBFunctions;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.exception.ErrorMessageException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The where and select terms of the search fields with their bind values, and
 * SQLParameter.enrichWhereClause that joins them.
 */
class SearchFieldSQLTest {

	private static final SQLField NO = new IntegerSQLField("no", "NO", true, true, null, null);

	private static final SQLField STATE = new LongIDSQLField("state", "FK_STATE", true, true, null, null);

	private static final StringSQLField NAME = new StringSQLField("name", "NAME", true, true, true, null, null);


	/** The where term of one parameter, with its bind values appended to values. */
	private static String where(SQLField field, Object value, SQLOperator operator, List<Object> values) throws ErrorMessageException {
		return field.getSQLParameter(value, operator).getWhereTerm(values);
	}


	private static int count(String text, char c) {
		return (int) text.chars().filter(ch -> ch == c).count();
	}


	@Test
	void whereClauseOfAPersonSearchTakesTheValuesAsParameters() throws Exception {
		PersonSearch search = new PersonSearch();
		List<SQLParameter> parameters = new ArrayList<>();
		parameters.add(search.getSQLField("lastName").getSQLParameter("Meier", SQLOperator.FUZZY_REGEXP));
		parameters.add(search.getSQLField("dateOfBirth").getSQLParameter("1970-01-02", SQLOperator.EQUAL));
		StringBuilder where = new StringBuilder("ps.FK_EVENT = ?");
		List<Object> values = new ArrayList<>();
		values.add(7L);

		SQLParameter.enrichWhereClause(parameters, where, values);

		assertEquals("ps.FK_EVENT = ?"
				+ " and ((date_trunc('day', DATE_OF_BIRTH) = date_trunc('day', cast(? as TIMESTAMP))))"
				+ " and (((lower(LAST_NAME)=?) or (LAST_NAME is not null and LAST_NAME_LOWER_ASCII ~ ?)))", where.toString());
		assertEquals(4, values.size());
		assertEquals(7L, values.get(0));
		assertEquals(LocalDate.of(1970, 1, 2).atStartOfDay(), ((ZonedDateTime) values.get(1)).toLocalDateTime());
		assertEquals("meier", values.get(2));
		assertEquals(DBFunctions.getRegExpPattern2("meier"), values.get(3));
	}


	@Test
	void enrichWhereClauseOrsTheParametersOfOneFieldAndAndsTheRest() throws Exception {
		List<SQLParameter> parameters = new ArrayList<>(Arrays.asList(
				STATE.getSQLParameter(5L, SQLOperator.EQUAL),
				NO.getSQLParameter(1, SQLOperator.EQUAL),
				NO.getSQLParameter(2, SQLOperator.EQUAL),
				NO.getSQLParameter(3, SQLOperator.GREATER)));
		StringBuilder where = new StringBuilder("1=1");
		List<Object> values = new ArrayList<>();

		SQLParameter.enrichWhereClause(parameters, where, values);

		// sorted by key: no, no, no, state
		assertEquals("1=1 and (((NO=?)) or ((NO=?)) or ((NO>?))) and ((FK_STATE=?))", where.toString());
		assertEquals(Arrays.asList(1, 2, 3, 5L), values);

		// an inequality is never OR-ed with its neighbours
		where = new StringBuilder("1=1");
		values.clear();
		SQLParameter.enrichWhereClause(Arrays.asList(NO.getSQLParameter(1, SQLOperator.EQUAL), NO.getSQLParameter(2, SQLOperator.NOT_EQUAL)), where, values);
		assertEquals("1=1 and ((NO=?)) and ((NO is null or NO !=?))", where.toString());
	}


	@Test
	void inactiveParametersTakeNoPartInTheWhereClause() throws Exception {
		SQLParameter inactive = NO.getSQLParameter(2, SQLOperator.EQUAL);
		inactive.setActive(false);

		StringBuilder where = new StringBuilder("1=1");
		List<Object> values = new ArrayList<>();
		SQLParameter.enrichWhereClause(new ArrayList<>(Arrays.asList(NO.getSQLParameter(1, SQLOperator.EQUAL), inactive, STATE.getSQLParameter(5L, SQLOperator.EQUAL))), where, values);
		assertEquals("1=1 and ((NO=?)) and ((FK_STATE=?))", where.toString());
		assertEquals(Arrays.asList(1, 5L), values);

		where = new StringBuilder("1=1");
		values.clear();
		SQLParameter.enrichWhereClause(new ArrayList<>(Arrays.asList(NO.getSQLParameter(1, SQLOperator.EQUAL), inactive)), where, values);
		assertEquals("1=1 and ((NO=?))", where.toString());
	}


	@Test
	void stringEqualityComparesTheInputAsTypedAndNullMeansEmpty() throws Exception {
		List<Object> values = new ArrayList<>();
		assertEquals("(NAME is not null and NAME = ?)", where(NAME, " Mü*er_% ", SQLOperator.EQUAL, values));
		assertEquals("(NAME is null or NAME != ?)", where(NAME, "Mü*er", SQLOperator.NOT_EQUAL, values));
		assertEquals(Arrays.asList("Mü*er_%", "Mü*er"), values);

		for (Object empty : new Object[] { null, "", "   ", "\t\u0007" }) {
			assertEquals("(NAME is null)", where(NAME, empty, SQLOperator.EQUAL, values));
			assertEquals("(NAME is null)", where(NAME, empty, SQLOperator.FUZZY_IGNORE_CASE, values));
			assertEquals("(NAME is not null)", where(NAME, empty, SQLOperator.NOT_EQUAL, values));
		}
		assertEquals(2, values.size());

		// control characters are dropped
		values.clear();
		where(NAME, "Me\u0000ier\r", SQLOperator.EQUAL, values);
		assertEquals("Meier", values.get(0));
	}


	@Test
	void fuzzyStringOperatorsBindTheValuesOfTheDatabaseFunctionTwins() throws Exception {
		List<Object> values = new ArrayList<>();

		// wild cards * and ? become % and _, the prefix match is case-insensitive
		assertEquals("(NAME is not null and LOWER(NAME) like ?)", where(NAME, "Mü*l?r", SQLOperator.FUZZY_IGNORE_CASE, values));
		assertEquals("mü%l_r%", values.get(0));

		values.clear();
		assertEquals("(NAME is not null and ((lowerAscii(NAME) like ?) or (? like '%' || lowerAscii(NAME) || '%')))",
				where(NAME, "Müßig", SQLOperator.FUZZY_LOWER_ASCII, values));
		assertEquals(Arrays.asList("%" + DBFunctions.lowerAscii("Müßig") + "%", DBFunctions.lowerAscii("Müßig")), values);

		values.clear();
		assertEquals("(NAME is not null and (getSoundexKey(NAME)='" + DBFunctions.getSoundexKey("Rupert") + "'))",
				where(NAME, "Rupert", SQLOperator.FUZZY_SOUNDEX, values));
		assertEquals("R163", DBFunctions.getSoundexKey("Robert"));
		assertTrue(values.isEmpty());

		assertEquals("(NAME is not null and (getEquality(NAME, ?, 3, 2) >= 50))", where(NAME, "Müller", SQLOperator.FUZZY_TRIGRAMM, values));
		assertEquals(DBFunctions.lowerAscii("müller"), values.get(0));

		// a column that already holds lowerAscii data replaces the lowerAscii() call
		NAME.setLowerAsciiDbField("NAME_LA");
		try {
			values.clear();
			assertEquals("((lower(NAME)=?) or (NAME is not null and NAME_LA ~ ?))", where(NAME, "Schmidt", SQLOperator.FUZZY_REGEXP, values));
		}
		finally {
			NAME.setLowerAsciiDbField(null);
		}
		assertEquals(Arrays.asList("schmidt", DBFunctions.getRegExpPattern2("Schmidt")), values);
	}


	@Test
	void regularExpressionFindsSpellingVariantsOfTheLowerAsciiText() {
		assertTrue(matches("Meier", "Mayer"));
		assertTrue(matches("Meier", "Meyer"));
		assertTrue(matches("Schmidt", "Schmitt"));
		assertTrue(matches("Müller", "MULLER"));
		assertTrue(matches("Hans-Peter", "hans peter"));
		assertTrue(matches("M*er", "Mosbacher"));
		assertFalse(matches("Meier", "Miller"));
		assertFalse(matches("Schmidt", "Schneider"));
	}


	private static boolean matches(String input, String text) {
		return Pattern.compile(DBFunctions.getRegExpPattern2(StringSQLField.processUserInput(input, false, true)))
				.matcher(DBFunctions.lowerAscii(text)).find();
	}


	@Test
	void fieldOfSeveralColumnsOrsThemAndAndsThemForInequality() throws Exception {
		SQLField functions = PersonSearch.FUNCTIONS;
		List<Object> values = new ArrayList<>();
		String equal = where(functions, "CEO", SQLOperator.EQUAL, values);
		assertTrue(equal.startsWith("(FUNCTION is not null and FUNCTION = ?) or (ADDRESS_FUNCTION_1 is not null"));
		assertEquals(5, count(equal, '?'));
		String notEqual = where(functions, "CEO", SQLOperator.NOT_EQUAL, values);
		assertTrue(notEqual.startsWith("(FUNCTION is null or FUNCTION != ?) and (ADDRESS_FUNCTION_1 is null"));
		assertEquals(4, notEqual.split(" and ").length - 1);
		assertEquals(10, values.size());
	}


	@Test
	void fastFuzzyFieldMatchesTheReducedPrefixOrSubstring() throws Exception {
		SQLField field = new FastFuzzyStringSQLField("ff", "NAME_REDUCED", null, null);
		List<Object> values = new ArrayList<>();
		assertEquals("((NAME_REDUCED is not null and (NAME_REDUCED like ?)))", where(field, "A.B. Ç-12", SQLOperator.EQUAL, values));
		assertEquals("(NAME_REDUCED is null or NAME_REDUCED not like ?)", where(field, "*Ab c", SQLOperator.NOT_EQUAL, values));
		assertEquals(Arrays.asList(DBFunctions.reduce("A.B. Ç-12") + "%", "%abc%"), values);
		assertEquals("(NAME_REDUCED is null)", where(field, " ", SQLOperator.EQUAL, values));
	}


	@Test
	void numberFieldsCompareWithEveryOperatorAndNeedAValueToOrder() throws Exception {
		SQLField amount = new NumberSQLField("amount", "AMOUNT", true, true, null, null);
		List<Object> values = new ArrayList<>();
		String[] expected = { "(AMOUNT=?)", "(AMOUNT is null or AMOUNT !=?)", "(AMOUNT>?)", "(AMOUNT>=?)", "(AMOUNT<?)", "(AMOUNT<=?)" };
		SQLOperator[] operators = amount.getSQLOperators();
		for (int i = 0; i < operators.length; i++) {
			assertEquals(expected[i], where(amount, "12.5", operators[i], values));
		}
		assertEquals(6, values.size());
		assertEquals(0, new java.math.BigDecimal("12.5").compareTo(new java.math.BigDecimal(values.get(0).toString())));

		assertEquals("(AMOUNT is null)", where(amount, null, SQLOperator.EQUAL, values));
		assertEquals("(NO is not null)", where(NO, null, SQLOperator.NOT_EQUAL, values));
		InvalidValuesException noValue = assertThrows(InvalidValuesException.class, () -> where(NO, null, SQLOperator.LESS, values));
		assertEquals(KernelMessages.SelectedOperatorDemandsNonEmptyValue.name(), noValue.getErrorCode());
		InvalidValuesException notANumber = assertThrows(InvalidValuesException.class, () -> NO.getSQLParameter("1x", SQLOperator.EQUAL));
		assertTrue(notANumber.getMessage().contains(" no "), notANumber.getMessage());
		assertThrows(InvalidValuesException.class, () -> amount.getSQLParameter("x", SQLOperator.EQUAL));
		assertEquals(6, values.size());
	}


	@Test
	void idFieldsTreatTheEmptyKeyAsNullAndRefuseOperatorsTheyDoNotOffer() throws Exception {
		List<Object> values = new ArrayList<>();
		assertEquals("(FK_STATE is null)", where(STATE, LongIDSQLField.EMPTY_KEY, SQLOperator.EQUAL, values));
		assertEquals("(FK_STATE is null or FK_STATE !=?)", where(STATE, "5", SQLOperator.NOT_EQUAL, values));
		assertEquals(Arrays.asList(5L), values);
		assertThrows(InvalidValuesException.class, () -> STATE.getSQLParameter(5L, SQLOperator.GREATER));
		assertThrows(InvalidValuesException.class, () -> NAME.getSQLParameter("x", SQLOperator.LESS));

		SQLField code = new StringIDSQLField("code", "CODE", true, true, null, null);
		assertEquals("(CODE is not null)", where(code, StringIDSQLField.EMPTY_KEY, SQLOperator.NOT_EQUAL, values));
		assertEquals("(CODE=?)", where(code, "A1", SQLOperator.EQUAL, values));

		SQLField ids = new LongArraySQLField("ids", "ID", true, true, null, null);
		Long[] array = { 1L, 2L };
		assertEquals("(ID = ANY (?))", where(ids, array, SQLOperator.ANY, values));
		assertEquals(Arrays.asList(5L, "A1", array), values);
	}


	@Test
	void booleanFieldsCountNullAsNeitherTrueNorFalse() throws Exception {
		SQLField vip = new BooleanSQLField("vip", "VIP", true, true, null, null);
		List<Object> values = new ArrayList<>();
		assertEquals("(VIP is not null and VIP)", where(vip, "yes", SQLOperator.EQUAL, values));
		assertEquals("(VIP is not null and not VIP)", where(vip, false, SQLOperator.EQUAL, values));
		assertEquals("(VIP is null or not VIP)", where(vip, true, SQLOperator.NOT_EQUAL, values));
		assertEquals("(VIP is null)", where(vip, null, SQLOperator.EQUAL, values));
		assertThrows(InvalidValuesException.class, () -> vip.getSQLParameter("maybe", SQLOperator.EQUAL));
		assertTrue(values.isEmpty());

		assertEquals("(case (VIP) when (true) then ('" + KernelLabel.Yes.getString("de") + "') else ('" + KernelLabel.No.getString("de") + "') end)",
				vip.getSelectTerm("de"));

		// a field with a term of its own negates it
		String hasBank = where(AbstractPersonSearch.HAS_BANK, false, SQLOperator.EQUAL, values);
		assertTrue(hasBank.startsWith("(not ((BANK_OWNER is not null and "), hasBank);
		assertThrows(InvalidValuesException.class, () -> where(AbstractPersonSearch.HAS_BANK, null, SQLOperator.EQUAL, values));
	}


	@Test
	void falseAndTheNoKeyMatchTheParticipantsWithoutTheRoomOrTheCostCoverage() throws Exception {
		List<Object> values = new ArrayList<>();
		String noSingleRoom = where(HasRoomWithNBedsSQLField.getHasSingleRoomSQLField(null), false, SQLOperator.EQUAL, values);
		assertTrue(noSingleRoom.startsWith("not(exists (") && noSingleRoom.endsWith(" and ho.BEDS=1))"), noSingleRoom);
		SQLField applied = new HasAppliedHotelCostCoverageForHotelContingentSQLField(null);
		assertEquals("HOTEL_COST_COVERAGE_BOOKING_ID is null", where(applied, SQLField.NO_KEY, SQLOperator.EQUAL, values));
		assertTrue(values.isEmpty());
	}


	@Test
	void dateFieldsCutBothSidesToTheirUnit() throws Exception {
		List<Object> values = new ArrayList<>();
		SQLField day = new DaySQLField("day", "D", true, true, null, null);
		assertEquals("(D is null or date_trunc('day', D) != date_trunc('day', cast(? as TIMESTAMP)))", where(day, "2024-05-17 18:40", SQLOperator.NOT_EQUAL, values));
		SQLField month = new MonthSQLField("month", "M", true, true, null, null);
		assertEquals("(date_trunc('month', M) <= date_trunc('month', cast(? as TIMESTAMP)))", where(month, "2024-05-17", SQLOperator.LESS_OR_EQUAL, values));
		SQLField second = new SecondSQLField("second", "S", true, true, null, null);
		assertEquals("(date_trunc('second', S) > date_trunc('second', cast(? as TIMESTAMP)))", where(second, "2024-05-17 10:15:30.750", SQLOperator.GREATER, values));

		assertEquals(LocalDateTime.of(2024, 5, 17, 0, 0), ((ZonedDateTime) values.get(0)).toLocalDateTime());
		assertEquals(LocalDateTime.of(2024, 5, 1, 0, 0), ((ZonedDateTime) values.get(1)).toLocalDateTime());
		assertEquals(LocalDateTime.of(2024, 5, 17, 10, 15, 30), ((ZonedDateTime) values.get(2)).toLocalDateTime());

		assertEquals("(D is not null)", where(day, null, SQLOperator.NOT_EQUAL, values));
		assertThrows(InvalidValuesException.class, () -> where(day, null, SQLOperator.GREATER, values));
		assertThrows(InvalidValuesException.class, () -> day.getSQLParameter("17.5.", SQLOperator.EQUAL));
		assertEquals(3, values.size());
	}


	@Test
	void barcodeIsSearchedByTheIdItEncodes() throws Exception {
		List<Object> values = new ArrayList<>();
		String barcode = "P" + com.gallabex.util.Vigenere.toVigenereString(4711L);
		assertEquals("(ps.ID=?)", AbstractPersonSearch.BARCODE.getWhereTerm(barcode, SQLOperator.EQUAL, values));
		assertEquals(Arrays.asList(4711L), values);
		assertEquals("'P' || toVigenere1(ID)", AbstractPersonSearch.BARCODE.getSelectTerm("en"));
	}

}
