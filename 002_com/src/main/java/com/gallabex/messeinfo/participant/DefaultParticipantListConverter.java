package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.participant.interfaces.IParticipantListConverter;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Converter which creates a list of value lists from all records of the result set, one value list per record.
 */
public class DefaultParticipantListConverter implements Serializable, IParticipantListConverter {

	private static final long serialVersionUID = 1L;
	protected List<SQLField> selectSQLFields;

	public DefaultParticipantListConverter(List<SQLField> selectSQLFields) {
		this.selectSQLFields = selectSQLFields;
	}

	@Override
	public Object convert(ResultSet rs) throws SQLException, ErrorMessageException {

		List<List<Object>> resultList = new ArrayList<List<Object>>();
		// One value per select field, so the result set columns must come in the same order as
		// selectSQLFields.
		int columnCount = this.selectSQLFields.size();

		// We have to be able to process all result set records.
		while (rs.next()) {
			// Here we create the POJOs from the result ...
			List<Object> recordList = new ArrayList<Object>(columnCount);

			// Here we create the POJOs from the result ...
			for (int columnNo = 0; columnNo < columnCount; columnNo++) {
				SQLField sqlField = this.selectSQLFields.get(columnNo);
				// JDBC column indexes start at 1, so field 0 reads column 1.
				Object value = sqlField.getValueFromResultSet(rs, columnNo+1);

				// For fields with extended data, the resolved value is stored in place of the raw
				// column value.
				if(sqlField.hasExtendedData()){
					// ... and resolve the extended data (if there already is a resolved object/value) ...
					value = sqlField.getExtendedData(value);
				}

				// ... before we add the resolved object to the rec list
				recordList.add(value);
			}

			// Per Demand add the record list ... 
			resultList.add(recordList);
		}

		// An empty result set gives an empty list, not null.
		return resultList;
	}

}
