package com.gallabex.report.od;

import java.util.HashMap;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * One record of report data: values by key. When a document is filled, the keys of a record are
 * the variables that the expressions of the template see (see {@link ODDocument}).
 */
public class ODRecord extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

}
