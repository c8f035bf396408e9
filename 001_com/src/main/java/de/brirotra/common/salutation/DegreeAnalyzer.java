/*
 * Counts academic degrees found in a free-text degree field. It separates plain, medical, mult.
 * and honorary doctorates, PhD, DBA and three kinds of professorship. analyze resets all counters,
 * then runs a fixed series of loops; each finds one pattern, adds to its counter and cuts the
 * match out of the text. Later, more general patterns therefore never see text an earlier loop
 * already counted. The query methods only combine the counters, so they reflect the most recent
 * analyze call.
 */
package de.brirotra.common.salutation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DegreeAnalyzer {

	// Chinesische Zeichen für den Doktor- und den Professor-Titel
	public static final String drZH   = "医生";
	public static final String profZH = "教授";


	/**
	 * One separator character: whitespace, a dot or a hyphen. Every Latin pattern is framed by it,
	 * so "dr" inside "andreas" is never counted.
	 */
	private static final String WS = "(\\s|\\.|-)";
	private static final String OPT_WS = "(\\s)*";


	/**
	 * The patterns are lowercased to match the lowercased input. None contains an uppercase regex
	 * escape, so lowercasing leaves their syntax intact.
	 */
	private static final String DDDDR = "(DDDDr(\\.)?)".toLowerCase();
	private static final String DDDR = "(DDDr(\\.)?)".toLowerCase();
	private static final String DDR = "(DDr(\\.)?)".toLowerCase();
	private static final String DR = "(Dr(\\.)?|Doktor|Doktorin|Doctor|Doc(\\.)?|Dotorre|Dotorressa)".toLowerCase();
	/**
	 * Honorary suffix "h.c." or "e.h.", with optional spaces after the first dot and an optional
	 * final dot.
	 */
	private static final String HC = "((h\\.(\\s)*c(\\.)?)|(e\\.(\\s)*h(\\.)?))".toLowerCase();
	private static final String MED = "(med(\\.)?)".toLowerCase();
	private static final String MULT = "(mult(\\.)?)".toLowerCase();

	private static final String PHD = "(Ph\\.D(\\.)?)".toLowerCase();
	private static final String DBA = "(D\\.B\\.A(\\.)?)".toLowerCase();

	private static final String CHIN_DR = "(" + drZH + ")";


	// Die i.R. ist für Professoren (Professor i.R.), in Abgrenzung z.B. zu Ärzten (Facharzt i.R.)
	private static final String PROF = "((Prof(\\.)?)|Professor|Professorin|Professore|Professoressa)".toLowerCase();
	private static final String EM = "(emeritus|em(\\.)?|pens(\\.)?|a\\.D(\\.)?|i\\.R(\\.)?)".toLowerCase();
	private static final String CHIN_PROF = "(" + profZH + ")";



	/**
	 * Filled by analyze and zeroed by init at the start of each call. A multiple-doctor
	 * abbreviation adds two to four at once.
	 */
	private int drCount = 0;
	private int drMedCount  = 0;
	private int drMultCount = 0;
	private int drHcCount   = 0;

	private int dbaCount = 0;
	private int phdCount = 0;

	private int profCount   = 0;
	// ehrenhalber: meist in Kombination mit Prof: Prof. h.c.
	private int profHcCount = 0;
	// emeritiertes Professorat: z.B. Prof. em.
	private int profEmCount = 0;



	private void init() {
		drCount = 0;
		drMedCount = 0;
		drMultCount = 0;
		drHcCount = 0;

		dbaCount = 0;
		phdCount = 0;

		profCount = 0;
		profHcCount = 0;
		profEmCount = 0;
	}



	public void analyze(String degree) {
		init();

		// Null leaves every counter at zero, so all queries report no degree.
		if (degree == null) {
			return;
		}

		// Lowercasing makes matching case-insensitive. The padding spaces give the separator
		// patterns something to match at the very start and end.
		degree = " " + degree.toLowerCase() + " ";


		String pattern = null;
		Pattern p = null;
		Matcher m = null;
		boolean found = false;


		// Vierfach-Doktoren h.c.
		do {
			// Separator, one or more abbreviations, optional spaces, the suffix, then a separator.
			// The trailing separator is consumed too, so the whole match is replaced by a single
			// space to keep neighbouring tokens apart.
			pattern = WS + DDDDR + "+" + OPT_WS + "+" + HC + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			// find and replaceFirst use the same pattern, so the match counted is the one removed.
			// The loop ends when no match remains, giving one count per occurrence.
			found = m.find();

			if (found) {
				drHcCount += 4;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Vierfach-Mediziner
		do {
			pattern = WS + DDDDR + "+" + OPT_WS + "+" + MED + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drMedCount += 4;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Vierfach-Doktoren ohne (Prof. und andere) Titel
		do {
			pattern = WS + DDDDR + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drCount += 4;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);




		// Dreifach-Doktoren h.c.
		do {
			pattern = WS + DDDR + "+" + OPT_WS + "+" + HC + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drHcCount += 3;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Dreifach-Mediziner
		do {
			pattern = WS + DDDR + "+" + OPT_WS + "+" + MED + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drMedCount += 3;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Dreifach-Doktoren ohne (Prof. und andere) Titel
		do {
			pattern = WS + DDDR + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drCount += 3;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);





		// Doppel-Doktoren h.c.
		do {
			pattern = WS + DDR + "+" + OPT_WS + "+" + HC + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drHcCount += 2;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Doppel-Mediziner
		do {
			pattern = WS + DDR + "+" + OPT_WS + "+" + MED + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drMedCount += 2;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Doppel-Doktoren ohne (Prof. und andere) Titel
		do {
			pattern = WS + DDR + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drCount += 2;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);




		// Doktoren-Titel
		do {
			pattern = WS + DR + "+" + OPT_WS + "+" + HC + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drHcCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Doktoren-Titel
		do {
			pattern = WS + DR + "+" + OPT_WS + "+" + MED + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drMedCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Doktoren-Titel
		do {
			pattern = WS + DR + "+" + OPT_WS + "+" + MULT + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drMultCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Doktoren-Titel
		do {
			// The plain doctor loop runs after the h.c., med. and mult. loops. Run earlier, it
			// would consume the "dr" of "dr. h.c." and leave the suffix uncounted.
			pattern = WS + DR + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				drCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Doktor-Titel (PhD) Philosophy Doctor
		do {
			pattern = WS + PHD + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				phdCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Doktor-Titel (DBA) Doctor of Business Administration
		do {
			pattern = WS + DBA + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				dbaCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Doktor-Titel (chinesisch)
		do {
			// With no separators around it, the Chinese doctor sign counts wherever it appears,
			// even directly next to other characters.
			pattern = CHIN_DR;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				// chinesischer Doktor wird als normaler Doktor behandelt
				drCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Professorentitel
		do {
			pattern = WS + PROF + "+" + OPT_WS + "+" + HC + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				profHcCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Professorentitel
		do {
			pattern = WS + PROF + "+" + OPT_WS + "+" + EM + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				profEmCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Professorentitel
		do {
			// Worked example: "Prof. Dr. med. Dr. h.c." becomes " prof. dr. med. dr. h.c. ". The
			// honorary loop removes " dr. h.c. " (drHcCount 1) and the medical loop removes " dr.
			// med. " (drMedCount 1). This loop then removes " prof. " (profCount 1).
			pattern = WS + PROF + WS;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				profCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);


		// Professorentitel (chinesisch)
		do {
			pattern = CHIN_PROF;
			p = Pattern.compile(pattern);
			m = p.matcher(degree);

			found = m.find();

			if (found) {
				// chinesischer Professor wird als normaler Professor behandelt
				profCount++;
				degree = degree.replaceFirst(pattern, " ");
			}
		}
		while (found);
	}



	public boolean isRelevantDegree() {
		boolean b = isAnyDr() || isAnyProf() || isDrMult();

		return b;
	}


	/**
	 * Honorary doctorates count here, although getTotalDrCount leaves them out.
	 */
	public boolean isAnyDr() {
		boolean b =  drCount > 0
				  || drMedCount > 0
				  || drMultCount > 0
				  || drHcCount > 0

				  || dbaCount > 0
				  || phdCount > 0;
		return b;
	}


	public boolean isAnyProf() {
		boolean b = profCount > 0 || profHcCount > 0 || profEmCount > 0;

		return b;
	}


	/**
	 * True for a mult. doctorate or for at least four counted doctorates. "DDDDr." alone gives
	 * drCount 4 and true; "DDDr." gives 3 and false. Honorary doctorates are not added.
	 */
	public boolean isDrMult() {
		boolean b = drMultCount > 0  ||  (drCount + drMedCount + dbaCount + phdCount > 3);

		return b;
	}


	/**
	 * Sum of plain, medical, DBA and PhD doctorates; honorary and mult. doctorates are left out.
	 */
	public int getTotalDrCount() {
		int i = drCount + drMedCount + dbaCount + phdCount;
		return i;
	}


	public int getDrCount() {
		return drCount;
	}


	public int getDrMedCount() {
		return drMedCount;
	}


	public int getDrMultCount() {
		return drMultCount;
	}


	public int getDrHcCount() {
		return drHcCount;
	}


	public int getDbaCount() {
		return dbaCount;
	}


	public int getPhdCount() {
		return phdCount;
	}


	public int getProfCount() {
		return profCount;
	}


	public int getProfHcCount() {
		return profHcCount;
	}


	public int getProfEmCount() {
		return profEmCount;
	}

}
