/*
 * Exercises the InvalidValue checks, both on their own and through validate() of several value
 * objects and entities. The static checks return null when a value passes. When it fails, they
 * return an InvalidValue that carries an error code and a localised message. The overloads that
 * take an InvalidValuesException add the failure to it and return false. validate() gathers the
 * failures of one object into a single thrown InvalidValuesException, which numbers their
 * messages. validate() checks the values the object holds when it is called, so a value changed by
 * a setter is checked again on the next call.
 */
package com.gallabex.messeinfo.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.account.data.UserAccountVO;
import com.gallabex.messeinfo.contact.CustomFieldListValue;
import com.gallabex.messeinfo.hotel.data.EventHotelInfoVO;
import com.gallabex.messeinfo.invoice.data.CustomerAccountVO;
import com.gallabex.messeinfo.pack.Package;
import com.gallabex.messeinfo.pack.ProgrammePackageElement;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.messeinfo.participant.data.HotelCostCoverage;
import com.gallabex.time.I18NDate;

import de.brirotra.finance.payengine.PayEngineResponse;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

/**
 * The InvalidValue checks behind validate() of the value objects, with their localised
 * messages.
 */
class InvalidValueTest {

	@Test
	void valueObjectValidateCollectsNumberedMessages() throws InvalidValuesException {
		// The no has nine characters, one more than its limit of 8. The name is over 20 characters
		// whether or not its surrounding spaces count.
		CustomerAccountVO account = new CustomerAccountVO(null, null, null, null, "123456789", "  Twenty-one characters ", null);

		InvalidValuesException ive = assertThrows(InvalidValuesException.class, account::validate);

		// Both failures are gathered into one exception rather than validation stopping at the
		// first, so the count is 2.
		assertEquals(2, ive.count());
		// The messages are numbered in the order the fields are checked, so no comes before name.
		assertEquals("2 invalid values:"
				+ "\n1. no must not be longer than 8 characters."
				+ "\n2. name must not be longer than 20 characters.", ive.getMessage("en"));
		// Entry 0 is the no, the first failure in the numbered message.
		assertEquals(InvalidValue.VALUE_TO_LONG, ive.getInvalidValues().get(0).getErrorCode());

		// A no of exactly 8 characters and a name of 19 now pass, which shows the length limit is
		// inclusive.
		account.setNo("12345678");
		account.setName("Nineteen characters");
		account.validate();
	}


	@Test
	void aValueSetAfterValidateIsCheckedByTheNextValidate() throws InvalidValuesException {
		// A new account with only a user ID set has nothing to report.
		UserAccountVO account = new UserAccountVO();
		account.setUserID("ann");
		account.validate();

		// One above MAX_FAIL_COUNT is enough to fail, even though this same object passed
		// validate() a moment ago.
		account.setFailCount(UserAccountVO.MAX_FAIL_COUNT + 1);
		assertThrows(InvalidValuesException.class, account::validate);
	}


	@Test
	void fieldMetadataChecksTakeBoundsAndLabelFromTheAnnotations() throws InvalidValuesException {
		// @Min(1) on numberOfNights, which may be null
		InvalidValuesException ive = assertThrows(InvalidValuesException.class, () -> new HotelCostCoverage(0, null, null).validate());
		// The label "Number of nights" and the lower bound 1 come from the field's annotations,
		// not from the field name.
		assertEquals("Number of nights must not be less than 1.", ive.getMessage("en"));
		assertEquals(InvalidValue.NUMBER_TO_SMALL, ive.getInvalidValues().get(0).getErrorCode());

		// 1 equals the @Min bound, so it passes.
		new HotelCostCoverage(1, 7L, 8L).validate();
		// A null number of nights is accepted, because the field allows null.
		new HotelCostCoverage(null, null, null).validate();
	}


	@Test
	void entityValidateTakesTheDigitsFromTheColumnAndChecksAgainAfterASetter() throws InvalidValuesException {
		// scale 12 digits in all, precision 2 of them after the point
		ProgrammePackageElement element = new ProgrammePackageElement(null, null, null, null, null, new Package(), 5L, 1,
				new BigDecimal("1250.50"));
		// 1250.50 has six digits with two after the point, so it fits the column.
		element.validate();

		// The amount column does not allow null, so clearing it turns a passing entity into a
		// failing one.
		element.setAmount(null);
		InvalidValuesException ive = assertThrows(InvalidValuesException.class, element::validate);
		assertEquals(InvalidValue.NULL_VALUE, ive.getInvalidValues().get(0).getErrorCode());
	}


	@Test
	void aColumnOnAFieldIsCheckedWithTheFieldsValue() {
		// length 500 on the protected field alert
		PayEngineResponse response = new PayEngineResponse();
		// 501 characters, one over the column length of 500.
		response.setAlert("x".repeat(501));
		InvalidValuesException ive = new InvalidValuesException();

		// This overload reads the named field of the given object, records the failure in ive and
		// returns false instead of throwing.
		assertFalse(InvalidValue.checkString(ive, response, "alert"));
		assertEquals(InvalidValue.VALUE_TO_LONG, ive.getInvalidValues().get(0).getErrorCode());
	}


	@Test
	void anIntegerColumnWithoutScaleTakesAnyPosition() throws InvalidValuesException {
		// The column has no scale, so a position of 3 meets no upper digit limit here.
		new CustomFieldListValue("red", null, 3).validate();
	}


	@Test
	void aLongColumnWithoutScaleTakesAnyEvent() throws InvalidValuesException {
		new ParticipantCustomFieldGroup(null, null, null, null, null, 7L, new LanguageString("en", "Travel"), null, 1).validate();
	}


	@Test
	void roomCreditLimitIsCheckedAgainstItsBounds() throws InvalidValuesException {
		EventHotelInfoVO info = new EventHotelInfoVO();
		info.setEventPK(1L);
		info.setHotelPK(2L);
		// 0 is below the lower bound of the room credit limit.
		info.setRoomCreditLimit(0);

		InvalidValuesException ive = assertThrows(InvalidValuesException.class, info::validate);
		assertEquals(InvalidValue.NUMBER_TO_SMALL, ive.getInvalidValues().get(0).getErrorCode());

		// The maximum itself passes, because the upper bound is inclusive.
		info.setRoomCreditLimit(EventHotelInfoVO.MAX_ROOM_CREDIT_LIMIT);
		info.validate();
	}


	@Test
	void numberBoundsHaveTheirOwnErrorCodes() {
		// The arguments are value, label, whether null is allowed, maximum and minimum, so 101
		// exceeds the maximum of 100.
		InvalidValue tooBig = InvalidValue.checkInteger(101, "count", false, 100, 0);
		assertEquals("numberToBig", tooBig.getErrorCode());
		assertEquals("count must not be greater than 100.", tooBig.getMessage().getString("en"));
		// An exception built from a single InvalidValue reports that value's error code as its
		// own.
		assertEquals("numberToBig", new InvalidValuesException(tooBig).getErrorCode());

		InvalidValue tooSmall = InvalidValue.checkInteger(-1, "count", false, 100, 0);
		assertEquals(InvalidValue.NUMBER_TO_SMALL, tooSmall.getErrorCode());
		assertEquals("count must not be less than 0.", tooSmall.getMessage().getString("en"));

		// A value equal to the maximum is valid, and a valid value yields null rather than an
		// InvalidValue.
		assertNull(InvalidValue.checkInteger(100, "count", false, 100, 0));
		// With null not allowed (false), a null value gets NULL_VALUE and no bound check.
		assertEquals(InvalidValue.NULL_VALUE, InvalidValue.checkInteger(null, "count", false, 100, 0).getErrorCode());
	}


	@Test
	void decimalPlacesCountWithoutTrailingZeros() {
		BigDecimal max = new BigDecimal("100");
		// 1.230 has scale 3, but without its trailing zero it is 1.23, so two places are enough.
		// With no minimum given, no lower bound applies.
		assertNull(InvalidValue.checkBigDecimal(new BigDecimal("1.230"), "price", true, max, null, 2));

		// 1.234 still needs three places after trailing zeros are dropped, one more than the 2
		// allowed.
		InvalidValue iv = InvalidValue.checkBigDecimal(new BigDecimal("1.234"), "price", true, max, null, 2);
		assertEquals(InvalidValue.TO_MANY_DECIMAL_PLACES, iv.getErrorCode());
		assertEquals("price has too many decimal places.", iv.getMessage().getString("en"));

		// the bound comes before the places
		assertEquals(InvalidValue.NUMBER_TO_BIG, InvalidValue.checkBigDecimal(new BigDecimal("100.001"), "price", true, max, null, 2).getErrorCode());
	}


	@Test
	void stringChecksRejectUndefinedCharactersAndShortText() {
		InvalidValue undefined = InvalidValue.checkString("ab\uFFFF", "code", false, 10, 1);
		assertEquals(InvalidValue.INVALID_CHARACTER, undefined.getErrorCode());

		// "ab" has two characters, one short of the minimum of 3.
		assertEquals(InvalidValue.VALUE_TO_SHORT, InvalidValue.checkString("ab", "code", false, 10, 3).getErrorCode());
		assertEquals("code must be at least 3 characters long.", InvalidValue.checkString("ab", "code", false, 10, 3).getMessage().getString("en"));
		// null is accepted when allowed, even though the minimum length is 3.
		assertNull(InvalidValue.checkString(null, "code", true, 10, 3));
	}


	@Test
	void consecutiveDatesMustDifferWhileBeforeAllowsEqual() {
		LocalDate day = LocalDate.of(2024, 5, 17);

		// checkDatesConsecutive needs the start strictly before the end, so the same day on both
		// sides fails.
		InvalidValue iv = InvalidValue.checkDatesConsecutive(day, day, "begin");
		assertEquals(InvalidValue.START_TIME_AFTER_CORRESPONDING_END_TIME, iv.getErrorCode());
		assertEquals("begin: the start time is after the corresponding end time.", iv.getMessage().getString("en"));
		assertNull(InvalidValue.checkDatesConsecutive(day, day.plusDays(1), "begin"));

		InvalidValuesException ive = new InvalidValuesException();
		// checkDateBefore accepts equal dates and returns true without adding anything to ive.
		assertTrue(InvalidValue.checkDateBefore(ive, I18NDate.of(day), I18NDate.of(day), "begin"));
		assertFalse(InvalidValue.checkDateBefore(ive, I18NDate.of(day.plusDays(1)), I18NDate.of(day), "begin"));
		// Only the failing check added an entry, so the count is 1.
		assertEquals(1, ive.count());
	}

}
