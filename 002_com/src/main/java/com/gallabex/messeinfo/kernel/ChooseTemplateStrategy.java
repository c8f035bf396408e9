package com.gallabex.messeinfo.kernel;

import de.brirotra.common.FileSummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class ChooseTemplateStrategy {

	public static FileSummary chooseTemplate(Collection<FileSummary> templateList, String languageOfParticipant, String languageOfEvent, String languageOfServerProperties) {
		FileSummary resultTemplate = null;

		// Priority order: participant, event, server properties, JVM default. Null entries are
		// skipped and repeats are kept only once.
		String[] languageArray = {languageOfParticipant, languageOfEvent, languageOfServerProperties, Locale.getDefault().getLanguage()};
		// The capacity of 5 covers at most four languages plus the trailing null.
		List<String> languageList = new ArrayList<String>(5);
		for (int i=0; i<languageArray.length; i++){
			if (languageArray[i] != null && !languageList.contains(languageArray[i])){
				languageList.add(languageArray[i]);
			}
		}
		// The null entry makes a template without a language the last choice before the lowest-id
		// fallback.
		languageList.add(null); // append a null language to the list of languages
		
		// try to find a template for the specified language
		for(String language: languageList){
			resultTemplate = findTemplate(templateList, language);
			
			if (resultTemplate != null){
				// stop searching if we found one
				break;
			}
		}
		
		// use the template with the lowest id if no template was found
		// for any of the languages stored from the languages above
		// that is: no template for languageOfParticipant, no template for languageOfEvent,
		// no template for languageOfServerProperties, no template for default language
		// and no template without language
		if (resultTemplate == null){
			// Reached only when nothing matched. An empty collection returns null.
			for(FileSummary template: templateList){
				if (resultTemplate == null || resultTemplate.getId() > template.getId()){
					resultTemplate = template;
				}
			}
		}
		
		return resultTemplate;
	}


	private static FileSummary findTemplate(Collection<FileSummary> templateList, String language){
		FileSummary resultTemplate = null;
		for(FileSummary template: templateList){
			String templateLanguage = template.getLanguage(); 
			if (language == null){
				// found template that has no language
				if (templateLanguage == null){
					resultTemplate = template;
					break;
				}
			}
			else {
				// found template that has specified language
				if (templateLanguage != null && language.equals(templateLanguage)){
					resultTemplate = template;
					break;
				}
			}
		}
		return resultTemplate;
	}

}
