package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.participant.data.EventVO;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;

/**
 * Default implementation of {@link IEventProvider}. It reads an {@link EventVO} directly from the server and has no
 * special processing instructions. Therefore it returns always the same objects for the same eventPK.
 * Only the last used event is cached.
 */
public class DefaultEventProvider implements IEventProvider {
	
	/**
	 * Created on first call to getInstance(); the private constructor leaves that method as the
	 * only way to get an instance.
	 */
	private static DefaultEventProvider eventProvider = null ;

	private EventVO cacheEventVO = null;

	@Override
	public EventVO getEventVO(Long eventPK) throws AuthorizationException  {
		return getEventFromCache(eventPK);
	}

	private EventVO getEventFromCache(Long eventPK) throws AuthorizationException {
		EventVO result = null;
		// A null eventPK yields null without a server call and leaves the cached event untouched.
		if (eventPK != null) {
			// Only one event is held, so alternating between two eventPKs reads from the server on
			// every switch.
			if (cacheEventVO == null || !cacheEventVO.getID().equals(eventPK)) {
				cacheEventVO = getEventFromServer(eventPK);
			}
			result = cacheEventVO;
		}
		return result;
	}
	
	private EventVO getEventFromServer(Long eventPK) throws AuthorizationException {
	// Get event Data
		return LookupService.getEventMgr().getEventVO(eventPK);
	}

	public static DefaultEventProvider getInstance(){
		if(eventProvider == null){
			eventProvider = new DefaultEventProvider();
		}
		return eventProvider ;
	}

	private DefaultEventProvider(){
	}
}
