/*
 * Supplies a list of programme point ids as Long values.
 */
package de.brirotra.portal;

import java.util.List;

public interface ProgrammePointIdListProvider {

	List<Long> getProgrammePointIdList();
}
