/*
 * Builds a Language fixture whose id is L plus nr modulo 10, so nr 23 gives L3, the same id as nr
 * 3.
 */
package de.brirotra.test.common;

import com.gallabex.i18n.LanguageString;

import de.brirotra.common.Language;

public class LanguageBuilder {

    public static Language build(int nr) {
    	Language result = new Language();

        result.setId("L" + (nr % 10));
        result.setName(
        	new LanguageString("en", "Language" + nr)
        		.put("de", "Land" + nr)
        );
        return result;
    }

}
