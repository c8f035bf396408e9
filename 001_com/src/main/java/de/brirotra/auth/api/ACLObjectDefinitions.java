package de.brirotra.auth.api;

/**
 * The objects of the application whose access is controlled by access control entries.
 */
public interface ACLObjectDefinitions {

	/**
	 * The access control list itself.
	 */
	ACLObject ACL = new ACLObject("ACL");

	ACLObject EVENT = new ACLObject("EVENT");

	ACLObject GROUP = new ACLObject("GROUP");

	ACLObject HOTEL = new ACLObject("HOTEL");

	ACLObject ONLINE = new ACLObject("ONLINE");

	ACLObject REPORT = new ACLObject("REPORT");

}
