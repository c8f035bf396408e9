package com.gallabex.xml;

/*
 * Replacement of the maker's helper library, written from its callers in this code base.
 */

import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NTemporal;
import com.gallabex.util.TypeHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Typed access to one element of the document in an {@link XMLContainer}: its attributes, and the
 * text of its child elements. That element, called the root here, is the document's root element,
 * or the element given to the constructor.
 * <p>
 * String forms written to the XML:
 * <ul>
 * <li>Boolean: "yes" / "no"</li>
 * <li>Long, Integer: decimal digits; BigDecimal: plain notation</li>
 * <li>Date: "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", e.g. "2024-05-01T08:30:00.000+02:00", which gives back
 * the same instant in any time zone</li>
 * <li>I18N temporals: their stable form, toString()</li>
 * <li>Enum: its name()</li>
 * </ul>
 * Booleans, numbers and dates are read by TypeHelper, which reads these forms and its own ("1" /
 * "0", "2024-05-01", "2024-05-01 08:30" …).
 * <p>
 * Setting null removes the attribute or the child elements. Getting an absent or blank value gives
 * null; a value that can't be read throws an IllegalArgumentException.
 * <p>
 * Child elements that are added go to the place that keeps the root's children in alphabetical
 * order of their names.
 */
public class XMLParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

	private static final String TRUE = "yes";
	private static final String FALSE = "no";

	private static final String LIST_SEPARATOR = ",";


	protected XMLContainer xmlContainer;

	/**
	 * The element this parameter reads and writes: the one given to the constructor, else the
	 * document's root element as last seen.
	 */
	private Element element;

	/**
	 * True if the element was given to the constructor.
	 */
	private boolean elementGiven;


	/**
	 * Creates a new container whose document has an empty root element named
	 * {@link #getRootName()}.
	 */
	public XMLParameter() {
		this(null);
	}

	/**
	 * Works on the document of the given container. A null container is replaced by a new one, and
	 * an empty container gets a document with an empty root element named {@link #getRootName()}.
	 */
	public XMLParameter(XMLContainer xmlContainer) {
		if (xmlContainer == null) {
			xmlContainer = new XMLContainer(null);
		}
		if (xmlContainer.isEmpty()) {
			xmlContainer.setDocument(new Document(new Element(getRootName())));
		}
		this.xmlContainer = xmlContainer;
	}

	/**
	 * Works on the given element, which belongs to the document of the given container.
	 */
	public XMLParameter(XMLContainer xmlContainer, Element element) {
		this.xmlContainer = xmlContainer;
		this.element = element;
		this.elementGiven = true;
	}


	/**
	 * The name of the root element of a new document. By default the simple class name starting
	 * in lower case, e.g. "certificate" for Certificate.
	 */
	public String getRootName() {
		String name = getClass().getSimpleName();
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	public XMLContainer getXMLContainer() {
		return xmlContainer;
	}

	/**
	 * The element given to the constructor, else the root element of the container's document. If
	 * that root element has been moved into another document (e.g. a certificate into a policy),
	 * it is still this parameter's element.
	 */
	public Element getRootElement() {
		if (!elementGiven) {
			Document document;
			try {
				document = xmlContainer.getDocument();
			}
			catch (JDOMException e) {
				throw new IllegalArgumentException("Invalid XML: " + e.getMessage(), e);
			}
			if (document != null && document.hasRootElement()) {
				element = document.getRootElement();
			}
		}
		return element;
	}


	// ---------------------------------------------------------------------------------------------
	// root attributes
	// ---------------------------------------------------------------------------------------------

	public String getRootAttribute(String name) {
		return getRootElement().getAttributeValue(name);
	}

	public Boolean getRootAttributeAsBoolean(String name) {
		return toBoolean(getRootAttribute(name), name);
	}

	public boolean getRootAttributeAsBoolean(String name, boolean defaultValue) {
		Boolean b = getRootAttributeAsBoolean(name);
		return b != null ? b : defaultValue;
	}

	public Long getRootAttributeAsLong(String name) {
		return toLong(getRootAttribute(name), name);
	}

	public Date getRootAttributeAsDate(String name) {
		return toDate(getRootAttribute(name), name);
	}

	public I18NDate getRootAttributeAsI18NDate(String name) {
		String s = getRootAttribute(name);
		if (isBlank(s)) {
			return null;
		}
		try {
			return I18NDate.parse(s.trim());
		}
		catch (DateTimeException e) {
			throw invalidValue(name, s, e);
		}
	}

	public void setRootAttribute(String name, String value) {
		if (value == null) {
			getRootElement().removeAttribute(name);
		}
		else {
			getRootElement().setAttribute(name, value);
		}
	}

	public void setRootAttribute(String name, Boolean value) {
		setRootAttribute(name, toText(value));
	}

	public void setRootAttribute(String name, Long value) {
		setRootAttribute(name, toText(value));
	}

	public void setRootAttribute(String name, Date value) {
		setRootAttribute(name, toText(value));
	}

	public void setRootAttribute(String name, I18NTemporal value) {
		setRootAttribute(name, toText(value));
	}

	public void setRootAttribute(String name, Enum<?> value) {
		setRootAttribute(name, toText(value));
	}

	/**
	 * Writes the values separated by commas, e.g. "3,17"; an empty list writes "".
	 */
	public void setRootAttribute(String name, List<Long> values) {
		String s = null;
		if (values != null) {
			StringBuilder sb = new StringBuilder();
			for (Long value : values) {
				if (value != null) {
					if (sb.length() > 0) {
						sb.append(LIST_SEPARATOR);
					}
					sb.append(value);
				}
			}
			s = sb.toString();
		}
		setRootAttribute(name, s);
	}


	// ---------------------------------------------------------------------------------------------
	// values of the root's child elements
	// ---------------------------------------------------------------------------------------------

	/**
	 * @return the text of the first child element of that name, null if there is none
	 */
	public String getRootChildElementValue(String name) {
		Element child = getRootElement().getChild(name);
		return child != null ? child.getText() : null;
	}

	/**
	 * @return the texts of all child elements of that name in document order, null if there is
	 * none
	 */
	public List<String> getRootChildElementValues(String name) {
		List<Element> children = getRootElement().getChildren(name);
		if (children.isEmpty()) {
			return null;
		}
		List<String> values = new ArrayList<>(children.size());
		for (Element child : children) {
			values.add(child.getText());
		}
		return values;
	}

	public Boolean getRootChildElementValueAsBoolean(String name) {
		return toBoolean(getRootChildElementValue(name), name);
	}

	public boolean getRootChildElementValueAsBoolean(String name, boolean defaultValue) {
		Boolean b = getRootChildElementValueAsBoolean(name);
		return b != null ? b : defaultValue;
	}

	public Long getRootChildElementValueAsLong(String name) {
		return toLong(getRootChildElementValue(name), name);
	}

	public Integer getRootChildElementValueAsInteger(String name) {
		String s = getRootChildElementValue(name);
		try {
			return TypeHelper.toInteger(s);
		}
		catch (ParseException e) {
			throw invalidValue(name, s, e);
		}
	}

	public BigDecimal getRootChildElementValueAsBigDecimal(String name) {
		String s = getRootChildElementValue(name);
		try {
			return TypeHelper.toBigDecimal(s);
		}
		catch (ParseException e) {
			throw invalidValue(name, s, e);
		}
	}

	public Date getRootChildElementValueAsDate(String name) {
		return toDate(getRootChildElementValue(name), name);
	}

	public I18NTemporal getRootChildElementValueAsI18NTemporal(String name) {
		String s = getRootChildElementValue(name);
		if (isBlank(s)) {
			return null;
		}
		try {
			return I18NTemporal.parse(s.trim());
		}
		catch (DateTimeException e) {
			throw invalidValue(name, s, e);
		}
	}

	/**
	 * Leaves one child element of that name holding the value; null removes all of them.
	 */
	public void setRootChildElementValue(String name, String value) {
		Element root = getRootElement();
		if (value == null) {
			root.removeChildren(name);
			return;
		}
		List<Element> children = root.getChildren(name);
		if (children.isEmpty()) {
			Element child = new Element(name);
			child.setText(value);
			root.addContent(getInsertIndex(root, name), child);
		}
		else {
			children.get(0).setText(value);
			while (children.size() > 1) {
				children.remove(1);
			}
		}
	}

	public void setRootChildElementValue(String name, Boolean value) {
		setRootChildElementValue(name, toText(value));
	}

	public void setRootChildElementValue(String name, Long value) {
		setRootChildElementValue(name, toText(value));
	}

	public void setRootChildElementValue(String name, Integer value) {
		setRootChildElementValue(name, toText(value));
	}

	public void setRootChildElementValue(String name, BigDecimal value) {
		setRootChildElementValue(name, toText(value));
	}

	public void setRootChildElementValue(String name, Date value) {
		setRootChildElementValue(name, toText(value));
	}

	public void setRootChildElementValue(String name, I18NTemporal value) {
		setRootChildElementValue(name, toText(value));
	}

	/**
	 * Replaces the child elements of that name by one per value that isn't null, in list order.
	 * Null or an empty list leaves none, which reads back as null.
	 */
	public void setRootChildElementValues(String name, List<?> values) {
		Element root = getRootElement();
		root.removeChildren(name);
		if (values != null) {
			int index = getInsertIndex(root, name);
			for (Object value : values) {
				String text = toText(value);
				if (text != null) {
					Element child = new Element(name);
					child.setText(text);
					root.addContent(index++, child);
				}
			}
		}
	}


	// ---------------------------------------------------------------------------------------------

	/**
	 * Equal when of the same class and the root elements have the same XML.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return getRootXML().equals(((XMLParameter) obj).getRootXML());
	}

	@Override
	public int hashCode() {
		return getRootXML().hashCode();
	}

	private String getRootXML() {
		return new XMLOutputter(Format.getCompactFormat()).outputString(getRootElement());
	}


	// ---------------------------------------------------------------------------------------------
	// string forms
	// ---------------------------------------------------------------------------------------------

	/**
	 * The index in the root's content before the first child element whose name comes after the
	 * given one in alphabetical order; the end if there is none.
	 */
	private static int getInsertIndex(Element root, String name) {
		for (Element child : root.getChildren()) {
			if (child.getName().compareTo(name) > 0) {
				return root.indexOf(child);
			}
		}
		return root.getContentSize();
	}

	private static String toText(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? TRUE : FALSE;
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).toPlainString();
		}
		if (value instanceof Date) {
			return new SimpleDateFormat(DATE_PATTERN).format((Date) value);
		}
		if (value instanceof Enum) {
			return ((Enum<?>) value).name();
		}
		// String, Long, Integer, the stable form of an I18N temporal
		return value.toString();
	}

	private static Boolean toBoolean(String s, String name) {
		try {
			return TypeHelper.toBoolean(s);
		}
		catch (ParseException e) {
			throw invalidValue(name, s, e);
		}
	}

	private static Long toLong(String s, String name) {
		try {
			return TypeHelper.toLong(s);
		}
		catch (ParseException e) {
			throw invalidValue(name, s, e);
		}
	}

	private static Date toDate(String s, String name) {
		try {
			return TypeHelper.toDate(s);
		}
		catch (ParseException e) {
			throw invalidValue(name, s, e);
		}
	}

	private static IllegalArgumentException invalidValue(String name, String value, Exception cause) {
		return new IllegalArgumentException("Invalid value of " + name + ": \"" + value + "\"", cause);
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

}
