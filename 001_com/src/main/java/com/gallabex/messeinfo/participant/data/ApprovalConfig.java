/*
 * Holds approval settings: two lists of participant state and type IDs, plus four email template
 * IDs for approve, pending, decline and fraudulent cases. JAXB annotations bind these fields to
 * XML. fromXML builds instances and toXML writes them, both through XmlHelper. clone replaces the
 * two lists via CloneHelper. isEmpty reports when no list entry or template ID is set. The
 * FieldMetadata constants pair this class with each field's name.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.List;

/**
 * With XmlAccessType.NONE only annotated fields are bound, so the static constants and the getters
 * and setters never appear in the XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ApprovalConfig implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public static final String APPROVAL_PROPERTY_KEY = "react.approval";
	
	/**
	 * lookupClass returns the class whose initializer runs this line, here ApprovalConfig, so the
	 * metadata below refers to this class.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	// Metadata
	
	public static final FieldMetadata FIELD_PARTICIPANT_STATE_LIST = new FieldMetadata(CLASS, "participantStateIdList");
	public static final FieldMetadata FIELD_PARTICIPANT_TYPE_LIST = new FieldMetadata(CLASS, "participantTypeIdList");
	
	public static final FieldMetadata APPROVE_EMAIL_TEMPLATE = new FieldMetadata(CLASS, "approveEmailTemplateId");
	
	public static final FieldMetadata PENDING_EMAIL_TEMPLATE = new FieldMetadata(CLASS, "pendingEmailTemplateId");
	
	public static final FieldMetadata DECLINE_EMAIL_TEMPLATE = new FieldMetadata(CLASS, "declineEmailTemplateId");
	
	public static final FieldMetadata FRAUDULENT_EMAIL_TEMPLATE = new FieldMetadata(CLASS, "fraudulentEmailTemplateId");
	
	
	// Values
	
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "participantStateList")
	protected List<Long> participantStateIdList;
	
	/**
	 * The wrapper gives XML such as
	 * <participantTypeList><id>3</id><id>7</id></participantTypeList>, and the state list above
	 * works the same way. A null list writes no wrapper element.
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "participantTypeList")
	protected List<Long> participantTypeIdList;

	@XmlElement
	protected Long approveEmailTemplateId;
	
	@XmlElement
	protected Long pendingEmailTemplateId;
	
	@XmlElement
	protected Long declineEmailTemplateId;
	
	@XmlElement
	protected Long fraudulentEmailTemplateId;

	
	// ************************************************************************************************

	
	public String toXML() {
		return XmlHelper.toXML(this);
	}
	
	
	public static ApprovalConfig fromXML(String xml) throws ErrorMessageException {
		return XmlHelper.createFromXML(xml, ApprovalConfig.class);
	}
	
	public static ApprovalConfig fromXML(InputStream inputStream) throws ErrorMessageException {
		return XmlHelper.createFromXML(inputStream, ApprovalConfig.class);
	}
	
	
	@Override
	public ApprovalConfig clone() {
		try {
			// super.clone copies every field reference, and the Long IDs can stay shared because
			// Long is immutable. Only the two lists are replaced with the results of
			// CloneHelper.deepCloneArrayList.
			ApprovalConfig clone = (ApprovalConfig) super.clone();
			
			clone.participantStateIdList = CloneHelper.deepCloneArrayList(participantStateIdList);
			clone.participantTypeIdList = CloneHelper.deepCloneArrayList(participantTypeIdList);
			
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Not reachable in practice, since the class implements Cloneable; the wrap only lets
			// clone drop the checked exception.
			throw new RuntimeException(e);
		}
	}
	
	
	public void validate(InvalidValuesException ive) {
	}
	
	
	public boolean isEmpty() {
		// True only when both lists count as empty by CollectionsHelper.empty and all four
		// template IDs are null. A single state ID, or one template ID, makes it false.
		if(	CollectionsHelper.empty(participantStateIdList) &&
			CollectionsHelper.empty(participantTypeIdList) &&
			approveEmailTemplateId == null &&
			pendingEmailTemplateId == null &&
			declineEmailTemplateId == null &&
			fraudulentEmailTemplateId == null
		) {
			return true;
		}
		return false;
	}
	
	
	

	public List<Long> getParticipantStateIdList() {
		// Returns the held list itself, so changes made through it change this config. The same
		// holds for getParticipantTypeIdList.
		return participantStateIdList;
	}

	
	public void setParticipantStateIdList(List<Long> participantStateIdList) {
		this.participantStateIdList = participantStateIdList;
	}


	public List<Long> getParticipantTypeIdList() {
		return participantTypeIdList;
	}


	public void setParticipantTypeIdList(List<Long> participantTypeIdList) {
		this.participantTypeIdList = participantTypeIdList;
	}


	public Long getApproveEmailTemplateId() {
		return approveEmailTemplateId;
	}


	public void setApproveEmailTemplateId(Long approveEmailTemplateId) {
		this.approveEmailTemplateId = approveEmailTemplateId;
	}


	public Long getPendingEmailTemplateId() {
		return pendingEmailTemplateId;
	}


	public void setPendingEmailTemplateId(Long pendingEmailTemplateId) {
		this.pendingEmailTemplateId = pendingEmailTemplateId;
	}


	public Long getDeclineEmailTemplateId() {
		return declineEmailTemplateId;
	}


	public void setDeclineEmailTemplateId(Long declineEmailTemplateId) {
		this.declineEmailTemplateId = declineEmailTemplateId;
	}


	public Long getFraudulentEmailTemplateId() {
		return fraudulentEmailTemplateId;
	}


	public void setFraudulentEmailTemplateId(Long fraudulentEmailTemplateId) {
		this.fraudulentEmailTemplateId = fraudulentEmailTemplateId;
	}

	
	
}
