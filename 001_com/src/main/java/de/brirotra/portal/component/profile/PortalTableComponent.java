/*
 * A page component, bound to XML through JAXB, that configures a table of portals and events.
 * Boolean flags choose which columns appear, and LanguageString fields hold the per-language
 * column headers and the text for an empty table. The build factories create an instance with a
 * fresh random id and fill the eight column headers from the FieldMetadata defaults through a
 * LanguageStringBuilder. The two-argument build also sets htmlId. clone replaces every
 * LanguageString field with the result of cloneIfNotNull, so a copy's texts can be edited apart
 * from the original's.
 */
package de.brirotra.portal.component.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PortalTableComponent extends Component {

	private static final long serialVersionUID = 1L;
	/**
	 * Resolves to the enclosing class through the MethodHandles lookup, so the metadata constants
	 * below name this class without a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * Each constant pairs this class with the exact name of one field declared below. build reads
	 * the eight column-name defaults from these constants through getDefault; the show flags and
	 * EMPTY_TABLE_TEXT are not read anywhere in this class.
	 */
	public static final FieldMetadata SHOW_PORTAL_WITH_REGISTRATION    = new FieldMetadata(CLASS, "showPortalWithRegistration");
	public static final FieldMetadata SHOW_PORTAL_WITHOUT_REGISTRATION = new FieldMetadata(CLASS, "showPortalWithoutRegistration");
	public static final FieldMetadata SHOW_PORTAL_NAME                 = new FieldMetadata(CLASS, "showPortalName");
	public static final FieldMetadata SHOW_PORTAL_ONLINE_BEGIN         = new FieldMetadata(CLASS, "showPortalOnlineBegin");
	public static final FieldMetadata SHOW_PORTAL_ONLINE_END           = new FieldMetadata(CLASS, "showPortalOnlineEnd");
	public static final FieldMetadata SHOW_EVENT_MNEMONIC              = new FieldMetadata(CLASS, "showEventMnemonic");
	public static final FieldMetadata SHOW_EVENT_NAME                  = new FieldMetadata(CLASS, "showEventName");
	public static final FieldMetadata SHOW_EVENT_BEGIN                 = new FieldMetadata(CLASS, "showEventBegin");
	public static final FieldMetadata SHOW_EVENT_END                   = new FieldMetadata(CLASS, "showEventEnd");
	public static final FieldMetadata SHOW_REGISTRATION_STATUS         = new FieldMetadata(CLASS, "showRegistrationStatus");
	public static final FieldMetadata PORTAL_NAME_COLUMN_NAME          = new FieldMetadata(CLASS, "portalNameColumnName");
	public static final FieldMetadata PORTAL_ONLINE_BEGIN_COLUMN_NAME  = new FieldMetadata(CLASS, "portalOnlineBeginColumnName");
	public static final FieldMetadata PORTAL_ONLINE_END_COLUMN_NAME    = new FieldMetadata(CLASS, "portalOnlineEndColumnName");
	public static final FieldMetadata EVENT_MNEMONIC_COLUMN_NAME       = new FieldMetadata(CLASS, "eventMnemonicColumnName");
	public static final FieldMetadata EVENT_NAME_COLUMN_NAME           = new FieldMetadata(CLASS, "eventNameColumnName");
	public static final FieldMetadata EVENT_BEGIN_COLUMN_NAME          = new FieldMetadata(CLASS, "eventBeginColumnName");
	public static final FieldMetadata EVENT_END_COLUMN_NAME            = new FieldMetadata(CLASS, "eventEndColumnName");
	public static final FieldMetadata REGISTRATION_STATUS_COLUMN_NAME  = new FieldMetadata(CLASS, "registrationStatusColumnName");
	public static final FieldMetadata EMPTY_TABLE_TEXT                 = new FieldMetadata(CLASS, "emptyTableText");


	/**
	 * With XmlAccessType.NONE only fields carrying XmlElement are bound, so a new field needs this
	 * annotation to reach XML. Flags start false, so a component from build shows no column until
	 * a setter enables one.
	 */
	@XmlElement
	protected boolean showPortalWithRegistration;

	@XmlElement
	protected boolean showPortalWithoutRegistration;

	@XmlElement
	protected boolean showPortalName;

	@XmlElement
	protected boolean showPortalOnlineBegin;

	@XmlElement
	protected boolean showPortalOnlineEnd;

	@XmlElement
	protected boolean showEventMnemonic;

	@XmlElement
	protected boolean showEventName;

	@XmlElement
	protected boolean showEventBegin;

	@XmlElement
	protected boolean showEventEnd;

	@XmlElement
	protected boolean showRegistrationStatus;

	/**
	 * Column headers hold text per language, and LanguageStringAdapter converts them to and from
	 * their XML form.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString portalNameColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString portalOnlineBeginColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString portalOnlineEndColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString eventMnemonicColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString eventNameColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString eventBeginColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString eventEndColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString registrationStatusColumnName;

	/**
	 * build never fills this field, so it stays null until setEmptyTableText or unmarshalling
	 * assigns it.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString emptyTableText;



	/**
	 * No argument constructor for JAXB
	 */
	private PortalTableComponent() {}


	/**
	 * Creates a configured instance for the given languages. A random id is drawn, a builder is
	 * set up with "en" as its default language plus the passed languages, and each of the eight
	 * headers is built from its metadata default. All show flags stay false, and emptyTableText
	 * and htmlId stay unset.
	 */
	public static PortalTableComponent build(Collection<String> languages) {
		// The default language is fixed to "en" whatever the languages collection contains.
		final String DEFAULT_LANG = "en";

		PortalTableComponent component = new PortalTableComponent();
		// The private constructor leaves id unset, so it is assigned here, and each call to build
		// draws a new random UUID string.
		component.id = UUID.randomUUID().toString();

		// One builder serves all eight headers, so every header is built for the same default
		// language and language collection.
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);

		component.setPortalNameColumnName(builder.build(PORTAL_NAME_COLUMN_NAME.getDefault()));
		component.setPortalOnlineBeginColumnName(builder.build(PORTAL_ONLINE_BEGIN_COLUMN_NAME.getDefault()));
		component.setPortalOnlineEndColumnName(builder.build(PORTAL_ONLINE_END_COLUMN_NAME.getDefault()));
		component.setEventMnemonicColumnName(builder.build(EVENT_MNEMONIC_COLUMN_NAME.getDefault()));
		component.setEventNameColumnName(builder.build(EVENT_NAME_COLUMN_NAME.getDefault()));
		component.setEventBeginColumnName(builder.build(EVENT_BEGIN_COLUMN_NAME.getDefault()));
		component.setEventEndColumnName(builder.build(EVENT_END_COLUMN_NAME.getDefault()));
		component.setRegistrationStatusColumnName(builder.build(REGISTRATION_STATUS_COLUMN_NAME.getDefault()));
		return component;
	}

	/**
	 * Delegates to the one-argument build for the id and headers, then stores htmlId, the only
	 * value toString reports.
	 */
	public static PortalTableComponent build(Collection<String> languages, String htmlId) {
		PortalTableComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// The label comes from a shared i18n entry and does not depend on any field of this
		// component.
		return PortalI18N.Portals.getString();
	}

	@Override
	public void validate() throws InvalidValuesException {
		// All checks are delegated to ValidationHelper with this instance. Failures surface as
		// InvalidValuesException.
		ValidationHelper.validate(this);
	}

	@Override
	public PortalTableComponent clone() {
		// The cast relies on super.clone returning an instance of this class. Each LanguageString
		// field is then replaced below with the result of cloneIfNotNull, so a new LanguageString
		// field needs its own line here to be copied the same way.
		PortalTableComponent clone = (PortalTableComponent) super.clone();
		clone.portalNameColumnName = LanguageString.cloneIfNotNull(portalNameColumnName);
		clone.portalOnlineBeginColumnName = LanguageString.cloneIfNotNull(portalOnlineBeginColumnName);
		clone.portalOnlineEndColumnName = LanguageString.cloneIfNotNull(portalOnlineEndColumnName);
		clone.eventMnemonicColumnName = LanguageString.cloneIfNotNull(eventMnemonicColumnName);
		clone.eventNameColumnName = LanguageString.cloneIfNotNull(eventNameColumnName);
		clone.eventBeginColumnName = LanguageString.cloneIfNotNull(eventBeginColumnName);
		clone.eventEndColumnName = LanguageString.cloneIfNotNull(eventEndColumnName);
		clone.registrationStatusColumnName = LanguageString.cloneIfNotNull(registrationStatusColumnName);
		// emptyTableText goes through cloneIfNotNull like the headers, even though build leaves it
		// null.
		clone.emptyTableText= LanguageString.cloneIfNotNull(emptyTableText);
		return clone;
	}


	@Override
	public String toString() {
		// Only the class name and htmlId are printed, for example "PortalTableComponent
		// [htmlId=table1]". With no htmlId set, append prints "null", so the result would read
		// "[htmlId=null]".
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("htmlId=").append(getHtmlId());
		sb.append("]");
		return sb.toString();
	}


	// ------------------
	// Getters and setter
	// ------------------

	public boolean isShowPortalWithRegistration() {
		return showPortalWithRegistration;
	}

	/**
	 * The flag setters store their value as given, with no check against the other flags.
	 */
	public void setShowPortalWithRegistration(boolean showPortalWithRegistration) {
		this.showPortalWithRegistration = showPortalWithRegistration;
	}

	public boolean isShowPortalWithoutRegistration() {
		return showPortalWithoutRegistration;
	}

	public void setShowPortalWithoutRegistration(boolean showPortalWithoutRegistration) {
		this.showPortalWithoutRegistration = showPortalWithoutRegistration;
	}

	public boolean isShowPortalName() {
		return showPortalName;
	}

	public void setShowPortalName(boolean showPortalName) {
		this.showPortalName = showPortalName;
	}

	public boolean isShowPortalOnlineBegin() {
		return showPortalOnlineBegin;
	}

	public void setShowPortalOnlineBegin(boolean showPortalOnlineBegin) {
		this.showPortalOnlineBegin = showPortalOnlineBegin;
	}

	public boolean isShowPortalOnlineEnd() {
		return showPortalOnlineEnd;
	}

	public void setShowPortalOnlineEnd(boolean showPortalOnlineEnd) {
		this.showPortalOnlineEnd = showPortalOnlineEnd;
	}

	public boolean isShowEventMnemonic() {
		return showEventMnemonic;
	}

	public void setShowEventMnemonic(boolean showEventMnemonic) {
		this.showEventMnemonic = showEventMnemonic;
	}

	public boolean isShowEventName() {
		return showEventName;
	}

	public void setShowEventName(boolean showEventName) {
		this.showEventName = showEventName;
	}

	public boolean isShowEventBegin() {
		return showEventBegin;
	}

	public void setShowEventBegin(boolean showEventBegin) {
		this.showEventBegin = showEventBegin;
	}

	public boolean isShowEventEnd() {
		return showEventEnd;
	}

	public void setShowEventEnd(boolean showEventEnd) {
		this.showEventEnd = showEventEnd;
	}

	public boolean isShowRegistrationStatus() {
		return showRegistrationStatus;
	}

	public void setShowRegistrationStatus(boolean showRegistrationStatus) {
		this.showRegistrationStatus = showRegistrationStatus;
	}

	/**
	 * Returns the stored reference itself, so changes made to the result act on this component's
	 * header.
	 */
	public LanguageString getPortalNameColumnName() {
		return portalNameColumnName;
	}

	/**
	 * The reference is stored without copying; only clone makes independent copies. A caller that
	 * later changes the passed LanguageString also changes this header.
	 */
	public void setPortalNameColumnName(LanguageString portalNameColumnName) {
		this.portalNameColumnName = portalNameColumnName;
	}

	public LanguageString getPortalOnlineBeginColumnName() {
		return portalOnlineBeginColumnName;
	}

	public void setPortalOnlineBeginColumnName(LanguageString portalOnlineBeginColumnName) {
		this.portalOnlineBeginColumnName = portalOnlineBeginColumnName;
	}

	public LanguageString getPortalOnlineEndColumnName() {
		return portalOnlineEndColumnName;
	}

	public void setPortalOnlineEndColumnName(LanguageString portalOnlineEndColumnName) {
		this.portalOnlineEndColumnName = portalOnlineEndColumnName;
	}

	public LanguageString getEventMnemonicColumnName() {
		return eventMnemonicColumnName;
	}

	public void setEventMnemonicColumnName(LanguageString eventMnemonicColumnName) {
		this.eventMnemonicColumnName = eventMnemonicColumnName;
	}

	public LanguageString getEventNameColumnName() {
		return eventNameColumnName;
	}

	public void setEventNameColumnName(LanguageString eventNameColumnName) {
		this.eventNameColumnName = eventNameColumnName;
	}

	public LanguageString getEventBeginColumnName() {
		return eventBeginColumnName;
	}

	public void setEventBeginColumnName(LanguageString eventBeginColumnName) {
		this.eventBeginColumnName = eventBeginColumnName;
	}

	public LanguageString getEventEndColumnName() {
		return eventEndColumnName;
	}

	public void setEventEndColumnName(LanguageString eventEndColumnName) {
		this.eventEndColumnName = eventEndColumnName;
	}

	public LanguageString getRegistrationStatusColumnName() {
		return registrationStatusColumnName;
	}

	public void setRegistrationStatusColumnName(LanguageString registrationStatusColumnName) {
		this.registrationStatusColumnName = registrationStatusColumnName;
	}

	/**
	 * May return null, because build does not fill this field.
	 */
	public LanguageString getEmptyTableText() {
		return emptyTableText;
	}

	/**
	 * This setter and unmarshalling are the only shown ways this field gets a value.
	 */
	public void setEmptyTableText(LanguageString emptyTableText) {
		this.emptyTableText = emptyTableText;
	}

}
