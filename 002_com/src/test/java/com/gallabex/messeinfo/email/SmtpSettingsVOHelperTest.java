/*
 * Tests SmtpSettingsVOHelper, which reads SMTP settings from a list of key-value properties into
 * an SmtpSettingsVO and writes a changed VO back. The helper is built around one property list.
 * createFromProperties reads that list, and setInPropertyVOs updates the properties already
 * present and adds the missing keys, returning the resulting list. The tests also fix the ranges
 * and defaults of the numeric settings.
 */
package com.gallabex.messeinfo.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.email.data.SmtpSettingsVO;

import de.brirotra.common.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The SMTP settings as stored in the properties.
 */
class SmtpSettingsVOHelperTest {

	/**
	 * Turns the properties into a key-to-value map in list order; a later duplicate key would
	 * replace the earlier value.
	 */
	private static Map<String, String> values(List<Property> properties) {
		Map<String, String> values = new LinkedHashMap<>();
		for (Property property : properties) {
			values.put(property.getKey(), property.getValue());
		}
		return values;
	}


	@Test
	void settingsAreReadFromAndWrittenBackToTheProperties() {
		Property host = new Property("smtp.host", "mail.example.org");
		// Wrapped in an ArrayList because Arrays.asList alone gives a fixed-size list.
		List<Property> properties = new ArrayList<>(Arrays.asList(
			host,
			new Property("smtp.port", "587"),
			new Property("smtp.user", "office"),
			new Property("smtp.password", "secret"),
			new Property("smtp.tls", "true"),
			new Property("smtp.chunkSize", "20"),
			new Property("smtp.timeInterval", "60"),
			new Property("defaultSender", "office@example.org")));
		SmtpSettingsVOHelper helper = new SmtpSettingsVOHelper(properties);

		SmtpSettingsVO settings = helper.createFromProperties();
		assertEquals("mail.example.org", settings.getHost());
		assertEquals(587, settings.getPort());
		assertEquals("office", settings.getUser());
		assertEquals("secret", settings.getPassword());
		// The key smtp.tls is read into isTsl; with no smtp.ssl property, ssl is false and the SSL
		// port is null.
		assertTrue(settings.isTsl());
		assertFalse(settings.isSsl());
		assertNull(settings.getSslPort());
		assertEquals(20, settings.getChunkSize());
		assertEquals(60, settings.getTimeInterval());

		settings.setHost("smtp.example.org");
		settings.setSsl(true);
		settings.setSslPort(465);
		List<Property> written = helper.setInPropertyVOs(settings);

		// The first written property is the same host object that was read, now holding the new
		// host name instead of being replaced by a new Property.
		assertSame(host, written.get(0));
		assertEquals("smtp.example.org", host.getValue());
		Map<String, String> values = values(written);
		assertEquals("587", values.get("smtp.port"));
		assertEquals("true", values.get("smtp.ssl"));
		assertEquals("465", values.get("smtp.ssl.port"));
		// defaultSender is not part of the settings here, yet it survives the write-back
		// unchanged.
		assertEquals("office@example.org", values.get("defaultSender"));
		// The 8 given properties plus the added smtp.ssl and smtp.ssl.port give 10.
		assertEquals(10, written.size());
		// Reading the written list again gives a VO equal to the changed one, so nothing that the
		// VO's equals compares is lost.
		assertEquals(settings, new SmtpSettingsVOHelper(written).createFromProperties());
	}


	/**
	 * Chunk size 1 to 100000 and time interval 0 to 3600 s; other or unreadable values give the
	 * defaults 100 and 0. An unreadable port is left out, and the other settings are still read.
	 */
	@Test
	void unreadableOrOutOfRangeNumbersGiveTheDefaults() {
		assertChunkSizeAndInterval("1", "3600", 1, 3600);
		assertChunkSizeAndInterval("100000", "0", 100000, 0);
		// 0 lies below the chunk-size range and -1 below the interval range, so both fall back to
		// the defaults.
		assertChunkSizeAndInterval("0", "-1", 100, 0);
		assertChunkSizeAndInterval("100001", "3601", 100, 0);
		assertChunkSizeAndInterval("many", "soon", 100, 0);

		// A port with trailing letters does not parse; the property order puts the host last, yet
		// it is still read.
		SmtpSettingsVO settings = new SmtpSettingsVOHelper(Arrays.asList(
			new Property("smtp.port", "25a"),
			new Property("smtp.ssl.port", "465s"),
			new Property("smtp.host", "mail.example.org"))).createFromProperties();
		// null rather than a default port.
		assertNull(settings.getPort());
		assertNull(settings.getSslPort());
		assertEquals("mail.example.org", settings.getHost());
	}


	/**
	 * The helper holds only these two properties, so all other settings are unset; each message
	 * names the input that failed.
	 */
	private static void assertChunkSizeAndInterval(String chunkSize, String timeInterval, int expectedChunkSize, int expectedTimeInterval) {
		SmtpSettingsVO settings = new SmtpSettingsVOHelper(Arrays.asList(
			new Property("smtp.chunkSize", chunkSize),
			new Property("smtp.timeInterval", timeInterval))).createFromProperties();
		assertEquals(expectedChunkSize, settings.getChunkSize(), "chunk size " + chunkSize);
		assertEquals(expectedTimeInterval, settings.getTimeInterval(), "time interval " + timeInterval);
	}

}
