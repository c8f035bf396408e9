package de.brirotra.common;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Picks one file from a set by file type, falling back across languages. When several files match
 * a step, the set's iteration order decides which one is returned.
 */
public class FileFinder <F extends BaseFile> {

	// *** Instance Fields ***

	protected Set<F> fileSet;


	// *** Constructor ***

	/**
	 * @param fileSet   Set of files to examine. May be null.
	 */
	public FileFinder(Set<F> fileSet) {
		this.fileSet = fileSet;
	}


	/**
	 * @param fileType  fileType of the searched file. Must not be null.
	 * @param language  language of the searched file
	 * @return the best matching file or null
	 */
	public F getBestMatchingFile(String fileType, String language) {
		Objects.requireNonNull(fileType);

		F result;

		// (1) exact match -> filetype = the searched fileType and
		//                    language = the searched language
		result = findMatchingFile(fileType, language);

		// (2) filetype = the searched fileType and
		//     language = default language (null)
		if (result == null) {
			// When the searched language is null, this repeats the search of step 1.
			result = findMatchingFile(fileType, null);
		}

		// (3) filetype = the searched fileType
		if (result == null) {
			// Any language is accepted here. Searching for "de" when only an "en" file of that
			// type exists returns the "en" file.
			result = findMatchingFile(fileType);
		}

		return result;
	}


	private F findMatchingFile(String fileType, String language) {
		Objects.requireNonNull(fileType);

		F result = null;

		 // If file set is not empty, search for the right file
		if (fileSet != null) {
			for (F file : fileSet) {
				// getFileType() is dereferenced directly, so a file with a null type throws
				// NullPointerException.
				if (file.getFileType().equals(fileType)) {

					// a null language only matches files with the default language (null)
					if (language == null && file.getLanguage() == null) {
						result = file;
						break;
					}
					else if (language != null && language.equals(file.getLanguage())) {
						result = file;
						break;
					}
				}
			}
		}

		return result;
	}


	private F findMatchingFile(String fileType) {
		F result = null;

		 // If file set is not empty, search for file with correct file type
		if (fileSet != null) {
			for (F file : fileSet) {
				if (file.getFileType().equals(fileType)) {
					result = file;
					break;
				}
			}
		}

		return result;
	}

}
