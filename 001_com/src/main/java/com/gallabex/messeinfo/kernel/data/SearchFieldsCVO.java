/*
 * Carries two lists of SQLField objects, one for selected fields and one for filter fields,
 * between callers. Both stay null until set, and the getters return the stored list itself, not a
 * copy.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchFieldsCVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	protected ArrayList<SQLField> selectFields;
	protected ArrayList<SQLField> whereFields;			

	public SearchFieldsCVO()
	{	
	}
	
	public ArrayList<SQLField> getSelectFields() {
		return this.selectFields;
	}

	public void setSelectFields(ArrayList<SQLField> selectFields) {
		this.selectFields = selectFields;
	}

	public ArrayList<SQLField> getWhereFields() {
		return this.whereFields;
	}

	public void setWhereFields(ArrayList<SQLField> whereFields) {
		this.whereFields = whereFields;
	}

	
	
}
