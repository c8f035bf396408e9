/*
 * Builds File test fixtures. One overload fills every field from refId plus a unique internal
 * path, and the other delegates to it and then sets the event id.
 */
package de.brirotra.test.common;

import de.brirotra.common.File;
import de.brirotra.test.TestHelper;
import de.brirotra.test.builder.Constants;

public class FileBuilder {

    public static File build(int refId) {
    	File result = new File();

        // The unique string keeps internal paths distinct across calls even for the same refId,
        // while the external path depends on refId alone.
        String uniqueString = TestHelper.getUniqueString();

		result.setInternalPath("/test/path/" + uniqueString);
        result.setFileType("TEST");
        result.setRefId( Long.valueOf(refId) );
        result.setLanguage( Constants.getLanguage(refId) );
        result.setEventId(null);
        result.setExternalPath("//test/ext/path/" + refId + "/test.txt");
        result.setContent( ("content" + refId).getBytes());
        return result;
    }


    public static File build(int refId, Long eventId) {
    	File result = build(refId);
        result.setEventId(eventId);
        return result;
    }

}
