/*
 * JAXB-bound list of admin titles, filled from repeated adminTitle elements, that hands out title
 * strings sorted with the default locale's Collator. Each getter builds its array on the first
 * call and caches it, so later changes to the list are not reflected.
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

@XmlRootElement
@XmlSeeAlso(AdminTitle.class)
public class AdminTitleList {
	
	/**
	 * Must be non-null before any getter runs, because the loops iterate it directly.
	 */
	@XmlElement(name = "adminTitle")
	private List<AdminTitle> adminTitleList;

	// Collator of the default locale for alphabetical sorting
	private Collator collator = Collator.getInstance();
	
	/**
	 * Each cache is filled on first use and then returned as the same array instance, so a caller
	 * who alters it changes what later callers see.
	 */
	private String[] allAdminTitles;
	private String[] maleAdminTitles;
	private String[] femaleAdminTitles;
	
	// J-
	public String[] getAllAdminTitles() {
		if (allAdminTitles == null) {
			List<String> tmpList = new ArrayList<String>();
			for (AdminTitle adminTitle : adminTitleList) {
				tmpList.add( adminTitle.getTitle() );
			}

			// sort the list
			Collections.sort(tmpList, collator);

			allAdminTitles = tmpList.toArray( new String[ tmpList.size() ] );
		}
		return allAdminTitles;
	}
	
	public String[] getMaleAdminTitles() {
		if (maleAdminTitles == null) {
			List<String> tmpList = new ArrayList<String>();
			for ( AdminTitle adminTitle : adminTitleList ) {
				// Titles whose gender is neither MALE nor FEMALE appear only in getAllAdminTitles.
				if ( Gender.MALE == adminTitle.getGender() ) {
					tmpList.add( adminTitle.getTitle() );
				}
			}

			// sort the list
			Collections.sort(tmpList, collator);

			maleAdminTitles = tmpList.toArray( new String[ tmpList.size() ] );
		}
		return maleAdminTitles;
	}
	
	public String[] getFemaleAdminTitles() {
		if (femaleAdminTitles == null) {
			List<String> tmpList = new ArrayList<String>();
			for ( AdminTitle adminTitle : adminTitleList ) {
				if ( Gender.FEMALE == adminTitle.getGender() ) {
					tmpList.add( adminTitle.getTitle() );
				}
			}

			// sort the list
			Collections.sort(tmpList, collator);

			femaleAdminTitles = tmpList.toArray( new String[tmpList.size()] );
		}
		return femaleAdminTitles;
	}
	// J+
	
	@Override
	public String toString() {
		return adminTitleList.toString();
	}
}
