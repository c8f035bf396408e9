/*
 * Abstract base for the configurable blocks of a portal template. It holds the shared identity
 * (id, htmlId) and the optional render and visibility-condition strings. JAXB binds only the
 * annotated fields, and the @XmlSeeAlso list lets a tree typed as Component hold any listed
 * subclass and still go to and from XML. Subclasses supply getDisplayLabel for the template's
 * component tree and may extend validate and clone. Equality and hashing come from the id alone.
 */
package de.brirotra.portal.component;

import com.gallabex.util.EqualsHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.HtmlId;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.IdProvider;
import de.brirotra.portal.component.group.GroupMemberTableComponent;
import de.brirotra.portal.component.hotel.EditBookingComponent;
import de.brirotra.portal.component.hotel.HotelBookingComponent;
import de.brirotra.portal.component.hotel.HotelBookingTableComponent;
import de.brirotra.portal.component.hotel.HotelDetailsComponent;
import de.brirotra.portal.component.hotel.HotelSearchCriteriaComponent;
import de.brirotra.portal.component.hotel.HotelSearchFilterComponent;
import de.brirotra.portal.component.hotel.HotelSearchResultComponent;
import de.brirotra.portal.component.hotel.HotelTotalAmountComponent;
import de.brirotra.portal.component.hotelspeaker.SpeakerArrivalDepartureComponent;
import de.brirotra.portal.component.hotelspeaker.SpeakerRoomTypeComponent;
import de.brirotra.portal.component.membership.ecfs.EcfsMembershipComponent;
import de.brirotra.portal.component.membership.efic.EficMembershipComponent;
import de.brirotra.portal.component.membership.enets.EnetsMembershipComponent;
import de.brirotra.portal.component.membership.esicm.EsicmMembershipComponent;
import de.brirotra.portal.component.membership.esra.EsraMembershipComponent;
import de.brirotra.portal.component.membership.esska.EsskaMembershipComponent;
import de.brirotra.portal.component.membership.fens.FensMembershipComponent;
import de.brirotra.portal.component.membership.ifla.IflaMembershipComponent;
import de.brirotra.portal.component.membership.ilts.IltsMembershipComponent;
import de.brirotra.portal.component.membership.ispad.IspadMembershipComponent;
import de.brirotra.portal.component.membership.neurosciences.NeurosciencesMembershipComponent;
import de.brirotra.portal.component.profile.PortalTableComponent;
import de.brirotra.portal.component.react.certificate.CertificateComponent;
import de.brirotra.portal.component.react.profile.CreateHotelBookingComponent;
import de.brirotra.portal.component.react.profile.DocumediasAbstractPaymentComponent;
import de.brirotra.portal.component.react.profile.DocumediasAbstractSubmissionComponent;
import de.brirotra.portal.component.react.profile.DocumediasAbstractTableComponent;
import de.brirotra.portal.component.react.profile.DocumediasAbstractTextComponent;
import de.brirotra.portal.component.react.profile.ManageAbstractPaymentComponent;
import de.brirotra.portal.component.react.profile.ManageAbstractSubmissionComponent;
import de.brirotra.portal.component.react.profile.ManageAbstractTableComponent;
import de.brirotra.portal.component.react.profile.ManageAbstractTextComponent;
import de.brirotra.portal.component.react.profile.RegistrationBookingTableComponent;
import de.brirotra.portal.component.react.profile.RegistrationComponent;
import de.brirotra.portal.component.react.profile.RegistrationStatusTextComponent;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({
	// Block
	DigitalEventComponent.class, FieldComponent.class, EmailComponent.class, ProfileFieldComponent.class,
	ParticipantFieldComponent.class, FileComponent.class, PaymentComponent.class, PaymentWithFeeComponent.class,
	PrintComponent.class, ProgrammeBookingComponent.class, SendLetterOfInvitationComponent.class,
	SendRegistrationConfirmationComponent.class, StreamComponent.class, SummaryComponent.class, TextComponent.class,
	OpenAmountComponent.class, ScriptComponent.class, TotalAmountComponent.class,
	UploadComponent.class,
	// Group
	GroupMemberTableComponent.class,
	// Profile Block
	PortalTableComponent.class,
	// Hotel
	HotelSearchCriteriaComponent.class, HotelSearchFilterComponent.class, HotelSearchResultComponent.class,
	HotelDetailsComponent.class, HotelBookingComponent.class, HotelBookingTableComponent.class,
	EditBookingComponent.class, HotelTotalAmountComponent.class,
	// Hotel Speaker
	SpeakerArrivalDepartureComponent.class, SpeakerRoomTypeComponent.class,
	// REACT Profile Components
	RegistrationComponent.class,
	RegistrationBookingTableComponent.class,
	RegistrationStatusTextComponent.class,
	CreateHotelBookingComponent.class,
	ManageAbstractSubmissionComponent.class,
	ManageAbstractPaymentComponent.class,
	ManageAbstractTextComponent.class,
	ManageAbstractTableComponent.class,
	DocumediasAbstractSubmissionComponent.class,
	DocumediasAbstractPaymentComponent.class,
	DocumediasAbstractTextComponent.class,
	DocumediasAbstractTableComponent.class,
	CertificateComponent.class,
	// Membership Components
	EcfsMembershipComponent.class,
	EficMembershipComponent.class,
	EnetsMembershipComponent.class,
	EsicmMembershipComponent.class,
	EsraMembershipComponent.class,
	EsskaMembershipComponent.class,
	FensMembershipComponent.class,
	IflaMembershipComponent.class,
	IltsMembershipComponent.class,
	IspadMembershipComponent.class,
	NeurosciencesMembershipComponent.class
})
public abstract class Component implements IdProvider, Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	// lookupClass() yields the declaring class, here Component, without a class literal. Each
	// subclass declares its own private CLASS, so its metadata refers to its own fields.
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// One metadata object per annotated base field, keyed by this class and a string that repeats
	// the Java field name declared below.
	public static final FieldMetadata
		HTML_ID = new FieldMetadata(CLASS, "htmlId"),
		RENDER = new FieldMetadata(CLASS, "render"),
		VISIBLE_CONDITION = new FieldMetadata(CLASS, "visibleCondition"),
		VISIBLE_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "visibleConditionDescription");


	//BEGIN <members>
	/**
	 * The ID is a GUID
	 */
	@NotNull
    @XmlAttribute
	protected String id;

	// Required and checked by the @HtmlId constraint. The one-argument constructor sets it, while
	// id is left to the subclasses.
	@NotNull
    @XmlAttribute
	@HtmlId
	protected String htmlId;

    // render and the two condition strings below are optional plain strings that this class stores
    // but never interprets. They are written as child elements, while id and htmlId are
    // attributes.
    @XmlElement
	protected String render;

    @XmlElement
	protected String visibleCondition;

    @XmlElement
	protected String visibleConditionDescription;
	//END </members>


    /**
     * @return The display label when selected in the template's component tree.
     *         For Fields it is possible (but not necessary) to use a property that is already there.
     */
    abstract public String getDisplayLabel();


	// No-argument constructor, needed by JAXB when unmarshalling. id and htmlId stay null until
	// set.
	protected Component() {
	}

	// Sets only htmlId; id stays null here. The subclasses shown assign id in their build methods
	// instead.
	protected Component(String htmlId) {
		this.htmlId = htmlId;
	}

	
	/**
	 * @return The uuid
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            The uuid to set
	 */
	public void setId(String id) {
		// equals and hashCode use only id, so changing it while the component is in a HashSet or
		// is a HashMap key leaves it filed under the old hash.
		this.id = id;
	}

	/**
	 * @return The htmlId
	 */
	public String getHtmlId() {
		return this.htmlId;
	}

	/**
	 * @param htmlId
	 *            The htmlId to set
	 */
	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}

	/**
	 * @return The render
	 */
	public String getRender() {
		return this.render;
	}

	/**
	 * @param render
	 *            The render to set
	 */
	public void setRender(String render) {
		this.render = render;
	}


	public String getVisibleCondition() {
		return visibleCondition;
	}

	public void setVisibleCondition(String condition) {
		this.visibleCondition = condition;
	}


	public String getVisibleConditionDescription() {
		return visibleConditionDescription;
	}

	public void setVisibleConditionDescription(String description) {
		this.visibleConditionDescription = description;
	}


	// Passes this object to ValidationHelper; the fields above carry the @NotNull and @HtmlId
	// constraints. Problems surface as InvalidValuesException.
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}



	@Override
	public int hashCode() {
		// The hash depends only on id, in line with equals. A null id gives 31 * 1 + 0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + (id == null ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison rather than instanceof, so two components of different subclasses
		// are unequal even with the same id, and equality stays symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Component other = (Component) obj;
		// Only id is compared. htmlId, render and the conditions are ignored, so a clone still
		// equals its original after its other fields are edited.
		if (!EqualsHelper.isEqual(id, other.id)) {
			return false;
		}
		return true;
	}


	@Override
	public Component clone() {
		Component clone;
		try {
			// Object.clone makes a shallow field-by-field copy of the runtime class, so a subclass
			// gets an instance of its own type. The String fields here need no deeper copy because
			// strings are immutable.
			clone = (Component) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// Component implements Cloneable, so this branch only satisfies the checked exception.
			// Wrapping it keeps clone free of a throws clause.
			throw new RuntimeException(e);
		}

		return clone;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints the simple class name and htmlId only, e.g. "EmailComponent [htmlId=email]"; id
		// is left out.
		builder.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append(getHtmlId())
			.append("]");
		return builder.toString();
	}

}
