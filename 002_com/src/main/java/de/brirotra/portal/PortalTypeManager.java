/*
 * Looks up portal types by their names: one name, a collection of names, or all.
 */
package de.brirotra.portal;

import java.util.Collection;
import java.util.List;

public interface PortalTypeManager {

	PortalType read(String portalTypeName);
	
	List<PortalType> read(Collection<String> portalTypeNames);

	List<PortalType> readAll();

}
