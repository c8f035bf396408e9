/*
 * Checks that a list of Rule objects, each a condition with a LanguageString message, survives
 * conversion to one string and back. It also covers null and empty input, text without rules, and
 * strings that are missing a part of a rule.
 */
package com.gallabex.messeinfo.brirotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules of a registration form, stored as one string.
 */
class RuleListStringConverterTest {

	@Test
	void rulesTravelThroughTheirString() {
		Rule mandatory = new Rule("F_PO_3333 && !F_PO_2222", new LanguageString("en", "Book \"2222\" too").put("de", "Bitte auch 2222 buchen"));
		Rule prohibited = new Rule("F_PO_4444 && F_PO_5555", new LanguageString("en", "Only one of both"));

		// The two rules are converted to one string and back, and the result must keep their
		// order, conditions and messages.
		String string = RuleListStringConverter.toString(Arrays.asList(mandatory, prohibited));
		List<Rule> rules = RuleListStringConverter.fromString(string);

		assertEquals(2, rules.size());
		assertEquals(mandatory.getCondition(), rules.get(0).getCondition());
		assertEquals(mandatory.getMessage(), rules.get(0).getMessage());
		assertEquals(prohibited.getCondition(), rules.get(1).getCondition());
		// The second message has only an English text, so it is compared through getString.
		assertEquals("Only one of both", rules.get(1).getMessage().getString("en"));

		// text before the first rule is dropped
		assertEquals(2, RuleListStringConverter.fromString("old notes " + string).size());
	}


	@Test
	void emptyPartsAndMalformedRules() {
		assertEquals("", RuleListStringConverter.toString(null));
		assertEquals("", RuleListStringConverter.toString(Collections.emptyList()));
		assertTrue(RuleListStringConverter.fromString(null).isEmpty());
		// Text with no rule in it gives an empty list, not an exception.
		assertTrue(RuleListStringConverter.fromString("no rules").isEmpty());

		// A rule with a null condition and a null message comes back with an empty condition and
		// an empty message.
		Rule empty = RuleListStringConverter.fromString(RuleListStringConverter.toString(Arrays.asList(new Rule(null, null)))).get(0);
		assertEquals("", empty.getCondition());
		assertTrue(empty.getMessage().isEmpty());

		// The first string lacks the message part, the second lacks the condition, and the third
		// lacks the closing rule tag. Each of them must throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> RuleListStringConverter.fromString("<rule><cnd>a</cnd></rule>"));
		assertThrows(IllegalArgumentException.class, () -> RuleListStringConverter.fromString("<rule><ls></ls></rule>"));
		assertThrows(IllegalArgumentException.class, () -> RuleListStringConverter.fromString("<rule><cnd>a</cnd><ls></ls>"));
	}

}
