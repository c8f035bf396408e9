/*
 * Collects a person's invitation-card texts from a list of per-language generators, held in one
 * lazily created shared instance. The constructor puts one German generator in the list and gives
 * it a fresh config object. setInvitationCardConfigParameterSet passes a replacement config to
 * every generator in the list. getInvitationCard either gathers one text per language into a
 * LanguageString, or returns the text from the one generator whose language matches the argument.
 */
package de.brirotra.common.salutation;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.config.parameterset.InvitationCardConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvitationCardGenerator implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	// Singleton
	private static InvitationCardGenerator instance = null;
	
	/**
	 * Creates the instance on the first call and returns the same object after that, so a config
	 * set through it is seen by every later caller.
	 */
	public static InvitationCardGenerator getInstance() {
		if (instance == null) {
			instance = new InvitationCardGenerator();
		}
		
		return instance;
	}
	

	/**
	 * List of {@link SingleLanguageInvitationCardGenerator}, one for each supported language
	 */
	private List<SingleLanguageInvitationCardGenerator> invitationCardGeneratorList;

	
	private InvitationCardGenerator() {
		// The generator starts with a new config object rather than null, so it has settings even
		// before setInvitationCardConfigParameterSet is called.
		InvitationCardConfigParameterSet invitationCardConfigParameterSet = new InvitationCardConfigParameterSet();
		
		invitationCardGeneratorList = new ArrayList<>();
		invitationCardGeneratorList.add( new InvitationCardGeneratorDE( invitationCardConfigParameterSet) );
	}

	
	public void setInvitationCardConfigParameterSet( InvitationCardConfigParameterSet invitationCardConfigParameterSet) {
		for (SingleLanguageInvitationCardGenerator invitationCardGenerator : invitationCardGeneratorList) {
			invitationCardGenerator.setInvitationCardConfigParameterSet( invitationCardConfigParameterSet);
		}
	}

	
	/**
	 * Adds one entry per generator, keyed by its language code; with only the German generator the
	 * result holds just the "de" text.
	 */
	public LanguageString getInvitationCard(Person person) {
		LanguageString invitationCards = new LanguageString();
		
		for (SingleLanguageInvitationCardGenerator invitationCardGenerator : invitationCardGeneratorList) {
			String language = invitationCardGenerator.getLanguage();
			String invitationCard = invitationCardGenerator.getInvitationCard(person);
			invitationCards.put(language, invitationCard);
		}
		
		return invitationCards;
	}


	/**
	 * The first generator whose code equals the argument wins; with no match, such as "en" here,
	 * null is returned.
	 */
	public String getInvitationCard(Person person, String language) {
		String invitationCard = null;
		
		for (SingleLanguageInvitationCardGenerator invitationCardGenerator : invitationCardGeneratorList) {
			if ( invitationCardGenerator.getLanguage().equals( language) ) {
				invitationCard = invitationCardGenerator.getInvitationCard(person);
				break;
			}
		}
		
		return invitationCard;
	}
	
}
