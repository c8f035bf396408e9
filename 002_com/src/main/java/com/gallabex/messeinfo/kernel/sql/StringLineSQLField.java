/*
 * Select-only text field that returns a single line of a multi-line column. It splits the column
 * into an array at newline characters and picks the array element at position line. The
 * constructor fixes the flag after pathList-free arguments to true and the next two to false.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;

import java.util.List;

public class StringLineSQLField extends StringSQLField {


	private static final long serialVersionUID = 1L;
	protected int line = 0;

	public StringLineSQLField(String key, String dbField, I18NString label, List<SQLFieldPath> pathList, int line){
		super(key, dbField, true, false, false, label, pathList);
		this.line = line;
	}

	@Override
	public String getSelectTerm(String language){
		StringBuilder sb = new StringBuilder(128);
		sb.append("(string_to_array(");
		sb.append(dbFields[0]);
		sb.append(", E'\n'))[");
		sb.append(line);
		sb.append("]");
		return sb.toString();
	}
}
