/*
 * Builds ProfileRelationType test objects whose English texts are numbered from the seed.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.profile.ProfileRelationType;

public class ProfileRelationTypeBuilder {

	public static ProfileRelationType buildProfileRelationType(int i) {
		// Texts use a one-based number, so seed 0 yields Name-1, Role1-1 and so on.
		int n = i + 1;
		
		ProfileRelationType profileRelationType = new ProfileRelationType();
		profileRelationType.setName(new LanguageString("en", "Name-" + n));
		profileRelationType.setRole1(new LanguageString("en", "Role1-" + n));
		profileRelationType.setRole2(new LanguageString("en", "Role2-" + n));
		profileRelationType.setDescription12(new LanguageString("en", "Desc12-" + n));
		profileRelationType.setDescription21(new LanguageString("en", "Desc21-" + n));
		// Even seeds give a directed type and odd seeds an undirected one, so seeds 0 and 1 cover
		// both cases.
		profileRelationType.setDirected(i % 2 == 0);
		return profileRelationType;
	}

}
