package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.InvitationCardConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;

import java.io.Serializable;

/**
 * Interface for a component that is responsible for the generation of invitation cards
 * in a specific language.
 */
public interface SingleLanguageInvitationCardGenerator extends Serializable {

	/**
	 * Sets the current configuration parameter set that may contain some settings for the generated invitation cards.
	 * @param invitationCardConfigParameterSet
	 * 			The configuration parameter set, may be null
	 */
	void setInvitationCardConfigParameterSet( InvitationCardConfigParameterSet invitationCardConfigParameterSet );

	/**
	 * Returns the language for which this component generates invitation cards.
	 * @return the language
	 */
	String getLanguage();


	/**
	 * Returns an invitation card generated from the information of a {@link Person}.
	 * @param person
	 * 			The source of the information
	 * @return the Invitation Card
	 */
	String getInvitationCard(Person person);

}
