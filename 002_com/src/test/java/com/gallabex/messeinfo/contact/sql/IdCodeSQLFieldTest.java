/*
 * Checks the code-based search fields of AbstractPersonSearch. As a filter, a barcode or Vigenere
 * code from a participant is turned back into that participant's ID, which becomes a bound
 * parameter in a where term. As a result field, BARCODE128BWILL turns an ID into the Code128
 * barcode the participant itself reports.
 */
package com.gallabex.messeinfo.contact.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The search fields of barcodes and Vigenere codes: a code as filter becomes the ID it stands
 * for, an ID in the result becomes its barcode.
 */
class IdCodeSQLFieldTest {

	/**
	 * Each participant built by participant() gets this ID, so every code in these tests stands
	 * for it.
	 */
	private static final long ID = 987654321L;


	private static ParticipantVO participant() {
		ParticipantVO participant = new ParticipantVO();
		participant.setID(ID);
		return participant;
	}


	@Test
	void aScannedBarcodeFindsItsParticipant() throws Exception {
		List<Object> values = new ArrayList<>();
		// The term holds only a placeholder, and the decoded ID is appended to the given values
		// list.
		assertEquals("(ps.ID=?)", AbstractPersonSearch.BARCODE.getWhereTerm(participant().getBarcode(), SQLOperator.EQUAL, values));
		assertEquals(List.of(ID), values);

		values.clear();
		assertEquals("(ps.ID!=?)", AbstractPersonSearch.BARCODE.getWhereTerm(participant().getBarcode(), SQLOperator.NOT_EQUAL, values));
		assertEquals(List.of(ID), values);

		// Only equality and inequality can be used with a code, so GREATER throws.
		assertThrows(IllegalArgumentException.class,
			() -> AbstractPersonSearch.BARCODE.getWhereTerm(participant().getBarcode(), SQLOperator.GREATER, new ArrayList<>()));
	}


	@Test
	void theCodesOfLinksFindTheirPerson() throws Exception {
		List<Object> values = new ArrayList<>();
		assertEquals("(ps.ID=?)", AbstractPersonSearch.VIGNERE_CODE.getWhereTerm(participant().getVigenereCode(), SQLOperator.EQUAL, values));
		assertEquals("(ps.ID!=?)", AbstractPersonSearch.VIGNERE2_CODE.getWhereTerm(participant().getVigenere2Code(), SQLOperator.NOT_EQUAL, values));
		// The values list is shared by both calls, so each call's ID is appended in turn.
		assertEquals(List.of(ID, ID), values);
	}


	@Test
	void theResultShowsTheCode128BarcodeOfTheID() throws Exception {
		assertEquals(participant().getBarcodeCode128BWill(), AbstractPersonSearch.BARCODE128BWILL.getExtendedData(ID));
		// Input that is not an ID throws ErrorMessageException.
		assertThrows(ErrorMessageException.class, () -> AbstractPersonSearch.BARCODE128BWILL.getExtendedData("no id"));
	}

}
