/*
 * Holds settings carried with a ProfileRelation but not stored: profile settings and a
 * relation-type flag that defaults to false.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;

import java.io.Serializable;

public class ProfileRelationSettings implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ProfileSettings profileSettings;

	public boolean withProfileRelationType = false;
}
