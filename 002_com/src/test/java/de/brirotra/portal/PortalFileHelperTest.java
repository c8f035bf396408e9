/*
 * Checks that buildUrl puts "/content" and the internal path after the base URL, adding the
 * language segment only when one is given. extractFileMnemonic and extractLanguage must read back
 * what buildInternalPath wrote. extractFileMnemonic throws ErrorMessageException for any path that
 * breaks the portal file pattern.
 */
package de.brirotra.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.util.exception.ErrorMessageException;

import org.junit.jupiter.api.Test;

/**
 * Internal paths of portal files (/portal/&lt;id&gt;/file/&lt;mnemonic&gt;[/&lt;language&gt;]) and
 * their URLs.
 */
public class PortalFileHelperTest {

	@Test
	void urlOfAPortalFile() {
		assertEquals("https://ws.example/api/content/portal/7/file/logo/de",
			PortalFileHelper.buildUrl("https://ws.example/api", 7L, "logo", "de"));
		// A null language leaves the last segment out.
		assertEquals("https://ws.example/api/content/portal/7/file/logo",
			PortalFileHelper.buildUrl("https://ws.example/api", 7L, "logo", null));
	}


	@Test
	void mnemonicAndLanguageComeBackOutOfThePath() throws Exception {
		String path = PortalFileHelper.buildInternalPath(7L, "logo", "de");
		assertEquals("logo", PortalFileHelper.extractFileMnemonic(path));
		assertEquals("de", PortalFileHelper.extractLanguage(path));

		// An empty language is left out in the same way as null.
		path = PortalFileHelper.buildInternalPath(7L, "logo", "");
		assertEquals("/portal/7/file/logo", path);
		// A trailing slash does not change the mnemonic that is read.
		assertEquals("logo", PortalFileHelper.extractFileMnemonic(path + "/"));
		// With no language segment the result is null, not an empty string.
		assertNull(PortalFileHelper.extractLanguage(path));
	}


	@Test
	void invalidPathsAreRejected() {
		// Each path breaks one part of the pattern: no mnemonic, an extra segment, a prefix other
		// than portal, a non-numeric id, a wrong folder name, or a three-letter code where "de" is
		// read as a language.
		String[] invalid = {
			PortalFileHelper.buildInternalPath(7L, null, null),  // no mnemonic
			"/portal/7/file/logo/de/x",                          // too many elements
			"/event/7/file/logo",                                // not a portal
			"/portal/seven/file/logo",                           // no portal id
			"/portal/7/files/logo",                              // not "file"
			"/portal/7/file/logo/deu",                           // no language code
		};
		for (String path : invalid) {
			assertThrows(ErrorMessageException.class, () -> PortalFileHelper.extractFileMnemonic(path), path);
		}
	}
}
