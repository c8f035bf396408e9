/*
 * buildPage makes a page with two sections and one link: the personal section holds a participant
 * field and the booking section a programme booking. The tests write sections and links through
 * their separate XML columns and read them into a fresh Page. copy() must share no nested object
 * with the original and must drop the id. validate collects an empty URL path, HTML IDs used more
 * than once across sections, components and links, and render targets that name no existing HTML
 * ID.
 */
package de.brirotra.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.exception.InvalidValue;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.FieldComponent;
import de.brirotra.portal.component.FieldType;
import de.brirotra.portal.component.ParticipantFieldComponent;
import de.brirotra.portal.component.ProgrammeBookingComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * A page with its sections and links kept as XML, its copy and its validation.
 */
class PageTest {

	private static Page buildPage() {
		Page page = new Page(1L, 2L, "PersonalPage", new LanguageString("en", "Personal"), "personal", new LanguageString("en", "Title"));

		// The English header carries markup; the validation message below shows it as "Your data"
		// without tags.
		Section personal = Section.build("personal", new LanguageString("en", "<b>Your data</b>").put("de", "Ihre Daten"));
		// These three values differ from the defaults, so the round trip proves they are stored;
		// the booking section keeps showFrame true.
		personal.setShowFrame(false);
		personal.setCompanionContext(true);
		personal.setVisibleCondition("p.vip");
		// The first argument is the HTML ID, which the duplicate check in the last test reports.
		ParticipantFieldComponent lastName = ParticipantFieldComponent.build("lastName", "lastName", FieldType.SINGLE_LINE_TEXT);
		lastName.setLabel(new LanguageString("en", "Last name"));
		personal.getComponentList().add(lastName);

		Section booking = Section.build("booking", null);
		// Two languages, the HTML ID "programme" and the currency EUR.
		ProgrammeBookingComponent programme = ProgrammeBookingComponent.build(Arrays.asList("en", "de"), "programme", "EUR");
		programme.setProgrammePointIdList(Arrays.asList(5L, 6L));
		booking.getComponentList().add(programme);

		page.setSectionList(new ArrayList<>(Arrays.asList(personal, booking)));

		PageLink link = new PageLink("help", new LanguageString("en", "Help"));
		link.setTooltip(new LanguageString("en", "Opens the help"));
		page.setPageLinkList(new ArrayList<>(Arrays.asList(link)));
		return page;
	}


	@Test
	void sectionsAndLinksTravelThroughTheirXmlColumns() throws ErrorMessageException {
		Page page = buildPage();

		Page loaded = new Page();
		// Sections and links come from separate columns and can be set independently.
		loaded.setSectionsXml(page.getSectionsXml());
		loaded.setLinksXml(page.getLinksXml());

		Section personal = loaded.getSection("personal");
		assertEquals(page.getSectionList(), loaded.getSectionList());
		assertEquals("Ihre Daten", personal.getHeader().getString("de"));
		assertFalse(personal.isShowFrame());
		assertTrue(personal.isCompanionContext());
		assertEquals("p.vip", personal.getVisibleCondition());
		FieldComponent lastName = (FieldComponent) personal.getComponent("lastName");
		// The concrete component class survives the XML, not only its base type.
		assertEquals(ParticipantFieldComponent.class, lastName.getClass());
		assertEquals(FieldType.SINGLE_LINE_TEXT, lastName.getFieldType());
		assertEquals("Last name", lastName.getLabel().getString("en"));
		ProgrammeBookingComponent programme = (ProgrammeBookingComponent) loaded.getSection("booking").getComponent("programme");
		assertEquals(Arrays.asList(5L, 6L), programme.getProgrammePointIdList());
		assertEquals("EUR", programme.getCurrency());
		assertTrue(loaded.getSection("booking").isShowFrame());

		assertEquals(page.getPageLinkList(), loaded.getPageLinkList());

		// once read, the lists are what the columns are written from
		loaded.getPageLinkList().add(new PageLink("more", new LanguageString("en", "More")));
		Page reloaded = new Page();
		reloaded.setLinksXml(loaded.getLinksXml());
		assertEquals(2, reloaded.getPageLinkList().size());
		assertEquals("more", reloaded.getPageLinkList().get(1).getHtmlId());
	}


	@Test
	void copyOwnsItsSectionsLinksAndTexts() {
		Page page = buildPage();
		// The id is set directly from the same package.
		page.id = 4L;

		Page copy = page.copy();

		assertNull(copy.getId());
		assertEquals(page.getSectionList(), copy.getSectionList());
		assertEquals(page.getPageLinkList(), copy.getPageLinkList());

		copy.getName().put("en", "Copy");
		copy.getSection("personal").getHeader().put("de", "Kopie");
		((FieldComponent) copy.getSection("personal").getComponent("lastName")).getLabel().put("en", "Surname");
		// Clearing the copy's component list must leave the original's one component in place.
		copy.getSection("booking").getComponentList().clear();
		copy.getPageLinkList().get(0).getLabel().put("en", "Hilfe");

		assertEquals("Personal", page.getName().getString("en"));
		assertEquals("Ihre Daten", page.getSection("personal").getHeader().getString("de"));
		assertEquals("Last name", ((FieldComponent) page.getSection("personal").getComponent("lastName")).getLabel().getString("en"));
		assertEquals(1, page.getSection("booking").getComponentList().size());
		assertEquals("Help", page.getPageLinkList().get(0).getLabel().getString("en"));
	}


	@Test
	void validateCollectsRepeatedHtmlIdsUnknownRenderTargetsAndBeanErrors() {
		Page page = buildPage();
		// the ID "lastName" a second time, on a component of another section
		ParticipantFieldComponent again = ParticipantFieldComponent.build("lastName", "firstName", FieldType.SINGLE_LINE_TEXT);
		// "personal" exists and "ghost" does not, so exactly one render error is expected; the
		// double space adds none.
		again.setRender("personal  ghost");
		page.getSection("booking").getComponentList().add(again);
		// a link with the ID of a section
		page.getPageLinkList().add(new PageLink("booking", new LanguageString("en", "Booking")));
		// A null URL path adds a NOT_NULL message to the other three.
		page.setUrlPath(null);

		InvalidValuesException e = assertThrows(InvalidValuesException.class, page::validate);

		List<String> messages = e.getInvalidValues().stream().map(v -> v.getMessage("en")).collect(Collectors.toList());
		// Four messages: the URL path, two repeated HTML IDs and one unknown render target.
		assertEquals(4, messages.size(), messages.toString());
		assertTrue(messages.contains("URL path must not be empty."), messages.toString());
		// The second component has no label and its section no header, so generic words stand in
		// for them.
		assertTrue(messages.contains(
			"The HTML ID lastName is not unique.\n"
			+ "It is used by 2 components:\n"
			+ "Component Field ID: Last name in section Your data\n"
			+ "Component Field ID in section Section"), messages.toString());
		// Only the section is listed for "booking", although a link uses the same ID.
		assertTrue(messages.contains(
			"The HTML ID booking is not unique.\n"
			+ "It is used by 1 sections."), messages.toString());
		assertTrue(messages.contains("Component Field ID refers to the HTML ID ghost, which does not exist."), messages.toString());

		// without these the page is valid
		page.getSection("booking").getComponentList().remove(again);
		page.getPageLinkList().remove(1);
		page.setUrlPath("personal");
		// PageValidator returns its findings as a list instead of throwing, so an empty list means
		// the page is valid.
		List<InvalidValue> none = new PageValidator(page).validate();
		assertTrue(none.isEmpty());
	}

}
