package de.brirotra.core.sql;

import com.gallabex.i18n.LanguageString;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Helper for reading values of the product's own types from JDBC result sets.
 */
public class SQLHelper {

	/**
	 * Read a LanguageString stored as its data string (as LanguageStringConverter stores it).
	 * @return the LanguageString of the column, or null if the column is SQL NULL
	 */
	public static LanguageString getLanguageString(ResultSet rs, int columnIndex) throws SQLException {
		String dataString = rs.getString(columnIndex);
		if (dataString == null) {
			return null;
		}
		return new LanguageString(dataString);
	}

}
