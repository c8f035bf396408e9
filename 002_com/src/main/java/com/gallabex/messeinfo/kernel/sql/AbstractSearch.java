package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.messeinfo.kernel.data.SearchFieldsCVO;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Registers search fields by key and keeps two lists, one of the selectable fields and one of the
 * whereable fields, in step with the map. Subclasses build a search by calling put, can drop
 * fields with remove, and the lookups and the SearchFieldsCVO draw from these three collections.
 */
public abstract class AbstractSearch implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(AbstractSearch.class.getName());

	private ArrayList<SQLField> selectFields;
	
	private ArrayList<SQLField> whereFields;

	protected Map<String, SQLField> fieldMap;
	

	
	/*************************************************************************
	 * Constructor für das Objekt
	 */
	public AbstractSearch() {
		super();
		this.selectFields = new ArrayList<SQLField>();
		this.whereFields = new ArrayList<SQLField>();
		this.fieldMap = new HashMap<String, SQLField>();
	}
	

	/**
	 * A null field or a null key is logged and ignored. When a field with the same key is already
	 * registered, it is first removed from both lists, and the new field is appended at the end.
	 * Replacing a field therefore moves it to the end of the lists.
	 */
	protected void put(SQLField sqlField) {
		if(sqlField == null) {
			log.severe("Parameter sqlField == null");
			return;
		}
		if(sqlField.getKey() == null) {
			log.severe("Parameter sqlField.getKey() == null");
			return;
		}
		
		SQLField oldSQLField =this.fieldMap.put(sqlField.getKey(), sqlField);
		
		if(oldSQLField != null) {
			if(oldSQLField.isSelectable()) {
				this.selectFields.remove(oldSQLField);
			}
			if(oldSQLField.isWhereable()) {
				this.whereFields.remove(oldSQLField);
			}
		}

		if(sqlField.isSelectable()) {
			this.selectFields.add(sqlField);
		}
		if(sqlField.isWhereable()) {
			this.whereFields.add(sqlField);
		}
	}

	
	/**
	 * The map entry goes by key, even when the map holds a different instance under that key. The
	 * list entries are found by equals.
	 */
	protected void remove(SQLField sqlField) {
		if(sqlField != null) {
			this.fieldMap.remove(sqlField.getKey());
			if(sqlField.isSelectable()) {
				this.selectFields.remove(sqlField);
			}
			if(sqlField.isWhereable()) {
				this.whereFields.remove(sqlField);
			}
		}
	}
	

	
	/**
	 * Hands over this search's own list objects, unlike getWhereFields, which copies its list.
	 */
	public SearchFieldsCVO getSearchFieldsCVO() {
		SearchFieldsCVO searchFieldsCVO = new SearchFieldsCVO();
		searchFieldsCVO.setSelectFields(this.selectFields);
		searchFieldsCVO.setWhereFields(this.whereFields);
		return searchFieldsCVO;
	}

	
	
	public SQLField getSQLField(String sqlFieldKey) {
		SQLField sqlField = null;
		if(sqlFieldKey != null) {
			sqlField = this.fieldMap.get(sqlFieldKey);
		}
		return sqlField;
	}

	
	
	/**
	 * Returns a copy, so changes made by callers do not affect the registered fields.
	 */
	public List<SQLField> getWhereFields() {
		List<SQLField> sqlFields = new ArrayList<SQLField>(this.whereFields.size());
		sqlFields.addAll(this.whereFields);
		return sqlFields;
	}

}
