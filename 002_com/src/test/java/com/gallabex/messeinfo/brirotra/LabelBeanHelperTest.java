package com.gallabex.messeinfo.brirotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.i18n.LanguageString;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The labels of a registration form, with custom texts kept as JSON in its config.
 */
class LabelBeanHelperTest {

	private static LabelBean find(List<LabelBean> beans, FormLabel label) {
		return beans.stream().filter(b -> b.getKey().equals(label.name())).findFirst().get();
	}


	@Test
	void customLabelsTravelThroughTheConfigAndOverrideTheDefaults() {
		RegistrationFormConfig config = new RegistrationFormConfig();
		List<LabelBean> beans = LabelBeanHelper.readListFromJSONAndResources(config);
		assertEquals(FormLabel.values().length, beans.size());
		assertEquals(FormLabel.Abteilung.getString("en"), find(beans, FormLabel.Abteilung).getUiValue("en"));

		find(beans, FormLabel.Abteilung).setCustumValue(new LanguageString("en", "Unit \"A\"").put("de", ""));
		find(beans, FormLabel.Anreise).setCustumValue(new LanguageString());
		LabelBeanHelper.writeListAsJSON(beans, config);
		assertEquals("{\"Abteilung\":\"en=\\\"Unit \\\\\\\"A\\\\\\\"\\\";de=\\\"\\\"\"}", config.getCustomLabels());

		List<LabelBean> read = LabelBeanHelper.readListFromJSONAndResources(config);
		LabelBean department = find(read, FormLabel.Abteilung);
		assertEquals("Unit \"A\"", department.getUiValue("en"));
		// no custom text in that language: the default
		assertEquals(FormLabel.Abteilung.getString("de"), department.getUiValue("de"));
		assertNull(find(read, FormLabel.Anreise).getCustomValueLanguageString());

		// unknown keys and empty values are ignored, a null list leaves the config as it is
		config.setCustomLabels("{\"NoSuchLabel\":\"en=\\\"x\\\"\",\"Anreise\":\"\"}");
		read = LabelBeanHelper.readListFromJSONAndResources(config);
		assertNull(find(read, FormLabel.Anreise).getCustomValueLanguageString());
		LabelBeanHelper.writeListAsJSON(null, config);
		assertEquals("{\"NoSuchLabel\":\"en=\\\"x\\\"\",\"Anreise\":\"\"}", config.getCustomLabels());
	}

}
