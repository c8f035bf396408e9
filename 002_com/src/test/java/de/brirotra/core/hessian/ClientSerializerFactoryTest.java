/*
 * Sends values through Hessian 2 with one ClientSerializerFactory set on both the writer and the
 * reader, then compares what is read back with what was written. roundTrip is the shared path: it
 * writes a value to a byte array and reads the same bytes back. The first test sends java.time
 * values, a URI, a URL and BigDecimals inside one list. The second sends a JDOM document and a
 * detached element, and compares their XMLOutputter text instead of calling equals on them.
 */
package de.brirotra.core.hessian;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.caucho.hessian.io.Hessian2Input;
import com.caucho.hessian.io.Hessian2Output;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;
import org.junit.jupiter.api.Test;

/**
 * Java.time, URI, URL, JDOM and BigDecimal values cross Hessian 2 through the
 * ClientSerializerFactory on both sides, as LookupServiceHessian sends them.
 */
class ClientSerializerFactoryTest {

	private static Object roundTrip(Object value) throws IOException {
		// The factory is built per call, and the same instance goes to both streams, so every
		// value written by one of its serializers is read by the matching deserializer.
		ClientSerializerFactory factory = new ClientSerializerFactory(ClientSerializerFactoryTest.class.getClassLoader());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Hessian2Output out = new Hessian2Output(bytes);
		out.setSerializerFactory(factory);
		out.writeObject(value);
		// Closing flushes the output buffer into the byte array; without it the reader could get
		// incomplete bytes.
		out.close();

		Hessian2Input in = new Hessian2Input(new ByteArrayInputStream(bytes.toByteArray()));
		in.setSerializerFactory(factory);
		return in.readObject();
	}

	@Test
	void valuesComeBackUnchanged() throws Exception {
		List<Object> values = new ArrayList<>();
		values.add(LocalDate.of(2024, 2, 29));
		// A fraction of a second, 123 milliseconds, checks that sub-second precision is not lost.
		values.add(LocalDateTime.of(2024, 2, 29, 23, 59, 58, 123_000_000));
		values.add(LocalTime.of(7, 5, 3));
		// Berlin clocks pass through this local time twice on this day, so equals only holds if
		// the offset chosen by ZonedDateTime.of comes back as well as the zone.
		values.add(ZonedDateTime.of(2024, 10, 27, 2, 30, 0, 0, ZoneId.of("Europe/Berlin")));
		values.add(OffsetDateTime.of(2024, 1, 1, 0, 0, 0, 0, ZoneOffset.ofHours(-5)));
		// An escaped space, a query and a fragment must all survive, since URI equality compares
		// each component.
		values.add(new URI("https://example.org/a%20b?x=1#top"));
		values.add(new URL("https://example.org/portal?mnemonic=abc"));
		values.add(new BigDecimal("1234.50"));
		// the same instance twice: the second is sent as a reference
		LocalDate shared = LocalDate.of(1999, 12, 31);
		// Both list slots point at one object, so the reader has to resolve the reference back to
		// an equal value.
		values.add(shared);
		values.add(shared);

		@SuppressWarnings("unchecked")
		List<Object> back = (List<Object>) roundTrip(values);
		assertEquals(values, back);
		// Index 7 is the BigDecimal; 1234.50 has to keep scale 2 and not come back as 1234.5.
		assertEquals(2, ((BigDecimal) back.get(7)).scale());
	}

	@Test
	void jdomDocumentsAndElementsComeBackUnchanged() throws Exception {
		Element root = new Element("event").setAttribute("id", "17");
		// Umlauts, an ampersand and angle brackets test that escaped text is read back as the same
		// characters.
		root.addContent(new Element("name").setText("Tagung \u00e4\u00f6\u00fc & <Gala>"));
		Document document = new Document(root);
		XMLOutputter outputter = new XMLOutputter();

		Document documentBack = (Document) roundTrip(document);
		assertEquals(outputter.outputString(document), outputter.outputString(documentBack));

		// The clone has no parent, so the element is sent on its own and not as part of the
		// document.
		Element elementBack = (Element) roundTrip(root.getChild("name").clone());
		assertEquals(outputter.outputString(root.getChild("name")), outputter.outputString(elementBack));
	}
}
