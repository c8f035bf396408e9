/*
 * Builds repeatable access control entry value objects from an integer index. Subject, constraint
 * type and constraint key embed the index, while priority, ACL object and flag combination cycle
 * through fixed ranges.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.account.data.AccessControlEntryVO;
import com.gallabex.util.BitHelper;

import de.brirotra.auth.api.ACLObject;
import de.brirotra.auth.api.ACLObjectDefinitions;

public class AccessControlEntryBuilder {
	
	public static final int BOOLEAN_COUNT = 10;
	
	public static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);
	private static final ACLObject[] ACL_OBJECTS = new ACLObject[] {
			   ACLObjectDefinitions.ACL, ACLObjectDefinitions.EVENT, ACLObjectDefinitions.GROUP,
			   ACLObjectDefinitions.ONLINE, ACLObjectDefinitions.HOTEL, ACLObjectDefinitions.REPORT
			   };
	
	
	public static AccessControlEntryVO buildAccessControlEntry(int i) {
		// Modulo wraps the index onto the available combinations; each array must hold at least
		// ten flags, since indexes 0 to 9 are read below.
		boolean[] boolCombi = booleanCombinations[i % booleanCombinations.length];
		
		AccessControlEntryVO accessControlEntryVO = new AccessControlEntryVO();
		accessControlEntryVO.setSubject("Subject" + i);
		// Priority cycles 0 to 8 for non-negative i; for example i = 11 gives 11 % 9 = 2.
		accessControlEntryVO.setPriority(0 + i%9);
		accessControlEntryVO.setACLObject(ACL_OBJECTS[i%ACL_OBJECTS.length]);
		accessControlEntryVO.setConstraintType("ConstraintType" + i);
		accessControlEntryVO.setConstraintKey((long) i);
		if (boolCombi[0]) {
			accessControlEntryVO.setRead(boolCombi[1]);
		}
		if (boolCombi[2]) {
			accessControlEntryVO.setRead(boolCombi[3]);
		}
		if (boolCombi[4]) {
			accessControlEntryVO.setRead(boolCombi[5]);
		}
		if (boolCombi[6]) {
			accessControlEntryVO.setRead(boolCombi[7]);
		}
		if (boolCombi[8]) {
			accessControlEntryVO.setRead(boolCombi[9]);
		}
		return accessControlEntryVO;
	}

}
