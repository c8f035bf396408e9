package com.gallabex.messeinfo.kernel.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.account.sql.UserAccountSearch;
import com.gallabex.messeinfo.config.Config;
import com.gallabex.messeinfo.config.ConfigScope;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.ProfileConfigParameterSet;
import com.gallabex.messeinfo.contact.sql.OrganisationSearch;
import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.hotel.sql.HotelSearch;
import com.gallabex.messeinfo.hotelcontignent.sql.HotelContingentSearch;
import com.gallabex.messeinfo.invoice.sql.InvoiceSearch;
import com.gallabex.messeinfo.kernel.data.SearchFieldsCVO;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.participant.sql.ParticipantSearch;
import com.gallabex.messeinfo.profile.sql.ProfileSearch;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The search catalogues per entity kind. The participant and profile catalogues read their
 * custom fields from the server (here its stand-in, LOCAL).
 */
class SearchCataloguesTest {

	@BeforeAll
	static void useTheLocalServer() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, null, null, null);
	}

	@Test
	void everyCatalogueOffersItsFieldsByKey() throws Exception {
		Map<AbstractSearch, String[]> catalogues = new LinkedHashMap<>();
		catalogues.put(new UserAccountSearch(), new String[] { "userID", "isUserGroupMember", "email" });
		catalogues.put(new PersonSearch(), new String[] { "lastName", "names", "street1", "mainCity", "hasReceivedEmailTemplate" });
		catalogues.put(new OrganisationSearch(), new String[] { "names", "name4", "editTime" });
		catalogues.put(new HotelSearch(), new String[] { "hotelChainPK", "stars", "roomType", "hotelProperty25", "roomProperty13" });
		catalogues.put(new HotelContingentSearch(), new String[] { "hotelNames", "optionalHotelBookingNote", "type" });
		catalogues.put(new InvoiceSearch(null), new String[] { "invoiceNo", "anyOrganisation", "participantStatePK" });
		catalogues.put(new ParticipantSearch(), new String[] { "participantNo", "hasInvoice", "companions", "paymentAmount", "lastName" });
		catalogues.put(new ProfileSearch(), new String[] { "isParticipant", "profileStatus", "profileRole", "userName" });

		for (Map.Entry<AbstractSearch, String[]> entry : catalogues.entrySet()) {
			AbstractSearch search = entry.getKey();
			String name = search.getClass().getSimpleName();
			for (String key : entry.getValue()) {
				assertNotNull(search.getSQLField(key), name + " " + key);
			}
			SearchFieldsCVO fields = search.getSearchFieldsCVO();
			List<SQLField> all = new ArrayList<>(fields.getSelectFields());
			all.addAll(fields.getWhereFields());
			for (SQLField field : all) {
				assertSame(field, search.getSQLField(field.getKey()), name + " " + field.getKey());
			}
			for (SQLField field : fields.getWhereFields()) {
				assertTrue(field.isWhereable(), name + " " + field.getKey());
				assertTrue(field.getSQLOperators().length > 0, name + " " + field.getKey());
			}
		}
	}


	@Test
	void clearingTheValuesOfOneSearchKeepsThoseOfAnother() throws Exception {
		UserAccountSearch search = new UserAccountSearch();
		HashMap<String, String> groups = new HashMap<>(Map.of("admins", "Administrators"));
		search.getSQLField("isUserGroupMember").setValues(groups);
		InvoiceSearch invoiceSearch = new InvoiceSearch(null);
		HashMap<String, String> ranges = new HashMap<>(Map.of("7", "Invoices 2026"));
		invoiceSearch.getSQLField("invoiceNoRange").setValues(ranges);

		new UserAccountSearch().initGroupValues();
		new InvoiceSearch(null).initInvoiceFields();

		assertEquals(groups, search.getSQLField("isUserGroupMember").getValues());
		assertEquals(ranges, invoiceSearch.getSQLField("invoiceNoRange").getValues());
	}


	@Test
	void hiddenPersonFieldsAreLeftOutOfTheCatalogue() throws Exception {
		ConfigParameterSet config = new ConfigParameterSet(new Config(ConfigScope.GLOBAL_CUSTOMER, "search",
				"<brirotra-config><profile>"
				+ "<bank visible=\"false\"/><firstName visible=\"false\"/>"
				+ "<communication visible=\"false\"><phone1 visible=\"true\"/></communication>"
				+ "</profile></brirotra-config>"), null);

		PersonSearch search = new PersonSearch(new ProfileConfigParameterSet(config));

		assertNull(search.getSQLField("iban"));
		assertNull(search.getSQLField("hasBank"));
		assertNull(search.getSQLField("firstName"));
		assertNull(search.getSQLField("phone1"));
		assertNotNull(search.getSQLField("lastName"));
		assertNotNull(search.getSQLField("creditCardOwner"));
		assertNotNull(search.getSQLField("names"));
		assertEquals(new PersonSearch().getWhereFields().size() - 21, search.getWhereFields().size());
	}

}
