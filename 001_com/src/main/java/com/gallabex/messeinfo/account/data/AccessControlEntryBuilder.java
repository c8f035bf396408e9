/*
 * Fluent builder that collects the fields of an access control entry and turns them into an
 * AccessControlEntryVO. Each with-method stores one value and returns the same builder, so calls
 * can be chained. build passes the current values to the ten-argument AccessControlEntryVO
 * constructor, which leaves the id and audit fields null, and it always sets disabled to false.
 * The builder keeps its values after build, so reusing it without init carries earlier values into
 * the next entry.
 */
package com.gallabex.messeinfo.account.data;

import de.brirotra.auth.api.ACLObject;

public class AccessControlEntryBuilder {

	private String subject;
	private int priority;
	private ACLObject aclObject;
	private String constraintType;
	private Long constraintKey;
	private Boolean read;
	private Boolean write;
	private Boolean create;
	private Boolean delete;

	public AccessControlEntryVO build() {
		return new AccessControlEntryVO(
				  subject
				, priority
				, aclObject
				, constraintType
				, constraintKey
				, read
				, write
				, create
				, delete
				, false // disabled Normally false
				);
	}
	
	/**
	 * Resets every field to its unset value (null, priority 0) and returns this, so a reused
	 * builder starts empty.
	 */
	public AccessControlEntryBuilder init () {
		subject = null;
		priority = 0;
		aclObject = null;
		constraintType = null;
		constraintKey = null;
		read = null;
		write = null;
		create = null;
		delete = null;
		return this;
	}
	
	public AccessControlEntryBuilder withSubject(String subject) {
		this.subject = subject;
		return this;
	}

	public AccessControlEntryBuilder withPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public AccessControlEntryBuilder withAclObject(ACLObject aclObject) {
		this.aclObject = aclObject;
		return this;
	}

	public AccessControlEntryBuilder withConstraintType(String constraintType) {
		this.constraintType = constraintType;
		return this;
	}

	public AccessControlEntryBuilder withConstraintKey(Long constraintKey) {
		this.constraintKey = constraintKey;
		return this;
	}

	public AccessControlEntryBuilder withRead(Boolean read) {
		this.read = read;
		return this;
	}

	public AccessControlEntryBuilder withWrite(Boolean write) {
		this.write = write;
		return this;
	}

	public AccessControlEntryBuilder withCreate(Boolean create) {
		this.create = create;
		return this;
	}

	public AccessControlEntryBuilder withDelete(Boolean delete) {
		this.delete = delete;
		return this;
	}

}
