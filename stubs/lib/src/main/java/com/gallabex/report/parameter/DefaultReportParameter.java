package com.gallabex.report.parameter;

/*
 * Replacement of the maker's helper library, written from its callers in this code base.
 */

import com.gallabex.xml.XMLContainer;

import java.util.List;

import org.jdom2.Element;

/**
 * The parameters every report request has: the language and the output format of the report, the
 * user report it belongs to, and a readable description of each parameter, kept by the
 * parameter's id.
 * <p>
 * In the XML: the root attributes "language", "format" and "userReportPK", and per description a
 * child element &lt;description id="..."&gt;text&lt;/description&gt;.
 */
public class DefaultReportParameter extends BaseReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String LANGUAGE_ATTRIBUTE = "language";
	public static final String FORMAT_ATTRIBUTE = "format";
	public static final String USER_REPORT_PK_ATTRIBUTE = "userReportPK";
	public static final String DESCRIPTION_ELEMENT = "description";
	public static final String DESCRIPTION_ID_ATTRIBUTE = "id";


	/**
	 * Starts a new, empty report request.
	 */
	public DefaultReportParameter() {
		super();
	}

	/**
	 * Works on the request in the given container; null starts a new one, and an empty container
	 * is given an empty request.
	 */
	public DefaultReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
	}


	public String getLanguage() {
		return getRootAttribute(LANGUAGE_ATTRIBUTE);
	}

	public void setLanguage(String language) {
		setRootAttribute(LANGUAGE_ATTRIBUTE, language);
	}

	/**
	 * @return the key of the output format
	 */
	public String getFormat() {
		return getRootAttribute(FORMAT_ATTRIBUTE);
	}

	public void setFormat(String format) {
		setRootAttribute(FORMAT_ATTRIBUTE, format);
	}

	public Long getUserReportPK() {
		return getRootAttributeAsLong(USER_REPORT_PK_ATTRIBUTE);
	}

	public void setUserReportPK(Long userReportPK) {
		setRootAttribute(USER_REPORT_PK_ATTRIBUTE, userReportPK);
	}

	/**
	 * @return the description of the parameter with that id, null if there is none
	 */
	public String getDescription(String id) {
		Element descriptionElement = findDescriptionElement(id);
		return descriptionElement != null ? descriptionElement.getText() : null;
	}

	/**
	 * Sets the description of the parameter with that id; null removes it.
	 */
	public void setDescription(String id, String description) {
		Element descriptionElement = findDescriptionElement(id);
		if (description == null) {
			if (descriptionElement != null) {
				descriptionElement.detach();
			}
		}
		else if (descriptionElement != null) {
			descriptionElement.setText(description);
		}
		else {
			Element root = getRootElement();
			List<Element> descriptionElements = root.getChildren(DESCRIPTION_ELEMENT);
			if (descriptionElements.isEmpty()) {
				// the first one goes where the base class puts a new child element
				setRootChildElementValue(DESCRIPTION_ELEMENT, description);
				descriptionElement = root.getChild(DESCRIPTION_ELEMENT);
			}
			else {
				// the others after the last one
				Element last = descriptionElements.get(descriptionElements.size() - 1);
				descriptionElement = new Element(DESCRIPTION_ELEMENT);
				descriptionElement.setText(description);
				root.addContent(root.indexOf(last) + 1, descriptionElement);
			}
			descriptionElement.setAttribute(DESCRIPTION_ID_ATTRIBUTE, id);
		}
	}

	/**
	 * Complete when the language and the format are given.
	 */
	@Override
	public boolean isComplete() {
		return isNotEmpty(getLanguage()) && isNotEmpty(getFormat());
	}


	private Element findDescriptionElement(String id) {
		for (Element descriptionElement : getRootElement().getChildren(DESCRIPTION_ELEMENT)) {
			if (id != null && id.equals(descriptionElement.getAttributeValue(DESCRIPTION_ID_ATTRIBUTE))) {
				return descriptionElement;
			}
		}
		return null;
	}

	private static boolean isNotEmpty(String s) {
		return s != null && !s.trim().isEmpty();
	}

}
