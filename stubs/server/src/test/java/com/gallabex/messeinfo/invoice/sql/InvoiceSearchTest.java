package com.gallabex.messeinfo.invoice.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.participant.sql.ParticipantSearch;

import de.brirotra.finance.PaymentType;
import de.brirotra.test.TestEnvironmentSettings;
import de.brirotra.test.proxy.TestEnvironmentProxy;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The invoice catalogue, and the payment and invoice fields of the participant catalogue.
 */
class InvoiceSearchTest {

	@BeforeAll
	static void useTheLocalServer() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, null, null, null);
	}

	@Test
	void organisationOfTheMainAndOfTheInvoiceAddressAreTwoFields() throws Exception {
		InvoiceSearch search = new InvoiceSearch(null);

		SQLField main = search.getSQLField("mainOrganisation");
		SQLField invoice = search.getSQLField("invoiceOrganisation");
		assertTrue(main.getWhereTerm("ACME", SQLOperator.EQUAL, new ArrayList<>()).contains("p.MAIN_ADDRESS_NUMBER"));
		assertTrue(invoice.getWhereTerm("ACME", SQLOperator.EQUAL, new ArrayList<>()).contains("p.INVOICE_ADDRESS_NUMBER"));
		assertTrue(search.getWhereFields().containsAll(Arrays.asList(main, invoice, InvoiceSearch.ANY_ORGANISATION)));
	}


	@Test
	void everyPlaceholderOfTheTotalPaymentAmountHasItsValue() throws Exception {
		SQLField total = ParticipantSearch.TOTAL_PAYMENT_AMOUNT_CASH;
		for (SQLOperator operator : total.getSQLOperators()) {
			List<Object> values = new ArrayList<>();
			String where = total.getSQLParameter("12.5", operator).getWhereTerm(values);
			long placeholders = where.chars().filter(c -> c == '?').count();
			assertEquals(placeholders, values.size(), operator + ": " + where);
			assertEquals("12.5", values.get(values.size() - 1).toString(), where);
			assertTrue(values.subList(0, values.size() - 1).stream().allMatch(PaymentType.CASH.name()::equals), where);
		}
		assertEquals("round((select coalesce(sum(AMOUNT), 0) from PAYMENT where CANCELATION_DATE is null and FK_PAYER=ps.ID and TYPE='CASH'), 2)",
				total.getSelectTerm("de"));
	}


	@Test
	void eventAddsItsSimpleCustomFieldsAndThePaymentSystemFields() throws Exception {
		TestEnvironmentProxy environment = new TestEnvironmentProxy(new TestEnvironmentSettings(getClass()).withEvent(1).bigEvent());
		try {
			InvoiceSearch search = new InvoiceSearch(environment.getEventId());
			String[] names = environment.getEvent().getCustomFieldNames();

			List<Object> values = new ArrayList<>();
			assertEquals("exists (select p.ID from PARTICIPANT p where p.ID = i.FK_RECIPIENT and (p.CUSTOM_FIELD_09 is null or p.CUSTOM_FIELD_09 != ?))",
					search.getSQLField("customField9").getWhereTerm("x", SQLOperator.NOT_EQUAL, values));
			assertTrue(search.getSQLField("customField10").getWhereTerm("x", SQLOperator.EQUAL, values).contains("p.CUSTOM_FIELD_10 = ?"));
			assertEquals(names[9], search.getSQLField("customField10").getLabel("en"));
			assertNotNull(search.getSQLField("participantTypePK"));
			assertNull(search.getSQLField("hasPayEngineOrderId"));

			int whereFields = search.getWhereFields().size();
			search.initEvent();
			int paymentSystemFields = (search.getSQLField("hasPayEngineOrderId") != null ? 1 : 0) + (search.getSQLField("hasEasyCheckout") != null ? 1 : 0);
			assertEquals(whereFields + paymentSystemFields, search.getWhereFields().size());
		}
		finally {
			environment.tearDown();
		}
	}

}
