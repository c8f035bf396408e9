package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;

import java.io.Serializable;

/**
 * Interface for a component that is responsible for the generation of salutations
 * in a specific language.
 */
public interface SingleLanguageSalutationGenerator extends Serializable {
	
	/**
	 * Sets the current configuration parameter set that may contain some settings for the generated salutations.
	 * @param salutationConfigParameterSet
	 * 			The configuration parameter set, may be null
	 */
	void setSalutationConfigParameterSet( SalutationConfigParameterSet salutationConfigParameterSet );

	/**
	 * Returns the language for which this component generates salutations.
	 * @return the language
	 */
	String getLanguage();
	
	
	/**
	 * Returns a salutation generated from the information of a {@link Person}.
	 * @param person
	 * 			The source of the information
	 * @return the Salutation 
	 */
	String getSalutation(Person person);
	
}
