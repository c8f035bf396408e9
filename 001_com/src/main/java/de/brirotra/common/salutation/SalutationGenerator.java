package de.brirotra.common.salutation;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds one generator per supported language and passes each call on to them. All generators share
 * the configuration given at construction.
 */
public class SalutationGenerator implements Serializable {

	/**
	 * Für die Serialisierung
	 */
	private static final long serialVersionUID = 2L;

	/**
	 * Order matters only for lookup by a single language, where the first generator with a
	 * matching code is used. A capacity of 20 leaves room above the fourteen languages added
	 * below.
	 */
	private List<SingleLanguageSalutationGenerator> salutationGeneratorList = new ArrayList<>(20);

	public SalutationGenerator(SalutationConfigParameterSet salutationConfigParameterSet) {
		salutationGeneratorList.add( new SalutationGeneratorDE(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorEN(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorFR(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorES(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorID(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorIT(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorMS(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorNL(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorNO(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorPL(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorPT(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorTH(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorVI(salutationConfigParameterSet) );
		salutationGeneratorList.add( new SalutationGeneratorZH(salutationConfigParameterSet) );
	}


	/**
	 * Diese Methode ist fuer die Anreden in Komponenten gedacht, die nachtraetglich die Konfiguration aendern:
	 * Dort wird dann wieder einfach diese Methode gerufen.
	 * @param salutationConfigParameterSet
	 */
	public void setSalutationConfigParameterSet(SalutationConfigParameterSet salutationConfigParameterSet) {
		// Pushes the new configuration into every generator, so later salutations in all languages
		// use it without rebuilding this object.
		for (SingleLanguageSalutationGenerator salutationGenerator : salutationGeneratorList) {
			salutationGenerator.setSalutationConfigParameterSet(salutationConfigParameterSet);
		}
	}


	/**
	 * Ermittle die Anreden fuer eine Person in allen Sprachen
	 * @param person
	 * @return die Anreden als LanguageString
	 */
	public LanguageString getSalutation(Person person) {
		// Every language gets an entry. For a null person the DE, EN, ES and FR generators
		// contribute an empty string rather than null.
		LanguageString salutations = new LanguageString();

		for (SingleLanguageSalutationGenerator salutationGenerator : salutationGeneratorList) {
			String language = salutationGenerator.getLanguage();
			String salutation = salutationGenerator.getSalutation(person);
			salutations.put(language, salutation);
		}
		return salutations;
	}


	/**
	 * Ermittle die Anrede fuer eine Person in den uebergebenen Sprachen
	 * @param person
	 * @param languages
	 * @return die Anreden als LanguageString
	 */
	public LanguageString getSalutation(Person person, Collection<String> languages) {
		LanguageString salutations = new LanguageString();

		for (SingleLanguageSalutationGenerator salutationGenerator : salutationGeneratorList) {
			String language = salutationGenerator.getLanguage();
			// Codes are matched exactly through the collection's contains. Codes with no generator
			// are skipped silently, and languages must not be null.
			if (languages.contains(language)) {
				String salutation = salutationGenerator.getSalutation(person);
				salutations.put(language, salutation);
			}
		}
		return salutations;
	}


	/**
	 * Ermittle die Anrede fuer eine Person in der uebergebenen Sprache
	 * @param person
	 * @param language
	 * @return die Anrede oder null, falls die Sprache nicht unterstuetzt wird
	 */
	public String getSalutation(Person person, String language) {
		String salutation = null;

		for (SingleLanguageSalutationGenerator salutationGenerator : salutationGeneratorList) {
			// The match is exact and case-sensitive, so "de" matches but "DE" does not. An
			// unmatched language leaves the result null.
			if (salutationGenerator.getLanguage().equals(language)) {
				salutation = salutationGenerator.getSalutation(person);
				break;
			}
		}

		return salutation;
	}
}
