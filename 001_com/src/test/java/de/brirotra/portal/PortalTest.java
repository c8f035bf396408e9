/*
 * Tests Portal and its PortalConfig subclasses. One test writes a config to XML with getConfigXml
 * and reads it back with setConfigXml. Another compares a copied portal with its source, field by
 * field. A third checks order and duplicate handling in the id list setters. Two reflective tests
 * walk every class in CONFIG_TYPES and use fill to set each field annotated with XmlElement or
 * XmlAttribute, then check that these values survive XML, clone() and equals. fill throws on any
 * field type it has no value for, so a newly bound field of another type fails both tests until
 * fill handles it.
 */
package de.brirotra.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.time.I18NDateMinute;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.portal.type.dsgv.registration.DsgvRegistrationPortalConfig;
import de.brirotra.portal.type.openid.connect.OpenIDConnectPortalConfig;
import de.brirotra.portal.type.react.certificate.ReactCertificatePortalConfig;
import de.brirotra.portal.type.react.group.ReactGroupPortalConfig;
import de.brirotra.portal.type.react.hotel.ReactHotelPortalConfig;
import de.brirotra.portal.type.react.hotelspeaker.ReactHotelSpeakerPortalConfig;
import de.brirotra.portal.type.react.profile.ReactProfilePortalConfig;
import de.brirotra.portal.type.react.registration.ReactRegistrationPortalConfig;
import de.brirotra.portal.type.standard.cvent.StandardCventPortalConfig;
import de.brirotra.portal.type.standard.feedback.StandardFeedbackPortalConfig;
import de.brirotra.portal.type.standard.group.StandardGroupPortalConfig;
import de.brirotra.portal.type.standard.hotel.StandardHotelPortalConfig;
import de.brirotra.portal.type.standard.registration.StandardRegistrationPortalConfig;
import de.brirotra.portal.type.wikonect.profile.WikonectProfilePortalConfig;
import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The portal with its config stored as XML, its participant type lists and its copy.
 */
class PortalTest {

	/**
	 * The config classes the two reflective tests cover (fourteen here). A new PortalConfig
	 * subclass is only checked once it is added to this list.
	 */
	private static final List<Class<? extends PortalConfig>> CONFIG_TYPES = Arrays.asList(
		StandardRegistrationPortalConfig.class, StandardGroupPortalConfig.class, StandardHotelPortalConfig.class,
		StandardFeedbackPortalConfig.class, StandardCventPortalConfig.class, DsgvRegistrationPortalConfig.class,
		ReactRegistrationPortalConfig.class, ReactGroupPortalConfig.class, ReactHotelPortalConfig.class,
		ReactHotelSpeakerPortalConfig.class, ReactProfilePortalConfig.class, ReactCertificatePortalConfig.class,
		OpenIDConnectPortalConfig.class, WikonectProfilePortalConfig.class
	);


	@Test
	void configTravelsThroughTheXmlColumnAndSeesItsPortal() {
		Portal portal = new Portal(3L, PortalType.STANDARD_REGISTRATION_PORTAL_TYPE, "fair", "Fair", Arrays.asList("de", "en"));
		// a new portal gets a default config of its type
		StandardRegistrationPortalConfig config = (StandardRegistrationPortalConfig) portal.getPortalConfig();
		// The config object returned by the getter is changed in place, and getConfigXml is then
		// read without calling setPortalConfig. The test therefore relies on the portal
		// serialising this same object.
		config.setShowHotelPage(true);
		config.setCompanionWithoutBookingMessage(new LanguageString("en", "Alone").put("de", "Allein"));
		String xml = portal.getConfigXml();

		// The type and the online begin are set before the XML, so the parsed config is cast as
		// the registration class and its enabled pages can already see the begin date.
		Portal loaded = new Portal();
		loaded.setPortalType(PortalType.STANDARD_REGISTRATION_PORTAL_TYPE);
		loaded.setOnlineBegin(I18NDateMinute.of(2030, 5, 1, 8, 0));
		loaded.setConfigXml(xml);
		StandardRegistrationPortalConfig loadedConfig = (StandardRegistrationPortalConfig) loaded.getPortalConfig();

		// config and loadedConfig are different instances, so this passes only through value
		// equality, with the LanguageString included.
		assertEquals(config, loadedConfig);
		assertEquals("Allein", loadedConfig.getCompanionWithoutBookingMessage().getString("de"));
		// the config knows its portal: only the online begin is set
		assertTrue(loadedConfig.getEnabledPageKeys().contains("BeforeStartPage"));
		assertFalse(loadedConfig.getEnabledPageKeys().contains("AfterEndPage"));
		assertTrue(loadedConfig.getEnabledPageKeys().contains("HotelPage"));

		// new XML replaces the parsed config
		loaded.setConfigXml(xml.replace("<withHotel>true</withHotel>", "<withHotel>false</withHotel>"));
		assertFalse(((StandardRegistrationPortalConfig) loaded.getPortalConfig()).isShowHotelPage());
		// The language list keeps the order it was given in, here de before en.
		assertEquals(Arrays.asList("de", "en"), portal.getLanguageList());
	}


	@Test
	void copyKeepsParticipantTypesAndConfigAndDropsTheRest() throws Exception {
		Portal portal = new Portal(3L, PortalType.STANDARD_REGISTRATION_PORTAL_TYPE, "fair", "Fair", Arrays.asList("de"));
		// The id is written straight to the field with no setter, so the null id on the copy shows
		// that copy() drops it.
		portal.id = 9L;
		// This list is deliberately unsorted, so the equal list on the copy proves the order is
		// kept.
		portal.setAccessibleParticipantTypeIds(Arrays.asList(7L, 3L, 9L));
		portal.setParticipantTypeIds(Arrays.asList(5L));
		portal.setCompanionParticipantTypeIds(Arrays.asList(6L, 2L));
		// An empty list is set, not null, so the copy must keep the empty list as empty.
		portal.setAllowCompanionForParticipantTypeIds(Collections.emptyList());
		portal.setEmailTemplateIds(Arrays.asList(11L, 12L));
		portal.pageLayouts = new HashSet<>(Arrays.asList(new PageLayout(9L, "Layout")));
		portal.pages = new HashSet<>(Arrays.asList(new Page(9L, 1L, "StartPage", null, "start", null)));
		StandardRegistrationPortalConfig config = new StandardRegistrationPortalConfig();
		config.setCompanionWithoutBookingMessage(new LanguageString("en", "Alone"));
		portal.setPortalConfig(config);
		// editUser is a non-public field of EditTrackingEntity, so reflection sets it. The copy
		// must come back with no edit user.
		Field editUser = EditTrackingEntity.class.getDeclaredField("editUser");
		editUser.setAccessible(true);
		editUser.set(portal, "alice");

		Portal copy = portal.copy();

		assertNull(copy.getId());
		assertNull(copy.getEditUser());
		assertEquals(Arrays.asList(7L, 3L, 9L), copy.getAccessibleParticipantTypeIds());
		assertEquals(Arrays.asList(5L), copy.getParticipantTypeIds());
		assertEquals(Arrays.asList(6L, 2L), copy.getCompanionParticipantTypeIds());
		assertEquals(Collections.emptyList(), copy.getAllowCompanionForParticipantTypeIds());
		// new link rows for the new portal, the original keeps its own
		for (PortalAccessibleParticipantType link : copy.portalAccessibleParticipantTypes) {
			assertNull(link.getPortalId());
		}
		for (PortalAccessibleParticipantType link : portal.portalAccessibleParticipantTypes) {
			assertEquals(9L, link.getPortalId());
		}
		// E-mail templates, page layouts and pages are not copied and stay null on the copy. The
		// asserts below show the original keeps all three.
		assertNull(copy.getEmailTemplateIds());
		assertNull(copy.getPageLayouts());
		assertNull(copy.getPages());
		assertEquals(new HashSet<>(Arrays.asList(11L, 12L)), portal.getEmailTemplateIds());
		assertEquals(1, portal.getPages().size());
		assertEquals(1, portal.getPageLayouts().size());

		StandardRegistrationPortalConfig copyConfig = (StandardRegistrationPortalConfig) copy.getPortalConfig();
		assertEquals(config, copyConfig);
		// The copy's config has its own LanguageString, so changing "en" on it leaves the original
		// text "Alone" as it was.
		copyConfig.getCompanionWithoutBookingMessage().put("en", "Changed");
		assertEquals("Alone", config.getCompanionWithoutBookingMessage().getString("en"));
	}


	@Test
	void assignedListsKeepTheirOrderAndRejectOrDropDuplicates() {
		Portal portal = new Portal();
		portal.setParticipantTypeIds(Arrays.asList(4L, 8L));

		// The duplicate 1 makes the setter throw, and the earlier list 4, 8 is still there
		// afterwards. The check therefore runs before anything is replaced.
		assertThrows(IllegalArgumentException.class, () -> portal.setParticipantTypeIds(Arrays.asList(1L, 2L, 1L)));
		assertEquals(Arrays.asList(4L, 8L), portal.getParticipantTypeIds());

		// The order is kept as given: 9, 1, 5 are not sorted.
		portal.setParticipantTypeIds(Arrays.asList(9L, 1L, 5L));
		assertEquals(Arrays.asList(9L, 1L, 5L), portal.getParticipantTypeIds());
		// An empty list stays empty and null stays null; neither is turned into the other.
		portal.setParticipantTypeIds(Collections.emptyList());
		assertEquals(Collections.emptyList(), portal.getParticipantTypeIds());
		portal.setParticipantTypeIds(null);
		assertNull(portal.getParticipantTypeIds());

		// e-mail templates drop repeated ids instead
		portal.setEmailTemplateIds(Arrays.asList(3L, 3L, 4L));
		assertEquals(new HashSet<>(Arrays.asList(3L, 4L)), portal.getEmailTemplateIds());
	}


	/**
	 * A portal copy clones its config: every config type must keep all its bound values through
	 * XML and through clone(), and the clone must own its texts.
	 */
	@Test
	void everyConfigTypeSurvivesItsXmlAndOwnsItsTextsWhenCloned() throws Exception {
		for (Class<? extends PortalConfig> type : CONFIG_TYPES) {
			// The no-argument constructor may not be public, so it is made accessible before use.
			Constructor<? extends PortalConfig> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			PortalConfig config = constructor.newInstance();
			List<Field> boundFields = fill(config);

			// Two routes are checked from the same filled config: a full XML round trip through
			// XmlHelper, and clone().
			PortalConfig fromXml = XmlHelper.createFromXML(XmlHelper.toXML(config), type);
			PortalConfig clone = config.clone();

			for (Field field : boundFields) {
				String name = type.getSimpleName() + "." + field.getName();
				// Assertion messages name the type and the field, for example
				// StandardRegistrationPortalConfig.showHotelPage.
				assertEquals(field.get(config), field.get(fromXml), name);
				assertEquals(field.get(config), field.get(clone), name);
				// Only LanguageString values must be new instances. String, boxed numbers and
				// BigDecimal are immutable, and enum constants are singletons, so sharing those is
				// harmless.
				if (field.getType() == LanguageString.class) {
					assertNotSame(field.get(config), field.get(clone), name);
				}
			}
		}
	}


	/**
	 * A config changed in any one bound value must not equal the unchanged one, or the change
	 * goes unnoticed.
	 */
	@Test
	void everyBoundValueOfAConfigTakesPartInEquals() throws Exception {
		for (Class<? extends PortalConfig> type : CONFIG_TYPES) {
			// Types that do not override equals are skipped. Identity equality would make every
			// pair below unequal, so the check would prove nothing.
			if (type.getMethod("equals", Object.class).getDeclaringClass() == Object.class) {
				continue;
			}
			Constructor<? extends PortalConfig> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			PortalConfig filled = constructor.newInstance();
			for (Field field : fill(filled)) {
				// Each fresh instance gets exactly one value copied from the filled config. It
				// must then differ from another fresh instance. This works only because fill chose
				// a value that differs from the default.
				PortalConfig changed = constructor.newInstance();
				field.set(changed, field.get(filled));
				assertNotEquals(constructor.newInstance(), changed, type.getSimpleName() + "." + field.getName());
			}
		}
	}


	/**
	 * Sets every field bound to XML to a value that differs from its initial value.
	 */
	private static List<Field> fill(Object object) throws IllegalAccessException {
		// Returns the filled fields so callers check exactly those. number counts these fields
		// from 1 and gives numeric fields distinct values.
		List<Field> boundFields = new ArrayList<>();
		int number = 1;
		// Walks up to Object so bound fields inherited from a PortalConfig superclass are filled
		// as well.
		for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Only instance fields annotated directly with XmlElement or XmlAttribute count as
				// bound; all others are left at their defaults.
				if (Modifier.isStatic(field.getModifiers())
					|| (field.getAnnotation(XmlElement.class) == null && field.getAnnotation(XmlAttribute.class) == null)) {
					continue;
				}
				field.setAccessible(true);
				Class<?> t = field.getType();
				Object value;
				// The field name is part of the text, so no two string fields share a value.
				if (t == String.class) {
					value = "text " + field.getName();
				}
				else if (t == LanguageString.class) {
					// Both languages are set, so the XML and clone checks also cover a second
					// entry.
					value = new LanguageString("en", field.getName()).put("de", "de " + field.getName());
				}
				else if (t == boolean.class) {
					// The current value is flipped, so the result differs from the default whether
					// that default is true or false.
					value = !field.getBoolean(object);
				}
				else if (t == int.class || t == Integer.class) {
					// The first filled field gives number 1, so an int filled third gets 13. That
					// is never 0, the default of a primitive field.
					value = 10 + number;
				}
				else if (t == long.class || t == Long.class) {
					// The same scheme with a larger base: the first filled field gets 101, the
					// second 102.
					value = 100L + number;
				}
				else if (t == BigDecimal.class) {
					value = new BigDecimal("12.50");
				}
				else if (t.isEnum()) {
					Object[] constants = t.getEnumConstants();
					// Takes the last constant unless the field already holds it, in which case the
					// first. For constants A, B, C with default C, this picks A.
					value = constants[constants.length - 1] != field.get(object) ? constants[constants.length - 1] : constants[0];
				}
				else {
					// Fails loudly so that a bound field of an unhandled type cannot slip through
					// unchecked.
					throw new IllegalStateException("No test value for " + field);
				}
				field.set(object, value);
				boundFields.add(field);
				number++;
			}
		}
		return boundFields;
	}

}
