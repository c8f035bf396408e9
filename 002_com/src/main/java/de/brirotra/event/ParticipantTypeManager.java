package de.brirotra.event;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Manages participant types. read(Long) returns null for ids that are missing or marked as
 * deleted. read(Collection) can return null elements for the same reasons, so check each entry.
 * delete only marks a type as deleted; final deletion waits until related entities such as
 * ParticipantSignuptypeRef are also marked. Depending on project settings, delete and undelete may
 * throw instead. delete(Collection) accepts ids that do not exist in the database. purge
 * physically removes only entries already marked as deleted, and sets references to them to null.
 */
public interface ParticipantTypeManager {
	
	
	/**
	 * Create a new EventParticipantTypeRef with the attributes specified in the given EventParticipantTypeRefVO.
	 * 
	 * @param participantTypeRef 
	 * 			  the values of the new EventParticipantTypeRef
	 * @return the same instance of the method parameter <code>EventParticipantTypeRef</code>,
	 * 		   with the PK set. 
	 * @throws AuthorizationException
	 * @throws ErrorMessageException 
	 */
	public ParticipantType create(ParticipantType participantTypeRef) 
	throws AuthorizationException, ErrorMessageException;	
	
	
	/**
	 * Reads EventParticipantTypeRef with the given <code>Id</code> as PK.
	 * 
	 * @param id
	 * 			the id of the EventParticipantTypeRef that should be read
	 * @return The EventParticipantTypeRef, marked by the given <code>id</code>, <code>null</code> if not found or marked as deleted.
	 * @throws AuthorizationException
	 */
	public ParticipantType read(Long id) throws AuthorizationException;
	
	
	/**
	 * Reads multiple EventParticipantTypeRef objects with the given <code>id</code> as PK.
	 * 
	 * @param ids
	 * 			the id of the EventParticipantTypeRefs that should be read
	 * @return The EventParticipantTypeRefs, marked by the given <code>ids</code>
	 * 		   The returned list can contain null-entries if the EventParticipantTypeRef cannot be found or is marked as deleted.
	 * @throws AuthorizationException
	 */
	public List<ParticipantType> read(Collection<Long> ids) throws AuthorizationException;
	
	
	/**
	 * Reads a List of all EventParticipantTypeRef that are assigned to the given Event.
	 * @param eventId ID of event 
	 * @return A List of all EventParticipantTypeRef that are assigned to the given Event.
	 * @throws AuthorizationException
	 */
	public List<ParticipantType> readByEvent(Long eventId) throws AuthorizationException;

	
	/**
	 * Reads a List of all EventParticipantTypeRef that are assigned to the given Event and with the given name namePrefix.
	 * @param eventId ID of event 
	 * @param namePrefix prefix of the name
	 * @return A List of all EventParticipantTypeRef that are assigned to the given Event.
	 * @throws AuthorizationException
	 */
	public List<ParticipantType> readByEvent(Long eventId, String namePrefix) throws AuthorizationException;

	
	/**
	 * Reads a List of all EventParticipantTypeRefVO.
	 * 
	 * @return A List of all EventParticipantTypeRefVO
	 * @throws AuthorizationException
	 */
	public List<ParticipantType> readAll() throws AuthorizationException;
	
	
    /**
     * Reads a List of all EventParticipantTypeRefVO.
     *
     * @param withDeleted flag to enable inclusion of deleted objects (<code>true</code>)
     * @return A List of all EventParticipantTypeRefVO
     * @throws AuthorizationException
     */
    public List<ParticipantType> readAll(boolean withDeleted) throws AuthorizationException;
    

	/**
	 * Saves the given <code>ParticipantTypeRef</code>. The ParticipantTypeRef that has the ID of <code>ParticipantTypeRef</code> 
	 * will be updated.
	 * 
	 * @param participantTypeRefVO
	 * 			  a ParticipantTypeRef that contains the new values
	 * @return the updated ParticipantTypeRef
	 * @throws AuthorizationException
	 * @throws ErrorMessageException 
	 */
	public ParticipantType update(ParticipantType participantTypeRefVO) 
	throws AuthorizationException, ErrorMessageException;
	

	/**
	 * Marks the <code>ParticipantType</code> with the given <code>id</code> as deleted. 
	 * The ParticipantType will be finally deleted when all related entities like ParticipantSignuptypeRef and 
	 * AfterhotelComponent have already been marked as deleted.
	 * Depending on the project settings an exception will be thrown if the ParticipantType 
	 * is still associated with other undeleted entities. 
	 * 
	 * @param id
	 * 			  the id of the ParticipantType that should be deleted
	 * @throws AuthorizationException
	 */
	public void delete(Long id) throws AuthorizationException, ErrorMessageException;


  /**
   * Marks multiple <code>EventParticipantTypeRef</code> with the given <code>ids</code> as deleted.
   * <p>
   * Allows to delete multiple ParticipantType at once with less communication effort
   *
   * @param ids required ParticipantType <code>ids</code> allowed to NOT exist in database
   * @throws AuthorizationException
   * @throws ErrorMessageException
   */
  public void delete(Collection<Long> ids) throws AuthorizationException, ErrorMessageException;


	/**
	 * Marks the <code>ParticipantType</code> with the given <code>id</code> as undeleted. 
	 * Depending on the project settings an exception will be thrown if the ParticipantType marked as deleted after all.
	 * 
	 * @param id
	 * 			  the id of the ParticipantType that should be undeleted
	 * @throws AuthorizationException
	 */
	public void undelete(Long id) throws AuthorizationException, ErrorMessageException;
	

	/** 
	 * Physically deletes EventParticipantTypeRefs which are marked as deleted.
	 * When an EventParticipantTypeRef is deleted then all objects that point to it will be SetNUll.
	 */ 
	public void purge();
	
	
	/** 
	 * Physically deletes an EventParticipantTypeRef which is marked as deleted.
	 * The EventParticipantTypeRef given by id is deleted only if it is marked as deleted.
	 * When an EventParticipantTypeRef is deleted then all objects that point to it will be SetNUll.
	 */
	public void purge(Long id);
	
	
	/**
	 * Maps each given event id to the PKs of its participant types. Unlike the public read
	 * methods, this method and _readParticipantTypePKsByEvent declare no AuthorizationException.
	 */
	Map<Long, List<Long>> _readParticipantTypePKsByEventPKs(Collection<Long> eventIds);
	
	/**
	 * Reads a List of all EventParticipantTypeRef PK that are assigned to the given Event.
	 * @param eventId ID of event 
	 * @return A List of all EventParticipantTypeRef that are assigned to the given Event.
	 */
	List<Long> _readParticipantTypePKsByEvent(Long eventId);

}
