/*
 * A JPA entity stored in table PORTAL_TYPE and keyed by a string id of at most 50 characters. It
 * describes one kind of portal through a localized name and description, plus fully qualified
 * class names for the creator, copy interceptor, style provider, config, config composite factory
 * and page flow of that kind. The string id constants name the known types. Only the standard
 * registration type gets a predefined instance, whose fields a static initializer assigns
 * directly. Component classes are stored as one whitespace-separated string and are resolved into
 * Class objects each time getComponentClassList is called.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.core.AbstractEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.component.Component;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "PORTAL_TYPE")
public class PortalType extends AbstractEntity<String> {
	private static final long serialVersionUID = 1L;
	/**
	 * The lookup yields the enclosing class itself, so the FieldMetadata constants below are bound
	 * to PortalType without naming it as a literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * Each constant pairs CLASS with a property name given as a string.
	 */
	public static final FieldMetadata ACTIVE = new FieldMetadata(CLASS, "active");
	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");
	public static final FieldMetadata PORTAL_CREATOR_CLASS = new FieldMetadata(CLASS, "portalCreatorClass");
	public static final FieldMetadata PORTAL_COPY_INTERCEPTOR_CLASS = new FieldMetadata(CLASS, "portalCopyInterceptorClass");
	public static final FieldMetadata CONFIG_COMPOSITE_FACTORY_CLASS = new FieldMetadata(CLASS, "configCompositeFactoryClass");
	public static final FieldMetadata PAGE_FLOW_CLASS = new FieldMetadata(CLASS, "pageFlowClass");
	public static final FieldMetadata COMPONENT_CLASS_LIST = new FieldMetadata(CLASS, "componentClassList");
	
	// Standard Registration
	public static final String PORTAL_TYPE_STANDARD_REGISTRATION_ID = "standard.registration";
	/**
	 * These strings are used as id values; the predefined instance below uses
	 * PORTAL_TYPE_STANDARD_REGISTRATION_ID.
	 */
	public static final String PORTAL_TYPE_STANDARD_GROUP_ID = "standard.group";
	public static final String PORTAL_TYPE_STANDARD_FEEDBACK_ID = "standard.feedback";
	public static final String PORTAL_TYPE_CVENT_ID = "standard.cvent";
	public static final String PORTAL_TYPE_STANDARD_HOTEL_ID = "standard.hotel";

	public static final String PORTAL_TYPE_DSGV_REGISTRATION_ID = "dsgv.registration";
	public static final String PORTAL_TYPE_DSGV_DST_ID = "dsgv.dst";

	// React
	public static final String PORTAL_TYPE_REACT_REGISTRATION_ID = "react.registration";
	public static final String PORTAL_TYPE_REACT_GROUP_ID= "react.group";
	public static final String PORTAL_TYPE_REACT_PROFILE_ID= "react.profile";
	public static final String PORTAL_TYPE_REACT_CERTIFICATE_ID= "react.certificate";
	public static final String PORTAL_TYPE_REACT_HOTEL_ID= "react.hotel";
	public static final String PORTAL_TYPE_REACT_HOTEL_SPEAKER_ID= "react.hotelspeaker";

	// Wikonect
	public static final String PORTAL_TYPE_WIKONECT_PROFILE_ID= "wikonect.profile";
	public static final String PORTAL_TYPE_WIKONECT_REGISTRATION_ID= "wikonect.registration";

	// Open ID Connect
	public static final String PORTAL_TYPE_OPEN_ID_CONNECT_ID= "openid.connect";


	// ---------- predefined portal types -----------------------------------------------------------------------------

	public final static PortalType STANDARD_REGISTRATION_PORTAL_TYPE = new PortalType();
	static {
		// The static block assigns the protected fields directly, because most of them have no
		// setter.
		STANDARD_REGISTRATION_PORTAL_TYPE.id = PORTAL_TYPE_STANDARD_REGISTRATION_ID;

		STANDARD_REGISTRATION_PORTAL_TYPE.active = true;

		STANDARD_REGISTRATION_PORTAL_TYPE.name = new LanguageString()
			.put("de", "Standard Online-Registrierungsformular")
			.put("en", "Standard Online Registration Form");

		STANDARD_REGISTRATION_PORTAL_TYPE.description = new LanguageString()
			.put("de", "Standard-Registrierungsformular von Brirotra")
			.put("en", "Standard Online Registration Form of Brirotra");

		// The predefined type is marked event dependent.
		STANDARD_REGISTRATION_PORTAL_TYPE.eventDependent = true;

		// Class names are held only as strings, and this class never loads any of them. The copy
		// interceptor is the only one of these fields without @NotNull.
		STANDARD_REGISTRATION_PORTAL_TYPE.portalCreatorClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalCreator";
		STANDARD_REGISTRATION_PORTAL_TYPE.portalCopyInterceptorClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalCopyInterceptor";

		STANDARD_REGISTRATION_PORTAL_TYPE.styleProviderClassName = "de.brirotra.portal.type.standard.StandardStyleProvider";

		STANDARD_REGISTRATION_PORTAL_TYPE.configClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfig";
		STANDARD_REGISTRATION_PORTAL_TYPE.configCompositeFactoryClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfigCompositeFactory";

		STANDARD_REGISTRATION_PORTAL_TYPE.pageFlowClassName = "de.brirotra.portal.type.standard.registration.StandardRegistrationPortalPageFlow";
	}



	// ---------- fields ----------------------------------------------------------------------------------------------

	@Id
	@Size(max = 50)
	protected String id;

	/**
	 * With updatable = false, JPA writes the active flag on insert but leaves it out of later
	 * updates.
	 */
	@Column(updatable = false)
	protected boolean active;

	@Column
	@NotNull
	protected LanguageString name;

	@Column
	@NotNull
	protected LanguageString description;

	@Column(name="EVENT_DEPENDENT")
	protected boolean eventDependent;

	@Column(name="PORTAL_CREATOR_CLASS")
	@NotNull
	protected String portalCreatorClassName;

	@Column(name="PORTAL_COPY_INTERCEPTOR_CLASS")
	protected String portalCopyInterceptorClassName;

	@Column(name="STYLE_PROVIDER_CLASS")
	@NotNull
	protected String styleProviderClassName;


	@Column(name="CONFIG_CLASS")
	@NotNull
	protected String configClassName;

	@Column(name="CONFIG_COMPOSITE_FACTORY_CLASS")
	@NotNull
	protected String configCompositeFactoryClassName;


	@Column(name="PAGE_FLOW_CLASS")
	@NotNull
	protected String pageFlowClassName;

	/**
	 * Holds component class names separated by whitespace. The predefined instance leaves it null,
	 * so its getComponentClassList returns an empty list.
	 */
	@Column(name="COMPONENT_CLASS_LIST")
	protected String componentClassListString;


	@Override
	public String getId() {
		return id;
	}


	// ---------- getters and setters ---------------------------------------------------------------------------------

	public LanguageString getName() {
		return name;
	}

	public LanguageString getDescription() {
		return description;
	}


	public boolean isEventDependent() {
		return eventDependent;
	}

	public void setEventDependent(boolean eventDependent) {
		this.eventDependent = eventDependent;
	}


	public String getPortalCreatorClassName() {
		return portalCreatorClassName;
	}

	public String getPortalCopyInterceptorClassName() {
		return portalCopyInterceptorClassName;
	}

	public String getStyleProviderClassName() {
		return styleProviderClassName;
	}


	public String getConfigClassName() {
		return configClassName;
	}

	public String getConfigCompositeFactoryClassName() {
		return configCompositeFactoryClassName;
	}


	public String getPageFlowClassName() {
		return pageFlowClassName;
	}


	/**
	 * Builds a new list on every call; changes to the returned list are not written back to
	 * componentClassListString.
	 */
	public List<Class<? extends Component>> getComponentClassList() {
		List<Class<? extends Component>> componentClassList = new ArrayList<Class<? extends Component>>();

		if (componentClassListString != null) {
			// The input is split on each single whitespace character, so runs of whitespace
			// produce empty tokens. For example, "a.B  c.D" yields "a.B", "" and "c.D".
			String[] split = componentClassListString.split("\\s");
			for (String className : split) {
				try {
					@SuppressWarnings("unchecked")
					Class<? extends Component> componentClass = (Class<? extends Component>) Class.forName(className);
					componentClassList.add(componentClass);
				}
				catch (ClassNotFoundException e) {
					// An unresolvable name, including an empty token, is printed and skipped. The
					// result can therefore hold fewer entries than there are tokens.
					e.printStackTrace();
				}
			}

		}

		return componentClassList;
	}


	
	// ---------- overridden methods ----------------------------------------------------------------------------------

	@Override
	public PortalType clone() {
		// Narrows the return type of the inherited clone to PortalType.
		return (PortalType) super.clone();
	}

	@Override
	public String toString() {
		// Only the class name and id appear in the output.
		return new StringBuilder(256).append(this.getClass().getSimpleName()).append(" [")
			.append("id=").append(id)
			.append("]")
			.toString();
	}


}
