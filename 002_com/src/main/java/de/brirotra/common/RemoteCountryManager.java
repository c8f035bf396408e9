package de.brirotra.common;

/**
 * Remote interface for the {@link CountryManager} bean.
 */
public interface RemoteCountryManager extends CountryManager {

}
