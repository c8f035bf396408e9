package de.brirotra.common;

/**
 * Remote interface for the {@link FileManager}.
 */

public interface RemoteFileManager extends FileManager {

}
