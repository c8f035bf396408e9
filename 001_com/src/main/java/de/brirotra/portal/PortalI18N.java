/*
 * Lists the translatable texts of the portal module: entity names, error and validation messages,
 * labels for fixed values and the display names of page components. Each constant's name is its
 * key in the bundle named by BUNDLE_NAME. Every getString variant looks that key up through
 * I18NStringHelper with this enum's class loader, so the bundle has to be reachable from that
 * loader. toString returns the translated text, not the constant name.
 */
package de.brirotra.portal;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum PortalI18N implements I18NString {

	/**
	 * Each constant name must also exist as a key in the bundle, so renaming, adding or removing a
	 * constant needs the same change there.
	 */
	Portal,
	Portals,
	PortalNotCreatedCauseMnemonicExists,
	PortalNotUpdatedCauseMnemonicExists,

	CannotSavePortalBecauseOfEmailTemplateHasInvalidSystemRole,
	CannotSaveEmailTemplateBecausePortalWouldHaveEmailTemplateWithInvalidSystemRole,

	CannotSavePortalBecauseInvalidEmailTemplateCombination,
	CannotSaveEmailTemplateBecausePortalWouldHaveInvalidEmailTemplateCombination,

	CannotCopyPortalBecauseOfMissingParticipantTypes,
	CannotCopyPortalBecauseOfMissingCustomField,
	CannotCopyPortalBecauseOfMissingProgrammePoint,

	ParticipantCustomFieldGroupCreatedForPortal_Name,
	ParticipantCustomFieldGroupCreatedForPortal_Description,
	EmailTemplateCannotDeletedCauseReferencingPortal,
	ParticipantCustomFieldCannotDeletedCauseReferencingComponent,

	StandardPageLayoutCannotBeDeleted,

	PageLayout,
	PageLayouts,
	PageLayoutLink,
	PageLayoutLinks,
	Page,
	Pages,
	Section,

	PageHtmlIdNotUniqueSectionsIntro,
	PageHtmlIdNotUniqueSectionsOnly,
	PageHtmlIdNotUniqueComponentsOnly,
	PageHtmlIdNotUniqueSectionsAndComponents,
	PageHtmlIdNotUniqueComponentLocation,
	PageHtmlIdInRenderDoesNotExist,

	RemoveCompanion,
	AddCompanion,
	Participation,
	Summary,

	FieldComponentFixedValueLabel_Gender_Unknown,
	FieldComponentFixedValueLabel_Gender_Male,
	FieldComponentFixedValueLabel_Gender_Female,
	FieldComponentFixedValueLabel_Gender_Diverse,
	FieldComponentFixedValueLabel_Gender_Organization,

	FieldComponentFixedValueLabel_ParticipantState_Online,
	FieldComponentFixedValueDefault_ParticipantState_Online,
	FieldComponentFixedValueLabel_ParticipantState_CancelByParticipant,
	FieldComponentFixedValueDefault_ParticipantState_CancelByParticipant,
	
	PaymentWithFee,

	// Component names
	DigitalEventComponent,
	EmailComponent,
	FieldComponent,
	FileComponent,
	PaymentComponent,
	PaymentWithFeeComponent,
	PrintComponent,
	ProgrammeBookingComponent,
	OpenAmountComponent,
	TotalAmountComponent,
	HotelTotalAmountComponent,
	StreamComponent,
	SummaryComponent,
	ScriptComponent,
	TextComponent,
	UploadComponent,

	GroupMemberTableComponent,
	HotelSearchCriteriaComponent,
	HotelSearchFilterComponent,
	HotelSearchResultComponent,
	HotelDetailsComponent,
	HotelBookingComponent,
	HotelBookingTableComponent,
	HotelSummaryComponent,
	EditBookingComponent,
	SpeakerArrivalDepartureComponent,
	SpeakerRoomTypeComponent,
	RegistrationComponent,
	RegistrationStatusTextComponent,
	RegistrationBookingTableComponent,
	CreateHotelBookingComponent,
	SendRegistrationConfirmationComponent,
	SendLetterOfInvitationComponent,

	ManageAbstractSubmissionComponent,
	ManageAbstractPaymentComponent,
	ManageAbstractTextComponent,
	ManageAbstractTableComponent,
	DocumediasAbstractSubmissionComponent,
	DocumediasAbstractPaymentComponent,
	DocumediasAbstractTextComponent,
	DocumediasAbstractTableComponent,

	PortalTableComponent,
	CertificateComponent,
	EcfsMembershipComponent,
	EficMembershipComponent,
	EnetsMembershipComponent,
	EsicmMembershipComponent,
	EsraMembershipComponent,
	EsskaMembershipComponent,
	FensMembershipComponent,
	IflaMembershipComponent,
	IltsMembershipComponent,
	IspadMembershipComponent,
	NeurosciencesMembershipComponent,


	TemplateMembershipComponent;
	

	// The name of the bundle resource.
	public static final String BUNDLE_NAME = "de.brirotra.portal.portal-i18n";

	
	/**
	 * The name of a key in a resource bundle.<br>
	 * Usually you will use the enum constant name, which is why this method is private.
	 */
	private String getKey() {
	    // The key comes from name(), so it changes only when the constant itself is renamed.
	    return name();
	}

	
    @Override
	public String getString() {
    	// No locale is passed here, so the choice of locale is left to I18NStringHelper.
    	return I18NStringHelper.getString(BUNDLE_NAME,
    			                          getKey(),
    			                          getClass().getClassLoader()
    	                                 );
	}

	
	@Override
	public String getString(Locale locale) {
		// The caller's locale is passed through unchanged, along with the same bundle name and
		// class loader as the variant without arguments.
		return I18NStringHelper.getString(BUNDLE_NAME,
                                          getKey(),
                                          locale,
                                          getClass().getClassLoader()
                                         );
	}

	
	@Override
	public String getString(String language) {
		// The language code becomes a Locale with no country. For example, "de" gives
		// Locale("de"), so no country-specific entry of the bundle is chosen.
		return I18NStringHelper.getString(BUNDLE_NAME,
                                          getKey(),
                                          new Locale(language),
                                          getClass().getClassLoader()
                                         );
	}

	
	@Override
	public String toString() {
		// Because toString returns the translation, string concatenation and log output show the
		// localized text rather than the key.
		return getString();
	}

}
