/*
 * Wraps a link list as the XML root element PageLayoutLinkList, with one PageLayoutLink child per
 * entry; PageLayout writes this form to LINKS_XML and reads it back.
 */
package de.brirotra.portal;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name="PageLayoutLinkList")
public class PageLayoutLinkList {

	@XmlElement(name="PageLayoutLink")
	private List<PageLayoutLink> list;


	public PageLayoutLinkList() {
	}


	public PageLayoutLinkList(List<PageLayoutLink> pageLayoutLinkList) {
		if (pageLayoutLinkList != null) {
			// Keeps the given list itself, not a copy; a null argument leaves list null until
			// getList is called.
			list = pageLayoutLinkList;
		}
	}


	public PageLayoutLinkList(PageLayoutLink... pageLayoutLinks) {
		if (pageLayoutLinks != null) {
			list = new ArrayList<>(pageLayoutLinks.length);
			for (PageLayoutLink pageLayoutLink : pageLayoutLinks) {
				list.add(pageLayoutLink);
			}
		}
	}


	public List<PageLayoutLink> getList() {
		// Creates the list on demand, for example after reading XML without link elements, so
		// callers never receive null.
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}
}
