/*
 * Builds ProfileRole test objects with one-based numbers in name and description; even seeds give
 * system roles, e.g. seed 0 gives Name 1 as a system role.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.profile.ProfileRole;

public class ProfileRoleBuilder {

    public static ProfileRole buildProfileRole(int i) {
		int n = i + 1;

		ProfileRole profileRole = new ProfileRole();
		profileRole.setName("Name " + n);
		profileRole.setDescription("Description " + n);
		profileRole.setSystemRole(i % 2 == 0);
		return profileRole;
    }

}
