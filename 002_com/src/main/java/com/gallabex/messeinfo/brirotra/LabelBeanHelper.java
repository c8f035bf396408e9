/*
 * Converts between the label list of a registration form config and a JSON string stored in that
 * config. Reading starts with one LabelBean per FormLabel constant, keyed by the constant's name,
 * then overlays any custom values stored under the same key. Writing keeps only beans with a
 * non-empty custom value, so the enum names are what link the stored JSON to the labels.
 */
package com.gallabex.messeinfo.brirotra;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class LabelBeanHelper {

	/**
	 * A null list leaves the config's custom labels unchanged, while an empty list stores "{}".
	 */
	public static void writeListAsJSON(List<LabelBean> labelBeans, RegistrationFormConfig config) {
		if (labelBeans != null) {
			JSONObject jsonObject = extractCustomValuesToJSON(labelBeans);
			String jsonString = jsonObject.toJSONString();
			config.setCustomLabels(jsonString);
		}
	}
	
	
	public static List<LabelBean> readListFromJSONAndResources(RegistrationFormConfig config) {
		List<LabelBean> labelBeans = readListFromResources();
		
		String customLabels = config.getCustomLabels();
		// With no stored custom labels, the beans keep only their resource defaults.
		if (StringHelper.isNotEmpty(customLabels)) {
			JSONObject jsonObject = (JSONObject) JSONValue.parse(customLabels);
			insertCustomValuesFromJSON(jsonObject, labelBeans);
		}
		
		return labelBeans;
	}

	
	@SuppressWarnings("unchecked")
	static void insertCustomValuesFromJSON(JSONObject jsonObject, List<LabelBean> labelBeans) {
		for (LabelBean labelBean : labelBeans) {
			String key = labelBean.getKey();
			// JSON keys that match no FormLabel name are ignored, and an empty stored string
			// leaves the bean without a custom value.
			if (jsonObject.containsKey(key)) {
				String customValueDataString = (String) jsonObject.get(key);
				if (StringHelper.isNotEmpty(customValueDataString)) {
					LanguageString customValue = new LanguageString(customValueDataString);
					labelBean.setCustumValue(customValue);
				}
			}
		}
	}

	
	static JSONObject extractCustomValuesToJSON(List<LabelBean> labelBeans) {
		JSONObject jsonObject = new JSONObject();
		for (LabelBean labelBean : labelBeans) {
			LanguageString customValue = labelBean.getCustomValueLanguageString();
			// Null or empty custom values are left out, so on reading back those beans get no
			// custom value.
			if (customValue != null && !customValue.isEmpty()) {
				String key = labelBean.getKey();
				String customValueDataString = customValue.getDataString(); 
				jsonObject.put(key, customValueDataString);
			}
		}
		return jsonObject;
	}

	
	static List<LabelBean> readListFromResources () {
		List<LabelBean> labelBeans = new ArrayList<LabelBean>();
		
		for (FormLabel label : FormLabel.values()) {
			String key = label.name();
			LabelBean bean = new LabelBean( key, label );
			labelBeans.add(bean);
		}
		
		return labelBeans;
	}
	
}
