/*
 * Certificate settings backed by a JDOM element. The template, language, user report ID and
 * programme point ID are root attributes, and each rule child element is wrapped in a Rule. The
 * element constructor fills the fields once. After that, each setter writes both the field and the
 * matching attribute, and the rule methods edit the list and the child elements together, so the
 * object and its XML stay in step.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class Certificate extends XMLParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String ROOT_ELEMENT = "certificate";

	public static String TEMPLATE_ATTRIBUTE = "template";
	public static String LANGUAGE_ATTRIBUTE = "language";
	public static String USER_REPORT_ID_ATTRIBUTE = "userReportID";
	public static String PROGRAMME_POINT_ATTRIBUTE = "programmePointID";

	private String template;
	private String language;
	private Long userReportID;
	private Long programmePointID;
	private List<Rule> ruleList = new ArrayList<>();

	/**
	 * Wraps only the rule children, in document order; other child elements are ignored.
	 */
	public Certificate(XMLContainer xmlContainer, Element element) {
		super(xmlContainer, element);

		this.template = getRootAttribute(TEMPLATE_ATTRIBUTE);
		this.language = getRootAttribute(LANGUAGE_ATTRIBUTE);
		this.userReportID = getRootAttributeAsLong(USER_REPORT_ID_ATTRIBUTE);
		this.programmePointID = getRootAttributeAsLong(PROGRAMME_POINT_ATTRIBUTE);

		List<Element> ruleChildren = element.getChildren(Rule.ROOT_ELEMENT);
		for (Element ruleElement : ruleChildren) {
			Rule rule = new Rule(xmlContainer, ruleElement);

			ruleList.add(rule);
		}
	}


	/**
	 * Sets only the fields; no rules and no attributes are written here.
	 */
	public Certificate(String template, String language, Long userReportID, Long programmePointID) {
		this.template = template;
		this.language = language;
		this.userReportID = userReportID;
		this.programmePointID = programmePointID;
	}


	public String getTemplate() {
		return template;
	}


	public void setTemplate(String value) {
		this.template = value;
		setRootAttribute(TEMPLATE_ATTRIBUTE, value);
	}


	public String getLanguage() {
		return language;
	}


	public void setLanguage(String lang) {
		this.language = lang;
		setRootAttribute(LANGUAGE_ATTRIBUTE, lang);
	}


	public Long getUserReportID() {
		return userReportID;
	}


	public void setUserReportID(Long value) {
		this.userReportID = value;
		setRootAttribute(USER_REPORT_ID_ATTRIBUTE, value);
	}


	public Long getProgrammePointID() {
		return programmePointID;
	}


	public void setProgrammePointID(Long value) {
		this.programmePointID = value;
		setRootAttribute(PROGRAMME_POINT_ATTRIBUTE, value);
	}


	/**
	 * Returns the live list. Adding to it directly creates no child element, unlike addRule.
	 */
	public List<Rule> getRuleList() {
		return ruleList;
	}


	/**
	 * Copies the argument first, so that passing the list from getRuleList still works after the
	 * clear below.
	 */
	public void setRuleList(List<Rule> rules) {
		if (rules != null)
			rules = new ArrayList<>(rules);
		ruleList.clear();

		Element rootElement = getRootElement();
		// Drops all existing rule elements before the new ones are attached.
		rootElement.removeChildren(Rule.ROOT_ELEMENT);

		if (rules != null) {
			ruleList.addAll(rules);

			for (Rule rule : rules) {
				Element ruleElement = rule.getRootElement();
				// A JDOM element can have only one parent, so each rule element is detached from
				// wherever it sits before it moves under this root.
				ruleElement.detach();
				rootElement.addContent(ruleElement);
			}
		}
	}


	/**
	 * Creates the rule element under the root first and then wraps it, so the new rule is already
	 * part of the XML.
	 */
	public Rule addRule() {
		Element ruleElement = new Element(Rule.ROOT_ELEMENT);
		getRootElement().addContent(ruleElement);
		Rule rule = new Rule(xmlContainer, ruleElement);
		ruleList.add(rule);

		return rule;
	}


	/**
	 * Hashes the rules, template and user report ID. equals also compares the programme point ID,
	 * so equal certificates still hash alike. The language is used in neither method.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ruleList == null) ? 0 : ruleList.hashCode());
		result = prime * result + ((template == null) ? 0 : template.hashCode());
		result = prime * result + ((userReportID == null) ? 0 : userReportID.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		Certificate other = (Certificate) obj;
		if (ruleList == null) {
			if (other.ruleList != null)
				return false;
		} else if (!ruleList.equals(other.ruleList))
			return false;
		if (template == null) {
			if (other.template != null)
				return false;
		} else if (!template.equals(other.template))
			return false;
		if (userReportID == null) {
			if (other.userReportID != null)
				return false;
		} else if (!userReportID.equals(other.userReportID))
			return false;
		if (programmePointID == null) {
			if (other.programmePointID != null)
				return false;
		} else if (!programmePointID.equals(other.programmePointID))
			return false;
		return true;
	}
}
