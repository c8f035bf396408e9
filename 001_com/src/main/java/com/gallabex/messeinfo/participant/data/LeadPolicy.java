/*
 * Builds a lead policy from an XML container whose root must be <leadPolicy>. The constructor
 * reads two optional boolean flags and an optional evaluator string from the root attributes. It
 * turns each rule child into an AccessControlRule, keeping document order. All parsing happens
 * once, in the constructor; afterwards the object only exposes the parsed values and the container
 * it was given. An invalid root, flag value or rule aborts construction with an exception. equals
 * and hashCode use only the two flags and the ordered rule list.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;

public class LeadPolicy implements Serializable {

	private static final long serialVersionUID = 1L;

	// constants
	public static String ROOT_ELEMENT = "leadPolicy";
	public static String CHECK_DIRECTION_ATTRIBUTE = "checkDirection";
	public static String DENY_SUCCESSIVE_INS_ATTRIBUTE = "denySuccessiveIns";
	public static String EVALUATOR_ATTRIBUTE = "evaluator";

	public static String TRUE = "yes";
	public static String FALSE = "no";

	public static String[] BOOLEAN_VALUES = { TRUE, FALSE };

	// XML container (root element = <leadPolicy>, contains access control rules)
	private XMLContainer leadPolicyXML;

	// fields
	private String evaluator = null; // possible attribute of leadPolicyXML
	private boolean checkDirection = false; // attribute of leadPolicyXML
	private boolean denySuccessiveIns = false; // attribute of leadPolicyXML
	private List<AccessControlRule> accessControlRules = new ArrayList<>(); // derived from leadPolicyXML

	// constructor
	public LeadPolicy(XMLContainer leadPolicyXML) throws InvalidValuesException, JDOMException, ParseException {
		if (leadPolicyXML == null) {
			throw new InvalidValuesException("leadPolicyXML == null");
		}
		// save the XML container
		this.leadPolicyXML = leadPolicyXML;
		// get the document representation
		Document document = leadPolicyXML.getDocument();
		// get the root element
		Element rootElement = document.getRootElement();
		// This check runs before any attribute is read. A document with another root, for example
		// <policy>, fails with that root name in the message, and no attributes or rules are read
		// from it.
		if (!rootElement.getName().equals(ROOT_ELEMENT)) {
			String msg = "Invalid root element: " + rootElement.getName();
			InvalidValue invalidValue = new InvalidValue(msg);
			throw new InvalidValuesException(invalidValue);
		}

		String checkDirectionValue = rootElement.getAttributeValue(CHECK_DIRECTION_ATTRIBUTE);
		// An absent or empty attribute keeps the default false; only a non-empty value is
		// converted. A value that TypeHelper.toBoolean cannot map (it returns null) is rejected
		// with an invalidOption error that offers BOOLEAN_VALUES as the allowed choices.
		if (StringHelper.isNotEmpty(checkDirectionValue)) {
			// translate checkDirectionValue to Boolean, which is checked to be not null
			Boolean b = TypeHelper.toBoolean(checkDirectionValue);
			if (b == null) {
				String fieldName = "Element: " + ROOT_ELEMENT + ", Attribute: " + CHECK_DIRECTION_ATTRIBUTE;
				InvalidValue invalidValue = new InvalidValue("invalidOption", fieldName, checkDirectionValue,
						BOOLEAN_VALUES);
				throw new InvalidValuesException(invalidValue);
			}

			checkDirection = b;
		}
		String denySuccessiveInsValue = rootElement.getAttributeValue(DENY_SUCCESSIVE_INS_ATTRIBUTE);
		// Same rule as checkDirection: an absent or empty value stays false, and a value that
		// cannot be mapped aborts construction.
		if (StringHelper.isNotEmpty(denySuccessiveInsValue)) {
			// translate denySuccessiveInsValue to Boolean, which is checked to be not null
			Boolean b = TypeHelper.toBoolean(denySuccessiveInsValue);
			if (b == null) {
				String fieldName = "Element: " + ROOT_ELEMENT + ", Attribute: " + DENY_SUCCESSIVE_INS_ATTRIBUTE;
				InvalidValue invalidValue = new InvalidValue("invalidOption", fieldName, denySuccessiveInsValue,
						BOOLEAN_VALUES);
				throw new InvalidValuesException(invalidValue);
			}

			denySuccessiveIns = b;
		}

		// Taken as it is, without any check; it is null when the attribute is absent.
		evaluator = rootElement.getAttributeValue(EVALUATOR_ATTRIBUTE);

		// get access control rules
		List<Element> ruleElements = rootElement.getChildren(AccessControlRule.RULE_ELEMENT);
		if (ruleElements != null) {
			for (Element ruleElement : ruleElements) {
				AccessControlRule accessControlRule = new AccessControlRule(ruleElement);
				accessControlRules.add(accessControlRule);
			}
		}
	}

	// get methods
	public XMLContainer getLeadPolicyXML() {
		return leadPolicyXML;
	}

	/**
	 * Returns the internal list itself, so changes made by a caller alter this policy and its
	 * equals and hashCode results.
	 */
	public List<AccessControlRule> getAccessControlRules() {
		return accessControlRules;
	}

	public boolean isCheckDirection() {
		return checkDirection;
	}

	public boolean isDenySuccessiveIns() {
		return denySuccessiveIns;
	}

	public String getEvaluator() {
		return evaluator;
	}

	// equals method
	@Override
	public boolean equals(Object o) {
		// A null argument, or one of another type, makes the cast or the first method call throw,
		// and the catch turns that into false. Rules are compared pairwise in order, so the same
		// rules in another order are unequal. The evaluator and the XML container are not
		// compared.
		try {
			LeadPolicy other = (LeadPolicy) o;
			if (this.isCheckDirection() != other.isCheckDirection()) {
				return false;
			}
			if (this.isDenySuccessiveIns() != other.isDenySuccessiveIns()) {
				return false;
			}
			List<AccessControlRule> thisACRs = this.getAccessControlRules();
			List<AccessControlRule> otherACRs = other.getAccessControlRules();
			if (thisACRs.size() != otherACRs.size()) {
				return false;
			}
			Iterator<AccessControlRule> thisIt = thisACRs.iterator();
			Iterator<AccessControlRule> otherIt = otherACRs.iterator();
			AccessControlRule thisAccessControlRule, otherAccessControlRule;
			while (thisIt.hasNext()) {
				thisAccessControlRule = thisIt.next();
				otherAccessControlRule = otherIt.next();
				if (!thisAccessControlRule.equals(otherAccessControlRule)) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			// the object o is not a LeadPolicy
			return false;
		}
	}

	// hashCode method, based only on values compared by equals
	@Override
	public int hashCode() {
		// Combines the flags and the rule list hash with factor 31. For example, checkDirection
		// true and denySuccessiveIns false give 1, then 31, then 961 plus the list hash.
		int result = checkDirection ? 1 : 0;
		result = 31 * result + (denySuccessiveIns ? 1 : 0);
		result = 31 * result + accessControlRules.hashCode();
		return result;
	}

}
