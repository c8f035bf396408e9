/*
 * Orders ProgrammePointCVOs by handing their wrapped VOs to ProgrammePointVO_Position_Comparator
 * for one locale, with null CVOs sorted before all others. The getInstance overload without
 * arguments creates an instance from the default locale on its first call and caches it. The
 * language and Locale factories build a new instance on every call.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.Comparator;
import java.util.Locale;

public class ProgrammePointCVO_Position_Comparator implements Comparator<ProgrammePointCVO>{

	private static ProgrammePointCVO_Position_Comparator DEFAULT_INSTANCE;
	
	private Comparator<ProgrammePointCVO> comparator;


	public static ProgrammePointCVO_Position_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammePointCVO_Position_Comparator(Locale.getDefault());
		}
		
		return DEFAULT_INSTANCE;
	}
	
	
	public static ProgrammePointCVO_Position_Comparator getInstance(String language) {
		// A null language falls back to the default locale; "de" becomes new Locale("de").
		final Locale locale = language != null ? new Locale(language) : Locale.getDefault();
		return new ProgrammePointCVO_Position_Comparator(locale);
	}
	
	
	public static ProgrammePointCVO_Position_Comparator getInstance(Locale locale) {
		return new ProgrammePointCVO_Position_Comparator(locale);
	}
	
	
	private ProgrammePointCVO_Position_Comparator(Locale locale) {
		comparator = Comparator
			.comparing(
				AbstractCVO::getVO,
				ProgrammePointVO_Position_Comparator.getInstance(locale)
			);
		
		// Nulls first
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(ProgrammePointCVO value1, ProgrammePointCVO value2) {
		return comparator.compare(value1, value2);
	}

}
