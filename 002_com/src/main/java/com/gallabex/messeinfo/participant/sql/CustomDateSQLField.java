/*
 * Date-time search field whose extended data is its raw value converted to a Date.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.SecondSQLField;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Date;
import java.util.List;

public class CustomDateSQLField extends SecondSQLField  {

	private static final long serialVersionUID = 1L;


   /**
	* Constructs a new SQLField with the given data.
	*
	* @param	sqlTableNamePath	
	*					the database field on which this Field depends
	*/
	public CustomDateSQLField(String key, String sqlTableNamePath, I18NString label, List<SQLFieldPath> pathList) {
		super(key, sqlTableNamePath, true, false, label, pathList);
	}

	@Override
	public boolean hasExtendedData() {
		return true;
	}
	
	@Override
	public Object getExtendedData(Object value) throws ErrorMessageException {
		Date dateValue = null;
		
		// Any conversion failure is only printed, so a value that cannot be converted yields null
		// and no exception.
		try {
			dateValue = TypeHelper.toDate(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dateValue;
	}
}
