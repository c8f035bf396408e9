/*
 * Builds a programme point type with a German and an English name derived from i. Its deleted date
 * is set to a value computed from the current clock at call time.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.ProgrammePointTypeVO;
import com.gallabex.util.DateHelper;

import java.util.Date;

public class ProgrammePointTypeBuilder {

	public static ProgrammePointTypeVO buildProgrammePointType(int i) {
		Date now = new Date();
		Date today = DateHelper.firstMilli(now);

		// ProgrammePointType
		ProgrammePointTypeVO programmePointTypeVO = new ProgrammePointTypeVO();
		// The English name has no space before the seed, so i=4 gives "Programme Point Type4",
		// while the German name gives "Programmpunkttyp 4".
		LanguageString name = new LanguageString("de", "Programmpunkttyp " + i);
		name.put("en", "Programme Point Type" + i);
		programmePointTypeVO.setName(name);
		// The value is computed from the clock at call time, so it differs between runs on
		// different days.
		programmePointTypeVO.setDeleted(today);

		return programmePointTypeVO;
	}
}
