/*
 * Picks a language code by precedence: the template's language, then the event's, then the server
 * properties' value, and only when all three are null the default locale's language.
 */
package com.gallabex.messeinfo.kernel;

import java.util.Locale;

public class ChooseLanguageStrategy {

	public static String chooseLanguage(String languageOfTemplate, String languageOfEvent, String languageOfServerProperties) {
		String resultLanguage = null;

		if (languageOfTemplate != null){
			resultLanguage = languageOfTemplate;
		} else {
			if (languageOfEvent != null){
				resultLanguage = languageOfEvent;
			} else {
				if (languageOfServerProperties != null){
					resultLanguage = languageOfServerProperties;
				} else {
					resultLanguage = Locale.getDefault().getLanguage();
				}
			}
		}
		
		return resultLanguage;
	}

}
