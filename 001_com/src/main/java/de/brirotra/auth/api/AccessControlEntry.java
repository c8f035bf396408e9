package de.brirotra.auth.api;

import java.io.Serializable;

/**
 * One entry of the access control list: which rights (read, write, create, delete) a subject (a
 * user or group, or everybody if null) has on an {@link ACLObject}, optionally restricted to one
 * record (constraintType and constraintKey). Entries of higher priority take precedence. A right
 * that is null is not decided by this entry.
 */
public class AccessControlEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String subject;
	private int priority;
	private ACLObject object;
	private String constraintType;
	private Long constraintKey;
	private Boolean read;
	private Boolean write;
	private Boolean create;
	private Boolean delete;


	public AccessControlEntry(
			  String	subject
			, int		priority
			, ACLObject	aclObject
			, String	constraintType
			, Long		constraintKey
			, Boolean	read
			, Boolean	write
			, Boolean	create
			, Boolean	delete
			) {
		this.subject = subject;
		this.priority = priority;
		this.object = aclObject;
		this.constraintType = constraintType;
		this.constraintKey = constraintKey;
		this.read = read;
		this.write = write;
		this.create = create;
		this.delete = delete;
	}


	public String getSubject() {
		return subject;
	}
	public int getPriority() {
		return priority;
	}
	public ACLObject getACLObject() {
		return object;
	}
	public String getConstraintType() {
		return constraintType;
	}
	public Long getConstraintKey() {
		return constraintKey;
	}
	public Boolean getRead() {
		return read;
	}
	public Boolean getWrite() {
		return write;
	}
	public Boolean getCreate() {
		return create;
	}
	public Boolean getDelete() {
		return delete;
	}


	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append("subject = "        ).append(subject       );
		result.append("\npriority = "     ).append(priority      );
		result.append("\nobject = "       ).append(object        );
		result.append("\nconstraintType = ").append(constraintType);
		result.append("\nconstraintKey = ").append(constraintKey);
		result.append("\nread = "         ).append(read          );
		result.append("\nwrite = "        ).append(write         );
		result.append("\ncreate = "       ).append(create        );
		result.append("\ndelete = "       ).append(delete        );
		return result.toString();
	}

}
