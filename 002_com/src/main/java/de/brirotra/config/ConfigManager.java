/*
 * Declares the contract for managing configurations: creating, reading, updating and deleting
 * Config records, creating configs for an event, and initialising or completing trees of
 * ConfigParameter objects; every operation except ensureEncryption declares ErrorMessageException.
 */
package de.brirotra.config;

import com.gallabex.messeinfo.config.Config;
import com.gallabex.messeinfo.config.ConfigScope;
import com.gallabex.messeinfo.config.parameter.ConfigParameter;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

public interface ConfigManager {

	Config create(Config config) throws ErrorMessageException;

	void createEventConfigs(Long eventId) throws ErrorMessageException;

	Config read(Long configId) throws ErrorMessageException;

	/**
	 * Batch form of the read by id; the interface fixes no order for the returned list.
	 */
	List<Config> read(Collection<Long> configIds) throws ErrorMessageException;

	Config read(ConfigScope scope, String name) throws ErrorMessageException;

	public ConfigParameterSet getConfigParameterSet(Long configId) throws ErrorMessageException;

	/**
	 * Takes one Config but returns a list of Config objects; the interface does not fix how many.
	 */
	List<Config> update(Config config) throws ErrorMessageException;

	/**
	 * Initialize global ConfigParameters for admin use.
	 */
	@SuppressWarnings("rawtypes")
	ConfigParameter initGlobalAdminConfig(boolean checkPerson) throws ErrorMessageException;

	/**
	 * Initialize global customer ConfigParameters.
	 */
	ConfigParameter initGlobalCustomerConfig(ConfigParameter rootParam) throws ErrorMessageException;

	void completeEventConfigs(ConfigParameter rootParam) throws ErrorMessageException;

	/**
	 * Ensure that password configs are stored encrypted.
	 */
	public void ensureEncryption();

	void completeConfigs() throws ErrorMessageException;

	void delete(Long configId) throws ErrorMessageException;

	void deleteByEvent(Long eventId) throws ErrorMessageException;
}
