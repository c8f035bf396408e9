/*
 * Offers two ways to build an EventGroup for tests. The static build(nr) gives a bilingual name
 * and description and no id. The fluent instance builder collects an id, a name and a description
 * and applies them in build().
 */
package de.brirotra.test.event;

import com.gallabex.i18n.LanguageString;

import de.brirotra.event.EventGroup;
import de.brirotra.test.TestHelper;

public class EventGroupBuilder {

    private Long id;
    private LanguageString name;
    private LanguageString description;

    public static EventGroup build(int nr) {
    	EventGroup eventGroup = new EventGroup();

    	eventGroup.setName(
    		new LanguageString("en", "Name (en) " + nr)
    		.put("de", "Name (de) " + nr)
    	);

    	eventGroup.setDescription(
    		new LanguageString("en", "Description (en) " + nr)
    		.put("de", "Beschreibung (de) " + nr)
    	);

        return eventGroup;
    }


	public EventGroupBuilder id(Long id) {
		this.id = id;
		return this;
	}

	public EventGroupBuilder name(LanguageString name) {
		this.name = name;
		return this;
	}

	/**
	 * The first call creates the LanguageString, and later calls add or replace languages in that
	 * same object, including one passed earlier to name(LanguageString).
	 */
	public EventGroupBuilder name(String language, String name) {
		if ( this.name == null) {
			this.name = new LanguageString(language, name);
		}
		else {
			this.name.put(language, name);
		}
		return this;
	}

	public EventGroupBuilder description(LanguageString description) {
		this.description = description;
		return this;
	}

	public EventGroupBuilder description(String language, String description) {
		if ( this.description == null) {
			this.description = new LanguageString(language, description);
		}
		else {
			this.description.put(language, description);
		}
		return this;
	}


    public EventGroup build() {
    	EventGroup eventGroup = new EventGroup();

    	TestHelper.setId(eventGroup, id);

    	// Name and description are passed on as the builder holds them, so each is null unless set
    	// on the builder.
    	eventGroup.setName( this.name );
    	eventGroup.setDescription( this.description );

        return eventGroup;
    }

}
