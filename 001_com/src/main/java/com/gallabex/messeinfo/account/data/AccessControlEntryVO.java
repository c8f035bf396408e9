package com.gallabex.messeinfo.account.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import de.brirotra.auth.api.ACLObject;
import de.brirotra.auth.api.AccessControlEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A value object wrapping an entry of the access control list (ACL).
 */
public class AccessControlEntryVO extends AbstractVO<Long> {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Priority for an ACLEntry without constraintKey and user
	 */
	public static final int PRIORITY_DEFAULT_WITHOUT_CONSTRAINT_KEY = 1;

	/**
	 * Priority for an ACLEntry with constraintKey and without user
	 */
	public static final int PRIORITY_DEFAULT_WITH_CONSTRAINT_KEY = 2;
	
	/**
	 * Priority for an ACLEntry without constraintKey and with group
	 */
	public static final int PRIORITY_GROUP_WITHOUT_CONSTRAINT_KEY = 3;
	
	/**
	 * Priority for an ACLEntry with constraintKey and with group
	 */
	public static final int PRIORITY_GROUP_WITH_CONSTRAINT_KEY = 4;
	
	/**
	 * Priority for an ACLEntry without constraintKey and with user
	 */
	public static final int PRIORITY_USER_WITHOUT_CONSTRAINT_KEY = 5;
	
	/**
	 * Priority for an ACLEntry with constraintKey and with user
	 */
	public static final int PRIORITY_USER_WITH_CONSTRAINT_KEY = 6;

	
	// -------------------------------------------------------------------------
	// M E T A  D A T A    L I M I T A T I O N    F I E L D S
	// -------------------------------------------------------------------------
	/**
	 * @see #getSubject
	 */
	public static final int MAX_LENGTH_SUBJECT = 50;

	/**
	 * @see #getSubject
	 */
	public static final String FIELD_SUBJECT = "subject";	// in sync with AccessControlEntry
	
	/**
	 * @see #getSubject
	 */
	public static final boolean NULL_ALLOWED_SUBJECT = true;
	
	
	/**
	 * @see #getPriority
	 */
	public static final String FIELD_PRIORITY = "priority";	// in sync with AccessControlEntry

	/**
	 * @see #getPriority
	 */
	public static final int MIN_PRIORITY = 0;	

	/**
	 * @see #getPriority
	 */
	public static final int MAX_PRIORITY = 9;	

	/**
	 * @see #getPriority
	 */
	public static final boolean NULL_ALLOWED_PRIORITY = false;
	
	
	/**
	 * @see #getACLObject
	 */
	public static final int MAX_LENGTH_OBJECT = 50;

	/**
	 * @see #getACLObject
	 */
	public static final String FIELD_OBJECT = "object";	// in sync with AccessControlEntry

	/**
	 * @see #getACLObject
	 */
	public static final boolean NULL_ALLOWED_OBJECT = false;
	
	
	/**
	 * @see #getConstraintType
	 */
	public static final String FIELD_CONSTRAINT_TYPE = "constraintType";	// in sync with AccessControlEntry

	/**
	 * @see #getConstraintType
	 */
	public static final int MAX_LENGTH_CONSTRAINT_TYPE = 50;

	/**
	 * @see #getConstraintType
	 */
	public static final boolean NULL_ALLOWED_CONSTRAINT_TYPE = true;

	
	/**
	 * @see #getConstraintKey
	 */
	public static final String FIELD_CONSTRAINT_KEY = "constraintKey";	// in sync with AccessControlEntry

	/**
	 * @see #getConstraintKey
	 */
	public static final boolean NULL_ALLOWED_CONSTRAINT_KEY = true;

	
	/**
	 * @see #getRead
	 */
	public static final String FIELD_READ = "read";	// in sync with AccessControlEntry

	/**
	 * @see #getRead
	 */
	public static final boolean NULL_ALLOWED_READ = true;

	
	/**
	 * @see #getWrite
	 */
	public static final String FIELD_WRITE = "write";	// in sync with AccessControlEntry;

	/**
	 *  @see #getWrite
	 */
	public static final boolean NULL_ALLOWED_WRITE = true;

	
	/**
	 * @see #getCreate
	 */
	public static final String FIELD_CREATE = "create";	// in sync with AccessControlEntry;

	/**
	 * @see #getCreate
	 */
	public static final boolean NULL_ALLOWED_CREATE = true;

	
	/**
	 * @see #getDelete
	 */
	public static final String FIELD_DELETE = "delete";	// in sync with AccessControlEntry

	/**
	 *  @see #getDelete
	 */
	public static final boolean NULL_ALLOWED_DELETE = true;
	
	/**
	 * There is no NULL_ALLOWED constant because disabled is a primitive boolean and cannot be
	 * null.
	 */
	public static final String FIELD_DISABLED = "disabled";


	/** 
	 * value of this object was checked and found valid
	 */
	private boolean valid = false;

	
	// -------------------------------------------------------------------------
	// F I E L D S
	// -------------------------------------------------------------------------
	public Long id;
	/**
	 * Only the setters clear valid. Writing these public fields directly keeps an earlier
	 * successful validate() result, so that call will not check again.
	 */
	public String subject;
	public int priority;
	public ACLObject aclObject;
	public String constraintType;
	public Long constraintKey;
	public Boolean read;
	public Boolean write;
	public Boolean create;
	public Boolean delete;
	/**
	 * Entries built by AccessControlEntryBuilder always have disabled set to false.
	 */
	public boolean disabled;

	
	
	/** <b>for internal use only</b> */
	public AccessControlEntryVO() {
	}	
	

	/** <b>for internal use only</b> */
	public AccessControlEntryVO(
			  Date		newTime
			, Date		editTime
			, String	newUser
			, String	editUser
			, Long		id
			, String	subject
			, int		priority
			, ACLObject	aclObject
			, String	constraintType
			, Long		constraintKey
			, Boolean	read
			, Boolean	write
			, Boolean	create
			, Boolean	delete
			, boolean	disabled
			) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.subject = subject;
		this.priority = priority;
		this.aclObject = aclObject;
		this.constraintType = constraintType;
		this.constraintKey = constraintKey;
		this.read = read;
		this.write = write;
		this.create = create;
		this.delete = delete;
		this.disabled = disabled;
	}
	
	
	public AccessControlEntryVO(
			  String	subject
			, int		priority
			, ACLObject	aclObject
			, String	constraintType
			, Long		constraintKey
			, Boolean	read
			, Boolean	write
			, Boolean	create
			, Boolean	delete
			, boolean 	disabled
			) {
		// Passes null for the audit times, users and id, because a new entry has no primary key
		// yet.
		this(
				 null
				,null
				,null
				,null
				,null
				, subject
				, priority
				, aclObject
				, constraintType
				, constraintKey
				, read
				, write
				, create
				, delete
				, disabled
			);
	}
	

	/**
	 * Copies only the nine ACL values. id and the audit fields stay null, disabled stays false and
	 * valid stays false.
	 */
	public AccessControlEntryVO(AccessControlEntry accessControlEntry) {
		this.subject = accessControlEntry.getSubject();
		this.priority = accessControlEntry.getPriority();
		this.aclObject = accessControlEntry.getACLObject();
		this.constraintType = accessControlEntry.getConstraintType();
		this.constraintKey = accessControlEntry.getConstraintKey();
		this.read = accessControlEntry.getRead();
		this.write = accessControlEntry.getWrite();
		this.create = accessControlEntry.getCreate();
		this.delete = accessControlEntry.getDelete();
	}
	
	/**
	 * id and disabled are not carried over, because AccessControlEntry is built from the nine ACL
	 * values only.
	 */
	public AccessControlEntry toAccessControlEntry() {
		AccessControlEntry accessControlEntry = new AccessControlEntry(
				  subject
				, priority
				, aclObject
				, constraintType
				, constraintKey
				, read
				, write
				, create
				, delete
				);
		return accessControlEntry;
	}
	
	
	/**
	 * Convert a list of AccessControlEntryVOs to a list of AccessControlEntries.<br/>
	 * If accessControlEntryVOs is not null, the returned list is also not null.
	 */
	public static List<AccessControlEntry> toAccessControlEntryList(List<AccessControlEntryVO> accessControlEntryVOs) {
		// A null input returns an empty list, never null. Null elements are skipped, so three VOs
		// with one null give a list of two.
		List<AccessControlEntry> accessControlEntryList = null;
		
		if (accessControlEntryVOs != null) {
			accessControlEntryList = new ArrayList<>(accessControlEntryVOs.size());
			for (AccessControlEntryVO accessControlEntryVO : accessControlEntryVOs) {
				if (accessControlEntryVO != null) {
					AccessControlEntry accessControlEntry = accessControlEntryVO.toAccessControlEntry();
					accessControlEntryList.add(accessControlEntry);
				}
			}
			return accessControlEntryList;
		}
		else {
			accessControlEntryList = new ArrayList<>();
			return accessControlEntryList;
		}
	}

	// -------------------------------------------------------------------------
	// V A L I D A T I O N
	// -------------------------------------------------------------------------
	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// The result is cached: once valid, later calls return at once until a setter clears the
		// flag.
		if ( ! isValid()) {
			
			// create a new Exception object for collecting invalid values
			InvalidValuesException ive = new InvalidValuesException();

			// Only subject is checked here. It may be null and may have at most MAX_LENGTH_SUBJECT
			// (50) characters.
			InvalidValue.checkString(ive, this.subject, FIELD_SUBJECT, NULL_ALLOWED_SUBJECT, MAX_LENGTH_SUBJECT);
			
			// All violations are collected first and thrown together. valid is set only when none
			// were found, so a failed check runs again on the next call.
			if (ive.count() != 0) {
				throw ive;
			}
			
			valid = true;
		}
	}
	
	
	@Override
	public Long getPrimaryKey() {
		return this.id;	// could be null for a new object
	}
	
	
	// -------------------------------------------------------------------------
	// G E T T E R S    &    S E T T E R S
	// -------------------------------------------------------------------------
	public Long getConstraintKey() {
		return constraintKey;
	}
	public Boolean getCreate() {
		return create;
	}
	public Boolean getDelete() {
		return delete;
	}
	public boolean isDisabled() {
		return disabled;
	}
	public Long getID() {
		return id;
	}
	public ACLObject getACLObject() {
		return aclObject;
	}
	public String getConstraintType() {
		return constraintType;
	}
	public int getPriority() {
		return priority;
	}
	public Boolean getRead() {
		return read;
	}
	public String getSubject() {
		return subject;
	}
	public Boolean getWrite() {
		return write;
	}
	/**
	 * Every setter clears valid before it assigns, so the next validate() runs the checks again.
	 */
	public void setConstraintKey(Long pk) {
		valid = false;
		this.constraintKey = pk;
	}
	public void setCreate(Boolean value) {
		valid = false;
		this.create = value;
	}
	public void setDelete(Boolean value) {
		valid = false;
		this.delete = value;
	}
	public void setDisabled(boolean b) {
		valid = false;
		this.disabled = b;
	}
	public void setID(Long pk) {
		valid = false;
		this.id = pk;
	}
	public void setACLObject(ACLObject value) {
		valid = false;
		this.aclObject = value;
	}
	public void setConstraintType(String constraintType) {
		valid = false;
		this.constraintType = constraintType;
	}
	public void setPriority(int value) {
		valid = false;
		this.priority = value;
	}
	public void setRead(Boolean value) {
		valid = false;
		this.read = value;
	}
	public void setSubject(String value) {
		valid = false;
		this.subject = value;
	}
	public void setWrite(Boolean value) {
		valid = false;
		this.write = value;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("id = "             ).append(id            );
		result.append("\nsubject = "      ).append(subject       );
		result.append("\npriority = "     ).append(priority      );
		// The ACL object is shown under the name "object", matching FIELD_OBJECT.
		result.append("\nobject = "       ).append(aclObject     );
		result.append("\nconstraintType = ").append(constraintType);
		result.append("\nconstraintKey = ").append(constraintKey);
		result.append("\nread = "         ).append(read          );
		result.append("\nwrite = "        ).append(write         );
		result.append("\ncreate = "       ).append(create        );
		result.append("\ndelete = "       ).append(delete        );
		result.append("\ndisabled = "     ).append(disabled);
		return result.toString();
	}
	
}
