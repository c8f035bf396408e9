/*
 * Builds ProfileCustomField test objects for a given group; the second overload builds the same
 * field and then replaces its type.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.profile.ProfileCustomField;

import de.brirotra.test.TestHelper;

public class ProfileCustomFieldBuilder {
 
	/**
	 * The name uses a TestHelper unique string instead of the seed, while the description, label,
	 * tooltip and numbers use the seed. For example, seed 5 gives max 105, precision 15 and
	 * position 5. The type starts as SLT.
	 */
	public static ProfileCustomField buildProfileCustomField(int i, Long profileCustomFieldGroupPK) {
		ProfileCustomField customField = new ProfileCustomField();
		customField.setGroupPK(profileCustomFieldGroupPK);
		customField.setCustomFieldType(CustomFieldType.SLT);
		
		String name = "Profile Custom Field name" + TestHelper.getUniqueString();
		customField.setName(name);
		customField.setDescription("Profile Custom Field description " + i);
		customField.setLabel( new LanguageString("de", "Profile Custom Field label " + i) );
		customField.setToolTip( new LanguageString("de", "Profile Custom Field tooltip " + i) );
		
		customField.setMax(100 + i);
		customField.setPrecision(10 + i);
		customField.setPosition(i);
		return customField;
	}
	
	
	public static ProfileCustomField buildProfileCustomField(int i, Long profileCustomFieldGroupPK, CustomFieldType type) {
		// The SLT type set by the base method is overwritten here, so all other fields match the
		// two-argument overload.
		ProfileCustomField profileCustomField = buildProfileCustomField(i, profileCustomFieldGroupPK);
		profileCustomField.setCustomFieldType(type);
		return profileCustomField;
	}
	
}
