/*
 * Wraps one participant's programme bookings as a read-only List that shows only the bookings
 * passing the filters switched on through the chainable ignore methods. Every read, including
 * size, get and iteration, calls toList, which rebuilds the filtered list from the wrapped list on
 * each call. Flags set later, or changes made to the wrapped list, therefore show up at the next
 * call. The type lookups and the total, open and paid sums also work on that filtered list.
 * Methods that would change the contents throw UnsupportedOperationException.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.util.ArrayHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ProgrammeBookingBox implements List<ProgrammeBookingCVO> {

	/**
	 * Participant that the recipient filters compare against, using equals on each booking's
	 * benefit and invoice recipient ids.
	 */
	private Long participantId;
	/**
	 * Wrapped list, kept by reference and never modified here; when it is null, toList returns
	 * null.
	 */
	private List<ProgrammeBookingCVO> programmeBookingCVOs;
	
	/**
	 * Filter flags start off, so a fresh box shows every booking; each flag can only be switched
	 * on, never off again.
	 */
	private boolean ignoreNonBenefitRecipient = false;
	private boolean ignoreNonInvoiceRecipient = false;
	private boolean ignoreCancellation = false;
	private boolean ignoreWaitlist = false;
	
	public ProgrammeBookingBox (Long participantId, List<ProgrammeBookingCVO> programmeBookingCVOs) {
		this.participantId = participantId;
        this.programmeBookingCVOs = programmeBookingCVOs;
	}
	
	/**
	 * Switches on dropping bookings whose benefit recipient is not the participant and returns
	 * this box for chaining, e.g. new ProgrammeBookingBox(id,
	 * list).ignoreNonBenefitRecipient().ignoreCancellation().
	 */
	public ProgrammeBookingBox ignoreNonBenefitRecipient () {
		this.ignoreNonBenefitRecipient = true;
		return this;
	}

	public ProgrammeBookingBox ignoreNonInvoiceRecipient () {
		this.ignoreNonInvoiceRecipient = true;
		return this;
	}

	public ProgrammeBookingBox ignoreCancellation () {
		this.ignoreCancellation = true;
		return this;
	}

	public ProgrammeBookingBox ignoreWaitlist () {
		this.ignoreWaitlist = true;
		return this;
	}

	/**
	 * Keeps a booking only if no enabled filter rejects it, so enabled filters combine as an AND,
	 * and the wrapped order is kept. Example with participant 7: a booking for benefit recipient 7
	 * invoiced to 9 passes ignoreNonBenefitRecipient alone, but is dropped once
	 * ignoreNonInvoiceRecipient is also on.
	 */
	public List<ProgrammeBookingCVO> toList() {
		List<ProgrammeBookingCVO> result = null;
		
		if (this.programmeBookingCVOs != null) {
			// Create resulting new ArrayList including only those entries we want
			result = CollectionsHelper.createArrayList(programmeBookingCVOs.size());
			for (ProgrammeBookingCVO programmeBookingCVO : this.programmeBookingCVOs) {
				// All four recipient and status values are read for every booking, even when the
				// matching filter is off.
				boolean isBenefitRecipient = programmeBookingCVO.getBenefitRecipientId().equals(this.participantId);
				boolean isInvoiceRecipient = programmeBookingCVO.getInvoiceRecipientId().equals(this.participantId);
				boolean isCancellation = programmeBookingCVO.isCanceled();
				boolean isWaitList = programmeBookingCVO.isWaitList();
				
				if (ignoreNonBenefitRecipient && ( ! isBenefitRecipient )) {
					continue;
				}
				if (ignoreNonInvoiceRecipient && ( ! isInvoiceRecipient )) {
					continue;
				}
				if (ignoreCancellation && isCancellation) {
					continue;
				}
				if (ignoreWaitlist && isWaitList) {
					continue;
				}
				
				result.add(programmeBookingCVO);
			}
		}
		
		return result;
	}
	
	/**
	 * Narrows the filtered list by programme point type key: a booking is kept when its point has
	 * a type key that ArrayHelper.contains finds among the given ids. Bookings with no programme
	 * point or no type key are left out. Returns null only when toList does.
	 */
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointType(Long... programmePointTypeIds) {
        List<ProgrammeBookingCVO> result = null;
        
        List<ProgrammeBookingCVO> programmeBookingList = this.toList();
        if (programmeBookingList != null) {
        	result = CollectionsHelper.createArrayList(programmeBookingList.size());
        	
            for (ProgrammeBookingCVO programmeBooking : programmeBookingList) {
                ProgrammePointCVO programmePoint = programmeBooking.getProgrammePoint();
                if (programmePoint != null) {
                	Long typePK = programmePoint.getVO().getTypePK();
                	if ( typePK != null ) {
                		if (ArrayHelper.contains(typePK, programmePointTypeIds)) {
                			result.add(programmeBooking);
                		}
                	}
                }
            }
        }
        return result;
    }

    
	/**
	 * Matches by type name instead: a booking is kept if its point's type name contains any of the
	 * given strings, per containsString. The inner loop breaks on the first hit, so a booking
	 * matching several names is added once. A null names array yields null without any filtering.
	 */
	public List<ProgrammeBookingCVO> getProgrammeBookingListByProgrammePointType(String... programmePointTypeNames) {
		List<ProgrammeBookingCVO> result = null;
		
		if (programmePointTypeNames != null) {
			
			List<ProgrammeBookingCVO> programmeBookingList = this.toList();
			if (programmeBookingList != null) {
				result = CollectionsHelper.createArrayList(programmeBookingList.size());
				
				for (ProgrammeBookingCVO programmeBooking : programmeBookingList) {
					ProgrammePointCVO programmePoint = programmeBooking.getProgrammePoint();
					if (programmePoint != null) {
						ProgrammePointTypeVO programmePointType = programmePoint.getProgrammePointType();
						if (programmePointType != null) {
							for (String ppTypeParameterName : programmePointTypeNames) {
								if (programmePointType.getName().containsString(ppTypeParameterName)) {
									result.add(programmeBooking);
									break;
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Adds the gross totals of the filtered bookings whose currency equals the given one; bookings
	 * in other currencies are skipped, not converted. Example: EUR bookings of 10.00 and 5.50 plus
	 * a USD booking of 3.00 give 15.50 EUR for "EUR". With no match the result is zero in the
	 * requested currency.
	 */
	public CurrencyAmount getTotalAmount(String currency) {
		BigDecimal totalAmount = BigDecimal.ZERO;
		// Take into account only the relevant clean list, not the original unfiltered programmeBookingCVOs!
		for ( ProgrammeBookingCVO bookingCVO : CollectionsHelper.nullSafe(this.toList()) ) {
			if ( bookingCVO.getCurrency().equals(currency) ) {
				totalAmount = totalAmount.add( bookingCVO.getTotalAmountGross() );
			}
		}
		return new CurrencyAmount( totalAmount, currency );
	}

	/**
	 * Same summing scheme as getTotalAmount, applied to each matching booking's open amount.
	 */
	public CurrencyAmount getOpenAmount(String currency) {
		BigDecimal openAmount = BigDecimal.ZERO;
		for ( ProgrammeBookingCVO bookingCVO : CollectionsHelper.nullSafe(this.toList()) ) {
			if ( bookingCVO.getCurrency().equals(currency) ) {
				openAmount = openAmount.add( bookingCVO.getOpenAmount() );
			}
		}
		return new CurrencyAmount( openAmount, currency );
	}

	/**
	 * Same summing scheme, applied to each matching booking's paid amount.
	 */
	public CurrencyAmount getPaidAmount(String currency) {
		BigDecimal paidAmount = BigDecimal.ZERO;
		for ( ProgrammeBookingCVO bookingCVO : CollectionsHelper.nullSafe(this.toList()) ) {
			if ( bookingCVO.getCurrency().equals(currency) ) {
				paidAmount = paidAmount.add( bookingCVO.getPaidAmount() );
			}
		}
		return new CurrencyAmount( paidAmount, currency );
	}

	/**
	 * Each read-only List method delegates to a freshly filtered list, so every call repeats the
	 * full filtering pass over the wrapped bookings.
	 */
	@Override
	public int size() {
		return this.toList().size();
	}

	@Override
	public boolean isEmpty() {
		return this.toList().isEmpty();
	}

	@Override
	public boolean contains(Object o) {
		return this.toList().contains(o);
	}

	/**
	 * The iterator walks the list built for this call, so flag or wrapped-list changes made
	 * afterwards do not affect an iteration already under way.
	 */
	@Override
	public Iterator<ProgrammeBookingCVO> iterator() {
		return this.toList().iterator();
	}

	@Override
	public Object[] toArray() {
		return this.toList().toArray();
	}

	@Override
	public <T> T[] toArray(T[] a) {
		return this.toList().toArray(a);
	}

	/**
	 * Every mutating List method throws UnsupportedOperationException; the box is a filtered view,
	 * and changes must go to the wrapped list.
	 */
	@Override
	public boolean add(ProgrammeBookingCVO e) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return this.toList().containsAll(c);
	}

	@Override
	public boolean addAll(Collection<? extends ProgrammeBookingCVO> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int index, Collection<? extends ProgrammeBookingCVO> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	/**
	 * The index refers to a position in the filtered list, not the wrapped list. For example, with
	 * a cancelled first booking and ignoreCancellation on, get(0) returns the second wrapped
	 * booking.
	 */
	@Override
	public ProgrammeBookingCVO get(int index) {
		return this.toList().get(index);
	}

	@Override
	public ProgrammeBookingCVO set(int index, ProgrammeBookingCVO element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void add(int index, ProgrammeBookingCVO element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ProgrammeBookingCVO remove(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int indexOf(Object o) {
		return this.toList().indexOf(o);
	}

	@Override
	public int lastIndexOf(Object o) {
		return this.toList().lastIndexOf(o);
	}

	@Override
	public ListIterator<ProgrammeBookingCVO> listIterator() {
		return this.toList().listIterator();
	}

	@Override
	public ListIterator<ProgrammeBookingCVO> listIterator(int index) {
		return this.toList().listIterator(index);
	}

	/**
	 * The sub-list is a view of the list built for this call, so writes through it never reach the
	 * wrapped list or later reads.
	 */
	@Override
	public List<ProgrammeBookingCVO> subList(int fromIndex, int toIndex) {
		return this.toList().subList(fromIndex, toIndex);
	}

}
