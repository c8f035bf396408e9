package com.gallabex.messeinfo.report;

import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom2.Element;

/**
 * Some Reports require an additional where clause
 */
public class WhereClauseReportParameter extends BaseReportParameter implements IWhereClauseReportParameter {

	private static final long serialVersionUID = 1L;


	public WhereClauseReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}


	// convert fuzzy string into SQLOperator for Where clause
	private SQLOperator convertFuzzy(String fuzzy){
		// null, "non" and any unrecognized value map to EQUAL. For example, "soundex" maps to
		// FUZZY_SOUNDEX.
		SQLOperator operator = SQLOperator.EQUAL;
		if (fuzzy != null && !fuzzy.equals("non")) {
			if (fuzzy.equals("primitive")){
				operator = SQLOperator.FUZZY_LOWER_ASCII;
			}
			else if (fuzzy.equals("soundex")){
				operator = SQLOperator.FUZZY_SOUNDEX;
			}
			else if (fuzzy.equals("trigramm")){
				operator = SQLOperator.FUZZY_TRIGRAMM;
			}
			else if (fuzzy.equals("all")){
				operator = SQLOperator.FUZZY_ALL;
			}
			else if (fuzzy.equals("ignoreCase")){
				operator = SQLOperator.FUZZY_IGNORE_CASE;
			}
		}
		else {
			operator = SQLOperator.EQUAL;
		}
		return operator;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<WhereField> getWhereFields() {
		// One WhereField per "where" element that has a key, in document order. The list is empty
		// if there are none.
		List<WhereField> whereFieldList = new ArrayList<>();
		try {
			Element rootNode = getRootElement();
			List<Element> whereElements = rootNode.getChildren("where");
			if (whereElements != null) {
				for (Element whereElem : whereElements) {
					String key = whereElem.getAttributeValue("key");
					String value = whereElem.getAttributeValue("value");

					// get operator, support older, deprecated Where attribute "fuzzy" as well
					String operatorKey = whereElem.getAttributeValue("operator");
					SQLOperator operator = null;
					// A recognized "operator" attribute wins. Otherwise the legacy "fuzzy"
					// attribute decides, with EQUAL as the fallback.
					if (operatorKey != null) {
						operator = SQLOperator.from(operatorKey);
					}
					if (operator == null){
						String fuzzy = whereElem.getAttributeValue("fuzzy");
						operator = convertFuzzy(fuzzy);
					}

					String activeString = whereElem.getAttributeValue("active");
					// If TypeHelper yields no Boolean, the field counts as active.
					Boolean active = TypeHelper.toBoolean(activeString);
					if (active == null) {
						// backward compatibility with older report files
						active = Boolean.TRUE;
					}

					if (key != null) {
						// We add also fields without value to the list
						// otherwise we can't find any existing fields in the frontend
						// and so we would have no possibility to add values and for instance choose a logic (like "equal"/"like")
						WhereField whereField = new WhereField(key, operator, value, active);
						whereFieldList.add(whereField);
					}
				}
			}
		} catch (ParseException e) {
			// A ParseException while reading the document is rethrown unchecked.
			throw new IllegalArgumentException(e);
		}
		return whereFieldList;
	}


	// set a new WhereFields attribute
	public void setWhereFields(List<WhereField> whereFields) {
		// A null list removes all "where" elements. Null entries and entries with empty keys are
		// skipped.
		Element rootNode = getRootElement();
		rootNode.removeChildren("where");
		if (whereFields != null) {
			List<Element> selectElems = rootNode.getChildren("select");
			int idx = 0;
			if (selectElems != null) {
				// put "where" elements behind all "select" elements to generate valid XML
				// (because of the alphabetical sorting)
				idx = selectElems.size();
			}
			Iterator<WhereField> whereFieldsIt = whereFields.iterator();
			while (whereFieldsIt.hasNext()) {
				WhereField whereField = whereFieldsIt.next();
				if (whereField != null) {
					String key = whereField.getKey();
					if (key != null && key.length() > 0) {
						Element whereElement = new Element("where");
						whereElement.setAttribute("key", key);

						SQLOperator operator = whereField.getSqlOperator();
						if (operator == null){
							operator = SQLOperator.EQUAL;
						}
						// The operator is always written, as EQUAL when unset. An empty value is
						// omitted and reads back as null.
						whereElement.setAttribute("operator", operator.getKey());

						String value = whereField.getValue();
						if (value != null && value.length() > 0) {
							whereElement.setAttribute("value", value);
						}

						// Add "active" attribute only if it is not true
						if (! whereField.isActive()) {
							whereElement.setAttribute("active", "false");
						}

						// The incrementing index keeps the list order. With two select elements,
						// the first where goes to index 2 and the next to 3.
						rootNode.addContent(idx++, whereElement);
					}
				}
			}
		}
	}


	@Override
	public void setSQLParameters(List<SQLParameter> sqlParameters) {
		// Same layout as setWhereFields(). Values are converted with TypeHelper.toString and
		// omitted when empty.
		Element rootNode = getRootElement();
		rootNode.removeChildren("where");
		if (sqlParameters != null) {
			List<Element> selectElems = rootNode.getChildren("select");
			int idx = 0;
			if (selectElems != null) {
				// put "where" elements behind all "select" elements to generate valid XML
				// (because of the alphabetical sorting)
				idx = selectElems.size();
			}
			Iterator<SQLParameter> sqlParametersIt = sqlParameters.iterator();
			while (sqlParametersIt.hasNext()) {
				SQLParameter sqlParameter = sqlParametersIt.next();
				if (sqlParameter != null) {
					String key = sqlParameter.getKey();
					if (key != null && key.length() > 0) {
						Element whereElement = new Element("where");
						whereElement.setAttribute("key", key);

						SQLOperator operator = sqlParameter.getSQLOperator();
						if (operator == null){
							operator = SQLOperator.EQUAL;
						}
						whereElement.setAttribute("operator", operator.getKey());

						Object value = sqlParameter.getValue();
						if (value != null) {
							String strValue = TypeHelper.toString(value);
							if (strValue != null && strValue.length() > 0) {
								whereElement.setAttribute("value", strValue);
							}
						}

						// Add "active" attribute only if it is not true
						if (! sqlParameter.isActive()) {
							whereElement.setAttribute("active", "false");
						}

						rootNode.addContent(idx++, whereElement);
					}
				}
			}
		}
	}


	/**
	 * Always true.
	 */
	public boolean isComplete(){
		return true;
	}

}
