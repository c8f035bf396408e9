/*
 * Turns an administrative title into either a salutation prefix or an extra address line, and
 * offers static checks that classify titles. analyze resets both results and compares the
 * lowercased title against known German titles. A match yields the article, a newline and the
 * title in accusative form; an unknown title is kept unchanged as the extra line. After a
 * non-empty title exactly one of the two results is set; after a null or empty title both are
 * null. The static checks are case-insensitive and use no instance state.
 */
package de.brirotra.common.salutation;

import com.gallabex.util.StringHelper;

public class AdminTitleAnalyzer {

	/**
	 * Result of the last analyze call, null when no known title matched.
	 */
	private String salutation;
	private String extraLine;


	private void init() {
		salutation = null;
		extraLine = null;
	}



	public void analyze(String adminTitle) {
		// Resetting first stops results of an earlier call from surviving into this one when the
		// same instance is reused.
		init();

		if (StringHelper.isNotEmpty(adminTitle)) {
			String adminTitleLC = adminTitle.toLowerCase();


			// Exact titles use equals, while the mayor branches use contains, so any title holding
			// the word qualifies unless it also holds "a.d.". The female form must be tested
			// first, because "bürgermeisterin" also contains "bürgermeister" and would otherwise
			// get "An den".
			if ( adminTitleLC.equals("botschafter") ) {
				// Anrede: "S.E.\nBotschafter ... und Frau"
				salutation = "S.E.\nBotschafter";
			}
			else
			if ( adminTitleLC.equals("botschafterin") ) {
				// Anrede: "I.E.\nBotschafterin Frau ... und Herr"
				salutation = "I.E.\nBotschafterin";
			}
			else
			if ( adminTitleLC.contains("bürgermeisterin") && !adminTitleLC.contains("a.d.") ) {
				// Anrede: "An die Stellvertretende Bürgermeisterin Frau ..."
				salutation = "An die\n" + adminTitle;
			}
			else
			if ( adminTitleLC.contains("bürgermeister") && !adminTitleLC.contains("a.d.") ) {
				// Anrede: "An den Regierenden Bürgermeister von ... "
				// "An den Amtierenden Bürgermeister ..."
				salutation = adminTitle.replaceFirst("(?i)Regierender", "Regierenden");
				// Both replacements ignore case but change only the first occurrence and insert a
				// capitalised word. So "regierender bürgermeister" becomes "Regierenden
				// bürgermeister", and the rest of the original spelling is kept.
				salutation = salutation.replaceFirst("(?i)Amtierender", "Amtierenden");
				// Example: "Amtierender Bürgermeister" ends as "An den", a newline, then
				// "Amtierenden Bürgermeister". A mayor title with "a.d." skips both mayor branches
				// and ends up in the extra line.
				salutation = "An den\n" + salutation;
			}
			else
			if ( adminTitleLC.equals("kulturpolitischer sprecher") ) {
				// Anrede: "An den Kulturpolitischen Sprecher ..."
				salutation = "An den\nKulturpolitischen Sprecher";
			}
			else
			if ( adminTitleLC.equals("kulturpolitische sprecherin")) {
				// Anrede: "An die Kulturpolitische Sprecherin ..."
				salutation = "An die\nKulturpolitische Sprecherin";
			}
			else
			if ( adminTitleLC.equals("beauftragter der bundesregierung") ) {
				// Anrede: "An den Beauftragten der Bundesregierung ..."
				salutation = "An den\nBeauftragten der Bundesregierung";
			}
			else
			if ( adminTitleLC.equals("beauftragte der bundesregierung")) {
				// Anrede: "An die Beauftragte der Bundesregierung ..."
				salutation = "An die\nBeauftragte der Bundesregierung";
			}
			else
			if ( adminTitleLC.equals("gesandter") ) {
				// Anrede: "An den Gesandten ..."
				salutation = "An den\nGesandten";
			}
			else
			if ( adminTitleLC.equals("gesandte")) {
				// Anrede: "An die Gesandte ..."
				salutation = "An die\nGesandte";
			}
			else
			if ( adminTitleLC.equals("abgeordneter")) {
				// Anrede: "An den Abgeordneten ..."
				salutation = "An den\nAbgeordneten";
			}
			else
			if ( adminTitleLC.equals("abgeordnete")) {
				// Anrede: "An die Abgeordnete ..."
				salutation = "An die\nAbgeordnete";
			}
			else
			if ( adminTitleLC.equals("fraktionsvorsitzender")) {
				// Anrede: "An den Fraktionsvorsitzenden ..."
				salutation = "An den\nFraktionsvorsitzenden";
			}
			else
			if ( adminTitleLC.equals("fraktionsvorsitzende")) {
				// Anrede: "An die Fraktionsvorsitzende ..."
				salutation = "An die\nFraktionsvorsitzende";
			}
			else
			if ( adminTitleLC.equals("bevollmächtigter beim bund")) {
				// Anrede: "An den Bevollmächtigten beim Bund"
				salutation = "An den\nBevollmächtigten beim Bund";
			}
			else
			if ( adminTitleLC.equals("bevollmächtigte beim bund")) {
				// Anrede: "An die Bevollmächtigte beim Bund"
				salutation = "An die\nBevollmächtigte beim Bund";
			}
			else {
				// Bei unbekannter Position wird der Titel als zusätzliche Zeile verwendet
				extraLine = adminTitle;
			}
		}
	}



	public String getSalutation() {
		return salutation;
	}

	public String getExtraLine() {
		return extraLine;
	}






	/**
	 * Each static check returns false for null and compares the lowercased title against a fixed
	 * male and female form.
	 */
	public static boolean isBundespraesident(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.equals("bundespräsident") || adminTitle.equals("bundespräsidentin");
		}
		return result;
	}


	public static boolean isBundespraesidentAD(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.equals("bundespräsident a.d.") || adminTitle.equals("bundespräsidentin a.d.");
		}
		return result;
	}


	/**
	 * Matches any title containing the word, including the female form and compounds, unless it
	 * contains "a.d." anywhere.
	 */
	public static boolean isBuergermeister(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.contains("bürgermeister") && !adminTitle.contains("a.d.");
		}
		return result;
	}


	/**
	 * "regierende" is a prefix of both "regierender" and "regierenden", so either grammatical form
	 * counts.
	 */
	public static boolean isRegierenderBuergermeister(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.contains("bürgermeister") && adminTitle.contains("regierende") && !adminTitle.contains("a.d.");
		}
		return result;
	}


	public static boolean isBundeskanzler(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.equals("bundeskanzler") || adminTitle.equals("bundeskanzlerin");
		}
		return result;
	}


	public static boolean isBotschafter(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.equals("botschafter") || adminTitle.equals("botschafterin");
		}
		return result;
	}


	public static boolean isGesandter(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.equals("gesandter") || adminTitle.equals("gesandte");
		}
		return result;
	}


	public static boolean isBevollmächtigterBeimBund(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.equals("bevollmächtigter beim bund") || adminTitle.equals("bevollmächtigte beim bund");
		}
		return result;
	}


	public static boolean isBundesminister(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.equals("bundesminister") || adminTitle.equals("bundesministerin");
		}
		return result;
	}


	/**
	 * Only the ending is checked, so a title with "a.d." in the middle is not retired here,
	 * whereas the mayor checks reject "a.d." anywhere.
	 */
	public static boolean isRetired(String adminTitle) {
		boolean result = false;
		if (adminTitle != null) {
			adminTitle = adminTitle.toLowerCase();
			result = adminTitle.endsWith("a.d.");
		}
		return result;
	}


}
