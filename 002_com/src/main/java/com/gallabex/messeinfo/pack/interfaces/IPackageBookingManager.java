package com.gallabex.messeinfo.pack.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.pack.PackageBooking;
import com.gallabex.messeinfo.pack.PackageBookingParameter;

import java.util.Collection;
import java.util.List;

/**
 * Package booking operations on top of the generic DAO methods for PackageBooking.
 */
public interface IPackageBookingManager extends IGenericDAO<PackageBooking> {

	PackageBooking getPackageBooking(Long packageBookingPK) throws Exception;

	List<PackageBooking> getPackageBookings(Collection<Long> packageBookingPKs) throws Exception;

	/**
	 * Looks up bookings by the participant's primary key, not by booking keys.
	 */
	List<PackageBooking> getPackageBookingsByParticipantPK(Long participantPK) throws Exception;

	void deleteByEvent(Long eventPK) throws Exception;

	/**
	 * Books a package for a participant.
	 *
	 * @param pbp
	 * @throws Exception
	 */
	PackageBooking bookPackage(PackageBookingParameter pbp) throws Exception;

	/**
	 * Cancels a package booking.
	 *
	 * @param pbPK
	 * @throws Exception
	 */
	PackageBooking cancelPackageBooking(Long pbPK) throws Exception;

}
