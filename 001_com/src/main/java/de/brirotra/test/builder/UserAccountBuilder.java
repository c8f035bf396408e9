/*
 * Builds a UserAccountVO for a given person from the seed i. The ID, password, names and email all
 * embed i. The state and fail count cycle with i, and the last access is three days before the
 * call time.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.account.data.UserAccountState;
import com.gallabex.messeinfo.account.data.UserAccountVO;
import com.gallabex.util.DateHelper;

import java.util.Date;

public class UserAccountBuilder {

	public static UserAccountVO buildUserAccount(int i, Long abstractPersonPK) {
		UserAccountVO userAccountVO = new UserAccountVO();

		userAccountVO.setAbstractPersonPK(abstractPersonPK);
		userAccountVO.setUserID("TestUser" + i);
		userAccountVO.setPassword("Password" + i); // not encrypted
		// This is relative to the current time, so the value changes from run to run.
		userAccountVO.setLastAccess( DateHelper.addDays(new Date(), -3));

		userAccountVO.setCause("Cause " + i);
		// The state cycles through the enum constants, and the fail count stays within 0..8: i=10
		// gives 1.
		userAccountVO.setState( UserAccountState.values()[ i % UserAccountState.values().length ]);
		userAccountVO.setFailCount( i % 9 );

		userAccountVO.setFirstName( "FirstName" + i );
		userAccountVO.setLastName( "Lastname" + i );
		userAccountVO.setEmail( "email" + i + "@mail-two.example");
		return userAccountVO;
	}

}
