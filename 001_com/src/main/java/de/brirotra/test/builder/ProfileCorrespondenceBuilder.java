/*
 * Builds ProfileCorrespondence test objects from an integer seed, deriving the date, type,
 * subject, remark and attachment bytes from it.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.contact.CorrespondenceType;
import com.gallabex.messeinfo.profile.ProfileCorrespondence;
import com.gallabex.util.DateHelper;

public class ProfileCorrespondenceBuilder {

	public static ProfileCorrespondence buildProfileCorrespondence(int i) {
		ProfileCorrespondence correspondence = new ProfileCorrespondence();
		
		// The day part is i + 1, so seed 0 gives day 1 of the given year and month.
		correspondence.setCorrespondenceTime(DateHelper.getDate(2016, 5, i + 1));
		correspondence.setType( getCorrespondenceType(i) );
		correspondence.setSubject("Test subject" + i);
		correspondence.setRemark("ProfileCorrespondence remark" + i);
		// getBytes() without an argument encodes with the platform default charset.
		correspondence.setAttachments( ("attachments" + i).getBytes() );
		
		return correspondence;
	}
	

	/**
	 * Cycles through the CorrespondenceType constants: seed i picks constant i modulo the count,
	 * and a negative seed gives a negative index and throws.
	 */
	public static CorrespondenceType getCorrespondenceType(int i) {
		int length = CorrespondenceType.values().length;
		CorrespondenceType type = CorrespondenceType.values()[ i % length];
		return type;
	}
}
