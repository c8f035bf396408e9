package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.ArrayHelper;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for search fields. It holds a key, one or more database columns, a label, a path
 * list, the allowed operators and a value map that is loaded lazily. Subclasses supply the
 * condition for one column and the SQL parameter. This class joins the per-column conditions into
 * one where term and answers the shared queries. Two fields are equal when their keys match.
 */
public abstract class AbstractSQLField implements SQLField {
	
	private static final long serialVersionUID = 2L;

	protected String key;
	
	protected String[] dbFields;

	protected I18NString label;
	
	protected List<SQLFieldPath> pathList;
	
	/**
	 * Being transient, the provider is not serialized. After deserialization, getValues returns
	 * only what the values map still holds.
	 */
	protected transient SearchValuesProvider searchValuesProvider;
	
	/**
	 * A null map means the values are not loaded yet. getValues then fills it from the provider.
	 */
	protected Map values;

	protected boolean selectable, whereable;
	
	protected boolean hasExtendedData = false;
	
	protected SQLOperator[] sqlOperators;


	protected static String getYes( String languageCode ) {
		return KernelLabel.Yes.getString( languageCode );
	}
	
	
	protected static String getNo( String languageCode ) {
		return KernelLabel.No.getString( languageCode );
	}
	

	public AbstractSQLField() {
		super();
	}

	
	/**
	 * Every field except values is shared by reference between the clone and the original,
	 * including the dbFields and sqlOperators arrays, the label and the path list. On
	 * CloneNotSupportedException the result is null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public AbstractSQLField clone() {
		try { 
			// shallow copy via Object.clone(), the values map is copied deeply
			AbstractSQLField clone = (AbstractSQLField)super.clone();
			clone.values = CloneHelper.deepCloneMap(this.values);
			return clone;
		} catch (CloneNotSupportedException e) {
            return null;
		}
	}

	
	/**
	 * Compares keys only. A field whose key is null is never equal to anything, even to itself,
	 * and list removal in AbstractSearch relies on this comparison.
	 */
	@Override
	public boolean equals(Object other) {
		if(other != null && other instanceof AbstractSQLField) {
			AbstractSQLField otherSqlField = (AbstractSQLField)other;
			if(key != null
					&& key.equals(otherSqlField.key)) {
				return true;
			}
		}
		return false;
	}
	

	
	/**
	 * Stores the arrays, list and map by reference, without copying them.
	 */
	protected void set(
		String key, 
		String[] dbFields, 
		boolean selectable,
		boolean whereable,
		SQLOperator[] sqlOperators,
		I18NString label,
		List<SQLFieldPath> pathList, 
		Map values)
	{
		this.key = key;
		this.dbFields = dbFields;
		this.selectable = selectable;
		this.whereable = whereable;
		this.sqlOperators = sqlOperators;
		this.label = label;
		this.pathList = pathList; 
		this.values = values;
	}

	
	/**
	 * Rejects any operator that ArrayHelper does not find among this field's allowed operators.
	 * Subclasses call it before building a parameter.
	 */
	protected void validateSQLOperator(SQLOperator sqlOperator) throws InvalidValuesException {
		if(!ArrayHelper.contains(sqlOperator, this.sqlOperators)) {
			throw new InvalidValuesException("Invalid SQLOperator: " + sqlOperator);
		}
	}

	
	@Override
	public abstract SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException;
	
	
	@Override
	public String getKey() {
		return this.key;
	}
	

	public String getLabel() {
		String s = null;
		if(label != null) {
			s = this.label.getString();
		}
		return s;
	}

	
	public String getLabel(String language) {
		String s = null;
		if(this.label != null) {
			 s = this.label.getString(language);
		}
		return s;
	}
	
	
	public void setLabel(I18NString label) {
		this.label = label;
	}
	

	public void setLabel(String label) {
		this.label = new I18NPattern(label);
	}
	

	public List<SQLFieldPath> getPathList() {
		return this.pathList;
	}
	

	public void setPathList(List<SQLFieldPath> pathList) {
		this.pathList = pathList;
	}
	
	
	/**
	 * Discards the cached values so that the next getValues call loads them from the new provider.
	 */
	public void setSearchValuesProvider(SearchValuesProvider searchValuesProvider) {
		this.searchValuesProvider = searchValuesProvider;
		this.values = null;
	}
	
	
	/**
	 * Loads the values once and then reuses them. If the provider returns null, it is asked again
	 * on every call.
	 */
	public Map getValues() throws Exception {
		if(values == null && searchValuesProvider != null) {
			values = searchValuesProvider.getValues();
		}
		return values;
	}
	

	@Override
	public void setValues(HashMap values) {
		this.values = values;
	}
	

	@Override
	public void clearValues() {
		this.values = null;
	}
	

	@Override
	public String toString() {
		if(this.label != null) {
			return this.label.getString();
		} else {
			return "?";
		}
	}


	protected abstract String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List whereParameters)
	throws ErrorMessageException;
	

	/**
	 * Builds one parenthesised term per column. With two columns a and b, EQUAL gives "(termA) or
	 * (termB)", while NOT_EQUAL gives "(termA) and (termB)" so that every column must differ. An
	 * empty dbFields array yields an empty string. The same whereParameters list is passed to each
	 * column's term in column order.
	 */
	public String getWhereTerm(
			Object value, 
			SQLOperator sqlOperator, 
			List whereParameters
		 )
	throws ErrorMessageException
	{
		StringBuilder whereTerm = new StringBuilder();

		for(int i = 0; i < this.dbFields.length; i++) {
			if(i > 0) {
				if(sqlOperator == SQLOperator.NOT_EQUAL) {
					whereTerm.append(" and ");
				} else {
					whereTerm.append(" or ");
				}
			}
			whereTerm.append('(');
			whereTerm.append(
					getWhereTerm(
							this.dbFields[i], 
							value,
							sqlOperator,
							whereParameters
					)
			);
			whereTerm.append(')');
		}
		
		return whereTerm.toString();
	}
	

	
	@Override
	public Object getExtendedData(Object value) throws ErrorMessageException {
		return null;
	}
	

	@Override
	public boolean isSelectable() {
		return this.selectable;
	}
	

	@Override
	public boolean isWhereable() {
		return this.whereable;
	}
	

	@Override
	public boolean hasExtendedData() {
		return false;
	}

	
	public SQLOperator[] getSQLOperators() {
		return this.sqlOperators;
	}
	

	/**
	 * The first allowed operator is the default, and the result is null when none are set.
	 */
	public SQLOperator getDefaultSQLOperator() {
		SQLOperator defaultSqlOperator = null;
		if((this.sqlOperators != null) && (this.sqlOperators.length > 0)) {
			defaultSqlOperator = this.sqlOperators[0];
		}
		return defaultSqlOperator;
	}
	

	/**
	 * Returns the raw JDBC object. Subclasses can override this to convert it.
	 */
	@Override
	public Object getValueFromResultSet(ResultSet rs, int columnIndex) throws SQLException {
		Object value = rs.getObject( columnIndex );
		return value;
	}

}
