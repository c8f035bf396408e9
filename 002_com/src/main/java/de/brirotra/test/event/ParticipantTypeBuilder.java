/*
 * Builds ParticipantType fixtures in one of two ways: fully from a number through the static
 * build(nr), or with only an id and a name through the fluent builder.
 */
package de.brirotra.test.event;

import com.gallabex.i18n.LanguageString;

import de.brirotra.event.ParticipantType;
import de.brirotra.test.TestHelper;

public class ParticipantTypeBuilder {

    private Long id;
    private LanguageString name;

    public static ParticipantType build(int nr) {
    	ParticipantType participantType = new ParticipantType();

    	participantType.setName(
    		new LanguageString("en", "Test (en) " + nr)
    		.put("de", "Test (de) " + nr)
    	);

        participantType.setExternalId("ExternalId-" + nr);

    	participantType.setCategory("Category " + nr);

        // Even nr values require proof and odd ones do not, so nr 4 gives true and nr 3 gives
        // false.
        participantType.setProofRequired(nr % 2 == 0);

        return participantType;

    }


	public ParticipantTypeBuilder id(Long id) {
		this.id = id;
		return this;
	}

	public ParticipantTypeBuilder name(LanguageString name) {
		this.name = name;
		return this;
	}

	public ParticipantTypeBuilder name(String language, String name) {
		if ( this.name == null) {
			this.name = new LanguageString(language, name);
		}
		else {
			this.name.put(language, name);
		}
		return this;
	}

    public ParticipantType build() {
    	ParticipantType participantType = new ParticipantType();
    	// External id, category and proof flag are not set here, so they keep whatever defaults
    	// ParticipantType has.
    	TestHelper.setId(participantType, id);
    	participantType.setName(name);
        return participantType;
    }
}
