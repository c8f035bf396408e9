/*
 * Adds one grouping key to the participant list settings, kept as a "group" child of the XML root
 * next to the inherited select and order elements. setGroupSQLField rewrites that element and
 * getGroupField reads it back, so a key written by one is returned by the other.
 */
package com.gallabex.messeinfo.participant.report.participantList;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.participant.report.parameter.GroupField;
import com.gallabex.messeinfo.participant.report.parameter.IGroupFieldReportParameter;
import com.gallabex.xml.XMLContainer;

public class GroupedParticipantListReportParameter extends ParticipantListReportParameter implements IGroupFieldReportParameter {
	private static final long serialVersionUID = 1L;

	public GroupedParticipantListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public GroupField getGroupField() {
		// The result stays null if there is no "group" element, if that element has no key
		// attribute, or if reading the document throws. getChild looks only at the first matching
		// child.
		GroupField groupField = null;
		try {
			org.jdom2.Document document = xmlContainer.getDocument();
			org.jdom2.Element rootElement = document.getRootElement();
			org.jdom2.Element orderElem = rootElement.getChild("group");
			if (orderElem != null) {
				String key = orderElem.getAttributeValue("key");
				if (key != null) {
					groupField = new GroupField();
					groupField.key = key;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return groupField;
	}

	@Override
	public void setGroupSQLField(SQLField sqlField) {
		try {
			org.jdom2.Document document = xmlContainer.getDocument();
			org.jdom2.Element rootElement = document.getRootElement();
			// Removing the old element first means a null field or an empty key clears the
			// grouping instead of keeping the previous one.
			rootElement.removeChildren("group");
			
			if (sqlField != null) {
				String key = sqlField.getKey();
				if (key != null && key.length() > 0) {
					org.jdom2.Element groupElement = new org.jdom2.Element("group");
					groupElement.setAttribute("key", key);
					rootElement.addContent(groupElement);
				}
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
