package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.function.Function;

/**
 * This comparator is used for compare booking-offers. It is supposed to
 * primarily order the offers by the position, but there are typically multiple
 * offers with the same position value, therefore in case the position value are
 * identical, for the order it is also taken into account the name of the
 * benefit recipient.
 * 
 */
public class ProgrammeBookingCVO_Position_BenRecipName_Comparator implements Comparator<ProgrammeBookingCVO> {

	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static ProgrammeBookingCVO_Position_BenRecipName_Comparator DEFAULT_INSTANCE;
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<ProgrammeBookingCVO> comparator;

	
	public static ProgrammeBookingCVO_Position_BenRecipName_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammeBookingCVO_Position_BenRecipName_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	/**
	 * Private constructor, because of Singleton!
	 * 
	 * Creates this complicated Comparator by thenComparing-chaining of multiple
	 * Comparator.
	 */
	private ProgrammeBookingCVO_Position_BenRecipName_Comparator() {
		
		// Null when the offering or point is missing. Where nulls go is left to objectComparator.
		Function<ProgrammeBookingCVO, Integer> positionFunction = new Function<ProgrammeBookingCVO, Integer>() {
			@Override
			public Integer apply(ProgrammeBookingCVO programmeBookingCVO) {
				// The position of the programme point is used for the comparison
				
				ProgrammeOfferingCVO poCVO = programmeBookingCVO.getProgrammeOfferingCVO();
				if (poCVO != null) {
					ProgrammePointCVO ppCVO = poCVO.getProgrammePointCVO();
					if (ppCVO != null) {
						return ppCVO.getVO().getPosition();
					}
				}
				return null;
			}
		};

		
		Function<ProgrammeBookingCVO, String> nameFunction = new Function<ProgrammeBookingCVO, String>() {
			@Override
			public String apply(ProgrammeBookingCVO programmeBookingCVO) {
				ParticipantCVO benefitRecipientCVO = programmeBookingCVO.getBenefitRecipientCVO();
				if ( benefitRecipientCVO != null) {
					// The benefit recipient's name, last name first, is used for the comparison
					return benefitRecipientCVO.getName(true);
				}
				return null;
			}
		};

		// Orders by position, then recipient name with last name first, then id. The id breaks
		// ties between bookings that share a position and a name.
		this.comparator =
				Comparator.comparing(positionFunction, this.objectComparator)
				.thenComparing(nameFunction, this.objectComparator)
				// ID as last tie-breaker
				.thenComparing(AbstractCVO::getId, this.objectComparator);

		// Sort null values «Nulls First», using Comparator.nullsFirst
		this.comparator = Comparator.nullsFirst(this.comparator);
	}
	
	/**
	 * Null bookings sort before all others, and non-null ones are passed to the chain.
	 */
	@Override
	public int compare(ProgrammeBookingCVO value1, ProgrammeBookingCVO value2) {
		return this.comparator.compare(value1, value2);
	}

}
