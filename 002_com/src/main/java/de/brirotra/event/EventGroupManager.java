package de.brirotra.event;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Manages EventGroups. create returns the same instance it was given, with the PK filled in, so
 * callers can keep using their own reference. delete only marks an EventGroup as deleted.
 * Depending on project settings, delete fails while the group is still associated with undeleted
 * entities. The Collection overloads of read and delete handle several ids in one call.
 */
public interface EventGroupManager {

	/**
	 * Create a new EventGroup with the attributes specified in the given EventGroupVO.
	 * 
	 * @param eventGroupVO 
	 * 			  the values of the new EventGroup
	 * @return the same instance of the method parameter <code>eventGroupVO</code>,
	 * 		   with the PK set. 
	 * @throws AuthorizationException
	 * @throws ErrorMessageException 
	 */
	public de.brirotra.event.EventGroup create(de.brirotra.event.EventGroup eventGroupVO) 
	throws AuthorizationException, ErrorMessageException;	
	
	
	/**
	 * Reads EventGroup with the given <code>Id</code>.
	 * 
	 * @param id
	 * 			the id of the EventGroups that should be read
	 * @return The EventGroup, marked by the given <code>id</code>
	 * @throws AuthorizationException
	 */
	public de.brirotra.event.EventGroup read(Long id) throws AuthorizationException;
	
	
	/**
	 * Reads multiple EventGroups.
	 * @return A List of all EventGroupVO values that have been found.
	 * @throws AuthorizationException
	 */
	public List<de.brirotra.event.EventGroup> read(Collection<Long> ids) throws AuthorizationException;
	
	
	/**
	 * Reads all EventGroup objects.
	 * @return A list of all EventGroupVO
	 * @throws AuthorizationException
	 */
	public List<de.brirotra.event.EventGroup> readAll() throws AuthorizationException;
	
	
	/**
	 * Saves the given <code>EventGroup</code>. The entry in the database that has the ID of <code>eventGroupVO</code> 
	 * will be updated.
	 * 
	 * @param eventGroupVO
	 * 			  an EventGroupVO that contains the new values
	 * @return the updated EventGroup
	 * @throws AuthorizationException
	 * @throws ErrorMessageException 
	 */
	public de.brirotra.event.EventGroup update(de.brirotra.event.EventGroup eventGroupVO) 
	throws AuthorizationException, ErrorMessageException;
	
	
	/**
	 * Marks the <code>EventGroup</code> with the given <code>id</code> as deleted. 
	 * Depending on the project settings an exception will be thrown if the EventGroup 
	 * is still associated with other undeleted entities. 
	 * 
	 * @param id
	 * 			  the id of the EventGroup that should be deleted
	 * @throws AuthorizationException
	 * @throws ErrorMessageException 
	 */
	public void delete(Long id) throws AuthorizationException, ErrorMessageException;


  /**
   * Mark the <code>EventGroup</code> entries with the given <code>ids</code> as deleted.
   *
   * @param ids
   * @throws AuthorizationException
   * @throws ErrorMessageException
   */
  public void delete(Collection<Long> ids) throws AuthorizationException, ErrorMessageException;

}
