/*
 * Pairs of LanguageString labels and texts, each read and replaced by position; getSize reports
 * how many pairs there are.
 */
package com.gallabex.messeinfo;

import com.gallabex.i18n.LanguageString;

public interface ILabelTextCombinations {

	int getSize();
	LanguageString getLabel(int position);
	void setLabel(int position, LanguageString label);
	LanguageString getText(int position);
	void setText(int position, LanguageString text);

}
