/*
 * Loads the version of the interface artefact from a text resource at the classpath root into a
 * Version object. A missing resource or a read error is only logged, so getInstance still returns
 * a Version created with the artefact name, just without the data from the file. The main method
 * prints that result.
 */
package de.brirotra;

import com.gallabex.util.Version;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerInterfaceVersionFactory {

    /**
     * VERSION_FILE_NAME is built from this name, giving "de.brirotra.ejb.intf.version.txt".
     */
    public static final String ARTEFACT_NAME = "de.brirotra.ejb.intf";

	public static final String VERSION_FILE_NAME = ARTEFACT_NAME + ".version.txt";


	private static final Logger log = LoggerFactory.getLogger( MethodHandles.lookup().lookupClass() );


	public static Version getInstance() {
		Version version = new Version(ARTEFACT_NAME);

		Class<?> thisClass = MethodHandles.lookup().lookupClass();
		// The leading slash resolves the name from the classpath root rather than this class's
		// package; try-with-resources closes the stream after reading.
		try (InputStream versionFileInputStream = thisClass.getResourceAsStream("/" + VERSION_FILE_NAME)) {

			if (versionFileInputStream != null) {
				version.initFromInputStream(versionFileInputStream);
			}
			else {
				log.error( "File {} not found", VERSION_FILE_NAME);
			}
		}
		catch (IOException e) {
			log.error(e.getMessage(), e);
		}

		return version;
	}


	/**
	 * For debugging
	 */
	public static void main(String[] args) {
		Version version = ServerInterfaceVersionFactory.getInstance();
		System.out.println("Version: " + version);
	}

}
