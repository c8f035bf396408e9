/*
 * Builds a Version for the entity artefact by reading a text resource at the classpath root. If
 * the file is missing or cannot be read, the problem is logged and the Version is still returned,
 * created with only its artefact name. main prints the result.
 */
package de.brirotra;

import com.gallabex.util.Version;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerEntityVersionFactory {

	public static final String ARTEFACT_NAME = "de.brirotra.entity";
	public static final String VERSION_FILE_NAME = ARTEFACT_NAME + ".version.txt";

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());


	public static Version getInstance() {
		Version version = new Version(ARTEFACT_NAME);

		Class<?> thisClass = MethodHandles.lookup().lookupClass();
		// The leading slash makes the lookup start at the classpath root instead of this package.
		// Try-with-resources closes the stream.
		try (InputStream versionFileInputStream = thisClass.getResourceAsStream("/" + VERSION_FILE_NAME); ) {
			if ( versionFileInputStream != null ) {
				version.initFromInputStream(versionFileInputStream);
			}
			else {
				log.error("File " + VERSION_FILE_NAME + " not found");
			}
		}
		catch (IOException e) {
			log.error(e.getMessage(), e);
		}

		return version;
	}


	public static void main(String[] args) {
		Version version = getInstance();
		System.out.println("Version: " + version);
	}

}
