package de.brirotra.util;

import com.gallabex.util.exception.ErrorMessageException;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.stream.StreamSource;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

/**
 * Converts JAXB annotated objects to XML and back.
 */
public class XmlHelper {

	/**
	 * Building a JAXBContext is expensive, so there is one per class.
	 */
	private static final Map<Class<?>, JAXBContext> CONTEXTS = new ConcurrentHashMap<>();


	private static JAXBContext getContext(Class<?> clazz) throws JAXBException {
		JAXBContext context = CONTEXTS.get(clazz);
		if (context == null) {
			context = JAXBContext.newInstance(clazz);
			CONTEXTS.put(clazz, context);
		}
		return context;
	}


	/**
	 * Create an object of the passed class from its XML representation.
	 * @throws ErrorMessageException if the XML cannot be read as an object of that class
	 */
	public static <T> T createFromXML(String xml, Class<T> clazz) throws ErrorMessageException {
		return createFromXML(new StreamSource(new StringReader(xml)), clazz);
	}


	/**
	 * Create an object of the passed class from its XML representation, read from the stream.
	 * The stream is not closed.
	 * @throws ErrorMessageException if the XML cannot be read as an object of that class
	 */
	public static <T> T createFromXML(InputStream inputStream, Class<T> clazz) throws ErrorMessageException {
		return createFromXML(new StreamSource(inputStream), clazz);
	}


	private static <T> T createFromXML(StreamSource source, Class<T> clazz) throws ErrorMessageException {
		try {
			Unmarshaller unmarshaller = getContext(clazz).createUnmarshaller();
			T object = unmarshaller.unmarshal(source, clazz).getValue();
			return object;
		}
		catch (JAXBException e) {
			throw new ErrorMessageException("Cannot create " + clazz.getName() + " from XML: " + e, e);
		}
	}


	/**
	 * @return the XML representation of the passed object, without line breaks
	 */
	public static String toXML(Object object) {
		return toXML(object, false);
	}


	/**
	 * @param formatted whether the XML is indented with line breaks
	 * @return the XML representation of the passed object
	 */
	public static String toXML(Object object, boolean formatted) {
		try {
			Marshaller marshaller = getContext(object.getClass()).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);

			StringWriter writer = new StringWriter();
			marshaller.marshal(object, writer);
			return writer.toString();
		}
		catch (JAXBException e) {
			throw new RuntimeException("Cannot convert " + object.getClass().getName() + " to XML", e);
		}
	}

}
