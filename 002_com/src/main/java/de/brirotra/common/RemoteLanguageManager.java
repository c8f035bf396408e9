package de.brirotra.common;

/**
 * Remote interface for the {@link LanguageManager} bean.
 */
public interface RemoteLanguageManager extends LanguageManager {


}
