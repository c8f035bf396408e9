/*
 * A PageLayout keeps its links as XML column text. The tests write it with getLinksXml and read it
 * into a fresh instance with setLinksXml. copy() must give a copy that drops the id and shares no
 * texts, style parameters or links with the original. A style template locator, "class name/file
 * name", leads to the provider class, the file name, the template content, its default parameters
 * and the default CSS.
 */
package de.brirotra.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.portal.type.standard.StandardStyleProvider;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A page layout with its links kept as XML, its copy and its style template.
 */
class PageLayoutTest {

	private static PageLayoutLink buildLink(String htmlId) {
		// Both the URL and the label are language strings, and the label carries two languages.
		PageLayoutLink link = new PageLayoutLink(new LanguageString("en", "https://fair.example/" + htmlId), new LanguageString("en", "Imprint").put("de", "Impressum"));
		link.setHtmlId(htmlId);
		link.setCondition("p.vip");
		return link;
	}


	@Test
	void linksTravelThroughTheXmlColumn() throws ErrorMessageException {
		PageLayout layout = new PageLayout(1L, "Layout");
		PageLayoutLink imprint = buildLink("imprint");
		// Only the first link is set away from the default, so the second shows what an absent
		// element becomes.
		imprint.setOpenInNewTab(false);
		PageLayoutLink privacy = buildLink("privacy");
		layout.setPageLayoutLinkList(new ArrayList<>(Arrays.asList(imprint, privacy)));

		// A layout made with the no-argument constructor, filled only from the column.
		PageLayout loaded = new PageLayout();
		loaded.setLinksXml(layout.getLinksXml());

		// This comparison rests on equals of PageLayoutLink over the stored fields.
		assertEquals(Arrays.asList(imprint, privacy), loaded.getPageLayoutLinkList());
		assertEquals("Impressum", loaded.getPageLayoutLinkList().get(0).getLabel().getString("de"));
		assertFalse(loaded.getPageLayoutLinkList().get(0).isOpenInNewTab());
		// an element left out of the XML keeps the default of a new link
		assertTrue(loaded.getPageLayoutLinkList().get(1).isOpenInNewTab());

		// a null column keeps the empty list
		PageLayout empty = new PageLayout();
		empty.setLinksXml(null);
		assertTrue(empty.getPageLayoutLinkList().isEmpty());
	}


	@Test
	void copyOwnsItsLinksTextsAndStyleParameters() {
		PageLayout layout = new PageLayout(1L, "Layout");
		// The id is set directly, which the test can do because it sits in the same package.
		layout.id = 3L;
		layout.setHeaderText(new LanguageString("en", "Header"));
		layout.getStyleParameters().setProperty("primaryColor", "#00549f");
		layout.setPageLayoutLinkList(new ArrayList<>(Arrays.asList(buildLink("imprint"))));

		PageLayout copy = layout.copy();

		// The copy drops the id, while its links still equal the original's.
		assertNull(copy.getId());
		assertEquals(layout.getPageLayoutLinkList(), copy.getPageLayoutLinkList());

		// Each nested part of the copy is changed, then the original must show none of it, which
		// proves the copy is deep.
		copy.getHeaderText().put("en", "Copy");
		copy.getStyleParameters().setProperty("primaryColor", "red");
		copy.getPageLayoutLinkList().get(0).getLabel().put("de", "Kopie");
		copy.getPageLayoutLinkList().get(0).setHtmlId("copied");
		copy.getPageLayoutLinkList().add(buildLink("privacy"));

		assertEquals("Header", layout.getHeaderText().getString("en"));
		assertEquals("#00549f", layout.getStyleParameters().getProperty("primaryColor"));
		assertEquals(1, layout.getPageLayoutLinkList().size());
		assertEquals("Impressum", layout.getPageLayoutLinkList().get(0).getLabel().getString("de"));
		assertEquals("imprint", layout.getPageLayoutLinkList().get(0).getHtmlId());
	}


	@Test
	void styleTemplateIsFoundFromItsLocator() throws Exception {
		PageLayout layout = new PageLayout(1L, "Layout");
		// The locator is the provider's class name and the file name joined by a slash.
		layout.setStyleTemplate(StandardStyleProvider.STANDARD_STYLE.getStyleResourceLocator());

		assertEquals(StandardStyleProvider.class, layout.getStyleTemplateClass());
		assertEquals("standard.less", layout.getStyleTemplateFileName());
		// The template holds ${primaryColor} as a placeholder.
		assertTrue(layout.getStyleTemplateContent().contains("${primaryColor}"));
		assertEquals("#00549f", layout.getDefaultParameters().getProperty("primaryColor"));
		// The default CSS carries the default value of primaryColor.
		assertTrue(layout.getDefaultCSS().contains("#00549f"));

		// a file the class does not have gives no content and no parameters
		layout.setStyleTemplate(StandardStyleProvider.class.getName() + "/missing.less");
		assertNull(layout.getStyleTemplateContent());
		assertTrue(layout.getDefaultParameters().isEmpty());
		assertNull(layout.getDefaultCSS());

		// without a class part there is no template
		layout.setStyleTemplate("standard.less");
		assertNull(layout.getStyleTemplateClass());
		assertNull(layout.getStyleTemplateContent());

		layout.setStyleTemplate("de.brirotra.portal.NoSuchProvider/standard.less");
		// An unknown class throws ClassNotFoundException instead of giving null.
		assertThrows(ClassNotFoundException.class, layout::getStyleTemplateContent);
	}

}
