package de.brirotra.onlineform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.contact.sql.AbstractPersonSearch;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.sql.OnlineFormLinkSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The personal link of a participant to an online form, as the participant search delivers it.
 */
class OnlineFormUrlBuilderTest {

	private static final String FORM_URL = "https://forms.example.org/form";

	private static final String FORM_URL_SETTING = "brirotra.stub.onlineFormURL";

	private static final long ID = 4711;


	private static String fromHex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}


	@Test
	void theSearchGivesEachParticipantTheLinkToItsForm() throws Exception {
		// the server's setting of the forms' URL
		System.setProperty(FORM_URL_SETTING, FORM_URL);
		try {
			LookupService.login(LookupServiceMode.LOCAL, null, null, null);
			ParticipantVO participant = new ParticipantVO();
			participant.setID(ID);
			String vigenere2 = participant.getVigenere2Code();

			// the select term gives the field the Vigenere2 code of the participant's ID
			OnlineFormLinkSQLField linkField = new OnlineFormLinkSQLField("reg2024", null, new I18NPattern("reg2024"));
			String link = (String) linkField.getExtendedData(vigenere2);

			String hex = new ParticipantCVO(participant).getVigenere2CodeHex();
			assertEquals(FORM_URL + "?webid=reg2024&" + OnlineFormConstants.CODE + "=" + hex, link);
			// the form reads the web ID under the shared parameter name
			assertTrue(link.startsWith(FORM_URL + "?" + OnlineFormConstants.WEB_ID + "=reg2024&"), link);

			// the form reads the participant's ID from the code
			List<Object> values = new ArrayList<>();
			AbstractPersonSearch.VIGNERE2_CODE.getWhereTerm(fromHex(link.substring(link.lastIndexOf('=') + 1)), SQLOperator.EQUAL, values);
			assertEquals(List.of(ID), values);
		}
		finally {
			System.clearProperty(FORM_URL_SETTING);
		}
	}


	@Test
	void theFormURLIsRequiredAndTheRestOptional() throws Exception {
		assertThrows(ErrorMessageException.class, () -> new OnlineFormUrlBuilder().withWebId("reg").withVigenere2("AB").build());
		assertThrows(ErrorMessageException.class, () -> new OnlineFormUrlBuilder().withOnlineFormUrl("").build());

		assertEquals(FORM_URL, new OnlineFormUrlBuilder().withOnlineFormUrl(FORM_URL).withWebId("").build());
		assertEquals(FORM_URL + "?webid=reg", new OnlineFormUrlBuilder().withOnlineFormUrl(FORM_URL).withWebId("reg").build());
	}

}
