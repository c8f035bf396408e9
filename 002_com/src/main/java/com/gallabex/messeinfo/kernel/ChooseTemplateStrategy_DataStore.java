package com.gallabex.messeinfo.kernel;

import com.gallabex.messeinfo.kernel.data.DataStoreVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Deprecated
public class ChooseTemplateStrategy_DataStore {

	public static DataStoreVO chooseTemplate(List<DataStoreVO> templateList, String languageOfParticipant, String languageOfEvent, String languageOfServerProperties) {
		DataStoreVO resultTemplate = null;

		// Priority order: participant, event, server properties, JVM default. Null entries are
		// skipped and repeats are kept only once.
		String[] languageArray = {languageOfParticipant, languageOfEvent, languageOfServerProperties, Locale.getDefault().getLanguage()};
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
			// Reached only when nothing matched. An empty list returns null.
			for(DataStoreVO template: templateList){
				if (resultTemplate == null || resultTemplate.getID() > template.getID()){
					resultTemplate = template;
				}
			}
		}
		
		return resultTemplate;
	}


	private static DataStoreVO findTemplate(List<DataStoreVO> templateList, String language){
		DataStoreVO resultTemplate = null;
		for(DataStoreVO template: templateList){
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
