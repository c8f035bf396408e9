package com.gallabex.messeinfo.profile;

/**
 * used to information, which role in a {@link ProfileRelationType} is to be retrieved:<br>
 * <ul>
 * <li>{@link ProfileRelationTypeRole#ROLE1 ROLE1}: the outgoing role (1 -&gt; 2)
 * <li>{@link ProfileRelationTypeRole#ROLE2 ROLE2}: the incoming role (2 -&gt; 1)
 * <li>{@link ProfileRelationTypeRole#BOTH BOTH}: both in combination (2 -&gt; 1 -&gt; 2)
 * </ul>
 */
public enum ProfileRelationTypeRole {
	/**
	 * the outgoing role (1 -&gt; 2)
	 */
	ROLE1,

	/**
	 * the incoming role (2 -&gt; 1)
	 */
	ROLE2,

	/**
	 * both in combination (2 -&gt; 1 -&gt; 2)
	 */
	BOTH
}
