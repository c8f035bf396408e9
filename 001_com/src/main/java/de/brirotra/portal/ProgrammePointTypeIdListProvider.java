/*
 * Supplies a list of programme point type ids as Long values.
 */
package de.brirotra.portal;

import java.util.List;

public interface ProgrammePointTypeIdListProvider {

	List<Long> getProgrammePointTypeIdList();
}
