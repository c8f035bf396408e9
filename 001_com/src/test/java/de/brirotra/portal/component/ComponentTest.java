/*
 * Tests portal components in five areas: the label and validation of a participant field, the
 * default texts that build creates, deep copies through clone(), the XML round trip of a section
 * holding one component of each kind, and the labels built by the programme and detail column
 * choices. buildAll finds component classes by following XmlSeeAlso from Component recursively. It
 * builds each concrete class, preferring build(Collection) with LANGUAGES and falling back to
 * build(). fill sets every annotated field except id and htmlId. fields returns all non-static
 * fields, inherited ones included, so the checks compare values reflectively rather than class by
 * class.
 */
package de.brirotra.portal.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NTemporal;

import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.Section;
import de.brirotra.portal.SectionList;
import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Portal components with their default texts, labels, validation, copies and XML.
 */
class ComponentTest {

	/**
	 * The languages handed to each build(Collection) factory; every default text must exist in
	 * both.
	 */
	private static final List<String> LANGUAGES = Arrays.asList("en", "de");


	@Test
	void fieldComponentShowsItsLabelAndValidatesItsHtmlId() throws InvalidValuesException {
		ParticipantFieldComponent component = ParticipantFieldComponent.build("lastName", "lastName", FieldType.SINGLE_LINE_TEXT);
		// With no label set, the display label is the prefix alone. Once a label is set, it
		// becomes prefix, colon, space and the label, as the next lines show per language.
		assertEquals("Field ID", component.getDisplayLabel());
		component.setLabel(new LanguageString("en", "Last name").put("de", "Nachname"));
		assertEquals("Field ID: Last name", component.getDisplayLabel());
		assertEquals("Field ID: Nachname", component.getI18NDisplayLabel().getString("de"));
		// Passes with the HTML id that build gave, so only the changes below can make validation
		// fail.
		component.validate();

		// An id starting with a digit is rejected, with a message that quotes the id.
		component.setHtmlId("1st-name");
		InvalidValuesException e = assertThrows(InvalidValuesException.class, component::validate);
		assertEquals("Not a valid HTML ID: 1st-name", e.getMessage("en"));

		// The HTML id is made valid again, so the only error left is the missing field type.
		component.setHtmlId("lastName");
		component.setFieldType(null);
		e = assertThrows(InvalidValuesException.class, component::validate);
		assertEquals("Field type must not be empty.", e.getMessage("en"));
	}


	@Test
	void buildGivesEveryDefaultTextInEveryLanguage() throws Exception {
		ProgrammeBookingComponent programme = ProgrammeBookingComponent.build(LANGUAGES, "programme", "EUR");
		assertEquals("Book", programme.getBookColumnName().getString("en"));
		assertEquals("Fully booked", programme.getFullyBookedLabel().getString("de"));
		// Without further settings, the programme column shows the name and the detail column
		// shows the info.
		assertEquals(ProgrammeBookingComponentProgrammeContent.NAME, programme.getProgrammeColumnContent());
		assertEquals(ProgrammeBookingComponentDetailContent.INFO, programme.getDetailColumnContent());

		for (Component component : buildAll()) {
			for (Field field : fields(component.getClass())) {
				// Null LanguageString fields are skipped, so only the texts that build filled are
				// checked.
				if (field.getType() == LanguageString.class && field.get(component) != null) {
					for (String language : LANGUAGES) {
						String text = ((LanguageString) field.get(component)).getString(language);
						String name = component.getClass().getSimpleName() + "." + field.getName() + " " + language;
						assertNotNull(text, name);
						// A text beginning with "!" counts as a failure, and the message shows the
						// text.
						assertFalse(text.startsWith("!"), name + ": " + text);
					}
				}
			}
		}
	}


	/**
	 * A copied page clones its components: the copy must share no list or text with the original.
	 */
	@Test
	void everyComponentOwnsItsListsAndTextsWhenCloned() throws Exception {
		for (Component component : buildAll()) {
			// Filling first makes every bound text and list non-null, so the identity check below
			// compares real objects.
			fill(component);
			Component clone = component.clone();

			assertEquals(component, clone);
			for (Field field : fields(component.getClass())) {
				Object value = field.get(component);
				// Only texts and collections must be new instances, because those are the values a
				// copied page could change through its copy.
				if (value instanceof LanguageString || value instanceof Collection) {
					assertNotSame(value, field.get(clone), component.getClass().getSimpleName() + "." + field.getName());
					assertEquals(value, field.get(clone));
				}
			}
		}
	}


	/**
	 * Sections store their components as XML: every bound value of every component kind must come
	 * back.
	 */
	@Test
	void everyComponentKeepsItsValuesThroughTheXmlOfItsSection() throws Exception {
		List<Component> components = buildAll();
		// All components go into one section in buildAll order, so their positions in the loaded
		// list can be matched by index.
		Section section = Section.build("section", null);
		for (Component component : components) {
			fill(component);
			section.getComponentList().add(component);
		}

		// The XML is written from a SectionList wrapping the section, and read back through the
		// same class.
		String xml = XmlHelper.toXML(new SectionList(section));
		List<Component> loaded = XmlHelper.createFromXML(xml, SectionList.class).getList().get(0).getComponentList();

		assertEquals(components.size(), loaded.size());
		for (int i = 0; i < components.size(); i++) {
			Component component = components.get(i);
			// Checking the class first shows the concrete component kind survives the XML, not
			// just the base type. Every non-static field is then compared, bound or not.
			assertEquals(component.getClass(), loaded.get(i).getClass());
			for (Field field : fields(component.getClass())) {
				assertEquals(field.get(component), field.get(loaded.get(i)), component.getClass().getSimpleName() + "." + field.getName());
			}
		}
	}


	@Test
	void bookingColumnsBuildTheirLabelsFromProgrammePointAndOffering() {
		// The point carries name, info, meeting point and online info; the offering has only a
		// description at first. The offering CVO links the two and is the single input each choice
		// reads.
		ProgrammePointVO point = new ProgrammePointVO();
		point.setName(new LanguageString("en", "Tour"));
		point.setInfo(new LanguageString("en", "City walk"));
		point.setMeetingPoint(new LanguageString("en", "Foyer"));
		point.setOnlineInfo(new LanguageString("en", "Stream A"));
		ProgrammePointCVO pointCVO = new ProgrammePointCVO();
		pointCVO.setProgrammePointVO(point);
		ProgrammeOfferingVO offering = new ProgrammeOfferingVO();
		offering.setDescription(new LanguageString("en", "Lunch"));
		ProgrammeOfferingCVO offeringCVO = new ProgrammeOfferingCVO();
		offeringCVO.setProgrammeOfferingVO(offering);
		offeringCVO.setProgrammePointCVO(pointCVO);

		// NAME gives the bare name. The other choices join name and second text with a newline, "
		// - ", or brackets.
		assertEquals("Tour", ProgrammeBookingComponentProgrammeContent.NAME.buildLabel(offeringCVO, "en"));
		assertEquals("Tour\nCity walk", ProgrammeBookingComponentProgrammeContent.NAME_AND_INFO_BELOW.buildLabel(offeringCVO, "en"));
		assertEquals("Tour - Lunch", ProgrammeBookingComponentProgrammeContent.NAME_FOLLOWED_BY_OFFERING_DESCRIPTION.buildLabel(offeringCVO, "en"));
		assertEquals("Tour (Lunch)", ProgrammeBookingComponentProgrammeContent.NAME_FOLLOWED_BY_OFFERING_DESCRIPTION_IN_BRACKETS.buildLabel(offeringCVO, "en"));
		assertEquals("Stream A", ProgrammeBookingComponentProgrammeContent.PROGRAMME_POINT_ONLINE_INFO.buildLabel(offeringCVO, "en"));
		// The offering has no online info yet, so this choice gives an empty string rather than
		// null.
		assertEquals("", ProgrammeBookingComponentProgrammeContent.OFFERING_ONLINE_INFO.buildLabel(offeringCVO, "en"));
		assertEquals("City walk\nFoyer", ProgrammeBookingComponentDetailContent.INFO_AND_MEETING_POINT_BELOW.buildLabel(offeringCVO, "en"));
		assertEquals("Foyer", ProgrammeBookingComponentDetailContent.MEETING_POINT.buildLabel(offeringCVO, "en"));
		assertEquals("Lunch", ProgrammeBookingComponentDetailContent.OFFERING_DESCRIPTION.buildLabel(offeringCVO, "en"));

		// without an offering description or info the separators are left out
		offering.setDescription(null);
		offering.setOnlineInfo(new LanguageString("en", "Room 2"));
		point.setInfo(null);
		assertEquals("Tour", ProgrammeBookingComponentProgrammeContent.NAME_FOLLOWED_BY_OFFERING_DESCRIPTION_IN_BRACKETS.buildLabel(offeringCVO, "en"));
		assertEquals("Foyer", ProgrammeBookingComponentDetailContent.INFO_AND_MEETING_POINT_BELOW.buildLabel(offeringCVO, "en"));
		assertEquals("Room 2", ProgrammeBookingComponentDetailContent.OFFERING_ONLINE_INFO.buildLabel(offeringCVO, "en"));

		// without a name in the language asked for, the name is left out
		point.setInfo(new LanguageString("de", "Altstadt"));
		offering.setDescription(new LanguageString("de", "Mittagessen"));
		assertEquals("\nAltstadt", ProgrammeBookingComponentProgrammeContent.NAME_AND_INFO_BELOW.buildLabel(offeringCVO, "de"));
		assertEquals(" - Mittagessen", ProgrammeBookingComponentProgrammeContent.NAME_FOLLOWED_BY_OFFERING_DESCRIPTION.buildLabel(offeringCVO, "de"));
		assertEquals(" (Mittagessen)", ProgrammeBookingComponentProgrammeContent.NAME_FOLLOWED_BY_OFFERING_DESCRIPTION_IN_BRACKETS.buildLabel(offeringCVO, "de"));

		// the choices themselves are labelled from the component's resources
		assertEquals("Name and info below", ProgrammeBookingComponentProgrammeContent.NAME_AND_INFO_BELOW.getString("en"));
		assertEquals("Meeting point", ProgrammeBookingComponentDetailContent.MEETING_POINT.getString("en"));
	}


	// ---------------------------------------------------------------------------------------------

	/**
	 * One new component of every kind that a section can hold, as the XML binding of Component
	 * lists them.
	 */
	private static List<Component> buildAll() throws Exception {
		List<Class<?>> classes = new ArrayList<>();
		// The list keeps the depth-first order of the XmlSeeAlso walk, and both the section test
		// and the HTML ids follow that order.
		collectSubclasses(Component.class, classes);
		List<Component> components = new ArrayList<>();
		for (Class<?> c : classes) {
			// Abstract classes can appear in the XmlSeeAlso tree, but they cannot be built.
			if (Modifier.isAbstract(c.getModifiers())) {
				continue;
			}
			Component component;
			try {
				// Prefers the factory that takes the languages. Components without one have a
				// no-argument build instead.
				component = (Component) c.getMethod("build", Collection.class).invoke(null, LANGUAGES);
			}
			catch (NoSuchMethodException e) {
				component = (Component) c.getMethod("build").invoke(null);
			}
			// Ids c0, c1 and so on are distinct and start with a letter. fill leaves htmlId alone,
			// so they stay as set here.
			component.setHtmlId("c" + components.size());
			components.add(component);
		}
		// A floor on the count, so a broken XmlSeeAlso walk cannot pass by finding almost no
		// classes.
		assertTrue(components.size() > 40);
		return components;
	}


	private static void collectSubclasses(Class<?> c, List<Class<?>> classes) {
		XmlSeeAlso seeAlso = c.getAnnotation(XmlSeeAlso.class);
		if (seeAlso != null) {
			for (Class<?> subclass : seeAlso.value()) {
				// The contains check stops a class listed under several parents from being added
				// or walked twice.
				if (!classes.contains(subclass)) {
					classes.add(subclass);
					collectSubclasses(subclass, classes);
				}
			}
		}
	}


	private static List<Field> fields(Class<?> c) {
		List<Field> fields = new ArrayList<>();
		// Walks up to Object so inherited fields are included; each is made accessible for the
		// reflective reads and writes.
		for (; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}


	/**
	 * Sets every field bound to XML to a value that differs from its initial value.
	 */
	private static void fill(Component component) throws IllegalAccessException {
		int number = 1;
		for (Field field : fields(component.getClass())) {
			if (field.getAnnotation(XmlElement.class) == null && field.getAnnotation(XmlAttribute.class) == null) {
				continue;
			}
			Class<?> t = field.getType();
			Object value;
			// id is left unset and htmlId keeps the unique value buildAll gave it.
			if (field.getName().equals("id") || field.getName().equals("htmlId")) {
				continue;
			}
			else if (t == String.class) {
				value = "text " + field.getName();
			}
			else if (t == LanguageString.class) {
				value = new LanguageString("en", field.getName()).put("de", "de " + field.getName());
			}
			else if (t == boolean.class) {
				value = !field.getBoolean(component);
			}
			else if (t == int.class || t == Integer.class) {
				value = 10 + number;
			}
			else if (t == long.class || t == Long.class) {
				value = 100L + number;
			}
			else if (t == BigDecimal.class) {
				value = new BigDecimal("12.50");
			}
			else if (I18NTemporal.class.isAssignableFrom(t)) {
				// The day stays between 1 and 28, so every month has it. For number 30 the day is
				// 30 % 28 + 1 = 3.
				value = I18NDate.of(2030, 5, number % 28 + 1);
			}
			else if (t.isEnum()) {
				Object[] constants = t.getEnumConstants();
				// Always the last constant, without checking it against the current value.
				value = constants[constants.length - 1];
			}
			else if (t == List.class && field.getGenericType().getTypeName().contains("String")) {
				value = new ArrayList<>(Arrays.asList("pdf", "odt"));
			}
			else if (t == List.class && field.getGenericType().getTypeName().contains("Long")) {
				value = new ArrayList<>(Arrays.asList(5L, 6L));
			}
			else {
				// Fails on any bound field type not handled above, so new field kinds are noticed.
				throw new IllegalStateException("No test value for " + field);
			}
			field.set(component, value);
			number++;
		}
	}

}
