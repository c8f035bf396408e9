/*
 * A JAXB root element "sections" that holds Section objects as repeated "section" elements. Each
 * constructor may leave the list null, and getList creates it on demand.
 */
package de.brirotra.portal;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "sections")
public class SectionList {

	@XmlElement(name = "section")
	private List<Section> list;


	public SectionList() {
	}


	/**
	 * The given list reference is stored as is. Passing null leaves the field null until getList
	 * creates an empty list.
	 */
	public SectionList(List<Section> sectionList) {
		if (sectionList != null) {
			this.list = sectionList;
		}
	}


	/**
	 * A call with no arguments gives an empty list. An explicit null array leaves the field null.
	 */
	public SectionList(Section... sections) {
		if (sections != null) {
			list = new ArrayList<>(sections.length);
			for (Section section : sections) {
				list.add(section);
			}
		}
	}


	public List<Section> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

}
