/*
 * Reads a list of nobility entries from nobility XML elements and exposes their names as arrays
 * sorted by a Collator. One array holds all names and the other two hold the names whose gender is
 * male or female. Each array is built on its first request and cached in a field. Later calls
 * return that same array instance and do not reflect any changes to the underlying list.
 */
package com.gallabex.messeinfo.contact;

import de.brirotra.common.Gender;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of nobility titles.
 * Provides lists for all nobility names as well as those just for males and those for females.
 *
 */

@XmlRootElement
@XmlSeeAlso(Nobility.class)
public class NobilityList {

    @XmlElement(name = "nobility")
    private List<Nobility> nobilityList;

    /**
     * Collator.getInstance uses the default locale, so names sort by locale rules rather than by
     * character code.
     */
    private Collator collator = Collator.getInstance();

    private String[] allNobilityNames;
    private String[] maleNobilityNames;
    private String[] femaleNobilityNames;


	public String[] getAllNobilityNames() {
		if (allNobilityNames == null) {
			List<String> tmpList = new ArrayList<String>();

			for (Nobility nobility : nobilityList) {
				tmpList.add(nobility.getName());
			}

			Collections.sort(tmpList, collator);
			allNobilityNames = tmpList.toArray( new String[tmpList.size()] );
		}

		return allNobilityNames;
	}


    public String[] getMaleNobilityNames() {
		if (maleNobilityNames == null) {
			List<String> tmpList = new ArrayList<String>();

			for (Nobility nobility : nobilityList) {
				// Entries with any gender value other than MALE or FEMALE appear only in the
				// all-names array.
				if (Gender.MALE == nobility.getGender() ) {
					tmpList.add(nobility.getName());
				}
			}

			Collections.sort(tmpList, collator);
			maleNobilityNames = tmpList.toArray( new String[tmpList.size()] );
		}

		return maleNobilityNames;
	}


	public String[] getFemaleNobilityNames() {
		if (femaleNobilityNames == null) {
			List<String> tmpList = new ArrayList<String>();

			for (Nobility nobility : nobilityList) {
				if (Gender.FEMALE == nobility.getGender() ) {
					tmpList.add(nobility.getName());
				}
			}

			Collections.sort(tmpList, collator);
			femaleNobilityNames = tmpList.toArray( new String[tmpList.size()] );
		}

		return femaleNobilityNames;
	}


	@Override
	public String toString() {
		return nobilityList.toString();
	}

}
