package com.gallabex.report.od;

import java.util.ArrayList;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A list of records. A table or section of a template that is named like the key of such a list
 * is repeated once per record (see {@link ODDocument}).
 */
public class ODList extends ArrayList<ODRecord> {

	private static final long serialVersionUID = 1L;

}
