/*
 * Collects the outcome of a programme booking operation as a list of booking PKs plus a list of
 * server messages. Both lists stay null until the first add or set, so getters may return null.
 * merge folds another result into this one by routing its entries through the same add methods.
 * getProgrammeBookingPK is the single-value view of the PK list and fails when more than one PK
 * has been collected.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.ServerMessage;
import com.gallabex.messeinfo.kernel.interfaces.IServerMessageProvider;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProgrammeBookingResult implements Serializable, IServerMessageProvider {

	private static final long serialVersionUID = 1L;

	private List<Long> programmeBookingPKs;
	
	private List<ServerMessage> serverMessages;

	public ProgrammeBookingResult() {
	}

	public ProgrammeBookingResult(List<Long> programmeBookingPKs, List<ServerMessage> serverMessages) {
		this.programmeBookingPKs = programmeBookingPKs;
		this.serverMessages = serverMessages;
	}

	/**
	 * Returns null when the list is null or empty, and returns the only element when there is one.
	 * With two or more PKs it throws ErrorMessageException; for example, merging two results that
	 * hold one PK each makes this call throw.
	 */
	public Long getProgrammeBookingPK() throws ErrorMessageException {
		Long programmeBookingPK = null;
		if (programmeBookingPKs != null && !programmeBookingPKs.isEmpty()) {
			if (programmeBookingPKs.size() > 1) {
				throw new ErrorMessageException("More than one ProgrammeBookingPK.");
			}
			
			programmeBookingPK = programmeBookingPKs.get(0);
		}
		
		return programmeBookingPK;
	}

	/**
	 * Returns the field itself rather than a copy, so changes made through it change this result.
	 */
	public List<Long> getProgrammeBookingPKs() {
		return programmeBookingPKs;
	}

	/**
	 * Creates an ArrayList on first use; null PKs and duplicates are appended like any other
	 * value.
	 */
	public void addProgrammeBookingPK(Long programmeBookingPK) {
		if (programmeBookingPKs == null) {
			programmeBookingPKs = new ArrayList<>();
		}
		
		programmeBookingPKs.add(programmeBookingPK);
	}

	/**
	 * Replaces the list; later add calls append to the given list, so it must accept add.
	 */
	public void setProgrammeBookingPKs(List<Long> programmeBookingPKs) {
		this.programmeBookingPKs = programmeBookingPKs;
	}

	@Override
	public List<ServerMessage> getServerMessages() {
		return serverMessages;
	}

	/**
	 * True only when at least one message is present.
	 */
	public boolean hasServerMessage() {
		if (serverMessages == null || serverMessages.isEmpty()) {
			return false;
		}
		
		return true;
	}
	
	public void addServerMessage(ServerMessage serverMessage) {
		if (serverMessages == null) {
			serverMessages = new ArrayList<>();
		}
		serverMessages.add(serverMessage);
	}
	
	/**
	 * A null or empty argument leaves the field as it was, so a null field stays null instead of
	 * becoming an empty list.
	 */
	public void addServerMessages(List<ServerMessage> serverMessages) {
		if (serverMessages != null && ! serverMessages.isEmpty()) {
			if (this.serverMessages == null) {
				this.serverMessages = new ArrayList<>();
			}
			this.serverMessages.addAll(serverMessages);
		}
	}

	public void setServerMessages(List<ServerMessage> serverMessages) {
		this.serverMessages = serverMessages;
	}
	
	
	/**
	 * A null argument is ignored. Messages are appended before PKs, duplicates are kept and the
	 * other result's lists are only read.
	 */
	public void merge(ProgrammeBookingResult otherResult) {
		if (otherResult != null) {
			if (otherResult.serverMessages != null) {
				for (ServerMessage serverMessage : otherResult.serverMessages) {
					addServerMessage(serverMessage);
				}
			}
			
			if (otherResult.programmeBookingPKs != null) {
				for (Long pk : otherResult.programmeBookingPKs) {
					addProgrammeBookingPK(pk);
				}
			}
		}
		
	}
}
