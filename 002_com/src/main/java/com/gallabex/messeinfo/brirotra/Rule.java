package com.gallabex.messeinfo.brirotra;

import com.gallabex.i18n.LanguageString;

/**
 * A rule of a registration form: a condition and the message shown when it applies.
 *
 * @see RuleStringConverter
 */
public class Rule {

	private final String condition;
	private final LanguageString message;


	public Rule(String condition, LanguageString message) {
		this.condition = condition;
		this.message = message;
	}


	public String getCondition() {
		return condition;
	}

	public LanguageString getMessage() {
		return message;
	}


	@Override
	public String toString() {
		return "Rule [condition=" + condition + ", message=" + message + "]";
	}

}
