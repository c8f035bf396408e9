/*
 * Builds ProfileCustomFieldListValue test objects, either singly from a seed or as a list whose
 * seeds run from 0.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.profile.ProfileCustomFieldListValue;

import de.brirotra.test.TestHelper;

import java.util.ArrayList;
import java.util.List;

public class ProfileCustomFieldListValueBuilder {
	
    /**
     * The label holds English and German text with the seed, the position equals the seed, and the
     * value comes from TestHelper's unique string.
     */
    public static ProfileCustomFieldListValue buildProfileCustomFieldListValue(int i) {
       LanguageString label = new LanguageString("en", "Label-en-" + i).put("de", "Label-de-" + i);
       int pos = i;
       String value = TestHelper.getUniqueString();
       ProfileCustomFieldListValue listValue = new ProfileCustomFieldListValue(label, pos, value);
       return listValue;
    }
   
    
    /**
     * Entry k has seed and position k, so count 3 yields positions 0, 1 and 2. Count 0 yields an
     * empty list, and a negative count makes the ArrayList constructor throw
     * IllegalArgumentException.
     */
    public static List<ProfileCustomFieldListValue> buildProfileCustomFieldListValues(int count) {
        List<ProfileCustomFieldListValue> valueList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
        	ProfileCustomFieldListValue value = buildProfileCustomFieldListValue(i);
        	valueList.add(value);
        }
        return valueList;
     }

}
