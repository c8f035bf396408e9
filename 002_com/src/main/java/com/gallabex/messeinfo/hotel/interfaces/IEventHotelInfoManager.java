package com.gallabex.messeinfo.hotel.interfaces;

import com.gallabex.messeinfo.exception.DirtyWriteException;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.EventHotelInfoVO;
import com.gallabex.messeinfo.hotel.data.EventHotelReminderStatus;
import com.gallabex.messeinfo.hotel.data.EventHotelReminderVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Manages the EventHotelInfoVOs of events and the EventHotelReminderVOs attached to them.
 * getEventHotelRemindersByStatus, getOpenDueHotelReminders, getFailedRemindersOfCurrentUser and
 * setStatusOfEventHotelReminders declare no exceptions in their signatures, unlike the other
 * methods here.
 */
public interface IEventHotelInfoManager {

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // *   Event-Hotel Info

	/**
	 * Create a new {@link EventHotelInfoVO}.
	 */
    EventHotelInfoVO createEventHotelInfoVO(EventHotelInfoVO eventHotelInfoVO) throws ErrorMessageException;

	/**
	 * Read a {@link EventHotelInfoVO} from database.
	 */
    EventHotelInfoVO getEventHotelInfoVO(Long eventHotelInfoPK) throws ErrorMessageException;

	/**
	 * Read a Collection of {@link EventHotelInfoVO} from database.
	 */
    List<EventHotelInfoVO> getEventHotelInfoVOs(Collection<Long> eventHotelInfoPKs) throws ErrorMessageException;

	/**
	 * Update a {@link EventHotelInfoVO}.
	 */
    EventHotelInfoVO updateEventHotelInfoVO(EventHotelInfoVO eventHotelInfoVO) throws ErrorMessageException;

	/**
	 * Delete one {@link EventHotelInfoVO} from database.
	 */
    void deleteEventHotelInfoVO(Long eventHotelInfoPK) throws ErrorMessageException;


	/**
	 * Read a Collection of {@link EventHotelInfoVO} from the database
	 * for a certain Event.
	 *
	 * @param eventPK  Primary Key of the requested Event
	 * @return  The Collection of all EventHotelInfoVOs of the specified Event
	 */
    List<EventHotelInfoVO> getEventHotelInfoVOsByEventPK(Long eventPK) throws ErrorMessageException;

    /**
     * Looks up the info for one pair of event and hotel. Unlike the other reads above, it declares
     * only AuthorizationException and not ErrorMessageException.
     */
    EventHotelInfoVO getEventHotelInfoVOByEventPKAndHotelPK(Long eventPK, Long hotelPK)
		    throws AuthorizationException;

	/**
	 * Delete all {@link EventHotelInfoVO}s of a certain event from database.
	 * @param eventPK  Primary Key of the requested Event
	 */
    void deleteEventHotelInfoVOsByEventPK(Long eventPK) throws ErrorMessageException;


	// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	// *   Reminder

    EventHotelReminderVO createEventHotelReminderVO(EventHotelReminderVO eventHotelReminderVO)
		    throws InvalidValuesException,
		           AuthorizationException;

    EventHotelReminderVO getEventHotelReminderVO(Long eventHotelReminderPK)
		    throws AuthorizationException;

    /**
     * Declares DirtyWriteException on top of the exceptions of createEventHotelReminderVO, so
     * callers of an update must handle it as well.
     */
    EventHotelReminderVO updateEventHotelReminderVO(EventHotelReminderVO eventHotelReminderVO)
		    throws InvalidValuesException,
		           DirtyWriteException,
		           AuthorizationException;

    /**
     * Deleting a reminder declares InvalidValuesException as well as AuthorizationException, so
     * callers must handle both.
     */
    void deleteEventHotelReminderVO(Long eventHotelReminderPK)
		    throws AuthorizationException, InvalidValuesException;

    /**
     * Returns all reminders that belong to one EventHotelInfoVO.
     */
    List<EventHotelReminderVO> getEventHotelRemindersByEventHotelInfoPK(Long eventHotelInfoPK)
		    throws AuthorizationException;

    /**
     * Filters by status alone, because the signature takes no event or info PK.
     */
    List<EventHotelReminderVO> getEventHotelRemindersByStatus(EventHotelReminderStatus status);

    List<EventHotelReminderVO> getOpenDueHotelReminders();

	/**
	 * Send e-mail for Hotel Reminder.
	 * @param reminderVO the reminder to send
	 * @param force if false, send mail only to recipient that has not received any mail yet.
	 * @return reminderVO.
	 */
    EventHotelReminderVO send(EventHotelReminderVO reminderVO, boolean force)
		    throws AuthorizationException, InvalidValuesException, DirtyWriteException;
    
    /**
     * Takes no user argument, so the user comes from the calling context and not from a parameter.
     */
    List<EventHotelReminderVO> getFailedRemindersOfCurrentUser();

    /**
     * Sets one status on all given reminders in a single call. Unlike updateEventHotelReminderVO,
     * it declares no DirtyWriteException.
     */
    void setStatusOfEventHotelReminders(EventHotelReminderStatus status, List<Long> eventHotelReminderPKs);

}
