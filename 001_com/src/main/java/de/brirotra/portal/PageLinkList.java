/*
 * Wraps a list of PageLink so that JAXB can marshal it as a PageLinkList root element with one
 * PageLink element per entry. The field starts as null and getList creates it on demand.
 */
package de.brirotra.portal;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper für List&lt;PageLink&gt;<br>
 * List&lt;PageLink&gt; lässt sich nicht ohne Wrapper übertragen
 */
@XmlRootElement(name = "PageLinkList")
public class PageLinkList {

	@XmlElement(name = "PageLink")
	private List<PageLink> list;


	public PageLinkList() {
	}


	/**
	 * Keeps the given list itself rather than a copy, so later changes on either side are shared;
	 * null leaves the field null.
	 */
	public PageLinkList(List<PageLink> pageLinkList) {
		if (pageLinkList != null) {
			list = pageLinkList;
		}
	}


	public PageLinkList(PageLink... pageLinks) {
		if (pageLinks != null) {
			list = new ArrayList<>(pageLinks.length);
			for (PageLink pageLink : pageLinks) {
				list.add(pageLink);
			}
		}
	}


	/**
	 * Never returns null: a missing list is replaced by an empty one and stored, so additions made
	 * through the result stay.
	 */
	public List<PageLink> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

}
