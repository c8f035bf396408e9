/*
 * Creates ProfileCustomFieldGroup test objects in one of two ways. From a seed, the name is German
 * only and the position equals the seed. From a given name, the name gets German and English
 * variants.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.profile.ProfileCustomFieldGroup;

public class ProfileCustomFieldGroupBuilder {

	public static ProfileCustomFieldGroup buildProfileCustomFieldGroup(int i) {
		ProfileCustomFieldGroup group = new ProfileCustomFieldGroup();
		
		group.setName( new LanguageString("de", "Profile Custom Field Group name " + i) );
		group.setPosition(i);
		
		return group;
	}
	
	
	public static ProfileCustomFieldGroup buildProfileCustomFieldGroup(String name) {
		ProfileCustomFieldGroup group = new ProfileCustomFieldGroup();
		
		// Each language entry gets its own suffix, e.g. Sports becomes Sports (de) and Sports
		// (en); the position is fixed at 0.
		LanguageString nameLS = new LanguageString("de", name + " (de)").put("en", name + " (en)");
		group.setName(nameLS);
		group.setPosition(0);
		
		return group;
	}
	
}
