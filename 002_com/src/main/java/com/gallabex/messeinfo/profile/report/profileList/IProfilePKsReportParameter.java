package com.gallabex.messeinfo.profile.report.profileList;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

/**
 * Interface for a report definition, based on a list of {@link Profile} IDs.
 * 
 */
public interface IProfilePKsReportParameter extends IReportParameter {
	
	public final static String ELEMENT = "profilePKs";
	
	/**
	 * The description ID is the element name itself, so renaming the element changes the
	 * description ID too.
	 */
	public final static String DESCRIPTION_ID = ELEMENT;
	
	/**
	 * Returns a list of profile IDs.
	 * 
	 * @return
	 */
	public List<Long> getProfilePKs();
	
	/**
	 * Sets the list of profile IDs.
	 * 
	 * @param profilePKs
	 */
	public void setProfilePKs(List<Long> profilePKs);
}
