/*
 * Registers in-memory implementations of the profile, profile custom field, custom field group,
 * role and relation type managers with Beans, each method keyed by its signature string and
 * answered from the shared Store. Creating a profile with a non-empty duplicate search throws
 * ProfileDuplicateException if Search.matches accepts any stored profile, and inserts it
 * otherwise. A read with ProfileSettings goes through withSettings, which sets the requested
 * related data on the profile it found, looking up links, events, relations and language names in
 * the store and taking country names and file summaries from ParticipantBeans.
 */
package de.brirotra.stub.server;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.exception.ProfileDuplicateException;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldGroup;
import com.gallabex.messeinfo.profile.ProfileCustomFieldSettings;
import com.gallabex.messeinfo.profile.ProfileParticipantLink;
import com.gallabex.messeinfo.profile.ProfileRelation;
import com.gallabex.messeinfo.profile.ProfileRelationType;
import com.gallabex.messeinfo.profile.ProfileRole;
import com.gallabex.messeinfo.profile.interfaces.IProfileCustomFieldGroupManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileCustomFieldManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileRelationTypeManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileRoleManager;
import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;

import de.brirotra.common.Language;
import de.brirotra.common.salutation.InvitationCardGenerator;
import de.brirotra.common.salutation.SalutationGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in of the app server: the profile beans, with the methods that the library calls. A stored
 * profile keeps the custom field values and correspondences handed in with it; a read with profile
 * settings adds the related data that the server loads beside it.
 */
final class ProfileBeans {

	private ProfileBeans() {
	}


	static void register(Store store) {
		Beans.serve(new BeanTable<>(IProfileManager.class)
			.on("find(Object)", a -> store.find(Profile.class, a[0]))
			.on("find(Long,ProfileSettings)", a -> withSettings(store, store.find(Profile.class, a[0]), (ProfileSettings) a[1]))
			.on("findByPKs(Collection)", a -> store.find(Profile.class, (Collection<?>) a[0]))
			.on("findBySyncId(String)", a -> store.first(Profile.class, p -> Objects.equals(p.getSyncId(), a[0])))
			.on("create(Profile,List)", a -> {
				Profile profile = (Profile) a[0];
				List<SQLParameter> duplicateSearch = BeanTable.list(a[1]);
				if (duplicateSearch != null && ! duplicateSearch.isEmpty()) {
					List<Profile> duplicates = store.list(Profile.class, p -> Search.matches(p, duplicateSearch, Search.PROFILE_FIELDS));
					if ( ! duplicates.isEmpty() ) {
						throw new ProfileDuplicateException(profile, duplicates);
					}
				}
				return store.insert(Profile.class, profile);
			})
			.on("update(IEntity)", a -> store.update(Profile.class, (Profile) a[0]))
			.on("readProfileFiles(Long)", a -> ParticipantBeans.fileSummaries(store, (Long) a[0]))
			// the stand-in keeps no history, so there is none to write before deleting
			.on("deleteWithHistory(Collection)", a -> store.deleteAll(Profile.class, (Collection<?>) a[0])));

		Beans.serve(new BeanTable<>(IProfileCustomFieldManager.class)
			.on("getProfileCustomField(Long)", a -> store.find(ProfileCustomField.class, a[0]))
			.on("getProfileCustomFields(Collection)", a -> store.find(ProfileCustomField.class, (Collection<?>) a[0]))
			.on("getProfileCustomFields(ProfileCustomFieldSettings)", a -> {
				ProfileCustomFieldSettings settings = (ProfileCustomFieldSettings) a[0];
				List<ProfileCustomField> fields = store.list(ProfileCustomField.class);
				for (ProfileCustomField field : fields) {
					field.setProfileCustomFieldSettings(settings);
					if (settings != null && settings.withProfileCustomFieldGroup) {
						field.setProfileCustomFieldGroup( store.find(ProfileCustomFieldGroup.class, field.getGroupPK()) );
					}
				}
				return fields;
			})
			.on("findAll()", a -> store.list(ProfileCustomField.class))
			.on("deleteByPKs(Collection)", a -> store.deleteAll(ProfileCustomField.class, (Collection<?>) a[0])));

		Beans.serve(new BeanTable<>(IProfileCustomFieldGroupManager.class)
			.on("getProfileCustomFieldGroup(Long)", a -> store.find(ProfileCustomFieldGroup.class, a[0]))
			.on("getProfileCustomFieldGroups(Collection)", a -> store.find(ProfileCustomFieldGroup.class, (Collection<?>) a[0]))
			.on("deleteByPKs(Collection)", a -> store.deleteAll(ProfileCustomFieldGroup.class, (Collection<?>) a[0])));

		Beans.serve(new BeanTable<>(IProfileRoleManager.class)
			.on("getProfileRole(Long)", a -> store.find(ProfileRole.class, a[0]))
			.on("getProfileRoles(Collection)", a -> store.find(ProfileRole.class, (Collection<?>) a[0]))
			// the technical roles are the system roles
			.on("getAllProfileRoles(boolean)", a -> store.list(ProfileRole.class, r -> (Boolean) a[0] || ! r.isSystemRole()))
			.on("deleteByPKs(Collection)", a -> store.deleteAll(ProfileRole.class, (Collection<?>) a[0])));

		Beans.serve(new BeanTable<>(IProfileRelationTypeManager.class)
			.on("getProfileRelationType(Long)", a -> store.find(ProfileRelationType.class, a[0]))
			.on("getProfileRelationTypes(Collection)", a -> store.find(ProfileRelationType.class, (Collection<?>) a[0]))
			.on("deleteByPKs(Collection)", a -> store.deleteAll(ProfileRelationType.class, (Collection<?>) a[0])));
	}


	/**
	 * The profile with the related data that the settings ask for, as far as the store holds them.
	 */
	private static Profile withSettings(Store store, Profile profile, ProfileSettings settings) {
		if (profile == null || settings == null) {
			return profile;
		}
		Long profilePK = profile.getID();

		if (settings.withCustomFields) {
			profile.setProfileCustomFields( store.list(ProfileCustomField.class) );
		}
		if (settings.withCustomFieldValues && profile.getCustomFieldValues() == null) {
			profile.setCustomFieldValues(new ArrayList<>());
		}
		if (settings.withSecondPerson && profile.getSecondPersonID() != null) {
			profile.setSecondPerson( store.find(Profile.class, profile.getSecondPersonID()) );
		}
		if (settings.withSalutationGenerator) {
			// the stand-in keeps no configuration, so the salutation uses the default settings
			profile.setSalutationGenerator( new SalutationGenerator(new SalutationConfigParameterSet()) );
		}
		if (settings.withInvitationCardGenerator) {
			profile.setInvitationCardGenerator( InvitationCardGenerator.getInstance() );
		}
		if (settings.withParticipantLinks || settings.withEvents) {
			List<ProfileParticipantLink> links = store.list(ProfileParticipantLink.class, l -> profilePK.equals(l.getProfileID()));
			if (settings.withParticipantLinks) {
				profile.setParticipantLinks(links);
			}
			if (settings.withEvents) {
				List<Long> eventPKs = new ArrayList<>();
				links.forEach(l -> eventPKs.add(l.getEventID()));
				profile.setEventVOs( store.find(EventVO.class, eventPKs) );
			}
		}
		if (settings.profileRelationSettings != null) {
			profile.setProfileRelationList( store.list(ProfileRelation.class, r -> r.containsAsRole(profilePK)) );
		}
		if (settings.withCorrespondences && profile.getCorrespondenceList() == null) {
			profile.setCorrespondenceList(new ArrayList<>());
		}
		if (settings.withNationalityName) {
			profile.setNationality( ParticipantBeans.countryName(store, profile.getNationalityPK()) );
		}
		if (settings.withLanguageName) {
			Language language = store.find(Language.class, profile.getLanguageCode());
			profile.setLanguage(language == null ? null : language.getName());
		}
		if (settings.withCountryNames) {
			profile.setMainCountry( ParticipantBeans.countryName(store, profile.getMainAddress() == null ? null : profile.getMainAddress().getCountryPK()) );
			profile.setInvoiceCountry( ParticipantBeans.countryName(store, profile.getInvoiceAddress() == null ? null : profile.getInvoiceAddress().getCountryPK()) );
		}
		return profile;
	}

}
