/*
 * Picks the Hessian serializer and deserializer for a Java class. JDOM documents and elements, the
 * java.time types, URI and URL go to the string-based classes in this package, and a few other
 * classes go to Hessian's own string, locale or remote serializers. Both lookups test the
 * requested class against a fixed sequence with isAssignableFrom, so subclasses and
 * implementations match as well, and the first hit wins. A class that matches nothing is handed to
 * the inherited SerializerFactory lookup. Each matching call builds a new serializer or
 * deserializer, so no instance is shared between calls here.
 */
package de.brirotra.core.hessian;

import com.caucho.burlap.io.BurlapRemoteObject;
import com.caucho.hessian.io.BigDecimalDeserializer;
import com.caucho.hessian.io.Deserializer;
import com.caucho.hessian.io.FileDeserializer;
import com.caucho.hessian.io.HessianProtocolException;
import com.caucho.hessian.io.HessianRemoteObject;
import com.caucho.hessian.io.LocaleSerializer;
import com.caucho.hessian.io.ObjectNameDeserializer;
import com.caucho.hessian.io.RemoteSerializer;
import com.caucho.hessian.io.Serializer;
import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.io.StringValueSerializer;

import java.io.File;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.util.Locale;

import javax.management.ObjectName;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Client-specific SerializerFactory.
 * <p>
 *   This SerializerFactory contains {@link Serializer}s and {@link Deserializer}s for JDOM ({@link Document},
 *   {@link Element}), java.time, URI and URL types.
 * </p>
 */
public class ClientSerializerFactory extends SerializerFactory {

	/**
	 * Create a new instance for the default class loader.
	 */
	public ClientSerializerFactory() {
		// Leaves the class loader choice to the inherited SerializerFactory default.
		super();
	}

	/**
	 * Create a new instance for the passed class loader.
	 */
	public ClientSerializerFactory(ClassLoader loader) {
		// The loader is passed on to SerializerFactory, which uses it for classes that reach the
		// inherited lookup.
		super(loader);
	}


	/**
	 * A null type fails at the first test with a NullPointerException from isAssignableFrom. For
	 * example, a subclass of Element skips the Document test and gets a JdomElementSerializer at
	 * the second test.
	 */
	@Override
	public Serializer getSerializer(Class type) throws HessianProtocolException {
		if ( Document.class.isAssignableFrom(type) ) {
			return new JdomDocumentSerializer();
		}
		if ( Element.class.isAssignableFrom(type) ) {
			return new JdomElementSerializer();
		}
		if ( ZonedDateTime.class.isAssignableFrom(type) ) {
			return new ZonedDateTimeSerializer();
		}
		if ( OffsetDateTime.class.isAssignableFrom(type) ) {
			return new OffsetDateTimeSerializer();
		}
		if ( LocalDateTime.class.isAssignableFrom(type) ) {
			return new LocalDateTimeSerializer();
		}
		if ( LocalDate.class.isAssignableFrom(type) ) {
			return new LocalDateSerializer();
		}
		if ( LocalTime.class.isAssignableFrom(type) ) {
			return new LocalTimeSerializer();
		}
		if (URI.class.isAssignableFrom(type)) {
			return new URISerializer();
		}
		if (URL.class.isAssignableFrom(type)) {
			return new URLSerializer();
		}
		// Hessian and Burlap remote objects both get a RemoteSerializer, which writes the remote
		// reference rather than the object's fields.
		if (HessianRemoteObject.class.isAssignableFrom(type)) {
			return new RemoteSerializer();
		}
		if (BurlapRemoteObject.class.isAssignableFrom(type)) {
			return new RemoteSerializer();
		}
		// File, BigDecimal and ObjectName are written through StringValueSerializer, and
		// getDeserializer reads them back with FileDeserializer, BigDecimalDeserializer and
		// ObjectNameDeserializer.
		if (File.class.isAssignableFrom(type)) {
			return new StringValueSerializer();
		}
		if (BigDecimal.class.isAssignableFrom(type)) {
			return new StringValueSerializer();
		}
		// Locale has a writer here but no matching branch in getDeserializer, so reading a Locale
		// goes to the inherited lookup.
		if (Locale.class.isAssignableFrom(type)) {
			return new LocaleSerializer();
		}
		if (ObjectName.class.isAssignableFrom(type)) {
			return new StringValueSerializer();
		}

		// Reached only when none of the tests above matched.
		return super.getSerializer(type);
	}


	/**
	 * The same first-match order applies here as in getSerializer, and each string-based writer
	 * above pairs with the reader of the same type.
	 */
	@Override
	public Deserializer getDeserializer(Class type) throws HessianProtocolException {
		// The JDOM and java.time readers parse the string written by their serializer counterparts
		// in this package.
		if ( Document.class.isAssignableFrom(type) ) {
			return new JdomDocumentDeserializer();
		}
		if ( Element.class.isAssignableFrom(type) ) {
			return new JdomElementDeserializer();
		}
		if ( ZonedDateTime.class.isAssignableFrom(type) ) {
			return new ZonedDateTimeDeserializer();
		}
		if ( OffsetDateTime.class.isAssignableFrom(type) ) {
			return new OffsetDateTimeDeserializer();
		}
		if ( LocalDateTime.class.isAssignableFrom(type) ) {
			return new LocalDateTimeDeserializer();
		}
		if ( LocalDate.class.isAssignableFrom(type) ) {
			return new LocalDateDeserializer();
		}
		if ( LocalTime.class.isAssignableFrom(type) ) {
			return new LocalTimeDeserializer();
		}
		if (URI.class.isAssignableFrom(type)) {
			return new URIDeserializer();
		}
		if (URL.class.isAssignableFrom(type)) {
			return new URLDeserializer();
		}
		if (File.class.isAssignableFrom(type)) {
			return new FileDeserializer();
		}
		if (BigDecimal.class.isAssignableFrom(type)) {
			return new BigDecimalDeserializer();
		}
		if (ObjectName.class.isAssignableFrom(type)) {
			return new ObjectNameDeserializer();
		}

		// Covers every other class, including Locale and the remote object types.
		return super.getDeserializer(type);
	}

}
