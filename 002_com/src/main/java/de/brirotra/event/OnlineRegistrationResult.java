/*
 * Serializable holder for the participant IDs and invoice positions produced by an online
 * registration, as returned by OnlineManager's create and update methods.
 */
package de.brirotra.event;

import com.gallabex.messeinfo.invoice.data.InvoicePositionVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnlineRegistrationResult implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Long mainParticipantId;
	private List<Long> groupMemberIdList;
	private List<Long> companionIdList;
	private List<InvoicePositionVO> invoicePositionList;
	
	//--------------------------------------------------------------------------
	// getter/setter methods for member variables
	//--------------------------------------------------------------------------
	
	public Long getMainParticipantId() {
		return mainParticipantId;
	}
	public void setMainParticipantId(Long mainParticipantId) {
		this.mainParticipantId = mainParticipantId;
	}
	
	
	/**
	 * Creates and keeps an empty ArrayList on first access, so this getter never returns null and
	 * callers can add IDs to the returned list directly.
	 */
	public List<Long> getGroupMemberIdList() {
		if (groupMemberIdList == null) {
			groupMemberIdList = new ArrayList<>();
		}
		return groupMemberIdList;
	}
	/**
	 * Passing null resets the list, and the next getter call creates a fresh empty one.
	 */
	public void setGroupMemberIdList(List<Long> groupMemberIdList) {
		this.groupMemberIdList = groupMemberIdList;
	}
	
	
	public List<Long> getCompanionIdList() {
		if (companionIdList == null) {
			companionIdList = new ArrayList<>();
		}
		return companionIdList;
	}
	public void setCompanionIdList(List<Long> companionIdList) {
		this.companionIdList = companionIdList;
	}
	
	
	/**
	 * Same lazy creation as the ID lists: an unset list becomes an empty ArrayList and is kept in
	 * the field.
	 */
	public List<InvoicePositionVO> getInvoicePositionList() {
		if (invoicePositionList == null) {
			invoicePositionList = new ArrayList<>();
		}
		return invoicePositionList;
	}
	public void setInvoicePositionList(List<InvoicePositionVO> invoicePositionList) {
		this.invoicePositionList = invoicePositionList;
	}
}
