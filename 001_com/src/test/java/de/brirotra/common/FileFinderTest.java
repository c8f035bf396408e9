/*
 * Checks FileFinder.getBestMatchingFile over a set of file summaries, given a file type and a
 * language. The helper gives every file a new id, so the summaries stay distinct inside the set.
 */
package de.brirotra.common;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The best matching file of a type: the language asked for, else the default (no language), else
 * any language.
 */
public class FileFinderTest {

	/**
	 * The counter is shared by all tests and is never reset; the ids only need to differ from each
	 * other.
	 */
	private static long nextId = 1;

	private static FileSummary file(String fileType, String language) {
		FileSummary file = new FileSummary();
		file.id = nextId++;
		file.setFileType(fileType);
		file.setLanguage(language);
		return file;
	}


	@Test
	void fallsBackFromLanguageToDefaultToAny() {
		FileSummary logoEn = file("page.logo", "en");
		FileSummary logoDefault = file("page.logo", null);
		FileSummary logoDe = file("page.logo", "de");
		FileSummary headerFr = file("page.header", "fr");
		Set<FileSummary> files = new LinkedHashSet<>(Arrays.asList(logoEn, logoDefault, logoDe, headerFr));
		FileFinder<FileSummary> finder = new FileFinder<>(files);

		// An exact language match wins. "it" has no file, and a null language finds the file
		// without a language before the English one. The header exists only in French, so French
		// is returned for both "de" and null.
		assertSame(logoDe, finder.getBestMatchingFile("page.logo", "de"));
		assertSame(logoDefault, finder.getBestMatchingFile("page.logo", "it"));
		assertSame(logoDefault, finder.getBestMatchingFile("page.logo", null));
		assertSame(headerFr, finder.getBestMatchingFile("page.header", "de"));
		assertSame(headerFr, finder.getBestMatchingFile("page.header", null));
		// An unknown type gives null, and so does a finder built on a null collection.
		assertNull(finder.getBestMatchingFile("page.footer", "de"));

		assertNull(new FileFinder<FileSummary>(null).getBestMatchingFile("page.logo", "de"));
	}
}
