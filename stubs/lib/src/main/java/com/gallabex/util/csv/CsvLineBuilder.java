package com.gallabex.util.csv;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Builds one CSV line. Every field with text is enclosed in the text delimiter, and a delimiter
 * inside the text is written as the escape, e.g. with delimiter '"' and escape '""' the text
 * a"b becomes "a""b". A field without content (null or empty) is written without delimiters
 * unless enforceDelimiterForTextWithoutContent is set. Fields are joined by the separator.
 */
public class CsvLineBuilder {

	private String separator = ",";

	private String textDelimiter = "\"";

	private String textDelimiterEscape = "\"\"";

	private boolean enforceDelimiterForTextWithoutContent = true;

	private final List<String> fields = new ArrayList<>();


	public void setSeparator(String separator) {
		this.separator = separator;
	}


	/**
	 * @param textDelimiter encloses the text of a field
	 * @param textDelimiterEscape replaces the delimiter inside the text
	 */
	public void setTextDelimiter(String textDelimiter, String textDelimiterEscape) {
		this.textDelimiter = textDelimiter;
		this.textDelimiterEscape = textDelimiterEscape;
	}


	public void setEnforceDelimiterForTextWithoutContent(boolean enforceDelimiterForTextWithoutContent) {
		this.enforceDelimiterForTextWithoutContent = enforceDelimiterForTextWithoutContent;
	}


	public CsvLineBuilder addField(String text) {
		fields.add(text);
		return this;
	}


	/**
	 * The line of all fields added so far, without line break.
	 */
	public String build() {
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < fields.size(); i++) {
			if (i > 0) {
				line.append(separator);
			}
			String text = fields.get(i);
			boolean hasContent = text != null && !text.isEmpty();
			if (hasContent || enforceDelimiterForTextWithoutContent) {
				line.append(textDelimiter);
				if (hasContent) {
					line.append(textDelimiter.isEmpty() ? text : text.replace(textDelimiter, textDelimiterEscape));
				}
				line.append(textDelimiter);
			}
		}
		return line.toString();
	}

}
