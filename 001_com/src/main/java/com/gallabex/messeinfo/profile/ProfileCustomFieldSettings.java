package com.gallabex.messeinfo.profile;

import java.io.Serializable;

/**
 * Additional information about a {@link ProfileCustomField} that is not stored
 * in the database.
 */
public class ProfileCustomFieldSettings implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * When true, getSearchLabel appends the group name in parentheses.
	 */
	public boolean withProfileCustomFieldGroup = false; 
	
	public ProfileCustomFieldSettings()
	{
		
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("ProfileCustomFieldSettings [withProfileCustomFieldGroup=");
		builder.append(withProfileCustomFieldGroup);
		builder.append("]");
		return builder.toString();
	}


}
