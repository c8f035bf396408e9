/*
 * Portal is a JPA entity for one portal of an event. It holds a mnemonic, a name, a comma-joined
 * language string, a password, an online time window, an email flag and a type-specific
 * configuration. The configuration exists in two forms: the XML text in the CONFIG_XML column and
 * a PortalConfig object built from it on demand. Setting either form discards the other, and
 * reading the XML re-serialises the object first. Four participant-type assignment sets and an
 * email-template set are owned child entities, rebuilt from id lists by the setters; the getters
 * return them sorted or mapped. After insert, a lifecycle hook copies the generated id into every
 * child.
 */
package de.brirotra.portal;

import com.gallabex.messeinfo.email.EmailTemplate;
import com.gallabex.messeinfo.email.EmailTemplateSystemRole;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.LambdaHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.Compare;
import de.brirotra.core.validation.Contemporary;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.Mnemonic;
import de.brirotra.event.ParticipantType;
import de.brirotra.util.XmlHelper;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.PostPersist;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.annotations.BatchSize;

/**
 * Class-level constraint that pairs onlineBegin as the smaller property with onlineEnd as the
 * greater one; orEqual allows both to hold the same value.
 */
@Entity
@Access(AccessType.FIELD)
@Table(name = "PORTAL")
@Compare(smallerProperty = "onlineBegin", greaterProperty = "onlineEnd", orEqual = true)

public class Portal extends EditTrackingEntity<Long>{

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to Portal itself without writing the class literal; all the metadata constants and
	 * the table name below are derived from it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Table name derived by the inherited helper from the entity class.
	 */
	public static String TABLE_NAME = getTableName(CLASS);

	/**
	 * Each FieldMetadata names an entity field by its Java field name, so the string must match a
	 * declared field exactly, for example "eventId" rather than an event object.
	 */
	public static final FieldMetadata EVENT = new FieldMetadata(CLASS, "eventId");
	public static final FieldMetadata PORTAL_TYPE = new FieldMetadata(CLASS, "portalType");
	public static final FieldMetadata MNEMONIC = new FieldMetadata(CLASS, "mnemonic");
	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata LANGUAGES = new FieldMetadata(CLASS, "languages");
	public static final FieldMetadata PASSWORD = new FieldMetadata(CLASS, "password");
	public static final FieldMetadata ONLINE_BEGIN = new FieldMetadata(CLASS, "onlineBegin");
	public static final FieldMetadata ONLINE_END = new FieldMetadata(CLASS, "onlineEnd");
	public static final FieldMetadata SEND_EMAIL = new FieldMetadata(CLASS, "sendEmail");
	/**
	 * Refers to the transient portalConfig field, not the persisted CONFIG_XML column.
	 */
	public static final FieldMetadata PORTAL_CONFIG = new FieldMetadata(CLASS, "portalConfig");

	/**
	 * Generated on insert and null before that, so child entities created by the id-list setters
	 * on a new portal start without a portal id.
	 */
	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	@Column(name = "FK_EVENT")
	protected Long eventId;

	/**
	 * Loaded eagerly because getPortalConfig needs its config class name; updatable = false means
	 * an UPDATE never changes the stored type, only the INSERT writes it.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "FK_PORTAL_TYPE", insertable = true, updatable = false)
	protected PortalType portalType;

	@Column
	@NotNull
	@Size(max = 50)
	@Mnemonic
	protected String mnemonic;

	@Column
	@NotNull
	@Size(max = 50)
	protected String name;

	/**
	 * A List of languages separated by comma.
	 */
	@Column
	@NotNull
	protected String languages;

	/**
	 * Optional, unlike mnemonic and name, and limited to 50 characters.
	 */
	@Column
	@Size(max = 50)
	protected String password;

	@Column(name = "ONLINE_BEGIN")
	@Contemporary
	protected I18NDateMinute onlineBegin;

	@Column(name = "ONLINE_END")
	@Contemporary
	protected I18NDateMinute onlineEnd;

	@Column(name = "SEND_EMAIL")
	protected boolean sendEmail;

	/**
	 * Transient on the field because the column is mapped through the getConfigXml/setConfigXml
	 * property pair instead.
	 */
	@Transient
	protected String configXml;

	/**
	 * Cache of the parsed configuration; it is never written to the database directly and is
	 * turned into XML by getConfigXml.
	 */
	@Transient
	protected PortalConfig portalConfig;

	// ~ entities
	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size = 100)
	protected Set<PortalAccessibleParticipantType> portalAccessibleParticipantTypes;

	/**
	 * Owned children: cascade ALL persists them with the portal, and orphanRemoval deletes rows
	 * that drop out of the set.
	 */
	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size = 100)
	protected Set<PortalParticipantType> portalParticipantTypes;

	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size = 100)
	protected Set<PortalCompanionParticipantType> portalCompanionParticipantTypes;

	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size = 100)
	protected Set<PortalAllowCompanionForParticipantType> portalAllowCompanionForParticipantTypes;

	@OneToMany(mappedBy = "portal", cascade = CascadeType.ALL, orphanRemoval = true)
	@BatchSize(size = 100)
	protected Set<PortalEmailTemplate> portalEmailTemplates;

	/**
	 * Not cascaded, so layouts are only read through this inverse side and are saved on their own.
	 */
	@OneToMany(mappedBy = "portal")
	@OrderBy("name")
	@BatchSize(size = 100)
	protected Set<PageLayout> pageLayouts;

	/**
	 * Ordered by pos when loaded; getPages still sorts a copy with PageComparator.
	 */
	@OneToMany(mappedBy = "portal")
	@OrderBy("pos")
	@BatchSize(size = 100)
	protected Set<Page> pages;

	/**
	 * No-argument constructor required by JPA; every field keeps its default and sendEmail is
	 * false.
	 */
	public Portal() {
	}

	/**
	 * Sets only the core fields; the id, the online window, the config and all assignment sets
	 * stay null until set separately.
	 */
	public Portal(
		Long eventId,
		PortalType portalType,
		String mnemonic,
		String name,
		List<String> languages
	) {
		this.eventId = eventId;
		this.portalType = portalType;
		this.mnemonic = mnemonic;
		this.name = name;
		// Stores the list in the comma-joined form of the languages column.
		this.languages = languageListToString(languages);
	}

	/**
	 * The email templates with the following system roles can be assigned to a {@link Portal}.
	 */
	public static final Set<EmailTemplateSystemRole> VALID_EMAIL_TEMPALTE_SYSTEM_ROLES = Collections
		.unmodifiableSet(
			CollectionsHelper
				.createHashSet(
					EmailTemplateSystemRole.CONFIRMATION,
					EmailTemplateSystemRole.CHANGE_CONFIRMATION,
					EmailTemplateSystemRole.CONFIRM_CANCEL,
					EmailTemplateSystemRole.LETTER_OF_INVITATION,
					EmailTemplateSystemRole.NEWSLETTER_CONFIRM,
					EmailTemplateSystemRole.PAYMENT_RECEIVED,
					EmailTemplateSystemRole.PROFILE_CREATED,
					EmailTemplateSystemRole.EMAIL_VERIFICATION,
					EmailTemplateSystemRole.FORGOT_PASSWORD
				)
		);


	/**
	 * Check if the {@link EmailTemplateSystemRole systemRole} is valid for a {@link PortalEmailTemplate}. Not all system
	 * roles are valid for a {@link PortalEmailTemplate}.
	 */
	public static boolean isSystemRoleValidForPortal(EmailTemplateSystemRole systemRole) {
		// Membership test against the fixed unmodifiable role set, so a role outside those nine is
		// rejected.
		boolean valid = VALID_EMAIL_TEMPALTE_SYSTEM_ROLES.contains(systemRole);
		return valid;
	}


	public static String languageListToString(List<String> languageList) {
		// Produces the comma-separated form stored in languages; languageStringToList is its
		// inverse.
		return StringHelper.concatIfNotEmpty(",", languageList);
	}


	public static List<String> languageStringToList(String languages) {
		// Splits the stored language string back into a list; getLanguageList parses on every
		// call.
		return StringHelper.getSegments(languages);
	}

	// -------------------------------------------------------------------------
	// Persistence
	// -------------------------------------------------------------------------

	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Runs after the INSERT, when the generated id first exists, and writes it into every owned
	 * child so their foreign keys are filled.
	 */
	@PostPersist
	public void copyPortalPKToSubordinatedEntities() {
		// Without an id there is nothing to copy; each set is also null-checked because the
		// setters may have left it null.
		if (id != null) {
			if (portalAccessibleParticipantTypes != null) {
				for (PortalAccessibleParticipantType pt : portalAccessibleParticipantTypes) {
					pt.setPortalId(id);
				}
			}
			if (portalParticipantTypes != null) {
				for (PortalParticipantType pt : portalParticipantTypes) {
					pt.setPortalId(id);
				}
			}
			if (portalCompanionParticipantTypes != null) {
				for (PortalCompanionParticipantType pt : portalCompanionParticipantTypes) {
					pt.setPortalId(id);
				}
			}
			if (portalAllowCompanionForParticipantTypes != null) {
				for (PortalAllowCompanionForParticipantType pt : portalAllowCompanionForParticipantTypes) {
					pt.setPortalId(id);
				}
			}
			if (portalEmailTemplates != null) {
				for (PortalEmailTemplate pt : portalEmailTemplates) {
					pt.setPortalId(id);
				}
			}
		}
	}

	// -------------------------------------------------------------------------
	// Getter / Setter
	// -------------------------------------------------------------------------

	public Long getEventId() {
		return eventId;
	}


	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}


	public PortalType getPortalType() {
		return portalType;
	}


	public void setPortalType(PortalType portalType) {
		this.portalType = portalType;
	}


	public String getMnemonic() {
		return mnemonic;
	}


	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public List<String> getLanguageList() {
		// A fresh parse of the column value, so change the languages through setLanguageList, not
		// through the returned list.
		return languageStringToList(languages);
	}


	public void setLanguageList(List<String> languageList) {
		this.languages = languageListToString(languageList);
	}


	public String getPassword() {
		return password;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public I18NDateMinute getOnlineBegin() {
		return onlineBegin;
	}


	public void setOnlineBegin(I18NDateMinute onlineBegin) {
		this.onlineBegin = onlineBegin;
	}


	public I18NDateMinute getOnlineEnd() {
		return onlineEnd;
	}


	public void setOnlineEnd(I18NDateMinute onlineEnd) {
		this.onlineEnd = onlineEnd;
	}


	public boolean isSendEmail() {
		return sendEmail;
	}


	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}


	/**
	 * If {@link #portalConfig} is not set yet and a {@link PortalType} is known, it is created lazily:
	 * from {@link #configXml} if that is not empty, otherwise as a new instance of the config class
	 * of the {@link PortalType}.
	 */
	@Valid
	public PortalConfig getPortalConfig() {
		// The config is built lazily and kept until setPortalConfig or setConfigXml resets it;
		// with no portalType it stays null and null is returned.
		try {
			if (portalConfig == null) {
				if (portalType != null) {
					String configClassName = portalType.getConfigClassName();
					@SuppressWarnings("unchecked")
					Class<PortalConfig> portalConfigClass = (Class<PortalConfig>) Class.forName(configClassName);

					if (StringHelper.isNotEmpty(configXml)) {
						// Stored XML takes priority, so a loaded portal gets its saved settings
						// rather than defaults.
						portalConfig = XmlHelper.createFromXML(configXml, portalConfigClass);
					}
					else {
						// With no XML, a default instance is created; this needs an accessible
						// no-argument constructor on the config class.
						portalConfig = portalConfigClass.newInstance();
					}
					// Back-reference from the config to its owning portal, set on both paths.
					portalConfig.setPortal(this);
				}
			}
			return portalConfig;
		}
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException | ErrorMessageException e) {
			e.printStackTrace();
			// Checked reflection and XML errors are rethrown unchecked, so callers of this getter
			// only see RuntimeException.
			throw new RuntimeException(e);
		}
	}


	public void setPortalConfig(PortalConfig portalConfig) {
		this.portalConfig = portalConfig;
		// Dropping the old XML makes getConfigXml serialise the new object; when both end up null,
		// the next getPortalConfig builds a fresh default instance.
		configXml = null;
	}



	/**
	 * The {@link #configXml} is only needed for mapping to the database.
	 */
	@Column(name = "CONFIG_XML")
	@Access(AccessType.PROPERTY)
	protected String getConfigXml() {
		// Convert the current portalConfig into XML before it is written to the database.
		if (portalConfig != null) {
			// Re-serialised on every read, so edits made to the config object after loading reach
			// the column when the entity is flushed.
			configXml = XmlHelper.toXML(portalConfig);
		}
		return configXml;
	}


	/**
	 * Set the complete XML and throw away {@link #portalConfig}
	 */
	protected void setConfigXml(String configXml) {
		// Called by JPA when loading through property access; clearing portalConfig forces the
		// next getPortalConfig to parse this XML.
		this.configXml = configXml;
		portalConfig = null;
	}



	// ~ AccessibleParticipantTypes

	@Transient
	public List<Long> getAccessibleParticipantTypeIds() {
		// Null means the set was never loaded or set, which is distinct from an empty list for a
		// set with no assignments.
		List<Long> participantTypeIdList = null;
		if (portalAccessibleParticipantTypes != null) {
			List<PortalAccessibleParticipantType> l = new ArrayList<>(portalAccessibleParticipantTypes);
			// Copying into a list and sorting gives a defined order, because the backing set has
			// none.
			Collections.sort(l, PortalAccessibleParticipantTypeComparator.getInstance());

			participantTypeIdList = LambdaHelper.map(l, PortalAccessibleParticipantType::getParticipantTypeId);
			// Read-only view; changes go through setAccessibleParticipantTypeIds.
			participantTypeIdList = Collections.unmodifiableList(participantTypeIdList);
		}
		return participantTypeIdList;
	}


	public void setAccessibleParticipantTypeIds(List<Long> participantTypeIds) {
		if (participantTypeIds != null) {
			// Duplicates are rejected before the existing set is touched, so a failed call leaves
			// the current assignments intact.
			if (CollectionsHelper.getDuplicateCount(participantTypeIds) > 0) {
				throw new IllegalArgumentException("Parameter 'participantTypeIds' contains duplicate values");
			}

			if (portalAccessibleParticipantTypes == null) {
				portalAccessibleParticipantTypes = CollectionsHelper.createHashSet(participantTypeIds.size());
			}
			else {
				// Clearing keeps the collection instance that Hibernate tracks, and with
				// orphanRemoval the removed children become rows to delete.
				portalAccessibleParticipantTypes.clear();
			}

			int pos = 0;
			for (Long id : participantTypeIds) {
				// For a new portal this.id is still null here, and
				// copyPortalPKToSubordinatedEntities fills it after insert; positions count from 0
				// in list order, so [7, 3] gives type 7 at position 0 and type 3 at position 1.
				PortalAccessibleParticipantType portalAccessibleParticipantType = new PortalAccessibleParticipantType(this.id, id);
				portalAccessibleParticipantType.setPosition(pos++);
				portalAccessibleParticipantTypes.add(portalAccessibleParticipantType);
			}
		}
		else {
			// Null input nulls the whole set, while an empty list leaves an empty set.
			portalAccessibleParticipantTypes = null;
		}
	}


	@Transient
	public List<ParticipantType> getAccessibleParticipantTypes() {
		List<ParticipantType> participantTypes = null;
		if (portalAccessibleParticipantTypes != null) {
			// Only the first element is checked for a resolved ParticipantType; children freshly
			// built from ids have none, and the method then returns null instead of a list of
			// nulls. An empty set yields an empty list.
			if (portalAccessibleParticipantTypes.isEmpty() || portalAccessibleParticipantTypes.iterator().next().getParticipantType() != null) {
				List<PortalAccessibleParticipantType> participantTypeList = new ArrayList<>(portalAccessibleParticipantTypes);
				Collections.sort(participantTypeList, PortalAccessibleParticipantTypeComparator.getInstance());
				participantTypes = LambdaHelper.map(participantTypeList, PortalAccessibleParticipantType::getParticipantType);
			}
		}
		return participantTypes;
	}



	// ~ ParticipantTypes

	@Transient
	public List<Long> getParticipantTypeIds() {
		// Same pattern as the accessible types: null when unset, otherwise the ids sorted by the
		// comparator and wrapped read-only.
		List<Long> participantTypeIdList = null;
		if (portalParticipantTypes != null) {
			List<PortalParticipantType> l = new ArrayList<>(portalParticipantTypes);
			Collections.sort(l, PortalParticipantTypeComparator.getInstance());

			participantTypeIdList = LambdaHelper.map(l, PortalParticipantType::getParticipantTypeId);
			participantTypeIdList = Collections.unmodifiableList(participantTypeIdList);
		}
		return participantTypeIdList;
	}


	public void setParticipantTypeIds(List<Long> participantTypeIds) {
		if (participantTypeIds != null) {
			// Rejects duplicates before clearing, with the same rules and positions as
			// setAccessibleParticipantTypeIds.
			if (CollectionsHelper.getDuplicateCount(participantTypeIds) > 0) {
				throw new IllegalArgumentException("Parameter 'participantTypeIds' contains duplicate values");
			}

			if (portalParticipantTypes == null) {
				portalParticipantTypes = CollectionsHelper.createHashSet(participantTypeIds.size());
			}
			else {
				portalParticipantTypes.clear();
			}

			int pos = 0;
			for (Long participantTypeId : participantTypeIds) {
				// The portal id may be null for an unsaved portal and is filled after persist.
				PortalParticipantType portalParticipantType = new PortalParticipantType(this.id, participantTypeId);
				portalParticipantType.setPosition(pos++);
				portalParticipantTypes.add(portalParticipantType);
			}
		}
		else {
			portalParticipantTypes = null;
		}
	}


	@Transient
	public List<ParticipantType> getParticipantTypes() {
		List<ParticipantType> participantTypes = null;
		if (portalParticipantTypes != null) {
			// Returns null when the first child's ParticipantType is unresolved, and an empty list
			// for an empty set.
			if (portalParticipantTypes.isEmpty() || portalParticipantTypes.iterator().next().getParticipantType() != null) {
				List<PortalParticipantType> portalParticipantTypeList = new ArrayList<>(portalParticipantTypes);
				Collections.sort(portalParticipantTypeList, PortalParticipantTypeComparator.getInstance());
				participantTypes = LambdaHelper.map(portalParticipantTypeList, PortalParticipantType::getParticipantType);
			}
		}
		return participantTypes;
	}



	// ~ CompanionParticipantTypes

	@Transient
	public List<Long> getCompanionParticipantTypeIds() {
		// Ids of the companion participant types in comparator order; null when unset.
		List<Long> participantTypeIdList = null;
		if (portalCompanionParticipantTypes != null) {
			List<PortalCompanionParticipantType> l = new ArrayList<>(portalCompanionParticipantTypes);
			Collections.sort(l, PortalCompanionParticipantTypeComparator.getInstance());

			participantTypeIdList = LambdaHelper.map(l, PortalCompanionParticipantType::getParticipantTypeId);
			participantTypeIdList = Collections.unmodifiableList(participantTypeIdList);
		}
		return participantTypeIdList;
	}


	public void setCompanionParticipantTypeIds(List<Long> participantTypeIds) {
		if (participantTypeIds != null) {
			// Duplicate ids abort the call before the existing set changes.
			if (CollectionsHelper.getDuplicateCount(participantTypeIds) > 0) {
				throw new IllegalArgumentException("Parameter 'participantTypeIds' contains duplicate values");
			}

			if (portalCompanionParticipantTypes == null) {
				portalCompanionParticipantTypes = CollectionsHelper.createHashSet(participantTypeIds.size());
			}
			else {
				portalCompanionParticipantTypes.clear();
			}

			int pos = 0;
			for (Long participantTypeId : participantTypeIds) {
				// Position follows list order starting at 0, so the getter can restore the order
				// given here.
				PortalCompanionParticipantType portalCompanionParticipantType = new PortalCompanionParticipantType(this.id, participantTypeId);
				portalCompanionParticipantType.setPosition(pos++);
				portalCompanionParticipantTypes.add(portalCompanionParticipantType);
			}
		}
		else {
			portalCompanionParticipantTypes = null;
		}
	}


	@Transient
	public List<ParticipantType> getCompanionParticipantTypes() {
		List<ParticipantType> participantTypes = null;
		if (portalCompanionParticipantTypes != null) {
			// Same first-element check as the other mapped getters; null when the children carry
			// only ids.
			if (portalCompanionParticipantTypes.isEmpty() || portalCompanionParticipantTypes.iterator().next().getParticipantType() != null) {
				List<PortalCompanionParticipantType> portalCompanionParticipantTypeList = new ArrayList<>(portalCompanionParticipantTypes);
				Collections.sort(portalCompanionParticipantTypeList, PortalCompanionParticipantTypeComparator.getInstance());
				participantTypes = LambdaHelper.map(portalCompanionParticipantTypeList, PortalCompanionParticipantType::getParticipantType);
			}
		}
		return participantTypes;
	}



	// ~ AllowCompanionForParticipantTypes

	@Transient
	public List<Long> getAllowCompanionForParticipantTypeIds() {
		// Ids of the types that may bring companions, sorted and wrapped read-only, or null when
		// unset.
		List<Long> participantTypeIdList = null;
		if (portalAllowCompanionForParticipantTypes != null) {
			List<PortalAllowCompanionForParticipantType> l = new ArrayList<>(portalAllowCompanionForParticipantTypes);
			Collections.sort(l, PortalAllowCompanionForParticipantTypeComparator.getInstance());

			participantTypeIdList = LambdaHelper.map(l, PortalAllowCompanionForParticipantType::getParticipantTypeId);
			participantTypeIdList = Collections.unmodifiableList(participantTypeIdList);
		}
		return participantTypeIdList;
	}


	public void setAllowCompanionForParticipantTypeIds(List<Long> participantTypeIds) {
		if (participantTypeIds != null) {
			// Duplicates throw IllegalArgumentException before anything is cleared.
			if (CollectionsHelper.getDuplicateCount(participantTypeIds) > 0) {
				throw new IllegalArgumentException("Parameter 'participantTypeIds' contains duplicate values");
			}

			if (portalAllowCompanionForParticipantTypes == null) {
				portalAllowCompanionForParticipantTypes = CollectionsHelper.createHashSet(participantTypeIds.size());
			}
			else {
				portalAllowCompanionForParticipantTypes.clear();
			}

			int pos = 0;
			for (Long participantTypeId : participantTypeIds) {
				// Built with the current portal id, which is null until the portal is persisted.
				PortalAllowCompanionForParticipantType portalAllowCompanionForParticipantType = new PortalAllowCompanionForParticipantType(this.id, participantTypeId);
				portalAllowCompanionForParticipantType.setPosition(pos++);
				portalAllowCompanionForParticipantTypes.add(portalAllowCompanionForParticipantType);
			}
		}
		else {
			portalAllowCompanionForParticipantTypes = null;
		}
	}


	@Transient
	public List<ParticipantType> getAllowCompanionForParticipantTypes() {
		List<ParticipantType> participantTypes = null;
		if (portalAllowCompanionForParticipantTypes != null) {
			// Only the first child is inspected; an unresolved ParticipantType makes the method
			// return null.
			if (portalAllowCompanionForParticipantTypes.isEmpty() || portalAllowCompanionForParticipantTypes.iterator().next().getParticipantType() != null) {
				List<PortalAllowCompanionForParticipantType> participantTypeList = new ArrayList<>(portalAllowCompanionForParticipantTypes);
				Collections.sort(participantTypeList, PortalAllowCompanionForParticipantTypeComparator.getInstance());
				participantTypes = LambdaHelper.map(participantTypeList, PortalAllowCompanionForParticipantType::getParticipantType);
			}
		}
		return participantTypes;
	}



	// ~ PortalEmailTemplates

	public Set<PortalEmailTemplate> getPortalEmailTemplates() {
		// Returns the live managed set, so changes to it are persisted through cascade and
		// orphanRemoval.
		return portalEmailTemplates;
	}


	public void setPortalEmailTemplates(Set<PortalEmailTemplate> portalEmailTemplates) {
		this.portalEmailTemplates = portalEmailTemplates;
	}


	@Transient
	public Set<Long> getEmailTemplateIds() {
		// Returned as an unordered set, because email template assignments carry no position; null
		// when unset.
		Set<Long> emailTemplateIds = null;

		if (portalEmailTemplates != null) {
			emailTemplateIds = CollectionsHelper.createHashSet(portalEmailTemplates.size());
			for (PortalEmailTemplate portalEmailTemplate : portalEmailTemplates) {
				emailTemplateIds.add(portalEmailTemplate.getEmailTemplateId());
			}
		}

		return emailTemplateIds;
	}


	/**
	 * Replaces the {@link EmailTemplate}s assigned to this portal by the ones with the given IDs.
	 */
	public void setEmailTemplateIds(Collection<Long> emailTemplateIds) {
		if (emailTemplateIds != null) {
			if (portalEmailTemplates == null) {
				portalEmailTemplates = CollectionsHelper.createHashSet(emailTemplateIds.size());
			}
			else {
				// Reuse the existing set instead of replacing it.
				portalEmailTemplates.clear();
			}

			// Drop duplicate IDs while keeping their order.
			Set<Long> linkedHashSet = new LinkedHashSet<>(emailTemplateIds);

			// Unlike the participant-type setters, duplicates are dropped silently here and no
			// position is stored; [5, 5, 9] gives two children, for 5 and 9.
			for (Long emailTemplateId : linkedHashSet) {
				PortalEmailTemplate portalEmailTemplate = new PortalEmailTemplate(this.id, emailTemplateId);
				portalEmailTemplates.add(portalEmailTemplate);
			}
		}
		else {
			// A null collection nulls the set, while an empty one leaves an empty set.
			portalEmailTemplates = null;
		}
	}


	@Transient
	public Set<EmailTemplate> getEmailTemplates() {
		Set<EmailTemplate> emailTemplates = null;

		if (portalEmailTemplates != null) {
			// The empty case returns an immutable empty set.
			if (portalEmailTemplates.isEmpty()) {
				emailTemplates = Collections.emptySet();
			}
			else {
				// Only the first child is checked; if its EmailTemplate is not resolved the result
				// stays null.
				if (portalEmailTemplates.iterator().next().getEmailTemplate() != null) {
					emailTemplates = CollectionsHelper.createHashSet(portalEmailTemplates.size());
					for (PortalEmailTemplate portalEmailTemplate : portalEmailTemplates) {
						emailTemplates.add(portalEmailTemplate.getEmailTemplate());
					}
				}
			}
		}

		return emailTemplates;
	}



	// ~ PageLayouts

	/**
	 * Get all page layouts of this portal
	 */
	public List<PageLayout> getPageLayouts() {
		// A sorted copy, so reordering it does not affect the entity; null when the layouts are
		// not present.
		List<PageLayout> list = null;

		if (pageLayouts != null) {
			list = new ArrayList<>(pageLayouts);
			Collections.sort(list, PageLayoutComparator.getInstance());
		}

		return list;
	}


	/**
	 * Get the standard page layout of this portal
	 */
	@Transient
	public PageLayout getStandardPageLayout() {
		PageLayout standardPageLayout = null;

		// Scans every layout for the standard flag; the result is null when the set is null or no
		// layout is flagged.
		if (pageLayouts != null) {
			for (PageLayout pageLayout : pageLayouts) {
				if (pageLayout.isStandard()) {
					standardPageLayout = pageLayout;
				}
			}
		}

		return standardPageLayout;
	}



	// ~ Pages

	/**
	 * Get all pages of this portal
	 */
	public List<Page> getPages() {
		// Copy of the pages sorted by PageComparator; null when the pages are not present.
		List<Page> list = null;

		if (pages != null) {
			list = new ArrayList<>(pages);
			Collections.sort(list, PageComparator.getInstance());
		}

		return list;
	}


	/**
	 * @return The first {@link Page} with the specified page key or <code>null</code>.
	 */
	@Transient
	public Page getPage(String pageKey) {
		// A null key fails at once with NullPointerException; each page's key must be non-null for
		// the equals call below.
		Objects.requireNonNull(pageKey);
		Page page = null;

		// Linear scan that stops at the first page whose key matches.
		if (pages != null) {
			for (Page _page : pages) {
				if (_page.getKey().equals(pageKey)) {
					page = _page;
					break;
				}
			}
		}

		return page;
	}

	// ---------------------------------------------------------------------------
	// Comparison and Copying
	// ---------------------------------------------------------------------------

	@Override
	public Portal clone() {
		// The super.clone copy is shallow; the code below gives the clone its own sets so that
		// adding or removing entries does not change the original, though the elements are shared.
		// portalEmailTemplates and pages are not re-created here, so the clone shares those set
		// instances.
		Portal clone = (Portal) super.clone();

		if (portalConfig != null) {
			// The config object is cloned separately so that edits to one portal's settings do not
			// show in the other.
			clone.portalConfig = portalConfig.clone();
		}

		// clone ParticipantTypes
		if (portalAccessibleParticipantTypes != null) {
			clone.portalAccessibleParticipantTypes = new HashSet<>(portalAccessibleParticipantTypes);
		}
		if (portalParticipantTypes != null) {
			clone.portalParticipantTypes = new HashSet<>(portalParticipantTypes);
		}
		if (portalCompanionParticipantTypes != null) {
			clone.portalCompanionParticipantTypes = new HashSet<>(portalCompanionParticipantTypes);
		}
		if (portalAllowCompanionForParticipantTypes != null) {
			clone.portalAllowCompanionForParticipantTypes = new HashSet<>(portalAllowCompanionForParticipantTypes);
		}

		// clone PageLayouts, but not pages
		if (pageLayouts != null) {
			clone.pageLayouts = new HashSet<>(pageLayouts);
		}

		return clone;
	}


	/**
	 * Creates a copy without id and tracking values. The participant type assignments are copied,
	 * email templates, page layouts and pages are not.
	 */
	public Portal copy() {
		// Starts from clone so that all scalar fields and the config copy carry over.
		Portal copy = clone();
		// A null id makes JPA treat the copy as a new row.
		copy.id = null;

		copy.deleteTrackingValues();

		// Rebuilding from the id lists creates new child entities with a null portal id instead of
		// sharing the original's rows; the sorted getters keep the order, and a null set stays
		// null.
		copy.setAccessibleParticipantTypeIds( this.getAccessibleParticipantTypeIds() );
		copy.setParticipantTypeIds( this.getParticipantTypeIds() );
		copy.setCompanionParticipantTypeIds( this.getCompanionParticipantTypeIds() );
		copy.setAllowCompanionForParticipantTypeIds( this.getAllowCompanionForParticipantTypeIds() );

		// Email templates, layouts and pages are not carried into the copy.
		copy.portalEmailTemplates = null;
		copy.portalEmailTemplates = null;

		copy.pageLayouts = null;
		copy.pages = null;

		return copy;
	}


	@Override
	public String toString() {
		// Includes only the id, mnemonic and name, so it reads no collections or config and does
		// not print the password.
		return new StringBuilder(256)
			.append( this.getClass().getSimpleName() )
			.append(" [id=")
			.append(id)
			.append(", ")
			.append("mnemonic=")
			.append(mnemonic)
			.append(", ")
			.append("name=")
			.append(name)
			.append("]")
			.toString();
	}

}
