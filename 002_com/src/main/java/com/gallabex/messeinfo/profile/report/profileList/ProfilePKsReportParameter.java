/*
 * Report parameter holding a list of profile IDs as repeated root child elements named by ELEMENT;
 * the values are read back and parsed to longs on every get.
 */
package com.gallabex.messeinfo.profile.report.profileList;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

/**
 * Parameter for a report definition, based on a list of Profile IDs.
 */
public class ProfilePKsReportParameter extends BaseReportParameter implements IProfilePKsReportParameter {
	private static final long serialVersionUID = 1L;

	public ProfilePKsReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	public boolean isComplete() {
		// Parses the stored values, so a non-numeric ID makes this throw instead of returning
		// false.
		return CollectionsHelper.notEmpty(this.getProfilePKs());
	}
	
	@Override
	public List<Long> getProfilePKs() {
		try {
			List<String> valueList = this.getRootChildElementValues(ELEMENT);
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		} catch (ParseException e) {
			// Parse failures become unchecked, so callers need not handle ParseException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setProfilePKs(List<Long> profilePKs) {
		this.setRootChildElementValues(ELEMENT, profilePKs);
	}

}
