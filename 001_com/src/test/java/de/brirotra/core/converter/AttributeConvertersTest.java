/*
 * Every converter test turns a value into its column form and back and compares the result. For
 * the java.util.Date columns, throughTimestampColumn rewraps the column value as a
 * java.sql.Timestamp before reading it back, so each of those converters must accept that
 * subclass. Further tests check null in both directions, LanguageString text with separators,
 * Properties without the comment line that Properties.store writes, and an XMLContainer stored
 * compact.
 */
package de.brirotra.core.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.i18n.LanguageString;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NDateSecond;
import com.gallabex.time.I18NMinute;
import com.gallabex.time.I18NMonth;
import com.gallabex.time.I18NTimestamp;
import com.gallabex.xml.XMLContainer;

import de.brirotra.finance.payengine.PayEngineStatusConverter;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.persistence.AttributeConverter;

import org.junit.jupiter.api.Test;

/**
 * Each JPA converter of the entities turns its type into the column form and back. The
 * column values come back from JDBC as java.sql.Timestamp and java.sql.Time, so the way back is
 * taken with those.
 */
class AttributeConvertersTest {

	/**
	 * A leap day late in the day with 123 milliseconds, so a type that keeps milliseconds shows
	 * whether they survive.
	 */
	private static final LocalDateTime WHEN = LocalDateTime.of(2024, 2, 29, 23, 59, 58, 123_000_000);


	/**
	 * Column form as a JDBC driver hands it back: a Timestamp for a java.util.Date column.
	 */
	private static <X> X throughTimestampColumn(AttributeConverter<X, Date> converter, X value) {
		// getTime gives milliseconds since the epoch, and the Timestamp made from them keeps the
		// millisecond part.
		Date column = converter.convertToDatabaseColumn(value);
		return converter.convertToEntityAttribute(new Timestamp(column.getTime()));
	}


	@Test
	void temporalTypesRoundTripThroughTheirColumns() {
		// Each value is built from WHEN and must equal itself after the trip, at whatever
		// precision its own type keeps.
		I18NDate date = I18NDate.from(WHEN);
		assertEquals(date, throughTimestampColumn(new I18NDateConverter(), date));
		assertEquals(I18NMonth.from(WHEN), throughTimestampColumn(new I18NMonthConverter(), I18NMonth.from(WHEN)));
		assertEquals(I18NDateMinute.from(WHEN), throughTimestampColumn(new I18NDateMinuteConverter(), I18NDateMinute.from(WHEN)));
		assertEquals(I18NDateSecond.from(WHEN), throughTimestampColumn(new I18NDateSecondConverter(), I18NDateSecond.from(WHEN)));
		// the milliseconds survive in a timestamp
		I18NTimestamp timestamp = I18NTimestamp.from(WHEN);
		assertEquals(timestamp, throughTimestampColumn(new I18NTimestampConverter(), timestamp));
		// The 123_000_000 nanoseconds of WHEN come back in full, so nothing below the second is
		// lost.
		assertEquals(WHEN, throughTimestampColumn(new I18NTimestampConverter(), timestamp).toLocalDateTime());

		// the time of day goes to an SQL TIME
		I18NMinuteConverter minuteConverter = new I18NMinuteConverter();
		I18NMinute minute = I18NMinute.from(LocalTime.of(7, 5));
		Time time = minuteConverter.convertToDatabaseColumn(minute);
		// Time.toString prints hh:mm:ss, so 7:05 appears with leading zeros and zero seconds.
		assertEquals("07:05:00", time.toString());
		assertEquals(minute, minuteConverter.convertToEntityAttribute(time));
	}


	@Test
	void nullStaysNull() {
		// Every listed converter must map null to null both ways.
		List<AttributeConverter<?, ?>> converters = List.of(new I18NDateConverter(), new I18NMonthConverter(),
			new I18NDateMinuteConverter(), new I18NDateSecondConverter(), new I18NTimestampConverter(),
			new I18NMinuteConverter(), new LanguageStringConverter(), new PropertiesConverter(),
			new PayEngineStatusConverter());
		for (AttributeConverter<?, ?> converter : converters) {
			// Casting to Object parameters lets one loop pass null to converters of different
			// types; the check is unchecked because of erasure.
			@SuppressWarnings("unchecked")
			AttributeConverter<Object, Object> c = (AttributeConverter<Object, Object>) converter;
			assertNull(c.convertToDatabaseColumn(null), converter.getClass().getSimpleName());
			assertNull(c.convertToEntityAttribute(null), converter.getClass().getSimpleName());
		}
		// The XML converter is checked for null only on the way into the column.
		assertNull(new XMLContainerConverter().convertToDatabaseColumn(null));
	}


	@Test
	void languageStringRoundTripsWithQuotesAndSeparators() {
		LanguageStringConverter converter = new LanguageStringConverter();
		// The German text holds umlauts, a semicolon, quotes, an equals sign and a backslash, all
		// characters a column format might use as separators.
		LanguageString text = new LanguageString("de", "Grüße; \"Gäste\" = a\\b").put("en", "Hello");

		LanguageString back = converter.convertToEntityAttribute(converter.convertToDatabaseColumn(text));

		assertEquals(text, back);
		// The language codes come back in the order they were put in, German before English.
		assertEquals(List.of("de", "en"), back.getLanguageCodes());
	}


	@Test
	void propertiesRoundTripWithoutTheDateComment() {
		PropertiesConverter converter = new PropertiesConverter();
		Properties properties = new Properties();
		// A key starting with '#' would read as a comment line if it were written unescaped at the
		// start of a line.
		properties.setProperty("#first", "starts like a comment");
		properties.setProperty("mail.smtp.host", "smtp.example.org");
		// The value holds a line break, a colon, a character outside Latin-1, an equals sign and a
		// '#'.
		properties.setProperty("text", "Zeile 1\nZeile 2: ä€ = #x");

		String column = converter.convertToDatabaseColumn(properties);

		// Neither the first line nor any later line starts with '#', so neither the comment
		// written by Properties.store nor an unescaped "#first" key is left in the column.
		assertFalse(column.startsWith("#"), column);
		assertFalse(column.contains("\n#"), column);
		// Properties equality compares the entries, so every key and value must come back
		// unchanged.
		assertEquals(properties, converter.convertToEntityAttribute(column));
	}


	@Test
	void xmlContainerIsStoredCompactAndReadBack() throws Exception {
		XMLContainerConverter converter = new XMLContainerConverter();
		// The source is indented and spread over lines.
		XMLContainer xml = new XMLContainer("<policy version=\"2\">\n  <rule name=\"a\">text</rule>\n</policy>");

		String column = converter.convertToDatabaseColumn(xml);
		XMLContainer back = converter.convertToEntityAttribute(column);

		// The indentation before the child element is gone from the column.
		assertFalse(column.contains("\n  <rule"), column);
		assertEquals("2", back.getDocument().getRootElement().getAttributeValue("version"));
		assertEquals("text", back.getDocument().getRootElement().getChildText("rule"));
		// The stored column equals the compact source of what was read, so a second write gives
		// the same text.
		assertEquals(column, back.getCompactSource());
	}

}
